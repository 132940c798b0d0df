/*
 * Holds index, x, y and plane for a ScriptBlock, and hosts two static helpers: a handler for
 * script opcodes 1500 to 1505 and a routine that copies 24 packet bytes into client.randomDat.
 * Each read takes a smart value, a short and two ints from a Buffer, storing each multiplied by a
 * constant. Each write passes all four fields, multiplied by the same constants in every method,
 * to PacketSink.writeScene, and only the final argument differs.
 */
package unnamed;

public class SceneUpdatePacket extends PacketStateBase {
   final ScriptBlock block;
   int index = -1465597589;
   int y;
   int plane;
   int x;
   public static final int PROTOCOL_ID = 17;
   static ArchiveCache pendingBuffer;

   @Override
   void readState(Buffer buffer) {
      this.index = buffer.readSmart((byte)-2) * 1465597589;
      this.x = buffer.readShort((short)17931) * 326175879;
      this.y = buffer.readInt(-2093623357) * -997292769;
      this.plane = buffer.readInt(-918909790) * 216746319;
   }

   @Override
   void readDelta(Buffer buffer) {
      this.index = buffer.readSmart((byte)91) * 1465597589;
      this.x = buffer.readShort((short)-15762) * 326175879;
      this.y = buffer.readInt(-1412126846) * -997292769;
      this.plane = buffer.readInt(-663461008) * 216746319;
   }

   @Override
   void writeSnapshot(PacketSink writer) {
      writer.writeScene(this.index * -377447235, this.x * -419301065, this.y * 2114631391, this.plane * -19255889, -789967799);
   }

   @Override
   void writeDelta(PacketSink writer) {
      writer.writeScene(this.index * -377447235, this.x * -419301065, this.y * 2114631391, this.plane * -19255889, 1927272086);
   }

   @Override
   void readIndexed(Buffer buffer, int guard) {
      try {
         this.index = buffer.readSmart((byte)65) * 1465597589;
         this.x = buffer.readShort((short)-114) * 326175879;
         this.y = buffer.readInt(-118511105) * -997292769;
         this.plane = buffer.readInt(-142184137) * 216746319;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fu.az(" + ')');
      }
   }

   @Override
   void writeFullState(PacketSink writer) {
      writer.writeScene(this.index * -377447235, this.x * -419301065, this.y * 2114631391, this.plane * -19255889, 481753316);
   }

   @Override
   void writeFlagged(PacketSink writer, byte guard) {
      try {
         writer.writeScene(this.index * -377447235, this.x * -419301065, this.y * 2114631391, this.plane * -19255889, -507571221);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fu.ah(" + ')');
      }
   }

   /**
    * Reads one property of a widget and pushes it onto the int stack, returning 1. The widget is
    * AbstractEntryStore.cache when primary is set and PairArrays.sharedCache otherwise. Any other
    * opcode returns 2 and leaves the stack unchanged. Most branches throw IllegalStateException
    * when guard is 12 or more, but 1501 skips that check.
    */
   static int executeStackOp(int opcode, ScriptContext state, boolean primary, byte guard) {
      try {
         Widget2 widget = primary?AbstractEntryStore.cache:PairArrays.sharedCache;
         if(opcode == 1500) {
            if (guard >= 12) {
               throw new IllegalStateException();
            } else {
               // Every push updates ExecState.intStackSize in its stored form, then writes to the
               // slot given by the updated value minus one. The widget field is multiplied by a
               // constant before it is stored.
               IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.x * 421411335;
               return 1;
            }
         } else if(opcode == 1501) {
            IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 429087407 * widget.y;
            return 1;
         } else if(1502 == opcode) {
            if (guard >= 12) {
               throw new IllegalStateException();
            } else {
               IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1338661573 * widget.width;
               return 1;
            }
         } else if(opcode == 1503) {
            if (guard >= 12) {
               throw new IllegalStateException();
            } else {
               IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -209931135 * widget.height;
               return 1;
            }
         } else if(opcode == 1504) {
            if (guard >= 12) {
               throw new IllegalStateException();
            } else {
               int[] stack = IntStack.intValues;
               int slot = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
               int hidden;
               // The stack holds ints, so the boolean is pushed as 1 or 0.
               if(widget.hidden) {
                  if (guard >= 12) {
                     throw new IllegalStateException();
                  }

                  hidden = 1;
               } else {
                  hidden = 0;
               }

               stack[slot] = hidden;
               return 1;
            }
         } else if(opcode == 1505) {
            if (guard >= 12) {
               throw new IllegalStateException();
            } else {
               IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.parentId * 1666791179;
               return 1;
            }
         } else {
            // Opcodes 1506 to 1599 reach here through dispatchOpcode and report 2.
            return 2;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fu.ax(" + ')');
      }
   }

   SceneUpdatePacket(ScriptBlock block) {
      this.block = block;
   }

   /**
    * Copies 24 bytes starting at offset from the buffer's backing array into client.randomDat. It
    * then passes the same buffer and offset first to BoundingBox.sendUpdate and then to
    * client.afterRandomDatServerPacket. The array must hold at least offset + 24 bytes, or
    * System.arraycopy throws IndexOutOfBoundsException, which is wrapped with a label.
    */
   static void readServerKey(Buffer buffer, int offset, byte guard) {
      try {
         byte[] data = buffer.data;
         if(client.randomDat == null) {
            if (guard == -1) {
               throw new IllegalStateException();
            }

            // Allocated only when absent, so later calls overwrite the same 24-byte array in
            // place.
            client.randomDat = new byte[24];
         }

         System.arraycopy(data, offset, client.randomDat, 0, 24);
         BoundingBox.sendUpdate(buffer, offset, -1536629727);
         client.afterRandomDatServerPacket(buffer, offset);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fu.os(" + ')');
      }
   }
}
