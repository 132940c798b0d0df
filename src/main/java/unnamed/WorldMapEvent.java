/*
 * Holds a map event made of an index stored through a multiplier and start and end WorldCoord
 * values. The static reset stops every entity in WidgetManager.entities, reports each one's
 * position to every listener in WidgetManager.listeners, and then empties the entity collection.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSWorldMapEvent;

public class WorldMapEvent implements RSWorldMapEvent {

   public int index;
   public static final int MAX_EVENTS = 8;
   public WorldCoord startCoord;
   public WorldCoord endCoord;
   static final int EVENT_LIMIT = 32;

   /**
    * For each non-null entity, clears its animator state, resets it, sets volume 0 and zeroes
    * remainingTicks, then calls onEntityRemoved on each listener with the entity's position read
    * through multipliers. Entities are removed once, by clear after the loop, not during
    * iteration. guard must exceed -849948550 whenever a null entity or a listener is met.
    */
   static void reset(int guard) {
      try {
         Iterator entityIterator = WidgetManager.entities.iterator();

         WidgetEntity item;
         while(entityIterator.hasNext()) {
            item = (WidgetEntity)entityIterator.next();
            if(item == null) {
               if(guard <= -849948550) {
                  throw new IllegalStateException();
               }
               continue;
            }

            item.animator.clearState(22241081);
            item.animator.reset((byte)1);
            item.animator.setVolume(0, 1637745093);
            item.animator.remainingTicks = 0;
            int posX = 2141247955 * item.posX;
            int posY = item.posY * -114208929;
            Iterator listenerIterator = WidgetManager.listeners.iterator();

            while(listenerIterator.hasNext()) {
               if(guard <= -849948550) {
                  throw new IllegalStateException();
               }
               MidiListener listener = (MidiListener)listenerIterator.next();
               listener.onEntityRemoved(posX, posY, 1700953243);
            }
         }

         WidgetManager.entities.clear();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "la.al(" + ')');
      }
   }

   public WorldMapEvent(int index, WorldCoord endCoord, WorldCoord startCoord) {
      this.index = index * -664208967;
      this.endCoord = endCoord;
      this.startCoord = startCoord;
   }
}
