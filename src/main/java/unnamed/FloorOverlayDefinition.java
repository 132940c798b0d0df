/*
 * Decodes a floor overlay definition from an opcode stream and works out hue, saturation and
 * lightness from its colours. decode calls decodeAll, which reads opcodes until a 0 and passes
 * each one to decodeField to fill the colour, texture and shading fields. postDecode then runs
 * computeHsl: if a secondary colour is set, it converts that colour into the *Render fields, then
 * converts the primary colour into hue, saturation and lightness. The LruCache and the archive are
 * static and shared by every instance.
 */
package unnamed;

import net.runelite.rs.api.RSBuffer;
import net.runelite.rs.api.RSFloorOverlayDefinition;

public class FloorOverlayDefinition extends DualNode implements RSFloorOverlayDefinition {
	public static LruCache cache = new LruCache(64);

	public static final int defaultFlag = 1;

	public int texture;

	public int lightness;

	public int saturation;

	public int hue;

	public int primaryRgb;

	public int secondaryRgb;

	public boolean shaded;

	public int hueRender;

	public int saturationRender;

	public int lightnessRender;

	public static Archive archive;

	/**
	 * shaded starts as true, and only opcode 5 clears it.
	 */
	public FloorOverlayDefinition() {
		this.primaryRgb = 0;
		this.texture = -1852833247;
		this.shaded = true;
		this.secondaryRgb = -827639853;
	}

	/**
	 * Reads one unsigned-byte opcode at a time and stops at 0, so each definition in the buffer
	 * ends with a 0 byte. Each non-zero opcode goes to decodeField together with the guard value
	 * that decodeField checks.
	 */
	public void decodeAll(Buffer buffer, int extra, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-67845081);
				if (opcode == 0) {
					break;
				}

