/*
 * Decides whether an archive's groups are all usable, counting each group that either has no file
 * or has already loaded. The constructor reads the group count from the archive once and keeps it.
 * Each check method clears loadedCount and recounts it on every call, then compares the count with
 * the stored group count.
 */
package unnamed;

import java.util.List;

import net.runelite.rs.api.RSArchiveLoader;

public class ArchiveLoadChecker implements RSArchiveLoader {
    final ArchiveCache archive;
    final int groupCount;
    int loadedCount = 0;
    static final int LIMIT = 10000;
    static String lastName;
    static List pending;

    boolean isAllLoaded(byte b) {
        try {
            // Clearing the count first keeps repeated calls from adding onto an earlier scan.
            this.loadedCount = 0;

            for (int i = 0; i < this.groupCount * 58353501; ++i) {
                if (b <= 18) throw new IllegalStateException();
                // A group with no file counts the same as a loaded one, so empty groups never hold
                // the check back.
                if (!this.archive.hasFile(i, 18651121) || this.archive.isLoaded(i, 1592630133)) {
                    this.loadedCount += 1045116215;
                }
            }

            boolean allLoaded;
            if (-1629974393 * this.loadedCount >= 58353501 * this.groupCount) {
                if (b <= 18) throw new IllegalStateException();
                allLoaded = true;
            } else {
                allLoaded = false;
            }

            return allLoaded;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag naming this method, so it can be
            // traced.
            throw Cp1252Codec.wrapException(e, "do.az(" + ')');
        }
    }

    ArchiveLoadChecker(ArchiveCache archive, String role) {
        this.archive = archive;
        this.groupCount = -814078731 * archive.getGroupCount((byte) 123);
    }

    boolean isReady() {
        // Same recount as isAllLoaded, but with no wrapping of exceptions.
        this.loadedCount = 0;

        for (int i = 0; i < this.groupCount * 58353501; ++i) {
            if (!this.archive.hasFile(i, 657707014) || this.archive.isLoaded(i, 1592630133)) {
                this.loadedCount -= 1097194899;
            }
        }

        boolean ready = -1293937099 * this.loadedCount >= 108185214 * this.groupCount;
        return ready;
    }
}
