/*
 * Decodes a skeleton record once, in the constructor, from a byte array into groups, each holding
 * a type code in types and an int array in lists, plus an optional EntryTable from trailing bytes.
 * The getters only return that stored state or the group count scaled by a constant.
 */
package unnamed;

import net.runelite.rs.api.RSSkeleton;

public class SkeletonData extends LinkedNode2 implements RSSkeleton {
	int id;
	int count;
	int[] types;
	int[][] lists;
  public static final int TYPE_PRIMARY = 3;
  public static final int TYPE_SECONDARY = 5;
  public static final int TYPE_TERTIARY = 1;
  EntryTable extra;
	static int lastSpecial;
  static int instanceCounter;

  static final String GAME_TAG = "oldschool";

    /**
     * Field order in the data matters: all type codes come first, then every group's list length,
     * then the list values group by group, so the three loops must run in this order and cannot be
     * fused. A group count of 0 leaves both arrays empty.
     */
    public SkeletonData(int index, byte[] data) {
        this.id = index * -223589155;
        Buffer buffer = new Buffer(data);
        this.count = buffer.readVarInt(-2086889966) * -1046066261;
        this.types = new int[this.count * -536717565];
        this.lists = new int[this.count * -536717565][];
        for (int j = 0; j < this.count * -536717565; j++) {
            this.types[j] = buffer.readVarInt(-1059504985);
        }
        for (int j = 0; j < this.count * -536717565; j++) {
            this.lists[j] = new int[buffer.readVarInt(-1126253018)];
        }
        for (int j = 0; j < this.count * -536717565; j++) {
            for (int k = 0; k < this.lists[j].length; k++) {
                this.lists[j][k] = buffer.readVarInt(-1141462210);
            }
        }
        // The trailing table is optional: a count byte is read only when the offset check against
        // data.length passes, and a count of 0 leaves extra null, so callers of the table getters
        // must allow for null.
        if (2108162897 * buffer.offset < buffer.data.length) {
            int extraCount = buffer.readUnsignedByte((byte) 127);
            if (extraCount > 0) {
                this.extra = new EntryTable(buffer, extraCount);
            }
        }
    }

	
	public EntryTable getMain(int guard) {
		return extra;
	}

	public EntryTable getPrimary() {
		return extra;
	}

	public EntryTable getSecondary() {
		return extra;
	}

	public EntryTable getTertiary() {
		return extra;
	}

	public int getTotal() {
		return count * 740374433;
	}

	@Override
	public int getCount() {
		return count * -536717565;
	}

	public int getHeight() {
		return count * 1867977803;
	}

	public int getLength() {
		return count * -536717565;
	}

	public int getSize() {
		return count * -536717565;
	}

	@Override
	public int[] getTypes() {
		return types;
	}
	
	@Override
	public int[][] getList() {
		return lists;
	}

	public int getSizeFor(int index) {
    	try {
			return count * -536717565;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "jy.az(" + ')');
		}
	}

	public EntryTable getExtraFor(int index) {
    	try {
			return extra;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "jy.ah(" + ')');
		}
	}
}
