/*
 * Supplies freshly seeded SecureRandom instances through a Callable and its four accessors, each
 * of which builds a new instance. Alongside that, it offers three static helpers: storing an
 * id/value pair in a keyed cache entry, forwarding a chat message, and checking a ModelHolder's
 * map-icon ids.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

import net.runelite.rs.api.RSSecureRandomCallable;

public class SecureRandomTask implements Callable, RSSecureRandomCallable {
   static final int BUFFER_SIZE = 8;
   static final int BLOCK_BITS = 13;
   public static final int MAX_VALUE = 65;

   @Override
   public Object call() {
      try {
         return createSecureRandom();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "da.call(" + ')');
      }
   }

   /**
    * Looks up the entry for key, creating and caching it if absent, grows its parallel arrays if
    * needed, then writes the pair at index. For example, with length 2 and index 4, the arrays
    * grow to length 5, slots 0 and 1 are copied, slots 2 and 3 are filled, and slot 4 takes the
    * pair.
    */
   static void setSlot(int key, int index, int id, int value, int guard) {
      try {
         IndexedCacheEntry entry = (IndexedCacheEntry)IndexedCacheEntry.cache.get((long)key);
         if (entry == null) {
            if (guard != 30270971) {
               throw new IllegalStateException();
            }

            entry = new IndexedCacheEntry();
            IndexedCacheEntry.cache.put(entry, (long)key);
         }

         // The copy loop assumes values is at least as long as ids. A negative index skips growth
         // and fails on the final store, surfacing through wrapException.
         if (entry.ids.length <= index) {
            if (guard != 30270971) {
               throw new IllegalStateException();
            }

            // grow both arrays so the index fits; new slots get id -1 and value 0
            int[] newIds = new int[index + 1];
            int[] newValues = new int[index + 1];
            int i = 0;

            while (true) {
               if (i >= entry.ids.length) {
                  for (i = entry.ids.length; i < index; ++i) {
                     if (guard != 30270971) {
                        throw new IllegalStateException();
                     }

                     newIds[i] = -1;
                     newValues[i] = 0;
                  }

                  entry.ids = newIds;
                  entry.values = newValues;
                  break;
               }

               newIds[i] = entry.ids[i];
               newValues[i] = entry.values[i];
               ++i;
            }
         }

         entry.ids[index] = id;
         entry.values[index] = value;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "da.at(" + ')');
      }
   }

   public Object getValue() {
      return createSecureRandom();
   }

   SecureRandomTask() {
   }

   public Object getState() {
      return createSecureRandom();
   }

   static SecureRandom createSecureRandom() {
      SecureRandom random = new SecureRandom();
      // The first nextInt makes SecureRandom seed itself, so that work happens here, inside
      // call(), instead of at the caller's first use.
      random.nextInt();
      return random;
   }

   public Object getSeed() {
      return createSecureRandom();
   }

   /**
    * Passes null as the fourth argument of sendChatMessage.
    */
   static void sendMessage(int type, String sender, String text, int guard) {
      try {
         ChatHelper.sendChatMessage(type, sender, text, (String)null, 1460687101);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "da.ah(" + ')');
      }
   }

   /**
    * When transforms is present, only the loaded definitions decide: the result is true if any has
    * a map icon other than -1, and false for an empty array or no match, without checking the
    * holder's own mapIconId.
    */
   static boolean isAssigned(ModelHolder holder, byte guard) {
      try {
         if (holder.transforms != null) {
            if (guard != 3) {
               throw new IllegalStateException();
            }

            int[] groupIds = holder.transforms;
            int i = 0;

            while (true) {
               if (i >= groupIds.length) {
                  return false;
               }

               if (guard != 3) {
                  throw new IllegalStateException();
               }

               if (MouseRecorder.loadDefinition(groupIds[i], -1126485821).mapIconId * 1619759931 != -1) {
                  if (guard != 3) {
                     throw new IllegalStateException();
                  }

                  return true;
               }

               ++i;
            }
         }

         if (holder.mapIconId * 1619759931 != -1) {
            if (guard != 3) {
               throw new IllegalStateException();
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "da.bd(" + ')');
      }

      return false;
   }
}
