/*
 * Generates a piecewise-linear envelope one sample at a time. segmentLevels holds each
 * breakpoint's position as a fraction of 65536 of the total sample count, and segmentValues holds
 * the value reached at that breakpoint. The read methods fill duration, endLevel, startLevel and
 * the breakpoint arrays from a Buffer in that stream order. The reset methods zero the stepping
 * counters, and the nextSample methods then walk the breakpoints using fixed point with 15
 * fractional bits. Call a reset method before each new pass, because stepping resumes from
 * whatever samplesElapsed, segmentIndex and segmentEnd already hold.
 */
package unnamed;

import net.runelite.rs.api.RSSoundEnvelope;

public class SoundEnvelope implements RSSoundEnvelope {

    int startLevel;
    int[] segmentLevels;
    /**
     * Samples produced since the last reset; compared with segmentEnd to decide when to enter the
     * next segment.
     */
    int samplesElapsed;
    int endLevel;
    int[] segmentValues;
    /**
     * Starts at 2 to match the two default breakpoints set in the constructor; the read methods
     * replace it with the count read from the stream.
     */
    int segmentCount = 2;
    /**
     * Sample index where the current segment ends, derived from segmentLevels and the sampleCount
     * passed to the stepping methods.
     */
    int segmentEnd;
    int segmentIndex;
    int slope;
    /**
     * Current output in fixed point with 15 fractional bits; slope is added to it once per sample.
     */
    int currentLevel;
    int duration;

    /**
     * The default envelope is one ramp: breakpoint 0 at position 0 with value 0, and breakpoint 1
     * at position 65535 with value 65535. Without read data, the output rises from 0 to 65535 over
     * the sample count.
     */
    SoundEnvelope() {
        this.segmentLevels = new int[2];
        this.segmentValues = new int[2];
        this.segmentLevels[0] = 0;
        this.segmentLevels[1] = '\uffff';
        this.segmentValues[0] = 0;
        this.segmentValues[1] = '\uffff';
    }

    /**
     * Returns the envelope value for the next sample, with breakpoint positions scaled to
     * sampleCount; the value returned is the one from before this call's slope step.
     */
    final int nextSample(int sampleCount) {
        // On entering a new segment, currentLevel snaps to the breakpoint just passed and the next
        // end point and slope are computed. With the default ramp and sampleCount 100, the first
        // call sets currentLevel 0, segmentEnd 65535/65536*100 truncated to 99 and slope
        // (65535<<15)/99 = 21691423, then returns 0.
        if(this.samplesElapsed >= this.segmentEnd) {
            this.currentLevel = this.segmentValues[this.segmentIndex++] << 15;
            // Past the last breakpoint the index is clamped, so each later call snaps currentLevel
            // back to the last value and the output holds there.
            if(this.segmentIndex >= this.segmentCount) {
                this.segmentIndex = this.segmentCount - 1;
            }

            this.segmentEnd = (int)((double)this.segmentLevels[this.segmentIndex] / 6.5536E4D * (double)sampleCount);
            // Slope is only recomputed while the segment has samples left, which keeps the divisor
            // positive; a zero-length segment keeps the previous slope.
            if(this.segmentEnd > this.samplesElapsed) {
                this.slope = ((this.segmentValues[this.segmentIndex] << 15) - this.currentLevel) / (this.segmentEnd - this.samplesElapsed);
            }
        }

        this.currentLevel += this.slope;
        ++this.samplesElapsed;
        // Subtracting slope recovers the level from before this step, and the shift drops the 15
        // fractional bits.
        return this.currentLevel - this.slope >> 15;
    }

    /**
     * Same stepping as nextSample on the same counters, so any mix of stepping calls advances one
     * shared position.
     */
    final int nextSampleAlt(int sampleCount) {
        if(this.samplesElapsed >= this.segmentEnd) {
            this.currentLevel = this.segmentValues[this.segmentIndex++] << 15;
            if(this.segmentIndex >= this.segmentCount) {
                this.segmentIndex = this.segmentCount - 1;
            }

            this.segmentEnd = (int)((double)this.segmentLevels[this.segmentIndex] / 6.5536E4D * (double)sampleCount);
            if(this.segmentEnd > this.samplesElapsed) {
                this.slope = ((this.segmentValues[this.segmentIndex] << 15) - this.currentLevel) / (this.segmentEnd - this.samplesElapsed);
            }
        }

        this.currentLevel += this.slope;
        ++this.samplesElapsed;
        return this.currentLevel - this.slope >> 15;
    }

    /**
     * Clears only the stepping state; duration, the levels and the breakpoint arrays are kept, so
     * the same envelope can be replayed.
     */
    final void reset() {
        this.segmentEnd = 0;
        this.segmentIndex = 0;
        this.slope = 0;
        this.currentLevel = 0;
        this.samplesElapsed = 0;
    }

    /**
     * Same counter reset as reset.
     */
    final void resetAlt() {
        this.segmentEnd = 0;
        this.segmentIndex = 0;
        this.slope = 0;
        this.currentLevel = 0;
        this.samplesElapsed = 0;
    }

    /**
     * Reads duration as a variable-length int, then endLevel before startLevel as shorts, then the
     * breakpoints; this order must match the stream layout.
     */
    final void readEnvelopeA(Buffer buffer) {
        duration = buffer.readVarInt(-1555678472);
        endLevel = buffer.readShort((short) 2322);
        startLevel = buffer.readShort((short) -8445);
        readSegmentsBase(buffer);
    }

