/*
 * Static helpers for text and numbers: ASCII digit tests, signum, decimal and radix-2-to-36
 * parsing and formatting, null-tolerant joining of CharSequence slices, sentence casing, a
 * multiply-by-31 hash over encoded chars, masking with asterisks, Windows-1252 printability tests,
 * and evaluation of a keyframe curve. The class holds no instance state and cannot be constructed,
 * so every member is reached statically. Most helpers work only on their arguments, but
 * evaluateSpline also writes cached segment coefficients back into the curve it is given. Those
 * cached fields are filled when the curve is marked dirty and are then read by the evaluator calls
 * it hands off to.
 */
package unnamed;

import java.util.regex.Pattern;

public final class TextUtils {
   static final int DEFAULT_CAPACITY = 16;

   /**
    * Throws Error on every call, so no instance can be made, not even by reflection from inside
    * the package.
    */
   TextUtils() throws Throwable {
      throw new Error();
   }

   /**
    * Accepts only the ten ASCII digits, inclusive at both ends, unlike Character.isDigit, which
    * also accepts digits from other scripts.
    */
   public static boolean isBoundedDigit(char c) {
      return c >= '0' && c <= '9';
   }

   public static boolean isShortDigit(char c) {
      return c >= '0' && c <= '9';
   }

   /**
    * Uses comparisons, not negation or subtraction, so Integer.MIN_VALUE yields -1 without
    * overflow.
    */
   public static int signum(int x) {
      if (x > 0) {
         return 1;
      } else {
         return x < 0 ? -1 : 0;
      }
   }

   /**
    * Delegates to RecordComparator.parseInt with radix 10 and the flag set to true. The four
    * parseDecimal variants differ only in the final byte argument.
    */
   public static int parseDecimal(CharSequence s) {
      return RecordComparator.parseInt(s, 10, true, (byte) -97);
   }

   public static int parseDecimalAlt(CharSequence s) {
      return RecordComparator.parseInt(s, 10, true, (byte) -45);
   }

   public static int parseDecimalChecked(CharSequence s) {
      return RecordComparator.parseInt(s, 10, true, (byte) -43);
   }

   public static int parseDecimalStrict(CharSequence s) {
      return RecordComparator.parseInt(s, 10, true, (byte) -23);
   }

   /**
    * Only a signed request for a non-negative n goes to TotalQuantityComparator.toRadixString in
    * base 10. Negative values and unsigned requests use Integer.toString, so -5 becomes "-5".
    */
   public static String toDecimalString(int n, boolean signed) {
      return signed && n >= 0 ? TotalQuantityComparator.toRadixString(n, 10, signed, -551142438) : Integer.toString(n);
   }

   /**
    * Joins a[offset] through a[offset + length - 1] and writes a null element as "null". A length
    * of 0 returns "" without reading the array, and a single element returns its own toString. An
    * index outside the array throws ArrayIndexOutOfBoundsException.
    */
   public static String concatSequences(CharSequence[] a, int offset, int length) {
      if (0 == length) {
         return "";
      } else if (length == 1) {
         CharSequence cs = a[offset];
         return null == cs ? "null" : cs.toString();
      } else {
         int totalLength = 0;

         int i;
         CharSequence cs;
         // First pass sizes the result: 4 is the length of "null". For {"ab", null, "c"} with
         // offset 0 and length 3 the total is 2 + 4 + 1 = 7, and the result is "abnullc".
         for (i = offset; i < offset + length; ++i) {
            cs = a[i];
            if (cs == null) {
               totalLength += 4;
            } else {
               totalLength += cs.length();
            }
         }

         // The exact capacity lets the second pass append without the builder growing.
         StringBuilder sb = new StringBuilder(totalLength);

         for (i = offset; i < offset + length; ++i) {
            cs = a[i];
            if (null == cs) {
               sb.append("null");
            } else {
               sb.append(cs);
            }
         }

         return sb.toString();
      }
   }

   /**
    * Delegates unchanged, so it behaves exactly like concatSequencesCopy, including its empty and
    * null handling.
    */
   public static String concatSequencesAlt(CharSequence[] a, int offset, int length) {
      return concatSequencesCopy(a, offset, length);
   }

