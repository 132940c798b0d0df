package unnamed;

public class Cp1252Codec
{
	static int counter;
	public static final char[] EXTRA_CHARS = {'\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000', '\u0000', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u0000', '\u017e', '\u0178'};

	
	static char toTitleCase(char c)
	{
		return c != 'µ' && 'ƒ' != c ? Character.toTitleCase(c) : c;
	}

	

	public static boolean isPrintable(char c)
	{
		if (c >= 32 && c < 127 || c > 127 && c < 160 || c > 160 && c <= 255) {
			return true;
		}

		if (c != 0) {
			for (int i = 0; i < EXTRA_CHARS.length; i++) {
				if (c == EXTRA_CHARS[i]) {
					return true;
				}
			}
		}

		return false;
	}

	public static byte toCp1252Byte(char c)
	{
		return (byte) (c > 0 && c < 128 || c >= 160 && c <= 255 ? c : (c == 8364 ? -128 : ('‚' == c ? -126 : ('ƒ' == c ? -125 : (c == '„' ? -124 : ('…' == c ? -123 : ('†' == c ? -122 : (c == '‡' ? -121 : ('ˆ' == c ? -120
				: (c == '‰' ? -119 : ('Š' == c ? -118 : ('‹' == c ? -117 : (c == 'Œ' ? -116 : ('Ž' == c ? -114 : ('‘' == c ? -111 : (c == '’' ? -110
						: ('“' == c ? -109 : (c == '”' ? -108 : (c == '•' ? -107 : (c == '–' ? -106 : ('—' == c ? -105 : (c == '˜' ? -104
								: (c == '™' ? -103 : (c == 'š' ? -102 : ('›' == c ? -101 : (c == 'œ' ? -100 : (c == 'ž' ? -98
										: (c == 'Ÿ' ? -97 : 63))))))))))))))))))))))))))));
	}

	Cp1252Codec() throws Throwable
	{
		throw new Error();
	}

	public static int encodeCp1252(CharSequence text, int start, int end, byte[] dest, int offset)
	{
		int count = end - start;

		for (int i = 0; i < count; ++i) {
			char ch = text.charAt(start + i);
			if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
				if (ch == '€') {
					dest[i + offset] = -128;
				} else if ('‚' == ch) {
					dest[i + offset] = -126;
				} else if ('ƒ' == ch) {
					dest[i + offset] = -125;
				} else if (ch == '„') {
					dest[i + offset] = -124;
				} else if (ch == '…') {
					dest[i + offset] = -123;
				} else if (ch == '†') {
					dest[i + offset] = -122;
				} else if ('‡' == ch) {
					dest[i + offset] = -121;
				} else if (ch == 'ˆ') {
					dest[i + offset] = -120;
				} else if (ch == '‰') {
					dest[i + offset] = -119;
				} else if (ch == 'Š') {
					dest[i + offset] = -118;
				} else if (ch == '‹') {
					dest[i + offset] = -117;
				} else if ('Œ' == ch) {
					dest[i + offset] = -116;
				} else if (ch == 'Ž') {
					dest[i + offset] = -114;
				} else if (ch == '‘') {
					dest[i + offset] = -111;
				} else if (ch == '’') {
					dest[i + offset] = -110;
				} else if (ch == '“') {
					dest[i + offset] = -109;
				} else if (ch == '”') {
					dest[i + offset] = -108;
				} else if (ch == '•') {
					dest[i + offset] = -107;
				} else if (ch == '–') {
					dest[i + offset] = -106;
				} else if (ch == '—') {
					dest[i + offset] = -105;
				} else if (ch == '˜') {
					dest[i + offset] = -104;
				} else if (ch == '™') {
					dest[i + offset] = -103;
				} else if (ch == 'š') {
					dest[i + offset] = -102;
				} else if ('›' == ch) {
					dest[i + offset] = -101;
				} else if (ch == 'œ') {
					dest[i + offset] = -100;
				} else if (ch == 'ž') {
					dest[i + offset] = -98;
				} else if ('Ÿ' == ch) {
					dest[i + offset] = -97;
				} else {
					dest[i + offset] = 63;
				}
			} else {
				dest[i + offset] = (byte) ch;
			}
		}

		return count;
	}

	public static boolean isPrintableChar(char c)
	{
		if (c >= 32 && c < 127 || c > 127 && c < 160 || c > 160 && c <= 255) {
			return true;
		}

		if (c != 0) {
			for (int i = 0; i < EXTRA_CHARS.length; i++) {
				if (c == EXTRA_CHARS[i]) {
					return true;
				}
			}
		}

		return false;
	}

