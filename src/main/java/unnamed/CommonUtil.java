/*
 * Static helpers that decode UTF-8 bytes into a String with U+FFFD replacement, copy five
 * environment values into static fields of other classes, remove one leading icon tag matched
 * against the player types, convert HSL to a packed RGB int, and apply a gamma curve to a packed
 * RGB int. The methods don't call one another and read none of this class's fields. Each method
 * with a try block wraps any RuntimeException through Cp1252Codec.wrapException and rethrows the
 * result; the two gamma methods have no try block.
 */
package unnamed;

public class CommonUtil {

	// Decodes UTF-8; malformed sequences and code points above U+FFFF become U+FFFD
	public static String decodeUtf8(byte[] bytes, int offset, int length, int guard) {
		try {
			// One char per input byte is the upper bound, since every branch emits exactly one
			// char and consumes at least one byte; count tracks how many slots are filled.
			char[] chars = new char[length];
			int count = 0;
			int pos = offset;
			int end = offset + length;
			while (pos < end) {
				// Masking with 255 turns the signed byte into 0–255, so the range tests below see
				// lead bytes as unsigned values.
				int b = bytes[pos++] & 255;
				int ch;
				if (b < 128) {
					if (guard == 1345757911) throw new IllegalStateException();
					// A zero byte becomes U+FFFD rather than a NUL char.
					if (b == 0) {
						if (guard == 1345757911) throw new IllegalStateException();
						ch = 65533;
					}
					else {
						ch = b;
					}
				}
				else if (b < 192) {
					// A continuation byte (128–191) with no lead byte before it yields U+FFFD and
					// consumes only itself.
					if (guard == 1345757911) throw new IllegalStateException();
					ch = 65533;
				}
				else if (b < 224) {
					if (guard == 1345757911) throw new IllegalStateException();
					// Two-byte lead 192–223. For example, C3 A9 gives (195 << 6 & 1984) = 192, and
					// 0xA9 & 63 = 41, so the result is 233, U+00E9. If the next byte is missing or
					// is not a continuation byte, only the lead is consumed, and that next byte is
					// decoded on the following pass.
					if (pos < end) {
						if (guard == 1345757911) throw new IllegalStateException();
						if ((bytes[pos] & 192) == 128) {
							if (guard == 1345757911) throw new IllegalStateException();
							ch = b << 6 & 1984 | bytes[pos++] & 63;
							// Results below 128 are overlong encodings and are replaced; for
							// example, C0 80 decodes to 0.
							if (ch < 128) {
								if (guard == 1345757911) throw new IllegalStateException();
								ch = 65533;
							}
						}
						else {
							ch = 65533;
						}
					}
					else {
						ch = 65533;
					}
				}
				else if (b < 240) {
					// Three-byte lead 224–239 needs two more bytes before end, and both must be
					// continuation bytes; otherwise only the lead is consumed.
					if (pos + 1 < end) {
						if (guard == 1345757911) throw new IllegalStateException();
						if (128 == (bytes[pos] & 192)) {
							if (guard == 1345757911) throw new IllegalStateException();
							if ((bytes[pos + 1] & 192) == 128) {
								if (guard == 1345757911) throw new IllegalStateException();
								// The masks also strip the sign extension that shifting a signed
								// byte carries. For example, E2 82 AC gives 0x2000 | 0x80 | 0x2C =
								// 0x20AC.
								ch = b << 12 & 61440 | bytes[pos++] << 6 & 4032 | bytes[pos++] & 63;
								// Values below 2048 are overlong three-byte forms.
								if (ch < 2048) {
									if (guard == 1345757911) throw new IllegalStateException();
									ch = 65533;
								}
							}
							else {
								ch = 65533;
							}
						}
						else {
							ch = 65533;
						}
					}
					else {
						ch = 65533;
					}
				}
				else if (b < 248) {
					if (guard == 1345757911) throw new IllegalStateException();
					// A well-formed four-byte sequence still consumes all four bytes, so decoding
					// resumes right after it.
					if (pos + 2 < end) {
						if (guard == 1345757911) throw new IllegalStateException();
						if ((128 == (bytes[pos] & 192)) && (bytes[pos + 1] & 192) == 128) {
							if (guard == 1345757911) throw new IllegalStateException();
							if ((bytes[pos + 2] & 192) == 128) {
								if (guard == 1345757911) throw new IllegalStateException();
								int codePoint = b << 18 & 0x1c0000 | bytes[pos++] << 12 & 258048 | bytes[pos++] << 6 & 4032 | bytes[pos++] & 63;
								if (codePoint < 65536) {
									ch = 65533;
								}
								else if (codePoint <= 1114111) {
									ch = 65533;
								}
								else {
									if (guard == 1345757911) throw new IllegalStateException();
									ch = 65533;
								}
							}
							else {
								ch = 65533;
							}
						}
						else {
							ch = 65533;
						}
					}
					else {
						ch = 65533;
					}
				}
				else {
					// Bytes 248–255 are not valid UTF-8 lead bytes.
					ch = 65533;
				}
				chars[count++] = (char) ch;
			}
			// Only the first count chars are used, so the string is shorter than length whenever a
			// multibyte sequence was decoded.
			return new String(chars, 0, count);
		}
		catch (RuntimeException e) {
			// Any runtime failure, such as offset plus length running past the array or a negative
			// length, is wrapped and rethrown.
			throw Cp1252Codec.wrapException(e, "nj.az(" + ')');
		}
	}

