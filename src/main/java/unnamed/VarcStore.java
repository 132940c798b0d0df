/*
 * Keeps the client's script variables (varcs) in one map from integer id to an Integer or String
 * value. It uses the definition archive to mark which ids are persistent, and writes those entries
 * to a save file. The constructor sizes the persistent table and the legacy string array from
 * archive file counts, then loads the save file, so the table must exist before any load filters
 * against it. Int setters on persistent ids set dirty, and the auto-save checks write the file
 * once dirty is set and the last save is over a minute old. Change notifications are posted as
 * RuneLite client events after the map is updated, and a static script handler serves a block of
 * opcodes from 3100 up using the shared int and string stacks.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSVarcs;

/**
 * Implements RSVarcs so outside code can reach the map through getVarcMap. Most methods catch
 * RuntimeException and rethrow it wrapped by Cp1252Codec.wrapException, tagged with a short
 * per-method string.
 */
public class VarcStore implements RSVarcs {
	/**
	 * Matches the literal version byte that save and writeAll write, and the highest version every
	 * loader accepts.
	 */
	static final int FORMAT_VERSION = 2;
	static final int CAPACITY = 58;
	static final int MAX_VARCS = 503;
	/**
	 * Maps a varc id (boxed Integer) to its value, an Integer or a String. Save sizing handles
	 * only these two classes, and a value whose class matches no VarcType makes the save abandon
	 * its write.
	 */
	Map varcs;
	/**
	 * Indexed by varc id; true marks ids that save writes and that loaders accept from the file.
	 * Its length bounds every id check, and it is filled from definitions in the constructor
	 * before the first load.
	 */
	boolean[] persistent;
	/**
	 * String slots sized from archive group 15, or empty when that group is missing. They are
	 * never saved or loaded, and the reset methods set every slot to null.
	 */
	@Deprecated
	String[] legacyStrings;
	/**
	 * The name EntryRegistry.open uses to find the save file in the shared folder; both open
	 * methods pass it.
	 */
	static final String SAVE_KEY = "2";
	/**
	 * Set only by save and writeAll after each save attempt, so it records the last save rather
	 * than the last change. It starts at zero, so the first due check after a persistent change
	 * saves at once, provided the clock reads past 60000.
	 */
	long lastChangeTime;
	/**
	 * Set true only by setIntChecked and setIntSilently on a persistent id. It is cleared by a
	 * save that completes or fails with an Exception, and by a load that reaches the file body.
	 */
	boolean dirty = false;

