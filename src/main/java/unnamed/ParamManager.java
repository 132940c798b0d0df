/*
 * Keeps a static 64-entry LRU cache that clearCache and clearAll both empty, plus a state check.
 * The constructor always throws Error, so the class is used only through its static members.
 */
package unnamed;

public class ParamManager extends DualNode {
   static LruCache cache = new LruCache(64);

   public static void clearCache() {
      cache.clear();
   }

   ParamManager() throws Throwable {
      throw new Error();
   }

   public static void preloadIndex(Archive archive) {
   }

   public static void preloadSprites(Archive archive) {
   }

   public static void preloadModels(Archive archive) {
   }

   public static void clearAll() {
      cache.clear();
   }

   public static void preloadSounds(Archive archive) {
   }

   /**
    * State 0 returns 0; state 1 returns 0 and any other nonzero state returns -1, but any nonzero
    * state throws unless guard equals 1001699660.
    */
   public static int checkState(int state, int guard) {
      try {
         if(state != 0) {
            if(guard != 1001699660) {
               throw new IllegalStateException();
            }

            if(state != 1) {
               return -1;
            }

            if(guard != 1001699660) {
               throw new IllegalStateException();
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "il.az(" + ')');
      }
   }
}
