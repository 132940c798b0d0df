/*
 * Rebuilds per-tap positions from neighbouring taps, then renders straight segments between the
 * active taps into a float buffer and scales any samples after the last segment by one table
 * value. Each resample method runs three phases in order: predict and rewrite positions while
 * setting flags, sort the taps by key with positions and flags carried along, then walk the sorted
 * taps calling source.renderLine. keys, positions and flags are the caller's arrays held by
 * reference, so each resample run rewrites and reorders them in place. All four quick sort methods
 * partition the same way and recurse through quickSort.
 */
package unnamed;

public class ResampleFilter {
    /**
     * Per-tap values: entries from index 2 hold coded values on entry to a resample method and are
     * replaced by rebuilt positions, then reordered together with keys.
     */
    int[] positions;
    /**
     * Supplies the tap count (xList length), the multiplier, the neighbour lookups, the
     * renderPoint prediction and the renderLine drawing that every resample method relies on.
     */
    VorbisFloor source;
    /**
     * Sort keys of the taps; during rendering they are also the sample indexes where segments end,
     * which is why they are compared with samples.
     */
    int[] keys;
    // Per-tap activity flags.
    boolean[] flags;
    /**
     * Set only by the constructor and read by isReversed and checkReversed; the resample methods
     * do not consult it.
     */
    boolean reversed;
    static final int FLAG_ONE = 1;
    static short[] shortBuffer;
    public static final int MODE_A = 1;
    public static final int FILTER_TAPS = 24;
    static LoginScreenFire sharedState;

    boolean isReversed() {
        return reversed;
    }

