/*
 * Four fixed Priority instances for levels -1 to 2, each storing its level times one constant;
 * getWeight, getId and getLevel return that stored value times a second constant. setNoPlayers
 * only writes client.noPlayers.
 */
package unnamed;

public class Priority implements Identified {
	static final Priority NONE = new Priority(-1);
	static final Priority LOW;
	static final Priority NORMAL;
	static final Priority HIGH;
	public static final int LIMIT = 12;
	public static final int STEP = 1;
	static final int RANGE = 12;

	static {
		LOW = new Priority(0);
		NORMAL = new Priority(1);
		HIGH = new Priority(2);
	}

	public static Priority[] values() {
		// The array order is LOW, HIGH, NORMAL, NONE, not sorted by level, so code indexing this
		// array sees that sequence.
		return new Priority[] {LOW, HIGH, NORMAL, NONE};
	}

	final int level;

	Priority(int value) {
		this.level = value * -1493140453;
	}

	static void setNoPlayers(boolean enabled, int mask) {
		try {
			client.noPlayers = enabled;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "or.mx(" + ')');
		}
	}

	public int getWeight() {
		return this.level * -1262682605;
	}

	@Override
	public int getId(int totalWeight) {
		try {
			return this.level * -1262682605;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "or.az(" + ')');
		}
	}

	public int getLevel() {
		return this.level * -1262682605;
	}
}
