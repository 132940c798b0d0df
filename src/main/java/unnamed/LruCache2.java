/*
 * Caches objects under long hash keys within a fixed total size, with NodeHashTable for lookup and
 * DualNodeQueue for recency order, whose head is the next eviction candidate. weight is the room
 * left: it starts at capacity, inserts subtract the entry's size, and removals add node.key back.
 * Lookups move a hit to the tail and reset its age in dualKey, while the aging passes raise every
 * age and swap stale entries for ExpiredNode instances in place. Several interface methods share
 * identical bodies.
 */
package unnamed;

import net.runelite.rs.api.RSDemotingHashTable;

public final class LruCache2 implements RSDemotingHashTable {

   /**
    * Paths that replace a node store the new node both here and in queue, so lookup and recency
    * order refer to the same node.
    */
   NodeHashTable table;
   /**
    * Told about each entry pushed out for room by the insert methods, not about expiry or key
    * removal; the call is skipped when this is null.
    */
   EvictionListener listener;
   /**
    * Room left; the insert methods drive it below zero and then evict until it is zero or above
    * again.
    */
   int weight;
   /**
    * Nodes are appended at the tail on insert or hit, and eviction takes them from the head, so
    * the head is the least recently used.
    */
   DualNodeQueue queue = new DualNodeQueue();
   /**
    * Total size budget; an insert whose size exceeds it is refused with IllegalStateException.
    */
   int capacity;


   /**
    * Drops every entry from both structures without telling listener and restores the full budget.
    */
   @Override
   public void clearEntries() {
      this.queue.clear();
      this.table.clear();
      this.weight = this.capacity;
   }

   /**
    * Detaches node through both of its unlink calls and credits its size back to weight; null is
    * ignored, so a missed lookup can be passed straight in.
    */
   void releaseNode(WrapperBase node) {
      if(null != node) {
         node.unlinkSelf();
         node.removeFromDualList();
         this.weight += node.key;
      }

   }

