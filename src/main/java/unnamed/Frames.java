/*
 * Holds every animation frame stored in one archive group, with each frame decoded against its
 * skeleton from a second archive. Each static loader first checks that every frame file, and the
 * skeleton file named by that frame's first two bytes, can be fetched. It returns null if any
 * cannot, and otherwise builds the set, also returning null when decoding throws. The constructor
 * fetches each frame again, decodes each distinct skeleton once, and stores each frame at its file
 * id. The visibility queries read a stored frame's showing flag.
 */
package unnamed;

import net.runelite.rs.api.RSAnimation;
import net.runelite.rs.api.RSFrames;

public class Frames extends DualNode implements RSFrames {

    static final String refreshTokenKey = "JX_REFRESH_TOKEN";

    /**
     * Indexed by file id and sized by the group's file count; ids without a file keep a null slot.
     */
    Animation[] frames;

    public static final int frameTypeCount = 73;

    /**
     * Readiness check before construction: complete drops to 0 on any missing frame or skeleton
     * file, but the loop still visits every file.
     */
    public static Frames loadFromArchive(Archive archive1, Archive archive2, int id, boolean useFileIds) {
        int complete = 1;
        int[] fileIds = archive1.getFileIds(id, (byte) 55);

        for (int i = 0; i < fileIds.length; ++i) {
            byte[] frameData = archive1.takeFile(id, fileIds[i], (short) 24647);
            if (frameData == null) {
                complete = 0;
            } else {
                // The skeleton id is the frame's first two bytes, big-endian: bytes 0x01 and 0x2C
                // give 300.
                int skeletonId = (frameData[0] & 255) << 8 | frameData[1] & 255;
                byte[] skeletonData;
                // With useFileIds the skeleton is file skeletonId in group 0; otherwise it is file
                // 0 of group skeletonId.
                if (useFileIds) {
                    skeletonData = archive2.takeFile(0, skeletonId, (short) 20819);
                } else {
                    skeletonData = archive2.takeFile(skeletonId, 0, (short) 22696);
                }

                if (null == skeletonData) {
                    complete = 0;
                }
            }
        }

        if (complete == 0) {
            return null;
        } else {
            // Decoding errors, such as the Animation length check failing, are caught here and
            // reported as null, the same as a missing file.
            try {
                return new Frames(archive1, archive2, id, useFileIds);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * i is a frame file id; an id outside the array, or one whose slot is null, throws.
     */
    public boolean isFrameShowing(int i) {
        return frames[i].showing;
    }

    /**
     * Puts xtea in the low bits and adds xor shifted left by 8: xor 2 and xtea 5 give 2*256+5 =
     * 517.
     */
    public static int combineKey(int xor, int xtea, byte check) {
        try {
            return xtea + (xor << 8);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ja.az(" + ')');
        }
    }

    /**
     * Same readiness check and construction as loadFromArchive.
     */
    public static Frames loadFromIndex(Archive archive1, Archive archive2, int idx, boolean useFileIds) {
        int complete = 1;
        int[] fileIds = archive1.getFileIds(idx, (byte) 14);

        for (int i = 0; i < fileIds.length; ++i) {
            byte[] frameData = archive1.takeFile(idx, fileIds[i], (short) 31778);
            if (frameData == null) {
                complete = 0;
            } else {
                int skeletonId = (frameData[0] & 255) << 8 | frameData[1] & 255;
                byte[] skeletonData;
                if (useFileIds) {
                    skeletonData = archive2.takeFile(0, skeletonId, (short) 5428);
                } else {
                    skeletonData = archive2.takeFile(skeletonId, 0, (short) 18202);
                }

                if (null == skeletonData) {
                    complete = 0;
                }
            }
        }

        if (complete == 0) {
            return null;
        } else {
            try {
                return new Frames(archive1, archive2, idx, useFileIds);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Same readiness check and construction as loadFromArchive.
     */
    public static Frames loadWithFlags(Archive archive1, Archive archive2, int id, boolean useFileIds) {
        int complete = 1;
        int[] fileIds = archive1.getFileIds(id, (byte) -48);

        for (int i = 0; i < fileIds.length; ++i) {
            byte[] frameData = archive1.takeFile(id, fileIds[i], (short) 5882);
            if (frameData == null) {
                complete = 0;
            } else {
                int skeletonId = (frameData[0] & 255) << 8 | frameData[1] & 255;
                byte[] skeletonData;
                if (useFileIds) {
                    skeletonData = archive2.takeFile(0, skeletonId, (short) 23083);
                } else {
                    skeletonData = archive2.takeFile(skeletonId, 0, (short) 5936);
                }

                if (null == skeletonData) {
                    complete = 0;
                }
            }
        }

        if (complete == 0) {
            return null;
        } else {
            try {
                return new Frames(archive1, archive2, id, useFileIds);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Same readiness check and construction as loadFromArchive.
     */
    public static Frames loadChecked(Archive archive1, Archive archive2, int id, boolean useFileIds) {
        int complete = 1;
        int[] fileIds = archive1.getFileIds(id, (byte) -8);

        for (int i = 0; i < fileIds.length; ++i) {
            byte[] frameData = archive1.takeFile(id, fileIds[i], (short) 20680);
            if (frameData == null) {
                complete = 0;
            } else {
                int skeletonId = (frameData[0] & 255) << 8 | frameData[1] & 255;
                byte[] skeletonData;
                if (useFileIds) {
                    skeletonData = archive2.takeFile(0, skeletonId, (short) 16593);
                } else {
                    skeletonData = archive2.takeFile(skeletonId, 0, (short) 30759);
                }

                if (null == skeletonData) {
                    complete = 0;
                }
            }
        }

        if (complete == 0) {
            return null;
        } else {
            try {
                return new Frames(archive1, archive2, id, useFileIds);
            } catch (Exception e) {
                return null;
            }
        }
    }


    public boolean isFrameVisible(int i) {
        return frames[i].showing;
    }

    /**
     * Same lookup as isFrameShowing, but any RuntimeException is rethrown through
     * Cp1252Codec.wrapException with a tag.
     */
    public boolean isFrameShowingChecked(int i, int check) {
        try {
            return frames[i].showing;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ja.ah(" + ')');
        }
    }

    public boolean isFrameShown(int i) {
        return frames[i].showing;
    }

    /**
     * frameData is not null-checked here; the static loaders confirm first that every file is
     * available.
     */
    Frames(Archive archive1, Archive archive2, int idx, boolean useFileIds) {
        // Holds the skeletons decoded so far and is local to this construction. Frames that share
        // a skeleton id get the same SkeletonData instance, found by a linear scan.
        LinkedQueue skeletons = new LinkedQueue();
        this.frames = new Animation[archive1.getFileCount(idx, 8354099)];
        int[] fileIds = archive1.getFileIds(idx, (byte) -65);

        for (int i = 0; i < fileIds.length; ++i) {
            byte[] frameData = archive1.takeFile(idx, fileIds[i], -670648580);

            SkeletonData skeleton = null;
            int skeletonId = (frameData[0] & 255) << 8 | frameData[1] & 255;

            // reuse a skeleton already loaded for an earlier frame
            for (SkeletonData cached = (SkeletonData) skeletons.first(); null != cached; cached = (SkeletonData) skeletons.next()) {
                if (-1822758027 * cached.id == skeletonId) {
                    skeleton = cached;
                    break;
                }
            }

            // On the first use of a skeleton id, the skeleton is fetched with the same group/file
            // choice as the loaders, decoded and remembered.
            if (skeleton == null) {
                byte[] skeletonData;
                if (useFileIds) {
                    skeletonData = archive2.takeFile(0, skeletonId, (short) 12199);
                } else {
                    skeletonData = archive2.takeFile(skeletonId, 0, (short) 29841);
                }

                skeleton = new SkeletonData(skeletonId, skeletonData);
                skeletons.addLast(skeleton);
            }

            // The frame is stored at its file id, not the loop index, so gaps in the ids leave
            // null entries.
            this.frames[fileIds[i]] = new Animation(frameData, skeleton);
        }

    }

    /**
     * Returns the internal array itself, null slots included.
     */
    @Override
    public RSAnimation[] getFrames() {
        return this.frames;
    }
}
