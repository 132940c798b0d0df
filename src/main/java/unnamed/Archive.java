package unnamed;

/**
 * The groups and files of one cache index. The index (see storeData) lists the groups; a group's
 * data is a compressed container that holds its files. Subclasses fetch group data into cache.
 * The trailing int, byte or short argument of the public methods is a guard and is not used.
 */
public abstract class Archive {
	/** Largest container size accepted by decompress; 0 for no limit. Read as {@code -1981468547 * maxSize}. */
	static int maxSize = 0;

	/**
	 * Carries out action op (1 to 10) of child childIndex of widget widgetId (-1: the widget
	 * itself) on item itemId, with target as the event's target text. The component's op listener
	 * script runs with that op, and the server is told when the component's flags transmit the op
	 * (bit op, the bit SoundSystemThread.getStringParam tests to offer it). The last argument is
	 * a guard.
	 */
	static void invokeWidgetAction(int op, int widgetId, int childIndex, int itemId, String target, int guard) {
		Widget2 widget = EntryTable.sharedCache.getChildOrNull(widgetId, childIndex);
		// A missing widget or child ends the action: no script is queued and nothing is sent.
		if (widget == null) {
			return;
		}
		if (widget.opListener != null) {
			// The event is only queued on client.scriptEvents here, not run.
			ScriptEvent event = new ScriptEvent();
			event.sourceNode = widget;
			event.op = op * 950452661;
			event.opbase = target;
			event.arguments = widget.opListener;
			client.scriptEvents.addLast(event);
		}
		// Bit op of the flags decides the packet, and the script above is queued either way.
		if ((WidgetFlags.getFlags(widget, (byte) 0) >> op & 1) != 0) {
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.WIDGET_ACTION, client.packetWriter.cipher);
			// The packet body is the op byte, widget int, child short and item short, in that
			// order.
			packet.buffer.writeByte(op, 0);
			packet.buffer.writeInt(widgetId, 0);
			packet.buffer.writeShort(childIndex, 0);
			packet.buffer.writeShort(itemId, 0);
			client.packetWriter.addPacket(packet, 0);
		}
	}

	static GzipDecompressor codec = new GzipDecompressor();

	/** Number of groups in the index. */
	int groupCount;
	/** Group ids in index order. */
	int[] groupIds;
	int[] groupNameHashes;
	IntHashTable groupNameTable;
	/** By group id: CRC-32 of the stored group, version, file count, file ids, file name hashes. */
	int[] crcs;
	int[] versions;
	int[] fileCounts;
	int[][] fileIds;
	int[][] fileNameHashes;
	IntHashTable[] fileNameTables;
	/** By group id: the packed group data, a byte[] or a ByteArrayHolder. */
	Object[] cache;
	/** By group id and file id: the unpacked files. */
	Object[][] entryCache;
	/** Drop a group's packed data once its files are unpacked. */
	boolean releaseGroups;
	/** Drop a file once it has been taken. */
	boolean shallowFiles;

	Archive(boolean releaseGroups, boolean shallowFiles) {
		this.releaseGroups = releaseGroups;
		this.shallowFiles = shallowFiles;
	}

	/** Loads group i, from disk or the network. */
	abstract void requestEntry(int i);

	abstract void requestFile(int i);

	abstract void requestGroup(int i);

	abstract void requestRefresh(int i, int guard);

	/** Loads group i when the name of a region asks for it. */
	abstract void fetchIfLoaded(int i, int guard);

	abstract int getFileReady(int i);

	abstract int getEntryProgress(int i, int guard);

	/** Percentage of group i that is loaded. */
	abstract int getFilePercent(int i);

	/** Percentage of the whole archive that is loaded. The argument is a guard. */
	public abstract int getProgress(int guard);

	static int hashName(String name) {
		// Lowercasing first makes "Foo" and "foo" give the same hash.
		return TextUtils.javaHash(name.toLowerCase());
	}

	/**
	 * Decodes the index, a container holding: format byte (5 or 6); for format 6 an int revision;
	 * a flags byte (bit 0: names present); an unsigned short group count; for each group the
	 * unsigned short difference of its id from the previous one; with names an int name hash per
	 * group; an int CRC per group; an int version per group; an unsigned short file count per
	 * group; for each group, for each file the unsigned short difference of its id from the
	 * previous one; with names, for each group an int name hash per file.
	 */
	void storeData(byte[] index, byte guard) {
		Buffer buffer = new Buffer(OfferPriceComparator.decompress(index, -1141332639));
		int format = buffer.readUnsignedByte(0);
		if (format != 5 && format != 6) {
			// Any other format stops decoding, with the format as the message.
			throw new RuntimeException("" + format);
		}
		if (format >= 6) {
			// The revision is read only to skip past it.
			buffer.readInt(0);
		}
		int flags = buffer.readUnsignedByte(0);
		this.groupCount = buffer.readUnsignedShort(0);
		this.groupIds = new int[this.groupCount];
		int last = -1;
		int id = 0;
		for (int i = 0; i < this.groupCount; ++i) {
			// Ids are stored as deltas, so 0, 3, 1 gives groups 0, 3, 4.
			this.groupIds[i] = id += buffer.readUnsignedShort(0);
			if (this.groupIds[i] > last) {
				last = this.groupIds[i];
			}
		}
		// The arrays are sized by the highest id, not by groupCount. Groups 0, 3, 4 give size 5,
		// and slots 1 and 2 stay empty.
		int size = last + 1;
		this.crcs = new int[size];
		this.versions = new int[size];
		this.fileCounts = new int[size];
		this.fileIds = new int[size][];
		this.cache = new Object[size];
		this.entryCache = new Object[size][];
		if ((flags & 1) != 0) {
			this.groupNameHashes = new int[size];
			for (int i = 0; i < size; ++i) {
				// Ids not listed in the index keep -1 as their hash.
				this.groupNameHashes[i] = -1;
			}
			for (int i = 0; i < this.groupCount; ++i) {
				this.groupNameHashes[this.groupIds[i]] = buffer.readInt(0);
			}
			this.groupNameTable = new IntHashTable(this.groupNameHashes);
		}
		// CRCs, versions and file counts come as separate runs in group order, so these loops must
		// keep this order.
		for (int i = 0; i < this.groupCount; ++i) {
			this.crcs[this.groupIds[i]] = buffer.readInt(0);
		}
		for (int i = 0; i < this.groupCount; ++i) {
			this.versions[this.groupIds[i]] = buffer.readInt(0);
		}
		for (int i = 0; i < this.groupCount; ++i) {
			this.fileCounts[this.groupIds[i]] = buffer.readUnsignedShort(0);
		}
		for (int i = 0; i < this.groupCount; ++i) {
			int group = this.groupIds[i];
			int count = this.fileCounts[group];
			this.fileIds[group] = new int[count];
			int fileLast = -1;
			// File ids are deltas too, restarting from 0 in each group.
			id = 0;
			for (int f = 0; f < count; ++f) {
				int fileId = this.fileIds[group][f] = id += buffer.readUnsignedShort(0);
				if (fileId > fileLast) {
					fileLast = fileId;
				}
			}
			// Sized by the highest file id, so a file is found by indexing with its id.
			this.entryCache[group] = new Object[fileLast + 1];
		}
		if ((flags & 1) != 0) {
			this.fileNameHashes = new int[size][];
			this.fileNameTables = new IntHashTable[size];
			for (int i = 0; i < this.groupCount; ++i) {
				int group = this.groupIds[i];
				int count = this.fileCounts[group];
				// Sized like entryCache[group], not by count, because the hashes are stored by
				// file id.
				this.fileNameHashes[group] = new int[this.entryCache[group].length];
				for (int f = 0; f < this.fileNameHashes[group].length; ++f) {
					this.fileNameHashes[group][f] = -1;
				}
				for (int f = 0; f < count; ++f) {
					this.fileNameHashes[group][this.fileIds[group][f]] = buffer.readInt(0);
				}
				this.fileNameTables[group] = new IntHashTable(this.fileNameHashes[group]);
			}
		}
	}

	/** The packed data of group i, or null. */
	Object getCached(int i, byte guard) {
		return this.cache[i];
	}

	// ---- files ----

	/** The file's bytes, or null while its group is not loaded. */
	public byte[] takeFile(int group, int file, int guard) {
		return takeFile(group, file, null);
	}

	/** The file, its group's data deciphered with the XTEA keys first (null or zero keys: none). */
	byte[] takeFile(int group, int file, int[] keys) {
		// An out-of-range or unlisted group or file gives null rather than an exception.
		if (group < 0 || group >= this.entryCache.length || this.entryCache[group] == null || file < 0
				|| file >= this.entryCache[group].length) {
			return null;
		}
		if (this.entryCache[group][file] == null) {
			// Data already held is tried first. Only if that fails is the group requested and
			// tried once more; null then means it is still on its way.
			boolean built = buildFiles(group, keys);
			if (!built) {
				requestEntry(group);
				built = buildFiles(group, keys);
				if (!built) {
					return null;
				}
			}
		}
		byte[] data = ByteArrayHolder.copyBytes(this.entryCache[group][file], false);
		// With shallowFiles, the next take of this file unpacks the group again.
		if (this.shallowFiles) {
			this.entryCache[group][file] = null;
		}
		return data;
	}

	/** The bytes of the file of that name in the group of that name, or null. */
	public byte[] readFile(String groupName, String fileName, byte guard) {
		int group = getGroupId(groupName, (short) 0);
		// A file name missing from the group gives id -1, which takeFile turns into null.
		return group < 0 ? null : takeFile(group, getFileId(group, fileName, (byte) 0), null);
	}

	/**
	 * For an archive of one group, file id of group 0; for a group of one file, that file.
	 */
	public byte[] getFile(int id, int guard) {
		// The one-group test comes first, so id is a file id whenever the archive has a single
		// group.
		if (this.entryCache.length == 1) {
			return takeFile(0, id, null);
		} else if (this.entryCache[id] != null && this.entryCache[id].length == 1) {
			return takeFile(id, 0, null);
		} else {
			// In any other shape id has no single reading, so the call throws.
			throw new RuntimeException();
		}
	}

	/** True once the file can be taken; asks for its group otherwise. */
	public boolean isFileReady(int group, int file, int guard) {
		if (group >= 0 && group < this.entryCache.length && this.entryCache[group] != null && file >= 0
				&& file < this.entryCache[group].length) {
			if (this.entryCache[group][file] != null) {
				return true;
			} else if (this.cache[group] != null) {
				return true;
			} else {
				requestEntry(group);
				// requestEntry may fill the cache at once, so it is checked again.
				return this.cache[group] != null;
			}
		}
		return false;
	}

	public boolean tryLoadGroup(int group, int guard) {
		if (this.cache[group] != null) {
			return true;
		}
		requestEntry(group);
		return this.cache[group] != null;
	}

	/** True once the index has been decoded. */
	public boolean isIndexLoaded(int guard) {
		return this.cache != null;
	}

	/** Asks for every group not loaded yet; true when all are. */
	public boolean isFullyLoaded(int guard) {
		boolean all = true;
		for (int i = 0; i < this.groupIds.length; ++i) {
			int group = this.groupIds[i];
			if (this.cache[group] == null) {
				requestEntry(group);
				if (this.cache[group] == null) {
					all = false;
				}
			}
		}
		return all;
	}

	// ---- counts and names ----

	public int getGroupCount(byte guard) {
		// This is the highest group id + 1, not groupCount.
		return this.entryCache.length;
	}

	public int getFileCount(int group, int guard) {
		// This is the highest file id + 1, not the file count.
		return this.entryCache[group].length;
	}

	/** Whether the index lists the group. */
	public boolean hasGroup(int group, int guard) {
		return group >= 0 && group < this.entryCache.length && this.entryCache[group] != null;
	}

	public int[] getFileIds(int group, byte guard) {
		return this.fileIds[group];
	}

	public int getGroupId(String name, short guard) {
		return this.groupNameTable == null ? -1 : this.groupNameTable.indexOf(hashName(name));
	}

	public int getFileId(int group, String name, byte guard) {
		return this.fileNameTables == null || this.fileNameTables[group] == null ? -1
				: this.fileNameTables[group].indexOf(hashName(name));
	}

	public boolean hasFileByName(String groupName, String fileName, int guard) {
		int group = getGroupId(groupName, (short) 0);
		return group >= 0 && getFileId(group, fileName, (byte) 0) >= 0;
	}

	/** True once the named file can be taken; asks for its group otherwise. */
	public boolean checkEntry(String groupName, String fileName, byte guard) {
		int group = getGroupId(groupName, (short) 0);
		if (group < 0) {
			return false;
		}
		int file = getFileId(group, fileName, (byte) 0);
		return file >= 0 && isFileReady(group, file, 0);
	}

	/** Asks for the group of that name. */
	public void prefetch(String groupName, short guard) {
		int group = getGroupId(groupName, guard);
		if (group >= 0) {
			fetchIfLoaded(group, 0);
		}
	}

	// ---- releasing ----

	public void clearGroup(int group, int guard) {
		// Only the unpacked files are dropped. The packed data stays, so the group can be unpacked
		// again.
		for (int i = 0; i < this.entryCache[group].length; ++i) {
			this.entryCache[group][i] = null;
		}
	}

	/** Drops the packed data of every group. */
	public void release(int guard) {
		for (int i = 0; i < this.cache.length; ++i) {
			this.cache[i] = null;
		}
	}

	/** Drops the unpacked files of every group. */
	public void releaseAll(int guard) {
		for (int i = 0; i < this.entryCache.length; ++i) {
			if (this.entryCache[i] != null) {
				for (int f = 0; f < this.entryCache[i].length; ++f) {
					this.entryCache[i][f] = null;
				}
			}
		}
	}

	/**
	 * Unpacks group's files into entryCache. A group of several files ends with a chunk count
	 * byte, before it, for each chunk, an int size difference per file; the files' chunks come
	 * first, chunk by chunk, file by file.
	 */
	boolean buildFiles(int group, int[] keys) {
		if (this.cache[group] == null) {
			return false;
		}
		int count = this.fileCounts[group];
		int[] ids = this.fileIds[group];
		Object[] files = this.entryCache[group];
		boolean done = true;
		for (int i = 0; i < count; ++i) {
			// Nothing is unpacked while every listed file is already present.
			if (files[ids[i]] == null) {
				done = false;
				break;
			}
		}
		if (done) {
			return true;
		}
		byte[] packed;
		if (keys == null || keys[0] == 0 && keys[1] == 0 && keys[2] == 0 && keys[3] == 0) {
			packed = ByteArrayHolder.copyBytes(this.cache[group], false);
		} else {
			packed = ByteArrayHolder.copyBytes(this.cache[group], true);
			// Bytes before offset 5 are left as they are; deciphering starts there.
			xteaDecipher(packed, 5, packed.length, keys);
		}
		byte[] data = OfferPriceComparator.decompress(packed, -1141332639);
		// With releaseGroups the packed data goes once unpacked, so a later unpack must fetch the
		// group again.
		if (this.releaseGroups) {
			this.cache[group] = null;
		}
		if (count > 1) {
			int length = data.length;
			// The last byte is the chunk count, and the chunks * count size ints lie just before
			// it. With 2 files and 2 chunks, the last 17 bytes are the table.
			int chunks = data[--length] & 255;
			length -= chunks * count * 4;
			Buffer buffer = new Buffer(data);
			buffer.offset = length * 1542137265;
			int[] sizes = new int[count];
			for (int c = 0; c < chunks; ++c) {
				// Sizes are deltas within a chunk, restarting at 0 for each chunk. The values 4, 2
				// give file 0 four bytes and file 1 six.
				int size = 0;
				for (int f = 0; f < count; ++f) {
					size += buffer.readInt(0);
					sizes[f] += size;
				}
			}
			byte[][] out = new byte[count][];
			for (int f = 0; f < count; ++f) {
				out[f] = new byte[sizes[f]];
				// Each size goes back to 0 so the second pass can use it as that file's write
				// offset.
				sizes[f] = 0;
			}
			// This second pass reads the same table again, now copying the file chunks in stored
			// order.
			buffer.offset = length * 1542137265;
			int pos = 0;
			for (int c = 0; c < chunks; ++c) {
				int size = 0;
				for (int f = 0; f < count; ++f) {
					size += buffer.readInt(0);
					System.arraycopy(data, pos, out[f], sizes[f], size);
					sizes[f] += size;
					pos += size;
				}
			}
			for (int f = 0; f < count; ++f) {
				files[ids[f]] = out[f];
			}
		} else {
			// A single file is the whole decompressed data, with no size table.
			files[ids[0]] = data;
		}
		return true;
	}

	/** XTEA-deciphers the whole 8-byte blocks of data from start to end. */
	static void xteaDecipher(byte[] data, int start, int end, int[] keys) {
		Buffer buffer = new Buffer(data);
		buffer.offset = start * 1542137265;
		// Trailing bytes that do not fill an 8-byte block are left unchanged.
		int blocks = (end - start) / 8;
		for (int b = 0; b < blocks; ++b) {
			int v0 = buffer.readInt(0);
			int v1 = buffer.readInt(0);
			// sum starts at 32 * delta mod 2^32, the value 32 enciphering rounds end on, and
			// counts back down.
			int sum = 0xC6EF3720;
			int delta = 0x9E3779B9;
			for (int round = 32; round-- > 0;) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
			}
			// This steps back over the 8 bytes just read so the deciphered words overwrite them.
			buffer.offset -= 8 * 1542137265;
			buffer.writeInt(v0, 0);
			buffer.writeInt(v1, 0);
		}
	}
}