	/**
	 * Opens the save file; save and writeAll pass true and every loader passes false. Callers make
	 * this call before their read or write try block, so an open failure escapes that handling and
	 * arrives here already wrapped.
	 */
	CacheFile openSaveStream(boolean bool, int i) {
		try {
			CacheFile file = EntryRegistry.open(SAVE_KEY, TextAlignment.sharedState.folder, bool, (byte) -46);
			return file;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.aw(" + ')');
		}
	}

	/**
	 * Stores an int varc, marks the store dirty when the id is persistent, then posts the change
	 * event. The put comes first so a listener reading the map sees the new value. An id at or
	 * past persistent.length is already in the map when the index exception is wrapped and
	 * rethrown.
	 */
	void setIntChecked(int i, int value, int guard) {
		try {
			varcs.put(i, value);
			if (persistent[i]) {
				if (guard >= 17180774)
					throw new IllegalStateException();
				dirty = true;
			}
			onVarCIntChanged(i, value);
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.az(" + ')');
		}
	}

	/**
	 * Returns -1 both when the id is absent and when it holds a String, so callers cannot tell
	 * those cases from a stored -1.
	 */
	int getInt(int i, short guard) {
		try {
			Object object = varcs.get(i);
			if (object instanceof Integer) {
				if (guard == 453)
					throw new IllegalStateException();
				return (Integer) object;
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ah(" + ')');
		}
	}

	// Saves at most once a minute while there are unsaved persistent changes.
	void tickAutoSave() {
		// Saves when dirty is set and the last save time in lastChangeTime is more than 60000
		// before Clock2.monotonicNow(). checkAutoSave, pollAutoSave, maybeAutoSave and flushIfDue
		// apply the same test.
		if (dirty && lastChangeTime * 6020857548756990525L < Clock2.monotonicNow() - 60000L)
			save(2013768174);
	}

	/**
	 * Returns dirty and ignores its argument; hasChanges and isModified return the same flag.
	 */
	boolean isDirtyFlag(int i) {
		try {
			return dirty;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ag(" + ')');
		}
	}

	/**
	 * Writes a slot directly, with no event and no dirty change, because legacy strings never
	 * reach the save file. An index outside the array throws, and the exception is rethrown
	 * wrapped.
	 */
	@Deprecated
	void setLegacyString(int i, String string, byte guard) {
		try {
			legacyStrings[i] = string;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.an(" + ')');
		}
	}

	/**
	 * Yields null for a slot that was never set or has been cleared by a reset method.
	 */
	@Deprecated
	String getLegacyString(int i, byte guard) {
		try {
			return legacyStrings[i];
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ao(" + ')');
		}
	}

	/**
	 * Returns the empty string when the id is absent or holds an Integer, the counterpart of
	 * getInt's -1 default.
	 */
	String getString(int i, short guard) {
		try {
			Object object = varcs.get(i);
			if (object instanceof String) {
				if (guard == 4165)
					throw new IllegalStateException();
				return (String) object;
			}
			return "";
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.at(" + ')');
		}
	}

	/**
	 * Stores a string with no event and no dirty change, even for a persistent id.
	 */
	void putStringQuiet(int i, String string) {
		varcs.put(i, string);
	}

	// Writes every persistent varc to the save file as key, type id and value.
	void save(int i) {
		try {
			// The file is opened before the inner try, so an open failure skips the dirty and
			// timestamp update and is rethrown wrapped.
			CacheFile file = openSaveStream(true, -1187836801);
			written: {
				try {
					// The first pass sizes the buffer. It starts with 3 header bytes (a version
					// byte and an entry-count short), then adds 3 bytes per persistent entry for
					// the key short and type byte. It adds 4 more for an Integer or the encoded
					// length of a String. For example, two persistent ints give 3 + 2 × 7 = 17
					// bytes.
					int size = 3;
					int count = 0;
					Iterator iterator = varcs.entrySet().iterator();
					for (/**/; iterator.hasNext(); /**/) {
						Map.Entry entry = (Map.Entry) iterator.next();
						int key = (Integer) entry.getKey();
						if (persistent[key]) {
							if (i <= 1774306977)
								return;
							Object object = entry.getValue();
							size += 3;
							if (object instanceof Integer) {
								if (i <= 1774306977)
									throw new IllegalStateException();
								size += 4;
							} else if (object instanceof String)
								size += StringUtil.encodedLength((String) object, 1946307811);
							count++;
						}
					}
					// The second pass writes version 2, the count, and then each entry. It
					// iterates the map again, so the count and buffer size match only while varcs
					// is unchanged between the passes.
					Buffer buffer = new Buffer(size);
					buffer.writeByte(2, -1800519751);
					buffer.writeShort(count, 1329311827);
					Iterator entries = varcs.entrySet().iterator();
					while (entries.hasNext()) {
						if (i <= 1774306977)
							throw new IllegalStateException();
						Map.Entry entry = (Map.Entry) entries.next();
						int key = (Integer) entry.getKey();
						if (persistent[key]) {
							if (i <= 1774306977)
								throw new IllegalStateException();
							buffer.writeShort(key, -1172833252);
							Object object = entry.getValue();
							Class valueClass = object.getClass();
							// Picks the first VarcType whose valueClass equals the value's exact
							// class. With no match, varctype stays null and the dereference below
							// throws, which the catch turns into an abandoned write.
							VarcType varctype = null;
							VarcType[] vartypes = VarcType.getTypes(2049519405);
							for (int index = 0; index < vartypes.length; index++) {
								if (i <= 1774306977)
									throw new IllegalStateException();
								VarcType candidate = vartypes[index];
								if (valueClass == candidate.valueClass) {
									if (i <= 1774306977)
										throw new IllegalStateException();
									varctype = candidate;
									break;
								}
							}
							// The loaders feed this type byte back to PlayerKit.findById to choose
							// the reader for the value.
							buffer.writeByte(varctype.id * 845451401, -1800519751);
							VarcType.writeValue(object, buffer, 110718303);
						}
					}
					// Writes from offset 0 up to the buffer's current position, which after the
					// second pass covers every byte filled.
					file.write(buffer.data, 0, buffer.offset * 2108162897, 1313110335);
				} catch (Exception exception) {
					try {
						file.resetAndClose(-898905143);
						break written;
					} catch (Exception closeException) {
						break written;
					}
				} catch (Throwable throwable) {
					try {
						file.resetAndClose(-986347802);
					} catch (Exception exception) {
						/* empty */
					}
					throw throwable;
				}
				// On normal completion the file is closed, and a failure while closing is ignored.
				try {
					file.resetAndClose(-1762303714);
				} catch (Exception exception) {
					/* empty */
				}
			}
			// Clearing dirty and stamping the time here restarts the one-minute wait that the
			// auto-save checks test.
			dirty = false;
			lastChangeTime = Clock2.monotonicNow() * -2428439715448804075L;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ad(" + ')');
		}
	}

	// Reads the save file; version 2 stores typed values, older versions store ints followed by skipped strings.
	void load(short i) {
		try {
			// The open happens outside the inner try, so an open failure reaches the outer catch
			// and is rethrown instead of being treated as an empty file.
			CacheFile file = openSaveStream(false, -2093842732);
			empty: {
				unsupported: {
					loaded: {
						try {
							// Reads the whole file into an array of its reported length. readBytes
							// may return fewer bytes than asked, so the loop keeps reading at the
							// advanced offset. A -1 before the array is full throws EOFException,
							// which the catch handles like any other read failure.
							byte[] bytes = new byte[(int) file.fileLength(-1130011845)];
							int offset = 0;
							while (offset < bytes.length) {
								if (i > 179) {
									int read = file.readBytes(bytes, offset, bytes.length - offset, (byte) 1);
									if (read == -1) {
										if (i <= 179)
											return;
										throw new EOFException();
									}
									offset += read;
								} else
									throw new IllegalStateException();
							}
							Buffer buffer = new Buffer(bytes);
							// With no byte left to read, control takes the empty exit, which
							// closes the file and leaves map and dirty unchanged.
							if (buffer.data.length - buffer.offset * 2108162897 < 1) {
								break empty;
							}
							// Versions above 2 take the unsupported exit, which closes the file
							// and returns without touching map or dirty.
							int version = buffer.readUnsignedByte(345180612);
							if (version < 0)
								break unsupported;
							if (i <= 179)
								throw new IllegalStateException();
							if (version > 2) {
								if (i <= 179)
									throw new IllegalStateException();
								break unsupported;
							}
							// A version 2 entry is a key short, a type byte, then a value read by
							// the matching VarcType. Each value is read even when its key is
							// dropped, so the stream stays aligned for the next entry. Only ids
							// below persistent.length that are marked persistent are stored.
							if (version >= 2) {
								if (i <= 179)
									throw new IllegalStateException();
								int count = buffer.readUnsignedShort((byte) -41);
								for (int index = 0; index < count; index++) {
									if (i > 179) {
										int key = buffer.readUnsignedShort((byte) 45);
										int typeId = buffer.readUnsignedByte(-161920284);
										// Looks the type byte written by save up among
										// VarcType.getTypes() to choose how the value is decoded.
										VarcType varctype = (VarcType) PlayerKit.findById(VarcType.getTypes(2049519405), typeId, (byte) 115);
										Object object = varctype.readValue(buffer, -1737742685);
										if (key >= 0) {
											if (i <= 179)
												return;
											if (key < persistent.length) {
												if (i <= 179)
													throw new IllegalStateException();
												if (persistent[key])
													varcs.put(key, object);
											}
										}
									} else
										throw new IllegalStateException();
								}
							} else {
								// Versions 0 and 1 hold count pairs of a key short and a 4-byte
								// int, then a string section whose entries are read and discarded,
								// so strings from such files are never restored. For example, a
								// version 1 file with the single pair (5, 10) and no strings sets
								// id 5 to 10 when id 5 is persistent.
								int count = buffer.readUnsignedShort((byte) 32);
								for (int index = 0; index < count; index++) {
									if (i > 179) {
										int key = buffer.readUnsignedShort((byte) 36);
										int value = buffer.readInt((short) 23768);
										if (key >= 0 && key < persistent.length && persistent[key]) {
											if (i <= 179)
												throw new IllegalStateException();
											varcs.put(key, value);
										}
									} else
										throw new IllegalStateException();
								}
								int stringCount = buffer.readUnsignedShort((byte) 0);
								for (int index = 0; index < stringCount; index++) {
									buffer.readUnsignedShort((byte) 46);
									buffer.readString(-422738986);
								}
							}
						} catch (Exception exception) {
							try {
								file.resetAndClose(-1618003192);
								break loaded;
							} catch (Exception closeException) {
								break loaded;
							}
						} catch (Throwable throwable) {
							try {
								file.resetAndClose(-1628340183);
							} catch (Exception exception) {
								/* empty */
							}
							throw throwable;
						}
						try {
							file.resetAndClose(-1806823340);
						} catch (Exception exception) {
							/* empty */
						}
					}
					// Only the loaded exit clears dirty; the unsupported and empty exits below
					// return without touching it.
					dirty = false;
					return;
				}
				// Unsupported-version exit: closes the file and returns with nothing stored.
				try {
					file.resetAndClose(-2085724257);
				} catch (Exception exception) {
					/* empty */
				}
				return;
			}
			// Empty-file exit: closes the file only.
			try {
				file.resetAndClose(-1644006476);
			} catch (Exception exception) {
				/* empty */
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.al(" + ')');
		}
	}

	/**
	 * Same due test as tickAutoSave, but a RuntimeException from the save comes back wrapped.
	 */
	void checkAutoSave(byte i) {
		try {
			if (dirty) {
				if (i == 1)
					throw new IllegalStateException();
				if (lastChangeTime * 6020857548756990525L < Clock2.monotonicNow() - 60000L) {
					save(2092630968);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.as(" + ')');
		}
	}

	/**
	 * Parses the same layout as load, without its argument check or outer wrapping. Any change to
	 * the layout save writes has to be matched here, in load, in reload and in loadFile.
	 */
	void loadQuiet() {
		CacheFile file = openSaveStream(false, -934826107);
		empty: {
			unsupported: {
				loaded: {
					try {
						byte[] bytes = new byte[(int) file.fileLength(-1183258857)];
						int i = 0;
						for (/**/; i < bytes.length; /**/) {
							int read = file.readBytes(bytes, i, bytes.length - i, (byte) 1);
							if (read == -1)
								throw new EOFException();
							i += read;
						}
						Buffer buffer = new Buffer(bytes);
						if (buffer.data.length - buffer.offset * 2108162897 < 1) {
							break empty;
						}
						int version = buffer.readUnsignedByte(106728051);
						// Exits as unsupported for any version byte above 2, without reading
						// further.
						if (version < 0 || version > 2)
							break unsupported;
						if (version >= 2) {
							int count = buffer.readUnsignedShort((byte) -2);
							for (int index = 0; index < count; index++) {
								int key = buffer.readUnsignedShort((byte) -50);
								int typeId = buffer.readUnsignedByte(-594133488);
								VarcType varctype = (VarcType) PlayerKit.findById(VarcType.getTypes(2049519405), typeId, (byte) 106);
								Object object = varctype.readValue(buffer, -1756090781);
								// The range check comes before the persistent lookup, so an id
								// from the file beyond the current table is skipped instead of
								// throwing.
								if (key >= 0 && key < persistent.length) {
									if (persistent[key])
										varcs.put(key, object);
								}
							}
						} else {
							int count = buffer.readUnsignedShort((byte) 52);
							for (int index = 0; index < count; index++) {
								int key = buffer.readUnsignedShort((byte) 85);
								int value = buffer.readInt((short) 24368);
								if (key >= 0 && key < persistent.length) {
									if (persistent[key])
										varcs.put(key, value);
								}
							}
							int stringCount = buffer.readUnsignedShort((byte) 66);
							for (int index = 0; index < stringCount; index++) {
								buffer.readUnsignedShort((byte) 40);
								buffer.readString(-508414975);
							}
						}
					} catch (Exception exception) {
						try {
							file.resetAndClose(-1873343416);
							break loaded;
						} catch (Exception closeException) {
							break loaded;
						}
					} catch (Throwable throwable) {
						try {
							file.resetAndClose(-2093091622);
						} catch (Exception exception) {
							/* empty */
						}
						throw throwable;
					}
					try {
						file.resetAndClose(-1732848627);
					} catch (Exception exception) {
						/* empty */
					}
				}
				dirty = false;
				return;
			}
			try {
				file.resetAndClose(-1868948232);
			} catch (Exception exception) {
				/* empty */
			}
			return;
		}
		try {
			file.resetAndClose(-1864790249);
		} catch (Exception exception) {
			/* empty */
		}
	}

	/**
	 * Stores a string and posts VarClientStrChanged. Unlike setIntChecked it never sets dirty, so
	 * a persistent string reaches the file only when a save runs for another reason.
	 */
	void setString(int i, String string, byte guard) {
		try {
			varcs.put(i, string);
			onVarCStrChanged(i, string);
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.af(" + ')');
		}
	}

	/**
	 * Another unwrapped copy of the loadQuiet parse; it differs only in the constant arguments
	 * passed to the buffer and file calls.
	 */
	void reload() {
		CacheFile file = openSaveStream(false, 93909792);
		empty: {
			unsupported: {
				loaded: {
					try {
						byte[] bytes = new byte[(int) file.fileLength(-1687125339)];
						int i = 0;
						for (/**/; i < bytes.length; /**/) {
							int read = file.readBytes(bytes, i, bytes.length - i, (byte) 1);
							if (read == -1)
								throw new EOFException();
							i += read;
						}
						Buffer buffer = new Buffer(bytes);
						// An empty file leaves dirty as it was, whereas a file that fails partway
						// through still clears it via the loaded exit.
						if (buffer.data.length - buffer.offset * 2108162897 < 1) {
							break empty;
						}
						int version = buffer.readUnsignedByte(-2036595127);
						if (version < 0 || version > 2)
							break unsupported;
						if (version >= 2) {
							int count = buffer.readUnsignedShort((byte) 101);
							for (int index = 0; index < count; index++) {
								int key = buffer.readUnsignedShort((byte) -18);
								int typeId = buffer.readUnsignedByte(-704884674);
								VarcType varctype = (VarcType) PlayerKit.findById(VarcType.getTypes(2049519405), typeId, (byte) 21);
								Object object = varctype.readValue(buffer, -1513132798);
								if (key >= 0 && key < persistent.length) {
									if (persistent[key])
										varcs.put(key, object);
								}
							}
						} else {
							int count = buffer.readUnsignedShort((byte) 55);
							for (int index = 0; index < count; index++) {
								int key = buffer.readUnsignedShort((byte) -53);
								int value = buffer.readInt((short) -15232);
								if (key >= 0 && key < persistent.length) {
									if (persistent[key])
										varcs.put(key, value);
								}
							}
							int stringCount = buffer.readUnsignedShort((byte) -10);
							for (int index = 0; index < stringCount; index++) {
								buffer.readUnsignedShort((byte) 23);
								buffer.readString(728241780);
							}
						}
					} catch (Exception exception) {
						try {
							file.resetAndClose(-1851999856);
							break loaded;
						} catch (Exception closeException) {
							break loaded;
						}
					} catch (Throwable throwable) {
						try {
							file.resetAndClose(-1811326456);
						} catch (Exception exception) {
							/* empty */
						}
						throw throwable;
					}
					try {
						file.resetAndClose(-1163790444);
					} catch (Exception exception) {
						/* empty */
					}
				}
				dirty = false;
				return;
			}
			try {
				file.resetAndClose(-2005350904);
			} catch (Exception exception) {
				/* empty */
			}
			return;
		}
		try {
			file.resetAndClose(-1547697532);
		} catch (Exception exception) {
			/* empty */
		}
	}

	/**
	 * replaceLegacyString and overwriteLegacyString are identical unwrapped slot writes; an index
	 * outside the array throws ArrayIndexOutOfBoundsException directly.
	 */
	@Deprecated
	void replaceLegacyString(int i, String string) {
		legacyStrings[i] = string;
	}

	@Deprecated
	void overwriteLegacyString(int i, String string) {
		legacyStrings[i] = string;
	}

	/**
	 * These four read accessors return the raw slot, null when it is unset, and throw directly for
	 * an out-of-range index.
	 */
	@Deprecated
	String readLegacyString(int i) {
		return legacyStrings[i];
	}

	@Deprecated
	String peekLegacyString(int i) {
		return legacyStrings[i];
	}

	@Deprecated
	String fetchLegacyString(int i) {
		return legacyStrings[i];
	}

	@Deprecated
	String lookupLegacyString(int i) {
		return legacyStrings[i];
	}

	/**
	 * The file count of archive group 19 sets how many ids can be persistent, and each flag comes
	 * from the definition with the same index. Group 15, when present, sizes the legacy strings;
	 * otherwise the array is empty. load runs last because it drops every id whose flag is not yet
	 * set.
	 */
	VarcStore() {
		int i = ItemDefinition.archive.getFileCount(19, 126462613);
		varcs = new HashMap();
		persistent = new boolean[i];
		for (int index = 0; index < i; index++) {
			ItemDefinition definition = ItemDefinition.getDefinition(index);
			persistent[index] = definition.enabled;
		}
		int count = 0;
		if (ItemDefinition.archive.hasGroup(15, -1621007243))
			count = ItemDefinition.archive.getFileCount(15, -920831322);
		legacyStrings = new String[count];
		load((short) 13246);
	}

	/**
	 * Removes every non-persistent id below persistent.length and nulls every legacy slot.
	 * Persistent values and any id at or beyond the table stay, and dirty is untouched because no
	 * saved entry changes.
	 */
	void resetNonPersistent() {
		for (int i = 0; i < persistent.length; i++) {
			if (!persistent[i])
				varcs.remove(i);
		}
		for (int i = 0; i < legacyStrings.length; i++)
			legacyStrings[i] = null;
	}

	/**
	 * Makes the same EntryRegistry.open call as openSaveStream, without its exception wrapping.
	 */
	CacheFile openSaveFile(boolean bool) {
		CacheFile answer = EntryRegistry.open(SAVE_KEY, TextAlignment.sharedState.folder, bool, (byte) -32);
		return answer;
	}

	/**
	 * Same sizing, layout and dirty/timestamp bookkeeping as save, without the argument checks or
	 * the outer wrapper.
	 */
	void writeAll() {
		CacheFile file = openSaveStream(true, 576927021);
		written: {
			try {
				int i = 3;
				int count = 0;
				Iterator iterator = varcs.entrySet().iterator();
				for (/**/; iterator.hasNext(); /**/) {
					Map.Entry entry = (Map.Entry) iterator.next();
					int key = (Integer) entry.getKey();
					if (persistent[key]) {
						Object object = entry.getValue();
						i += 3;
						if (object instanceof Integer)
							i += 4;
						else if (object instanceof String)
							i += StringUtil.encodedLength((String) object, 2090749941);
						count++;
					}
				}
				Buffer buffer = new Buffer(i);
				buffer.writeByte(2, -1800519751);
				buffer.writeShort(count, -1904147207);
				// This loop must see exactly the entries the sizing loop counted; otherwise the
				// count written above or the buffer size no longer fits.
				for (Object element : varcs.entrySet()) {
					Map.Entry entry = (Map.Entry) element;
					int key = (Integer) entry.getKey();
					if (persistent[key]) {
						buffer.writeShort(key, 1340040786);
						Object object = entry.getValue();
						Class valueClass = object.getClass();
						VarcType varctype = null;
						VarcType[] vartypes = VarcType.getTypes(2049519405);
						for (int index = 0; index < vartypes.length; index++) {
							VarcType candidate = vartypes[index];
							if (valueClass == candidate.valueClass) {
								varctype = candidate;
								break;
							}
						}
						// A value whose class has no VarcType leaves varctype null here. The
						// exception is caught below and the write is abandoned, while dirty is
						// still cleared afterwards.
						buffer.writeByte(varctype.id * 845451401, -1800519751);
						VarcType.writeValue(object, buffer, -106464863);
					}
				}
				file.write(buffer.data, 0, buffer.offset * 2108162897, 1345816690);
			} catch (Exception exception) {
				try {
					file.resetAndClose(-1805933367);
					break written;
				} catch (Exception closeException) {
					break written;
				}
			} catch (Throwable throwable) {
				try {
					file.resetAndClose(-842200832);
				} catch (Exception exception) {
					/* empty */
				}
				throw throwable;
			}
			try {
				file.resetAndClose(-1718397780);
			} catch (Exception exception) {
				/* empty */
			}
		}
		dirty = false;
		lastChangeTime = Clock2.monotonicNow() * -2428439715448804075L;
	}

	/**
	 * Same reset as resetNonPersistent, with RuntimeExceptions rethrown wrapped.
	 */
	void clearCache(int i) {
		try {
			for (int index = 0; index < persistent.length; index++) {
				if (!persistent[index]) {
					if (i == -1292314048)
						throw new IllegalStateException();
					varcs.remove(index);
				}
			}
			for (int index = 0; index < legacyStrings.length; index++) {
				if (i == -1292314048)
					throw new IllegalStateException();
				legacyStrings[index] = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ab(" + ')');
		}
	}

	/**
	 * Same reset as resetNonPersistent, unwrapped.
	 */
	void purgeNonPersistent() {
		for (int i = 0; i < persistent.length; i++) {
			if (!persistent[i])
				varcs.remove(i);
		}
		for (int i = 0; i < legacyStrings.length; i++)
			legacyStrings[i] = null;
	}

	/**
	 * A further unwrapped copy of the loadQuiet parse, reading the same save layout.
	 */
	void loadFile() {
		CacheFile file = openSaveStream(false, -463759482);
		empty: {
			unsupported: {
				loaded: {
					try {
						byte[] bytes = new byte[(int) file.fileLength(-342901970)];
						int i = 0;
						for (/**/; i < bytes.length; /**/) {
							int read = file.readBytes(bytes, i, bytes.length - i, (byte) 1);
							if (read == -1)
								throw new EOFException();
							i += read;
						}
						Buffer buffer = new Buffer(bytes);
						if (buffer.data.length - buffer.offset * 2108162897 < 1) {
							break empty;
						}
						int version = buffer.readUnsignedByte(-1762167621);
						if (version < 0 || version > 2)
							break unsupported;
						if (version >= 2) {
							int count = buffer.readUnsignedShort((byte) -44);
							for (int index = 0; index < count; index++) {
								int key = buffer.readUnsignedShort((byte) -54);
								int typeId = buffer.readUnsignedByte(-251268708);
								VarcType varctype = (VarcType) PlayerKit.findById(VarcType.getTypes(2049519405), typeId, (byte) 55);
								Object object = varctype.readValue(buffer, -1928888839);
								if (key >= 0 && key < persistent.length) {
									if (persistent[key])
										varcs.put(key, object);
								}
							}
						} else {
							int count = buffer.readUnsignedShort((byte) 120);
							for (int index = 0; index < count; index++) {
								int key = buffer.readUnsignedShort((byte) 93);
								int value = buffer.readInt((short) -7662);
								if (key >= 0 && key < persistent.length) {
									if (persistent[key])
										varcs.put(key, value);
								}
							}
							int stringCount = buffer.readUnsignedShort((byte) -12);
							for (int index = 0; index < stringCount; index++) {
								buffer.readUnsignedShort((byte) 21);
								buffer.readString(1110478533);
							}
						}
					} catch (Exception exception) {
						try {
							file.resetAndClose(-1681201512);
							break loaded;
						} catch (Exception closeException) {
							break loaded;
						}
					} catch (Throwable throwable) {
						try {
							file.resetAndClose(-886532289);
						} catch (Exception exception) {
							/* empty */
						}
						throw throwable;
					}
					try {
						file.resetAndClose(-1458381465);
					} catch (Exception exception) {
						/* empty */
					}
				}
				dirty = false;
				return;
			}
			try {
				file.resetAndClose(-1405938637);
			} catch (Exception exception) {
				/* empty */
			}
			return;
		}
		try {
			file.resetAndClose(-1039189464);
		} catch (Exception exception) {
			/* empty */
		}
	}

	/**
	 * Same due test as tickAutoSave.
	 */
	void pollAutoSave() {
		if (dirty && lastChangeTime * 6020857548756990525L < Clock2.monotonicNow() - 60000L)
			save(2002631713);
	}

	// Returns 1 when the opcode was handled here, 2 otherwise.
	static int runScriptOp(int opcode, ScriptContext context, boolean shift, int guard) {
		try {
			// Each branch pops arguments from IntStack.intValues or IntStack.stringStack by moving
			// ExecState.intStackSize or IconBounds.lastTick down and reading the freed slots. It
			// pushes results by moving them up and writing the slot below the new top. Opcode 3100
			// pops one string and passes it to SecureRandomTask.sendMessage with 0 and an empty
			// string.
			if (opcode == 3100) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				SecureRandomTask.sendMessage(0, "", IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743],
						2122654629);
				return 1;
			}
			// Reads two adjacent ints, the lower as the animation and the upper as the delay, and
			// passes them with SpriteType.decoderCache to OverlayMessage.updateSequence.
			if (3101 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				int animation = IntStack.intValues[139624089 * ExecState.intStackSize];
				int delay = IntStack.intValues[1 + 139624089 * ExecState.intStackSize];
				OverlayMessage.updateSequence(SpriteType.decoderCache, animation, delay, 1844356989);
				return 1;
			}
			if (opcode == 3102) {
				// Continues the dialog (RESUME_DIALOG): pops the component id below and the slot above it
				// (-1 for none).
				ExecState.intStackSize -= -1855591598;
				ConnectionState.sendDialogContinue(IntStack.intValues[139624089 * ExecState.intStackSize], IntStack.intValues[1 + 139624089 * ExecState.intStackSize], (byte) 0);
				return 1;
			}
			// Only requests a close, and the request is dropped when
			// ScriptIntStack.closingInterfaces is already set.
			if (opcode == 3103) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				if (!ScriptIntStack.closingInterfaces) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					ScriptIntStack.closeRequested = true;
				}
				return 1;
			}
			// Parses the popped string only when SceneState.isInteger accepts it, so "12" sends 12
			// and "abc" sends 0. The count goes out as a 4-byte int in a RESUME_COUNT_DIALOG
			// packet.
			if (3104 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				String string = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
				int count = 0;
				if (SceneState.isInteger(string, 1153342305)) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					count = TextUtils.parseDecimal(string);
				}
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.RESUME_COUNT_DIALOG, client.packetWriter.cipher);
				packet.buffer.writeInt(count, 704971614);
				client.packetWriter.addPacket(packet, 1161790173);
				return 1;
			}
			// Writes a length byte of string.length() + 1 before the string, so "bob" gets a
			// prefix of 4. Opcode 3106 uses the same layout for RESUME_STRING_DIALOG.
			if (3105 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				String string = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.RESUME_NAME_DIALOG, client.packetWriter.cipher);
				packet.buffer.writeByte(string.length() + 1, -1800519751);
				packet.buffer.writeString(string, (byte) 2);
				client.packetWriter.addPacket(packet, 1521500814);
				return 1;
			}
			if (opcode == 3106) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				String string = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.RESUME_STRING_DIALOG, client.packetWriter.cipher);
				packet.buffer.writeByte(string.length() + 1, -1800519751);
				packet.buffer.writeString(string, (byte) 2);
				client.packetWriter.addPacket(packet, 1892233813);
				return 1;
			}
			// Pops the int option first, then the string, and passes both to
			// PlayerActions.opPlayer.
			if (3107 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int option = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				String string = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
				PlayerActions.opPlayer(option, string, (byte) -1);
				return 1;
			}
			// Reads three adjacent ints (x, y and a widget id), looks the widget up through
			// EntryTable.sharedCache and clicks it at that point.
			if (3108 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= 1511579899;
				int dragX = IntStack.intValues[ExecState.intStackSize * 139624089];
				int dragY = IntStack.intValues[1 + 139624089 * ExecState.intStackSize];
				int widgetId = IntStack.intValues[139624089 * ExecState.intStackSize + 2];
				Widget2 widget = EntryTable.sharedCache.getWidget(widgetId, 1451820916);
				WidgetInput.click(widget, dragX, dragY, 485994112);
				return 1;
			}
			// Performs the same click with two ints, but takes the widget from the shift flag:
			// AbstractEntryStore.cache when it is set, PairArrays.sharedCache otherwise.
			if (3109 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				int dragX = IntStack.intValues[ExecState.intStackSize * 139624089];
				int dragY = IntStack.intValues[1 + ExecState.intStackSize * 139624089];
				Widget2 source;
				if (shift) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					source = AbstractEntryStore.cache;
				} else
					source = PairArrays.sharedCache;
				Widget2 widget = source;
				WidgetInput.click(widget, dragX, dragY, 1028990460);
				return 1;
			}
			// Any popped value other than 1 turns the middle-mouse camera off.
			if (opcode == 3110) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				PlayerState.middleMouseCamera = ((IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]) == 1);
				return 1;
			}
			// Pushes 1 when roofs are hidden in the current preferences and 0 otherwise; opcode
			// 3112 sets the same preference from a popped int.
			if (opcode == 3111) {
				int[] stack = IntStack.intValues;
				int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int result;
				if (ClientPreferences.current.isRoofsHidden(-2270080)) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				stack[index] = result;
				return 1;
			}
			if (opcode == 3112) {
				ClientPreferences preferences = ClientPreferences.current;
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				preferences.setRoofsHidden(bool, (byte) -110);
				return 1;
			}
			// Pops a string and an int, then prefetches the file named by the string, with the int
			// as a flag (1 means true) and false as the third argument.
			if (3113 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				String string = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				StorageType.prefetchFile(string, bool, false, -747310255);
				return 1;
			}
			if (opcode == 3114) {
				// Sends REQUEST (Level.sendRequest): pops the request's id.
				Level.sendRequest(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]);
				return 1;
			}
			// Sends the popped int as a 2-byte value in a RESUME_OBJ_DIALOG packet.
			if (opcode == 3115) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int value = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.RESUME_OBJ_DIALOG, client.packetWriter.cipher);
				packet.buffer.writeShort(value, -798395342);
				client.packetWriter.addPacket(packet, 1043005557);
				return 1;
			}
			// Pops the reason int and two strings. If either string is longer than 500 characters,
			// the report is dropped and the opcode still counts as handled. The length short
			// covers the reason byte plus both encoded strings, and the string from the higher
			// slot is written before the lower one.
			if (opcode == 3116) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int reason = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IconBounds.lastTick -= 1478574750;
				String firstString = IntStack.stringStack[IconBounds.lastTick * 640013743];
				String secondString = IntStack.stringStack[1 + 640013743 * IconBounds.lastTick];
				if (firstString.length() > 500) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					return 1;
				}
				if (secondString.length() > 500) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					return 1;
				}
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.BUG_REPORT, client.packetWriter.cipher);
				packet.buffer
						.writeShort(1 + StringUtil.encodedLength(firstString, 1902939766) + StringUtil.encodedLength(secondString, 2142383642), -1094037692);
				packet.buffer.writeByte(reason, -1800519751);
				packet.buffer.writeString(secondString, (byte) 2);
				packet.buffer.writeString(firstString, (byte) 2);
				client.packetWriter.addPacket(packet, 598078856);
				return 1;
			}
			// Opcodes 3117, 3130, 3131, 3133, 3135, 3157, 3172 and 3174 only pop and discard their
			// int arguments, which keeps the int stack balanced for the calling script.
			if (opcode == 3117) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				return 1;
			}
			// Opcodes 3118, 3119, 3125 and 3126 each set one client flag to whether the popped int
			// equals 1.
			if (3118 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				client.showMouseOverText = bool;
				return 1;
			}
			if (3119 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				client.renderSelf = bool;
				return 1;
			}
			// Opcodes 3120 to 3123 each set or clear one bit of drawPlayerNames (0x1, 0x2, 0x4 or
			// 0x8), depending on whether the popped int is 1, and leave the other bits unchanged.
			// Opcode 3124 clears them all at once.
			if (3120 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				if ((IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]) == 1)
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 | 0x1)) * 547333257);
				else
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 & 0xfffffffe)) * 547333257);
				return 1;
			}
			if (opcode == 3121) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				if ((IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]) == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 | 0x2)) * 547333257);
				} else
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 & 0xfffffffd)) * 547333257);
				return 1;
			}
			if (opcode == 3122) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				if ((IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]) == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 | 0x4)) * 547333257);
				} else
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 & 0xfffffffb)) * 547333257);
				return 1;
			}
			if (opcode == 3123) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				if ((IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]) == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 | 0x8)) * 547333257);
				} else
					client.drawPlayerNames = (((client.drawPlayerNames * 1238176185 & 0xfffffff7)) * 547333257);
				return 1;
			}
			if (3124 == opcode) {
				client.drawPlayerNames = 0;
				return 1;
			}
			if (opcode == 3125) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				client.showMouseCross = bool;
				return 1;
			}
			if (3126 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				client.showLoadingMessages = bool;
				return 1;
			}
			// Passes the popped flag to Priority.setNoPlayers; opcode 3128 pushes client.noPlayers
			// back as 1 or 0.
			if (3127 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				Priority.setNoPlayers(bool, -574157606);
				return 1;
			}
			if (opcode == 3128) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int[] stack = IntStack.intValues;
				int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int result;
				if (client.noPlayers) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				stack[index] = result;
				return 1;
			}
			// Reads two adjacent ints: the lower sets client.oculusOrbNormalSpeed and the upper
			// sets client.oculusOrbSlowedSpeed.
			if (opcode == 3129) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				client.oculusOrbNormalSpeed = IntStack.intValues[ExecState.intStackSize * 139624089] * 1646538555;
				client.oculusOrbSlowedSpeed = IntStack.intValues[139624089 * ExecState.intStackSize + 1] * -1975427901;
				return 1;
			}
			if (opcode == 3130) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				return 1;
			}
			if (3131 == opcode) {
				ExecState.intStackSize -= -927795799;
				return 1;
			}
			// Pushes two ints, CounterPacket.sharedCounter first and TileOrientation.lastTileIndex
			// on top of it.
			if (3132 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (CounterPacket.sharedCounter
						* 1478693243);
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089
						- 1] = TileOrientation.lastTileIndex * 876070529;
				return 1;
			}
			if (3133 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				return 1;
			}
			// Opcodes 3134, 3145, 3148, 3156, 3169, 3176, 3177 and 3179 take no arguments and only
			// report the opcode as handled.
			if (3134 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				return 1;
			}
			if (opcode == 3135) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				return 1;
			}
			// Opcodes 3136 and 3137 set keyBindingMode to two different fixed values and take the
			// target from the popped int. Opcode 3138 resets the mode to 0, and 3139 sets a third
			// value without changing the target.
			if (opcode == 3136) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				client.keyBindingMode = -60517973;
				client.keyBindingTarget = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] * 1125866881;
				return 1;
			}
			if (3137 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				client.keyBindingMode = 1391310450;
				client.keyBindingTarget = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] * 1125866881;
				return 1;
			}
			if (opcode == 3138) {
				client.keyBindingMode = 0;
				return 1;
			}
			if (3139 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				client.keyBindingMode = -1451828423;
				return 1;
			}
			// Sets the same mode as opcode 3136, but the target is the id of the widget chosen by
			// the shift flag, as in 3109.
			if (opcode == 3140) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				client.keyBindingMode = -60517973;
				int target;
				if (shift) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					target = -888813315 * AbstractEntryStore.cache.id;
				} else
					target = -888813315 * PairArrays.sharedCache.id;
				client.keyBindingTarget = target * 1125866881;
				return 1;
			}
			// Sets the username-hidden preference from the popped int; opcode 3142 pushes it back
			// as 1 or 0.
			if (opcode == 3141) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				ClientPreferences.current.setUsernameHidden(bool, -1738812560);
				return 1;
			}
			if (opcode == 3142) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int[] stack = IntStack.intValues;
				int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int result;
				if (ClientPreferences.current.isUsernameHidden(201025641)) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				stack[index] = result;
				return 1;
			}
			// Turning remember-username off also sets the stored username in the preferences to
			// the empty string. Opcode 3144 pushes client.rememberUsername as 1 or 0.
			if (3143 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				boolean bool;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				client.rememberUsername = bool;
				if (!bool) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					ClientPreferences.current.setRememberedUsername("", -849431212);
				}
				return 1;
			}
			if (3144 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int[] stack = IntStack.intValues;
				int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int result;
				if (client.rememberUsername) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				stack[index] = result;
				return 1;
			}
			if (opcode == 3145) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				return 1;
			}
			// The preference is stored inverted: a popped 1 passes false to setOptionDisabled, and
			// any other value passes true. Opcode 3147 inverts it back, pushing 1 when the option
			// is not disabled, so writing 1 and then reading returns 1.
			if (opcode == 3146) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int flag;
				if (IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089] == 1) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					flag = 1;
				} else
					flag = 0;
				ClientPreferences preferences = ClientPreferences.current;
				boolean bool;
				if (flag == 0) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				preferences.setOptionDisabled(bool, (byte) 104);
				return 1;
			}
			if (3147 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				int[] stack = IntStack.intValues;
				int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int result;
				if (ClientPreferences.current.isOptionDisabled(345779601)) {
					if (guard <= -629110729)
						throw new IllegalStateException();
					result = 0;
				} else
					result = 1;
				stack[index] = result;
				return 1;
			}
			if (opcode == 3148) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				return 1;
			}
			// Opcodes 3149 to 3152, 3158 to 3160, 3170, 3171 and 3175 push a constant 0.
			if (opcode == 3149) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (3150 == opcode) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (3151 == opcode) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3152) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			// Pushes ClientInfo.clientType; opcode 3154 pushes CharSet.currentValue().
			if (opcode == 3153) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (ClientInfo.clientType * 1429316743);
				return 1;
			}
			if (opcode == 3154) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = CharSet.currentValue(-1824685090);
				return 1;
			}
			// Opcodes 3155, 3178 and 3180 pop and discard one string.
			if (opcode == 3155) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IconBounds.lastTick -= 739287375;
				return 1;
			}
			if (opcode == 3156) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				return 1;
			}
			if (3157 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				return 1;
			}
			if (opcode == 3158) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (3159 == opcode) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (3160 == opcode) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			// Opcodes 3161, 3162, 3165 and 3173 pop an int and push 0 in its place. Opcodes 3166
			// and 3167 pop two ints and push 0, and 3163 pops a string and pushes 0.
			if (opcode == 3161) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (3162 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3163) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IconBounds.lastTick -= 739287375;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			// Pops an int and pushes an empty string.
			if (3164 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				return 1;
			}
			if (3165 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3166) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3167) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			// Pops two ints and pushes nine empty strings, one after another.
			if (3168 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -1855591598;
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "";
				return 1;
			}
			if (3169 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				return 1;
			}
			if (opcode == 3170) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3171) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3172) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				return 1;
			}
			if (opcode == 3173) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3174) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				ExecState.intStackSize -= -927795799;
				return 1;
			}
			if (3175 == opcode) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			}
			if (opcode == 3176) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				return 1;
			}
			if (opcode == 3177)
				return 1;
			if (opcode == 3178) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IconBounds.lastTick -= 739287375;
				return 1;
			}
			if (opcode == 3179)
				return 1;
			if (3180 == opcode) {
				IconBounds.lastTick -= 739287375;
				return 1;
			}
			// Passes the popped int to NamedEntry.setVolume.
			if (opcode == 3181) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				NamedEntry.setVolume((IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]), -1263121442);
				return 1;
			}
			// Pushes the value returned by ConfigLoader.computeRandomOffset().
			if (opcode == 3182) {
				if (guard <= -629110729)
					throw new IllegalStateException();
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ConfigLoader
						.computeRandomOffset((byte) -40);
				return 1;
			}
			// Passes the popped int to SettingsHandler.apply; this is the only handled opcode
			// above 3182.
			if (3189 == opcode) {
				SettingsHandler.apply(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], -521656120);
				return 1;
			}
			// Any other opcode, including 3183 to 3188, returns 2 and leaves both stacks
			// untouched.
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ae(" + ')');
		}
	}

	/**
	 * Same due test as tickAutoSave.
	 */
	void maybeAutoSave() {
		if (dirty && lastChangeTime * 6020857548756990525L < Clock2.monotonicNow() - 60000L)
			save(2069741938);
	}

	/**
	 * Like setIntChecked but posts no event. A non-persistent id changes only the map, and an id
	 * past persistent.length throws unwrapped after the put.
	 */
	void setIntSilently(int i, int value) {
		varcs.put(i, value);
		if (persistent[i])
			dirty = true;
	}

	boolean hasChanges() {
		return dirty;
	}

	boolean isModified() {
		return dirty;
	}

	/**
	 * Static accessor for client.clientTime; the byte argument is ignored.
	 */
	static long getClientTime(byte i) {
		try {
			return client.clientTime * 1568259725910291393L;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.ho(" + ')');
		}
	}

	/**
	 * Passes the actor's x and y, each through a fixed multiplier, together with i to
	 * StorageType.projectToScreen. It reads and writes no varc state, and the byte argument is
	 * ignored.
	 */
	static final void sendVarcUpdate(Actor actor, int i, byte guard) {
		try {
			StorageType.projectToScreen(actor.x * 1862821053, actor.y * 985421299, i, (byte) 2);
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "ed.jm(" + ')');
		}
	}

	/**
	 * Same due test as tickAutoSave.
	 */
	void flushIfDue() {
		if (dirty && lastChangeTime * 6020857548756990525L < Clock2.monotonicNow() - 60000L)
			save(2013881513);
	}

	/**
	 * Posts VarClientIntChanged carrying only the id, not the value. Listeners can get the new
	 * value only through the map, which setIntChecked updates before calling here.
	 */
	public void onVarCIntChanged(int i, int value) {
		((RSClient) UrlRequest.clientInstance).getCallbacks()
				.post(new VarClientIntChanged(i));
	}

	/**
	 * Posts VarClientStrChanged carrying only the id; setString puts the string into the map
	 * before calling here.
	 */
	public void onVarCStrChanged(int i, String string) {
		((RSClient) UrlRequest.clientInstance).getCallbacks()
				.post(new VarClientStrChanged(i));
	}

	/**
	 * Returns the live map, not a copy, so puts made through it skip the dirty flag and the change
	 * events.
	 */
	@Override
	public Map getVarcMap() {
		return this.varcs;
	}
}
