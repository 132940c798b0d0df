/*
 * Defines three private-chat modes with values 0, 1 and 2 stored encoded, and finds a mode by
 * scanning values() for the one whose decoded value equals the given id.
 */
package unnamed;

import net.runelite.rs.api.RSPrivateChatMode;

public class PrivateChatMode implements RSPrivateChatMode {
   static final PrivateChatMode OFF = new PrivateChatMode(0);
   public static final PrivateChatMode ON = new PrivateChatMode(1);
   static final PrivateChatMode FRIENDS = new PrivateChatMode(2);
   // Stored encoded; readers decode it with the matching multiplier.
   public final int value;

   PrivateChatMode(int value) {
      this.value = value * 1256910435;
   }

   /**
    * findById and findByValue run the same linear scan; an id that matches no mode returns null.
    */
   public static PrivateChatMode findById(int id) {
      PrivateChatMode[] modes = PrivateChatMode.values();

      for(int index = 0; index < modes.length; ++index) {
         PrivateChatMode mode = modes[index];
         if(mode.value * -2090138805 == id) {
            return mode;
         }
      }

      return null;
   }

   /**
    * values() and valuesCopy() each build a new array on every call, in the order ON, OFF,
    * FRIENDS, so callers may change it without affecting the constants.
    */
   static PrivateChatMode[] values() {
      return new PrivateChatMode[]{ON, OFF, FRIENDS};
   }

   static PrivateChatMode[] valuesCopy() {
      return new PrivateChatMode[]{ON, OFF, FRIENDS};
   }

   public static PrivateChatMode findByValue(int id) {
      PrivateChatMode[] modes = PrivateChatMode.values();

      for(int index = 0; index < modes.length; ++index) {
         PrivateChatMode mode = modes[index];
         if(mode.value * -2090138805 == id) {
            return mode;
         }
      }

      return null;
   }
}
