/*
 * Converts between 15-bit RGB and a 16-bit packed HSL code, and builds two tables when the class
 * loads. packedLookup maps each 15-bit RGB value to its HSL code, and palette maps each HSL code
 * back to 24-bit RGB. The HSL code keeps lightness in bits 0 to 6, saturation in bits 7 to 9 and
 * hue in bits 10 to 15. The three RGB-to-HSL methods give the same results. A separate method
 * writes a buffer to a cache file, and a set of helpers subtract an int's low byte from a
 * constant.
 */
package unnamed;

public class ColorUtil
{

	public static int[] palette;
	static final int chromaBits = 7;
	static final int lumaBits = 7;
	public static final int stepSize = 10;
	public static final int colorCount = 896;
	public static final int sizeLimit = 0x40; // 64
	public static final int gridWidth = 0x15; // 21
	public static final int cacheSlots = 0x23; // 35
	static final int errorCodeA = 1007;
	static final int errorCodeB = 1006;
	static final int mipShift = 14;
	static final int groupSize = 34;
	/**
	 * Indexed by 15-bit RGB and filled in the static block before any caller can read it.
	 */
	static int[] packedLookup;

	static void cacheResource(int dummy) {
		// Write and close sit in separate try blocks, so close still runs after a failed write.
		// Both failures are swallowed, and file stays null when open throws.
		CacheFile file = null;

		try {
			file = EntryRegistry.open("", TextAlignment.sharedState.folder, true, (byte) 26);
			Buffer buffer = ClientPreferences.current.acquire(167884271);
			file.write(buffer.data, 0, buffer.offset * 2108162897, 368989354);
		} catch (Exception e) {
			;
		}

		try {
			if(null != file) {
				file.closeStream(true, -1519726285);
			}
		} catch (Exception e) {
			;
		}
	}

	static {
		packedLookup = new int[32768];

		for(int i = 0; i < 32768; ++i) {
			// Each index is read as 5-bit red, green and blue, so all 32768 colours are covered.
			packedLookup[i] = rgbToHslChecked(i, (short)22579);
		}
		if(null == palette) {
			// Filled only while palette is still null.
			palette = new int[65536];
			double gamma = 0.949999988079071D;

			// converts every packed HSL value to a gamma-corrected 24-bit RGB color
			for(int index = 0; index < 65536; ++index) {
				// Adding half a bucket width, 1/128 for hue and 1/16 for saturation, samples the
				// centre of each bucket.
				double hue = (index >> 10 & 63)/ 64.0D + 0.0078125D;
				double saturation = (index >> 7 & 7)/ 8.0D + 0.0625D;
				double lightness = (index & 127)/ 128.0D;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				if(0.0D != saturation) {
					double q;
					// q and p bound the channel range for this lightness and saturation, the usual
					// HSL-to-RGB step.
					if(lightness < 0.5D) {
						q = lightness*(saturation + 1.0D);
					} else {
						q = lightness + saturation - saturation*lightness;
					}

					double p = 2.0D*lightness - q;
					// Red and blue use hue shifted by a third and wrapped back into 0 to 1, and
					// green uses hue itself.
					double redHue = hue + 0.3333333333333333D;
					if(redHue > 1.0D) {
						--redHue;
					}

					double greenHue = hue;
					double blueHue = hue - 0.3333333333333333D;
					if(blueHue < 0.0D) {
						++blueHue;
					}

					// The same four-part ramp on each channel's hue gives a rise, a plateau at q,
					// a fall, then p.
					if(6.0D*redHue < 1.0D) {
						red = p + (q - p)*6.0D*redHue;
					} else if(2.0D*redHue < 1.0D) {
						red = q;
					} else if(3.0D*redHue < 2.0D) {
						red = p + (q - p)*(0.6666666666666666D - redHue)*6.0D;
					} else {
						red = p;
					}

					if(6.0D*greenHue < 1.0D) {
						green = p + (q - p)*6.0D*greenHue;
					} else if(2.0D*greenHue < 1.0D) {
						green = q;
					} else if(3.0D*greenHue < 2.0D) {
						green = p + (q - p)*(0.6666666666666666D - greenHue)*6.0D;
					} else {
						green = p;
					}

					if(6.0D*blueHue < 1.0D) {
						blue = p + (q - p)*6.0D*blueHue;
					} else if(2.0D*blueHue < 1.0D) {
						blue = q;
					} else if(3.0D*blueHue < 2.0D) {
						blue = p + (q - p)*(0.6666666666666666D - blueHue)*6.0D;
					} else {
						blue = p;
					}
				}

				// Each channel goes through the power 0.95, is scaled by 256 and placed into 24
				// bits as red, green, blue.
				double redPow = Math.pow(red, gamma);
				int rgb = ((int)(Math.pow(green, gamma)*256.0D) << 8) + ((int)(256.0D*redPow) << 16) + (int)(Math.pow(blue, gamma)*256.0D);
				palette[index] = rgb & 0xFFFFFF;
			}
		}

	}

