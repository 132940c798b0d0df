/*
 * Holds a set of Matrix4 frames read from a Buffer and builds lazily cached composites from them.
 * Frame i multiplied by the parent's cached frame i goes into frameCache, and the inverted copy of
 * that goes into mixedCache. basePose multiplied by the parent's work pose gives workPose, and the
 * inverted frame multiplied by workPose gives outputPose. Two dirty flags, raised whenever the
 * base pose is replaced, decide when those two are rebuilt. The constructor also fills per-frame
 * tables of angles, translations and axes, and the file carries static helpers for loading a
 * cached script definition and placing the camera.
 */
package unnamed;

public class AnimationFrames {

	/**
	 * Raised when the base pose is replaced; the getOutputPose family rebuilds outputPose only
	 * while it is true, then clears it.
	 */
	boolean poseDirty;
	/**
	 * Same role for workPose, cleared by getWorkPose and the syncWorkPose methods after they
	 * multiply basePose by the parent's work pose.
	 */
	boolean bodyDirty;
	/**
	 * Three floats read straight after each frame matrix in the constructor, one row per frame.
	 */
	float[][] offsets;
	final Matrix4[] frames;
	/**
	 * Filled on first request per index with a copy of frames[i] multiplied by the parent's cached
	 * frame i, or by Matrix4.IDENTITY at the root; a null entry means it has not been built yet.
	 */
	Matrix4[] frameCache;
	Matrix4 outputPose;
	Matrix4 basePose = new Matrix4();
	/**
	 * Per-index inverse of the frameCache entry, built on first request; the dirty flags never
	 * clear it.
	 */
	Matrix4[] mixedCache;
	Matrix4 workPose;
	static String label;
	public final int sourceKey;
	float[][] scales;
	float[][] translations;
	float[][] centers;
	/**
	 * When non-null, each composite also uses the parent's value at the same index, so the parent
	 * must have a frame for every index requested here.
	 */
	public AnimationFrames parent;

