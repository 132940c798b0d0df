package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiskCacheTest {

    @TempDir
    Path dir;

    private static DiskArchive open(File dat, File idx) throws Exception {
        // As the start-up stage opens the cache: data file with a 5200-byte read buffer, index 6000.
        BufferedRandomAccessFile data = new BufferedRandomAccessFile(new CacheFile(dat, "rw", 1048576000L), 5200, 0);
        BufferedRandomAccessFile index = new BufferedRandomAccessFile(new CacheFile(idx, "rw", 1048576L), 6000, 0);
        return new DiskArchive(255, data, index, 1000000);
    }

    private static void close(DiskArchive disk) throws Exception {
        disk.dataFile.closeChecked(0);
        disk.indexFile.closeChecked(0);
    }

    @Test
    void queuedWriteIsReadBackAfterReopening() throws Exception {
        File dat = dir.resolve("main_file_cache.dat2").toFile();
        File idx = dir.resolve("main_file_cache.idx255").toFile();
        byte[] small = {1, 2, 3, 4, 5};
        byte[] large = new byte[3000]; // spans several 512-byte sector payloads
        new Random(7).nextBytes(large);

        DiskArchive disk = open(dat, idx);
        ArchiveQueue.queueWrite(3, small, disk);
        ArchiveQueue.queueWrite(70000, large, disk); // a group id above 65535 uses the 10-byte header
        ArchiveQueue.awaitDrain();
        for (int i = 0; i < 100 && !ArchiveQueue.requests.isEmpty(); i++)
            Thread.sleep(20);
        close(disk);

        disk = open(dat, idx);
        assertArrayEquals(small, disk.readGroup(3, 638588109));
        assertArrayEquals(large, disk.readGroup(70000, 638588109));
        assertNull(disk.readGroup(4, 638588109));
        assertNull(disk.readGroup(90000, 638588109));
        close(disk);
    }

    @Test
    void rewritingAGroupKeepsItsSectorsAndOtherGroupsIntact() throws Exception {
        File dat = dir.resolve("d").toFile();
        File idx = dir.resolve("i").toFile();
        DiskArchive disk = open(dat, idx);
        byte[] a = new byte[1500], b = new byte[700], a2 = new byte[1200];
        new Random(1).nextBytes(a);
        new Random(2).nextBytes(b);
        new Random(3).nextBytes(a2);
        assertTrue(disk.writeAt(1, a, a.length, 0));
        assertTrue(disk.writeAt(2, b, b.length, 0));
        long size = disk.dataFile.getLength();
        assertTrue(disk.writeAt(1, a2, a2.length, 0));
        assertEquals(size, disk.dataFile.getLength());
        assertArrayEquals(a2, disk.readGroup(1, 638588109));
        assertArrayEquals(b, disk.readGroup(2, 638588109));
        close(disk);
    }

    @Test
    void groupsAreCheckedAgainstTheirArchiveAndCapacity() throws Exception {
        File dat = dir.resolve("d").toFile();
        File idx = dir.resolve("i").toFile();
        BufferedRandomAccessFile data = new BufferedRandomAccessFile(new CacheFile(dat, "rw", 1048576000L), 5200, 0);
        BufferedRandomAccessFile index = new BufferedRandomAccessFile(new CacheFile(idx, "rw", 1048576L), 6000, 0);
        // Two archives share the data file; each sector names the archive that wrote it.
        DiskArchive models = new DiskArchive(7, data, index, 1000);
        DiskArchive maps = new DiskArchive(5, data, index, 1000);
        assertTrue(models.writeAt(1, new byte[600], 600, 0));
        assertNotNull(models.readGroup(1, 638588109));
        assertNull(maps.readGroup(1, 638588109));
        // A group above the archive's capacity is refused before anything is written.
        long size = data.getLength();
        WrappedException e = assertThrows(WrappedException.class, () -> models.writeAt(2, new byte[1001], 1001, 0));
        assertEquals("7,2,1001", e.getCause().getMessage());
        assertEquals(size, data.getLength());
        close(models);
    }
}