	ColorUtil() throws Throwable {
		// Every call throws, so instances can't be made.
		throw new Error();
	}

	static final int rgbToHsl(int rgb) { //rgbToHsl
		// Input is 15-bit RGB. For example, 0x7C00 gives r=1, g=0, b=0, so lum=0.5, sat=1 and
		// hue=0, and the method returns 64 + (7<<7) = 960.
		double red = (double)(rgb >> 10 & 31)/ 31.0D;
		double green = (double)(rgb >> 5 & 31)/ 31.0D;
		double blue = (double)(rgb & 31)/ 31.0D;
		double min = red;
		if(green < red) {
			min = green;
		}

		if(blue < min) {
			min = blue;
		}

		double max = red;
		if(green > red) {
			max = green;
		}

		if(blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double lum = (max + min)/ 2.0D;
		if(max != min) {
			if(lum < 0.5D) {
				sat = (max - min)/(max + min);
			}

			if(lum >= 0.5D) {
				sat = (max - min)/(2.0D - max - min);
			}

			if(max == red) {
				hue = (green - blue)/(max - min);
			} else if(max == green) {
				hue = 2.0D + (blue - red)/(max - min);
			} else if(max == blue) {
				hue = 4.0D + (red - green)/(max - min);
			}
		}

		// A negative hue wraps: hue -1 gives (int)-42.67 = -42, and -42 & 255 = 214.
		int hueByte = (int)(256.0 * hue / 6.0D) & 255;
		double satScaled = sat*256.0D;
		if(satScaled < 0.0D) {
			satScaled = 0.0D;
		} else if(satScaled > 255.0D) {
			satScaled = 255.0D;
		}

		// The tests stack, so saturation is halved up to four times; above 0.95 it ends at about a
		// sixteenth.
		if(lum > 0.7D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.75D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.85D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.95D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		// Keeps 128*lum at 127 or less, so lightness can't carry into the saturation bits.
		if(lum > 0.995D) {
			lum = 0.995D;
		}

		// Hue bytes 0 to 255 become 0 to 63 and fill bits 10 to 15, saturation 0 to 255 becomes 0
		// to 7 in bits 7 to 9, and lightness 0 to 127 fills bits 0 to 6.
		return (int)(128.0D * lum) + (((int)(satScaled / 32.0D + (double)(hueByte / 4)*8.0D)) << 7);
	}

	static final int rgb15ToHsl(int rgb) {
		// Same steps and results as rgbToHsl.
		double red = (double)(rgb >> 10 & 31)/ 31.0D;
		double green = (double)(rgb >> 5 & 31)/ 31.0D;
		double blue = (double)(rgb & 31)/ 31.0D;
		double min = red;
		if(green < min) {
			min = green;
		}

		if(blue < min) {
			min = blue;
		}

		double max = red;
		if(green > max) {
			max = green;
		}

		if(blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double lum = (max + min)/ 2.0D;
		if(max != min) {
			if(lum < 0.5D) {
				sat = (max - min)/(max + min);
			}

			if(lum >= 0.5D) {
				sat = (max - min)/(2.0D - max - min);
			}

			if(max == red) {
				hue = (green - blue)/(max - min);
			} else if(max == green) {
				hue = 2.0D + (blue - red)/(max - min);
			} else if(max == blue) {
				hue = 4.0D + (red - green)/(max - min);
			}
		}

		int hueByte = (int)(256.0 * hue / 6.0D) & 255;
		double satScaled = sat*256.0D;
		if(satScaled < 0.0D) {
			satScaled = 0.0D;
		} else if(satScaled > 255.0D) {
			satScaled = 255.0D;
		}

		if(lum > 0.7D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.75D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.85D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.95D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(lum > 0.995D) {
			lum = 0.995D;
		}

		return (int)(128.0D * lum) + (((int)(satScaled / 32.0D + (double)(hueByte / 4)*8.0D)) << 7);
	}


	public static int invertLowByte(int value) {
		// For example, 0x1234 keeps 0x34, which is 52, and returns 203.
		return 255 - (value & 0xFF);
	}

	public static int invertLowByteAlt(int value) {
		// Same result as invertLowByte.
		return 255 - (value & 0xFF);
	}

	static final int rgbToHslChecked(int rgb, short mask) {
		double r = (double)(rgb >> 10 & 31)/ 31.0D;
		double g = (double)(rgb >> 5 & 31)/ 31.0D;
		double b = (double)(rgb & 31)/ 31.0D;
		// maxRGB ends up holding the smallest channel and minRGB the largest, so sat and hue come
		// out as in rgbToHsl, and the variable max holds lightness.
		double maxRGB = r;
		if(g < maxRGB) {
			maxRGB = g;
		}
		if(b < maxRGB) {
			maxRGB = b;
		}
		double minRGB = r;
		if(g > minRGB) {
			minRGB = g;
		}
			if(b > minRGB) {
				minRGB = b;
			}

		double hue = 0.0D;
		double sat = 0.0D;
		double max = (minRGB + maxRGB)/ 2.0D;
			if(minRGB != maxRGB) {
			if(max < 0.5D) {
				sat = (minRGB - maxRGB)/(minRGB + maxRGB);
			}

			if(max >= 0.5D) {
				sat = (minRGB - maxRGB)/(2.0D - minRGB - maxRGB);
			}

			if(minRGB == r) {
				hue = (g - b)/(minRGB - maxRGB);
			} else if(minRGB == g) {
				hue = 2.0D + (b - r)/(minRGB - maxRGB);
			} else if(minRGB == b) {
				hue = 4.0D + (r - g)/(minRGB - maxRGB);
			}
		}

		int hueByte = (int)(256.0 * hue / 6.0D) & 255;
		double satScaled = sat*256.0D;
		if(satScaled < 0.0D) {
			satScaled = 0.0D;
		} else if(satScaled > 255.0D) {
			satScaled = 255.0D;
		}

		if(max > 0.7D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(max > 0.75D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(max > 0.85D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(max > 0.95D) {
			satScaled = Math.floor(satScaled/ 2.0D);
		}

		if(max > 0.995D) {
			max = 0.995D;
		}

		return (int)(128.0D * max) + (((int)(satScaled / 32.0D + (double)(hueByte / 4)*8.0D)) << 7);
	}

	public static int invertLowByteIndexed(int value, int index) {
		// Same result as invertLowByte; index doesn't affect it.
		return 255 - (value & 0xFF);
	}


	public static int complementLowByte(int value) {
		// Same result as invertLowByte.
		return 255 - (value & 0xFF);
	}


	public static int offsetLowByte(int value) {
		return -862015939 - (value & 0xFF);
	}
}
