/*
 * Builds and holds byte masks for drawing partial tiles at one size, and draws tiles through them.
 * initMasks, or either of its two counterparts, allocates an 8 by 4 table and calls the eight
 * guarded builders in turn. Each builder fills the four rotations of one shape as size*size byte
 * arrays, with covered cells set to -1 and the rest left 0. The draw methods turn a shape type and
 * rotation into a table slot through rotate and mapType, then pass that mask and the size to
 * Rasterizer2D.drawMaskedArea. They skip drawing for shape type 0, for size 0 and while the table
 * is unbuilt.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapScaleHandler;

/**
 * Each instance serves one mask size. masks stays null until an init method runs, and no draw
 * method draws while it is null.
 */
public class WorldMapScaleMasks implements RSWorldMapScaleHandler {

	static final int MAX_SCALE = 70;
	// Stored multiplied by a key; the real value is scale * 1526902675.
	int scale;
	/**
	 * Static, so this one reference is shared by every instance of the class.
	 */
	static ArchiveCache cache;
	// Indexed by [shape type - 1][rotation]; each mask is scale * scale bytes.
	byte[][][] masks;

	static final String BOUNCY_CASTLE_PROPERTY = "jagex.disableBouncyCastle";
	static final int DEFAULT_LIMIT = 100;
	public static final int ZOOM_LEVELS = 13;

	/**
	 * The argument is the side length of every mask in cells. Each builder allocates size*size
	 * bytes per mask, so size 4 gives 16-byte masks. A size of 0 gives empty masks and makes the
	 * draw methods skip drawing.
	 */
	WorldMapScaleMasks(int scale) {
		// Stored encoded. The draw methods and the builders that initMasks calls read it back as
		// scale * 1526902675, so any other assignment to this field must use this same multiplier
		// for those reads to match.
		this.scale = scale * 1553778331;
	}

	// The "check" parameters are guard values; unexpected values make a method bail out or throw.

	void initMasks() {
		// Builds at most once. A non-null table means an earlier call already ran, and this
		// returns without rebuilding even if that run stopped part way through.
		if (null != masks) {
			return;
		}
		// Eight shape slots, each with four rotations. The inner arrays stay null until the
		// builder for that slot assigns them.
		masks = new byte[8][4][];

		// Each guard value passed here satisfies its builder's test (for example -98 is below the
		// 32 that buildMasks0 rejects), so all 32 masks get built, slot 0 first.
		buildMasks0((byte) -98);
		buildMasks1((byte) -73);
		buildMasks2((byte) -29);
		buildMasks3(2068396284);
		buildMasks4(2101437701);
		buildMasks5(136843204);
		buildMasks6(-207022501);
		// buildMasks7 accepts only exactly 5. Any other value makes it return on its first row and
		// leaves masks[7] empty.
		buildMasks7((byte) 5);
	}

	/**
	 * Same build as initMasks with other guard values. Each value also satisfies its builder (for
	 * example -4 is below the 3 that buildMasks2 rejects), so the resulting table has the same
	 * contents.
	 */
	void initMasksAlt() {
		if (null != masks) {
			return;
		}
		// Uses the same layout as initMasks, so the draw methods index the table the same way
		// whichever init method built it.
		masks = new byte[8][4][];

		buildMasks0((byte) -81);
		buildMasks1((byte) -5);
		buildMasks2((byte) -4);
		buildMasks3(707507297);
		buildMasks4(1961726830);
		buildMasks5(1138936846);
		buildMasks6(461271731);
		buildMasks7((byte) 5);
	}

	/**
	 * Same build as initMasks, but the guard also decides what happens when a table already
	 * exists. Any RuntimeException raised here or in a builder is rethrown through
	 * Cp1252Codec.wrapException with this method's label.
	 */
	void initMasksChecked(int check) {
		try {
			if (null != masks) {
				// The table is never rebuilt. If it already exists, a check above 991119427
				// returns quietly, and any other value throws into the catch below.
				if (check <= 991119427) {
					throw new IllegalStateException();
				}
				return;
			}
			// The table is assigned before any builder runs, so if a builder fails, later calls
			// see a non-null table and do not retry.
			masks = new byte[8][4][];

			buildMasks0((byte) 12);
			buildMasks1((byte) 96);
			buildMasks2((byte) -74);
			buildMasks3(105149067);
			buildMasks4(1880849609);
			buildMasks5(-459486009);
			buildMasks6(-1644951655);
			buildMasks7((byte) 5);
		} catch (RuntimeException e) {
			// Tags the failure with a short label so the failing method can be told apart in the
			// rethrown exception.
			throw Cp1252Codec.wrapException(e, "lq.at(" + ')');
		}
	}

