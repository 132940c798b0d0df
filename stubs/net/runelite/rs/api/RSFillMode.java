// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

public interface RSFillMode
{
	int getValue();
	int getScaledValue(int guard);
	int getAltValue();
	int getOrdinal();
}
