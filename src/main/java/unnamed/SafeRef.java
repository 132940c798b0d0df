/*
 * Holds an optional AudioSession whose sound is decoded into a RawSound on first request and then
 * cached, with getters that run that lazy decode under the session's lock. A null state means the
 * reference is empty: every getter then returns null, while the resolve methods require a state.
 * The blocking getters wait for the lock, the try variants return null if it is held, and all of
 * them decode through resolveNodeChecked. Two static helpers sit alongside: one draws a blinking
 * marker icon and one compares text with ligature expansion and case folding.
 */
package unnamed;

public class SafeRef extends LinkedNode2 {
    static final int WINDOW_SIZE = 5;
    static final int LIMIT = 2;
    /**
     * Null when the reference is empty; otherwise it carries the lock, the cached playback and the
     * context that is decoded once and then cleared.
     */
    AudioSession state;

    public SafeRef() {
        this.state = null;
    }

    /**
     * A null node gives an empty reference instead of a session, so isEmpty reports true.
     */
    SafeRef(VorbisSample node) {
        if (null == node) {
            this.state = null;
        } else {
            this.state = new AudioSession(node, null);
        }
    }

    // Decodes the sound on first use and caches it in the session.
    RawSound resolvePlayback() {
        // Decodes only while playback is null and clears context afterwards, so later calls return
        // the cached sound; it needs a non-null state and takes no lock, so concurrent callers
        // could both see null and decode twice.
        if (null == this.state.playback) {
            this.state.playback = this.state.context.toRawSound(null);
            this.state.context = null;
        }
        return this.state.playback;
    }

