package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import net.runelite.rs.api.RSWorldMapAreaData;

/**
 * Area that adds decoded elements, label data and a list of map icons to the base area.
 */
public class WorldMapArea3 extends WorldMapArea implements RSWorldMapAreaData {
   HashSet areaElements;
   HashSet labels;
   List mapLabels;

   /**
    * bufferA feeds only the base decode. bufferB must hold, in order, the element count and
    * elements, the label count and labels, then the icon list.
    */
   void decodeFull(Buffer bufferA, Buffer bufferB, int flags, boolean hidden) {
      this.decode(bufferA, flags, 892422472);
      int elementCount = bufferB.readUnsignedShort((byte) 101);
      // Counts are unsigned shorts, so 0 to 65535. The count only sizes the set: skipped or equal
      // entries leave fewer members.
      this.areaElements = new HashSet(elementCount);

      int i;
      for (i = 0; i < elementCount; ++i) {
         WorldMapData data = new WorldMapData();

         try {
            data.readHeaderV2(bufferB, -2138964600);
         } catch (IllegalStateException e) {
            continue;
         }

         this.areaElements.add(data);
      }

      i = bufferB.readUnsignedShort((byte) 22);
      this.labels = new HashSet(i);

      for (int j = 0; j < i; ++j) {
         WorldMapData2 labelData = new WorldMapData2();

         try {
            labelData.readHeader(bufferB, (byte) 0);
         } catch (IllegalStateException e) {
            continue;
         }

         this.labels.add(labelData);
      }

      this.readLabels(bufferB, hidden, (byte) 1);
   }

   /**
    * Same order and layout as decodeFull. A guard of 0 makes any nonempty loop throw, and every
    * runtime failure is rewrapped.
    */
   void decodeWithGuard(Buffer bufferA, Buffer bufferB, int flags, boolean hidden, byte guard) {
      try {
         this.decode(bufferA, flags, 1693317066);
         int elementCount = bufferB.readUnsignedShort((byte) 90);
         this.areaElements = new HashSet(elementCount);

         int i;
         for (i = 0; i < elementCount; ++i) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            WorldMapData element = new WorldMapData();

            try {
               element.readHeaderV2(bufferB, -2145094996);
            } catch (IllegalStateException e) {
               continue;
            }

            this.areaElements.add(element);
         }

         i = bufferB.readUnsignedShort((byte) 90);
         this.labels = new HashSet(i);

         for (int skip = 0; skip < i; ++skip) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            WorldMapData2 label = new WorldMapData2();

            try {
               label.readHeader(bufferB, (byte) 0);
            } catch (IllegalStateException e) {
               continue;
            }

            this.labels.add(label);
         }

