/*
 * Static helpers: a digit test on a character, and a record reader that asks an archive for one
 * file's bytes. When bytes come back it passes them to UrlParamsBody.loadTables and then returns
 * ModelLoader.takeFirstModel(); otherwise it returns null. Both methods rethrow runtime failures
 * through Cp1252Codec.wrapException with a short tag.
 */
package unnamed;

public class ResourceUtil {
   public static final int EIGHT = 8;
   public static final int ZERO = 0;
   static final byte ONE = 1;
   static int[] intValues;

   /**
    * Any attempt to instantiate throws Error, so the class is used only through its static
    * members.
    */
   ResourceUtil() throws Throwable {
      throw new Error();
   }

   /**
    * Returns true only for char codes 48 to 57 inclusive, the ASCII digits '0' to '9'. For
    * example, '7' (55) gives true and ':' (58) gives false. A guard equal to -883655327 throws
    * IllegalStateException, but only once the character is at least 48.
    */
   public static boolean isDigit(char character, int guard) {
      try {
         if(character >= 48) {
            if(guard == -883655327) {
               throw new IllegalStateException();
            }

            if(character <= 57) {
               if(guard == -883655327) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException exception) {
         // Any runtime exception is passed to Cp1252Codec.wrapException with the tag string, and
         // whatever that returns is thrown.
         throw Cp1252Codec.wrapException(exception, "oo.ad(" + ')');
      }
   }

   /**
    * Returns null when the archive gives no bytes for the group and file. Otherwise it returns the
    * result of ModelLoader.takeFirstModel() after the bytes have been loaded.
    */
   static CacheRegion readRecord(Archive archive, int group, int file, int guard) {
      try {
         byte[] data = archive.takeFile(group, file, 1855635829);
         boolean loaded;
         if(null == data) {
            // This guard check runs only on the missing-data path; there a guard at or below
            // -440144191 throws instead of returning null.
            if(guard <= -440144191) {
               throw new IllegalStateException();
            }

            loaded = false;
         } else {
            // The tables have to be loaded from these bytes before takeFirstModel is called below.
            UrlParamsBody.loadTables(data, (byte)-61);
            loaded = true;
         }

         if(!loaded) {
            return null;
         } else {
            return ModelLoader.takeFirstModel();
         }
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "oo.ah(" + ')');
      }
   }
}