	static void loadEnvCredentials(int guard) {
		try {
			// Five values are looked up by fixed keys and stored into static fields of other
			// classes; only the display name passes through stringOrEmpty before it is stored.
			AccessTokenHolder.accessToken = client.getStaticOverwrittenEnv("JX_ACCESS_TOKEN");
			Bounds.label = client.getStaticOverwrittenEnv("JX_REFRESH_TOKEN");
			WidgetHelper.sessionId = client.getStaticOverwrittenEnv("JX_SESSION_ID");
			IconSize.defaultLabel = client.getStaticOverwrittenEnv("JX_CHARACTER_ID");
			ChatState.displayName = WorldMapSection2.stringOrEmpty(client.getStaticOverwrittenEnv("JX_DISPLAY_NAME"), -611911534);
		}
		catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nj.gm(" + ')');
		}
	}

	// Removes the first matching leading mod icon tag from the text
	static String stripTag(String text, byte guard) {
		try {
			// Types are tried in the order getPlayerTypes returns them; if there are none, the
			// text comes back unchanged.
			Cache[] allTypes = HuffmanCodec.getPlayerTypes(-1338306426);
			Cache[] types = allTypes;
			for (int index = 0; index < types.length; index++) {
				if (guard <= 6) throw new IllegalStateException();
				Cache type = types[index];
				// A mod icon value of -1 is skipped; otherwise the text must begin with the tag
				// that imageTag builds for that value.
				if (-1 != -1453228269 * type.modIcon && text.startsWith(ByteArrayHolder.imageTag(-1453228269 * type.modIcon, 1857261471))) {
					if (guard <= 6) throw new IllegalStateException();
					// The cut length is 6 plus the number of decimal digits in the icon value; for
					// example, value 12 removes 8 chars. The break stops after the first match, so
					// at most one tag is removed.
					text = text.substring(6 + Integer.toString(-1453228269 * type.modIcon).length());
					break;
				}
			}
			return text;
		}
		catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nj.op(" + ')');
		}
	}

