/*
 * Reads bits from a byte array, starting from each byte's least significant end: setData or load
 * points the buffer at an array and a byte position, then the single-bit and multi-bit readers
 * take bits and move the shared offset and bitOffset fields forward. The multi-bit readers share
 * one algorithm, and so do the single-bit readers. Static helpers sit alongside. One fills and
 * returns the shared client.pathGoal, one decodes a packed object-placement stream into a Scene,
 * one builds a StorageType array, and one forwards NPC menu entries when a draw callback allows
 * it.
 */
package unnamed;

import java.awt.FontMetrics;

import net.runelite.rs.api.RSClient;

public class BitBuffer {
   static FontMetrics fontMetrics;
   final static int BYTE_SHIFT = 3;
   static String[] stringTable;
   final static int INT_BITS = 32;
   final static int BLOCK_SIZE = 68;
   // offset and bitOffset are kept scaled by a multiplier; reads apply its inverse
   int offset = 0;
   /**
    * Backing array for every read. It stays null until setData or load runs, so reading before
    * that throws NullPointerException.
    */
   byte[] data = null;
   /**
    * Decoded, this is the index of the next bit within data[offset], from 0 to 7 counted from the
    * least significant bit. Every reader keeps it below 8 by moving to the next byte once a byte
    * is used up.
    */
   int bitOffset = 0;
   public final static int MAX_SIZE = 1400;

   /**
    * Returns count bits as an unsigned value. The loop takes whatever is left of the current byte,
    * with earlier bits going to lower result positions, and the tail takes fewer bits than remain
    * in a byte. Example: at decoded bitOffset 5 with count 6, the loop takes bits 5..7 as result
    * bits 0..2 and moves to the next byte; the tail then takes that byte's bits 0..2 as result
    * bits 3..5, leaving bitOffset at 3. A count of 0 returns 0 and moves nothing.
    */
   int nextBits(int count) {
      int value = 0;
      int shift = 0;
      
      int chunk;
      for(; count >= 8 - -250105249 * this.bitOffset; count -= chunk) {
         chunk = 8 - this.bitOffset * -250105249;
         // The mask also removes the sign bits that a negative byte spreads in on the right shift,
         // so byte 0xFF at bitOffset 5 yields 7, not -1.
         int mask = (1 << chunk) - 1;
         value += (this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask) << shift;
         this.bitOffset = 0;
         // Subtracting this constant moves the decoded offset forward by one byte, because setData
         // stores a position multiplied by the negation of the same constant.
         this.offset -= 1387720135;
         shift += chunk;
      }
      
      if(count > 0) {
         int mask = (1 << count) - 1;
         int bits = this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask;
         bits = bits << shift;
         value += bits;
         // The tail only runs when count is below 8 - bitOffset, so the new bitOffset stays under
         // 8 and offset does not need to move.
         this.bitOffset += 178858399 * count;
      }
      
      return value;
   }

