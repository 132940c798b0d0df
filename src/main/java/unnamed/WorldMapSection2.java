package unnamed;

import net.runelite.rs.api.RSWorldMapSection1;

/**
 * Section tied to one 64-tile chunk on each side of the mapping, valid for a run of sizeTiles
 * planes starting at plane.
 */
public class WorldMapSection2 implements WorldMapSectionApi, RSWorldMapSection1 {
   static final int ZERO_OFFSET = 0;
   int sizeTiles;
   int chunkX;
   int baseChunkX;
   int chunkY;
   int baseChunkY;
   int plane;

   @Override
   public WorldCoord toCoordScaled(int x, int y) {
      // Only the chunk given by baseChunkX and baseChunkY is accepted. The shift keeps the
      // position inside the chunk and moves it by a fixed offset taken from the chunk fields.
      if (!this.isInRegion(x, y, 270331370)) {
         return null;
      } else {
         int mappedX = x + (this.chunkX * -227878976 - this.baseChunkX * -1362133440);
         int mappedY = y + (-1198397504 * this.chunkY - 1833108288 * this.baseChunkY);
         return new WorldCoord(this.plane * -431313057, mappedX, mappedY);
      }
   }

   @Override
   public void applyBounds(WorldMapArea area, int guard) {
      try {
         if (area.regionLowX * -662263473 > this.baseChunkX * -356827655) {
            area.regionLowX = this.baseChunkX * -523124169;
         }

         if (area.regionHighX * -133587621 < this.baseChunkX * -356827655) {
            if (guard != -16711936) {
               throw new IllegalStateException();
            }

            area.regionHighX = 353046075 * this.baseChunkX;
         }

         if (area.regionLowY * 996897801 > 297077773 * this.baseChunkY) {
            area.regionLowY = 234111205 * this.baseChunkY;
         }

         if (area.regionHighY * -1365352597 < 297077773 * this.baseChunkY) {
            if (guard != -16711936) {
               throw new IllegalStateException();
            }

            area.regionHighY = 1592260711 * this.baseChunkY;
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.az(" + ')');
      }
   }

   @Override
   public boolean containsTile(int level, int x, int y, int guard) {
      try {
         if (level >= this.plane * -431313057) {
            if (guard >= 1462011007) {
               throw new IllegalStateException();
            }

            if (level < 1826052387 * this.sizeTiles + -431313057 * this.plane) {
               boolean inside;
               if (this.chunkX * 1741269855 == x >> 6 && -1428011105 * this.chunkY == y >> 6) {
                  if (guard >= 1462011007) {
                     throw new IllegalStateException();
                  }

                  inside = true;
               } else {
                  inside = false;
               }

               return inside;
            }

            if (guard >= 1462011007) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.ah(" + ')');
      }
   }

   @Override
   public void clampBounds(WorldMapArea worldMapArea) {
      // Widen the area's region bounds so that they include this section.
      if (worldMapArea.regionLowX * -662263473 > this.baseChunkX * -356827655) {
         worldMapArea.regionLowX = this.baseChunkX * -523124169;
      }

      if (worldMapArea.regionHighX * -133587621 < this.baseChunkX * -356827655) {
         worldMapArea.regionHighX = 353046075 * this.baseChunkX;
      }

      if (worldMapArea.regionLowY * 996897801 > 297077773 * this.baseChunkY) {
         worldMapArea.regionLowY = 234111205 * this.baseChunkY;
      }

      if (worldMapArea.regionHighY * -1365352597 < 297077773 * this.baseChunkY) {
         worldMapArea.regionHighY = 1592260711 * this.baseChunkY;
      }
   }

   @Override
   public int[] toLocalPair(int level, int x, int y, int guard) {
      try {
         if (!this.containsTile(level, x, y, 1077248524)) {
            if (guard == 136404261) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            int[] offsets = new int[]{this.baseChunkX * -1362133440 - -227878976 * this.chunkX + x, y + (this.baseChunkY * 1833108288 - this.chunkY * -1198397504)};
            return offsets;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.at(" + ')');
      }
   }

   @Override
   public WorldCoord getCoordChecked(int x, int y, byte guard) {
      try {
         if (!this.isInRegion(x, y, 1384556077)) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            int mappedX = x + (this.chunkX * -227878976 - this.baseChunkX * -1362133440);
            int mappedY = y + (-1198397504 * this.chunkY - 1833108288 * this.baseChunkY);
            return new WorldCoord(this.plane * -431313057, mappedX, mappedY);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.an(" + ')');
      }
   }

   @Override
   public boolean isTileInside(int level, int x, int y) {
      if (level >= this.plane * -431313057 && level < 1826052387 * this.sizeTiles + -431313057 * this.plane) {
         return this.chunkX * 1741269855 == x >> 6 && -1428011105 * this.chunkY == y >> 6;
      } else {
         return false;
      }
   }

   void resetState(byte mark) {
      try {
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.ab(" + ')');
      }
   }

   @Override
   public boolean isTileInRange(int x, int y, int z) {
      if (x >= this.plane * -431313057 && x < 1826052387 * this.sizeTiles + -431313057 * this.plane) {
         return this.chunkX * 1741269855 == y >> 6 && -1428011105 * this.chunkY == z >> 6;
      } else {
         return false;
      }
   }

   @Override
   public boolean isTileInBounds(int level, int x, int y) {
      if (level >= this.plane * -431313057 && level < 1826052387 * this.sizeTiles + -431313057 * this.plane) {
         return this.chunkX * 1741269855 == x >> 6 && -1428011105 * this.chunkY == y >> 6;
      } else {
         return false;
      }
   }

   @Override
   public void readLegacy(Buffer source) {
      this.plane = source.readUnsignedByte(-40443067) * -83923809;
      this.sizeTiles = source.readUnsignedByte(-472031809) * 874880651;
      this.chunkX = source.readUnsignedShort((byte) 3) * 475754655;
      this.chunkY = source.readUnsignedShort((byte) -6) * -315550625;
      this.baseChunkX = source.readUnsignedShort((byte) 107) * 1348138057;
      this.baseChunkY = source.readUnsignedShort((byte) 40) * 1533289157;
      this.resetState((byte) -123);
   }

   @Override
   public boolean isTileWithin(int level, int x, int y) {
      if (level >= this.plane * -431313057 && level < 1826052387 * this.sizeTiles + -431313057 * this.plane) {
         return this.chunkX * 1741269855 == x >> 6 && -1428011105 * this.chunkY == y >> 6;
      } else {
         return false;
      }
   }

   /**
    * Checks only the base chunk; the level is not tested.
    */
   @Override
   public boolean isInsideRectA(int x, int y) {
      return x >> 6 == -356827655 * this.baseChunkX && y >> 6 == this.baseChunkY * 297077773;
   }

   @Override
   public void readFrom(Buffer buffer, int x) {
      try {
         this.plane = buffer.readUnsignedByte(-673667668) * -83923809;
         this.sizeTiles = buffer.readUnsignedByte(-1533847091) * 874880651;
         this.chunkX = buffer.readUnsignedShort((byte) 31) * 475754655;
         this.chunkY = buffer.readUnsignedShort((byte) 11) * -315550625;
         this.baseChunkX = buffer.readUnsignedShort((byte) 94) * 1348138057;
         this.baseChunkY = buffer.readUnsignedShort((byte) -1) * 1533289157;
         this.resetState((byte) 2);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.ao(" + ')');
      }
   }

   @Override
   public boolean isInsideRectB(int x, int y) {
      return x >> 6 == -356827655 * this.baseChunkX && y >> 6 == this.baseChunkY * 297077773;
   }

   @Override
   public int[] toOffsetsB(int x, int y, int z) {
      if (!this.containsTile(x, y, z, -610360837)) {
         return null;
      } else {
         int[] offsets = new int[]{this.baseChunkX * -1362133440 - -227878976 * this.chunkX + y, z + (this.baseChunkY * 1833108288 - this.chunkY * -1198397504)};
         return offsets;
      }
   }

   @Override
   public int[] toOffsetsD(int x, int y, int z) {
      if (!this.containsTile(x, y, z, 159358889)) {
         return null;
      } else {
         int[] offsets = new int[]{this.baseChunkX * -1362133440 - -227878976 * this.chunkX + y, z + (this.baseChunkY * 1833108288 - this.chunkY * -1198397504)};
         return offsets;
      }
   }

   /**
    * Null, empty and '#'-prefixed values all become the empty string; anything else is returned
    * unchanged.
    */
   public static String stringOrEmpty(String value, int seed) {
      try {
         if (null != value) {
            // A seed equal to 461603129 throws for any non-null value.
            if (seed == 461603129) {
               throw new IllegalStateException();
            }

            if (!value.isEmpty()) {
               if (value.charAt(0) != '#') {
                  return value;
               }

               if (seed == 461603129) {
                  throw new IllegalStateException();
               }
            }
         }

         return "";
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.af(" + ')');
      }
   }

   @Override
   public WorldCoord toCoord(int x, int y) {
      if (!this.isInRegion(x, y, 2005385749)) {
         return null;
      } else {
         int mappedX = x + (this.chunkX * -227878976 - this.baseChunkX * -1362133440);
         int mappedY = y + (-1198397504 * this.chunkY - 1833108288 * this.baseChunkY);
         return new WorldCoord(this.plane * -431313057, mappedX, mappedY);
      }
   }

   @Override
   public WorldCoord toCoordRot(int x, int y) {
      if (!this.isInRegion(x, y, 1853832170)) {
         return null;
      } else {
         int mappedX = x + (this.chunkX * -227878976 - this.baseChunkX * -1362133440);
         int mappedY = y + (-1198397504 * this.chunkY - 1833108288 * this.baseChunkY);
         return new WorldCoord(this.plane * -431313057, mappedX, mappedY);
      }
   }

   @Override
   public WorldCoord toCoordPlain(int x, int y) {
      if (!this.isInRegion(x, y, -690324391)) {
         return null;
      } else {
         int mappedX = x + (this.chunkX * -227878976 - this.baseChunkX * -1362133440);
         int mappedY = y + (-1198397504 * this.chunkY - 1833108288 * this.baseChunkY);
         return new WorldCoord(this.plane * -431313057, mappedX, mappedY);
      }
   }

   WorldMapSection2() {
   }

   void initialize() {
   }

   @Override
   public void readFull(Buffer source) {
      this.plane = source.readUnsignedByte(-470844474) * -83923809;
      this.sizeTiles = source.readUnsignedByte(-392744284) * 874880651;
      this.chunkX = source.readUnsignedShort((byte) -3) * 475754655;
      this.chunkY = source.readUnsignedShort((byte) 63) * -315550625;
      this.baseChunkX = source.readUnsignedShort((byte) 81) * 1348138057;
      this.baseChunkY = source.readUnsignedShort((byte) 99) * 1533289157;
      this.resetState((byte) -24);
   }

   @Override
   public void readCompact(Buffer source) {
      this.plane = source.readUnsignedByte(-1549124630) * -83923809;
      this.sizeTiles = source.readUnsignedByte(-1278392348) * 874880651;
      this.chunkX = source.readUnsignedShort((byte) 63) * 475754655;
      this.chunkY = source.readUnsignedShort((byte) -9) * -315550625;
      this.baseChunkX = source.readUnsignedShort((byte) -27) * 1348138057;
      this.baseChunkY = source.readUnsignedShort((byte) 70) * 1533289157;
      this.resetState((byte) -70);
   }

   @Override
   public int[] toOffsetsC(int x, int y, int z) {
      if (!this.containsTile(x, y, z, -875021598)) {
         return null;
      } else {
         int[] offsets = new int[]{this.baseChunkX * -1362133440 - -227878976 * this.chunkX + y, z + (this.baseChunkY * 1833108288 - this.chunkY * -1198397504)};
         return offsets;
      }
   }

   @Override
   public int[] toOffsetsA(int x, int y, int z) {
      if (!this.containsTile(x, y, z, -633232710)) {
         return null;
      } else {
         int[] offsets = new int[]{this.baseChunkX * -1362133440 - -227878976 * this.chunkX + y, z + (this.baseChunkY * 1833108288 - this.chunkY * -1198397504)};
         return offsets;
      }
   }

   void flush() {

   }

   void dispose() {

   }

   /**
    * Tests bit 20 only. Example: 0x100000 is set, and 0x0FFFFF is not.
    */
   public static boolean isFlagSet(int flags, int guard) {
      try {
         boolean set;
         if ((flags >> 20 & 1) != 0) {
            if (guard >= 1640039735) {
               throw new IllegalStateException();
            }

            set = true;
         } else {
            set = false;
         }

         return set;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.af(" + ')');
      }
   }

   @Override
   public boolean isInRegion(int x, int y, int guard) {
      try {
         if (x >> 6 == -356827655 * this.baseChunkX) {
            if (guard == -944478149) {
               throw new IllegalStateException();
            }

            if (y >> 6 == this.baseChunkY * 297077773) {
               if (guard == -944478149) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "lm.af(" + ')');
      }
   }
}
