/*
 * Samples the mouse position and timestamp from InputHandler into three parallel 500-entry arrays
 * every 50 ms while isRunning is true. run, pollMouse and pollMouseLegacy each run this same loop,
 * and only run wraps runtime exceptions. Writes happen under lock and stop once 500 samples are
 * stored, until setIndex lowers the count. The class also holds static helpers: a cached
 * ModelHolder loader, a layout refresh that sets canvas limits and reports to the server, and a
 * world map manager accessor.
 */
package unnamed;

import net.runelite.rs.api.RSMouseRecorder;

public class MouseRecorder implements Runnable, RSMouseRecorder {

	static final int RESERVED = 14;

	static final int START_INDEX = 0;

	boolean isRunning;
	/**
	 * Guards index and the three arrays, so code that also synchronizes on it sees the entries and
	 * the count together.
	 */
	Object lock;
	int[] xs;
	int[] ys;
	long[] millis;
	int index;

	MouseRecorder() {
		this.isRunning = true;
		this.lock = new Object();

		this.index = 0;
		this.xs = new int[500];
		this.ys = new int[500];
		this.millis = new long[500];
	}

	/**
	 * Returns the cached definition when present; otherwise it decodes file id of archive group 6,
	 * applies postDecode and caches the result under id, so later calls return that object.
	 */
	public static ModelHolder loadDefinition(int id, int check) {
		try {
			ModelHolder cached = (ModelHolder)ModelHolder.cache.get(id);

			if (cached != null) {
				if(-1126485821 != check) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				byte[] data = ModelHolder.defaultArchive.takeFile(6, id, 1260539843);
				ModelHolder definition = new ModelHolder();
				definition.id = id * -860124767;
				// Missing file data leaves the definition at its defaults, but it is still
				// post-processed and cached.
				if(data != null) {
					if(-1126485821 != check) {
						throw new IllegalStateException();
					}
					definition.decode(new Buffer(data), 2138743474);
				}

				definition.postDecode(-2140757204);
				// A non-solid definition is forced to interaction type 0 and no projectile
				// blocking, overriding decoded values.
				if (definition.nonSolid) {
					definition.interactType = 0;
					definition.blocksProjectile = false;
				}

				ModelHolder.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dw.ah(" + ')');
		}
	}

	// samples the mouse every 50 ms while running
	@Override
	public void run() {
		try {
			while (this.isRunning) {
				synchronized (this.lock) {
					// Once 500 samples are stored, later ticks are dropped instead of wrapping
					// around, until the index is reset.
					if (this.index * -1365818253 < 500) {
						this.xs[-1365818253 * this.index] = InputHandler.mouseX * -1117338649;
						this.ys[this.index * -1365818253] = InputHandler.mouseY * -1799863503;
						this.millis[this.index * -1365818253] = -5358059264926980641L * InputHandler.mouseMillis;
						this.index += 1262158011;
					}
				}

				// Sleeping outside the synchronized block leaves lock free between samples.
				AbstractSceneBuilder.sleepMillis(50L);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dw.run(" + ')');
		}
	}

	public void pollMouseLegacy(){
		while (this.isRunning) {
			synchronized (this.lock) {
				if (this.index * -1365818253 < 500) {
					this.xs[-1365818253 * this.index] = InputHandler.mouseX * -1117338649;
					this.ys[this.index * -1365818253] = InputHandler.mouseY * -1799863503;
					this.millis[this.index * -1365818253] = InputHandler.mouseMillis * -5358059264926980641L;
					this.index += 1262158011;
				}
			}
			AbstractSceneBuilder.sleepMillis(50L);
		}
	}

	/**
	 * Mode 2 or higher selects the resized layout; there, a check at or above -136523342 throws
	 * before the canvas limits are set or anything is sent.
	 */
	static void refreshLayout(int mode, int check) {
		try {
			client.resizeTimer = 0L;
			if (mode >= 2) {
				if(check >= -136523342) {
					throw new IllegalStateException();
				}
				client.isResized = true;
				client.resizeChanged(-1);
			} else {
				client.isResized = false;
				client.resizeChanged(-1);
			}

			// Mode 1 caps the canvas at 765 by 503, and any other mode allows up to 7680 by 2160.
			if (ReflectionCodec.getMode(2115669668) == 1) {
				UrlRequest.clientInstance.setMaxCanvasSize(765, 503, -731804788);
			} else {
				UrlRequest.clientInstance.setMaxCanvasSize(7680, 2160, -731804788);
			}

			// Past the game-state threshold, the layout state is reported to the server when a
			// writer exists.
			if (466501763 * client.gameState >= 25) {
				if(check >= -136523342) {
					return;
				}
				if (null != client.packetWriter) {
					if(check >= -136523342) {
						throw new IllegalStateException();
					}
					// The report needs an established cipher; without one nothing is sent.
					if (null == client.packetWriter.cipher) {
						if(check >= -136523342) {
							return;
						}
					} else {
						OutgoingPacket packet = OutgoingPacket.create(PacketType2.STATE_REPORT, client.packetWriter.cipher);
						// The report carries the mode as a byte, then two shorts from
						// CounterPacket and TileOrientation.
						packet.buffer.writeByte(ReflectionCodec.getMode(2081892278), -1800519751);
						packet.buffer.writeShort(CounterPacket.sharedCounter * 1478693243, -802878851);
						packet.buffer.writeShort(TileOrientation.lastTileIndex * 876070529, 473045990);
						client.packetWriter.addPacket(packet, 1820843042);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dw.iv(" + ')');
		}
	}

	static WorldMapManager getDefaultFont(short check) {
		try {
			return WorldMapHolder.manager;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dw.gk(" + ')');
		}
	}

	public void setIndex(int index) {
		this.index = index * 1262158011;
	}

	/**
	 * Returns the same count the sampling loops compare against 500.
	 */
	public int getIndex() {
		return this.index * -1365818253;
	}

	public int[] getXs() {
		return this.xs;
	}

	public void setXs(int[] xs) {
		this.xs = xs;
	}

	public int[] getYs() {
		return this.ys;
	}

	public void setYs(int[] ys) {
		this.ys = ys;
	}

	public long[] getMillis() {
		return this.millis;
	}

	public void setMillis(long[] millis) {
		this.millis = millis;
	}

	public void pollMouse(){
		while (this.isRunning) {
			synchronized (this.lock) {
				if (this.index * -1365818253 < 500) {
					this.xs[-1365818253 * this.index] = InputHandler.mouseX * -1117338649;
					this.ys[this.index * -1365818253] = InputHandler.mouseY * -1799863503;
					this.millis[this.index * -1365818253] = InputHandler.mouseMillis * -5358059264926980641L;
					this.index += 1262158011;
				}
			}
			AbstractSceneBuilder.sleepMillis(50L);
		}
	}
}
