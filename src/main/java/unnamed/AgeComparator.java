/*
 * Orders ExchangeEvent objects by their timestamp field for use as a java.util.Comparator. The
 * compare method and the public compareAge, compareAgeOrdinal, compareAgeReverse and
 * compareAgeFlagged entries each cast both arguments and go through compareAgeChecked. Four
 * package-private variants compute the same three-way result directly from two events. equals and
 * equalsDefault defer to Object.equals, so two comparators are equal only when they are the same
 * instance.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferAgeComparator;

final class AgeComparator implements Comparator, RSGrandExchangeOfferAgeComparator {
	public int compareAge(Object first, Object second) {
		return this.compareAgeChecked((ExchangeEvent) first, (ExchangeEvent) second, 1700431350);
	}

	/**
	 * Multiplies both timestamps by the same long constant and compares the products, so the order
	 * follows the wrapped 64-bit products rather than the raw field values. The guard is checked
	 * only on equal timestamps, where any value up to 16711935 throws IllegalStateException; every
	 * caller shown passes a larger value. Any RuntimeException here, such as a
	 * NullPointerException from a null event, is passed to Cp1252Codec.wrapException and its
	 * result thrown.
	 */
	int compareAgeChecked(ExchangeEvent first, ExchangeEvent second, int guard) {
		try {
			int result;
			if (first.timestamp * -3722789001910041869L < second.timestamp * -3722789001910041869L) {
				result = -1;
			} else if (-3722789001910041869L * first.timestamp == second.timestamp * -3722789001910041869L) {
				if (guard <= 16711935) {
					throw new IllegalStateException();
				}

				result = 0;
			} else {
				result = 1;
			}

			return result;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oi.az(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// A non-ExchangeEvent argument fails the cast with ClassCastException, which is caught
			// and wrapped the same way.
			return this.compareAgeChecked((ExchangeEvent) first, (ExchangeEvent) second, 550345023);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oi.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "oi.equals(" + ')');
		}
	}

	public int compareAgeOrdinal(Object first, Object second) {
		return this.compareAgeChecked((ExchangeEvent) first, (ExchangeEvent) second, 600857572);
	}

	public int compareAgeReverse(Object first, Object second) {
		return this.compareAgeChecked((ExchangeEvent) first, (ExchangeEvent) second, 1386616912);
	}

	int compareAgeTotal(ExchangeEvent first, ExchangeEvent second) {
		return first.timestamp * -3722789001910041869L < second.timestamp * -3722789001910041869L ? -1 : (-3722789001910041869L * first.timestamp == second.timestamp * -3722789001910041869L ? 0 : 1);
	}

	public int compareAgeFlagged(Object first, Object second) {
		return this.compareAgeChecked((ExchangeEvent) first, (ExchangeEvent) second, 175182939);
	}

	int compareAgeValue(ExchangeEvent first, ExchangeEvent second) {
		return first.timestamp * -3722789001910041869L < second.timestamp * -3722789001910041869L ? -1 : (-3722789001910041869L * first.timestamp == second.timestamp * -3722789001910041869L ? 0 : 1);
	}

	public boolean equalsDefault(Object other) {
		return super.equals(other);
	}

	int compareAgeStrict(ExchangeEvent first, ExchangeEvent second) {
		return first.timestamp * -3722789001910041869L < second.timestamp * -3722789001910041869L ? -1 : (-3722789001910041869L * first.timestamp == second.timestamp * -3722789001910041869L ? 0 : 1);
	}

	int compareAgeRaw(ExchangeEvent first, ExchangeEvent second) {
		return first.timestamp * -3722789001910041869L < second.timestamp * -3722789001910041869L ? -1 : (-3722789001910041869L * first.timestamp == second.timestamp * -3722789001910041869L ? 0 : 1);
	}

	static int sortCount;
	public static final int SORT_FLAG = 13;
	static final int TYPE_A = 1;
	static final int TYPE_B = 1;
}
