/*
 * Holds a label, four float offsets, a size and an x origin for one OverlayMessage; the
 * constructor allocates the offsets and sets fixed starting values for width, height and origin.
 */
package unnamed;

public class LayoutBox {
   public String label;
   final OverlayMessage outer;
   public int width;
   public float[] offsets;
   public int originX;
   public static int sharedCounter;
   static final int MODE_NONE = 0;
   static final int MODE_LOOP = 2;
   public static final int MODE_BOUNCE = 6;
   public int height;

   LayoutBox(OverlayMessage overlay) {
      this.outer = overlay;
      this.offsets = new float[4];
      this.width = -485430723;
      this.height = -1894914613;
      this.originX = 0;
   }
}
