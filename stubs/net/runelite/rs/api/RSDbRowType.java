// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

public interface RSDbRowType
{
	int getTableId();
	Object[] getColumnType(int i);
}
