/*
 * Static helpers used without an instance: five identical routines turn hue, saturation and
 * lightness into a packed 0xRRGGBB int, one clears the slots of a cached entry, one clears
 * camera-transition state once tracked values match their targets, and one draws a marker sprite
 * offset from a point and rotated by the camera yaw. Most shared static fields are read multiplied
 * by a fixed constant, and that product is what gets compared or passed on. The last three methods
 * rethrow any RuntimeException wrapped with a short tag naming the method.
 */
package unnamed;

public class MapUtils {

	static int counter;

	// Converts hue, saturation and lightness (each 0..1) to a packed 0xRRGGBB value
	public static final int hslToRgb(double h, double s, double l) {
		double q;
		double p;
		double tR;
		double tG;
		double tB;
		double r = l;
		double g = l;
		double b = l;

		// With zero saturation every channel keeps the lightness, giving gray; the branch below
		// runs only for colored input.
		if (0.0 != s) {
			// q is the channel maximum and p = 2l - q the minimum; for l = 0.25 and s = 1, q = 0.5
			// and p = 0.
			if (l < 0.5) {
				q = (1.0 + s) * l;
			} else {
				q = s + l - s * l;
			}

			p = l * 2.0 - q;
			// Red samples the hue a third ahead and blue a third behind, each wrapped into 0..1 by
			// one add or subtract, which holds only while h itself lies in 0..1.
			tR = 0.3333333333333333 + h;
			if (tR > 1.0) {
				tR -= 1.0;
			}

			tG = h;
			tB = h - 0.3333333333333333;
			if (tB < 0.0) {
				tB += 1.0;
			}

			// Every channel uses the same ramp: rising from p to q below one sixth, flat at q up
			// to one half, falling back to p by two thirds, then p; at h = 0 red sits at t = 1/3
			// and takes q.
			if (6.0 * tR < 1.0) {
				r = p + tR * (6.0 * (q - p));
			} else if (2.0 * tR < 1.0) {
				r = q;
			} else if (3.0 * tR < 2.0) {
				r = p + 6.0 * ((0.6666666666666666 - tR) * (q - p));
			} else {
				r = p;
			}

			// Green uses the hue unshifted, so at h = 0 it is at the very start of the rising ramp
			// and equals p.
			if (6.0 * tG < 1.0) {
				g = p + (q - p) * 6.0 * tG;
			} else if (2.0 * tG < 1.0) {
				g = q;
			} else if (3.0 * tG < 2.0) {
				g = p + (q - p) * (0.6666666666666666 - tG) * 6.0;
			} else {
				g = p;
			}

			// At h = 0 blue wraps to t = 2/3, past the falling ramp, so it equals p too.
			if (6.0 * tB < 1.0) {
				b = p + (q - p) * 6.0 * tB;
			} else if (2.0 * tB < 1.0) {
				b = q;
			} else if (3.0 * tB < 2.0) {
				b = p + 6.0 * ((0.6666666666666666 - tB) * (q - p));
			} else {
				b = p;
			}
		}

		// Channels are scaled by 256, truncated and packed red, green, blue from high byte to low;
		// with l = 0.25, s = 1, h = 0, red 0.5 becomes 128 and the result is 0x800000.
		int r2 = (int) (r * 256.0);
		int g2 = (int) (g * 256.0);
		int b2 = (int) (b * 256.0);
		int rgb = b2 + ((r2 << 16) + (g2 << 8));
		return rgb;
	}

