/*
 * Loads eleven integer settings from the graphics file of a config Archive, replacing the values
 * the constructor presets. All four loaders share one decoder: an opcode stream where 0 ends the
 * data, 1 skips through Buffer.skip and 2 reads all eleven ints in a set order. They differ only
 * in that loadDefaultsChecked checks a guard and wraps exceptions. A static helper,
 * decodeByteTable, maps short byte arrays to entries of ChatEncoder.colors.
 */
package unnamed;

import net.runelite.rs.api.RSGraphicsDefaults;

public class GraphicsDefaults implements RSGraphicsDefaults {
   /**
    * Each field stores an int read from the file times a fixed per-field constant; the constructor
    * presets each to that constant negated.
    */
   public int height;
   public int width;
   public int thirdSprite;
   public int fourthSprite;
   public int sixthSprite;
   public int fifthSprite;
   public int seventhSprite;
   public int eighthSprite;
   public int ninthSprite;
   public int tenthSprite;
   public int eleventhSprite;

   /**
    * A file without opcode 2 leaves the constructor presets in place. A file with several opcode 2
    * blocks keeps the values of the last one.
    */
   public void loadDefaults(Archive archive) {
      byte[] data = archive.getFile(-1130001369 * ConfigIndices.GRAPHICS.id, 867303792);
      Buffer buffer = new Buffer(data);

      while(true) {
         while(true) {
            // Any opcode other than 0, 1 or 2 consumes only its own byte, and the loop reads the
            // next byte as an opcode.
            int opcode = buffer.readUnsignedByte(-244161613);
            if(0 == opcode) {
               return;
            }

            switch(opcode) {
            case 1:
               buffer.skip(1887572526);
               break;
            case 2:
               // Nothing delimits the eleven ints, so the data must match this order: height,
               // width, third, fourth, then fifth before sixth, then seventh to eleventh.
               this.height = buffer.readInt(572889894) * -1630770341;
               this.width = buffer.readInt(-586125372) * 944422931;
               this.thirdSprite = buffer.readInt(1984852915) * 920244271;
               this.fourthSprite = buffer.readInt(1657878193) * 1302369953;
               this.fifthSprite = buffer.readInt(1670100554) * -503127549;
               this.sixthSprite = buffer.readInt(-1333316346) * -1320071149;
               this.seventhSprite = buffer.readInt(113714143) * 1720089529;
               this.eighthSprite = buffer.readInt(2102538629) * -842601489;
               this.ninthSprite = buffer.readInt(24300611) * -2085929919;
               this.tenthSprite = buffer.readInt(1420739567) * -618951749;
               this.eleventhSprite = buffer.readInt(-1013153105) * 1390513541;
            }
         }
      }
   }

