/*
 * Mixes a list of child PCM streams into a shared int buffer while scheduling delayed streams that
 * fall due at given sample offsets. Each render or skip call splits the requested length at the
 * next event time. Child streams run up to that point, all pending delays are rebased by the
 * samples consumed, and computeDelay is called on the head delayed stream to either re-sort it
 * into the delayed queue or remove it. The add and release methods change the child list under the
 * same monitor as the render and skip methods, so the list does not change partway through a pass.
 */
package unnamed;

import net.runelite.rs.api.RSPcmStream;
import net.runelite.rs.api.RSPcmStreamMixer;

public class SoundStreamMixer extends PcmStream implements RSPcmStreamMixer {

    /**
     * Child streams are rendered or skipped in list order on each pass; every add method appends
     * at the tail.
     */
    LinkedQueue streams = new LinkedQueue();
    /**
     * Pending DelayedStream nodes kept in ascending delay order, so the head is the next one due;
     * delays count from the last rebase.
     */
    LinkedQueue delayedStreams = new LinkedQueue();
    /**
     * Samples consumed since the delays were last rebased by advanceDelays.
     */
    int elapsed = 0;
    /**
     * Delay of the head delayed stream relative to the last rebase, or -1 when none are pending; a
     * negative value makes the loops skip all scheduling.
     */
    int nextEventTime = -1;

