/*
 * Unpacks a gzip member held in a Buffer into a caller-supplied array, using one Inflater per
 * instance that is created on first use. Both gunzip methods check the two magic bytes at the
 * buffer's scaled offset and feed the deflate body between the header and the trailer to the
 * Inflater. They reset it afterwards so the next call starts clean. gunzipChecked adds a guard
 * check and wraps failures.
 */
package unnamed;

import java.util.zip.Inflater;

import net.runelite.rs.api.RSGZipDecompressor;

public class GzipDecompressor implements RSGZipDecompressor {
	/**
	 * Created with nowrap set to true, because the gzip header is skipped by hand and the body is
	 * raw deflate data with no zlib wrapper.
	 */
	Inflater inflater;
	static final int FIFTY;

	static {
		FIFTY = 50;
	}

	public void gunzipChecked(Buffer buffer, byte[] output, int guard) {
		try {
			// gzip magic bytes 0x1f 0x8b; the 10-byte header and 8-byte trailer are skipped
			if (buffer.data[buffer.offset * 2108162897] != 31) {
				throw new RuntimeException("");
			} else if (guard <= 16777215) {
				throw new IllegalStateException();
			} else if (buffer.data[buffer.offset * 2108162897 + 1] != -117) {
				throw new RuntimeException("");
			} else {
				if (null == this.inflater) {
					this.inflater = new Inflater(true);
				}

				try {
					// Input runs from ten bytes past the start to eight bytes before the end of
					// the array; for example, a start of 0 with a 100-byte array gives 82 bytes.
					this.inflater.setInput(buffer.data,
							10 + 2108162897 * buffer.offset, buffer.data.length
									- (10 + 2108162897 * buffer.offset + 8));
					this.inflater.inflate(output);
				} catch (Exception e) {
					// A failure resets the Inflater before rethrowing, so the shared instance
					// stays usable.
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
				return;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e,
					"vs.az(" + ')');
		}
	}

	public GzipDecompressor() {
		this(-1, 1000000, 1000000);
	}

	/**
	 * All three arguments are ignored.
	 */
	GzipDecompressor(int first, int second, int third) {
	}

	public void gunzip(Buffer buffer, byte[] output) {
		// gzip magic bytes 0x1f 0x8b; the 10-byte header and 8-byte trailer are skipped
		if (buffer.data[buffer.offset * 2108162897] != 31
				|| buffer.data[buffer.offset * 2108162897 + 1] != -117) {
			throw new RuntimeException("");
		} else {
			if (null == this.inflater) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(buffer.data, 10 + 2108162897
						* buffer.offset, buffer.data.length
						- (10 + 2108162897 * buffer.offset + 8));
				this.inflater.inflate(output);
			} catch (Exception e) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		}
	}
}
