/*
 * Wraps a RandomAccessFile with a length limit and a running position, giving bounded writes,
 * reads and seeks that track the position, and several ways to close. The constructor opens the
 * file, deleting an existing one longer than the limit, and leaves the pointer at zero. Writes
 * compare the tracked position plus the length against the limit before touching the file, so the
 * position field must move in step with every read, write and seek done through this class.
 * Closing nulls the file, so later closes do nothing and finalize skips files already closed.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

import net.runelite.rs.api.RSAccessFile;

public final class CacheFile implements RSAccessFile {

    /**
     * Null once any close method has run; every close and finalize checks this first.
     */
    RandomAccessFile file;
    /**
     * Stored scaled by one constant and read back through another wherever it is compared or
     * returned.
     */
    final long maxLength;
    /**
     * Each update multiplies the byte count by the same constant, so the field stays that constant
     * times the running offset, modulo 2^64; getPosition and the write checks read it through a
     * second multiplier.
     */
    long position;
    static short[][][] cacheBlocks;
    static final int DEFAULT_COUNT = 4;

    /**
     * Closes without syncing; the check value passed is not the one that makes closeStream throw.
     */
    public final void closeFile() throws IOException {
        this.closeStream(false, -689420784);
    }

    final void seekTo(long offset) throws IOException {
        try {
            this.file.seek(offset);
            // Keeps the tracked position equal to the new pointer so the next write check starts
            // from it.
            this.position = -1123481104886138115L * offset;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.az(" + ')');
        }
    }

    public final void write(byte[] data, int offset, int length, int check) throws IOException {
        try {
            // A write that would pass the limit writes nothing from data; instead one byte goes at
            // the limit offset and EOFException is thrown.
            if(6819538355345912405L * this.position + (long)length > -4631345808460431371L * this.maxLength) {
                // With this check value an over-limit write is dropped silently, leaving file and
                // position untouched.
                if(check == -103949020) {
                    return;
                }

                this.file.seek(this.maxLength * -4631345808460431371L);
                this.file.write(1);
                throw new EOFException();
            }

            this.file.write(data, offset, length);
            // Advances only after the write returns, so a failed write leaves the position as it
            // was.
            this.position += -1123481104886138115L * (long)length;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.ah(" + ')');
        }
    }

    /**
     * Like closeStream without its check guard: sync is tried only when asked, and a
     * SyncFailedException is ignored so the close still happens.
     */
    public final void closeSyncing(boolean sync) throws IOException {
        if(null != this.file) {
            if(sync) {
                try {
                    this.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    public final void closeStream(boolean sync, int check) throws IOException {
        try {
            if(null != this.file) {
                // This check value throws before closing and leaves the file open; closeFile,
                // closeAll, closeNow and resetAndClose each pass other values.
                if(check == -1328671983) {
                    throw new IllegalStateException();
                }

                if(sync) {
                    if(check == -1328671983) {
                        throw new IllegalStateException();
                    }

                    try {
                        this.file.getFD().sync();
                    } catch (SyncFailedException e) {
                        ;
                    }
                }

                this.file.close();
                // Clearing the field makes any second close do nothing.
                this.file = null;
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.at(" + ')');
        }
    }

    public final int readPartial(byte[] data, int offset, int length) throws IOException {
        int read = this.file.read(data, offset, length);
        // A return of -1 at end of file, or 0, leaves the position unchanged.
        if(read > 0) {
            this.position += -1123481104886138115L * (long)read;
        }

        return read;
    }

    public final int readBytes(byte[] data, int offset, int length, byte check) throws IOException {
        try {
            int read = this.file.read(data, offset, length);
            if(read > 0) {
                this.position += -1123481104886138115L * (long)read;
            }

            return read;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.ao(" + ')');
        }
    }

    /**
     * Closes a file still open when the object is collected, through resetAndClose.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if(null != this.file) {
                System.out.println("");
                this.resetAndClose(-1562603743);
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.finalize(" + ')');
        }
    }

    /**
     * Same work as finalize but callable directly; does nothing once the file is closed.
     */
    protected void releaseOnFinalize() throws Throwable {
        if(null != this.file) {
            System.out.println("");
            this.resetAndClose(-892783501);
        }

    }

    /**
     * Same as closeFile and closeNow: close without syncing.
     */
    public final void closeAll() throws IOException {
        this.closeStream(false, 517255466);
    }

    protected void releaseOnCleanup() throws Throwable {
        if(null != this.file) {
            System.out.println("");
            this.resetAndClose(-1527216505);
        }

    }

    /**
     * Like seekTo without the exception wrapping; seekSync, seekNoCheck and seekDirect do the
     * same.
     */
    final void seekRaw(long offset) throws IOException {
        this.file.seek(offset);
        this.position = offset * -1123481104886138115L;
    }

    /**
     * Returns the real file length, not the limit; the check argument is ignored.
     */
    public final long fileLength(int check) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.an(" + ')');
        }
    }

    /**
     * Same bounds rule as write but with no silent case: every over-limit call throws
     * EOFException.
     */
    public final void writeChecked(byte[] data, int offset, int length) throws IOException {
        if(6819538355345912405L * this.position + (long)length > -4631345808460431371L * this.maxLength) {
            this.file.seek(this.maxLength * -4631345808460431371L);
            this.file.write(1);
            throw new EOFException();
        } else {
            this.file.write(data, offset, length);
            this.position += -1123481104886138115L * (long)length;
        }
    }

    final void seekSync(long offset) throws IOException {
        this.file.seek(offset);
        this.position = -1123481104886138115L * offset;
    }

    public final void closeWithSync(boolean sync) throws IOException {
        if(null != this.file) {
            if(sync) {
                try {
                    this.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    /**
     * Ignores its own check and closes without syncing.
     */
    public final void resetAndClose(int check) throws IOException {
        try {
            this.closeStream(false, -1876758417);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tz.af(" + ')');
        }
    }

    public final void closeNow() throws IOException {
        this.closeStream(false, -1154519843);
    }

    public final void closeFlushed(boolean sync) throws IOException {
        if(null != this.file) {
            if(sync) {
                try {
                    this.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    final void seekNoCheck(long offset) throws IOException {
        this.file.seek(offset);
        this.position = offset * -1123481104886138115L;
    }

    public final void closeMaybeSync(boolean sync) throws IOException {
        if(null != this.file) {
            if(sync) {
                try {
                    this.file.getFD().sync();
                } catch (SyncFailedException e) {
                    ;
                }
            }

            this.file.close();
            this.file = null;
        }
    }

    protected void releaseOnDispose() throws Throwable {
        if(null != this.file) {
            System.out.println("");
            this.resetAndClose(-1818913538);
        }

    }

    final void seekDirect(long offset) throws IOException {
        this.file.seek(offset);
        this.position = offset * -1123481104886138115L;
    }

    public final long readLength() throws IOException {
        return this.file.length();
    }

    public CacheFile(File file, String mode, long maxLength) throws IOException {
        // -1 means no limit.
        if(-1L == maxLength) {
            maxLength = Long.MAX_VALUE;
        }

        // An existing file longer than the limit is deleted, so in "rw" mode the open below
        // creates an empty one.
        if(file.length() > maxLength) {
            file.delete();
        }

        this.file = new RandomAccessFile(file, mode);
        this.maxLength = maxLength * -2100739797172439971L;
        this.position = 0L;
        // Reads and rewrites the first byte in place, leaving the content unchanged; skipped for
        // an empty file, where read returns -1, and for mode "r", where RandomAccessFile rejects
        // writes.
        int firstByte = this.file.read();
        if(-1 != firstByte && !mode.equals("r")) {
            this.file.seek(0L);
            this.file.write(firstByte);
        }

        // Puts the pointer back at zero to match the position field.
        this.file.seek(0L);
    }

    public final int readChunk(byte[] data, int offset, int length) throws IOException {
        int read = this.file.read(data, offset, length);
        if(read > 0) {
            this.position += -1123481104886138115L * (long)read;
        }

        return read;
    }

    /**
     * Seeking through the returned file directly bypasses the position field, so later write
     * checks would use a stale offset.
     */
    public RandomAccessFile getFile() {
        return this.file;
    }

    /**
     * Returns the limit, e.g. Long.MAX_VALUE for a file opened with -1.
     */
    public long getLength() {
        return this.maxLength * -4631345808460431371L;
    }

    public long getPosition() {
        return this.position * 6819538355345912405L;
    }
}
