/*
 * Parses one Vorbis codebook header from the shared bit reader in its constructor and turns it
 * into a decode tree plus an optional table of value vectors. Codeword lengths are read first,
 * run-coded or per entry, then buildHuffmanTable assigns canonical codewords and lays them into
 * huffmanTree, an int array whose non-negative slots are jumps and whose negative slots are leaves
 * holding ~entry. The decode methods walk that tree bit by bit to an entry number, and the vector
 * decoders index valueVectors with it. The static root helpers give the per-dimension table size
 * for lookup type 1.
 */
package unnamed;

import net.runelite.rs.api.RSVorbisCodebook;

public class VorbisCodebook implements RSVorbisCodebook {
   int dimensions;
   int entryCount;
   int[] codewordLengths;
   int[] multiplicands;
   float[][] valueVectors;
   int[] huffmanTree;

   VorbisCodebook() {
      // Reads from the shared VorbisSample.bitReader, so that reader must sit at the start of a
      // codebook header; the first 24 bits are read and discarded.
      BitBuffer bits = VorbisSample.bitReader;
      bits.readBits(24, (byte)51);
      this.dimensions = bits.readBits(16, (byte)41);
      this.entryCount = bits.readBits(24, (byte)22);
      this.codewordLengths = new int[this.entryCount];
      // Ordered lengths are run-coded; otherwise each entry stores its own 5-bit length minus one,
      // optionally preceded by a used flag.
      boolean ordered = 0 != bits.readBit(493228272);
      int i;
      int value;
      if(ordered) {
         // Lengths are stored as runs of entries, each run one bit longer than the last.
         int entry = 0;
         value = 1 + bits.readBits(5, (byte)108);

         readRuns:
         while(true) {
            while(true) {
               if(entry >= this.entryCount) {
                  break readRuns;
               }

               // The count's width depends on how many entries remain. Example with 5 entries and
               // a first length of 3: counts 2 then 3 give entries 0 and 1 length 3 and entries 2
               // to 4 length 4, and the loop then stops.
               int runBits = GameUtils.log2(this.entryCount - entry, 2082020293);
               i = bits.readBits(runBits, (byte)77);

               for(int j = 0; j < i; ++j) {
                  this.codewordLengths[entry++] = value;
               }

               ++value;
            }
         }
      } else {
         boolean sparse = 0 != bits.readBit(2014459306);

         for(value = 0; value < this.entryCount; ++value) {
            // In sparse mode an entry whose flag bit is 0 gets length 0, which the tree builder
            // skips, so that entry can never be decoded.
            if(!sparse || 0 != bits.readBit(-1352967800)) {
               this.codewordLengths[value] = 1 + bits.readBits(5, (byte)80);
            } else {
               this.codewordLengths[value] = 0;
            }
         }
      }

      this.buildHuffmanTable();
      // Lookup type: 0 reads no table and leaves multiplicands and valueVectors null, so the
      // vector decoders need a nonzero type; 1 builds vectors from a shared per-dimension table;
      // any other value reads one multiplicand per component.
      value = bits.readBits(4, (byte)75);
      if(value > 0) {
         float minValue = VorbisSample.unpackFloatV2(bits.readBits(32, (byte)72));
         float deltaValue = VorbisSample.unpackFloatV2(bits.readBits(32, (byte)105));
         int valueBits = bits.readBits(4, (byte)51) + 1;
         boolean cumulative = bits.readBit(-529412331) != 0;
         int lookupCount;
         if(value == 1) {
            // Largest r with r to the power dimensions not above entryCount; for 25 entries of 2
            // dimensions this gives 5.
            lookupCount = integerRoot(this.entryCount, this.dimensions);
         } else {
            lookupCount = this.entryCount * this.dimensions;
         }

         this.multiplicands = new int[lookupCount];

         for(i = 0; i < lookupCount; ++i) {
            this.multiplicands[i] = bits.readBits(valueBits, (byte)84);
         }

         this.valueVectors = new float[this.entryCount][this.dimensions];
         int entryIndex;
         int offset;
         float last;
         int divisor;
         int dim;
         int lookupIndex;
         if(value == 1) {
            for(entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
               last = 0.0F;
               divisor = 1;

               for(dim = 0; dim < this.dimensions; ++dim) {
                  // Each dimension uses the next base-lookupCount digit of the entry number: with
                  // lookupCount 5, entry 7 uses multiplicand 2 for dimension 0 and 1 for dimension
                  // 1.
                  lookupIndex = (entryIndex / divisor) % lookupCount;
                  // Component is multiplicand times delta plus minimum, plus the previous
                  // component only when cumulative is set.
                  float component = ((float)this.multiplicands[lookupIndex]) * deltaValue + minValue + last;
                  this.valueVectors[entryIndex][dim] = component;
                  if(cumulative) {
                     last = component;
                  }

                  divisor *= lookupCount;
               }
            }
         } else {
            for(entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
               last = 0.0F;
               // Multiplicands are laid out entry by entry, each entry's dimensions consecutive.
               offset = entryIndex * this.dimensions;

               for(dim = 0; dim < this.dimensions; ++dim) {
                  float component = ((float)this.multiplicands[offset]) * deltaValue + minValue + last;
                  this.valueVectors[entryIndex][dim] = component;
                  if(cumulative) {
                     last = component;
                  }

                  ++offset;
               }
            }
         }
      }

   }

