/*
 * Reads a tagged entry from a Buffer and writes it to a PacketSink. Two static helpers replace the
 * indexed-entry cache and unlink queued widget input events. The three read methods share one
 * layout: an optional long stamp, then a string tag, then an unsigned short count. The four write
 * methods pass stamp, tag and count to writeTagged and differ only in the constant last argument.
 */
package unnamed;

public class TaggedEntry extends PacketStateBase {
   public static final int MAX_LEVEL = 23;
   int count;
   long stamp = -2176224246370893953L;
   final ScriptBlock outer;
   String tag;
   static final int DEFAULT_INDEX = 0;

   static void initBuffer(int guard) {
      try {
         IndexedCacheEntry.cache = new NodeHashTable(32);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gx.ab(" + ')');
      }
   }

   @Override
   void readState(Buffer buffer) {
      // A leading byte of 255 means no stamp is read, and stamp keeps its previous value. Any
      // other value is followed by an offset adjustment and a long read into stamp.
      if(buffer.readUnsignedByte(-1369912721) != 255) {
         buffer.offset -= 1542137265;
         this.stamp = buffer.readLong(-964212161) * 2176224246370893953L;
      }

      this.tag = buffer.readString((byte)48);
      this.count = buffer.readUnsignedShort((byte)68) * -1902613301;
   }

   @Override
   void readIndexed(Buffer buffer, int guard) {
      try {
         if(buffer.readUnsignedByte(-1648715141) != 255) {
            // Unlike the other read methods, a guard other than 1253598633 returns here when a
            // stamp is present, without reading tag or count.
            if(guard != 1253598633) {
               return;
            }

            buffer.offset -= 1542137265;
            this.stamp = buffer.readLong(-1794527370) * 2176224246370893953L;
         }

         this.tag = buffer.readString((byte)57);
         this.count = buffer.readUnsignedShort((byte)-53) * -1902613301;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gx.az(" + ')');
      }
   }

   @Override
   void writeFullState(PacketSink sink) {
      sink.writeTagged(-3054769568299303039L * this.stamp, this.tag, 165517539 * this.count, -1723464788);
   }

   static void flushQueue(int guard) {
      try {
         // Each RasterSpec reached through first() and next() is unlinked. A guard at or above
         // 1006526107 throws at the first entry instead.
         for(RasterSpec spec = (RasterSpec)client.widgetInputEvents.first(); spec != null; spec = (RasterSpec)client.widgetInputEvents.next()) {
            if(guard >= 1006526107) {
               throw new IllegalStateException();
            }

            spec.unlink();
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gx.jk(" + ')');
      }
   }

   @Override
   void readDelta(Buffer buffer) {
      if(buffer.readUnsignedByte(-467112614) != 255) {
         buffer.offset -= 1542137265;
         this.stamp = buffer.readLong(968092281) * 2176224246370893953L;
      }

      this.tag = buffer.readString((byte)63);
      this.count = buffer.readUnsignedShort((byte)106) * -1902613301;
   }

   @Override
   void writeDelta(PacketSink sink) {
      sink.writeTagged(-3054769568299303039L * this.stamp, this.tag, 165517539 * this.count, -1376737436);
   }

   /**
    * A new entry starts with no tag, a count of DEFAULT_INDEX and the stamp from its field
    * initializer, until one of the read methods fills it in.
    */
   TaggedEntry(ScriptBlock block) {
      this.outer = block;
      this.tag = null;
      this.count = DEFAULT_INDEX;
   }

   @Override
   void writeSnapshot(PacketSink sink) {
      sink.writeTagged(-3054769568299303039L * this.stamp, this.tag, 165517539 * this.count, -1864742075);
   }

   @Override
   void writeFlagged(PacketSink sink, byte guard) {
      try {
         sink.writeTagged(-3054769568299303039L * this.stamp, this.tag, 165517539 * this.count, -1648413246);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "gx.ah(" + ')');
      }
   }
}
