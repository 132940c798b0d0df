/*
 * Holds references to a channel, instrument, patch data and slot plus many integer fields, as a
 * linked node; three methods null the four references and leave the integers as they are. A static
 * helper unrelated to those fields removes one matching entry from a grid cell's ground-item queue
 * and then refreshes that cell.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatchNode;

public class MusicTrack extends LinkedNode2 implements RSMusicPatchNode {

   int endTick;
   static final int TICKS_PER_BEAT = 600;
   PatchSlot slot;
   int pitch;
   int priority;
   int loopStart;
   int phase;
   RawSound instrument;
   int velocity;
   int duration;
   static final int MAX_BUFFER_SIZE = 1048576;
   int decayRate;
   int sampleOffset;
   static Widget2[] channelTable;
   int panPosition;
   int attackRate;
   MusicChannel channel;
   int loopEnd;
   int volume;
   PatchData patch;
   int envelopeLevel;
   int releaseRate;
   int tempo;
   int startTick;

   /**
    * Walks the queue at client.groundItems[level][x][y] and unlinks the first LocationData whose
    * id matches the low 15 bits of bits and whose quantity matches objectId; a null queue does
    * nothing.
    */
   static void removeTileObject(int level, int x, int y, int bits, int objectId, int guard) {
      try {
         LinkedQueue queue = client.groundItems[level][x][y];
         if(queue != null) {
            LocationData location = (LocationData)queue.first();

            while(location != null) {
               if(guard <= 1259976494) {
                  return;
               }

               if((bits & 32767) == location.id * 1966640063 && location.quantity * 1143807725 == objectId) {
                  if(guard <= 1259976494) {
                     return;
                  }

                  location.unlinkSelf();
                  break;
               }

               location = (LocationData)queue.next();
            }

            // An emptied queue is replaced by null in the grid, so later readers find no queue
            // there.
            if(queue.first() == null) {
               client.groundItems[level][x][y] = null;
            }

            // The refresh runs whether or not an entry matched.
            SceneCache.refreshItemPile(level, x, y, -655053707);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "me.ka(" + ')');
      }
   }

   void clearFields(int guard) {
      try {
         this.channel = null;
         this.instrument = null;
         this.patch = null;
         this.slot = null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "me.az(" + ')');
      }
   }

   void resetFields() {
      this.channel = null;
      this.instrument = null;
      this.patch = null;
      this.slot = null;
   }

   MusicTrack() {
   }

   void clearState() {
      this.channel = null;
      this.instrument = null;
      this.patch = null;
      this.slot = null;
   }
}