   /**
    * Walks the tree from slot 0: at a non-negative slot a bit is read, 1 jumping to the index
    * stored there and 0 moving to the next slot; a negative slot is a leaf and ~ turns it back
    * into the entry number. decodeEntry and decodeSymbol do the same walk.
    */
   int decodeLeaf(BitBuffer buffer) {
      short start = 0;

      int node;
      for(node = start; this.huffmanTree[node] >= 0; node = buffer.readBit(-1598958239) != 0?this.huffmanTree[node]:1 + node) {
         ;
      }

      return ~this.huffmanTree[node];
   }

   int decodeEntry(BitBuffer buffer) {
      byte start = 0;

      int node;
      for(node = start; this.huffmanTree[node] >= 0; node = buffer.readBit(-817948760) != 0?this.huffmanTree[node]:1 + node) {
         ;
      }

      return ~this.huffmanTree[node];
   }

   /**
    * Largest root whose exponent-th power does not exceed value. The search starts one above the
    * floating-point estimate so a low rounding of Math.pow cannot miss the answer, then counts
    * down. For 27 and 3 it starts at 3 or 4 and returns 3. nthRoot, exactRoot and integerRoot are
    * identical.
    */
   static int floorNthRoot(int value, int exponent) {
      int root = 1 + (int)Math.pow((double)value, 1.0D / (double)exponent);

      while(true) {
         int base = root;
         int power = exponent;

         int result;
         // Square-and-multiply: each set low bit of power multiplies the current base into result,
         // and the last remaining 1 is applied after the loop.
         for(result = 1; power > 1; power >>= 1) {
            if(0 != (power & 1)) {
               result *= base;
            }

            base *= base;
         }

         if(1 == power) {
            result *= base;
         }

         if(result <= value) {
            break;
         }

         --root;
      }

      return root;
   }

   float[] decodeVector(BitBuffer buffer) {
      // Returns the codebook's own row array, not a copy, so writes by the caller change the
      // stored vector.
      return this.valueVectors[this.decodeEntry(buffer)];
   }

   static int nthRoot(int value, int exponent) {
      int root = 1 + (int)Math.pow((double)value, 1.0D / (double)exponent);

      while(true) {
         int base = root;
         int power = exponent;

         int result;
         for(result = 1; power > 1; power >>= 1) {
            if(0 != (power & 1)) {
               result *= base;
            }

            base *= base;
         }

         if(1 == power) {
            result *= base;
         }

         if(result <= value) {
            break;
         }

         --root;
      }

      return root;
   }

   int decodeSymbol(BitBuffer buffer) {
      int start = 0;

      int node;
      for(node = start; this.huffmanTree[node] >= 0; node = buffer.readBit(-1142113209) != 0?this.huffmanTree[node]:1 + node) {
         ;
      }

      return ~this.huffmanTree[node];
   }

   static int exactRoot(int value, int exponent) {
      int root = 1 + (int)Math.pow((double)value, 1.0D / (double)exponent);

      while(true) {
         int base = root;
         int power = exponent;

         int result;
         for(result = 1; power > 1; power >>= 1) {
            if(0 != (power & 1)) {
               result *= base;
            }

            base *= base;
         }

         if(1 == power) {
            result *= base;
         }

         if(result <= value) {
            break;
         }

         --root;
      }

      return root;
   }