   /**
    * Same two-pass algorithm as concatSequences: sum the lengths, counting 4 per null, then append
    * into a builder of that exact size.
    */
   public static String concatSequencesCopy(CharSequence[] a, int offset, int length) {
      if (0 == length) {
         return "";
      } else if (length == 1) {
         CharSequence cs = a[offset];
         return null == cs ? "null" : cs.toString();
      } else {
         int totalLength = 0;

         int i;
         CharSequence cs;
         for (i = offset; i < offset + length; ++i) {
            cs = a[i];
            if (cs == null) {
               totalLength += 4;
            } else {
               totalLength += cs.length();
            }
         }

         StringBuilder sb = new StringBuilder(totalLength);

         for (i = offset; i < offset + length; ++i) {
            cs = a[i];
            if (null == cs) {
               sb.append("null");
            } else {
               sb.append(cs);
            }
         }

         return sb.toString();
      }
   }

   public static String toSentenceCase(String s) {
      // mode is 2 at the start of a sentence, 0 right after a letter and 1 after any other
      // character. It starts at 2, so the first character is treated as a sentence start.
      int mode = 2;
      int length = s.length();
      char[] buffer = new char[length];

      for (int i = 0; i < length; ++i) {
         char c = s.charAt(i);
         // After a letter, any character is lowercased. At a sentence start, or on an uppercase
         // character in mode 1, it goes through CharUtils.toTitleCase. Other characters in mode 1
         // stay unchanged.
         if (mode == 0) {
            c = Character.toLowerCase(c);
         } else if (mode == 2 || Character.isUpperCase(c)) {
            c = CharUtils.toTitleCase(c, (byte) -104);
         }

         // The state update looks at the converted character. A letter sets mode 0 and '.', '?' or
         // '!' sets mode 2. A space keeps mode 2, so "x.  y" still treats y as a sentence start,
         // but any other character sets mode 1.
         if (Character.isLetter(c)) {
            mode = 0;
         } else if (c != '.' && '?' != c && '!' != c) {
            if (!Character.isSpaceChar(c)) {
               mode = 1;
            } else if (2 != mode) {
               mode = 1;
            }
         } else {
            mode = 2;
         }

         // Works one UTF-16 unit at a time, so the output has the same length as the input. For
         // "hELLO. wORLD", 'h' and 'w' go through toTitleCase and the other letters are
         // lowercased.
         buffer[i] = c;
      }

      return new String(buffer);
   }

   public static int javaHash(CharSequence s) {
      int hash = 0;
      int length = s.length();

      for (int i = 0; i < length; ++i) {
         // (hash << 5) - hash equals 31 * hash, so each step is hash = 31 * hash + the value
         // OutgoingPacket.encodeCp1252 gives for the char. Int overflow wraps silently, and an
         // empty sequence gives 0. If "ab" encoded to 97 and 98, the result would be 97 * 31 + 98
         // = 3105.
         hash = (hash << 5) - hash + OutgoingPacket.encodeCp1252(s.charAt(i), 1605172721);
      }

      return hash;
   }

   /**
    * Same loop as javaHash, with the same encoding call and argument, so it returns identical
    * values for identical input.
    */
   public static int javaHashAlt(CharSequence s) {
      int hash = 0;
      int length = s.length();

      for (int i = 0; i < length; ++i) {
         hash = (hash << 5) - hash + OutgoingPacket.encodeCp1252(s.charAt(i), 1605172721);
      }

      return hash;
   }

   /**
    * Third copy of the same 31-multiplier loop.
    */
   public static int javaHashCopy(CharSequence s) {
      int hash = 0;
      int length = s.length();

      for (int i = 0; i < length; ++i) {
         hash = (hash << 5) - hash + OutgoingPacket.encodeCp1252(s.charAt(i), 1605172721);
      }

      return hash;
   }

   /**
    * Same inclusive ASCII range test as isBoundedDigit and isShortDigit.
    */
   public static boolean isAsciiDigit(char c) {
      return '0' <= c && c <= '9';
   }

   public static boolean isLooseDigit(char c) {
      return c >= '0' && c <= '9';
   }

