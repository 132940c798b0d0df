/*
 * Keeps per-group load state for one archive and chooses, group by group, whether data comes from
 * the local disk store or from the network requester. It also checks every byte array that comes
 * back before marking the group loaded or caching it. Group payloads end in two version bytes; a
 * CRC32 over all bytes before them must equal crcs[i], and the version must equal versions[i].
 * Index data travels the backupDisk path instead: a CRC over the whole array must match
 * expectedCrc, and the decompressed format byte must be 5 or 6, with format 6 carrying a revision
 * that must match expectedVersion. Once the index passes, storeData and then beginLoading rebuild
 * the loaded table and queue a disk read for each group that has files. requestIndex or
 * requestByIndex must set expectedCrc and expectedVersion before index data arrives, and the one
 * static CRC32 is reset before every use.
 */
package unnamed;

import java.util.zip.CRC32;

import net.runelite.rs.api.RSArchive;
import net.runelite.rs.api.RSArchiveDisk;
import net.runelite.rs.api.RSJagNetThread;

/**
 * Archive backed by a local disk store and a network requester. Group data read
 * from disk is checked against the index CRC and version before it is cached.
 */
public class ArchiveCache extends Archive implements RSArchive {

    /**
     * Holds the archive number as a product; getIndex multiplies it by -489476613, and the code
     * passes that result, or the same product, both to the requester and as the key under which
     * index data is stored on backupDisk.
     */
    int archiveId;
    static final int CAPACITY = 200;

    static final int STATE_IDLE = 0;
    static final int STATE_READY = 2;

    static final int MAX_RETRIES = 200;

    /**
     * Volatile so a value written on one thread is seen by readers on others. It is only ever
     * tested through its product with 1691528149, compared against 1 or 2; the methods that empty
     * the tables write fixed raw values into it.
     */
    volatile int state = STATE_IDLE;
    /**
     * Stored as a product. beginLoading leaves in it the last group it queued, and
     * validateAndStore and the on*Data methods compare pendingIndex * -958861827 with an arriving
     * group number to decide when to change state.
     */
    int pendingIndex = 990357675;
    /**
     * One flag per cache slot, rebuilt by every beginLoading-style method. A flag is set when disk
     * data passes its CRC and version check or when a group write is queued to disk, and cleared
     * when a read fails the check. The array is null until the first rebuild.
     */
    volatile boolean[] loaded;
    /**
     * Store for group data, keyed by group number; when it is null no group is ever read locally
     * and every group goes to the requester.
     */
    DiskArchive disk;
    /**
     * Store for index data, keyed by getIndex(). Data that arrives from this object is handled as
     * index data instead of group data.
     */
    DiskArchive backupDisk;
    JagNetWorker requester;
    boolean eager = false;
    /**
     * One CRC32 is shared by every instance and is not locked. Each check calls reset, then
     * update, then getValue in sequence, so two checks must not run at the same time.
     */
    static CRC32 crc = new CRC32();
    /**
     * Written by requestIndex as revision * -1453861495 and read back as expectedVersion *
     * -111857479 when the index revision is compared.
     */
    int expectedVersion;
    boolean complete = false;
    boolean prefetch = false;
    /**
     * HEADER_SIZE + 88 = 136 is the threshold for caching. A 137-byte group is wrapped in a
     * DirectByteArray holder, while a 136-byte group is stored in cache as the raw array.
     */
    public static final int HEADER_SIZE = 48;
    /**
     * Written by requestIndex as crc * 1119770845 and read back as expectedCrc * -49291, both in
     * the index CRC check and in every index re-request.
     */
    int expectedCrc;


    /**
     * The parameters complete and prefetch briefly receive false and are then overwritten by the
     * arguments. archiveId must be assigned before storeResponse, because getIndex reads it.
     */
    public ArchiveCache(DiskArchive disk, DiskArchive backupDisk, JagNetWorker requester, int archiveId, boolean whirlpool,
                        boolean twoSizeLimited, boolean eager, boolean complete, boolean prefetch) {
        super(whirlpool, twoSizeLimited);
        this.complete = false;
        this.prefetch = false;
        this.disk = disk;
        this.backupDisk = backupDisk;
        this.archiveId = 1816450355 * archiveId;
        this.eager = eager;
        this.complete = complete;
        this.prefetch = prefetch;
        this.requester = requester;
        this.requester.storeResponse(this, getIndex(), -695664096);
        // rl$init receives the raw archiveId parameter, not the stored product, and uses it to
        // place this instance in client.archives.
        rl$init(disk, backupDisk, requester, archiveId, whirlpool, twoSizeLimited, eager, complete, prefetch);
    }

    /**
     * Replaces every per-group table with an empty array so that all of them stay the same length
     * (zero). The loops in the progress methods then see no groups, so getCompletion returns 100.
     */
    void clearEntries() {
        state = -676959494;
        groupIds = new int[0];
        crcs = new int[0];
        versions = new int[0];
        fileCounts = new int[0];
        fileIds = new int[0][];
        cache = new Object[0];
        entryCache = new Object[0][];
    }

    void initEmpty() {
        state = -676959494;
        groupIds = new int[0];
        crcs = new int[0];
        versions = new int[0];
        fileCounts = new int[0];
        fileIds = new int[0][];
        cache = new Object[0];
        entryCache = new Object[0][];
    }

    /**
     * Empties the same tables as clearEntries; the only difference is the raw value written into
     * state.
     */
    void clearIndexes() {
        state = 82749670;
        groupIds = new int[0];
        crcs = new int[0];
        versions = new int[0];
        fileCounts = new int[0];
        fileIds = new int[0][];
        cache = new Object[0];
        entryCache = new Object[0][];
    }

