/*
 * Loads item definitions by id through an LRU cache backed by file group 19 of a shared archive,
 * decoding a byte opcode stream in which opcode 2 sets enabled and opcode 0 ends the stream. It
 * also renders 36x32 item icons into PixelBuffers. This saves the global rasterizer state, draws
 * the model plus optional noted, placeholder or secondary layers and a stack count, then restores
 * that state and caches the result under a packed key.
 */
package unnamed;

import net.runelite.rs.api.RSVarcInt;

public class ItemDefinition extends DualNode implements RSVarcInt {
	static Archive archive;
	/** The models archive item models are read from. */
	static Archive modelArchive;
	/** Number of item definitions (config group 10). Read as {@code 610943889 * itemCount}. */
	static int itemCount;

	/**
	 * Stays false unless the decoded stream contains opcode 2.
	 */
	public boolean enabled = false;

	public static final int FLAG_MASK = 8192;

	/**
	 * Shared by getDefinition, fetchDefinition and lookupDefinition, so an id decoded by one of
	 * them is served to the others from here.
	 */
	public static LruCache cache = new LruCache(64);

	public static ItemDefinition getDefinition(int id) {
		ItemDefinition definition = (ItemDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}

		byte[] rawData = archive.takeFile(19, id, -1141997921);
		definition = new ItemDefinition();

		if (null != rawData) {
			definition.decode(new Buffer(rawData), 2138411226);
		}

		// Caches even a definition with no data, so later lookups of a missing id return the
		// default object without reading the archive again.
		cache.put(definition, id);
		return definition;
	}

