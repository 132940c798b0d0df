/*
 * Pairs an int id with an optional value and compares keys by both, treating two null values as a
 * match.
 */
package unnamed;

public class IndexedKey {
	public int identityHashCode() {
		return super.hashCode();
	}

	/**
	 * Stored as id times 1596340369. equals multiplies both sides by the odd 987007089, which
	 * keeps distinct ints distinct, so it compares the stored ids exactly.
	 */
	public final int keyId;
	public Object keyValue;

	public int objectHash() {
		return super.hashCode();
	}

	public int rawHash() {
		return super.hashCode();
	}

	public IndexedKey(int id, Object value) {
		this.keyId = id * 1596340369;
		this.keyValue = value;
	}

	/**
	 * Returns Object's identity hash, as identityHashCode, objectHash and rawHash also do, so it
	 * does not depend on keyId or keyValue.
	 */
	@Override
	public int hashCode() {
		try {
			return super.hashCode();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uz.hashCode(" + ')');
		}
	}

	@Override
	public boolean equals(Object obj) {
		try {
			if (!(obj instanceof IndexedKey)) {
				return false;
			} else {
				IndexedKey other = (IndexedKey) obj;
				if (other.keyValue == null && null != this.keyValue) {
					return false;
				} else if (null == this.keyValue && other.keyValue != null) {
					return false;
				} else {
					return other.keyId * 987007089 != this.keyId * 987007089 ? false : (other.keyValue == null || other.keyValue.equals(this.keyValue));
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uz.equals(" + ')');
		}
	}

	/**
	 * Same test as equals without the exception wrapping.
	 */
	public boolean matches(Object obj) {
		if (!(obj instanceof IndexedKey)) {
			return false;
		} else {
			IndexedKey other = (IndexedKey) obj;
			if (other.keyValue == null && null != this.keyValue) {
				return false;
			} else if (null == this.keyValue && other.keyValue != null) {
				return false;
			} else {
				return other.keyId * 987007089 != this.keyId * 987007089 ? false : (other.keyValue == null || other.keyValue.equals(this.keyValue));
			}
		}
	}

	/**
	 * Leaves keyValue null, so this key matches only keys with the same id and a null value.
	 */
	public IndexedKey(int id) {
		this.keyId = id * 1596340369;
	}
}
