/*
 * Declares five storage types, each built from a primary and a secondary id, and gathers static
 * helpers. getCacheFile resolves a name under ScriptLoader.scriptDir, checks that it opens for
 * reading and writing, and remembers it in CacheConfig.fileMap. projectToScreen turns a scene
 * point into viewport coordinates from the camera statics. addLocation sizes, places and records a
 * location model on a region. The remaining helpers test bit 21 of a flag word, open a page and
 * return new arrays of the five types.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class StorageType implements Identified {

	static final StorageType STORAGE_0;

	static final StorageType STORAGE_1;

	static final StorageType STORAGE_2;

	static final StorageType STORAGE_3;

	static final StorageType STORAGE_4;

	final int primaryId;
	final int secondaryId;
	public static ByteStore fileStore;
	static final int BUFFER_SIZE = 262144;

	static {
		STORAGE_0 = new StorageType(0, 0);
		STORAGE_1 = new StorageType(1, 1);
		STORAGE_2 = new StorageType(2, 2);
		STORAGE_3 = new StorageType(3, 3);
		STORAGE_4 = new StorageType(4, 4);
	}

	// Resolves a cache file and checks that it can be opened for writing.
	static File getCacheFile(String name, short dummy) {
		try {
			// Every call fails until ScriptLoader.ready is set; after that, a name already in
			// CacheConfig.fileMap returns the stored File without touching the disk.
			if(!ScriptLoader.ready) {
				if(dummy <= 3100) {
					throw new IllegalStateException();
				} else {
					throw new RuntimeException("");
				}
			} else {
				File cached = (File)CacheConfig.fileMap.get(name);
				if(cached != null) {
					if(dummy <= 3100) {
						throw new IllegalStateException();
					} else {
						return cached;
					}
				} else {
					File file = new File(ScriptLoader.scriptDir, name);
					RandomAccessFile raf = null;

					try {
						File parentDir = new File(file.getParent());
						// A missing parent directory is not created; the call fails instead.
						if(!parentDir.exists()) {
							if(dummy <= 3100) {
								throw new IllegalStateException();
							} else {
								throw new RuntimeException("");
							}
						} else {
							// Opening with "rw" creates the file if it is absent, and writing the
							// first byte back checks write access; on an empty file, read returns
							// -1 and write keeps its low eight bits, so the file gains one 0xFF
							// byte.
							raf = new RandomAccessFile(file, "rw");
							int firstByte = raf.read();
							raf.seek(0L);
							raf.write(firstByte);
							raf.seek(0L);
							raf.close();
							// Only names that passed the check are cached, so a failed name is
							// checked again on the next call.
							CacheConfig.fileMap.put(name, file);
							return file;
						}
					} catch (Exception e) {
						// Any failure closes the handle if it was opened and ends as a
						// RuntimeException, which the outer catch wraps.
						try {
							if(null != raf) {
								raf.close();
								raf = null;
							}
						} catch (Exception ignored) {
							;
						}

						throw new RuntimeException();
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ek.az(" + ')');
		}
	}

	@Override
	public int getId(int dummy) {
		try {
			return -1487275861 * secondaryId;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ek.az(" + ')');
		}
	}

	/**
	 * Tests bit 21 alone: flags 0x200000 give true and 0x100000 give false.
	 */
	public static boolean isFlagBit21(int flags, byte dummy) {
		try {
			return 0 != (flags >> 21 & 1);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ek.at(" + ')');
		}
	}

	// Projects a scene point to screen coordinates; both are set to -1 when it is off screen.
	static final void projectToScreen(int x, int z, int heightOffset, byte dummy) {
		try {
			// A point with x or z below 128 or above 13056 drops to the end and gets the
			// off-screen values.
			if(x >= 128) {
				if(dummy == 18) {
					return;
				}

				if(z >= 128) {
					if(dummy == 18) {
						throw new IllegalStateException();
					}

					if(x <= 13056 && z <= 13056) {
						// The height comes from GeometryUtil.getTileHeight at (x, z), lowered by
						// heightOffset, and then all three axes are made relative to the camera.
						int height = GeometryUtil.getTileHeight(x, z, -228574189 * TransferHelper.pendingCount, (byte)9) - heightOffset;
						x -= 1050383775 * WorldMapLabelSize.cameraX;
						height -= 393989213 * InputHandler.cameraY;
						z -= -1300460723 * ChatHelper.pendingCount;
						int yawSin = Rasterizer3DHelper.sinTable[NameComparator.pendingCount * -541858281];
						int yawCos = Rasterizer3DHelper.cosTable[-541858281 * NameComparator.pendingCount];
						int pitchSin = Rasterizer3DHelper.sinTable[1993161155 * AnimationState.cameraYaw];
						int pitchCos = Rasterizer3DHelper.cosTable[1993161155 * AnimationState.cameraYaw];
						// The first rotation turns the x-z plane by the angle from
						// AnimationState.cameraYaw; the second turns height and z by the angle
						// from NameComparator.pendingCount, and its z part becomes depth.
						int rotated = pitchSin * z + pitchCos * x >> 16;
						z = z * pitchCos - pitchSin * x >> 16;
						x = rotated;
						rotated = yawCos * height - yawSin * z >> 16;
						int depth = height * yawSin + yawCos * z >> 16;
						// Points with a depth below 50 count as off screen, which also keeps zero
						// and negative depths out of the division.
						if(depth >= 50) {
							if(dummy == 18) {
								return;
							}

							// Perspective divide: x 100, zoom 512, depth 256 and viewport width
							// 512 give 100 * 512 / 256 + 256 = 456 before the field's own scaling.
							client.projectedX = 512258771 * (x * (1263846625 * client.viewportZoom) / depth + 320464101 * client.viewportWidth / 2);
							client.projectedY = 611979205 * (client.viewportHeight * -1387919075 / 2 + rotated * (1263846625 * client.viewportZoom) / depth);
						} else {
							client.projectedX = -512258771;
							client.projectedY = -611979205;
						}

						return;
					}
				}
			}

			client.projectedX = -512258771;
			client.projectedY = -611979205;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ek.ja(" + ')');
		}
	}
	
	/**
	 * Opens a web address for the player (the login box's links, script op 3113) through
	 * BrowserLauncher.open: in the page that hosts the applet (Flag.isOpenJs), else in the desktop
	 * browser. Where neither is there, the address is handed on and nothing more happens. No
	 * caller's flags change how a page opens, so they are not used; dummy is a guard.
	 */
	public static void prefetchFile(String path, boolean flagA, boolean flagB, int dummy) {
		// Only a false result from Flag.isOpenJs falls through to BrowserLauncher.open with the
		// "browser" target.
		if (!Flag.isOpenJs(path, 0, 0)) {
			BrowserLauncher.open(path, 0, "browser", 0);
		}
	}

	/**
	 * Each call builds a new array, so a caller may change it without affecting others; values
	 * returns the same five types in the same order.
	 */
	static StorageType[] valuesArray() {
		return new StorageType[]{STORAGE_0, STORAGE_1, STORAGE_2, STORAGE_3, STORAGE_4};
	}

	StorageType(int primary, int secondary) {
		primaryId = 1085412991 * primary;
		secondaryId = -1283309053 * secondary;
	}

	static StorageType[] values() {
		return new StorageType[]{STORAGE_0, STORAGE_1, STORAGE_2, STORAGE_3, STORAGE_4};
	}

	public int getValue() {
		return -1487275861 * secondaryId;
	}

	public int getValueAlt() {
		return -1487275861 * secondaryId;
	}

	/**
	 * Builds the location's model at the centre of its footprint and, only when a model results,
	 * records a session entry and fills region with timing, model, centre and bounds.
	 */
	static void addLocation(int plane, int x, int y, int type, int rotation, int entryKey, int locId, int startCycle, int endCycle, int minXOffset, int minYOffset, int maxXOffset, int maxYOffset, Actor2 region, int dummy) {
		try {
			ModelHolder definition = MouseRecorder.loadDefinition(locId, -1126485821);
			int width;
			int length;
			// Rotations 1 and 3 swap the footprint, so sizeX 2 and sizeY 3 give width 3 and length
			// 2; other rotations take width from sizeX.
			if(rotation != 1) {
				if(dummy <= 139624089) {
					throw new IllegalStateException();
				}

				if(3 != rotation) {
					width = 1982522955 * definition.sizeX;
					length = definition.sizeY * 1688733667;
				} else {
					if(dummy <= 139624089) {
						throw new IllegalStateException();
					}

					width = 1688733667 * definition.sizeY;
					length = definition.sizeX * 1982522955;
				}
			} else {
				width = definition.sizeY * 1688733667;
				length = definition.sizeX * 1982522955;
			}

			// The low and high corners straddle the centre: width 3 gives x+1 and x+2, while width
			// 2 gives x+1 for both.
			int xLow = x + (width >> 1);
			int xHigh = x + (1 + width >> 1);
			int yLow = y + (length >> 1);
			int yHigh = y + (1 + length >> 1);
			int[][] heights = SceneTileData.tileHeights[plane];
			// Average height of the four corners around the location's centre.
			int height = heights[xHigh][yHigh] + heights[xLow][yLow] + heights[xHigh][yLow] + heights[xLow][yHigh] >> 2;
			// (x << 7) + (width << 6) is x * 128 plus width * 64, so x 10 and width 3 give 1472.
			Renderable model = definition.buildModel(type, rotation, heights, (x << 7) + (width << 6), height, (y << 7) + (length << 6), (short)-13668);
			if(null != model) {
				// Both cycle bounds are passed one higher than given.
				SessionEntryComparator.upsertSessionEntry(plane, x, y, entryKey, -1, 0, 0, 31, startCycle + 1, endCycle + 1, (byte)0);
				region.startX = (startCycle + client.cycle * 538624397) * -1490628773;
				region.startY = (endCycle + client.cycle * 538624397) * -1903342031;
				region.model = model;
				region.centerX = -321782400 * x + -160891200 * width;
				region.centerY = -1996640064 * length + y * 301687168;
				region.centerZ = height * -644280993;
				// A reversed pair is swapped so min is at most max: min 2 and max -1 become -1 and
				// 2.
				if(minXOffset > maxXOffset) {
					if(dummy <= 139624089) {
						return;
					}

					int swap = minXOffset;
					minXOffset = maxXOffset;
					maxXOffset = swap;
				}

				if(minYOffset > maxYOffset) {
					int swap = minYOffset;
					minYOffset = maxYOffset;
					maxYOffset = swap;
				}

				// Each bound is its offset added to the location's own x or y.
				region.minX = (minXOffset + x) * -901761481;
				region.maxX = 1191838431 * (x + maxXOffset);
				region.minY = (minYOffset + y) * 1581918977;
				region.maxY = 1308493193 * (maxYOffset + y);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ek.km(" + ')');
		}
	}
}
