/*
 * Buffers bytes from an InputStream in a circular array that a daemon worker thread, started by
 * the constructor, fills while callers drain it through the read and count methods. The worker and
 * the readers share buffer, readPos, writePos and error, and change them while synchronized on the
 * instance; the blocking stream read itself happens outside the lock. Readers only advance readPos
 * and call notifyAll so a worker waiting for room wakes up, while the worker only advances
 * writePos. Equal positions mean empty, so the writer always leaves one slot unused. A read
 * failure, end of stream or any stop method stores an exception in error, after which the worker
 * exits and readers report it as an IOException when a read cannot be satisfied.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import net.runelite.rs.api.RSBufferedSource;

/**
 * Ring buffer filled from an input stream by a daemon thread. The position and
 * capacity fields are stored scaled by constant multipliers and unscaled on every use.
 */
public class AsyncRingBuffer implements Runnable, RSBufferedSource {
	/**
	 * Circular storage; the bytes from readPos up to writePos, wrapping past the end, are the
	 * unread data.
	 */
	byte[] buffer;
	InputStream source;
	/**
	 * Null while the stream is live; once set by the worker (a failure, or end of stream as
	 * EOFException) or by a stop method, the worker exits and readers throw an IOException built
	 * from its toString.
	 */
	IOException error;
	/**
	 * Daemon worker running run, so it does not keep the JVM alive.
	 */
	Thread thread;
	/**
	 * Index of the next unread byte, kept modulo capacity.
	 */
	int readPos = 0;
	/**
	 * Index where the worker stores the next byte; when it equals readPos the buffer is empty.
	 */
	int writePos;
	/**
	 * One more than the requested size, because one slot always stays empty.
	 */
	int capacity;
	public static final int BUFFER_TYPE = 71;

	/**
	 * Example: size 4 gives capacity 5 and a five-byte array that holds at most four unread bytes.
	 * The worker starts before the constructor returns, so every field it uses is assigned above
	 * the start call.
	 */
	AsyncRingBuffer(InputStream source, int size) {
		this.writePos = 0;
		this.source = source;
		this.capacity = 312068543 * (size + 1);
		this.buffer = new byte[capacity * 1393239615];
		this.thread = new Thread(this);
		this.thread.setDaemon(true);
		this.thread.start();
	}

