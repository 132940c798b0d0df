/*
 * Holds static state and helpers for testing scene geometry against the screen point
 * targetX/targetY. packLocation packs scene entries into longs, shift-and-mask getters unpack
 * them, and packedEntries is a shared table read by index. isNearTarget rejects 2D triangles lying
 * wholly beyond the target window. canReachScaled, canReach and canReachAlt build a view segment
 * through the target, cache its midpoint and extents in the static center/span fields, and run
 * separating-axis tests against a model's bounding box; all three return false while enabled is
 * false. drawMarker draws a widget sprite in one of two ways, chosen by the minimap state.
 */
package unnamed;

import net.runelite.rs.api.RSViewportMouse;

public class ViewportCulling implements RSViewportMouse {

	static CanvasHolder canvas;
	static int centerX;
	static int centerY;
	public static boolean enabled = false;
	public static int targetX = 0;
	public static int targetY = 0;
	static int spanX;
	static int halfSpanX;
	static int centerZ;
	static int halfSpanY;
	static int halfSpanZ;
	static int spanY;
	static int spanZ;
	static String statusText;
	public static boolean boundsReady = false;
	public static int rotation = 0;
	public static final int MODE_NONE = 0;
	public static final int MODE_TWO = 2;
	public static long[] packedEntries = new long[1000];
	
	/**
	 * Shifts past the 17 low bits, and the int cast keeps the next 32, so the identifier given to
	 * packLocation comes back unchanged; for the entry 344453 from packLocation's example this
	 * returns 2. getOffset, getTag, getSequence and getCounter compute the same value.
	 */
	public static int getIdentifier(long entry) {
		return (int) ((entry >>> 17) & 0xFFFFFFFF);
	}
	
	public static int getOffset(long entry) {
		return (int) ((entry >>> 17) & 0xFFFFFFFF);
	}

	/**
	 * Bit layout: bits 0-6 hold x, 7-13 y, 14-15 plane, bit 16 the flag and bits 17 up the
	 * identifier; each input is masked first, so x = 130 wraps to 2 instead of spilling into y.
	 * Example: x=5, y=3, plane=1, flag true, identifier 2 gives 5 + 384 + 16384 + 65536 + 262144 =
	 * 344453.
	 */
	public static long packLocation(int x, int y, int plane, boolean flag,
			int identifier) {
		long entry = ((x & 0x7f) << 0) | ((y & 0x7f) << 7)
				| ((plane & 3) << 14) | ((identifier & 0xffffffffl) << 17);
		if (flag) {
			entry |= 0x10000;
		}
		return entry;
	}

	/**
	 * Reads bit 16, the flag bit set by packLocation; isFlagSet and isMarked make the same test.
	 * For 344453 it is true.
	 */
	public static boolean isBitSet(long entry) {
		return 1 == (int) ((entry >>> 16) & 1);
	}

	public static int getTag(long entry) {
		return (int) ((entry >>> 17) & 0xFFFFFFFF);
	}

	/**
	 * Reads bits 14-15, the plane field, giving 0 to 3; getKind and getPriority are identical. For
	 * 344453 the result is 1.
	 */
	static int getLayer(long entry) {
		return (int) ((entry >>> 14) & 3);
	}

	public static boolean isFlagSet(long entry) {
		return 1 == (int) ((entry >>> 16) & 1);
	}

	public static int getSequence(long entry) {
		return (int) ((entry >>> 17) & 0xFFFFFFFF);
	}

	/**
	 * Reads bits 0-6, the x field; for 344453 the result is 5.
	 */
	public static int getSlot(long entry) {
		return (int) ((entry >>> 0) & 0x7f);
	}

	static int getKind(long entry) {
		return (int) ((entry >>> 14) & 3);
	}
	
	static int getPriority(long entry) {
		return (int) ((entry >>> 14) & 3);
	}

	public static boolean isMarked(long entry) {
		return 1 == (int) ((entry >>> 16) & 1);
	}

	public static int getCounter(long entry) {
		return (int) ((entry >>> 17) & 0xFFFFFFFF);
	}

	/**
	 * Returns the identifier field of packedEntries[index]; with the initial 1000-slot array an
	 * index outside 0 to 999 throws ArrayIndexOutOfBoundsException, and a slot never written holds
	 * 0 and yields 0. getEntryId, getEntryDepth and getEntryValue do the same.
	 */
	public static int getEntryHash(int index) {
		return ViewportCulling.getIdentifier(packedEntries[index]);
	}
	
