// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import java.util.Iterator;

public interface RSNodeHashTable
{
	Iterator iterator();
	RSNode[] getBuckets();
	RSNode get(long hash);
}
