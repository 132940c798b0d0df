/*
 * Wraps a CacheFile with one read buffer and one write buffer, so callers can seek, read and write
 * at a logical position while the source is accessed in larger blocks. Writes collect in
 * writeBuffer as one contiguous pending range that starts at writeStart and is bufferCount bytes
 * long. flushWriteBuffer pushes that range to the source and copies any part of it the read buffer
 * also holds. Reads take bytes from the pending range, then the read buffer, then the source, and
 * finally lay pending bytes over the result so unflushed writes are seen. remotePosition tracks
 * where the source was last left, so seekTo is called only when position differs from it.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

import net.runelite.rs.api.RSBufferedFile;

/**
 * Long and int fields are held in multiplied form: position, for example, is written as a value
 * times -7783381620590627193L and read as position times 4593231514598027063L. The comparisons in
 * this class are made on those read forms, so new code must use the same factors as the existing
 * reads and writes of each field.
 */
public class BufferedRandomAccessFile implements RSBufferedFile
{

	public static final int FLAG_BITS = 35;

	/**
	 * Starts at position 0 with no pending writes and an empty read buffer. The two sizes set how
	 * many bytes one refill can load and how many bytes can be pending before a flush is forced.
	 */
	public BufferedRandomAccessFile(CacheFile source, int readBufferSize, int writeBufferSize) throws IOException
	{
		// No bytes pending in writeBuffer yet.
		bufferCount = 0;
		this.source = source;
		// length and peakLength both begin at the source's current length. length grows as soon as
		// a caller writes past it, while peakLength grows only when bytes actually reach the
		// source, so the two can differ while writes are pending.
		this.length = (this.peakLength = source.fileLength(757126838) * -448185758173212097L) * -1898827560429143585L;
		this.readBuffer = new byte[readBufferSize];
		this.writeBuffer = new byte[writeBufferSize];
		this.position = 0L;
	}

	/**
	 * Only moves the logical position. Nothing is flushed or read here; the next read or write
	 * decides whether the buffers still cover the new position. A negative position raises
	 * IOException with an empty message and leaves position unchanged.
	 */
	public void setPosition(long pos) throws IOException
	{
		if (pos < 0L)
		{
			throw new IOException("");
		}
		else
		{
			this.position = -7783381620590627193L * pos;
		}
	}

	/**
	 * Loads the read buffer from the source starting at position and leaves readStart at that
	 * position and readCount at the number of bytes actually read. Reading stops at the end of the
	 * source, so readCount can be smaller than the buffer, and 0 at or past the end.
	 */
	void fillReadBuffer() throws IOException
	{
		// readCount is reset first, so if seekTo or a read throws, the read buffer is treated as
		// holding nothing rather than old bytes under a new readStart.
		this.readCount = 0;

		// Seek only when the source is not already at position, for example after a previous read
		// ended exactly here.
		if (this.position * 4593231514598027063L != this.remotePosition * -7803352169320853855L)
		{
			this.source.seekTo(4593231514598027063L * this.position);
			this.remotePosition = this.position * -1129051116654565673L;
		}

		this.readStart = this.position * 5671188344392328337L;

		// Loops because readBytes may return fewer bytes than were asked for.
		while (1813653019 * this.readCount < this.readBuffer.length)
		{
			int chunk = this.readBuffer.length - 1813653019 * this.readCount;

			// Each request is capped at 200000000 bytes; a 500000000-byte buffer would need at
			// least three calls.
			if (chunk > 200000000)
			{
				chunk = 200000000;
			}

			int read = this.source.readBytes(this.readBuffer, 1813653019 * this.readCount, chunk, (byte) 1);

			// A result of -1 marks the end of the source; the bytes gathered so far remain valid.
			if (-1 == read)
			{
				break;
			}

			// remotePosition and readCount advance together by the bytes read, keeping the source
			// offset in step with the buffer.
			this.remotePosition += read * -3084605576887134879L;
			this.readCount += 1456489491 * read;
		}
	}