	/**
	 * Same arithmetic as hslToRgb, giving the same packed value for any input.
	 */
	public static final int hslToRgbAlt1(double h, double s, double l) {
		double q;
		double p;
		double tR;
		double tG;
		double tB;
		double r = l;
		double g = l;
		double b = l;

		if (0.0 != s) {
			if (l < 0.5) {
				q = (1.0 + s) * l;
			} else {
				q = s + l - s * l;
			}

			p = l * 2.0 - q;
			tR = 0.3333333333333333 + h;
			if (tR > 1.0) {
				tR -= 1.0;
			}

			tG = h;
			tB = h - 0.3333333333333333;
			if (tB < 0.0) {
				tB += 1.0;
			}

			if (6.0 * tR < 1.0) {
				r = p + tR * (6.0 * (q - p));
			} else if (2.0 * tR < 1.0) {
				r = q;
			} else if (3.0 * tR < 2.0) {
				r = p + 6.0 * ((0.6666666666666666 - tR) * (q - p));
			} else {
				r = p;
			}

			if (6.0 * tG < 1.0) {
				g = p + (q - p) * 6.0 * tG;
			} else if (2.0 * tG < 1.0) {
				g = q;
			} else if (3.0 * tG < 2.0) {
				g = p + (q - p) * (0.6666666666666666 - tG) * 6.0;
			} else {
				g = p;
			}

			if (6.0 * tB < 1.0) {
				b = p + (q - p) * 6.0 * tB;
			} else if (2.0 * tB < 1.0) {
				b = q;
			} else if (3.0 * tB < 2.0) {
				b = p + 6.0 * ((0.6666666666666666 - tB) * (q - p));
			} else {
				b = p;
			}
		}

		int r2 = (int) (r * 256.0);
		int g2 = (int) (g * 256.0);
		int b2 = (int) (b * 256.0);
		int rgb = b2 + ((r2 << 16) + (g2 << 8));
		return rgb;
	}

	/**
	 * Identical steps to hslToRgb, so results match it exactly.
	 */
	public static final int hslToRgbAlt2(double h, double s, double l) {
		double q;
		double p;
		double tR;
		double tG;
		double tB;
		double r = l;
		double g = l;
		double b = l;

		if (0.0 != s) {
			if (l < 0.5) {
				q = (1.0 + s) * l;
			} else {
				q = s + l - s * l;
			}

			p = l * 2.0 - q;
			tR = 0.3333333333333333 + h;
			if (tR > 1.0) {
				tR -= 1.0;
			}

			tG = h;
			tB = h - 0.3333333333333333;
			if (tB < 0.0) {
				tB += 1.0;
			}

			if (6.0 * tR < 1.0) {
				r = p + tR * (6.0 * (q - p));
			} else if (2.0 * tR < 1.0) {
				r = q;
			} else if (3.0 * tR < 2.0) {
				r = p + 6.0 * ((0.6666666666666666 - tR) * (q - p));
			} else {
				r = p;
			}

			if (6.0 * tG < 1.0) {
				g = p + (q - p) * 6.0 * tG;
			} else if (2.0 * tG < 1.0) {
				g = q;
			} else if (3.0 * tG < 2.0) {
				g = p + (q - p) * (0.6666666666666666 - tG) * 6.0;
			} else {
				g = p;
			}

			if (6.0 * tB < 1.0) {
				b = p + (q - p) * 6.0 * tB;
			} else if (2.0 * tB < 1.0) {
				b = q;
			} else if (3.0 * tB < 2.0) {
				b = p + 6.0 * ((0.6666666666666666 - tB) * (q - p));
			} else {
				b = p;
			}
		}

		int r2 = (int) (r * 256.0);
		int g2 = (int) (g * 256.0);
		int b2 = (int) (b * 256.0);
		int rgb = b2 + ((r2 << 16) + (g2 << 8));
		return rgb;
	}

	/**
	 * Another copy of the hslToRgb computation with the same output.
	 */
	public static final int hslToRgbAlt3(double h, double s, double l) {
		double q;
		double p;
		double tR;
		double tG;
		double tB;
		double r = l;
		double g = l;
		double b = l;

		if (0.0 != s) {
			if (l < 0.5) {
				q = (1.0 + s) * l;
			} else {
				q = s + l - s * l;
			}

			p = l * 2.0 - q;
			tR = 0.3333333333333333 + h;
			if (tR > 1.0) {
				tR -= 1.0;
			}

			tG = h;
			tB = h - 0.3333333333333333;
			if (tB < 0.0) {
				tB += 1.0;
			}

			if (6.0 * tR < 1.0) {
				r = p + tR * (6.0 * (q - p));
			} else if (2.0 * tR < 1.0) {
				r = q;
			} else if (3.0 * tR < 2.0) {
				r = p + 6.0 * ((0.6666666666666666 - tR) * (q - p));
			} else {
				r = p;
			}

			if (6.0 * tG < 1.0) {
				g = p + (q - p) * 6.0 * tG;
			} else if (2.0 * tG < 1.0) {
				g = q;
			} else if (3.0 * tG < 2.0) {
				g = p + (q - p) * (0.6666666666666666 - tG) * 6.0;
			} else {
				g = p;
			}

			if (6.0 * tB < 1.0) {
				b = p + (q - p) * 6.0 * tB;
			} else if (2.0 * tB < 1.0) {
				b = q;
			} else if (3.0 * tB < 2.0) {
				b = p + 6.0 * ((0.6666666666666666 - tB) * (q - p));
			} else {
				b = p;
			}
		}

		int r2 = (int) (r * 256.0);
		int g2 = (int) (g * 256.0);
		int b2 = (int) (b * 256.0);
		int rgb = b2 + ((r2 << 16) + (g2 << 8));
		return rgb;
	}

