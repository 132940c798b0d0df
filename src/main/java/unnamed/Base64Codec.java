/*
 * Encodes byte arrays as Base64 text with a 64-character table filled once by the static
 * initializer, which also fills two alternate alphabets and a 128-entry reverse lookup. Both
 * encode methods read the input three bytes at a time, split each 24-bit group into four 6-bit
 * indexes into STANDARD_ALPHABET, and pad a short final group with '='. All state is static and
 * the class cannot be instantiated.
 */
package unnamed;

public class Base64Codec {

    public static String encodeBase64(byte[] data) {
        int length = data.length;
        StringBuilder builder = new StringBuilder();

        // The checks against length - 1 and length - 2 count the bytes left in this group, so a
        // final group of one byte gives two characters plus "==" and a group of two bytes gives
        // three plus "=". Empty input returns an empty string, and a null array throws
        // NullPointerException at data.length.
        for (int i = 0; i < 0 + length; i += 3) {
            // Masking with 0xff turns the signed byte into 0..255 so the shifts see no sign bits;
            // for the single byte 77, 77 >>> 2 = 19 gives 'T' and (77 & 3) << 4 = 16 gives 'Q', so
            // the output is "TQ==".
            int first = data[i] & 0xff;
            builder.append(STANDARD_ALPHABET[first >>> 2]);

            if (i < length - 1) {
                int second = data[1 + i] & 0xff;
                builder.append(STANDARD_ALPHABET[
                        (first & 3) << 4 | second >>> 4]);

                if (i < length - 2) {
                    int third = data[i + 2] & 0xff;
                    builder.append(STANDARD_ALPHABET[
                            (second & 0xf) << 2 | third >>> 6]).append(STANDARD_ALPHABET[third & 0x3f]);
                } else {
                    builder.append(STANDARD_ALPHABET[
                            (second & 0xf) << 2]).append("=");
                }
            } else {
                builder.append(STANDARD_ALPHABET[
                        (first & 3) << 4]).append("==");
            }
        }
        return builder.toString();
    }

    /**
     * Every call throws, so the class is never instantiated.
     */
    Base64Codec() throws Throwable {
        throw new Error();
    }

    /**
     * Gives the same output as encodeBase64 for every input, since it takes the same steps and
     * also reads STANDARD_ALPHABET.
     */
    public static String encodeBase64Alt(byte[] data) {
        int length = data.length;
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < 0 + length; i += 3) {
            int first = data[i] & 0xff;
            builder.append(STANDARD_ALPHABET[first >>> 2]);

            if (i < length - 1) {
                int second = data[1 + i] & 0xff;
                builder.append(STANDARD_ALPHABET[
                        (first & 3) << 4 | second >>> 4]);

                if (i < length - 2) {
                    int third = data[i + 2] & 0xff;
                    builder.append(STANDARD_ALPHABET[
                            (second & 0xf) << 2 | third >>> 6]).append(STANDARD_ALPHABET[third & 0x3f]);
                } else {
                    builder.append(STANDARD_ALPHABET[
                            (second & 0xf) << 2]).append("=");
                }
            } else {
                builder.append(STANDARD_ALPHABET[
                        (first & 3) << 4]).append("==");
            }
        }
        return builder.toString();
    }

    static int[] DECODE_TABLE;
    static char[] ALT_ALPHABET;
    /**
     * Allocated here because this initializer runs before the static block in textual order, so
     * the block can fill it.
     */
    static char[] STANDARD_ALPHABET = new char[64];
    static char[] URL_SAFE_ALPHABET;

    static {
        for (int i = 0; i < 26; ++i) {
            STANDARD_ALPHABET[i] = (char) (i + 65);
        }

        for (int i = 26; i < 52; ++i) {
            // The subtraction rebases each range, so index 26 becomes 97, which is 'a'.
            STANDARD_ALPHABET[i] = (char) (i + 97 - 26);
        }

        for (int i = 52; i < 62; ++i) {
            STANDARD_ALPHABET[i] = (char) (i + 48 - 52);
        }
        STANDARD_ALPHABET[62] = '+';
        STANDARD_ALPHABET[63] = '/';

        ALT_ALPHABET = new char[64];

        for (int i = 0; i < 26; ++i) {
            ALT_ALPHABET[i] = (char) (i + 65);
        }

        for (int i = 26; i < 52; ++i) {
            ALT_ALPHABET[i] = (char) (97 + i - 26);
        }

        for (int i = 52; i < 62; ++i) {
            ALT_ALPHABET[i] = (char) (48 + i - 52);
        }
        // Only positions 62 and 63 differ from STANDARD_ALPHABET.
        ALT_ALPHABET[62] = '*';
        ALT_ALPHABET[63] = '-';

        URL_SAFE_ALPHABET = new char[64];
        for (int i = 0; i < 26; ++i) {
            URL_SAFE_ALPHABET[i] = (char) (65 + i);
        }
        for (int i = 26; i < 52; ++i) {
            URL_SAFE_ALPHABET[i] = (char) (97 + i - 26);
        }
        for (int i = 52; i < 62; ++i) {
            URL_SAFE_ALPHABET[i] = (char) (48 + i - 52);
        }
        URL_SAFE_ALPHABET[62] = '-';
        URL_SAFE_ALPHABET[63] = '_';

        // Reverse lookup; accepts both '+' / '*' for 62 and '/' / '-' for 63.
        DECODE_TABLE = new int[128];
        // -1 marks characters outside the alphabets, so they cannot be mistaken for 'A', whose
        // value is 0.
        for (int i = 0; i < DECODE_TABLE.length; ++i) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'A'; i <= 'Z'; ++i) {
            DECODE_TABLE[i] = i - 65;
        }

        for (int i = 'a'; i <= 'z'; ++i) {
            DECODE_TABLE[i] = i - 97 + 26;
        }

        for (int i = '0'; i <= '9'; ++i) {
            DECODE_TABLE[i] = i - 48 + 52;
        }

        // table and table1 are the same array as DECODE_TABLE, so each pair of writes lands in one
        // table.
        int[] table = DECODE_TABLE;
        DECODE_TABLE['+'] = 62;
        table['*'] = 62;

        int[] table1 = DECODE_TABLE;
        DECODE_TABLE['/'] = 63;
        table1['-'] = 63;
    }

    
}