   /**
    * Returns the value for hash, or null on a miss. A node whose getOwner is null is dropped and
    * its size credited back. On a hit the entry moves to the tail with age zero; for a node where
    * isCached is true, a new WrappedObject with the same key takes its place instead, so weight
    * needs no change.
    */
   @Override
   public Object getValue(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      if(node == null) {
         return null;
      } else {
         Object value = node.getOwner();
         if(value == null) {
            node.unlinkSelf();
            node.removeFromDualList();
            this.weight += node.key;
            return null;
         } else {
            // a cached wrapper is replaced by a fresh strong one
            if(node.isCached()) {
               // The replacement reuses node.key, so the size already counted in weight carries
               // over to it before the old node is unlinked.
               WrapperBase replacement = new WrappedObject(value, node.key);
               this.table.storeNode(replacement, node.hash);
               this.queue.addLast(replacement);
               replacement.dualKey = 0L;
               node.unlinkSelf();
               node.removeFromDualList();
            } else {
               // Moving the node to the tail makes it the last to be evicted, and zeroing dualKey
               // restarts its count toward maxAge in the aging passes.
               this.queue.addLast(node);
               node.dualKey = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Removes whatever is stored under hash and credits its size; a missing key leaves weight
    * unchanged.
    */
   void removeKey(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      this.evictNode(node);
   }

   /**
    * Same steps as releaseNode; the insert loop and the key-removal methods route through this
    * one.
    */
   void evictNode(WrapperBase node) {
      if(null != node) {
         node.unlinkSelf();
         node.removeFromDualList();
         this.weight += node.key;
      }

   }

   /**
    * Stores value with size 1, so capacity acts as an entry count when only one-size puts are
    * used.
    */
   @Override
   public void putEntry(Object value, long hash) {
      this.putWeighted(value, hash, 1);
   }

   /**
    * Same steps as getValue, so a hit stays in the cache and moves to the tail.
    */
   @Override
   public Object pollValue(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      if(node == null) {
         return null;
      } else {
         Object value = node.getOwner();
         if(value == null) {
            node.unlinkSelf();
            node.removeFromDualList();
            this.weight += node.key;
            return null;
         } else {
            if(node.isCached()) {
               WrapperBase replacement = new WrappedObject(value, node.key);
               this.table.storeNode(replacement, node.hash);
               this.queue.addLast(replacement);
               replacement.dualKey = 0L;
               node.unlinkSelf();
               node.removeFromDualList();
            } else {
               this.queue.addLast(node);
               node.dualKey = 0L;
            }

            return value;
         }
      }
   }

   /**
    * One aging pass from head to tail. Nodes where isCached is true are only checked: a null
    * getOwner removes them and credits their size. Every other node has dualKey raised by one and,
    * once above maxAge, is replaced by an ExpiredNode of the same size. Example: with maxAge 2, an
    * entry not read for three passes reaches dualKey 3 and is replaced on the third pass; any read
    * in between resets it to 0.
    */
   @Override
   public void expireOlder(int maxAge) {
      for(WrapperBase node = (WrapperBase)this.queue.getFirst(); node != null; node = (WrapperBase)this.queue.takeCursor()) {
         if(node.isCached()) {
            if(node.getOwner() == null) {
               node.unlinkSelf();
               node.removeFromDualList();
               this.weight += node.key;
            }
         } else {
            // entries unused for longer than maxAge are demoted to expired nodes
            ++node.dualKey;
            if(node.dualKey > maxAge) {
               ExpiredNode expired = new ExpiredNode(node.getOwner(), node.key);
               this.table.storeNode(expired, node.hash);
               // Inserting before the current node and then unlinking it leaves the ExpiredNode at
               // the same queue position, so its eviction order is kept; weight is unchanged
               // because node.key is carried over.
               DualNodeQueue.insertBefore(expired, node);
               node.unlinkSelf();
               node.removeFromDualList();
            }
         }
      }

   }

   /**
    * Uses capacity as the bucket limit as well.
    */
   public LruCache2(int capacity) {
      this(capacity, capacity);
   }

   /**
    * Starts with full room. The loop doubles the bucket count while its double is below capacity
    * and the count is below maxBuckets: capacity 100 and maxBuckets 100 give 64; capacity 100 and
    * maxBuckets 10 give 16, since 8 is still below 10; capacity 0 or 1 gives 1.
    */
   public LruCache2(int capacity, int maxBuckets) {
      this.capacity = capacity;
      this.weight = capacity;

      int buckets;
      for(buckets = 1; buckets + buckets < capacity && buckets < maxBuckets; buckets += buckets) {
         ;
      }

      this.table = new NodeHashTable(buckets);
   }

   /**
    * Removes any entry under hash first, so its size is back in weight before room is counted.
    * Example: capacity 3 holding three size-1 entries has weight 0; a new size-1 put takes weight
    * to -1, the head entry is evicted and reported, weight returns to 0, and the new node goes to
    * the tail with age 0. If the queue runs empty while weight is still negative, a
    * RuntimeException is thrown.
    */
   public void putWeighted(Object value, long hash, int size) {
      if(size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(hash);

         // evict the oldest entries until the new one fits
         this.weight -= size;
         while(this.weight < 0) {
            WrapperBase evicted = (WrapperBase)this.queue.removeFirst();
            if(evicted == null) {
               throw new RuntimeException("");
            }

            if(!evicted.isCached()) {
               ;
            }

            // The size is credited before listener runs, and the listener receives getOwner of the
            // evicted node, which can be null.
            this.evictNode(evicted);
            if(this.listener != null) {
               this.listener.onEvict(evicted.getOwner());
            }
         }

         WrapperBase node = new WrappedObject(value, size);
         this.table.storeNode(node, hash);
         this.queue.addLast(node);
         node.dualKey = 0L;
      }
   }

   /**
    * Same steps as getValue.
    */
   @Override
   public Object fetchValue(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      if(node == null) {
         return null;
      } else {
         Object value = node.getOwner();
         if(value == null) {
            node.unlinkSelf();
            node.removeFromDualList();
            this.weight += node.key;
            return null;
         } else {
            if(node.isCached()) {
               WrapperBase replacement = new WrappedObject(value, node.key);
               this.table.storeNode(replacement, node.hash);
               this.queue.addLast(replacement);
               replacement.dualKey = 0L;
               node.unlinkSelf();
               node.removeFromDualList();
            } else {
               this.queue.addLast(node);
               node.dualKey = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Same steps as getValue.
    */
   @Override
   public Object retrieveValue(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      if(node == null) {
         return null;
      } else {
         Object value = node.getOwner();
         if(value == null) {
            node.unlinkSelf();
            node.removeFromDualList();
            this.weight += node.key;
            return null;
         } else {
            if(node.isCached()) {
               WrapperBase replacement = new WrappedObject(value, node.key);
               this.table.storeNode(replacement, node.hash);
               this.queue.addLast(replacement);
               replacement.dualKey = 0L;
               node.unlinkSelf();
               node.removeFromDualList();
            } else {
               this.queue.addLast(node);
               node.dualKey = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Same aging pass as expireOlder.
    */
   @Override
   public void expireStale(int maxAge) {
      for(WrapperBase node = (WrapperBase)this.queue.getFirst(); node != null; node = (WrapperBase)this.queue.takeCursor()) {
         if(node.isCached()) {
            if(node.getOwner() == null) {
               node.unlinkSelf();
               node.removeFromDualList();
               this.weight += node.key;
            }
         } else {
            ++node.dualKey;
            if(node.dualKey > maxAge) {
               ExpiredNode expired = new ExpiredNode(node.getOwner(), node.key);
               this.table.storeNode(expired, node.hash);
               DualNodeQueue.insertBefore(expired, node);
               node.unlinkSelf();
               node.removeFromDualList();
            }
         }
      }

   }

   /**
    * Same as removeKey.
    */
   void deleteKey(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      this.evictNode(node);
   }

   /**
    * Same steps as releaseNode.
    */
   void discardNode(WrapperBase node) {
      if(node != null) {
         node.unlinkSelf();
         node.removeFromDualList();
         this.weight += node.key;
      }

   }

   /**
    * Same steps as releaseNode.
    */
   void dropNode(WrapperBase node) {
      if(null != node) {
         node.unlinkSelf();
         node.removeFromDualList();
         this.weight += node.key;
      }

   }

   /**
    * Same as clearEntries.
    */
   @Override
   public void resetCache() {
      this.queue.clear();
      this.table.clear();
      this.weight = this.capacity;
   }

   /**
    * Size-1 insert, as putEntry.
    */
   @Override
   public void storeValue(Object value, long hash) {
      this.putWeighted(value, hash, 1);
   }

   /**
    * Size-1 insert, as putEntry.
    */
   @Override
   public void cacheValue(Object value, long hash) {
      this.putWeighted(value, hash, 1);
   }

   /**
    * Size-1 insert, as putEntry.
    */
   @Override
   public void addValue(Object value, long hash) {
      this.putWeighted(value, hash, 1);
   }

   /**
    * Same steps as putWeighted, including the refusal when size exceeds capacity and the eviction
    * loop.
    */
   @Override
   public void putSized(Object value, long hash, int size) {
      if(size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(hash);

         this.weight -= size;
         while(this.weight < 0) {
            WrapperBase evicted = (WrapperBase)this.queue.removeFirst();
            if(evicted == null) {
               throw new RuntimeException("");
            }

            if(!evicted.isCached()) {
               ;
            }

            this.evictNode(evicted);
            if(this.listener != null) {
               this.listener.onEvict(evicted.getOwner());
            }
         }

         WrapperBase node = new WrappedObject(value, size);
         this.table.storeNode(node, hash);
         this.queue.addLast(node);
         node.dualKey = 0L;
      }
   }

   /**
    * Same as removeKey.
    */
   void purgeKey(long hash) {
      WrapperBase node = (WrapperBase)this.table.findNode(hash);
      this.evictNode(node);
   }

   /**
    * Same aging pass as expireOlder.
    */
   @Override
   public void trimExpired(int maxAge) {
      for(WrapperBase node = (WrapperBase)this.queue.getFirst(); node != null; node = (WrapperBase)this.queue.takeCursor()) {
         if(node.isCached()) {
            if(node.getOwner() == null) {
               node.unlinkSelf();
               node.removeFromDualList();
               this.weight += node.key;
            }
         } else {
            ++node.dualKey;
            if(node.dualKey > maxAge) {
               ExpiredNode expired = new ExpiredNode(node.getOwner(), node.key);
               this.table.storeNode(expired, node.hash);
               DualNodeQueue.insertBefore(expired, node);
               node.unlinkSelf();
               node.removeFromDualList();
            }
         }
      }

   }

   /**
    * Same aging pass as expireOlder.
    */
   @Override
   public void trimStale(int maxAge) {
      for(WrapperBase node = (WrapperBase)this.queue.getFirst(); node != null; node = (WrapperBase)this.queue.takeCursor()) {
         if(node.isCached()) {
            if(node.getOwner() == null) {
               node.unlinkSelf();
               node.removeFromDualList();
               this.weight += node.key;
            }
         } else {
            ++node.dualKey;
            if(node.dualKey > maxAge) {
               ExpiredNode expired = new ExpiredNode(node.getOwner(), node.key);
               this.table.storeNode(expired, node.hash);
               DualNodeQueue.insertBefore(expired, node);
               node.unlinkSelf();
               node.removeFromDualList();
            }
         }
      }

   }

   /**
    * Same as clearEntries.
    */
   @Override
   public void clearAll() {
      this.queue.clear();
      this.table.clear();
      this.weight = this.capacity;
   }

   /**
    * Size-1 insert, as putEntry.
    */
   @Override
   public void insertValue(Object value, long hash) {
      this.putWeighted(value, hash, 1);
   }

   /**
    * Same as clearEntries.
    */
   @Override
   public void flushAll() {
      this.queue.clear();
      this.table.clear();
      this.weight = this.capacity;
   }

   /**
    * Same steps as putWeighted.
    */
   @Override
   public void insertSized(Object value, long hash, int size) {
      if(size > this.capacity) {
         throw new IllegalStateException();
      } else {
         this.removeKey(hash);

         this.weight -= size;
         while(this.weight < 0) {
            WrapperBase evicted = (WrapperBase)this.queue.removeFirst();
            if(evicted == null) {
               throw new RuntimeException("");
            }

            if(!evicted.isCached()) {
               ;
            }

            this.evictNode(evicted);
            if(this.listener != null) {
               this.listener.onEvict(evicted.getOwner());
            }
         }

         WrapperBase node = new WrappedObject(value, size);
         this.table.storeNode(node, hash);
         this.queue.addLast(node);
         node.dualKey = 0L;
      }
   }
}