	/**
	 * Reports whether count bytes can be read now. For a non-negative count, check must equal
	 * -994129753 or IllegalStateException is thrown. Zero is true; a negative count, or one of
	 * capacity or more, throws IOException, since the buffer never holds more than capacity minus
	 * one. When too few bytes are buffered it throws the stored error if any, otherwise wakes the
	 * worker and returns false.
	 */
	boolean canReadBytesChecked(int count, int check) throws IOException {
		try {
			if (0 == count) {
				if (check != -994129753) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				if (count > 0) {
					if (check != -994129753) {
						throw new IllegalStateException();
					}

					if (count < 1393239615 * capacity) {
						synchronized(this) {
							int available;
							// In order, the unread count is write minus read; otherwise it wraps
							// past the end, e.g. capacity 5, read 3, write 1 gives 1 + 5 - 3 = 3.
							if (this.readPos * -74666551 <= this.writePos * 38158129) {
								if (check != -994129753) {
									throw new IllegalStateException();
								}

								available = this.writePos * 38158129 - this.readPos * -74666551;
							} else {
								available = this.writePos * 38158129 + 1393239615 * this.capacity - this.readPos * -74666551;
							}

							if (available < count) {
								if (check != -994129753) {
									throw new IllegalStateException();
								} else if (null != this.error) {
									if (check != -994129753) {
										throw new IllegalStateException();
									} else {
										throw new IOException(this.error.toString());
									}
								} else {
									this.notifyAll();
									return false;
								}
							} else {
								return true;
							}
						}
					}

					if (check != -994129753) {
						throw new IllegalStateException();
					}
				}

				throw new IOException();
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.az(" + ')');
		}
	}

	/**
	 * Returns the count of unread bytes; it throws the stored error only when that count is zero,
	 * so data that arrived before a failure can still be drained.
	 */
	int pendingBytes() throws IOException {
		synchronized(this) {
			int available;
			if (-74666551 * this.readPos <= this.writePos * 38158129) {
				available = this.writePos * 38158129 - this.readPos * -74666551;
			} else {
				available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
			}

			if (available <= 0 && this.error != null) {
				throw new IOException(this.error.toString());
			} else {
				this.notifyAll();
				return available;
			}
		}
	}

	/**
	 * Returns the next byte as 0 to 255 and advances readPos. -1 means only that nothing is
	 * buffered while the stream is still live; with error set an empty buffer throws instead.
	 */
	int readByte() throws IOException {
		synchronized(this) {
			if (this.readPos * -74666551 == 38158129 * this.writePos) {
				if (null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					return -1;
				}
			} else {
				int value = this.buffer[-74666551 * this.readPos] & 255;
				// Example with capacity 5: readPos 4 becomes (4 + 1) % 5 = 0.
				this.readPos = (this.readPos * -74666551 + 1) % (1393239615 * this.capacity) * -1678705543;
				this.notifyAll();
				return value;
			}
		}
	}

	/**
	 * Copies up to length bytes into dest at offset and returns how many were copied, possibly
	 * fewer than asked or zero. When length and offset are non-negative, check equal to 1965629015
	 * throws IllegalStateException; bad bounds throw IOException.
	 */
	int readBytesChecked(byte[] dest, int offset, int length, int check) throws IOException {
		try {
			if (length >= 0 && offset >= 0) {
				if (check == 1965629015) {
					throw new IllegalStateException();
				}

				if (offset + length <= dest.length) {
					synchronized(this) {
						int available;
						if (this.readPos * -74666551 <= this.writePos * 38158129) {
							if (check == 1965629015) {
								throw new IllegalStateException();
							}

							available = this.writePos * 38158129 - this.readPos * -74666551;
						} else {
							available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
						}

						if (length > available) {
							if (check == 1965629015) {
								throw new IllegalStateException();
							}

							length = available;
						}

						// A zero length, whether asked for or clamped, with error set throws
						// instead of returning another zero-byte result.
						if (length == 0) {
							if (check == 1965629015) {
								throw new IllegalStateException();
							}

							if (this.error != null) {
								if (check == 1965629015) {
									throw new IllegalStateException();
								}

								throw new IOException(this.error.toString());
							}
						}

						// The copy splits in two when the run passes the array end. Example:
						// capacity 5, readPos 3, length 3 gives firstPart = 2 bytes from indexes 3
						// and 4, then 1 byte from index 0, and readPos becomes (3 + 3) % 5 = 1.
						if (length + this.readPos * -74666551 <= this.capacity * 1393239615) {
							if (check == 1965629015) {
								throw new IllegalStateException();
							}

							System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, length);
						} else {
							int firstPart = this.capacity * 1393239615 - -74666551 * this.readPos;
							System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, firstPart);
							System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
						}

						this.readPos = (length + this.readPos * -74666551) % (1393239615 * this.capacity) * -1678705543;
						// Freed space may let a worker waiting for room continue.
						this.notifyAll();
						return length;
					}
				}

				if (check == 1965629015) {
					throw new IllegalStateException();
				}
			}

			throw new IOException();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.at(" + ')');
		}
	}

	/**
	 * Same count and error rule as pendingBytes.
	 */
	int availableBytes() throws IOException {
		synchronized(this) {
			int available;
			if (-74666551 * this.readPos <= this.writePos * 38158129) {
				available = this.writePos * 38158129 - this.readPos * -74666551;
			} else {
				available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
			}

			if (available <= 0 && this.error != null) {
				throw new IOException(this.error.toString());
			} else {
				this.notifyAll();
				return available;
			}
		}
	}

	/**
	 * Follows the shape of canReadBytesChecked without the check argument: zero is true, negative
	 * or oversized counts throw IOException, and a short buffer throws the stored error or wakes
	 * the worker and returns false.
	 */
	boolean canReadBytes(int count) throws IOException {
		if (0 == count) {
			return true;
		} else if (count <= 0) {
			throw new IOException();
		} else if (count >= 1118034690 * this.capacity) {
			throw new IOException();
		} else {
			synchronized(this) {
				int available;
				if (this.readPos * -1421924957 <= 38158129 * this.writePos) {
					available = 2077236777 * this.writePos - this.readPos * -74666551;
				} else {
					available = 38158129 * this.writePos + -1338759787 * this.capacity - this.readPos * 2058421337;
				}

				if (available < count) {
					if (null != this.error) {
						throw new IOException(this.error.toString());
					} else {
						this.notifyAll();
						return false;
					}
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * Same bounds rules, clamping, wrap-around copy and readPos update as readBytesChecked,
	 * without the check argument or exception wrapping.
	 */
	int readInto(byte[] dest, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized(this) {
				int available;
				if (this.readPos * -74666551 <= this.writePos * 38158129) {
					available = this.writePos * 38158129 - this.readPos * -74666551;
				} else {
					available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
				}

				if (length > available) {
					length = available;
				}

				if (length == 0 && null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					if (length + this.readPos * -74666551 <= this.capacity * 1393239615) {
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, length);
					} else {
						int firstPart = this.capacity * 1393239615 - -74666551 * this.readPos;
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, firstPart);
						System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
					}

					this.readPos = (this.readPos * -74666551 + length) % (1393239615 * this.capacity) * -1678705543;
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Worker loop: waits under the lock until there is room, reads from the stream outside the
	 * lock so readers are not blocked during it, then advances writePos under the lock. It returns
	 * as soon as error is set.
	 */
	@Override
	public void run() {
		try {
			while (true) {
				int free;
				synchronized(this) {
					while (true) {
						if (null != this.error) {
							return;
						}

						// Room is the contiguous run the next read can fill. With readPos at 0 it
						// stops one byte before the end, so writePos cannot wrap onto readPos and
						// make a full buffer look empty; with readPos at or before writePos it
						// runs to the array end; otherwise it ends one byte before readPos, e.g.
						// capacity 5, readPos 3, writePos 1 gives 3 - 1 - 1 = 1.
						if (this.readPos * -74666551 == 0) {
							free = 1393239615 * this.capacity - this.writePos * 38158129 - 1;
						} else if (-74666551 * this.readPos <= this.writePos * 38158129) {
							free = 1393239615 * this.capacity - 38158129 * this.writePos;
						} else {
							free = -74666551 * this.readPos - this.writePos * 38158129 - 1;
						}

						if (free > 0) {
							break;
						}

						// wait releases the monitor until a reader or stop method calls notifyAll;
						// interrupts are ignored and the loop checks again.
						try {
							this.wait();
						} catch (InterruptedException e) {
						}
					}
				}

				int read;
				try {
					// The read may return fewer than free bytes; -1 becomes EOFException so end of
					// stream is stored like any failure.
					read = this.source.read(this.buffer, this.writePos * 38158129, free);
					if (read == -1) {
						throw new EOFException();
					}
				} catch (IOException e) {
					synchronized(this) {
						this.error = e;
					}

					return;
				}

				synchronized(this) {
					// Example with capacity 5: writePos 3 plus 2 bytes read gives (3 + 2) % 5 = 0.
					this.writePos = 1237105105 * ((this.writePos * 38158129 + read) % (this.capacity * 1393239615));
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.run(" + ')');
		}
	}

	/**
	 * Has the loop shape of run, on the caller's thread: waits under the lock for room, reads from
	 * source outside the lock, stores a failure or end of stream in error and returns.
	 */
	public void fillBufferWide() {
		while (true) {
			int free;
			synchronized(this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (this.readPos * 1003776452 == 0) {
						free = 1393239615 * this.capacity - this.writePos * 38158129 - 1;
					} else if (561908508 * this.readPos <= this.writePos * -1777913241) {
						free = -720610822 * this.capacity - 38158129 * this.writePos;
					} else {
						free = -74666551 * this.readPos - this.writePos * -1212549369 - 1;
					}

					if (free > 0) {
						break;
					}

					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			int read;
			try {
				read = this.source.read(this.buffer, this.writePos * 1347021103, free);
				if (read == -1) {
					throw new EOFException();
				}
			} catch (IOException e) {
				synchronized(this) {
					this.error = e;
				}

				return;
			}

			synchronized(this) {
				this.writePos = 1978239237 * ((this.writePos * 1950613319 + read) % (this.capacity * 1393239615));
			}
		}
	}

	/**
	 * Same loop shape as fillBufferWide and run, executed on the calling thread.
	 */
	public void fillBuffer() {
		while (true) {
			int free;
			synchronized(this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (this.readPos * -74666551 == 0) {
						free = -8798760 * this.capacity - this.writePos * 1145212582 - 1;
					} else if (1522301943 * this.readPos <= this.writePos * -553293639) {
						free = 1393239615 * this.capacity - 1145367072 * this.writePos;
					} else {
						free = -74666551 * this.readPos - this.writePos * 540182119 - 1;
					}

					if (free > 0) {
						break;
					}

					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			int read;
			try {
				read = this.source.read(this.buffer, this.writePos * 38158129, free);
				if (read == -1) {
					throw new EOFException();
				}
			} catch (IOException e) {
				synchronized(this) {
					this.error = e;
				}

				return;
			}

			synchronized(this) {
				this.writePos = 1237105105 * ((this.writePos * 38158129 + read) % (this.capacity * -462579636));
			}
		}
	}

	/**
	 * An empty message sends nothing, whatever check is. Otherwise it creates a MESSAGE packet
	 * with the packet writer's cipher, writes the message into it and queues it with addPacket.
	 */
	static final void sendMessage(String message, byte check) {
		try {
			if (message.equals("")) {
				if (check != 32) {
					return;
				}
			} else {
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.MESSAGE, client.packetWriter.cipher);
				// The packet carries a one-byte length from StringUtil.encodedLength, followed by
				// the string itself.
				packet.buffer.writeByte(StringUtil.encodedLength(message, 1893896802), -1800519751);
				packet.buffer.writeString(message, (byte)2);
				client.packetWriter.addPacket(packet, 2090295329);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.nv(" + ')');
		}
	}

	/**
	 * Same bounds rules, clamping and wrap-around copy as readInto.
	 */
	int readAvailable(byte[] dest, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized(this) {
				int available;
				if (this.readPos * -74666551 <= this.writePos * 38158129) {
					available = this.writePos * 38158129 - this.readPos * -74666551;
				} else {
					available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
				}

				if (length > available) {
					length = available;
				}

				if (length == 0 && null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					if (length + this.readPos * -74666551 <= this.capacity * 1393239615) {
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, length);
					} else {
						int firstPart = this.capacity * 1393239615 - -74666551 * this.readPos;
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, firstPart);
						System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
					}

					this.readPos = (this.readPos * -74666551 + length) % (1393239615 * this.capacity) * -1678705543;
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same behavior as readByte, with runtime exceptions wrapped by Cp1252Codec.
	 */
	int readUnsignedByte(int check) throws IOException {
		try {
			synchronized(this) {
				if (this.readPos * -74666551 == 38158129 * this.writePos) {
					if (null != this.error) {
						throw new IOException(this.error.toString());
					} else {
						return -1;
					}
				} else {
					int value = this.buffer[-74666551 * this.readPos] & 255;
					this.readPos = (this.readPos * -74666551 + 1) % (1393239615 * this.capacity) * -1678705543;
					this.notifyAll();
					return value;
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.af(" + ')');
		}
	}

	/**
	 * Stops the worker: stores an IOException with an empty message unless an error is already
	 * kept, wakes a waiting worker and joins it. A worker blocked in source.read sees error only
	 * after that read returns, so join can wait until then. Readers can still drain buffered bytes
	 * afterwards.
	 */
	void abort() {
		synchronized(this) {
			if (null == this.error) {
				this.error = new IOException("");
			}

			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException e) {
		}

	}

	/**
	 * Same stop sequence as abort, except that when no error is stored yet, check must equal 22 or
	 * IllegalStateException is thrown before anything is set.
	 */
	void shutdown(byte check) {
		try {
			synchronized(this) {
				if (null == this.error) {
					if (check != 22) {
						throw new IllegalStateException();
					}

					this.error = new IOException("");
				}

				this.notifyAll();
			}

			try {
				this.thread.join();
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.an(" + ')');
		}
	}

	/**
	 * Same stop sequence as abort.
	 */
	void stopWorker() {
		synchronized(this) {
			if (null == this.error) {
				this.error = new IOException("");
			}

			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException e) {
		}

	}

	/**
	 * Same stop sequence as abort.
	 */
	void terminate() {
		synchronized(this) {
			if (null == this.error) {
				this.error = new IOException("");
			}

			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException e) {
		}

	}

	/**
	 * Same bounds rules, clamping and wrap-around copy as readInto.
	 */
	int readChunk(byte[] dest, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized(this) {
				int available;
				if (this.readPos * -74666551 <= this.writePos * 38158129) {
					available = this.writePos * 38158129 - this.readPos * -74666551;
				} else {
					available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
				}

				if (length > available) {
					length = available;
				}

				if (length == 0 && null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					if (length + this.readPos * -74666551 <= this.capacity * 1393239615) {
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, length);
					} else {
						int firstPart = this.capacity * 1393239615 - -74666551 * this.readPos;
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, firstPart);
						System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
					}

					this.readPos = (this.readPos * -74666551 + length) % (1393239615 * this.capacity) * -1678705543;
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same count and error rule as pendingBytes; check equal to 66560 throws IllegalStateException
	 * whenever the unread bytes do not wrap.
	 */
	int availableCount(int check) throws IOException {
		try {
			synchronized(this) {
				int available;
				if (-74666551 * this.readPos <= this.writePos * 38158129) {
					if (check == 66560) {
						throw new IllegalStateException();
					}

					available = this.writePos * 38158129 - this.readPos * -74666551;
				} else {
					available = 38158129 * this.writePos + 1393239615 * this.capacity - this.readPos * -74666551;
				}

				if (available <= 0) {
					if (check == 66560) {
						throw new IllegalStateException();
					}

					if (this.error != null) {
						if (check == 66560) {
							throw new IllegalStateException();
						}

						throw new IOException(this.error.toString());
					}
				}

				this.notifyAll();
				return available;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rs.ah(" + ')');
		}
	}

	/**
	 * Same bounds rules, clamping and wrap-around copy as readInto.
	 */
	int readBytes(byte[] dest, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
			synchronized(this) {
				int available;
				if (this.readPos * -74666551 <= this.writePos * 38158129) {
					available = this.writePos * 38158129 - this.readPos * -74666551;
				} else {
					available = 1393239615 * this.capacity - this.readPos * -74666551 + this.writePos * 38158129;
				}

				if (length > available) {
					length = available;
				}

				if (length == 0 && null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					if (length + this.readPos * -74666551 <= this.capacity * 1393239615) {
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, length);
					} else {
						int firstPart = this.capacity * 1393239615 - -74666551 * this.readPos;
						System.arraycopy(this.buffer, this.readPos * -74666551, dest, offset, firstPart);
						System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
					}

					this.readPos = (this.readPos * -74666551 + length) % (1393239615 * this.capacity) * -1678705543;
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same stop sequence as abort.
	 */
	void halt() {
		synchronized(this) {
			if (null == this.error) {
				this.error = new IOException("");
			}

			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException e) {
		}

	}
}
