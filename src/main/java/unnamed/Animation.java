/*
 * Decodes one animation frame from bytes against a skeleton. A flag stream says which skeleton
 * groups move, and a value stream holds their X, Y and Z values. The constructor builds the
 * transforms in shared static scratch arrays, checks that the value stream ends exactly at the end
 * of the data, and then copies only the transforms it produced into this frame's own parallel
 * arrays.
 */
package unnamed;

import net.runelite.rs.api.RSAnimation;
import net.runelite.rs.api.RSSkeleton;

public class Animation implements RSAnimation {

    /**
     * Set when any emitted transform targets a skeleton group whose type is 5.
     */
    boolean showing;

    static int[] tempTranslatorX;

    static int[] tempTranslatorY;

    /**
     * Starts at -1 during construction and is set to the number of emitted transforms at the end;
     * it is the length of all four per-transform arrays.
     */
    int transformCount;

    static int[] tempTranslatorZ;

    int[] translatorZ;

    /**
     * Skeleton group index for each transform, in ascending order; it is parallel with the three
     * translator arrays.
     */
    int[] transformTypes;

    int[] translatorX;

    int[] translatorY;

    SkeletonData skeleton = null;

    static int[] tempTransformTypes;

    static {
        // These scratch arrays are shared by every instance, and each constructor overwrites them
        // from index 0. A frame that produces more than 500 transforms would index past their end
        // and throw.
        tempTransformTypes = new int[500];
        tempTranslatorX = new int[500];
        tempTranslatorY = new int[500];
        tempTranslatorZ = new int[500];
    }

    Animation(byte[] data, SkeletonData skeleton) {
        this.transformCount = -1;
        this.showing = false;
        this.skeleton = skeleton;
        Buffer flagReader = new Buffer(data);
        Buffer valueReader = new Buffer(data);
        flagReader.offset = -1210692766;
        int count = flagReader.readSmart(-797455595);
        int lastIndex = -1;
        int transformIndex = 0;
        // values follow directly after the per-transform flag bytes
        valueReader.offset = (flagReader.offset * 2108162897 + count) * 1542137265;

        for (int i = 0; i < count; ++i) {
            int flags = flagReader.readSmart(61887127);
            if (flags > 0) {
                int n;
                // Before a group whose type is not 0, the nearest type-0 group after the last
                // emitted group gets an inserted transform with all values 0. The search stops at
                // lastIndex so no group is emitted twice, and if there is no such group nothing is
                // inserted.
                if (this.skeleton.types[i] != 0) {
                    for (n = i - 1; n > lastIndex; --n) {
                        if (this.skeleton.types[n] == 0) {
                            tempTransformTypes[transformIndex] = n;
                            tempTranslatorX[transformIndex] = 0;
                            tempTranslatorY[transformIndex] = 0;
                            tempTranslatorZ[transformIndex] = 0;
                            ++transformIndex;
                            break;
                        }
                    }
                }

                tempTransformTypes[transformIndex] = i;
                // This is the default used when a flag bit is clear: 128 for type-3 groups, 0
                // otherwise. For example, a type-3 group with flags 1 reads X from the value
                // stream and gets Y = Z = 128.
                n = 0;
                if (this.skeleton.types[i] == 3) {
                    n = 128;
                }

                if ((flags & 1) != 0) {
                    tempTranslatorX[transformIndex] = valueReader.readShortSmart(-1508234107);
                } else {
                    tempTranslatorX[transformIndex] = n;
                }

                if ((flags & 2) != 0) {
                    tempTranslatorY[transformIndex] = valueReader.readShortSmart(371006949);
                } else {
                    tempTranslatorY[transformIndex] = n;
                }

                if ((flags & 4) != 0) {
                    tempTranslatorZ[transformIndex] = valueReader.readShortSmart(1467454323);
                } else {
                    tempTranslatorZ[transformIndex] = n;
                }

                lastIndex = i;
                ++transformIndex;
                if (this.skeleton.types[i] == 5) {
                    this.showing = true;
                }
            }
        }

        // A mismatch between the value stream's end and the data length throws, and the Frames
        // loaders turn that into a null result.
        if (valueReader.offset * 2108162897 != data.length) {
            throw new RuntimeException();
        } else {
            this.transformCount = transformIndex;
            this.transformTypes = new int[transformIndex];
            this.translatorX = new int[transformIndex];
            this.translatorY = new int[transformIndex];
            this.translatorZ = new int[transformIndex];

            // Only the first transformIndex entries are copied, because the next construction
            // reuses the scratch arrays.
            for (int i = 0; i < transformIndex; ++i) {
                this.transformTypes[i] = tempTransformTypes[i];
                this.translatorX[i] = tempTranslatorX[i];
                this.translatorY[i] = tempTranslatorY[i];
                this.translatorZ[i] = tempTranslatorZ[i];
            }

        }
    }

    @Override
    public RSSkeleton getSkeleton() {
        return this.skeleton;
    }

    @Override
    public int getTransformCount() {
        return this.transformCount;
    }

    /**
     * These getters return the internal arrays themselves, so a caller's writes change this frame.
     */
    @Override
    public int[] getTransformTypes() {
        return this.transformTypes;
    }

    @Override
    public int[] getTranslatorX() {
        return this.translatorX;
    }

    @Override
    public int[] getTranslatorY() {
        return this.translatorY;
    }

    @Override
    public int[] getTranslatorZ() {
        return this.translatorZ;
    }

    @Override
    public boolean isShowing() {
        return this.showing;
    }
}