	public static byte toCp1252(char c)
	{
		return (byte) ((c <= 0 || c >= 128) && (c < 160 || c > 255) ? (c == 8364 ? -128
				: ('‚' == c ? -126 : ('ƒ' == c ? -125 : (c == '„' ? -124 : ('…' == c ? -123 : ('†' == c ? -122 : (c == '‡' ? -121 : ('ˆ' == c ? -120
						: (c == '‰' ? -119 : ('Š' == c ? -118 : ('‹' == c ? -117 : (c == 'Œ' ? -116 : ('Ž' == c ? -114 : ('‘' == c ? -111 : (c == '’' ? -110
								: ('“' == c ? -109 : (c == '”' ? -108 : (c == '•' ? -107 : (c == '–' ? -106 : ('—' == c ? -105 : (c == '˜' ? -104
										: (c == '™' ? -103 : (c == 'š' ? -102 : ('›' == c ? -101 : (c == 'œ' ? -100 : (c == 'ž' ? -98
												: (c == 'Ÿ' ? -97 : 63))))))))))))))))))))))))))) : (byte) c);
	}

	public static byte toCp1252Copy(char c)
	{
		return (byte) ((c <= 0 || c >= 128) && (c < 160 || c > 255) ? (c == 8364 ? -128
				: ('‚' == c ? -126 : ('ƒ' == c ? -125 : (c == '„' ? -124 : ('…' == c ? -123 : ('†' == c ? -122 : (c == '‡' ? -121 : ('ˆ' == c ? -120
						: (c == '‰' ? -119 : ('Š' == c ? -118 : ('‹' == c ? -117 : (c == 'Œ' ? -116 : ('Ž' == c ? -114 : ('‘' == c ? -111 : (c == '’' ? -110
								: ('“' == c ? -109 : (c == '”' ? -108 : (c == '•' ? -107 : (c == '–' ? -106 : ('—' == c ? -105 : (c == '˜' ? -104
										: (c == '™' ? -103 : (c == 'š' ? -102 : ('›' == c ? -101 : (c == 'œ' ? -100 : (c == 'ž' ? -98
												: (c == 'Ÿ' ? -97 : 63))))))))))))))))))))))))))) : (byte) c);
	}

	public static int encodeCp1252Alt(CharSequence text, int start, int end, byte[] dest, int offset)
	{
		int count = end - start;

		for (int i = 0; i < count; ++i) {
			char ch = text.charAt(start + i);
			if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
				if ('€' == ch) {
					dest[i + offset] = -128;
				} else if ('‚' == ch) {
					dest[i + offset] = -126;
				} else if ('ƒ' == ch) {
					dest[i + offset] = -125;
				} else if (ch == '„') {
					dest[i + offset] = -124;
				} else if (ch == '…') {
					dest[i + offset] = -123;
				} else if (ch == '†') {
					dest[i + offset] = -122;
				} else if (ch == '‡') {
					dest[i + offset] = -121;
				} else if ('ˆ' == ch) {
					dest[i + offset] = -120;
				} else if (ch == '‰') {
					dest[i + offset] = -119;
				} else if (ch == 'Š') {
					dest[i + offset] = -118;
				} else if (ch == '‹') {
					dest[i + offset] = -117;
				} else if (ch == 'Œ') {
					dest[i + offset] = -116;
				} else if ('Ž' == ch) {
					dest[i + offset] = -114;
				} else if (ch == '‘') {
					dest[i + offset] = -111;
				} else if (ch == '’') {
					dest[i + offset] = -110;
				} else if (ch == '“') {
					dest[i + offset] = -109;
				} else if (ch == '”') {
					dest[i + offset] = -108;
				} else if (ch == '•') {
					dest[i + offset] = -107;
				} else if (ch == '–') {
					dest[i + offset] = -106;
				} else if (ch == '—') {
					dest[i + offset] = -105;
				} else if ('˜' == ch) {
					dest[i + offset] = -104;
				} else if (ch == '™') {
					dest[i + offset] = -103;
				} else if ('š' == ch) {
					dest[i + offset] = -102;
				} else if (ch == '›') {
					dest[i + offset] = -101;
				} else if (ch == 'œ') {
					dest[i + offset] = -100;
				} else if (ch == 'ž') {
					dest[i + offset] = -98;
				} else if (ch == 'Ÿ') {
					dest[i + offset] = -97;
				} else {
					dest[i + offset] = 63;
				}
			} else {
				dest[i + offset] = (byte) ch;
			}
		}

		return count;
	}

	public static WrappedException wrapException(Throwable throwable, String detail)
	{
		try {
			WrappedException wrapped;
			if (throwable instanceof WrappedException) {
				wrapped = (WrappedException) throwable;
				wrapped.message = wrapped.message + ' ' + detail;
			} else {
				wrapped = new WrappedException(throwable, detail);
			}

			return wrapped;
		} catch (RuntimeException e) {
			throw wrapException(e, "" + ')');
		}
	}

}