    // Flags the taps in use, rebuilds their positions and renders the segments into target.
    void resampleFull(float[] target, int samples, int reserved) {
        // In resampleFull, reserved only feeds checks that throw IllegalStateException at one
        // fixed value, and any RuntimeException from the body is passed to
        // Cp1252Codec.wrapException with a label, and the result is thrown.
        try {
            // tapCount bounds every loop, so keys, positions and flags need at least this many
            // entries and at least two, since indexes 0 and 1 are written unconditionally.
            int tapCount = this.source.xList.length;
            // multiplier must be at least 1 to index RANGES; lastTap is the top of the range that
            // midPos is measured against below.
            int lastTap = VorbisFloor.RANGES[this.source.multiplier - 1];
            // Taps 0 and 1 are always rendered, which is why the prediction loop starts at index
            // 2.
            this.flags[1] = this.flags[0] = true;
            for (int tapIndex = 2; tapIndex < tapCount; tapIndex++) {
                if (reserved == 368334030) throw new IllegalStateException();
                // The taps found by lowNeighbor and highNeighbor supply the keys and positions
                // from which renderPoint predicts midPos at this tap's key; their positions may
                // already have been rewritten by earlier iterations.
                int leftIdx = this.source.lowNeighbor(this.keys, tapIndex);
                int rightIdx = this.source.highNeighbor(this.keys, tapIndex);
                int midPos = this.source.renderPoint(this.keys[leftIdx], this.positions[leftIdx], this.keys[rightIdx], this.positions[rightIdx], this.keys[tapIndex]);
                int tapPos = this.positions[tapIndex];
                // leftSpan is the room between midPos and lastTap, and midPos is the room below
                // it; twice the smaller room is the threshold. Example: lastTap 255 and midPos 40
                // give leftSpan 215, minSpan 40 and unityThreshold 80.
                int leftSpan = lastTap - midPos;
                int minSpan;
                if (leftSpan < midPos) {
                    if (reserved == 368334030) throw new IllegalStateException();
                    minSpan = leftSpan;
                } else minSpan = midPos;
                int unityThreshold = minSpan << 1;
                // A nonzero value marks this tap and both taps it was predicted from as active, so
                // a tap whose own value was zero can still be drawn if a later tap names it as a
                // neighbour.
                if (tapPos != 0) {
                    if (reserved == 368334030) throw new IllegalStateException();
                    this.flags[rightIdx] = this.flags[leftIdx] = true;
                    this.flags[tapIndex] = true;
                    // At or above the threshold, the larger of the two rooms picks the formula;
                    // with lastTap 255, midPos 200, leftSpan 55 and tapPos 120 against a threshold
                    // of 110, the else arm gives 200 - 120 + 55 - 1 = 134.
                    if (tapPos >= unityThreshold) {
                        if (reserved == 368334030) throw new IllegalStateException();
                        if (leftSpan > midPos) {
                            if (reserved == 368334030) throw new IllegalStateException();
                            this.positions[tapIndex] = tapPos - midPos + midPos;
                        } else this.positions[tapIndex] = midPos - tapPos + leftSpan - 1;
                    } else if ((tapPos & 1) != 0) {
                        // Below the threshold the value alternates around midPos: odd values step
                        // down and even ones step up, so with midPos 40, tapPos 5 gives 40 - 3 =
                        // 37 and tapPos 6 gives 6 / 2 + 40 = 43.
                        if (reserved == 368334030) throw new IllegalStateException();
                        this.positions[tapIndex] = midPos - (tapPos + 1) / 2;
                    } else this.positions[tapIndex] = tapPos / 2 + midPos;
                } else {
                    // A zero value leaves the tap inactive but still stores midPos, because later
                    // taps may read this entry as a neighbour for their own prediction.
                    this.flags[tapIndex] = false;
                    this.positions[tapIndex] = midPos;
                }
            }
            // Sorting only after all predictions matters: the predictions read neighbours by their
            // pre-sort indexes, and the render loop needs ascending keys so each segment runs
            // forward.
            quickSort(0, tapCount - 1, 1754879302);
            // Rendering starts at key 0, not at keys[0], with the first tap's position scaled by
            // multiplier.
            int currentTap = 0;
            int currentPos = this.positions[0] * this.source.multiplier;
            // Inactive taps are skipped, so one renderLine call bridges from the last active tap
            // straight to the next active one.
            for (int scanIndex = 1; scanIndex < tapCount; scanIndex++) {
                if (reserved == 368334030) throw new IllegalStateException();
                if (this.flags[scanIndex]) {
                    if (reserved == 368334030) throw new IllegalStateException();
                    int nextTap = this.keys[scanIndex];
                    int nextPos = this.positions[scanIndex] * this.source.multiplier;
                    this.source.renderLine(currentTap, currentPos, nextTap, nextPos, target, samples);
                    // Once a segment reaches or passes samples the buffer is covered, so the
                    // method returns without the trailing fill.
                    if (nextTap >= samples) {
                        if (reserved == 368334030) throw new IllegalStateException();
                        return;
                    }
                    currentTap = nextTap;
                    currentPos = nextPos;
                }
            }
            // If the last active tap ends before samples, entries from currentTap up to samples
            // are multiplied by the INVERSE_DB entry at the final scaled position, so currentPos
            // must stay within that table.
            float trailFill = VorbisFloor.INVERSE_DB[currentPos];
            for (int fillIndex = currentTap; fillIndex < samples; fillIndex++) {
                if (reserved == 368334030) throw new IllegalStateException();
                target[fillIndex] *= trailFill;
            }
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "ci.az(" + ')');
        }
    }

    // Flags the taps in use, rebuilds their positions and renders the segments into target.
    void resampleSimple(float[] target, int samples) {
        // Runs the same three phases as resampleFull but without the reserved checks or exception
        // wrapping, so a RuntimeException from the source or from an out-of-range index propagates
        // unchanged.
        int tapCount = this.source.xList.length;
        int lastTap = VorbisFloor.RANGES[this.source.multiplier - 1];
        this.flags[1] = this.flags[0] = true;
        for (int tapIndex = 2; tapIndex < tapCount; tapIndex++) {
            int leftIdx = this.source.lowNeighbor(this.keys, tapIndex);
            int rightIdx = this.source.highNeighbor(this.keys, tapIndex);
            int midPos = this.source.renderPoint(this.keys[leftIdx], positions[leftIdx], this.keys[rightIdx], positions[rightIdx], this.keys[tapIndex]);
            int tapPos = positions[tapIndex];
            int leftSpan = lastTap - midPos;
            int minSpan = leftSpan < midPos ? leftSpan : midPos;
            int unityThreshold = minSpan << 1;
            if (tapPos != 0) {
                this.flags[rightIdx] = this.flags[leftIdx] = true;
                this.flags[tapIndex] = true;
                if (tapPos >= unityThreshold)
                    positions[tapIndex] = leftSpan > midPos
                        ? tapPos - midPos + midPos
                        : midPos - tapPos + leftSpan - 1;
                else if ((tapPos & 1) != 0) positions[tapIndex] = midPos - (tapPos + 1) / 2;
                else positions[tapIndex] = tapPos / 2 + midPos;
            } else {
                this.flags[tapIndex] = false;
                positions[tapIndex] = midPos;
            }
        }
        quickSort(0, tapCount - 1, 797418568);
        int currentTap = 0;
        int currentPos = positions[0] * this.source.multiplier;
        for (int scanIndex = 1; scanIndex < tapCount; scanIndex++) {
            if (this.flags[scanIndex]) {
                int nextTap = this.keys[scanIndex];
                int nextPos = positions[scanIndex] * this.source.multiplier;
                this.source.renderLine(currentTap, currentPos, nextTap, nextPos, target, samples);
                if (nextTap >= samples) return;
                currentTap = nextTap;
                currentPos = nextPos;
            }
        }
        float trailFill = VorbisFloor.INVERSE_DB[currentPos];
        for (int fillIndex = currentTap; fillIndex < samples; fillIndex++) target[fillIndex] *= trailFill;
    }

    // Sorts keys[lo..hi] ascending, carrying positions and flags along.
    void quickSort(int lo, int hi, int mode) {
        // Partitions around keys[lo], whose key, position and flag wait in pk, pp and pf: each
        // smaller key moves into the pivot slot and the entry after that slot moves to the scanned
        // one. Example: keys 5, 3, 8, 1 read 3, 1, 8, 8 after the loop with pivotIndex 2, and
        // writing 5 there gives 3, 1, 5, 8.
        try {
            if (lo >= hi) return;
            int pivotIndex = lo;
            int pk = keys[pivotIndex];
            int pp = positions[pivotIndex];
            boolean pf = flags[pivotIndex];
            for (int scanIndex = lo + 1; scanIndex <= hi; scanIndex++) {
                // mode only feeds a check that throws IllegalStateException at or below a fixed
                // value; every call shown passes a value above it.
                if (mode <= -32546748) throw new IllegalStateException();
                int kv = keys[scanIndex];
                if (kv < pk) {
                    keys[pivotIndex] = kv;
                    positions[pivotIndex] = positions[scanIndex];
                    flags[pivotIndex] = flags[scanIndex];
                    pivotIndex++;
                    keys[scanIndex] = keys[pivotIndex];
                    positions[scanIndex] = positions[pivotIndex];
                    flags[scanIndex] = flags[pivotIndex];
                }
            }
            // Writing the held pivot back last fills the slot whose earlier content was already
            // copied out, so no entry is lost.
            keys[pivotIndex] = pk;
            positions[pivotIndex] = pp;
            flags[pivotIndex] = pf;
            // Equal keys stay to the right of the pivot because the test is strictly less than;
            // the pivot slot is final and both recursions exclude it, and empty or one-element
            // ranges return at the first check.
            quickSort(lo, pivotIndex - 1, 1100523833);
            quickSort(pivotIndex + 1, hi, 713163180);
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "ci.af(" + ')');
        }
    }

    // Sorts keys[lo..hi] ascending, carrying positions and flags along.
    void quickSortSegment(int lo, int hi) {
        // Same partition as quickSort but without the exception wrapping or mode check; only the
        // first level runs here, and both halves continue through quickSort.
        if (lo >= hi) return;
        int pivotIndex = lo;
        int pk = keys[pivotIndex];
        int pp = positions[pivotIndex];
        boolean pf = flags[pivotIndex];
        for (int scanIndex = lo + 1; scanIndex <= hi; scanIndex++) {
            int kv = keys[scanIndex];
            if (kv < pk) {
                keys[pivotIndex] = kv;
                positions[pivotIndex] = positions[scanIndex];
                flags[pivotIndex] = flags[scanIndex];
                pivotIndex++;
                keys[scanIndex] = keys[pivotIndex];
                positions[scanIndex] = positions[pivotIndex];
                flags[scanIndex] = flags[pivotIndex];
            }
        }
        keys[pivotIndex] = pk;
        positions[pivotIndex] = pp;
        flags[pivotIndex] = pf;
        quickSort(lo, pivotIndex - 1, -8429556);
        quickSort(pivotIndex + 1, hi, 936284322);
    }

    // Flags the taps in use, rebuilds their positions and renders the segments into target.
    void resampleBlock(float[] target, int samples) {
        // Identical in every step to resampleSimple, including the unwrapped exceptions and the
        // in-place reordering of the caller's arrays.
        int tapCount = this.source.xList.length;
        int lastTap = VorbisFloor.RANGES[this.source.multiplier - 1];
        this.flags[1] = this.flags[0] = true;
        for (int tapIndex = 2; tapIndex < tapCount; tapIndex++) {
            int leftIdx = this.source.lowNeighbor(this.keys, tapIndex);
            int rightIdx = this.source.highNeighbor(this.keys, tapIndex);
            int midPos = this.source.renderPoint(this.keys[leftIdx], positions[leftIdx], this.keys[rightIdx], positions[rightIdx], this.keys[tapIndex]);
            int tapPos = positions[tapIndex];
            int leftSpan = lastTap - midPos;
            int minSpan = leftSpan < midPos ? leftSpan : midPos;
            int unityThreshold = minSpan << 1;
            if (tapPos != 0) {
                this.flags[rightIdx] = this.flags[leftIdx] = true;
                this.flags[tapIndex] = true;
                if (tapPos >= unityThreshold)
                    positions[tapIndex] = leftSpan > midPos
                        ? tapPos - midPos + midPos
                        : midPos - tapPos + leftSpan - 1;
                else if ((tapPos & 1) != 0) positions[tapIndex] = midPos - (tapPos + 1) / 2;
                else positions[tapIndex] = tapPos / 2 + midPos;
            } else {
                this.flags[tapIndex] = false;
                positions[tapIndex] = midPos;
            }
        }
        quickSort(0, tapCount - 1, 202000074);
        int currentTap = 0;
        int currentPos = positions[0] * this.source.multiplier;
        for (int scanIndex = 1; scanIndex < tapCount; scanIndex++) {
            if (this.flags[scanIndex]) {
                int nextTap = this.keys[scanIndex];
                int nextPos = positions[scanIndex] * this.source.multiplier;
                this.source.renderLine(currentTap, currentPos, nextTap, nextPos, target, samples);
                if (nextTap >= samples) return;
                currentTap = nextTap;
                currentPos = nextPos;
            }
        }
        float trailFill = VorbisFloor.INVERSE_DB[currentPos];
        for (int fillIndex = currentTap; fillIndex < samples; fillIndex++) target[fillIndex] *= trailFill;
    }

    // Flags the taps in use, rebuilds their positions and renders the segments into target.
    void resampleTail(float[] target, int samples) {
        // Same predict, sort and render sequence as resampleSimple; a keys array shorter than
        // tapCount fails at the first out-of-range index.
        int tapCount = this.source.xList.length;
        int lastTap = VorbisFloor.RANGES[this.source.multiplier - 1];
        this.flags[1] = this.flags[0] = true;
        for (int tapIndex = 2; tapIndex < tapCount; tapIndex++) {
            int leftIdx = this.source.lowNeighbor(this.keys, tapIndex);
            int rightIdx = this.source.highNeighbor(this.keys, tapIndex);
            int midPos = this.source.renderPoint(this.keys[leftIdx], positions[leftIdx], this.keys[rightIdx], positions[rightIdx], this.keys[tapIndex]);
            int tapPos = positions[tapIndex];
            int leftSpan = lastTap - midPos;
            int minSpan = leftSpan < midPos ? leftSpan : midPos;
            int unityThreshold = minSpan << 1;
            if (tapPos != 0) {
                this.flags[rightIdx] = this.flags[leftIdx] = true;
                this.flags[tapIndex] = true;
                if (tapPos >= unityThreshold)
                    positions[tapIndex] = leftSpan > midPos
                        ? tapPos - midPos + midPos
                        : midPos - tapPos + leftSpan - 1;
                else if ((tapPos & 1) != 0) positions[tapIndex] = midPos - (tapPos + 1) / 2;
                else positions[tapIndex] = tapPos / 2 + midPos;
            } else {
                this.flags[tapIndex] = false;
                positions[tapIndex] = midPos;
            }
        }
        quickSort(0, tapCount - 1, 460643848);
        int currentTap = 0;
        int currentPos = positions[0] * this.source.multiplier;
        for (int scanIndex = 1; scanIndex < tapCount; scanIndex++) {
            if (this.flags[scanIndex]) {
                int nextTap = this.keys[scanIndex];
                int nextPos = positions[scanIndex] * this.source.multiplier;
                this.source.renderLine(currentTap, currentPos, nextTap, nextPos, target, samples);
                if (nextTap >= samples) return;
                currentTap = nextTap;
                currentPos = nextPos;
            }
        }
        float trailFill = VorbisFloor.INVERSE_DB[currentPos];
        for (int fillIndex = currentTap; fillIndex < samples; fillIndex++) target[fillIndex] *= trailFill;
    }

    // Sorts keys[lo..hi] ascending, carrying positions and flags along.
    void quickSortSpan(int lo, int hi) {
        // One partition level as in quickSortSegment, after which both sides are sorted through
        // quickSort.
        if (lo >= hi) return;
        int pivotIndex = lo;
        int pk = keys[pivotIndex];
        int pp = positions[pivotIndex];
        boolean pf = flags[pivotIndex];
        for (int scanIndex = lo + 1; scanIndex <= hi; scanIndex++) {
            int kv = keys[scanIndex];
            if (kv < pk) {
                keys[pivotIndex] = kv;
                positions[pivotIndex] = positions[scanIndex];
                flags[pivotIndex] = flags[scanIndex];
                pivotIndex++;
                keys[scanIndex] = keys[pivotIndex];
                positions[scanIndex] = positions[pivotIndex];
                flags[scanIndex] = flags[pivotIndex];
            }
        }
        keys[pivotIndex] = pk;
        positions[pivotIndex] = pp;
        flags[pivotIndex] = pf;
        quickSort(lo, pivotIndex - 1, 1146391659);
        quickSort(pivotIndex + 1, hi, 2130077334);
    }

    // Flags the taps in use, rebuilds their positions and renders the segments into target.
    void resampleWide(float[] target, int samples) {
        // Same steps as resampleSimple; positions[0] is never rewritten, so the first scaled
        // position comes straight from the caller's data.
        int tapCount = this.source.xList.length;
        int lastTap = VorbisFloor.RANGES[this.source.multiplier - 1];
        this.flags[1] = this.flags[0] = true;
        for (int tapIndex = 2; tapIndex < tapCount; tapIndex++) {
            int leftIdx = this.source.lowNeighbor(this.keys, tapIndex);
            int rightIdx = this.source.highNeighbor(this.keys, tapIndex);
            int midPos = this.source.renderPoint(this.keys[leftIdx], positions[leftIdx], this.keys[rightIdx], positions[rightIdx], this.keys[tapIndex]);
            int tapPos = positions[tapIndex];
            int leftSpan = lastTap - midPos;
            int minSpan = leftSpan < midPos ? leftSpan : midPos;
            int unityThreshold = minSpan << 1;
            if (tapPos != 0) {
                this.flags[rightIdx] = this.flags[leftIdx] = true;
                this.flags[tapIndex] = true;
                if (tapPos >= unityThreshold)
                    positions[tapIndex] = leftSpan > midPos
                        ? tapPos - midPos + midPos
                        : midPos - tapPos + leftSpan - 1;
                else if ((tapPos & 1) != 0) positions[tapIndex] = midPos - (tapPos + 1) / 2;
                else positions[tapIndex] = tapPos / 2 + midPos;
            } else {
                this.flags[tapIndex] = false;
                positions[tapIndex] = midPos;
            }
        }
        quickSort(0, tapCount - 1, 581586666);
        int currentTap = 0;
        int currentPos = positions[0] * this.source.multiplier;
        for (int scanIndex = 1; scanIndex < tapCount; scanIndex++) {
            if (this.flags[scanIndex]) {
                int nextTap = this.keys[scanIndex];
                int nextPos = positions[scanIndex] * this.source.multiplier;
                this.source.renderLine(currentTap, currentPos, nextTap, nextPos, target, samples);
                if (nextTap >= samples) return;
                currentTap = nextTap;
                currentPos = nextPos;
            }
        }
        float trailFill = VorbisFloor.INVERSE_DB[currentPos];
        for (int fillIndex = currentTap; fillIndex < samples; fillIndex++) target[fillIndex] *= trailFill;
    }

    // Sorts keys[lo..hi] ascending, carrying positions and flags along.
    void quickSortSlice(int lo, int hi) {
        // One partition level like quickSortSegment, with the recursion handed to quickSort.
        if (lo >= hi) return;
        int pivotIndex = lo;
        int pk = keys[pivotIndex];
        int pp = positions[pivotIndex];
        boolean pf = flags[pivotIndex];
        for (int scanIndex = lo + 1; scanIndex <= hi; scanIndex++) {
            int kv = keys[scanIndex];
            if (kv < pk) {
                keys[pivotIndex] = kv;
                positions[pivotIndex] = positions[scanIndex];
                flags[pivotIndex] = flags[scanIndex];
                pivotIndex++;
                keys[scanIndex] = keys[pivotIndex];
                positions[scanIndex] = positions[pivotIndex];
                flags[scanIndex] = flags[pivotIndex];
            }
        }
        keys[pivotIndex] = pk;
        positions[pivotIndex] = pp;
        flags[pivotIndex] = pf;
        quickSort(lo, pivotIndex - 1, 351789660);
        quickSort(pivotIndex + 1, hi, 1039396412);
    }

    /**
     * Stores the arrays without copying, so the caller sees the rewriting and sorting that the
     * resample methods do in place.
     */
    ResampleFilter(VorbisFloor source, boolean reversed, int[] keys, int[] positions, boolean[] flags) {
        this.source = source;
        this.reversed = reversed;
        this.positions = positions;
        this.keys = keys;
        this.flags = flags;
    }

    /**
     * Returns the same field as isReversed, inside the same wrap-and-rethrow pattern as
     * resampleFull.
     */
    boolean checkReversed(int mode) {
        try {
            return reversed;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "ci.ah(" + ')');
        }
    }

    /**
     * Overwrites ChatState.lineOne, lineTwo and lineThree with the three strings in order, null
     * included.
     */
    static void setSessionTokens(String token1, String token2, String token3, int version) {
        try {
            ChatState.lineOne = token1;
            ChatState.lineTwo = token2;
            ChatState.lineThree = token3;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "ci.av(" + ')');
        }
    }
}
