/*
 * Besides the key order, compareByKey and compareByRankDescending both honour ascending by
 * swapping the operands. compare and the other public variants delegate with guard values that
 * differ from 139624089, the one that throws. Three static helpers sit alongside: popChatEntry
 * takes entries from WorldEntry.worlds by cursor, one addChatMessage sets the loading bar, and the
 * other queues an ArchiveLoadChecker on client.loadingTasks.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator6;

/**
 * When both entries have a non-zero worldId, they are ordered by name (getKey). Otherwise
 * compareFallback decides.
 */
public class RankComparator extends AbstractRankComparator implements RSUserComparator6 {

   static ArchiveCache sharedFrame;

   final boolean ascending;

   static final int CAPACITY = 16384;

   public int compareSeventhKey(Object first, Object second) {
      return this.compareByKey((WorldInfo)first, (WorldInfo)second, 1353320757);
   }

   // Entries with a world id on both sides are ordered by their sort keys
   int compareByKey(WorldInfo first, WorldInfo second, int guard) {
      try {
         // A zero id on either side sends the pair to compareFallback instead.
         if(0 != first.worldId * 324544575 && 0 != second.worldId * 324544575) {
            if(guard == 139624089) {
               throw new IllegalStateException();
            }

            // Swapping the operands rather than negating the result reverses the order without
            // overflow if compareSanitized returns Integer.MIN_VALUE.
            return this.ascending?first.getKey(91441831).compareSanitized(second.getKey(-805840546), -734248268):second.getKey(329291256).compareSanitized(first.getKey(-1224760547), -734248268);
         }

         return compareFallback(first, second, (byte) 62);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eh.az(" + ')');
      }
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareByKey((WorldInfo)first, (WorldInfo)second, 693520879);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eh.compare(" + ')');
      }
   }

   public int compareSixthKey(Object first, Object second) {
      return this.compareByKey((WorldInfo)first, (WorldInfo)second, 488019018);
   }

   public int compareSeventhKeyAlt(Object first, Object second) {
      return this.compareByKey((WorldInfo)first, (WorldInfo)second, 786404340);
   }

   public int compareEighthKey(Object first, Object second) {
      return this.compareByKey((WorldInfo)first, (WorldInfo)second, 802627169);
   }

   public RankComparator(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * Same rule as compareByKey, ascending included, without the guard or exception wrapping.
    */
   int compareByRankDescending(WorldInfo first, WorldInfo second) {
      if(0 != first.worldId * 324544575 && 0 != second.worldId * 324544575) {
         return this.ascending?first.getKey(-1940462572).compareSanitized(second.getKey(543753508), -734248268):second.getKey(-44614854).compareSanitized(first.getKey(-86378446), -734248268);
      }

      return compareFallback(first, second, (byte) 8);
   }

   /**
    * Returns null once the cursor test fails; otherwise it moves worldCursor by its step and
    * returns the element at the updated cursor minus one. A guard of 8192 or less throws
    * IllegalStateException instead of returning an entry.
    */
   static WorldEntry popChatEntry(short guard) {
      try {
         if(WorldEntry.worldCursor * -1591562381 < 1731085089 * WorldEntry.worldCount) {
            if(guard <= 8192) {
               throw new IllegalStateException();
            }

            return WorldEntry.worlds[(WorldEntry.worldCursor -= 1308947013) * -1591562381 - 1];
         }

         return null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eh.aw(" + ')');
      }
   }

   /**
    * Sets the title screen's loading bar: percent (0 to 100) of its 300 pixels, and the text under
    * it. The last argument is a guard.
    */
   static void addChatMessage(int percent, String text, int guard) {
      // Example: percent 50 gives 150 before the field's multiplier, half of the bar; values above
      // 100 are not clamped.
      ChatState.progressWidth = percent * 3 * -71699011;
      ChatState.progressLabel = text;
   }

   /**
    * The checker joins client.loadingTasks and its groupCount, scaled, is added to
    * client.chatCounter, so the counter grows with each archive registered.
    */
   static void addChatMessage(ArchiveCache cache, String text, short guard) {
      try {
         ArchiveLoadChecker checker = new ArchiveLoadChecker(cache, text);
         client.loadingTasks.add(checker);
         client.chatCounter += checker.groupCount * 1859688417;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eh.hb(" + ')');
      }
   }
}