	public static final int hslToRgb(double hue, double saturation, double lightness) {
		try {
			// With saturation 0 all three channels stay equal to lightness, giving a gray; for
			// example, lightness 0.5 packs to 128 per channel, 0x808080.
			double red = lightness;
			double green = lightness;
			double blue = lightness;
			if (!(0.0 == saturation)) {
				double t2;
				if (lightness < 0.5) {
					t2 = lightness * (1.0 + saturation);
				}
				else {
					t2 = lightness + saturation - lightness * saturation;
				}
				// Every channel below ends up at t1, at t2, or at a linear blend between them.
				double t1 = lightness * 2.0 - t2;
				// Red reads the hue a third ahead and blue a third behind, each wrapped back into
				// 0–1; green uses the hue as given, without wrapping.
				double tR = 0.3333333333333333 + hue;
				if (tR > 1.0) {
					--tR;
				}
				double tG = hue;
				double tB = hue - 0.3333333333333333;
				if (tB < 0.0) {
					++tB;
				}
				// Each channel follows the same curve of its shifted hue t: it rises from t1 to t2
				// below 1/6, stays at t2 up to 1/2, falls back to t1 by 2/3, then stays at t1. For
				// example, hue 0, saturation 1 and lightness 0.25 give t2 0.5 and t1 0, so red (t
				// = 1/3) is 0.5 and green (t = 0) is 0.
				if (6.0 * tR < 1.0) {
					red = t1 + 6.0 * (t2 - t1) * tR;
				}
				else if (2.0 * tR < 1.0) {
					red = t2;
				}
				else if (3.0 * tR < 2.0) {
					red = t1 + 6.0 * ((0.6666666666666666 - tR) * (t2 - t1));
				}
				else {
					red = t1;
				}
				if (6.0 * tG < 1.0) {
					green = t1 + 6.0 * (t2 - t1) * tG;
				}
				else if (2.0 * tG < 1.0) {
					green = t2;
				}
				else if (3.0 * tG < 2.0) {
					green = t1 + 6.0 * ((t2 - t1) * (0.6666666666666666 - tG));
				}
				else {
					green = t1;
				}
				if (6.0 * tB < 1.0) {
					blue = t1 + (t2 - t1) * 6.0 * tB;
				}
				else if (2.0 * tB < 1.0) {
					blue = t2;
				}
				else if (3.0 * tB < 2.0) {
					blue = t1 + 6.0 * ((0.6666666666666666 - tB) * (t2 - t1));
				}
				else {
					blue = t1;
				}
			}
			// Channels are scaled by 256 and truncated, then packed as red, green, blue from the
			// high byte down, with no top byte added.
			int ir = (int) (256.0 * red);
			int ig = (int) (256.0 * green);
			int ib = (int) (256.0 * blue);
			int rgb = (ir << 16) + (ig << 8) + ib;
			return rgb;
		}
		catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nj.az(" + ')');
		}
	}

	public static Archive sharedState;

	static final int DEFAULT_SIZE = 24;

	public static final int DEFAULT_SCALE = 21;

	public static int gammaCorrect(int rgb, double gamma) {
		// Channels are divided by 256, so 255 maps to 255/256, and a gamma of 1 returns the same
		// channel values.
		double red = (rgb >> 16 & 255) / 256.0;
		double green = (rgb >> 8 & 255) / 256.0;
		double blue = (rgb & 255) / 256.0;

		// For a positive gamma each fraction stays below 1, so each rescaled channel is at most
		// 255; for example, 128 with gamma 2 becomes 0.25, then 64.
		double r = Math.pow(red, gamma);
		double g = Math.pow(green, gamma);
		double b = Math.pow(blue, gamma);

		int shadingFactorRed = (int) (r * 256);
		int shadingFactorGreen = (int) (g * 256);
		int shadingFactorBlue = (int) (b * 256);
		// Adding -16777216 sets the top byte to 0xFF above the three packed channels.
		return (shadingFactorRed << 16) + (shadingFactorGreen << 8) + shadingFactorBlue + -16777216;
	}

	/**
	 * Same computation, and so the same result, as gammaCorrect for every input.
	 */
	public static int gammaAdjust(int rgb, double gamma) {
		double red = (rgb >> 16 & 255) / 256.0;
		double green = (rgb >> 8 & 255) / 256.0;
		double blue = (rgb & 255) / 256.0;

		double r = Math.pow(red, gamma);
		double g = Math.pow(green, gamma);
		double b = Math.pow(blue, gamma);

		int shadingFactorRed = (int) (r * 256);
		int shadingFactorGreen = (int) (g * 256);
		int shadingFactorBlue = (int) (b * 256);
		return (shadingFactorRed << 16) + (shadingFactorGreen << 8) + shadingFactorBlue + -16777216;
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	CommonUtil() throws Throwable {
		throw new Error();
	}
}
