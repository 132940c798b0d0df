// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

public interface RSMilliClock
{
	int computeBlend(int max, int minimumValue2, int guard);
	void reset();
	int computeRatio(int max, int minimumValue);
	void setRate(int guard);
	int computeOffset(int max, int minimumValue);
}
