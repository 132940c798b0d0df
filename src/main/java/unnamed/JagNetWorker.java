/*
 * Streams cache groups over one socket. Callers file requests keyed by (archiveId << 16) +
 * groupId, and the I/O pump sends each as a 4-byte message and rebuilds each reply in a buffer.
 * Entries move between tables as they go: urgent ones from urgentRequests to urgentDone when sent,
 * and prefetch ones from pendingList and pendingCache to idleRequests. A finished reply is
 * CRC-checked and handed to its owning ArchiveCache, or kept as the index table. Installing a new
 * socket queues every in-flight entry again, and a checksum failure drops the socket and picks a
 * new XOR key that the next connection sends.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

import net.runelite.rs.api.RSJagNetThread;

/**
 * No method synchronizes, so every table, counter and the socket field are shared by all methods
 * without locking.
 */
public class JagNetWorker implements RSJagNetThread {

    /**
     * Urgent requests not yet written to the socket. The pump sends these before any prefetch and
     * moves each one to urgentDone.
     */
    NodeHashTable2 urgentRequests;

    /**
     * Tracks the entries waiting in urgentRequests. The urgent send loop runs while it is
     * positive, and the connection methods raise it again for each entry they move back.
     */
    int urgentCount;

    /**
     * Urgent requests already sent and awaiting a reply. A reply header is looked up here first,
     * and a hit marks the reply as urgent.
     */
    NodeHashTable2 urgentDone;

    /**
     * Tracks the entries in urgentDone. Urgent sending pauses while it is at 200 or more.
     */
    int urgentWaiting;

    /**
     * Send order for prefetch requests. The head goes out first, and addFirst lets an entry jump
     * the queue.
     */
    NodeDeque pendingList;

    /**
     * The same pending prefetch entries, indexed by key. It is used for duplicate checks and for
     * promotion to urgent.
     */
    NodeHashTable2 pendingCache;

    /**
     * Tracks the entries in pendingList. The prefetch send loop runs while it is positive.
     */
    int pendingCount;

    /**
     * Prefetch requests sent and awaiting a reply. A reply header is looked up here only when
     * urgentDone has no match.
     */
    NodeHashTable2 idleRequests;

    /**
     * Tracks the entries in idleRequests. Prefetch sending pauses at 200 or more.
     */
    int idleCount;

    /**
     * Holds either the 8-byte reply header or the one marker byte at a block boundary. Its offset
     * survives between calls, so a header split over several reads is put together piece by piece.
     */
    Buffer headerBuffer;

    /**
     * Position inside the current 512-byte block of a reply. When a request is active and this is
     * zero, the next byte read is a block marker.
     */
    int progress;

    /**
     * One CRC32 instance is reused and reset before each payload check.
     */
    CRC32 crc;

    /**
     * The entry whose reply is being received. While it is null, incoming bytes are parsed as a
     * fresh 8-byte header.
     */
    CacheEntry currentRequest;

    /**
     * Receives the current reply. It is sized for the prefix, the payload and entry.flags extra
     * bytes at the end, and those extra bytes are never read from the socket.
     */
    Buffer payloadBuffer;

    /**
     * Archives waiting for the index group, stored by their index 0 to 255. The array is walked
     * once when that group completes.
     */
    ArchiveCache[] slots;

    /**
     * Largest index registered by an archive that is not both complete and non-prefetch.
     */
    int highestKey;

    /**
     * Smallest index registered by a complete, non-prefetch archive. Together with highestKey it
     * keeps every such index above all indices of the other kind.
     */
    int lowestKey;

    /**
     * The finished index-group payload. It stays null until that group arrives, and writeEntry
     * reads per-archive records from it.
     */
    Buffer indexBuffer;

    /**
     * When nonzero, every byte read from the socket is XORed with this key. It starts at 0, is
     * replaced only after a checksum failure, and is sent as opcode 4 whenever a new socket is
     * installed.
     */
    byte xorKey;

    /**
     * Raised on each CRC mismatch and reset to 0 by any group that passes the check.
     */
    public int checksumFailures;

    /**
     * Updated on each dropped connection and reset to 0 by any group that passes the CRC check.
     */
    public int ioErrors;

    /**
     * Accumulated time since bytes were last available. Once it passes 30000, the pump treats the
     * connection as dead.
     */
    int idleTicks = 0;

    /**
     * Clock reading taken at the previous pump call or connection, used to measure elapsed time.
     */
    long lastTime;

    /**
     * The live connection. Null means disconnected, and the pump then returns false while work is
     * pending.
     */
    CanvasHolder socket;

    /**
     * Same value as the literal 4 written before the XOR key after connecting.
     */
    static final int OPCODE_KEY = 4;

    /**
     * Same value as the literal 2 that sendHandshake writes when active is true.
     */
    static final int OPCODE_LOW = 2;

    /**
     * Same value as the literal 1 written before each urgent request key.
     */
    static final int OPCODE_HIGH = 1;

    /**
     * Same value as the literal 0 written before each prefetch request key.
     */
    static final int OPCODE_IDLE = 0;

    /**
     * Set while a reply header is parsed: true when the entry came from urgentDone. It is read at
     * completion to choose which in-flight count to lower, and it is passed on to writeFile.
     */
    boolean urgentFlag;

    public static final int PRIORITY_LEVELS = 5;

