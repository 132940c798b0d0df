/*
 * Mixes a tree of PcmStream objects into an int sample buffer and paces that mixing against
 * wall-clock time. The pump methods (pumpSamples, pumpSamplesFixed, copy$run) run under the object
 * lock. Each one checks a back-off deadline, compares the fill position with what it last
 * recorded, grows bufferSize when needed, and then calls mixSamples in 256-sample blocks until the
 * target fill is reached. mixSamples sometimes reschedules the stream tree through eight priority
 * buckets kept in bucketHeads and bucketTails, then mixes the root stream into the buffer. It also
 * stamps sampleTime, which the pump's catch-up loop compares against. The close, shutdown, dispose
 * and release methods detach this player from the static mixer's two track slots and stop
 * StringOp.scheduler once both slots are empty. The hook methods (onSeek, onUpdate, onFill,
 * onBlock and others) have empty bodies here, so they do nothing unless a subclass overrides them.
 */
package unnamed;

import java.awt.Font;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSPcmPlayer;

/**
 * All mutable per-player state is only written from the synchronized entry points or from
 * mixSamples, which the synchronized pump methods call.
 */
public class PcmPlayer implements RSPcmPlayer {
        public int bufferSize;
        /**
         * Set by the constructor, by any buffer reset and by the mark methods; while it is set,
         * the next two-second check only clears it and does not retune pendingSamples or back off.
         */
        boolean dirty;
        /**
         * Extra fill, beyond bufferedBlocks, that the pump aims to keep ahead of the device; it is
         * recomputed at each two-second check.
         */
        int pendingSamples;
        /**
         * Position recorded at the end of the previous pump, used to measure how far the position
         * fell since then.
         */
        int lastPosition;
        /**
         * Deadline of the next two-second drift check; the pump compares it against
         * Clock2.monotonicNow().
         */
        long nextCheck;
        /**
         * Nonzero while a back-off is pending; the pump methods return early until the clock
         * passes it.
         */
        long retryAt;
        /**
         * Largest drop from lastPosition to the current position seen in the current check window;
         * it is reset to zero at each check.
         */
        int maxDrift;
        /**
         * maxDrift from the previous window; the smaller of the two becomes the new
         * pendingSamples.
         */
        int carryover;
        static final int blockShift = 4;
        static final int maxLevel = 16;
        public int bufferedBlocks;
        public int[] buffer;
        PcmStream stream;
        /**
         * Countdown that gates rescheduling in mixSamples; the bucket pass runs only when it has
         * fallen to zero or below, and it is clamped back to zero when negative.
         */
        int remaining;
        /**
         * Eight singly linked lists threaded through next2, with tails kept for
         * constant-time append. A bucket's head and tail are null together when it is empty.
         */
        PcmStream[] bucketHeads;
        PcmStream[] bucketTails;
        /**
         * Threshold for the running total of getSampleRate() results in one bucket pass; reaching
         * it ends the pass early.
         */
        int flushLimit;
        public static SoundSystemThread mixer;

        static Font font;

        /**
         * When true, mixSamples clears twice as many ints as the requested sample count.
         */
        static public boolean stereo;
        /**
         * Clock reading of the last mix; the catch-up loop in the pump methods consumes samples
         * while the clock runs ahead of it.
         */
        long sampleTime;


        static int[] intTable;
        static ArchiveCache worker;
	     
		/**
		 * Starts with dirty set, so the first two-second check is skipped. Allocates eight buckets
		 * to match the position >> 5 slot range used by enqueueStream.
		 */
		public PcmPlayer() {
        this.bufferSize = 0;
        this.retryAt = 0L;
        this.maxDrift = 0;
        this.carryover = 0;
        this.lastPosition = 0;
        this.nextCheck = 0L;
        this.dirty = true;
        this.flushLimit = 88410272;
        this.sampleTime = Clock2.monotonicNow() * 3520982118792886519L;
        this.remaining = 0;
        this.bucketHeads = new PcmStream[8];
        this.bucketTails = new PcmStream[8];
		}
			/**
			 * Returns 1 on both paths. When the widget type matches, it takes the string from
			 * IntStack.stringStack and writes widget.indexOfString(text) into the int slot chosen
			 * by the adjusted stack size. Otherwise it still adjusts both counters, dropping the
			 * string, and writes -1, provided check is 113.
			 */
			static int runStringOp(Widget2 widget, byte check) {
					try {
							if (11 == 569638281 * widget.type) {
									String text = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
									IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.indexOfString(text, -1949298531);
									return 1;
							} else {
									if (check != 113) {
											throw new IllegalStateException();
									} else {
											IconBounds.lastTick -= 739287375;
											IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1;
											return 1;
									}
							}
					} catch (RuntimeException e) {
							// Rethrows any runtime failure through Cp1252Codec.wrapException with
							// a fixed tag string; most methods here use the same pattern.
							throw Cp1252Codec.wrapException(e, "by.au(" + ')');
					}
			}
	   
