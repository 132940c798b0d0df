// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import net.runelite.api.Node;

public interface RSNode extends Node
{
	RSNode getNext();
	void setNext(RSNode node);
	RSNode getPrevious();
	void setPrevious(RSNode node);
	void unlink();
}