    /**
     * Runs one pump step: it sends queued requests within the in-flight limits, then makes at most
     * 100 reads of reply data. It returns true when there is no work, when the socket has no more
     * bytes, when it must wait for more, or when the read budget is spent. It returns false when
     * no socket is attached while work is pending, or when the connection was just dropped for an
     * I/O error, timeout or bad checksum. pumpIo performs the same steps.
     */
    public boolean processIo(int guard) {
        try {
            long now = Clock2.monotonicNow();
            // Elapsed time since the previous call. Storing now below makes the next call measure
            // from this point.
            int elapsed = (int) (now - 6443011435548712151L * this.lastTime);
            this.lastTime = 6209414796616898279L * now;
            // The cap keeps one long gap between calls from counting in full toward the 30000 idle
            // limit.
            if (elapsed > 200) {
                if (guard <= -725141564) throw new IllegalStateException();
                elapsed = 200;
            }
            this.idleTicks += elapsed * -140348035;
            // With all four groups empty there is nothing to do, so true is returned even when no
            // socket is attached.
            if (0 == -1722370453 * this.idleCount) {
                if (guard <= -725141564) throw new IllegalStateException();
                if (0 == -1536710015 * this.urgentWaiting) {
                    if (guard <= -725141564) throw new IllegalStateException();
                    if (0 == this.pendingCount * -1728128561) {
                        if (guard <= -725141564) throw new IllegalStateException();
                        if (this.urgentCount * -1857331349 == 0) {
                            if (guard <= -725141564) throw new IllegalStateException();
                            return true;
                        }
                    }
                }
            }
            if (this.socket == null) {
                if (guard <= -725141564) throw new IllegalStateException();
                return false;
            }
            try {
                // A long stretch with no incoming bytes counts as a dead link. The IOException
                // goes to the shared handler, which drops the socket.
                if (-1829934123 * this.idleTicks > 30000) throw new IOException();
                // Each urgent request is opcode 1 plus a 3-byte key. For example, archive 2 group
                // 10 gives key 131082, sent as 0x02 0x00 0x0A. Filing the entry in urgentDone lets
                // the reply header find it, and sending stops at 200 outstanding.
                while (-1536710015 * this.urgentWaiting < 200 && this.urgentCount * -1857331349 > 0) {
                    if (guard <= -725141564) throw new IllegalStateException();
                    CacheEntry entry = (CacheEntry) this.urgentRequests.firstNode();
                    Buffer netBuffer = new Buffer(4);
                    netBuffer.writeByte(1, -1800519751);
                    netBuffer.writeMedium((int) entry.hash, (byte) 66);
                    this.socket.write(netBuffer.data, 0, 4, 1580683310);
                    this.urgentDone.putNode(entry, entry.hash);
                    this.urgentCount -= -1960389309;
                    this.urgentWaiting -= 1836673663;
                }
                // Prefetch requests are sent only after the urgent loop. They leave the head of
                // pendingList with opcode 0 and wait in idleRequests for their reply.
                while (this.idleCount * -1722370453 < 200 && this.pendingCount * -1728128561 > 0) {
                    if (guard <= -725141564) throw new IllegalStateException();
                    CacheEntry entry = (CacheEntry) this.pendingList.peekHead();
                    Buffer netBuffer = new Buffer(4);
                    netBuffer.writeByte(0, -1800519751);
                    netBuffer.writeMedium((int) entry.hash, (byte) 45);
                    this.socket.write(netBuffer.data, 0, 4, 209728021);
                    entry.removeFromDualList();
                    this.idleRequests.putNode(entry, entry.hash);
                    this.pendingCount -= 1133612335;
                    this.idleCount += 1653032515;
                }
                // The 100-pass limit bounds the work done per call while data keeps arriving. Each
                // pass handles one header piece or one payload chunk.
                for (int attempt = 0; attempt < 100; attempt++) {
                    if (guard <= -725141564) throw new IllegalStateException();
                    int available = this.socket.available(-87942805);
                    // A negative count means the stream has ended, which is handled like any other
                    // I/O failure.
                    if (available < 0) {
                        if (guard <= -725141564) throw new IllegalStateException();
                        throw new IOException();
                    }
                    if (available == 0) {
                        if (guard <= -725141564) throw new IllegalStateException();
                        return true;
                    }
                    // Any readable data restarts the idle timeout.
                    this.idleTicks = 0;
                    int headerSize = 0;
                    // Chooses what to read next: an 8-byte header when no reply is active, one
                    // marker byte at a block boundary, and payload otherwise (headerSize stays 0).
                    if (null == this.currentRequest) {
                        if (guard <= -725141564) throw new IllegalStateException();
                        headerSize = 8;
                    } else if (0 == 314684017 * this.progress) {
                        headerSize = 1;
                    }
                    if (headerSize > 0) {
                        if (guard <= -725141564) throw new IllegalStateException();
                        // Only the missing part of the header is requested, capped at what is
                        // available. A header can therefore take several passes or calls to
                        // complete.
                        int toRead = headerSize - this.headerBuffer.offset * 2108162897;
                        if (toRead > available) {
                            if (guard <= -725141564) throw new IllegalStateException();
                            toRead = available;
                        }
                        this.socket.read(this.headerBuffer.data, 2108162897 * this.headerBuffer.offset, toRead, (byte) 1);
                        // Only the bytes read in this pass are decrypted, starting at the old
                        // offset. The offset is advanced after this loop.
                        if (0 != this.xorKey) {
                            if (guard <= -725141564) throw new IllegalStateException();
                            for (int k = 0; k < toRead; k++) {
                                if (guard <= -725141564) throw new IllegalStateException();
                                this.headerBuffer.data[k + 2108162897 * this.headerBuffer.offset] ^= this.xorKey;
                            }
                        }
                        this.headerBuffer.offset += 1542137265 * toRead;
                        // When the header is still short, the else branch returns true to wait for
                        // more bytes.
                        if (2108162897 * this.headerBuffer.offset >= headerSize) {
                            if (null == this.currentRequest) {
                                this.headerBuffer.offset = 0;
                                // Header layout: archive id (1 byte), group id (2 bytes),
                                // compression type (1 byte), payload length (4 bytes).
                                int archiveId = this.headerBuffer.readUnsignedByte(-1423897016);
                                int groupId = this.headerBuffer.readUnsignedShort((byte) 13);
                                int compression = this.headerBuffer.readUnsignedByte(283153532);
                                int length = this.headerBuffer.readInt((short) -11160);
                                long key = groupId + (archiveId << 16);
                                // urgentDone is searched before idleRequests, so a key sent both
                                // ways is treated as the urgent reply.
                                CacheEntry entry = (CacheEntry) this.urgentDone.getNode(key);
                                this.urgentFlag = true;
                                if (null == entry) {
                                    if (guard <= -725141564) throw new IllegalStateException();
                                    entry = (CacheEntry) this.idleRequests.getNode(key);
                                    this.urgentFlag = false;
                                }
                                // A reply that matches neither in-flight table drops the
                                // connection.
                                if (null == entry) throw new IOException();
                                // compressed groups carry an extra 4-byte length
                                int prefix;
                                if (0 == compression) {
                                    if (guard <= -725141564) throw new IllegalStateException();
                                    prefix = 5;
                                } else {
                                    prefix = 9;
                                }
                                int prefixLength = prefix;
                                // Negative lengths and sizes whose sum would overflow an int are
                                // rejected. For example, compression 1, length 100 and flags 2
                                // give a 111-byte buffer, of which 109 bytes are read.
                                if (length < 0 || (long) length + prefixLength + entry.flags > Integer.MAX_VALUE) throw new IOException();
                                this.currentRequest = entry;
                                this.payloadBuffer = new Buffer(length + prefixLength + this.currentRequest.flags);
                                // The compression byte and the length are stored at the front, so
                                // the finished buffer starts with its own 5-byte header and the
                                // CRC below covers those bytes too.
                                this.payloadBuffer.writeByte(compression, -1800519751);
                                this.payloadBuffer.writeInt(length, 704971614);
                                // Progress restarts for the first block of this reply, and
                                // headerBuffer is emptied so it can take the next marker.
                                this.progress = -1960938360;
                                this.headerBuffer.offset = 0;
                            } else if (314684017 * this.progress == 0) {
                                if (guard <= -725141564) throw new IllegalStateException();
                                // A block marker must be 0xFF, which reads as -1 in a signed byte.
                                // Any other value abandons the reply by clearing currentRequest,
                                // so the next bytes are parsed as a new header.
                                if (this.headerBuffer.data[0] == -1) {
                                    this.progress = 291753617;
                                    this.headerBuffer.offset = 0;
                                } else this.currentRequest = null;
                            }
                        } else {
                            if (guard <= -725141564) throw new IllegalStateException();
                            return true;
                        }
                    } else {
                        // The payload length leaves out the flags bytes that were allocated at the
                        // end of the buffer.
                        int dataLength = this.payloadBuffer.data.length - this.currentRequest.flags;
                        // A chunk is limited three ways: to the end of the 512-byte block, to the
                        // bytes still missing, and to what is available. For example, at block
                        // position 300 with 1000 bytes missing and 50 available, 50 bytes are
                        // read.
                        int chunk = 512 - 314684017 * this.progress;
                        if (chunk > dataLength - 2108162897 * this.payloadBuffer.offset) {
                            if (guard <= -725141564) throw new IllegalStateException();
                            chunk = dataLength - 2108162897 * this.payloadBuffer.offset;
                        }
                        if (chunk > available) {
                            if (guard <= -725141564) {
                                throw new IllegalStateException();
                            }
                            chunk = available;
                        }
                        this.socket.read(this.payloadBuffer.data, this.payloadBuffer.offset * 2108162897, chunk, (byte) 1);
                        if (0 != this.xorKey) for (int k = 0; k < chunk; k++) {
                            if (guard <= -725141564) {
                                throw new IllegalStateException();
                            }
                            this.payloadBuffer.data[this.payloadBuffer.offset * 2108162897 + k] ^= this.xorKey;
                        }
                        this.payloadBuffer.offset += chunk * 1542137265;
                        this.progress += 291753617 * chunk;
                        if (this.payloadBuffer.offset * 2108162897 == dataLength) {
                            if (guard <= -725141564) {
                                throw new IllegalStateException();
                            }
                            // archive 255, group 255 holds the index table
                            if (this.currentRequest.hash == 16711935L) {
                                if (guard <= -725141564) {
                                    throw new IllegalStateException();
                                }
                                // The index group was requested with no owner and expected CRC 0,
                                // so it is kept here and skips the CRC check. Every archive parked
                                // in slots then reads its record from it.
                                this.indexBuffer = this.payloadBuffer;
                                for (int slot = 0; slot < 256; slot++) {
                                    ArchiveCache archive = this.slots[slot];
                                    if (archive != null) {
                                        if (guard <= -725141564) {
                                            throw new IllegalStateException();
                                        }
                                        this.writeEntry(archive, slot, (short) 321);
                                    }
                                }
                            } else {
                                // The CRC covers the 5 or 9 prefix bytes plus the payload, but not
                                // the flags bytes. It is compared with the expected CRC that was
                                // stored in id when the request was filed.
                                this.crc.reset();
                                this.crc.update(this.payloadBuffer.data, 0, dataLength);
                                int crcValue = (int) this.crc.getValue();
                                if (crcValue != -130345367 * this.currentRequest.id) {
                                    if (guard <= -725141564) {
                                        throw new IllegalStateException();
                                    }
                                    // On a mismatch the key becomes a random value from 1 to 255,
                                    // cast to byte, so it is never 0. The entry stays in its
                                    // in-flight table and is queued again when the next socket is
                                    // installed.
                                    try {
                                        this.socket.close((byte) 24);
                                    } catch (Exception ignored) {
                                    }
                                    this.checksumFailures += 2036781729;
                                    this.socket = null;
                                    this.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                    return false;
                                }
                                this.checksumFailures = 0;
                                this.ioErrors = 0;
                                ArchiveCache owner = this.currentRequest.owner;
                                // The low 16 bits of the key are the group id. The flag passed to
                                // writeFile is true when the archive byte is 255, that is, when
                                // key bits 16 to 23 are all set.
                                int groupId = (int) (this.currentRequest.hash & 0xffffL);
                                byte[] data = this.payloadBuffer.data;
                                boolean flag;
                                if ((this.currentRequest.hash & 0xff0000L) == 16711680L) {
                                    if (guard <= -725141564) {
                                        throw new IllegalStateException();
                                    }
                                    flag = true;
                                } else flag = false;
                                // The whole data array goes to the owner, including the prefix and
                                // the flags bytes at the end.
                                owner.writeFile(groupId, data, flag, this.urgentFlag, (byte) -36);
                            }
                            // The finished entry is detached, and the in-flight count named by
                            // urgentFlag is lowered, which frees room for another send.
                            this.currentRequest.unlinkSelf();
                            if (this.urgentFlag) {
                                if (guard <= -725141564) {
                                    throw new IllegalStateException();
                                }
                                this.urgentWaiting -= -1836673663;
                            } else this.idleCount -= 1653032515;
                            // With currentRequest cleared, the next pass reads a fresh 8-byte
                            // header.
                            this.progress = 0;
                            this.currentRequest = null;
                            this.payloadBuffer = null;
                        } else if (this.progress * 314684017 == 512) {
                            if (guard <= -725141564) {
                                throw new IllegalStateException();
                            }
                            this.progress = 0;
                        } else return true;
                    }
                }
                return true;
            } catch (IOException e) {
                try {
                    this.socket.close((byte) 37);
                } catch (Exception ignored) {
                }
                this.ioErrors -= 1461587375;
                this.socket = null;
                return false;
            }
        } catch (RuntimeException runtimeException) {
            // Runtime failures are rethrown, wrapped with a tag naming this method.
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.az(").append(')').toString());
        }
    }

    /**
     * Registers an archive at an index and keeps the ordering rule: complete, non-prefetch
     * archives take indices above every other kind, and the rest take indices below them. A breach
     * throws RuntimeException. If the index group has arrived, the archive's record is read at
     * once; otherwise the index group is requested urgently and the archive waits in slots.
     */
    void storeResponse(ArchiveCache archive, int index, int guard) {
        try {
            if (archive.complete) {
                if (guard >= 1623289165) throw new IllegalStateException();
            }
            if (archive.complete && !archive.prefetch) {
                if (guard >= 1623289165) throw new IllegalStateException();
                // For example, after another kind of archive registers at index 3, a complete
                // non-prefetch archive at index 2 is rejected here.
                if (index <= 1898360451 * this.highestKey) throw new RuntimeException("");
                if (index < 863131193 * this.lowestKey) {
                    if (guard >= 1623289165) throw new IllegalStateException();
                    this.lowestKey = index * -1961707511;
                }
            } else {
                // The mirror check: this kind must stay below the smallest complete non-prefetch
                // index seen so far.
                if (index >= 863131193 * this.lowestKey) {
                    if (guard >= 1623289165) throw new IllegalStateException();
                    throw new RuntimeException("");
                }
                if (index > 1898360451 * this.highestKey) {
                    if (guard >= 1623289165) throw new IllegalStateException();
                    this.highestKey = 312315947 * index;
                }
            }
            if (this.indexBuffer != null) {
                if (guard >= 1623289165) {
                    throw new IllegalStateException();
                }
                this.writeEntry(archive, index, (short) 321);
            } else {
                // requestEntry ignores repeats, so each registration before the index arrives can
                // safely ask again. The entry has no owner and expected CRC 0.
                this.requestEntry(null, OpCode.CODE_255.code * -435435149, 255, 0, (byte) 0, true, -1090422243);
                // slots holds 256 entries, so on this path the index must be 0 to 255.
                this.slots[index] = archive;
            }
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.at(").append(')').toString());
        }
    }

    /**
     * Writes a 4-byte status message: opcode 2 when active is true and 3 otherwise, then three
     * zero bytes. With no socket it does nothing. A write failure drops the socket and updates
     * ioErrors instead of throwing.
     */
    public void sendHandshake(boolean active, int guard) {
        try {
            if (this.socket == null) {
                if (guard <= -850738636) return;
            } else try {
                Buffer buffer = new Buffer(4);
                int opcode;
                if (active) {
                    if (guard <= -850738636) return;
                    opcode = 2;
                } else opcode = 3;
                buffer.writeByte(opcode, -1800519751);
                buffer.writeMedium(0, (byte) 44);
                this.socket.write(buffer.data, 0, 4, 36356735);
            } catch (IOException e) {
                try {
                    this.socket.close((byte) 51);
                } catch (Exception ignored) {
                }
                this.ioErrors -= 1461587375;
                this.socket = null;
                return;
            }
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.ah(").append(')').toString());
        }
    }

    /**
     * Installs a new socket and restarts the stream. It closes the old socket, sends the status
     * message, discards any partly received reply, and queues every in-flight request again so it
     * is sent anew. resetConnection, switchConnection, replaceConnection and setConnection perform
     * the same steps.
     */
    public void reconnect(CanvasHolder newSocket, boolean active, byte guard) {
        try {
            if (this.socket != null) {
                if (guard == 119) throw new IllegalStateException();
                try {
                    this.socket.close((byte) 121);
                } catch (Exception ignored) {
                }
                this.socket = null;
            }
            this.socket = newSocket;
            this.sendHandshake(active, 434310365);
            // Partial header or payload bytes belonged to the old socket, so parsing restarts at a
            // fresh header.
            this.headerBuffer.offset = 0;
            this.currentRequest = null;
            this.payloadBuffer = null;
            this.progress = 0;
            // Sent urgent requests go back to urgentRequests, and both urgent counts are adjusted.
            // The loop ends only when urgentDone returns no first node.
            while (true) {
                CacheEntry entry = (CacheEntry) this.urgentDone.firstNode();
                if (entry == null) break;
                this.urgentRequests.putNode(entry, entry.hash);
                this.urgentCount -= 1960389309;
                this.urgentWaiting -= -1836673663;
            }
            if (guard == 119) throw new IllegalStateException();
            // Sent prefetches go to the front of pendingList, ahead of those never sent, and are
            // filed again in pendingCache.
            while (true) {
                CacheEntry entry = (CacheEntry) this.idleRequests.firstNode();
                if (null == entry) break;
                this.pendingList.addFirst(entry);
                this.pendingCache.putNode(entry, entry.hash);
                this.pendingCount += 1133612335;
                this.idleCount -= 1653032515;
            }
            if (guard == 119) throw new IllegalStateException();
            // A nonzero key is sent as opcode 4, the key byte and two zero bytes. A key of 0 means
            // incoming bytes are not XORed, and nothing is sent.
            if (this.xorKey != 0) {
                if (guard == 119) throw new IllegalStateException();
                try {
                    Buffer buffer = new Buffer(4);
                    buffer.writeByte(4, -1800519751);
                    buffer.writeByte(this.xorKey, -1800519751);
                    buffer.writeShort(0, -1677619213);
                    this.socket.write(buffer.data, 0, 4, 470136749);
                } catch (IOException e) {
                    try {
                        this.socket.close((byte) 115);
                    } catch (Exception ignored) {
                    }
                    this.ioErrors -= 1461587375;
                    this.socket = null;
                }
            }
            // The idle timer and the clock restart, so time spent reconnecting does not count
            // toward the timeout.
            this.idleTicks = 0;
            this.lastTime = Clock2.monotonicNow() * 6209414796616898279L;
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.af(").append(')').toString());
        }
    }

    /**
     * Returns the queued plus in-flight requests for the urgent side, the prefetch side, or both.
     * It returns 0 when both flags are false.
     */
    public int countPending(boolean urgent, boolean prefetch) {
        int total = 0;
        if (urgent) total += this.urgentWaiting * -1536710015 + -1857331349 * this.urgentCount;
        if (prefetch) total += -1722370453 * this.idleCount + this.pendingCount * -1728128561;
        return total;
    }

    /**
     * Reads one archive's record from indexBuffer and passes its two ints, named CRC and revision,
     * to requestIndex. When the record position lies past the end of the table, a complete archive
     * is cleared instead and any other archive causes a RuntimeException. indexBuffer must be
     * non-null before this is called.
     */
    void writeEntry(ArchiveCache archive, int index, short guard) {
        try {
            this.indexBuffer.offset = -879248267 + -547803768 * index;
            if (2108162897 * this.indexBuffer.offset >= this.indexBuffer.data.length) {
                if (321 != guard) return;
                if (archive.complete) archive.clearAll((byte) 1);
                else throw new RuntimeException("");
            } else {
                int crcValue = this.indexBuffer.readInt((short) -5544);
                int revision = this.indexBuffer.readInt((short) -21661);
                archive.requestIndex(crcValue, revision, 567580415);
            }
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.an(").append(')').toString());
        }
    }

    /**
     * Files a request for one group without duplicates. A key already urgent, queued or sent, is
     * left alone, and a pending prefetch is promoted when urgent is true. A sent prefetch is not
     * requested again as a prefetch. Otherwise a new entry is created with the owner, the expected
     * CRC and the flags. addRequest and enqueueRequest apply the same rules.
     */
    void requestEntry(ArchiveCache archive, int archiveId, int groupId, int expectedCrc, byte flags, boolean urgent, int guard) {
        try {
            long key = (archiveId << 16) + groupId;
            if (null != (CacheEntry) this.urgentRequests.getNode(key)) {
                if (guard <= -1117338649) throw new IllegalStateException();
            } else if (null != (CacheEntry) this.urgentDone.getNode(key)) {
                if (guard <= -1117338649) throw new IllegalStateException();
            } else {
                CacheEntry entry = (CacheEntry) this.pendingCache.getNode(key);
                if (null != entry) {
                    if (guard <= -1117338649) throw new IllegalStateException();
                    if (urgent) {
                        if (guard <= -1117338649) throw new IllegalStateException();
                        // Promotion detaches the entry and moves it from the pending count to the
                        // urgent count, so the next urgent send loop picks it up.
                        entry.removeFromDualList();
                        this.urgentRequests.putNode(entry, key);
                        this.pendingCount -= 1133612335;
                        this.urgentCount -= 1960389309;
                    }
                } else {
                    // An urgent request for a key already sent as a prefetch falls through and
                    // gets a second entry. When the reply comes, urgentDone is checked first.
                    if (!urgent) {
                        if (guard <= -1117338649) return;
                        if ((CacheEntry) this.idleRequests.getNode(key) != null) return;
                    }
                    CacheEntry newEntry = new CacheEntry();
                    newEntry.owner = archive;
                    // The expected CRC is kept in id until the reply completes and is checked.
                    newEntry.id = expectedCrc * -1590437415;
                    // flags sets how many extra bytes are allocated past the payload when the
                    // reply arrives.
                    newEntry.flags = flags;
                    if (urgent) {
                        if (guard <= -1117338649) return;
                        this.urgentRequests.putNode(newEntry, key);
                        this.urgentCount -= 1960389309;
                    } else {
                        // New prefetches join the tail, so they are sent in the order they were
                        // requested.
                        this.pendingList.appendLast(newEntry);
                        this.pendingCache.putNode(newEntry, key);
                        this.pendingCount += 1133612335;
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.ao(").append(')').toString());
        }
    }

    /**
     * Moves a still-pending prefetch to the head of pendingList, so it is sent before the other
     * prefetches. A key that is not pending is ignored. No entry is removed and no count changes.
     * cancelPending does the same.
     */
    void cancelRequest(int archiveId, int groupId, int guard) {
        try {
            CacheEntry entry = (CacheEntry) this.pendingCache.getNode(groupId + (archiveId << 16));
            if (entry == null) {
                if (411398064 != guard) throw new IllegalStateException();
            } else this.pendingList.addFirst(entry);
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.ab(").append(')').toString());
        }
    }

    /**
     * Returns 0 unless this group is the reply now streaming. Otherwise it returns 1 plus a ratio
     * of payloadBuffer.offset to the payload length, which is the buffer length minus flags. That
     * divisor is never zero, because the buffer holds at least 5 prefix bytes beyond the flags.
     */
    int getLoadProgress(int archiveId, int groupId, int guard) {
        try {
            long key = (archiveId << 16) + groupId;
            if (null != this.currentRequest) {
                if (guard == -871854441) throw new IllegalStateException();
                if (key == this.currentRequest.hash) return 1 + -1745270701 * this.payloadBuffer.offset / (this.payloadBuffer.data.length - this.currentRequest.flags);
            }
            return 0;
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.aw(").append(')').toString());
        }
    }

    /**
     * Gives the same sums as countPending, through a method that also takes a guard argument.
     */
    public int countQueued(boolean urgent, boolean prefetch, int guard) {
        try {
            int total = 0;
            if (urgent) {
                if (guard >= -1053155661) throw new IllegalStateException();
                total += this.urgentCount * -1857331349 + -1536710015 * this.urgentWaiting;
            }
            if (prefetch) {
                if (guard >= -1053155661) throw new IllegalStateException();
                total += this.pendingCount * -1728128561 + -1722370453 * this.idleCount;
            }
            return total;
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.ad(").append(')').toString());
        }
    }

    /**
     * Applies the same ordering check and registration as storeResponse. Once indexBuffer exists,
     * the record is read at once, so slots only fills while the index group is outstanding.
     */
    void queueUrgentResponse(ArchiveCache archive, int index) {
        if (archive.complete && !archive.prefetch) {
            if (index <= 1898360451 * this.highestKey) throw new RuntimeException("");
            if (index < 863131193 * this.lowestKey) this.lowestKey = index * -1961707511;
        } else {
            if (index >= 863131193 * this.lowestKey) throw new RuntimeException("");
            if (index > 1898360451 * this.highestKey) this.highestKey = 312315947 * index;
        }
        if (this.indexBuffer != null) this.writeEntry(archive, index, (short) 321);
        else {
            this.requestEntry(null, OpCode.CODE_255.code * -435435149, 255, 0, (byte) 0, true, 84487238);
            this.slots[index] = archive;
        }
    }

    /**
     * Performs the same pump step as processIo: time bookkeeping, request sending, chunked reads
     * with block markers, the CRC check and the failure handling.
     */
    public boolean pumpIo() {
        long now = Clock2.monotonicNow();
        int elapsed = (int) (now - 6443011435548712151L * this.lastTime);
        this.lastTime = 6209414796616898279L * now;
        if (elapsed > 200) elapsed = 200;
        this.idleTicks += elapsed * -140348035;
        // Nothing queued or in flight in any group means true, whether or not a socket is
        // attached.
        if (0 == -1722370453 * this.idleCount && 0 == -1536710015 * this.urgentWaiting && 0 == this.pendingCount * -1728128561 && this.urgentCount * -1857331349 == 0) return true;
        if (this.socket == null) return false;
        try {
            if (-1829934123 * this.idleTicks > 30000) throw new IOException();
            // The urgent loop runs before the prefetch loop, so urgent requests always reach the
            // socket first within a call.
            while (-1536710015 * this.urgentWaiting < 200 && this.urgentCount * -1857331349 > 0) {
                CacheEntry entry = (CacheEntry) this.urgentRequests.firstNode();
                Buffer netBuffer = new Buffer(4);
                netBuffer.writeByte(1, -1800519751);
                netBuffer.writeMedium((int) entry.hash, (byte) 82);
                this.socket.write(netBuffer.data, 0, 4, 1786005935);
                this.urgentDone.putNode(entry, entry.hash);
                this.urgentCount -= -1960389309;
                this.urgentWaiting -= 1836673663;
            }
            while (this.idleCount * -1722370453 < 200 && this.pendingCount * -1728128561 > 0) {
                CacheEntry entry = (CacheEntry) this.pendingList.peekHead();
                Buffer netBuffer = new Buffer(4);
                netBuffer.writeByte(0, -1800519751);
                netBuffer.writeMedium((int) entry.hash, (byte) 63);
                this.socket.write(netBuffer.data, 0, 4, 70662932);
                entry.removeFromDualList();
                this.idleRequests.putNode(entry, entry.hash);
                this.pendingCount -= 1133612335;
                this.idleCount += 1653032515;
            }
            // Each pass handles one header piece or one payload chunk, for at most 100 passes per
            // call.
            for (int attempt = 0; attempt < 100; attempt++) {
                int available = this.socket.available(814270324);
                if (available < 0) throw new IOException();
                if (available == 0) return true;
                this.idleTicks = 0;
                int headerSize = 0;
                if (null == this.currentRequest) headerSize = 8;
                else if (0 == 314684017 * this.progress) headerSize = 1;
                if (headerSize > 0) {
                    int toRead = headerSize - this.headerBuffer.offset * 2108162897;
                    if (toRead > available) toRead = available;
                    this.socket.read(this.headerBuffer.data, 2108162897 * this.headerBuffer.offset, toRead, (byte) 1);
                    if (0 != this.xorKey) {
                        for (int k = 0; k < toRead; k++) this.headerBuffer.data[k + 2108162897 * this.headerBuffer.offset] ^= this.xorKey;
                    }
                    this.headerBuffer.offset = this.headerBuffer.offset + 1542137265 * toRead;
                    // A complete 8-byte header starts a reply, while a complete 1-byte header is a
                    // block marker.
                    if (2108162897 * this.headerBuffer.offset >= headerSize) {
                        if (null == this.currentRequest) {
                            this.headerBuffer.offset = 0;
                            int archiveId = this.headerBuffer.readUnsignedByte(-500062709);
                            int groupId = this.headerBuffer.readUnsignedShort((byte) 63);
                            int compression = this.headerBuffer.readUnsignedByte(-1129323973);
                            int length = this.headerBuffer.readInt((short) 16130);
                            long key = groupId + (archiveId << 16);
                            CacheEntry entry = (CacheEntry) this.urgentDone.getNode(key);
                            this.urgentFlag = true;
                            if (null == entry) {
                                entry = (CacheEntry) this.idleRequests.getNode(key);
                                this.urgentFlag = false;
                            }
                            if (null == entry) throw new IOException();
                            // compressed groups carry an extra 4-byte length
                            int prefix = 0 == compression ? 5 : 9;
                            int prefixLength = prefix;
                            // A zero length with compression 0 still builds a 5-byte-plus-flags
                            // buffer, and that reply completes on the first payload pass.
                            if (length < 0 || (long) length + prefixLength + entry.flags > Integer.MAX_VALUE) throw new IOException();
                            this.currentRequest = entry;
                            this.payloadBuffer = new Buffer(length + prefixLength + this.currentRequest.flags);
                            this.payloadBuffer.writeByte(compression, -1800519751);
                            this.payloadBuffer.writeInt(length, 704971614);
                            this.progress = -1960938360;
                            this.headerBuffer.offset = 0;
                        } else if (314684017 * this.progress == 0) {
                            // A marker other than 0xFF drops the current reply and treats the
                            // following bytes as a new header.
                            if (this.headerBuffer.data[0] == -1) {
                                this.progress = 291753617;
                                this.headerBuffer.offset = 0;
                            } else this.currentRequest = null;
                        }
                    } else return true;
                } else {
                    int dataLength = this.payloadBuffer.data.length - this.currentRequest.flags;
                    int chunk = 512 - 314684017 * this.progress;
                    if (chunk > dataLength - 2108162897 * this.payloadBuffer.offset) chunk = dataLength - 2108162897 * this.payloadBuffer.offset;
                    if (chunk > available) chunk = available;
                    this.socket.read(this.payloadBuffer.data, this.payloadBuffer.offset * 2108162897, chunk, (byte) 1);
                    if (0 != this.xorKey) {
                        for (int k = 0; k < chunk; k++) this.payloadBuffer.data[this.payloadBuffer.offset * 2108162897 + k] ^= this.xorKey;
                    }
                    this.payloadBuffer.offset = this.payloadBuffer.offset + chunk * 1542137265;
                    this.progress = this.progress + 291753617 * chunk;
                    if (this.payloadBuffer.offset * 2108162897 == dataLength) {
                        // archive 255, group 255 holds the index table
                        if (this.currentRequest.hash == 16711935L) {
                            this.indexBuffer = this.payloadBuffer;
                            for (int slot = 0; slot < 256; slot++) {
                                ArchiveCache archive = this.slots[slot];
                                if (archive != null) this.writeEntry(archive, slot, (short) 321);
                            }
                        } else {
                            this.crc.reset();
                            this.crc.update(this.payloadBuffer.data, 0, dataLength);
                            int crcValue = (int) this.crc.getValue();
                            // On a mismatch the socket is dropped and a new nonzero key is picked.
                            // The entry stays in flight until a new socket is installed.
                            if (crcValue != -130345367 * this.currentRequest.id) {
                                try {
                                    this.socket.close((byte) 33);
                                } catch (Exception ignored) {
                                }
                                this.checksumFailures += 2036781729;
                                this.socket = null;
                                this.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            this.checksumFailures = 0;
                            this.ioErrors = 0;
                            ArchiveCache owner = this.currentRequest.owner;
                            int groupId = (int) (this.currentRequest.hash & 0xffffL);
                            byte[] data = this.payloadBuffer.data;
                            // True when bits 16 to 23 of the key are all set, meaning archive byte
                            // 255.
                            boolean flag = (this.currentRequest.hash & 0xff0000L) == 16711680L;
                            boolean bool = flag;
                            owner.writeFile(groupId, data, bool, this.urgentFlag, (byte) 30);
                        }
                        this.currentRequest.unlinkSelf();
                        // urgentFlag tells which in-flight table the reply came from, so the
                        // matching count is lowered.
                        if (this.urgentFlag) this.urgentWaiting -= -1836673663;
                        else this.idleCount -= 1653032515;
                        this.progress = 0;
                        this.currentRequest = null;
                        this.payloadBuffer = null;
                    } else {
                        // Unless a 512-byte block has just ended, the socket ran short and the
                        // method waits for more.
                        if (this.progress * 314684017 != 512) return true;
                        this.progress = 0;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            try {
                this.socket.close((byte) 77);
            } catch (Exception ignored) {
            }
            this.ioErrors -= 1461587375;
            this.socket = null;
            return false;
        }
    }

    /**
     * Same socket replacement and queueing again as reconnect, without the guard argument.
     */
    public void resetConnection(CanvasHolder newSocket, boolean active) {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 38);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
        this.socket = newSocket;
        this.sendHandshake(active, 757831530);
        this.headerBuffer.offset = 0;
        this.currentRequest = null;
        this.payloadBuffer = null;
        this.progress = 0;
        while (true) {
            CacheEntry entry = (CacheEntry) this.urgentDone.firstNode();
            if (entry == null) break;
            this.urgentRequests.putNode(entry, entry.hash);
            this.urgentCount -= 1960389309;
            this.urgentWaiting -= -1836673663;
        }
        while (true) {
            CacheEntry entry = (CacheEntry) this.idleRequests.firstNode();
            if (null == entry) break;
            this.pendingList.addFirst(entry);
            this.pendingCache.putNode(entry, entry.hash);
            this.pendingCount += 1133612335;
            this.idleCount -= 1653032515;
        }
        if (this.xorKey != 0) {
            try {
                Buffer buffer = new Buffer(4);
                buffer.writeByte(4, -1800519751);
                buffer.writeByte(this.xorKey, -1800519751);
                buffer.writeShort(0, -323734733);
                this.socket.write(buffer.data, 0, 4, 335076810);
            } catch (IOException e) {
                try {
                    this.socket.close((byte) 92);
                } catch (Exception ignored) {
                }
                this.ioErrors -= 1461587375;
                this.socket = null;
            }
        }
        this.idleTicks = 0;
        this.lastTime = Clock2.monotonicNow() * 6209414796616898279L;
    }

    /**
     * Same socket replacement and queueing again as reconnect.
     */
    public void switchConnection(CanvasHolder newSocket, boolean active) {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 15);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
        this.socket = newSocket;
        this.sendHandshake(active, 267466381);
        this.headerBuffer.offset = 0;
        this.currentRequest = null;
        this.payloadBuffer = null;
        this.progress = 0;
        while (true) {
            CacheEntry entry = (CacheEntry) this.urgentDone.firstNode();
            if (entry == null) break;
            this.urgentRequests.putNode(entry, entry.hash);
            this.urgentCount -= 1960389309;
            this.urgentWaiting -= -1836673663;
        }
        while (true) {
            CacheEntry entry = (CacheEntry) this.idleRequests.firstNode();
            if (null == entry) break;
            this.pendingList.addFirst(entry);
            this.pendingCache.putNode(entry, entry.hash);
            this.pendingCount += 1133612335;
            this.idleCount -= 1653032515;
        }
        if (this.xorKey != 0) {
            try {
                Buffer buffer = new Buffer(4);
                buffer.writeByte(4, -1800519751);
                buffer.writeByte(this.xorKey, -1800519751);
                buffer.writeShort(0, -398843747);
                this.socket.write(buffer.data, 0, 4, 1717321120);
            } catch (IOException e) {
                try {
                    this.socket.close((byte) 104);
                } catch (Exception ignored) {
                }
                this.ioErrors -= 1461587375;
                this.socket = null;
            }
        }
        this.idleTicks = 0;
        this.lastTime = Clock2.monotonicNow() * 6209414796616898279L;
    }

    /**
     * Same filing rules as requestEntry, without the guard argument.
     */
    void addRequest(ArchiveCache archive, int archiveId, int groupId, int expectedCrc, byte flags, boolean urgent) {
        long key = (archiveId << 16) + groupId;
        if (null != (CacheEntry) this.urgentRequests.getNode(key)) {
        } else if (null != (CacheEntry) this.urgentDone.getNode(key)) {
        } else {
            CacheEntry entry = (CacheEntry) this.pendingCache.getNode(key);
            if (null != entry) {
                if (urgent) {
                    entry.removeFromDualList();
                    this.urgentRequests.putNode(entry, key);
                    this.pendingCount -= 1133612335;
                    this.urgentCount -= 1960389309;
                }
            } else if (!urgent && (CacheEntry) this.idleRequests.getNode(key) != null) {
            } else {
                CacheEntry newEntry = new CacheEntry();
                newEntry.owner = archive;
                newEntry.id = expectedCrc * -1590437415;
                newEntry.flags = flags;
                if (urgent) {
                    this.urgentRequests.putNode(newEntry, key);
                    this.urgentCount -= 1960389309;
                } else {
                    this.pendingList.appendLast(newEntry);
                    this.pendingCache.putNode(newEntry, key);
                    this.pendingCount += 1133612335;
                }
            }
        }
    }

    /**
     * Same socket replacement and queueing again as reconnect.
     */
    public void replaceConnection(CanvasHolder newSocket, boolean active) {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 99);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
        this.socket = newSocket;
        this.sendHandshake(active, 1599135533);
        this.headerBuffer.offset = 0;
        this.currentRequest = null;
        this.payloadBuffer = null;
        this.progress = 0;
        while (true) {
            CacheEntry entry = (CacheEntry) this.urgentDone.firstNode();
            if (entry == null) break;
            this.urgentRequests.putNode(entry, entry.hash);
            this.urgentCount -= 1960389309;
            this.urgentWaiting -= -1836673663;
        }
        while (true) {
            CacheEntry entry = (CacheEntry) this.idleRequests.firstNode();
            if (null == entry) break;
            this.pendingList.addFirst(entry);
            this.pendingCache.putNode(entry, entry.hash);
            this.pendingCount += 1133612335;
            this.idleCount -= 1653032515;
        }
        if (this.xorKey != 0) {
            try {
                Buffer buffer = new Buffer(4);
                buffer.writeByte(4, -1800519751);
                buffer.writeByte(this.xorKey, -1800519751);
                buffer.writeShort(0, 1815612514);
                this.socket.write(buffer.data, 0, 4, 27043594);
            } catch (IOException e) {
                try {
                    this.socket.close((byte) 51);
                } catch (Exception ignored) {
                }
                this.ioErrors -= 1461587375;
                this.socket = null;
            }
        }
        this.idleTicks = 0;
        this.lastTime = Clock2.monotonicNow() * 6209414796616898279L;
    }

    /**
     * Starts with no socket and empty tables. The XOR key is 0, so incoming bytes are used as read
     * until a checksum failure sets a key.
     */
    public JagNetWorker() {
        // urgentRequests, pendingCache and idleRequests are built with size 4096, and urgentDone
        // with 32.
        this.urgentRequests = new NodeHashTable2(4096);
        this.urgentCount = 0;
        this.urgentDone = new NodeHashTable2(32);
        this.urgentWaiting = 0;
        this.pendingList = new NodeDeque();
        this.pendingCache = new NodeHashTable2(4096);
        this.pendingCount = 0;
        this.idleRequests = new NodeHashTable2(4096);
        this.idleCount = 0;
        this.headerBuffer = new Buffer(8);
        this.progress = 0;
        this.crc = new CRC32();
        this.slots = new ArchiveCache[256];
        // Starting bounds for the ordering check in storeResponse and the methods that share its
        // logic.
        this.highestKey = -312315947;
        this.lowestKey = -2019208969;
        this.xorKey = 0;
        this.checksumFailures = 0;
        this.ioErrors = 0;
    }

    /**
     * Same ordering check and index registration as storeResponse.
     */
    void queueResponse(ArchiveCache archive, int index) {
        if (archive.complete && !archive.prefetch) {
            if (index <= 1898360451 * this.highestKey) throw new RuntimeException("");
            if (index < 863131193 * this.lowestKey) this.lowestKey = index * -1961707511;
        } else {
            if (index >= 863131193 * this.lowestKey) throw new RuntimeException("");
            if (index > 1898360451 * this.highestKey) this.highestKey = 312315947 * index;
        }
        if (this.indexBuffer != null) this.writeEntry(archive, index, (short) 321);
        else {
            this.requestEntry(null, OpCode.CODE_255.code * -435435149, 255, 0, (byte) 0, true, -676670979);
            this.slots[index] = archive;
        }
    }

    /**
     * Same result as getLoadProgress: 0 unless the group is streaming, otherwise 1 plus the ratio
     * of bytes read.
     */
    int getCompletionPercent(int archiveId, int groupId) {
        if (null != this.currentRequest && (archiveId << 16) + groupId == this.currentRequest.hash) return 1 + -1745270701 * this.payloadBuffer.offset / (this.payloadBuffer.data.length - this.currentRequest.flags);
        return 0;
    }

    /**
     * Same filing rules as requestEntry: no repeats, promotion of pending prefetches, and a new
     * entry otherwise.
     */
    void enqueueRequest(ArchiveCache archive, int archiveId, int groupId, int expectedCrc, byte flags, boolean urgent) {
        long key = (archiveId << 16) + groupId;
        if (null != (CacheEntry) this.urgentRequests.getNode(key)) {
        } else if (null != (CacheEntry) this.urgentDone.getNode(key)) {
        } else {
            CacheEntry entry = (CacheEntry) this.pendingCache.getNode(key);
            if (null != entry) {
                if (urgent) {
                    entry.removeFromDualList();
                    this.urgentRequests.putNode(entry, key);
                    this.pendingCount -= 1133612335;
                    this.urgentCount -= 1960389309;
                }
            } else if (!urgent && (CacheEntry) this.idleRequests.getNode(key) != null) {
            } else {
                CacheEntry newEntry = new CacheEntry();
                newEntry.owner = archive;
                newEntry.id = expectedCrc * -1590437415;
                newEntry.flags = flags;
                if (urgent) {
                    this.urgentRequests.putNode(newEntry, key);
                    this.urgentCount -= 1960389309;
                } else {
                    this.pendingList.appendLast(newEntry);
                    this.pendingCache.putNode(newEntry, key);
                    this.pendingCount += 1133612335;
                }
            }
        }
    }

    /**
     * Builds an ObjectSound for a placed object from its definition, adds it to the front of
     * ObjectSound.objectSounds, and then calls client.onAmbientSoundEffect. The area covered runs
     * from (x, y) to (x plus width, y plus height), with width and height taken from the
     * definition's size.
     */
    static void addAmbientSound(int plane, int x, int y, ModelHolder definition, int orientation, byte guard) {
        try {
            ObjectSound objectSound = new ObjectSound();
            objectSound.plane = plane * -1621282433;
            objectSound.x = x * -1555017856;
            objectSound.y = 2115585152 * y;
            int width = definition.sizeX * 1982522955;
            int height = 1688733667 * definition.sizeY;
            // Orientations 1 and 3 swap the roles of sizeX and sizeY. Every other orientation
            // keeps them as they are.
            if (1 != orientation) {
                if (3 == orientation) {
                    if (guard == 0) throw new IllegalStateException();
                    width = 1688733667 * definition.sizeY;
                    height = 1982522955 * definition.sizeX;
                }
            } else {
                width = 1688733667 * definition.sizeY;
                height = 1982522955 * definition.sizeX;
            }
            objectSound.maxX = (width + x) * -1609303424;
            objectSound.maxY = (height + y) * -1676211328;
            objectSound.soundEffectId = definition.ambientSoundId * 579358725;
            objectSound.orientation = -1555135616 * definition.soundOrientation;
            // The radius is floored at 0 after 128 is subtracted, so a small sound radius cannot
            // go negative.
            objectSound.radius = Math.max(285270400 * definition.soundRadius - 128, 0) * 2047702997;
            objectSound.soundRangeMin = definition.soundRangeMin * 1753011215;
            objectSound.soundRangeMax = 1129052729 * definition.soundRangeMax;
            objectSound.backgroundSoundEffectIds = definition.soundEffectIds;
            // Objects with transforms keep a reference to their definition and call refresh at
            // once.
            if (null != definition.transforms) {
                if (guard == 0) throw new IllegalStateException();
                objectSound.objectDefinition = definition;
                objectSound.refresh(1862821053);
            }
            ObjectSound.objectSounds.addFirst(objectSound);
            // When there are background sound effects, soundTimer gets a random value from
            // soundRangeMin up to, but not including, soundRangeMax.
            if (null != objectSound.backgroundSoundEffectIds) {
                if (guard == 0) {
                    client.onAmbientSoundEffect(plane, x, y, definition, orientation);
                    return;
                }
                objectSound.soundTimer = (objectSound.soundRangeMin * 1111981983 + (int) (Math.random() * (objectSound.soundRangeMax * 997080131 - objectSound.soundRangeMin * 1111981983))) * -1433643003;
            }
            client.onAmbientSoundEffect(plane, x, y, definition, orientation);
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.af(").append(')').toString());
        }
    }

    /**
     * Moves a pending prefetch to the head of pendingList. A key that is not pending is ignored,
     * and no count changes.
     */
    void cancelPending(int archiveId, int groupId) {
        CacheEntry entry = (CacheEntry) this.pendingCache.getNode(groupId + (archiveId << 16));
        if (entry == null) return;
        this.pendingList.addFirst(entry);
    }

    /**
     * Same result as getLoadProgress, for the group currently streaming.
     */
    int getStreamProgress(int archiveId, int groupId) {
        if (null != this.currentRequest && (archiveId << 16) + groupId == this.currentRequest.hash) return 1 + -1745270701 * this.payloadBuffer.offset / (this.payloadBuffer.data.length - this.currentRequest.flags);
        return 0;
    }

    /**
     * Same result as getLoadProgress, for the group currently streaming.
     */
    int getRequestProgress(int archiveId, int groupId) {
        if (null != this.currentRequest && (archiveId << 16) + groupId == this.currentRequest.hash) return 1 + -1745270701 * this.payloadBuffer.offset / (this.payloadBuffer.data.length - this.currentRequest.flags);
        return 0;
    }

    /**
     * Same record read as writeEntry. indexBuffer must already hold the index group.
     */
    void writeEntryAt(ArchiveCache archive, int index) {
        this.indexBuffer.offset = -879248267 + -547803768 * index;
        if (2108162897 * this.indexBuffer.offset >= this.indexBuffer.data.length) {
            if (archive.complete) archive.clearAll((byte) 1);
            else throw new RuntimeException("");
        } else {
            int crcValue = this.indexBuffer.readInt((short) 5060);
            int revision = this.indexBuffer.readInt((short) -65);
            archive.requestIndex(crcValue, revision, 567580415);
        }
    }

    /**
     * Closes and forgets the socket and ignores any error from close. The queues and counters are
     * untouched, so a later connection call queues the in-flight requests again.
     */
    public void disconnect() {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 21);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
    }

    /**
     * Closes and forgets the socket the same way as disconnect, leaving every queue in place.
     */
    public void closeConnection() {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 66);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
    }

    /**
     * Closes and forgets the socket the same way as disconnect, leaving every queue in place.
     */
    public void shutdown() {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 35);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
    }

    /**
     * Same socket replacement and queueing again as reconnect.
     */
    public void setConnection(CanvasHolder newSocket, boolean active) {
        if (this.socket != null) {
            try {
                this.socket.close((byte) 83);
            } catch (Exception ignored) {
            }
            this.socket = null;
        }
        this.socket = newSocket;
        this.sendHandshake(active, 1979014885);
        this.headerBuffer.offset = 0;
        this.currentRequest = null;
        this.payloadBuffer = null;
        this.progress = 0;
        while (true) {
            CacheEntry entry = (CacheEntry) this.urgentDone.firstNode();
            if (entry == null) break;
            this.urgentRequests.putNode(entry, entry.hash);
            this.urgentCount -= 1960389309;
            this.urgentWaiting -= -1836673663;
        }
        while (true) {
            CacheEntry entry = (CacheEntry) this.idleRequests.firstNode();
            if (null == entry) break;
            this.pendingList.addFirst(entry);
            this.pendingCache.putNode(entry, entry.hash);
            this.pendingCount += 1133612335;
            this.idleCount -= 1653032515;
        }
        if (this.xorKey != 0) {
            try {
                Buffer buffer = new Buffer(4);
                buffer.writeByte(4, -1800519751);
                buffer.writeByte(this.xorKey, -1800519751);
                buffer.writeShort(0, 1297029722);
                this.socket.write(buffer.data, 0, 4, 1598936626);
            } catch (IOException e) {
                try {
                    this.socket.close((byte) 34);
                } catch (Exception ignored) {
                }
                this.ioErrors -= 1461587375;
                this.socket = null;
            }
        }
        this.idleTicks = 0;
        this.lastTime = Clock2.monotonicNow() * 6209414796616898279L;
    }

    /**
     * Closes and forgets the socket like disconnect. Runtime failures are wrapped with this
     * method's tag.
     */
    public void closeChecked(int guard) {
        try {
            if (this.socket != null) {
                if (guard <= -753195557) throw new IllegalStateException();
                try {
                    this.socket.close((byte) 47);
                } catch (Exception ignored) {
                }
                this.socket = null;
            }
        } catch (RuntimeException runtimeException) {
            throw Cp1252Codec.wrapException(runtimeException, new StringBuilder().append("ow.al(").append(')').toString());
        }
    }
}
