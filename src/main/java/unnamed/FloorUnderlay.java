/*
 * Loads floor underlay colour definitions from an archive, keeps them in a shared cache keyed by
 * id, and turns each decoded RGB colour into hue, saturation, lightness and chroma. A loader
 * checks the cache first. On a miss it takes file (1, id) from archive, decodes its opcode stream
 * into rgb, and refreshes the HSL fields before storing the object. The class also holds static
 * helpers: one closes an interface and drops its flag entries, one answers three script opcodes,
 * and one quicksorts world entries by up to four keys. Guarded methods rethrow any
 * RuntimeException through Cp1252Codec.wrapException with a short tag.
 */
package unnamed;

import net.runelite.rs.api.RSFloorUnderlayDefinition;

public class FloorUnderlay extends DualNode implements RSFloorUnderlayDefinition {
	/**
	 * Shared by all five load methods and the three clear methods, so a definition decoded through
	 * one loader is returned by the others.
	 */
	static LruCache cache;
	static int sharedValue;
	/**
	 * Height of the point the camera looks at (read as -408656389 * instanceCount).
	 */
	static int instanceCount;
	static final int defaultFlag = 1;
	/**
	 * Packed colour from opcode 1, stored as the decoded int times a constant; it stays 0 when the
	 * file is missing or has no opcode 1.
	 */
	int rgb = 0;
	/**
	 * Must be set before any loader misses the cache, since each miss calls takeFile on it.
	 */
	public static Archive archive;
	/**
	 * The four colour fields are written only by the RGB-to-HSL methods, each as the computed int
	 * times a constant; the code reads them back by multiplying with another constant, as
	 * setFromRgb does when clamping.
	 */
	public int hue;
	public int saturation;
	public int lightness;
	public int chroma;

	static {
		// Created once when the class loads, with 64 passed to LruCache, and emptied by
		// clearCache.
		cache = new LruCache(64);
	}

	FloorUnderlay() {
	}