	float[] getCenter(int dummy, int dummy2) {
		try {
			return centers[dummy];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.as(" + ')');
		}
	}

	Matrix4 getBasePose() {
		return basePose;
	}

	Matrix4 getFrame(int dummy, int dummy2) {
		try {
			return frames[dummy];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.ah(" + ')');
		}
	}

	/**
	 * The recursive call walks up the parent chain, so the first request for an index also builds
	 * and caches that index on every ancestor; later requests return the stored matrix.
	 */
	Matrix4 getCachedFrame(int dummy, int dummy2) {
		try {
			if(null == frameCache[dummy]) {
				if(dummy2 == 389409262) {
					throw new IllegalStateException();
				}

				frameCache[dummy] = new Matrix4(this.getFrame(dummy, 2079494034));
				if(parent != null) {
					if(dummy2 == 389409262) {
						throw new IllegalStateException();
					}

					frameCache[dummy].multiplyBy(parent.getCachedFrame(dummy, -949958547), (byte)-18);
				} else {
					frameCache[dummy].multiplyBy(Matrix4.IDENTITY, (byte)-108);
				}
			}

			return frameCache[dummy];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.af(" + ')');
		}
	}

	/**
	 * The cached frame is copied before inverting so frameCache keeps the matrix as it was.
	 */
	Matrix4 getMixedFrame(int dummy, byte dummy2) {
		try {
			if(mixedCache[dummy] == null) {
				if(dummy2 >= 32) {
					throw new IllegalStateException();
				}

				mixedCache[dummy] = new Matrix4(this.getCachedFrame(dummy, -1640892724));
				mixedCache[dummy].invert((byte)-51);
			}

			return mixedCache[dummy];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.at(" + ')');
		}
	}

	/**
	 * Copies into the existing basePose instead of keeping the caller's matrix, and raises both
	 * flags on this object only.
	 */
	void setBasePose(Matrix4 dummy, int dummy2) {
		try {
			basePose.copyFrom(dummy, (byte)-73);
			bodyDirty = true;
			poseDirty = true;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.an(" + ')');
		}
	}

	Matrix4 getBasePoseIndexed(int dummy) {
		try {
			return basePose;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.ao(" + ')');
		}
	}

	/**
	 * When bodyDirty is set, the rebuild asks the parent for its own work pose, and the parent
	 * rebuilds that first if its own flag is set.
	 */
	Matrix4 getWorkPose(int dummy) {
		try {
			if(bodyDirty) {
				workPose.copyFrom(this.getBasePoseIndexed(1337670682), (byte)-78);
				if(null != parent) {
					if(dummy >= -1571163292) {
						throw new IllegalStateException();
					}

					workPose.multiplyBy(parent.getWorkPose(-1604772775), (byte)-112);
				}

				bodyDirty = false;
			}

			return workPose;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.ab(" + ')');
		}
	}

	/**
	 * The index is read only while poseDirty is set; until the base pose is replaced again, calls
	 * with any index return the same matrix.
	 */
	public Matrix4 getOutputPose(int dummy, byte dummy2) {
		try {
			if(poseDirty) {
				outputPose.copyFrom(this.getMixedFrame(dummy, (byte)26), (byte)-52);
				outputPose.multiplyBy(this.getWorkPose(-2092975483), (byte)-48);
				poseDirty = false;
			}

			return outputPose;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.aw(" + ')');
		}
	}

	/**
	 * Same lazy build as getCachedFrame without the guard argument; both fill the same frameCache,
	 * so either can return an entry the other built.
	 */
	Matrix4 getFrameLazy(int index) {
		if (null == frameCache[index]) {
			frameCache[index] = new Matrix4(this.getFrame(index, 1941287580));
			if (parent != null) {
				frameCache[index].multiplyBy(parent.getCachedFrame(index, 181895537), (byte) -2);
			} else {
				frameCache[index].multiplyBy(Matrix4.IDENTITY, (byte) 0);
			}
		}
		return frameCache[index];
	}

	float[] getTranslation(int dummy, int dummy2) {
		try {
			return translations[dummy];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.al(" + ')');
		}
	}

	/**
	 * A cache hit returns the stored definition; on a miss the archive file with this id is
	 * decoded and cached, while a missing file returns null and caches nothing, so the next call
	 * tries the archive again.
	 */
	static ScriptContext loadDefinition(int dummy, byte dummy2) {
		try {
			ScriptContext definition = (ScriptContext)ScriptContext.cache.get(dummy);
			if(null != definition) {
				if(dummy2 == 3) {
					throw new IllegalStateException();
				} else {
					return definition;
				}
			} else {
				byte[] data = InterfaceStore.scriptArchive.takeFile(dummy, 0, 1743511598);
				if(data == null) {
					if(dummy2 == 3) {
						throw new IllegalStateException();
					} else {
						return null;
					}
				} else {
					definition = ModelDecoder.decode(data, -1476583300);
					ScriptContext.cache.put(definition, dummy);
					return definition;
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.az(" + ')');
		}
	}

	/**
	 * Allocates new tables sized to frames.length and fills row i from frame i, using one matrix
	 * from Matrix4.obtain that goes back through releaseChecked after the loop.
	 */
	void buildPoseTables() {
		this.scales = new float[this.frames.length][3];
		this.translations = new float[this.frames.length][3];
		this.centers = new float[this.frames.length][3];
		Matrix4 inverse = Matrix4.obtain();

		for(int index = 0; index < this.frames.length; ++index) {
			Matrix4 frame = this.getFrame(index, 281430658);
			inverse.copyFrom(frame, (byte)-5);
			// Inverting the copy leaves the stored frame untouched.
			inverse.invert((byte)-4);
			// The row allocated above is replaced by the array getEulerAnglesStrict returns;
			// centers is handled the same way with getAxes.
			this.scales[index] = inverse.getEulerAnglesStrict((byte)2);
			// Translations come from elements 12, 13 and 14 of the frame that was not inverted.
			this.translations[index][0] = frame.elements[12];
			this.translations[index][1] = frame.elements[13];
			this.translations[index][2] = frame.elements[14];
			this.centers[index] = frame.getAxes(236787348);
		}

		inverse.releaseChecked((byte)20);
	}

	/**
	 * Repeats buildPoseTables step for step; each run discards the tables of the one before.
	 */
	void rebuildPoseTables() {
		scales = new float[frames.length][3];
		translations = new float[frames.length][3];
		centers = new float[frames.length][3];
		Matrix4 inverse = Matrix4.obtain();

		for (int index = 0; index < frames.length; ++index) {
			Matrix4 frame = getFrame(index, 1315946678);
			inverse.copyFrom(frame, (byte) 22);
			inverse.invert((byte) -35);
			scales[index] = inverse.getEulerAnglesStrict((byte) 2);
			translations[index][0] = frame.elements[12];
			translations[index][1] = frame.elements[13];
			translations[index][2] = frame.elements[14];
			centers[index] = frame.getAxes(-209660869);
		}

		inverse.releaseChecked((byte) 14);
	}

	/**
	 * Same table fill as buildPoseTables.
	 */
	void refreshPoseTables() {
		this.scales = new float[this.frames.length][3];
		this.translations = new float[this.frames.length][3];
		this.centers = new float[this.frames.length][3];
		Matrix4 inverse = Matrix4.obtain();

		for(int index = 0; index < this.frames.length; ++index) {
			Matrix4 frame = this.getFrame(index, 2099436370);
			inverse.copyFrom(frame, (byte)-106);
			inverse.invert((byte)29);
			this.scales[index] = inverse.getEulerAnglesStrict((byte)2);
			this.translations[index][0] = frame.elements[12];
			this.translations[index][1] = frame.elements[13];
			this.translations[index][2] = frame.elements[14];
			this.centers[index] = frame.getAxes(-1673348277);
		}

		inverse.releaseChecked((byte)-5);
	}

	/**
	 * The fill the constructor uses; any RuntimeException from the loop is rethrown through
	 * Cp1252Codec.wrapException.
	 */
	void initPoseTables(int dummy) {
		try {
			this.scales = new float[this.frames.length][3];
			this.translations = new float[this.frames.length][3];
			this.centers = new float[this.frames.length][3];
			Matrix4 inverse = Matrix4.obtain();

			for(int index = 0; index < this.frames.length; ++index) {
				Matrix4 frame = this.getFrame(index, 966608496);
				inverse.copyFrom(frame, (byte)38);
				inverse.invert((byte)66);
				this.scales[index] = inverse.getEulerAnglesStrict((byte)2);
				this.translations[index][0] = frame.elements[12];
				this.translations[index][1] = frame.elements[13];
				this.translations[index][2] = frame.elements[14];
				this.centers[index] = frame.getAxes(-1357026188);
			}

			inverse.releaseChecked((byte)97);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.az(" + ')');
		}
	}

	Matrix4 getFrameRaw(int index) {
		return frames[index];
	}

	Matrix4 getFrameAt(int index) {
		return frames[index];
	}

	/**
	 * Returns the shared frameCache entry, not a new matrix per call, so changes the caller makes
	 * show up in later lookups.
	 */
	Matrix4 getFrameCopy(int index) {
		if (null == frameCache[index]) {
			frameCache[index] = new Matrix4(this.getFrame(index, 259252013));
			if (parent != null) {
				frameCache[index].multiplyBy(parent.getCachedFrame(index, 1508630636), (byte) -43);
			} else {
				frameCache[index].multiplyBy(Matrix4.IDENTITY, (byte) -26);
			}
		}
		return frameCache[index];
	}

	Matrix4 getBasePoseDirect() {
		return basePose;
	}

	/**
	 * Same shared entry as getFrameCopy and getCachedFrame.
	 */
	Matrix4 getFrameView(int index) {
		if (null == frameCache[index]) {
			frameCache[index] = new Matrix4(this.getFrame(index, 1219600555));
			if (parent != null) {
				frameCache[index].multiplyBy(parent.getCachedFrame(index, 808544878), (byte) -59);
			} else {
				frameCache[index].multiplyBy(Matrix4.IDENTITY, (byte) -81);
			}
		}

		return frameCache[index];
	}

	/**
	 * Uses the same mixedCache as getMixedFrame, without its guard.
	 */
	Matrix4 getMixedFrameCached(int index) {
		if (mixedCache[index] == null) {
			mixedCache[index] = new Matrix4(getCachedFrame(index, 1534089656));
			mixedCache[index].invert((byte) -8);
		}
		return mixedCache[index];
	}

	/**
	 * Same rebuild as getWorkPose; the parent's pose is still fetched through the parent's
	 * getWorkPose.
	 */
	Matrix4 syncWorkPoseAlt() {
		if (bodyDirty) {
			workPose.copyFrom(getBasePoseIndexed(1379002607), (byte) 12);
			if (null != parent) {
				workPose.multiplyBy(parent.getWorkPose(-1702069563), (byte) -67);
			}
			bodyDirty = false;
		}
		return workPose;
	}

	Matrix4 getBasePoseView() {
		return basePose;
	}

	/**
	 * Callers get the stored row itself, from the most recent table fill.
	 */
	float[] getScale(int index, byte dummy) {
		try {
			return scales[index];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.ad(" + ')');
		}
	}

	/**
	 * Guard-free form of setBasePose, raising the same two flags.
	 */
	void assignBasePose(Matrix4 pose) {
		basePose.copyFrom(pose, (byte) 10);
		bodyDirty = true;
		poseDirty = true;
	}

	/**
	 * Same rebuild as getOutputPose, sharing poseDirty and outputPose with it.
	 */
	public Matrix4 getOutputPoseFor(int index) {
		if (poseDirty) {
			outputPose.copyFrom(getMixedFrame(index, (byte) 27), (byte) -6);
			outputPose.multiplyBy(getWorkPose(-2044592411), (byte) -104);
			poseDirty = false;
		}
		return outputPose;
	}

	void resetPoseTables() {
		scales = new float[frames.length][3];
		translations = new float[frames.length][3];
		centers = new float[frames.length][3];
		Matrix4 inverse = Matrix4.obtain();

		for (int index = 0; index < frames.length; ++index) {
			Matrix4 frame = getFrame(index, 1418246426);
			inverse.copyFrom(frame, (byte) -8);
			inverse.invert((byte) 50);
			scales[index] = inverse.getEulerAnglesStrict((byte) 2);
			translations[index][0] = frame.elements[12];
			translations[index][1] = frame.elements[13];
			translations[index][2] = frame.elements[14];
			centers[index] = frame.getAxes(1250394163);
		}

		inverse.releaseChecked((byte) 1);
	}

	Matrix4 syncWorkPose() {
		if (bodyDirty) {
			workPose.copyFrom(getBasePoseIndexed(1475508128), (byte) 50);
			if (null != parent) {
				workPose.multiplyBy(parent.getWorkPose(-1917032824), (byte) -91);
			}
			bodyDirty = false;
		}
		return workPose;
	}

	public Matrix4 getOutputPoseAt(int index) {
		if (poseDirty) {
			outputPose.copyFrom(getMixedFrame(index, (byte) -101), (byte) -68);
			outputPose.multiplyBy(getWorkPose(-1795478343), (byte) -120);
			poseDirty = false;
		}
		return outputPose;
	}

	// Places the camera at an offset from the focus point, rotated by the given angles.
	static final void updateCameraFocus(int x, int y, int z, int yaw, int pitch, int offsetA, int offsetB, byte dummy) {
		try {
			// The camera offset starts as the vector (0, 0, distance) and is then turned by the
			// two angles.
			int distance = MathHelper.computeOffset(offsetA, offsetB, 1123893197);
			// The & applies after the subtraction, so the angle is (2048 - yaw) & 2047: yaw 512
			// gives 1536, and yaw 0 gives 0, which skips the rotation below.
			int yawAngle = 2048 - yaw & 2047;
			int pitchAngle = 2048 - pitch & 2047;
			int dx = 0;
			int dy = 0;
			int dz = distance;
			int sin;
			int cos;
			if (yawAngle != 0) {
				if (dummy >= 10) {
					throw new IllegalStateException();
				}

				sin = Rasterizer3DHelper.sinTable[yawAngle];
				cos = Rasterizer3DHelper.cosTable[yawAngle];
				// Table entries carry 16 fraction bits, so each sum is shifted right by 16;
				// rotatedY holds the new dy so the dz line still reads the old one.
				int rotatedY = cos * dy - dz * sin >> 16;
				dz = cos * dz + sin * dy >> 16;
				dy = rotatedY;
			}

			if (pitchAngle != 0) {
				if (dummy >= 10) {
					throw new IllegalStateException();
				}

				sin = Rasterizer3DHelper.sinTable[pitchAngle];
				cos = Rasterizer3DHelper.cosTable[pitchAngle];
				// dx is still 0 here, so rotatedX reduces to dz * sin >> 16 and the new dz to cos
				// * dz >> 16.
				int rotatedX = dx * cos + dz * sin >> 16;
				dz = cos * dz - dx * sin >> 16;
				dx = rotatedX;
			}

			// The camera sits at the focus point minus the rotated offset; with smoothing on, the
			// results go to target fields, otherwise straight to the camera fields, followed by
			// onCameraPitchChanged.
			if (client.smoothCameraEnabled) {
				MusicPatchMixer.counter = (x - dx) * 1259092475;
				ScriptIntStack.targetY = 1943043565 * (y - dy);
				CameraZState.targetZ = (z - dz) * 78535051;
				FriendList.friendCount = yaw * -531585075;
				LazyResource.pendingCount = 1659882639 * pitch;
			} else {
				WorldMapLabelSize.cameraX = -463059361 * (x - dx);
				InputHandler.cameraY = -4429835 * (y - dy);
				ChatHelper.pendingCount = 772777349 * (z - dz);
				NameComparator.pendingCount = 1699328423 * yaw;
				client.onCameraPitchChanged(-1);
				AnimationState.cameraYaw = pitch * 859471595;
			}

			// The world map update that follows runs only for the cameraMode and staffModLevel
			// values tested here, and only when the cycle remainder test passes.
			if (client.cameraMode * 1994415445 == 1) {
				if (dummy >= 10) {
					return;
				}

				if (1268471839 * client.staffModLevel >= 2) {
					if (dummy >= 10) {
						throw new IllegalStateException();
					}

					if (0 == 538624397 * client.cycle % 50) {
						if (dummy >= 10) {
							throw new IllegalStateException();
						}

						// Nothing to do while the tracked tile matches the local player's tile.
						if (1621372683 * NamedEntry.originX >> 7 == 1862821053 * SpriteType.decoderCache.x >> 7) {
							if (dummy >= 10) {
								throw new IllegalStateException();
							}

							// The method returns only when both tiles match; a matching x with a
							// different y falls through to the update.
							if (-1324166715 * SkeletonData.lastSpecial >> 7 == 985421299 * SpriteType.decoderCache.y >> 7) {
								return;
							}

							if (dummy >= 10) {
								return;
							}
						}

						int plane = -722233805 * SpriteType.decoderCache.plane;
						// Shifting by 7 turns a coordinate into a tile, so 6400 becomes tile 50,
						// and the base offset is then added.
						// The world map takes the camera's tile as its position and jumps there
						// (as SoundBank.sendPlayerPosition gives it the player's).
						if (null != WorldMapHolder.manager) {
							WorldMapHolder.manager.sendUpdate(plane, OwnWorldOfferComparator.regionBaseX * 1754165711 + (1621372683 * NamedEntry.originX >> 7), MinimapOffsets.baseY * -181082999 + (-1324166715 * SkeletonData.lastSpecial >> 7), true, (byte) 4);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.jg(" + ')');
		}
	}

	float[] getTranslationAt(int index) {
		return translations[index];
	}

	float[] getTranslationFor(int index) {
		return translations[index];
	}

	float[] getTranslationRef(int index) {
		return translations[index];
	}

	Matrix4 getBasePoseHandle() {
		return basePose;
	}

	float[] getCenterAt(int index) {
		return centers[index];
	}

	/**
	 * Each call advances MessageManager.counter first and returns a value computed from the new
	 * count, minus one.
	 */
	static int nextSequence(byte dummy) {
		try {
			return (MessageManager.counter += 943797313) * -165356607 - 1;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ei.az(" + ')');
		}
	}

	/**
	 * dummy is the frame count, and the buffer must hold an int key followed, for each frame, by
	 * the matrix Matrix4(buffer, flag) reads and three floats, in exactly that order.
	 */
	public AnimationFrames(int dummy, Buffer buffer, boolean flag) {
		// Both flags start raised so the first getWorkPose and getOutputPose calls build their
		// matrices from basePose.
		bodyDirty = true;
		workPose = new Matrix4();
		poseDirty = true;
		outputPose = new Matrix4();
		sourceKey = -1425422957 * buffer.readInt((byte)13);
		frames = new Matrix4[dummy];
		frameCache = new Matrix4[frames.length];
		mixedCache = new Matrix4[frames.length];
		offsets = new float[frames.length][3];

		for(int index = 0; index < frames.length; ++index) {
			frames[index] = new Matrix4(buffer, flag);
			offsets[index][0] = buffer.readFloat(-80625600);
			offsets[index][1] = buffer.readFloat(2043766190);
			offsets[index][2] = buffer.readFloat(2054935785);
		}

		// The tables are filled last because they read the frames loaded above.
		this.initPoseTables(-1524113772);
	}
}
