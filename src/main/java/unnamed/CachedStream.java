/*
 * Wraps a key-based store so integer lookups go through one shared ByteStream2. The public
 * constructor builds that stream as an IntObjectCache over an AbstractEntryStore. Each read method
 * forwards to getOrLoad with its own fixed second argument. isInteractable separately decides from
 * global client state whether an actor may be targeted.
 */
package unnamed;

public class CachedStream {
    /**
     * Set once at construction; every read method delegates to it.
     */
    public final ByteStream2 stream;
    final static int flag = 1;

    CachedStream(IntObjectCache cache) {
        stream = cache;
    }

    public CachedStream(AbstractEntryStore argbuf) {
        this(new IntObjectCache(argbuf));
    }

    public int readValue(int key, int value) {
        try {
            return stream.getOrLoad(key,-2143750813);
        } catch (RuntimeException e) {
            // A RuntimeException from the lookup is rethrown through wrapException, tagged with a
            // label for this method.
            throw Cp1252Codec.wrapException(e, "so.az(" + ')');
        }
    }

    // value1 is a guard value: at or below the threshold the checks throw
    static boolean isInteractable(Actor2 actor, int value1) {
        try {
            // The multiplier is odd, so the int product is zero only when drawPlayerNames is zero.
            // Then the result is false for value1 above the threshold, e.g. 116581485, and an
            // exception for 116581484 or below.
            if (0 == 1238176185 * client.drawPlayerNames) {
                if (value1 > 116581484) {
                    return false;
                }

                throw new IllegalStateException();
            } else {
                // The decoderCache actor skips all targeting checks and takes its answer from
                // isClientFlag8 alone.
                if (actor != SpriteType.decoderCache) {
                    if (ReflectionContext.isTargetAll(275520879)) {
                        return true;
                    }

                    if (value1 <= 116581484) {
                        throw new IllegalStateException();
                    }

                    // Each later check returns true only when the global flag and the actor's own
                    // test both hold; if none does, the method returns false.
                    if (NpcUpdater.isRunSet(1508155305)) {
                        if (value1 <= 116581484) {
                            throw new IllegalStateException();
                        }

                        if (actor.isTargetable((byte) 55)) {
                            return true;
                        }

                        if (value1 <= 116581484) {
                            throw new IllegalStateException();
                        }
                    }

                    if (SceneTileData.isClientFlag2(-904736388)) {
                        if (value1 <= 116581484) {
                            throw new IllegalStateException();
                        }

                        if (actor.isAltTargetable(1463803481)) {
                            if (value1 <= 116581484) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                    }

                    return false;
                }

                return SceneTileData.isClientFlag8((byte) -13);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "so.jy(" + ')');
        }
    }

    public int readIndexed(int key) {
        return stream.getOrLoad(key,-1577709146);
    }

    public int readOffset(int key) {
        return stream.getOrLoad(key,-2070213985);
    }
}