   /**
    * Radix outside 2..36 throws IllegalArgumentException with the radix as its message. A
    * non-negative value with prefixPlus is built by hand with a leading '+'. Every other case goes
    * to Integer.toString, which uses '-' and lowercase letters.
    */
   static String formatRadixLower(int value, int radix, boolean prefixPlus) {
      if (radix >= 2 && radix <= 36) {
         int magnitude = value;
         if (prefixPlus && value >= 0) {
            int digits;
            // Counts the base-radix digits by dividing until the quotient is 0. Zero still counts
            // as one digit, so 0 becomes "+0". The increment after the loop reserves the slot for
            // '+'.
            for (digits = 1; 0 != value / radix; ++digits) {
               value /= radix;
            }

            ++digits;
            value = magnitude;
            char[] sb = new char[digits];
            sb[0] = '+';

            // Fills the digits right to left and reuses digits to hold the dividend. The remainder
            // is dividend - radix * quotient, and 87 + digit maps 10 to 'a'. For 255 in radix 16
            // this fills 'f', then 'f', giving "+ff".
            for (int i = digits - 1; i > 0; --i) {
               digits = value;
               value /= radix;
               int digit = digits - radix * value;
               if (digit >= 10) {
                  sb[i] = (char) (87 + digit);
               } else {
                  sb[i] = (char) ('0' + digit);
               }
            }

            return new String(sb);
         } else {
            return Integer.toString(value, radix);
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   /**
    * Same algorithm as formatRadixLower, with lowercase letters for digits 10 to 35 and a leading
    * '+' only for non-negative values when asked.
    */
   static String formatRadixAlt(int value, int radix, boolean prefixPlus) {
      if (radix >= 2 && radix <= 36) {
         int original = value;
         if (prefixPlus && value >= 0) {
            int digits;
            for (digits = 1; 0 != value / radix; ++digits) {
               value /= radix;
            }

            ++digits;
            value = original;
            char[] buffer = new char[digits];
            buffer[0] = '+';

            for (int i = digits - 1; i > 0; --i) {
               digits = value;
               value /= radix;
               int digit = digits - radix * value;
               if (digit >= 10) {
                  buffer[i] = (char) (87 + digit);
               } else {
                  buffer[i] = (char) ('0' + digit);
               }
            }

            return new String(buffer);
         } else {
            return Integer.toString(value, radix);
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   /**
    * Same digit count and right-to-left fill as formatRadixLower, but totalChars counts only
    * digits and the array adds one slot for '+'. 55 + modulus maps 10 to 'A', so 255 in radix 16
    * becomes "+FF". The Integer.toString path returns lowercase letters.
    */
   static String formatRadixUpper(int num, int radixParam, boolean prefixFlag) {
      int radix = radixParam;
      if (radixParam >= 2 && radixParam <= 36) {
         int absVal = num;
         if (prefixFlag && num >= 0) {
            int totalChars;
            for (totalChars = 1; 0 != num / radix; ++totalChars) {
               num /= radix;
            }

            num = absVal;
            char[] cArr = new char[totalChars + 1];
            cArr[0] = '+';

            for (int posIdx = totalChars; posIdx > 0; --posIdx) {
               int previous = num;
               num /= radix;
               int modulus = previous - radix * num;
               if (modulus >= 10) {
                  cArr[posIdx] = (char) (55 + modulus);
               } else {
                  cArr[posIdx] = (char) ('0' + modulus);
               }
            }

            return new String(cArr);
         } else {
            return Integer.toString(num, radix);
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   /**
    * Radix outside 2..36 throws IllegalArgumentException. Anything else that cannot be read throws
    * NumberFormatException: an empty string, a lone sign, a sign after index 0, a character that
    * is not a letter or digit, or a digit not below the radix.
    */
   public static int parseIntRadix(CharSequence inputText, int radix, boolean isSigned) {
      if (radix >= 2 && radix <= 36) {
         boolean isNegative = false;
         boolean hasDigits = false;
         int resultValue = 0;

         for (int index = 0; index < inputText.length(); ++index) {
            int digitChar = inputText.charAt(index);
            // Only index 0 may hold a sign. '-' is always accepted. '+' is skipped only when
            // isSigned is set; otherwise it reaches digit decoding and fails there.
            if (0 == index) {
               if (digitChar == 45) {
                  isNegative = true;
                  continue;
               }

               if (43 == digitChar) {
                  if (isSigned) {
                     continue;
                  }
               }
            }

            // Digits map 0-9 to 0-9, and letters of either case map to 10-35. For example 'z' - 87
            // and 'Z' - 55 both give 35.
            if (digitChar >= 48 && digitChar <= 57) {
               digitChar -= 48;
            } else if (digitChar >= 65 && digitChar <= 90) {
               digitChar -= 55;
            } else {
               if (digitChar < 97 || digitChar > 122) {
                  throw new NumberFormatException();
               }

               digitChar -= 87;
            }

            if (digitChar >= radix) {
               throw new NumberFormatException();
            }

            // Negative input is built from negated digits, so it stays at or below zero. This lets
            // "-2147483648" reach Integer.MIN_VALUE without first overflowing the positive side.
            if (isNegative) {
               digitChar = -digitChar;
            }

            int previousValue = resultValue;
            resultValue = digitChar + radix * resultValue;
            // Dividing back must give the previous total, or the multiply-add wrapped. For
            // "2147483648", 214748364 * 10 + 8 wraps to -2147483648, whose quotient by 10 is
            // -214748364, so it throws. For "-2147483648" the check passes.
            if (resultValue / radix != previousValue) {
               throw new NumberFormatException();
            }

            hasDigits = true;
         }

         if (!hasDigits) {
            throw new NumberFormatException();
         } else {
            return resultValue;
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   /**
    * Same parser as parseIntRadix. state is a non-zero flag once a leading '-' is seen, and valid
    * records that at least one digit was read.
    */
   public static int parseIntRadixMixed(CharSequence s, int radix, boolean allowPlus) {
      if (radix >= 2 && radix <= 36) {
         int state = 0;
         boolean valid = false;
         int value = 0;
         int index = s.length();

         for (int pos = 0; pos < index; ++pos) {
            int c = s.charAt(pos);
            if (pos == 0) {
               if (45 == c) {
                  state = 1;
                  continue;
               }

               if (43 == c) {
                  if (allowPlus) {
                     continue;
                  }
               }
            }

            if (c >= 48 && c <= 57) {
               c -= 48;
            } else if (c >= 65 && c <= 90) {
               c -= 55;
            } else {
               if (c < 97 || c > 122) {
                  throw new NumberFormatException();
               }

               c -= 87;
            }

            if (c >= radix) {
               throw new NumberFormatException();
            }

            if (state != 0) {
               c = -c;
            }

            int oldvalue = value;
            value = c + radix * value;
            if (value / radix != oldvalue) {
               throw new NumberFormatException();
            }

            valid = true;
         }

         if (!valid) {
            throw new NumberFormatException();
         } else {
            return value;
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   /**
    * Same parser again. tokenStart marks a leading '-' and isToken records that at least one digit
    * was read, so an empty string or "-" throws NumberFormatException.
    */
   public static int parseIntRadixLower(CharSequence s, int radix, boolean allowSign) {
      if (radix >= 2 && radix <= 36) {
         boolean tokenStart = false;
         boolean isToken = false;
         int result = 0;
         int length = s.length();

         for (int i = 0; i < length; ++i) {
            int ch = s.charAt(i);
            if (0 == i) {
               if (ch == 45) {
                  tokenStart = true;
                  continue;
               }

               if (43 == ch) {
                  if (allowSign) {
                     continue;
                  }
               }
            }

            if (ch >= 48 && ch <= 57) {
               ch -= 48;
            } else if (ch >= 65 && ch <= 90) {
               ch -= 55;
            } else {
               if (ch < 97 || ch > 122) {
                  throw new NumberFormatException();
               }

               ch -= 87;
            }

            if (ch >= radix) {
               throw new NumberFormatException();
            }

            if (tokenStart) {
               ch = -ch;
            }

            int previous = result;
            result = ch + radix * result;
            if (result / radix != previous) {
               throw new NumberFormatException();
            }

            isToken = true;
         }

         if (!isToken) {
            throw new NumberFormatException();
         } else {
            return result;
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   /**
    * Returns one '*' per UTF-16 unit, so a surrogate pair becomes "**" and an empty input gives
    * "".
    */
   public static String maskAsterisks(CharSequence cs) {
      int length = cs.length();
      char[] buffer = new char[length];

      for (int i = 0; i < length; ++i) {
         buffer[i] = '*';
      }

      return new String(buffer);
   }

   /**
    * Same masking as maskAsterisks: output length equals input.length(), with every slot '*'.
    */
   public static String maskAll(CharSequence input) {
      int outputLength = input.length();
      char[] output = new char[outputLength];

      for (int i = 0; i < outputLength; ++i) {
         output[i] = '*';
      }

      return new String(output);
   }

   // Printable ASCII, Latin-1 and a few extra Windows-1252 characters.
   public static boolean isPrintableWin1252(char c) {
      // Both ranges are inclusive. Space through '~' leaves out the controls and DEL, and U+00A0
      // through U+00FF is the upper Latin-1 half. Outside these, only the euro sign, Œ, em dash, œ
      // and Ÿ return true, so other characters such as U+2019 return false.
      if (c >= ' ' && c <= '~') {
         return true;
      } else if (c >= '\u00a0' && c <= '\u00ff') {
         return true;
      } else {
         return '\u20ac' == c || '\u0152' == c || '\u2014' == c || '\u0153' == c || '\u0178' == c;
      }
   }

   /**
    * Identical checks to isPrintableWin1252, giving the same answer for every char.
    */
   public static boolean isPrintableWin1252Alt(char c) {
      if (c >= ' ' && c <= '~') {
         return true;
      } else if (c >= '\u00a0' && c <= '\u00ff') {
         return true;
      } else {
         return '\u20ac' == c || '\u0152' == c || '\u2014' == c || '\u0153' == c || '\u0178' == c;
      }
   }

   /**
    * Evaluates curve at x. A null curve or one with no keyframes gives 0, and a tag other than the
    * expected constant throws IllegalStateException. Before the first keyframe or after the last,
    * preMode and postMode choose between holding the end keyframe's scale and
    * NamedEntry.evaluateCurve. Inside the range, the keyframe found for x decides whether to hold,
    * step or interpolate. A dirty curve has its cached coefficients rebuilt first.
    */
   static float evaluateSpline(KeyframeCurve curve, float x, int tag) {
      try {
         if (null != curve) {
            if (tag != 888334248) {
               throw new IllegalStateException();
            } else if (curve.getKeyframeCount((byte) 103) != 0) {
               // A keyframe's position on the x axis is its groupId multiplied by the constant.
               // The same product is used at every comparison and assignment below.
               if (x < -1398823501 * curve.keyframes[0].groupId) {
                  if (tag != 888334248) {
                     throw new IllegalStateException();
                  } else if (curve.preMode == StorageType.STORAGE_0) {
                     if (tag != 888334248) {
                        throw new IllegalStateException();
                     } else {
                        return curve.keyframes[0].scale;
                     }
                  } else {
                     return NamedEntry.evaluateCurve(curve, x, true, (byte) -75);
                  }
               } else if (x > curve.keyframes[curve.getKeyframeCount((byte) 6) - 1].groupId * -1398823501) {
                  // The trailing side mirrors the leading one: STORAGE_0 returns the last
                  // keyframe's scale, otherwise evaluateCurve is called with false.
                  if (StorageType.STORAGE_0 == curve.postMode) {
                     if (tag != 888334248) {
                        throw new IllegalStateException();
                     } else {
                        return curve.keyframes[curve.getKeyframeCount((byte) 9) - 1].scale;
                     }
                  } else {
                     return NamedEntry.evaluateCurve(curve, x, false, (byte) -12);
                  }
               } else {
                  float result;
                  // A reversed curve returns the first keyframe's scale for every x inside the
                  // range.
                  if (curve.reversed) {
                     if (tag != 888334248) {
                        throw new IllegalStateException();
                     } else {
                        return curve.keyframes[0].scale;
                     }
                  } else {
                     // prev is the keyframe that getKeyframeAt returns for x. If it returns null,
                     // the method returns 0.
                     ModelBounds prev = curve.getKeyframeAt(x, (byte) 1);
                     boolean prevNotNull = false;
                     boolean nextNotNull = false;
                     if (prev != null) {
                        if (tag != 888334248) {
                           throw new IllegalStateException();
                        }

                        // Both handle values 0 means hold prev.scale over the segment. Both
                        // Float.MAX_VALUE means a step, decided further down.
                        if (0.0F == prev.minZ && prev.maxZ == 0.0F) {
                           if (tag != 888334248) {
                              throw new IllegalStateException();
                           }

                           prevNotNull = true;
                        } else if (prev.minZ == Float.MAX_VALUE && Float.MAX_VALUE == prev.maxZ) {
                           if (tag != 888334248) {
                              throw new IllegalStateException();
                           }

                           nextNotNull = true;
                        } else if (null != prev.next) {
                           if (tag != 888334248) {
                              throw new IllegalStateException();
                           }

                           if (curve.dirty) {
                              if (tag != 888334248) {
                                 throw new IllegalStateException();
                              }

                              // Sets up the segment as a cubic Bezier in (x, value). The start
                              // point is prev's position and scale, and the end point is the next
                              // keyframe's. The inner control points are offset one third of a
                              // tangent: prev's minZ and maxZ forward from the start, and next's
                              // minX and minY back from the end.
                              float minZ = prev.groupId * -1398823501;
                              float maxZ = prev.scale;
                              float minX = 0.33333334F * prev.minZ + minZ;
                              float minY = prev.maxZ * 0.33333334F + maxZ;
                              float maxX = -1398823501 * prev.next.groupId;
                              float maxY = prev.next.scale;
                              float minX2 = maxX - 0.33333334F * prev.next.minX;
                              float minY2 = maxY - prev.next.minY * 0.33333334F;
                              if (curve.loop) {
                                 if (tag != 888334248) {
                                    throw new IllegalStateException();
                                 }

                                 if (curve == null) {
                                    if (tag != 888334248) {
                                       throw new IllegalStateException();
                                    }
                                 } else {
                                    // A zero-width segment gets no new coefficients. dirty is
                                    // still cleared below.
                                    float dtX = maxX - minZ;
                                    if (dtX == 0.0F) {
                                       if (tag != 888334248) {
                                          throw new IllegalStateException();
                                       }
                                    } else {
                                       float rawTX1 = minX - minZ;
                                       float rawTX2 = minX2 - minZ;
                                       // Normalises the two inner control x positions to 0..1
                                       // along the segment. Exactly 1/3 and 2/3 means evenly
                                       // spaced control x values, and only that case sets
                                       // curve.closed.
                                       float[] trimmedInterps = new float[]{rawTX1 / dtX, rawTX2 / dtX};
                                       boolean isS = false;
                                       if (0.33333334F == trimmedInterps[0]) {
                                          if (tag != 888334248) {
                                             throw new IllegalStateException();
                                          }

                                          if (trimmedInterps[1] == 0.6666667F) {
                                             if (tag != 888334248) {
                                                throw new IllegalStateException();
                                             }

                                             isS = true;
                                          }
                                       }

                                       curve.closed = isS;
                                       float oldT1 = trimmedInterps[0];
                                       float oldT2 = trimmedInterps[1];
                                       // Clamps the first control x at 0 and the second at 1.
                                       // oldT1 and oldT2 keep the values from before clamping, for
                                       // rescaling the handles later.
                                       if (trimmedInterps[0] < 0.0F) {
                                          if (tag != 888334248) {
                                             throw new IllegalStateException();
                                          }

                                          trimmedInterps[0] = 0.0F;
                                       }

                                       if (trimmedInterps[1] > 1.0F) {
                                          if (tag != 888334248) {
                                             throw new IllegalStateException();
                                          }

                                          trimmedInterps[1] = 1.0F;
                                       }

                                       boolean reflect = trimmedInterps[0] > 1.0F;
                                       if (!reflect) {
                                          if (tag != 888334248) {
                                             throw new IllegalStateException();
                                          }

                                          reflect = trimmedInterps[1] < -1.0F;
                                       }

                                       // When reflect holds, t[1] is mirrored to 1 - t[1] and both
                                       // values are clamped at 0. If either then exceeds 1, the
                                       // pair is pulled back using det, and t[1] is mirrored again
                                       // afterwards.
                                       if (reflect) {
                                          trimmedInterps[1] = 1.0F - trimmedInterps[1];
                                          if (trimmedInterps[0] < 0.0F) {
                                             if (tag != 888334248) {
                                                throw new IllegalStateException();
                                             }

                                             trimmedInterps[0] = 0.0F;
                                          }

                                          if (trimmedInterps[1] < 0.0F) {
                                             if (tag != 888334248) {
                                                throw new IllegalStateException();
                                             }

                                             trimmedInterps[1] = 0.0F;
                                          }

                                          boolean outOfRange = trimmedInterps[0] > 1.0F;
                                          if (!outOfRange) {
                                             if (tag != 888334248) {
                                                throw new IllegalStateException();
                                             }

                                             outOfRange = trimmedInterps[1] > 1.0F;
                                             if (outOfRange && tag != 888334248) {
                                                throw new IllegalStateException();
                                             }
                                          }

                                          if (outOfRange) {
                                             // det expands to t1² + (t0 - 2)·t1 + (t0 - 1)², a
                                             // quadratic in t1 whose roots are the upper and lower
                                             // bounds computed below. When det > -EPSILON, t1 lies
                                             // on or outside those roots and is moved just inside.
                                             float det = (float) (trimmedInterps[0] * (trimmedInterps[1] + (trimmedInterps[0] - 2.0F)) + trimmedInterps[1] * (trimmedInterps[1] - 2.0) + 1.0);
                                             if (CurveEvaluator.EPSILON + det > 0.0F) {
                                                if (tag != 888334248) {
                                                   throw new IllegalStateException();
                                                }

                                                // At t0 = 4/3 the discriminant (t0 - 2)² - 4(t0 -
                                                // 1)² is 4/9 - 4/9 = 0, so both roots meet at t1 =
                                                // 1/3. From that point on, the branch below sets the
                                                // fixed pair 4/3 and 1/3, each minus EPSILON.
                                                if (trimmedInterps[0] + CurveEvaluator.EPSILON < 1.3333334F) {
                                                   if (tag != 888334248) {
                                                      throw new IllegalStateException();
                                                   }

                                                   float t0 = trimmedInterps[0] - 2.0F;
                                                   float t1 = trimmedInterps[0] - 1.0F;
                                                   float sqrtVal = (float) Math.sqrt(t0 * t0 - 4.0F * t1 * t1);
                                                   float upperBound = 0.5F * (sqrtVal + -t0);
                                                   if (CurveEvaluator.EPSILON + trimmedInterps[1] > upperBound) {
                                                      if (tag != 888334248) {
                                                         throw new IllegalStateException();
                                                      }

                                                      trimmedInterps[1] = upperBound - CurveEvaluator.EPSILON;
                                                   } else {
                                                      float lowerBound = 0.5F * (-t0 - sqrtVal);
                                                      if (trimmedInterps[1] < lowerBound + CurveEvaluator.EPSILON) {
                                                         trimmedInterps[1] = lowerBound + CurveEvaluator.EPSILON;
                                                      }
                                                   }
                                                } else {
                                                   trimmedInterps[0] = 1.3333334F - CurveEvaluator.EPSILON;
                                                   trimmedInterps[1] = 0.33333334F - CurveEvaluator.EPSILON;
                                                }
                                             }
                                          }

                                          trimmedInterps[1] = 1.0F - trimmedInterps[1];
                                       }

                                       // When t[0] was changed, the first control point slides
                                       // along its handle. x is rebuilt from t[0], and the value
                                       // offset is scaled by t[0] / oldT1. That scaling is skipped
                                       // when oldT1 is 0, to avoid dividing by zero.
                                       if (oldT1 != trimmedInterps[0]) {
                                          if (tag != 888334248) {
                                             throw new IllegalStateException();
                                          }

                                          minX = dtX * trimmedInterps[0] + minZ;
                                          if (oldT1 != 0.0F) {
                                             if (tag != 888334248) {
                                                throw new IllegalStateException();
                                             }

                                             minY = (minY - maxZ) * trimmedInterps[0] / oldT1 + maxZ;
                                          }
                                       }

                                       // The second control point is rescaled the same way,
                                       // measured back from the end point with 1 - t. The step is
                                       // skipped when oldT2 was 1.
                                       if (trimmedInterps[1] != oldT2) {
                                          if (tag != 888334248) {
                                             throw new IllegalStateException();
                                          }

                                          minX2 = minZ + dtX * trimmedInterps[1];
                                          if (1.0F != oldT2) {
                                             if (tag != 888334248) {
                                                throw new IllegalStateException();
                                             }

                                             minY2 = (float) (maxY - (1.0 - trimmedInterps[1]) * (maxY - minY2) / (1.0 - oldT2));
                                          }
                                       }

                                       // Caches the segment's start x and end x.
                                       // CurveEvaluator.initSegment then receives the x control
                                       // values 0, t[0], t[1] and 1.
                                       curve.speed = minZ;
                                       curve.maxValue = maxX;
                                       CurveEvaluator.initSegment(0.0F, trimmedInterps[0], trimmedInterps[1], 1.0F, curve);
                                       // Converts the value control points P0..P3 to power-basis
                                       // coefficients in the Bezier parameter: lastValue = P3 -
                                       // 3P2 + 3P1 - P0, cachedIntercept = 3(P2 - 2P1 + P0),
                                       // cachedSlope = 3(P1 - P0) and step = P0. For P = 0, 0, 1,
                                       // 1 this gives 3s² - 2s³.
                                       float diff1 = minY - maxZ;
                                       float diff2 = minY2 - minY;
                                       float diff3 = maxY - minY2;
                                       float a = diff2 - diff1;
                                       curve.lastValue = diff3 - diff2 - a;
                                       curve.cachedIntercept = a + (a + a);
                                       curve.cachedSlope = diff1 + diff1 + diff1;
                                       curve.step = maxZ;
                                    }
                                 }
                              } else if (null == curve) {
                                 if (tag != 888334248) {
                                    throw new IllegalStateException();
                                 }
                              } else {
                                 // In the non-loop case the handles become slopes. s1 is the first
                                 // handle's value change over its x length and s2 the second's,
                                 // and a zero-length handle counts as slope 0.
                                 curve.speed = minZ;
                                 float dX = maxX - minZ;
                                 float dY = maxY - maxZ;
                                 float tX1 = minX - minZ;
                                 float s1 = 0.0F;
                                 float s2 = 0.0F;
                                 if (tX1 != 0.0F) {
                                    if (tag != 888334248) {
                                       throw new IllegalStateException();
                                    }

                                    s1 = (minY - maxZ) / tX1;
                                 }

                                 float tX2 = maxX - minX2;
                                 if (tX2 != 0.0F) {
                                    if (tag != 888334248) {
                                       throw new IllegalStateException();
                                    }

                                    s2 = (maxY - minY2) / tX2;
                                 }

                                 // This is a Hermite cubic in elapsed time, with value maxZ and
                                 // slope s1 at the start and value maxY and slope s2 at dX.
                                 // cubic = (s1·dX + s2·dX - 2dY)/dX³ and quadratic = (3dY
                                 // - 2s1·dX - s2·dX)/dX². With dX=1, dY=1 and flat slopes this
                                 // gives 3t² - 2t³.
                                 float invDX2 = 1.0F / (dX * dX);
                                 float sum1 = dX * s1;
                                 float x1 = s2 * dX;
                                 // Worked case: dX = 2, dY = 1, s1 = s2 = 0 gives cubic = -2 *
                                 // 0.25 / 2 = -0.25 and quadratic = 0.25 * 3 = 0.75. At elapsed
                                 // time 2 that is -2 + 3 = 1, which equals dY.
                                 curve.cubic = (x1 + sum1 - dY - dY) * invDX2 / dX;
                                 curve.quadratic = invDX2 * (dY + dY + dY - sum1 - sum1 - x1);
                                 // minValue stores the start slope and lastTime the start value.
                                 // With speed as the start x, these complete the cached cubic for
                                 // CurveEvaluator.evaluatePolynomial.
                                 curve.minValue = s1;
                                 curve.lastTime = maxZ;
                              }

                              // Clearing dirty makes later calls reuse the cached coefficients
                              // until dirty is set again.
                              curve.dirty = false;
                           }
                        } else {
                           prevNotNull = true;
                        }

                        if (prevNotNull) {
                           if (tag != 888334248) {
                              throw new IllegalStateException();
                           }

                           result = prev.scale;
                        } else if (nextNotNull) {
                           if (tag != 888334248) {
                              throw new IllegalStateException();
                           } else if (-1398823501 * prev.groupId == x) {
                              result = prev.scale;
                           } else if (null != prev.next) {
                              result = prev.next.scale;
                           } else {
                              if (tag != 888334248) {
                                 throw new IllegalStateException();
                              }

                              result = prev.scale;
                           }
                        } else if (curve.loop) {
                           if (tag != 888334248) {
                              throw new IllegalStateException();
                           }

                           result = TextOption.evaluateCurve(curve, x, -1095561399);
                        } else {
                           result = CurveEvaluator.evaluatePolynomial(curve, x);
                        }

                        return result;
                     } else {
                        return 0.0F;
                     }
                  }
               }
            } else {
               if (tag != 888334248) {
                  throw new IllegalStateException();
               }

               // A curve with no keyframes has nothing to interpolate and yields 0 once the tag
               // check has passed.
               return 0.0F;
            }
         } else {
            return 0.0F;
         }
      } catch (RuntimeException runtimeexception) {
         // Every RuntimeException, including the IllegalStateException from a wrong tag, leaves
         // through Cp1252Codec.wrapException with a fixed label string.
         throw Cp1252Codec.wrapException(runtimeexception, "pw.az(" + ')');
      }
   }

   static {
      // Runs once when the class is initialised. The regex matches text with exactly one run of
      // ASCII digits between optional non-digits, such as "abc123def" with group 1 "123", and does
      // not match "1a2".
      Pattern.compile("^\\D*(\\d+)\\D*$");
   }
}
