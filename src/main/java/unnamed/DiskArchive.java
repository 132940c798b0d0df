/*
 * Stores and fetches numbered files in a pair of random-access files: an index of 6-byte entries
 * and a data file cut into 520-byte sectors that are chained together. Each index entry holds a
 * 3-byte big-endian file length and the 3-byte number of the file's first sector. Each sector
 * starts with a header giving the file id, the chunk number, the next sector and an archive byte,
 * followed by payload. The readers walk the chain from the index entry, checking every header
 * against the expected file, chunk and archive before copying its payload, and give null on any
 * mismatch or IOException. The public writers check the length against capacity, then call
 * writeSectors to reuse the file's existing chain and, if that reports false, call it again to
 * append a fresh chain at the end of the data file. Every method that touches the static sector
 * buffer does so while holding the lock on dataFile.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

import net.runelite.rs.api.RSArchiveDisk;

/**
 * Instance state is just the archive number, the length limit and the two open files; the sector
 * buffer is static.
 */
public final class DiskArchive implements RSArchiveDisk {

   // Shared buffer for one 520-byte sector: an 8 or 10 byte header followed by payload.
   static byte[] buffer = new byte[520];

   /**
    * Upper bound on a file length. Every use reads it as capacity * -1307772563, and both readers
    * and writers refuse lengths above that product.
    */
   int capacity;

   /**
    * Every use reads it as archiveId * -1907225747. That product is cast to a byte for each sector
    * header, and on read it is compared with the header's unsigned archive byte.
    */
   int archiveId;

   /**
    * Sector n starts at byte 520 * n, and sector 0 is never allocated, so a next-sector value of 0
    * marks the end of a chain. This object is also the lock for every read and write.
    */
   BufferedRandomAccessFile dataFile;

   /**
    * The entry for file id f is 6 bytes at offset 6 * f. A file whose entry lies past the end of
    * the index is treated as absent.
    */
   BufferedRandomAccessFile indexFile;

   /**
    * The placeholder values set first are replaced before the constructor returns. archiveId and
    * capacity are kept multiplied by constants that are paired with the factors used wherever they
    * are read.
    */
   public DiskArchive(int archiveId, BufferedRandomAccessFile dataFile, BufferedRandomAccessFile indexFile, int capacity) {
      this.dataFile = null;
      this.indexFile = null;
      this.capacity = 274525320;
      this.archiveId = archiveId * 407549541;
      this.dataFile = dataFile;
      this.indexFile = indexFile;
      this.capacity = capacity * -1539245979;
   }