	public static int getEntryId(int index) {
		return ViewportCulling.getIdentifier(packedEntries[index]);
	}
	
	public static int getEntryDepth(int index) {
		return ViewportCulling.getIdentifier(packedEntries[index]);
	}
	
	public static int getEntryValue(int index) {
		return ViewportCulling.getIdentifier(packedEntries[index]);
	}

	/**
	 * isReady, isActive and isEnabled all report enabled, which gates the canReach family.
	 */
	static final boolean isReady() {
		return enabled;
	}
	
	static final boolean isActive() {
		return enabled;
	}
	
	static final boolean isEnabled() {
		return enabled;
	}

	// Rejects the triangle when all three corners lie on one side of the target window.
	static final boolean isNearTarget(int y0, int y1, int y2, int x0, int x1,
			int x2, int margin) {
		// Each bound is a target coordinate, scaled by a constant, widened by margin; a bound
		// rejects only when all three corners exceed it on the same side, so a straddling triangle
		// passes. Example: with an upper y bound of 100, corners at y 120, 130 and 150 return
		// false, but 120, 130 and 90 go on to the next test.
		int upperY = targetY * -1300534376 + margin;
		if (upperY < y0 && upperY < y1 && upperY < y2) {
			return false;
		}
		int lowerY = 260115425 * targetY - margin;
		if (lowerY > y0 && (lowerY > y1 && lowerY > y2)) {
			return false;
		}
		int upperX = margin + 1366566736 * targetX;
		if (upperX < x0 && upperX < x1 && upperX < x2) {
			return false;
		}
		int lowerX = -1123222801 * targetX - margin;
		if (lowerX > x0 && lowerX > x1 && lowerX > x2) {
			return false;
		}
		return true;
	}

	/**
	 * Throwing here keeps the class from being instantiated; every other member is static.
	 */
	ViewportCulling() throws Throwable {
		throw new Error();
	}
	
