/*
 * Defines seventeen fixed player types. Each holds an id, an icon number, and members and PvP
 * flags, and the static helpers here fold characters and reset the shared Quaternion pool. The id
 * is stored multiplied by one constant, and each getter multiplies it by -393601945 before
 * returning it. That is why getId(), getIdValue(), getId(int) and getIdValue(int) all return the
 * same value for one instance.
 */
package unnamed;

import net.runelite.rs.api.RSPlayerType;

public class Cache implements Identified, RSPlayerType {
   static ArchiveLoader cache;
   static Archive archive;
   final int id;
   public final boolean members;
   public final int modIcon;
   public final boolean pvpEnabled;
   /**
    * Constructor arguments are index, icon, a third flag, members and pvpEnabled. TYPE_1 and
    * TYPE_2 are the only members types, and TYPE_2 is the only one with PvP off.
    */
   static final Cache TYPE_0 = new Cache(0, -1, true, false, true);
   static final Cache TYPE_1 = new Cache(1, 0, true, true, true);
   static final Cache TYPE_2 = new Cache(2, 1, true, true, false);
   static final Cache TYPE_3 = new Cache(3, 2, false, false, true);
   static final Cache TYPE_4 = new Cache(4, 3, false, false, true);
   static final Cache TYPE_5 = new Cache(5, 10, false, false, true);
   static final Cache TYPE_6 = new Cache(6, 22, false, false, true);
   static final Cache TYPE_7 = new Cache(7, 41, false, false, true);
   static final Cache TYPE_8 = new Cache(8, 42, false, false, true);
   static final Cache TYPE_9 = new Cache(9, 43, false, false, true);
   static final Cache TYPE_10 = new Cache(10, 44, false, false, true);
   static final Cache TYPE_11 = new Cache(11, 45, false, false, true);
   static final Cache TYPE_12 = new Cache(12, 46, false, false, true);
   static final Cache TYPE_13 = new Cache(13, 47, false, false, true);
   static final Cache TYPE_14 = new Cache(14, 48, false, false, true);
   static final Cache TYPE_15 = new Cache(15, 49, false, false, true);
   static final Cache TYPE_16 = new Cache(16, 52, false, false, true);
   /**
    * DEFAULT is the same instance as TYPE_0, so identity comparisons against either one match.
    */
   static final Cache DEFAULT = TYPE_0;

   Cache(int index, int icon, boolean flag, boolean members, boolean pvpEnabled) {
      // Both fields hold the product, not the argument. For example, TYPE_0's icon of -1 is stored
      // in the public modIcon as 884464869, so readers must apply the matching multiplier
      // themselves.
      this.id = index * 1467301719;
      this.modIcon = icon * -884464869;
      this.members = members;
      this.pvpEnabled = pvpEnabled;
   }


	@Override
	public int getIdValue() {
		return -393601945 * id;
	}

	public static Cache[] all() {
      // Each call builds a fresh array, so callers can reorder it without touching the constants.
      // The order is not by index, so a type's position in the array says nothing about its id.
      return new Cache[]{TYPE_15, TYPE_14, TYPE_10, TYPE_3, TYPE_2, TYPE_4, TYPE_11, TYPE_8, TYPE_9, TYPE_16, TYPE_5, TYPE_0, TYPE_12, TYPE_7, TYPE_13, TYPE_6, TYPE_1};
   }

   /**
    * The form a name character is compared in (CacheName): separators become '_', letters lower
    * case, and accented letters their plain letter.
    */
   static char normalize(char c, int guard) {
      switch (c) {
         case ' ': case '\u00a0': case '-': case '_':
            return '_';
         case '\u00e0': case '\u00e1': case '\u00e2': case '\u00e4': case '\u00e3':
         case '\u00c0': case '\u00c1': case '\u00c2': case '\u00c4': case '\u00c3':
            return 'a';
         case '\u00e8': case '\u00e9': case '\u00ea': case '\u00eb':
         case '\u00c8': case '\u00c9': case '\u00ca': case '\u00cb':
            return 'e';
         case '\u00ed': case '\u00ee': case '\u00ef': case '\u00cd': case '\u00ce': case '\u00cf':
            return 'i';
         case '\u00f2': case '\u00f3': case '\u00f4': case '\u00f6': case '\u00f5':
         case '\u00d2': case '\u00d3': case '\u00d4': case '\u00d6': case '\u00d5':
            return 'o';
         case '\u00f9': case '\u00fa': case '\u00fb': case '\u00fc':
         case '\u00d9': case '\u00da': case '\u00db': case '\u00dc':
            return 'u';
         case '\u00e7': case '\u00c7':
            return 'c';
         case '\u00ff': case '\u0178':
            return 'y';
         case '\u00f1': case '\u00d1':
            return 'n';
         case '\u00df':
            return 's';
         default:
            // Anything not listed only goes through Character.toLowerCase. For example, 'Q'
            // becomes 'q' and digits come back unchanged, so "Élan-X" and "elan_x" fold to the
            // same characters.
            return Character.toLowerCase(c);
      }
   }

   static void initCaches(int size, int flag) {
      try {
         // The limit is stored in multiplied form, a new empty pool of the given length replaces
         // the old one, and the shared count is reset, so previously pooled quaternions are
         // dropped. A negative size throws NegativeArraySizeException, which is rethrown wrapped
         // with the label "ok.az()".
         Quaternion.poolLimit = size * -1824395827;
         Quaternion.pool = new Quaternion[size];
         PoolState.quaternionCount = 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("ok.az(").append(')').toString());
      }
   }

	@Override
	public int getId() {
		return -393601945 * this.id;
	}

	public int getId(int guard) {
		// Delegates, so the overloaded getters cannot drift apart.
		return getIdValue(guard);
	}

	@Override
	public int getIdValue(int flag) {
		try {
			return -393601945 * this.id;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("ok.az(").append(')').toString());
		}
	}
}