   /**
    * Uses the same algorithm as nextBits. When check is 1 or below, it throws
    * IllegalStateException as soon as a byte boundary is crossed, and any RuntimeException is
    * rethrown wrapped with a tag for this method.
    */
   int readBits(int count, byte check) {
      try {
         int value = 0;
         int shift = 0;
         
         int chunk;
         for(; count >= 8 - -250105249 * this.bitOffset; count -= chunk) {
            if(check <= 1) {
               throw new IllegalStateException();
            }
            
            chunk = 8 - this.bitOffset * -250105249;
            int mask = (1 << chunk) - 1;
            value += (this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask) << shift;
            this.bitOffset = 0;
            this.offset -= 1387720135;
            shift += chunk;
         }
         
         if(count > 0) {
            int mask = (1 << count) - 1;
            int bits = this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask;
            bits = bits << shift;
            value += bits;
            this.bitOffset += 178858399 * count;
         }
         
         return value;
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "ct.az(" + ')');
      }
   }

   /**
    * Reads one bit and steps forward, carrying into offset. At decoded bitOffset 7 the increment
    * gives 8, so 8 >> 3 adds one byte to offset and 8 & 7 resets bitOffset to 0. Below 7, the
    * shift yields 0 and offset stays where it is.
    */
   int readBit(int check) {
      try {
         int bit = (this.data[this.offset * -1519305719] >> this.bitOffset * -250105249 & 1) != 0?1:0;
         this.bitOffset += 178858399;
         int value = this.bitOffset * -250105249 >> 3;
         this.offset += value * -1387720135;
         value = -250105249 * this.bitOffset & 7;
         value = 178858399 * value;
         this.bitOffset = value;
         return bit;
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "ct.ah(" + ')');
      }
   }

   /**
    * Same bit-reading steps and state changes as nextBits.
    */
   int getBits(int count) {
      int value = 0;
      int shift = 0;
      
      int chunk;
      for(; count >= 8 - -250105249 * this.bitOffset; count -= chunk) {
         chunk = 8 - this.bitOffset * -250105249;
         int mask = (1 << chunk) - 1;
         value += (this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask) << shift;
         this.bitOffset = 0;
         this.offset -= 1387720135;
         shift += chunk;
      }
      
      if(count > 0) {
         int mask = (1 << count) - 1;
         int bits = this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask;
         bits = bits << shift;
         value += bits;
         this.bitOffset += 178858399 * count;
      }
      
      return value;
   }

   /**
    * Same bit-reading steps and state changes as nextBits.
    */
   int takeBits(int count) {
      int value = 0;
      int shift = 0;
      
      int chunk;
      for(; count >= 8 - -250105249 * this.bitOffset; count -= chunk) {
         chunk = 8 - this.bitOffset * -250105249;
         int mask = (1 << chunk) - 1;
         value += (this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask) << shift;
         this.bitOffset = 0;
         this.offset -= 1387720135;
         shift += chunk;
      }
      
      if(count > 0) {
         int mask = (1 << count) - 1;
         int bits = this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask;
         bits = bits << shift;
         value += bits;
         this.bitOffset += 178858399 * count;
      }
      
      return value;
   }

   /**
    * Same bit-reading steps and state changes as nextBits.
    */
   int fetchBits(int count) {
      int value = 0;
      int shift = 0;
      
      int chunk;
      for(; count >= 8 - -250105249 * this.bitOffset; count -= chunk) {
         chunk = 8 - this.bitOffset * -250105249;
         int mask = (1 << chunk) - 1;
         value += (this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask) << shift;
         this.bitOffset = 0;
         this.offset -= 1387720135;
         shift += chunk;
      }
      
      if(count > 0) {
         int mask = (1 << count) - 1;
         int bits = this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask;
         bits = bits << shift;
         value += bits;
         this.bitOffset += 178858399 * count;
      }
      
      return value;
   }

   /**
    * Same bit-reading steps and state changes as nextBits.
    */
   int pullBits(int count) {
      int value = 0;
      int shift = 0;
      
      int chunk;
      for(; count >= 8 - -250105249 * this.bitOffset; count -= chunk) {
         chunk = 8 - this.bitOffset * -250105249;
         int mask = (1 << chunk) - 1;
         value += (this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask) << shift;
         this.bitOffset = 0;
         this.offset -= 1387720135;
         shift += chunk;
      }
      
      if(count > 0) {
         int mask = (1 << count) - 1;
         int bits = this.data[this.offset * -1519305719] >> -250105249 * this.bitOffset & mask;
         bits = bits << shift;
         value += bits;
         this.bitOffset += 178858399 * count;
      }
      
      return value;
   }

   /**
    * Points the reader at bytes, starting from byte index position with bit 0 next. The array
    * reference is stored, so later writes to that array are seen by reads.
    */
   void setData(byte[] bytes, int position) {
      this.data = bytes;
      this.offset = -1387720135 * position;
      this.bitOffset = 0;
   }

   /**
    * Overwrites the single shared client.pathGoal and returns it, so each call replaces the
    * previous goal for every holder of that object. x and y are stored scaled, while stepX and
    * cost get the same stored values on every call.
    */
   static AbstractRouteStrategy preparePathGoal(int x, int y, int check) {
      try {
         client.pathGoal.flags = x * 2036720251;
         client.pathGoal.stepY = 1562232707 * y;
         client.pathGoal.stepX = 1346909809;
         client.pathGoal.cost = 82170419;
         return client.pathGoal;
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "ct.kx(" + ')');
      }
   }

   /**
    * Builds a new five-element array on each call, in the order STORAGE_0 to STORAGE_4.
    */
   static StorageType[] getEasings(byte check) {
      try {
         return new StorageType[]{StorageType.STORAGE_0, StorageType.STORAGE_1, StorageType.STORAGE_2, StorageType.STORAGE_3, StorageType.STORAGE_4};
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "ct.at(" + ')');
      }
   }

   /**
    * Adds the NPC through Scene.copy$addNpcToMenu only when the client callbacks' draw check
    * returns true for this actor; otherwise nothing is added.
    */
   static final void addNpcToMenu(ActorNpc actor, int index, int x, int y, int check) {
      if(((RSClient)UrlRequest.clientInstance).getCallbacks().draw(actor, false)) {
         Scene.copy$addNpcToMenu(actor, index, x, y, -1057922660);
      }
   }

   /**
    * Decodes groups of object placements. Each group starts with an id delta, where 0 ends the
    * stream, followed by position deltas, where 0 ends the group. objectId starts at -1, so a
    * first id delta of 1 gives id 0. The placement steps are reached only when check is negative;
    * a nonnegative check returns or throws at the first guard it meets.
    */
   static final void loadObjects(byte[] bytes, int baseX, int baseY, Scene scene, SceneState[] collisionMaps, byte check) {
      try {
         Buffer buffer = new Buffer(bytes);
         int objectId = -1;
         
         while(true) {
            int idDelta = buffer.readSmartDelta(-2128089551);
            if(idDelta == 0) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }
               return;
            }
            
            objectId += idDelta;
            int position = 0;
            
            while(true) {
               int positionDelta = buffer.readShortSmart(394277209);
               if(positionDelta == 0) {
                  break;
               }
               
               // Each delta is stored plus one so that 0 can mark the end of the group; a first
               // delta of 1 gives position 0.
               position += positionDelta - 1;
               // Position packs Y in the low six bits, X in the next six and the plane above them,
               // so 4161 decodes to plane 1, localX 1, localY 1.
               int localY = position & 63;
               int localX = position >> 6 & 63;
               int plane = position >> 12;
               int attributes = buffer.readUnsignedByte(-1998336700);
               // The attribute byte holds type in its upper six bits and rotation in its low two,
               // so 42 gives type 10 and rotation 2.
               int type = attributes >> 2;
               int rotation = attributes & 3;
               int x = baseX + localX;
               int y = baseY + localY;
               // Only tiles strictly between 0 and 103 on both axes are placed. Other tiles are
               // skipped after their bytes are read, which keeps the stream aligned.
               if(x > 0) {
                  if(check >= 0) {
                     return;
                  }
                  
                  if(y > 0) {
                     if(check >= 0) {
                        return;
                     }
                     
                     if(x < 103) {
                        if(check >= 0) {
                           throw new IllegalStateException();
                        }
                        
                        if(y < 103) {
                           if(check >= 0) {
                              throw new IllegalStateException();
                           }
                           
                           int collisionPlane = plane;
                           // When the plane-1 tile flags at this tile include flag value 2,
                           // collision is recorded one plane lower. From plane 0 that gives -1,
                           // which leaves the collision map null.
                           if(2 == (SceneTileData.tileFlags[1][x][y] & 2)) {
                              if(check >= 0) {
                                 throw new IllegalStateException();
                              }
                              
                              --collisionPlane;
                           }
                           
                           SceneState collisionMap = null;
                           if(collisionPlane >= 0) {
                              if(check >= 0) {
                                 return;
                              }
                              
                              collisionMap = collisionMaps[collisionPlane];
                           }
                           
                           // The object is placed on its own plane even when its collision uses
                           // the lowered plane.
                           SceneTileData.placeLocation(plane, x, y, objectId, rotation, type, scene, collisionMap);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "ct.ad(" + ')');
      }
   }

   /**
    * Same stepping and carry as readBit, without the exception wrapping.
    */
   int nextBit() {
      int bit = (this.data[this.offset * -1519305719] >> this.bitOffset * -250105249 & 1) != 0?1:0;
      this.bitOffset += 178858399;
      this.offset += (this.bitOffset * -250105249 >> 3) * -1387720135;
      this.bitOffset = (-250105249 * this.bitOffset & 7) * 178858399;
      return bit;
   }

   /**
    * Same stepping and carry as readBit, without the exception wrapping.
    */
   int getBit() {
      int bit = (this.data[this.offset * -1519305719] >> this.bitOffset * -250105249 & 1) != 0?1:0;
      this.bitOffset += 178858399;
      this.offset += (this.bitOffset * -250105249 >> 3) * -1387720135;
      this.bitOffset = (-250105249 * this.bitOffset & 7) * 178858399;
      return bit;
   }

   /**
    * Same effect as setData; a RuntimeException is rethrown wrapped with this method's tag.
    */
   void load(byte[] bytes, int position, int check) {
      try {
         this.data = bytes;
         this.offset = -1387720135 * position;
         this.bitOffset = 0;
      } catch (RuntimeException exception) {
         throw Cp1252Codec.wrapException(exception, "ct.af(" + ')');
      }
   }
   
   /**
    * Starts with no array, so setData or load must run before any read.
    */
   BitBuffer() {
      this.offset = 0 * -1387720135;
      this.bitOffset = 0 * 178858399;
   }
}
