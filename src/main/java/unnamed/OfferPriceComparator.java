/*
 * Orders ExchangeEvent objects by ascending bounds.price; compare and the compareAltPrice variants
 * all call compareByPrice with different guard arguments. The class also holds unrelated static
 * helpers. decodeImage turns encoded image bytes into a PixelBuffer through ImageIO and
 * PixelGrabber. decompress unpacks a buffer whose header gives a compression type and lengths.
 * setConfig stores an Archive into VarbitDefinition.archive.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Comparator;

import javax.imageio.ImageIO;

import net.runelite.rs.api.RSGrandExchangeOfferUnitPriceComparator;

final class OfferPriceComparator implements Comparator, RSGrandExchangeOfferUnitPriceComparator {
	static final int MAX_IMAGE_SIZE = 512;

	OfferPriceComparator() {}

	/**
	 * Compares the two price products directly rather than subtracting them, so large prices
	 * cannot overflow. Example: prices 5 and 9 give -1. A guard at or above 1824404372 throws on
	 * the less and equal paths; every caller in this class passes a smaller value.
	 */
	int compareByPrice(ExchangeEvent a, ExchangeEvent b, int guard) {
		try {
			int result;
			if (a.bounds.price * -878733949 < -878733949 * b.bounds.price) {
				if (guard >= 1824404372) {
					throw new IllegalStateException();
				}
				result = -1;
			} else if (a.bounds.price * -878733949 == b.bounds.price * -878733949) {
				if (guard >= 1824404372) {
					throw new IllegalStateException();
				}
				result = 0;
			} else {
				result = 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oz.az(" + ')');
		}
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			return this.compareByPrice((ExchangeEvent) a, (ExchangeEvent) b, -837696838);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oz.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object a) {
		try {
			return super.equals(a);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oz.equals(" + ')');
		}
	}

	public static final PixelBuffer decodeImage(byte[] bytes, int guard) {
		try {
			Object decoded = null;

			try {
				BufferedImage image;
				// Decoding runs under the ImageIO class monitor, so concurrent callers decode one
				// image at a time.
				synchronized (ImageIO.class) {
					image = ImageIO.read(new ByteArrayInputStream(bytes));
				}

				int width = image.getWidth();
				int height = image.getHeight();
				// The grab is row-major with scansize width, so pixel (x, y) lands at y * width +
				// x; a 4 by 3 image fills 12 ints.
				int[] pixels = new int[width * height];
				PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
				grabber.grabPixels();
				return new PixelBuffer(pixels, width, height);
			} catch (IOException e) {
				;
			} catch (InterruptedException e) {
				;
			}

			// Reached after an IOException or an interrupted grab: the caller gets an empty 0 by 0
			// PixelBuffer instead of an error.
			return new PixelBuffer(0, 0);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oz.az(" + ')');
		}
	}

	public int compareAltPrice(Object a, Object b) {
		return compareByPrice((ExchangeEvent) a, (ExchangeEvent) b, -76694340);
	}

	public int compareAltPrice2(Object a, Object b) {
		return compareByPrice((ExchangeEvent) a, (ExchangeEvent) b, -1130563828);
	}

	public int compareAltPrice3(Object a, Object b) {
		return compareByPrice((ExchangeEvent) a, (ExchangeEvent) b, -1787579583);
	}

	public int compareAltPrice4(Object a, Object b) {
		return compareByPrice((ExchangeEvent) a, (ExchangeEvent) b, -724786762);
	}

	public boolean equalsOffer(Object a) {
		return super.equals(a);
	}

	public static void setConfig(Archive a, int guard) {
		try {
			VarbitDefinition.archive = a;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oz.az(" + ')');
		}
	}

	/**
	 * Reads an unsigned compression byte and an int length. Type 0 returns that many raw bytes;
	 * any other type reads a second int for the output size. A negative length, or a length over
	 * the maxSize product when that product is nonzero, throws; the guard must equal -1141332639.
	 * Example: type 0 with length 5 returns the next 5 bytes.
	 */
	static final byte[] decompress(byte[] compressed, int guard) {
		try {
			Buffer buffer = new Buffer(compressed);
			int compression = buffer.readUnsignedByte(-766897290);
			int compressedLength = buffer.readInt((short) -11790);
			if (compressedLength >= 0) {
				if (guard != -1141332639) {
					throw new IllegalStateException();
				}
				if (0 == -1981468547 * Archive.maxSize || compressedLength <= Archive.maxSize * -1981468547) {
					if (compression == 0) {
						if (guard != -1141332639) {
							throw new IllegalStateException();
						}
						byte[] data = new byte[compressedLength];
						buffer.readBytes(data, 0, compressedLength, (byte) 106);
						return data;
					}
					int decompressedLength = buffer.readInt((short) -29213);
					if (decompressedLength >= 0) {
						if (guard != -1141332639) {
							throw new IllegalStateException();
						}
						if (0 != -1981468547 * Archive.maxSize) {
							if (guard != -1141332639) {
								throw new IllegalStateException();
							}
							if (decompressedLength > Archive.maxSize * -1981468547) {
								if (guard != -1141332639) {
									throw new IllegalStateException();
								}
								throw new RuntimeException();
							}
						}
						byte[] data = new byte[decompressedLength];
						if (compression == 1) {
							if (guard != -1141332639) {
								throw new IllegalStateException();
							}
							// Type 1 goes to decompressBlock; 9 equals the header bytes already
							// read here, one type byte and two ints.
							Decompressor.decompressBlock(data, decompressedLength, compressed, compressedLength, 9);
						} else {
							// Every type other than 0 and 1 is handed to gunzipChecked with the
							// buffer positioned after the header.
							Archive.codec.gunzipChecked(buffer, data, 506845086);
						}

						return data;
					}
					throw new RuntimeException();
				}
				if (guard != -1141332639) {
					throw new IllegalStateException();
				}
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oz.cu(" + ')');
		}
	}
}