    /**
     * Same layout as readEnvelopeA.
     */
    final void readEnvelopeB(Buffer buffer) {
        duration = buffer.readVarInt(-145255162);
        endLevel = buffer.readShort((short) 18662);
        startLevel = buffer.readShort((short) 12622);
        readSegmentsBase(buffer);
    }

    /**
     * Same layout as readEnvelopeA.
     */
    final void readEnvelopeC(Buffer buffer) {
        duration = buffer.readVarInt(-1798975732);
        endLevel = buffer.readShort((short) -170);
        startLevel = buffer.readShort((short) -3876);
        readSegmentsBase(buffer);
    }

    /**
     * Replaces both arrays with new ones sized by the count read, then reads each breakpoint as a
     * position byte followed by a value byte.
     */
    final void readSegments(Buffer buffer) {
        segmentCount = buffer.readVarInt(290925277);
        segmentLevels = new int[segmentCount];
        segmentValues = new int[segmentCount];

        for (int index = 0; index < segmentCount; ++index) {
            segmentLevels[index] = buffer.readByte((byte) -41);
            segmentValues[index] = buffer.readByte((byte) -50);
        }
    }

    /**
     * Same layout as readEnvelopeA.
     */
    final void readEnvelopeD(Buffer buffer) {
        duration = buffer.readVarInt(-1555628261);
        endLevel = buffer.readShort((short) 8530);
        startLevel = buffer.readShort((short) 10994);
        readSegmentsBase(buffer);
    }

    /**
     * Same byte layout as readSegments.
     */
    final void readSegmentsAlt(Buffer buffer) {
        segmentCount = buffer.readVarInt(-388469157);
        segmentLevels = new int[segmentCount];
        segmentValues = new int[segmentCount];

        for (int index = 0; index < segmentCount; ++index) {
            segmentLevels[index] = buffer.readByte((byte) -20);
            segmentValues[index] = buffer.readByte((byte) -41);
        }
    }

    /**
     * Same counter reset as reset.
     */
    final void resetCounters() {
        segmentEnd = 0;
        segmentIndex = 0;
        slope = 0;
        currentLevel = 0;
        samplesElapsed = 0;
    }

    /**
     * Used by each readEnvelope method. Position and value bytes alternate, so swapping the two
     * reads would mix up timing and values.
     */
    final void readSegmentsBase(Buffer buffer) {
        segmentCount = buffer.readVarInt(-1026283024);
        segmentLevels = new int[segmentCount];
        segmentValues = new int[segmentCount];

        for (int index = 0; index < segmentCount; ++index) {
            segmentLevels[index] = buffer.readByte((byte) 109);
            segmentValues[index] = buffer.readByte((byte) -39);
        }
    }

    /**
     * Same counter reset as reset.
     */
    final void resetState() {
        segmentEnd = 0;
        segmentIndex = 0;
        slope = 0;
        currentLevel = 0;
        samplesElapsed = 0;
    }

    /**
     * Same stepping as nextSample on the shared counters.
     */
    final int nextSampleScaled(int sampleCount) {
        if(this.samplesElapsed >= this.segmentEnd) {
            this.currentLevel = this.segmentValues[this.segmentIndex++] << 15;
            if(this.segmentIndex >= this.segmentCount) {
                this.segmentIndex = this.segmentCount - 1;
            }

            this.segmentEnd = (int)((double)this.segmentLevels[this.segmentIndex] / 6.5536E4D * (double)sampleCount);
            if(this.segmentEnd > this.samplesElapsed) {
                this.slope = ((this.segmentValues[this.segmentIndex] << 15) - this.currentLevel) / (this.segmentEnd - this.samplesElapsed);
            }
        }

        this.currentLevel += this.slope;
        ++this.samplesElapsed;
        return this.currentLevel - this.slope >> 15;
    }

    /**
     * Same stepping as nextSample on the shared counters.
     */
    final int nextSampleLinear(int sampleCount) {
        if(this.samplesElapsed >= this.segmentEnd) {
            this.currentLevel = this.segmentValues[this.segmentIndex++] << 15;
            if(this.segmentIndex >= this.segmentCount) {
                this.segmentIndex = this.segmentCount - 1;
            }

            this.segmentEnd = (int)((double)this.segmentLevels[this.segmentIndex] / 6.5536E4D * (double)sampleCount);
            if(this.segmentEnd > this.samplesElapsed) {
                this.slope = ((this.segmentValues[this.segmentIndex] << 15) - this.currentLevel) / (this.segmentEnd - this.samplesElapsed);
            }
        }

        this.currentLevel += this.slope;
        ++this.samplesElapsed;
        return this.currentLevel - this.slope >> 15;
    }

    /**
     * Same byte layout as readSegmentsBase.
     */
    final void readSegmentsLast(Buffer buffer) {
        segmentCount = buffer.readVarInt(-1579433627);
        segmentLevels = new int[segmentCount];
        segmentValues = new int[segmentCount];

        for (int index = 0; index < segmentCount; ++index) {
            segmentLevels[index] = buffer.readByte((byte) 77);
            segmentValues[index] = buffer.readByte((byte) -10);
        }

    }
}
