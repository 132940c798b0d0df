/*
 * Holds one world map area read from a byte buffer: two strings, an origin coordinate, width,
 * height, a visibility flag, a scale and a list of shapes, each shape built by readShape from a
 * leading type byte. The decode variants read the fields in the same order, replace the shape
 * list, and then pass this area to each shape's applyBounds in list order. The containment and
 * lookup methods ask the shapes in list order and let the first shape that answers yes decide the
 * result; the block-based ones first test a coarse rectangle built from the four region bounds.
 * Numeric fields are stored multiplied by constants and read through further multiplications, and
 * many methods take an extra guard argument that only some of them check.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.coords.WorldPoint;
import net.runelite.rs.api.RSCoord;
import net.runelite.rs.api.RSWorldMapArea;

public class WorldMapArea implements RSWorldMapArea {
   /**
    * Replaced on decode by the area id multiplied by a constant; getVersion and getVersionAt read
    * it through a different multiplier.
    */
   int version = 1729707561;
   String name;
   String description;
   public static final int TYPE_ID = 33;
   /**
    * Built in decode from a single int read from the buffer and null before that, so the origin
    * getters that dereference it throw NullPointerException until a decode has run.
    */
   WorldCoord origin;
   int width;
   int height;
   int scale;
   /**
    * Inclusive block bounds compared against x / 64 and y / 64 by the block checks; within this
    * class only the constructor assigns them.
    */
   int regionLowX;
   int regionHighX;
   int regionLowY;
   int regionHighY;
   /**
    * Raw list of WorldMapSectionApi entries, created fresh by every decode and null before the
    * first one, so every search method throws until a decode has run.
    */
   LinkedList shapes;

   /**
    * Set only by decode, true exactly when the visibility byte equals 1.
    */
   boolean visible;

   /**
    * Seeds the numeric fields with constants and leaves origin, name, description and shapes unset
    * until a decode call fills them.
    */
   public WorldMapArea() {
      this.width = 307003493;
      this.height = -1358954496;
      this.scale = -940937045;
      this.origin = null;
      this.regionLowX = -4378031;
      this.regionHighX = 0;
      this.regionLowY = -1846041145;
      this.regionHighY = 0;
      this.visible = false;
   }


    public boolean isActive() {
      return this.visible;
   }

    /**
     * Uses the same multiplier the block checks apply to regionLowX, so it returns the lower x
     * bound those checks compare against.
     */
    public int getRegionLowXRaw() {
      return -662263473 * this.regionLowX;
   }

    /**
     * Builds a new WorldCoord from origin on every call instead of handing out the stored object;
     * the guard argument is not read.
     */
    public WorldCoord copyOrigin(int guard) {
      try {
         return new WorldCoord(this.origin);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.aq(" + ')');
      }
   }

    /**
     * Returns name, the first string decode reads; getName returns the second one.
     */
    public String getDescription(int guard) {
      try {
         return this.name;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.al(" + ')');
      }
   }

    /**
     * Walks shapes in list order and stops at the first whose containsTile accepts plane, x and y;
     * an empty list gives false. No coarse rectangle test is done first.
     */
    public boolean containsCoord(int plane, int x, int y) {
      Iterator iterator = this.shapes.iterator();

      WorldMapSectionApi shape;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         shape = (WorldMapSectionApi)iterator.next();
      } while(!shape.containsTile(plane, x, y, -845402651));

      return true;
   }

   /**
    * Each read advances the buffer, so this order must match the encoded entry: two strings,
    * origin int, width int, height int, one skipped byte, visibility byte, scale byte, shape count
    * byte, then that many shapes.
    */
   public void decode(Buffer buffer, int id, int guard) {
      try {
         // The id is stored multiplied by a constant, not as given.
         this.version = -1729707561 * id;
         this.name = buffer.readString(-1006925887);
         this.description = buffer.readString(1079953550);
         this.origin = new WorldCoord(buffer.readInt((short)-18054));
         this.width = buffer.readInt((short)-1752) * -307003493;
         this.height = buffer.readInt((short)13130) * -1213328815;
         // skipped byte
         buffer.readUnsignedByte(-223666271);
         boolean visible;
         // When this byte is 1 and guard is -991998141 the method returns here, leaving visible,
         // scale and shapes unchanged and the rest of the entry unread.
         if(buffer.readUnsignedByte(-1642775103) == 1) {
            if(guard == -991998141) {
               return;
            }

            visible = true;
         } else {
            visible = false;
         }

         this.visible = visible;
         // One unsigned byte, so the scale before multiplication is 0 to 255.
         this.scale = buffer.readUnsignedByte(-59634547) * 940937045;
         // One unsigned byte, so an area holds at most 255 shapes; a count of 0 leaves an empty
         // list and every shape search answers false or null.
         int count = buffer.readUnsignedByte(-1094133031);
         // A new list on every decode means decoding twice replaces the shapes instead of
         // appending to them.
         this.shapes = new LinkedList();

         for(int i = 0; i < count; ++i) {
            this.shapes.add(this.readShape(buffer, (byte)10));
         }

         // Runs only after the whole list is read, so each shape sees the fully decoded area.
         this.initShapes(23363700);
      } catch (RuntimeException e) {
         // Any RuntimeException from the reads is rethrown through wrapException with a fixed
         // label.
         throw Cp1252Codec.wrapException(e, "kf.az(" + ')');
      }
   }

    public int getOriginX() {
      return 1081214275 * this.origin.x;
   }

    /**
     * Two stages: x and y become block numbers by integer division by 64, and only if both lie
     * inside the inclusive region rectangle are the shapes asked through isInRegion, first match
     * wins. For x = 3200, y = 3200 the blocks are 50 and 50. Division truncates toward zero, so x
     * = -1 and x = 63 both land in block 0.
     */
    public boolean containsBlock(int x, int y) {
      int blockX = x / 64;
      int blockY = y / 64;
      if(blockX >= -662263473 * this.regionLowX && blockX <= -133587621 * this.regionHighX && blockY >= 996897801 * this.regionLowY && blockY <= -1365352597 * this.regionHighY) {
         Iterator iterator = this.shapes.iterator();

         WorldMapSectionApi shape;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            shape = (WorldMapSectionApi)iterator.next();
         } while(!shape.isInRegion(x, y, 585269447));

         return true;
      } else {
         return false;
      }
   }

    /**
     * The guard is not read; isActive, isShown and this method all return visible.
     */
    public boolean isVisible(int guard) {
      try {
         return this.visible;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ad(" + ')');
      }
   }

    /**
     * Gives the same answer as containsBlock while guard is below 212. With guard at 212 or more
     * it throws IllegalStateException, wrapped by the catch, at the first check reached, except
     * when blockX is below the lower x bound, which returns false before any check.
     */
    public boolean containsPosition(int x, int y, short guard) {
      try {
         int blockX = x / 64;
         int blockY = y / 64;
         if(blockX >= -662263473 * this.regionLowX) {
            if(guard >= 212) {
               throw new IllegalStateException();
            }

            if(blockX <= -133587621 * this.regionHighX) {
               if(blockY >= 996897801 * this.regionLowY) {
                  if(guard >= 212) {
                     throw new IllegalStateException();
                  }

                  if(blockY <= -1365352597 * this.regionHighY) {
                     Iterator iterator = this.shapes.iterator();

                     while(iterator.hasNext()) {
                        if(guard >= 212) {
                           throw new IllegalStateException();
                        }

                        WorldMapSectionApi shape = (WorldMapSectionApi)iterator.next();
                        if(shape.isInRegion(x, y, 716510328)) {
                           if(guard >= 212) {
                              throw new IllegalStateException();
                           }

                           return true;
                        }
                     }

                     return false;
                  }
               }

               return false;
            }

            if(guard >= 212) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.at(" + ')');
      }
   }

   /**
    * The buffer must sit at a shape's type byte: it is looked up through PlayerKit.findById over
    * the flagged MapSectionType values, and the scaled index picks one of four section classes.
    * The guard is not read.
    */
   WorldMapSectionApi readShape(Buffer buffer, byte guard) {
      try {
         int typeId = buffer.readUnsignedByte(-1486413438);
         MapSectionType type = (MapSectionType)PlayerKit.findById(MapSectionType.valuesWithFlag((byte)12), typeId, (byte) 72);
         WorldMapSectionApi shape;
         switch(1965058737 * type.index) {
         case 0:
            shape = new WorldMapChunkSection();
            break;
         case 1:
            shape = new WorldMapSection2();
            break;
         case 2:
            shape = new WorldMapSection0();
            break;
         case 3:
            shape = new WorldMapSection();
            break;
         default:
            // Any index other than 0 to 3 ends the decode here with an empty-message exception,
            // which the catch wraps.
            throw new IllegalStateException("");
         }

         // The chosen shape reads its own fields straight after the type byte, leaving the buffer
         // at the next shape or at the end of the entry.
         shape.readFrom(buffer, 1013392578);
         return shape;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ah(" + ')');
      }
   }

    /**
     * Returns getCoordChecked from the first shape whose isInRegion accepts x and y, or null if
     * none does. The guard must be -1391344468, the value coord passes; any other value throws as
     * soon as the list has at least one shape, while an empty list returns null without checking
     * it.
     */
    public WorldCoord getCoordAt(int x, int y, int guard) {
      try {
         Iterator iterator = this.shapes.iterator();

         while(iterator.hasNext()) {
            if(guard != -1391344468) {
               throw new IllegalStateException();
            }

            WorldMapSectionApi shape = (WorldMapSectionApi)iterator.next();
            if(shape.isInRegion(x, y, 744535271)) {
               if(guard != -1391344468) {
                  throw new IllegalStateException();
               }

               return shape.getCoordChecked(x, y, (byte)-67);
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ao(" + ')');
      }
   }

    /**
     * The guard is not read; the result is origin.y times a constant, with the same multiplier as
     * the other origin y getters.
     */
    public int getOriginY(int guard) {
      try {
         return 1464789173 * this.origin.y;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ap(" + ')');
      }
   }

    public int getScale() {
      return this.scale * -59640323;
   }

   /**
    * Passes this area to each shape's applyBounds in list order. A guard of -1835507121 throws
    * when the list is non-empty; none of the five decode variants passes that value.
    */
   void initShapes(int guard) {
      try {
         Iterator iterator = this.shapes.iterator();

         while(iterator.hasNext()) {
            if(guard == -1835507121) {
               throw new IllegalStateException();
            }

            WorldMapSectionApi shape = (WorldMapSectionApi)iterator.next();
            shape.applyBounds(this, -16711936);
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ab(" + ')');
      }
   }

    public int getOriginPlane() {
      return 2091700133 * this.origin.plane;
   }

    /**
     * Returns description, the second string decode reads.
     */
    public String getName(int guard) {
      try {
         return this.description;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.as(" + ')');
      }
   }

   /**
    * Same multiplier as widthValue and widthRaw, so all three agree; the guard is not read.
    */
   int getWidth(byte guard) {
      try {
         return this.width * -1725051245;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ag(" + ')');
      }
   }

   /**
    * Same multiplier as heightRaw; the guard is not read.
    */
   int getHeightValue(int guard) {
      try {
         return this.height * -1611368783;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ai(" + ')');
      }
   }

    /**
     * Uses the block checks' multiplier for regionLowY, as do the other lower y getters.
     */
    public int getRegionLowYValue() {
      return 996897801 * this.regionLowY;
   }

    public int getScaleAt(int guard) {
      try {
         return this.scale * -59640323;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ax(" + ')');
      }
   }

    public int getRegionLowXValue(byte guard) {
      try {
         return -662263473 * this.regionLowX;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ar(" + ')');
      }
   }

    /**
     * Uses the block checks' multiplier for regionHighX, so it matches the upper x bound those
     * checks use.
     */
    public int getRegionHighXValue(int guard) {
      try {
         return -133587621 * this.regionHighX;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.aj(" + ')');
      }
   }

    public int getRegionLowYRaw(int guard) {
      try {
         return 996897801 * this.regionLowY;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.au(" + ')');
      }
   }

    public int getOriginPlaneAt(int guard) {
      try {
         return 2091700133 * this.origin.plane;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.aa(" + ')');
      }
   }

    /**
     * Reads the same fields in the same order as decode but takes the visibility flag straight
     * from its byte, with no early return; decode3, decode4 and decode5 repeat these steps.
     */
    public void decode2(Buffer buffer, int id) {
      this.version = -1729707561 * id;
      this.name = buffer.readString(-297073500);
      this.description = buffer.readString(-256082080);
      this.origin = new WorldCoord(buffer.readInt((short) -3955));
      this.width = buffer.readInt((short) -17017) * -307003493;
      this.height = buffer.readInt((short) 4623) * -1213328815;
      buffer.readUnsignedByte(-92574560);
      // Any byte value other than 1, including values above 1, leaves the area hidden.
      this.visible = buffer.readUnsignedByte(374543250) == 1;
      this.scale = buffer.readUnsignedByte(-908133640) * 940937045;
      int count = buffer.readUnsignedByte(-1867704852);
      this.shapes = new LinkedList();

      for(int i = 0; i < count; ++i) {
         this.shapes.add(this.readShape(buffer, (byte) 10));
      }

      this.initShapes(-194677667);
   }

    public void decode3(Buffer buffer, int id) {
      this.version = -1729707561 * id;
      this.name = buffer.readString(144584034);
      this.description = buffer.readString(-949629399);
      this.origin = new WorldCoord(buffer.readInt((short) 17928));
      this.width = buffer.readInt((short) 2659) * -307003493;
      this.height = buffer.readInt((short) 26844) * -1213328815;
      buffer.readUnsignedByte(-920453170);
      this.visible = buffer.readUnsignedByte(-119087491) == 1;
      this.scale = buffer.readUnsignedByte(-513549348) * 940937045;
      int count = buffer.readUnsignedByte(107045525);
      this.shapes = new LinkedList();

      for(int i = 0; i < count; ++i) {
         this.shapes.add(this.readShape(buffer, (byte) 10));
      }

      this.initShapes(-1822218344);
   }

    /**
     * Same copy as copyOrigin, without the exception wrapping.
     */
    public WorldCoord copyOrigin2() {
      return new WorldCoord(this.origin);
   }

    /**
     * Same search as containsCoord written as a for-each loop; intersects gives the same results.
     */
    public boolean containsTile(int plane, int x, int y) {
      for(WorldMapSectionApi shape : (LinkedList<WorldMapSectionApi>) this.shapes) {
         if(shape.containsTile(plane, x, y, -345705172)) {
            return true;
         }
      }
      return false;
   }

    public boolean intersects(int plane, int x, int y) {
      for(WorldMapSectionApi shape : (LinkedList<WorldMapSectionApi>) this.shapes) {
         if(shape.containsTile(plane, x, y, 512235875)) {
            return true;
         }
      }
      return false;
   }

    /**
     * Same two-stage test as containsBlock; containsBlockScaled and containsBlockChecked give the
     * same answers.
     */
    public boolean containsBlock3(int x, int y) {
      int blockX = x / 64;
      int blockY = y / 64;
      if(blockX >= -662263473 * this.regionLowX && blockX <= -133587621 * this.regionHighX && blockY >= 996897801 * this.regionLowY && blockY <= -1365352597 * this.regionHighY) {
         Iterator iterator = this.shapes.iterator();

         WorldMapSectionApi shape;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            shape = (WorldMapSectionApi)iterator.next();
         } while(!shape.isInRegion(x, y, 2113608547));

         return true;
      } else {
         return false;
      }
   }

    public void decode4(Buffer buffer, int id) {
      this.version = -1729707561 * id;
      this.name = buffer.readString(-403570350);
      this.description = buffer.readString(-1025378792);
      this.origin = new WorldCoord(buffer.readInt((short)-13989));
      this.width = buffer.readInt((short)-28832) * -307003493;
      this.height = buffer.readInt((short)-13691) * -1213328815;
      buffer.readUnsignedByte(-412241212);
      this.visible = buffer.readUnsignedByte(-1323288480) == 1;
      this.scale = buffer.readUnsignedByte(-921955872) * 940937045;
      int count = buffer.readUnsignedByte(-1343506579);
      this.shapes = new LinkedList();

      for(int i = 0; i < count; ++i) {
         this.shapes.add(this.readShape(buffer, (byte)10));
      }

      this.initShapes(-1581468268);
   }

    public boolean containsBlockScaled(int x, int y) {
      int blockX = x / 64;
      int blockY = y / 64;
      if(blockX >= -662263473 * this.regionLowX && blockX <= -133587621 * this.regionHighX && blockY >= 996897801 * this.regionLowY && blockY <= -1365352597 * this.regionHighY) {
         Iterator iterator = this.shapes.iterator();

         WorldMapSectionApi shape;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            shape = (WorldMapSectionApi)iterator.next();
         } while(!shape.isInRegion(x, y, -1465686429));

         return true;
      } else {
         return false;
      }
   }

    public boolean containsBlockChecked(int x, int y) {
      int blockX = x / 64;
      int blockY = y / 64;
      if(blockX >= -662263473 * this.regionLowX && blockX <= -133587621 * this.regionHighX && blockY >= 996897801 * this.regionLowY && blockY <= -1365352597 * this.regionHighY) {
         Iterator iterator = this.shapes.iterator();

         WorldMapSectionApi shape;
         do {
            if(!iterator.hasNext()) {
               return false;
            }

            shape = (WorldMapSectionApi)iterator.next();
         } while(!shape.isInRegion(x, y, -82257600));

         return true;
      } else {
         return false;
      }
   }

   /**
    * Same shape decoding as readShape, but a RuntimeException propagates without being wrapped.
    */
   WorldMapSectionApi readShape2(Buffer buffer) {
      int typeId = buffer.readUnsignedByte(-1961844129);
      MapSectionType type = (MapSectionType)PlayerKit.findById(MapSectionType.valuesWithFlag((byte)12), typeId, (byte) 76);
      WorldMapSectionApi shape;
      switch(1965058737 * type.index) {
      case 0:
         shape = new WorldMapChunkSection();
         break;
      case 1:
         shape = new WorldMapSection2();
         break;
      case 2:
         shape = new WorldMapSection0();
         break;
      case 3:
         shape = new WorldMapSection();
         break;
      default:
         throw new IllegalStateException("");
      }

      shape.readFrom(buffer, -1193969976);
      return shape;
   }

    /**
     * Returns toLocalPair from the first shape whose containsTile accepts the tile, or null when
     * none does or the list is empty; getShapeDataAlt and getShapeDataRaw do the same.
     */
    public int[] getShapeData(int plane, int x, int y) {
for(WorldMapSectionApi shape : (LinkedList<WorldMapSectionApi>) this.shapes) {
    if(shape.containsTile(plane, x, y, 1366015946)){
        return shape.toLocalPair(plane, x, y, -1538175078);
    }
}

return null;
   }

    public int[] getShapeDataAlt(int plane, int x, int y) {
for(WorldMapSectionApi shape : (LinkedList<WorldMapSectionApi>) this.shapes) {
    if(shape.containsTile(plane, x, y, -896287011)){
        return shape.toLocalPair(plane, x, y, 1573650468);
    }
}

      return null;
   }

    public int[] getShapeDataRaw(int plane, int x, int y) {
for(WorldMapSectionApi shape : (LinkedList<WorldMapSectionApi>) this.shapes) {
    if(shape.containsTile(plane, x, y, 752013626)){
        return shape.toLocalPair(plane, x, y, 1510906145);
    }
}

      return null;
   }

    /**
     * Same lookup as getCoordAt without the guard check, so it never throws IllegalStateException
     * of its own.
     */
    public WorldCoord getCoordAtBlock(int x, int y) {
      Iterator iterator = this.shapes.iterator();

      WorldMapSectionApi shape;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         shape = (WorldMapSectionApi)iterator.next();
      } while(!shape.isInRegion(x, y, -1753728699));

      return shape.getCoordChecked(x, y, (byte)-13);
   }

    public int getOriginXAlt() {
      return 1081214275 * this.origin.x;
   }

    /**
     * Multiplies the stored version by the same constant as getVersionAt.
     */
    public int getVersion() {
      return -1057177113 * this.version;
   }

    public int getOriginYAlt() {
      return 1464789173 * this.origin.y;
   }

    public boolean isShown() {
      return this.visible;
   }

    public String nameText() {
      return this.name;
   }

    public String descriptionText() {
      return this.description;
   }

   int widthValue() {
      return this.width * -1725051245;
   }

    /**
     * Same search as containsCoord, but the guard must be above 2: a value of 2 or less throws,
     * wrapped, once the list has at least one shape.
     */
    public boolean containsTileChecked(int plane, int x, int y, byte guard) {
      try {
         Iterator iterator = this.shapes.iterator();

         while(iterator.hasNext()) {
            if(guard <= 2) {
               throw new IllegalStateException();
            }

            WorldMapSectionApi shape = (WorldMapSectionApi)iterator.next();
            if(shape.containsTile(plane, x, y, -443780941)) {
               if(guard <= 2) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.af(" + ')');
      }
   }

   int heightRaw() {
      return this.height * -1611368783;
   }

    public int getScaleValue() {
      return this.scale * -59640323;
   }

    public int getScaleRaw() {
      return this.scale * -59640323;
   }

   /**
    * Same pass as initShapes, without the guard check or exception wrapping.
    */
   void applyShapeBounds() {
      for(WorldMapSectionApi shape : (LinkedList<WorldMapSectionApi>) this.shapes) {
         shape.applyBounds(this, -16711936);
      }
   }

    public int getRegionLowXAlt() {
      return -662263473 * this.regionLowX;
   }

    public String nameString() {
      return this.name;
   }

    public int getRegionLowXScaled() {
      return -662263473 * this.regionLowX;
   }

    /**
     * Multiplies by a different constant from the one the block checks and getRegionHighXValue use
     * for regionHighX, so its result need not equal theirs.
     */
    public int getRegionHighXRaw() {
      return -1589452017 * this.regionHighX;
   }

    /**
     * Also uses a multiplier other than the block checks' one for regionHighX.
     */
    public int getRegionHighXAlt() {
      return 914131253 * this.regionHighX;
   }

    public int getRegionLowYAlt() {
      return 996897801 * this.regionLowY;
   }

    public int getRegionLowYChecked() {
      return 996897801 * this.regionLowY;
   }

    public int getRegionLowYCopy() {
      return 996897801 * this.regionLowY;
   }

    public int getVersionAt(int guard) {
      try {
         return -1057177113 * this.version;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.aw(" + ')');
      }
   }

    public int getRegionLowYStored() {
      return 996897801 * this.regionLowY;
   }

    /**
     * Uses a different multiplier from the block checks' one for regionHighY, so it need not match
     * getRegionHighY.
     */
    public int getRegionHighYRaw() {
      return -1835281209 * this.regionHighY;
   }

    /**
     * Same multiplier as the block checks, so this is the upper y bound they compare against.
     */
    public int getRegionHighY() {
      return -1365352597 * this.regionHighY;
   }

    public int getRegionHighYAlt() {
      return -1365352597 * this.regionHighY;
   }

    /**
     * Same result as getShapeData, but the guard must be 0 or less: 1 or more throws, wrapped,
     * once the list is non-empty.
     */
    public int[] getShapeDataChecked(int plane, int x, int y, byte guard) {
      try {
         Iterator iterator = this.shapes.iterator();

         while(iterator.hasNext()) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            WorldMapSectionApi shape = (WorldMapSectionApi)iterator.next();
            if(shape.containsTile(plane, x, y, -1346270005)) {
               if(guard >= 1) {
                  throw new IllegalStateException();
               }

               return shape.toLocalPair(plane, x, y, -1550524003);
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.an(" + ')');
      }
   }

    public int getOriginYValue() {
      return 1464789173 * this.origin.y;
   }

    public int getOriginYRaw() {
      return 1464789173 * this.origin.y;
   }

    public int getOriginYCopy() {
      return 1464789173 * this.origin.y;
   }

    public int getOriginXValue() {
      return 1081214275 * this.origin.x;
   }

    public int getOriginXCopy() {
      return 1081214275 * this.origin.x;
   }

    /**
     * The guard is not read; same value as getOriginX.
     */
    public int getOriginXAt(int guard) {
      try {
         return 1081214275 * this.origin.x;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.av(" + ')');
      }
   }

    /**
     * Mirrors decode2 read for read, ending with the initShapes pass.
     */
    public void decode5(Buffer buffer, int id) {
      this.version = -1729707561 * id;
      this.name = buffer.readString(766697600);
      this.description = buffer.readString(754973532);
      this.origin = new WorldCoord(buffer.readInt((short) 7518));
      this.width = buffer.readInt((short) -22728) * -307003493;
      this.height = buffer.readInt((short) 10416) * -1213328815;
      buffer.readUnsignedByte(-912967960);
      this.visible = buffer.readUnsignedByte(-1832165038) == 1;
      this.scale = buffer.readUnsignedByte(-1227946292) * 940937045;
      int count = buffer.readUnsignedByte(-108658448);
      this.shapes = new LinkedList();

      for(int i = 0; i < count; ++i) {
         this.shapes.add(this.readShape(buffer, (byte) 10));
      }

      this.initShapes(443548874);
   }

    public int getOriginXStored() {
      return 1081214275 * this.origin.x;
   }

    public int getOriginPlaneValue() {
      return 2091700133 * this.origin.plane;
   }

    /**
     * The guard is not read; same multiplier as getRegionHighY.
     */
    public int getRegionHighYValue(byte guard) {
      try {
         return -1365352597 * this.regionHighY;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.ay(" + ')');
      }
   }

    public int getOriginPlaneCopy() {
      return 2091700133 * this.origin.plane;
   }

    public int getOriginPlaneStored() {
      return 2091700133 * this.origin.plane;
   }

   int widthRaw() {
      return this.width * -1725051245;
   }

    public WorldCoord copyOrigin3() {
      return new WorldCoord(this.origin);
   }

    public WorldCoord copyOrigin4() {
      return new WorldCoord(this.origin);
   }

   // Sorts the whole entry table, if it is loaded, by the given keys.
   static void sortEntries(int primaryKey, boolean primaryReversed, int secondaryKey, boolean secondaryReversed, byte guard) {
      try {
         if(null != WorldEntry.worlds) {
            // Sorts the full index range 0 to length - 1, so a zero-length table gives the range 0
            // to -1. The guard is not read, and the last argument passed on is always 0.
            MiscUtils.sortTiles(0, WorldEntry.worlds.length - 1, primaryKey, primaryReversed, secondaryKey, secondaryReversed, (byte)0);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "kf.at(" + ')');
      }
   }

   /**
    * Returns null while origin is unset, where the int origin getters would throw instead;
    * otherwise copies x, y and plane from the coordinate object into a new WorldPoint.
    */
   public WorldPoint getOrigin() {
      RSCoord rsOrigin = this.getRSOrigin();
      if(rsOrigin == null) {
         return null;
      }
      return new WorldPoint(rsOrigin.getX(), rsOrigin.getY(), rsOrigin.getPlane());
   }

   /**
    * Returns the stored origin object itself, not a copy as copyOrigin does.
    */
   public RSCoord getRSOrigin() {
      return this.origin;
   }

   /**
    * Passes -13886, below 212, so none of containsPosition's guard checks can throw.
    */
   public boolean surfaceContainsPosition(int x, int y) {
      return this.containsPosition(x, y, (short) -13886);
   }

   /**
    * Passes -1391344468, the only guard getCoordAt accepts without throwing.
    */
   @Override
   public RSCoord coord(int x, int y) {
      return this.getCoordAt(x, y, -1391344468);
   }

   /**
    * The byte 100 is passed only to fill the guard parameter, which is not read.
    */
   @Override
   public int getRegionLowX() {
      return this.getRegionLowXValue((byte) 100);
   }

   /**
    * Delegates with a guard that getRegionLowYRaw ignores, so the result uses the block checks'
    * lower y multiplier.
    */
   @Override
   public int getRegionLowY() {
      return this.getRegionLowYRaw(-2145980313);
   }
}