	/**
	 * This runs a separating-axis test between one box of the frustum and a segment along the view
	 * through the target point. It returns false when ViewportCulling.isReady fails. The segment's
	 * midpoint and half-extents are cached in static fields shared with canReach and canReachAlt.
	 * None of these methods sets boundsReady, so while it is false the cache is rebuilt on every
	 * call.
	 */
	static final boolean canReachScaled(ModelRender frustum, int boxIndex, int originX,
			int originY, int originZ) {
		if (!ViewportCulling.isReady()) {
			return false;
		}

		if (!boundsReady) {
			int sinXAngle = Scene.sinYaw;
			int cosXAngle = Scene.cosYaw;
			int sinYAngle = Scene.sinPitch;
			int cosYAngle = Scene.cosPitch;
			int radius = 985613231;
			int limit = 3500;

			// Each ray point is the target's screen offset against the Rasterizer3DHelper clip
			// values, multiplied by a depth and divided by getPixelCountC; radius gives the near
			// point and limit the far one. A zero from getPixelCountC throws ArithmeticException.
			int centreY = (-778481141 * targetX - Rasterizer3DHelper.getClipRightB()) * radius / Rasterizer3DHelper.getPixelCountC();

			int actualRadius = (targetY * 718040999 - Rasterizer3DHelper.getClipBottom()) * radius / Rasterizer3DHelper.getPixelCountC();
			int x2 = (-778481141 * targetX - Rasterizer3DHelper.getClipRightB()) * limit / Rasterizer3DHelper.getPixelCountC();
			int y2 = (targetY * 718040999 - Rasterizer3DHelper.getClipBottom()) * limit / Rasterizer3DHelper.getPixelCountC();
			// Both points are rotated first by the Scene.sinYaw/cosYaw pair, then by the pitch
			// pair through Interpolator.interpolate and the inline sums; the >> 16 removes the
			// 16-bit fixed-point scale of the sine and cosine terms.
			int y1 = (actualRadius * cosXAngle + sinXAngle * radius) >> 16;
			int z1 = DefinitionLoader.projectCoord(actualRadius, radius, cosXAngle, sinXAngle, 1876260127);
			int y3 = (y2 * cosXAngle + sinXAngle * limit) >> 16;
			int z3 = DefinitionLoader.projectCoord(y2, limit, cosXAngle, sinXAngle, 2049713579);
			int x1 = Interpolator.interpolate(centreY, z1, cosYAngle, sinYAngle, (byte) 2);
			int y2_ = (z1 * cosYAngle + centreY * sinYAngle) >> 16;
			int x3 = Interpolator.interpolate(x2, z3, cosYAngle, sinYAngle, (byte) 2);
			int z3_ = (z3 * cosYAngle + x2 * sinYAngle) >> 16;
			// Midpoint and half-difference of the rotated endpoints become the cached segment
			// centre and half extents, and the span fields hold their absolute values as
			// projection radii; integer halving truncates, so endpoints 2 and 7 give centre 4 and
			// half extent 2.
			centerX = -304101649 * ((x3 + x1) / 2);
			centerY = 667930535 * ((y3 + y1) / 2);
			centerZ = -733689910 * ((z3_ + y2_) / 2);
			halfSpanX = -2084284679 * ((x3 - x1) / 2);
			halfSpanY = -1602229233 * ((y3 - y1) / 2);
			halfSpanZ = -1412799699 * ((z3_ - y2_) / 2);
			spanX = Math.abs(halfSpanX * -2137355447) * 690833227;
			spanY = Math.abs(halfSpanY * 892952431) * 2136356365;
			spanZ = Math.abs(halfSpanZ * -1419582299) * 565235257;
		}
		
		// The box centre from frustum.boxes is shifted by the origin so box and segment share one
		// space.
		BoundingBox box = (BoundingBox) frustum.boxes.get(boxIndex);
		int boxX = box.centerX * -1390124801 + originX;
		int boxY = originY + 1044999907 * box.centerY;
		int boxZ = originZ + 1766008450 * box.centerZ;
		int extentX = box.extremeX * -284501949;
		int extentY = 735937385 * box.extremeY;
		int extentZ = box.extremeZ * 617199395;
		int deltaX = centerX * -1542313969 - boxX;
		int deltaY = centerY * -1286346729 - boxY;
		int deltaZ = centerZ * -2053792151 - boxZ;
		// The first three tests project onto the world axes: the shapes are apart when the centre
		// distance on an axis exceeds the box extent plus the segment span there. Example: deltaX
		// 300 against extentX 100 and spanX 150 gives 300 > 250, so false.
		if (Math.abs(deltaX) > extentX + spanX * -128438779) {
			return false;
		} else if (Math.abs(deltaY) > extentY + spanY * 1857208047) {
			return false;
		} else if (Math.abs(deltaZ) > extentZ + spanZ * 361967124) {
			return false;
		} else if (Math.abs(deltaZ * (halfSpanY * 892952431) - deltaY
				* (halfSpanZ * -1010241349)) > extentZ * (spanY * -1855052619)
				+ extentY * (spanZ * -499764147)) {
			// Reached when the axis crossing the segment direction with x separates them:
			// |deltaZ*halfSpanY - deltaY*halfSpanZ| exceeds extentZ*spanY + extentY*spanZ.
			// Example: halfSpanY and spanY 10, halfSpanZ and spanZ 0, deltaZ 50 and extentZ 40
			// give 500 > 400.
			return false;
		} else if (Math.abs(deltaX * (halfSpanZ * -1419582299) - deltaZ
				* (halfSpanX * 820766889)) > extentX * (spanZ * 1729019913)
				+ extentZ * (-128438779 * spanX)) {
			return false;
		} else {
			// The last axis pairs the direction with z; the ternary returns true only when none of
			// the six axes separated box and segment.
			return Math.abs(deltaY * (909615410 * halfSpanX) - deltaX
					* (halfSpanY * 892952431)) > extentX * (spanY * 1801068289)
					+ extentY * (spanX * -128438779) ? false : true;
		}
	}
	
