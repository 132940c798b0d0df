// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api;

public enum GrandExchangeOfferState
{
	EMPTY,
	BUYING,
	BOUGHT,
	CANCELLED_BUY,
	SELLING,
	SOLD,
	CANCELLED_SELL
}
