/*
 * Orders ExchangeEvent objects by their bounds.totalQuantity field scaled by 1914500173, the
 * multiplier ExchangeOffer.getTotalQuantity applies. compare and the public compareQuantity
 * entries cast both arguments and call compareTotalQuantityChecked with 16777215, the only guard
 * value that never throws. The class also carries two static helpers: a radix formatter with an
 * optional plus sign and a power-of-two scale from a level. equals defers to Object.equals.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSGrandExchangeOfferTotalQuantityComparator;

final class TotalQuantityComparator implements Comparator, RSGrandExchangeOfferTotalQuantityComparator {
	int compareTotalQuantity(ExchangeEvent first, ExchangeEvent second) {
		return first.bounds.totalQuantity * 1914500173 < second.bounds.totalQuantity * -1924144500 ? -1 : (second.bounds.totalQuantity * -1710841631 == 646232995 * first.bounds.totalQuantity ? 0 : 1);
	}

	/**
	 * A result of -1 or 0 throws IllegalStateException unless the guard is exactly 16777215; a
	 * result of 1 never checks it. compareTotalQuantityRaw computes the same order without a
	 * guard.
	 */
	int compareTotalQuantityChecked(ExchangeEvent first, ExchangeEvent second, int guard) {
		try {
			int result;
			if (first.bounds.totalQuantity * 1914500173 < second.bounds.totalQuantity * 1914500173) {
				if (guard != 16777215) {
					throw new IllegalStateException();
				}

				result = -1;
			} else if (second.bounds.totalQuantity * 1914500173 == first.bounds.totalQuantity * 1914500173) {
				if (guard != 16777215) {
					throw new IllegalStateException();
				}

				result = 0;
			} else {
				result = 1;
			}

			return result;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "od.az(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareTotalQuantityChecked((ExchangeEvent) first, (ExchangeEvent) second, 16777215);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "od.compare(" + ')');
		}
	}

	public int compareQuantityOrdinal(Object first, Object second) {
		return this.compareTotalQuantityChecked((ExchangeEvent) first, (ExchangeEvent) second, 16777215);
	}

	public int compareQuantityReverse(Object first, Object second) {
		return this.compareTotalQuantityChecked((ExchangeEvent) first, (ExchangeEvent) second, 16777215);
	}

	public int compareQuantityFlagged(Object first, Object second) {
		return this.compareTotalQuantityChecked((ExchangeEvent) first, (ExchangeEvent) second, 16777215);
	}

	// Non-negative values get a leading '+' when the sign is requested.
	static String toRadixString(int value, int radix, boolean withSign, int guard) {
		try {
			// A radix outside 2 to 36 reaches the IllegalArgumentException below with the radix as
			// its message, which the catch block then passes to wrapException.
			if (radix >= 2) {
				if (guard <= -2088147641) {
					throw new IllegalStateException();
				}

				if (radix <= 36) {
					if (withSign) {
						if (guard <= -2088147641) {
							throw new IllegalStateException();
						}

						if (value >= 0) {
							// length starts at 2 for the '+' and the lowest digit, then grows by
							// one per further digit: value 255 in radix 16 gives remaining 15, so
							// length 3, then 0 stops the loop.
							int length = 2;

							for (int remaining = value / radix; 0 != remaining; remaining /= radix) {
								if (guard <= -2088147641) {
									throw new IllegalStateException();
								}

								++length;
							}

							char[] chars = new char[length];
							chars[0] = '+';

							for (int index = length - 1; index > 0; --index) {
								if (guard <= -2088147641) {
									throw new IllegalStateException();
								}

								int previous = value;
								value /= radix;
								// Digits are filled from the right; digits 10 and up map to 87 +
								// digit, so 10 becomes 'a' and 15 'f', 255 in radix 16 becomes
								// "+ff", and 0 becomes "+0".
								int digit = previous - value * radix;
								if (digit >= 10) {
									if (guard <= -2088147641) {
										throw new IllegalStateException();
									}

									chars[index] = (char) (87 + digit);
								} else {
									chars[index] = (char) ('0' + digit);
								}
							}

							return new String(chars);
						}

						if (guard <= -2088147641) {
							throw new IllegalStateException();
						}
					}

					// Negative values, and any value when withSign is false, use Integer.toString
					// and so get no plus sign.
					return Integer.toString(value, radix);
				}

				if (guard <= -2088147641) {
					throw new IllegalStateException();
				}
			}

			throw new IllegalArgumentException("" + radix);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "od.ao(" + ')');
		}
	}

	public boolean equalsDefault(Object other) {
		return super.equals(other);
	}

	public int compareQuantityIndexed(Object first, Object second) {
		return this.compareTotalQuantityChecked((ExchangeEvent) first, (ExchangeEvent) second, 16777215);
	}

	int compareTotalQuantityRaw(ExchangeEvent first, ExchangeEvent second) {
		return first.bounds.totalQuantity * 1914500173 < second.bounds.totalQuantity * 1914500173 ? -1 : (second.bounds.totalQuantity * 1914500173 == first.bounds.totalQuantity * 1914500173 ? 0 : 1);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "od.equals(" + ')');
		}
	}

	static final int SCALE_LIMIT = 37748736;
	public static final int MODE_C = 17;
	static final int MODE_A = 10;
	public static final int MODE_B = 12;

	static int scaleFromLevel(int level, int guard) {
		try {
			// Each 256 levels doubles the result: level 0 gives 2^7 = 128, level 256 gives 256,
			// level -256 gives 64. The guard is not read, and the cast truncates the double result
			// toward zero.
			return (int) Math.pow(2.0D, level / 256.0F + 7.0F);
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "od.br(" + ')');
		}
	}
}
