package unnamed;

import net.runelite.api.Nameable;
import net.runelite.rs.api.RSUser;

/**
 * An entry of a friend or ignore list: its current name and the name it had before. Entries
 * order by their names' sanitized forms; subclasses may order otherwise.
 */
public abstract class Entity implements Comparable, RSUser, Nameable {
	CacheName name;
	CacheName previousName;

	Entity() {
	}

	public CacheName getKey(int guard) {
		return name;
	}

	/** name must not be null. */
	void setNames(CacheName name, CacheName previousName, int guard) {
		// Checked before any assignment, so a null name leaves both fields unchanged.
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
		this.previousName = previousName;
	}

	/** Host hook, run after previousName was dropped. */
	public void onPrevNameChanged(int index) {
	}

	int compareNames(Entity other) {
		// Throws when either entry's name is still null.
		return name.compareSanitized(other.name, -734248268);
	}

	/**
	 * Every compare method here gives this same ascending order, compareSortKeyDesc included. A
	 * subclass overriding compareNames changes them all. A non-Entity argument throws
	 * ClassCastException.
	 */
	public int compareTo(Object other) {
		return compareNames((Entity) other);
	}

	public int compareSortKey(Entity other) {
		return compareNames(other);
	}

	public int compareSortKeyDesc(Entity other) {
		return compareNames(other);
	}

	public int compareSortKeyA(Object other) {
		return compareNames((Entity) other);
	}

	public int compareSortKeyB(Object other) {
		return compareNames((Entity) other);
	}

	public int compareSortKeyC(Object other) {
		return compareNames((Entity) other);
	}

	public int compareTo(Entity other, byte guard) {
		return compareNames(other);
	}

	public int compareSortKeyE(Entity other) {
		return compareNames(other);
	}

	public int compareFriend(Entity other) {
		return compareNames(other);
	}

	public int compareNode(Entity other) {
		return compareNames(other);
	}

	public int compareUser(Entity other) {
		return compareNames(other);
	}

	public int compareObject(Object other) {
		return compareNames((Entity) other);
	}

	public int compareValue(Object other) {
		return compareNames((Entity) other);
	}

	public int compareSorted(Object other) {
		return compareNames((Entity) other);
	}
}
