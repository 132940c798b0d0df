/*
 * Decodes packed image sets into shared static tables, then builds PixelBuffer or CacheRegion
 * objects from them. decodeModelData reads from the end of the data: the entry count, a header
 * with two ids and a palette size, and then per-entry x offset, y offset, width and height tables.
 * It reads the palette from just before that footer and the pixel bytes from the start of the
 * data. The take methods read those statics, and all except takeModels null them afterwards, so
 * one decode feeds one such take. The archive loaders fetch a file by ids or names, hand it to
 * UrlParamsBody.loadTables or another loader, and return null when the file is missing.
 */
package unnamed;

public class ModelLoader {

	/**
	 * Per-entry tables filled by the decode methods. Heights sit in SortableNode.lookupTable and
	 * the palette in ModelBounds.sharedIndices, so all six arrays are set and cleared together.
	 */
	public static int[] xOffsets;
	public static int[] yOffsets;
	public static int[] widths;
	/**
	 * Set as the read value times -2065720663 and 846237213, and read back only times 873179545
	 * and -1849121739 when copied into results.
	 */
	static int sharedId;
	static int groupId;
	public static byte[][] pixels;
	public static final int MAX_MODEL_PARTS = 27;

	/**
	 * Set as the read count times -456452411 and only used as count * 1194194957, for every array
	 * size and loop bound.
	 */
	static int count;

