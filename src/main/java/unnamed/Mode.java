/*
 * Defines four fixed Mode instances, each built from an id and a value, and implements Identified
 * by returning the value. All three getters return the stored value field times the same constant.
 * Each array method builds a fresh array in the order NONE, ALL, DEFAULT, HIGH.
 */
package unnamed;

public class Mode implements Identified {
    final int value;

    static final Mode NONE;
    final int id;
    static final Mode DEFAULT;
    static final Mode HIGH;
    static final Mode ALL;

    public int getValue() {
        return -14554463 * this.value;
    }

    public int getValueA() {
        return -14554463 * this.value;
    }

    @Override
    public int getId(int unused) {
        try {
            return -14554463 * this.value;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "sk.az(" + ')');
        }
    }

    static Mode[] values() {
        return new Mode[] { NONE, ALL, DEFAULT, HIGH };
    }

    static Mode[] valuesCopy() {
        return new Mode[] { NONE, ALL, DEFAULT, HIGH };
    }

    static Mode[] valuesArray() {
        return new Mode[] { NONE, ALL, DEFAULT, HIGH };
    }

    /**
     * Both arguments are stored multiplied by constants, so the fields never hold the raw
     * arguments and value is only meaningful through the getters.
     */
    Mode(int id, int value) {
        this.id = id * 2041234727;
        this.value = 608205153 * value;
    }

    static {
        DEFAULT = new Mode(1, 1);
        NONE = new Mode(0, 2);
        ALL = new Mode(3, 3);
        HIGH = new Mode(2, 10);
    }
}
