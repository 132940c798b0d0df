/*
 * Provides fixed-point sine and cosine lookups over ANGLE_COUNT angle units per full turn, and
 * converts atan2 results into the same units. Every lookup masks its angle with ANGLE_MASK, so any
 * int, negative included, wraps into the table. updateActor advances an actor's animation state
 * for one tick in a fixed order: the movement sequence, then each spot animation, then the main
 * sequence, then the sequence delay, unless an early return cuts it short. It reads sequence data
 * through ScriptCommands.getSequence and queues per-frame sounds through
 * IconBounds.queueSoundForFrame.
 */
package unnamed;

public class Trig {
	static final int[] SIN_TABLE;

	static final int[] COS_TABLE;

	/**
	 * ANGLE_COUNT minus one; since ANGLE_COUNT is a power of two, angle & ANGLE_MASK equals the
	 * angle modulo ANGLE_COUNT even for negatives, e.g. -1 & 16383 = 16383.
	 */
	public static final int ANGLE_MASK = 16383;

	public static final int ANGLE_COUNT = 16384;

	/**
	 * ANGLE_COUNT / (2π), turning radians into angle units; π/2 × 2607.59 ≈ 4096, a quarter turn.
	 */
	static final double ANGLE_SCALE = 2607.5945876176133;

	/**
	 * The class has only static members, and constructing it throws an Error.
	 */
	Trig() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns sine scaled by 16384, so sin(4096) is about 16384 and sin(8192) about 0.
	 */
	public static int sin(int angle) {
		return SIN_TABLE[angle & ANGLE_MASK];
	}