   /**
    * Returns the whole file as a new array. It gives null when the index has no entry, the stored
    * length is above capacity, the chain is broken or mismatched, or an IOException occurs.
    */
   public byte[] readFileIndexed(int fileId) {
      synchronized(this.dataFile) {
         try {
            // An entry exists only if the index is at least 6 * fileId + 6 bytes long; for fileId
            // 3 that is 24 bytes.
            if(this.indexFile.getFileLength((byte)126) < fileId * 6 + 6) {
               return null;
            }

            this.indexFile.setPositionChecked(fileId * 6);
            this.indexFile.readWithMode(buffer, 0, 6, -225754434);
            // Both values are 3-byte big-endian. Index bytes 00 04 B0 give length 1200, and bytes
            // 00 00 01 in positions 3 to 5 give sector 1, read at offset 520.
            int fileLength = ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 16) + (buffer[2] & 0xFF);
            int sector = ((buffer[4] & 0xFF) << 8) + ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF);
            // Three unsigned bytes can never make a negative length, so in practice this check
            // enforces the capacity limit.
            if(fileLength >= 0 && fileLength <= this.capacity * -1307772563) {
               // Sector 0 is rejected because it never holds data. The upper bound is the number
               // of whole sectors in the data file.
               if(sector <= 0 || sector > this.dataFile.getFileLength((byte)2) / 520L) {
                  return null;
               }

               // A length of 0 skips the loop and returns an empty array, once the start sector
               // has passed the range check.
               byte[] data = new byte[fileLength];
               int bytesRead = 0;
               int chunk = 0;

               while(bytesRead < fileLength) {
                  // A zero next-sector before all bytes are read means the chain ended early, so
                  // the truncated file is rejected.
                  if(sector == 0) {
                     return null;
                  }

                  this.dataFile.setPositionChecked(520L * sector);
                  // Chunk sizes follow from the 520-byte sector minus the header. A 1200-byte file
                  // with a small id reads 512, 512 and 176 bytes over three sectors.
                  int chunkLength = fileLength - bytesRead;
                  int headerSize;
                  int chunkFileId;
                  int chunkIndex;
                  int nextSector;
                  int chunkArchiveId;
                  // Ids above 65535 do not fit a 2-byte id field. Their sectors therefore use a
                  // 10-byte header with a 4-byte id and carry 510 payload bytes, while smaller ids
                  // use an 8-byte header and 512 bytes.
                  if(fileId > 65535) {
                     if(chunkLength > 510) {
                        chunkLength = 510;
                     }

                     headerSize = 10;
                     // Header and payload are read in one call into the shared buffer, which is
                     // exactly one sector long.
                     this.dataFile.readWithMode(buffer, 0, headerSize + chunkLength, -225754434);
                     chunkFileId = ((buffer[0] & 0xFF) << 24) + ((buffer[1] & 0xFF) << 16) + ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                     chunkIndex = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                     // The next sector is 3-byte big-endian in bytes 6 to 8, after the 2-byte
                     // chunk number.
                     nextSector = (buffer[8] & 0xFF) + (((buffer[6] & 0xFF) << 16) + ((buffer[7] & 0xFF) << 8));
                     chunkArchiveId = buffer[9] & 0xFF;
                  } else {
                     if(chunkLength > 512) {
                        chunkLength = 512;
                     }

                     headerSize = 8;
                     this.dataFile.readWithMode(buffer, 0, chunkLength + headerSize, -225754434);
                     // The 8-byte header holds the id in bytes 0-1, the chunk number in 2-3, the
                     // next sector in 4-6 and the archive byte in 7.
                     chunkFileId = ((buffer[0] & 0xFF) << 8) + (buffer[1] & 0xFF);
                     chunkIndex = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                     nextSector = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                     chunkArchiveId = buffer[7] & 0xFF;
                  }

                  // Each sector must name this file, carry the chunk number expected at this step
                  // (0, 1, 2, ...) and match this archive's byte. Otherwise the chain belongs to
                  // another file or is corrupt.
                  if(fileId != chunkFileId || chunkIndex != chunk || this.archiveId * -1907225747 != chunkArchiveId) {
                     return null;
                  }

                  // The next sector is range-checked before use. A value of 0 passes here and is
                  // rejected at the top of the loop only if bytes remain.
                  if(nextSector < 0 || nextSector > this.dataFile.getFileLength((byte)24) / 520L) {
                     return null;
                  }

                  // Copies only the payload, skipping the header, onto the end of what has been
                  // read so far.
                  for(int i = headerSize; i < headerSize + chunkLength; ++i) {
                     data[bytesRead++] = buffer[i];
                  }

                  sector = nextSector;
                  ++chunk;
               }

               return data;
            } else {
               return null;
            }
         } catch (IOException e) {
            // Any IOException from the index or data file gives null rather than being thrown.
            return null;
         }
      }
   }

   /**
    * Gives the decimal text of the same scaled product used as the sector archive byte.
    */
   public String getArchiveId() {
      return "" + this.archiveId * -1907225747;
   }

   /**
    * Same walk and result as readFileIndexed. The header checks are split into separate tests but
    * reject the same cases in the same order.
    */
   public byte[] readFileChecked(int fileId) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.getFileLength((byte)79) < fileId * 6 + 6) {
               return null;
            }

            this.indexFile.setPositionChecked(fileId * 6);
            this.indexFile.readWithMode(buffer, 0, 6, -225754434);
            // Same index entry decoding: a 3-byte length, then a 3-byte first sector.
            int fileLength = ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 16) + (buffer[2] & 0xFF);
            int sector = ((buffer[4] & 0xFF) << 8) + ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF);
            if(fileLength >= 0 && fileLength <= this.capacity * -1307772563) {
               if(sector <= 0 || sector > this.dataFile.getFileLength((byte)113) / 520L) {
                  return null;
               }

               byte[] data = new byte[fileLength];
               int bytesRead = 0;
               int chunk = 0;

               while(bytesRead < fileLength) {
                  if(sector == 0) {
                     return null;
                  }

                  this.dataFile.setPositionChecked(520L * sector);
                  int chunkLength = fileLength - bytesRead;
                  int headerSize;
                  int chunkFileId;
                  int chunkIndex;
                  int nextSector;
                  int chunkArchiveId;
                  // Ids above 65535 use the 10-byte header and 510-byte payload, as in
                  // readFileIndexed.
                  if(fileId > 65535) {
                     if(chunkLength > 510) {
                        chunkLength = 510;
                     }

                     headerSize = 10;
                     this.dataFile.readWithMode(buffer, 0, headerSize + chunkLength, -225754434);
                     chunkFileId = ((buffer[0] & 0xFF) << 24) + ((buffer[1] & 0xFF) << 16) + ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                     chunkIndex = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                     nextSector = ((buffer[6] & 0xFF) << 16) + ((buffer[7] & 0xFF) << 8) + (buffer[8] & 0xFF);
                     chunkArchiveId = buffer[9] & 0xFF;
                  } else {
                     if(chunkLength > 512) {
                        chunkLength = 512;
                     }

                     headerSize = 8;
                     this.dataFile.readWithMode(buffer, 0, chunkLength + headerSize, -225754434);
                     chunkFileId = (buffer[1] & 0xFF) + ((buffer[0] & 0xFF) << 8);
                     chunkIndex = (buffer[3] & 0xFF) + ((buffer[2] & 0xFF) << 8);
                     nextSector = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                     chunkArchiveId = buffer[7] & 0xFF;
                  }

                  // Id, chunk number and archive byte are checked in turn; any mismatch ends the
                  // read with null.
                  if(fileId != chunkFileId) {
                     return null;
                  }

                  if(chunkIndex != chunk) {
                     return null;
                  }

                  if(this.archiveId * -1907225747 != chunkArchiveId) {
                     return null;
                  }

                  // A next sector that is negative or beyond the data file's sector count rejects
                  // the file.
                  if(nextSector < 0) {
                     return null;
                  }

                  if(nextSector > this.dataFile.getFileLength((byte)104) / 520L) {
                     return null;
                  }

                  // bytesRead ends exactly at fileLength because each chunk is capped at what
                  // remains.
                  for(int i = headerSize; i < headerSize + chunkLength; ++i) {
                     data[bytesRead++] = buffer[i];
                  }

                  sector = nextSector;
                  ++chunk;
               }

               return data;
            } else {
               return null;
            }
         } catch (IOException e) {
            // An IOException gives null, as in the other readers.
            return null;
         }
      }
   }

   // guard is an integrity value; 1641430499 aborts with IllegalStateException.
   public boolean writeAt(int fileId, byte[] data, int length, int guard) {
      // Rejects negative lengths and lengths above capacity with IllegalArgumentException, naming
      // archive, file and length. Otherwise it tries an in-place rewrite and falls back to
      // appending.
      try {
         synchronized(this.dataFile) {
            if(length >= 0) {
               if(guard == 1641430499) {
                  throw new IllegalStateException();
               }

               if(length <= this.capacity * -1307772563) {
                  // The first pass reuses the sectors the file already owns. It reports false when
                  // the file has no valid entry or its old chain does not match.
                  boolean written = this.writeSectors(fileId, data, length, true, 1381811650);
                  if(!written) {
                     if(guard == 1641430499) {
                        throw new IllegalStateException();
                     }

                     // The second pass appends a new chain at the end of the data file and writes
                     // a new index entry pointing at it, without reading the old chain.
                     written = this.writeSectors(fileId, data, length, false, -790878435);
                  }

                  return written;
               }
            }

            throw new IllegalArgumentException("" + -1907225747 * this.archiveId + ',' + fileId + ',' + length);
         }
      } catch (RuntimeException e) {
         // Runtime exceptions, including the IllegalStateException and IllegalArgumentException
         // above, are passed to Cp1252Codec.wrapException with this method's tag, and its result
         // is thrown.
         throw Cp1252Codec.wrapException(e, "ra.ah(" + ')');
      }
   }

   // Writes over the existing sector chain when exists is true, else appends new sectors.
   // guard is an integrity value; -763750308 aborts with IllegalStateException.
   boolean writeSectors(int fileId, byte[] data, int length, boolean exists, int guard) {
      // Returns true when all length bytes were written, and false when the old chain cannot be
      // reused or an IOException occurs. A false from the reuse pass may come after the index
      // entry and some sectors were already rewritten; the append pass then writes a new index
      // entry over that one.
      try {
         synchronized(this.dataFile) {
            try {
               int sector;
               if(exists) {
                  if(guard == -763750308) {
                     throw new IllegalStateException();
                  }

                  // No index entry for this id means there is nothing to reuse.
                  if(this.indexFile.getFileLength((byte)115) < fileId * 6 + 6) {
                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  this.indexFile.setPositionChecked(fileId * 6);
                  this.indexFile.readWithMode(buffer, 0, 6, -225754434);
                  // Only the start sector is needed here; the old length is ignored because the
                  // new length replaces it.
                  sector = ((buffer[4] & 0xFF) << 8) + ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF);
                  if(sector <= 0) {
                     return false;
                  }

                  if(guard == -763750308) {
                     throw new IllegalStateException();
                  }

                  // A start sector beyond the data file's whole sectors cannot be reused.
                  if(sector > this.dataFile.getFileLength((byte)119) / 520L) {
                     return false;
                  }
               } else {
                  // Rounds the data file length up to a whole sector. A 1040-byte file gives (1040
                  // + 519) / 520 = 2 and a 1041-byte file gives 3, so new data never overwrites a
                  // partly written sector.
                  sector = (int)((this.dataFile.getFileLength((byte)68) + 519L) / 520L);
                  if(sector == 0) {
                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     // An empty data file would give sector 0, which is the end-of-chain marker,
                     // so the first sector used is 1.
                     sector = 1;
                  }
               }

               // The index entry is written before any data: a 3-byte length, then a 3-byte start
               // sector, big-endian, at offset 6 * fileId.
               buffer[0] = (byte)(length >> 16);
               buffer[1] = (byte)(length >> 8);
               buffer[2] = (byte)length;
               buffer[3] = (byte)(sector >> 16);
               buffer[4] = (byte)(sector >> 8);
               buffer[5] = (byte)sector;
               this.indexFile.setPositionChecked(fileId * 6);
               this.indexFile.writeBytesGuarded(buffer, 0, 6, (byte)-101);
               int bytesWritten = 0;
               int chunk = 0;

               while(bytesWritten < length) {
                  if(guard == -763750308) {
                     throw new IllegalStateException();
                  }

                  // On the append path nextSector stays 0, so a new sector is allocated below.
                  int nextSector = 0;
                  if(exists) {
                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     // On the reuse path the current sector's old header is read to learn where
                     // the old chain continues, so the rewrite follows the same sectors.
                     this.dataFile.setPositionChecked(sector * 520L);
                     int chunkFileId;
                     int chunkIndex;
                     int chunkArchiveId;
                     if(fileId > 65535) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        try {
                           this.dataFile.readWithMode(buffer, 0, 10, -225754434);
                        } catch (EOFException e) {
                           return true;
                        }

                        chunkFileId = ((buffer[2] & 0xFF) << 8) + (((buffer[1] & 0xFF) << 16) + ((buffer[0] & 0xFF) << 24)) + (buffer[3] & 0xFF);
                        chunkIndex = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                        nextSector = ((buffer[7] & 0xFF) << 8) + ((buffer[6] & 0xFF) << 16) + (buffer[8] & 0xFF);
                        chunkArchiveId = buffer[9] & 0xFF;
                     } else {
                        try {
                           this.dataFile.readWithMode(buffer, 0, 8, -225754434);
                        } catch (EOFException e) {
                           return true;
                        }

                        chunkFileId = (buffer[1] & 0xFF) + ((buffer[0] & 0xFF) << 8);
                        chunkIndex = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                        nextSector = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                        chunkArchiveId = buffer[7] & 0xFF;
                     }

                     // The old sector must belong to this file, chunk and archive. A mismatch
                     // makes the whole pass return false, so the caller appends instead.
                     if(chunkFileId != fileId) {
                        return false;
                     }

                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     if(chunk != chunkIndex) {
                        return false;
                     }

                     if(this.archiveId * -1907225747 != chunkArchiveId) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }

                     if(nextSector < 0) {
                        return false;
                     }

                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     // An old next sector past the end of the data file is not followed.
                     if(nextSector > this.dataFile.getFileLength((byte)104) / 520L) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }
                  }

                  // When the old chain ends, or on the append path, the next sector is taken from
                  // the end of the data file, and all later chunks are appended too.
                  if(nextSector == 0) {
                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     // Clearing exists stops later iterations from reading old headers.
                     exists = false;
                     nextSector = (int)((this.dataFile.getFileLength((byte)17) + 519L) / 520L);
                     if(0 == nextSector) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        ++nextSector;
                     }

                     // On append, the current sector is still unwritten and sits at the end of the
                     // data file, so the end-of-file sector would equal it. Taking the one after
                     // stops a sector from pointing at itself: with an empty file, sector is 1,
                     // the rounding gives 0, which is bumped to 1 and then to 2.
                     if(nextSector == sector) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        ++nextSector;
                     }
                  }

                  if(fileId > 65535) {
                     if(guard == -763750308) {
                        throw new IllegalStateException();
                     }

                     // When the rest fits in this sector it is the last one. Its next-sector field
                     // becomes 0, and the sector just allocated is not used.
                     if(length - bytesWritten <= 510) {
                        nextSector = 0;
                     }

                     // Writes the 10-byte header: 4-byte id, 2-byte chunk number, 3-byte next
                     // sector, archive byte.
                     buffer[0] = (byte)(fileId >> 24);
                     buffer[1] = (byte)(fileId >> 16);
                     buffer[2] = (byte)(fileId >> 8);
                     buffer[3] = (byte)fileId;
                     buffer[4] = (byte)(chunk >> 8);
                     buffer[5] = (byte)chunk;
                     buffer[6] = (byte)(nextSector >> 16);
                     buffer[7] = (byte)(nextSector >> 8);
                     buffer[8] = (byte)nextSector;
                     // The archive byte is the low 8 bits of the scaled product.
                     buffer[9] = (byte)(this.archiveId * -1907225747);
                     this.dataFile.setPositionChecked(sector * 520L);
                     this.dataFile.writeBytesGuarded(buffer, 0, 10, (byte)-121);
                     int chunkLength = length - bytesWritten;
                     if(chunkLength > 510) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        chunkLength = 510;
                     }

                     // Payload goes straight from the caller's array after the header, up to 510
                     // bytes.
                     this.dataFile.writeBytesGuarded(data, bytesWritten, chunkLength, (byte)-119);
                     bytesWritten += chunkLength;
                  } else {
                     // With the 8-byte header the last chunk holds up to 512 bytes. A 1200-byte
                     // write uses chunks of 512, 512 and 176, and only the third has next sector
                     // 0.
                     if(length - bytesWritten <= 512) {
                        if(guard == -763750308) {
                           throw new IllegalStateException();
                        }

                        nextSector = 0;
                     }

                     // The 8-byte header holds a 2-byte id, 2-byte chunk number, 3-byte next
                     // sector and the archive byte.
                     buffer[0] = (byte)(fileId >> 8);
                     buffer[1] = (byte)fileId;
                     buffer[2] = (byte)(chunk >> 8);
                     buffer[3] = (byte)chunk;
                     buffer[4] = (byte)(nextSector >> 16);
                     buffer[5] = (byte)(nextSector >> 8);
                     buffer[6] = (byte)nextSector;
                     buffer[7] = (byte)(this.archiveId * -1907225747);
                     this.dataFile.setPositionChecked(520L * sector);
                     this.dataFile.writeBytesGuarded(buffer, 0, 8, (byte)-31);
                     int chunkLength = length - bytesWritten;
                     if(chunkLength > 512) {
                        chunkLength = 512;
                     }

                     // Up to 512 payload bytes follow the header in the same sector.
                     this.dataFile.writeBytesGuarded(data, bytesWritten, chunkLength, (byte)-100);
                     bytesWritten += chunkLength;
                  }

                  // Moves to the sector chosen above. On the last chunk this is 0, and the loop
                  // ends because bytesWritten has reached length.
                  sector = nextSector;
                  ++chunk;
               }

               // A zero length writes only the index entry and no sectors.
               return true;
            } catch (IOException e) {
               // On the reuse pass, an IOException sends the caller on to the append pass.
               return false;
            }
         }
      } catch (RuntimeException e) {
         // Runtime exceptions are wrapped with this method's tag, as in writeAt.
         throw Cp1252Codec.wrapException(e, "ra.af(" + ')');
      }
   }

   /**
    * Same chain walk as readFileIndexed. Returns the file's bytes, or null on a missing entry, a
    * bad length, a broken chain or an IOException.
    */
   public byte[] readFile(int fileId) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.getFileLength((byte)82) < fileId * 6 + 6) {
               return null;
            }

            this.indexFile.setPositionChecked(fileId * 6);
            this.indexFile.readWithMode(buffer, 0, 6, -225754434);
            int fileLength = ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 16) + (buffer[2] & 0xFF);
            int sector = ((buffer[4] & 0xFF) << 8) + ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF);
            // The length must be within capacity and the start sector inside the data file.
            if(fileLength >= 0 && fileLength <= this.capacity * -1307772563) {
               if(sector <= 0 || sector > this.dataFile.getFileLength((byte)76) / 520L) {
                  return null;
               }

               byte[] data = new byte[fileLength];
               int bytesRead = 0;
               int chunk = 0;

               while(bytesRead < fileLength) {
                  if(sector == 0) {
                     return null;
                  }

                  this.dataFile.setPositionChecked(520L * sector);
                  int chunkLength = fileLength - bytesRead;
                  int headerSize;
                  int chunkFileId;
                  int chunkIndex;
                  int nextSector;
                  int chunkArchiveId;
                  if(fileId > 65535) {
                     if(chunkLength > 510) {
                        chunkLength = 510;
                     }

                     headerSize = 10;
                     this.dataFile.readWithMode(buffer, 0, headerSize + chunkLength, -225754434);
                     chunkFileId = ((buffer[0] & 0xFF) << 24) + ((buffer[1] & 0xFF) << 16) + ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                     chunkIndex = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                     nextSector = ((buffer[6] & 0xFF) << 16) + ((buffer[7] & 0xFF) << 8) + (buffer[8] & 0xFF);
                     chunkArchiveId = buffer[9] & 0xFF;
                  } else {
                     if(chunkLength > 512) {
                        chunkLength = 512;
                     }

                     headerSize = 8;
                     this.dataFile.readWithMode(buffer, 0, chunkLength + headerSize, -225754434);
                     chunkFileId = (buffer[1] & 0xFF) + ((buffer[0] & 0xFF) << 8);
                     chunkIndex = (buffer[3] & 0xFF) + ((buffer[2] & 0xFF) << 8);
                     nextSector = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                     chunkArchiveId = buffer[7] & 0xFF;
                  }

                  // Each header must match the file, the chunk order and the archive.
                  if(fileId != chunkFileId || chunkIndex != chunk || this.archiveId * -1907225747 != chunkArchiveId) {
                     return null;
                  }

                  // The next sector must be within the data file's sector count.
                  if(nextSector < 0 || nextSector > this.dataFile.getFileLength((byte)116) / 520L) {
                     return null;
                  }

                  for(int i = headerSize; i < headerSize + chunkLength; ++i) {
                     data[bytesRead++] = buffer[i];
                  }

                  sector = nextSector;
                  ++chunk;
               }

               return data;
            } else {
               return null;
            }
         } catch (IOException e) {
            // An IOException gives null.
            return null;
         }
      }
   }

   // guard is an integrity value; anything but 638588109 aborts with IllegalStateException.
   public byte[] readGroup(int fileId, int guard) {
      // With guard 638588109 this gives the same result as readFile. Any other guard ends in a
      // wrapped IllegalStateException, unless an IOException comes first.
      try {
         synchronized(this.dataFile) {
            try {
               if(this.indexFile.getFileLength((byte)30) < fileId * 6 + 6) {
                  if(guard != 638588109) {
                     throw new IllegalStateException();
                  }

                  return null;
               }

               this.indexFile.setPositionChecked(fileId * 6);
               this.indexFile.readWithMode(buffer, 0, 6, -225754434);
               int fileLength = ((buffer[1] & 0xFF) << 8) + ((buffer[0] & 0xFF) << 16) + (buffer[2] & 0xFF);
               int sector = ((buffer[4] & 0xFF) << 8) + ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF);
               // fileLength is built from three unsigned bytes, so it is never negative and this
               // branch is always taken.
               if(fileLength >= 0) {
                  if(guard != 638588109) {
                     throw new IllegalStateException();
                  }

                  if(fileLength > this.capacity * -1307772563) {
                     if(guard != 638588109) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }

                  // A valid start sector is above 0 and within the data file's whole sectors.
                  if(sector > 0 && sector <= this.dataFile.getFileLength((byte)50) / 520L) {
                     byte[] data = new byte[fileLength];
                     int bytesRead = 0;
                     int chunk = 0;

                     while(bytesRead < fileLength) {
                        if(guard != 638588109) {
                           throw new IllegalStateException();
                        }

                        if(sector == 0) {
                           if(guard != 638588109) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        this.dataFile.setPositionChecked(520L * sector);
                        int chunkLength = fileLength - bytesRead;
                        int headerSize;
                        int chunkFileId;
                        int chunkIndex;
                        int nextSector;
                        int chunkArchiveId;
                        // An id above 65535 selects the 10-byte header and 510-byte payload.
                        if(fileId > 65535) {
                           if(guard != 638588109) {
                              throw new IllegalStateException();
                           }

                           if(chunkLength > 510) {
                              if(guard != 638588109) {
                                 throw new IllegalStateException();
                              }

                              chunkLength = 510;
                           }

                           headerSize = 10;
                           this.dataFile.readWithMode(buffer, 0, headerSize + chunkLength, -225754434);
                           chunkFileId = ((buffer[0] & 0xFF) << 24) + ((buffer[1] & 0xFF) << 16) + ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                           chunkIndex = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                           nextSector = (buffer[8] & 0xFF) + (((buffer[6] & 0xFF) << 16) + ((buffer[7] & 0xFF) << 8));
                           chunkArchiveId = buffer[9] & 0xFF;
                        } else {
                           if(chunkLength > 512) {
                              if(guard != 638588109) {
                                 throw new IllegalStateException();
                              }

                              chunkLength = 512;
                           }

                           headerSize = 8;
                           this.dataFile.readWithMode(buffer, 0, chunkLength + headerSize, -225754434);
                           chunkFileId = ((buffer[0] & 0xFF) << 8) + (buffer[1] & 0xFF);
                           chunkIndex = ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
                           nextSector = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                           chunkArchiveId = buffer[7] & 0xFF;
                        }

                        // Header checks run in the same order as in the other readers: id, chunk
                        // number, archive byte, then next-sector range.
                        if(fileId != chunkFileId) {
                           return null;
                        }

                        if(guard != 638588109) {
                           throw new IllegalStateException();
                        }

                        if(chunkIndex != chunk) {
                           return null;
                        }

                        if(guard != 638588109) {
                           throw new IllegalStateException();
                        }

                        if(this.archiveId * -1907225747 != chunkArchiveId) {
                           if(guard != 638588109) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        if(nextSector < 0) {
                           return null;
                        }

                        if(guard != 638588109) {
                           throw new IllegalStateException();
                        }

                        if(nextSector > this.dataFile.getFileLength((byte)66) / 520L) {
                           if(guard != 638588109) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        // Copies the payload bytes after the header into the result.
                        for(int i = headerSize; i < headerSize + chunkLength; ++i) {
                           if(guard != 638588109) {
                              throw new IllegalStateException();
                           }

                           data[bytesRead++] = buffer[i];
                        }

                        sector = nextSector;
                        ++chunk;
                     }

                     return data;
                  }

                  // Reached when the start sector is out of range.
                  return null;
               }

               return null;
            } catch (IOException e) {
               return null;
            }
         }
      } catch (RuntimeException e) {
         // Runtime exceptions are wrapped with this method's tag.
         throw Cp1252Codec.wrapException(e, "ra.az(" + ')');
      }
   }

   /**
    * Same text as getArchiveId and toString.
    */
   public String getArchiveName() {
      return "" + -1907225747 * this.archiveId;
   }

   /**
    * Same reuse-then-append sequence as writeAt, with no guard argument; out-of-range lengths
    * throw IllegalArgumentException.
    */
   public boolean store(int fileId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= this.capacity * -1307772563) {
            // Neither value passed here equals -763750308, so writeSectors never throws its
            // IllegalStateException for these calls.
            boolean written = this.writeSectors(fileId, data, length, true, -1359856862);
            if(!written) {
               written = this.writeSectors(fileId, data, length, false, -864445595);
            }

            return written;
         } else {
            throw new IllegalArgumentException("" + -1907225747 * this.archiveId + ',' + fileId + 1430652137 + length);
         }
      }
   }

   // Writes over the existing sector chain when exists is true, else appends new sectors.
   boolean writeSectorsChunked(int fileId, byte[] data, int length, boolean exists) {
      // Same sector layout and reuse-then-append logic as writeSectors, without guard checks or
      // exception wrapping. The chunk counter advances in the for header.
      synchronized(this.dataFile) {
         try {
            int sector;
            if(exists) {
               if(this.indexFile.getFileLength((byte)78) < fileId * 6 + 6) {
                  return false;
               }

               this.indexFile.setPositionChecked(fileId * 6);
               this.indexFile.readWithMode(buffer, 0, 6, -225754434);
               sector = ((buffer[4] & 0xFF) << 8) + ((buffer[3] & 0xFF) << 16) + (buffer[5] & 0xFF);
               // Reuse needs a start sector inside the data file.
               if(sector <= 0 || sector > this.dataFile.getFileLength((byte)60) / 520L) {
                  return false;
               }
            } else {
               // Appending starts at the data file length rounded up to a whole sector, and never
               // at sector 0.
               sector = (int)((this.dataFile.getFileLength((byte)18) + 519L) / 520L);
               if(sector == 0) {
                  ++sector;
               }
            }

            // The index entry is written before any sector.
            buffer[0] = (byte)(length >> 16);
            buffer[1] = (byte)(length >> 8);
            buffer[2] = (byte)length;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexFile.setPositionChecked(fileId * 6);
            this.indexFile.writeBytesGuarded(buffer, 0, 6, (byte)-8);
            int bytesWritten = 0;

            int chunk;
            for(chunk = 0; bytesWritten < length; ++chunk) {
               int nextSector = 0;
               int chunkLength;
               if(exists) {
                  // Reads the old header to follow the existing chain.
                  this.dataFile.setPositionChecked(sector * 520L);
                  int chunkFileId;
                  int chunkIndex;
                  int chunkArchiveId;
                  if(fileId > 65535) {
                     try {
                        this.dataFile.readWithMode(buffer, 0, 10, -225754434);
                     } catch (EOFException e) {
                        return true;
                     }

                     chunkFileId = ((buffer[2] & 0xFF) << 8) + ((buffer[1] & 0xFF) << 16) + ((buffer[0] & 0xFF) << 24) + (buffer[3] & 0xFF);
                     chunkIndex = ((buffer[4] & 0xFF) << 8) + (buffer[5] & 0xFF);
                     nextSector = ((buffer[7] & 0xFF) << 8) + ((buffer[6] & 0xFF) << 16) + (buffer[8] & 0xFF);
                     chunkArchiveId = buffer[9] & 0xFF;
                  } else {
                     try {
                        this.dataFile.readWithMode(buffer, 0, 8, -225754434);
                     } catch (EOFException e) {
                        return true;
                     }

                     chunkFileId = (buffer[1] & 0xFF) + ((buffer[0] & 0xFF) << 8);
                     chunkIndex = (buffer[3] & 0xFF) + ((buffer[2] & 0xFF) << 8);
                     nextSector = ((buffer[4] & 0xFF) << 16) + ((buffer[5] & 0xFF) << 8) + (buffer[6] & 0xFF);
                     chunkArchiveId = buffer[7] & 0xFF;
                  }

                  // Any mismatch with the old chain gives false, so a caller can append instead.
                  if(fileId != chunkFileId || chunk != chunkIndex || this.archiveId * -1907225747 != chunkArchiveId) {
                     return false;
                  }

                  if(nextSector < 0 || nextSector > this.dataFile.getFileLength((byte)108) / 520L) {
                     return false;
                  }
               }

               // Once the old chain is exhausted, allocation moves to the end of the file,
               // skipping the current sector if it is the end-of-file one.
               if(nextSector == 0) {
                  exists = false;
                  nextSector = (int)((this.dataFile.getFileLength((byte)32) + 519L) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  if(nextSector == sector) {
                     ++nextSector;
                  }
               }

               if(fileId > 65535) {
                  // The last chunk gets next sector 0.
                  if(length - bytesWritten <= 510) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte)(fileId >> 24);
                  buffer[1] = (byte)(fileId >> 16);
                  buffer[2] = (byte)(fileId >> 8);
                  buffer[3] = (byte)fileId;
                  buffer[4] = (byte)(chunk >> 8);
                  buffer[5] = (byte)chunk;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.archiveId * -1907225747);
                  this.dataFile.setPositionChecked(sector * 520L);
                  this.dataFile.writeBytesGuarded(buffer, 0, 10, (byte)-55);
                  chunkLength = length - bytesWritten;
                  if(chunkLength > 510) {
                     chunkLength = 510;
                  }

                  this.dataFile.writeBytesGuarded(data, bytesWritten, chunkLength, (byte)-128);
                  bytesWritten += chunkLength;
               } else {
                  if(length - bytesWritten <= 512) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte)(fileId >> 8);
                  buffer[1] = (byte)fileId;
                  buffer[2] = (byte)(chunk >> 8);
                  buffer[3] = (byte)chunk;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.archiveId * -1907225747);
                  this.dataFile.setPositionChecked(520L * sector);
                  this.dataFile.writeBytesGuarded(buffer, 0, 8, (byte)-123);
                  chunkLength = length - bytesWritten;
                  if(chunkLength > 512) {
                     chunkLength = 512;
                  }

                  this.dataFile.writeBytesGuarded(data, bytesWritten, chunkLength, (byte)0);
                  bytesWritten += chunkLength;
               }

               // Moves to the next sector; the for loop then increments chunk.
               sector = nextSector;
            }

            return true;
         } catch (IOException e) {
            // An IOException gives false.
            return false;
         }
      }
   }

   /**
    * Same as store: an in-place write, then an append on failure. The IllegalArgumentException
    * message lists archive, file and length.
    */
   public boolean write(int fileId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= this.capacity * -1307772563) {
            boolean written = this.writeSectors(fileId, data, length, true, -1961717386);
            if(!written) {
               written = this.writeSectors(fileId, data, length, false, -1461411393);
            }

            return written;
         } else {
            throw new IllegalArgumentException("" + -1907225747 * this.archiveId + ',' + fileId + ',' + length);
         }
      }
   }

   /**
    * Same as write with different guard values, neither of which triggers the check in
    * writeSectors.
    */
   public boolean save(int fileId, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= this.capacity * -1307772563) {
            boolean written = this.writeSectors(fileId, data, length, true, 2012716260);
            if(!written) {
               written = this.writeSectors(fileId, data, length, false, -1812902099);
            }

            return written;
         } else {
            throw new IllegalArgumentException("" + -1907225747 * this.archiveId + ',' + fileId + ',' + length);
         }
      }
   }

   /**
    * Prints the scaled archive value, the same text as getArchiveId.
    */
   @Override
   public String toString() {
      try {
         return "" + this.archiveId * -1907225747;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "ra.toString(" + ')');
      }
   }
}