	/**
	 * Runs the same six-axis test as canReachScaled but builds the segment with near depth 50 into
	 * the same cached fields, so a call that skips the rebuild reads whichever method filled them
	 * last.
	 */
	static final boolean canReach(ModelRender frustum, int boxIndex, int originX,
			int originY, int originZ) {
		if (!ViewportCulling.isReady()) {
			return false;
		}

		if (!boundsReady) {
			int sinXAngle = Scene.sinYaw;
			int cosXAngle = Scene.cosYaw;
			int sinYAngle = Scene.sinPitch;
			int cosYAngle = Scene.cosPitch;
			int radius = 50;
			int limit = 3500;

			int centreY = (-778481141 * targetX - Rasterizer3DHelper.getClipRightB()) * radius / Rasterizer3DHelper.getPixelCountC();

			int actualRadius = (targetY * 718040999 - Rasterizer3DHelper.getClipBottom()) * radius / Rasterizer3DHelper.getPixelCountC();
			int x2 = (-778481141 * targetX - Rasterizer3DHelper.getClipRightB()) * limit / Rasterizer3DHelper.getPixelCountC();
			int y2 = (targetY * 718040999 - Rasterizer3DHelper.getClipBottom()) * limit / Rasterizer3DHelper.getPixelCountC();
			int y1 = (actualRadius * cosXAngle + sinXAngle * radius) >> 16;
			int z1 = DefinitionLoader.projectCoord(actualRadius, radius, cosXAngle, sinXAngle, 2014752392);
			int y3 = (y2 * cosXAngle + sinXAngle * limit) >> 16;
			int z3 = DefinitionLoader.projectCoord(y2, limit, cosXAngle, sinXAngle, 2105397161);
			int x1 = Interpolator.interpolate(centreY, z1, cosYAngle, sinYAngle, (byte) 2);
			int y2_ = (z1 * cosYAngle + centreY * sinYAngle) >> 16;
			int x3 = Interpolator.interpolate(x2, z3, cosYAngle, sinYAngle, (byte) 2);
			int z3_ = (z3 * cosYAngle + x2 * sinYAngle) >> 16;
			centerX = -304101649 * ((x3 + x1) / 2);
			centerY = 667930535 * ((y3 + y1) / 2);
			centerZ = -168701479 * ((z3_ + y2_) / 2);
			halfSpanX = -2084284679 * ((x3 - x1) / 2);
			halfSpanY = -1186013297 * ((y3 - y1) / 2);
			halfSpanZ = -1412799699 * ((z3_ - y2_) / 2);
			spanX = Math.abs(halfSpanX * -2137355447) * -860262707;
			spanY = Math.abs(halfSpanY * 892952431) * 1868081565;
			spanZ = Math.abs(halfSpanZ * -1419582299) * 565235257;
		}
		
		BoundingBox box = (BoundingBox) frustum.boxes.get(boxIndex);
		int boxX = box.centerX * -1390124801 + originX;
		int boxY = originY + box.centerY * -1619610669;
		int boxZ = originZ + box.centerZ * -406311;
		int extentX = box.extremeX * -284501949;
		int extentY = 2098515701 * box.extremeY;
		int extentZ = box.extremeZ * 617199395;
		int deltaX = centerX * -1542313969 - boxX;
		int deltaY = centerY * -1286346729 - boxY;
		int deltaZ = centerZ * -2053792151 - boxZ;
		if (Math.abs(deltaX) > extentX + spanX * -128438779) {
			return false;
		} else if (Math.abs(deltaY) > extentY + spanY * -1855052619) {
			return false;
		} else if (Math.abs(deltaZ) > extentZ + spanZ * 1729019913) {
			return false;
		} else if (Math.abs(deltaZ * (halfSpanY * 892952431) - deltaY
				* (halfSpanZ * -1419582299)) > extentZ * (spanY * -1855052619)
				+ extentY * (spanZ * 1729019913)) {
			return false;
		} else if (Math.abs(deltaX * (halfSpanZ * -1419582299) - deltaZ
				* (halfSpanX * -2137355447)) > extentX * (spanZ * 1729019913)
				+ extentZ * (-128438779 * spanX)) {
			return false;
		} else {
			return Math.abs(deltaY * (-2137355447 * halfSpanX) - deltaX
					* (halfSpanY * 892952431)) > extentX * (spanY * -1855052619)
					+ extentY * (spanX * -128438779) ? false : true;
		}
	}
	
