/*
 * Orders Entity objects by their getKey values through compareSanitized, ascending or descending
 * as set at construction. Every ordering method funnels into compareItems.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSUserComparator2;

public class RowComparator implements Comparator, RSUserComparator2 {

	static CacheRegion sortKeys;
	final boolean ascending;

	public int orderObjects(Object first, Object second) {
		return this.compareItems((Entity)first, (Entity)second, (byte)-83);
	}

	/**
	 * Descending order swaps the operands rather than negating the result. Every caller passes a
	 * check below 23, so the guard never throws.
	 */
	int compareItems(Entity first, Entity second, byte check) {
		try {
			int result;
			if(this.ascending) {
				if(check >= 23) {
					throw new IllegalStateException();
				}

				result = first.getKey(-1956174091).compareSanitized(second.getKey(366652849), -734248268);
			} else {
				result = second.getKey(1201312444).compareSanitized(first.getKey(228898295), -734248268);
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uc.az(" + ')');
		}
	}

	/**
	 * A ClassCastException from a non-Entity argument is rethrown through
	 * Cp1252Codec.wrapException; orderObjects casts outside any try, so there it escapes as is.
	 */
	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareItems((Entity)first, (Entity)second, (byte)-72);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uc.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uc.equals(" + ')');
		}
	}

	public int orderByKey(Object first, Object second) {
		return this.compareItems((Entity)first, (Entity)second, (byte)-27);
	}

	public int orderByName(Object first, Object second) {
		return this.compareItems((Entity)first, (Entity)second, (byte)-32);
	}

	public int orderByValue(Object first, Object second) {
		return this.compareItems((Entity)first, (Entity)second, (byte)-1);
	}

	public RowComparator(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Identity comparison, as equals gives, without the wrapping.
	 */
	public boolean equalsIdentity(Object other) {
		return super.equals(other);
	}
}
