/*
 * Defines seven fixed square texture sizes, each with an index, width and height, plus a values
 * array holding all of them, sorted once at class load with a CacheReader comparator. The area
 * methods multiply the read-back width and height.
 */
package unnamed;

import java.util.Arrays;

public class TextureSize {
   public static final int buildVersion = 1010;
   final int index;
   final int width;
   final int height;
   static final TextureSize size8 = new TextureSize(1, 8, 8);
   static final TextureSize size16;
   static final TextureSize size32;
   static final TextureSize size64;
   static final TextureSize size96;
   static final TextureSize size48;
   static final TextureSize size128;
   static final TextureSize[] values;

   static {
      size16 = new TextureSize(0, 16, 16);
      size32 = new TextureSize(2, 32, 32);
      size64 = new TextureSize(3, 64, 64);
      size96 = new TextureSize(4, 96, 96);
      size48 = new TextureSize(5, 48, 48);
      size128 = new TextureSize(6, 128, 128);
      // Arrays.sort reorders the array in place, so its final order depends on the comparator, not
      // on this listing.
      values = new TextureSize[]{size16, size8, size32, size64, size96, size48, size128};
      Arrays.sort(values, new CacheReader());
   }

   /**
    * Each field stores its argument times a constant, and the area methods multiply by other
    * constants to read them.
    */
   TextureSize(int index, int width, int height) {
      this.index = index * -1581343589;
      this.width = width * -78843749;
      this.height = height * 958974507;
   }

   /**
    * Same product as getArea and getAreaCopy; int multiplication wraps on overflow.
    */
   int computeArea(byte guard) {
      try {
         return -1396607597 * this.width * (-1101552509 * this.height);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ir.az(" + ')');
      }
   }

   int getArea() {
      return this.width * -1396607597 * (-1101552509 * this.height);
   }

   int getAreaCopy() {
      return -1396607597 * this.width * (-1101552509 * this.height);
   }
}