	   /**
	    * Computed from bufferSize alone in this class; the pump methods treat the result as the
	    * device's current fill position.
	    */
	   protected int getPosition(int check) throws Exception {
	      try {
	         return this.bufferSize * 150500267;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.af(" + ')');
	      }
	   }
	   
	   /**
	    * Skips all pumping when the client reports low-CPU mode; otherwise it runs copy$run with a
	    * check below 1, so none of its guard branches fire.
	    */
	   public final synchronized void tickIfNotLowCpu(byte check) {
	      if(!((RSClient) UrlRequest.clientInstance).isLowCpu()) {
	         this.copy$run((byte)-19);
	      }

	   }

/**
 * Mixes userMaxSamples samples into buffer, first clearing it. When the remaining countdown runs
 * out, it first re-prioritizes the whole stream tree through the bucket pass.
 */
final void mixSamples(int[] buffer, int userMaxSamples) {
    int count = userMaxSamples;
    if (stereo) {
        count = userMaxSamples << 1;
    }
    // Clearing first lets the streams add into the buffer rather than overwrite it.
    Drawer.clearRange(buffer, 0, count);
    this.remaining -= userMaxSamples * -1268168677;
    // The bucket pass needs a root stream, and it runs only when the countdown has reached zero or
    // below.
    if (null != this.stream && this.remaining * 951407123 <= 0) {
        // Refills the countdown from Polynomial.sharedIndex shifted right by 4, so the pass runs
        // once per that many samples rather than on every call.
        this.remaining += (Polynomial.sharedIndex * -1819265129 >> 4) * -1268168677;
        // Clears running and source volume throughout the tree, so the accounting below starts
        // from zero.
        resetStream(this.stream);
        // The root enters the bucket chosen by its own getMaxGain() value, e.g. a gain of 200
        // lands in bucket 6.
        this.enqueueStream(this.stream, this.stream.getMaxGain(), 1415944306);
        int limitedCount = 0;
        // Each of the eight low bits marks a bucket that still needs a visit; a bucket is
        // processed only while its bit is set.
        int slotMask = 255;
        // Counts down from 7. At 0 and above it visits that bucket with levelOffset 0. Below 0 it
        // revisits buckets timeSlot & 3 and +4 with a growing levelOffset: -1 gives bucket 3 at
        // offset 1, -4 gives bucket 0 at offset 1, and -5 gives bucket 3 at offset 2.
        int timeSlot = 7;
        slots:
        while (slotMask != 0) {
            int baseIter;
            int levelOffset;
            if (timeSlot < 0) {
                baseIter = timeSlot & 3;
                levelOffset = -(timeSlot >> 2);
            } else {
                baseIter = timeSlot;
                levelOffset = 0;
            }
            // The mask keeps every fourth bit of slotMask from baseIter upward, so with eight
            // buckets it checks bucket baseIter and baseIter + 4. The inner loop steps the bucket
            // by 4 and the offset by 1 for each.
            int levelMask = 286331153 & slotMask >>> baseIter;
            while (0 != levelMask) {
                if (0 != (levelMask & 1)) {
                    // The bit is cleared before the walk and set again only if a stream in this
                    // bucket is deferred, so the outer loop ends once every bucket drains.
                    slotMask &= ~(1 << baseIter);
                    PcmStream prev = null;
                    PcmStream iter = this.bucketHeads[baseIter];
                    while (null != iter) {
                        BaseSound sound = iter.source;
                        // A source whose accumulated volume already exceeds the current offset is
                        // skipped. It stays in the bucket for a later pass with a larger
                        // levelOffset, which always comes because timeSlot keeps falling.
                        if (null != sound && sound.volume > levelOffset) {
                            slotMask |= 1 << baseIter;
                            prev = iter;
                            iter = iter.next2;
                            continue;
                        }
                        // Marks the stream as scheduled in this pass and charges its
                        // getSampleRate() to the pass total and to its source's volume. Later
                        // siblings sharing that source are then more likely to be deferred.
                        iter.running = true;
                        int sampleCount = iter.getSampleRate();
                        limitedCount += sampleCount;
                        if (null != sound) {
                            sound.volume += sampleCount;
                        }
                        // Stops the whole pass, not just this bucket, once the running total
                        // reaches the limit. Streams not yet visited stay unmarked after
                        // resetStream.
                        if (limitedCount >= -477975923 * this.flushLimit) {
                            break slots;
                        }
                        PcmStream next = iter.getChild();
                        if (null != next) {
                            int position = iter.position;
                            for (; null != next; next = iter.getFirst()) {
                                // Each child is queued by the parent's position scaled by the
                                // child's gain over 256. For example, position 200 and gain 128
                                // give 100, which is bucket 3. The child is processed only if that
                                // bucket's bit is still set.
                                this.enqueueStream(next, position * next.getMaxGain() >> 8, 1180505730);
                            }
                        }
                        // Unlinks the processed stream. The tail moves back to prev only when the
                        // removed node was last, which keeps the head and tail of an emptied
                        // bucket null together.
                        PcmStream cached = iter.next2;
                        iter.next2 = null;
                        if (null == prev) {
                            this.bucketHeads[baseIter] = cached;
                        } else {
                            prev.next2 = cached;
                        }
                        if (null == cached) {
                            this.bucketTails[baseIter] = prev;
                        }
                        iter = cached;
                    }
                }
                levelMask >>>= 4;
                baseIter += 4;
                ++levelOffset;
            }
            --timeSlot;
        }
        // Clears every next2 link, including those left by the early break. Without this,
        // enqueueStream in the next call would append a stream that still drags stale successors
        // into its bucket.
        for (int i = 0; i < 8; ++i) {
            PcmStream next;
            for (PcmStream current = this.bucketHeads[i]; null != current; current = next) {
                next = current.next2;
                current.next2 = null;
            }
            this.bucketHeads[i] = this.bucketTails[i] = null;
        }
    }
    // The countdown can go negative when the pass is skipped, so it is clamped before the next
    // call subtracts again.
    if (951407123 * this.remaining < 0) {
        this.remaining = 0;
    }
    if (null != this.stream) {
        // The root stream mixes its own samples and those of anything it drives. Its running flag
        // may have been set or cleared by the pass above.
        this.stream.mixSamples(buffer, 0, userMaxSamples);
    }
    // Stamps the mix time. After a pump has mixed anything, its catch-up loop sees sampleTime
    // close to now and does not run.
    this.sampleTime = Clock2.monotonicNow() * 3520982118792886519L;
}
        /**
         * Marks the audio as modified and refills it, backing off for two seconds on failure
         */
	     public final synchronized void requestUpdate(int check) {
	        try {
	           this.dirty = true;

	           try {
	              this.onFill((short)-10789);
	           } catch (Exception e) {
	              // retryAt is read by every pump method, which returns immediately until the
	              // clock passes it and then calls onSeek with the current size before resuming.
	              this.onUpdate(2105032490);
	              this.retryAt = (Clock2.monotonicNow() + 2000L) * 617121995431529317L;
	           }

	        } catch (RuntimeException e) {
	           throw Cp1252Codec.wrapException(e, "by.ae(" + ')');
	        }
	     }
	   
	   /**
	    * Detaches only when check is 0. With a mixer present and a nonzero check, it returns
	    * before touching the tracks, the hooks or buffer. With no mixer, check is ignored.
	    */
	   public final synchronized void close(byte check) {
	      try {
	         if(mixer != null) {
	            if(check != 0) {
	               return;
	            }

	            boolean allClosed = true;

	            // Clears this player's slot in mixer.tracks, then notes whether either of the two
	            // slots is still held by another player.
	            for(int i = 0; i < 2; ++i) {
	               if(check != 0) {
	                  return;
	               }

	               if(mixer.tracks[i] == this) {
	                  if(check != 0) {
	                     return;
	                  }

	                  mixer.tracks[i] = null;
	               }

	               if(mixer.tracks[i] != null) {
	                  if(check != 0) {
	                     return;
	                  }

	                  allClosed = false;
	               }
	            }

	            // Only the last player to leave stops StringOp.scheduler and drops the static
	            // mixer, so a player sharing the mixer keeps it running.
	            if(allClosed) {
	               if(check != 0) {
	                  throw new IllegalStateException();
	               }

	               StringOp.scheduler.shutdownNow();
	               StringOp.scheduler = null;
	               mixer = null;
	            }
	         }

	         this.onUpdate(1983865513);
	         // Nulling buffer makes every pump method return at its first check, so the player
	         // stops mixing after this.
	         this.buffer = null;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.ak(" + ')');
	      }
	   }
	   
	   /**
	    * Advances playback by sampleCount without mixing: it lowers the countdown, clamps it at
	    * zero, and lets the root stream skip the same number of samples. A check of 2101771397 or
	    * more throws or returns early.
	    */
	   final void consume(int sampleCount, int check) {
	     
			  try {
           this.remaining -= sampleCount * -1268168677;
           if(this.remaining * 951407123 < 0) {
              if(check >= 2101771397) {
                 throw new IllegalStateException();
              }

              this.remaining = 0;
           }
			  	if( null != this.stream) {
						if(check >= 2101771397) {
							return;
						}
              this.stream.skipSamples(sampleCount);
           }
			  } catch (RuntimeException e) {
			  	throw Cp1252Codec.wrapException(e, "by.bp(" + ')');
			  }
	   }

	   protected int readBufferSize() throws Exception {
	      return this.bufferSize * -957983318;
	   }
	   
	   /**
	    * Appends at the tail, so streams in one bucket keep their enqueue order. The bucket is
	    * position >> 5, so positions 0..255 map to buckets 0..7 (200 goes to 6). The position must
	    * stay in 0..255, and entry must arrive with next2 null.
	    */
	   final void enqueueStream(PcmStream entry, int position, int check) {
	      try {
	         int slot = position >> 5;
	         PcmStream tail = this.bucketTails[slot];
	         if(null == tail) {
	            this.bucketHeads[slot] = entry;
	         } else {
	            tail.next2 = entry;
	         }

	         this.bucketTails[slot] = entry;
	         entry.position = position;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.bf(" + ')');
	      }
	   }
	   
	   /**
	    * onSample and the other bodiless hooks below do nothing here, so calls from the pump only
	    * take effect in a subclass.
	    */
	   public void onSample(int check) throws Exception {
	      try {
	         return;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.az(" + ')');
	      }
	   }

/**
 * Runs the same detach as close with check 0: it frees this slot, stops the scheduler when both
 * slots are empty, calls onUpdate and drops the buffer.
 */
public final synchronized void shutdown() {
    int i;
    if (mixer != null) {
        boolean allClosed = true;
        for (i = 0; i < 2; ++i) {
            if (mixer.tracks[i] == this) {
                mixer.tracks[i] = null;
            }
            if (mixer.tracks[i] != null) {
                allClosed = false;
            }
        }
        if (allClosed) {
            StringOp.scheduler.shutdownNow();
            StringOp.scheduler = null;
            mixer = null;
        }
    }
    this.onUpdate(47599065);
    this.buffer = null;
}
        /**
         * Mark the piece of audio as modified
         */
        public final void markDirty(int check) {
            try {
                this.dirty = true;
            } catch (RuntimeException e) {
					throw Cp1252Codec.wrapException(e, "by.ac(" + ')');
            }
        }
	   
	   protected void onBlock() throws Exception {
	      try {
	         return;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.at(" + ')');
	      }
	   }
	   
	   protected void onUpdate(int check) {
	      try {
	         return;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.an(" + ')');
	      }
	   }
	   
	   protected void onFill(short check) throws Exception {
	      try {
	         return;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.ao(" + ')');
	      }
	   }
	   
	   public void onStart() throws Exception {
	      
	   }
	   
	   protected void onStop() throws Exception {
	      
	   }
	   
	   public void onSamples(int check) throws Exception {
	      
	   }
	   
	   public void onPause(int check) throws Exception {
	     
	   }
	   
	   public void onSkip(int check) throws Exception {
	     
	   }
	   
	   protected int getOffset() throws Exception {
	      return this.bufferSize * 150500267;
	   }
	   
	   /**
	    * Synchronized like the pump methods, so the root cannot change partway through a pump's
	    * mixing loop.
	    */
	   public final synchronized void setStream(PcmStream stream, int check) {
	      try {
	         this.stream = stream;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.aq(" + ')');
	      }
	   }
	   
	   public void onSeek(int size, int check) throws Exception {
	      try {
	         return;
	      } catch (RuntimeException e) {
	         throw Cp1252Codec.wrapException(e, "by.ah(" + ')');
	      }
	   }
	   
	   protected int getPlayed() throws Exception {
	      return this.bufferSize * 150500267;
	   }
	   
	   /**
	    * Unsynchronized counterpart of markDirty.
	    */
	   public final void markStale() {
	      this.dirty = true;
	   }
	   
	   protected void onReset() {
	     
	   }
    /**
     * Same scheduling and mixing as mixSamples, with the same multipliers.
     */
    final void mixBuffer(int[] buffer, int userMaxSamples) {
        int count = userMaxSamples;
        if (stereo) {
            count = userMaxSamples << 1;
        }
        Drawer.clearRange(buffer, 0, count);
        this.remaining -= userMaxSamples * -1268168677;
        if (null != this.stream && this.remaining * 951407123 <= 0) {
            this.remaining += (Polynomial.sharedIndex * -1819265129 >> 4) * -1268168677;
            resetStream(this.stream);
            this.enqueueStream(this.stream, this.stream.getMaxGain(), 100430941);
            int limitedCount = 0;
            int slotMask = 255;
            int timeSlot = 7;
            slots:
            while (slotMask != 0) {
                int baseIter;
                int levelOffset;
                if (timeSlot < 0) {
                    baseIter = timeSlot & 3;
                    levelOffset = -(timeSlot >> 2);
                } else {
                    baseIter = timeSlot;
                    levelOffset = 0;
                }
                int levelMask = 286331153 & slotMask >>> baseIter;
                while (0 != levelMask) {
                    if (0 != (levelMask & 1)) {
                        slotMask &= ~(1 << baseIter);
                        PcmStream prev = null;
                        PcmStream iter = this.bucketHeads[baseIter];
                        while (null != iter) {
                            BaseSound sound = iter.source;
                            if (null != sound && sound.volume > levelOffset) {
                                slotMask |= 1 << baseIter;
                                prev = iter;
                                iter = iter.next2;
                                continue;
                            }
                            iter.running = true;
                            int sampleCount = iter.getSampleRate();
                            limitedCount += sampleCount;
                            if (null != sound) {
                                sound.volume += sampleCount;
                            }
                            if (limitedCount >= -477975923 * this.flushLimit) {
                                break slots;
                            }
                            PcmStream next = iter.getChild();
                            if (null != next) {
                                int position = iter.position;
                                for (; null != next; next = iter.getFirst()) {
                                    this.enqueueStream(next, position * next.getMaxGain() >> 8, -2033416188);
                                }
                            }
                            PcmStream cached = iter.next2;
                            iter.next2 = null;
                            if (null == prev) {
                                this.bucketHeads[baseIter] = cached;
                            } else {
                                prev.next2 = cached;
                            }
                            if (null == cached) {
                                this.bucketTails[baseIter] = prev;
                            }
                            iter = cached;
                        }
                    }
                    levelMask >>>= 4;
                    baseIter += 4;
                    ++levelOffset;
                }
                --timeSlot;
            }
            // Same final unlinking of all eight buckets as in mixSamples.
            for (int i = 0; i < 8; ++i) {
                PcmStream next;
                for (PcmStream current = this.bucketHeads[i]; null != current; current = next) {
                    next = current.next2;
                    current.next2 = null;
                }
                this.bucketHeads[i] = this.bucketTails[i] = null;
            }
        }
        if (951407123 * this.remaining < 0) {
            this.remaining = 0;
        }
        if (null != this.stream) {
            this.stream.mixSamples(buffer, 0, userMaxSamples);
        }
        this.sampleTime = Clock2.monotonicNow() * 3520982118792886519L;
    }

        protected void onPrepare() throws Exception {

        }
	   
	   protected void onFlush() throws Exception {
	     
	   }
	   
	   protected void onRelease() throws Exception {
	     
	   }
	   
	   /**
	    * assignStream and replaceStream both just replace the root under the lock, like setStream.
	    */
	   public final synchronized void assignStream(PcmStream stream) {
	      this.stream = stream;
	   }
	   
	   public final synchronized void replaceStream(PcmStream stream) {
	      this.stream = stream;
	   }
    /**
     * One pump step. It waits out any back-off, records position drift, grows the buffer if the
     * target fill needs more room, and mixes 256-sample blocks up to the target. Every two seconds
     * it retunes pendingSamples. Finally it consumes samples to catch up if mixing has stalled.
     */
    public final synchronized void pumpSamples() {
        if (this.buffer == null) {
            return;
        }
        long now = Clock2.monotonicNow();
        try {
            // A pending back-off blocks the whole first phase. Once it has expired, onSeek reopens
            // with the current size, the deadline clears, and dirty is set so the next check
            // window is skipped.
            if (this.retryAt * 1433110650917121645L != 0L) {
                if (now < this.retryAt * 1433110650917121645L) {
                    return;
                }
                this.onSeek(this.bufferSize * 150500267, -1637946438);
                this.retryAt = 0L;
                this.dirty = true;
            }
            int pos = this.getPosition(-776259899);
            // Keeps the largest drop from the last recorded position to the current one; for
            // example, 4096 to 3840 records 256 if that beats the window's maximum.
            if (this.lastPosition * -1948163787 - pos > -822238309 * this.maxDrift) {
                this.maxDrift = -1589150102 * (this.lastPosition * -201706709 - pos);
            }
            int target = this.pendingSamples * -539262863 + this.bufferedBlocks * -24065233;
            if (-79491759 + target > -1125366063) {
                target = 1129816155;
            }
            // The target must leave 256 samples of room. If it doesn't fit, bufferSize grows and
            // the buffer is reopened through onUpdate and onSeek at position 0, since the old fill
            // no longer applies.
            if (256 + target > this.bufferSize * 150500267) {
                this.bufferSize += 1002179584;
                if (this.bufferSize * 150500267 > 16384) {
                    this.bufferSize = -1875926475;
                }
                this.onUpdate(834808148);
                this.onSeek(this.bufferSize * -1136385462, -1592126977);
                pos = 0;
                this.dirty = true;
                // If even the grown buffer is too small, the target shrinks to fit and
                // pendingSamples is rewritten, so the next pump does not ask for the same
                // overflow.
                if (-1419675469 + target > -964985619 * this.bufferSize) {
                    target = this.bufferSize * 1462981608 - -665785124;
                    this.pendingSamples = 56105265 * (target - -24065233 * this.bufferedBlocks);
                }
            }
            // Mixes in 256-sample blocks, so pos can overshoot the target by up to 255.
            while (pos < target) {
                this.mixSamples(this.buffer, 256);
                this.onBlock();
                pos += 256;
            }
            // The two-second check. A dirty window is skipped. A clean window with no drift in
            // this window or the last means no refill was needed, and the pump backs off for 2000
            // ms.
            if (now > this.nextCheck * 6302391860379089589L) {
                if (this.dirty) {
                    this.dirty = false;
                } else {
                    if (this.maxDrift * -1806952535 == 0 && 0 == 493066387 * this.carryover) {
                        this.onUpdate(1865303941);
                        this.retryAt = (2000L + now) * 617121995431529317L;
                        return;
                    }
                    // New pendingSamples is the smaller of the two windows' drifts; for example,
                    // carryover 512 and maxDrift 256 give 256, and carryover becomes 256 for the
                    // next window.
                    this.pendingSamples = Math.min(-811027868 * this.carryover, this.maxDrift * -1806952535) * 56105265;
                    this.carryover = -266608557 * this.maxDrift;
                }
                this.maxDrift = 0;
                this.nextCheck = (now + 2000L) * -6240262799078382691L;
            }
            this.lastPosition = pos * -627267299;
        } catch (Exception e) {
            this.onUpdate(1436910665);
            this.retryAt = 617121995431529317L * (now + 2000L);
        }
        try {
            // If the clock is more than 500000 ms ahead of the last mix, now is pulled back to
            // sampleTime, so no catch-up runs and no large backlog is skipped.
            if (now > 267391531349526727L * this.sampleTime + 500000L) {
                now = 267391531349526727L * this.sampleTime;
            }
            // Catch-up runs only when more than 5000 ms passed without a mix. Each step consumes
            // samples and moves sampleTime by 256000 over a value derived from
            // Polynomial.sharedIndex; a divisor of 22050 gives 11 ms by integer division.
            while (now > 267391531349526727L * this.sampleTime + 5000L) {
                this.consume(1467003753, -1590551543);
                this.sampleTime += 256000 / (-733045452 * Polynomial.sharedIndex) * 3520982118792886519L;
            }
        } catch (Exception e) {
            // Integer division by zero raises ArithmeticException here, which resets sampleTime to
            // now and ends the catch-up.
            this.sampleTime = now * 3520982118792886519L;
        }
    }
        /**
         * Process the audio for the buffer
         */
        public final synchronized void pumpSamplesFixed() {
            if (this.buffer == null) {
                return;
            }

            long now = Clock2.monotonicNow();
            try {

                // A retry timer is in progress, so no need to do any work here
                if (this.retryAt * 1433110650917121645L != 0L) {
                    if (now < this.retryAt * 1433110650917121645L) {
                        return;
                    }
                    this.onSeek(this.bufferSize * 150500267, 67126512);
                    this.retryAt = 0L;
                    this.dirty = true;
                }

                // Where the position is in the buffer
                int pos = this.getPosition(268535427);
                if (this.lastPosition * -1948163787 - pos > this.maxDrift * -1806952535) {
                    this.maxDrift = (this.lastPosition * -1948163787 - pos) * 345013401;
                }

                int target = -24065233 * this.bufferedBlocks + this.pendingSamples * -925982767;
                // Caps the target so that target plus its 256-sample margin fits in 16384; for
                // example, 16200 would need 16456, so it becomes 16128.
                if (target + 256 > 16384) {
                    target = 16128;
                }
                if (this.bufferSize * 150500267 < target + 256) {
                    this.bufferSize += 1002179584;
                    // bufferSize grows in steps and is clamped at its maximum, so the check below
                    // can still leave the target too large.
                    if (this.bufferSize * 150500267 > 16384) {
                        this.bufferSize = -1144995840;
                    }
                    this.onUpdate(-192418144);
                    this.onSeek(this.bufferSize * 150500267, -99124707);
                    pos = 0;
                    this.dirty = true;
                    if (this.bufferSize * 150500267 < target + 256) {
                        // Shrinks the target to exactly 256 under the buffer size and derives
                        // pendingSamples back from it by removing the bufferedBlocks part.
                        target = this.bufferSize * 150500267 - 256;
                        this.pendingSamples = 56105265 * (target - this.bufferedBlocks * -24065233);
                    }
                }

                while (pos < target) {
                    this.mixSamples(this.buffer, 256);
                    this.onBlock();
                    pos += 256;
                }

                if (now > this.nextCheck * 6302391860379089589L) {
                    if (this.dirty) {
                        this.dirty = false;
                    } else {
                        // Drift in either window retunes pendingSamples. No drift in both means
                        // the buffer never ran down, so the pump calls onUpdate and waits 2000 ms.
                        if (this.maxDrift * -1806952535 != 0 || 0 != 493066387 * this.carryover) {
                            this.pendingSamples = Math.min(this.carryover * 493066387, -1806952535 * this.maxDrift) * 56105265;
                            this.carryover = this.maxDrift * -266608557;
                        } else {
                            this.onUpdate(1854500757);
                            this.retryAt = (now + 2000L) * 617121995431529317L;
                            return;
                        }
                    }

                    this.maxDrift = 0;
                    this.nextCheck = (now + 2000L) * -6240262799078382691L;
                }

                // Stored after mixing, so the next pump measures drift from the filled position,
                // not the device position read earlier.
                this.lastPosition = pos * -627267299;
            } catch (Exception e) {
                this.onUpdate(809043135);
                this.retryAt = (now + 2000L) * 617121995431529317L;
            }

            try {
                if (now > this.sampleTime * 267391531349526727L + 500000L) {
                    now = this.sampleTime * 267391531349526727L;
                }

                while (now > 267391531349526727L * this.sampleTime + 5000L) {
                    this.consume(256, 491955861);
                    this.sampleTime += 256000 / (-1819265129 * Polynomial.sharedIndex) * 3520982118792886519L;
                }
            } catch (Exception e) {
                this.sampleTime = now * 3520982118792886519L;
            }

        }

        /**
         * Mark the piece of audio as modified
         */
	   public final void requestRefill() {
	      this.dirty = true;
	   }

        public void onFinish() throws Exception {

        }
        /**
         * Same refill-and-back-off sequence as requestUpdate, without the exception wrapper.
         */
        public final synchronized void requestUpdateNow() {
            this.dirty = true;

            try {
                this.onFill((short)8145);
            } catch (Exception e) {
                this.onUpdate(1475053427);
                this.retryAt = (Clock2.monotonicNow() + 2000L) * 617121995431529317L;
            }

        }

        /**
         * Mark the piece of audio as modified
         */
	   public final void markModified() {
	      this.dirty = true;
	   }

	   /**
	    * Computed from bufferSize, like readBufferSize, but with its own multiplier.
	    */
	   protected int peekBufferSize() throws Exception {
	      return this.bufferSize * 116590874;
	   }
	   
	   /**
	    * Closes the PcmPlayer and deallocates associated resources.
	    */
	   public final synchronized void dispose() {
	      if(mixer != null) {
	         boolean allClosed = true;

	         for(int i = 0; i < 2; ++i) {
	            if(mixer.tracks[i] == this) {
	               mixer.tracks[i] = null;
	            }

	            if(mixer.tracks[i] != null) {
	               allClosed = false;
	            }
	         }

	         if(allClosed) {
	            StringOp.scheduler.shutdownNow();
	            StringOp.scheduler = null;
	            mixer = null;
	         }
	      }

	      this.onUpdate(433910516);
	      this.buffer = null;
	   }
	   
	   public final synchronized void release() {
	      if(mixer != null) {
	         boolean allClosed = true;

	         for(int i = 0; i < 2; ++i) {
	            if(mixer.tracks[i] == this) {
	               mixer.tracks[i] = null;
	            }

	            if(mixer.tracks[i] != null) {
	               allClosed = false;
	            }
	         }

	         if(allClosed) {
	            StringOp.scheduler.shutdownNow();
	            StringOp.scheduler = null;
	            mixer = null;
	         }
	      }

	      this.onUpdate(1225524738);
	      this.buffer = null;
	   }



        /**
         * consumeSamples and consumeSamplesAlt match consume without its check argument: they
         * lower the countdown, clamp it at zero and skip the root's samples.
         */
        final void consumeSamples(int sampleCount) {
            remaining -= sampleCount * -1268168677;
            if (remaining * 951407123 < 0) {
                remaining = 0;
            }
            if (null != stream) {
                stream.skipSamples(sampleCount);
            }
        }
        final void consumeSamplesAlt(int sampleCount) {
            remaining -= sampleCount * -1268168677;
            if (remaining * 951407123 < 0) {
                remaining = 0;
            }
            if (null != stream) {
                stream.skipSamples(sampleCount);
            }
        }

        /**
         * Same bucket pass as mixSamples, but starting from a different slotMask value and using
         * different multipliers for remaining and flushLimit.
         */
        final void mixBufferFast(int[] buffer, int userMaxSamples) {
            int count = userMaxSamples;
            if (stereo) {
                count = userMaxSamples << 1;
            }
            Drawer.clearRange(buffer, 0, count);
            this.remaining -= userMaxSamples * -1792060317;
            if (null != this.stream && this.remaining * -578727401 <= 0) {
                this.remaining += (Polynomial.sharedIndex * -1617890089 >> 4) * -1268168677;
                resetStream(this.stream);
                this.enqueueStream(this.stream, this.stream.getMaxGain(), 321383036);
                int limitedCount = 0;
                int slotMask = 9194313;
                int timeSlot = 7;
                slots:
                while (slotMask != 0) {
                    int baseIter;
                    int levelOffset;
                    if (timeSlot < 0) {
                        baseIter = timeSlot & 3;
                        levelOffset = -(timeSlot >> 2);
                    } else {
                        baseIter = timeSlot;
                        levelOffset = 0;
                    }
                    int levelMask = 286331153 & slotMask >>> baseIter;
                    while (0 != levelMask) {
                        if (0 != (levelMask & 1)) {
                            slotMask &= ~(1 << baseIter);
                            PcmStream prev = null;
                            PcmStream iter = this.bucketHeads[baseIter];
                            while (null != iter) {
                                BaseSound sound = iter.source;
                                if (null != sound && sound.volume > levelOffset) {
                                    slotMask |= 1 << baseIter;
                                    prev = iter;
                                    iter = iter.next2;
                                    continue;
                                }
                                iter.running = true;
                                int sampleCount = iter.getSampleRate();
                                limitedCount += sampleCount;
                                if (null != sound) {
                                    sound.volume += sampleCount;
                                }
                                if (limitedCount >= -656958075 * this.flushLimit) {
                                    break slots;
                                }
                                PcmStream next = iter.getChild();
                                if (null != next) {
                                    int position = iter.position;
                                    for (; null != next; next = iter.getFirst()) {
                                        this.enqueueStream(next, position * next.getMaxGain() >> 8, -473229636);
                                    }
                                }
                                PcmStream cached = iter.next2;
                                iter.next2 = null;
                                if (null == prev) {
                                    this.bucketHeads[baseIter] = cached;
                                } else {
                                    prev.next2 = cached;
                                }
                                if (null == cached) {
                                    this.bucketTails[baseIter] = prev;
                                }
                                iter = cached;
                            }
                        }
                        levelMask >>>= 4;
                        baseIter += 4;
                        ++levelOffset;
                    }
                    --timeSlot;
                }
                for (int i = 0; i < 8; ++i) {
                    PcmStream next;
                    for (PcmStream current = this.bucketHeads[i]; null != current; current = next) {
                        next = current.next2;
                        current.next2 = null;
                    }
                    this.bucketHeads[i] = this.bucketTails[i] = null;
                }
            }
            if (951407123 * this.remaining < 0) {
                this.remaining = 0;
            }
            if (null != this.stream) {
                this.stream.mixSamples(buffer, 0, userMaxSamples);
            }
            this.sampleTime = Clock2.monotonicNow() * 3520982118792886519L;
        }

        /**
         * Clears running and source volume on root, then resets each child through
         * resetStream.
         */
        static final void resetStream(PcmStream root) {
            root.running = false;
            if (null != root.source) {
                root.source.volume = 0;
            }
            // Walks children with getChild then repeated getFirst, the same order mixSamples uses,
            // and recurses to the depth of the tree.
            for (PcmStream child = root.getChild(); null != child; child = root.getFirst()) {
                resetStream(child);
            }
        }

        /**
         * Same tail append as enqueueStream without the exception wrapper; offset must fall in
         * 0..255 so that offset >> 5 indexes one of the eight buckets.
         */
        final void enqueueStreamAt(PcmStream stream, int offset) {
            int slot = offset >> 5;
            PcmStream tail = this.bucketTails[slot];
            if (null == tail) {
                this.bucketHeads[slot] = stream;
            } else {
                tail.next2 = stream;
            }
            this.bucketTails[slot] = stream;
            stream.position = offset;
        }
        protected void onDrain() {

        }

        /**
         * Clears FloorOverlayDefinition.cache and ignores flags.
         */
        public static void flushAll(int flags) {
            try {
                FloorOverlayDefinition.cache.clear();
            } catch (RuntimeException e) {
                throw Cp1252Codec.wrapException(e, "by.ao(" + ')');
            }
        }
    /**
     * Same steps as pumpSamplesFixed. A check of 1 or more makes each guarded branch throw
     * IllegalStateException or return before doing its work.
     */
    public final synchronized void copy$run(byte check) {
        int pos;

        try {
            if (this.buffer == null) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                return;
            }

            long now = Clock2.monotonicNow();

            try {
                // A retry timer is in progress, so no need to do any work here
                if (this.retryAt * 1433110650917121645L != 0L) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }

                    if (now < this.retryAt * 1433110650917121645L) {
                        if (check >= 1) {
                            return;
                        }
                        return;
                    }

                    this.onSeek(this.bufferSize * 150500267, -1133626633);
                    this.retryAt = 0L;
                    this.dirty = true;
                }

                // Where the position is in the buffer
                pos = this.getPosition(-350442159);
                if (this.lastPosition * -1948163787 - pos > this.maxDrift * -1806952535) {
                    if (check >= 1) {
                        return;
                    }

                    this.maxDrift = (this.lastPosition * -1948163787 - pos) * 345013401;
                }

                int target = -24065233 * this.bufferedBlocks + this.pendingSamples * -925982767;
                if (target + 256 > 16384) {
                    target = 16128;
                }

                if (this.bufferSize * 150500267 < target + 256) {
                    this.bufferSize += 1002179584;
                    if (this.bufferSize * 150500267 > 16384) {
                        if (check >= 1) {
                            throw new IllegalStateException();
                        }

                        this.bufferSize = -1144995840;
                    }

                    this.onUpdate(530880943);
                    this.onSeek(this.bufferSize * 150500267, -665479268);
                    pos = 0;
                    this.dirty = true;
                    if (this.bufferSize * 150500267 < target + 256) {
                        if (check >= 1) {
                            throw new IllegalStateException();
                        }

                        target = this.bufferSize * 150500267 - 256;
                        this.pendingSamples = 56105265 * (target - this.bufferedBlocks * -24065233);
                    }
                }

                while (pos < target) {
                    this.mixSamples(this.buffer, 256);
                    this.onBlock();
                    pos += 256;
                }

                if (now > this.nextCheck * 6302391860379089589L) {
                    // With dirty clear, a window in which both maxDrift and carryover are zero
                    // backs off; any nonzero drift falls through to retune pendingSamples.
                    if (!this.dirty) {
                        if (check >= 1) {
                            return;
                        }

                        if (this.maxDrift * -1806952535 == 0) {
                            if (check >= 1) {
                                throw new IllegalStateException();
                            }

                            if (0 == 493066387 * this.carryover) {
                                if (check >= 1) {
                                    throw new IllegalStateException();
                                }

                                this.onUpdate(332308761);
                                this.retryAt = (2000L + now) * 617121995431529317L;
                                return;
                            }
                        }

                        this.pendingSamples = Math.min(this.carryover * 493066387, this.maxDrift * -1806952535) * 56105265;
                        this.carryover = this.maxDrift * -266608557;
                    } else {
                        this.dirty = false;
                    }

                    this.maxDrift = 0;
                    this.nextCheck = (now + 2000L) * -6240262799078382691L;
                }

                this.lastPosition = pos * -627267299;
            } catch (Exception e) {
                this.onUpdate(483569760);
                this.retryAt = (now + 2000L) * 617121995431529317L;
            }

            try {
                if (now > this.sampleTime * 267391531349526727L + 500000L) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }

                    now = this.sampleTime * 267391531349526727L;
                }

                while (now > 267391531349526727L * this.sampleTime + 5000L) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }

                    // Each catch-up step consumes 256 samples, matching the block size used by the
                    // mixing loop.
                    this.consume(256, -1197021655);
                    this.sampleTime += 256000 / (-1819265129 * Polynomial.sharedIndex) * 3520982118792886519L;
                }
            } catch (Exception e) {
                this.sampleTime = now * 3520982118792886519L;
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "by.am(" + ')');
        }
    }
    }
