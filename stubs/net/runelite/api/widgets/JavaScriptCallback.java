// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.widgets;

import net.runelite.rs.api.RSScriptEvent;

/**
 * Host code run in place of a script when it is the first argument of a script event.
 */
public interface JavaScriptCallback
{
	void run(RSScriptEvent event);
}