	/**
	 * Follows the same write steps as bufferWrite, but with guards on check. With check at 0 or
	 * below, every guard passes and the method behaves like bufferWrite. With check at 1 or above,
	 * each guard returns or throws IllegalStateException at its own point. Runtime exceptions are
	 * wrapped by Cp1252Codec.wrapException with a fixed tag.
	 */
	public void writeBytesGuarded(byte[] bytes, int offset, int count, byte check) throws IOException
	{
		try
		{
			try
			{
				// A write past the known end grows length to position plus count. For example,
				// length 100, position 90 and count 20 give length 110. The source itself grows
				// only when the bytes are flushed or written directly.
				if (count + this.position * 4593231514598027063L > 744568363063564321L * this.length)
				{
					if (check >= 1)
					{
						throw new IllegalStateException();
					}

					this.length = -7883957004534830111L * (4593231514598027063L * this.position + count);
				}

				// A pending range can only be extended in place. If position lies before
				// writeStart or beyond writeStart plus bufferCount, the range is flushed first.
				// Writing exactly at writeStart plus bufferCount appends, so no flush happens
				// then.
				if (this.writeStart * 786268191768149135L != -1L)
				{
					if (check >= 1)
					{
						throw new IllegalStateException();
					}

					if (this.position * 4593231514598027063L >= this.writeStart * 786268191768149135L)
					{
						if (check >= 1)
						{
							return;
						}

						if (4593231514598027063L * this.position > -6534395 * this.bufferCount + this.writeStart * 786268191768149135L)
						{
							this.flushWriteBuffer(1418016609);
						}
					}
					else
					{
						this.flushWriteBuffer(1418016609);
					}
				}

				if (786268191768149135L * this.writeStart != -1L)
				{
					if (check >= 1)
					{
						return;
					}

					// The write does not fit in writeBuffer from its offset, so the rest of the
					// buffer is filled and flushed. For example, with buffer 100, writeStart 1000,
					// position 1050 and count 80: 50 bytes fill offsets 50 to 99, position becomes
					// 1100 and count becomes 30. The remaining 30 bytes then go on as a new write.
					if (count + 4593231514598027063L * this.position > 786268191768149135L * this.writeStart + this.writeBuffer.length)
					{
						if (check >= 1)
						{
							throw new IllegalStateException();
						}

						int remaining = (int) (this.writeBuffer.length - (4593231514598027063L * this.position - this.writeStart * 786268191768149135L));
						System.arraycopy(bytes, offset, this.writeBuffer, (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L), remaining);
						this.position += -7783381620590627193L * remaining;
						offset += remaining;
						count -= remaining;
						// The copy reached the buffer's end, so the whole buffer is pending.
						this.bufferCount = -1308767795 * this.writeBuffer.length;
						this.flushWriteBuffer(1418016609);
					}
				}

				// Writes larger than writeBuffer bypass it. At this point no pending range
				// remains, because any range that position touched and this write would overrun
				// was flushed above.
				if (count > this.writeBuffer.length)
				{
					if (check >= 1)
					{
						throw new IllegalStateException();
					}

					// Seek only when the source is not already at position.
					if (4593231514598027063L * this.position != -7803352169320853855L * this.remotePosition)
					{
						if (check >= 1)
						{
							throw new IllegalStateException();
						}

						this.source.seekTo(this.position * 4593231514598027063L);
						this.remotePosition = -1129051116654565673L * this.position;
					}

					this.source.write(bytes, offset, count, 244986571);
					this.remotePosition += -3084605576887134879L * count;

					// peakLength records the furthest offset the source has actually been written
					// to.
					if (-7803352169320853855L * this.remotePosition > 9154017168134544831L * this.peakLength)
					{
						if (check >= 1)
						{
							return;
						}

						this.peakLength = 8637511230838926239L * this.remotePosition;
					}

					// The direct write may cover bytes already held in the read buffer. start and
					// end bound that overlap in file offsets, with -1 meaning none, so the read
					// buffer is patched instead of going stale.
					long start = -1L;
					long end = -1L;

					findStart:
					{
						// First case: position itself lies inside the read buffer, so the overlap
						// starts at position.
						if (this.position * 4593231514598027063L >= -560527499074446521L * this.readStart)
						{
							if (check >= 1)
							{
								throw new IllegalStateException();
							}

							if (4593231514598027063L * this.position < this.readStart * -560527499074446521L + this.readCount * 1813653019)
							{
								if (check >= 1)
								{
									throw new IllegalStateException();
								}

								start = 4593231514598027063L * this.position;
								break findStart;
							}
						}

						// Second case: the read buffer starts inside the written range, so the
						// overlap starts at readStart.
						if (this.readStart * -560527499074446521L >= 4593231514598027063L * this.position)
						{
							if (check >= 1)
							{
								throw new IllegalStateException();
							}

							if (this.readStart * -560527499074446521L < count + 4593231514598027063L * this.position)
							{
								if (check >= 1)
								{
									throw new IllegalStateException();
								}

								start = this.readStart * -560527499074446521L;
							}
						}
					}

					findEnd:
					{
						// The overlap ends at the end of the write if that falls inside the read
						// buffer; otherwise it ends where the read buffer's contents end.
						if (count + this.position * 4593231514598027063L > this.readStart * -560527499074446521L)
						{
							if (check >= 1)
							{
								throw new IllegalStateException();
							}

							if (this.position * 4593231514598027063L + count <= this.readStart * -560527499074446521L + this.readCount * 1813653019)
							{
								if (check >= 1)
								{
									return;
								}

								end = this.position * 4593231514598027063L + count;
								break findEnd;
							}
						}

						if (-560527499074446521L * this.readStart + this.readCount * 1813653019 > 4593231514598027063L * this.position)
						{
							if (check >= 1)
							{
								return;
							}

							if (-560527499074446521L * this.readStart + 1813653019 * this.readCount <= count + 4593231514598027063L * this.position)
							{
								end = -560527499074446521L * this.readStart + this.readCount * 1813653019;
							}
						}
					}

					if (start > -1L)
					{
						if (check >= 1)
						{
							throw new IllegalStateException();
						}

						if (end > start)
						{
							if (check >= 1)
							{
								throw new IllegalStateException();
							}

							// Worked case: readStart 0, readCount 500, position 400 and count 300
							// give start 400 and end 500. The first 100 written bytes therefore
							// replace readBuffer 400 to 499.
							System.arraycopy(bytes, (int) (offset + start - 4593231514598027063L * this.position), this.readBuffer, (int) (start - this.readStart * -560527499074446521L), (int) (end - start));
						}
					}

					this.position += count * -7783381620590627193L;
					return;
				}

				// Nothing is left to write: a zero or negative count opens no pending range and
				// leaves position as it is.
				if (count <= 0)
				{
					return;
				}

				// Opens a pending range at position when none exists. Otherwise position is
				// already inside the range or right at its end, as the flush check above ensures.
				if (786268191768149135L * this.writeStart == -1L)
				{
					if (check >= 1)
					{
						return;
					}

					this.writeStart = 4365219290219628249L * this.position;
				}

				System.arraycopy(bytes, offset, this.writeBuffer, (int) (4593231514598027063L * this.position - this.writeStart * 786268191768149135L), count);
				this.position += -7783381620590627193L * count;

				// bufferCount only grows. Rewriting earlier bytes of the range keeps its extent:
				// writeStart 1000, bufferCount 30, position 1010 and count 5 leave bufferCount at
				// 30.
				if (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L > this.bufferCount * -6534395)
				{
					if (check >= 1)
					{
						throw new IllegalStateException();
					}

					this.bufferCount = -1308767795 * (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L);
				}

				return;
			}
			catch (IOException e)
			{
				// On an I/O failure the tracked source offset is replaced by a fixed value before
				// the exception is rethrown, so later calls compare against that value rather than
				// the offset left by the failed call.
				this.remotePosition = 3084605576887134879L;
				throw e;
			}
		}
		catch (RuntimeException e)
		{
			// Runtime failures are wrapped with a fixed tag; IOException passes through the inner
			// handler unchanged.
			throw Cp1252Codec.wrapException(e, "tw.ab(" + ')');
		}
	}

