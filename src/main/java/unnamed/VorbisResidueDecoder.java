/*
 * Reads a residue configuration from the shared bit reader on construction and later decodes
 * residue vectors into a float array. The constructor reads the range, the partition size, the
 * classification count, the book used for classifications and a table of up to eight cascade books
 * per classification. Decoding zeroes the output and reads one classification per partition on the
 * first pass. Over eight passes it then adds vectors from each partition's cascade book,
 * interleaved for type 0 and contiguous for any other type.
 */
package unnamed;

import net.runelite.rs.api.RSVorbisResidue;

public class VorbisResidueDecoder implements RSVorbisResidue {

    int end;
    int begin;
    /**
     * Samples per partition, stored as the read value plus one so it is never 0.
     */
    int partitionSize;
    /**
     * Number of classifications, stored as the read value plus one, so 1 to 64.
     */
    int classificationCount;
    /**
     * Book index for each classification and pass at classification*8+pass, or -1 when that pass
     * has no book.
     */
    int[] cascadeBooks;
    int classbookIndex;
    int residueType;

    VorbisResidueDecoder() {
        // Every field comes from the static VorbisSample.bitReader, so it must already be
        // positioned at this residue's header; the reads below consume it in a fixed order.
        BitBuffer reader = VorbisSample.bitReader;
        this.residueType = reader.readBits(16, (byte)92);
        this.begin = reader.readBits(24, (byte)93);
        this.end = reader.readBits(24, (byte)22);
        this.partitionSize = reader.readBits(24, (byte)65) + 1;
        this.classificationCount = reader.readBits(6, (byte)45) + 1;
        this.classbookIndex = reader.readBits(8, (byte)69);
        int[] cascades = new int[this.classificationCount];

        int i;
        int highBits;
        for(i = 0; i < this.classificationCount; ++i) {
            highBits = 0;
            // A cascade mask is 3 low bits followed by a flag bit; when the flag is set, 5 high
            // bits follow, otherwise the high bits are 0.
            int lowBits = reader.readBits(3, (byte)119);
            boolean hasHighBits = reader.readBit(-510813531) != 0;
            if(hasHighBits) {
                highBits = reader.readBits(5, (byte)4);
            }

            // Example: low 5 and high 1 give 1<<3|5 = 13, binary 00001101, so passes 0, 2 and 3
            // use books.
            cascades[i] = highBits << 3 | lowBits;
        }

        this.cascadeBooks = new int[this.classificationCount * 8];

        // each classification has up to 8 passes, a set bit in its cascade means a book is read for that pass
        for(i = 0; i < this.classificationCount * 8; ++i) {
            // Books are read in classification-major order: passes 0 to 7 of classification 0,
            // then of classification 1, and so on.
            this.cascadeBooks[i] = (cascades[i >> 3] & 1 << (i & 7)) != 0?reader.readBits(8, (byte)120):-1;
        }

    }