   /**
    * Same as buildHuffmanTable except that the marker bit is computed as 1 << 32 - length, which
    * equals MIN_VALUE >>> length - 1 for every length from 1 to 32; for length 3 both give bit 29.
    */
   void buildHuffmanTableLong() {
      int[] codewords = new int[this.entryCount];
      int[] nextCodes = new int[33];

      int index;
      int current;
      int code;
      int pos;
      for(index = 0; index < this.entryCount; ++index) {
         int length = this.codewordLengths[index];
         if(length != 0) {
            int bit = 1 << 32 - length;
            current = nextCodes[length];
            codewords[index] = current;
            if((current & bit) == 0) {
               code = current | bit;

               for(pos = length - 1; pos >= 1; --pos) {
                  int other = nextCodes[pos];
                  if(other != current) {
                     break;
                  }

                  int otherBit = 1 << 32 - pos;
                  if((other & otherBit) != 0) {
                     nextCodes[pos] = nextCodes[pos - 1];
                     break;
                  }

                  nextCodes[pos] = other | otherBit;
               }
            } else {
               code = nextCodes[length - 1];
            }

            nextCodes[length] = code;

            for(pos = 1 + length; pos <= 32; ++pos) {
               if(nextCodes[pos] == current) {
                  nextCodes[pos] = code;
               }
            }
         }
      }

      this.huffmanTree = new int[8];
      index = 0;

      for(int entry = 0; entry < this.entryCount; ++entry) {
         current = this.codewordLengths[entry];
         if(current != 0) {
            code = codewords[entry];
            pos = 0;

            for(int bitIndex = 0; bitIndex < current; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if((code & mask) != 0) {
                  if(this.huffmanTree[pos] == 0) {
                     this.huffmanTree[pos] = index;
                  }

                  pos = this.huffmanTree[pos];
               } else {
                  ++pos;
               }

               if(pos >= this.huffmanTree.length) {
                  int[] grown = new int[2 * this.huffmanTree.length];

                  for(int j = 0; j < this.huffmanTree.length; ++j) {
                     grown[j] = this.huffmanTree[j];
                  }

                  this.huffmanTree = grown;
               }

               mask >>>= 1;
            }

            this.huffmanTree[pos] = ~entry;
            if(pos >= index) {
               index = pos + 1;
            }
         }
      }

   }

   /**
    * Identical to buildHuffmanTable.
    */
   void buildHuffmanTableMin() {
      int[] codewords = new int[this.entryCount];
      int[] nextCodes = new int[33];

      int index;
      int current;
      int code;
      int pos;
      for(index = 0; index < this.entryCount; ++index) {
         int length = this.codewordLengths[index];
         if(length != 0) {
            int bit = Integer.MIN_VALUE >>> length - 1;
            current = nextCodes[length];
            codewords[index] = current;
            if((current & bit) == 0) {
               code = current | bit;

               for(pos = length - 1; pos >= 1; --pos) {
                  int other = nextCodes[pos];
                  if(other != current) {
                     break;
                  }

                  int otherBit = Integer.MIN_VALUE >>> pos - 1;
                  if((other & otherBit) != 0) {
                     nextCodes[pos] = nextCodes[pos - 1];
                     break;
                  }

                  nextCodes[pos] = other | otherBit;
               }
            } else {
               code = nextCodes[length - 1];
            }

            nextCodes[length] = code;

            for(pos = 1 + length; pos <= 32; ++pos) {
               if(nextCodes[pos] == current) {
                  nextCodes[pos] = code;
               }
            }
         }
      }

      this.huffmanTree = new int[8];
      index = 0;

      int bitIndex;
      for(int entry = 0; entry < this.entryCount; ++entry) {
         current = this.codewordLengths[entry];
         if(current != 0) {
            code = codewords[entry];
            pos = 0;

            for(bitIndex = 0; bitIndex < current; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if((code & mask) != 0) {
                  if(this.huffmanTree[pos] == 0) {
                     this.huffmanTree[pos] = index;
                  }

                  pos = this.huffmanTree[pos];
               } else {
                  ++pos;
               }

               if(pos >= this.huffmanTree.length) {
                  int[] grown = new int[2 * this.huffmanTree.length];

                  for(int j = 0; j < this.huffmanTree.length; ++j) {
                     grown[j] = this.huffmanTree[j];
                  }

                  this.huffmanTree = grown;
               }

               mask >>>= 1;
            }

            this.huffmanTree[pos] = ~entry;
            if(pos >= index) {
               index = pos + 1;
            }
         }
      }

   }

