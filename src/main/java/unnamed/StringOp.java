/*
 * StringOp is the op that ScriptBlock creates for opcode 1. It carries an optional long key and a
 * string. The three read methods share one layout: a lead byte of 255 means there is no key,
 * otherwise the offset is adjusted and a long is read as the key, and then the string follows. The
 * write methods all pass the scaled key and the text to PacketSink.putString. Two static helpers
 * sit alongside: loadRandomDat opens random.dat into FileStore.randomFile, and substituteArgs
 * fills the %1 to %5 markers in a message with computeValue results.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ScheduledExecutorService;

public class StringOp extends PacketStateBase {
    StringOp(ScriptBlock owner) {
        this.owner = owner;
    }

    public static ScheduledExecutorService scheduler;

    /**
     * When the lead byte is 255, no key is read and this value (or one from an earlier read) stays
     * in place.
     */
    long key = -2312227841188062453L;
    String text = null;
    final ScriptBlock owner;

    @Override
    void writeSnapshot(PacketSink writer) {
        writer.putString(key * 3521707125531879261L, this.text, 0, -1372585590);
    }

    @Override
    void readIndexed(Buffer buffer, int salt) {
        try {
            int szPrefix = buffer.readUnsignedByte(135302569);
            // Any lead byte other than 255 is taken as the start of the key, so the key is read
            // from the adjusted offset and not after the byte.
            if (szPrefix != 255) {
                if (salt != 1253598633) {
                    throw new IllegalStateException();
                }

                buffer.offset -= 1542137265;
                this.key = buffer.readLong(-547369075) * 2312227841188062453L;
            }

            this.text = buffer.readString((byte) 78);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fj.az(" + ')');
        }
    }

    @Override
    void writeFlagged(PacketSink writer, byte ignored) {
        try {
            writer.putString(key * 3521707125531879261L, text, 0, -1890006618);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fj.ah(" + ')');
        }
    }
    /**
     * Uses cacheDir/random.dat if it exists. If not, it tries every search root for each name in
     * stringTable, name by name, and opens the first match. If FileStore.randomFile is still null
     * after that, it creates the file in cacheDir. An IOException is dropped, which can leave
     * randomFile null. The salt must be 702516616 or the method throws.
     */
    static void loadRandomDat(int salt) {

        try {
            try {
                File randomDat = new File(StructLoader.cacheDir, "random.dat");
                if (!randomDat.exists()) {
                    // The outer loop runs over names and the inner over roots, so an earlier name
                    // found under any root wins over a later name.
                    l1: for (int nameIndex = 0; nameIndex < BitBuffer.stringTable.length; ++nameIndex) {
                        for (int rootIndex = 0; rootIndex < CacheDirs.searchDirs.length; ++rootIndex) {
                            File candidate = new File(CacheDirs.searchDirs[rootIndex] + BitBuffer.stringTable[nameIndex] + File.separatorChar + "random.dat");
                            if (candidate.exists()) {
                                if (salt != 702516616) {
                                    throw new IllegalStateException();
                                }

                                FileStore.randomFile = new BufferedRandomAccessFile(new CacheFile(candidate, "rw", 25L), 24, 0);
                                break l1;
                            }
                        }
                    }
                } else {
                    if (salt != 702516616) {
                        throw new IllegalStateException();
                    }

                    FileStore.randomFile = new BufferedRandomAccessFile(new CacheFile(randomDat, "rw", 25L), 24, 0);
                }

                // This also skips creating the file when an earlier call has already set
                // randomFile.
                if (FileStore.randomFile == null) {
                    if (salt != 702516616) {
                        throw new IllegalStateException();
                    }

                    // rewrite the first byte so the file exists before it is opened
                    RandomAccessFile raf = new RandomAccessFile(randomDat, "rw");
                    // On a new, empty file read returns -1, and write(-1) stores its low eight
                    // bits, the byte 0xFF.
                    int firstByte = raf.read();
                    raf.seek(0L);
                    raf.write(firstByte);
                    raf.seek(0L);
                    raf.close();
                    FileStore.randomFile = new BufferedRandomAccessFile(new CacheFile(randomDat, "rw", 25L), 24, 0);
                }
            } catch (IOException e) {
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fj.at(" + ')');
        }

    }

    @Override
    void readState(Buffer buffer) {
        int szPrefix = buffer.readUnsignedByte(-1886204415);
        if (szPrefix != 255) {
            buffer.offset -= 1542137265;
            this.key = buffer.readLong(-1580997383) * 2312227841188062453L;
        }

        this.text = buffer.readString((byte) 73);
    }

    @Override
    void writeDelta(PacketSink writer) {
        writer.putString(3521707125531879261L * key, text, 0, -1884671145);
    }

    /**
     * For each n from 1 to 5, every "%n" is replaced in turn by computeValue(widget, n-1): as a
     * decimal string, or as "*" for 999999999 and above. The failure codes appear as "-1" and
     * "-2". Example: "Lvl %1/%2" with results 40 and 99 gives "Lvl 40/99". The salt must be
     * 324544575.
     */
    static String substituteArgs(String msg, Widget2 widget, int salt) {
        try {
            if (msg.indexOf("%") != -1) {
                if (salt != 324544575) {
                    throw new IllegalStateException();
                }

                label88: for (int argNumber = 1; argNumber <= 5; ++argNumber) {
                    if (salt != 324544575) {
                        throw new IllegalStateException();
                    }

                    while (true) {
                        while (true) {
                            // The search always restarts from the start of the string, and
                            // computeValue runs again for each occurrence. "%10" matches "%1", so
                            // it becomes the value followed by "0".
                            int markerIndex = msg.indexOf("%" + argNumber);
                            if (markerIndex == -1) {
                                if (salt != 324544575) {
                                    throw new IllegalStateException();
                                }
                                continue label88;
                            }

                            String prefix = msg.substring(0, markerIndex);
                            int value = ScriptBlock.computeValue(widget, argNumber - 1, -1220326076);
                            String replacement;
                            if (value < 999999999) {
                                if (salt != 324544575) {
                                    throw new IllegalStateException();
                                }

                                replacement = Integer.toString(value);
                            } else {
                                replacement = "*";
                            }

                            // markerIndex+2 skips the two-character marker. A decimal string or
                            // "*" can't contain "%n", so each pass removes one marker and the loop
                            // ends.
                            msg = prefix + replacement + msg.substring(markerIndex + 2);
                        }
                    }
                }
            }

            return msg;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fj.lu(" + ')');
        }
    }

    @Override
    void writeFullState(PacketSink writer) {
        writer.putString(3521707125531879261L * key, text, 0, -2000468014);
    }

    @Override
    void readDelta(Buffer buffer) {
        int szPrefix = buffer.readUnsignedByte(-934647054);
        if (szPrefix != 255) {
            buffer.offset -= 1542137265;
            this.key = buffer.readLong(1399056796) * 2312227841188062453L;
        }

        this.text = buffer.readString((byte) 52);
    }

}
