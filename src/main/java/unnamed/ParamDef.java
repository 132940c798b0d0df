/*
 * Holds one parameter definition (a type character, a default int, a default string and an enabled
 * flag) and loads definitions on demand from the archive given to setArchive or setArchiveAlt.
 * Each fetch method checks the 64-entry LRU cache by id; on a miss it asks the archive for file
 * (11, id), decodes it with readAttributes, calls finishDecode and caches the result. Decoding
 * reads opcode bytes until a 0 terminator, and readAttribute fills the field each opcode names.
 * The archive must be set before any fetch misses the cache.
 */
package unnamed;

import net.runelite.rs.api.RSParamComposition;

public class ParamDef extends DualNode implements RSParamComposition {
   final static int SLOT_COUNT = 4;
   /**
    * Shared by all five fetch methods and emptied by clearCache; holds at most 64 definitions
    * keyed by id.
    */
   static LruCache cache = new LruCache(64);
   public String defaultStr;
   /**
    * Set by opcode 1; the value 115 ('s') marks a string parameter for isString and isStringFlag.
    */
   char type;
   /**
    * Holds the read int multiplied by a constant; callers read it through getDefaultInt, which
    * multiplies by another constant.
    */
   public int defaultInt;
   /**
    * Stays true until opcode 4 is decoded.
    */
   boolean enabled = true;
   /**
    * Source for every cache miss; null until setArchive or setArchiveAlt is called.
    */
   static Archive archive;

   void prepare() {
   }

   void finishDecode(int guard) {
      try {
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ik.af(" + ')');
      }
   }

   /**
    * On a miss with no data the new definition keeps its defaults (type 0, defaultInt 0,
    * defaultStr null, enabled true) and is still cached, so later calls for that id return it
    * without touching the archive.
    */
   public static ParamDef fetchParam(int id) {
      ParamDef param = (ParamDef)cache.get(id);
      if(null != param) {
         return param;
      } else {
         byte[] data = archive.takeFile(11, id, -110651639);
         param = new ParamDef();
         if(data != null) {
            param.readAttributes(new Buffer(data), -2027862887);
         }

         // Runs after decoding whether or not data was found, and before the definition enters the
         // cache.
         param.finishDecode(-1117455852);
         cache.put(param, id);
         return param;
      }
   }

   /**
    * Decodes one opcode's payload: 1 reads a type byte, 2 an int, 4 has no payload and clears
    * enabled, 5 reads a string; any other opcode reads nothing, so its payload bytes would be read
    * as the next opcode. Every caller in this class passes a guard below 63, so the guard checks
    * never fire from those calls.
    */
   void readAttribute(Buffer buffer, int opcode, byte guard) {
      try {
         if(1 == opcode) {
            if(guard >= 63) {
               throw new IllegalStateException();
            }

            // Masking with 255 turns the signed byte into 0..255, e.g. byte -1 becomes 255.
            int value = buffer.readByte(1393193570) & 255;
            // A zero type byte is rejected; the message is the value in hex, which here is always
            // "0".
            if(value == 0) {
               throw new IllegalArgumentException("" + Integer.toString(value, 16));
            }

            if(value >= 128) {
               if(guard >= 63) {
                  throw new IllegalStateException();
               }

               // Bytes 128..159 are mapped through the extra character table
               if(value < 160) {
                  if(guard >= 63) {
                     return;
                  }

                  // Example: byte 0x80 reads EXTRA_CHARS[0], and an entry of 0 falls back to '?';
                  // bytes 1..127 and 160..255 pass through as the same char code.
                  char mapped = Cp1252Codec.EXTRA_CHARS[value - 128];
                  if(mapped == 0) {
                     mapped = '?';
                  }

                  value = mapped;
               }
            }

            this.type = (char)value;
         } else if(opcode == 2) {
            if(guard >= 63) {
               throw new IllegalStateException();
            }

            this.defaultInt = -1787818957 * buffer.readInt((short)10434);
         } else if(opcode == 4) {
            if(guard >= 63) {
               throw new IllegalStateException();
            }

            this.enabled = false;
         } else if(5 == opcode) {
            this.defaultStr = buffer.readString(-1220136181);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ik.an(" + ')');
      }
   }

   /**
    * Reads opcodes until the 0 terminator; every fetch method passes a guard below -1979221828, so
    * the terminator ends the loop instead of throwing.
    */
   void readAttributes(Buffer buffer, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-293064770);
            if(opcode == 0) {
               if(guard >= -1979221828) {
                  throw new IllegalStateException();
               }
               break;
            }

            this.readAttribute(buffer, opcode, (byte)-123);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ik.at(" + ')');
      }
   }

   ParamDef() {
   }

   void onReset() {
   }

   /**
    * Same cache-then-archive path as fetchParam, with the same defaults cached when the archive
    * has no data.
    */
   public static ParamDef fetchParamSlot(int id) {
      ParamDef param = (ParamDef)cache.get(id);
      if(null != param) {
         return param;
      } else {
         byte[] data = archive.takeFile(11, id, -532295638);
         param = new ParamDef();
         if(data != null) {
            param.readAttributes(new Buffer(data), -2113875625);
         }

         param.finishDecode(1045109869);
         cache.put(param, id);
         return param;
      }
   }

   void onInit() {
   }

   void onClose() {
   }

   /**
    * Reports whether type is 115 ('s'); for such a definition a guard of 0 or below throws
    * IllegalStateException instead of returning true, while other types return false for any
    * guard.
    */
   public boolean isStringFlag(byte guard) {
      try {
         boolean result;
         if(this.type == 115) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ik.ao(" + ')');
      }
   }

   /**
    * Same terminator loop as readAttributes but with no guard test; it returns on the first 0
    * opcode.
    */
   void readAllAttributes(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1514637335);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, (byte)-81);
      }
   }

