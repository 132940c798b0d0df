/*
 * Declares the update-record kinds as shared constant instances and provides two static helpers.
 * addSoundEffect copies one sound's settings from a Region into the client's parallel queued-sound
 * arrays, packing a tile position into the location entry, then advances the queue count and
 * notifies the client; maskWithFlags masks an int.
 */
package unnamed;

/**
 * Kinds of zone update record read by SearchGrid.dispatchAction (the names are historical). The
 * constructor argument is the record's length in bytes and is ignored, so kinds given equal numbers,
 * such as SOUND_TILE and SOUND_WIDE, are still distinct objects.
 */
public class EffectType {

   public static final int MAX_CAPACITY = 0x40;

   public static final EffectType SOUND_NONE = new EffectType(0x7);

   public static final EffectType SOUND_SPOT = new EffectType(0x4);

   public static final EffectType SOUND_LOOP = new EffectType(0x5);

   public static final EffectType SOUND_TILE = new EffectType(0xe);

   public static final EffectType SOUND_WIDE = new EffectType(0xe);

   public static final EffectType SOUND_MUSIC = new EffectType(0x6);

   public static final EffectType SOUND_AREA = new EffectType(0xb);

   public static final EffectType SOUND_LOCAL = new EffectType(0x4);

   public static final EffectType SOUND_GLOBAL = new EffectType(0x14);

   public static final EffectType SOUND_FADE = new EffectType(0x7);

   public static final EffectType SOUND_DEFAULT = new EffectType(0x2);

   protected static String label;

   EffectType(int priority) {
   }

   public static EffectType[] values() {
      // Builds a new array on each call, in an order unlike the declaration order, so a caller may
      // change it without affecting other callers.
      return new EffectType[]{SOUND_DEFAULT, SOUND_NONE, SOUND_LOCAL, SOUND_TILE, SOUND_WIDE, SOUND_MUSIC, SOUND_AREA, SOUND_SPOT, SOUND_GLOBAL, SOUND_FADE, SOUND_LOOP};
   }

   /**
    * A null Region queues nothing. When its sizeX product is zero, the sound gets location 0 and
    * is queued only if global is true and i is -487508352.
    */
   static void addSoundEffect(Region dist, int x, int y, boolean global, int i) {
      try {
         if(null == dist) {
            return;
         } else {
            if(0 == dist.sizeX * -375488911) {
               if(i != -487508352) {
                  return;
               }

               if(!global) {
                  return;
               }

               client.queuedSoundEffectLocations[client.queuedSoundEffectCount * -1120697751] = 0;
            } else {
               // For x = 6464 and y = 3264, height is 50 and width is 25, so the location is (25
               // << 8) + (50 << 16) = 3283200 plus the sizeX product.
               int height = (x - 64) / 128;
               int width = (y - 64) / 128;
               client.queuedSoundEffectLocations[client.queuedSoundEffectCount * -1120697751] = (width << 8) + (height << 16) + dist.sizeX * -375488911;
            }

            // Each array uses the same count product as its index, so these writes fill one slot.
            client.queuedSoundEffectIds[-1120697751 * client.queuedSoundEffectCount] = dist.originX * 1588110941;
            client.queuedSoundEffectRepeats[client.queuedSoundEffectCount * -1120697751] = dist.originY * -296911909;
            client.queuedSoundEffectDelays[-1120697751 * client.queuedSoundEffectCount] = 0;
            client.queuedSoundEffects[client.queuedSoundEffectCount * -1120697751] = null;
            client.queuedSoundEffectFlags[client.queuedSoundEffectCount * -1120697751] = dist.sizeY * 118509621;
            // The count moves only after all slots are written.
            client.queuedSoundEffectCount -= 455463463;
            client.queuedSoundEffectCountChanged(-1);
         }
      } catch(RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lk.hn()");
      }
   }

   /**
    * A pointer with none of the mask bits set gives -1.
    */
   public static int maskWithFlags(int pointer, int i) {
      try {
         return (pointer & BitUtils.MASK_15 * -2066129701) - 1;
      } catch(RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lk.af()");
      }
   }

}
