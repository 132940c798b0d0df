/*
 * Orders ExchangeEvent objects by ascending priority. compare, compareWorld, compareOther,
 * compareAlt and compareAlt2 call compareEntries with guards above 17647215, and compareIndex
 * repeats the comparison without a guard. markOverlaps is a separate static helper that flags root
 * widgets for redraw.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferWorldComparator;

final class OfferWorldComparator implements Comparator, RSGrandExchangeOfferWorldComparator {
	public static final int ASCENDING = 2;
	static final float SORT_FACTOR = 0.5F;
	static final int MAX_ROWS = 20;

	OfferWorldComparator() {}

	/**
	 * Compares the priority products directly, avoiding overflow; a guard at or below 17647215
	 * throws on the less and equal paths.
	 */
	int compareEntries(ExchangeEvent a, ExchangeEvent b, int guard) {
		try {
			int result;
			if (a.priority * -955085505 < b.priority * -955085505) {
				if (guard <= 17647215) {
					throw new IllegalStateException();
				}
				result = -1;
			} else if (b.priority * -955085505 == a.priority * -955085505) {
				if (guard <= 17647215) {
					throw new IllegalStateException();
				}
				result = 0;
			} else {
				result = 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oy.az(" + ')');
		}
	}

	public int compareWorld(Object a, Object b) {
		return this.compareEntries((ExchangeEvent) a, (ExchangeEvent) b, 1187106463);
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			return this.compareEntries((ExchangeEvent) a, (ExchangeEvent) b, 1904946246);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oy.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object a) {
		try {
			return super.equals(a);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oy.equals(" + ')');
		}
	}

	/**
	 * Sets the redraw flag of each root widget whose box overlaps the rectangle at
	 * (allowanceToLeft, y), spanning minHeight across and minWidth down. Edges are strict, so
	 * touching boxes are not flagged. Example: a rectangle from x 10 to 30 overlaps a widget at x
	 * 25 with width 10. A priority at or above -1114396369 returns at the first widget that
	 * extends past allowanceToLeft.
	 */
	static final void markOverlaps(int allowanceToLeft, int y, int minHeight, int minWidth, int priority) {
		try {
			for (int index = 0; index < client.rootWidgetCount * -1439005657; index++) {
				if (client.rootWidgetWidths[index] + client.rootWidgetXs[index] > allowanceToLeft) {
					if (priority >= -1114396369) {
						return;
					}
					if (client.rootWidgetXs[index] < minHeight + allowanceToLeft && client.rootWidgetYs[index] + client.rootWidgetHeights[index] > y) {
						if (priority >= -1114396369) {
							return;
						}
						if (client.rootWidgetYs[index] < minWidth + y) {
							client.rootWidgetRedraw[index] = true;
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oy.lb(" + ')');
		}
	}

	public int compareOther(Object a, Object b) {
		return compareEntries((ExchangeEvent) a, (ExchangeEvent) b, 1598106633);
	}

	public int compareAlt(Object a, Object b) {
		return compareEntries((ExchangeEvent) a, (ExchangeEvent) b, 1846256812);
	}

	public int compareAlt2(Object a, Object b) {
		return compareEntries((ExchangeEvent) a, (ExchangeEvent) b, 716732348);
	}

	public boolean equalsOffer(Object a) {
		return super.equals(a);
	}

	/**
	 * Same ordering as compareEntries with no guard, for callers without a guard value.
	 */
	int compareIndex(ExchangeEvent a, ExchangeEvent b) {
		return a.priority * -955085505 < b.priority * -955085505 ? -1 : (b.priority * -955085505 == a.priority * -955085505 ? 0 : 1);
	}
}