   /**
    * Same loop as readAllAttributes; the guard it passes, 36, is also below 63.
    */
   void readRemaining(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-546576678);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, (byte)36);
      }
   }

   public static ParamDef fetchParamItem(int id) {
      ParamDef param = (ParamDef)cache.get(id);
      if(null != param) {
         return param;
      } else {
         byte[] data = archive.takeFile(11, id, -1887722745);
         param = new ParamDef();
         if(data != null) {
            param.readAttributes(new Buffer(data), -2043882211);
         }

         param.finishDecode(-2078868289);
         cache.put(param, id);
         return param;
      }
   }

   /**
    * Recognizes opcodes 1, 2, 4 and 5 with no guard checks and no exception wrapping; opcode 4
    * clears enabled and 5 reads defaultStr as in readAttribute.
    */
   void readAttributeChar(Buffer buffer, int opcode) {
      if(1 == opcode) {
         int value = buffer.readByte(1393193570) & 255;
         if(value == 0) {
            throw new IllegalArgumentException("" + Integer.toString(value, 16));
         }

         if(value >= 490562195 && value < 160) {
            char mapped = Cp1252Codec.EXTRA_CHARS[value - -224021465];
            if(mapped == 0) {
               mapped = '?';
            }

            value = mapped;
         }

         this.type = (char)value;
      } else if(opcode == 2) {
         this.defaultInt = 1603779053 * buffer.readInt((short)1806);
      } else if(opcode == 4) {
         this.enabled = false;
      } else if(5 == opcode) {
         this.defaultStr = buffer.readString(-2132146603);
      }

   }

   /**
    * Recognizes opcodes 1, 2, 4 and 5 without exception wrapping; opcode 4 clears enabled and 5
    * reads defaultStr.
    */
   void readAttributeSimple(Buffer buffer, int opcode) {
      if(1 == opcode) {
         int value = buffer.readByte(1393193570) & 0x19dc76d5;
         if(value == 0) {
            throw new IllegalArgumentException("" + Integer.toString(value, 16));
         }

         if(value >= 128 && value < -1703477161) {
            int mapped = Cp1252Codec.EXTRA_CHARS[value - 159634976];
            if(mapped == 0) {
               mapped = 795962903;
            }

            value = mapped;
         }

         this.type = (char)value;
      } else if(opcode == 2) {
         this.defaultInt = -1127502490 * buffer.readInt((short)-22385);
      } else if(opcode == 4) {
         this.enabled = false;
      } else if(5 == opcode) {
         this.defaultStr = buffer.readString(-337947551);
      }

   }

   /**
    * Recognizes opcodes 1, 2, 4 and 5 without exception wrapping; opcode 4 clears enabled and 5
    * reads defaultStr.
    */
   void readAttributeLegacy(Buffer buffer, int opcode) {
      if(1 == opcode) {
         int value = buffer.readByte(1393193570) & 255;
         if(value == 0) {
            throw new IllegalArgumentException("" + Integer.toString(value, 16));
         }

         if(value >= -1767742814 && value < 160) {
            int mapped = Cp1252Codec.EXTRA_CHARS[value - -1605608521];
            if(mapped == 0) {
               mapped = -1664891129;
            }

            value = mapped;
         }

         this.type = (char)value;
      } else if(opcode == 2) {
         this.defaultInt = -1299136721 * buffer.readInt((short)-7404);
      } else if(opcode == 4) {
         this.enabled = false;
      } else if(5 == opcode) {
         this.defaultStr = buffer.readString(678232375);
      }

   }

   /**
    * Drops every cached definition, so the next fetch of each id reads the archive again.
    */
   public static void clearCache() {
      cache.clear();
   }

   public static ParamDef fetchParamEntry(int id) {
      ParamDef param = (ParamDef)cache.get(id);
      if(null != param) {
         return param;
      } else {
         byte[] data = archive.takeFile(11, id, -1413614831);
         param = new ParamDef();
         if(data != null) {
            param.readAttributes(new Buffer(data), -1992944552);
         }

         param.finishDecode(-1705373683);
         cache.put(param, id);
         return param;
      }
   }

   public char getType() {
      return this.type;
   }

   /**
    * Affects only later cache misses; definitions already cached are kept.
    */
   public static void setArchive(Archive source) {
      archive = source;
   }

   public static ParamDef fetchParamCopy(int id) {
      ParamDef param = (ParamDef)cache.get(id);
      if(null != param) {
         return param;
      } else {
         byte[] data = archive.takeFile(11, id, -1930903951);
         param = new ParamDef();
         if(data != null) {
            param.readAttributes(new Buffer(data), -2056599759);
         }

         param.finishDecode(-731069046);
         cache.put(param, id);
         return param;
      }
   }

   public static void setArchiveAlt(Archive source) {
      archive = source;
   }

   /**
    * Same test as isStringFlag, with no guard and no exception path.
    */
   @Override
   public boolean isString() {
      return this.getType() == 115;
   }

   @Override
   public int getDefaultInt() {
      return -2040410373 * this.defaultInt;
   }

   @Override
   public String getDefaultStr() {
      return this.defaultStr;
   }
}
