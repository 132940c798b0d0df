/*
 * Parses one fixed-layout record from a Buffer and copies its fields into the matching EntryState
 * of an EntryRegistry, and also sorts a String array together with a parallel int array. Every
 * read method consumes the same layout in order: a skipped unsigned byte, an unsigned short key, a
 * signed byte flag, an unsigned short scale, a skipped long, a string label and a trailing skipped
 * unsigned byte. Every write method looks up the entry by key, so a read must come before any
 * write. It then sets rank from flag, world from scale and username from label.
 */
package unnamed;

public class ConfigEntry extends AbstractRecord {
   int scale;
   byte flag;
   int key = -1206559131;
   String label;
   final RecordOwner outer;
   static final int DEFAULT_SCALE = 2;
   public static final int DEFAULT_WEIGHT = 19;

   ConfigEntry(RecordOwner table) {
      this.outer = table;
   }

   /**
    * Sorts names in ascending order over the inclusive range low to high with a quicksort,
    * swapping values in step so that each int stays with its string. The middle element is the
    * pivot and is parked at high during partitioning. store marks where the next element that
    * belongs left of the pivot goes. For low 0 and high 4 the pivot is names[2]; after
    * partitioning it lands at store, and both sides are sorted recursively with guard values that
    * never trigger. A caller's guard at or below 1332316819 throws as soon as the range has two or
    * more elements.
    */
   static void quickSortStrings(String[] names, int[] values, int low, int high, int guard) {
      try {
         if(low < high) {
            if(guard <= 1332316819) {
               throw new IllegalStateException();
            }

            int middle = (high + low) / 2;
            int store = low;
            String pivot = names[middle];
            names[middle] = names[high];
            names[high] = pivot;
            int pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;

            for(int index = low; index < high; ++index) {
               if(guard <= 1332316819) {
                  return;
               }

               // When the pivot is null, every element is moved left of it; when it is not null,
               // null names stay on the right.
               if(null != pivot) {
                  if(names[index] == null) {
                     continue;
                  }

                  if(guard <= 1332316819) {
                     return;
                  }

                  // entries equal to the pivot move left only at odd indices
                  if(names[index].compareTo(pivot) >= (index & 1)) {
                     continue;
                  }
               }

               String swapName = names[index];
               names[index] = names[store];
               names[store] = swapName;
               int swapValue = values[index];
               values[index] = values[store];
               values[store++] = swapValue;
            }

            // Swapping the pivot back from high to store puts it in its final place, after every
            // element that was moved left.
            names[high] = names[store];
            names[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortStrings(names, values, low, store - 1, 1785291381);
            quickSortStrings(names, values, store + 1, high, 1945264214);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gw.at(" + ')');
      }
   }

   public static void initResources(int guard) {
      try {
         WorldMapRegion.spriteCache.expireOlder(5);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gw.af(" + ')');
      }
   }

   @Override
   void readBody(Buffer buffer) {
      buffer.readUnsignedByte(-162553034);
      this.key = buffer.readUnsignedShort((byte)45) * 1206559131;
      this.flag = buffer.readByte(1393193570);
      this.scale = buffer.readUnsignedShort((byte)125) * 797848943;
      buffer.readLong(889454984);
      this.label = buffer.readString(-200273228);
      buffer.readUnsignedByte(-2099264342);
   }

   @Override
   void writeBody(EntryRegistry registry) {
      // writeBody, writeFlags, writeHeader and writeCopy apply identical updates, so any of them
      // gives the same EntryState result. Only writeFlags wraps runtime failures.
      EntryState state = (EntryState)registry.entries.get(-328409965 * this.key);
      state.rank = this.flag;
      state.world = this.scale * 335655921;
      state.username = new CacheName(this.label);
   }

   @Override
   void writeFlags(EntryRegistry registry, byte guard) {
      try {
         EntryState state = (EntryState)registry.entries.get(-328409965 * this.key);
         state.rank = this.flag;
         state.world = this.scale * 335655921;
         state.username = new CacheName(this.label);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gw.ah(" + ')');
      }
   }

   @Override
   void readHeader(Buffer buffer) {
      buffer.readUnsignedByte(-1663860892);
      this.key = buffer.readUnsignedShort((byte)-5) * 1206559131;
      this.flag = buffer.readByte(1393193570);
      this.scale = buffer.readUnsignedShort((byte)20) * 797848943;
      buffer.readLong(-1229999303);
      this.label = buffer.readString(-1865286476);
      buffer.readUnsignedByte(-1381453544);
   }

   @Override
   void writeHeader(EntryRegistry registry) {
      EntryState state = (EntryState)registry.entries.get(-328409965 * this.key);
      state.rank = this.flag;
      state.world = this.scale * 335655921;
      state.username = new CacheName(this.label);
   }

   @Override
   void readCopy(Buffer buffer) {
      buffer.readUnsignedByte(274231698);
      this.key = buffer.readUnsignedShort((byte)-51) * 1206559131;
      this.flag = buffer.readByte(1393193570);
      this.scale = buffer.readUnsignedShort((byte)114) * 797848943;
      buffer.readLong(366679901);
      this.label = buffer.readString(-1388533433);
      buffer.readUnsignedByte(304911730);
   }

   @Override
   void writeCopy(EntryRegistry registry) {
      EntryState state = (EntryState)registry.entries.get(-328409965 * this.key);
      state.rank = this.flag;
      state.world = this.scale * 335655921;
      state.username = new CacheName(this.label);
   }

   @Override
   void readFlags(Buffer buffer, byte guard) {
      try {
         buffer.readUnsignedByte(-1796898126);
         this.key = buffer.readUnsignedShort((byte)89) * 1206559131;
         this.flag = buffer.readByte(1393193570);
         this.scale = buffer.readUnsignedShort((byte)105) * 797848943;
         buffer.readLong(680982058);
         this.label = buffer.readString(-1964060757);
         buffer.readUnsignedByte(-1450749544);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gw.az(" + ')');
      }
   }
}