	/**
	 * Rounds the radian angle to the nearest unit and masks it into range: atan2Angle(1, 0) gives
	 * 4096, and atan2Angle(-1, 0) gives -4096 & 16383 = 12288.
	 */
	public static int atan2Angle(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * ANGLE_SCALE) & ANGLE_MASK;
	}

	public static int atan2AngleRounded(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * ANGLE_SCALE) & ANGLE_MASK;
	}

	public static int sinAt(int angle) {
		return SIN_TABLE[angle & ANGLE_MASK];
	}

	public static int sinTabled(int angle) {
		return SIN_TABLE[angle & ANGLE_MASK];
	}

	public static int sinWide(int angle) {
		return SIN_TABLE[angle & ANGLE_MASK];
	}

	public static int atan2AngleMasked(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * ANGLE_SCALE) & ANGLE_MASK;
	}

	/**
	 * Cosine scaled by 16384; cos(0) is 16384 and cos(-4096) reads index 12288, about 0.
	 */
	public static int cos(int angle) {
		return COS_TABLE[angle & ANGLE_MASK];
	}

	public static int cosWide(int angle) {
		return COS_TABLE[angle & ANGLE_MASK];
	}

	public static int cosAt(int angle) {
		return COS_TABLE[angle & ANGLE_MASK];
	}

	// Advances the actor's movement animation, spot animations and sequence by one tick.
	static final void updateActor(Actor actor, int guard) {
		try {
			// Cleared every tick; it is set again only when the main sequence advances through its
			// frame table below.
			actor.sequenceFlag = false;
			// The movement sequence advances first; an id of -1 means none is active, and an
			// unknown id or a sequence with neither frame list overwrites movementSequence.
			if (-1 != actor.movementSequence * -736904749) {
				if (guard != 139624089) {
					throw new IllegalStateException();
				}

				CacheStore seq = ScriptCommands.getSequence(actor.movementSequence * -736904749, (byte) 40);
				if (null != seq) {
					if (guard != 139624089) {
						throw new IllegalStateException();
					}

					// Frame-table path: the frame cycle grows each tick, and once it passes the
					// current entry of seq.frameLengths it restarts, the frame index moves on and
					// the sound for the new frame is queued.
					if (!seq.hasAlternateFrames(1817668262) && seq.frameIds != null) {
						actor.movementFrameCycle += 2143622919;
						if (361836319 * actor.movementFrame < seq.frameIds.length) {
							if (guard != 139624089) {
								return;
							}

							if (actor.movementFrameCycle * -270358857 > seq.frameLengths[actor.movementFrame * 361836319]) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								actor.movementFrameCycle = 2143622919;
								actor.movementFrame += 2111671519;
								IconBounds.queueSoundForFrame(seq, 361836319 * actor.movementFrame, actor.x * 1862821053, actor.y * 985421299, actor, -600779663);
							}
						}

						// Past the last frame: with a positive frameStep the index steps back by
						// that amount and, when the sequence limits loops, the loop count changes;
						// otherwise playback restarts at frame 0.
						if (actor.movementFrame * 361836319 >= seq.frameIds.length) {
							if (-1326039963 * seq.frameStep > 0) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								actor.movementFrame -= seq.frameStep * 1136056315;
								if (seq.limitsLoops) {
									if (guard != 139624089) {
										throw new IllegalStateException();
									}

									actor.movementLoopCount -= 1457400023;
								}

								if (actor.movementFrame * 361836319 >= 0 && 361836319 * actor.movementFrame < seq.frameIds.length) {
									if (guard != 139624089) {
										throw new IllegalStateException();
									}

									// A reached loop limit, or a step that lands outside the frame
									// table, resets frame, cycle and loop count, unlike the main
									// sequence below, whose field is overwritten instead.
									if (seq.limitsLoops && 641905945 * actor.movementLoopCount >= 350626781 * seq.maxLoops) {
										if (guard != 139624089) {
											return;
										}

										actor.movementFrameCycle = 0;
										actor.movementFrame = 0;
										actor.movementLoopCount = 0;
									}
								} else {
									actor.movementFrameCycle = 0;
									actor.movementFrame = 0;
									actor.movementLoopCount = 0;
								}
							} else {
								actor.movementFrameCycle = 0;
								actor.movementFrame = 0;
							}

							// Queued for whichever frame the wrap chose, so the restarted frame
							// also plays its sound.
							IconBounds.queueSoundForFrame(seq, 361836319 * actor.movementFrame, actor.x * 1862821053, actor.y * 985421299, actor, 72804031);
						}
					} else if (seq.hasAlternateFrames(2079610571)) {
						if (guard != 139624089) {
							return;
						}

						actor.movementFrame += 2111671519;
						int frameCount = seq.alternateFrameCount((byte) 4);
						if (361836319 * actor.movementFrame < frameCount) {
							if (guard != 139624089) {
								throw new IllegalStateException();
							}

							IconBounds.queueSoundForFrame(seq, 361836319 * actor.movementFrame, actor.x * 1862821053, 985421299 * actor.y, actor, 0);
						} else {
							if (-1326039963 * seq.frameStep > 0) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								actor.movementFrame -= 1136056315 * seq.frameStep;
								if (seq.limitsLoops) {
									actor.movementLoopCount -= 1457400023;
								}

								if (actor.movementFrame * 361836319 >= 0) {
									if (guard != 139624089) {
										throw new IllegalStateException();
									}

									if (361836319 * actor.movementFrame < frameCount) {
										if (guard != 139624089) {
											throw new IllegalStateException();
										}

										if (seq.limitsLoops) {
											if (guard != 139624089) {
												throw new IllegalStateException();
											}

											if (actor.movementLoopCount * 641905945 >= 350626781 * seq.maxLoops) {
												if (guard != 139624089) {
													throw new IllegalStateException();
												}

												actor.movementFrame = 0;
												actor.movementFrameCycle = 0;
												actor.movementLoopCount = 0;
											}
										}
									} else {
										actor.movementFrame = 0;
										actor.movementFrameCycle = 0;
										actor.movementLoopCount = 0;
									}
								} else {
									actor.movementFrame = 0;
									actor.movementFrameCycle = 0;
									actor.movementLoopCount = 0;
								}
							} else {
								actor.movementFrameCycle = 0;
								actor.movementFrame = 0;
							}

							IconBounds.queueSoundForFrame(seq, 361836319 * actor.movementFrame, 1862821053 * actor.x, 985421299 * actor.y, actor, 0);
						}
					} else {
						actor.movementSequence = 2020211109;
					}
				} else {
					actor.movementSequence = 2020211109;
				}
			}

			// Spot animations: each entry with an id other than -1 waits until client.cycle
			// reaches its delay, then takes its sequence from the definition returned by
			// Signlink.loadItemDefinition.
			NodeHashTableIterator it = new NodeHashTableIterator(actor.getSpotAnimations((byte) -37));
			for (SpotAnimation spotAnimation = (SpotAnimation) it.startNode(); spotAnimation != null; spotAnimation = (SpotAnimation) it.next()) {
				if (guard != 139624089) {
					throw new IllegalStateException();
				}

				if (-1 != spotAnimation.id * 1918920057) {
					if (guard != 139624089) {
						return;
					}

					if (538624397 * client.cycle < 1896733747 * spotAnimation.delay) {
						if (guard != 139624089) {
							throw new IllegalStateException();
						}
					} else {
						int animationId = Signlink.loadItemDefinition(1918920057 * spotAnimation.id, (byte) -104).sequenceId * 1810535167;
						// A definition without a sequence removes the spot animation at once; each
						// removal adjusts graphicsCount and calls onGraphicsCountChanged(-1).
						if (-1 == animationId) {
							if (guard != 139624089) {
								throw new IllegalStateException();
							}

							spotAnimation.unlinkSelf();
							actor.graphicsCount -= -1981984387;
							actor.onGraphicsCountChanged(-1);
						} else {
							// Clamps a negative frame to zero before it indexes the frame tables.
							spotAnimation.frame = Math.max(-1229042113 * spotAnimation.frame, 0) * 800235967;
							CacheStore seq = ScriptCommands.getSequence(animationId, (byte) 3);
							if (seq.frameIds != null) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								if (!seq.hasAlternateFrames(1764084127)) {
									if (guard != 139624089) {
										throw new IllegalStateException();
									}

									spotAnimation.cycle -= 1406806049;
									if (-1229042113 * spotAnimation.frame < seq.frameIds.length) {
										if (guard != 139624089) {
											throw new IllegalStateException();
										}

										if (spotAnimation.cycle * -1159683041 > seq.frameLengths[-1229042113 * spotAnimation.frame]) {
											if (guard != 139624089) {
												throw new IllegalStateException();
											}

											spotAnimation.cycle = -1406806049;
											spotAnimation.frame += 800235967;
											IconBounds.queueSoundForFrame(seq, spotAnimation.frame * -1229042113, actor.x * 1862821053, 985421299 * actor.y, actor, 253957903);
										}
									}

									// Playing past the last frame removes the spot animation
									// rather than looping it.
									if (-1229042113 * spotAnimation.frame >= seq.frameIds.length) {
										if (guard != 139624089) {
											return;
										}

										spotAnimation.unlinkSelf();
										actor.graphicsCount -= -1981984387;
										actor.onGraphicsCountChanged(-1);
									}
									// Skips the alternate-frame check below, which runs only when
									// the sequence has no frame table or has alternate frames.
									continue;
								}
							}

							if (seq.hasAlternateFrames(1875682914)) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								spotAnimation.frame += 800235967;
								int frameCount = seq.alternateFrameCount((byte) 105);
								if (spotAnimation.frame * -1229042113 < frameCount) {
									if (guard != 139624089) {
										return;
									}

									IconBounds.queueSoundForFrame(seq, -1229042113 * spotAnimation.frame, actor.x * 1862821053, 985421299 * actor.y, actor, 0);
								} else {
									spotAnimation.unlinkSelf();
									actor.graphicsCount -= -1981984387;
									actor.onGraphicsCountChanged(-1);
								}
							} else {
								// Neither a frame table nor alternate frames: the spot animation
								// is removed.
								spotAnimation.unlinkSelf();
								actor.graphicsCount -= -1981984387;
								actor.onGraphicsCountChanged(-1);
							}
						}
					}
				}
			}

			// With the delay at one or less and a sequence whose delayType is 1, an actor that has
			// queued moves, whose exactMoveStartCycle is at or before client.cycle and whose
			// moveEndCycle is before it, sets sequenceDelay and returns, skipping the sequence
			// step and the delay update this tick.
			if (actor.sequence * -1037212889 != -1) {
				if (guard != 139624089) {
					throw new IllegalStateException();
				}

				if (2011747125 * actor.sequenceDelay <= 1) {
					if (guard != 139624089) {
						return;
					}

					if (1 == ScriptCommands.getSequence(-1037212889 * actor.sequence, (byte) 33).delayType * -1128908439) {
						if (guard != 139624089) {
							throw new IllegalStateException();
						}

						if (actor.queuedMoveCount * -623530183 > 0 && -781644513 * actor.exactMoveStartCycle <= 538624397 * client.cycle) {
							if (guard != 139624089) {
								return;
							}

							if (actor.moveEndCycle * 1902776145 < client.cycle * 538624397) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								actor.sequenceDelay = -66640099;
								return;
							}
						}
					}
				}
			}

			// The labelled block lets the frame-table path break out when done, so the
			// alternate-frame path runs only for sequences without a frame table or with alternate
			// frames.
			sequenceUpdate: {
				if (-1 != actor.sequence * -1037212889) {
					if (guard != 139624089) {
						throw new IllegalStateException();
					}

					// The main sequence advances only while sequenceDelay is zero; a positive
					// delay is lowered at the end instead.
					if (0 == actor.sequenceDelay * 2011747125) {
						if (guard != 139624089) {
							throw new IllegalStateException();
						}

						CacheStore seq = ScriptCommands.getSequence(-1037212889 * actor.sequence, (byte) 41);
						if (null != seq) {
							if (!seq.hasAlternateFrames(2128596101)) {
								if (guard != 139624089) {
									return;
								}

								if (null != seq.frameIds) {
									if (guard != 139624089) {
										throw new IllegalStateException();
									}

									actor.sequenceFrameCycle -= 1872295963;
									if (actor.sequenceFrame * -1332788851 < seq.frameIds.length) {
										if (guard != 139624089) {
											throw new IllegalStateException();
										}

										if (actor.sequenceFrameCycle * -1127621139 > seq.frameLengths[-1332788851 * actor.sequenceFrame]) {
											if (guard != 139624089) {
												throw new IllegalStateException();
											}

											actor.sequenceFrameCycle = -1872295963;
											actor.sequenceFrame += 438495557;
											IconBounds.queueSoundForFrame(seq, actor.sequenceFrame * -1332788851, actor.x * 1862821053, actor.y * 985421299, actor, -479765352);
										}
									}

									if (actor.sequenceFrame * -1332788851 >= seq.frameIds.length) {
										if (guard != 139624089) {
											throw new IllegalStateException();
										}

										// Wrapping steps back by frameStep and always counts a
										// loop; reaching seq.maxLoops, or landing outside the
										// table, overwrites sequence and calls
										// animationChanged(-1).
										actor.sequenceFrame -= 381695033 * seq.frameStep;
										actor.sequenceLoopCount += 569537185;
										if (-2087063199 * actor.sequenceLoopCount >= seq.maxLoops * 350626781) {
											if (guard != 139624089) {
												return;
											}

											actor.sequence = 386671465;
											actor.animationChanged(-1);
										} else if (-1332788851 * actor.sequenceFrame >= 0) {
											if (guard != 139624089) {
												throw new IllegalStateException();
											}

											if (actor.sequenceFrame * -1332788851 < seq.frameIds.length) {
												IconBounds.queueSoundForFrame(seq, actor.sequenceFrame * -1332788851, actor.x * 1862821053, actor.y * 985421299, actor, -528132051);
											} else {
												if (guard != 139624089) {
													return;
												}

												actor.sequence = 386671465;
												actor.animationChanged(-1);
											}
										} else {
											actor.sequence = 386671465;
											actor.animationChanged(-1);
										}
									}

									// Copied only on this path; the alternate-frame path leaves
									// the flag false.
									actor.sequenceFlag = seq.sequenceFlag;
									break sequenceUpdate;
								}
							}

							if (seq.hasAlternateFrames(1824845177)) {
								if (guard != 139624089) {
									throw new IllegalStateException();
								}

								// Alternate frames advance each tick and wrap with the same
								// frameStep and maxLoops rules as the frame table, measured
								// against alternateFrameCount.
								actor.sequenceFrame += 438495557;
								int frameCount = seq.alternateFrameCount((byte) 123);
								if (-1332788851 * actor.sequenceFrame < frameCount) {
									if (guard != 139624089) {
										throw new IllegalStateException();
									}

									IconBounds.queueSoundForFrame(seq, actor.sequenceFrame * -1332788851, actor.x * 1862821053, 985421299 * actor.y, actor, 0);
								} else {
									actor.sequenceFrame -= 381695033 * seq.frameStep;
									actor.sequenceLoopCount += 569537185;
									if (-2087063199 * actor.sequenceLoopCount >= seq.maxLoops * 350626781) {
										if (guard != 139624089) {
											return;
										}

										actor.sequence = 386671465;
										actor.animationChanged(-1);
									} else if (-1332788851 * actor.sequenceFrame >= 0) {
										if (guard != 139624089) {
											throw new IllegalStateException();
										}

										if (actor.sequenceFrame * -1332788851 < frameCount) {
											IconBounds.queueSoundForFrame(seq, -1332788851 * actor.sequenceFrame, 1862821053 * actor.x, actor.y * 985421299, actor, 0);
										} else {
											if (guard != 139624089) {
												return;
											}

											actor.sequence = 386671465;
											actor.animationChanged(-1);
										}
									} else {
										actor.sequence = 386671465;
										actor.animationChanged(-1);
									}
								}
							} else {
								actor.sequence = 386671465;
								actor.animationChanged(-1);
							}
						} else {
							actor.sequence = 386671465;
							actor.animationChanged(-1);
						}
					}
				}
			}

			// Lowers the delay while it is positive; the sequence step above runs only once it is
			// zero.
			if (actor.sequenceDelay * 2011747125 > 0) {
				if (guard != 139624089) {
					return;
				}

				actor.sequenceDelay -= -66640099;
			}

			return;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is passed to Cp1252Codec.wrapException with this method's tag,
			// and its result is thrown.
			throw Cp1252Codec.wrapException(runtimeexception, "ss.is(" + ')');
		}
	}

	// Fixed-point lookup tables: ANGLE_COUNT steps per full turn, values scaled by 16384.
	static {
		SIN_TABLE = new int[ANGLE_COUNT];
		COS_TABLE = new int[ANGLE_COUNT];
		// 2π / ANGLE_COUNT radians per index, so index 4096 is π/2 and index 8192 is π.
		double step = 0.0003834951969714103D;
		for (int index = 0; index < ANGLE_COUNT; index++) {
			// The int cast truncates toward zero, so entries never exceed 16384 in magnitude and
			// tiny values such as sin(π) become 0.
			SIN_TABLE[index] = (int) (16384.0D * Math.sin(index * step));
			COS_TABLE[index] = (int) (16384.0D * Math.cos(step * index));
		}
	}
}