	/**
	 * Reads exactly count bytes into bytes from offset and advances position, or throws
	 * EOFException if neither the source nor the pending writes supply them all. All guards on
	 * check pass when it is -225754434, the value every caller in this class passes; other values
	 * make guards throw IllegalStateException or return early.
	 */
	public void readWithMode(byte[] bytes, int offset, int count, int check) throws IOException
	{
		try
		{
			try
			{
				// An overrun is reported with its size: array length 10, offset 8 and count 5 give
				// 3.
				if (offset + count > bytes.length)
				{
					if (check != -225754434)
					{
						throw new IllegalStateException();
					}

					throw new ArrayIndexOutOfBoundsException(count + offset - bytes.length);
				}

				// Fast path: when the whole request lies inside the pending range, it is served
				// from writeBuffer alone and the source is not touched.
				if (-1L != this.writeStart * 786268191768149135L)
				{
					if (check != -225754434)
					{
						throw new IllegalStateException();
					}

					if (4593231514598027063L * this.position >= 786268191768149135L * this.writeStart)
					{
						if (check != -225754434)
						{
							throw new IllegalStateException();
						}

						if (count + this.position * 4593231514598027063L <= this.bufferCount * -6534395 + 786268191768149135L * this.writeStart)
						{
							if (check != -225754434)
							{
								throw new IllegalStateException();
							}

							System.arraycopy(this.writeBuffer, (int) (this.position * 4593231514598027063L - 786268191768149135L * this.writeStart), bytes, offset, count);
							this.position += -7783381620590627193L * count;
							return;
						}
					}
				}

				// The starting position, offset and count are kept because the steps below change
				// position, offset and count, and the later overlay of pending bytes needs the
				// request as first asked.
				long startPosition = 4593231514598027063L * this.position;
				int startOffset = offset;
				int requested = count;

				// Serves the part of the request the read buffer already holds at position.
				if (4593231514598027063L * this.position >= -560527499074446521L * this.readStart)
				{
					if (check != -225754434)
					{
						throw new IllegalStateException();
					}

					if (this.position * 4593231514598027063L < this.readStart * -560527499074446521L + 1813653019 * this.readCount)
					{
						if (check != -225754434)
						{
							throw new IllegalStateException();
						}

						// available is what the read buffer holds from position onward. readStart
						// 1000, readCount 500 and position 1200 give 300, which is cut down to
						// count when count is smaller.
						int available = (int) (this.readCount * 1813653019 - (4593231514598027063L * this.position - this.readStart * -560527499074446521L));

						if (available > count)
						{
							if (check != -225754434)
							{
								throw new IllegalStateException();
							}

							available = count;
						}

						System.arraycopy(this.readBuffer, (int) (this.position * 4593231514598027063L - this.readStart * -560527499074446521L), bytes, offset, available);
						this.position += -7783381620590627193L * available;
						offset += available;
						count -= available;
					}
				}

				// A remainder larger than the read buffer is read straight into the caller's array
				// after seeking to position, looping because readBytes may return fewer bytes.
				if (count > this.readBuffer.length)
				{
					if (check != -225754434)
					{
						throw new IllegalStateException();
					}

					this.source.seekTo(4593231514598027063L * this.position);
					this.remotePosition = -1129051116654565673L * this.position;

					while (true)
					{
						if (count <= 0)
						{
							break;
						}

						int read = this.source.readBytes(bytes, offset, count, (byte) 1);

						// End of source: count stays above zero, and the later steps decide
						// whether pending bytes cover it or EOFException follows.
						if (read == -1)
						{

							if (check != -225754434)
							{
								return;
							}

							break;
						}

						this.remotePosition += read * -3084605576887134879L;
						this.position += read * -7783381620590627193L;
						offset += read;
						count -= read;
					}
				}
				else if (count > 0)
				{
					if (check != -225754434)
					{
						throw new IllegalStateException();
					}

					// A smaller remainder refills the read buffer at position and copies from its
					// start. Near the end of the source the buffer may hold fewer bytes, so copied
					// is capped at readCount.
					this.fillReadBufferChecked(-927795799);
					int copied = count;

					if (copied > this.readCount * 1813653019)
					{
						copied = 1813653019 * this.readCount;
					}

					System.arraycopy(this.readBuffer, 0, bytes, offset, copied);
					offset += copied;
					count -= copied;
					this.position += copied * -7783381620590627193L;
				}

				// Pending writes may cover bytes the source does not have yet, so they are laid
				// over the result here.
				if (-1L != this.writeStart * 786268191768149135L)
				{
					if (check != -225754434)
					{
						throw new IllegalStateException();
					}

					if (786268191768149135L * this.writeStart > 4593231514598027063L * this.position)
					{
						if (check != -225754434)
						{
							throw new IllegalStateException();
						}

						if (count > 0)
						{

							if (check != -225754434)
							{
								return;
							}

							// bytes between the read data and the pending writes are zero-filled
							int zeroEnd = offset + (int) (786268191768149135L * this.writeStart - 4593231514598027063L * this.position);

							// The zero-filled stretch never passes the bytes still requested.
							if (zeroEnd > offset + count)
							{

								if (check != -225754434)
								{
									throw new IllegalStateException();
								}

								zeroEnd = offset + count;
							}

							while (offset < zeroEnd)
							{

								if (check != -225754434)
								{
									throw new IllegalStateException();
								}

								bytes[offset++] = 0;
								--count;
								this.position += -7783381620590627193L;
							}
						}
					}

					// copyStart and copyEnd bound the intersection of the original request with
					// the pending range. With startPosition 90, requested 40, writeStart 100 and
					// bufferCount 20, copyStart is 100 and copyEnd is 120, so writeBuffer 0 to 19
					// lands at startOffset plus 10.
					long copyStart = -1L;
					long copyEnd = -1L;

					if (786268191768149135L * this.writeStart >= startPosition && this.writeStart * 786268191768149135L < requested + startPosition)
					{
						if (check != -225754434)
						{
							return;
						}

						copyStart = 786268191768149135L * this.writeStart;
					}
					else if (startPosition >= this.writeStart * 786268191768149135L)
					{
						if (check != -225754434)
						{
							throw new IllegalStateException();
						}

						if (startPosition < this.bufferCount * -6534395 + 786268191768149135L * this.writeStart)
						{
							copyStart = startPosition;
						}
					}

					findEnd:
					{
						if (-6534395 * this.bufferCount + this.writeStart * 786268191768149135L > startPosition)
						{
							if (check != -225754434)
							{
								throw new IllegalStateException();
							}

							if (-6534395 * this.bufferCount + this.writeStart * 786268191768149135L <= startPosition + requested)
							{
								if (check != -225754434)
								{
									throw new IllegalStateException();
								}

								copyEnd = -6534395 * this.bufferCount + 786268191768149135L * this.writeStart;
								break findEnd;
							}
						}

						if (requested + startPosition > 786268191768149135L * this.writeStart)
						{
							if (check != -225754434)
							{
								throw new IllegalStateException();
							}

							if (requested + startPosition <= 786268191768149135L * this.writeStart + -6534395 * this.bufferCount)
							{

								if (check != -225754434)
								{
									throw new IllegalStateException();
								}

								copyEnd = requested + startPosition;
							}
						}
					}

					if (copyStart > -1L && copyEnd > copyStart)
					{
						if (check != -225754434)
						{
							throw new IllegalStateException();
						}

						System.arraycopy(this.writeBuffer, (int) (copyStart - this.writeStart * 786268191768149135L), bytes, (int) (copyStart - startPosition) + startOffset, (int) (copyEnd - copyStart));

						// When pending bytes reach past the current position, position jumps to
						// copyEnd and count drops by the bytes that pending data supplied. In the
						// example above, a position of 100 becomes 120 and count falls by 20.
						if (copyEnd > 4593231514598027063L * this.position)
						{

							if (check != -225754434)
							{
								throw new IllegalStateException();
							}

							count = (int) (count - (copyEnd - this.position * 4593231514598027063L));
							this.position = -7783381620590627193L * copyEnd;
						}
					}
				}
			}
			catch (IOException e)
			{
				this.remotePosition = 3084605576887134879L;
				throw e;
			}

			// Bytes still missing here were found neither in the source nor in the pending range.
			if (count > 0)
			{
				if (check != -225754434)
				{
					throw new IllegalStateException();
				}

				throw new EOFException();
			}

			return;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.an(" + ')');
		}
	}

	/**
	 * Same as setPosition, except that runtime exceptions are wrapped with a fixed tag. The
	 * IOException for a negative position is not a runtime exception and passes through unwrapped.
	 */
	public void setPositionChecked(long pos) throws IOException
	{
		try
		{
			if (pos < 0L)
			{
				throw new IOException("");
			}
			else
			{
				this.position = -7783381620590627193L * pos;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.ah(" + ')');
		}
	}

	/**
	 * Same refill as fillReadBuffer, guarded by check: -927795799, the value every caller in this
	 * class passes, lets every guard pass. With any other value, a needed seek is skipped and the
	 * method returns early, and the read loop throws IllegalStateException.
	 */
	void fillReadBufferChecked(int check) throws IOException
	{
		try
		{
			this.readCount = 0;

			if (this.position * 4593231514598027063L != this.remotePosition * -7803352169320853855L)
			{
				if (check != -927795799)
				{
					return;
				}

				this.source.seekTo(4593231514598027063L * this.position);
				this.remotePosition = this.position * -1129051116654565673L;
			}

			this.readStart = this.position * 5671188344392328337L;

			while (1813653019 * this.readCount < this.readBuffer.length)
			{
				if (check != -927795799)
				{
					throw new IllegalStateException();
				}

				int chunk = this.readBuffer.length - 1813653019 * this.readCount;

				if (chunk > 200000000)
				{
					if (check != -927795799)
					{
						throw new IllegalStateException();
					}

					chunk = 200000000;
				}

				int read = this.source.readBytes(this.readBuffer, 1813653019 * this.readCount, chunk, (byte) 1);

				if (-1 != read)
				{
					this.remotePosition += read * -3084605576887134879L;
					this.readCount += 1456489491 * read;
					continue;
				}

				if (check != -927795799)
				{
					throw new IllegalStateException();
				}

				break;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.ao(" + ')');
		}
	}

	/**
	 * Flushes the pending range and then calls source.resetAndClose. The order matters: pending
	 * bytes must reach the source before resetAndClose runs. If the flush throws, resetAndClose is
	 * not called.
	 */
	public void flushWrites() throws IOException
	{
		this.flushWriteBuffer(1418016609);
		this.source.resetAndClose(-2026142982);
	}

	/**
	 * Writes count bytes at position, through writeBuffer when they fit and straight to the source
	 * when they are larger than it, then advances position. length grows to cover the bytes at
	 * once, while buffered bytes reach the source only on a later flush.
	 */
	public void bufferWrite(byte[] bytes, int offset, int count) throws IOException
	{
		try
		{
			if (count + this.position * 4593231514598027063L > 744568363063564321L * this.length)
			{
				this.length = -7883957004534830111L * (4593231514598027063L * this.position + count);
			}

			// The pending range is flushed when position falls outside it. A position equal to
			// writeStart plus bufferCount continues the range and does not flush.
			if (this.writeStart * 786268191768149135L != -1L && (this.position * 4593231514598027063L < this.writeStart * 786268191768149135L || 4593231514598027063L * this.position > -6534395 * this.bufferCount + this.writeStart * 786268191768149135L))
			{
				this.flushWriteBuffer(1418016609);
			}

			// The part that fits is copied first, so the buffer reaches the source full and the
			// remainder is handled as a fresh write.
			if (786268191768149135L * this.writeStart != -1L && count + 4593231514598027063L * this.position > 786268191768149135L * this.writeStart + this.writeBuffer.length)
			{
				int remaining = (int) (this.writeBuffer.length - (4593231514598027063L * this.position - this.writeStart * 786268191768149135L));
				System.arraycopy(bytes, offset, this.writeBuffer, (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L), remaining);
				this.position += -7783381620590627193L * remaining;
				offset += remaining;
				count -= remaining;
				this.bufferCount = -1308767795 * this.writeBuffer.length;
				this.flushWriteBuffer(1418016609);
			}

			// Direct write path. Any read buffer bytes it covers are replaced with the new bytes
			// below, so later reads do not return stale data.
			if (count > this.writeBuffer.length)
			{
				if (4593231514598027063L * this.position != -7803352169320853855L * this.remotePosition)
				{
					this.source.seekTo(this.position * 4593231514598027063L);
					this.remotePosition = -1129051116654565673L * this.position;
				}

				this.source.write(bytes, offset, count, -100742404);
				this.remotePosition += -3084605576887134879L * count;

				if (-7803352169320853855L * this.remotePosition > 9154017168134544831L * this.peakLength)
				{
					this.peakLength = 8637511230838926239L * this.remotePosition;
				}

				long start = -1L;
				long end = -1L;

				// The overlap begins at position if position is inside the read buffer, or at
				// readStart if the read buffer begins inside the write.
				if (this.position * 4593231514598027063L >= -560527499074446521L * this.readStart && 4593231514598027063L * this.position < this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					start = 4593231514598027063L * this.position;
				}
				else if (this.readStart * -560527499074446521L >= 4593231514598027063L * this.position && this.readStart * -560527499074446521L < count + 4593231514598027063L * this.position)
				{
					start = this.readStart * -560527499074446521L;
				}

				// The overlap ends at the write's end if that lies inside the read buffer, or else
				// at the end of the read buffer's contents.
				if (count + this.position * 4593231514598027063L > this.readStart * -560527499074446521L && this.position * 4593231514598027063L + count <= this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					end = this.position * 4593231514598027063L + count;
				}
				else if (-560527499074446521L * this.readStart + this.readCount * 1813653019 > 4593231514598027063L * this.position && -560527499074446521L * this.readStart + 1813653019 * this.readCount <= count + 4593231514598027063L * this.position)
				{
					end = -560527499074446521L * this.readStart + this.readCount * 1813653019;
				}

				if (start > -1L && end > start)
				{
					System.arraycopy(bytes, (int) (offset + start - 4593231514598027063L * this.position), this.readBuffer, (int) (start - this.readStart * -560527499074446521L), (int) (end - start));
				}

				this.position += count * -7783381620590627193L;
				return;
			}

			// A non-positive count returns here without opening a pending range.
			if (count <= 0)
			{
				return;
			}

			if (786268191768149135L * this.writeStart == -1L)
			{
				this.writeStart = 4365219290219628249L * this.position;
			}

			// Index in writeBuffer is position minus writeStart. With writeStart 1000 and position
			// 1030, the bytes land from index 30.
			System.arraycopy(bytes, offset, this.writeBuffer, (int) (4593231514598027063L * this.position - this.writeStart * 786268191768149135L), count);
			this.position += -7783381620590627193L * count;

			if (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L > this.bufferCount * -6534395)
			{
				this.bufferCount = -1308767795 * (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L);
			}
		}
		catch (IOException e)
		{
			this.remotePosition = 3084605576887134879L;
			throw e;
		}
	}

	/**
	 * Reads bytes.length bytes from position through readWithMode, with the passing check value.
	 */
	public void readInto(byte[] bytes) throws IOException
	{
		this.readWithMode(bytes, 0, bytes.length, -225754434);
	}

	/**
	 * Same read steps as readWithMode without the check guards: pending range first, then the read
	 * buffer, then the source or a refill, then the overlay of pending bytes. It throws
	 * EOFException if bytes are still missing.
	 */
	public void readChunk(byte[] bytes, int offset, int count) throws IOException
	{
		try
		{
			if (offset + count > bytes.length)
			{
				throw new ArrayIndexOutOfBoundsException(count + offset - bytes.length);
			}

			// The whole request lies in the pending range, so it is served from writeBuffer alone.
			if (-1L != this.writeStart * 786268191768149135L && 4593231514598027063L * this.position >= 786268191768149135L * this.writeStart && count + this.position * 4593231514598027063L <= this.bufferCount * -6534395 + 786268191768149135L * this.writeStart)
			{

				System.arraycopy(this.writeBuffer, (int) (this.position * 4593231514598027063L - 786268191768149135L * this.writeStart), bytes, offset, count);
				this.position += -7783381620590627193L * count;
				return;
			}

			long startPosition = 4593231514598027063L * this.position;
			int startOffset = offset;
			int requested = count;

			if (4593231514598027063L * this.position >= -560527499074446521L * this.readStart && this.position * 4593231514598027063L < this.readStart * -560527499074446521L + 1813653019 * this.readCount)
			{

				int available = (int) (this.readCount * 1813653019 - (4593231514598027063L * this.position - this.readStart * -560527499074446521L));

				if (available > count)
				{
					available = count;
				}

				System.arraycopy(this.readBuffer, (int) (this.position * 4593231514598027063L - this.readStart * -560527499074446521L), bytes, offset, available);
				this.position += -7783381620590627193L * available;
				offset += available;
				count -= available;
			}

			// Long remainders skip the read buffer. Unlike the write path, this seek is issued
			// even when remotePosition already equals position.
			if (count > this.readBuffer.length)
			{
				this.source.seekTo(4593231514598027063L * this.position);
				this.remotePosition = -1129051116654565673L * this.position;

				while (count > 0)
				{
					int read = this.source.readBytes(bytes, offset, count, (byte) 1);

					if (read == -1)
					{
						break;
					}

					this.remotePosition += read * -3084605576887134879L;
					this.position += read * -7783381620590627193L;
					offset += read;
					count -= read;
				}
			}
			else if (count > 0)
			{
				// The refill starts at position, so the copy always begins at index 0 of the read
				// buffer.
				this.fillReadBufferChecked(-927795799);
				int copied = count;

				if (copied > this.readCount * 1813653019)
				{
					copied = 1813653019 * this.readCount;
				}

				System.arraycopy(this.readBuffer, 0, bytes, offset, copied);
				offset += copied;
				count -= copied;
				this.position += copied * -7783381620590627193L;
			}

			if (-1L != this.writeStart * 786268191768149135L)
			{
				// Between the end of the data read so far and writeStart, the file has nothing on
				// the source yet, so those bytes come back as zero. For example, position 95,
				// writeStart 100 and count 10 give five zeros, and position becomes 100.
				if (786268191768149135L * this.writeStart > 4593231514598027063L * this.position && count > 0)
				{
					int zeroEnd = offset + (int) (786268191768149135L * this.writeStart - 4593231514598027063L * this.position);

					if (zeroEnd > offset + count)
					{
						zeroEnd = offset + count;
					}

					// Each zeroed byte advances position and lowers count, so the overlay below
					// lines up with writeStart.
					while (offset < zeroEnd)
					{
						bytes[offset++] = 0;
						--count;
						this.position += -7783381620590627193L;
					}
				}

				long copyStart = -1L;
				long copyEnd = -1L;

				if (786268191768149135L * this.writeStart >= startPosition && this.writeStart * 786268191768149135L < requested + startPosition)
				{
					copyStart = 786268191768149135L * this.writeStart;
				}
				else if (startPosition >= this.writeStart * 786268191768149135L && startPosition < this.bufferCount * -6534395 + 786268191768149135L * this.writeStart)
				{
					copyStart = startPosition;
				}

				if (-6534395 * this.bufferCount + this.writeStart * 786268191768149135L > startPosition && -6534395 * this.bufferCount + this.writeStart * 786268191768149135L <= startPosition + requested)
				{
					copyEnd = -6534395 * this.bufferCount + 786268191768149135L * this.writeStart;
				}
				else if (requested + startPosition > 786268191768149135L * this.writeStart && requested + startPosition <= 786268191768149135L * this.writeStart + -6534395 * this.bufferCount)
				{
					copyEnd = requested + startPosition;
				}

				// Only a non-empty intersection is copied; copyStart stays -1 when the request and
				// the pending range do not meet.
				if (copyStart > -1L && copyEnd > copyStart)
				{
					System.arraycopy(this.writeBuffer, (int) (copyStart - this.writeStart * 786268191768149135L), bytes, (int) (copyStart - startPosition) + startOffset, (int) (copyEnd - copyStart));

					if (copyEnd > 4593231514598027063L * this.position)
					{
						count = (int) (count - (copyEnd - this.position * 4593231514598027063L));
						this.position = -7783381620590627193L * copyEnd;
					}
				}
			}
		}
		catch (IOException e)
		{
			this.remotePosition = 3084605576887134879L;
			throw e;
		}

		// Checked outside the try, so a short read surfaces as EOFException without touching
		// remotePosition.
		if (count > 0)
		{
			throw new EOFException();
		}
	}

	/**
	 * Same as setPosition: it only moves the logical position, and a negative value raises
	 * IOException.
	 */
	public void seek(long pos) throws IOException
	{
		if (pos < 0L)
		{
			throw new IOException("");
		}
		else
		{
			this.position = -7783381620590627193L * pos;
		}
	}

	/**
	 * Flushes the pending range, then calls source.resetAndClose, as flushWrites does.
	 */
	public void syncWrites() throws IOException
	{
		this.flushWriteBuffer(1418016609);
		this.source.resetAndClose(-1618849871);
	}

	/**
	 * Flushes the pending range, then calls source.resetAndClose, as flushWrites does.
	 */
	public void commitWrites() throws IOException
	{
		this.flushWriteBuffer(1418016609);
		this.source.resetAndClose(-2119062580);
	}

	/**
	 * Returns length, which already counts bytes written but still pending, so it can exceed what
	 * the source holds. Runtime exceptions are wrapped with a fixed tag.
	 */
	public long getFileLength(byte unused)
	{
		try
		{
			return this.length * 744568363063564321L;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.af(" + ')');
		}
	}

	/**
	 * Reads bytes.length bytes from position, or throws EOFException when they cannot all be
	 * supplied.
	 */
	public void readBytes(byte[] bytes) throws IOException
	{
		readWithMode(bytes, 0, bytes.length, -225754434);
	}

	/**
	 * Same as setPosition: position only, no I/O.
	 */
	public void moveTo(long pos) throws IOException
	{
		if (pos < 0L)
		{
			throw new IOException("");
		}
		else
		{
			this.position = -7783381620590627193L * pos;
		}
	}

	/**
	 * Same read steps as readChunk: the pending range, the read buffer, the source, then the
	 * pending overlay, ending in EOFException if bytes are still missing.
	 */
	public void readRange(byte[] bytes, int offset, int count) throws IOException
	{
		try
		{
			if (offset + count > bytes.length)
			{
				throw new ArrayIndexOutOfBoundsException(count + offset - bytes.length);
			}

			// The whole request is served from writeBuffer when it fits inside the pending range.
			if (-1L != this.writeStart * 786268191768149135L && 4593231514598027063L * this.position >= 786268191768149135L * this.writeStart && count + this.position * 4593231514598027063L <= this.bufferCount * -6534395 + 786268191768149135L * this.writeStart)
			{

				System.arraycopy(this.writeBuffer, (int) (this.position * 4593231514598027063L - 786268191768149135L * this.writeStart), bytes, offset, count);
				this.position += -7783381620590627193L * count;
				return;
			}

			long startPosition = 4593231514598027063L * this.position;
			int startOffset = offset;
			int requested = count;

			if (4593231514598027063L * this.position >= -560527499074446521L * this.readStart && this.position * 4593231514598027063L < this.readStart * -560527499074446521L + 1813653019 * this.readCount)
			{

				int available = (int) (this.readCount * 1813653019 - (4593231514598027063L * this.position - this.readStart * -560527499074446521L));

				if (available > count)
				{
					available = count;
				}

				System.arraycopy(this.readBuffer, (int) (this.position * 4593231514598027063L - this.readStart * -560527499074446521L), bytes, offset, available);
				this.position += -7783381620590627193L * available;
				offset += available;
				count -= available;
			}

			// Remainders larger than the read buffer are read directly into the caller's array.
			if (count > this.readBuffer.length)
			{
				this.source.seekTo(4593231514598027063L * this.position);
				this.remotePosition = -1129051116654565673L * this.position;

				while (count > 0)
				{
					int read = this.source.readBytes(bytes, offset, count, (byte) 1);

					if (read == -1)
					{
						break;
					}

					this.remotePosition += read * -3084605576887134879L;
					this.position += read * -7783381620590627193L;
					offset += read;
					count -= read;
				}
			}
			else if (count > 0)
			{
				// Refill at position and copy up to readCount bytes from the buffer's start.
				this.fillReadBufferChecked(-927795799);
				int copied = count;

				if (copied > this.readCount * 1813653019)
				{
					copied = 1813653019 * this.readCount;
				}

				System.arraycopy(this.readBuffer, 0, bytes, offset, copied);
				offset += copied;
				count -= copied;
				this.position += copied * -7783381620590627193L;
			}

			if (-1L != this.writeStart * 786268191768149135L)
			{
				// Bytes between the data obtained and writeStart are zero-filled, up to the
				// remaining count.
				if (786268191768149135L * this.writeStart > 4593231514598027063L * this.position && count > 0)
				{
					int zeroEnd = offset + (int) (786268191768149135L * this.writeStart - 4593231514598027063L * this.position);

					if (zeroEnd > offset + count)
					{
						zeroEnd = offset + count;
					}

					while (offset < zeroEnd)
					{
						bytes[offset++] = 0;
						--count;
						this.position += -7783381620590627193L;
					}
				}

				long copyStart = -1L;
				long copyEnd = -1L;

				if (786268191768149135L * this.writeStart >= startPosition && this.writeStart * 786268191768149135L < requested + startPosition)
				{
					copyStart = 786268191768149135L * this.writeStart;
				}
				else if (startPosition >= this.writeStart * 786268191768149135L && startPosition < this.bufferCount * -6534395 + 786268191768149135L * this.writeStart)
				{
					copyStart = startPosition;
				}

				if (-6534395 * this.bufferCount + this.writeStart * 786268191768149135L > startPosition && -6534395 * this.bufferCount + this.writeStart * 786268191768149135L <= startPosition + requested)
				{
					copyEnd = -6534395 * this.bufferCount + 786268191768149135L * this.writeStart;
				}
				else if (requested + startPosition > 786268191768149135L * this.writeStart && requested + startPosition <= 786268191768149135L * this.writeStart + -6534395 * this.bufferCount)
				{
					copyEnd = requested + startPosition;
				}

				// Copies the part of the pending range that overlaps the original request.
				if (copyStart > -1L && copyEnd > copyStart)
				{
					System.arraycopy(this.writeBuffer, (int) (copyStart - this.writeStart * 786268191768149135L), bytes, (int) (copyStart - startPosition) + startOffset, (int) (copyEnd - copyStart));

					if (copyEnd > 4593231514598027063L * this.position)
					{
						count = (int) (count - (copyEnd - this.position * 4593231514598027063L));
						this.position = -7783381620590627193L * copyEnd;
					}
				}
			}
		}
		catch (IOException e)
		{
			this.remotePosition = 3084605576887134879L;
			throw e;
		}

		// Any unsatisfied count means the source ended before the request did.
		if (count > 0)
		{
			throw new EOFException();
		}
	}

	/**
	 * Same write steps as bufferWrite. Here length is the byte count, and inside the method
	 * this.length is the file length field, not the parameter.
	 */
	public void writeBytes(byte[] buffer, int offset, int length) throws IOException
	{
		try
		{
			if (length + this.position * 4593231514598027063L > 744568363063564321L * this.length)
			{
				this.length = -7883957004534830111L * (4593231514598027063L * this.position + length);
			}

			// The pending range is flushed when this write does not continue it.
			if (this.writeStart * 786268191768149135L != -1L && (this.position * 4593231514598027063L < this.writeStart * 786268191768149135L || 4593231514598027063L * this.position > -6534395 * this.bufferCount + this.writeStart * 786268191768149135L))
			{
				this.flushWriteBuffer(1418016609);
			}

			if (786268191768149135L * this.writeStart != -1L && length + 4593231514598027063L * this.position > 786268191768149135L * this.writeStart + this.writeBuffer.length)
			{
				int remaining = (int) (this.writeBuffer.length - (4593231514598027063L * this.position - this.writeStart * 786268191768149135L));
				System.arraycopy(buffer, offset, this.writeBuffer, (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L), remaining);
				this.position += -7783381620590627193L * remaining;
				offset += remaining;
				length -= remaining;
				this.bufferCount = -1308767795 * this.writeBuffer.length;
				this.flushWriteBuffer(1418016609);
			}

			// Larger than writeBuffer: write directly to the source and patch the overlapping read
			// buffer bytes.
			if (length > this.writeBuffer.length)
			{
				if (4593231514598027063L * this.position != -7803352169320853855L * this.remotePosition)
				{
					this.source.seekTo(this.position * 4593231514598027063L);
					this.remotePosition = -1129051116654565673L * this.position;
				}

				this.source.write(buffer, offset, length, 1731778273);
				this.remotePosition += -3084605576887134879L * length;

				if (-7803352169320853855L * this.remotePosition > 9154017168134544831L * this.peakLength)
				{
					this.peakLength = 8637511230838926239L * this.remotePosition;
				}

				long start = -1L;
				long end = -1L;

				if (this.position * 4593231514598027063L >= -560527499074446521L * this.readStart && 4593231514598027063L * this.position < this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					start = 4593231514598027063L * this.position;
				}
				else if (this.readStart * -560527499074446521L >= 4593231514598027063L * this.position && this.readStart * -560527499074446521L < length + 4593231514598027063L * this.position)
				{
					start = this.readStart * -560527499074446521L;
				}

				if (length + this.position * 4593231514598027063L > this.readStart * -560527499074446521L && this.position * 4593231514598027063L + length <= this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					end = this.position * 4593231514598027063L + length;
				}
				else if (-560527499074446521L * this.readStart + this.readCount * 1813653019 > 4593231514598027063L * this.position && -560527499074446521L * this.readStart + 1813653019 * this.readCount <= length + 4593231514598027063L * this.position)
				{
					end = -560527499074446521L * this.readStart + this.readCount * 1813653019;
				}

				if (start > -1L && end > start)
				{
					System.arraycopy(buffer, (int) (offset + start - 4593231514598027063L * this.position), this.readBuffer, (int) (start - this.readStart * -560527499074446521L), (int) (end - start));
				}

				this.position += length * -7783381620590627193L;
				return;
			}

			if (length <= 0)
			{
				return;
			}

			// Start a new pending range here if none is open.
			if (786268191768149135L * this.writeStart == -1L)
			{
				this.writeStart = 4365219290219628249L * this.position;
			}

			System.arraycopy(buffer, offset, this.writeBuffer, (int) (4593231514598027063L * this.position - this.writeStart * 786268191768149135L), length);
			this.position += -7783381620590627193L * length;

			if (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L > this.bufferCount * -6534395)
			{
				this.bufferCount = -1308767795 * (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L);
			}
		}
		catch (IOException e)
		{
			this.remotePosition = 3084605576887134879L;
			throw e;
		}
	}

	/**
	 * Same refill as fillReadBuffer: seek if needed, then read until the buffer is full or the
	 * source ends, with at most 200000000 bytes per call.
	 */
	void refillReadBuffer() throws IOException
	{
		this.readCount = 0;

		if (this.position * 4593231514598027063L != this.remotePosition * -7803352169320853855L)
		{
			this.source.seekTo(4593231514598027063L * this.position);
			this.remotePosition = this.position * -1129051116654565673L;
		}

		this.readStart = this.position * 5671188344392328337L;

		while (1813653019 * this.readCount < this.readBuffer.length)
		{
			int chunk = this.readBuffer.length - 1813653019 * this.readCount;

			if (chunk > 200000000)
			{
				chunk = 200000000;
			}

			int read = this.source.readBytes(this.readBuffer, 1813653019 * this.readCount, chunk, (byte) 1);

			if (-1 == read)
			{
				break;
			}

			this.remotePosition += read * -3084605576887134879L;
			this.readCount += 1456489491 * read;
		}
	}

	static final int ENTRY_SHIFT = 30;

	/**
	 * Matches the per-call cap written as a literal in the fill loops.
	 */
	static final int MAX_CHUNK_SIZE = 200000000;

	/**
	 * Every seek, read, write and resetAndClose in this class goes through this source.
	 */
	CacheFile source;

	/**
	 * Holds readCount bytes copied from the source starting at file offset readStart. Writes that
	 * overlap it patch it, so its contents follow the latest data.
	 */
	byte[] readBuffer;

	/**
	 * Index i holds the pending byte for file offset writeStart plus i. It is filled from index 0
	 * upward, and bufferCount marks how far.
	 */
	byte[] writeBuffer;

	/**
	 * Logical offset of the next read or write. It may lie past length, and writes there extend
	 * length.
	 */
	long position;

	/**
	 * Logical file size: the largest of the source's initial length and every position plus count
	 * written, whether the bytes have been flushed or not.
	 */
	long length;

	/**
	 * Largest offset the source has actually been written to, starting at its initial length.
	 */
	long peakLength;

	/**
	 * Source offset as this class last left it. Comparing it with position lets writes and refills
	 * skip redundant seekTo calls.
	 */
	long remotePosition;

	/**
	 * Initial read buffer start; with readCount at 0, the read buffer covers no bytes until the
	 * first refill.
	 */
	long readStart = 8303283313526776201L;

	/**
	 * Number of valid bytes in readBuffer; 0 means the read buffer serves nothing.
	 */
	int readCount;

	/**
	 * Starts at the same constant flushWriteBuffer stores after emptying the buffer, which marks
	 * that no pending range exists. The code checks for pending writes by testing whether its read
	 * form is -1.
	 */
	long writeStart = 3686717039773605265L;

	/**
	 * Number of pending bytes in writeBuffer; the pending range ends at writeStart plus
	 * bufferCount.
	 */
	int bufferCount;

	// Writes the pending bytes to the source and copies the overlap into the read buffer
	void flushWriteBuffer(int check) throws IOException
	{
		// All guards pass when check is 1418016609, the value every caller in this class passes.
		try
		{
			// With no pending range there is nothing to write and the state stays as it is.
			if (this.writeStart * 786268191768149135L != -1L)
			{
				if (check != 1418016609)
				{
					throw new IllegalStateException();
				}

				// The source is seeked to writeStart unless the last operation already left it
				// there.
				if (this.remotePosition * -7803352169320853855L != 786268191768149135L * this.writeStart)
				{
					if (check != 1418016609)
					{
						return;
					}

					this.source.seekTo(this.writeStart * 786268191768149135L);
					this.remotePosition = this.writeStart * -5455129189359686353L;
				}

				// The whole pending range is written at once, and remotePosition moves past it.
				this.source.write(this.writeBuffer, 0, this.bufferCount * -6534395, -659690512);
				this.remotePosition += this.bufferCount * -6567740142660626971L;

				// peakLength is raised when this write reaches past it.
				if (-7803352169320853855L * this.remotePosition > 9154017168134544831L * this.peakLength)
				{
					if (check != 1418016609)
					{
						throw new IllegalStateException();
					}

					this.peakLength = 8637511230838926239L * this.remotePosition;
				}

				long start = -1L;
				long end = -1L;

				// The flushed range may overlap bytes in the read buffer. They are copied across
				// so the read buffer agrees with the source. With writeStart 450, bufferCount 100,
				// readStart 0 and readCount 500, start is 450 and end is 500, so writeBuffer 0 to
				// 49 replaces readBuffer 450 to 499.
				if (786268191768149135L * this.writeStart >= -560527499074446521L * this.readStart && 786268191768149135L * this.writeStart < 1813653019 * this.readCount + -560527499074446521L * this.readStart)
				{
					start = this.writeStart * 786268191768149135L;
				}
				else if (this.readStart * -560527499074446521L >= this.writeStart * 786268191768149135L)
				{
					if (check != 1418016609)
					{
						throw new IllegalStateException();
					}

					if (-560527499074446521L * this.readStart < this.bufferCount * -6534395 + this.writeStart * 786268191768149135L)
					{
						if (check != 1418016609)
						{
							return;
						}

						start = this.readStart * -560527499074446521L;
					}
				}

				findEnd:
				{
					// The overlap ends at the pending range's end when that lies inside the read
					// buffer, or else at the end of the read buffer's contents.
					if (786268191768149135L * this.writeStart + -6534395 * this.bufferCount > this.readStart * -560527499074446521L)
					{
						if (check != 1418016609)
						{
							throw new IllegalStateException();
						}

						if (-6534395 * this.bufferCount + 786268191768149135L * this.writeStart <= this.readCount * 1813653019 + this.readStart * -560527499074446521L)
						{
							if (check != 1418016609)
							{
								throw new IllegalStateException();
							}

							end = this.bufferCount * -6534395 + 786268191768149135L * this.writeStart;
							break findEnd;
						}
					}

					if (this.readCount * 1813653019 + this.readStart * -560527499074446521L > 786268191768149135L * this.writeStart)
					{
						if (check != 1418016609)
						{
							throw new IllegalStateException();
						}

						if (1813653019 * this.readCount + -560527499074446521L * this.readStart <= this.writeStart * 786268191768149135L + this.bufferCount * -6534395)
						{
							if (check != 1418016609)
							{
								return;
							}

							end = this.readStart * -560527499074446521L + 1813653019 * this.readCount;
						}
					}
				}

				if (start > -1L)
				{
					if (check != 1418016609)
					{
						throw new IllegalStateException();
					}

					if (end > start)
					{
						if (check != 1418016609)
						{
							return;
						}

						System.arraycopy(this.writeBuffer, (int) (start - 786268191768149135L * this.writeStart), this.readBuffer, (int) (start - -560527499074446521L * this.readStart), (int) (end - start));
					}
				}

				// The pending range is cleared only after the write succeeds. An IOException from
				// seekTo or write leaves writeStart and bufferCount intact, so the bytes stay
				// pending.
				this.writeStart = 3686717039773605265L;
				this.bufferCount = 0;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.aw(" + ')');
		}
	}

	/**
	 * Reads bytes.length bytes from position; runtime exceptions are wrapped with a fixed tag.
	 */
	public void readFully(byte[] bytes, int unused) throws IOException
	{
		try
		{
			this.readWithMode(bytes, 0, bytes.length, -225754434);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.at(" + ')');
		}
	}

	/**
	 * Flushes the pending range, then calls source.resetAndClose; runtime exceptions are wrapped
	 * with a fixed tag.
	 */
	public void closeChecked(int unused) throws IOException
	{
		try
		{
			this.flushWriteBuffer(1418016609);
			this.source.resetAndClose(-1342879618);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "tw.az(" + ')');
		}
	}

	/**
	 * Flush before resetAndClose, so pending bytes reach the source first.
	 */
	public void finishWrites() throws IOException
	{
		this.flushWriteBuffer(1418016609);
		this.source.resetAndClose(-1730548821);
	}

	/**
	 * Returns the logical length, which includes bytes written but still pending.
	 */
	public long getLength()
	{
		return this.length * 744568363063564321L;
	}

	/**
	 * Returns the logical length, the same value getLength returns.
	 */
	public long size()
	{
		return this.length * 744568363063564321L;
	}

	/**
	 * Returns the logical length, the same value getLength returns.
	 */
	public long fileSize()
	{
		return this.length * 744568363063564321L;
	}

	/**
	 * Reads bytes.length bytes from position through readWithMode, or throws EOFException.
	 */
	public void read(byte[] bytes) throws IOException
	{
		this.readWithMode(bytes, 0, bytes.length, -225754434);
	}

	/**
	 * Same write steps as bufferWrite: grow length, flush a range this write does not continue,
	 * fill and flush an overrun buffer, write large remainders directly, and buffer the rest.
	 */
	public void writeRange(byte[] bytes, int offset, int count) throws IOException
	{
		try
		{
			if (count + this.position * 4593231514598027063L > 744568363063564321L * this.length)
			{
				this.length = -7883957004534830111L * (4593231514598027063L * this.position + count);
			}

			if (this.writeStart * 786268191768149135L != -1L && (this.position * 4593231514598027063L < this.writeStart * 786268191768149135L || 4593231514598027063L * this.position > -6534395 * this.bufferCount + this.writeStart * 786268191768149135L))
			{
				this.flushWriteBuffer(1418016609);
			}

			if (786268191768149135L * this.writeStart != -1L && count + 4593231514598027063L * this.position > 786268191768149135L * this.writeStart + this.writeBuffer.length)
			{
				int remaining = (int) (this.writeBuffer.length - (4593231514598027063L * this.position - this.writeStart * 786268191768149135L));
				System.arraycopy(bytes, offset, this.writeBuffer, (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L), remaining);
				this.position += -7783381620590627193L * remaining;
				offset += remaining;
				count -= remaining;
				this.bufferCount = -1308767795 * this.writeBuffer.length;
				this.flushWriteBuffer(1418016609);
			}

			// The direct write also refreshes any read buffer bytes it overlaps.
			if (count > this.writeBuffer.length)
			{
				if (4593231514598027063L * this.position != -7803352169320853855L * this.remotePosition)
				{
					this.source.seekTo(this.position * 4593231514598027063L);
					this.remotePosition = -1129051116654565673L * this.position;
				}

				this.source.write(bytes, offset, count, -679078035);
				this.remotePosition += -3084605576887134879L * count;

				if (-7803352169320853855L * this.remotePosition > 9154017168134544831L * this.peakLength)
				{
					this.peakLength = 8637511230838926239L * this.remotePosition;
				}

				long start = -1L;
				long end = -1L;

				if (this.position * 4593231514598027063L >= -560527499074446521L * this.readStart && 4593231514598027063L * this.position < this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					start = 4593231514598027063L * this.position;
				}
				else if (this.readStart * -560527499074446521L >= 4593231514598027063L * this.position && this.readStart * -560527499074446521L < count + 4593231514598027063L * this.position)
				{
					start = this.readStart * -560527499074446521L;
				}

				if (count + this.position * 4593231514598027063L > this.readStart * -560527499074446521L && this.position * 4593231514598027063L + count <= this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					end = this.position * 4593231514598027063L + count;
				}
				else if (-560527499074446521L * this.readStart + this.readCount * 1813653019 > 4593231514598027063L * this.position && -560527499074446521L * this.readStart + 1813653019 * this.readCount <= count + 4593231514598027063L * this.position)
				{
					end = -560527499074446521L * this.readStart + this.readCount * 1813653019;
				}

				if (start > -1L && end > start)
				{
					System.arraycopy(bytes, (int) (offset + start - 4593231514598027063L * this.position), this.readBuffer, (int) (start - this.readStart * -560527499074446521L), (int) (end - start));
				}

				this.position += count * -7783381620590627193L;
				return;
			}

			// A non-positive remainder changes nothing further.
			if (count <= 0)
			{
				return;
			}

			if (786268191768149135L * this.writeStart == -1L)
			{
				this.writeStart = 4365219290219628249L * this.position;
			}

			System.arraycopy(bytes, offset, this.writeBuffer, (int) (4593231514598027063L * this.position - this.writeStart * 786268191768149135L), count);
			this.position += -7783381620590627193L * count;

			// The pending range grows only when the write passes its current end.
			if (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L > this.bufferCount * -6534395)
			{
				this.bufferCount = -1308767795 * (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L);
			}
		}
		catch (IOException e)
		{
			this.remotePosition = 3084605576887134879L;
			throw e;
		}
	}

	/**
	 * Same write steps as bufferWrite; position advances by count on success.
	 */
	public void writeChunk(byte[] bytes, int offset, int count) throws IOException
	{
		try
		{
			if (count + this.position * 4593231514598027063L > 744568363063564321L * this.length)
			{
				this.length = -7883957004534830111L * (4593231514598027063L * this.position + count);
			}

			if (this.writeStart * 786268191768149135L != -1L && (this.position * 4593231514598027063L < this.writeStart * 786268191768149135L || 4593231514598027063L * this.position > -6534395 * this.bufferCount + this.writeStart * 786268191768149135L))
			{
				this.flushWriteBuffer(1418016609);
			}

			if (786268191768149135L * this.writeStart != -1L && count + 4593231514598027063L * this.position > 786268191768149135L * this.writeStart + this.writeBuffer.length)
			{
				int remaining = (int) (this.writeBuffer.length - (4593231514598027063L * this.position - this.writeStart * 786268191768149135L));
				System.arraycopy(bytes, offset, this.writeBuffer, (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L), remaining);
				this.position += -7783381620590627193L * remaining;
				offset += remaining;
				count -= remaining;
				this.bufferCount = -1308767795 * this.writeBuffer.length;
				this.flushWriteBuffer(1418016609);
			}

			// Remainders larger than writeBuffer go straight to the source at position.
			if (count > this.writeBuffer.length)
			{
				if (4593231514598027063L * this.position != -7803352169320853855L * this.remotePosition)
				{
					this.source.seekTo(this.position * 4593231514598027063L);
					this.remotePosition = -1129051116654565673L * this.position;
				}

				this.source.write(bytes, offset, count, -803367183);
				this.remotePosition += -3084605576887134879L * count;

				if (-7803352169320853855L * this.remotePosition > 9154017168134544831L * this.peakLength)
				{
					this.peakLength = 8637511230838926239L * this.remotePosition;
				}

				long start = -1L;
				long end = -1L;

				if (this.position * 4593231514598027063L >= -560527499074446521L * this.readStart && 4593231514598027063L * this.position < this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					start = 4593231514598027063L * this.position;
				}
				else if (this.readStart * -560527499074446521L >= 4593231514598027063L * this.position && this.readStart * -560527499074446521L < count + 4593231514598027063L * this.position)
				{
					start = this.readStart * -560527499074446521L;
				}

				if (count + this.position * 4593231514598027063L > this.readStart * -560527499074446521L && this.position * 4593231514598027063L + count <= this.readStart * -560527499074446521L + this.readCount * 1813653019)
				{
					end = this.position * 4593231514598027063L + count;
				}
				else if (-560527499074446521L * this.readStart + this.readCount * 1813653019 > 4593231514598027063L * this.position && -560527499074446521L * this.readStart + 1813653019 * this.readCount <= count + 4593231514598027063L * this.position)
				{
					end = -560527499074446521L * this.readStart + this.readCount * 1813653019;
				}

				if (start > -1L && end > start)
				{
					System.arraycopy(bytes, (int) (offset + start - 4593231514598027063L * this.position), this.readBuffer, (int) (start - this.readStart * -560527499074446521L), (int) (end - start));
				}

				this.position += count * -7783381620590627193L;
				return;
			}

			if (count <= 0)
			{
				return;
			}

			// Opens a new pending range at position when none is open.
			if (786268191768149135L * this.writeStart == -1L)
			{
				this.writeStart = 4365219290219628249L * this.position;
			}

			System.arraycopy(bytes, offset, this.writeBuffer, (int) (4593231514598027063L * this.position - this.writeStart * 786268191768149135L), count);
			this.position += -7783381620590627193L * count;

			if (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L > this.bufferCount * -6534395)
			{
				this.bufferCount = -1308767795 * (int) (this.position * 4593231514598027063L - this.writeStart * 786268191768149135L);
			}
		}
		catch (IOException e)
		{
			// On an I/O failure the tracked source offset is replaced by a fixed value before the
			// exception is rethrown.
			this.remotePosition = 3084605576887134879L;
			throw e;
		}
	}

}
