/*
 * Orders SessionEntry objects by their sortKey fields. compare and the public helpers
 * compareEntries, compareEntryObjects, compareUnchecked and compareBoxed each cast both arguments
 * to SessionEntry and call compareSortKeysChecked, which subtracts the second scaled key from the
 * first. The class also holds upsertSessionEntry, which finds or creates a matching entry in
 * client.pendingSpawns and writes new values into it. Runtime failures in compare, equals,
 * upsertSessionEntry and compareSortKeysChecked are rethrown through Cp1252Codec.wrapException
 * with a short tag.
 */
package unnamed;

import java.util.Comparator;

public class SessionEntryComparator implements Comparator {

   static final int SORT_LIMIT = 30;
   static final int SORT_STEP = 8;
   static int sortCount;
   static int sortOffset;

   SessionEntryComparator() {
   }

   @Override
   public int compare(Object o, Object o2) {
      try {
         // An argument that is not a SessionEntry raises ClassCastException, which is a
         // RuntimeException, so it also leaves through the catch below.
         return this.compareSortKeysChecked((SessionEntry)o, (SessionEntry)o2, (byte)0);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mw.compare(" + ')');
      }
   }

   @Override
   public boolean equals(Object o) {
      // Falls back to Object identity, so two comparators are equal only when they are the same
      // instance.
      try {
         return super.equals(o);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mw.equals(" + ')');
      }
   }

   /**
    * Searches client.pendingSpawns for an entry whose E, C, A and D values all match. If none
    * exists, it creates one, computes its tile flags and appends it. The found or new entry then
    * gets M, I, H, K, L and the flags. check must be 0; if it is not, a match returns without
    * updating.
    */
   static void upsertSessionEntry(int valueE, int valueC, int valueA, int valueD, int valueM, int valueI, int valueH, int flags, int valueK, int valueL, byte check) {
      try {
         ReflectionLookup entry = null;

         // When nothing matches, the loop runs until first or next returns null and leaves entry
         // null. That null is what tells the code below to create a new entry.
         for (entry = (ReflectionLookup) client.pendingSpawns.first(); entry != null; entry = (ReflectionLookup) client.pendingSpawns.next()) {
            if (check != 0) {
               throw new IllegalStateException();
            }

            if (valueE == entry.fieldCountE * -1065772679) {
               if (check != 0) {
                  throw new IllegalStateException();
               }

               if (valueC == 720418455 * entry.fieldCountC && -785032679 * entry.fieldCountA == valueA && valueD == -1898980087 * entry.fieldCountD) {
                  if (check != 0) {
                     return;
                  }
                  break;
               }
            }
         }

         if (entry == null) {
            if (check != 0) {
               throw new IllegalStateException();
            }

            entry = new ReflectionLookup();
            entry.fieldCountE = valueE * -1986363191;
            entry.fieldCountD = valueD * 645185849;
            entry.fieldCountC = valueC * -514184921;
            entry.fieldCountA = valueA * 1854890537;
            entry.fieldCountJ = -825522617;
            WorldMapTileLoader.computeTileFlags(entry, 1928426168);
            client.pendingSpawns.addLast(entry);
         }

         // These writes run both for a matched entry and for a new one. A repeated call with the
         // same E, C, A and D therefore overwrites the existing entry instead of adding a second
         // one.
         entry.fieldCountM = valueM * -1586933341;
         entry.fieldCountI = valueI * -1411215793;
         entry.fieldCountH = valueH * 1943856081;
         entry.fieldCountK = valueK * 104790001;
         entry.fieldCountL = valueL * -335769509;
         entry.setFlagsChecked(flags, (byte)85);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mw.ks(" + ')');
      }
   }

   int compareSortKeys(SessionEntry a, SessionEntry b) {
      return 1387084608 * a.sortKey - b.sortKey * -474116439;
   }

   int compareSortKeysChecked(SessionEntry a, SessionEntry b, byte check) {
      try {
         // Both keys are multiplied by the same -474116439 before subtracting, so two entries with
         // equal sort keys compare as 0.
         return -474116439 * a.sortKey - b.sortKey * -474116439;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mw.az(" + ')');
      }
   }

   public int compareEntries(Object o, Object o2) {
      return this.compareSortKeysChecked((SessionEntry)o, (SessionEntry)o2, (byte)0);
   }

   public int compareEntryObjects(Object o, Object o2) {
      return this.compareSortKeysChecked((SessionEntry)o, (SessionEntry)o2, (byte)0);
   }

   public boolean equalsDirect(Object o) {
      return super.equals(o);
   }

   public int compareUnchecked(Object o, Object o2) {
      return this.compareSortKeysChecked((SessionEntry)o, (SessionEntry)o2, (byte)0);
   }

   int compareSortKeysReversed(SessionEntry a, SessionEntry b) {
      return -474116439 * a.sortKey - b.sortKey * -2137555552;
   }

   int compareSortKeysOffset(SessionEntry a, SessionEntry b) {
      return -2001400845 * a.sortKey - b.sortKey * -474116439;
   }

   public int compareBoxed(Object o, Object o2) {
      return this.compareSortKeysChecked((SessionEntry)o, (SessionEntry)o2, (byte)0);
   }
}
