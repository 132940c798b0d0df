/*
 * Lets producer threads hand bytes to a circular array while a daemon thread, started by the
 * constructor, copies them to an OutputStream. A producer's write copies under the object's
 * monitor, advances the write position and calls notifyAll; run waits on that monitor, takes the
 * pending span, writes it outside the lock in one or two pieces, then advances the read position.
 * Shutdown sets closed, wakes the thread and joins it; the thread flushes, closes the stream and
 * leaves error non-null so later writes throw. An IOException from the stream is kept in error and
 * ends the writer loop.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import net.runelite.rs.api.RSBufferedSink;

/**
 * Ring buffer that a background thread drains into an output stream.
 */
public class BufferedWriter implements Runnable, RSBufferedSink {
	/**
	 * Daemon thread running run; terminate, stop and the closeAndJoin methods wait for it to
	 * finish.
	 */
	Thread writerThread;
	int writePos;
	int capacity;
	byte[] buffer;
	/**
	 * Set under the monitor by the shutdown methods; the writer acts on it through closeStream,
	 * either once nothing is pending or after finishing a chunk.
	 */
	boolean closed;
	int readPos;
	/**
	 * First stream failure, or a blank IOException placed on close; once non-null the writer loop
	 * returns and every write throws.
	 */
	IOException error;
	OutputStream out;
	static final int SENTINEL = -306674912;

	/**
	 * notifyAll wakes a writer waiting for data so it sees closed, and join then blocks until it
	 * has closed the stream. An interrupt ends the wait early and the method returns without the
	 * thread having finished.
	 */
	void terminate() {
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}

