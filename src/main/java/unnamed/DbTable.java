/*
 * Loads table definitions from the store archive and keeps them in an LruCache created with
 * capacity 64, keyed by id. load checks the cache first; otherwise it fetches the file bytes,
 * parses them through readLoop and caches the result, even when no file exists. Parsing reads an
 * unsigned short opcode, hands it to readEntry and repeats until opcode 0. Opcode 1 fills types
 * with one array of type ids per column and, for columns flagged in their setting, fills
 * defaultValues with decoded values. getTypes and getDefaultValues expose those arrays.
 */
package unnamed;

import net.runelite.rs.api.RSDbTableType;

public class DbTable extends DualNode implements RSDbTableType {
	static Archive store;
	public static final int LOAD_FLAG = 1;
	public int[][] types;
	public Object[][] defaultValues;
	/**
	 * Shared by every load; clearCache and clearCacheAlt empty it so the next load parses again.
	 */
	static LruCache cache = new LruCache(64);

	void readLoop(Buffer buffer, byte check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedShort(13380928);
				// Opcode 0 ends the record; readEntry consumes further bytes only for opcode 1.
				if (opcode == 0) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					return;
				}
				this.readEntry(buffer, opcode, (byte) 41);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uv.af(" + ')');
		}
	}

	void readTypes(Buffer buffer, int opcode) {
		if (opcode == 1) {
			// Used only to size types when it has not been allocated yet, so a later opcode 1
			// keeps the first size.
			int columnCount = buffer.readUnsignedShort(-1980284936);
			if (this.types == null) {
				this.types = new int[columnCount][];
			}

			int setting;
			// Each setting names a column in its low 7 bits and marks defaults with bit 128, and
			// the value 255 ends the list; for example, 0x83 is column 3 with defaults.
			for (setting = buffer.readUnsignedShort(-905248113); setting != 255; setting = buffer.readUnsignedShort(-244504489)) {
				int column = setting & 127;
				boolean hasDefaults = (setting & 128) != 0;
				int typeCount = buffer.readUnsignedShort(-1446486033);
				int[] columnTypes = new int[typeCount];

				int index;
				for (index = 0; index < columnTypes.length; ++index) {
					columnTypes[index] = buffer.readInt(274418109);
				}

				// column must be below the size types was given, or this store throws
				// ArrayIndexOutOfBoundsException.
				this.types[column] = columnTypes;
				if (hasDefaults) {
					if (this.defaultValues == null) {
						this.defaultValues = new Object[this.types.length][];
					}

					index = column;
					int rowCount = buffer.readInt(-1381245672);
					// Values are laid out row by row with one slot per type: with 2 types, row 1
					// type 0 lands at index 2.
					Object[] values = new Object[rowCount * columnTypes.length];

					for (int row = 0; row < rowCount; ++row) {
						for (int type = 0; type < columnTypes.length; ++type) {
							// Each value is decoded by the object Level.resultFor returns for its
							// type id, one per type for each row, in the order the loops visit
							// them.
							values[row * columnTypes.length + type] = Level.resultFor(columnTypes[type], (byte) 1)
									.readValue(buffer, -1577632848);
						}
					}

					this.defaultValues[index] = values;
				}
			}
		}

	}

	/**
	 * Reads the same layout as readTypes, except for the terminator value and the masks applied to
	 * each setting.
	 */
	void readTypesAlt(Buffer buffer, int opcode) {
		if (opcode == 1) {
			int columnCount = buffer.readUnsignedShort(297088855);
			if (this.types == null) {
				this.types = new int[columnCount][];
			}

			int setting;
			for (setting = buffer.readUnsignedShort(141392975); setting != 102685368; setting = buffer.readUnsignedShort(-1085272360)) {
				int column = setting & 0xee321d3;
				boolean hasDefaults = (setting & 0xc8ac6c8c) != 0;
				int typeCount = buffer.readUnsignedShort(-827899528);
				int[] columnTypes = new int[typeCount];

				int index;
				for (index = 0; index < columnTypes.length; ++index) {
					columnTypes[index] = buffer.readInt(-238511177);
				}

				this.types[column] = columnTypes;
				if (hasDefaults) {
					if (this.defaultValues == null) {
						this.defaultValues = new Object[this.types.length][];
					}

					index = column;
					int rowCount = buffer.readInt(52027945);
					Object[] values = new Object[rowCount * columnTypes.length];

					for (int row = 0; row < rowCount; ++row) {
						for (int type = 0; type < columnTypes.length; ++type) {
							values[row * columnTypes.length + type] = Level.resultFor(columnTypes[type], (byte) 1)
									.readValue(buffer, -1830513537);
						}
					}

					this.defaultValues[index] = values;
				}
			}
		}

	}

	void finish(byte dummy) {
		try {
			;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uv.an(" + ')');
		}
	}

	public static DbTable load(int id) {
		DbTable table = (DbTable) cache.get(id);
		if (table != null) {
			return table;
		} else {
			// A null result means there is no file for this id; the table is still finished and
			// cached, with types and defaultValues left null.
			byte[] data = store.takeFile(860178296, id, -718962472);
			table = new DbTable();
			if (null != data) {
				table.readLoop(new Buffer(data), (byte) 43);
			}

			table.finish((byte) -2);
			// Later loads of the same id return this same instance, so a change one caller makes
			// is seen by all others.
			cache.put(table, id);
			return table;
		}
	}

	void readBlocks(Buffer buffer) {
		int opcode;
		while ((opcode = buffer.readUnsignedShort(-539156237)) != 0) {
			this.readEntry(buffer, opcode, (byte) -75);
		}

	}

	void readBlocksAlt(Buffer buffer) {
		int opcode;
		while ((opcode = buffer.readUnsignedShort(-937580325)) != 0) {
			this.readEntry(buffer, opcode, (byte) -34);
		}

	}

	// Opcode 1 holds the column types, each column optionally followed by its default values
	void readEntry(Buffer buffer, int opcode, byte check) {
		try {
			if (opcode == 1) {
				int columnCount = buffer.readUnsignedShort(-391201383);
				if (this.types == null) {
					this.types = new int[columnCount][];
				}

				int setting;
				for (setting = buffer.readUnsignedShort(-589019843); setting != 255; setting = buffer.readUnsignedShort(367898974)) {
					int column = setting & 127;
					boolean flagged;
					// When check is 2 the method breaks or throws at these points instead of
					// reading; readLoop, readBlocks, readBlocksAlt and readRest pass other values,
					// so they read normally.
					if ((setting & 128) != 0) {
						if (check == 2) {
							break;
						}
						flagged = true;
					} else {
						flagged = false;
					}

					boolean hasDefaults = flagged;
					int typeCount = buffer.readUnsignedShort(-991547416);
					int[] columnTypes = new int[typeCount];

					int index;
					for (index = 0; index < columnTypes.length; ++index) {
						if (check == 2) {
							throw new IllegalStateException();
						}
						columnTypes[index] = buffer.readInt(1071338862);
					}

					this.types[column] = columnTypes;
					if (hasDefaults) {
						if (check == 2) {
							throw new IllegalStateException();
						}

						if (this.defaultValues == null) {
							if (check == 2) {
								throw new IllegalStateException();
							}

							// Sized to the column count of types, so defaultValues[column] lines
							// up with types[column].
							this.defaultValues = new Object[this.types.length][];
						}

						index = column;
						int rowCount = buffer.readInt(2128782597);
						Object[] values = new Object[rowCount * columnTypes.length];

						for (int row = 0; row < rowCount; ++row) {
							if (check == 2) {
								throw new IllegalStateException();
							}

							for (int type = 0; type < columnTypes.length; ++type) {
								if (check == 2) {
									throw new IllegalStateException();
								}

								values[row * columnTypes.length + type] = Level.resultFor(columnTypes[type], (byte) 1)
										.readValue(buffer, -2119527669);
							}
						}

						this.defaultValues[index] = values;
					}
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uv.at(" + ')');
		}
	}

	void readTypesB(Buffer buffer, int opcode) {
		if (opcode == 1) {
			int columnCount = buffer.readUnsignedShort(-879834866);
			if (this.types == null) {
				this.types = new int[columnCount][];
			}

			int setting;
			for (setting = buffer.readUnsignedShort(-1093561787); setting != 255; setting = buffer.readUnsignedShort(-890636949)) {
				int column = setting & 127;
				boolean hasDefaults = (setting & 128) != 0;
				int typeCount = buffer.readUnsignedShort(-991762258);
				int[] columnTypes = new int[typeCount];

				int index;
				for (index = 0; index < columnTypes.length; ++index) {
					columnTypes[index] = buffer.readInt(-251787382);
				}

				this.types[column] = columnTypes;
				if (hasDefaults) {
					if (this.defaultValues == null) {
						this.defaultValues = new Object[this.types.length][];
					}

					index = column;
					int rowCount = buffer.readInt(-324707164);
					Object[] values = new Object[rowCount * columnTypes.length];

					for (int row = 0; row < rowCount; ++row) {
						for (int type = 0; type < columnTypes.length; ++type) {
							values[row * columnTypes.length + type] = Level.resultFor(columnTypes[type], (byte) 1)
									.readValue(buffer, -1225312197);
						}
					}

					this.defaultValues[index] = values;
				}
			}
		}

	}

	public static void clearCache() {
		cache.clear();
	}

	DbTable() {
	}

	void reset() {
	}

	void init() {
	}

	public static void clearCacheAlt() {
		cache.clear();
	}

	void readRest(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedShort(-1338513682);
			if (opcode == 0) {
				return;
			}

			this.readEntry(buffer, opcode, (byte) 39);
		}
	}

	@Override
	public int[][] getTypes() {
		// Returns the field itself, not a copy.
		return types;
	}

	@Override
	public Object[][] getDefaultValues() {
		return defaultValues;
	}
}
