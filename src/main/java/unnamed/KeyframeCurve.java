/*
 * Decodes a keyframe curve from a Buffer and turns it into a table of sampled values, one per
 * integer key. Each readKeyframes variant reads a keyframe count, ease-in and ease-out modes
 * looked up by id, a loop flag and then that many ModelBounds nodes, each linked to the next. An
 * initSamples variant must run after a read: it takes the key range from the first and last
 * keyframe, fills samples by calling TextUtils.evaluateSpline for every key, then drops keyframes
 * and stores the values just outside the range. sampleAt answers from that table. findKeyIndex and
 * findKeyIndexCached locate the keyframe segment for a position, using cursor as a cache, while
 * keyframes are still present.
 */
package unnamed;

public class KeyframeCurve {

	/**
	 * Set from the fourth byte of the header; a nonzero byte means true.
	 */
	boolean loop;
	boolean reversed;
	float speed;
	StorageType postMode;
	/**
	 * Filled in file order by a read, and set to null by every initSamples variant once samples
	 * exist.
	 */
	ModelBounds[] keyframes;
	boolean closed;
	float minValue;
	float maxValue;
	/**
	 * Values returned by sampleAt for keys just below the start and just above the end of the
	 * sampled range.
	 */
	float valueBefore;
	float valueAfter;
	float lastTime;
	float lastValue;
	float cachedSlope;
	float cachedIntercept;
	float quadratic;
	float cubic;
	/**
	 * Ease-in mode; falls back to StorageType.STORAGE_0 when the id read is not found.
	 */
	StorageType preMode;
	/**
	 * Set whenever findKeyIndex or findKeyIndexCached moves cursor to a different keyframe; an
	 * unchanged cursor leaves it as it was.
	 */
	boolean dirty = true;
	/**
	 * Stores 0, which reads back as index 0, so the first lookup tests the first keyframe before
	 * searching.
	 */
	int cursor = 0;
	/**
	 * Spline values for each key from start to end inclusive; index 0 holds the start key.
	 */
	float[] samples;
	float step;
	int endKey;
	int startKey;
	float stepScale;
	float stepOffset;

	/**
	 * Returns the end key through the same multiplier used by every other end-key getter; flag is
	 * ignored.
	 */
	int getEndKey(byte flag) {
		try {
			return endKey * -1360708771;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.an(" + ')');
		}
	}

	/**
	 * Reads the same layout as readKeyframesLegacy and returns the keyframe count, but only flag 0
	 * is accepted: any other flag throws IllegalStateException as soon as an ease id is unknown,
	 * the loop byte is nonzero or a keyframe is read.
	 */
	int readKeyframes(Buffer buffer, int group, byte flag) {
		try {
			int count = buffer.readSmart((byte) -46);
			MinimapMarkers.validate(buffer.readUnsignedByte(-732944672), 919009515);
			int inId = buffer.readUnsignedByte(-2063175397);
			// An unknown ease id does not fail the read; it falls back to STORAGE_0 below.
			StorageType easeIn = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), inId, (byte) 50);
			if (null == easeIn) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				easeIn = StorageType.STORAGE_0;
			}