	/**
	 * Guarded draw of one tile. It picks masks[mapType - 1][rotate(rotation)] and hands it with
	 * the size to Rasterizer2D.drawMaskedArea. Example: type 10 with rotation 2 becomes rotation
	 * (2+3)&3 = 1 and mask number 1, so masks[0][1] is drawn. Type 11 with rotation 1 becomes
	 * rotation 0 and mask number 8, so masks[7][0] is drawn.
	 */
	void drawScaledTile(int drawX2, int drawY2, int drawWidth2, int drawHeight2, int tileX1, int tileY1,
						int scaleType, int rotation, int check) {
		try {
			// Type 0 means nothing to draw. It must also be kept away from mapType, which returns
			// 0 for it, and masks[0 - 1] would throw.
			if (0 != scaleType) {
				// A check of exactly -1570485944 makes every call with a non-zero type throw. Any
				// other value goes on to the size and table tests.
				if (check == -1570485944) {
					throw new IllegalStateException();
				}
				// Decodes the size. At zero the masks have no cells, so the call ends without
				// drawing.
				if (0 != scale * 1526902675) {
					if (check == -1570485944) {
						return;
					}
					// Until an init method has built the table, the call falls through without
					// drawing.
					if (masks != null) {
						// -210581573 is below the -131857780 bound at which rotate throws for
						// types 9 to 11, so this call never trips that guard.
						final int rotationIndex = this.rotate(rotation, scaleType, -210581573);
						// Passes exactly the value mapType requires. Any other value would throw
						// for every type except 9.
						final int mapType = this.mapType(scaleType, -2000605798);
						// The third and fourth arguments are the under and over colours, the fifth
						// and sixth the draw size. The mask index is mapType - 1, so types 1 to 8
						// address masks[0] to masks[7]. For those types the rotation passes through
						// unchanged and must already be 0 to 3.
						Rasterizer2D.drawMaskedArea(drawX2, drawY2, drawWidth2, drawHeight2, tileX1, tileY1,
								this.masks[mapType - 1][rotationIndex], scale * 1526902675, true);
						return;
					}
					if (check == -1570485944) {
						throw new IllegalStateException();
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException inside is rethrown with this method's label. This includes the
			// index error from a type above 11, a negative type, or a rotation outside 0 to 3 for
			// types 1 to 8.
			throw Cp1252Codec.wrapException(e, "lq.az(" + ')');
		}
	}

	/**
	 * Unguarded draw with the same skip conditions and slot choice as drawScaledTile. Here the
	 * parameters named tileX and tileY go third and fourth, and drawWidth and drawHeight go fifth
	 * and sixth. Exceptions, such as an out-of-range type indexing masks, reach the caller
	 * unwrapped.
	 */
	void drawRotatedTileA(int drawX, int drawY, int drawWidth, int drawHeight, int tileX, int tileY,
						  int wallDecorationType, int wallDecorationRotation) {
		// The && order matters. Type 0 never reaches mapType, which would return 0 and make the
		// index -1, and masks is only indexed after its null test passes.
		if (0 != wallDecorationType && 0 != scale * 1526902675 && masks != null) {
			// -932257292 is below rotate's -131857780 bound, so types 9 to 11 do not throw here.
			final int rotationIndex = this.rotate(wallDecorationRotation, wallDecorationType, -932257292);
			final int mapType = this.mapType(wallDecorationType, -2000605798);
			// The mask passed is the one for the adjusted rotation. For example, type 9 with
			// rotation 3 uses (3+1)&3 = 0, so masks[0][0].
			Rasterizer2D.drawMaskedArea(drawX, drawY, tileX, tileY, drawWidth, drawHeight,
					this.masks[mapType - 1][rotationIndex], scale * 1526902675, true);
		}
	}

	/**
	 * Same body as drawRotatedTileA except for the guard value given to rotate. That value,
	 * -1861042363, is also below the bound, so the same arguments draw the same mask in the same
	 * place.
	 */
	void drawRotatedTileB(int drawX, int drawY, int drawWidth, int drawHeight, int tileX, int tileY,
						  int wallDecorationType1, int wallDecorationRotation) {
		// Type 0, size 0 and an unbuilt table each end the call without drawing. Evaluation runs
		// left to right, so masks is indexed only after its null test.
		if (0 != wallDecorationType1 && 0 != scale * 1526902675 && masks != null) {
			final int rotationIndex = this.rotate(wallDecorationRotation, wallDecorationType1, -1861042363);
			final int mapType = this.mapType(wallDecorationType1, -2000605798);
			// tileX and tileY fill the third and fourth slots, and drawWidth and drawHeight fill
			// the fifth and sixth, as in drawRotatedTileA.
			Rasterizer2D.drawMaskedArea(drawX, drawY, tileX, tileY, drawWidth, drawHeight,
					this.masks[mapType - 1][rotationIndex], scale * 1526902675, true);
		}
	}

	/**
	 * Another unguarded draw with the same logic. Its size parameters are named tileWidth and
	 * tileHeight, but they sit in the same fifth and sixth slots that the other two methods fill
	 * with drawWidth and drawHeight.
	 */
	void drawRotatedTileC(int drawX, int drawY, int tileWidth, int tileHeight, int tileX, int tileY,
						  int wallDecorationType, int wallDecorationRotation) {
		// Worked case: type 9 with rotation 0 gives rotation 1 and mask number 1, so masks[0][1]
		// is drawn at the given position.
		if (0 != wallDecorationType && 0 != scale * 1526902675 && masks != null) {
			// -349246316 lies below rotate's -131857780 bound, so the type 9 to 11 branches pass.
			final int rotationIndex = this.rotate(wallDecorationRotation, wallDecorationType, -349246316);
			final int mapType = this.mapType(wallDecorationType, -2000605798);
			Rasterizer2D.drawMaskedArea(drawX, drawY, tileX, tileY, tileWidth, tileHeight,
					this.masks[mapType - 1][rotationIndex], scale * 1526902675, true);
		}
	}

	/**
	 * Adjusts the rotation for types 9, 10 and 11, which mapType sends to masks[0] and masks[7].
	 * Other types keep their rotation. Type 9 steps one place forward, (r+1)&3, and types 10 and
	 * 11 step three places, (r+3)&3, which is one place back. Any exception is rethrown with this
	 * method's label.
	 */
	int rotate(int decorationRotation, int decorationType, int check) {
		try {
			if (decorationType == 9) {
				// A check at or above -131857780 throws, but only for types 9, 10 and 11. Other
				// types never look at check, so the same value can pass or fail depending on the
				// type.
				if (check >= -131857780) {
					throw new IllegalStateException();
				}
				// + binds tighter than &, so this is (rotation + 1) & 3. Rotation 3 becomes 0, and
				// a negative rotation such as -1 also lands in range, at 0.
				decorationRotation = 1 + decorationRotation & 3;
			}
			if (decorationType == 10) {
				if (check >= -131857780) {
					throw new IllegalStateException();
				}
				// One step back, modulo 4: 0 becomes 3 and 2 becomes 1.
				decorationRotation = 3 + decorationRotation & 3;
			}
			if (11 == decorationType) {
				if (check >= -131857780) {
					throw new IllegalStateException();
				}
				// Type 11 turns the same way as type 10, but mapType sends it to mask number 8
				// rather than 1, so the two draw different shapes.
				decorationRotation = 3 + decorationRotation & 3;
			}
			// For types other than 9 to 11, the rotation is returned unmasked. Callers must
			// already keep it in 0 to 3, because it indexes the four rotations of a mask.
			return decorationRotation;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.ah(" + ')');
		}
	}

	/**
	 * Maps a shape type to a 1-based mask number. 9 and 10 become 1, 11 becomes 8, and any other
	 * value is returned as is, so types 1 to 8 select masks[type - 1].
	 */
	int mapType(int decorationType, int check) {
		try {
			// Type 9 skips this whole block and reaches return 1. Type 10 enters it, then falls
			// out of the inner test to the same return.
			if (9 != decorationType) {
				// The draw methods pass exactly -2000605798, the only value that gets past this
				// test for types other than 9.
				if (check != -2000605798) {
					throw new IllegalStateException();
				}
				if (10 != decorationType) {
					if (11 == decorationType) {
						if (check != -2000605798) {
							throw new IllegalStateException();
						}
						return 8;
					}
					// No range check. 0, negatives and values above 11 come back unchanged, and
					// the caller's masks[result - 1] then fails with an index error.
					return decorationType;
				}
			}
			// Reached by types 9 and 10, so both share mask number 1, the diagonal triangles built
			// into masks[0].
			return 1;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.af(" + ')');
		}
	}

	/**
	 * Same mapping as rotate with no guard and no wrapping. Type 9 steps forward, 10 and 11 step
	 * back, and everything else passes through. For example, type 11 with rotation 0 gives 3.
	 */
	int rotateA(int decorationRotation, int decorationType) {
		if (decorationType == 9) {
			decorationRotation = 1 + decorationRotation & 3;
		}
		if (decorationType == 10) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		if (11 == decorationType) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		return decorationRotation;
	}

	/**
	 * Same body as rotateA. With type 9 and rotation 2 it returns 3.
	 */
	int rotateB(int decorationRotation, int decorationType) {
		if (decorationType == 9) {
			decorationRotation = 1 + decorationRotation & 3;
		}
		if (decorationType == 10) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		if (11 == decorationType) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		return decorationRotation;
	}

	/**
	 * Same rotation rule again. Rotations outside 0 to 3 are not masked for types other than 9, 10
	 * and 11, so rotation 5 with type 4 comes back as 5.
	 */
	int rotateC(int decorationRotation, int decorationType) {
		if (decorationType == 9) {
			decorationRotation = 1 + decorationRotation & 3;
		}
		if (decorationType == 10) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		if (11 == decorationType) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		return decorationRotation;
	}

	/**
	 * Same rule as rotateA. The three type tests are separate ifs, but a type matches at most one
	 * of them, so at most one adjustment applies.
	 */
	int rotateD(int decorationRotation, int decorationType) {
		if (decorationType == 9) {
			decorationRotation = 1 + decorationRotation & 3;
		}
		if (decorationType == 10) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		if (11 == decorationType) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		return decorationRotation;
	}

	/**
	 * Same rotation rule. Type 10 with rotation 1 gives (1+3)&3 = 0, the same as rotate with a
	 * passing guard.
	 */
	int rotateE(int decorationRotation, int decorationType) {
		if (decorationType == 9) {
			decorationRotation = 1 + decorationRotation & 3;
		}
		if (decorationType == 10) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		if (11 == decorationType) {
			decorationRotation = 3 + decorationRotation & 3;
		}
		return decorationRotation;
	}

	/**
	 * Same result as mapType without the guard. 9 and 10 give 1, 11 gives 8, and anything else,
	 * including 0 or a negative value, comes back unchanged.
	 */
	int mapTypeA(int decorationType) {
		if (9 == decorationType || 10 == decorationType) {
			return 1;
		}
		if (11 == decorationType) {
			return 8;
		}
		return decorationType;
	}

	/**
	 * Same mapping as mapTypeA. Callers still subtract 1 to reach the first masks index, so type 5
	 * selects masks[4].
	 */
	int mapTypeB(int decorationType) {
		if (9 == decorationType || 10 == decorationType) {
			return 1;
		}
		if (11 == decorationType) {
			return 8;
		}
		return decorationType;
	}

	/**
	 * Same type mapping. A result of 0, from type 0, would make the index -1, so a caller has to
	 * exclude type 0 first, as the draw methods do.
	 */
	int mapTypeC(int decorationType) {
		if (9 == decorationType || 10 == decorationType) {
			return 1;
		}
		if (11 == decorationType) {
			return 8;
		}
		return decorationType;
	}

	/**
	 * Fills masks[0] with four half-square triangles split along a diagonal. Each mask is written
	 * row by row through a running index, so the loop direction sets the orientation: counting y
	 * down writes the y = size-1 row first. Diagonal cells are included, so at size 4 each
	 * triangle has 10 of 16 cells set.
	 */
	void buildMasks0(byte check) {
		try {
			// The size is decoded on each read. At size 4 this array holds 16 bytes, and pos walks
			// them in row-major order.
			byte[] mask0_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// A check of 32 or more throws on the first row. The init methods pass -98, -81
				// and 12.
				if (check >= 32) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					// [0][0]: row y keeps columns 0 to y, the lower-left triangle with its
					// diagonal. At size 4 the rows have 1, 2, 3 and 4 cells set.
					if (x <= y) {
						if (check >= 32) {
							return;
						}
						mask0_0[pos] = (byte) -1;
					}
					// pos advances for every cell, set or not, so in this section it always equals
					// y * size + x.
					pos++;
				}
			}
			// Each finished mask goes into its slot at once, so if a later section throws, the
			// earlier slots are already filled.
			masks[0][0] = mask0_0;
			byte[] mask0_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			// Counting y down writes the widest row first, so the same x <= y test yields the
			// upper-left triangle: rows of 4, 3, 2 and 1 at size 4.
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check >= 32) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (x <= y) {
						if (check >= 32) {
							return;
						}
						mask0_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[0][1] = mask0_90;
			byte[] mask0_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check >= 32) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					// [0][2]: x >= y keeps columns y to size-1, the upper-right triangle. At size
					// 4 its rows have 4, 3, 2 and 1 cells.
					if (x >= y) {
						mask0_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[0][2] = mask0_180;
			byte[] mask0_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			// [0][3]: y counts down with x >= y, giving the lower-right triangle. Its top row
			// holds only the last cell, and its bottom row is full.
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					if (x >= y) {
						if (check >= 32) {
							return;
						}
						mask0_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[0][3] = mask0_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.an(" + ')');
		}
	}

	/**
	 * Builds the same four triangles as buildMasks0 when that method runs to completion, with no
	 * guard and no wrapping, so any exception reaches the caller unchanged.
	 */
	void buildMasks0A() {
		byte[] mask0_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				// At size 3 this marks 6 of 9 cells, in rows of 1, 2 and 3.
				if (x <= y) {
					mask0_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[0][0] = mask0_0;
		byte[] mask0_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y) {
					mask0_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[0][1] = mask0_90;
		byte[] mask0_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y) {
					mask0_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[0][2] = mask0_180;
		byte[] mask0_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y) {
					mask0_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[0][3] = mask0_270;
	}

	/**
	 * Uses the same x <= y and x >= y tests and the same loop directions as buildMasks0, and
	 * writes the same four slots of masks[0].
	 */
	void buildMasks0B() {
		byte[] mask0_0 = new byte[(scale * 1526902675) * (scale * -1833990960)];
		int pos = 0;
		for (int y = 0; y < scale * -257260140; ++y) {
			for (int x = 0; x < scale * -1470353083; ++x) {
				if (x <= y) {
					mask0_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[0][0] = mask0_0;
		byte[] mask0_90 = new byte[(scale * 1526902675) * (scale * 822507895)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 9916791; ++x) {
				if (x <= y) {
					mask0_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[0][1] = mask0_90;
		byte[] mask0_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y) {
					mask0_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[0][2] = mask0_180;
		byte[] mask0_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * -657549923 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * -101394255; ++x) {
				if (x >= y) {
					mask0_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[0][3] = mask0_270;
	}

	/**
	 * Same per-cell tests and loop directions as buildMasks0, assigning masks[0][0] to masks[0][3]
	 * in that order.
	 */
	void buildMasks0C() {
		byte[] mask0_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y) {
					mask0_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[0][0] = mask0_0;
		byte[] mask0_90 = new byte[(scale * 224795708) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * -1873562219 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 2136108621; ++x) {
				if (x <= y) {
					mask0_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[0][1] = mask0_90;
		byte[] mask0_180 = new byte[(scale * 1341871581) * (scale * -1320154026)];
		int pos3 = 0;
		for (int y = 0; y < scale * -244590752; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y) {
					mask0_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[0][2] = mask0_180;
		byte[] mask0_270 = new byte[(scale * -453278414) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * -2074622585; ++x) {
				if (x >= y) {
					mask0_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[0][3] = mask0_270;
	}

	/**
	 * Fills masks[0] using the same triangle tests as buildMasks0, with the second and fourth
	 * masks written by counting y down.
	 */
	void buildMasks0D() {
		byte[] mask0_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1474052445; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y) {
					mask0_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[0][0] = mask0_0;
		byte[] mask0_90 = new byte[(scale * -751658526) * (scale * 1583963452)];
		int pos2 = 0;
		for (int y = scale * -62621871 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 374553879; ++x) {
				if (x <= y) {
					mask0_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[0][1] = mask0_90;
		byte[] mask0_180 = new byte[(scale * -2092619705) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 307450449; ++x) {
				if (x >= y) {
					mask0_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[0][2] = mask0_180;
		byte[] mask0_270 = new byte[(scale * -1976626747) * (scale * 650270848)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y) {
					mask0_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[0][3] = mask0_270;
	}

	/**
	 * Fills masks[1] with narrow wedges whose edge slopes one column per two rows. The tests
	 * compare x with y/2 or 2y, and integer division floors y/2. At size 4 each wedge sets 6 of 16
	 * cells.
	 */
	void buildMasks1(byte check) {
		try {
			byte[] mask1_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				for (int x = 0; x < scale * 1526902675; ++x) {
					// A check of exactly 1 fails. The init methods pass -73, -5 and 96.
					if (check == 1) {
						throw new IllegalStateException();
					}
					// [1][0], written with y counting down: y = 2k and y = 2k+1 share the same
					// width, so at size 4 the rows set 2, 2, 1 and 1 cells from the left edge.
					if (x <= y / 2) {
						if (check == 1) {
							return;
						}
						mask1_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[1][0] = mask1_0;

			byte[] mask1_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					// pos2 starts at 0 and rises by one per cell, so it stays within mask1_90 for
					// each of the size*size cells, and the inner branch handles every cell.
					if (pos2 >= 0) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						if (pos2 < mask1_90.length) {
							// [1][1]: row y keeps columns from 2y on, so only the first half of
							// the rows has cells. At size 4 the rows have 4, 2, 0 and 0.
							if (x >= y * 2) {
								if (check == 1) {
									throw new IllegalStateException();
								}
								mask1_90[pos2] = (byte) -1;
							}
							pos2++;
							continue;
						}
						if (check == 1) {
							throw new IllegalStateException();
						}
					}
					pos2++;
				}
			}
			masks[1][1] = mask1_90;

			byte[] mask1_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				// Counting x down mirrors the row: written column c holds x = size-1-c. The x <=
				// y/2 test therefore marks a wedge at the right edge that grows downward, with 1,
				// 1, 2 and 2 cells at size 4.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (x <= y / 2) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						mask1_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[1][2] = mask1_180;

			byte[] mask1_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				// [1][3]: both loops count down, turning [1][1] half a turn, so the cells gather
				// at the bottom left. Size 4 gives rows of 0, 0, 2 and 4.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (x >= y * 2) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						mask1_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[1][3] = mask1_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.ao(" + ')');
		}
	}

	/**
	 * Uses the same wedge tests and loop directions as buildMasks1, including the index range test
	 * on the second mask, and assigns masks[1][0] to masks[1][3].
	 */
	void buildMasks1A() {
		byte[] mask1_0 = new byte[(scale * 1526902675) * (scale * 1146187535)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1725374790; ++x) {
				if (x <= y / 2) {
					mask1_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[1][0] = mask1_0;

		byte[] mask1_90 = new byte[(scale * 1548190557) * (scale * -2147437072)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * -227459750; ++x) {
				if (pos2 >= 0 && pos2 < mask1_90.length) {
					if (x >= y * 2) {
						mask1_90[pos2] = (byte) -1;
					}
					pos2++;
				} else {
					pos2++;
				}
			}
		}
		masks[1][1] = mask1_90;

		byte[] mask1_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * -1448574919 - 1; x >= 0; --x) {
				if (x <= y / 2) {
					mask1_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[1][2] = mask1_180;

		byte[] mask1_270 = new byte[(scale * 1526902675) * (scale * -1356218421)];
		int pos4 = 0;
		for (int y = scale * -811700510 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y * 2) {
					mask1_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[1][3] = mask1_270;
	}

	/**
	 * Builds the same four wedges as buildMasks1 when that method completes, without the guard or
	 * the exception wrapping.
	 */
	void buildMasks1B() {
		byte[] mask1_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y / 2) {
					mask1_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[1][0] = mask1_0;

		byte[] mask1_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (pos2 >= 0 && pos2 < mask1_90.length) {
					if (x >= y * 2) {
						mask1_90[pos2] = (byte) -1;
					}
					pos2++;
				} else {
					pos2++;
				}
			}
		}
		masks[1][1] = mask1_90;

		byte[] mask1_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y / 2) {
					mask1_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[1][2] = mask1_180;

		byte[] mask1_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				// Worked case at size 4: the last written row has y = 0, so every x passes x >= 0,
				// and that row is full.
				if (x >= y * 2) {
					mask1_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[1][3] = mask1_270;
	}

	/**
	 * Fills masks[2] with the mirror images of the masks[1] wedges, using the same y/2 and 2y
	 * tests but with other loop directions. Each covers 6 of 16 cells at size 4.
	 */
	void buildMasks2(byte check) {
		try {
			byte[] mask2_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				// A check of 3 or more throws before any cell is written. The init methods pass
				// -29, -4 and -74.
				if (check >= 3) {
					throw new IllegalStateException();
				}
				// [2][0]: both loops run down with x <= y/2, the left-right mirror of masks[1][0].
				// At size 4 the written rows set columns 2–3, 2–3, 3 and 3.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (check >= 3) {
						return;
					}
					if (x <= y / 2) {
						if (check >= 3) {
							throw new IllegalStateException();
						}
						mask2_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[2][0] = mask2_0;
			byte[] mask2_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			// [2][1]: y runs down and x up with x >= 2y, so only the last rows written get cells.
			// This is the top-to-bottom mirror of masks[1][1], with rows of 0, 0, 2 and 4 at size
			// 4.
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check >= 3) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check >= 3) {
						return;
					}
					if (x >= y * 2) {
						if (check >= 3) {
							throw new IllegalStateException();
						}
						mask2_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[2][1] = mask2_90;
			byte[] mask2_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check >= 3) {
					throw new IllegalStateException();
				}
				// [2][2]: plain row-major order with x <= y/2 gives a left wedge widening
				// downward: 1, 1, 2 and 2 cells at size 4.
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (x <= y / 2) {
						mask2_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[2][2] = mask2_180;
			byte[] mask2_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// [2][3]: x counts down with x >= 2y, so the full row comes first, followed at
				// size 4 by the two leftmost cells of the next row.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (check >= 3) {
						throw new IllegalStateException();
					}
					if (x >= y * 2) {
						if (check >= 3) {
							throw new IllegalStateException();
						}
						mask2_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[2][3] = mask2_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.ab(" + ')');
		}
	}

	/**
	 * Builds the same four masks as buildMasks2 when that method completes, with no guard, so
	 * exceptions are not wrapped.
	 */
	void buildMasks2A() {
		byte[] mask2_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y / 2) {
					mask2_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[2][0] = mask2_0;
		byte[] mask2_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y * 2) {
					mask2_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[2][1] = mask2_90;
		byte[] mask2_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y / 2) {
					mask2_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[2][2] = mask2_180;
		byte[] mask2_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y * 2) {
					mask2_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[2][3] = mask2_270;
	}

	/**
	 * Fills masks[2][0] to masks[2][3] with the same y/2 and 2y tests and loop directions as
	 * buildMasks2.
	 */
	void buildMasks2B() {
		byte[] mask2_0 = new byte[(scale * -1748328283) * (scale * 77505014)];
		int pos = 0;
		for (int y = scale * 1267633270 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y / 2) {
					mask2_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[2][0] = mask2_0;
		byte[] mask2_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * -1450554902; ++x) {
				if (x >= y * 2) {
					mask2_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[2][1] = mask2_90;
		byte[] mask2_180 = new byte[(scale * 1374941286) * (scale * -1733885769)];
		int pos3 = 0;
		for (int y = 0; y < scale * -1223143856; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y / 2) {
					mask2_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[2][2] = mask2_180;
		byte[] mask2_270 = new byte[(scale * 1526902675) * (scale * 1602197656)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y * 2) {
					mask2_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[2][3] = mask2_270;
	}

	/**
	 * Same loops and tests as buildMasks2 without the check parameter. At size 4, masks[2][2] gets
	 * rows of 1, 1, 2 and 2 cells.
	 */
	void buildMasks2C() {
		byte[] mask2_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y / 2) {
					mask2_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[2][0] = mask2_0;
		byte[] mask2_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y * 2) {
					mask2_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[2][1] = mask2_90;
		byte[] mask2_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y / 2) {
					mask2_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[2][2] = mask2_180;
		byte[] mask2_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y * 2) {
					mask2_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[2][3] = mask2_270;
	}

	/**
	 * Same masks as buildMasks2 when that method completes. Each slot is assigned right after its
	 * loops finish.
	 */
	void buildMasks2D() {
		byte[] mask2_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y / 2) {
					mask2_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[2][0] = mask2_0;
		byte[] mask2_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y * 2) {
					mask2_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[2][1] = mask2_90;
		byte[] mask2_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y / 2) {
					mask2_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[2][2] = mask2_180;
		byte[] mask2_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y * 2) {
					mask2_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[2][3] = mask2_270;
	}

	/**
	 * Fills masks[3] with the opposite sides of the masks[1] wedges. Every test is reversed, and
	 * the boundary cells, where x equals y/2 or 2y, are kept in both shapes.
	 */
	void buildMasks3(int check) {
		try {
			byte[] mask3_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				// Only exactly 1918064543 is rejected. The init methods pass 2068396284, 707507297
				// and 105149067.
				if (check == 1918064543) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check == 1918064543) {
						return;
					}
					// [3][0] reverses the test of masks[1][0]. Cells where x equals y/2 pass both,
					// so at size 4 this sets 14 cells, 4 of which overlap masks[1][0]'s 6.
					if (x >= y / 2) {
						if (check == 1918064543) {
							throw new IllegalStateException();
						}
						mask3_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[3][0] = mask3_0;
			byte[] mask3_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check == 1918064543) {
						return;
					}
					// [3][1]: x <= 2y, the other side of masks[1][1]'s line, with rows of 1, 3, 4
					// and 4 cells at size 4.
					if (x <= y * 2) {
						if (check == 1918064543) {
							return;
						}
						mask3_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[3][1] = mask3_90;
			byte[] mask3_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check == 1918064543) {
					throw new IllegalStateException();
				}
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					// [3][2]: with x running down, the x >= y/2 test fills all but the right wedge
					// of masks[1][2], sharing that wedge's edge cells. Rows are 4, 4, 3 and 3 at
					// size 4.
					if (x >= y / 2) {
						if (check == 1918064543) {
							return;
						}
						mask3_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[3][2] = mask3_180;
			byte[] mask3_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check == 1918064543) {
					throw new IllegalStateException();
				}
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					// [3][3]: both loops count down. At size 4 the rows are 4, 4, 3 and 1, which
					// is the complement of masks[1][3] plus the cells where x equals 2y.
					if (x <= y * 2) {
						if (check == 1918064543) {
							throw new IllegalStateException();
						}
						mask3_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[3][3] = mask3_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.aw(" + ')');
		}
	}

	/**
	 * Builds the same four masks as buildMasks3 when that method completes, without a guard or
	 * wrapping.
	 */
	void buildMasks3A() {
		byte[] mask3_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask3_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[3][0] = mask3_0;
		byte[] mask3_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask3_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[3][1] = mask3_90;
		byte[] mask3_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask3_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[3][2] = mask3_180;
		byte[] mask3_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask3_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[3][3] = mask3_270;
	}

	/**
	 * Same tests and loop directions as buildMasks3. For example, masks[3][1] at size 3 gets rows
	 * of 1, 3 and 3 cells.
	 */
	void buildMasks3B() {
		byte[] mask3_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask3_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[3][0] = mask3_0;
		byte[] mask3_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask3_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[3][1] = mask3_90;
		byte[] mask3_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask3_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[3][2] = mask3_180;
		byte[] mask3_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask3_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[3][3] = mask3_270;
	}

	/**
	 * Same masks as buildMasks3 when that method completes. At size 4, masks[3][0] sets 14 of 16
	 * cells.
	 */
	void buildMasks3C() {
		byte[] mask3_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask3_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[3][0] = mask3_0;
		byte[] mask3_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask3_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[3][1] = mask3_90;
		byte[] mask3_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask3_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[3][2] = mask3_180;
		byte[] mask3_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask3_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[3][3] = mask3_270;
	}

	/**
	 * Fills masks[4] with the opposite sides of the masks[2] wedges. As in buildMasks3, each test
	 * is reversed, and the boundary cells belong to both shapes.
	 */
	void buildMasks4(int check) {
		try {
			byte[] mask4_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				// A check at or below 1770860599 throws. The init methods pass 2101437701,
				// 1961726830 and 1880849609, all above it.
				if (check <= 1770860599) {
					throw new IllegalStateException();
				}
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					// [4][0]: both loops run down with x >= y/2, the complement of masks[2][0]
					// plus its edge cells. Rows are 3, 3, 4 and 4 at size 4.
					if (x >= y / 2) {
						mask4_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[4][0] = mask4_0;
			byte[] mask4_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check <= 1770860599) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check <= 1770860599) {
						throw new IllegalStateException();
					}
					// [4][1]: y down and x up with x <= 2y. At size 4 the rows have 4, 4, 3 and 1
					// cells, the last rows being cut short from the right.
					if (x <= y * 2) {
						if (check <= 1770860599) {
							throw new IllegalStateException();
						}
						mask4_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[4][1] = mask4_90;
			byte[] mask4_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check <= 1770860599) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check <= 1770860599) {
						throw new IllegalStateException();
					}
					// [4][2]: row-major with x >= y/2, giving rows of 4, 4, 3 and 3 at size 4. It
					// leaves out the left wedge of masks[2][2] apart from the shared edge cells.
					if (x >= y / 2) {
						if (check <= 1770860599) {
							throw new IllegalStateException();
						}
						mask4_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[4][2] = mask4_180;
			byte[] mask4_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (check <= 1770860599) {
						throw new IllegalStateException();
					}
					// [4][3]: x counts down with x <= 2y, so cells are taken from the right end of
					// each row. At size 4 the rows have 1, 3, 4 and 4.
					if (x <= y * 2) {
						if (check <= 1770860599) {
							throw new IllegalStateException();
						}
						mask4_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[4][3] = mask4_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.ad(" + ')');
		}
	}

	/**
	 * Builds the same four masks as buildMasks4 when that method completes, without the guard or
	 * wrapping.
	 */
	void buildMasks4A() {
		byte[] mask4_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask4_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[4][0] = mask4_0;
		byte[] mask4_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask4_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[4][1] = mask4_90;
		byte[] mask4_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask4_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[4][2] = mask4_180;
		byte[] mask4_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask4_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[4][3] = mask4_270;
	}

	/**
	 * Applies the same x >= y/2 and x <= 2y tests with the same loop directions as buildMasks4,
	 * writing masks[4][0] to masks[4][3].
	 */
	void buildMasks4B() {
		byte[] mask4_0 = new byte[(scale * 1957636100) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * -1985297944 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask4_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[4][0] = mask4_0;
		byte[] mask4_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask4_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[4][1] = mask4_90;
		byte[] mask4_180 = new byte[(scale * -145706978) * (scale * -1990009864)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1026723629; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask4_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[4][2] = mask4_180;
		byte[] mask4_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1616185789; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask4_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[4][3] = mask4_270;
	}

	/**
	 * Same per-cell tests and loop directions as buildMasks4, assigning each of the four slots of
	 * masks[4] in rotation order.
	 */
	void buildMasks4C() {
		byte[] mask4_0 = new byte[(scale * 1526902675) * (scale * 971905368)];
		int pos = 0;
		for (int y = scale * 2087990862 - 1; y >= 0; --y) {
			for (int x = scale * 752226437 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask4_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[4][0] = mask4_0;
		byte[] mask4_90 = new byte[(scale * 1526902675) * (scale * 354675578)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 906684979; ++x) {
				if (x <= y * 2) {
					mask4_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[4][1] = mask4_90;
		byte[] mask4_180 = new byte[(scale * 313881414) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 143981432; ++y) {
			for (int x = 0; x < scale * 1202967094; ++x) {
				if (x >= y / 2) {
					mask4_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[4][2] = mask4_180;
		byte[] mask4_270 = new byte[(scale * 1526902675) * (scale * -415158022)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask4_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[4][3] = mask4_270;
	}

	/**
	 * Same loop directions and fill tests as buildMasks4 for all four rotations of masks[4].
	 */
	void buildMasks4D() {
		byte[] mask4_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask4_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[4][0] = mask4_0;
		byte[] mask4_90 = new byte[(scale * -334878015) * (scale * -719891899)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask4_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[4][1] = mask4_90;
		byte[] mask4_180 = new byte[(scale * 1526902675) * (scale * -1277071881)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask4_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[4][2] = mask4_180;
		byte[] mask4_270 = new byte[(scale * 1526902675) * (scale * 1699829086)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask4_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[4][3] = mask4_270;
	}

	/**
	 * Same masks as buildMasks4 when that method completes. At size 4, masks[4][0] sets 14 of 16
	 * cells.
	 */
	void buildMasks4E() {
		byte[] mask4_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y / 2) {
					mask4_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[4][0] = mask4_0;
		byte[] mask4_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y * 2) {
					mask4_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[4][1] = mask4_90;
		byte[] mask4_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y / 2) {
					mask4_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[4][2] = mask4_180;
		byte[] mask4_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y * 2) {
					mask4_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[4][3] = mask4_270;
	}

	/**
	 * Fills masks[5] with half squares. Each test compares only x or only y with size/2, so whole
	 * columns or whole rows are set, and every loop runs forward.
	 */
	void buildMasks5(int check) {
		try {
			// allocated but never filled
			byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int unusedPos = 0;
			byte[] mask5_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// A check at or below -753825274 throws at the first row. The init methods pass
				// 136843204, 1138936846 and -459486009.
				if (check <= -753825274) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					// [5][0]: columns 0 to size/2 are set. At size 4 that is columns 0–2 (12
					// cells), and at size 5 also columns 0–2 (15 cells).
					if (x <= scale * 1526902675 / 2) {
						if (check <= -753825274) {
							throw new IllegalStateException();
						}
						mask5_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[5][0] = mask5_0;
			byte[] mask5_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check <= -753825274) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check <= -753825274) {
						throw new IllegalStateException();
					}
					// [5][1]: the same cut along rows, with rows 0 to size/2 set across their full
					// width.
					if (y <= scale * 1526902675 / 2) {
						mask5_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[5][1] = mask5_90;
			byte[] mask5_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check <= -753825274) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check <= -753825274) {
						throw new IllegalStateException();
					}
					// [5][2]: columns from size/2 to the end. At size 4 that is columns 2–3, so
					// column 2 is set in both this mask and masks[5][0].
					if (x >= scale * 1526902675 / 2) {
						if (check <= -753825274) {
							return;
						}
						mask5_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[5][2] = mask5_180;
			byte[] mask5_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				if (check <= -753825274) {
					return;
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check <= -753825274) {
						throw new IllegalStateException();
					}
					// [5][3]: rows from size/2 to the end, sharing row size/2 with masks[5][1].
					if (y >= scale * 1526902675 / 2) {
						if (check <= -753825274) {
							throw new IllegalStateException();
						}
						mask5_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[5][3] = mask5_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.al(" + ')');
		}
	}

	/**
	 * Builds the same four half squares as buildMasks5 when that method completes, with no guard
	 * or wrapping.
	 */
	void buildMasks5A() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask5_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= scale * 1526902675 / 2) {
					mask5_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[5][0] = mask5_0;
		byte[] mask5_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (y <= scale * 1526902675 / 2) {
					mask5_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[5][1] = mask5_90;
		byte[] mask5_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= scale * 1526902675 / 2) {
					mask5_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[5][2] = mask5_180;
		byte[] mask5_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (y >= scale * 1526902675 / 2) {
					mask5_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[5][3] = mask5_270;
	}

	/**
	 * Uses the same column and row half tests as buildMasks5 and fills masks[5][0] to masks[5][3].
	 */
	void buildMasks5B() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask5_0 = new byte[(scale * -1204469708) * (scale * 1819100856)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * -2131381229; ++x) {
				if (x <= scale * 2116936657 / 2) {
					mask5_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[5][0] = mask5_0;
		byte[] mask5_90 = new byte[(scale * 1172158851) * (scale * 1780402688)];
		int pos2 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1115614433; ++x) {
				if (y <= scale * 1526902675 / 2) {
					mask5_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[5][1] = mask5_90;
		byte[] mask5_180 = new byte[(scale * 1526902675) * (scale * 374963804)];
		int pos3 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= scale * 1526902675 / 2) {
					mask5_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[5][2] = mask5_180;
		byte[] mask5_270 = new byte[(scale * 2056468549) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * -1481009368; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (y >= scale * 1526902675 / 2) {
					mask5_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[5][3] = mask5_270;
	}

	/**
	 * Fills masks[6] with small corner triangles. Each is cut by x <= y - size/2, so it stays
	 * empty for the first size/2 rows of the base orientation.
	 */
	void buildMasks6(int check) {
		try {
			// allocated but never filled
			byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int unusedPos = 0;
			byte[] mask6_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// A check at or above 732498661 throws. The init methods pass -207022501,
				// 461271731 and -1644951655.
				if (check >= 732498661) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check >= 732498661) {
						return;
					}
					// [6][0]: empty until y exceeds size/2, then one cell wider per row, forming a
					// lower-left corner. At size 4 the rows have 0, 0, 1 and 2 cells, 3 in all.
					if (x <= y - scale * 1526902675 / 2) {
						if (check >= 732498661) {
							throw new IllegalStateException();
						}
						mask6_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[6][0] = mask6_0;
			byte[] mask6_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			// [6][1]: counting y down flips it to the upper-left corner, with rows of 2, 1, 0 and
			// 0 at size 4.
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check >= 732498661) {
						throw new IllegalStateException();
					}
					if (x <= y - scale * 1526902675 / 2) {
						if (check >= 732498661) {
							throw new IllegalStateException();
						}
						mask6_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[6][1] = mask6_90;
			byte[] mask6_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check >= 732498661) {
					throw new IllegalStateException();
				}
				// [6][2]: both loops count down, giving the upper-right corner. At size 4 it sets
				// columns 2–3 of the first row and column 3 of the second.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (check >= 732498661) {
						throw new IllegalStateException();
					}
					if (x <= y - scale * 1526902675 / 2) {
						if (check >= 732498661) {
							throw new IllegalStateException();
						}
						mask6_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[6][2] = mask6_180;
			byte[] mask6_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// [6][3]: only x counts down, giving the lower-right corner. At size 4 it sets
				// column 3 of the third row and columns 2–3 of the fourth.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (x <= y - scale * 1526902675 / 2) {
						if (check >= 732498661) {
							throw new IllegalStateException();
						}
						mask6_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[6][3] = mask6_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.as(" + ')');
		}
	}

	/**
	 * Builds the same four corner triangles as buildMasks6 when that method completes, without the
	 * guard or the wrapping.
	 */
	void buildMasks6A() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask6_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[6][0] = mask6_0;
		byte[] mask6_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[6][1] = mask6_90;
		byte[] mask6_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[6][2] = mask6_180;
		byte[] mask6_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[6][3] = mask6_270;
	}

	/**
	 * Same tests and loop directions as buildMasks6. At size 6, masks[6][0] gets rows of 0, 0, 0,
	 * 1, 2 and 3 cells.
	 */
	void buildMasks6B() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask6_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[6][0] = mask6_0;
		byte[] mask6_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[6][1] = mask6_90;
		byte[] mask6_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[6][2] = mask6_180;
		byte[] mask6_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[6][3] = mask6_270;
	}

	/**
	 * Uses the same corner test and loop directions as buildMasks6 to write masks[6][0] to
	 * masks[6][3].
	 */
	void buildMasks6C() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask6_0 = new byte[(scale * -683225164) * (scale * -329485718)];
		int pos = 0;
		for (int y = 0; y < scale * -1586053809; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[6][0] = mask6_0;
		byte[] mask6_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1574455280 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * -91197650; ++x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[6][1] = mask6_90;
		byte[] mask6_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * -736742271 - 1; x >= 0; --x) {
				if (x <= y - scale * 1526902675 / 2) {
					mask6_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[6][2] = mask6_180;
		byte[] mask6_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1138340288; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x <= y - scale * -192339413 / 2) {
					mask6_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[6][3] = mask6_270;
	}

	/**
	 * Fills masks[7] with squares missing one small corner. Each test, x >= y - size/2, is the
	 * reverse of the masks[6] test, so the two overlap only on the line x = y - size/2.
	 */
	void buildMasks7(byte check) {
		try {
			// allocated but never filled
			byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int unusedPos = 0;
			byte[] mask7_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// Unlike the other builders, this guard returns instead of throwing. A value other
				// than 5 leaves all of masks[7] null with no exception, and each init method
				// passes 5.
				if (check != 5) {
					return;
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					// [7][0]: at size 4 this sets 15 cells (rows 4, 4, 4 and 3) against 3 in
					// masks[6][0], with 2 cells shared.
					if (x >= y - scale * 1526902675 / 2) {
						if (check != 5) {
							throw new IllegalStateException();
						}
						mask7_0[pos] = (byte) -1;
					}
					pos++;
				}
			}
			masks[7][0] = mask7_0;
			byte[] mask7_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos2 = 0;
			// [7][1]: y counts down, so the missing corner is at the top left. At size 4 the rows
			// have 3, 4, 4 and 4 cells.
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check != 5) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < scale * 1526902675; ++x) {
					if (check != 5) {
						throw new IllegalStateException();
					}
					if (x >= y - scale * 1526902675 / 2) {
						if (check != 5) {
							throw new IllegalStateException();
						}
						mask7_90[pos2] = (byte) -1;
					}
					pos2++;
				}
			}
			masks[7][1] = mask7_90;
			byte[] mask7_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos3 = 0;
			for (int y = scale * 1526902675 - 1; y >= 0; --y) {
				if (check != 5) {
					throw new IllegalStateException();
				}
				// [7][2]: both loops count down, moving the missing corner to the top right. At
				// size 4 the first row lacks its last cell.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (x >= y - scale * 1526902675 / 2) {
						if (check != 5) {
							return;
						}
						mask7_180[pos3] = (byte) -1;
					}
					pos3++;
				}
			}
			masks[7][2] = mask7_180;
			byte[] mask7_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
			int pos4 = 0;
			for (int y = 0; y < scale * 1526902675; ++y) {
				// [7][3]: only x counts down, so at size 4 the bottom row lacks its last cell and
				// the other rows are full.
				for (int x = scale * 1526902675 - 1; x >= 0; --x) {
					if (check != 5) {
						return;
					}
					if (x >= y - scale * 1526902675 / 2) {
						if (check != 5) {
							return;
						}
						mask7_270[pos4] = (byte) -1;
					}
					pos4++;
				}
			}
			masks[7][3] = mask7_270;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "lq.ag(" + ')');
		}
	}

	/**
	 * Builds the same four masks as buildMasks7 when that method completes. There is no guard
	 * here, so masks[7] is always assigned.
	 */
	void buildMasks7A() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask7_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		// At size 2, size/2 is 1 and every cell satisfies x >= y - 1, so masks[7][0] is fully set.
		masks[7][0] = mask7_0;
		byte[] mask7_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[7][1] = mask7_90;
		byte[] mask7_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[7][2] = mask7_180;
		byte[] mask7_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		masks[7][3] = mask7_270;
	}

	/**
	 * Same loops and tests as buildMasks7. At size 4 each of the four masks sets 15 of 16 cells.
	 */
	void buildMasks7B() {
		byte[] unusedMask = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int unusedPos = 0;
		byte[] mask7_0 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_0[pos] = (byte) -1;
				}
				pos++;
			}
		}
		masks[7][0] = mask7_0;
		byte[] mask7_90 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos2 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = 0; x < scale * 1526902675; ++x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_90[pos2] = (byte) -1;
				}
				pos2++;
			}
		}
		masks[7][1] = mask7_90;
		byte[] mask7_180 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos3 = 0;
		for (int y = scale * 1526902675 - 1; y >= 0; --y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_180[pos3] = (byte) -1;
				}
				pos3++;
			}
		}
		masks[7][2] = mask7_180;
		byte[] mask7_270 = new byte[(scale * 1526902675) * (scale * 1526902675)];
		int pos4 = 0;
		for (int y = 0; y < scale * 1526902675; ++y) {
			for (int x = scale * 1526902675 - 1; x >= 0; --x) {
				if (x >= y - scale * 1526902675 / 2) {
					mask7_270[pos4] = (byte) -1;
				}
				pos4++;
			}
		}
		// The last assignment completes masks[7]. Once it is done, types 11 and 8 can be drawn in
		// every rotation.
		masks[7][3] = mask7_270;
	}

}
