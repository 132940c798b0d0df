/*
 * Sets up the on-disk cache and interpolates between two integers. initCacheDirs resolves a home
 * directory, reads a stored cache location when one exists, checks that it is writable or searches
 * fixed directories for one, and falls back to a default path; it retries up to four times with
 * numbered names when an existing cache file cannot be opened for writing. It then opens the data
 * file, the idx255 file and one file per index into shared static fields. The instance methods mix
 * the start and end values by the progress SceneBase supplies.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TweenValue extends SceneBase {

    /**
     * Both values are stored scaled at construction and read back only through the multipliers in
     * the rounding methods.
     */
    int start = 0;
    int end = 0;

    /**
     * Callers must pass a positive check: with zero or less the method throws
     * IllegalStateException once the home-directory properties are read, before any file is
     * touched.
     */
    public static void initCacheDirs(String cacheName, String cacheSuffix, String modeName, int cacheId, int indexCount, byte check) throws IOException {
        try {
            if(cacheSuffix != null) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                if(!cacheSuffix.isEmpty()) {
                    if(check <= 0) {
                        return;
                    }

                    // A non-empty suffix extends the name, so "game" with suffix "beta" becomes
                    // "game-beta"; null or empty leaves it as is.
                    cacheName = cacheName + "-" + cacheSuffix;
                }
            }

            // Both values are kept scaled; the index-file count and the directory-name suffix used
            // later are read back through other multipliers.
            Cp1252Codec.counter = indexCount * -1898603853;
            FormatException.debugCount = cacheId * -1854421685;

            try {
                // An exception here leaves the name "Unknown", so the "win" test below is false.
                ResultFactory.osName = System.getProperty("os.name");
            } catch (Exception e) {
                ResultFactory.osName = "Unknown";
            }

            WorldMapUtil.label = ResultFactory.osName.toLowerCase();
            StructLoader.cacheDir = null;

            try {
                // The jagex.userhome property wins over user.home; either gets a trailing slash.
                StructLoader.cacheDir = System.getProperty("jagex.userhome");
            } catch (Exception e) {
                ;
            }

            if(StructLoader.cacheDir == null) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                try {
                    StructLoader.cacheDir = System.getProperty("user.home");
                } catch (Exception e) {
                    ;
                }
            }

            if(StructLoader.cacheDir != null) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                StructLoader.cacheDir = StructLoader.cacheDir + "/";
            }

            try {
                // When both properties gave null, the environment is asked: USERPROFILE on
                // Windows, HOME elsewhere.
                if(WorldMapUtil.label.startsWith("win")) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    if(StructLoader.cacheDir == null) {
                        if(check <= 0) {
                            throw new IllegalStateException();
                        }

                        StructLoader.cacheDir = System.getenv("USERPROFILE");
                    }
                } else if(null == StructLoader.cacheDir) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    StructLoader.cacheDir = System.getenv("HOME");
                }

                if(null != StructLoader.cacheDir) {
                    StructLoader.cacheDir = StructLoader.cacheDir + "/";
                }
            } catch (Exception e) {
                ;
            }

            if(StructLoader.cacheDir == null) {
                // Last resort is the literal "~/", which Java file paths do not expand.
                StructLoader.cacheDir = "~/";
            }

            // Directories tried in order for an existing cache when no stored location is usable;
            // the empty entry makes the candidate path relative to the working directory.
            CacheDirs.searchDirs = new String[]{"c:/rscache/", "/rscache/", "c:/windows/", "c:/winnt/", "c:/", StructLoader.cacheDir, "/tmp/", ""};
            // Two directory-name prefixes, each ending in the scaled cache id read back through a
            // multiplier.
            BitBuffer.stringTable = new String[]{".jagex_cache_" + 2134875235 * FormatException.debugCount, ".file_store_" + 2134875235 * FormatException.debugCount};

            // Counts passes; each pass after the first puts its number as a suffix on both the
            // location file and the default directory.
            int attempt = 0;
            boolean writable;
            attemptLoop:
            while (attempt < 4) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                String suffix = 0 == attempt?"":"" + attempt;
                // With cacheName "game", modeName "live" and attempt 2, the file is cacheDir +
                // "jagex_cl_game_live2.dat".
                ChatHelper.cacheFile = new File(StructLoader.cacheDir, "jagex_cl_" + cacheName + "_" + modeName + suffix + ".dat");
                String cachePath = null;
                String oldCachePath = null;
                boolean changed = false;
                // Reads the stored cache location (and an optional previous one) from the location file
                readLocation: {
                    if(ChatHelper.cacheFile.exists()) {
                        try {
                            // The 10000-byte limit makes CacheFile delete a larger location file
                            // before opening it.
                            CacheFile locationFile = new CacheFile(ChatHelper.cacheFile, "rw", 10000L);
                            Buffer buffer = new Buffer((int)locationFile.fileLength(74144284));

                            int result;
                            // buffer.offset is kept scaled; reading repeats until the buffer,
                            // sized to the file length, is full, and end of file before then is
                            // treated as an error.
                            while (buffer.offset * 2108162897 < buffer.data.length) {
                                result = locationFile.readBytes(buffer.data, buffer.offset * 2108162897, buffer.data.length - 2108162897 * buffer.offset, (byte)1);
                                if(-1 == result) {
                                    if(check <= 0) {
                                        throw new IllegalStateException();
                                    }

                                    throw new IOException();
                                }

                                buffer.offset += 1542137265 * result;
                            }

                            buffer.offset = 0;
                            // First byte is the format version: 1 holds only the path; 2 and 3
                            // both hold a flag byte, the path and, when the flag is 1, a previous
                            // path. Any other version throws an IOException carrying the version.
                            result = buffer.readUnsignedByte(-1812114697);
                            if(result >= 1) {
                                if(check <= 0) {
                                    return;
                                }

                                if(result <= 3) {
                                    int oldPathFlag = 0;
                                    if(result > 1) {
                                        if(check <= 0) {
                                            return;
                                        }

                                        oldPathFlag = buffer.readUnsignedByte(-1855201858);
                                    }

                                    if(result <= 2) {
                                        if(check <= 0) {
                                            throw new IllegalStateException();
                                        }

                                        cachePath = buffer.readString(2042878323);
                                        if(1 == oldPathFlag) {
                                            if(check <= 0) {
                                                return;
                                            }

                                            oldCachePath = buffer.readString(910237280);
                                        }
                                    } else {
                                        cachePath = buffer.readString(1936604908);
                                        if(1 == oldPathFlag) {
                                            if(check <= 0) {
                                                return;
                                            }

                                            oldCachePath = buffer.readString(2041336819);
                                        }
                                    }

                                    locationFile.resetAndClose(-1742265952);
                                    // Leaving the block here skips the version error below.
                                    break readLocation;
                                }
                            }

                            throw new IOException("" + result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(null != cachePath) {
                    if(check <= 0) {
                        return;
                    }

                    // A stored path that no longer exists is dropped.
                    if(!(new File(cachePath)).exists()) {
                        if(check <= 0) {
                            throw new IllegalStateException();
                        }

                        cachePath = null;
                    }
                }

                if(null != cachePath) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    File testFile = new File(cachePath, "test.dat");

                    // Probes the directory for write access
                    try {
                        // The probe writes back the byte it read; on a new empty file read gives
                        // -1 and write stores its low eight bits, 0xFF, before the file is
                        // deleted.
                        RandomAccessFile testAccess = new RandomAccessFile(testFile, "rw");
                        int firstByte = testAccess.read();
                        testAccess.seek(0L);
                        testAccess.write(firstByte);
                        testAccess.seek(0L);
                        testAccess.close();
                        testFile.delete();
                        writable = true;
                    } catch (Exception e) {
                        writable = false;
                    }

                    if(!writable) {
                        if(check <= 0) {
                            return;
                        }

                        cachePath = null;
                    }
                }

                if(cachePath == null) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    // The fixed directories are searched only on the first pass; later passes go
                    // straight to the default path.
                    if(attempt == 0) {
                        if(check <= 0) {
                            throw new IllegalStateException();
                        }

                        searchLoop:
                        for (int nameIndex = 0; nameIndex < BitBuffer.stringTable.length; ++nameIndex) {
                            for (int dirIndex = 0; dirIndex < CacheDirs.searchDirs.length; ++dirIndex) {
                                if(check <= 0) {
                                    throw new IllegalStateException();
                                }

                                // E.g. "/tmp/" plus the first prefix, a separator, cacheName and a
                                // separator; the first candidate that exists and passes the write
                                // probe is taken.
                                File candidateDir = new File(CacheDirs.searchDirs[dirIndex] + BitBuffer.stringTable[nameIndex] + File.separatorChar + cacheName + File.separatorChar);
                                if(candidateDir.exists()) {
                                    if(check <= 0) {
                                        return;
                                    }

                                    File testFile = new File(candidateDir, "test.dat");

                                    try {
                                        RandomAccessFile testAccess = new RandomAccessFile(testFile, "rw");
                                        int firstByte = testAccess.read();
                                        testAccess.seek(0L);
                                        testAccess.write(firstByte);
                                        testAccess.seek(0L);
                                        testAccess.close();
                                        testFile.delete();
                                        writable = true;
                                    } catch (Exception e) {
                                        writable = false;
                                    }

                                    if(writable) {
                                        cachePath = candidateDir.toString();
                                        changed = true;
                                        break searchLoop;
                                    }
                                }
                            }
                        }
                    }
                }

                if(null == cachePath) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    // E.g. on pass 1 with "/" as separator: cacheDir + "/jagexcache1/game/live/",
                    // so each retry lands in a different directory.
                    cachePath = StructLoader.cacheDir + File.separatorChar + "jagexcache" + suffix + File.separatorChar + cacheName + File.separatorChar + modeName + File.separatorChar;
                    changed = true;
                }

                if(oldCachePath != null) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    File oldDir = new File(oldCachePath);
                    File newDir = new File(cachePath);

                    // Moves the files of the previous cache location into the new one
                    try {
                        // Files are moved one by one with renameTo; the first failed rename stops
                        // the move, and a null listing from a missing old directory throws too,
                        // both caught and printed, leaving the rest in place.
                        File[] oldFiles = oldDir.listFiles();
                        int fileIndex = 0;

                        while (true) {
                            if(fileIndex < oldFiles.length) {
                                if(check <= 0) {
                                    return;
                                }

                                File oldFile = oldFiles[fileIndex];
                                if(oldFile.renameTo(new File(newDir, oldFile.getName()))) {
                                    ++fileIndex;
                                    continue;
                                }

                                throw new IOException();
                            }

                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Set even when the move failed.
                    changed = true;
                }

                if(changed) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    // Runs whenever the location came from the search, the default or an old-path
                    // move, and not when the stored path was used unchanged.
                    TransferHelper.writeFileRequest(new File(cachePath), null, -1171750496);
                }

                FileStore.fileDir = new File(cachePath);
                if(!FileStore.fileDir.exists()) {
                    // Creates the chosen directory and its parents if absent.
                    FileStore.fileDir.mkdirs();
                }

                File[] cacheFiles = FileStore.fileDir.listFiles();
                // A null listing ends the passes at once; the existence check after the loop then
                // decides whether to go on.
                if(cacheFiles == null) {
                    break;
                }

                if(check <= 0) {
                    throw new IllegalStateException();
                }

                // Every existing cache file must be writable, else the next directory is tried
                for (int fileIndex = 0; fileIndex < cacheFiles.length; ++fileIndex) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    File cacheEntry = cacheFiles[fileIndex];
                    boolean usable;

                    try {
                        // Unlike the directory probe, existing cache files stay in place after the
                        // check.
                        RandomAccessFile entryAccess = new RandomAccessFile(cacheEntry, "rw");
                        int firstByte = entryAccess.read();
                        entryAccess.seek(0L);
                        entryAccess.write(firstByte);
                        entryAccess.seek(0L);
                        entryAccess.close();
                        usable = true;
                    } catch (Exception e) {
                        usable = false;
                    }

                    if(!usable) {
                        // One file that cannot be opened for writing sends the method to the next
                        // pass with a new suffix; after four failed passes the last directory
                        // tried is kept.
                        ++attempt;
                        continue attemptLoop;
                    }
                }

                // Every file passed, so this directory is used.
                break;
            }

            ScriptLoader.scriptDir = FileStore.fileDir;
            if(!ScriptLoader.scriptDir.exists()) {
                // Fails with an empty message if the chosen directory still does not exist, e.g.
                // when mkdirs could not create it.
                throw new RuntimeException("");
            } else {
                ScriptLoader.ready = true;
                StringOp.loadRandomDat(702516616);
                // The data file is capped at 1048576000 bytes, 1000 MiB, and each index file below
                // at 1048576 bytes, 1 MiB.
                FileStore.dataFile = new BufferedRandomAccessFile(new CacheFile(StorageType.getCacheFile("main_file_cache.dat2", (short)27943), "rw", 1048576000L), 5200, 0);
                FileStore.indexFile = new BufferedRandomAccessFile(new CacheFile(StorageType.getCacheFile("main_file_cache.idx255", (short)8914), "rw", 1048576L), 6000, 0);
                // Archive 255 is built over the shared data file and the idx255 file.
                SessionManager.masterDisk = new DiskArchive(255, FileStore.dataFile, FileStore.indexFile, 1000000);
                WorkerPool.fileChannels = new BufferedRandomAccessFile[145532027 * Cp1252Codec.counter];

                // One file per index, named main_file_cache.idx0, idx1 and so on up to the count
                // read back from counter.
                for (int index = 0; index < 145532027 * Cp1252Codec.counter; ++index) {
                    if(check <= 0) {
                        throw new IllegalStateException();
                    }

                    WorkerPool.fileChannels[index] = new BufferedRandomAccessFile(new CacheFile(StorageType.getCacheFile("main_file_cache.idx" + index, (short)14134), "rw", 1048576L), 6000, 0);
                }

            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ts.az(" + ')');
        }
    }

    /**
     * With S = 1332316819 * start and E = -1382713073 * end as read here, the result is round(S +
     * p * (E - S)), p coming from progress; S 10, E 30 and p 0.25 give 10 + 5 = 15. E - S is taken
     * in int arithmetic, so it wraps when the gap exceeds the int range, and dividing by 1.0
     * changes nothing.
     */
    public int roundedLow() {
        double progress = this.progress(-2116811821);
        return (int)Math.round((double)(1332316819 * this.start) + progress * ((double)((-1382713073 * this.end - 1332316819 * this.start)) / 1.0D));
    }

    /**
     * Same formula as roundedLow; the four rounding methods differ only in the argument passed to
     * progress. Math.round sends halves up, so 12.5 gives 13 and -12.5 gives -12.
     */
    public int roundedHigh() {
        double progress = this.progress(-932650425);
        return (int)Math.round((double)(1332316819 * this.start) + progress * ((double)((-1382713073 * this.end - 1332316819 * this.start)) / 1.0D));
    }

    public int roundedMid() {
        double progress = this.progress(-1418635521);
        return (int)Math.round((double)(1332316819 * this.start) + progress * ((double)((-1382713073 * this.end - 1332316819 * this.start)) / 1.0D));
    }

    /**
     * first and second go to SceneBase; the two values are stored through multipliers that the
     * rounding methods pair with their own.
     */
    public TweenValue(int startValue, int endValue, int first, int second) {
        super(first, second);
        this.start = 463283099 * startValue;
        this.end = -677489169 * endValue;
    }

    /**
     * The check argument is ignored; any runtime failure is wrapped with a tag.
     */
    public int roundedValue(byte check) {
        try {
            double progress = this.progress(-1144437391);
            return (int)Math.round((double)(1332316819 * this.start) + progress * ((double)((-1382713073 * this.end - 1332316819 * this.start)) / 1.0D));
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ts.az(" + ')');
        }
    }
}