    /**
     * Zeroes output[0..length) first because every pass adds into it; when unused is true, nothing
     * is read from reader and the output stays zero.
     */
    void decode(float[] output, int length, boolean unused, BitBuffer reader) {
        for(int i = 0; i < length; ++i) {
            output[i] = 0.0F;
        }

        if(!unused) {
            int classDimensions = (VorbisSample.codebooks[this.classbookIndex]).dimensions;
            // Integer division drops any remainder, so samples after the last whole partition
            // before end get no residue.
            int partitionCount = (this.end - this.begin) / this.partitionSize;
            int[] classifications = new int[partitionCount];

            // Classifications are decoded only on pass 0 and reused for passes 1 to 7, so the bits
            // are read pass by pass across all partitions.
            for(int pass = 0; pass < 8; ++pass) {
                int partition = 0;

                while(partition < partitionCount) {
                    if(pass == 0) {
                        // One classbook entry packs classDimensions classifications as
                        // base-classificationCount digits, with the last digit going to the
                        // highest partition. Example: classificationCount 3, classDimensions 2,
                        // entry 7: partition+1 gets 7%3 = 1, then 7/3 = 2 goes to partition.
                        int entry = (VorbisSample.codebooks[this.classbookIndex]).decodeEntry(reader);

                        for(int i = classDimensions - 1; i >= 0; --i) {
                            // Digits for partitions past the end are dropped, but the division
                            // still runs, so the earlier partitions get the right digits.
                            if(partition + i < partitionCount) {
                                classifications[partition + i] = entry % this.classificationCount;
                            }

                            entry /= this.classificationCount;
                        }
                    }

                    // Each classification word covers up to classDimensions partitions; the loop
                    // stops early at the last partition.
                    for(int i = 0; i < classDimensions; ++i) {
                        int classification = classifications[partition];
                        int book = this.cascadeBooks[classification * 8 + pass];
                        // A book of -1 means this classification has nothing on this pass, but the
                        // partition is still counted.
                        if(book >= 0) {
                            int offset = this.begin + partition * this.partitionSize;
                            VorbisCodebook codebook = VorbisSample.codebooks[book];
                            // Type 0 interleaves: vector element k lands step samples after
                            // element k-1. Example: partitionSize 8 and dimensions 2 give step 4,
                            // so vector j=0 fills offsets 0 and 4 and j=1 fills 1 and 5.
                            if(this.residueType == 0) {
                                int step = this.partitionSize / codebook.dimensions;

                                for(int j = 0; j < step; ++j) {
                                    float[] vector = codebook.decodeVector(reader);

                                    for(int k = 0; k < codebook.dimensions; ++k) {
                                        output[offset + j + k * step] += vector[k];
                                    }
                                }
                            } else {
                                // Any other type places vector elements one after another until
                                // the partition is filled.
                                int position = 0;

                                while(position < this.partitionSize) {
                                    float[] vector = codebook.decodeVector(reader);

                                    for(int k = 0; k < codebook.dimensions; ++k) {
                                        output[offset + position] += vector[k];
                                        ++position;
                                    }
                                }
                            }
                        }

                        ++partition;
                        if(partition >= partitionCount) {
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Performs the same steps as decode, reading the same bits in the same order.
     */
    void decodeCopy(float[] output, int length, boolean unused, BitBuffer reader) {
        for(int i = 0; i < length; ++i) {
            output[i] = 0.0F;
        }

        if(!unused) {
            int classDimensions = (VorbisSample.codebooks[this.classbookIndex]).dimensions;
            int partitionCount = (this.end - this.begin) / this.partitionSize;
            int[] classifications = new int[partitionCount];

            for(int pass = 0; pass < 8; ++pass) {
                int partition = 0;

                while(partition < partitionCount) {
                    if(pass == 0) {
                        int entry = (VorbisSample.codebooks[this.classbookIndex]).decodeEntry(reader);

                        for(int i = classDimensions - 1; i >= 0; --i) {
                            if(partition + i < partitionCount) {
                                classifications[partition + i] = entry % this.classificationCount;
                            }

                            entry /= this.classificationCount;
                        }
                    }

                    for(int i = 0; i < classDimensions; ++i) {
                        int classification = classifications[partition];
                        int book = this.cascadeBooks[classification * 8 + pass];
                        if(book >= 0) {
                            int offset = this.begin + partition * this.partitionSize;
                            VorbisCodebook codebook = VorbisSample.codebooks[book];
                            if(this.residueType == 0) {
                                int step = this.partitionSize / codebook.dimensions;

                                for(int j = 0; j < step; ++j) {
                                    float[] vector = codebook.decodeVector(reader);

                                    for(int k = 0; k < codebook.dimensions; ++k) {
                                        output[offset + j + k * step] += vector[k];
                                    }
                                }
                            } else {
                                int position = 0;

                                while(position < this.partitionSize) {
                                    float[] vector = codebook.decodeVector(reader);

                                    for(int k = 0; k < codebook.dimensions; ++k) {
                                        output[offset + position] += vector[k];
                                        ++position;
                                    }
                                }
                            }
                        }

                        ++partition;
                        if(partition >= partitionCount) {
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Performs the same steps as decode, reading the same bits in the same order.
     */
    void decodeAlt(float[] output, int length, boolean unused, BitBuffer reader) {
        for(int i = 0; i < length; ++i) {
            output[i] = 0.0F;
        }

        if(!unused) {
            int classDimensions = (VorbisSample.codebooks[this.classbookIndex]).dimensions;
            int partitionCount = (this.end - this.begin) / this.partitionSize;
            int[] classifications = new int[partitionCount];

            for(int pass = 0; pass < 8; ++pass) {
                int partition = 0;

                while(partition < partitionCount) {
                    if(pass == 0) {
                        int entry = (VorbisSample.codebooks[this.classbookIndex]).decodeEntry(reader);

                        for(int i = classDimensions - 1; i >= 0; --i) {
                            if(partition + i < partitionCount) {
                                classifications[partition + i] = entry % this.classificationCount;
                            }

                            entry /= this.classificationCount;
                        }
                    }

                    for(int i = 0; i < classDimensions; ++i) {
                        int classification = classifications[partition];
                        int book = this.cascadeBooks[classification * 8 + pass];
                        if(book >= 0) {
                            int offset = this.begin + partition * this.partitionSize;
                            VorbisCodebook codebook = VorbisSample.codebooks[book];
                            if(this.residueType == 0) {
                                int step = this.partitionSize / codebook.dimensions;

                                for(int j = 0; j < step; ++j) {
                                    float[] vector = codebook.decodeVector(reader);

                                    for(int k = 0; k < codebook.dimensions; ++k) {
                                        output[offset + j + k * step] += vector[k];
                                    }
                                }
                            } else {
                                int position = 0;

                                while(position < this.partitionSize) {
                                    float[] vector = codebook.decodeVector(reader);

                                    for(int k = 0; k < codebook.dimensions; ++k) {
                                        output[offset + position] += vector[k];
                                        ++position;
                                    }
                                }
                            }
                        }

                        ++partition;
                        if(partition >= partitionCount) {
                            break;
                        }
                    }
                }
            }
        }

    }
}