		try {
			this.writerThread.join();
		} catch (InterruptedException ignored) {
		}

	}

	/**
	 * On closed, closes out and makes sure error is non-null, using a blank IOException when close
	 * succeeds or wrapping the close failure, so later write calls fail instead of queueing bytes
	 * that will never be sent. True tells run to stop.
	 */
	boolean closeStream(byte flag) {
		try {
			if (this.closed) {
				if (flag == 33) throw new IllegalStateException();

				try {
					this.out.close();
					if (this.error == null) {
						if (flag == 33) throw new IllegalStateException();

						this.error = new IOException("");
					}
				} catch (IOException e) {
					if (this.error == null) {
						if (flag == 33) throw new IllegalStateException();

						this.error = new IOException(e);
					}
				}

				return true;
			}

			return false;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rm.az(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			do {
				int pending;
				synchronized (this) {
					// Stays under the monitor until data is pending: an error ends the thread, an
					// empty buffer is flushed and then checked for close, and only then does the
					// thread wait for a notifyAll from a producer or a shutdown call.
					while (true) {
						if (this.error != null) {
							return;
						}

						// Pending count, taken across the wrap when the read position is past the
						// write position; e.g. capacity 8, read 6, write 2 gives 8 - 6 + 2 = 4.
						if (-165295117 * this.readPos <= this.writePos * 1459488019) {
							pending = this.writePos * 1459488019 - this.readPos * -165295117;
						} else {
							pending = -259204057 * this.capacity - -165295117 * this.readPos + 1459488019 * this.writePos;
						}

						if (pending > 0) {
							break;
						}

						// Flushing only once the buffer is empty sends each burst on promptly
						// without a flush after every chunk.
						try {
							this.out.flush();
						} catch (IOException e) {
							this.error = e;
							return;
						}

						if (this.closeStream((byte) -47)) {
							return;
						}

						try {
							this.wait();
						} catch (InterruptedException ignored) {
						}
					}
				}

				// The stream write runs outside the monitor so producers can keep copying in while
				// it blocks; in the example above 6 + 4 exceeds 8, so bytes 6-7 go first, then
				// 0-1.
				try {
					if (this.readPos * -165295117 + pending <= this.capacity * -259204057) {
						this.out.write(this.buffer, -165295117 * this.readPos, pending);
					} else {
						int firstChunkLen = -259204057 * this.capacity - this.readPos * -165295117;
						this.out.write(this.buffer, this.readPos * -165295117, firstChunkLen);
						this.out.write(this.buffer, 0, pending - firstChunkLen);
					}
				} catch (IOException e) {
					// Storing the failure under the monitor makes the next write call see it.
					synchronized (this) {
						this.error = e;
					}
					return;
				}

				synchronized (this) {
					// Advances past what was written, wrapping by capacity: (6 + 4) % 8 = 2. Only
					// after this is that space counted free by write.
					this.readPos = -1589066437 * ((-165295117 * this.readPos + pending) % (-259204057 * this.capacity));
				}
			} while (!this.closeStream((byte) 76));
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rm.run(" + ')');
		}
	}

	/**
	 * Copies length bytes from data into the ring and wakes the writer; it never blocks, so a
	 * caller that outruns the stream gets an IOException instead of waiting. A negative length or
	 * offset, or a range past data's end, falls through to a plain IOException.
	 */
	void write(byte[] data, int offset, int length, byte flag) throws IOException {
		try {
			if (length >= 0) {
				if (flag >= 6) throw new IllegalStateException();

				if (offset >= 0) {
					if (flag >= 6) throw new IllegalStateException();

					if (length + offset <= data.length) {
						synchronized (this) {
							// A stored failure, including the one left by a finished close, is
							// rethrown as a new IOException carrying its text.
							if (this.error != null) {
								if (flag >= 6) return;

								throw new IOException(this.error.toString());
							} else {
								int available;
								// Free space holds back one byte so a full buffer never looks
								// empty: capacity 8 with both positions 0 gives 8 - 0 + 0 - 1 = 7.
								if (-165295117 * this.readPos <= 1459488019 * this.writePos) {
									if (flag >= 6) throw new IllegalStateException();

									available = -259204057 * this.capacity - this.writePos * 1459488019 + this.readPos * -165295117 - 1;
								} else {
									available = this.readPos * -165295117 - 1459488019 * this.writePos - 1;
								}

								// All or nothing: if the whole range does not fit, nothing is
								// copied.
								if (available < length) {
									if (flag >= 6) throw new IllegalStateException();

									throw new IOException("");
								} else {
									// A range crossing the array end is split: capacity 8, write
									// 6, length 4 copies 2 bytes to 6-7 and 2 to 0-1, and the
									// write position becomes 10 % 8 = 2.
									if (this.writePos * 1459488019 + length <= -259204057 * this.capacity) {
										if (flag >= 6) throw new IllegalStateException();

										System.arraycopy(data, offset, this.buffer, this.writePos * 1459488019, length);
									} else {
										int firstChunkLen = this.capacity * -259204057 - 1459488019 * this.writePos;
										System.arraycopy(data, offset, this.buffer, this.writePos * 1459488019, firstChunkLen);
										System.arraycopy(data, offset + firstChunkLen, this.buffer, 0, length - firstChunkLen);
									}

									this.writePos = 456035611 * ((1459488019 * this.writePos + length) % (-259204057 * this.capacity));
									this.notifyAll();
								}
							}
						}
						return;
					}

					if (flag >= 6) throw new IllegalStateException();
				}
			}

			throw new IOException();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rm.ah(" + ')');
		}
	}

	/**
	 * Same shutdown sequence as terminate, with runtime failures passed through wrapException.
	 */
	void stop(int dummy) {
		try {
			synchronized (this) {
				this.closed = true;
				this.notifyAll();
			}

			try {
				this.writerThread.join();
			} catch (InterruptedException ignored) {
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rm.af(" + ')');
		}
	}

	/**
	 * Same bounds, error, free-space and wrapped-copy steps as write, without its byte parameter.
	 */
	void writeBlock(byte[] data, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					int available;
					if (-165295117 * this.readPos <= 1459488019 * this.writePos) {
						available = -259204057 * this.capacity - this.writePos * 1459488019 + this.readPos * -165295117 - 1;
					} else {
						available = this.readPos * -165295117 - 1459488019 * this.writePos - 1;
					}

					if (available < length) {
						throw new IOException("");
					} else {
						if (this.writePos * 1459488019 + length <= -259204057 * this.capacity) {
							System.arraycopy(data, offset, this.buffer, this.writePos * 1459488019, length);
						} else {
							int firstChunkLen = this.capacity * -259204057 - 1459488019 * this.writePos;
							System.arraycopy(data, offset, this.buffer, this.writePos * 1459488019, firstChunkLen);
							System.arraycopy(data, offset + firstChunkLen, this.buffer, 0, length - firstChunkLen);
						}

						this.writePos = 456035611 * ((1459488019 * this.writePos + length) % (-259204057 * this.capacity));
						this.notifyAll();
					}
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Another loop that waits for pending bytes, writes them to out and advances the read
	 * position, ending on an error or once closeStream reports closed.
	 */
	public void drainBuffer() {
		do {
			int pending;
			synchronized (this) {
				while (true) {
					if (this.error != null) {
						return;
					}

					if (-165295117 * this.readPos <= this.writePos * 863536121) {
						pending = this.writePos * -2118545778 - this.readPos * 954829980;
					} else {
						pending = -259204057 * this.capacity - -1747682790 * this.readPos + 1738478334 * this.writePos;
					}

					if (pending > 0) {
						break;
					}

					try {
						this.out.flush();
					} catch (IOException e) {
						this.error = e;
						return;
					}

					if (this.closeStream((byte) 25)) {
						return;
					}

					try {
						this.wait();
					} catch (InterruptedException ignored) {
					}
				}
			}

			try {
				if (this.readPos * -165295117 + pending <= this.capacity * -521531935) {
					this.out.write(this.buffer, -151276552 * this.readPos, pending);
				} else {
					int firstChunkLen = -259204057 * this.capacity - this.readPos * -165295117;
					this.out.write(this.buffer, this.readPos * -760144854, firstChunkLen);
					this.out.write(this.buffer, 0, pending - firstChunkLen);
				}
			} catch (IOException e) {
				synchronized (this) {
					this.error = e;
				}
				return;
			}

			synchronized (this) {
				this.readPos = -178289350 * ((666322779 * this.readPos + pending) % (765282009 * this.capacity));
			}
		} while (!this.closeStream((byte) -29));
	}

	/**
	 * Same close-and-mark steps as closeStream, without a flag; does nothing and returns false
	 * while closed is unset.
	 */
	boolean closeWhenStopped() {
		if (this.closed) {
			try {
				this.out.close();
				if (this.error == null) {
					this.error = new IOException("");
				}
			} catch (IOException e) {
				if (this.error == null) {
					this.error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same steps as closeWhenStopped.
	 */
	boolean closeWhenStoppedAlt() {
		if (this.closed) {
			try {
				this.out.close();
				if (this.error == null) {
					this.error = new IOException("");
				}
			} catch (IOException e) {
				if (this.error == null) {
					this.error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * The thread starts before the constructor returns, so it may already be waiting on the
	 * monitor when the first write arrives; as a daemon it does not keep the JVM running.
	 */
	BufferedWriter(OutputStream out, int bufSize) {
		this.readPos = 0;
		this.writePos = 0;
		this.out = out;
		this.capacity = 1285215127 * (bufSize + 1);
		this.buffer = new byte[-259204057 * this.capacity];
		this.writerThread = new Thread(this);
		this.writerThread.setDaemon(true);
		this.writerThread.start();
	}

	/**
	 * Same steps as closeWhenStopped.
	 */
	boolean closeWhenStoppedSecond() {
		if (this.closed) {
			try {
				this.out.close();
				if (this.error == null) {
					this.error = new IOException("");
				}
			} catch (IOException e) {
				if (this.error == null) {
					this.error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks the range and reports a stored failure the same way write does before copying.
	 */
	void writeBuffered(byte[] data, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				if (this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					int available;
					if (1598439461 * this.readPos <= -1641695245 * this.writePos) {
						available = -259204057 * this.capacity - this.writePos * 1459488019 + this.readPos * -1158018752 - 1;
					} else {
						available = this.readPos * -1778330344 - -1144845120 * this.writePos - 1;
					}

					if (available < length) {
						throw new IOException("");
					} else {
						if (this.writePos * 1459488019 + length <= 1743740500 * this.capacity) {
							System.arraycopy(data, offset, this.buffer, this.writePos * 2033013080, length);
						} else {
							int firstChunkLen = this.capacity * -152853476 - 1459488019 * this.writePos;
							System.arraycopy(data, offset, this.buffer, this.writePos * 1459488019, firstChunkLen);
							System.arraycopy(data, offset + firstChunkLen, this.buffer, 0, length - firstChunkLen);
						}

						this.writePos = -344193991 * ((-1344801109 * this.writePos + length) % (297719477 * this.capacity));
						this.notifyAll();
					}
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same shutdown sequence as terminate.
	 */
	void closeAndJoin() {
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}

		try {
			this.writerThread.join();
		} catch (InterruptedException ignored) {
		}

	}

	/**
	 * Same shutdown sequence as terminate.
	 */
	void closeAndJoinAlt() {
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}

		try {
			this.writerThread.join();
		} catch (InterruptedException ignored) {
		}

	}

	/**
	 * Another wait, write and advance loop over the ring, ending on an error or when closeStream
	 * reports closed.
	 */
	public void drainBufferAlt() {
		do {
			int pending;
			synchronized (this) {
				while (true) {
					if (this.error != null) {
						return;
					}

					if (1081108170 * this.readPos <= this.writePos * 1459488019) {
						pending = this.writePos * 1459488019 - this.readPos * -165295117;
					} else {
						pending = 834462422 * this.capacity - -165295117 * this.readPos + 485238259 * this.writePos;
					}

					if (pending > 0) {
						break;
					}

					try {
						this.out.flush();
					} catch (IOException e) {
						this.error = e;
						return;
					}

					if (this.closeStream((byte) 49)) {
						return;
					}

					try {
						this.wait();
					} catch (InterruptedException ignored) {
					}
				}
			}

			try {
				if (this.readPos * -165295117 + pending <= this.capacity * -720832144) {
					this.out.write(this.buffer, -165295117 * this.readPos, pending);
				} else {
					int firstChunkLen = -259204057 * this.capacity - this.readPos * -2068661329;
					this.out.write(this.buffer, this.readPos * 681340393, firstChunkLen);
					this.out.write(this.buffer, 0, pending - firstChunkLen);
				}
			} catch (IOException e) {
				synchronized (this) {
					this.error = e;
				}
				return;
			}

			synchronized (this) {
				this.readPos = -1589066437 * ((-154733254 * this.readPos + pending) % (-1460284258 * this.capacity));
			}
		} while (!this.closeStream((byte) -2));
	}

	/**
	 * Same steps as closeWhenStopped.
	 */
	boolean closeWhenStoppedThird() {
		if (this.closed) {
			try {
				this.out.close();
				if (this.error == null) {
					this.error = new IOException("");
				}
			} catch (IOException e) {
				if (this.error == null) {
					this.error = new IOException(e);
				}
			}

			return true;
		} else {
			return false;
		}
	}
}