	/**
	 * Returns null only when the archive has no such file. Otherwise the data goes to
	 * UrlParamsBody.loadTables and the result comes from takeModelGroupsAlt. The other
	 * id-based loaders follow the same pattern.
	 */
	public static PixelBuffer[] loadModelGroup(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, -1230864038);
			boolean success;
			if (null == data) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte) -49);
					success = true;
			}

			return !success ? null : takeModelGroupsAlt();
	}

	/**
	 * Checks that the name pair exists before resolving ids, so the id lookups run only for a
	 * present file; the ids then go to OpcodeType.loadTypes.
	 */
	public static CacheRegion[] loadModelListByName(Archive archive, String groupName, String fileName) {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
					return null;
			} else {
					int group = archive.getGroupId(groupName, (short)-9224);
					int file = archive.getFileId(group, fileName, (byte)77);
					return OpcodeType.loadTypes(archive, group, file, (byte)70);
			}
	}

	/**
	 * Same fetch-and-load steps as loadModelGroup, but the result comes from
	 * Quaternion.loadVertices, which is not given the data.
	 */
	public static CacheRegion[] loadModelList(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, -1343366282);
			boolean success;
			if (data == null) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-28);
					success = true;
			}

			if (!success) {
					return null;
			} else {
					return Quaternion.loadVertices(1202855980);
			}
	}

	/**
	 * Returns entry 0 as a CacheRegion through takeFirstModel, which also nulls the shared tables.
	 */
	static CacheRegion loadSingleModel(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, -454617229);
			boolean success;
			if (null == data) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-47);
					success = true;
			}

			return !success ? null : takeFirstModel();
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ModelLoader() throws Throwable {
			throw new Error();
	}

	/**
	 * Behaves like loadModelGroup; only the constants passed to takeFile and loadTables differ.
	 */
	public static PixelBuffer[] loadModelGroupForKey(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, 969608393);
			boolean success;
			if (null == data) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-119);
					success = true;
			}

			return !success ? null : takeModelGroupsAlt();
	}

	/**
	 * Behaves like loadModelGroup; only the constants passed to takeFile and loadTables differ.
	 */
	public static PixelBuffer[] loadModelGroupForFile(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, -1662965208);
			boolean success;
			if (null == data) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-110);
					success = true;
			}

			return !success ? null : takeModelGroupsAlt();
	}

	public static void decodeModelData(byte[] data) {
		Buffer buffer = new Buffer(data);
	
		// The last two bytes of the data hold the entry count.
		buffer.offset = (data.length - 2) * 1542137265;
		count = buffer.readUnsignedShort((byte) 35) * -456452411;
	
		xOffsets = new int[count * 1194194957];
		yOffsets = new int[1194194957 * count];
		widths = new int[1194194957 * count];
		SortableNode.lookupTable = new int[1194194957 * count];
		pixels = new byte[count * 1194194957][];
	
		// The header sits just before the four per-entry tables and the trailing count. It holds
		// two unsigned-short ids and one palette-size byte.
		buffer.offset = 1542137265 * (data.length - 7 - 963625064 * count);
		sharedId = buffer.readUnsignedShort((byte) -36) * -2065720663;
		groupId = buffer.readUnsignedShort((byte) -8) * 846237213;
		// Stored as size minus one, so a byte of 0 gives 1 (only index 0) and 255 gives 256,
		// enough for any unsigned pixel byte.
		int paletteSize = (buffer.readUnsignedByte(367341890) & 0xFF) + 1;
	
		// The four tables are read back to back in this order, each holding count two-byte values.
		// Reordering these loops shifts every later read.
		for (int k = 0; k < 1194194957 * count; k++) {
			xOffsets[k] = buffer.readUnsignedShort((byte) -44);
		}
	
		for (int k = 0; k < 1194194957 * count; k++) {
			yOffsets[k] = buffer.readUnsignedShort((byte) 119);
		}
	
		for (int k = 0; k < count * 1194194957; k++) {
			widths[k] = buffer.readUnsignedShort((byte) 14);
		}
	
		for (int k = 0; k < 1194194957 * count; k++) {
			SortableNode.lookupTable[k] = buffer.readUnsignedShort((byte) 21);
		}
	
		// The palette is paletteSize - 1 three-byte entries ending where the header starts. For
		// example, a size byte of 2 gives paletteSize 3 and two entries, beginning six bytes
		// before the header.
		buffer.offset = (data.length - 7 - count * 963625064 - 3 * (paletteSize - 1)) * 1542137265;
		ModelBounds.sharedIndices = new int[paletteSize];
		// Index 0 is never read and stays 0, and a stored 0 becomes 1, so after lookup only
		// palette index 0 yields 0.
		for (int k = 1; k < paletteSize; k++) {
			ModelBounds.sharedIndices[k] = buffer.readMedium(2145899285);
			if (0 == ModelBounds.sharedIndices[k]) {
				ModelBounds.sharedIndices[k] = 1;
			}
		}
	
		// Pixel data starts at the front of the file. Each entry, in table order, has one mode
		// byte followed by its pixel bytes.
		buffer.offset = 0;
		for (int k = 0; k < count * 1194194957; k++) {
			int width = widths[k];
			int height = SortableNode.lookupTable[k];
			// size is 0 when either side is 0, giving an empty entry. A mode other than 0 or 1
			// reads no pixel bytes and leaves the array zero-filled.
			int size = height * width;
			byte[] pixelBytes = new byte[size];
			pixels[k] = pixelBytes;
			int mode = buffer.readUnsignedByte(-573432711);
	
			// mode 0 stores rows one after another, mode 1 stores columns
			if (0 == mode) {
				for (int p = 0; p < size; p++) {
					pixelBytes[p] = buffer.readByte(1393193570);
				}
			} else if (mode == 1) {
				// Column order still fills the row-major array: for width 2 and height 3 the bytes
				// land at indices 0, 2, 4, 1, 3, 5.
				for (int p = 0; p < width; p++) {
					for (int q = 0; q < height; q++) {
						pixelBytes[width * q + p] = buffer.readByte(1393193570);
					}
				}
			}
		}
	}
	

	/**
	 * Behaves like loadModelList; only the constants passed along differ.
	 */
	public static CacheRegion[] loadModelListFromIndex(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, -1742056285);
			boolean success;
			if (data == null) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-118);
					success = true;
			}

			if (!success) {
					return null;
			} else {
					return Quaternion.loadVertices(845188907);
			}
	}

	/**
	 * Expands only entry 0. Unlike takeModelGroups, it leaves the static tables set and calls
	 * InputEvents.flush before returning.
	 */
	public static PixelBuffer loadFirstModelGroup(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, -2067329866);
			boolean success;
			if (data == null) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-127);
					success = true;
			}

			if (!success) {
					return null;
			} else {
					PixelBuffer result = new PixelBuffer();
					result.sharedId = 873179545 * sharedId;
					result.groupId = -1849121739 * ModelLoader.groupId;
					result.xOffset = xOffsets[0];
					result.yOffset = yOffsets[0];
					result.width = widths[0];
					result.height = SortableNode.lookupTable[0];
					int size = result.width * result.height;
					byte[] bytes = pixels[0];
					result.pixels = new int[size];

					// Each pixel byte is an unsigned palette index: byte -1 reads as 255 through &
					// 255.
					for (int index = 0; index < size; ++index) {
							result.pixels[index] = ModelBounds.sharedIndices[bytes[index] & 255];
					}

					InputEvents.flush((byte)1);
					return result;
			}
	}

	/**
	 * Behaves like loadModelListByName; only the constants passed along differ.
	 */
	public static CacheRegion[] loadModelListByNameAlt(Archive archive, String groupName, String fileName) {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
					return null;
			} else {
					int group = archive.getGroupId(groupName, (short)-17502);
					int file = archive.getFileId(group, fileName, (byte)-61);
					return OpcodeType.loadTypes(archive, group, file, (byte)38);
			}
	}

	/**
	 * Behaves like loadModelListByName; only the constants passed along differ.
	 */
	public static CacheRegion[] loadModelListByNameAltB(Archive archive, String groupName, String fileName) {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
					return null;
			} else {
					int group = archive.getGroupId(groupName, (short)9647);
					int file = archive.getFileId(group, fileName, (byte)-8);
					return OpcodeType.loadTypes(archive, group, file, (byte)42);
			}
	}

	/**
	 * Needs at least one decoded entry. The region shares the palette and pixel arrays by
	 * reference, and the tables are then nulled, so a second take before another decode hits null
	 * arrays.
	 */
	public static CacheRegion takeFirstModel() {
			CacheRegion region = new CacheRegion();
			region.sharedId = sharedId * 873179545;
			region.groupId = -1849121739 * groupId;
			region.xOffset = xOffsets[0];
			region.yOffset = yOffsets[0];
			region.width = widths[0];
			region.height = SortableNode.lookupTable[0];
			region.sharedIndices = ModelBounds.sharedIndices;
			region.pixels = pixels[0];
			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
			return region;
	}

	/**
	 * Builds one PixelBuffer per entry with pixels expanded to palette values, so the results hold
	 * no reference to the shared tables. The tables are nulled afterwards.
	 */
	static PixelBuffer[] takeModelGroups() {
			PixelBuffer[] groups = new PixelBuffer[count * 1194194957];

			for (int index = 0; index < 1194194957 * count; ++index) {
					PixelBuffer pixelBuffer = groups[index] = new PixelBuffer();
					pixelBuffer.sharedId = 873179545 * sharedId;
					pixelBuffer.groupId = groupId * -1849121739;
					pixelBuffer.xOffset = xOffsets[index];
					pixelBuffer.yOffset = yOffsets[index];
					pixelBuffer.width = widths[index];
					pixelBuffer.height = SortableNode.lookupTable[index];
					int size = pixelBuffer.width * pixelBuffer.height;
					byte[] bytes = pixels[index];
					pixelBuffer.pixels = new int[size];

					for (int p = 0; p < size; ++p) {
							pixelBuffer.pixels[p] = ModelBounds.sharedIndices[bytes[p] & 255];
					}
			}

			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
			return groups;
	}

	/**
	 * Name lookup as in loadModelListByName, but returns the single record that
	 * ResourceUtil.readRecord gives.
	 */
	public static CacheRegion loadModelByName(Archive archive, String groupName, String fileName) {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
					return null;
			} else {
					int group = archive.getGroupId(groupName, (short)-8413);
					int file = archive.getFileId(group, fileName, (byte)16);
					return ResourceUtil.readRecord(archive, group, file, 1210319394);
			}
	}

	/**
	 * Behaves like loadModelByName; only the constants passed along differ.
	 */
	public static CacheRegion loadModelByNameAlt(Archive archive, String groupName, String fileName) {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
					return null;
			} else {
					int group = archive.getGroupId(groupName, (short)2798);
					int file = archive.getFileId(group, fileName, (byte)102);
					return ResourceUtil.readRecord(archive, group, file, 1016200072);
			}
	}

	/**
	 * Every region shares the one palette array, and each region holds its entry's pixel array.
	 * Unlike the other take methods, it leaves the static tables set, and it calls
	 * InputEvents.flush before returning.
	 */
	static CacheRegion[] takeModels() {
			CacheRegion[] regions = new CacheRegion[1194194957 * count];

			for (int index = 0; index < 1194194957 * count; ++index) {
					CacheRegion region = regions[index] = new CacheRegion();
					region.sharedId = sharedId * 873179545;
					region.groupId = groupId * -1849121739;
					region.xOffset = xOffsets[index];
					region.yOffset = yOffsets[index];
					region.width = widths[index];
					region.height = SortableNode.lookupTable[index];
					region.sharedIndices = ModelBounds.sharedIndices;
					region.pixels = pixels[index];
			}

			InputEvents.flush((byte)1);
			return regions;
	}

	/**
	 * Reads the same layout in the same order as decodeModelData; only the constants passed to the
	 * Buffer reads differ.
	 */
	public static void decodeModelDataAlt(byte[] data) {
			 Buffer buffer = new Buffer(data);
			 buffer.offset = 1542137265 * (data.length - 2);
			 count = buffer.readUnsignedShort((byte)-37) * -456452411;
			 xOffsets = new int[count * 1194194957];
			 yOffsets = new int[1194194957 * count];
			 widths = new int[1194194957 * count];
			 SortableNode.lookupTable = new int[1194194957 * count];
			 pixels = new byte[count * 1194194957][];
			 buffer.offset = 1542137265 * (data.length - 7 - 963625064 * count);
			 sharedId = buffer.readUnsignedShort((byte)26) * -2065720663;
			 groupId = buffer.readUnsignedShort((byte)-35) * 846237213;
			 int paletteSize = (buffer.readUnsignedByte(147189613) & 0xFF) + 1;

			 for (int k = 0; k < 1194194957 * count; ++k) {
					 xOffsets[k] = buffer.readUnsignedShort((byte)56);
			 }

			 for (int k = 0; k < 1194194957 * count; ++k) {
					 yOffsets[k] = buffer.readUnsignedShort((byte)94);
			 }

			 for (int k = 0; k < count * 1194194957; ++k) {
					 widths[k] = buffer.readUnsignedShort((byte)69);
			 }

			 for (int k = 0; k < 1194194957 * count; ++k) {
					 SortableNode.lookupTable[k] = buffer.readUnsignedShort((byte)13);
			 }

			 buffer.offset = 1542137265 * (data.length - 7 - count * 963625064 - 3 * (paletteSize - 1));
			 ModelBounds.sharedIndices = new int[paletteSize];

			 for (int k = 1; k < paletteSize; ++k) {
					 ModelBounds.sharedIndices[k] = buffer.readMedium(2145899285);
					 if (0 == ModelBounds.sharedIndices[k]) {
							 ModelBounds.sharedIndices[k] = 1;
					 }
			 }

			 buffer.offset = 0;

			 for (int k = 0; k < count * 1194194957; ++k) {
				 int width = widths[k];
				 int height = SortableNode.lookupTable[k];
				 int size = height * width;
				 byte[] pixelBytes = new byte[size];
				 pixels[k] = pixelBytes;
				 int mode = buffer.readUnsignedByte(-131572417);

				 if (0 == mode) {
					 for (int p = 0; p < size; ++p) {
						 pixelBytes[p] = buffer.readByte(1393193570);
					 }
				 } else if (mode == 1) {
					 for (int p = 0; p < width; ++p) {
						 for (int q = 0; q < height; ++q) {
							 pixelBytes[width * q + p] = buffer.readByte(1393193570);
						 }
					 }
				 }
			 }
	 }

	/**
	 * Same steps as takeFirstModel, including nulling the tables.
	 */
	public static CacheRegion takeFirstModelAlt() {
			CacheRegion region = new CacheRegion();
			region.sharedId = sharedId * 873179545;
			region.groupId = -1849121739 * groupId;
			region.xOffset = xOffsets[0];
			region.yOffset = yOffsets[0];
			region.width = widths[0];
			region.height = SortableNode.lookupTable[0];
			region.sharedIndices = ModelBounds.sharedIndices;
			region.pixels = pixels[0];
			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
			return region;
	}

	/**
	 * Same steps as takeFirstModel, including nulling the tables.
	 */
	public static CacheRegion takeFirstModelAltB() {
			CacheRegion region = new CacheRegion();
			region.sharedId = sharedId * 873179545;
			region.groupId = -1849121739 * groupId;
			region.xOffset = xOffsets[0];
			region.yOffset = yOffsets[0];
			region.width = widths[0];
			region.height = SortableNode.lookupTable[0];
			region.sharedIndices = ModelBounds.sharedIndices;
			region.pixels = pixels[0];
			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
			return region;
	}

	/**
	 * Behaves like loadSingleModel; only the constants passed along differ.
	 */
	static CacheRegion loadSingleModelAlt(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, 1843944877);
			boolean success;
			if (null == data) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-122);
					success = true;
			}

			return !success ? null : takeFirstModel();
	}

	/**
	 * Behaves like loadFirstModelGroup: it expands entry 0 only, leaves the tables set and flushes
	 * input events.
	 */
	public static PixelBuffer loadFirstModelGroupAlt(Archive archive, int groupId, int fileId) {
			byte[] data = archive.takeFile(groupId, fileId, 1683544425);
			boolean success;
			if (data == null) {
					success = false;
			} else {
					UrlParamsBody.loadTables(data, (byte)-63);
					success = true;
			}

			if (!success) {
					return null;
			} else {
					PixelBuffer result = new PixelBuffer();
					result.sharedId = 873179545 * sharedId;
					result.groupId = -1849121739 * ModelLoader.groupId;
					result.xOffset = xOffsets[0];
					result.yOffset = yOffsets[0];
					result.width = widths[0];
					result.height = SortableNode.lookupTable[0];
					int size = result.width * result.height;
					byte[] bytes = pixels[0];
					result.pixels = new int[size];

					for (int index = 0; index < size; ++index) {
							result.pixels[index] = ModelBounds.sharedIndices[bytes[index] & 255];
					}

					InputEvents.flush((byte)1);
					return result;
			}
	}

	/**
	 * Reads the same layout in the same order as decodeModelData; only the constants passed to the
	 * Buffer reads differ.
	 */
	public static void decodeModelDataAltB(byte[] data) {
			Buffer buffer = new Buffer(data);
			buffer.offset = 1542137265 * (data.length - 2);
			count = buffer.readUnsignedShort((byte)-17) * -456452411;
			xOffsets = new int[count * 1194194957];
			yOffsets = new int[1194194957 * count];
			widths = new int[1194194957 * count];
			SortableNode.lookupTable = new int[1194194957 * count];
			pixels = new byte[count * 1194194957][];
			buffer.offset = 1542137265 * (data.length - 7 - 963625064 * count);
			sharedId = buffer.readUnsignedShort((byte)26) * -2065720663;
			groupId = buffer.readUnsignedShort((byte)-15) * 846237213; 
			int paletteSize = (buffer.readUnsignedByte(-2024262265) & 255) + 1;

			for (int k = 0; k < 1194194957 * count; ++k) {
					xOffsets[k] = buffer.readUnsignedShort((byte)29);
			}

			for (int k = 0; k < 1194194957 * count; ++k) {
					yOffsets[k] = buffer.readUnsignedShort((byte)-20);
			}

			for (int k = 0; k < count * 1194194957; ++k) {
					widths[k] = buffer.readUnsignedShort((byte)37);
			}

			for (int k = 0; k < 1194194957 * count; ++k) {
					SortableNode.lookupTable[k] = buffer.readUnsignedShort((byte)21);

			}

			buffer.offset = 1542137265 * (data.length - 7 - count * 963625064 - 3 * (paletteSize - 1));
			ModelBounds.sharedIndices = new int[paletteSize];

			for (int k = 1; k < paletteSize; ++k) {
					ModelBounds.sharedIndices[k] = buffer.readMedium(2145899285);
					if (0 == ModelBounds.sharedIndices[k]) {
							ModelBounds.sharedIndices[k] = 1;
					}
			}

			buffer.offset = 0;

			for (int k = 0; k < count * 1194194957; ++k) {
					int width = widths[k];
					int height = SortableNode.lookupTable[k];
					int size = height * width;
					byte[] pixelBytes = new byte[size];
					pixels[k] = pixelBytes;
					int mode = buffer.readUnsignedByte(-133119475);

					if (0 == mode) {
							for (int p = 0; p < size; ++p) {
									pixelBytes[p] = buffer.readByte(1393193570);
							}
					} else if (mode == 1) {
							for (int p = 0; p < width; ++p) {
									for (int q = 0; q < height; ++q) {
											pixelBytes[width * q + p] = buffer.readByte(1393193570);
									}
							}
					}
			}
	}

	/**
	 * Behaves like loadModelListByName; only the constants passed along differ.
	 */
	public static CacheRegion[] loadModelListByNameAltC(Archive archive, String groupName, String fileName) {
			if (!archive.hasFileByName(groupName, fileName, 1973744787)) {
					return null;
			} else {
					int group = archive.getGroupId(groupName, (short)-29758);
					int file = archive.getFileId(group, fileName, (byte)34);
					return OpcodeType.loadTypes(archive, group, file, (byte)91);
			}
	}

	/**
	 * Same steps as takeModelGroups. loadModelGroup and its two id-based variants return this
	 * result.
	 */
	static PixelBuffer[] takeModelGroupsAlt() {
			PixelBuffer[] groups = new PixelBuffer[count * 1194194957];
			for (int index = 0; index < 1194194957 * count; ++index) {
					PixelBuffer pixelBuffer = groups[index] = new PixelBuffer();
					pixelBuffer.sharedId = 873179545 * sharedId;
					pixelBuffer.groupId = groupId * -1849121739;
					pixelBuffer.xOffset = xOffsets[index];
					pixelBuffer.yOffset = yOffsets[index];
					pixelBuffer.width = widths[index];
					pixelBuffer.height = SortableNode.lookupTable[index];
					int size = pixelBuffer.width * pixelBuffer.height;
					byte[] bytes = pixels[index];
					pixelBuffer.pixels = new int[size];

					for (int p = 0; p < size; ++p) {
							pixelBuffer.pixels[p] = ModelBounds.sharedIndices[bytes[p] & 255];
					}
			}

			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
			return groups;
	}

	/**
	 * Drops the decoded tables without building anything; the three clear methods do the same
	 * thing.
	 */
	public static void clearModelData() {
			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
	}

	public static void clearModelDataAlt() {
			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
	}

	public static void clearModelDataAltB() {
			xOffsets = null;
			yOffsets = null;
			widths = null;
			SortableNode.lookupTable = null;
			ModelBounds.sharedIndices = null;
			pixels = (byte[][])null;
	}
}
