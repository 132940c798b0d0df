/*
 * Immutable two-value key whose hashCode and equals compare both components through their own
 * equals and hashCode, with null allowed in either slot. The extra methods repeat the hash,
 * equality and text logic under other names. Of these, only computeScaledHash weights the second
 * value by a different multiplier, so its results differ from hashCode.
 */
package unnamed;

public class Pair {

    /**
     * Both fields are final and set only in the constructor, so the pair's hash changes only if a
     * component's own hash does.
     */
    public final Object second;
    public final Object first;

    public int computeHash() {
        // Null components add 0. Example: Pair("a", null) hashes to 97 and Pair(null, "a") to
        // 31·97 = 3007, so swapping the components changes the hash.
        int hash = 0;
        if (null != this.first) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public int computeHashValue() {
        int hash = 0;
        if (null != this.first) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public int computeScaledHash() {
        int hash = 0;
        if (null != this.first) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += -677813573 * this.second.hashCode();
        }

        return hash;
    }

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        try {
            int hash = 0;
            if (null != this.first) {
                hash += this.first.hashCode();
            }

            if (this.second != null) {
                hash += 31 * this.second.hashCode();
            }

            return hash;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "td.hashCode(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // Two nulls in the same slot count as equal; a non-null slot uses that object's
            // equals, which keeps this consistent with hashCode.
            if (other != null && other instanceof Pair) {
                Pair pair = (Pair)other;
                if (this.first == null) {
                    if (pair.first != null) {
                        return false;
                    }
                } else if (!this.first.equals(pair.first)) {
                    return false;
                }

                if (null == this.second) {
                    if (pair.second != null) {
                        return false;
                    }
                } else if (!this.second.equals(pair.second)) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "td.equals(" + ')');
        }
    }

    /**
     * Same test as equals, without the exception wrapping.
     */
    public boolean isEqualTo(Object other) {
        if (other != null && other instanceof Pair) {
            Pair pair = (Pair)other;
            if (this.first == null) {
                if (pair.first != null) {
                    return false;
                }
            } else if (!this.first.equals(pair.first)) {
                return false;
            }

            if (null == this.second) {
                if (pair.second != null) {
                    return false;
                }
            } else if (!this.second.equals(pair.second)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        try {
            // String concatenation prints null components as "null", so Pair(1, null) gives "1,
            // null".
            return this.first + ", " + this.second;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "td.toString(" + ')');
        }
    }

    public String toText() {
        return this.first + ", " + this.second;
    }

    public String toLabel() {
        return this.first + ", " + this.second;
    }
}
