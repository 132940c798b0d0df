/*
 * Keeps a constant for three years in seconds, and a lookup that scans the PrivateChatMode
 * constants for the one whose decoded value equals id, returning null when none matches.
 */
package unnamed;

public class ChatModes {
   /**
    * 94608000 is 3 × 365 × 86400, so leap days are not counted.
    */
   public static final long THREE_YEARS_SECONDS = (long)(94608000L);

   public static PrivateChatMode findById(int id, int guard) {
      try {
         PrivateChatMode[] modes = PrivateChatMode.values();

         for(int index = 0; index < modes.length; ++index) {
            PrivateChatMode mode = modes[index];
            if(mode.value * -2090138805 == id) {
               if(guard <= 148207403) {
                  throw new IllegalStateException();
               }

               return mode;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "vi.ah(" + ')');
      }
   }

   ChatModes() throws Throwable {
      throw new Error();
   }
}
