/*
 * Holds one database row: per-column arrays of decoded values, the type ids used to decode them,
 * and the id of the table the row belongs to. loadById and loadByIndex first check a shared cache.
 * On a miss they fetch the bytes with archive.takeFile(38, id, ...), run readFields over them and
 * cache the result. readFields and its sibling loops read opcode bytes until a zero and hand each
 * one to readOpcode. readOpcode fills columnValues and columnTypeIds from opcode 3 and tableId
 * from opcode 4, which getColumnType and getTableId then expose through RSDbRowType.
 */
package unnamed;

import net.runelite.rs.api.RSDbRowType;

public class DbRowDefinition extends DualNode implements RSDbRowType {
	/**
	 * One Object[] per column id, each holding rowCount times typeCount values laid out row by
	 * row; stays null until an opcode 3 is read.
	 */
	Object[][] columnValues;
	/**
	 * Shared by both loaders and keyed by the requested id; constructed with 64.
	 */
	static LruCache cache = new LruCache(64);
	/**
	 * Must be assigned before either loader misses the cache, or the takeFile call is made on
	 * null.
	 */
	public static Archive archive;
	/**
	 * Parallel to columnValues: for each column, the type ids that decoded one row's values, in
	 * order.
	 */
	int[][] columnTypeIds;


	/**
	 * Holds the read int multiplied by 1331100261; getTableId multiplies it by -2106972307 on the
	 * way out, so read it through that method.
	 */
	public int tableId = -1331100261;

