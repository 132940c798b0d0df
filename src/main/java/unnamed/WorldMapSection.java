/*
 * Describes a map section: a plane range that starts at basePlane and spans planeSpan planes, an
 * outer rectangle (minRegion and maxRegion fields) and an inner rectangle (innerMin and innerMax
 * fields). One of the four read methods must fill the fields before any query; each reads two
 * unsigned bytes and then eight unsigned shorts in field order, stores each value through a
 * multiplier, and ends with postInit. Tests shift x and y right by 6, which is floor division by
 * 64, before comparing them with a rectangle. Translation methods move a point between the two
 * rectangles by the difference of their minimum fields. applyBounds and clampBounds widen a
 * WorldMapArea so that it covers the inner rectangle.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection2;

public class WorldMapSection implements WorldMapSectionApi, RSWorldMapSection2 {

   /**
    * minRegionX, minRegionY, maxRegionX and maxRegionY bound the outer rectangle that containsTile
    * compares x >> 6 and y >> 6 against; the innerMin and innerMax fields bound the inner
    * rectangle that isInRegion uses.
    */
   int minRegionX;
   int planeSpan;
   int maxRegionY;
   int minRegionY;
   int maxRegionX;
   public static final int SECTION_TILES_A = 56;
   int innerMinX;
   /**
    * Start of the plane range; a plane passes when it is at least basePlane and below basePlane
    * plus planeSpan, each read through its multiplier.
    */
   int basePlane;
   int innerMaxX;
   int innerMaxY;
   public static final int SECTION_TILES_B = 55;
   static final int SECTION_TILES_C = 39;
   int innerMinY;


   /**
    * Reads basePlane and planeSpan as unsigned bytes, then minRegionX, minRegionY, maxRegionX and
    * maxRegionY, then innerMinX, innerMinY, innerMaxX and innerMaxY as unsigned shorts. Each read
    * consumes the next value, so this order must match the stream layout.
    */
   @Override
   public void readFull(Buffer buffer) {
      this.basePlane = buffer.readUnsignedByte(-379261532) * -862260805;
      this.planeSpan = buffer.readUnsignedByte(-1537436884) * -500800072;
      this.minRegionX = buffer.readUnsignedShort((byte)28) * 461124394;
      this.minRegionY = buffer.readUnsignedShort((byte)45) * -1622473473;
      this.maxRegionX = buffer.readUnsignedShort((byte)95) * -1729008558;
      this.maxRegionY = buffer.readUnsignedShort((byte)-17) * -41959767;
      this.innerMinX = buffer.readUnsignedShort((byte)-40) * 683202541;
      this.innerMinY = buffer.readUnsignedShort((byte)70) * 1879874817;
      this.innerMaxX = buffer.readUnsignedShort((byte)-52) * 1158078711;
      this.innerMaxY = buffer.readUnsignedShort((byte)26) * -1587271212;
      this.postInit(-2021728748);
   }

   /**
    * Widens area to cover the inner rectangle: a low bound above the matching inner minimum is
    * lowered to it, a high bound below the matching inner maximum is raised to it, and bounds
    * already wide enough are left alone. guard must be -16711936; otherwise widening regionHighX
    * throws, and widening regionLowY returns early, leaving regionLowY and regionHighY untouched.
    */
   @Override
   public void applyBounds(WorldMapArea area, int guard) {
      try {
         if(area.regionLowX * -662263473 > this.innerMinX * 1782442891) {
            area.regionLowX = this.innerMinX * 1875399429;
         }

         if(-133587621 * area.regionHighX < this.innerMaxX * -1187976859) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }
            area.regionHighX = this.innerMaxX * 334532671;
         }

         if(area.regionLowY * 996897801 > -482581759 * this.innerMinY) {
            if(guard != -16711936) {
               return;
            }
            area.regionLowY = -649566919 * this.innerMinY;
         }

         if(area.regionHighY * -1365352597 < this.innerMaxY * -1316215167) {
            area.regionHighY = -1343067965 * this.innerMaxY;
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.az(" + ')');
      }
   }

   /**
    * True only when plane passes the plane-range test and both x >> 6 and y >> 6 lie within the
    * outer rectangle, ends included. For example, with basePlane 0 and planeSpan 4, planes 0 to 3
    * pass and plane 4 fails; x = 3200 gives 50, and a negative x floors, so -1 gives -1. guard
    * must be below 1462011007 whenever plane is at least basePlane.
    */
   @Override
   public boolean containsTile(int plane, int x, int y, int guard) {
      try {
         if(plane >= 62082665 * this.basePlane) {
            if(guard >= 1462011007) {
               throw new IllegalStateException();
            }
            if(plane < 71940529 * this.planeSpan + this.basePlane * 62082665) {
               if(x >> 6 >= this.minRegionX * -749555179 && x >> 6 <= 830802143 * this.maxRegionX) {
                  if(guard >= 1462011007) {
                     throw new IllegalStateException();
                  }
                  if(y >> 6 >= -174327041 * this.minRegionY && y >> 6 <= 1479782177 * this.maxRegionY) {
                     if(guard >= 1462011007) {
                        throw new IllegalStateException();
                     }
                     return true;
                  }
               }
               return false;
            }
            if(guard >= 1462011007) {
               throw new IllegalStateException();
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.ah(" + ')');
      }
   }

   /**
    * Maps a point in the inner rectangle to the outer one by adding minRegion minus innerMin, each
    * read through its multiplier, and tags the result with basePlane. A point that isInRegion
    * rejects gives null. Example: if the minRegionX term is 3200 and the innerMinX term is 1280, x
    * = 1300 becomes 3220, and toLocalPair maps 3220 back to 1300.
    */
   @Override
   public WorldCoord toCoord(int x, int y) {
      if(!this.isInRegion(x, y, 2117288181)) {
         return null;
      } else {
         int worldX = x + (this.minRegionX * -726891200 - this.innerMinX * -1887771968);
         int worldY = this.minRegionY * 1727971264 - -820461504 * this.innerMinY + y;
         return new WorldCoord(62082665 * this.basePlane, worldX, worldY);
      }
   }

   /**
    * Inverse of toCoord: a tile that containsTile accepts is shifted by innerMin minus minRegion
    * and returned as a new {x, y} array. A rejected tile gives null, unless guard is 136404261, in
    * which case the call throws.
    */
   @Override
   public int[] toLocalPair(int plane, int x, int y, int guard) {
      try {
         int[] pair = null;
         if(this.containsTile(plane, x, y, -1681538004)) {
            pair = new int[]{x + (this.innerMinX * -1887771968 - this.minRegionX * -726891200), y + (this.innerMinY * -820461504 - this.minRegionY * 1727971264)};
         } else if(guard == 136404261) {
            throw new IllegalStateException();
         }

         return pair;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.at(" + ')');
      }
   }

   /**
    * Same mapping as toCoord, except that a point outside the inner rectangle throws when guard is
    * 0 and gives null for any other guard.
    */
   @Override
   public WorldCoord getCoordChecked(int x, int y, byte guard) {
      try {
         if(!this.isInRegion(x, y, -1684959901)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }
            return null;
         } else {
            int worldX = x + (this.minRegionX * -726891200 - this.innerMinX * -1887771968);
            int worldY = this.minRegionY * 1727971264 - -820461504 * this.innerMinY + y;
            return new WorldCoord(62082665 * this.basePlane, worldX, worldY);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.an(" + ')');
      }
   }

   /**
    * Same plane-range and outer-rectangle test as containsTile, without a guard.
    */
   @Override
   public boolean isTileInside(int plane, int x, int y) {
      boolean inside = false;
      if(plane >= 62082665 * this.basePlane && plane < 71940529 * this.planeSpan + this.basePlane * 62082665) {
         inside = x >> 6 >= this.minRegionX * -749555179 && x >> 6 <= 830802143 * this.maxRegionX && (y >> 6 >= -174327041 * this.minRegionY && y >> 6 <= 1479782177 * this.maxRegionY);
      }

      return inside;
   }

   /**
    * Each of the four read methods calls this last; its body does nothing, so the fields stay
    * exactly as read.
    */
   void postInit(int guard) {
      try {
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.ab(" + ')');
      }
   }

   /**
    * Same layout and field order as readFull, but each value is stored through its own multiplier.
    */
   @Override
   public void readCompact(Buffer buffer) {
      this.basePlane = buffer.readUnsignedByte(-1803111864) * 1909400025;
      this.planeSpan = buffer.readUnsignedByte(-1912669741) * 351879241;
      this.minRegionX = buffer.readUnsignedShort((byte)89) * 1495124507;
      this.minRegionY = buffer.readUnsignedShort((byte)67) * -1622473473;
      this.maxRegionX = buffer.readUnsignedShort((byte)41) * 1372358604;
      this.maxRegionY = buffer.readUnsignedShort((byte)107) * -910901740;
      this.innerMinX = buffer.readUnsignedShort((byte)54) * 1466164259;
      this.innerMinY = buffer.readUnsignedShort((byte)72) * -66531476;
      this.innerMaxX = buffer.readUnsignedShort((byte)-14) * -721411987;
      this.innerMaxY = buffer.readUnsignedShort((byte)81) * 400495462;
      this.postInit(-2018409551);
   }

   /**
    * Plane-range and outer-rectangle test of the same shape as isTileInside, with its own
    * multipliers for the plane bounds and minRegionY.
    */
   @Override
   public boolean isTileInBounds(int plane, int x, int y) {
      boolean inside = false;
      if(plane >= 233994785 * this.basePlane && plane < -103543903 * this.planeSpan + this.basePlane * 953884926) {
         inside = x >> 6 >= this.minRegionX * -749555179 && x >> 6 <= 830802143 * this.maxRegionX && y >> 6 >= -93297747 * this.minRegionY && y >> 6 <= 1479782177 * this.maxRegionY;
      }

      return inside;
   }

   WorldMapSection() {}

   /**
    * Same test as isTileInside.
    */
   @Override
   public boolean isTileWithin(int plane, int x, int y) {
      boolean inside = false;
      if(plane >= 62082665 * this.basePlane && plane < 71940529 * this.planeSpan + this.basePlane * 62082665) {
         inside = x >> 6 >= this.minRegionX * -749555179 && x >> 6 <= 830802143 * this.maxRegionX && y >> 6 >= -174327041 * this.minRegionY && y >> 6 <= 1479782177 * this.maxRegionY;
      }

      return inside;
   }

   /**
    * Same inner-rectangle test as isInRegion, without a guard; y is checked only when x passes.
    */
   @Override
   public boolean isInsideRectA(int x, int y) {
      return x >> 6 >= 1782442891 * this.innerMinX && x >> 6 <= -1187976859 * this.innerMaxX?y >> 6 >= -482581759 * this.innerMinY && y >> 6 <= -1316215167 * this.innerMaxY:false;
   }

   /**
    * Inner-rectangle test of the same shape as isInsideRectA, with its own multipliers for
    * innerMinX, innerMaxX and innerMaxY.
    */
   @Override
   public boolean isInsideRectB(int x, int y) {
      return x >> 6 >= 2029200123 * this.innerMinX && x >> 6 <= 1187463636 * this.innerMaxX?y >> 6 >= -482581759 * this.innerMinY && y >> 6 <= -1344369875 * this.innerMaxY:false;
   }

   /**
    * Outer-to-inner shift of the same shape as toLocalPair, with its own multipliers for every
    * term except minRegionY; gives null when containsTile rejects the tile.
    */
   @Override
   public int[] toOffsetsA(int plane, int x, int y) {
      int[] offsets = null;
      if(this.containsTile(plane, x, y, -1082562263)) {
         offsets = new int[]{x + (this.innerMinX * 2063566167 - this.minRegionX * -1882707972), y + (this.innerMinY * -230793569 - this.minRegionY * 1727971264)};
      }

      return offsets;
   }

   /**
    * Same computation as toLocalPair without its guard: null for a tile that containsTile rejects,
    * otherwise a new {x, y} shifted into the inner rectangle.
    */
   @Override
   public int[] toOffsetsB(int plane, int x, int y) {
      int[] offsets = null;
      if(this.containsTile(plane, x, y, -1038315450)) {
         offsets = new int[]{x + (this.innerMinX * -1887771968 - this.minRegionX * -726891200), y + (this.innerMinY * -820461504 - this.minRegionY * 1727971264)};
      }

      return offsets;
   }

   /**
    * True when x >> 6 and y >> 6 both lie within the inner rectangle, ends included; the
    * inner-to-outer translations use it to choose between a coordinate and null. guard must not be
    * -944478149 on any path that gets past the first comparison.
    */
   @Override
   public boolean isInRegion(int x, int y, int guard) {
      try {
         boolean inside = false;
         if(x >> 6 >= 1782442891 * this.innerMinX) {
            if(guard == -944478149) {
               throw new IllegalStateException();
            }
            if(x >> 6 <= -1187976859 * this.innerMaxX) {
               if(guard == -944478149) {
                  throw new IllegalStateException();
               }
               if(y >> 6 >= -482581759 * this.innerMinY) {
                  if(guard == -944478149) {
                     throw new IllegalStateException();
                  }
                  if(y >> 6 <= -1316215167 * this.innerMaxY) {
                     if(guard == -944478149) {
                        throw new IllegalStateException();
                     }
                     inside = true;
                  }
               }
            }
         }

         return inside;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.af(" + ')');
      }
   }

   /**
    * Like toOffsetsB, except that minRegionX is read through a different multiplier.
    */
   @Override
   public int[] toOffsetsC(int plane, int x, int y) {
      int[] offsets = null;
      if(this.containsTile(plane, x, y, 315371520)) {
         offsets = new int[]{x + (this.innerMinX * -1887771968 - this.minRegionX * 823679504), y + (this.innerMinY * -820461504 - this.minRegionY * 1727971264)};
      }

      return offsets;
   }

   /**
    * Same layout, field order and multipliers as readLegacy, but inside a try, so a
    * RuntimeException thrown while reading is passed through wrapException.
    */
   @Override
   public void readFrom(Buffer buffer, int guard) {
      try {
         this.basePlane = buffer.readUnsignedByte(207843735) * 1909400025;
         this.planeSpan = buffer.readUnsignedByte(-1976800477) * -1722749103;
         this.minRegionX = buffer.readUnsignedShort((byte)113) * -1075933891;
         this.minRegionY = buffer.readUnsignedShort((byte)67) * -1622473473;
         this.maxRegionX = buffer.readUnsignedShort((byte)94) * -1974422753;
         this.maxRegionY = buffer.readUnsignedShort((byte)39) * 1389663457;
         this.innerMinX = buffer.readUnsignedShort((byte)47) * 1466164259;
         this.innerMinY = buffer.readUnsignedShort((byte)85) * 1879874817;
         this.innerMaxX = buffer.readUnsignedShort((byte)36) * -721411987;
         this.innerMaxY = buffer.readUnsignedShort((byte)65) * -1784800895;
         this.postInit(-1794297026);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.ao(" + ')');
      }
   }

   /**
    * Inner-to-outer mapping of the same shape as toCoord, with its own multipliers for minRegionX,
    * innerMinX and minRegionY.
    */
   @Override
   public WorldCoord toCoordRot(int x, int y) {
      if(!this.isInRegion(x, y, 477626837)) {
         return null;
      } else {
         int worldX = x + (this.minRegionX * -1309735380 - this.innerMinX * -354897590);
         int worldY = this.minRegionY * 597736264 - -820461504 * this.innerMinY + y;
         return new WorldCoord(62082665 * this.basePlane, worldX, worldY);
      }
   }

   /**
    * Same computation as toCoord.
    */
   @Override
   public WorldCoord toCoordPlain(int x, int y) {
      if(!this.isInRegion(x, y, -1607747291)) {
         return null;
      } else {
         int worldX = x + (this.minRegionX * -726891200 - this.innerMinX * -1887771968);
         int worldY = this.minRegionY * 1727971264 - -820461504 * this.innerMinY + y;
         return new WorldCoord(62082665 * this.basePlane, worldX, worldY);
      }
   }

   /**
    * Inner-to-outer mapping of the same shape as toCoord, with its own multipliers for all four
    * minimum fields.
    */
   @Override
   public WorldCoord toCoordScaled(int x, int y) {
      if(!this.isInRegion(x, y, 1872045142)) {
         return null;
      } else {
         int worldX = x + (this.minRegionX * 1713723500 - this.innerMinX * -1459484803);
         int worldY = this.minRegionY * 824319693 - this.innerMinY * 868292975 + y;
         return new WorldCoord(62082665 * this.basePlane, worldX, worldY);
      }
   }

   /**
    * Same computation as toOffsetsB.
    */
   @Override
   public int[] toOffsetsD(int plane, int x, int y) {
      int[] offsets = null;
      if(this.containsTile(plane, x, y, -461157504)) {
         offsets = new int[]{x + (this.innerMinX * -1887771968 - this.minRegionX * -726891200), y + (this.innerMinY * -820461504 - this.minRegionY * 1727971264)};
      }

      return offsets;
   }

   /**
    * Same test as isTileInside.
    */
   @Override
   public boolean isTileInRange(int plane, int x, int y) {
      boolean inside = false;
      if(plane >= 62082665 * this.basePlane && plane < 71940529 * this.planeSpan + this.basePlane * 62082665) {
         inside = x >> 6 >= this.minRegionX * -749555179 && (x >> 6 <= 830802143 * this.maxRegionX && y >> 6 >= -174327041 * this.minRegionY && y >> 6 <= 1479782177 * this.maxRegionY);
      }

      return inside;
   }

   /**
    * Reads the byte, byte, then eight-short layout in field order; the multipliers match readFrom.
    */
   @Override
   public void readLegacy(Buffer buffer) {
      this.basePlane = buffer.readUnsignedByte(-1343221478) * 1909400025;
      this.planeSpan = buffer.readUnsignedByte(-1828717752) * -1722749103;
      this.minRegionX = buffer.readUnsignedShort((byte)36) * -1075933891;
      this.minRegionY = buffer.readUnsignedShort((byte)109) * -1622473473;
      this.maxRegionX = buffer.readUnsignedShort((byte)30) * -1974422753;
      this.maxRegionY = buffer.readUnsignedShort((byte)37) * 1389663457;
      this.innerMinX = buffer.readUnsignedShort((byte)-11) * 1466164259;
      this.innerMinY = buffer.readUnsignedShort((byte)77) * 1879874817;
      this.innerMaxX = buffer.readUnsignedShort((byte)23) * -721411987;
      this.innerMaxY = buffer.readUnsignedShort((byte)-43) * -1784800895;
      this.postInit(-1878600634);
   }

   void reset() {}

   /**
    * Same four widen-only checks as applyBounds, without a guard, and with its own multipliers in
    * several comparisons and writes.
    */
   @Override
   public void clampBounds(WorldMapArea area) {
      if(area.regionLowX * -662263473 > this.innerMinX * -1398548197) {
         area.regionLowX = this.innerMinX * 1875399429;
      }

      if(-133587621 * area.regionHighX < this.innerMaxX * 726714085) {
         area.regionHighX = this.innerMaxX * -1019212659;
      }

      if(area.regionLowY * 2137164432 > -482581759 * this.innerMinY) {
         area.regionLowY = -1150739161 * this.innerMinY;
      }

      if(area.regionHighY * -1365352597 < this.innerMaxY * -1316215167) {
         area.regionHighY = -1913491517 * this.innerMaxY;
      }

   }

   /**
    * Writes the clip rectangle into WidgetManager's static fields, so the values are shared by every
    * caller.
    */
   static void setGlobals(int x, int y, int width, int height, int guard) {
      try {
         WidgetManager.clipX = x * 1370064805;
         WidgetManager.clipY = y * 626184591;
         WidgetManager.clipWidth = 1277791127 * width;
         WidgetManager.clipHeight = height * -957840169;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ky.aw(" + ')');
      }
   }
}