			preMode = easeIn;
			int outId = buffer.readUnsignedByte(-1025153104);
			StorageType easeOut = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), outId, (byte) 27);
			if (null == easeOut) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				easeOut = StorageType.STORAGE_0;
			}

			postMode = easeOut;
			boolean loopValue;
			if (buffer.readUnsignedByte(-296201854) != 0) {
				if (flag != 0) {
					throw new IllegalStateException();
				}

				loopValue = true;
			} else {
				loopValue = false;
			}

			loop = loopValue;
			keyframes = new ModelBounds[count];
			ModelBounds prev = null;

			// Each node is linked to its successor, so the last node keeps next null, which the
			// index searches use as the end of the curve.
			for (int index = 0; index < count; index++) {
				if (flag != 0) {
					throw new IllegalStateException();
				}

				ModelBounds node = new ModelBounds();
				node.decodeBounds(buffer, group, 1527065551);
				keyframes[index] = node;
				if (null != prev) {
					if (flag != 0) {
						throw new IllegalStateException();
					}

					prev.next = node;
				}

				prev = node;
			}

			return count;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.az(" + ')');
		}

	}

	/**
	 * Builds the sample table: with a start key of 10 and an end key of 14, samples gets 5 slots,
	 * samples[0] is the spline at 10 and samples[4] the spline at 14, valueBefore is the spline at
	 * 9 and valueAfter the spline at 15. It needs a prior read with at least one keyframe, since
	 * it indexes keyframes[0].
	 */
	void initSamples(int flag) {
		try {
			startKey = keyframes[0].groupId * 272291367;
			endKey = keyframes[getKeyframeCount((byte) 34) - 1].groupId * -765828017;
			// One more than the range because both end keys are sampled.
			samples = new float[getKeyRange(1004983097) + 1];
			for (int key = getStartKeyAlt(-49258900); key <= getEndKey((byte) 4); key++) {
				// Throws only when flag is at or below this bound and the range has at least one
				// key.
				if (flag <= -739211646) {
					throw new IllegalStateException();
				}
				samples[key - getStartKeyAlt(-158132706)] = TextUtils.evaluateSpline(this, key, 888334248);
			}
			// After this the curve is answered only from samples, valueBefore and valueAfter, and
			// getKeyframeCount returns 0.
			keyframes = null;
			valueBefore = TextUtils.evaluateSpline(this, getStartKeyAlt(-533725735) - 1, 888334248);
			valueAfter = TextUtils.evaluateSpline(this, getEndKey((byte) 24) + 1, 888334248);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.ah(" + ')');
		}
	}

	/**
	 * Reads count, a validated byte, ease-in id, ease-out id and loop byte, then count ModelBounds
	 * nodes, and returns count; no flag checks.
	 */
	int readKeyframesLegacy(Buffer buffer, int group) {
		int count = buffer.readSmart((byte) 29);
		MinimapMarkers.validate(buffer.readUnsignedByte(-522030824), 919009515);
		int inId = buffer.readUnsignedByte(-8036469);
		StorageType easeIn = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), inId, (byte) 9);
		if (null == easeIn) {
			easeIn = StorageType.STORAGE_0;
		}

		preMode = easeIn;
		int outId = buffer.readUnsignedByte(-92419069);
		StorageType easeOut = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), outId, (byte) 98);
		if (null == easeOut) {
			easeOut = StorageType.STORAGE_0;
		}

		postMode = easeOut;
		loop = buffer.readUnsignedByte(-1876751539) != 0;
		keyframes = new ModelBounds[count];
		ModelBounds prev = null;

		for (int index = 0; index < count; index++) {
			ModelBounds node = new ModelBounds();
			node.decodeBounds(buffer, group, 1138056542);
			keyframes[index] = node;
			if (null != prev) {
				prev.next = node;
			}

			prev = node;
		}

		return count;
	}

	/**
	 * Returns 0 both before any read and after an initSamples variant has cleared keyframes.
	 */
	int getKeyframeCount(byte flag) {
		try {
			if (keyframes == null) {
				return 0;
			} else {
				return keyframes.length;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.ad(" + ')');
		}
	}

	int getEndKeyUnscaled() {
		return endKey * -1360708771;
	}

	/**
	 * End minus start, one less than the length of samples.
	 */
	int getKeyRange(int flag) {
		try {
			return getEndKey((byte) 93) - getStartKeyAlt(-1107867124);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.ao(" + ')');
		}
	}

	/**
	 * Same sampling steps as initSamples, with no flag check.
	 */
	void resetSamples() {
		startKey = keyframes[0].groupId * 272291367;
		endKey = keyframes[getKeyframeCount((byte) 45) - 1].groupId * -765828017;
		samples = new float[getKeyRange(1895686786) + 1];
		for (int key = getStartKeyAlt(-925908555); key <= getEndKey((byte) 24); key++) {
			samples[key - getStartKeyAlt(-1632868756)] = TextUtils.evaluateSpline(this, key, 888334248);
		}
		keyframes = null;
		valueBefore = TextUtils.evaluateSpline(this, getStartKeyAlt(-881336406) - 1, 888334248);
		valueAfter = TextUtils.evaluateSpline(this, getEndKey((byte) 108) + 1, 888334248);
	}

	/**
	 * First checks whether cursor's keyframe still covers f: its key is at or below f and its
	 * successor is absent or above f. Otherwise, if f lies within the start and end keys, a binary
	 * search picks the keyframe whose key is at or below f and whose successor is above it. With
	 * keys 0, 10, 20, 30 and f = 15: low 0, high 3, mid 1; f is above 10 and below 20, so index 1
	 * is found. Out-of-range f returns -1 and leaves cursor unchanged.
	 */
	int findKeyIndexCached(float f) {
		if (cursor * 744600689 >= 0 && keyframes[cursor * 744600689].groupId * -1398823501 <= f
				&& (keyframes[cursor * 744600689].next == null
						|| keyframes[cursor * 744600689].next.groupId * -1398823501 > f)) {
			return cursor * 744600689;
		}
		if (!(f < getStartKeyAlt(-851739689)) && !(f > getEndKey((byte) 97))) {
			int count = getKeyframeCount((byte) 112);
			int found = cursor * 744600689;
			if (count > 0) {
				int low = 0;
				int high = count - 1;
				do {
					// If the loop ends without a match, found keeps the previous cursor index.
					int mid = low + high >> 1;
					if (f < -1398823501 * keyframes[mid].groupId) {
						if (f > keyframes[mid - 1].groupId * -1398823501) {
							found = mid - 1;
							break;
						}
						high = mid - 1;
					} else {
						if (!(f > -1398823501 * keyframes[mid].groupId)) {
							found = mid;
							break;
						}
						if (f < -1398823501 * keyframes[mid + 1].groupId) {
							found = mid;
							break;
						}
						low = 1 + mid;
					}
				} while (low <= high);
			}

			if (cursor * 744600689 != found) {
				cursor = -1892971375 * found;
				dirty = true;
			}

			return 744600689 * cursor;
		}
		return -1;
	}

	/**
	 * Keys below the start give valueBefore, keys above the end give valueAfter, and others index
	 * samples; with start 10, key 12 reads samples[2]. The flag check applies only on the
	 * above-end branch.
	 */
	public float sampleAt(int key, int flag) {
		try {
			if (key < getStartKeyAlt(-36350552)) {
				return valueBefore;
			}
			if (key > getEndKey((byte) 44)) {
				if (flag >= 265210237) {
					throw new IllegalStateException();
				}
				return valueAfter;
			}
			return samples[key - getStartKeyAlt(-1242457717)];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.af(" + ')');
		}
	}

	/**
	 * Same layout and result as readKeyframesLegacy.
	 */
	int readKeyframesV2(Buffer buffer, int group) {
		int count = buffer.readSmart((byte) -18);
		MinimapMarkers.validate(buffer.readUnsignedByte(-1579734736), 919009515);
		int inId = buffer.readUnsignedByte(-1867051079);
		StorageType easeIn = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), inId, (byte) 89);
		if (null == easeIn) {
			easeIn = StorageType.STORAGE_0;
		}

		preMode = easeIn;
		int outId = buffer.readUnsignedByte(-848160871);
		StorageType easeOut = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), outId, (byte) 10);
		if (null == easeOut) {
			easeOut = StorageType.STORAGE_0;
		}

		postMode = easeOut;
		loop = buffer.readUnsignedByte(116362603) != 0;
		keyframes = new ModelBounds[count];
		ModelBounds prev = null;

		for (int index = 0; index < count; index++) {
			ModelBounds node = new ModelBounds();
			node.decodeBounds(buffer, group, 2078066884);
			keyframes[index] = node;
			if (null != prev) {
				prev.next = node;
			}

			prev = node;
		}

		return count;
	}

	/**
	 * Same layout and result as readKeyframesLegacy.
	 */
	int readKeyframesV3(Buffer buffer, int group) {
		int count = buffer.readSmart((byte) 48);
		MinimapMarkers.validate(buffer.readUnsignedByte(-1705523065), 919009515);
		int inId = buffer.readUnsignedByte(-1145448386);
		StorageType easeIn = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), inId, (byte) 90);
		if (null == easeIn) {
			easeIn = StorageType.STORAGE_0;
		}

		preMode = easeIn;
		int outId = buffer.readUnsignedByte(-1524420597);
		StorageType easeOut = (StorageType) PlayerKit.findById(BitBuffer.getEasings((byte) 1), outId, (byte) 38);
		if (null == easeOut) {
			easeOut = StorageType.STORAGE_0;
		}

		postMode = easeOut;
		loop = buffer.readUnsignedByte(-280762665) != 0;
		keyframes = new ModelBounds[count];
		ModelBounds prev = null;

		for (int index = 0; index < count; index++) {
			ModelBounds node = new ModelBounds();
			node.decodeBounds(buffer, group, 360893826);
			keyframes[index] = node;
			if (null != prev) {
				prev.next = node;
			}

			prev = node;
		}

		return count;
	}

	int getEndKeyScaled() {
		return endKey * -1360708771;
	}

	int getStartKeyScaled() {
		return startKey * -1552902251;
	}

	void initSamplesAlt() {
		startKey = keyframes[0].groupId * 272291367;
		endKey = keyframes[getKeyframeCount((byte) 16) - 1].groupId * -765828017;
		samples = new float[getKeyRange(809662790) + 1];
		for (int key = getStartKeyAlt(-1417439189); key <= getEndKey((byte) 53); key++) {
			samples[key - getStartKeyAlt(-1345807200)] = TextUtils.evaluateSpline(this, key, 888334248);
		}
		keyframes = null;
		valueBefore = TextUtils.evaluateSpline(this, getStartKeyAlt(-590384964) - 1, 888334248);
		valueAfter = TextUtils.evaluateSpline(this, getEndKey((byte) 36) + 1, 888334248);
	}

	void initSamplesBeta() {
		startKey = keyframes[0].groupId * 272291367;
		endKey = keyframes[getKeyframeCount((byte) 81) - 1].groupId * -765828017;
		samples = new float[getKeyRange(2083047021) + 1];
		for (int key = getStartKeyAlt(-1440799612); key <= getEndKey((byte) 122); key++) {
			samples[key - getStartKeyAlt(-785900025)] = TextUtils.evaluateSpline(this, key, 888334248);
		}
		keyframes = null;
		valueBefore = TextUtils.evaluateSpline(this, getStartKeyAlt(-1109343912) - 1, 888334248);
		valueAfter = TextUtils.evaluateSpline(this, getEndKey((byte) 8) + 1, 888334248);
	}

	int getStartKey() {
		return startKey * -1552902251;
	}

	int getStartKeyAlt(int flag) {
		try {
			return startKey * -1552902251;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.at(" + ')');
		}
	}

	int getStartKeyLong() {
		return startKey * -1552902251;
	}

	/**
	 * Returns the keyframe covering f, or null when findKeyIndex gives -1. When a keyframe is
	 * found, flag must be 1 or IllegalStateException is thrown.
	 */
	ModelBounds getKeyframeAt(float f, byte flag) {
		try {
			int index = findKeyIndex(f, (byte) 14);
			if (index >= 0 && index < keyframes.length) {
				if (flag != 1) {
					throw new IllegalStateException();
				}

				return keyframes[index];
			}
			return null;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.aw(" + ')');
		}
	}

	/**
	 * Same search as findKeyIndexCached, but flag must be above 11, or most paths throw
	 * IllegalStateException; the getKeyframeAt variants pass 14, 12 and 70.
	 */
	int findKeyIndex(float f, byte flag) {
		try {
			if (cursor * 744600689 >= 0 && keyframes[cursor * 744600689].groupId * -1398823501 <= f) {
				if (flag <= 11) {
					throw new IllegalStateException();
				}

				if (keyframes[cursor * 744600689].next == null) {
					return cursor * 744600689;
				}

				if (flag <= 11) {
					throw new IllegalStateException();
				}

				if (keyframes[cursor * 744600689].next.groupId * -1398823501 > f) {
					if (flag <= 11) {
						throw new IllegalStateException();
					}

					return cursor * 744600689;
				}
			}

			if (!(f < getStartKeyAlt(-431998916)) && !(f > getEndKey((byte) 62))) {
				int count = getKeyframeCount((byte) 89);
				int found = cursor * 744600689;
				search: {
					if (count > 0) {
						if (flag <= 11) {
							throw new IllegalStateException();
						}

						int low = 0;
						int high = count - 1;
						do {
							int mid = low + high >> 1;
							if (f < -1398823501 * keyframes[mid].groupId) {
								if (f > keyframes[mid - 1].groupId * -1398823501) {
									if (flag <= 11) {
										throw new IllegalStateException();
									}

									found = mid - 1;
									break search;
								}

								high = mid - 1;
							} else {
								if (!(f > -1398823501 * keyframes[mid].groupId)) {
									found = mid;
									break search;
								}

								if (flag <= 11) {
									throw new IllegalStateException();
								}

								if (f < -1398823501 * keyframes[mid + 1].groupId) {
									if (flag <= 11) {
										throw new IllegalStateException();
									}

									found = mid;
									break search;
								}

								low = 1 + mid;
							}
						} while (low <= high);

						if (flag <= 11) {
							throw new IllegalStateException();
						}
					}
				}

				if (cursor * 744600689 != found) {
					if (flag <= 11) {
						throw new IllegalStateException();
					}

					cursor = -1892971375 * found;
					dirty = true;
				}

				return 744600689 * cursor;
			}
			return -1;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.ab(" + ')');
		}

	}

	int getEndKeyDirect() {
		return endKey * -1360708771;
	}

	int getEndKeyRaw() {
		return endKey * -1360708771;
	}

	KeyframeCurve() {

	}

	void initSamples() {
		startKey = keyframes[0].groupId * 272291367;
		endKey = keyframes[getKeyframeCount((byte) 12) - 1].groupId * -765828017;
		samples = new float[getKeyRange(368876309) + 1];
		for (int key = getStartKeyAlt(-1285317678); key <= getEndKey((byte) 88); key++) {
			samples[key - getStartKeyAlt(-802974771)] = TextUtils.evaluateSpline(this, key, 888334248);
		}
		keyframes = null;
		valueBefore = TextUtils.evaluateSpline(this, getStartKeyAlt(-790552817) - 1, 888334248);
		valueAfter = TextUtils.evaluateSpline(this, getEndKey((byte) 19) + 1, 888334248);
	}

	/**
	 * Same result as getKeyRange.
	 */
	int getSpan() {
		return getEndKey((byte) 127) - getStartKeyAlt(-1643512789);
	}

	int getSpanAlt() {
		return getEndKey((byte) 74) - getStartKeyAlt(-1600927359);
	}

	int getStartKeyDirect() {
		return startKey * -1552902251;
	}

	ModelBounds getKeyframeAtCached(float f) {
		int index = findKeyIndex(f, (byte) 12);
		if (index >= 0 && index < keyframes.length) {
			return keyframes[index];
		}
		return null;
	}

	ModelBounds getKeyframeAtFast(float f) {
		int index = findKeyIndex(f, (byte) 70);
		if (index >= 0 && index < keyframes.length) {
			return keyframes[index];
		}
		return null;
	}

	int getKeyframeCountA() {
		if (keyframes == null) {
			return 0;
		} else {
			return keyframes.length;
		}
	}

	int getKeyframeCountB() {
		if (keyframes == null) {
			return 0;
		} else {
			return keyframes.length;
		}
	}

	int getKeyframeCountC() {
		if (keyframes == null) {
			return 0;
		} else {
			return keyframes.length;
		}
	}

	static final int CACHE_SIZE = 104;

	/**
	 * Returns the shared client.queue; flag is ignored.
	 */
	public static LinkedQueue getGameState(int flag) {
		try {
			return client.queue;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fm.jf(" + ')');
		}
	}

}
