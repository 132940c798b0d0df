/*
 * Maps int keys to their positions in the array given to the constructor, using an open-addressed
 * table with linear probing. The constructor sizes and fills the table once. After that,
 * findIndex, indexOf and indexOfKey only read it, returning the stored position or -1 for an
 * absent key. handleCommand does not use the table: it acts on a typed client command, changing
 * local settings, and then forwards the command to the server as a packet.
 */
package unnamed;

import net.runelite.rs.api.RSIntHashTable;

public class IntHashTable implements RSIntHashTable {
   // Open-addressed pairs: table[2 * slot] is the key, table[2 * slot + 1] its index or -1.
   int[] table;

   public IntHashTable(int[] keys) {
      int capacity;
      // Doubles capacity until it exceeds 1.5 times the key count, giving a power of two so that
      // slot & (capacity - 1) works as a modulus. Example: 4 keys give the bound 6, so capacity
      // runs 1, 2, 4, 8 and stops at 8; no keys give capacity 1. The bound leaves at least one
      // empty slot, which every probe loop needs in order to stop.
      for(capacity = 1; capacity <= keys.length + (keys.length >> 1); capacity <<= 1) {
         ;
      }

      this.table = new int[capacity + capacity];

      int index;
      // Marks every index cell as -1, meaning empty; only index cells are tested for emptiness, so
      // -1 can still be a real key.
      for(index = 0; index < capacity + capacity; ++index) {
         this.table[index] = -1;
      }

      for(index = 0; index < keys.length; ++index) {
         int slot;
         // Starts at the key's low bits, which are non-negative even for negative keys, and steps
         // forward with wraparound until it finds a free slot. A duplicate key lands later in its
         // probe chain, so lookups return the position of its first occurrence.
         for(slot = keys[index] & capacity - 1; this.table[1 + (slot + slot)] != -1; slot = 1 + slot & capacity - 1) {
            ;
         }

         this.table[slot + slot] = keys[index];
         this.table[slot + slot + 1] = index;
      }

   }

   public int findIndex(int key, int guard) {
      try {
         // table.length / 2 - 1 recovers capacity - 1, the same mask the constructor used.
         int mask = (this.table.length >> 1) - 1;

         int slot;
         // Stops at the first empty slot, because a key placed by the constructor can never lie
         // past a gap in its probe chain.
         for(slot = mask & key; -1 != this.table[slot + slot + 1]; slot = 1 + slot & mask) {
            if(key == this.table[slot + slot]) {
               // On a hit, a guard at or below -41834296 raises IllegalStateException, which the
               // catch below wraps like any other runtime failure.
               if(guard <= -41834296) {
                  throw new IllegalStateException();
               }

               return this.table[slot + slot + 1];
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "vd.az(" + ')');
      }
   }

   /**
    * Same probe as findIndex, without the guard check.
    */
   public int indexOf(int key) {
      int mask = (this.table.length >> 1) - 1;

      int slot;
      for(slot = mask & key; -1 != this.table[slot + slot + 1]; slot = 1 + slot & mask) {
         if(key == this.table[slot + slot]) {
            return this.table[slot + slot + 1];
         }
      }

      return -1;
   }

   public int indexOfKey(int key) {
      int mask = (this.table.length >> 1) - 1;

      int slot;
      for(slot = mask & key; -1 != this.table[slot + slot + 1]; slot = 1 + slot & mask) {
         if(key == this.table[slot + slot]) {
            return this.table[slot + slot + 1];
         }
      }

      return -1;
   }

   /**
    * Tests the command in separate if blocks rather than an else chain, and reaches the packet
    * send unless a branch returns or throws first; a guard other than 8 makes most branches return
    * early or throw.
    */
   static final void handleCommand(String command, byte guard) {
      try {
         boolean enabled;
         if(command.equalsIgnoreCase("toggleroof")) {
            if(guard != 8) {
               return;
            }

            // Sets roof hiding to the opposite of its current state, then reads the state back to
            // choose the confirmation message.
            ClientPreferences settings = ClientPreferences.current;
            if(!ClientPreferences.current.isRoofsHidden(1817635291)) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               enabled = true;
            } else {
               enabled = false;
            }

            settings.setRoofsHidden(enabled, (byte) -85);
            if(ClientPreferences.current.isRoofsHidden(922921090)) {
               if(guard != 8) {
                  return;
               }

               SecureRandomTask.sendMessage(99, "", "Roofs are now all hidden", 1070369025);
            } else {
               SecureRandomTask.sendMessage(99, "", "Roofs will only be removed selectively", 1095277455);
            }
         }

         if(command.startsWith("zbuf")) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            // Reads the text from the sixth character on, so a bare "zbuf" of four characters
            // throws and the catch wraps it; "zbuf 1" turns on both the z-buffer and texture mode,
            // and any other parsed value turns them off.
            if(TextUtils.parseDecimal(command.substring(5).trim()) == 1) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               enabled = true;
            } else {
               enabled = false;
            }

            boolean zBuffer = enabled;
            UrlRequest.clientInstance.setZBuffer(zBuffer, 354151711);
            Rasterizer3DHelper.setTextureMode(zBuffer);
         }

         if(command.equalsIgnoreCase("z")) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            client.showOverlay = !client.showOverlay;
         }

         if(command.equalsIgnoreCase("displayfps")) {
            if(guard != 8) {
               return;
            }

            ClientPreferences.current.toggleFpsDisplay((byte) 1);
         }

         if(command.equalsIgnoreCase("renderself")) {
            if(!client.renderSelf) {
               if(guard != 8) {
                  return;
               }

               enabled = true;
            } else {
               enabled = false;
            }

            client.renderSelf = enabled;
         }

         if(command.equalsIgnoreCase("mouseovertext")) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            if(!client.mouseOverText) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               enabled = true;
            } else {
               enabled = false;
            }

            client.mouseOverText = enabled;
         }

         // Commands in this block are honoured only when the decoded staff level is 2 or more;
         // lower levels skip straight to the send.
         if(1268471839 * client.staffModLevel >= 2) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            if(command.equalsIgnoreCase("errortest")) {
               if(guard != 8) {
                  return;
               }

               // Throws unconditionally, so errortest is never forwarded to the server.
               throw new RuntimeException();
            }

            if(command.equalsIgnoreCase("showcoord")) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               WorldMapManager store = WorldMapHolder.manager;
               if(!WorldMapHolder.manager.showCoord) {
                  if(guard != 8) {
                     return;
                  }

                  enabled = true;
               } else {
                  enabled = false;
               }

               store.showCoord = enabled;
            }

            if(command.equalsIgnoreCase("fpson")) {
               ClientPreferences.current.setFpsDisplay(true, (byte) -101);
            }

            if(command.equalsIgnoreCase("fpsoff")) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               ClientPreferences.current.setFpsDisplay(false, (byte) -50);
            }

            if(command.equalsIgnoreCase("gc")) {
               if(guard != 8) {
                  return;
               }

               System.gc();
            }

            if(command.equalsIgnoreCase("clientdrop")) {
               if(guard != 8) {
                  throw new IllegalStateException();
               }

               CacheHelper.resetConnection((byte) 69);
            }
         }

         // Commands handled locally above still reach this send, so the server receives them too.
         OutgoingPacket packet = OutgoingPacket.create(PacketType2.COMMAND, client.packetWriter.cipher);
         packet.buffer.writeByte(command.length() + 1, -1800519751);
         packet.buffer.writeString(command, (byte) 2);
         client.packetWriter.addPacket(packet, 1396868707);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "vd.iq(" + ')');
      }
   }
}
