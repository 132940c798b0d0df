/*
 * Holds four integer edges, each stored as its constructor argument times a constant and read back
 * by getters that multiply by a second constant. A few static helpers share the class: they set
 * ModelHolder defaults, hash text, clear CacheHelper.cache and compute a distance-based scale.
 * Methods that catch RuntimeException rethrow it through Cp1252Codec.wrapException with a short
 * tag string.
 */
package unnamed;

public class Bounds {
   static String label;
   int top;
   int right;
   int bottom;
   int left;
   static final int PADDING = 8;

   /**
    * getTop, getTopEdge and getTopCopy use the same multiplier, so all three return the same
    * value; the left and right getters pair up the same way.
    */
   int getTop(byte guard) {
      try {
         return this.top * -708627193;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.ah(" + ')');
      }
   }

   int getBottom() {
      return this.bottom * -1948608189;
   }

   int getLeftCopy() {
      return this.left * 687459537;
   }

   int getRight(byte guard) {
      try {
         return this.right * -786225949;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.af(" + ')');
      }
   }

   int getBottomAt(int guard) {
      try {
         return this.bottom * -1948608189;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.at(" + ')');
      }
   }

   /**
    * Replaces the three ModelHolder statics together, so a later call overwrites every value from
    * an earlier one.
    */
   static void setDefaults(Archive primary, Archive secondary, boolean flag, int guard) {
      try {
         ModelHolder.defaultArchive = primary;
         ModelHolder.secondaryArchive = secondary;
         ModelHolder.useFlag = flag;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.az(" + ')');
      }
   }

   int getLeftEdge() {
      return this.left * 687459537;
   }

   int getTopEdge() {
      return this.top * -708627193;
   }

   int getLeft(byte guard) {
      try {
         return this.left * 687459537;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.az(" + ')');
      }
   }

   int getRight() {
      return this.right * -786225949;
   }

   int getRightEdge() {
      return this.right * -786225949;
   }

   /**
    * Multiplies the running hash by 31 ((hash << 5) - hash) and adds each encoded char, wrapping
    * silently on int overflow. For example, encoded values 1 and 2 give 1*31+2 = 33, and empty
    * text returns 0. With non-empty text, a guard at or above the compared constant throws before
    * the first char is read.
    */
   public static int hashString(CharSequence text, int guard) {
      try {
         int length = text.length();
         int hash = 0;
         int i = 0;

         while (true) {
            if (i >= length) {
               return hash;
            }

            if (guard >= -1342045806) {
               throw new IllegalStateException();
            }

            hash = (hash << 5) - hash + OutgoingPacket.encodeCp1252(text.charAt(i), 1605172721);
            ++i;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.ab(" + ')');
      }
   }

   int getTopCopy() {
      return this.top * -708627193;
   }

   int getBottomEdge() {
      return this.bottom * -1948608189;
   }

   public static void clearCache(int guard) {
      try {
         CacheHelper.cache.clear();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.az(" + ')');
      }
   }

   int getBottomCopy() {
      return this.bottom * -1948608189;
   }

   /**
    * Distance 0 gives remaining 10075, numerator 10075.567 and a result of about 1.0000563. At
    * distance 10075 the divisor is zero, and float division then yields negative infinity instead
    * of throwing.
    */
   static final float computeScale(int distance, int guard) {
      try {
         float remaining = 10075.0F - (float)distance;
         return (remaining * 1.0075567F - 75.56675F) / remaining;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "dc.at(" + ')');
      }
   }

   /**
    * Fields hold the arguments times constants. The bottom getters all use the same multiplier,
    * so they agree with each other.
    */
   Bounds(int left, int top, int right, int bottom) {
      this.left = left * -155841487;
      this.top = top * -2039207753;
      this.right = right * 1304641739;
      this.bottom = -1044726933 * bottom;
   }
}
