/*
 * Holds one exchange offer: a packed state byte plus item id, price, total quantity, quantity sold
 * and amount spent. The Buffer constructor fills all fields in wire order, and readOffer reads a
 * slot byte, builds the offer and replaces that slot in client.grandExchangeOffers before
 * notifying the client. The many setters and isSell methods are copies that rewrite or read the
 * same bits of rsState. getState turns the packed byte and the two quantities into a
 * GrandExchangeOfferState.
 */
package unnamed;

import net.runelite.api.GrandExchangeOfferState;
import net.runelite.rs.api.RSGrandExchangeOffer;

public class ExchangeOffer implements RSGrandExchangeOffer {
	/**
	 * Replaces the low three status bits and keeps bit 3, the selling flag: with rsState 13 and
	 * status 2, 13 & -8 gives 8 and OR 2 gives 10. setStatusValue, setStatusBits, setStateBits and
	 * setStateBitsChecked do the same.
	 */
	void setStatus(int status) {
		this.rsState &= -8;
		this.rsState |= status & 7;
	}

	/**
	 * Reads in a fixed order: a state byte, an unsigned short item id, then four ints for price,
	 * total quantity, quantity sold and spent. Each field stores the read value times a constant,
	 * and the getters multiply by another constant on the way out.
	 */
	public ExchangeOffer(Buffer buffer, boolean hasExtras) {
		this.rsState = buffer.readByte(1393193570);
		this.itemId = buffer.readUnsignedShort((byte) 34) * 561634009;
		this.price = buffer.readInt((short) 17561) * 648290603;
		this.totalQuantity = buffer.readInt((short) 18908) * -2061278075;
		this.quantitySold = buffer.readInt((short) 10477) * 810344159;
		this.spent = buffer.readInt((short) 3763) * 331647759;
		// The extra section is a run of marker bytes: 255 ends it and hands the one collected int,
		// or null, to recordHistory; any marker other than 0 or 255 throws IllegalStateException.
		if (hasExtras) {
			int value = 0;
			boolean hasValue = false;

			while (true) {
				int marker;
				while (true) {
					marker = buffer.readUnsignedByte(-875153393);
					if (marker == 255) {
						this.recordHistory(hasValue ? value : null, -153996143);
						return;
					}

					if (0 != marker) {
						throw new IllegalStateException("");
					}

					while (true) {
						// Inside a 0 block, each byte before the closing 255 must begin a zero
						// unsigned short followed by an int; a second such int throws, so at most
						// one value is kept.
						marker = buffer.readUnsignedByte(-652779101);
						if (255 == marker) {
							break;
						}

						// Steps back one byte to read the entry as a short
						buffer.offset -= 1542137265;
						value = buffer.readUnsignedShort((byte) 97);
						if (0 != value) {
							throw new IllegalStateException("");
						}

						if (hasValue) {
							throw new IllegalStateException("");
						}

						value = buffer.readInt((short) -23714);
						hasValue = true;
					}
				}
			}
		}

	}

	/**
	 * The offer packet (ServerPacket.EXCHANGE_OFFER): the slot, then the offer, which replaces the
	 * slot's offer as the session reset does; interfaces with a stock transmit trigger run it.
	 */
	static void readOffer(Buffer buffer) {
		int slot = buffer.readUnsignedByte(0);
		client.grandExchangeOffers[slot] = new ExchangeOffer(buffer, false);
		// Listeners are notified only after the new offer is stored in the array.
		client.onGrandExchangeOffersChanged(slot);
		// transmitCycle's D (186152535) by stockTransmitCycle's E.
		client.stockTransmitCycle = client.transmitCycle * 186152535 * 562991963;
	}

