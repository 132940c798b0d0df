/*
 * Holds one game world's listing entry (id, type mask, address, activity, location, player count,
 * payload position) and the static world list that the loaders fill from a downloaded payload.
 * Each loader is polled: it starts a request through EntityMovement.sharedEffects and returns
 * false until ArraySorter2.cache has the payload. It then decodes every entry into worlds, sorts
 * them by the current sortColumns and sortAscending keys, and clears the cache. Two sorting
 * schemes share the list: a four-key Hoare quicksort driven by sortColumns, whose first key the
 * sort-key methods replace, and a primary/secondary Lomuto quicksort driven by compareWorlds.
 * Integer fields are stored scaled by one constant and read back through another, as each
 * getter/setter pair shows, so writes must use the setters' constants.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSWorld;

public class WorldEntry implements RSWorld {
	/**
	 * The world list filled by the loaders and sorted in place by every sort here. It is null
	 * until a load succeeds, and the sort-key methods use worlds.length without checking for null.
	 */
	static WorldEntry[] worlds;
	/**
	 * Scaled cursor read by popWorld; each acquire method resets it to zero before a walk.
	 */
	static int worldCursor;
	/**
	 * Scaled entry count written by the loaders; the array allocation and popWorld read it back by
	 * multiplying with 1731085089.
	 */
	static int worldCount;
	/**
	 * Direction for the key in the same slot of sortColumns: 1 sorts that key ascending, 0
	 * descending.
	 */
	static int[] sortAscending;
	/**
	 * Quicksort key codes, tried in order until one differs: 2 compares payload index, 1 player
	 * count, 3 the isTournament flag, and any other value the world id. These codes differ from
	 * compareWorlds, where 2 means location.
	 */
	static int[] sortColumns;
	static int[] sortColumnsBackup;
	/**
	 * Type bit mask, stored scaled; every flag predicate multiplies it by -1561127317 and tests
	 * one BitFlag bit.
	 */
	int typeMask;
	/**
	 * Scaled player count; a decoded -1 is pushed to the end of the list by both sorting schemes.
	 */
	int playerCount;
	String address;
	String activity;
	int location;
	/**
	 * Position the entry had in the downloaded payload, kept so quicksort key 2 can order entries
	 * by it.
	 */
	int index;
	String label2;
	int worldId;
	static final int SORT_COLUMN_PLAYERS = 1;
	static final int SORT_COLUMN_LOCATION = 2;

	static {
		worldCount = 0;
		worldCursor = 0;
		// Default order: world id first, then player count, payload index and tournament flag, all
		// ascending.
		sortAscending = new int[]{1, 1, 1, 1};
		sortColumns = new int[]{0, 1, 2, 3};
	}

	/**
	 * True when the bit reported by BitFlag.FLAG_65536 is set in the decoded mask.
	 */
	boolean isMembersOnly() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_65536.getId(801097983)) != 0;
	}

	/**
	 * True when BitFlag.FLAG_1's bit is set. In that case guard must exceed 1233283631, or an
	 * IllegalStateException is thrown and passed through Cp1252Codec.wrapException. Every caller
	 * in this class passes a larger value.
	 */
	boolean isTournament(int guard) {
		try {
			boolean result;
			if ((this.typeMask * -1561127317 & BitFlag.FLAG_1.getId(-1144304250)) != 0) {
				if (guard <= 1233283631) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ad(" + ')');
		}
	}

	WorldEntry() {
	}

	/**
	 * Returns negative, zero or positive for first against second on one column: 1 players, 2
	 * location, 3 activity, 4 to 7 the isQuickChat, isLocked, isPvp and isTournament flags,
	 * anything else world id. The descending flag does not reverse the result; the Lomuto sorts
	 * negate it themselves. Here the flag only decides how unknown counts and a "-" activity
	 * compare, so that they end last in either direction.
	 */
	static int compareWorlds(WorldEntry first, WorldEntry second, int column, boolean descending) {
		if (column == 1) {
			int firstCount = first.playerCount * 1952378561;
			int secondCount = 1952378561 * second.playerCount;
			if (!descending) {
				// In ascending order a count of -1 becomes 2001. Example: -1 against 150 gives
				// 2001 - 150 = 1851, so the -1 world follows. In descending order -1 stays, giving
				// -151, which the caller negates to 151, again placing it last.
				if (firstCount == -1) {
					firstCount = 2001;
				}

				if (secondCount == -1) {
					secondCount = 2001;
				}
			}

			return firstCount - secondCount;
		} else if (column == 2) {
			return first.location * -1695983185 - second.location * -1695983185;
		} else if (column == 3) {
			// A "-" activity sorts after any named one. With descending false a leading "-"
			// returns 1; with descending true it returns -1, which the caller's negation turns
			// back into 1. Named activities use String.compareTo and are simply reversed by that
			// negation.
			if (first.activity.equals("-")) {
				if (second.activity.equals("-")) {
					return 0;
				} else {
					return descending ? -1 : 1;
				}
			} else {
				if (second.activity.equals("-")) {
					return descending ? 1 : -1;
				}

				return first.activity.compareTo(second.activity);
			}
		} else if (4 == column) {
			// Flag columns put false before true: true against false gives 1, false against true
			// gives -1, and equal flags give 0. The guard values passed here satisfy each
			// predicate's own check.
			return first.isQuickChat((byte)-42) ? (second.isQuickChat((byte)-100) ? 0 : 1) : (second.isQuickChat((byte)-20) ? -1 : 0);
		} else if (5 == column) {
			return first.isLocked(791710857) ? (second.isLocked(791710857) ? 0 : 1) : (second.isLocked(791710857) ? -1 : 0);
		} else if (6 == column) {
			return first.isPvp(1855347187) ? (second.isPvp(1855347187) ? 0 : 1) : (second.isPvp(1855347187) ? -1 : 0);
		} else if (7 == column) {
			return first.isTournament(1447100092) ? (second.isTournament(1991203914) ? 0 : 1) : (second.isTournament(1465128484) ? -1 : 0);
		} else {
			// Default column, also reached for 0 and any unknown code: the difference of the
			// decoded world ids.
			return first.worldId * -176443707 - second.worldId * -176443707;
		}
	}

	/**
	 * True when BitFlag.FLAG_4's bit is set. In that case guard must equal 1855347187, the value
	 * compareWorlds passes, or the call throws.
	 */
	boolean isPvp(int guard) {
		try {
			boolean result;
			if ((this.typeMask * -1561127317 & BitFlag.FLAG_4.getId(509435535)) != 0) {
				if (guard != 1855347187) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ag(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_134217728's bit is set; then guard must equal 817322292, or the call
	 * throws.
	 */
	boolean isLootShare(int guard) {
		try {
			boolean result;
			if ((this.typeMask * -1561127317 & BitFlag.FLAG_134217728.getId(-870242680)) != 0) {
				if (guard != 817322292) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ay(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_1073741824's bit is set in the decoded mask.
	 */
	boolean isHighRisk(int guard) {
		try {
			return (this.typeMask * -1561127317 & BitFlag.FLAG_1073741824.getId(1445287714)) != 0;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.aj(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_33554432's bit is set in the decoded mask.
	 */
	boolean isDeadman(byte guard) {
		try {
			return (this.typeMask * -1561127317 & BitFlag.FLAG_33554432.getId(918198915)) != 0;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ar(" + ')');
		}
	}

	/**
	 * Inclusive range check between the decoded typeId of MapIconType.ICON_TYPE_10 and that of
	 * ICON_TYPE_11. Inside the range guard must equal -2059246387, or the call throws. Outside it
	 * the result is false whatever the guard.
	 */
	public static boolean isValidWorldId(int worldId, int guard) {
		try {
			boolean result;
			if (worldId >= MapIconType.ICON_TYPE_10.typeId * 911586461 && worldId <= 911586461 * MapIconType.ICON_TYPE_11.typeId) {
				if (guard != -2059246387) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.an(" + ')');
		}
	}

	/**
	 * Hoare quicksort of entries[start..end] over the four keys in columns, each in the direction
	 * that ascending gives for the same slot. The middle entry is swapped to start to act as
	 * pivot. Right moves down until an entry is not ordered strictly after the pivot, left moves
	 * up until one is not ordered strictly before it, and the pair is swapped while they have not
	 * crossed. The ranges start..right and right+1..end are then sorted through
	 * FloorUnderlay.quickSortObjects.
	 */
	static void sortWorlds(WorldEntry[] entries, int start, int end, int[] columns, int[] ascending) {
		if (start < end) {
			int left = start - 1;
			int right = end + 1;
			int middle = (end + start) / 2;
			WorldEntry pivot = entries[middle];
			entries[middle] = entries[start];
			entries[start] = pivot;

			while (left < right) {
				boolean scanning = true;

				do {
					right--;

					for (int key = 0; key < 4; ++key) {
						int value;
						int pivotValue;
						if (columns[key] == 2) {
							value = 1017678471 * entries[right].index;
							pivotValue = 1017678471 * pivot.index;
						} else if (columns[key] == 1) {
							value = entries[right].playerCount * 1952378561;
							pivotValue = pivot.playerCount * 1952378561;
							// Only for an ascending key does -1 become 2001, which sorts it after
							// every real count. A descending key leaves -1 as the smallest value,
							// which also places it last.
							if (-1 == value && ascending[key] == 1) {
								value = 2001;
							}

							if (-1 == pivotValue && ascending[key] == 1) {
								pivotValue = 2001;
							}
						} else if (columns[key] == 3) {
							value = entries[right].isTournament(1345174481) ? 1 : 0;
							pivotValue = pivot.isTournament(1577229264) ? 1 : 0;
						} else {
							value = -176443707 * entries[right].worldId;
							pivotValue = pivot.worldId * -176443707;
						}

						if (pivotValue != value) {
							// The first differing key decides. Right keeps moving only while that
							// key places the entry after the pivot: larger when ascending is 1,
							// smaller when it is 0.
							if ((1 != ascending[key] || value <= pivotValue) && (ascending[key] != 0 || value >= pivotValue)) {
								scanning = false;
							}
							break;
						}

						// All four keys equal the pivot's, so the scan stops. The pivot itself
						// sits at start and always stops this downward scan, which keeps right at
						// or above start.
						if (key == 3) {
							scanning = false;
						}
					}
				} while (scanning);

				scanning = true;

				do {
					left++;

					for (int key = 0; key < 4; ++key) {
						int value;
						int pivotValue;
						if (2 == columns[key]) {
							value = 1017678471 * entries[left].index;
							pivotValue = 1017678471 * pivot.index;
						} else if (1 == columns[key]) {
							value = entries[left].playerCount * 1952378561;
							pivotValue = 1952378561 * pivot.playerCount;
							if (-1 == value && 1 == ascending[key]) {
								value = 2001;
							}

							if (-1 == pivotValue && ascending[key] == 1) {
								pivotValue = 2001;
							}
						} else if (columns[key] == 3) {
							value = entries[left].isTournament(1504968729) ? 1 : 0;
							pivotValue = pivot.isTournament(1382630582) ? 1 : 0;
						} else {
							value = entries[left].worldId * -176443707;
							pivotValue = pivot.worldId * -176443707;
						}

						if (value != pivotValue) {
							// Mirror of the downward test: left keeps moving only while the first
							// differing key places the entry before the pivot.
							if ((ascending[key] != 1 || value >= pivotValue) && (0 != ascending[key] || value <= pivotValue)) {
								scanning = false;
							}
							break;
						}

						if (key == 3) {
							scanning = false;
						}
					}
				} while (scanning);

				// Swap only while the scans have not crossed. Once they cross, right is the last
				// index of the lower part.
				if (left < right) {
					WorldEntry swap = entries[left];
					entries[left] = entries[right];
					entries[right] = swap;
				}
			}

			// Recurses on both parts. Since right stays below end whenever start < end, each part
			// is smaller than the range given.
			FloorUnderlay.quickSortObjects(entries, start, right, columns, ascending, (byte)-128);
			FloorUnderlay.quickSortObjects(entries, right + 1, end, columns, ascending, (byte)-36);
		}

	}

	/**
	 * True when BitFlag.FLAG_8's bit is set. In that case guard must be below 5, or the call
	 * throws; compareWorlds passes negative values.
	 */
	boolean isQuickChat(byte guard) {
		try {
			boolean result;
			if ((-1561127317 * this.typeMask & BitFlag.FLAG_8.getId(-1055410713)) != 0) {
				if (guard >= 5) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ai(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_256's bit is set; the call throws only if guard equals -407686099.
	 */
	boolean isBounty(int guard) {
		try {
			boolean result;
			if ((-1561127317 * this.typeMask & BitFlag.FLAG_256.getId(1478002647)) != 0) {
				if (guard == -407686099) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.au(" + ')');
		}
	}

	/**
	 * Sorts the whole list on a primary and a secondary compareWorlds column through
	 * MiscUtils.sortTiles. Before any list has loaded it does nothing.
	 */
	static void sortAllWorlds(int primaryColumn, boolean primaryDescending, int secondaryColumn, boolean secondaryDescending) {
		if (null != worlds) {
			MiscUtils.sortTiles(0, worlds.length - 1, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
		}
	}

	// The first call starts the request; later calls poll until the payload has arrived.
	static boolean loadWorldList() {
		try {
			// No request in flight: start one for AdvancedLabel.worldListUrl and report not ready.
			if (ArraySorter2.cache == null) {
				ArraySorter2.cache = EntityMovement.sharedEffects.request(new URL(AdvancedLabel.worldListUrl), (byte) 119);
				return false;
			} else if (!ArraySorter2.cache.isStampMismatch((byte) -1)) {
				return false;
			} else {
				byte[] payload = ArraySorter2.cache.getPayload(-765659530);
				Buffer buffer = new Buffer(payload);
				// The leading int is read and discarded before the entry count.
				buffer.readInt((short) -20011);
				worldCount = buffer.readUnsignedShort((byte) -45) * -1669922591;
				// The array is sized by the count just read, so a payload with zero worlds yields
				// an empty list.
				worlds = new WorldEntry[worldCount * 1731085089];

				// Record layout per world, in order: id (unsigned short), type mask (int), address
				// and activity strings, location (short) and player count (unsigned byte).
				for (int i = 0; i < worldCount * 1731085089; ++i) {
					WorldEntry world = worlds[i] = new WorldEntry();
					world.worldId = buffer.readUnsignedShort((byte) 60) * 626630669;
					world.typeMask = buffer.readInt((short) 23082) * -1174935997;
					world.address = buffer.readString(-60975725);
					world.activity = buffer.readString(1056365358);
					world.location = buffer.readShort(-871749182) * -233595569;
					world.playerCount = buffer.readUnsignedByte((byte) 13) * 759079233;
					// The entry's payload position is stored so that quicksort key 2 can order by
					// it.
					world.index = i * 1793202999;
				}

				// The new list is sorted with the current key order, so the chosen sort survives a
				// reload.
				FloorUnderlay.quickSortObjects(worlds, 0, worlds.length - 1, sortColumns, sortAscending, (byte) -20);
				// Clearing the shared cache makes the next call start a fresh request.
				ArraySorter2.cache = null;
				return true;
			}
		} catch (Exception e) {
			// Any exception here, from the URL, the request or the parsing, clears the cache and
			// reports false, so the next call starts over.
			e.printStackTrace();
			ArraySorter2.cache = null;
			return false;
		}
	}

	/**
	 * Same protocol and payload layout as loadWorldList, and it shares ArraySorter2.cache
	 * with it. Only one of these downloads can be in flight at a time.
	 */
	static boolean reloadWorldList() {
		try {
			if (ArraySorter2.cache == null) {
				ArraySorter2.cache = EntityMovement.sharedEffects.request(new URL(AdvancedLabel.worldListUrl), (byte) 109);
				return false;
			} else if (!ArraySorter2.cache.isStampMismatch((byte) -1)) {
				return false;
			} else {
				byte[] payload = ArraySorter2.cache.getPayload(-910312349);
				Buffer buffer = new Buffer(payload);
				buffer.readInt((short) -17520);
				worldCount = buffer.readUnsignedShort((byte) -15) * -1669922591;
				worlds = new WorldEntry[worldCount * 1731085089];

				for (int i = 0; i < worldCount * 1731085089; ++i) {
					WorldEntry world = worlds[i] = new WorldEntry();
					world.worldId = buffer.readUnsignedShort((byte) -8) * 626630669;
					world.typeMask = buffer.readInt((short) -76) * -1174935997;
					world.address = buffer.readString(-1855794741);
					world.activity = buffer.readString(-134459901);
					world.location = buffer.readShort(-1581009036) * -233595569;
					world.playerCount = buffer.readUnsignedByte((byte) 13) * 759079233;
					world.index = i * 1793202999;
				}

				// Parsed and sorted exactly as in loadWorldList.
				FloorUnderlay.quickSortObjects(worlds, 0, worlds.length - 1, sortColumns, sortAscending, (byte) 57);
				ArraySorter2.cache = null;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ArraySorter2.cache = null;
			return false;
		}
	}

	/**
	 * A third copy of the poll-and-parse sequence. It also uses ArraySorter2.cache, so whichever
	 * of the three loaders is polled consumes the same pending request.
	 */
	static boolean fetchWorldList() {
		try {
			if (ArraySorter2.cache == null) {
				ArraySorter2.cache = EntityMovement.sharedEffects.request(new URL(AdvancedLabel.worldListUrl), (byte) 47);
				return false;
			} else if (!ArraySorter2.cache.isStampMismatch((byte) -1)) {
				return false;
			} else {
				byte[] payload = ArraySorter2.cache.getPayload(589552851);
				Buffer buffer = new Buffer(payload);
				buffer.readInt((short) 8475);
				worldCount = buffer.readUnsignedShort((byte) 74) * -1669922591;
				worlds = new WorldEntry[worldCount * 1731085089];

				for (int i = 0; i < worldCount * 1731085089; ++i) {
					WorldEntry world = worlds[i] = new WorldEntry();
					world.worldId = buffer.readUnsignedShort((byte) -1) * 626630669;
					world.typeMask = buffer.readInt((short) 19237) * -1174935997;
					world.address = buffer.readString(-2016285931);
					world.activity = buffer.readString(595949105);
					world.location = buffer.readShort(150428149) * -233595569;
					world.playerCount = buffer.readUnsignedByte((byte) 13) * 759079233;
					world.index = i * 1793202999;
				}

				FloorUnderlay.quickSortObjects(worlds, 0, worlds.length - 1, sortColumns, sortAscending, (byte) 84);
				ArraySorter2.cache = null;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ArraySorter2.cache = null;
			return false;
		}
	}

	/**
	 * Moves column to the front of the quicksort keys with the given direction, keeps the other
	 * keys in their old relative order, then resorts worlds. Example: keys {0,1,2,3} and column 2
	 * give {2,0,1,3}, with directions {ascending, then the old directions of 0, 1 and 3}. column
	 * must already be one of the four keys; otherwise all four old keys are copied after it and
	 * the fifth write overruns the four-slot array. worlds must be loaded.
	 */
	static void promoteSortKey(int column, int ascending) {
		int[] columns = new int[4];
		int[] orders = new int[4];
		columns[0] = column;
		orders[0] = ascending;
		int next = 1;

		for (int i = 0; i < 4; ++i) {
			if (column != sortColumns[i]) {
				columns[next] = sortColumns[i];
				orders[next] = sortAscending[i];
				++next;
			}
		}

		// The new arrays replace the shared ones rather than being edited, so key arrays handed to
		// an earlier sort keep their content.
		sortColumns = columns;
		sortAscending = orders;
		FloorUnderlay.quickSortObjects(worlds, 0, worlds.length - 1, sortColumns, sortAscending, (byte) -68);
	}

	/**
	 * Performs the same steps as promoteSortKey: promote column with the given direction, then
	 * resort.
	 */
	static void pushSortKey(int column, int ascending) {
		int[] columns = new int[4];
		int[] orders = new int[4];
		columns[0] = column;
		orders[0] = ascending;
		int next = 1;

		for (int i = 0; i < 4; ++i) {
			if (column != sortColumns[i]) {
				columns[next] = sortColumns[i];
				orders[next] = sortAscending[i];
				++next;
			}
		}

		sortColumns = columns;
		sortAscending = orders;
		FloorUnderlay.quickSortObjects(worlds, 0, worlds.length - 1, sortColumns, sortAscending, (byte) 46);
	}

	/**
	 * True when BitFlag.FLAG_1073741824's bit is set in the decoded mask.
	 */
	boolean isShown() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_1073741824.getId(2128047781)) != 0;
	}

	/**
	 * Performs the same steps as promoteSortKey, with the same precondition that column is already
	 * a key.
	 */
	static void setPrimarySortKey(int column, int ascending) {
		int[] columns = new int[4];
		int[] orders = new int[4];
		columns[0] = column;
		orders[0] = ascending;
		int next = 1;

		for (int i = 0; i < 4; ++i) {
			if (column != sortColumns[i]) {
				columns[next] = sortColumns[i];
				orders[next] = sortAscending[i];
				++next;
			}
		}

		sortColumns = columns;
		sortAscending = orders;
		FloorUnderlay.quickSortObjects(worlds, 0, worlds.length - 1, sortColumns, sortAscending, (byte) 13);
	}

	/**
	 * True when BitFlag.FLAG_1's bit is set in the decoded mask.
	 */
	boolean isSkillTotal() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_1.getId(-1746310519)) != 0;
	}

	/**
	 * Lomuto quicksort of the static worlds from start to end inclusive, ordered by compareWorlds
	 * on the primary column and, for ties, on the secondary column. The middle entry is parked at
	 * end as pivot, and each entry ordering at or before it is swapped into the prefix that grows
	 * at store. The pivot is then placed at store, and both sides are sorted through
	 * MiscUtils.sortTiles.
	 */
	static void sortWorldsByFieldA(int start, int end, int primaryColumn, boolean primaryDescending, int secondaryColumn, boolean secondaryDescending) {
		if (start < end) {
			int middle = (end + start) / 2;
			int store = start;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[end];
			worlds[end] = pivot;

			for (int i = start; i < end; ++i) {
				WorldEntry world = worlds[i];
				int comparison = compareWorlds(world, pivot, primaryColumn, primaryDescending);
				int order;
				if (comparison != 0) {
					if (primaryDescending) {
						// This negation is what reverses the order for descending; compareWorlds
						// only adjusts unknown counts and "-" activities.
						order = -comparison;
					} else {
						order = comparison;
					}
				} else if (secondaryColumn == -1) {
					order = 0;
				} else {
					comparison = compareWorlds(world, pivot, secondaryColumn, secondaryDescending);
					if (secondaryDescending) {
						order = -comparison;
					} else {
						order = comparison;
					}
				}

				// order <= 0 keeps equal entries on the left, so the right side holds only entries
				// that strictly follow the pivot.
				if (order <= 0) {
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			// The first entry past the prefix moves into the pivot's old slot at end, and the
			// pivot takes store, its final position.
			worlds[end] = worlds[store];
			worlds[store] = pivot;
			MiscUtils.sortTiles(start, store - 1, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
			MiscUtils.sortTiles(1 + store, end, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
		}

	}

	/**
	 * The same partition and recursion as sortWorldsByFieldA, step for step.
	 */
	static void sortWorldsByFieldB(int start, int end, int primaryColumn, boolean primaryDescending, int secondaryColumn, boolean secondaryDescending) {
		if (start < end) {
			int middle = (end + start) / 2;
			int store = start;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[end];
			worlds[end] = pivot;

			for (int i = start; i < end; ++i) {
				WorldEntry world = worlds[i];
				int comparison = compareWorlds(world, pivot, primaryColumn, primaryDescending);
				int order;
				if (comparison != 0) {
					if (primaryDescending) {
						order = -comparison;
					} else {
						order = comparison;
					}
				} else if (secondaryColumn == -1) {
					order = 0;
				} else {
					comparison = compareWorlds(world, pivot, secondaryColumn, secondaryDescending);
					if (secondaryDescending) {
						order = -comparison;
					} else {
						order = comparison;
					}
				}

				if (order <= 0) {
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			worlds[end] = worlds[store];
			worlds[store] = pivot;
			MiscUtils.sortTiles(start, store - 1, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
			MiscUtils.sortTiles(1 + store, end, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
		}

	}

	/**
	 * The same four-key Hoare quicksort as sortWorlds, with the same key codes and tie rule,
	 * recursing through FloorUnderlay.quickSortObjects.
	 */
	static void sortWorldsByColumns(WorldEntry[] entries, int start, int end, int[] columns, int[] ascending) {
		if (start < end) {
			int left = start - 1;
			int right = end + 1;
			int middle = (start + end) / 2;
			WorldEntry pivot = entries[middle];
			entries[middle] = entries[start];
			entries[start] = pivot;

			while (left < right) {
				boolean scanning = true;

				do {
					--right;

					for (int key = 0; key < 4; ++key) {
						int value;
						int pivotValue;
						if (columns[key] == 2) {
							value = entries[right].index * 1017678471;
							pivotValue = 1017678471 * pivot.index;
						} else if (columns[key] == 1) {
							value = entries[right].playerCount * 1952378561;
							pivotValue = pivot.playerCount * 1952378561;
							if (-1 == value && ascending[key] == 1) {
								value = 2001;
							}

							if (-1 == pivotValue && ascending[key] == 1) {
								pivotValue = 2001;
							}
						} else if (columns[key] == 3) {
							value = entries[right].isTournament(1900795586) ? 1 : 0;
							pivotValue = pivot.isTournament(1490339993) ? 1 : 0;
						} else {
							value = -176443707 * entries[right].worldId;
							pivotValue = pivot.worldId * -176443707;
						}

						if (pivotValue != value) {
							if ((1 != ascending[key] || value <= pivotValue) && (ascending[key] != 0 || value >= pivotValue)) {
								scanning = false;
							}
							break;
						}

						if (key == 3) {
							scanning = false;
						}
					}
				} while (scanning);

				scanning = true;

				do {
					++left;

					for (int key = 0; key < 4; ++key) {
						int value;
						int pivotValue;
						if (2 == columns[key]) {
							value = entries[left].index * 1017678471;
							pivotValue = 1017678471 * pivot.index;
						} else if (1 == columns[key]) {
							value = entries[left].playerCount * 1952378561;
							pivotValue = 1952378561 * pivot.playerCount;
							if (-1 == value && 1 == ascending[key]) {
								value = 2001;
							}

							if (-1 == pivotValue && ascending[key] == 1) {
								pivotValue = 2001;
							}
						} else if (columns[key] == 3) {
							value = entries[left].isTournament(1575387105) ? 1 : 0;
							pivotValue = pivot.isTournament(1619485920) ? 1 : 0;
						} else {
							value = entries[left].worldId * -176443707;
							pivotValue = pivot.worldId * -176443707;
						}

						if (value != pivotValue) {
							if ((ascending[key] != 1 || value >= pivotValue) && (0 != ascending[key] || value <= pivotValue)) {
								scanning = false;
							}
							break;
						}

						if (key == 3) {
							scanning = false;
						}
					}
				} while (scanning);

				if (left < right) {
					WorldEntry swap = entries[left];
					entries[left] = entries[right];
					entries[right] = swap;
				}
			}

			FloorUnderlay.quickSortObjects(entries, start, right, columns, ascending, (byte) -73);
			FloorUnderlay.quickSortObjects(entries, right + 1, end, columns, ascending, (byte) -70);
		}

	}

	/**
	 * Resets the popWorld cursor to zero, then returns whatever RankComparator.popChatEntry
	 * yields. The two methods below do the same with a different argument.
	 */
	static WorldEntry acquireWorld() {
		worldCursor = 0;
		return RankComparator.popChatEntry((short) 23200);
	}

	static WorldEntry acquireWorldFast() {
		worldCursor = 0;
		return RankComparator.popChatEntry((short) 26067);
	}

	static WorldEntry acquireWorldSlow() {
		worldCursor = 0;
		return RankComparator.popChatEntry((short) 30759);
	}

	/**
	 * Returns null once the decoded cursor is no longer below the decoded worldCount. Otherwise it
	 * steps the stored cursor and returns worlds at the decoded new value minus one. Reset the
	 * cursor through an acquire method before a walk.
	 */
	static WorldEntry popWorld() {
		if (worldCursor * -1591562381 < 1731085089 * worldCount) {
			return worlds[(worldCursor -= 1308947013) * -1591562381 - 1];
		} else {
			return null;
		}
	}

	/**
	 * True when BitFlag.FLAG_536870912's bit is set; the call throws only if guard equals
	 * 1966640063.
	 */
	boolean isFreshStart(int guard) {
		try {
			boolean result;
			if ((-1561127317 * this.typeMask & BitFlag.FLAG_536870912.getId(616443645)) != 0) {
				if (guard == 1966640063) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ax(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_1's bit is set in the decoded mask.
	 */
	boolean isBeta() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_1.getId(-2126103829)) != 0;
	}

	/**
	 * True when BitFlag.FLAG_2's bit is set. In that case guard must equal 791710857, as
	 * compareWorlds passes, or the call throws.
	 */
	boolean isLocked(int guard) {
		try {
			boolean result;
			if ((this.typeMask * -1561127317 & BitFlag.FLAG_2.getId(-1537483800)) != 0) {
				if (guard != 791710857) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.as(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_65536's bit is set in the decoded mask.
	 */
	boolean isMinigame() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_65536.getId(-860483954)) != 0;
	}

	boolean isSeasonal() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_65536.getId(324547583)) != 0;
	}

	boolean isFirstAccess() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_65536.getId(715004808)) != 0;
	}

	/**
	 * True when BitFlag.FLAG_65536's bit is set. In that case guard must be below -1958671337, or
	 * the call throws.
	 */
	boolean isTemporary(int guard) {
		try {
			boolean result;
			if ((this.typeMask * -1561127317 & BitFlag.FLAG_65536.getId(314415926)) != 0) {
				if (guard >= -1958671337) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.al(" + ')');
		}
	}

	/**
	 * True when BitFlag.FLAG_2's bit is set in the decoded mask.
	 */
	boolean isNoHighscores() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_2.getId(-58465259)) != 0;
	}

	boolean isDeath() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_1.getId(-620138515)) != 0;
	}

	boolean isLeagueWorld() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_4.getId(589770727)) != 0;
	}

	boolean isEconomy() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_4.getId(-405701620)) != 0;
	}

	boolean isRestricted() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_4.getId(-452407691)) != 0;
	}

	boolean isVeteran() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_8.getId(-1371724392)) != 0;
	}

	boolean isNew() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_8.getId(-717672888)) != 0;
	}

	boolean isBlacklisted() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_536870912.getId(346469457)) != 0;
	}

	boolean isSpecial() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_536870912.getId(49748306)) != 0;
	}

	boolean isUpgraded() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_33554432.getId(-2112856347)) != 0;
	}

	boolean isExperimental() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_33554432.getId(-1730419143)) != 0;
	}

	boolean isNewsFeed() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_1073741824.getId(654255170)) != 0;
	}

	/**
	 * The same partition and recursion as sortWorldsByFieldA, step for step.
	 */
	static void sortWorldsByFieldC(int start, int end, int primaryColumn, boolean primaryDescending, int secondaryColumn, boolean secondaryDescending) {
		if (start < end) {
			int middle = (end + start) / 2;
			int store = start;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[end];
			worlds[end] = pivot;

			for (int i = start; i < end; ++i) {
				WorldEntry world = worlds[i];
				int comparison = compareWorlds(world, pivot, primaryColumn, primaryDescending);
				int order;
				if (comparison != 0) {
					if (primaryDescending) {
						order = -comparison;
					} else {
						order = comparison;
					}
				} else if (secondaryColumn == -1) {
					order = 0;
				} else {
					comparison = compareWorlds(world, pivot, secondaryColumn, secondaryDescending);
					if (secondaryDescending) {
						order = -comparison;
					} else {
						order = comparison;
					}
				}

				if (order <= 0) {
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			worlds[end] = worlds[store];
			worlds[store] = pivot;
			MiscUtils.sortTiles(start, store - 1, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
			MiscUtils.sortTiles(1 + store, end, primaryColumn, primaryDescending, secondaryColumn, secondaryDescending, (byte) 0);
		}

	}

	boolean isWhitelisted() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_1073741824.getId(-479071644)) != 0;
	}

	boolean isTrade() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_1073741824.getId(571677335)) != 0;
	}

	boolean isStaking() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_256.getId(-1619891677)) != 0;
	}

	boolean isAdminOnly() {
		return (-1561127317 * this.typeMask & BitFlag.FLAG_256.getId(502812850)) != 0;
	}

	/**
	 * Returns values[index] of the IndexedCacheEntry cached under id. With guard below 7, a
	 * missing entry or an out-of-range index yields 0. With guard 7 or more, a missing entry or an
	 * index past the end throws, while a negative index still yields 0. Exceptions are rethrown
	 * through Cp1252Codec.wrapException.
	 */
	static int lookupWorldValue(int id, int index, byte guard) {
		try {
			IndexedCacheEntry countTable = (IndexedCacheEntry)IndexedCacheEntry.cache.get(id);
			if (null == countTable) {
				if (guard < 7) {
					return 0;
				}

				throw new IllegalStateException();
			} else if (index >= 0 && index < countTable.values.length) {
				return countTable.values[index];
			} else {
				if (index < 0 || guard < 7) {
					return 0;
				}

				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ck.ah(" + ')');
		}
	}

	boolean isReserved() {
		return (this.typeMask * -1561127317 & BitFlag.FLAG_2.getId(1658253157)) != 0;
	}

	/**
	 * Converts the decoded mask into a RuneLite WorldType set; setTypes below goes back through
	 * WorldType.toMask.
	 */
	public EnumSet getTypes() {
		return WorldType.fromMask(getMask());
	}

	@Override
	public void setTypes(EnumSet types) {
		setMask(WorldType.toMask(types));
	}

	/**
	 * Posts a WorldListLoad carrying the client's whole world list, but only when this entry is
	 * the last element of that list. Updating counts in list order therefore fires one event at
	 * the end. A null or empty list posts nothing.
	 */
	public void playerCountChanged(int playerCount) {
		RSWorld[] worlds = ((RSClient) UrlRequest.clientInstance).getWorldList();
		if (worlds != null && worlds.length > 0 && worlds[worlds.length - 1] == this) {
			WorldListLoad e = new WorldListLoad((World[]) (Object) worlds);
			((RSClient) UrlRequest.clientInstance).getCallbacks().post(e);
		}
	}

	/**
	 * Decoded world id; setId stores id * 626630669, the same constant the loaders use.
	 */
	public int getId() {
		return worldId * -176443707;
	}

	@Override
	public void setId(int id) {
		worldId = id * 626630669;
	}

	/**
	 * Every flag predicate reads the mask this way, so setMask changes what all of them report.
	 */
	public int getMask() {
		return typeMask * -1561127317;
	}

	@Override
	public void setMask(int mask) {
		typeMask = mask * -1174935997;
	}

	/**
	 * A -1 stored through setPlayerCount is what both sorting schemes treat as unknown and place
	 * last.
	 */
	public int getPlayerCount() {
		return playerCount * 1952378561;
	}

	@Override
	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount * 759079233;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	public String getActivity() {
		return activity;
	}

	@Override
	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * Location is compared by compareWorlds column 2 but is not one of the quicksort keys.
	 */
	public int getLocation() {
		return location * -1695983185;
	}

	@Override
	public void setLocation(int location) {
		this.location = location * -233595569;
	}

	/**
	 * Payload position used by quicksort key 2; setIndex changes where that key places the entry.
	 */
	public int getIndex() {
		return index * 1017678471;
	}

	@Override
	public void setIndex(int index) {
		this.index = index * 1793202999;
	}
}