				this.decodeField(buffer, opcode, extra, 1666451949);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "it.af(" + ')');
		}
	}

	/**
	 * Opcode 1 reads a medium into primaryRgb, 2 reads an unsigned byte into texture, 5 clears
	 * shaded, 7 reads a medium into secondaryRgb, and 8 reads nothing. Any other opcode is ignored
	 * and reads no bytes.
	 */
	void decodeField(Buffer buffer, int opcode, int extra, int guard) {
		try {
			if (opcode == 1) {
				if (guard != 1666451949) {
					throw new IllegalStateException();
				}

				this.primaryRgb = buffer.readMedium(1594223701) * -966246007;
			} else if (2 == opcode) {
				// On this path only, a wrong guard returns quietly instead of throwing, so the
				// texture byte is not read.
				if (guard != 1666451949) {
					return;
				}

				this.texture = buffer.readUnsignedByte(-295643478) * 1852833247;
			} else if (5 == opcode) {
				if (guard != 1666451949) {
					throw new IllegalStateException();
				}

				this.shaded = false;
			} else if (opcode == 7) {
				if (guard != 1666451949) {
					throw new IllegalStateException();
				}

				this.secondaryRgb = buffer.readMedium(1740145142) * 827639853;
			} else if (8 == opcode) {
				if (guard != 1666451949) {
					throw new IllegalStateException();
				}

				;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "it.at(" + ')');
		}
	}

	/**
	 * Tests bit 0x80 of flags. For example, 0x85 gives true and 0x05 gives false. guard must be 0
	 * only when the bit is set.
	 */
	static boolean testFlag(int flags, byte guard) {
		try {
			boolean result;
			if (0 != (flags & 128)) {
				if (guard != 0) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "it.ah(" + ')');
		}
	}

	/**
	 * Runs the same loop as decodeAll, but without the exception wrapping.
	 */
	public void decodeLoop(Buffer buffer, int extra) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-15213822);
			if (opcode == 0) {
				break;
			}

			this.decodeField(buffer, opcode, extra, 1666451949);
		}
	}

	/**
	 * Unlike decodeField, this takes no guard and sends opcode 8 to the ignored case.
	 */
	void decodeOpcode(Buffer buffer, int opcode, int extra) {
		if (opcode == 1) {
			this.primaryRgb = buffer.readMedium(1577593112) * -966246007;
		} else if (2 == opcode) {
			this.texture = buffer.readUnsignedByte(-13032753) * 300514346;
		} else if (5 == opcode) {
			this.shaded = false;
		} else if (opcode == 7) {
			this.secondaryRgb = buffer.readMedium(1903570994) * 827639853;
		}

	}

	void setHslFromRgb(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 0x69810ac4) / 256.0D;
		double blue = (double) (rgb & 0xcdfdf11b) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		double lightnessValue = (min + max) / 2.0D;
		if (min != max) {
			if (lightnessValue < 0.5D) {
				saturationValue = (max - min) / (max + min);
			}

			if (lightnessValue >= 0.5D) {
				saturationValue = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hueValue = (green - blue) / (max - min);
			} else if (max == green) {
				hueValue = (blue - red) / (max - min) + 2.0D;
			} else if (max == blue) {
				hueValue = (red - green) / (max - min) + 4.0D;
			}
		}

		this.hue = (int) (256.0D * (hueValue / 6.0D)) * -1147524654;
		this.saturation = (int) (saturationValue * 256.0D) * 259308290;
		this.lightness = (int) (lightnessValue * 256.0D) * -1935059985;
		if (this.saturation * 102798505 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1981742956 > -1190556453) {
			this.saturation = -867261202;
		}

		if (this.lightness * -282826502 < 0) {
			this.lightness = 0;
		} else if (this.lightness * 1409563407 > -2028049657) {
			this.lightness = 1575799707;
		}

	}

	void convertRgbToHsl(int rgb) {
		double red = (double) (rgb >> 16 & 0xbbd0ae5b) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueValue = 0.0D;
		double saturationValue = 0.0D;
		double lightnessValue = (min + max) / 2.0D;
		if (min != max) {
			if (lightnessValue < 0.5D) {
				saturationValue = (max - min) / (max + min);
			}

			if (lightnessValue >= 0.5D) {
				saturationValue = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hueValue = (green - blue) / (max - min);
			} else if (max == green) {
				hueValue = (blue - red) / (max - min) + 2.0D;
			} else if (max == blue) {
				hueValue = (red - green) / (max - min) + 4.0D;
			}
		}

		this.hue = (int) (256.0D * (hueValue / 6.0D)) * 490582403;
		this.saturation = (int) (saturationValue * 256.0D) * -483892024;
		this.lightness = (int) (lightnessValue * 256.0D) * -30663682;
		if (this.saturation * 1881328068 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -670009527 > 760261735) {
			this.saturation = -37201069;
		}

		if (this.lightness * 863181992 < 0) {
			this.lightness = 0;
		} else if (this.lightness * 1409563407 > -1678415569) {
			this.lightness = 480942865;
		}

	}

	/**
	 * Each channel is scaled to [0, 1) by dividing by 256. Lightness is the mean of min and max.
	 * Saturation divides by (max + min) when lightness is below 0.5, and by (2 - max - min)
	 * otherwise. Hue is found in sixths, based on which channel is largest, and scaled to 256.
	 * guard must be above 50 on most paths. computeHsl passes 125 and 63.
	 */
	void rgbToHsl(int rgb, byte guard) {
		try {
			double red = (double) (rgb >> 16 & 255) / 256.0D;
			double green = (double) (rgb >> 8 & 255) / 256.0D;
			double blue = (double) (rgb & 255) / 256.0D;
			double min = red;
			if (green < red) {
				min = green;
			}

			if (blue < min) {
				min = blue;
			}

			double max = red;
			if (green > red) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				max = green;
			}

			if (blue > max) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				max = blue;
			}

			double hueValue = 0.0D;
			double saturationValue = 0.0D;
			double lightnessValue = (min + max) / 2.0D;
			// When all channels are equal (gray), min equals max, so hue and saturation stay 0 and
			// there is no division by zero.
			if (min != max) {
				if (lightnessValue < 0.5D) {
					saturationValue = (max - min) / (max + min);
				}

				if (lightnessValue >= 0.5D) {
					if (guard <= 50) {
						return;
					}

					saturationValue = (max - min) / (2.0D - max - min);
				}

				if (max == red) {
					if (guard <= 50) {
						throw new IllegalStateException();
					}

					hueValue = (green - blue) / (max - min);
				} else if (max == green) {
					if (guard <= 50) {
						throw new IllegalStateException();
					}

					hueValue = (blue - red) / (max - min) + 2.0D;
				} else if (max == blue) {
					if (guard <= 50) {
						return;
					}

					hueValue = (red - green) / (max - min) + 4.0D;
				}
			}

			// Example for 0xFF0000: red 0.996, green and blue 0. Lightness is 0.498, which is
			// below 0.5, so saturation is 1.0 and becomes 256 here. Hue is 0, and lightness
			// becomes 127. The saturation of 256 then goes to the above-255 branch below.
			this.hue = (int) (256.0D * (hueValue / 6.0D)) * 490582403;
			this.saturation = (int) (saturationValue * 256.0D) * -1953934931;
			this.lightness = (int) (lightnessValue * 256.0D) * -1935059985;
			// The checks compare the stored results with 0 and 255 and replace out-of-range
			// values, so later code sees saturation and lightness within that range.
			if (this.saturation * 1274952229 < 0) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				this.saturation = 0;
			} else if (this.saturation * 1274952229 > 255) {
				this.saturation = -37201069;
			}

			if (this.lightness * 1409563407 < 0) {
				if (guard <= 50) {
					return;
				}

				this.lightness = 0;
			} else if (this.lightness * 1409563407 > 255) {
				if (guard <= 50) {
					throw new IllegalStateException();
				}

				this.lightness = 480942865;
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "it.an(" + ')');
		}
	}

	/**
	 * Order matters, because rgbToHsl overwrites hue, saturation and lightness each time it runs.
	 * The secondary colour is converted first and copied into the *Render fields. The primary
	 * colour is converted last, so those three fields end up holding the primary colour's values.
	 * guard must be below -466274479 when a secondary colour is present.
	 */
	public void computeHsl(int guard) {
		try {
			if (this.secondaryRgb * -1212102747 != -1) {
				if (guard >= -466274479) {
					throw new IllegalStateException();
				}

				this.rgbToHsl(-1212102747 * this.secondaryRgb, (byte) 125);
				this.hueRender = -383372653 * this.hue;
				this.saturationRender = 1085562035 * this.saturation;
				this.lightnessRender = -1654934859 * this.lightness;
			}

			this.rgbToHsl(this.primaryRgb * 342787257, (byte) 63);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "it.ah(" + ')');
		}
	}

	/**
	 * Must run after decode, so that the HSL values come from the final decoded colours. The guard
	 * it passes meets computeHsl's check.
	 */
	@Override
	public void postDecode() {
		this.computeHsl(-1026102248);
	}

	@Override
	public void decode(RSBuffer buffer, int extra) {
		this.decodeAll((Buffer) buffer, extra, -2122778311);
	}

	/**
	 * setCacheArchive, setSpriteArchive and setArchive all write the same static field, so the
	 * most recent call wins whichever one is used.
	 */
	public static void setCacheArchive(Archive archive) {
		FloorOverlayDefinition.archive = archive;
	}

	public static void setSpriteArchive(Archive archive) {
		FloorOverlayDefinition.archive = archive;
	}

	public static void setArchive(Archive archive) {
		FloorOverlayDefinition.archive = archive;
	}

	/**
	 * resetCache, flushCache, clearCacheEntries and clearCache all empty the same shared LruCache.
	 */
	public static void resetCache() {
		cache.clear();
	}

	public static void flushCache() {
		cache.clear();
	}

	public static void clearCacheEntries() {
		cache.clear();
	}

	public static void clearCache() {
		cache.clear();
	}

	@Override
	public int getPrimaryRgb() {
		return this.primaryRgb * 342787257;
	}

	@Override
	public int getTexture() {
		return this.texture * -1256980961;
	}
}