    @Override
    void requestEntry(int i) {
        // A group already marked loaded on disk is read locally. A read still waiting in
        // ArchiveQueue.requests for the same group and disk is reused; otherwise the group is
        // read now with readGroup. Every other group goes to the network with the index CRC, so
        // the reply can be checked.
        if (null != disk && null != loaded && loaded[i]) {
            DiskArchive disk = this.disk;
            ArchiveCache self = this;
            byte[] data = null;
            // Locks the shared ArchiveQueue.requests list so that the first/next walk sees the
            // list without concurrent changes; data is copied out inside the lock and validated
            // after it is released.
            synchronized (ArchiveQueue.requests) {
                for (ArchiveDiskEntry entry = (ArchiveDiskEntry) ArchiveQueue.requests.first(); null != entry; entry = (ArchiveDiskEntry) ArchiveQueue.requests.next()) {
                    // A queued read is reused only when it is for this group, targets this same
                    // disk object, and passes the index-product test; the first match ends the
                    // scan.
                    if (i == entry.hash && disk == entry.buffer && 0 == entry.index * 1479961191) {
                        data = entry.data;
                        break;
                    }
                }
            }
            if (null != data) {
                self.validateAndStore(disk, i, data, true, -974823817);
            } else {
                // With no matching queued read, disk.readGroup(i, ...) reads the group
                // synchronously. validateAndStore receives load true, so a good read is also
                // placed in cache.
                self.validateAndStore(disk, i, disk.readGroup(i, 638588109), true, -1214365479);
            }
        } else {
            requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, true, 2117682462);
        }
    }

    /**
     * Follows the same disk-or-network choice as requestEntry.
     */
    @Override
    void requestFile(int i) {
        if (null != disk && null != loaded && loaded[i]) {
            DiskArchive disk = this.disk;
            ArchiveCache self = this;
            byte[] data = null;
            synchronized (ArchiveQueue.requests) {
                for (ArchiveDiskEntry entry = (ArchiveDiskEntry) ArchiveQueue.requests.first(); null != entry; entry = (ArchiveDiskEntry) ArchiveQueue.requests.next()) {
                    if (i == entry.hash && disk == entry.buffer && 0 == entry.index * 2085276197) {
                        data = entry.data;
                        break;
                    }
                }
            }
            if (null != data) {
                self.validateAndStore(disk, i, data, true, -1702398971);
            } else {
                self.validateAndStore(disk, i, disk.readGroup(i, 638588109), true, -1732392182);
            }
        } else {
            // -489476613 * archiveId is the value getIndex() returns, so the network request names
            // the same archive as requestEntry does.
            requester.requestEntry(this, -489476613 * archiveId, i, crcs[i], (byte) 2, true, 1962452821);
        }
    }

    /**
     * Despite the name, this only asks the requester to cancel any network request it holds for
     * group i under this archive's index; nothing is fetched.
     */
    @Override
    void requestGroup(int i) {
        requester.cancelRequest(getIndex(), i, 411398064);
    }

    @Override
    void requestRefresh(int i, int dummy) {
        try {
            requester.cancelRequest(getIndex(), i, 411398064);
        } catch (RuntimeException e) {
            // Every RuntimeException is rethrown through Cp1252Codec.wrapException with a short
            // label string, and the other wrapped methods do the same.
            throw Cp1252Codec.wrapException(e, "ov.af(" + ')');
        }
    }

    /**
     * Follows the same disk-or-network choice as requestEntry. When disk is non-null and dummy
     * equals -1030155152, it returns at once without reading or requesting anything.
     */
    @Override
    void fetchIfLoaded(int i, int dummy) {
        try {
            if (null != disk) {
                if (dummy == -1030155152) {
                    return;
                }

                if (null != loaded) {
                    if (dummy == -1030155152) {
                        throw new IllegalStateException();
                    }

                    if (loaded[i]) {
                        if (dummy == -1030155152) {
                            throw new IllegalStateException();
                        }

                        DiskArchive disk = this.disk;
                        ArchiveCache self = this;
                        byte[] data = null;
                        synchronized (ArchiveQueue.requests) {
                            for (ArchiveDiskEntry entry = (ArchiveDiskEntry) ArchiveQueue.requests.first(); null != entry; entry = (ArchiveDiskEntry) ArchiveQueue.requests.next()) {
                                if (i == entry.hash) {
                                    if (dummy == -1030155152) {
                                        throw new IllegalStateException();
                                    }
                                    if (disk == entry.buffer) {
                                        if (dummy == -1030155152) {
                                            return;
                                        }
                                        if (0 == entry.index * 1479961191) {
                                            data = entry.data;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (null != data) {
                            if (dummy == -1030155152) {
                                return;
                            }

                            self.validateAndStore(disk, i, data, true, -1233191420);
                        } else {
                            self.validateAndStore(disk, i, disk.readGroup(i, 638588109), true, -1218782046);
                        }
                        return;
                    }
                }
            }
            // Reached when there is no disk, when loaded has not been built yet, or when group i
            // is not flagged loaded; the index CRC for the group goes along so the reply can be
            // checked.
            requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, true, 257978018);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.at(" + ')');
        }
    }

    /**
     * Returns the raw flag. This throws NullPointerException before the first beginLoading call
     * and ArrayIndexOutOfBoundsException when n is outside the cache length.
     */
    public boolean isFullGroup(int n) {
        return loaded[n];
    }

    public boolean isEntryComplete(int i) {
        return loaded[i];
    }

    /**
     * True only when getCached returns a non-null value for i, whether or not loaded[i] is set.
     */
    public boolean hasEntry(int i) {
        return getCached(i, (byte) -48) != null;
    }

    /**
     * Gives the same answer as hasEntry, except that a cached hit throws IllegalStateException
     * when dummy is 1846743467.
     */
    public boolean hasFile(int i, int dummy) {
        try {
            boolean cached;
            if (getCached(i, (byte) -79) != null) {
                if (dummy == 1846743467) {
                    throw new IllegalStateException();
                }
                cached = true;
            } else {
                cached = false;
            }
            return cached;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ag(" + ')');
        }
    }

    public boolean hasBlock(int i) {
        return getCached(i, (byte) -30) != null;
    }

    public boolean isLoaded(int i, int dummy) {
        try {
            return loaded[i];
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.as(" + ')');
        }
    }

    /**
     * True only when state's product is 1. In that state getProgress reports 100, and the
     * index-data paths throw RuntimeException rather than accept new index data.
     */
    public boolean hasError() {
        return state * 1691528149 == 1;
    }

    /**
     * Applies the same test as hasError, but throws IllegalStateException on a true result when
     * digit equals 117042164.
     */
    public boolean isFailed(int digit) {
        try {
            boolean failed;
            if (state * 1691528149 == 1) {
                failed = true;
                if (digit == 117042164) {
                    throw new IllegalStateException();
                }
            } else {
                failed = false;
            }

            return failed;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.az(" + ')');
        }
    }

    /**
     * Each group with fileCounts > 0 counts as 100 points, and its getEntryProgress value is
     * added. For example, groups at 100, 50 and 0 give 150 * 100 / 300 = 50. Empty groups are
     * skipped, no groups at all gives 100, and integer division truncates.
     */
    public int getCompletion() {
        int total = 0;
        int progress = 0;

        for (int i = 0; i < this.cache.length; ++i) {
            if (this.fileCounts[i] > 0) {
                total += 100;
                progress += this.getEntryProgress(i, 1246061272);
            }
        }

        return 0 == total ? 100 : 100 * progress / total;
    }

    /**
     * Computes the same average as getCompletion. With i at or below 1754165711, the call throws
     * IllegalStateException, either in the first loop pass or, when cache is empty, in the
     * zero-total branch.
     */
    public int getLoadProgress(int i) {
        try {
            int total = 0;
            int progress = 0;
            for (int index = 0; index < cache.length; index++) {
                if (i <= 1754165711) {
                    throw new IllegalStateException();
                }
                if (fileCounts[index] > 0) {
                    if (i <= 1754165711) {
                        throw new IllegalStateException();
                    }
                    total += 100;
                    progress += getEntryProgress(index, 1246061272);
                }
            }

            if (0 == total) {
                if (i <= 1754165711) {
                    throw new IllegalStateException();
                }
                return 100;
            } else {
                return progress * 100 / total;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ai(" + ')');
        }
    }

    /**
     * Computes the same average as getCompletion, except that when no group has files it returns
     * -1177430183 instead of 100.
     */
    public int getLoadedPercent() {
        int total = 0;
        int progress = 0;

        for (int i = 0; i < this.cache.length; ++i) {
            if (this.fileCounts[i] > 0) {
                total += 100;
                progress += this.getEntryProgress(i, 1246061272);
            }
        }

        return 0 == total ? -1177430183 : 100 * progress / total;
    }

    /**
     * Reports 100 when state's product is 1, or when complete is set and the product is 2.
     * Otherwise it reports 99 once cache exists, and before that the requester's progress for the
     * index request, capped at 99. For example, a requester value of 100 is reported as 99.
     */
    public int getProgress(int digit) {
        try {
            if (state * 1691528149 != 1) {
                if (complete) {
                    if (digit <= 136121042) {
                        throw new IllegalStateException();
                    }
                    if (2 == 1691528149 * state) {
                        if (digit <= 136121042) {
                            throw new IllegalStateException();
                        }
                        return 100;
                    }
                }
                if (null != cache) {
                    if (digit <= 136121042) {
                        throw new IllegalStateException();
                    }
                    return 99;
                } else {
                    // Asks the requester how far the index fetch has got; OpCode.CODE_255.code
                    // times -435435149 and getIndex() together name the same request that
                    // requestIndex sends.
                    int progress = requester.getLoadProgress(-435435149 * OpCode.CODE_255.code, archiveId * -489476613, -1209863367);
                    if (progress >= 100) {
                        progress = 99;
                    }
                    return progress;
                }
            } else {
                return 100;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ah(" + ')');
        }
    }

    /**
     * Applies the same rules as getProgress without the digit guard; the combined condition is the
     * negation of its two 100 cases.
     */
    public int getReadyPercent() {
        if (state * 1691528149 != 1 && (!complete || 2 != 1691528149 * state)) {
            if (null != cache) {
                return 99;
            } else {
                int progress = requester.getLoadProgress(-435435149 * OpCode.CODE_255.code, archiveId * -489476613, 1206952669);
                if (progress >= 100) {
                    progress = 99;
                }
                return progress;
            }
        } else {
            return 100;
        }
    }

    /**
     * A group counts as fully ready when it is in cache or flagged loaded from disk; otherwise the
     * requester reports progress for group i. Both arrays must already cover index i.
     */
    @Override
    int getFileReady(int i) {
        if (null != cache[i]) {
            return 100;
        }
        if (loaded[i]) {
            return 100;
        }
        return requester.getLoadProgress(archiveId * -489476613, i, -1280831224);
    }

    /**
     * Applies the same three-step rule as getFileReady. The first two branches require dummy to be
     * 1246061272, which is the value the progress loops in this class pass.
     */
    @Override
    int getEntryProgress(int i, int dummy) {
        try {
            if (null != cache[i]) {
                if (dummy != 1246061272) {
                    throw new IllegalStateException();
                }
                return 100;
            } else if (loaded[i]) {
                if (dummy != 1246061272) {
                    throw new IllegalStateException();
                }
                return 100;
            } else {
                return requester.getLoadProgress(archiveId * -489476613, i, -1862281561);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.al(" + ')');
        }
    }

    @Override
    int getFilePercent(int i) {
        if (null != cache[i]) {
            return 100;
        } else {
            return loaded[i] ? 100 : requester.getLoadProgress(archiveId * -489476613, i, 1545838294);
        }
    }

    /**
     * Rebuilds loaded with one flag per cache slot; without a disk, state is set directly and
     * nothing is queued. With a disk, each group with fileCounts > 0 gets a read queued through
     * ModelBounds.enqueueTask, in ascending order. A dummy of 2027917262 throws or returns
     * partway.
     */
    void beginLoading(int digit) {
        try {
            loaded = new boolean[cache.length];

            int i;
            for (i = 0; i < loaded.length; i++) {
                loaded[i] = false;
            }

            if (null == disk) {
                if (digit == 2027917262) {
                    throw new IllegalStateException();
                }
                state = -338479747;
            } else {
                pendingIndex = 990357675;
                for (i = 0; i < loaded.length; i++) {
                    if (digit == 2027917262) {
                        throw new IllegalStateException();
                    }
                    if (fileCounts[i] > 0) {
                        if (digit == 2027917262) {
                            return;
                        }
                        ModelBounds.enqueueTask(i, disk, this, 1244670288);
                        // Because the loop ascends, pendingIndex ends up holding the highest
                        // queued group, scaled by -990357675. Groups with no files are never
                        // queued.
                        pendingIndex = i * -990357675;
                    }
                }
                // The -1 test on the product of pendingIndex decides whether state gets the same
                // value it gets when there is no disk.
                if (-958861827 * pendingIndex == -1) {
                    if (digit == 2027917262) {
                        throw new IllegalStateException();
                    }
                    state = -338479747;
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ad(" + ')');
        }
    }

    /**
     * Has two modes. With forceLoad set, data is index data: it is refused when state's product is
     * 1, saved to backupDisk under getIndex(), parsed by storeData, and then loading restarts.
     * Otherwise, data is one group: its version is stamped, the write is queued to disk, and when
     * loadComplete is set the group is also cached.
     */
    void storeEntry(int i, byte[] data, boolean forceLoad, boolean loadComplete) {
        if (forceLoad) {
            if (1691528149 * state == 1) {
                throw new RuntimeException();
            }

            if (backupDisk != null) {
                // Copies the index to backupDisk before it is parsed, so a later requestIndex can
                // find it there.
                ArchiveQueue.queueWrite(-489476613 * archiveId, data, backupDisk);
            }

            storeData(data, (byte) 23);
            // The argument 1955075700 is not 2027917262, so beginLoading runs to completion.
            beginLoading(1955075700);
        } else {
            // the last two bytes of a stored group hold its version
            data[data.length - 2] = (byte) (versions[i] >> 8);
            data[data.length - 1] = (byte) versions[i];
            // loaded[i] is set only when a disk write is queued, so without a disk the group can
            // be served only from cache.
            if (disk != null) {
                ArchiveQueue.queueWrite(i, data, disk);
                loaded[i] = true;
            }

            if (loadComplete) {
                Object[] entries = cache;
                Object value;
                if (data == null) {
                    value = null;
                } else if (data.length > ArchiveCache.HEADER_SIZE + 88) {
                    ByteArrayHolder holder = new DirectByteArray();
                    holder.setData(data, (byte) -33);
                    value = holder;
                } else {
                    value = data;
                }
                entries[i] = value;
            }
        }
    }

    /**
     * Has the same two modes as storeEntry. A dummy of 0 throws IllegalStateException in the state
     * check, before the disk write, before caching, and for null data.
     */
    void writeFile(int i, byte[] data, boolean forceRead, boolean forceWrite, byte dummy) {
        try {
            if (forceRead) {
                if (1691528149 * state == 1) {
                    if (dummy == 0) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException();
                }
                if (backupDisk != null) {
                    ArchiveQueue.queueWrite(-489476613 * archiveId, data, backupDisk);
                }
                storeData(data, (byte) 5);
                beginLoading(1319729225);
            } else {
                data[data.length - 2] = (byte) (versions[i] >> 8);
                data[data.length - 1] = (byte) versions[i];
                if (disk != null) {
                    if (dummy == 0) {
                        throw new IllegalStateException();
                    }
                    ArchiveQueue.queueWrite(i, data, disk);
                    loaded[i] = true;
                }

                if (forceWrite) {
                    if (dummy == 0) {
                        throw new IllegalStateException();
                    }
                    Object[] entries = cache;
                    int index;
                    Object value;
                    if (data == null) {
                        if (dummy == 0) {
                            throw new IllegalStateException();
                        }
                        value = null;
                    } else if (data.length > ArchiveCache.HEADER_SIZE + 88) {
                        ByteArrayHolder holder = new DirectByteArray();
                        holder.setData(data, (byte) -84);
                        value = holder;
                    } else {
                        value = data;
                    }
                    index = i;
                    entries[index] = value;
                }
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ab(" + ')');
        }
    }

    /**
     * Data that comes from backupDisk is index data; anything else is group i. Index data is
     * re-requested from the network when it is missing, fails the CRC, or carries the wrong
     * revision. Group data is re-requested only when eager or forceLoad is set.
     */
    public void onDataReceived(DiskArchive disk, int i, byte[] data, boolean forceLoad) {
        if (backupDisk == disk) {
            if (1691528149 * state == 1) {
                throw new RuntimeException();
            }

            if (data == null) {
                // A missing index triggers a network request under the same OpCode.CODE_255-based
                // key and archive number, carrying the expected CRC so the reply can be checked.
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, -489476613 * archiveId, expectedCrc * -49291, (byte) 0, true, -437045477);
                return;
            }

            crc.reset();
            // For index data, the CRC covers the whole array, because index data has no two-byte
            // version suffix.
            crc.update(data, 0, data.length);
            int dataCrc = (int) crc.getValue();
            if (-49291 * expectedCrc != dataCrc) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, -489476613 * archiveId, -49291 * expectedCrc, (byte) 0, true, 1371076299);
                return;
            }

            Buffer buffer = new Buffer(OfferPriceComparator.decompress(data, -1141332639));
            int version = buffer.readUnsignedByte(-702523460);
            // The first byte after decompression is a format number; only 5 and 6 are accepted,
            // and any other value throws with the format, the archive number and i in the message.
            if (version != 5 && 6 != version) {
                throw new RuntimeException(version + "," + 1576842154 * archiveId + "," + i);
            }

            int revision = 0;
            // Format 5 carries no revision, so it passes only when the expected revision is 0.
            if (version >= 6) {
                revision = buffer.readInt((short) -1445);
            }

            if (revision != expectedVersion * -111857479) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, -489476613 * archiveId, expectedCrc * -49291, (byte) 0, true, 529379398);
                return;
            }

            // storeData must run before beginLoading, because beginLoading sizes loaded from
            // cache.length and reads fileCounts.
            storeData(data, (byte) 52);
            beginLoading(-1619248145);
        } else {
            // When a group arrives without forceLoad and matches pendingIndex, it is the last
            // group queued by beginLoading, so state changes.
            if (!forceLoad && pendingIndex * -958861827 == i) {
                state = -338479747;
            }

            // Two bytes or fewer means there is no payload beyond the version suffix, so the
            // result is treated the same as a missing read.
            if (data == null || data.length <= 2) {
                loaded[i] = false;
                if (eager || forceLoad) {
                    requester.requestEntry(this, -489476613 * archiveId, i, crcs[i], (byte) 2, forceLoad, -823046274);
                }
                return;
            }

            crc.reset();
            // The last two bytes hold the version and are left out of the CRC. For a 100-byte
            // array the CRC covers bytes 0 to 97.
            crc.update(data, 0, data.length - 2);
            int dataCrc = (int) crc.getValue();
            // The & 255 masks stop sign extension. For example, the bytes 0x01, 0x02 give 258, and
            // 0x80 reads as 128 instead of a negative value.
            int revision = ((data[data.length - 2] & 255) << 8) + (255 & data[data.length - 1]);
            // Both the CRC and the version must match the index; if either one fails, the flag is
            // cleared and the group may be re-requested.
            if (crcs[i] != dataCrc || revision != versions[i]) {
                loaded[i] = false;
                if (eager || forceLoad) {
                    requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, forceLoad, -530173953);
                }

                return;
            }

            loaded[i] = true;
            // Only a read with forceLoad set is kept in cache; otherwise only the loaded flag
            // records that the disk copy is good.
            if (forceLoad) {
                Object[] entries = cache;
                Object value;
                if (data == null) {
                    value = null;
                } else if (data.length > ArchiveCache.HEADER_SIZE + 88) {
                    ByteArrayHolder holder = new DirectByteArray();
                    holder.setData(data, (byte) -98);
                    value = holder;
                } else {
                    value = data;
                }
                entries[i] = value;
            }

        }
    }

    /**
     * Applies the same checks and outcomes as onDataReceived; the only difference is that it names
     * the archive through getIndex().
     */
    public void onBlockData(DiskArchive disk, int i, byte[] data, boolean forceLoad) {
        if (backupDisk == disk) {
            if (1691528149 * state == 1) {
                throw new RuntimeException();
            }

            if (data == null) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, getIndex(), expectedCrc * -49291, (byte) 0, true, 1032570340);
                return;
            }

            crc.reset();
            crc.update(data, 0, data.length);
            int dataCrc = (int) crc.getValue();
            if (-49291 * expectedCrc != dataCrc) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, getIndex(), -49291 * expectedCrc, (byte) 0, true, 322819264);
                return;
            }

            Buffer buffer = new Buffer(OfferPriceComparator.decompress(data, -1141332639));
            int version = buffer.readUnsignedByte(-337313900);
            if (version != 5 && 6 != version) {
                throw new RuntimeException(version + "," + -489476613 * archiveId + "," + i);
            }

            int revision = 0;
            if (version >= 6) {
                revision = buffer.readInt((short) 3230);
            }

            if (revision != expectedVersion * -111857479) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, getIndex(), expectedCrc * -49291, (byte) 0, true, -328917327);
                return;
            }

            storeData(data, (byte) -14);
            beginLoading(-1666616131);
        } else {
            if (!forceLoad && pendingIndex * -958861827 == i) {
                state = -338479747;
            }

            if (data == null || data.length <= 2) {
                loaded[i] = false;
                if (eager || forceLoad) {
                    requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, forceLoad, 627292602);
                }
                return;
            }

            crc.reset();
            crc.update(data, 0, data.length - 2);
            int dataCrc = (int) crc.getValue();
            int revision = ((data[data.length - 2] & 255) << 8) + (255 & data[data.length - 1]);
            if (crcs[i] != dataCrc || revision != versions[i]) {
                loaded[i] = false;
                if (eager || forceLoad) {
                    requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, forceLoad, 722358255);
                }
                return;
            }

            loaded[i] = true;
            if (forceLoad) {
                Object[] entries = cache;
                Object value;
                if (data == null) {
                    value = null;
                } else if (data.length > HEADER_SIZE + 88) {
                    ByteArrayHolder holder = new DirectByteArray();
                    holder.setData(data, (byte) -107);
                    value = holder;
                } else {
                    value = data;
                }
                entries[i] = value;
            }
        }
    }

    /**
     * Applies the same checks and outcomes as onDataReceived and onBlockData, again naming the
     * archive through getIndex().
     */
    public void onPageData(DiskArchive disk, int i, byte[] data, boolean forceLoad) {
        if (backupDisk == disk) {
            if (1691528149 * state == 1) {
                throw new RuntimeException();
            }
            if (data == null) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, getIndex(), expectedCrc * -49291, (byte) 0, true, -353691413);
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length);
            int dataCrc = (int) crc.getValue();
            if (-49291 * expectedCrc != dataCrc) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, getIndex(), -49291 * expectedCrc, (byte) 0, true, -839536128);
                return;
            }
            Buffer buffer = new Buffer(OfferPriceComparator.decompress(data, -1141332639));
            int version = buffer.readUnsignedByte(-874283359);
            if (version != 5 && 6 != version) {
                throw new RuntimeException(version + "," + -489476613 * archiveId + "," + i);
            }
            int revision = 0;
            if (version >= 6) {
                revision = buffer.readInt((short) -1717);
            }
            if (revision != expectedVersion * -111857479) {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, getIndex(), expectedCrc * -49291, (byte) 0, true, 1619433743);
                return;
            }
            storeData(data, (byte) -83);
            beginLoading(-975422194);
        } else {
            if (!forceLoad && pendingIndex * -958861827 == i) {
                state = -338479747;
            }
            if (data == null || data.length <= 2) {
                loaded[i] = false;
                if (eager || forceLoad) {
                    requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, forceLoad, -1078874782);
                }
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length - 2);
            int dataCrc = (int) crc.getValue();
            int revision = ((data[data.length - 2] & 255) << 8) + (255 & data[data.length - 1]);
            if (crcs[i] != dataCrc || revision != versions[i]) {
                loaded[i] = false;
                if (eager || forceLoad) {
                    requester.requestEntry(this, getIndex(), i, crcs[i], (byte) 2, forceLoad, 2128187367);
                }
                return;
            }
            loaded[i] = true;
            if (forceLoad) {
                Object[] entries = cache;
                Object value;
                if (data == null) {
                    value = null;
                } else if (data.length > 88 + ArchiveCache.HEADER_SIZE) {
                    ByteArrayHolder holder = new DirectByteArray();
                    holder.setData(data, (byte) -116);
                    value = holder;
                } else {
                    value = data;
                }
                entries[i] = value;
            }
        }
    }

    /**
     * Returns the same raw flag as isFullGroup, with the same null and bounds behaviour.
     */
    public boolean isFileReady(int i) {
        return loaded[i];
    }

    /**
     * Repeats beginLoading without the dummy guards. Every group with files is queued for a disk
     * read, and pendingIndex records the last one.
     */
    void beginLoad() {
        loaded = new boolean[cache.length];

        int i;
        for (i = 0; i < loaded.length; ++i) {
            loaded[i] = false;
        }

        if (null == disk) {
            state = -338479747;
        } else {
            pendingIndex = 990357675;

            for (i = 0; i < loaded.length; ++i) {
                if (fileCounts[i] > 0) {
                    ModelBounds.enqueueTask(i, disk, this, 972641273);
                    pendingIndex = i * -990357675;
                }
            }

            if (-958861827 * pendingIndex == -1) {
                state = -338479747;
            }
        }
    }

    /**
     * Does the same as beginLoad.
     */
    void beginLoadAll() {
        loaded = new boolean[cache.length];

        int i;
        for (i = 0; i < loaded.length; ++i) {
            loaded[i] = false;
        }

        if (null == disk) {
            state = -338479747;
        } else {
            pendingIndex = 990357675;

            for (i = 0; i < loaded.length; ++i) {
                if (fileCounts[i] > 0) {
                    ModelBounds.enqueueTask(i, disk, this, 1672056406);
                    pendingIndex = i * -990357675;
                }
            }

            if (-958861827 * pendingIndex == -1) {
                state = -338479747;
            }
        }
    }

    void resetEmpty() {
        state = -343808318;
        groupIds = new int[0];
        crcs = new int[0];
        versions = new int[0];
        fileCounts = new int[0];
        fileIds = new int[0][];
        cache = new Object[0];
        entryCache = new Object[0][];
    }

    /**
     * Checks group data read from a disk against the expected CRC and version and
     * requests it again from the network when it does not match.
     */
    public void validateAndStore(DiskArchive source, int i, byte[] data, boolean load, int dummy) {
        try {
            // Anything not from backupDisk is group data and goes through the suffix
            // CRC-and-version check. Every caller in this class passes a dummy below -910867062,
            // so the guards comparing against it do not fire on those calls.
            if (backupDisk != source) {

                // A load of false means the call comes from a background disk read; when that read
                // is for pendingIndex, state changes.
                if (!load) {
                    if (dummy >= -910867062) {
                        throw new IllegalStateException();
                    }

                    if (pendingIndex * -958861827 == i) {
                        if (dummy >= -910867062) {
                            return;
                        }

                        state = -338479747;
                    }
                }

                if (data != null) {
                    if (dummy >= -910867062) {
                        throw new IllegalStateException();
                    }

                    if (data.length > 2) {
                        crc.reset();
                        crc.update(data, 0, data.length - 2);
                        int dataCrc = (int) crc.getValue();
                        int revision = ((data[data.length - 2] & 255) << 8) + (255 & data[data.length - 1]);
                        if (crcs[i] == dataCrc) {
                            if (dummy >= -910867062) {
                                throw new IllegalStateException();
                            }

                            if (revision == versions[i]) {
                                // Passing both checks sets the flag even when load is false, so a
                                // later requestEntry reads the group from disk instead of the
                                // network.
                                loaded[i] = true;
                                if (load) {
                                    if (dummy >= -910867062) {
                                        throw new IllegalStateException();
                                    }

                                    Object[] entries = cache;
                                    Object value;
                                    if (data == null) {
                                        if (dummy >= -910867062) {
                                            throw new IllegalStateException();
                                        }
                                        value = null;
                                    } else if (data.length > ArchiveCache.HEADER_SIZE + 88) {
                                        if (dummy >= -910867062) {
                                            throw new IllegalStateException();
                                        }
                                        ByteArrayHolder holder = new DirectByteArray();
                                        holder.setData(data, (byte) -67);
                                        value = holder;
                                    } else {
                                        value = data;
                                    }
                                    entries[i] = value;
                                }

                                return;
                            }

                            if (dummy >= -910867062) {
                                throw new IllegalStateException();
                            }
                        }

                        // Reached when the CRC matched but the version did not; the flag is
                        // cleared just as for a CRC mismatch.
                        loaded[i] = false;
                        // A bad background read (load false) with eager unset only clears the
                        // flag. The network request is sent when eager or load is set.
                        if (!eager) {
                            if (dummy >= -910867062) {
                                throw new IllegalStateException();
                            }

                            if (!load) {
                                return;
                            }

                            if (dummy >= -910867062) {
                                throw new IllegalStateException();
                            }
                        }

                        requester.requestEntry(this, archiveId * -489476613, i, crcs[i], (byte) 2, load, -952913614);
                        return;
                    }
                }

                // Null data or data without a payload is handled like a failed check: the flag is
                // cleared, and the group is re-requested only when eager or load is set.
                loaded[i] = false;
                if (!eager) {
                    if (dummy >= -910867062) {
                        throw new IllegalStateException();
                    }

                    if (!load) {
                        return;
                    }

                    if (dummy >= -910867062) {
                        throw new IllegalStateException();
                    }
                }

                requester.requestEntry(this, archiveId * -489476613, i, crcs[i], (byte) 2, load, -1005831971);

            } else {
                // On the index path, a dummy at or above -910867062 makes the call return with
                // nothing checked.
                if (dummy >= -910867062) {
                    return;
                }

                if (1691528149 * state == 1) {
                    if (dummy >= -910867062) {
                        return;
                    }

                    throw new RuntimeException();
                }

                if (data == null) {
                    if (dummy >= -910867062) {
                        throw new IllegalStateException();
                    }

                    requester.requestEntry(this, OpCode.CODE_255.code * -435435149, -489476613 * archiveId, -49291 * expectedCrc, (byte) 0, true, 422425679);
                } else {
                    crc.reset();
                    crc.update(data, 0, data.length);
                    int dataCrc = (int) crc.getValue();

                    // This CRC is over the whole array, because index data has no version suffix;
                    // on a mismatch the index is requested again with the expected CRC.
                    if (-49291 * expectedCrc != dataCrc) {
                        requester.requestEntry(this, OpCode.CODE_255.code * -435435149, getIndex(), -49291 * expectedCrc, (byte) 0, true, 2000229101);
                    } else {
                        Buffer buffer = new Buffer(OfferPriceComparator.decompress(data, -1141332639));
                        int version = buffer.readUnsignedByte(-2059852698);
                        if (version != 5 && 6 != version) {
                            if (dummy >= -910867062) {
                                throw new IllegalStateException();
                            }

                            throw new RuntimeException(version + "," + -489476613 * archiveId + "," + i);
                        }

                        int revision = 0;
                        if (version >= 6) {
                            if (dummy >= -910867062) {
                                throw new IllegalStateException();
                            }

                            revision = buffer.readInt((short) 7317);
                        }

                        // The revision read from format 6 must equal expectedVersion, and format 5
                        // leaves it at 0. Only a match is stored and starts group loading.
                        if (revision != expectedVersion * -111857479) {
                            requester.requestEntry(this, OpCode.CODE_255.code * -435435149, -489476613 * archiveId, expectedCrc * -49291, (byte) 0, true, -778482775);
                        } else {
                            storeData(data, (byte) -66);
                            beginLoading(-643104183);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.aw(" + ')');
        }
    }

    public boolean hasGroup(int i) {
        return getCached(i, (byte) -54) != null;
    }

    /**
     * Sets the expected CRC and revision first, because every later index check compares against
     * them. The index is then taken from a queued read, or read from backupDisk under getIndex(),
     * or requested from the network when there is no backupDisk. A dummy other than 567580415
     * throws.
     */
    void requestIndex(int crc, int revision, int dummy) {
        try {
            expectedCrc = 1119770845 * crc;
            expectedVersion = -1453861495 * revision;

            if (null != backupDisk) {
                if (dummy != 567580415) {
                    throw new IllegalStateException();
                }
                int index = archiveId * -489476613;
                DiskArchive disk = this.backupDisk;
                ArchiveCache self = this;
                byte[] data = null;
                synchronized (ArchiveQueue.requests) {
                    for (ArchiveDiskEntry entry = (ArchiveDiskEntry) ArchiveQueue.requests.first(); null != entry; entry = (ArchiveDiskEntry) ArchiveQueue.requests.next()) {
                        if (dummy != 567580415) {
                            throw new IllegalStateException();
                        }
                        if (index == entry.hash) {
                            if (dummy != 567580415) {
                                throw new IllegalStateException();
                            }
                            if (disk == entry.buffer) {
                                if (dummy != 567580415) {
                                    throw new IllegalStateException();
                                }
                                if (0 == 1479961191 * entry.index) {
                                    if (dummy != 567580415) {
                                        throw new IllegalStateException();
                                    }
                                    data = entry.data;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (data != null) {
                    // The key passed is the archive index, not a group number, and because source
                    // is backupDisk, validateAndStore takes its index path.
                    self.validateAndStore(disk, index, data, true, -1930825213);
                } else {
                    self.validateAndStore(disk, index, disk.readGroup(index, 638588109), true, -1493056479);
                }
            } else {
                requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, -489476613 * archiveId, expectedCrc * -49291, (byte) 0, true, -1004102366);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ao(" + ')');
        }
    }

    /**
     * Does the same as requestIndex without the dummy guards: it records the expected values, then
     * finds the index on backupDisk or requests it from the network.
     */
    void requestByIndex(int crc, int revision) {
        expectedCrc = 1119770845 * crc;
        expectedVersion = -1453861495 * revision;

        if (null != backupDisk) {
            int index = archiveId * -489476613;
            DiskArchive disk = this.backupDisk;
            ArchiveCache self = this;
            byte[] data = null;
            synchronized (ArchiveQueue.requests) {
                for (ArchiveDiskEntry entry = (ArchiveDiskEntry) ArchiveQueue.requests.first(); null != entry; entry = (ArchiveDiskEntry) ArchiveQueue.requests.next()) {
                    if (index == entry.hash && disk == entry.buffer && 0 == 1479961191 * entry.index) {
                        data = entry.data;
                        break;
                    }
                }
            }
            if (data != null) {
                self.validateAndStore(disk, index, data, true, -2087408430);
            } else {
                self.validateAndStore(disk, index, disk.readGroup(index, 638588109), true, -1043875133);
            }
        } else {
            requester.requestEntry(this, -435435149 * OpCode.CODE_255.code, archiveId * -489476613, expectedCrc * -49291, (byte) 0, true, 626421234);
        }
    }

    /**
     * Repeats beginLoading without guards. Every group with files is queued for a disk read, and
     * state is set directly when there is no disk.
     */
    void resetLoad() {
        loaded = new boolean[cache.length];
        int index;
        for (index = 0; index < loaded.length; index++) {
            loaded[index] = false;
        }

        if (null == disk) {
            state = -338479747;
        } else {
            pendingIndex = 990357675;

            for (index = 0; index < loaded.length; index++) {
                if (fileCounts[index] > 0) {
                    ModelBounds.enqueueTask(index, disk, this, 1195667483);
                    pendingIndex = index * -990357675;
                }
            }

            if (-958861827 * pendingIndex == -1) {
                state = -338479747;
            }
        }
    }

    /**
     * Does the same as resetLoad.
     */
    void startLoad() {
        loaded = new boolean[cache.length];
        int index;
        for (index = 0; index < loaded.length; ++index) {
            loaded[index] = false;
        }

        if (null == disk) {
            state = -338479747;
        } else {
            pendingIndex = 990357675;

            for (index = 0; index < loaded.length; ++index) {
                if (fileCounts[index] > 0) {
                    ModelBounds.enqueueTask(index, disk, this, -1638512222);
                    pendingIndex = index * -990357675;
                }
            }

            if (pendingIndex * -958861827 == -1) {
                state = -338479747;
            }
        }
    }

    /**
     * Has the same two modes as storeEntry, except that a group is wrapped in a DirectByteArray
     * only when it is longer than 370872798 bytes; anything shorter is cached as the raw array.
     */
    void storeFile(int i, byte[] data, boolean forceRead, boolean flush) {
        if (forceRead) {
            if (state * 1691528149 == 1) {
                throw new RuntimeException();
            }

            if (null != backupDisk) {
                ArchiveQueue.queueWrite(-489476613 * archiveId, data, backupDisk);
            }

            storeData(data, (byte) -24);
            beginLoading(-1569208433);
        } else {
            data[data.length - 2] = (byte) (versions[i] >> 8);
            data[data.length - 1] = (byte) versions[i];
            if (null != disk) {
                ArchiveQueue.queueWrite(i, data, disk);
                loaded[i] = true;
            }

            if (flush) {
                Object[] entries = cache;
                Object value;
                if (data == null) {
                    value = null;
                } else if (data.length > 370872798) {
                    ByteArrayHolder holder = new DirectByteArray();
                    holder.setData(data, (byte) -87);
                    value = holder;
                } else {
                    value = data;
                }
                entries[i] = value;
            }
        }
    }

    /**
     * Empties every per-group table the same way clearEntries does.
     */
    void clearAll(byte dummy) {
        try {
            state = -676959494;
            groupIds = new int[0];
            crcs = new int[0];
            versions = new int[0];
            fileCounts = new int[0];
            fileIds = new int[0][];
            cache = new Object[0];
            entryCache = new Object[0][];
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.an(" + ')');
        }
    }

    public static void clearCaches(byte dummy) {
        try {
            try {
                // The data file, each channel file, the index file and the random file are closed
                // in that order inside one try, so the first failure skips every close that comes
                // after it.
                FileStore.dataFile.closeChecked(1889552288);

                // The number of channel files closed is the product of Cp1252Codec.counter and
                // 145532027, and WorkerPool.fileChannels must hold at least that many entries.
                for (int index = 0; index < 145532027 * Cp1252Codec.counter; ++index) {
                    WorkerPool.fileChannels[index].closeChecked(2001601780);
                }

                FileStore.indexFile.closeChecked(1902470958);
                FileStore.randomFile.closeChecked(2087426695);
            } catch (Exception e) {
                // failures while closing are ignored
            }

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.ab(" + ')');
        }
    }

    /**
     * Looks up groupId in client.groupCache. On a miss it builds a new ArchiveGroup but does not
     * store it, so every miss returns a fresh object. A miss with dummy at or below 976348978
     * throws.
     */
    static ArchiveGroup getOrCreateGroup(int groupId, int dummy) {
        try {
            ArchiveGroup group = (ArchiveGroup) client.groupCache.get(groupId);
            if (group == null) {
                if (dummy <= 976348978) {
                    throw new IllegalStateException();
                }

                group = new ArchiveGroup(Constants.groupLoader, groupId);
            }

            return group;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "ov.oj(" + ')');
        }
    }

    /**
     * Only raw archive numbers 0 to 20 are stored in client.archives, and a later archive with the
     * same number replaces the earlier one; any other number is not stored.
     */
    public void rl$init(RSArchiveDisk disk, RSArchiveDisk backupDisk, RSJagNetThread requester, int archiveId, boolean whirlpool, boolean twoSizeLimited, boolean eager, boolean complete, boolean prefetch) {
        if (archiveId >= 0 && archiveId < 21)
            client.archives[archiveId] = this;
    }

    /**
     * Every request and key in this class that names the archive uses this value or the same
     * product.
     */
    @Override
    public int getIndex() {
        return archiveId * -489476613;
    }
}
