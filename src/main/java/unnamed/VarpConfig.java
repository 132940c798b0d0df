/*
 * Loads and caches variable definitions from group 16 of a shared archive. On a cache miss,
 * getConfig takes the file bytes, parses them through readLoop into a new instance and caches it,
 * so an archive must be set through setArchive or setArchiveBackup first. Parsing reads opcode
 * bytes until a zero, and only opcode 5 carries data; getType exposes the parsed value through a
 * multiplier.
 */
package unnamed;

import net.runelite.rs.api.RSVarpDefinition;

public class VarpConfig extends DualNode implements RSVarpDefinition {

   static Archive archive;
   public static final String DOB_UPDATE_TEXT = "Updating date of birth...";
   static final int MAX_SIZE = 70;
   public static final int MAX_OPCODE_DEPTH = 63;
   /**
    * Shared by getConfig and getConfigAlt, keyed by definition id and built with 64.
    */
   public static LruCache cache = new LruCache(64);
   /**
    * Stays 0 when no opcode 5 is parsed. Otherwise it is stored multiplied by a constant, and
    * getType applies a different multiplier when reading it.
    */
   public int value = 0;
   public static final int FLAG_BIT = 65536;

   VarpConfig() {
   }

   /**
    * Stops at the first zero opcode; every other opcode goes to readOpcode, which acts only on 5.
    */
   void readOpcodes(Buffer buf) {
      while(true) {
         int opcode = buf.readUnsignedByte(28856281);
         if(opcode == 0) {
            return;
         }
         this.readOpcode(buf, opcode, -229156591);
      }
   }

   void readOpcode(Buffer buf, int opcode, int depth) {
      try {
         if(5 == opcode) {
            // The early return happens only for depth at or below this threshold. Every caller
            // shown passes a larger number, so opcode 5 always reads its unsigned short.
            if(depth <= -1411404149) {
               return;
            }
            this.value = buf.readUnsignedShort((byte) -50) * 365222429;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ho.at(" + ')');
      }
   }

   void readLoop(Buffer buf, int dummy) {
      try {
         while(true) {
            int opcode = buf.readUnsignedByte(-152248552);
            if(opcode == 0) {
               // Both branches end parsing at the terminating zero; the comparison only chooses
               // between return and break.
               if(dummy <= -1019337499) {
                  return;
               }
               break;
            }
            this.readOpcode(buf, opcode, 641849920);
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ho.af(" + ')');
      }
   }

   public static void setArchive(Archive archive) {
      VarpConfig.archive = archive;
      // Also records the file count of group 16, scaled, in LayoutBox.sharedCounter.
      LayoutBox.sharedCounter = VarpConfig.archive.getFileCount(16, -156612017) * 1097833227;
   }

   public static void setArchiveBackup(Archive archive) {
      VarpConfig.archive = archive;
      LayoutBox.sharedCounter = VarpConfig.archive.getFileCount(16, 2072622858) * 1097833227;
   }

   public static VarpConfig getConfig(int id) {
      VarpConfig def = (VarpConfig)cache.get(id);
      if(null != def) {
         return def;
      } else {
         // Missing file bytes still produce a default instance with value 0. That default is
         // cached like a parsed one, so repeated lookups of an absent id skip the archive while it
         // stays cached.
         byte[] bytes = archive.takeFile(16, id, 1757498260);
         def = new VarpConfig();
         if(null != bytes) {
            def.readLoop(new Buffer(bytes), 146972693);
         }

         cache.put(def, id);
         return def;
      }
   }

   /**
    * Behaves like getConfig and shares its cache.
    */
   public static VarpConfig getConfigAlt(int id) {
      VarpConfig def = (VarpConfig)cache.get(id);
      if(null != def) {
         return def;
      } else {
         byte[] bytes = archive.takeFile(16, id, -1479910593);
         def = new VarpConfig();
         if(null != bytes) {
            def.readLoop(new Buffer(bytes), 221442468);
         }

         cache.put(def, id);
         return def;
      }
   }

   /**
    * Applies opcode 5 directly, without the depth check that readOpcode performs.
    */
   void readValue(Buffer buf, int opcode) {
      if(5 == opcode) {
         this.value = buf.readUnsignedShort((byte) -36) * 365222429;
      }
   }

   void readOpcodesAlt(Buffer buf) {
      while(true) {
         int opcode = buf.readUnsignedByte(-376822073);
         if(opcode == 0) {
            return;
         }
         this.readOpcode(buf, opcode, -961936619);
      }
   }

   void readOpcodesBody(Buffer buf) {
      while(true) {
         int opcode = buf.readUnsignedByte(-1804715589);
         if(opcode == 0) {
            return;
         }
         this.readOpcode(buf, opcode, 204805120);
      }
   }

   void readValueAlt(Buffer buf, int opcode) {
      if(5 == opcode) {
         this.value = buf.readUnsignedShort((byte) 25) * 365222429;
      }
   }

   void readTail(Buffer buf) {
      while(true) {
         int opcode = buf.readUnsignedByte(-592410344);
         if(opcode == 0) {
            return;
         }
         this.readOpcode(buf, opcode, -718795926);
      }
   }

   @Override
   public int getType() {
      return -29181899 * this.value;
   }
}