   /**
    * Decodes exactly as loadDefaults does. Guard 2 throws IllegalStateException at the end opcode,
    * and any RuntimeException is rethrown through Cp1252Codec.wrapException.
    */
   public void loadDefaultsChecked(Archive archive, byte guard) {
      try {
         byte[] data = archive.getFile(-1130001369 * ConfigIndices.GRAPHICS.id, 867303792);
         Buffer buffer = new Buffer(data);

         while(true) {
            while(true) {
               int opcode = buffer.readUnsignedByte(240190947);
               if(0 == opcode) {
                  if(guard == 2) {
                     throw new IllegalStateException();
                  }

                  return;
               }

               switch(opcode) {
               case 1:
                  buffer.skip(1701207512);
                  break;
               case 2:
                  this.height = buffer.readInt(-2011983545) * -1630770341;
                  this.width = buffer.readInt(1939559667) * 944422931;
                  this.thirdSprite = buffer.readInt(626567333) * 920244271;
                  this.fourthSprite = buffer.readInt(-885857377) * 1302369953;
                  this.fifthSprite = buffer.readInt(641936261) * -503127549;
                  this.sixthSprite = buffer.readInt(-566884662) * -1320071149;
                  this.seventhSprite = buffer.readInt(-252123478) * 1720089529;
                  this.eighthSprite = buffer.readInt(1455119944) * -842601489;
                  this.ninthSprite = buffer.readInt(-1635400316) * -2085929919;
                  this.tenthSprite = buffer.readInt(-1882278077) * -618951749;
                  this.eleventhSprite = buffer.readInt(1655337909) * 1390513541;
                  break;
               }
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rj.az(" + ')');
      }
   }

   /**
    * Reads and stores exactly what loadDefaults does.
    */
   public void loadDefaultsFromCache(Archive archive) {
      byte[] data = archive.getFile(-1130001369 * ConfigIndices.GRAPHICS.id, 867303792);
      Buffer buffer = new Buffer(data);

      while(true) {
         while(true) {
            int opcode = buffer.readUnsignedByte(-1793303214);
            if(0 == opcode) {
               return;
            }

            switch(opcode) {
            case 1:
               buffer.skip(1975491734);
               break;
            case 2:
               this.height = buffer.readInt(293662785) * -1630770341;
               this.width = buffer.readInt(-750155858) * 944422931;
               this.thirdSprite = buffer.readInt(1448611387) * 920244271;
               this.fourthSprite = buffer.readInt(1781712437) * 1302369953;
               this.fifthSprite = buffer.readInt(-1907256658) * -503127549;
               this.sixthSprite = buffer.readInt(510988028) * -1320071149;
               this.seventhSprite = buffer.readInt(-1430642015) * 1720089529;
               this.eighthSprite = buffer.readInt(-1839693269) * -842601489;
               this.ninthSprite = buffer.readInt(1430163138) * -2085929919;
               this.tenthSprite = buffer.readInt(1504407285) * -618951749;
               this.eleventhSprite = buffer.readInt(2093698159) * 1390513541;
            }
         }
      }
   }

   /**
    * Reads and stores exactly what loadDefaults does.
    */
   public void loadDefaultsFromArchive(Archive archive) {
      byte[] data = archive.getFile(-1130001369 * ConfigIndices.GRAPHICS.id, 867303792);
      Buffer buffer = new Buffer(data);

      while(true) {
         while(true) {
            int opcode = buffer.readUnsignedByte(-1334350019);
            if(0 == opcode) {
               return;
            }

            switch(opcode) {
            case 1:
               buffer.skip(1679948596);
               break;
            case 2:
               this.height = buffer.readInt(-1325480937) * -1630770341;
               this.width = buffer.readInt(-1472591020) * 944422931;
               this.thirdSprite = buffer.readInt(-426796558) * 920244271;
               this.fourthSprite = buffer.readInt(-538930707) * 1302369953;
               this.fifthSprite = buffer.readInt(1232830116) * -503127549;
               this.sixthSprite = buffer.readInt(1823668557) * -1320071149;
               this.seventhSprite = buffer.readInt(-410796397) * 1720089529;
               this.eighthSprite = buffer.readInt(-377777166) * -842601489;
               this.ninthSprite = buffer.readInt(-1462563720) * -2085929919;
               this.tenthSprite = buffer.readInt(-157362801) * -618951749;
               this.eleventhSprite = buffer.readInt(1350038888) * 1390513541;
            }
         }
      }
   }

   public GraphicsDefaults() {
      // Each preset is the value a read of -1 would store; for example, height gets -1 times
      // -1630770341.
      this.height = 1630770341;
      this.width = -944422931;
      this.thirdSprite = -920244271;
      this.fourthSprite = -1302369953;
      this.fifthSprite = 503127549;
      this.sixthSprite = 1320071149;
      this.seventhSprite = -1720089529;
      this.eighthSprite = 842601489;
      this.ninthSprite = 2085929919;
      this.tenthSprite = 618951749;
      this.eleventhSprite = -1390513541;
   }

   // Maps up to eight colour indices to entries of ChatEncoder.colors; null on any invalid index.
   public static int[] decodeByteTable(byte[] indices, int guard) {
      // Returns null for a null array, an empty one or one longer than eight. Example: {0, 2}
      // gives {colors[0], colors[2]}, while {0, 9} gives null when ChatEncoder.colors has nine or
      // fewer entries.
      try {
         if(null != indices) {
            // Each guard test in this method throws IllegalStateException only when guard equals
            // -927795799.
            if(guard == -927795799) {
               throw new IllegalStateException();
            }

            if(indices.length != 0) {
               if(guard == -927795799) {
                  throw new IllegalStateException();
               }

               if(indices.length <= 8) {
                  int[] values = new int[indices.length];

                  for(int index = 0; index < indices.length; ++index) {
                     if(guard == -927795799) {
                        throw new IllegalStateException();
                     }

                     // Java bytes are signed, so a byte value above 127 arrives negative and is
                     // rejected here with the other negatives.
                     if(indices[index] < 0) {
                        return null;
                     }

                     if(guard == -927795799) {
                        throw new IllegalStateException();
                     }

                     if(indices[index] < ChatEncoder.colors.length) {
                        values[index] = ChatEncoder.colors[indices[index]];
                     } else {
                        if(guard == -927795799) {
                           throw new IllegalStateException();
                        }

                        return null;
                     }
                  }

                  return values;
               }

               if(guard == -927795799) {
                  throw new IllegalStateException();
               }
            }
         }

         // Reached for null, empty and over-long input.
         return null;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rj.af(" + ')');
      }
   }
}