    /**
     * With an empty reference, a guard at or below a fixed value makes this throw
     * IllegalStateException instead of returning true.
     */
    public boolean checkEmpty(int guard) {
        try {
            boolean empty;
            if (this.state == null) {
                if (guard <= 2010583064) throw new IllegalStateException();
                empty = true;
            } else empty = false;
            return empty;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "cj.az(" + ')');
        }
    }

    public RawSound tryGet(int guard) {
        try {
            // tryLock does not wait: if another thread holds the session lock, null comes back
            // exactly as for an empty reference, so callers cannot tell the two cases apart from
            // the result.
            if (this.state != null && this.state.lock.tryLock()) {
                try {
                    return resolveNodeChecked(2125705135);
                } finally {
                    // The unlock sits in finally, so a decode that throws never leaves the lock
                    // held.
                    this.state.lock.unlock();
                }
            } else return null;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "cj.ah(" + ')');
        }
    }

    public RawSound get(short guard) {
        try {
            if (this.state != null) {
                // The guard is checked before lock(), so a mismatch throws without taking the
                // lock; any guard other than 128 makes get fail on a non-empty reference.
                if (guard != 128) throw new IllegalStateException();
                this.state.lock.lock();
                try {
                    return resolveNodeChecked(2141155176);
                } finally {
                    this.state.lock.unlock();
                }
            } else return null;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "cj.af(" + ')');
        }
    }

    /**
     * Blocks until the lock is free, so among callers that go through the lock only one decodes
     * and the rest find playback already set.
     */
    public RawSound getLocked() {
        if (null != this.state) {
            this.state.lock.lock();
            RawSound result;
            try {
                result = resolveNodeChecked(2121150144);
            } finally {
                this.state.lock.unlock();
            }
            return result;
        } else return null;
    }

    public boolean isEmpty() {
        return null == this.state;
    }

    public RawSound tryGetLocked() {
        // Same non-waiting behaviour as tryGet, without the exception wrapping.
        if (this.state != null && this.state.lock.tryLock()) {
            try {
                return resolveNodeChecked(2042387281);
            } finally {
                this.state.lock.unlock();
            }
        } else return null;
    }

    public RawSound getShared() {
        // Same blocking path as getLocked.
        if (null != this.state) {
            this.state.lock.lock();
            RawSound result;
            try {
                result = resolveNodeChecked(2096247524);
            } finally {
                this.state.lock.unlock();
            }
            return result;
        } else return null;
    }

    public RawSound getCopy() {
        // Same blocking path as getLocked; it returns the cached RawSound rather than building a
        // new one.
        if (this.state != null) {
            this.state.lock.lock();
            RawSound result;
            try {
                result = resolveNodeChecked(2062564783);
            } finally {
                this.state.lock.unlock();
            }
            return result;
        } else return null;
    }

    // Decodes the sound on first use and caches it in the session.
    RawSound resolveNode() {
        // Same unlocked lazy decode as resolvePlayback, with the same need for a non-null state.
        if (null == this.state.playback) {
            this.state.playback = this.state.context.toRawSound(null);
            this.state.context = null;
        }
        return this.state.playback;
    }

    /**
     * The guard check sits inside the null test, so it only matters on the first, decoding call;
     * every caller shown passes a value above the limit.
     */
    RawSound resolveNodeChecked(int guard) {
        try {
            if (null == this.state.playback) {
                if (guard <= 1949933828) throw new IllegalStateException();
                this.state.playback = this.state.context.toRawSound(null);
                this.state.context = null;
            }
            return this.state.playback;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "cj.at(" + ')');
        }
    }

    static final void renderMinimapMarker(int x, int y, int dummy) {
        try {
            // Other marker types return here before any projection or drawing.
            if (client.markerType * 1757984615 != 2) return;
            // Each coordinate is the tile difference from the region base shifted left by 7, i.e.
            // times 128, plus the fine offset; the shift binds looser than the subtraction, so the
            // whole difference is scaled. Example: 3 tiles past the base with offset 64 gives 3 *
            // 128 + 64 = 448. The icon is drawn only when projectedX is not negative and the cycle
            // value mod 20 is 0 to 9.
            StorageType.projectToScreen(
                client.markerOffsetX * 1012552909
                    + (client.markerTileX * 1115799069 - OwnWorldOfferComparator.regionBaseX * 1754165711 << 7),
                1570030097 * client.markerOffsetY
                    + (-873808003 * client.markerTileY - -181082999 * MinimapOffsets.baseY << 7),
                -611667605 * client.markerHeight,
                (byte) -47
            );
            // Draws the marker icon, blinking on the cycle counter.
            if (client.projectedX * -797919909 > -1 && client.cycle * 538624397 % 20 < 10)
                LocationCache.cache[0].drawAt(-797919909 * client.projectedX + x - 12, y + 1954584333 * client.projectedY - 28);
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "cj.jj(" + ')');
        }
    }

    /**
     * Same unlocked lazy decode as resolvePlayback.
     */
    RawSound resolveNodeCached() {
        if (null == this.state.playback) {
            this.state.playback = this.state.context.toRawSound(null);
            this.state.context = null;
        }
        return this.state.playback;
    }

    /**
     * Same unlocked lazy decode as resolvePlayback.
     */
    RawSound resolveNodeLazy() {
        if (null == this.state.playback) {
            this.state.playback = this.state.context.toRawSound(null);
            this.state.context = null;
        }
        return this.state.playback;
    }

    /**
     * Starts with an already decoded sound, so the resolve methods return it without decoding.
     */
    public SafeRef(RawSound preloaded) {
        this.state = new AudioSession(null, preloaded);
    }

    // Compares two character sequences using a specific ordering strategy.
    public static int compareTextIgnoreCase(
        CharSequence left, CharSequence right, CharSet order, byte flags
    ) {
        try {
            // The flags argument only feeds checks that throw IllegalStateException when it is 1
            // or more.
            int leftLen = left.length();
            int rightLen = right.length();
            int leftIndex = 0;
            int rightIndex = 0;
            int pushbackLeft = 0;
            int pushbackRight = 0;
            // Each round takes one character per side, either a held-back letter or the next one
            // from the text; a nonzero pushback makes index minus pushback smaller than the
            // length, so a side with a pending letter never counts as used up. Example: for a
            // one-character ligature text, leftIndex is 1 after the read, but 1 minus the pending
            // code is below 1, so the pending letter is compared in the next round.
            while (true) {
                // Both sequences used up: fall back to a tie-break pass over the raw characters.
                if (leftIndex - pushbackLeft >= leftLen && rightIndex - pushbackRight >= rightLen) {
                    // Reached when both sides matched after mapping, apart from case.
                    if (flags >= 1) throw new IllegalStateException();
                    int minLen = Math.min(leftLen, rightLen);
                    // The first tie-break walks the raw, unmapped characters from the end for
                    // CharSet.BACKWARD and from the start otherwise, ignoring case and ranking the
                    // first real difference by keyForChar of the lower-case forms.
                    for (int i = 0; i < minLen; i++) {
                        if (flags >= 1) throw new IllegalStateException();
                        int indexLeft;
                        int indexRight;
                        if (order == CharSet.BACKWARD) {
                            if (flags >= 1) throw new IllegalStateException();
                            indexLeft = leftLen - 1 - i;
                            indexRight = rightLen - 1 - i;
                        } else {
                            indexRight = i;
                            indexLeft = i;
                        }
                        char charLeft = left.charAt(indexLeft);
                        char charRight = right.charAt(indexRight);
                        if (charRight != charLeft) {
                            if (flags >= 1) throw new IllegalStateException();
                            if (
                                Character.toUpperCase(charLeft)
                                != Character.toUpperCase(charRight)
                            ) {
                                if (flags >= 1) throw new IllegalStateException();
                                char lowerLeft = Character.toLowerCase(charLeft);
                                char lowerRight = Character.toLowerCase(charRight);
                                if (lowerRight != lowerLeft)
                                    return Matrix4.keyForChar(lowerLeft, order, -267393614)
                                           - Matrix4.keyForChar(lowerRight, order, -267393614);
                            }
                        }
                    }
                    // Lengths can still differ here because each ligature counted as two letters
                    // in the main loop; the longer text sorts after.
                    int lengthDiff = leftLen - rightLen;
                    if (0 != lengthDiff) {
                        if (flags >= 1) throw new IllegalStateException();
                        return lengthDiff;
                    }
                    // Only equal-length texts whose raw characters match ignoring case get this
                    // far; the first raw difference, read from the start whatever the order,
                    // decides by keyForChar without folding case. Example: "a" against "A", once
                    // here, returns keyForChar('a') minus keyForChar('A').
                    for (int i = 0; i < minLen; i++) {
                        char charLeft = left.charAt(i);
                        char charRight = right.charAt(i);
                        if (charRight != charLeft) {
                            if (flags >= 1) throw new IllegalStateException();
                            return Matrix4.keyForChar(charLeft, order, -267393614)
                                   - Matrix4.keyForChar(charRight, order, -267393614);
                        }
                    }
                    return 0;
                }
                // When only one side is used up, the side that ran out first sorts first, with -1
                // or 1 rather than a key difference.
                if (leftIndex - pushbackLeft >= leftLen) {
                    if (flags >= 1) throw new IllegalStateException();
                    return -1;
                }
                if (rightIndex - pushbackRight >= rightLen) return 1;
                // A pending letter is consumed before the index moves, and the pushback is then
                // reset from the character just read.
                char rawLeft;
                if (0 != pushbackLeft) {
                    if (flags >= 1) throw new IllegalStateException();
                    rawLeft = (char) pushbackLeft;
                    pushbackLeft = 0;
                } else rawLeft = left.charAt(leftIndex++);
                char rawRight;
                if (0 != pushbackRight) {
                    if (flags >= 1) throw new IllegalStateException();
                    rawRight = (char) pushbackRight;
                    pushbackRight = 0;
                } else rawRight = right.charAt(rightIndex++);
                // Ligatures expand to two letters; the second is held back for the next round.
                if ('\u00c6' == rawLeft) {
                    if (flags >= 1) throw new IllegalStateException();
                    pushbackLeft = 69;
                } else if ('\u00e6' == rawLeft) {
                    if (flags >= 1) throw new IllegalStateException();
                    pushbackLeft = 101;
                } else if ('\u00df' == rawLeft) pushbackLeft = 115;
                else if ('\u0152' == rawLeft) pushbackLeft = 69;
                else if ('\u0153' == rawLeft) pushbackLeft = 101;
                else pushbackLeft = 0;
                if ('\u00c6' == rawRight) pushbackRight = 69;
                else if ('\u00e6' == rawRight) {
                    if (flags >= 1) throw new IllegalStateException();
                    pushbackRight = 101;
                } else if ('\u00df' == rawRight) {
                    if (flags >= 1) throw new IllegalStateException();
                    pushbackRight = 115;
                } else if ('\u0152' == rawRight) {
                    if (flags >= 1) throw new IllegalStateException();
                    pushbackRight = 69;
                } else if ('\u0153' == rawRight) {
                    if (flags >= 1) throw new IllegalStateException();
                    pushbackRight = 101;
                } else pushbackRight = 0;
                // Both characters pass through CharMapper.mapChar for the given order; pairs that
                // still differ after folding case both ways are ranked by keyForChar of their
                // lower-case forms, while case-only differences let the loop continue.
                rawLeft = CharMapper.mapChar(rawLeft, order, 994159739);
                rawRight = CharMapper.mapChar(rawRight, order, -167060915);
                if (rawRight != rawLeft) {
                    if (flags >= 1) throw new IllegalStateException();
                    if (Character.toUpperCase(rawLeft) != Character.toUpperCase(rawRight)) {
                        if (flags >= 1) throw new IllegalStateException();
                        char lowerLeft = Character.toLowerCase(rawLeft);
                        char lowerRight = Character.toLowerCase(rawRight);
                        if (lowerRight != lowerLeft) {
                            if (flags >= 1) throw new IllegalStateException();
                            return Matrix4.keyForChar(lowerLeft, order, -267393614)
                                   - Matrix4.keyForChar(lowerRight, order, -267393614);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException, including an index error from charAt, is passed to
            // Cp1252Codec.wrapException with a label and the result is thrown.
            throw Cp1252Codec.wrapException(ex, "cj.az(" + ')');
        }
    }
}
