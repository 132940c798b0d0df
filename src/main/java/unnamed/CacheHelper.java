/*
 * Resets the currently selected widget entities and hands them to the render-list builder, and
 * either logs out or closes the packet connection. The two clear methods act on the same static
 * 64-entry LRU cache, so calling either one has the same effect. Runtime failures in the first two
 * methods are rethrown through Cp1252Codec.wrapException with a short method tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class CacheHelper extends DualNode {
   static final int PRIORITY = 5;
   static LruCache cache = new LruCache(64);
   public static final int MAX_DEPTH = 1011;
   public static final int OFFSET = 5;

   /**
    * Construction always fails, because the constructor throws an Error.
    */
   CacheHelper() throws Throwable {
      throw new Error();
   }

   public static void dispatchSorted(Archive archive, int depth, int guard) {
      try {
         // An empty selection does nothing, whatever the guard value.
         if(WidgetManager.selectedEntities.isEmpty()) {
            if(guard == 1274681220) {
               return;
            }
         } else {
            ArrayList list = new ArrayList();
            Iterator iterator = WidgetManager.selectedEntities.iterator();

            while(iterator.hasNext()) {
               // A guard equal to 1274681220 throws on the first entity, before any entity is
               // changed.
               if(guard == 1274681220) {
                  throw new IllegalStateException();
               }

               WidgetEntity entity = (WidgetEntity)iterator.next();
               // Each entity has its four flags cleared, is tied to the given archive and depth,
               // and has its alpha set to zero before it joins the list, so the builder only
               // receives entities in this reset state.
               entity.selected = false;
               entity.pressed = false;
               entity.enabled = false;
               entity.expired = false;
               entity.owner = archive;
               entity.depth = depth * 1450811475;
               entity.alpha = 0.0F;
               list.add(entity);
            }

            // The copied list goes to Renderable.buildRenderList together with the clip rectangle
            // from WidgetManager.
            Renderable.buildRenderList(list, 1396574253 * WidgetManager.clipX, 657403247 * WidgetManager.clipY, WidgetManager.clipWidth * -577133529, WidgetManager.clipHeight * 1384820455, false, 1421157580);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "hc.ao(" + ')');
      }
   }

   static final void resetConnection(byte guard) {
      try {
         // With a logout pending, only the logout is sent. Otherwise the connection is flushed and
         // closed, and the writer's socket is taken into hoverTarget and removed from the writer.
         if(client.pendingLogout * 501404749 > 0) {
            if(guard <= -1) {
               throw new IllegalStateException();
            }

            OutgoingPacket.logout(1114022447);
         } else {
            client.packetWriter.close(-1797301596);
            GameState.setGameState(40, (byte) 4);
            Actor.hoverTarget = client.packetWriter.getSocket(648985403);
            client.packetWriter.removeSocket(-2103979421);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "hc.hj(" + ')');
      }
   }

   public static void clearCache() {
      cache.clear();
   }

   public static void clearPool() {
      cache.clear();
   }
}
