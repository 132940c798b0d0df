package unnamed;

public final class Base37Codec
{
	static final int MAX_NAME_LENGTH = 1020;
	static long[] POWERS_OF_37;
	public static final int FIXED_WIDTH = 9;
	static final char[] CHARSET;
	
	static {
		POWERS_OF_37 = new long[12];

		for (int i = 0; i < POWERS_OF_37.length; ++i) {
			POWERS_OF_37[i] = (long) Math.pow(37.0, i);
		}

		CHARSET = new char[] { '_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9' };
	}

	Base37Codec() throws Throwable
	{
		throw new Error();
	}

	public static String decodeName(long encoded)
	{
		if (encoded > 0L && encoded < 6582952005840035281L) {
			if (0L == encoded % 37L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = encoded; 0L != remaining; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (0L != encoded) {
					long previous = encoded;
					encoded /= 37L;
					int ch = CHARSET[(int) (previous - 37L * encoded)];
					if (95 == ch) {
						int last = builder.length() - 1;
						builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
						ch = 160;
					}

					builder.append((char) ch);
				}

				builder.reverse();
				builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
				return builder.toString();
			}
		} else {
			return null;
		}
	}

	public static long nameToLong(CharSequence name)
	{
		long result = 0L;
		int length = name.length();

		for (int i = 0; i < length; ++i) {
			result *= 37L;
			char ch = name.charAt(i);
			if (ch >= 'A' && ch <= 'Z') {
				result += (long) (ch + '\u0001' - 65);
			} else if (ch >= 'a' && ch <= 'z') {
				result += (long) (1 + ch - 97);
			} else if (ch >= '0' && ch <= '9') {
				result += (long) ('\u001b' + ch - 48);
			}

			if (result >= 177917621779460413L) {
				break;
			}
		}

		while (0L == result % 37L && 0L != result) {
			result /= 37L;
		}

		return result;
	}

	public static String encodeName(long encoded)
	{

		if (encoded > 0L && encoded < 6582952005840035281L) {
			if (encoded % 37L == 0L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = encoded; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (0L != encoded) {
					long previous = encoded;
					encoded /= 37L;
					builder.append(CHARSET[(int) (previous - 37L * encoded)]);
				}

				return builder.reverse().toString();
			}
		} else {
			return null;
		}
	}


	public static String encodeNameCopy(long encoded)
	{

		if (encoded > 0L && encoded < 6582952005840035281L) {
			if (encoded % 37L == 0L) {
				return null;
			} else {
				int length = 0;

				for (long remaining = encoded; remaining != 0L; remaining /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while (0L != encoded) {
					long previous = encoded;
					encoded /= 37L;
					builder.append(CHARSET[(int) (previous - 37L * encoded)]);
				}

				return builder.reverse().toString();
			}
		} else {
			return null;
		}
	}

	public static long nameToLongLenient(CharSequence name)
	{
		long result = 0L;
		int length = name.length();

		for (int i = 0; i < length; ++i) {
			result *= 37L;
			char ch = name.charAt(i);
			if (ch >= 'A' && ch <= 'Z') {
				result += (long) (ch + '\u0001' - 65);
			} else if (ch >= 'a' && ch <= 'z') {
				result += (long) (1 + ch - 97);
			} else if (ch >= '0' && ch <= '9') {
				result += (long) ('\u001b' + ch - 48);
			}

			if (result >= 177917621779460413L) {
				break;
			}
		}

		while (0L == result % 37L && 0L != result) {
			result /= 37L;
		}

		return result;
	}

}