   // Assigns canonical codewords from the lengths and builds the decode tree; leaves hold ~entry.
   void buildHuffmanTable() {
      int[] codewords = new int[this.entryCount];
      int[] nextCodes = new int[33];

      int index;
      int current;
      int code;
      int pos;
      // Example, lengths 1, 2, 2: entry 0 gets 0, entry 1 gets 10 and entry 2 gets 11, written
      // from the top bit.
      for(index = 0; index < this.entryCount; ++index) {
         int length = this.codewordLengths[index];
         if(length != 0) {
            // Codewords are left-aligned in 32 bits; bit is the last bit of a code of this length,
            // and nextCodes[n] holds the next free codeword of length n.
            int bit = Integer.MIN_VALUE >>> length - 1;
            current = nextCodes[length];
            codewords[index] = current;
            // If that last bit is clear, the sibling code becomes next, and shorter lengths whose
            // next code was current are advanced or take their parent's next code; otherwise the
            // next code comes from length minus 1.
            if((current & bit) == 0) {
               code = current | bit;

               for(pos = length - 1; pos >= 1; --pos) {
                  int other = nextCodes[pos];
                  if(other != current) {
                     break;
                  }

                  int otherBit = Integer.MIN_VALUE >>> pos - 1;
                  if((other & otherBit) != 0) {
                     nextCodes[pos] = nextCodes[pos - 1];
                     break;
                  }

                  nextCodes[pos] = other | otherBit;
               }
            } else {
               code = nextCodes[length - 1];
            }

            nextCodes[length] = code;

            // Longer lengths still pointing at the used code move under the new one, so no later
            // code starts with a code already given out.
            for(pos = 1 + length; pos <= 32; ++pos) {
               if(nextCodes[pos] == current) {
                  nextCodes[pos] = code;
               }
            }
         }
      }

      this.huffmanTree = new int[8];
      index = 0;

      int bitIndex;
      for(int entry = 0; entry < this.entryCount; ++entry) {
         current = this.codewordLengths[entry];
         if(current != 0) {
            code = codewords[entry];
            pos = 0;

            // Each 1 bit follows, or first creates, a jump stored at pos that points to index;
            // each 0 bit steps to pos + 1. For the three codes above the tree starts 2, ~0, 4, ~1,
            // ~2.
            for(bitIndex = 0; bitIndex < current; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if((code & mask) != 0) {
                  if(this.huffmanTree[pos] == 0) {
                     this.huffmanTree[pos] = index;
                  }

                  pos = this.huffmanTree[pos];
               } else {
                  ++pos;
               }

               // Doubles the array whenever the walk reaches its end, copying the existing slots.
               if(pos >= this.huffmanTree.length) {
                  int[] grown = new int[2 * this.huffmanTree.length];

                  for(int j = 0; j < this.huffmanTree.length; ++j) {
                     grown[j] = this.huffmanTree[j];
                  }

                  this.huffmanTree = grown;
               }

               mask >>>= 1;
            }

            this.huffmanTree[pos] = ~entry;
            // index stays one past the highest slot used, so a new jump target never lands on a
            // stored node.
            if(pos >= index) {
               index = pos + 1;
            }
         }
      }

   }

   static int integerRoot(int value, int exponent) {
      int root = 1 + (int)Math.pow((double)value, 1.0D / (double)exponent);

      while(true) {
         int base = root;
         int power = exponent;

         int result;
         for(result = 1; power > 1; power >>= 1) {
            if(0 != (power & 1)) {
               result *= base;
            }

            base *= base;
         }

         if(1 == power) {
            result *= base;
         }

         if(result <= value) {
            break;
         }

         --root;
      }

      return root;
   }

   /**
    * Same lookup as decodeVector, returning the shared row.
    */
   float[] decodeVectorFloat(BitBuffer buffer) {
      return this.valueVectors[this.decodeEntry(buffer)];
   }

   float[] decodeVectorFloatAlt(BitBuffer buffer) {
      return this.valueVectors[this.decodeEntry(buffer)];
   }
}