	public static final PixelBuffer renderItemIcon(
			int itemId,
			int stackSize,
			int tint,
			int outlineColor,
			int composeType,
			boolean noCache,
			byte flag) {
		try {
			// A stack size of -1 suppresses the count. Compose type 2 keeps its meaning only for a
			// stack of exactly 1; any other size is promoted to type 1, which always draws the
			// count.
			if (stackSize == -1) {
				composeType = 0;
			} else if (composeType == 2)
			 {
				if (flag == 16)
					throw new IllegalStateException();

				if (stackSize != 1) {
					if (flag == 16)
						throw new IllegalStateException();

					composeType = 1;
				}
			}

			// Packs the arguments into one cache key using additions, not ORs: itemId in the low
			// bits, the stack size from bit 16, tint at 38, compose type at 40 and outline at 42.
			// Item 4151 with a stack of 1 and all else 0 gives 65536 + 4151 = 69687.
			long compressedId = ((long) stackSize << 16)
					+ itemId
					+
					((long) tint << 38)
					+
					((long) composeType << 40)
					+ ((long) outlineColor << 42);

			PixelBuffer cachedIcon;

			// With noCache set, the lookup here and the store near the end are both skipped.
			if (!noCache) {
				if (flag == 16)
					throw new IllegalStateException();

				cachedIcon = (PixelBuffer) ItemDefinition2.iconCache.get(compressedId);
				if (null != cachedIcon) {
					return cachedIcon;
				}
			}

			ItemDefinition2 itemDef = DefinitionLoader.loadItem(itemId, -2093165894);

			if (stackSize > 1) {
				if (flag == 16)
					throw new IllegalStateException();

				if (itemDef.stackItemIds != null) {
					if (flag == 16)
						throw new IllegalStateException();

					int replacementItemId = -1;

					// Every one of the 10 thresholds is checked, and the last nonzero threshold
					// not above the stack size wins. With thresholds {2, 5, 0, ...} and a stack of
					// 7, index 1 is chosen because the zero entry is skipped.
					for (int k = 0; k < 10; ++k) {
						if (stackSize >= itemDef.stackThresholds[k]) {
							if (flag == 16)
								throw new IllegalStateException();

							if (itemDef.stackThresholds[k] != 0) {
								replacementItemId = itemDef.stackItemIds[k];
							}
						}
					}

					if (replacementItemId != -1) {
						if (flag == 16)
							throw new IllegalStateException();

						itemDef = DefinitionLoader.loadItem(replacementItemId, -2093165894);
					}
				}
			}

			// A definition without a model yields null, and nothing is cached for it.
			ModelRender baseMesh = itemDef.getModel(1, (byte) 31);
			if (baseMesh == null) {
				if (flag == 16)
					throw new IllegalStateException();

				return null;
			}

			cachedIcon = null;

			// Noted, placeholder and secondary items first render another icon recursively, and a
			// null result aborts. The noted template uses stack 10, tint 1 and noCache, so it is
			// never cached itself.
			if (-1 != 185590851 * itemDef.notedId) {
				cachedIcon = renderItemIcon(-959673499 * itemDef.notedTemplateId, 10, 1, 0, 0, true, (byte) 37);
				if (cachedIcon == null) {
					if (flag == 16)
						throw new IllegalStateException();

					return null;
				}
			} else if (itemDef.placeholderId * 2100018853 != -1) {
				if (flag == 16)
					throw new IllegalStateException();

				cachedIcon = renderItemIcon(-535511093 * itemDef.placeholderTemplateId, stackSize, tint, outlineColor,
						0, false, (byte) -72);
				if (null == cachedIcon) {
					if (flag == 16)
						throw new IllegalStateException();

					return null;
				}
			} else if (-1 != itemDef.secondaryModelId * -220858723) {
				cachedIcon = renderItemIcon(itemDef.secondaryModelTemplateId * -1456235845, stackSize, 0, 0, 0, false,
						(byte) -6);
				if (null == cachedIcon) {
					if (flag == 16)
						throw new IllegalStateException();

					return null;
				}
			}

			// The current rasterizer target, size, depth array and clip are saved here, because
			// the draws below go into iconMesh. The same tintPixels call near the end receives
			// these saved values to put them back.
			int[] previousPixelBuffer = Rasterizer2D.pixels;
			int previousWidth = Rasterizer2D.width;
			int previousHeight = Rasterizer2D.height;
			float[] previousZBuffer = Rasterizer2D.depth;
			int[] previousDrawState = new int[4];
			Rasterizer2D.saveClip(previousDrawState);
			PixelBuffer iconMesh = new PixelBuffer(36, 32);
			Rasterizer3DHelper.tintPixels(iconMesh.pixels, 36, 32, null);
			Rasterizer2D.resetDrawState();
			Rasterizer3DHelper.resetViewportB();
			Rasterizer3DHelper.fillScanline(16, 16);
			Rasterizer3DHelper.renderState.enabled = false;
			// Layer order matters: the secondary icon is drawn before the model so it lies beneath
			// it. The placeholder icon is drawn after the model, and the noted icon is drawn after
			// tinting and outlining.
			if (-1 != -220858723 * itemDef.secondaryModelId) {
				if (flag == 16)
					throw new IllegalStateException();

				cachedIcon.drawAt(0, 0);
			}

			// An uncached render is enlarged 1.5 times and tint 2 enlarges it 1.04 times, so a
			// scale of 2000 becomes 3000 or 2080.
			int scale = 1102837677 * itemDef.modelScale;
			if (noCache) {
				if (flag == 16)
					throw new IllegalStateException();

				scale = (int) (scale * 1.5);
			} else if (tint == 2) {
				if (flag == 16)
					throw new IllegalStateException();

				scale = (int) (1.04 * scale);
			}

			// The trig tables hold fixed-point values, so shifting right by 16 turns the products
			// into pixel offsets scaled by the model scale.
			int dx = Rasterizer3DHelper.sinTable[itemDef.rotation * 503649653] * scale >> 16;
			int dy = Rasterizer3DHelper.cosTable[503649653 * itemDef.rotation] * scale >> 16;
			baseMesh.beginFrame();
			baseMesh.drawModel(
					0,
					-1943737471 * itemDef.offsetX,
					itemDef.offsetY * -661785609,
					itemDef.rotation * 503649653,
					-1979973685 * itemDef.offsetZ,
					1395029919 * itemDef.offsetPad + (1760673469 * baseMesh.modelHeight / 2 + dx),
					dy + 1395029919 * itemDef.offsetPad);

			if (-1 != itemDef.placeholderId * 2100018853) {
				if (flag == 16)
					throw new IllegalStateException();

				cachedIcon.drawAt(0, 0);
			}

			// Tint 1 applies one pass with argument 1; tint 2 or more adds a second pass with
			// 16777215.
			if (tint >= 1) {
				if (flag == 16)
					throw new IllegalStateException();

				iconMesh.applyTint(1);
			}

			if (tint >= 2) {
				iconMesh.applyTint(16777215);
			}

			if (0 != outlineColor) {
				if (flag == 16)
					throw new IllegalStateException();

				iconMesh.outline(outlineColor);
			}

			Rasterizer3DHelper.tintPixels(iconMesh.pixels, 36, 32, null);
			if (itemDef.notedId * 185590851 != -1) {
				if (flag == 16)
					throw new IllegalStateException();

				cachedIcon.drawAt(0, 0);
			}

			// Compose type 1 always draws the count, while type 2 draws it only when the
			// definition's showCount evaluates to 1.
			if (composeType == 1 || (composeType == 2) && 1 == itemDef.showCount * -718484241) {
				if (flag == 16)
					throw new IllegalStateException();

				BitmapFont font = CacheConfig.font;

				String countText;
				// Below 100000 the full number is shown; below 10000000 it is shown in thousands
				// (2500000 shows 2500 plus the thousands suffix); above that it is shown in
				// millions. Integer division truncates the remainder.
				if (stackSize < 100000) {
					if (flag == 16)
						throw new IllegalStateException();

					countText = "<col=ffff00>" + stackSize + "</col>";
				} else if (stackSize < 10000000) {
					countText = "<col=ffffff>" + stackSize / 1000 + NumberSuffixes.thousandsSuffix + "</col>";
				} else {
					countText = "<col=00ff80>" + stackSize / 1000000 + NumberSuffixes.millionsSuffix + "</col>";
				}

				font.drawText(countText, 0, 9, 16776960, 1);
			}

			if (!noCache) {
				if (flag == 16)
					throw new IllegalStateException();

				ItemDefinition2.iconCache.put(iconMesh, compressedId);
			}

			Rasterizer3DHelper.tintPixels(previousPixelBuffer, previousWidth, previousHeight, previousZBuffer);
			Rasterizer2D.restoreClip(previousDrawState);
			Rasterizer3DHelper.resetViewportB();
			Rasterizer3DHelper.renderState.enabled = true;
			return iconMesh;

		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "hi.as(" + ')');
		}
	}

	ItemDefinition() {
	}

	/**
	 * The three setters are identical and all replace the same archive field; modelArchive is not
	 * touched.
	 */
	public static void setArchive(Archive archive) {
		ItemDefinition.archive = archive;
	}

	public static void setArchiveSource(Archive archive) {
		ItemDefinition.archive = archive;
	}

	public static void setArchiveLoader(Archive archive) {
		ItemDefinition.archive = archive;
	}

	public static ItemDefinition fetchDefinition(int id) {
		ItemDefinition definition = (ItemDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] rawData = archive.takeFile(19, id, 201464909);
			definition = new ItemDefinition();
			if (null != rawData) {
				definition.decode(new Buffer(rawData), 2120757374);
			}

			cache.put(definition, id);
			return definition;
		}
	}

	public static ItemDefinition lookupDefinition(int id) {
		ItemDefinition definition = (ItemDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}

		byte[] rawData = archive.takeFile(19, id, -1455300802);
		definition = new ItemDefinition();

		if (null != rawData) {
			definition.decode(new Buffer(rawData), 2138747565);
		}

		cache.put(definition, id);
		return definition;
	}

	/**
	 * Reads unsigned-byte opcodes until a 0 arrives. Both branches of the guard return, so ignored
	 * has no effect on the result.
	 */
	void decode(Buffer buffer, int ignored) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1560107860);
				if (0 == opcode) {
					if (ignored <= 2119388593) {
						return;
					}
					return;
				}

				decodeOpcode(buffer, opcode, -2079099518);
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "hi.af(" + ')');
		}
	}

	void decodeOpcodes(Buffer reader) {
		while (true) {
			int opcode = reader.readUnsignedByte(258011107);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(reader, opcode, -2120307993);
		}
	}

	/**
	 * Opcode 2 sets enabled, and every other opcode is ignored without consuming further bytes.
	 * Each caller shown here passes a third argument below -2077581877, for example -2079099518,
	 * so the guard does not throw for them.
	 */
	void decodeOpcode(Buffer buffer, int opcode, int ignored) {
		try {
			if (2 == opcode) {
				if (ignored >= -2077581877) {
					throw new IllegalStateException();
				}

				enabled = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "hi.at(" + ')');
		}
	}

	/**
	 * Does the same as decodeOpcode without the guard argument.
	 */
	void decodeSimple(Buffer buffer, int opcode) {
		if (2 == opcode) {
			enabled = true;
		}
	}

	/**
	 * Loops the same way as decodeOpcodes until opcode 0 arrives.
	 */
	void readOpcodes(Buffer reader) {
		while (true) {
			int opcode = reader.readUnsignedByte(-410107762);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(reader, opcode, -2127983616);
		}
	}
}
