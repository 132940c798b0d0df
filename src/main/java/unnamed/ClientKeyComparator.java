/*
 * Orders WorldInfo entries so that the one whose worldId matches client.currentWorldId sorts first
 * when ascending is true and last otherwise; when both or neither match, compareFallback decides.
 * compare and the compareNthKey methods cast to WorldInfo and call compareEntries with guards
 * above 139624089, so its guard checks never fire from them. The compareClient methods repeat the
 * rule without guards, each using the constants written in it. Two static helpers sit alongside: a
 * sum over an IndexedCacheEntry's matching ids and a cache-or-archive loader for VarpConfig.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator8;

public class ClientKeyComparator extends AbstractRankComparator implements RSUserComparator8 {

   static final byte NONE_FLAG = 0;

   final boolean ascending;

   public int compareEighthKey(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, 972508719);
   }

   public int compareSixthKey(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, 1610212108);
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareEntries((WorldInfo)first, (WorldInfo)second, 1273296448);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ee.compare(" + ')');
      }
   }

   public int compareSeventhKey(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, 868647231);
   }

   /**
    * Returns 0 when no IndexedCacheEntry is cached under id or key is -1; otherwise it adds
    * values[index] for every index whose ids entry equals key. The loop runs to values.length, so
    * ids must be at least that long. Example: ids {5, 7, 5}, values {2, 3, 4} and key 5 give 2 + 4
    * = 6. A guard of 2 or more throws IllegalStateException on the null and -1 paths and on each
    * loop step.
    */
   static int sumCountsForKey(int id, int key, byte guard) {
      try {
         IndexedCacheEntry entry = (IndexedCacheEntry)IndexedCacheEntry.cache.get(id);
         if(entry == null) {
            if(guard >= 2) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else if(key == -1) {
            if(guard >= 2) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else {
            int total = 0;

            for(int index = 0; index < entry.values.length; ++index) {
               if(guard >= 2) {
                  throw new IllegalStateException();
               }

               if(key == entry.ids[index]) {
                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }

                  total += entry.values[index];
               }
            }

            return total;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ee.af(" + ')');
      }
   }

   /**
    * Returns -1 or 1 when exactly one side's test against the current world succeeds and defers to
    * compareFallback otherwise; each operand is scaled by the constant written beside it.
    */
   int compareClientFirst(WorldInfo first, WorldInfo second) {
      if(first.worldId * -530798726 == client.currentWorldId * 667514601) {
         if(second.worldId * 324544575 != client.currentWorldId * 667514601) {
            return this.ascending?-1:1;
         }
      } else if(second.worldId * 324544575 == client.currentWorldId * 2096141504) {
         return this.ascending?1:-1;
      }

      return compareFallback(first, second, (byte) 118);
   }

   int compareClientSecond(WorldInfo first, WorldInfo second) {
      if(first.worldId * 324544575 == client.currentWorldId * 667514601) {
         if(second.worldId * 324544575 != client.currentWorldId * 463975523) {
            return this.ascending?-1:1;
         }
      } else if(second.worldId * 324544575 == client.currentWorldId * 783480529) {
         return this.ascending?1:-1;
      }

      return compareFallback(first, second, (byte) 7);
   }

   /**
    * Same constants and order of tests as compareEntries, without guard checks or exception
    * wrapping.
    */
   int compareClientEither(WorldInfo first, WorldInfo second) {
      if(first.worldId * 324544575 == client.currentWorldId * 667514601) {
         if(second.worldId * 324544575 != client.currentWorldId * 667514601) {
            return this.ascending?-1:1;
         }
      } else if(second.worldId * 324544575 == client.currentWorldId * 667514601) {
         return this.ascending?1:-1;
      }

      return compareFallback(first, second, (byte) 39);
   }

   public ClientKeyComparator(boolean ascending) {
      this.ascending = ascending;
   }

   public int compareFourthKey(Object first, Object second) {
      return this.compareEntries((WorldInfo)first, (WorldInfo)second, 759296683);
   }

   int compareClientThird(WorldInfo first, WorldInfo second) {
      if(first.worldId * -233640840 == client.currentWorldId * 667514601) {
         if(second.worldId * 324544575 != client.currentWorldId * 667514601) {
            return this.ascending?-1:1;
         }
      } else if(second.worldId * -1008678230 == client.currentWorldId * 1938901438) {
         return this.ascending?1:-1;
      }

      return compareFallback(first, second, (byte) 58);
   }

   /**
    * Same logic and constants as compareClientEither; only the byte passed to compareFallback
    * differs.
    */
   int compareClientSimple(WorldInfo first, WorldInfo second) {
      if(first.worldId * 324544575 == client.currentWorldId * 667514601) {
         if(second.worldId * 324544575 != client.currentWorldId * 667514601) {
            return this.ascending?-1:1;
         }
      } else if(second.worldId * 324544575 == client.currentWorldId * 667514601) {
         return this.ascending?1:-1;
      }

      return compareFallback(first, second, (byte) 41);
   }

   // The entry of the current world goes first when ascending and last otherwise
   int compareEntries(WorldInfo first, WorldInfo second, int guard) {
      try {
         if(first.worldId * 324544575 == client.currentWorldId * 667514601) {
            if(guard <= 139624089) {
               throw new IllegalStateException();
            }

            // When both entries are the current world, neither branch returns, so control reaches
            // compareFallback and the tie is broken there.
            if(second.worldId * 324544575 != client.currentWorldId * 667514601) {
               if(guard <= 139624089) {
                  throw new IllegalStateException();
               }

               // Worked case: ascending true, first is the current world and second is not, so -1
               // puts first ahead of second.
               return this.ascending?-1:1;
            }
         } else if(second.worldId * 324544575 == client.currentWorldId * 667514601) {
            if(guard <= 139624089) {
               throw new IllegalStateException();
            }

            // Mirror case: only second is the current world, so with ascending true the result is
            // 1 and second comes first.
            return this.ascending?1:-1;
         }

         return compareFallback(first, second, (byte) 24);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ee.az(" + ')');
      }
   }

   /**
    * Same cache-aside pattern as the InputEvents loader, reading file id of group 16 from
    * VarpConfig.archive and decoding it with readLoop. A cache hit with a non-zero guard throws
    * IllegalStateException; a missing file still caches an undecoded VarpConfig.
    */
   public static VarpConfig loadObjDefinition(int id, byte guard) {
      try {
         VarpConfig config = (VarpConfig)VarpConfig.cache.get(id);
         if(null != config) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            return config;
         } else {
            byte[] data = VarpConfig.archive.takeFile(16, id, -985400622);
            config = new VarpConfig();
            if(null != data) {
               config.readLoop(new Buffer(data), -692078049);
            }

            VarpConfig.cache.put(config, id);
            return config;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ee.ah(" + ')');
      }
   }
}