    /**
     * Renders length samples of all child streams into samples starting at offset, stopping at
     * each event time to reschedule the head delayed stream. Example: with elapsed 100,
     * nextEventTime 300 and length 512, 200 samples are mixed, offset rises by 200, length drops
     * to 312, every delay falls by 300, and the loop continues with the remaining 312.
     */
    @Override
    public final synchronized void mixSamples(int[] samples, int offset, int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                int chunk;
                // The whole request ends before the next event, so only elapsed moves forward and
                // the buffer is mixed in one call below.
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    // Mixing stops exactly at the event so that the rescheduled stream takes
                    // effect on the right sample.
                    chunk = this.nextEventTime - this.elapsed;
                    this.mixActive(samples, offset, chunk);
                    offset += chunk;
                    length -= chunk;
                    this.elapsed += chunk;
                    // Rebasing sets elapsed and the head's delay to 0, so the delay returned by
                    // computeDelay counts from this sample.
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    // computeDelay runs with both the mixer and the delayed stream locked. A
                    // negative result removes the stream; otherwise the new delay is stored and
                    // the node is re-sorted starting from its successor.
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    // An event that lands exactly at the end of the request leaves length 0, so
                    // the method returns without an empty mix call.
                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.mixActive(samples, offset, length);
            return;
        }
    }

    /**
     * Walks forward from start past every node whose delay is less than or equal to the new one,
     * then inserts before the first larger one, so streams with equal delays keep their arrival
     * order. nextEventTime is then read from the head, which requires the queue to be non-empty
     * once the node is in it.
     */
    void insertSortedDelayed(LinkedNode2 start, DelayedStream stream) {
        LinkedNode2 current;
        for(current = start; current != this.delayedStreams.sentinel && ((DelayedStream)current).delay <= stream.delay; current = current.next) {
            ;
        }

        LinkedQueue.insertBefore(stream, current);
        this.nextEventTime = ((DelayedStream)this.delayedStreams.sentinel.next).delay;
    }

    /**
     * Unlinks the stream under the mixer's monitor, so the removal cannot land between two steps
     * of a mix or skip pass.
     */
    public final synchronized void discardStream(PcmStream stream) {
        stream.unlinkSelf();
    }

    /**
     * Appends to the tail of streams, so this stream is rendered after every stream added earlier.
     */
    public final synchronized void addStream(PcmStream stream) {
        this.streams.addLast(stream);
    }

    /**
     * Same ordered insertion as insertSortedDelayed; the render and skip loops use this one to
     * re-sort a rescheduled head node.
     */
    void insertSortedByTime(LinkedNode2 start, DelayedStream stream) {
        LinkedNode2 current;
        for(current = start; current != this.delayedStreams.sentinel && ((DelayedStream)current).delay <= stream.delay; current = current.next) {
            ;
        }

        LinkedQueue.insertBefore(stream, current);
        this.nextEventTime = ((DelayedStream)this.delayedStreams.sentinel.next).delay;
    }

    /**
     * Unlinks the stream and calls clear on it, then reloads nextEventTime from the new head, or
     * sets it to -1 when the queue is empty so the loops stop checking for events.
     */
    void finishDelayed(DelayedStream stream) {
        stream.unlinkSelf();
        stream.clear();
        LinkedNode2 first = this.delayedStreams.sentinel.next;
        if(first == this.delayedStreams.sentinel) {
            this.nextEventTime = -1;
        } else {
            this.nextEventTime = ((DelayedStream)first).delay;
        }

    }

    /**
     * Subtracts elapsed from every pending delay and from nextEventTime, then zeroes elapsed, so
     * all times become relative to the current sample. Example: delays 300 and 500 with elapsed
     * 300 become 0 and 200. Nothing changes when elapsed is 0.
     */
    void advanceDelays() {
        if(this.elapsed > 0) {
            for(DelayedStream stream = (DelayedStream)this.delayedStreams.first(); stream != null; stream = (DelayedStream)this.delayedStreams.next()) {
                stream.delay -= this.elapsed;
            }

            this.nextEventTime -= this.elapsed;
            this.elapsed = 0;
        }

    }

    @Override
    protected PcmStream getPrevious2() {
        return (PcmStream)this.streams.next();
    }

    /**
     * The mixer holds no position of its own and reports 0 here; its output comes only from its
     * child streams.
     */
    @Override
    protected int getPosition() {
        return 0;
    }

    @Override
    protected PcmStream getCopy() {
        return (PcmStream)this.streams.first();
    }

    /**
     * Calls renderOrSkip on each child in list order with the same buffer window.
     */
    void mixActive(int[] samples, int offset, int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.renderOrSkip(samples, offset, length);
        }

    }

    /**
     * Advances all children by length samples without writing a buffer. It stops at each event
     * time exactly as mixSamples does, so delayed streams are rescheduled at the same samples
     * whether output is rendered or skipped.
     */
    @Override
    public final synchronized void skipSamples(int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    // Skips only up to the event, then rebases and reschedules the head before
                    // skipping the rest.
                    int chunk = this.nextEventTime - this.elapsed;
                    this.skipActive(chunk);
                    length -= chunk;
                    this.elapsed += chunk;
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    // A remaining length of 0 returns without a further skipActive call.
                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.skipActive(length);
            return;
        }
    }

    /**
     * Forwards the same skip length to each child in list order.
     */
    void skipActive(int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.skipSamples(length);
        }

    }

    /**
     * Appends at the tail, as addStream does.
     */
    public final synchronized void addStreamFront(PcmStream stream) {
        this.streams.addLast(stream);
    }

    /**
     * Appends at the tail, as addStream does.
     */
    public final synchronized void addStreamBack(PcmStream stream) {
        this.streams.addLast(stream);
    }

    /**
     * Appends at the tail, as addStream does.
     */
    public final synchronized void addStreamMiddle(PcmStream stream) {
        this.streams.addLast(stream);
    }

    /**
     * Unlinks the stream under the mixer's monitor, as discardStream does.
     */
    public final synchronized void releaseStream(PcmStream stream) {
        stream.unlinkSelf();
    }

    public final synchronized void releaseStreamAlt(PcmStream stream) {
        stream.unlinkSelf();
    }

    /**
     * Reports 0, like the other size and position accessors of the mixer.
     */
    @Override
    protected int getRemaining() {
        return 0;
    }

    /**
     * Same rebase as advanceDelays: subtracts elapsed from every delay and from nextEventTime,
     * then zeroes elapsed.
     */
    void rebaseDelays() {
        if(this.elapsed > 0) {
            for(DelayedStream stream = (DelayedStream)this.delayedStreams.first(); stream != null; stream = (DelayedStream)this.delayedStreams.next()) {
                stream.delay -= this.elapsed;
            }

            this.nextEventTime -= this.elapsed;
            this.elapsed = 0;
        }

    }

    void rebaseDelaysAlt() {
        if(this.elapsed > 0) {
            for(DelayedStream stream = (DelayedStream)this.delayedStreams.first(); stream != null; stream = (DelayedStream)this.delayedStreams.next()) {
                stream.delay -= this.elapsed;
            }

            this.nextEventTime -= this.elapsed;
            this.elapsed = 0;
        }

    }

    void mixAllActive(int[] samples, int offset, int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.renderOrSkip(samples, offset, length);
        }

    }

    @Override
    protected int getOffset() {
        return 0;
    }

    /**
     * Same removal and nextEventTime reload as finishDelayed.
     */
    void completeDelayed(DelayedStream stream) {
        stream.unlinkSelf();
        stream.clear();
        LinkedNode2 first = this.delayedStreams.sentinel.next;
        if(first == this.delayedStreams.sentinel) {
            this.nextEventTime = -1;
        } else {
            this.nextEventTime = ((DelayedStream)first).delay;
        }

    }

    void completeDelayedAlt(DelayedStream stream) {
        stream.unlinkSelf();
        stream.clear();
        LinkedNode2 first = this.delayedStreams.sentinel.next;
        if(first == this.delayedStreams.sentinel) {
            this.nextEventTime = -1;
        } else {
            this.nextEventTime = ((DelayedStream)first).delay;
        }

    }

    /**
     * getChild starts a walk over the child streams and getSibling continues it one child per
     * call; as in the loops here, the walk ends on null.
     */
    @Override
    protected PcmStream getChild() {
        return (PcmStream)this.streams.first();
    }

    @Override
    protected PcmStream getSibling() {
        return (PcmStream)this.streams.next();
    }

    /**
     * Same child walk as skipActive.
     */
    void skipAllActive(int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.skipSamples(length);
        }

    }

    /**
     * Same sorted insertion as insertSortedDelayed.
     */
    void insertDelayedOrdered(LinkedNode2 start, DelayedStream stream) {
        LinkedNode2 current;
        for(current = start; current != this.delayedStreams.sentinel && ((DelayedStream)current).delay <= stream.delay; current = current.next) {
            ;
        }

        LinkedQueue.insertBefore(stream, current);
        this.nextEventTime = ((DelayedStream)this.delayedStreams.sentinel.next).delay;
    }

    @Override
    protected PcmStream getFirst() {
        return (PcmStream)this.streams.next();
    }

    void skipAllActiveAlt(int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.skipSamples(length);
        }

    }

    public final synchronized void releaseStreamLate(PcmStream stream) {
        stream.unlinkSelf();
    }

    /**
     * Same event-splitting render loop as mixSamples.
     */
    @Override
    public final synchronized void mixSamplesInto(int[] samples, int offset, int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    int chunk = this.nextEventTime - this.elapsed;
                    this.mixActive(samples, offset, chunk);
                    offset += chunk;
                    length -= chunk;
                    this.elapsed += chunk;
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.mixActive(samples, offset, length);
            return;
        }
    }

    /**
     * Same event-splitting render loop as mixSamples.
     */
    @Override
    public final synchronized void mixSamplesAdd(int[] samples, int offset, int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                int chunk;
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    chunk = this.nextEventTime - this.elapsed;
                    this.mixActive(samples, offset, chunk);
                    offset += chunk;
                    length -= chunk;
                    this.elapsed += chunk;
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.mixActive(samples, offset, length);
            return;
        }
    }

    /**
     * Same child walk as mixActive.
     */
    void mixAllStreams(int[] samples, int offset, int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.renderOrSkip(samples, offset, length);
        }

    }

    void skipAllStreams(int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.skipSamples(length);
        }

    }

    void mixAllStreamsAlt(int[] samples, int offset, int length) {
        for(PcmStream stream = (PcmStream)this.streams.first(); stream != null; stream = (PcmStream)this.streams.next()) {
            stream.renderOrSkip(samples, offset, length);
        }

    }

    /**
     * Treats its argument as a sample count and advances with the same event splitting as
     * skipSamples, writing no buffer.
     */
    @Override
    public final synchronized void setPosition(int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    int chunk = this.nextEventTime - this.elapsed;
                    this.skipActive(chunk);
                    length -= chunk;
                    this.elapsed += chunk;
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.skipActive(length);
            return;
        }
    }

    /**
     * Treats its argument as a sample count and advances with the same event splitting as
     * skipSamples.
     */
    @Override
    public final synchronized void setGain(int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    int chunk = this.nextEventTime - this.elapsed;
                    this.skipActive(chunk);
                    length -= chunk;
                    this.elapsed += chunk;
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.skipActive(length);
            return;
        }
    }

    /**
     * Treats its argument as a sample count and advances with the same event splitting as
     * skipSamples.
     */
    @Override
    public final synchronized void setPan(int length) {
        while(true) {
            if(this.nextEventTime >= 0) {
                if(this.elapsed + length < this.nextEventTime) {
                    this.elapsed += length;
                } else {
                    int chunk = this.nextEventTime - this.elapsed;
                    this.skipActive(chunk);
                    length -= chunk;
                    this.elapsed += chunk;
                    this.advanceDelays();
                    DelayedStream delayed = (DelayedStream)this.delayedStreams.first();
                    synchronized(delayed) {
                        int delay = delayed.computeDelay(this);
                        if(delay < 0) {
                            delayed.delay = 0;
                            this.finishDelayed(delayed);
                        } else {
                            delayed.delay = delay;
                            this.insertSortedByTime(delayed.next, delayed);
                        }
                    }

                    if(length != 0) {
                        continue;
                    }

                    return;
                }
            }

            this.skipActive(length);
            return;
        }
    }

    /**
     * Same rebase as advanceDelays.
     */
    void rebaseAllDelays() {
        if(this.elapsed > 0) {
            for(DelayedStream stream = (DelayedStream)this.delayedStreams.first(); stream != null; stream = (DelayedStream)this.delayedStreams.next()) {
                stream.delay -= this.elapsed;
            }

            this.nextEventTime -= this.elapsed;
            this.elapsed = 0;
        }

    }

    @Override
    protected int getLength() {
        return 0;
    }

    @Override
    protected int getSampleRate() {
        return 0;
    }

    /**
     * Adapts the interface method by casting to PcmStream and appending with addStream; an
     * RSPcmStream that is not a PcmStream causes a ClassCastException.
     */
    @Override
    public void addSubStream(RSPcmStream stream) {
        this.addStream((PcmStream)stream);
    }
}
