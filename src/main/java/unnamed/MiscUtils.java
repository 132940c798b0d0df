/*
 * Holds three static helpers that share no state with each other: one picks a single coordinate of
 * an object from its rotation and size, one quicksorts the shared WorldEntry.worlds array in
 * place, and one counts down overhead text on players and NPCs and clears it when it expires. Each
 * method takes a trailing guard argument; a value outside its fixed condition makes some paths
 * throw IllegalStateException or return early. Any RuntimeException in a body is handed to
 * Cp1252Codec.wrapException with a short label, and whatever that returns is thrown.
 */
package unnamed;

public class MiscUtils {

   public static final int SIZE = 256;

   /**
    * Only the low two bits of rotation count, so 5 acts as 1 and -1 acts as 3. Rotation 0 returns
    * y, 3 returns x, 1 returns 7 - x - (sizeX - 1) and 2 returns 7 - y - (sizeY - 1); for example
    * x=2, sizeX=3, rotation=1 gives 7-2-2 = 3. Bit 0 of flip swaps sizeX and sizeY first, so
    * flip=1, sizeX=1, sizeY=2, rotation=1, x=0 gives 7-0-1 = 6; x and y are never swapped. guard
    * must exceed 516399610 on the flip, rotation 0 and rotation 2 paths.
    */
   public static int rotateTile(int x, int y, int rotation, int sizeX, int sizeY, int flip, int guard) {
      try {
         if(1 == (flip & 1)) {
            if(guard <= 516399610) {
               throw new IllegalStateException();
            }
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
         }

         rotation &= 3;
         if(rotation == 0) {
            if(guard <= 516399610) {
               throw new IllegalStateException();
            }
            return y;
         } else if(rotation == 1) {
            return 7 - x - (sizeX - 1);
         } else if(rotation == 2) {
            if(guard <= 516399610) {
               throw new IllegalStateException();
            }
            return 7 - y - (sizeY - 1);
         } else {
            return x;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lf.ah(" + ')');
      }
   }

   /**
    * Quicksorts WorldEntry.worlds in place over the inclusive range low..high; a range of zero or
    * one entries (low >= high) returns at once. Order comes from compareWorlds on primaryColumn,
    * with the sign flipped when primaryReversed is set; only on a tie is secondaryColumn used, and
    * a secondaryColumn of -1 leaves the tie as 0. guard must be 0, or the call throws or returns
    * part-way with the array partly reordered. Equal entries may change relative order.
    */
   static void sortTiles(int low, int high, int primaryColumn, boolean primaryReversed, int secondaryColumn, boolean secondaryReversed, byte guard) {
      try {
         if(low < high) {
            if(guard != 0) {
               throw new IllegalStateException();
            }
            // The middle entry becomes the pivot and is parked at high, which the scan below never
            // reaches; for example low=0, high=4 picks index 2.
            int middle = (high + low) / 2;
            int store = low;
            WorldEntry pivot = WorldEntry.worlds[middle];
            WorldEntry.worlds[middle] = WorldEntry.worlds[high];
            WorldEntry.worlds[high] = pivot;

            // Partition step: each entry with result <= 0 is swapped down to store, which then
            // advances, so low..store-1 holds entries that sort at or before the pivot and
            // store..i-1 holds the rest.
            for(int i = low; i < high; ++i) {
               if(guard != 0) {
                  return;
               }
               WorldEntry world = WorldEntry.worlds[i];
               int compared = WorldEntry.compareWorlds(world, pivot, primaryColumn, primaryReversed);
               int result;
               if(compared != 0) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }
                  if(primaryReversed) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }
                     result = -compared;
                  } else {
                     result = compared;
                  }
               } else if(secondaryColumn == -1) {
                  if(guard != 0) {
                     return;
                  }
                  result = 0;
               } else {
                  compared = WorldEntry.compareWorlds(world, pivot, secondaryColumn, secondaryReversed);
                  if(secondaryReversed) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }
                     result = -compared;
                  } else {
                     result = compared;
                  }
               }

               if(result <= 0) {
                  if(guard != 0) {
                     return;
                  }
                  WorldEntry swap = WorldEntry.worlds[i];
                  WorldEntry.worlds[i] = WorldEntry.worlds[store];
                  WorldEntry.worlds[store++] = swap;
               }
            }

            // Moves the first larger entry up to high and drops the pivot into store, its final
            // place; the two recursive calls sort each side, never revisit store, and pass guard
            // 0.
            WorldEntry.worlds[high] = WorldEntry.worlds[store];
            WorldEntry.worlds[store] = pivot;
            sortTiles(low, store - 1, primaryColumn, primaryReversed, secondaryColumn, secondaryReversed, (byte)0);
            sortTiles(store + 1, high, primaryColumn, primaryReversed, secondaryColumn, secondaryReversed, (byte)0);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lf.an(" + ')');
      }
   }

   /**
    * For every listed player and NPC, subtracts a fixed step from overheadTextCycle. Players come
    * from PlayerSync.activeIndices, bounded by activeOffset read through its multiplier, and are
    * looked up in client.players; NPCs come from client.npcIndices up to client.npcCount, looked
    * up in client.npcs. Null slots are skipped. guard must equal -1464619508, or any loop
    * iteration throws.
    */
   static final void tickOverheads(int guard) {
      try {
         int[] indices = PlayerSync.activeIndices;

         int index;
         for(index = 0; index < PlayerSync.activeOffset * 1603190335; ++index) {
            if(guard != -1464619508) {
               throw new IllegalStateException();
            }
            Actor2 player = client.players[indices[index]];
            if(player != null) {
               if(guard != -1464619508) {
                  throw new IllegalStateException();
               }
               // A counter that does not read as positive is left alone, so text is cleared only
               // on the call where the reduced counter reads as exactly zero.
               if(-1723863083 * player.overheadTextCycle > 0) {
                  if(guard != -1464619508) {
                     throw new IllegalStateException();
                  }
                  player.overheadTextCycle -= 2106577277;
                  if(player.overheadTextCycle * -1723863083 == 0) {
                     if(guard != -1464619508) {
                        throw new IllegalStateException();
                     }
                     // Text is nulled before overheadTextChanged(-1) runs, so that callback
                     // already sees it cleared.
                     player.overheadText = null;
                     ((Actor)player).overheadTextChanged(-1);
                  }
               }
            }
         }

         for(index = 0; index < -1651864319 * client.npcCount; ++index) {
            if(guard != -1464619508) {
               throw new IllegalStateException();
            }
            int npcIndex = client.npcIndices[index];
            ActorNpc npc = client.npcs[npcIndex];
            if(npc != null && npc.overheadTextCycle * -1723863083 > 0) {
               if(guard != -1464619508) {
                  throw new IllegalStateException();
               }
               npc.overheadTextCycle -= 2106577277;
               if(-1723863083 * npc.overheadTextCycle == 0) {
                  npc.overheadText = null;
                  ((Actor)npc).overheadTextChanged(-1);
               }
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lf.ie(" + ')');
      }
   }

   /**
    * Always throws, so the class is never instantiated; every member is static.
    */
   MiscUtils() throws Throwable {
      throw new Error();
   }
}