	/**
	 * Reads one unsigned byte per step as an opcode and hands it to decodeOpcode until a 0 byte;
	 * only opcode 1 consumes further bytes, so after any other opcode the next byte is read as an
	 * opcode.
	 */
	void decodeBody(Buffer buffer, int id) {
		while (true) {
			int opcode = buffer.readUnsignedByte(196004983);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, id, 852821082);
		}
	}

	/**
	 * Same loop as decodeBody, with different extra arguments.
	 */
	void decodeBodyAlt(Buffer buffer, int id) {
		while (true) {
			int opcode = buffer.readUnsignedByte(112703710);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, id, 1952543928);
		}
	}

	/**
	 * Every loader uses this: it runs the opcode loop, then returns normally unless guard equals
	 * 734894776, in which case it throws IllegalStateException; none of the loaders passes that
	 * value.
	 */
	void decodeAll(Buffer buffer, int id, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1282420900);
				if (opcode == 0) {
					break;
				}

				this.decodeOpcode(buffer, opcode, id, 1821566574);
			}

			if (guard != 734894776) {
				return;
			}

			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.af(" + ')');
		}
	}

	// Opcode 1 carries the packed RGB colour.
	void decodeOpcode(Buffer buffer, int opcode, int id, int guard) {
		try {
			if (1 == opcode) {
				// Reads a four-byte int through Buffer.readInt and stores it scaled by 804287233;
				// id and guard play no part.
				this.rgb = buffer.readInt(1943704401) * 804287233;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.at(" + ')');
		}
	}

	/**
	 * Same opcode-1 handling as decodeOpcode, without the exception wrapping.
	 */
	void decodeRgbOp(Buffer buffer, int opcode, int id) {
		if (1 == opcode) {
			this.rgb = buffer.readInt(1632155364) * 804287233;
		}
	}

	void decodeRgbOpAlt(Buffer buffer, int opcode, int id) {
		if (1 == opcode) {
			this.rgb = buffer.readInt(2048843055) * 804287233;
		}
	}

	/**
	 * Loaders call this after decoding, even when no file was found; it multiplies rgb back by
	 * -1195864831 before handing it to setFromRgb.
	 */
	void refreshHsl(int guard) {
		try {
			this.setFromRgb(-1195864831 * this.rgb, 400288729);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.ah(" + ')');
		}
	}

	void refreshHslScaled() {
		this.setFromRgb(1436901915 * this.rgb, -1956940855);
	}

	/**
	 * Same call as refreshHsl, without the exception wrapping; refreshRgbB and refreshRgbC repeat
	 * it.
	 */
	void refreshRgbA() {
		this.setFromRgb(-1195864831 * this.rgb, -1911104249);
	}

	void refreshRgbB() {
		this.setFromRgb(-1195864831 * this.rgb, 165020120);
	}

	void refreshRgbC() {
		this.setFromRgb(-1195864831 * this.rgb, -1558635516);
	}

	// Converts a packed 0xRRGGBB colour into hue, saturation, lightness and chroma.
	void setFromRgb(int color, int guard) {
		// Every guard check compares with -510225795; any other value, such as the 400288729 from
		// refreshHsl, runs the plain conversion with no throw or early return.
		try {
			// Each channel is divided by 256, not 255, so full intensity gives 0.99609375 rather
			// than 1.0; white therefore yields light 0.99609375.
			double red = (double) (color >> 16 & 255) / 256.0;
			double green = (double) (color >> 8 & 255) / 256.0;
			double blue = (double) (color & 255) / 256.0;
			double min = red;
			if (green < red) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				min = green;
			}

			if (blue < min) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				min = blue;
			}

			double max = red;
			if (green > red) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				max = green;
			}

			if (blue > max) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				max = blue;
			}

			// Grey input (min == max) keeps sat and hueAngle at 0, which also avoids dividing by
			// max - min.
			double hueAngle = 0.0;
			double sat = 0.0;
			double light = (min + max) / 2.0;
			if (min != max) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				// The saturation divisor is max + min in the dark half and 2 - max - min in the
				// light half, following the two ranges of light.
				if (light < 0.5) {
					if (guard == -510225795) {
						throw new IllegalStateException();
					}

					sat = (max - min) / (max + min);
				}

				if (light >= 0.5) {
					sat = (max - min) / (2.0 - max - min);
				}

				// hueAngle is in sector units: a red maximum gives -1..1, green 1..3 and blue
				// 3..5. Dividing by 6 later maps it to a fraction of a turn, and a negative value
				// is kept as it is.
				if (max == red) {
					if (guard == -510225795) {
						return;
					}

					hueAngle = (green - blue) / (max - min);
				} else if (green == max) {
					if (guard == -510225795) {
						throw new IllegalStateException();
					}

					hueAngle = 2.0 + (blue - red) / (max - min);
				} else if (max == blue) {
					if (guard == -510225795) {
						throw new IllegalStateException();
					}

					hueAngle = 4.0 + (red - green) / (max - min);
				}
			}

			hueAngle /= 6.0;
			// Saturation and lightness become integers by scaling by 256 and truncating, then are
			// clamped below at 0 and above 255 by checking the read-back value. Pure red 0xFF0000
			// gives max 0.996, min 0, light 0.498 and sat 1.0, so saturation 256 takes the upper
			// clamp and lightness is (int)127.5 = 127.
			this.saturation = 1857463417 * (int) (sat * 256.0);
			this.lightness = (int) (light * 256.0) * 843699885;
			if (this.saturation * -1026128439 < 0) {
				if (guard == -510225795) {
					return;
				}

				this.saturation = 0;
			} else if (this.saturation * -1026128439 > 255) {
				// The upper clamp stores a fixed constant rather than a computed value.
				this.saturation = 1206768775;
			}

			if (-1892156123 * this.lightness < 0) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				this.lightness = 0;
			} else if (this.lightness * -1892156123 > 255) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				this.lightness = 395105875;
			}

			// Chroma is sat times the distance to the nearer end of the lightness range, scaled by
			// 512; for pure red, sat 1.0 and light 0.498046875 give (int)255.0 = 255.
			if (light > 0.5) {
				this.chroma = (int) ((1.0 - light) * sat * 512.0) * -701919387;
			} else {
				this.chroma = (int) (sat * light * 512.0) * -701919387;
			}

			// Chroma below 1, as for any grey where sat is 0, is replaced by a fixed constant
			// before hue is computed from it.
			if (this.chroma * -995882387 < 1) {
				if (guard == -510225795) {
					throw new IllegalStateException();
				}

				this.chroma = -701919387;
			}

			// Hue is the turn fraction times the read-back chroma, truncated; pure green has
			// hueAngle 2/6 and chroma 255, giving (int)85.0 = 85, while pure red gives 0.
			this.hue = (int) (hueAngle * (double) (-995882387 * this.chroma)) * -2131290909;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.an(" + ')');
		}
	}

	void rgbToHslMasked(int color) {
		double red = (double) (color >> 16 & 0x2fc9e03a) / 256.0;
		double green = (double) (color >> 8 & 0x3a4969eb) / 256.0;
		double blue = (double) (color & 255) / 256.0;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueAngle = 0.0;
		double sat = 0.0;
		double light = (min + max) / 2.0;
		if (min != max) {
			if (light < 0.5) {
				sat = (max - min) / (max + min);
			}

			if (light >= 0.5) {
				sat = (max - min) / (2.0 - max - min);
			}

			if (max == red) {
				hueAngle = (green - blue) / (max - min);
			} else if (green == max) {
				hueAngle = 2.0 + (blue - red) / (max - min);
			} else if (max == blue) {
				hueAngle = 4.0 + (red - green) / (max - min);
			}
		}

		hueAngle /= 6.0;
		this.saturation = 2116628784 * (int) (sat * 256.0);
		this.lightness = (int) (light * 256.0) * 843699885;
		if (-1026128439 * this.saturation < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1026128439 > -1730564552) {
			this.saturation = 1206768775;
		}

		if (-1892156123 * this.lightness < 0) {
			this.lightness = 0;
		} else if (this.lightness * -1892156123 > -149557804) {
			this.lightness = -708500436;
		}

		if (light > 0.5) {
			this.chroma = (int) ((1.0 - light) * sat * 512.0) * -701919387;
		} else {
			this.chroma = (int) (sat * light * 512.0) * -701919387;
		}

		if (this.chroma * -995882387 < 1) {
			this.chroma = -701919387;
		}

		this.hue = (int) (hueAngle * (double) (this.chroma * 766140397)) * -289620186;
	}

	/**
	 * Same conversion as setFromRgb, without the guard checks or exception wrapping, so the worked
	 * numbers there hold here too.
	 */
	void rgbToHsl(int color) {
		double red = (double) (color >> 16 & 255) / 256.0;
		double green = (double) (color >> 8 & 255) / 256.0;
		double blue = (double) (color & 255) / 256.0;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueAngle = 0.0;
		double sat = 0.0;
		double light = (min + max) / 2.0;
		if (min != max) {
			if (light < 0.5) {
				sat = (max - min) / (max + min);
			}

			if (light >= 0.5) {
				sat = (max - min) / (2.0 - max - min);
			}

			if (max == red) {
				hueAngle = (green - blue) / (max - min);
			} else if (green == max) {
				hueAngle = 2.0 + (blue - red) / (max - min);
			} else if (max == blue) {
				hueAngle = 4.0 + (red - green) / (max - min);
			}
		}

		hueAngle /= 6.0;
		this.saturation = 1857463417 * (int) (sat * 256.0);
		this.lightness = (int) (light * 256.0) * 843699885;
		if (-1026128439 * this.saturation < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1026128439 > 255) {
			this.saturation = 1206768775;
		}

		if (-1892156123 * this.lightness < 0) {
			this.lightness = 0;
		} else if (this.lightness * -1892156123 > 255) {
			this.lightness = 395105875;
		}

		if (light > 0.5) {
			this.chroma = (int) ((1.0 - light) * sat * 512.0) * -701919387;
		} else {
			this.chroma = (int) (sat * light * 512.0) * -701919387;
		}

		if (this.chroma * -995882387 < 1) {
			this.chroma = -701919387;
		}

		this.hue = (int) (hueAngle * (double) (-995882387 * this.chroma)) * -2131290909;
	}

	/**
	 * Same conversion as rgbToHsl.
	 */
	void rgbToHslAlt(int color) {
		double red = (double) (color >> 16 & 255) / 256.0;
		double green = (double) (color >> 8 & 255) / 256.0;
		double blue = (double) (color & 255) / 256.0;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueAngle = 0.0;
		double sat = 0.0;
		double light = (min + max) / 2.0;
		if (min != max) {
			if (light < 0.5) {
				sat = (max - min) / (max + min);
			}

			if (light >= 0.5) {
				sat = (max - min) / (2.0 - max - min);
			}

			if (max == red) {
				hueAngle = (green - blue) / (max - min);
			} else if (green == max) {
				hueAngle = 2.0 + (blue - red) / (max - min);
			} else if (max == blue) {
				hueAngle = 4.0 + (red - green) / (max - min);
			}
		}

		hueAngle /= 6.0;
		this.saturation = 1857463417 * (int) (sat * 256.0);
		this.lightness = (int) (light * 256.0) * 843699885;
		if (-1026128439 * this.saturation < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1026128439 > 255) {
			this.saturation = 1206768775;
		}

		if (-1892156123 * this.lightness < 0) {
			this.lightness = 0;
		} else if (this.lightness * -1892156123 > 255) {
			this.lightness = 395105875;
		}

		if (light > 0.5) {
			this.chroma = (int) ((1.0 - light) * sat * 512.0) * -701919387;
		} else {
			this.chroma = (int) (sat * light * 512.0) * -701919387;
		}

		if (this.chroma * -995882387 < 1) {
			this.chroma = -701919387;
		}

		this.hue = (int) (hueAngle * (double) (-995882387 * this.chroma)) * -2131290909;
	}

	/**
	 * Returns the cached instance for id when present. Otherwise it builds one from file (1, id)
	 * of archive, always runs refreshHsl, and stores it under id before returning. Later calls for
	 * the same id then return the same object until the cache is cleared.
	 */
	public static FloorUnderlay loadFloorUnderlay(int id) {
		FloorUnderlay underlay = (FloorUnderlay) cache.get(id);
		if (null != underlay) {
			return underlay;
		} else {
			byte[] data = archive.takeFile(1, id, 1947776613);
			underlay = new FloorUnderlay();
			// A null file leaves rgb at 0, so the id still gets a cached definition, with hue,
			// saturation and lightness of 0.
			if (null != data) {
				underlay.decodeAll(new Buffer(data), id, 1039073476);
			}

			underlay.refreshHsl(415277164);
			cache.put(underlay, id);
			return underlay;
		}
	}

	/**
	 * Same steps as loadFloorUnderlay; the other three loaders below repeat them with the same
	 * cache and archive.
	 */
	public static FloorUnderlay loadFloorUnderlayAlt(int id) {
		FloorUnderlay underlay = (FloorUnderlay) cache.get(id);
		if (null != underlay) {
			return underlay;
		} else {
			byte[] data = archive.takeFile(1, id, -1654966942);
			underlay = new FloorUnderlay();
			if (null != data) {
				underlay.decodeAll(new Buffer(data), id, 1225119999);
			}

			underlay.refreshHsl(415277164);
			cache.put(underlay, id);
			return underlay;
		}
	}

	public static FloorUnderlay loadFloorUnderlaySecond(int id) {
		FloorUnderlay underlay = (FloorUnderlay) cache.get(id);
		if (null != underlay) {
			return underlay;
		} else {
			byte[] data = archive.takeFile(1, id, -1534399182);
			underlay = new FloorUnderlay();
			if (null != data) {
				underlay.decodeAll(new Buffer(data), id, 511553510);
			}

			underlay.refreshHsl(415277164);
			cache.put(underlay, id);
			return underlay;
		}
	}

	public static FloorUnderlay loadFloorUnderlayThird(int id) {
		FloorUnderlay underlay = (FloorUnderlay) cache.get(id);
		if (null != underlay) {
			return underlay;
		} else {
			byte[] data = archive.takeFile(1, id, -423966362);
			underlay = new FloorUnderlay();
			if (null != data) {
				underlay.decodeAll(new Buffer(data), id, -941749183);
			}

			underlay.refreshHsl(415277164);
			cache.put(underlay, id);
			return underlay;
		}
	}

	public static FloorUnderlay loadFloorUnderlayFourth(int id) {
		FloorUnderlay underlay = (FloorUnderlay) cache.get(id);
		if (null != underlay) {
			return underlay;
		} else {
			byte[] data = archive.takeFile(1, id, -737750471);
			underlay = new FloorUnderlay();
			if (null != data) {
				underlay.decodeAll(new Buffer(data), id, -1864580789);
			}

			underlay.refreshHsl(415277164);
			cache.put(underlay, id);
			return underlay;
		}
	}

	/**
	 * Empties the shared cache, so the next load of each id decodes again from archive.
	 */
	public static void clearCache() {
		cache.clear();
	}

	/**
	 * Same as clearCache, as is clearCacheSecond.
	 */
	public static void clearCacheAlt() {
		cache.clear();
	}

	public static void clearCacheSecond() {
		cache.clear();
	}

	/**
	 * client.preCloseInterface runs before anything else. The method then reads the group and
	 * widget id, unlinks parent, and optionally unloads the group. After that it removes the
	 * group's flag entries, marks the widget dirty if found, and updates the root interface when
	 * one is set. Any guard other than 19136782 throws IllegalStateException at the first check
	 * reached.
	 */
	static final void closeInterface(InterfaceParentNode parent, boolean unload, int guard) {
		client.preCloseInterface(parent, unload);
		try {
			int group = -325947393 * parent.id;
			// Casting the long hash to int keeps its low 32 bits as the widget id.
			int widgetId = (int) parent.hash;
			parent.unlinkSelf();
			if (unload) {
				if (guard != 19136782) {
					throw new IllegalStateException();
				}

				EntryTable.sharedCache.unloadGroup(group, (byte) -23);
			}

			// Drops every node whose key carries this group in its top 16 bits.
			for (IntNode node = (IntNode) client.widgetFlags.firstNode(); null != node; node = (IntNode) client.widgetFlags.nextBucketNode()) {
				if (guard != 19136782) {
					throw new IllegalStateException();
				}

				if ((node.hash >> 48 & 0xffffL) == group) {
					if (guard != 19136782) {
						throw new IllegalStateException();
					}

					node.unlinkSelf();
				}
			}

			Widget2 widget = EntryTable.sharedCache.getWidget(widgetId, 686726515);
			if (widget != null) {
				if (guard != 19136782) {
					throw new IllegalStateException();
				}

				WorldMapData.markWidgetDirty(widget, (byte) -5);
			}

			// A read-back rootInterface of -1 means no root interface, and the update call is
			// skipped.
			if (-1830863367 * client.rootInterface != -1) {
				if (guard != 19136782) {
					throw new IllegalStateException();
				}

				ChatState.updateInterface(-1830863367 * client.rootInterface, 1, -381018302);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.nf(" + ')');
		}
	}

	/**
	 * Handles script opcodes 6754, 6764 and 6765 and returns 1 for them. Any other opcode returns
	 * 2 without touching the stacks. A guard of 15 or more throws for 6764 and 6765, and for 6754
	 * only when the definition exists.
	 */
	static int runScriptOp(int opcode, ScriptContext context, boolean flag, byte guard) {
		try {
			if (6754 == opcode) {
				// Reads the definition id from IntStack.intValues after adjusting
				// ExecState.intStackSize. It then writes the name, or an empty string when
				// loadDefinition returns null, to the string stack slot computed from
				// IconBounds.lastTick after that counter is advanced.
				ByteStream definition = NameComparator.loadDefinition(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], -2077574555);
				String[] strings = IntStack.stringStack;
				int index = (IconBounds.lastTick += 739287375) * 640013743 - 1;
				String name;
				if (definition != null) {
					if (guard >= 15) {
						throw new IllegalStateException();
					}

					name = definition.name;
				} else {
					name = "";
				}

				strings[index] = name;
				return 1;
			} else if (opcode == 6764) {
				if (guard >= 15) {
					throw new IllegalStateException();
				} else {
					// Reads two ints, the definition id and an index, then writes getPrimary and
					// getSecondary for that index back into IntStack.intValues.
					ExecState.intStackSize -= -1855591598;
					ByteStream definition = NameComparator.loadDefinition(IntStack.intValues[ExecState.intStackSize * 139624089], 147599295);
					int index = IntStack.intValues[139624089 * ExecState.intStackSize + 1];
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = definition.getPrimary(index, 1991102401);
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = definition.getSecondary(index, -1579620841);
					return 1;
				}
			} else if (opcode == 6765) {
				if (guard >= 15) {
					throw new IllegalStateException();
				} else {
					ByteStream definition = NameComparator.loadDefinition(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], -1981713592);
					// Writes the definition's read-back count, or 0 when loadDefinition returns
					// null.
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = null != definition ? definition.count * -917072141 : 0;
					return 1;
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.bq(" + ')');
		}
	}

	// Quicksort by up to four keys; keys[k] picks the field, ascending[k] the direction.
	// With ascending order an unset (-1) value of key 1 counts as 2001 so it sorts last.
	static void quickSortObjects(WorldEntry[] entries, int low, int high, int[] keys, int[] ascending, byte guard) {
		// keys and ascending must cover every key index a comparison reaches, up to four entries.
		// Otherwise the ArrayIndexOutOfBoundsException is rethrown through wrapException, as is
		// any exception from a null entry between low and high.
		try {
			// Ranges of fewer than two elements end here, which also ends the recursion.
			if (low < high) {
				// A guard of 115 or more returns without sorting.
				if (guard >= 115) {
					return;
				}

				// Hoare-style partition: the middle element is swapped to low and used as the
				// pivot, and left and right start one outside the range and move inward.
				int left = low - 1;
				int right = high + 1;
				int middle = (high + low) / 2;
				WorldEntry pivot = entries[middle];
				entries[middle] = entries[low];
				entries[low] = pivot;

				while (left < right) {
					if (guard >= 115) {
						throw new IllegalStateException();
					}

					// The right scan moves past elements that belong after the pivot. Keys are
					// tried in order: equal values move on to the next key, and the first
					// differing key decides. An element equal on all four keys stops the scan.
					boolean scanning = true;
					do {
						--right;
						int key = 0;
						while (key < 4) {
							if (guard >= 115) {
								return;
							}

							int value;
							int pivotValue;
							// Key 2 compares arrival order (index), key 1 population and key 3 the members flag
							// (members count as 1). Any other key compares id.
							if (keys[key] == 2) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}

								value = entries[right].index * 1017678471;
								pivotValue = pivot.index * 1017678471;
							} else if (keys[key] == 1) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}

								// With a descending key, -1 is kept, and being below any
								// non-negative count it also ends last. Ascending, populations 5,
								// -1, 3 are ordered 3, 5, then the -1 entry.
								value = entries[right].playerCount * 1952378561;
								pivotValue = 1952378561 * pivot.playerCount;
								if (-1 == value) {
									if (guard >= 115) {
										return;
									}

									if (ascending[key] == 1) {
										if (guard >= 115) {
											throw new IllegalStateException();
										}

										value = 2001;
									}
								}

								if (-1 == pivotValue) {
									if (guard >= 115) {
										return;
									}

									if (ascending[key] == 1) {
										if (guard >= 115) {
											throw new IllegalStateException();
										}

										pivotValue = 2001;
									}
								}
							} else if (keys[key] == 3) {
								if (guard >= 115) {
									return;
								}

								int flagValue;
								if (entries[right].isMembersOnly()) {
									if (guard >= 115) {
										throw new IllegalStateException();
									}

									flagValue = 1;
								} else {
									flagValue = 0;
								}

								value = flagValue;
								if (pivot.isMembersOnly()) {
									pivotValue = 1;
								} else {
									pivotValue = 0;
								}
							} else {
								value = entries[right].worldId * -176443707;
								pivotValue = pivot.worldId * -176443707;
							}

							if (pivotValue == value) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}

								if (key == 3) {
									if (guard >= 115) {
										throw new IllegalStateException();
									}

									scanning = false;
								}

								++key;
								continue;
							}

							// Only ascending values 1 and 0 keep a scan moving; any other value
							// stops it at the first differing key.
							if (1 == ascending[key]) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}

								if (value > pivotValue) {
									if (guard >= 115) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if (ascending[key] == 0) {
								if (guard >= 115) {
									return;
								}

								if (value < pivotValue) {
									break;
								}
							}

							scanning = false;
							break;
						}
					} while (scanning);

					if (guard >= 115) {
						return;
					}

					// Mirror scan from the left, moving past elements that belong before the pivot
					// by the opposite comparisons.
					scanning = true;
					do {
						++left;
						int key = 0;
						while (key < 4) {
							if (guard >= 115) {
								throw new IllegalStateException();
							}

							int value;
							int pivotValue;
							if (2 == keys[key]) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}

								value = entries[left].index * 1017678471;
								pivotValue = pivot.index * 1017678471;
							} else if (1 == keys[key]) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}

								value = entries[left].playerCount * 1952378561;
								pivotValue = pivot.playerCount * 1952378561;
								if (-1 == value) {
									if (guard >= 115) {
										return;
									}

									if (1 == ascending[key]) {
										if (guard >= 115) {
											throw new IllegalStateException();
										}

										value = 2001;
									}
								}

								if (-1 == pivotValue && ascending[key] == 1) {
									if (guard >= 115) {
										throw new IllegalStateException();
									}

									pivotValue = 2001;
								}
							} else if (keys[key] == 3) {
								int flagValue;
								if (entries[left].isMembersOnly()) {
									if (guard >= 115) {
										throw new IllegalStateException();
									}

									flagValue = 1;
								} else {
									flagValue = 0;
								}

								value = flagValue;
								if (pivot.isMembersOnly()) {
									pivotValue = 1;
								} else {
									pivotValue = 0;
								}
							} else {
								value = entries[left].worldId * -176443707;
								pivotValue = pivot.worldId * -176443707;
							}

							if (value == pivotValue) {
								if (guard >= 115) {
									return;
								}

								if (3 == key) {
									if (guard >= 115) {
										return;
									}

									scanning = false;
								}

								++key;
								continue;
							}

							if (ascending[key] == 1) {
								if (guard >= 115) {
									return;
								}

								if (value < pivotValue) {
									if (guard >= 115) {
										throw new IllegalStateException();
									}

									break;
								}
							}

							if (0 == ascending[key] && value > pivotValue) {
								if (guard >= 115) {
									throw new IllegalStateException();
								}
							} else {
								scanning = false;
							}

							break;
						}
					} while (scanning);

					if (guard >= 115) {
						throw new IllegalStateException();
					}

					// Swaps only while the scans have not crossed; once they meet, right marks the
					// end of the lower part.
					if (left < right) {
						if (guard >= 115) {
							throw new IllegalStateException();
						}

						WorldEntry swap = entries[left];
						entries[left] = entries[right];
						entries[right] = swap;
					}
				}

				// Recurses on [low, right] and [right + 1, high]; the guard bytes -28 and 20 are
				// below 115, so the early exits never fire in the recursion.
				quickSortObjects(entries, low, right, keys, ascending, (byte) -28);
				quickSortObjects(entries, right + 1, high, keys, ascending, (byte) 20);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iq.af(" + ')');
		}
	}
}