         this.readLabels(bufferB, hidden, (byte) 1);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ln.dl(" + ')');
      }
   }

   /**
    * Each icon is an unsigned short index, a packed int coordinate and one hidden byte. mapLabels
    * is replaced even when the count is 0.
    */
   void readLabels(Buffer buffer, boolean registry, byte guard) {
      try {
         this.mapLabels = new LinkedList();
         int count = buffer.readUnsignedShort((byte) 110);

         for (int i = 0; i < count; ++i) {
            int iconIndex = buffer.readUnsignedShort(-86143579);
            WorldCoord coord = new WorldCoord(buffer.readInt((short) 4822));
            boolean hiddenLabel;
            // Only a byte of exactly 1 marks an entry hidden; any other value counts as visible.
            if (buffer.readUnsignedByte(-1946767752) == 1) {
               if (guard != 1) {
                  // With a guard other than 1, the first hidden entry ends reading, and later
                  // icons stay unread in the buffer.
                  return;
               }

               hiddenLabel = true;
            } else {
               hiddenLabel = false;
            }

            // Hidden labels are only kept when requested.
            if (!registry) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               if (hiddenLabel) {
                  continue;
               }

               if (guard != 1) {
                  throw new IllegalStateException();
               }
            }

            this.mapLabels.add(new SimpleMapIcon(null, coord, iconIndex, null));
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ln.df(" + ')');
      }
   }

   void decodeVariant(Buffer bufferA, Buffer bufferB, int flags, boolean hidden) {
      this.decode(bufferA, flags, 1801532342);
      int elementCount = bufferB.readUnsignedShort((byte) 48);
      this.areaElements = new HashSet(elementCount);

      int i;
      for (i = 0; i < elementCount; ++i) {
         WorldMapData element = new WorldMapData();

         try {
            element.readHeaderV2(bufferB, -2138899088);
         } catch (IllegalStateException e) {
            continue;
         }

         this.areaElements.add(element);
      }

      i = bufferB.readUnsignedShort((byte) 31);
      this.labels = new HashSet(i);

      for (int j = 0; j < i; ++j) {
         WorldMapData2 label = new WorldMapData2();

         try {
            label.readHeader(bufferB, (byte) 0);
         } catch (IllegalStateException e) {
            continue;
         }

         this.labels.add(label);
      }

      this.readLabels(bufferB, hidden, (byte) 1);
   }

   /**
    * Same wire layout as readLabels without guard checks. All three fields are read before
    * filtering, so dropped entries still advance the buffer.
    */
   void readLabelsFiltered(Buffer buffer, boolean includeHidden) {
      this.mapLabels = new LinkedList();
      int count = buffer.readUnsignedShort((byte) 51);

      for (int i = 0; i < count; ++i) {
         int iconIndex = buffer.readUnsignedShort(79051531);
         WorldCoord coord = new WorldCoord(buffer.readInt((short) 30160));
         boolean hiddenLabel = buffer.readUnsignedByte(-1604426523) == 1;
         if (includeHidden || !hiddenLabel) {
            this.mapLabels.add(new SimpleMapIcon(null, coord, iconIndex, null));
         }
      }

   }

   void decodeNoFlag(Buffer bufferA, Buffer bufferB, int flags, boolean hidden) {
      this.decode(bufferA, flags, -1423207653);
      int elementCount = bufferB.readUnsignedShort((byte) -31);
      this.areaElements = new HashSet(elementCount);

      int i;
      for (i = 0; i < elementCount; ++i) {
         WorldMapData element = new WorldMapData();

         try {
            element.readHeaderV2(bufferB, -2141193092);
         } catch (IllegalStateException e) {
            continue;
         }

         this.areaElements.add(element);
      }

      i = bufferB.readUnsignedShort((byte) 8);
      this.labels = new HashSet(i);

      for (int j = 0; j < i; ++j) {
         WorldMapData2 label = new WorldMapData2();

         try {
            label.readHeader(bufferB, (byte) 0);
         } catch (IllegalStateException e) {
            continue;
         }

         this.labels.add(label);
      }

      this.readLabels(bufferB, hidden, (byte) 1);
   }

   /**
    * Identical to readLabelsFiltered.
    */
   void readLabelsAlt(Buffer buffer, boolean includeHidden) {
      this.mapLabels = new LinkedList();
      int count = buffer.readUnsignedShort((byte) 3);

      for (int i = 0; i < count; ++i) {
         int iconIndex = buffer.readUnsignedShort(1482196463);
         WorldCoord coord = new WorldCoord(buffer.readInt((short) -13168));
         boolean hiddenLabel = buffer.readUnsignedByte(-709419664) == 1;
         if (includeHidden || !hiddenLabel) {
            this.mapLabels.add(new SimpleMapIcon(null, coord, iconIndex, null));
         }
      }

   }

   /**
    * Scales the low 7 bits of tint by level/128, clamps the result to 2..126 and keeps bits 7 to
    * 15. Example: tint 4660, level 64 gives 64*52/128 = 26, and 26 + 4608 = 4634.
    */
   static final int scaleTint(int tint, int level, short guard) {
      try {
         if (tint == -1) {
            // A guard of 270 or less throws here instead of returning the value for tint -1.
            if (guard <= 270) {
               throw new IllegalStateException();
            } else {
               tint = 12345678;
               return tint;
            }
         } else {
            int r = level * (tint & 127) / 128;
            if (r < 2) {
               r = 2;
            } else if (r > 126) {
               if (guard <= 270) {
                  throw new IllegalStateException();
               }

               r = 126;
            }

            // Bits above 15 of tint are dropped by the mask.
            return r + (tint & 65408);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ln.au(" + ')');
      }
   }

   WorldMapArea3() {
   }

}
