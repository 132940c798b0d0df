/*
 * Compares two Entity objects through Entity.compareTo, swapping the argument order when ascending
 * is false so that the order is reversed. compare and the other compare* entry points cast both
 * objects to Entity and all go through compareRecords; compareRecordsDirect does the same without
 * the argument check.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSUserComparator1;

public class OrderComparator implements Comparator, RSUserComparator1 {
	final boolean ascending;
	public static int sortCounter;
	static final int DEFAULT_MODE = 5;

	@Override
	public boolean equals(Object other) {
		try {
			// The superclass is Object, so two comparators are equal only if they are the same
			// instance.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "us.equals(" + ')');
		}
	}

	int compareRecords(Entity first, Entity second, int unused) {
		try {
			int result;
			if (this.ascending) {
				// Every caller in this class passes -1629550627, so this throw is reached only
				// when some other caller passes a different number.
				if (unused != -1629550627) {
					throw new IllegalStateException();
				}
				result = first.compareTo(second, (byte) 46);
			} else {
				result = second.compareTo(first, (byte) 66);
			}
			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "us.az(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// A non-Entity argument fails the cast with ClassCastException, which is wrapped below
			// like any other RuntimeException.
			return this.compareRecords((Entity) first, (Entity) second, -1629550627);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "us.compare(" + ')');
		}
	}

	public int compareValues(Object a, Object b) {
		return compareRecords((Entity) a, (Entity) b, -1629550627);
	}

	public int compareOrdered(Object x, Object y) {
		return compareRecords((Entity) x, (Entity) y, -1629550627);
	}

	public int compareBoth(Object left, Object right) {
		return compareRecords((Entity) left, (Entity) right, -1629550627);
	}

	public OrderComparator(boolean ascending) {
		this.ascending = ascending;
	}

	public int compareRaw(Object x, Object y) {
		return compareRecords((Entity) x, (Entity) y, -1629550627);
	}

	public boolean equalsObject(Object other) {
		return super.equals(other);
	}

	int compareRecordsDirect(Entity first, Entity second) {
		return this.ascending ? first.compareTo(second, (byte) -37) : second.compareTo(first, (byte) -83);
	}
}
