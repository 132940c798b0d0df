// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.widgets;

public interface Widget
{
	int getXPositionMode();

	int getYPositionMode();

	int getOriginalX();

	int getOriginalY();

	int getWidth();

	int getHeight();

	void setRelativeX(int x);

	void setRelativeY(int y);

	void setForcedX();

	void setForcedY();
}