	/**
	 * Returns the value array for a column, or null when no opcode 3 has been read. With
	 * columnValues null, a guard of -941895832 or more throws instead; getColumnType passes
	 * -1604702824 and so gets null. A column id never filled yields null, and one past the array
	 * throws.
	 */
	public Object[] getColumnValues(int column, int guard) {
		try {
			if (null == this.columnValues) {
				if (guard >= -941895832) throw new IllegalStateException();
				return null;
			} else {
				return this.columnValues[column];
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uw.af(" + ')');
		}
	}

	/**
	 * Reads opcodes until a zero byte. The 1644007533 passed on is above the 888843614 threshold
	 * that readOpcode checks, so each opcode is parsed fully. Runtime failures are rethrown
	 * through Cp1252Codec.wrapException with a tag.
	 */
	void readFields(Buffer buffer, byte guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1840276509);
				if (opcode == 0) {
					break;
				}
				this.readOpcode(buffer, opcode, 1644007533);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uw.ah(" + ')');
		}
	}

	/**
	 * Same loop as readFields without the exception wrapping; 1360665996 also clears readOpcode's
	 * threshold.
	 */
	void readFieldList(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-2092635974);
			if (opcode == 0) {
				break;
			}
			this.readOpcode(buffer, opcode, 1360665996);
		}
	}

	DbRowDefinition() {
	}

	/**
	 * Called after parsing by both loaders; its body only returns.
	 */
	void finish(byte guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uw.an(" + ')');
		}
	}

	/**
	 * A missing file still yields a definition with null columns and the default tableId, and that
	 * empty definition is cached under the id as well.
	 */
	public static DbRowDefinition loadById(int id) {
		DbRowDefinition def = (DbRowDefinition) cache.get(id);
		if (null != def) {
			return def;
		} else {
			byte[] data = archive.takeFile(38, id, 1389600175);
			def = new DbRowDefinition();
			if (null != data) {
				def.readFields(new Buffer(data), (byte) 111);
			}

			def.finish((byte) 0);
			cache.put(def, id);
			return def;
		}
	}

	/**
	 * Same steps as loadById with the same cache and file group, so once either method has loaded
	 * an id, both return that one instance.
	 */
	public static DbRowDefinition loadByIndex(int id) {
		DbRowDefinition def = (DbRowDefinition) cache.get(id);
		if (null != def) {
			return def;
		} else {
			byte[] data = archive.takeFile(38, id, -101367037);
			def = new DbRowDefinition();
			if (null != data) {
				def.readFields(new Buffer(data), (byte) 80);
			}

			def.finish((byte) 0);
			cache.put(def, id);
			return def;
		}
	}

	void clearState() {
	}

	/**
	 * Another copy of the opcode loop; readHeader, readBody and readTrailer each pass a constant
	 * above readOpcode's threshold.
	 */
	void readHeader(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1956343272);
			if (opcode == 0) {
				break;
			}
			this.readOpcode(buffer, opcode, 1565964648);
		}
	}

	void readBody(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1900440409);
			if (opcode == 0) {
				break;
			}
			this.readOpcode(buffer, opcode, 1031381998);
		}
	}

	void readTrailer(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-118881501);
			if (opcode == 0) {
				break;
			}
			this.readOpcode(buffer, opcode, 1329069679);
		}
	}

	/**
	 * Decodes opcodes 3 and 4 in the same format as readOpcode, but with no threshold checks and
	 * no exception wrapping; any other section value reads nothing.
	 */
	void readSection(Buffer buffer, int section) {
		if (3 == section) {
			int columnCount = buffer.readUnsignedByte(-777106212);
			if (null == this.columnValues) {
				this.columnValues = new Object[columnCount][];
				this.columnTypeIds = new int[columnCount][];
			}
			// Each column id read here must be below the count that sized the arrays, or the
			// assignment below throws.
			for (int i = buffer.readUnsignedByte(-1892800424); i != 255; i = buffer.readUnsignedByte(-1900454459)) {
				int columnCount2 = buffer.readUnsignedByte(-359793353);
				int[] columnTypeIds2 = new int[columnCount2];
				for (int j = 0; j < columnCount2; j++) {
					columnTypeIds2[j] = buffer.readSmart(-341599628);
				}
				int rowCount = buffer.readSmart(-1455784559);
				// Row-major layout: with 2 types and 3 rows there are 6 values, and row 1, type 0
				// lands at index 2*1+0 = 2.
				Object[] values = new Object[columnTypeIds2.length * rowCount];
				for (int row = 0; row < rowCount; row++) {
					for (int k = 0; k < columnTypeIds2.length; k++) {
						values[columnTypeIds2.length * row + k] = Level.resultFor(columnTypeIds2[k], (byte) 1).readValue(buffer, -1438503978);
					}
				}
				this.columnValues[i] = values;
				this.columnTypeIds[i] = columnTypeIds2;
			}
		} else if (4 == section) {
			this.tableId = buffer.readInt(-1840484558) * 1331100261;
		}
	}

	/**
	 * Same decoding as readSection.
	 */
	void readSectionAlt(Buffer buffer, int section) {
		if (3 == section) {
			int columnCount = buffer.readUnsignedByte(-1640739290);
			if (null == this.columnValues) {
				this.columnValues = new Object[columnCount][];
				this.columnTypeIds = new int[columnCount][];
			}
			for (int i = buffer.readUnsignedByte(-1448578974); i != 255; i = buffer.readUnsignedByte(-412027900)) {
				int columnCount2 = buffer.readUnsignedByte(76766212);
				int[] columnTypeIds2 = new int[columnCount2];
				for (int j = 0; j < columnCount2; j++) {
					columnTypeIds2[j] = buffer.readSmart(1089323736);
				}
				int rowCount = buffer.readSmart(1984407601);
				Object[] values = new Object[columnTypeIds2.length * rowCount];
				for (int row = 0; row < rowCount; row++) {
					for (int k = 0; k < columnTypeIds2.length; k++) {
						values[columnTypeIds2.length * row + k] = Level.resultFor(columnTypeIds2[k], (byte) 1).readValue(buffer, -1202732714);
					}
				}
				this.columnValues[i] = values;
				this.columnTypeIds[i] = columnTypeIds2;
			}
		} else if (4 == section) {
			this.tableId = buffer.readInt(-1516194122) * 1331100261;
		}
	}

	/**
	 * Same decoding as readSection.
	 */
	void readSectionLegacy(Buffer buffer, int section) {
		if (3 == section) {
			int columnCount = buffer.readUnsignedByte(-314777877);
			if (null == this.columnValues) {
				this.columnValues = new Object[columnCount][];
				this.columnTypeIds = new int[columnCount][];
			}
			for (int i = buffer.readUnsignedByte(-402963636); i != 255; i = buffer.readUnsignedByte(9023812)) {
				int columnCount2 = buffer.readUnsignedByte(275630244);
				int[] columnTypeIds2 = new int[columnCount2];
				for (int j = 0; j < columnCount2; j++) {
					columnTypeIds2[j] = buffer.readSmart(74655172);
				}
				int rowCount = buffer.readSmart(1536352143);
				Object[] values = new Object[columnTypeIds2.length * rowCount];
				for (int row = 0; row < rowCount; row++) {
					for (int k = 0; k < columnTypeIds2.length; k++) {
						values[columnTypeIds2.length * row + k] = Level.resultFor(columnTypeIds2[k], (byte) 1).readValue(buffer, -1840666844);
					}
				}
				this.columnValues[i] = values;
				this.columnTypeIds[i] = columnTypeIds2;
			}
		} else if (4 == section) {
			this.tableId = buffer.readInt(-2089389733) * 1331100261;
		}
	}

	void init() {
	}

	void dispose() {
	}

	/**
	 * Core decoder for every opcode loop. Opcode 3 reads a count byte, allocating both arrays only
	 * when none exist, so a later opcode 3 keeps the first size. Then, for each column id, it
	 * reads a type-count byte, that many smart type ids, and a smart row count. It then reads
	 * rowCount times typeCount values, each decoded by the reader Level.resultFor returns for its
	 * type. Opcode 4 reads an int into tableId, and other opcodes consume nothing. A guard at or
	 * below 888843614 returns or throws before decoding.
	 */
	void readOpcode(Buffer buffer, int opcode, int guard) {
		try {
			if (3 == opcode) {
				if (guard <= 888843614) return;
				int columnCount = buffer.readUnsignedByte(330156549);
				if (null == this.columnValues) {
					if (guard <= 888843614) throw new IllegalStateException();
					this.columnValues = new Object[columnCount][];
					this.columnTypeIds = new int[columnCount][];
				}
				// a column id of 255 ends the column list
				for (int i = buffer.readUnsignedByte(-1084428546); i != 255; i = buffer.readUnsignedByte(-1924303087)) {
					if (guard <= 888843614) throw new IllegalStateException();
					int columnCount2 = buffer.readUnsignedByte(-1447689640);
					int[] columnTypeIds2 = new int[columnCount2];
					for (int j = 0; j < columnCount2; j++) {
						columnTypeIds2[j] = buffer.readSmart(353781093);
					}
					int rowCount = buffer.readSmart(-59561889);
					Object[] values = new Object[columnTypeIds2.length * rowCount];
					for (int row = 0; row < rowCount; row++) {
						if (guard <= 888843614) throw new IllegalStateException();
						for (int k = 0; k < columnTypeIds2.length; k++) {
							if (guard <= 888843614) return;
							values[columnTypeIds2.length * row + k] = Level.resultFor(columnTypeIds2[k], (byte) 1).readValue(buffer, -1268641252);
						}
					}
					// Overwrites any earlier entry, so a repeated column id keeps the last arrays
					// read.
					this.columnValues[i] = values;
					this.columnTypeIds[i] = columnTypeIds2;
				}
			} else if (4 == opcode) {
				this.tableId = buffer.readInt(-1715379418) * 1331100261;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uw.at(" + ')');
		}
	}

	@Override
	public int getTableId() {
		// Multiplies the stored field by -2106972307; readOpcode stored the read int multiplied by
		// 1331100261.
		return this.tableId * -2106972307;
	}

	@Override
	public Object[] getColumnType(int i) {
		// Returns the column's decoded values, not its type ids, through a guard that gives null
		// rather than throwing when nothing was decoded.
		return getColumnValues(i, -1604702824);
	}
}
