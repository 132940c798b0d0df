/*
 * Holds a group id, a scale and four float bounds decoded from a Buffer, with a next link for
 * chaining instances. The static enqueueTask builds an ArchiveDiskEntry, appends it to
 * ArchiveQueue.requests and starts a worker thread when the pending count shows none is running.
 */
package unnamed;

public class ModelBounds {

   float maxZ;
   ModelBounds next;
   float minX = Float.MAX_VALUE;
   float scale;
   float minZ;
   static EntryRegistry cachedModelLoader;
   float minY;
   int groupId;
   public static int[] sharedIndices;

   /**
    * Until a decode runs, minX, minY, minZ and maxZ hold Float.MAX_VALUE while scale and groupId
    * stay 0.
    */
   ModelBounds() {
      this.minY = Float.MAX_VALUE;
      this.minZ = Float.MAX_VALUE;
      this.maxZ = Float.MAX_VALUE;
   }

   /**
    * The stream must hold an unsigned short followed by five floats in exactly this order; any
    * other order would shift every field.
    */
   void decodeBounds(Buffer buffer, int flags, int guard) {
      try {
         this.groupId = buffer.readUnsignedShort((byte) 13) * 223056251;
         this.scale = buffer.readFloat(1132261056);
         this.minX = buffer.readFloat(1426019821);
         this.minY = buffer.readFloat(1774694826);
         this.minZ = buffer.readFloat(258559492);
         this.maxZ = buffer.readFloat(950595980);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eg.az(" + ')');
      }
   }

   /**
    * Reads the same layout as decodeBounds, without exception wrapping.
    */
   void decodeBoundsCompact(Buffer buffer, int guard) {
      this.groupId = buffer.readUnsignedShort((byte) 13) * 223056251;
      this.scale = buffer.readFloat(-14478215);
      this.minX = buffer.readFloat(561230242);
      this.minY = buffer.readFloat(1441619112);
      this.minZ = buffer.readFloat(129431303);
      this.maxZ = buffer.readFloat(-97203769);
   }

   // Queues the entry and starts the daemon worker thread if it is not running
   static void enqueueTask(int hash, DiskArchive archive, ArchiveCache cache, int guard) {
      try {
         ArchiveDiskEntry entry = new ArchiveDiskEntry();
         entry.index = -10022569;
         entry.hash = hash;
         entry.buffer = archive;
         entry.meta = cache;
         synchronized(ArchiveQueue.requests) {
            ArchiveQueue.requests.addLast(entry);
         }

         synchronized(ArchiveQueue.lock) {
            // The multiplier is odd, so the product is zero exactly when pendingCount is 0; only
            // then is a new thread created.
            if(0 == 1592027713 * ArchiveQueue.pendingCount) {
               if(guard == -1363721471) {
                  throw new IllegalStateException();
               }

               ArchiveQueue.worker = new Thread(new ArchiveQueue());
               // As a daemon, the worker does not keep the JVM running on its own.
               ArchiveQueue.worker.setDaemon(true);
               ArchiveQueue.worker.start();
               ArchiveQueue.worker.setPriority(5);
            }

            // This constant times the odd multiplier is non-zero, so calls made while pendingCount
            // keeps this value skip starting another thread.
            ArchiveQueue.pendingCount = -721126312;
            ArchiveQueue.yielding = false;
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "eg.ah(" + ')');
      }
   }
}