	/**
	 * Repeats canReach step for step, with near depth 50 and the same shared cache.
	 */
	static final boolean canReachAlt(ModelRender frustum, int boxIndex, int originX,
			int originY, int originZ) {
		if (!ViewportCulling.isReady()) {
			return false;
		}

		if (!boundsReady) {
			int sinXAngle = Scene.sinYaw;
			int cosXAngle = Scene.cosYaw;
			int sinYAngle = Scene.sinPitch;
			int cosYAngle = Scene.cosPitch;
			int radius = 50;
			int limit = 3500;

			int centreY = (-778481141 * targetX - Rasterizer3DHelper.getClipRightB()) * radius / Rasterizer3DHelper.getPixelCountC();

			int actualRadius = (targetY * 718040999 - Rasterizer3DHelper.getClipBottom()) * radius / Rasterizer3DHelper.getPixelCountC();
			int x2 = (-778481141 * targetX - Rasterizer3DHelper.getClipRightB()) * limit / Rasterizer3DHelper.getPixelCountC();
			int y2 = (targetY * 718040999 - Rasterizer3DHelper.getClipBottom()) * limit / Rasterizer3DHelper.getPixelCountC();
			int y1 = (actualRadius * cosXAngle + sinXAngle * radius) >> 16;
			int z1 = DefinitionLoader.projectCoord(actualRadius, radius, cosXAngle, sinXAngle, 2034431642);
			int y3 = (y2 * cosXAngle + sinXAngle * limit) >> 16;
			int z3 = DefinitionLoader.projectCoord(y2, limit, cosXAngle, sinXAngle, 1870030150);
			int x1 = Interpolator.interpolate(centreY, z1, cosYAngle, sinYAngle, (byte) 2);
			int y2_ = (z1 * cosYAngle + centreY * sinYAngle) >> 16;
			int x3 = Interpolator.interpolate(x2, z3, cosYAngle, sinYAngle, (byte) 2);
			int z3_ = (z3 * cosYAngle + x2 * sinYAngle) >> 16;
			centerX = -304101649 * ((x3 + x1) / 2);
			centerY = 667930535 * ((y3 + y1) / 2);
			centerZ = -168701479 * ((z3_ + y2_) / 2);
			halfSpanX = -2084284679 * ((x3 - x1) / 2);
			halfSpanY = -1186013297 * ((y3 - y1) / 2);
			halfSpanZ = -1412799699 * ((z3_ - y2_) / 2);
			spanX = Math.abs(halfSpanX * -2137355447) * -860262707;
			spanY = Math.abs(halfSpanY * 892952431) * 1868081565;
			spanZ = Math.abs(halfSpanZ * -1419582299) * 565235257;
		}
		
		BoundingBox box = (BoundingBox) frustum.boxes.get(boxIndex);
		int boxX = box.centerX * -1390124801 + originX;
		int boxY = originY + box.centerY * -1619610669;
		int boxZ = originZ + box.centerZ * -406311;
		int extentX = box.extremeX * -284501949;
		int extentY = 2098515701 * box.extremeY;
		int extentZ = box.extremeZ * 617199395;
		int deltaX = centerX * -1542313969 - boxX;
		int deltaY = centerY * -1286346729 - boxY;
		int deltaZ = centerZ * -2053792151 - boxZ;
		if (Math.abs(deltaX) > extentX + spanX * -128438779) {
			return false;
		} else if (Math.abs(deltaY) > extentY + spanY * -1855052619) {
			return false;
		} else if (Math.abs(deltaZ) > extentZ + spanZ * 1729019913) {
			return false;
		} else if (Math.abs(deltaZ * (halfSpanY * 892952431) - deltaY
				* (halfSpanZ * -1419582299)) > extentZ * (spanY * -1855052619)
				+ extentY * (spanZ * 1729019913)) {
			return false;
		} else if (Math.abs(deltaX * (halfSpanZ * -1419582299) - deltaZ
				* (halfSpanX * -2137355447)) > extentX * (spanZ * 1729019913)
				+ extentZ * (-128438779 * spanX)) {
			return false;
		} else {
			return Math.abs(deltaY * (-2137355447 * halfSpanX) - deltaX
					* (halfSpanY * 892952431)) > extentX * (spanY * -1855052619)
					+ extentY * (spanX * -128438779) ? false : true;
		}
	}

  /**
   * Fetches the widget's sprite through EntryTable.sharedCache and returns without drawing when it
   * is null. When the scaled minimapState is below 3, a non-negative offset throws
   * IllegalStateException; otherwise the sprite is drawn through Renderer2.cache with
   * client.cameraYawTarget and the mask's column arrays. For any other minimapState, Rasterizer2D
   * draws it at x, y. RuntimeExceptions are rethrown through Cp1252Codec.wrapException.
   */
  static final void drawMarker(Widget2 object, int x, int y, int identifier, byte offset) {
      try {
          SpriteMask marker = object.getSprite(EntryTable.sharedCache, false, (byte) -108);
          if (null == marker) {
              return;
          }
          if (client.minimapState * 2073268087 < 3) {
              if (offset >= 0) {
                  throw new IllegalStateException();
              }
              Renderer2.cache.drawSprite(x, y, marker.width * 1227224767, marker.height * -1511040213, 25, 25, client.cameraYawTarget * -1007554421, 256, marker.columnStarts, marker.columnWidths);
          } else {
              Rasterizer2D.drawSprite(x, y, 0, marker.columnStarts, marker.columnWidths);
          }
      } catch (RuntimeException e) {
          throw Cp1252Codec.wrapException(e, new StringBuilder().append("jx.ne(").append(')').toString());
      }
  }
}
