/*
 * Orders WorldInfo entries by worldId, smallest first when ascending is true and largest first
 * otherwise, and hands ties to compareFallback. compare and the four compareX variants cast both
 * arguments to WorldInfo and call compareEntries with fixed guard values, none of which is the one
 * that throws. The class also holds a static cache-or-archive loader for InputEvents and a script
 * handler that reports 2 for any opcode.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator3;

public class AscendingEntryComparator extends AbstractRankComparator implements RSUserComparator3 {

   final boolean ascending;

   static final int HASH_KEY = 19136830;

   static final int BUFFER_SIZE = 4096;

   public static final int SORT_KIND = 4;

   public AscendingEntryComparator(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * Returns the difference of the scaled ids, so only its sign matters; when ascending is false
    * the operands are swapped rather than the result negated. Both ids are multiplied by the same
    * odd constant, which is one-to-one on int, so the inequality test matches comparing the raw
    * fields. A guard of -2047675387 throws IllegalStateException when the ids differ.
    */
   int compareEntries(WorldInfo first, WorldInfo second, int guard) {
      try {
         if(first.worldId * 324544575 != second.worldId * 324544575) {
            if(guard == -2047675387) {
               throw new IllegalStateException();
            }

            return this.ascending?(first.worldId * 324544575 - second.worldId * 324544575):(second.worldId * 324544575 - first.worldId * 324544575);
         }

         // Equal ids go to compareFallback, whose result is returned as is.
         return compareFallback(first, second, (byte) 31);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ec.az(" + ')');
      }
   }

   public int compareSecondary(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, 1006885408);
   }

   public int compareTertiary(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, 17020921);
   }

   public int compareQuaternary(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, -2006208321);
   }

   public int compareQuinary(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, -1030589804);
   }

   /**
    * A non-WorldInfo argument fails the cast, and that ClassCastException leaves through
    * Cp1252Codec.wrapException.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareEntries((WorldInfo)first, (WorldInfo)second, 109663657);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ec.compare(" + ')');
      }
   }

   /**
    * Cache-aside lookup: a hit is returned directly, while a miss reads file id of group 13 from
    * InputEvents.archive, decodes it when present and caches the result. When the archive has no
    * data, an undecoded InputEvents with only its id set is still cached, so later calls return it
    * without reading again.
    */
   public static InputEvents loadItemDefinition(int id, byte guard) {
      try {
         InputEvents definition = (InputEvents)InputEvents.cache.get(id);
         if(null != definition) {
            if(guard == 65) {
               throw new IllegalStateException();
            }
            return definition;
         } else {
            byte[] data = InputEvents.archive.takeFile(13, id, -1194025650);
            definition = new InputEvents();
            definition.id = id * -925795703;
            if(null != data) {
               definition.decode(new Buffer(data), (byte)1);
            }

            InputEvents.cache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ec.az(" + ')');
      }
   }

   /**
    * executeScriptOp returns this same value for opcodes it does not handle.
    */
   static int executeIgnoredOp(int opcode, ScriptContext context, boolean secondary, int guard) {
      try {
         return 2;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ec.cj(" + ')');
      }
   }

   /**
    * Same ordering as compareEntries, without the guard check or exception wrapping.
    */
   int compareByRank(WorldInfo first, WorldInfo second) {
      return first.worldId * 324544575 != second.worldId * 324544575?(this.ascending?(first.worldId * 324544575 - second.worldId * 324544575):(second.worldId * 324544575 - first.worldId * 324544575)):compareFallback(first, second, (byte) 37);
   }
}
