/*
 * Provides a Comparator that orders exchange entries by the compareTo result of their getAltName
 * values, plus a static loader that caches DbRowDefinition rows by id. compare and the compareOne
 * to compareFour methods cast both arguments to ExchangeEvent and route through compareByName.
 * compare wraps any RuntimeException with a label, while the four variants let it pass unwrapped.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferNameComparator;

/**
 * Orders offer entries by their getAltName values. It is a raw Comparator, so compare casts both
 * arguments to ExchangeEvent, and any other type fails with ClassCastException.
 */
final class OfferNameComparator implements Comparator, RSGrandExchangeOfferNameComparator {
	static final int FORTY = 40;

   OfferNameComparator() {
   }

	public boolean sameAs(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object other) {
		try {
			// This is Object's identity equality, so two separate comparator instances are never
			// equal.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("oj.equals(").append(')').toString());
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByName((ExchangeEvent)first, (ExchangeEvent)second, -602639414);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("oj.compare(").append(')').toString());
		}
	}

	int compareByName(ExchangeEvent first, ExchangeEvent second, int flag) {
		try {
			// A null getAltName result for first throws NullPointerException, which is rethrown
			// wrapped with the "oj.az()" label.
			return first.getAltName(-2117239986).compareTo(second.getAltName(-2025433358));
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("oj.az(").append(')').toString());
		}
	}

	int compareNamesAlt(ExchangeEvent first, ExchangeEvent second) {
		return first.getAltName(-1958580759).compareTo(second.getAltName(-2027470841));
	}

	int compareNamesAlt2(ExchangeEvent first, ExchangeEvent second) {
		return first.getAltName(-2000660056).compareTo(second.getAltName(-1999751880));
	}

	static DbRowDefinition getOfferNameCached(int id, int flag) {
		try {
			// A cache hit returns the shared instance, so any change a caller makes to it is seen
			// by later lookups.
			DbRowDefinition definition = (DbRowDefinition)DbRowDefinition.cache.get(id);
			if(definition != null) {
				if(flag == -1211963957) {
					throw new IllegalStateException();
				} else {
					return definition;
				}
			} else {
				// On a miss, the row's bytes are taken from group 38 of the archive under this id.
				byte[] data = DbRowDefinition.archive.takeFile(38, id, -1129617709);
				definition = new DbRowDefinition();
				// When the archive has no data, the definition is still finished and cached with
				// its default fields. Later lookups for that id then get the empty row without
				// reading the archive again.
				if(null != data) {
					if(flag == -1211963957) {
						throw new IllegalStateException();
					}

					definition.readFields(new Buffer(data), (byte)28);
				}

				definition.finish((byte)0);
				DbRowDefinition.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("oj.az(").append(')').toString());
		}
	}


	public int compareOne(Object o1, Object o2) {
		// Unlike compare, these calls do not wrap exceptions, so a wrong argument type surfaces as
		// a plain ClassCastException.
		return compareByName((ExchangeEvent) o1, (ExchangeEvent) o2, -602639414);
	}

	public int compareTwo(Object o1, Object o2) {
		return compareByName((ExchangeEvent) o1, (ExchangeEvent) o2, -602639414);
	}

	public int compareThree(Object o1, Object o2) {
		return compareByName((ExchangeEvent) o1, (ExchangeEvent) o2, -602639414);
	}

	public int compareFour(Object o1, Object o2) {
		return compareByName((ExchangeEvent) o1, (ExchangeEvent) o2, -602639414);
	}
}
