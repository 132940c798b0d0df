/*
 * Defines three fill modes, each holding an encoded ordinal and an encoded index. Every accessor
 * decodes and returns the index, and for all three constants the index equals the ordinal.
 */
package unnamed;

import net.runelite.rs.api.RSFillMode;

public class PathMode implements Identified, RSFillMode {
   public static final PathMode SOLID = new PathMode(0, 0);
   static final PathMode OUTLINE = new PathMode(1, 1);
   static final PathMode TRANSPARENT = new PathMode(2, 2);
   // Both fields are stored encoded; readers decode them with the matching multiplier.
   public final int ordinal;
   final int index;

   @Override
   public int getValue() {
      return 1100883877 * this.index;
   }

   public int getId(int guard) {
      return getScaledValue(guard);
   }

   @Override
   public int getScaledValue(int guard) {
      try {
         return 1100883877 * this.index;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "vj.az(" + ')');
      }
   }

   PathMode(int ordinal, int index) {
      this.ordinal = ordinal * -1161094151;
      this.index = index * 1865967661;
   }

   @Override
   public int getAltValue() {
      return 1100883877 * this.index;
   }

   /**
    * Returns a new array in the order OUTLINE, SOLID, TRANSPARENT, so a constant's array position
    * does not match its index.
    */
   public static PathMode[] values() {
      return new PathMode[]{OUTLINE, SOLID, TRANSPARENT};
   }

   @Override
   public int getOrdinal() {
      // getScaledValue ignores the guard value passed in.
      return this.getScaledValue(800883718);
   }
}