	/**
	 * Computes exactly what hslToRgb computes.
	 */
	public static final int hslToRgbAlt4(double h, double s, double l) {
		double q;
		double p;
		double tR;
		double tG;
		double tB;
		double r = l;
		double g = l;
		double b = l;

		if (0.0 != s) {
			if (l < 0.5) {
				q = (1.0 + s) * l;
			} else {
				q = s + l - s * l;
			}

			p = l * 2.0 - q;
			tR = 0.3333333333333333 + h;
			if (tR > 1.0) {
				tR -= 1.0;
			}

			tG = h;
			tB = h - 0.3333333333333333;
			if (tB < 0.0) {
				tB += 1.0;
			}

			if (6.0 * tR < 1.0) {
				r = p + tR * (6.0 * (q - p));
			} else if (2.0 * tR < 1.0) {
				r = q;
			} else if (3.0 * tR < 2.0) {
				r = p + 6.0 * ((0.6666666666666666 - tR) * (q - p));
			} else {
				r = p;
			}

			if (6.0 * tG < 1.0) {
				g = p + (q - p) * 6.0 * tG;
			} else if (2.0 * tG < 1.0) {
				g = q;
			} else if (3.0 * tG < 2.0) {
				g = p + (q - p) * (0.6666666666666666 - tG) * 6.0;
			} else {
				g = p;
			}

			if (6.0 * tB < 1.0) {
				b = p + (q - p) * 6.0 * tB;
			} else if (2.0 * tB < 1.0) {
				b = q;
			} else if (3.0 * tB < 2.0) {
				b = p + 6.0 * ((0.6666666666666666 - tB) * (q - p));
			} else {
				b = p;
			}
		}

		int r2 = (int) (r * 256.0);
		int g2 = (int) (g * 256.0);
		int b2 = (int) (b * 256.0);
		int rgb = b2 + ((r2 << 16) + (g2 << 8));
		return rgb;
	}

