// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import net.runelite.api.GrandExchangeOfferState;

public interface RSGrandExchangeOffer
{
	GrandExchangeOfferState getState();
	byte getRSState();
	int getItemId();
	int getPrice();
	int getTotalQuantity();
	int getQuantitySold();
	int getSpent();
}
