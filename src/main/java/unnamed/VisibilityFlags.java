/*
 * Pairs an index, stored multiplied by a constant, with a BitSet sized for 128 flag bits.
 */
package unnamed;

import java.util.BitSet;

public class VisibilityFlags extends LinkedNode2 {

    public static FriendSystem sharedCache;
    int index;
    public static final int MAX_INDEX = 127;
    BitSet flagBits;
    static PixelBuffer[] pools;

    VisibilityFlags(int idx) {
        index = -529519405 * idx;
        flagBits = new BitSet(128);
    }
}
