/*
 * Writes a file-transfer request record into the cache file, and resets login state after choosing
 * a reset state code. Instances only hold a four-float array and a UrlRequest listener for an
 * owning OverlayMessage.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class TransferHelper {
   final OverlayMessage outer;
   static final int FLOAT_COUNT = 4;
   public UrlRequest listener;
   static int pendingCount;
   public float[] values;
   static final String ACCESS_TOKEN_KEY = "JX_ACCESS_TOKEN";
   public static short[] shortTable;

   TransferHelper(OverlayMessage overlay) {
      this.outer = overlay;
      this.values = new float[4];
   }

   /**
    * The record is the byte 3, then a flag of 1 or 0 for whether target is given, then the source
    * path, then the target path when present; with target null it ends after the source path. An
    * IOException is printed and swallowed, so callers get no failure signal.
    */
   static void writeFileRequest(File source, File target, int guard) {
      try {
         try {
            CacheFile file = new CacheFile(ChatHelper.cacheFile, "rw", 10000L);
            Buffer buffer = new Buffer(500);
            buffer.writeByte(3, -1800519751);
            int hasTarget;
            if(null != target) {
               if(guard == 781532859) {
                  return;
               }

               hasTarget = 1;
            } else {
               hasTarget = 0;
            }

            buffer.writeByte(hasTarget, -1800519751);
            buffer.writeString(source.getPath(), -1497484383);
            if(null != target) {
               if(guard == 781532859) {
                  throw new IllegalStateException();
               }

               buffer.writeString(target.getPath(), -1497484383);
            }

            file.write(buffer.data, 0, buffer.offset * 2108162897, -2052880655);
            file.resetAndClose(-1718800432);
         } catch (IOException e) {
            e.printStackTrace();
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gy.ah(" + ')');
      }
   }

   /**
    * The state passed to ResetHelper.reset is 12 when definitions are not ready and 10 when the
    * client is idle or busy. When the client is neither idle nor busy, the state is 10 if it is
    * complete and stays 0 otherwise.
    */
   static void resetLoginState(boolean clearNames, byte guard) {
      try {
         int state = 0;
         if(!DefinitionLoader.isReady(1344105936)) {
            if(guard == 28) {
               throw new IllegalStateException();
            }

            state = 12;
         } else if(!UrlRequest.clientInstance.isIdle(569638281) && !UrlRequest.clientInstance.isBusy((byte)-80)) {
            if(guard == 28) {
               throw new IllegalStateException();
            }

            if(UrlRequest.clientInstance.isComplete(1140282318)) {
               if(guard == 28) {
                  return;
               }

               state = 10;
            }
         } else {
            state = 10;
         }

         ResetHelper.reset(state, 139624089);
         // With clearNames set, username and password are emptied, the client is told of the
         // username change and the sprite counter is zeroed, all before the id mapping is cleared.
         if(clearNames) {
            if(guard == 28) {
               return;
            }

            ChatState.username = "";
            client.onUsernameChanged(-1);
            ChatState.password = "";
            SpriteMask.spriteCounter = 0;
            ChatState.password = "";
         }

         IdMapper.clear(-3574933);
         Friend.updateChatFlags(1668487885);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gy.au(" + ')');
      }
   }
}