	void recordHistory(Integer value, int guard) {
		try {
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oa.az(" + ')');
		}
	}

	public int getStatus(byte guard) {
		try {
			return this.rsState & 7;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oa.ah(" + ')');
		}
	}

	public ExchangeOffer() {
	}

	public int getStatusCode() {
		return this.rsState & 7;
	}

	void setSelling(int selling, int guard) {
		try {
			// -9 clears bit 3; any value other than 1 leaves the offer marked as buying.
			// setSellingFlag and setSellingValue behave the same.
			this.rsState &= -9;
			if (1 == selling) {
				this.rsState |= 8;
			}

		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oa.an(" + ')');
		}
	}

	void setRecordedIndex(Integer index) {
	}

	void setStatusValue(int status) {
		this.rsState &= -8;
		this.rsState |= status & 7;
	}

	/**
	 * Reports bit 3 as 1 or 0; isSellFlag, isSellState and isSellChecked give the same answer,
	 * isSellChecked throwing when the bit is set and the guard is -876032075 or less.
	 */
	public int isSellOrder() {
		return 8 == (this.rsState & 8) ? 1 : 0;
	}

	void setStatusBits(int status) {
		this.rsState &= -8;
		this.rsState |= status & 7;
	}

	public int getStatusValue() {
		return this.rsState & 7;
	}

	public int isSellFlag() {
		return 8 == (this.rsState & 8) ? 1 : 0;
	}

	public int isSellState() {
		return 8 == (this.rsState & 8) ? 1 : 0;
	}

	public int isSellChecked(int guard) {
		try {
			int selling;
			if (8 == (this.rsState & 8)) {
				if (guard <= -876032075) {
					throw new IllegalStateException();
				}

				selling = 1;
			} else {
				selling = 0;
			}

			return selling;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oa.af(" + ')');
		}
	}

	void setHistoryIndex(Integer index) {
	}

	void setSellingFlag(int selling) {
		this.rsState &= -9;
		if (1 == selling) {
			this.rsState |= 8;
		}

	}

	void setSlotIndex(Integer index) {
	}

	void setStateBits(int status) {
		this.rsState &= -8;
		this.rsState |= status & 7;
	}

	void setStateBitsChecked(int status, int guard) {
		try {
			this.rsState &= -8;
			this.rsState |= status & 7;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oa.at(" + ')');
		}
	}

	void setSellingValue(int selling) {
		this.rsState &= -9;
		if (1 == selling) {
			this.rsState |= 8;
		}

	}

	/**
	 * Returns a fresh array of the eleven EffectType sound constants on each call; the guard is
	 * not read.
	 */
	public static EffectType[] getAllStates(byte guard) {
		try {
			return new EffectType[] { EffectType.SOUND_DEFAULT, EffectType.SOUND_NONE, EffectType.SOUND_LOCAL, EffectType.SOUND_TILE, EffectType.SOUND_WIDE, EffectType.SOUND_MUSIC, EffectType.SOUND_AREA, EffectType.SOUND_SPOT, EffectType.SOUND_GLOBAL, EffectType.SOUND_FADE, EffectType.SOUND_LOOP };
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oa.az(" + ')');
		}
	}

	@Override
	public GrandExchangeOfferState getState() {
		// State 0 is EMPTY; otherwise bit 2 marks the offer finished and bit 3 selling, and a
		// finished offer with fewer sold than the total counts as cancelled. State 12 with 5 of 10
		// sold gives CANCELLED_SELL, with 10 of 10 gives SOLD, and state 2 gives BUYING.
		byte state = this.getRSState();
		boolean selling = (state & 8) == 8;
		boolean finished = (state & 4) == 4;
		if (state == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else {
			return finished && this.getQuantitySold() < this.getTotalQuantity() ? (selling ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY) : (selling ? (finished ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING) : (finished ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING));
		}
	}

	@Override
	public byte getRSState() {
		return this.rsState;
	}

	/**
	 * Packed offer state: the low three bits are the status written by setStatus and its copies,
	 * bit 2 of which getState reads as finished, and bit 3 is the selling flag.
	 */
	byte rsState;
	public int itemId;
	public int price;
	public int totalQuantity;
	public int quantitySold;
	public int spent;
	public static final int MAX_HISTORY = 68;

	@Override
	public int getItemId() {
		return itemId * 609682793;
	}

	@Override
	public int getPrice() {
		return price * -878733949;
	}

	@Override
	public int getTotalQuantity() {
		return totalQuantity * 1914500173;
	}

	@Override
	public int getQuantitySold() {
		return quantitySold * -1887019745;
	}

	@Override
	public int getSpent() {
		return spent * 1745814511;
	}
}
