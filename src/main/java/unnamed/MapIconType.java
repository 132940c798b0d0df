/*
 * Defines twenty-three shared map decoration constants, ICON_TYPE_0 to ICON_TYPE_22, each built
 * from its number and a category. Static checks test an int against the ids of chosen constants.
 * Each constant stores its number only in multiplied form, and getId and getIdUnchecked apply the
 * read-back multiplier. isInIconRangeD and isInIconRangeF use that same multiplier, so they
 * compare against the same values getId returns.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapDecorationType;

public class MapIconType implements Identified, RSWorldMapDecorationType {

   public static final MapIconType ICON_TYPE_0 = new MapIconType(0, 0);
   static final MapIconType ICON_TYPE_1 = new MapIconType(1, 0);
   public static final MapIconType ICON_TYPE_2 = new MapIconType(2, 0);
   public static final MapIconType ICON_TYPE_3 = new MapIconType(3, 0);
   public static final MapIconType ICON_TYPE_4;
   public static final MapIconType ICON_TYPE_5;
   public static final MapIconType ICON_TYPE_6;
   public static final MapIconType ICON_TYPE_7;
   public static final MapIconType ICON_TYPE_8;
   public static final MapIconType ICON_TYPE_9;
   public static final MapIconType ICON_TYPE_10;
   public static final MapIconType ICON_TYPE_11;
   static final MapIconType ICON_TYPE_12;
   static final MapIconType ICON_TYPE_13;
   static final MapIconType ICON_TYPE_14;
   static final MapIconType ICON_TYPE_15;
   static final MapIconType ICON_TYPE_16;
   static final MapIconType ICON_TYPE_17;
   static final MapIconType ICON_TYPE_18;
   static final MapIconType ICON_TYPE_19;
   static final MapIconType ICON_TYPE_20;
   static final MapIconType ICON_TYPE_21;
   public static final MapIconType ICON_TYPE_22;
   /**
    * Holds the constructor's number in multiplied form only, so read it through getId or
    * getIdUnchecked rather than using the field directly.
    */
   public final int typeId;

   static public boolean isInIconRangeF(int i) {
      // True when i lies between the ids of ICON_TYPE_0 and ICON_TYPE_3 inclusive, or when it
      // equals the id of ICON_TYPE_9. Each stored field is read back with the same multiplier as
      // getId.
      return i >= ICON_TYPE_0.typeId * 911586461 && i <= ICON_TYPE_3.typeId * 911586461 || i == 911586461 * ICON_TYPE_9.typeId;
   }

   static public boolean isInIconRangeA(int i) {
      return i >= ICON_TYPE_0.typeId * 911586461 && i <= ICON_TYPE_3.typeId * -1472090074 || i == -1022682566 * ICON_TYPE_9.typeId;
   }

   static public boolean isInIconRangeE(int i) {
      return i >= ICON_TYPE_10.typeId * 341526388 && i <= 911586461 * ICON_TYPE_11.typeId;
   }

   static public boolean isInIconRangeB(int i) {
      return i >= ICON_TYPE_10.typeId * -1269540516 && i <= 911586461 * ICON_TYPE_11.typeId;
   }

   static public boolean isInIconRangeD(int i) {
      // True when i lies between the ids of ICON_TYPE_10 and ICON_TYPE_11, both ends included.
      return i >= ICON_TYPE_10.typeId * 911586461 && i <= 911586461 * ICON_TYPE_11.typeId;
   }

   public static boolean isInIconRangeC(int i) {
      return i >= ICON_TYPE_0.typeId * -1821862188 && i <= ICON_TYPE_3.typeId * 959238779 || i == 1444965797 * ICON_TYPE_9.typeId;
   }

   MapIconType(int typeId, int category) {
      // Any code that reads typeId must apply the getters' multiplier, as the range checks do, to
      // get a value comparable with getId.
      this.typeId = 151417269 * typeId;
   }

   @Override
   public int getId(int dummy) {
      try {
         return 911586461 * this.typeId;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "nd.az(" + ')');
      }
   }

   @Override
   public int getIdUnchecked() {
      return 911586461 * this.typeId;
   }

   @Override
   public int getScrambledId() {
      return 1565210807 * this.typeId;
   }

   static {
      // ICON_TYPE_0 to ICON_TYPE_3 are built by their field initializers and the rest are built
      // here. All of this runs during class initialization, so every constant exists before any
      // range check can read it.
      ICON_TYPE_9 = new MapIconType(9, 2);
      ICON_TYPE_4 = new MapIconType(4, 1);
      ICON_TYPE_5 = new MapIconType(5, 1);
      ICON_TYPE_6 = new MapIconType(6, 1);
      ICON_TYPE_7 = new MapIconType(7, 1);
      ICON_TYPE_8 = new MapIconType(8, 1);
      ICON_TYPE_12 = new MapIconType(12, 2);
      ICON_TYPE_13 = new MapIconType(13, 2);
      ICON_TYPE_14 = new MapIconType(14, 2);
      ICON_TYPE_15 = new MapIconType(15, 2);
      ICON_TYPE_16 = new MapIconType(16, 2);
      ICON_TYPE_17 = new MapIconType(17, 2);
      ICON_TYPE_18 = new MapIconType(18, 2);
      ICON_TYPE_19 = new MapIconType(19, 2);
      ICON_TYPE_20 = new MapIconType(20, 2);
      ICON_TYPE_21 = new MapIconType(21, 2);
      ICON_TYPE_10 = new MapIconType(10, 2);
      ICON_TYPE_11 = new MapIconType(11, 2);
      ICON_TYPE_22 = new MapIconType(22, 3);
   }
}
