/*
 * Abstract base for entries that pair a name with an OverlayMessage. Subclasses supply getStatus,
 * getValue and getType, and may override the defaults, which return -1 for indices and slots and
 * null for the optional strings. getName, getRawName, getDisplayName and getIdentityName all
 * return the same name field. Two static helpers also live here: evaluateCurve, which extends a
 * keyframe curve before its first or after its last key, and setVolume, which maps a 0..100 level
 * to a factor for CameraZState.tickWorld.
 */
package unnamed;

public abstract class NamedEntry {

	static final int STATE_ACTIVE = 1;

	String name;

	final OverlayMessage overlay;

	static final int MAX_HEIGHT = 106;

	static int originX;

	public abstract int getStatus();

	public abstract int getValue(int key);

	public String getName(byte check) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ht.ax(" + ')');
		}
	}

	public abstract int getType();

	public int getSubIndex() {
		return -1;
	}

	public String getText(byte check) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ht.aw(" + ')');
		}
	}

	public int getSortIndex() {
		return -1;
	}

	/**
	 * Ignores its arguments and always returns 2.
	 */
	static int getPriority(int id, ScriptContext context, boolean flag, int check) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ht.bw(" + ')');
		}
	}

	NamedEntry(OverlayMessage overlay, String name) {
		this.overlay = overlay;
		this.name = name;
	}

	public int getIndex(int check) {
		try {
			return -1;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ht.ah(" + ')');
		}
	}

	public String getLabel() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getTooltip() {
		return null;
	}

	public String getAltText() {
		return null;
	}

	public String getPrefix() {
		return null;
	}

	public int getSlot() {
		return -1;
	}

	public String getRawName() {
		return this.name;
	}

	public String getDisplayName() {
		return this.name;

	}

	// Evaluates the curve outside its keyframe range using the pre (isPre) or post extrapolation mode
	static float evaluateCurve(KeyframeCurve curve, float time, boolean isPre, byte check) {
		try {
			float result = 0.0F;
			if (curve != null) {
				if (check == 14) {
					throw new IllegalStateException();
				}

				// A null curve or one with no keyframes yields 0. A zero span between the first
				// and last key yields the first key's scale.
				if (curve.getKeyframeCount((byte) 11) == 0) {
					if (check == 14) {
						throw new IllegalStateException();
					}
				} else {
					float startTime = curve.keyframes[0].groupId * -1398823501;
					float endTime = curve.keyframes[curve.getKeyframeCount((byte) 4) - 1].groupId * -1398823501;
					float duration = endTime - startTime;
					if ((double) duration == 0.0D) {
						if (check == 14) {
							throw new IllegalStateException();
						}

						result = curve.keyframes[0].scale;
					} else {
						float position;
						if (time > endTime) {
							if (check == 14) {
								throw new IllegalStateException();
							}

							// position counts spans past the end (post) or from the start (pre);
							// with keys at 0 and 10 and a time of 25, position is 1.5.
							position = (time - endTime) / duration;
						} else {
							position = (time - startTime) / duration;
						}

						// cycle is position truncated toward zero, and offset is its fractional
						// part times the span; for 1.5 that gives cycle 1 and offset 5. parity is
						// nonzero when cycleCount, |1 + cycle|, is odd, so it is 0 here. For a pre
						// time of -5, the same steps give cycle 0, offset 5, cycleCount 1 and
						// parity 0.5.
						double cycle = (double) ((int) position);
						float offset = duration * Math.abs((float) ((double) position - cycle));
						double cycleCount = Math.abs(1.0D + cycle);
						double halfCycles = cycleCount / 2.0D;
						float parity = (float) (halfCycles - (double) ((int) halfCycles));
						if (isPre) {
							if (check == 14) {
								throw new IllegalStateException();
							}

							// STORAGE_4 alternates direction by parity; STORAGE_2 and STORAGE_3
							// map pre times to endTime minus offset; STORAGE_1 extends a line from
							// the first key with minY over minX as its slope, and returns the
							// first key's scale when minX is 0.
							if (StorageType.STORAGE_4 == curve.preMode) {
								if (parity != 0.0F) {
									if (check == 14) {
										throw new IllegalStateException();
									}

									offset += startTime;
								} else {
									offset = endTime - offset;
								}
							} else if (curve.preMode == StorageType.STORAGE_2) {
								offset = endTime - offset;
							} else if (curve.preMode == StorageType.STORAGE_3) {
								if (check == 14) {
									throw new IllegalStateException();
								}

								offset = endTime - offset;
							} else if (curve.preMode == StorageType.STORAGE_1) {
								if (check == 14) {
									throw new IllegalStateException();
								}

								float distance = startTime - time;
								float tangentX = curve.keyframes[0].minX;
								float tangentY = curve.keyframes[0].minY;
								float value = curve.keyframes[0].scale;
								if (tangentX != 0.0F) {
									if (check == 14) {
										throw new IllegalStateException();
									}

									value -= tangentY * distance / tangentX;
								}

								return value;
							}
						} else if (StorageType.STORAGE_4 == curve.postMode) {
							if (check == 14) {
								throw new IllegalStateException();
							}

							if (parity != 0.0F) {
								if (check == 14) {
									throw new IllegalStateException();
								}

								offset = endTime - offset;
							} else {
								offset += startTime;
							}
						} else if (curve.postMode == StorageType.STORAGE_2) {
							offset += startTime;
						} else {
							if (check == 14) {
								throw new IllegalStateException();
							}

							if (StorageType.STORAGE_3 == curve.postMode) {
								offset += startTime;
							} else if (curve.postMode == StorageType.STORAGE_1) {
								if (check == 14) {
									throw new IllegalStateException();
								}

								float distance = time - endTime;
								float tangentX = curve.keyframes[curve.getKeyframeCount((byte) 36) - 1].minZ;
								float tangentY = curve.keyframes[curve.getKeyframeCount((byte) 83) - 1].maxZ;
								float value = curve.keyframes[curve.getKeyframeCount((byte) 120) - 1].scale;
								if (tangentX != 0.0F) {
									if (check == 14) {
										throw new IllegalStateException();
									}

									value += tangentY * distance / tangentX;
								}

								return value;
							}
						}

						// The spline is sampled at the folded offset. For STORAGE_3, the result
						// then moves by the first-to-last scale change times cycleCount,
						// subtracted before the curve and added after it.
						result = TextUtils.evaluateSpline(curve, offset, 888334248);
						if (isPre) {
							if (check == 14) {
								throw new IllegalStateException();
							}

							if (curve.preMode == StorageType.STORAGE_3) {
								if (check == 14) {
									throw new IllegalStateException();
								}

								return (float) ((double) result - (double) (curve.keyframes[curve.getKeyframeCount((byte) 38) - 1].scale - curve.keyframes[0].scale) * cycleCount);
							}
						}

						if (!isPre) {
							if (check == 14) {
								throw new IllegalStateException();
							}

							if (curve.postMode == StorageType.STORAGE_3) {
								if (check == 14) {
									throw new IllegalStateException();
								}

								result = (float) ((double) result + (double) (curve.keyframes[curve.getKeyframeCount((byte) 33) - 1].scale - curve.keyframes[0].scale) * cycleCount);
							}
						}

						return result;
					}
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ht.at(" + ')');
		}
	}

	public String getIdentityName() {
		return this.name;
	}

	/**
	 * Clamps to 0..100 and maps linearly from 1.0 at 0 down to 0.5 at 100; a volume of 50 gives
	 * 0.75.
	 */
	static final void setVolume(int volume, int check) {
		try {
			CameraZState.tickWorld((float) (100 - Math.max(Math.min(volume, 100), 0)) / 200.0F + 0.5F);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ht.mt(" + ')');
		}
	}
}