	/**
	 * The only constructor throws, so no instance can exist and callers use the static members.
	 */
	MapUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * Looks up the entry cached under spriteId and, if one exists, sets every slot to id -1 and
	 * value 0; the loop indexes values by the positions of ids, so values must be at least as
	 * long.
	 */
	static void clearSpriteEntry(int spriteId, byte check) {
		try {
			IndexedCacheEntry entry = (IndexedCacheEntry) IndexedCacheEntry.cache.get(spriteId);
			if (entry != null) {
				for (int index = 0; index < entry.ids.length; ++index) {
					// Because the test sits inside the loop, check == 96 returns at index 0 before
					// any slot is written.
					if (check == 96) {
						return;
					}

					entry.ids[index] = -1;
					entry.values[index] = 0;
				}

			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kv.an(" + ')');
		}
	}

	// Once every current value has reached its target, the transition state is cleared
	static final void resetClientState(int check) {
		try {
			// Position and orientation updates are issued before any comparison, so the tests
			// below see whatever values those calls leave.
			ClientSession.updatePosition(MusicPatchMixer.counter * -1133385421, ScriptIntStack.targetY * -1601607707, -1220442589 * CameraZState.targetZ, 2126430474);
			ErrorLogger.updateOrientation(-1181442811 * FriendList.friendCount, LazyResource.pendingCount * 918016623, (byte) 0);
			// x, y and z must each match their targets, then both angles, before anything is
			// cleared; a check of 823413659 makes the first passing test return and any deeper one
			// throw.
			if (1050383775 * WorldMapLabelSize.cameraX == MusicPatchMixer.counter * -1133385421) {
				if (check == 823413659) {
					return;
				}

				if (ScriptIntStack.targetY * -1601607707 == 393989213 * InputHandler.cameraY) {
					if (check == 823413659) {
						throw new IllegalStateException();
					}

					if (ChatHelper.pendingCount * -1300460723 == -1220442589 * CameraZState.targetZ) {
						if (check == 823413659) {
							throw new IllegalStateException();
						}

						if (-1181442811 * FriendList.friendCount == -541858281 * NameComparator.pendingCount && 1993161155 * AnimationState.cameraYaw == 918016623 * LazyResource.pendingCount) {
							if (check == 823413659) {
								throw new IllegalStateException();
							}

							// Resets the four transition flags, zeroes the shared counters and
							// drops the start, end and active states.
							client.smoothCameraEnabled = false;
							client.transitionQueued = false;
							client.transitionLocked = false;
							client.transitionPaused = false;
							SkeletonData.instanceCounter = 0;
							PacketType.counter = 0;
							ZoomState.amount = 0;
							ChatState2.amount = 0;
							SceneState.amount = 0;
							TargetState.amount = 0;
							Renderable.tempCounter = 0;
							OverlayState.counter = 0;
							StateRecord.nextId = 0;
							Actor.sharedAmount = 0;
							client.startState = null;
							client.endState = null;
							client.activeState = null;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kv.ih(" + ')');
		}
	}

	/**
	 * Draws pixelBuffer near the decoration point, offset by (originX, originY) rotated to the
	 * camera yaw; a null buffer draws nothing.
	 */
	static final void drawMapMarker(int decorationX, int decorationY, int originX, int originY, PixelBuffer pixelBuffer, SpriteMask spriteMask, int check) {
		try {
			if (pixelBuffer == null) {
				return;
			}

			// Masking with 2047 keeps the table index in 0..2047 whatever the yaw value.
			int angle = client.cameraYawTarget * -1007554421 & 2047;
			// Squared distance avoids a square root; 6400 is 80 squared, so originX = 60, originY
			// = 60 gives 7200 and nothing is drawn, while a check at or below 445975249 throws
			// instead.
			int distanceSq = originX * originX + originY * originY;
			if (distanceSq > 6400) {
				if (check <= 445975249) {
					throw new IllegalStateException();
				}

				return;
			}

			int sin = Rasterizer3DHelper.sinTable[angle];
			int cos = Rasterizer3DHelper.cosTable[angle];
			// The products are shifted right by 16, dividing by 65536 and rounding toward negative
			// infinity.
			int rotatedX = cos * originX + sin * originY >> 16;
			int rotatedY = cos * originY - sin * originX >> 16;
			// Beyond 50 units the marker is drawn through the mask, nearer ones directly
			if (distanceSq > 2500) {
				// For originX = 30, originY = 40 the squared distance is exactly 2500, not above
				// it, so that offset takes the direct draw; here the buffer is centered on the
				// mask's middle plus the rotated offset, with the decoration point, mask size and
				// column arrays passed along.
				pixelBuffer.drawMasked(1227224767 * spriteMask.width / 2 + rotatedX - pixelBuffer.width / 2, spriteMask.height * -1511040213 / 2 - rotatedY - pixelBuffer.height / 2, decorationX, decorationY, 1227224767 * spriteMask.width, spriteMask.height * -1511040213, spriteMask.columnStarts, spriteMask.columnWidths);
			} else {
				// Adds the decoration point, centers the buffer on the mask's middle, and
				// subtracts rotatedY so a larger rotated y gives a smaller screen y.
				pixelBuffer.drawAt(rotatedX + decorationX + spriteMask.width * 1227224767 / 2 - pixelBuffer.width / 2, -1511040213 * spriteMask.height / 2 + decorationY - rotatedY - pixelBuffer.height / 2);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kv.nl(" + ')');
		}
	}
}
