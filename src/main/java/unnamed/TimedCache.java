/*
 * Keeps key-value entries in a HashMap alongside one or two indexed priority queues, so entries
 * can be dropped once they are older than a time-to-live or when a size cap is reached. Each
 * public read or write synchronizes on the instance. When a TTL is set it first purges expired
 * entries, then looks up the key and calls touchEntry to stamp the entry with the current time and
 * re-queue it. The expiry queue is walked from its head to drop stale entries. The eviction queue
 * exists only when a cap is set and supplies the victim when an insert finds the map full. The map
 * and both queues must hold the same entry objects, so each removal path updates all of them.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class TimedCache {

   /**
    * Maps each key to its SortableEntry; the queues hold these same objects, so a lookup here
    * yields the instance to remove from or re-add to them.
    */
   final Map entries;
   final IndexedPriorityQueue expiryQueue;
   /**
    * Null when no cap is set, which is why every access to it sits behind isEvictionEnabled.
    */
   final IndexedPriorityQueue evictionQueue;
   final long ttlMillis;
   final int maxSize;
   final CachePolicy policy;
   /**
    * Built as a field initializer so it already exists when the constructor body hands it to
    * expiryQueue.
    */
   final Comparator expiryOrder = new RecordComparator(this);
   static final int DEFAULT_CAPACITY = 6;
   static CacheRegion sharedInstance;

   public TimedCache(int maxSize, CachePolicy policy) {
      // A TTL of -1 is the no-expiry marker the other methods test for, so caches made here never
      // run the purge loops.
      this(-1L, maxSize, policy);
   }

   TimedCache(long ttlMillis, int maxSize, CachePolicy policy) {
      // ttlMillis and maxSize are stored multiplied by constants and decoded on every read
      this.ttlMillis = ttlMillis * 6591365344311074129L;
      this.maxSize = maxSize * -932716363;
      this.policy = policy;
      // A cap of -1 means unbounded: the map and expiry queue start at 64 slots and neither an
      // eviction queue nor a policy is needed. Otherwise all three structures are sized to the
      // cap.
      if(-1 == 832179613 * this.maxSize) {
         this.entries = new HashMap(64);
         this.expiryQueue = new IndexedPriorityQueue(64, this.expiryOrder);
         this.evictionQueue = null;
      } else {
         // Once eviction is on, touchEntry reads policy.mode on every touch, so a missing policy
         // is rejected here instead of failing on first use.
         if(null == this.policy) {
            throw new IllegalArgumentException("");
         }

         this.entries = new HashMap(832179613 * this.maxSize);
         this.expiryQueue = new IndexedPriorityQueue(832179613 * this.maxSize, this.expiryOrder);
         this.evictionQueue = new IndexedPriorityQueue(832179613 * this.maxSize);
      }

   }

   void trimExpired() {
      if (7545653809512582065L * this.ttlMillis == -1L) {
         throw new IllegalStateException("");
      } else {
         long calculator = System.currentTimeMillis();
         // Example: TTL 1000 ms and now 5000 give a cutoff of 4000; an entry last touched at 3500
         // is removed, one touched at 4000 ends the loop.
         long exp = calculator - 7545653809512582065L * this.ttlMillis;

         // Stopping at the first fresh head drops every stale entry only if expiryOrder keeps the
         // oldest touch time at the head.
         while(!this.expiryQueue.isEmpty()) {
            SortableEntry form = (SortableEntry)this.expiryQueue.peek();
            if(-1978792705490221987L * form.ticks >= exp) {
               break;
            }

            this.entries.remove(form.key);
            this.expiryQueue.remove(form);
            if(this.isEvictionEnabled(1984215312)) {
               this.evictionQueue.remove(form);
            }
         }

      }
   }

   public void reset() {
      synchronized(this) {
         this.entries.clear();
         this.expiryQueue.clear();
         if(this.isEvictionEnabled(1274083174)) {
            this.evictionQueue.clear();
         }

      }
   }

   public Object putValue(Object key, Object value) {
      synchronized(this) {
         // Purging before the lookup means an expired entry under the same key is gone, so the
         // call below inserts afresh instead of updating it.
         if(-1L != 7545653809512582065L * this.ttlMillis) {
            this.purgeExpiredChecked(-91068049);
         }

         SortableEntry entry = (SortableEntry)this.entries.get(key);
         // Existing key: the value is swapped in place and the entry re-stamped; the map size is
         // unchanged, so no eviction is needed.
         if(entry != null) {
            Object previous = entry.value;
            entry.value = value;
            this.touchEntry(entry, false, 2043331255);
            return previous;
         } else {
            if(this.isEvictionEnabled(1347020936)) {
               // Eviction happens only when a new key meets a full map. With a cap of 2 and two
               // entries, a third key removes the eviction queue's head from all three structures
               // first, so the size stays at 2.
               if(this.entries.size() == 832179613 * this.maxSize) {
                  SortableEntry temp = (SortableEntry)this.evictionQueue.remove();
                  this.entries.remove(temp.key);
                  this.expiryQueue.remove(temp);
               }
            }

            entry = new SortableEntry(value, key);
            this.entries.put(key, entry);
            // Passing true tells touchEntry the entry is not yet queued, so it skips the removals
            // that an existing entry needs.
            this.touchEntry(entry, true, 2043331255);
            return null;
         }
      }
   }

   void purgeExpired() {
      if (7545653809512582065L * this.ttlMillis == -1L) {
         throw new IllegalStateException("");
      } else {
         long expiryTime = System.currentTimeMillis() - 7545653809512582065L * this.ttlMillis;

         while(!this.expiryQueue.isEmpty()) {
            SortableEntry entry = (SortableEntry)this.expiryQueue.peek();
            if(-1978792705490221987L * entry.ticks >= expiryTime) {
               break;
            }

            this.entries.remove(entry.key);
            this.expiryQueue.remove(entry);
            if(this.isEvictionEnabled(2131795299)) {
               this.evictionQueue.remove(entry);
            }
         }

      }
   }

   /**
    * The guard is checked only when a TTL is set; on a cache without expiry any value passes.
    */
   public Object get(Object key, int guard) {
      try {
         synchronized(this) {
            if(7545653809512582065L * this.ttlMillis != -1L) {
               if(guard != 2106112126) {
                  throw new IllegalStateException();
               }

               this.purgeExpiredChecked(-1383267868);
            }

            SortableEntry record = (SortableEntry)this.entries.get(key);
            // A key that was stored with a null value also yields null here.
            if(null == record) {
               return null;
            } else {
               // Reading counts as use: the entry is re-stamped, so each get pushes its expiry
               // back and updates its eviction rank.
               this.touchEntry(record, false, 2043331255);
               return record.value;
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through Cp1252Codec.wrapException with a tag string.
         throw Cp1252Codec.wrapException(e, "rt.ah(" + ')');
      }
   }

   /**
    * Clears the same three structures as reset; flag is not read.
    */
   public void clear(byte flag) {
      try {
         synchronized(this) {
            this.entries.clear();
            this.expiryQueue.clear();
            if(this.isEvictionEnabled(1689132783)) {
               this.evictionQueue.clear();
            }

         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rt.ao(" + ')');
      }
   }

   /**
    * Returns true exactly when a cap is set, and in that case throws unless guard exceeds the
    * threshold; every caller in this class passes a larger value.
    */
   boolean isEvictionEnabled(int guard) {
      try {
         if(832179613 * this.maxSize != -1) {
            if(guard <= 985421299) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rt.az(" + ')');
      }
   }

   void sweepExpired() {
      if (7545653809512582065L * this.ttlMillis == -1L) {
         throw new IllegalStateException("");
      } else {
         long expiryTime = System.currentTimeMillis() - 7545653809512582065L * this.ttlMillis;

         while(!this.expiryQueue.isEmpty()) {
            SortableEntry entry = (SortableEntry)this.expiryQueue.peek();
            if(-1978792705490221987L * entry.ticks >= expiryTime) {
               break;
            }

            this.entries.remove(entry.key);
            this.expiryQueue.remove(entry);
            if(this.isEvictionEnabled(1909901171)) {
               this.evictionQueue.remove(entry);
            }
         }

      }
   }

   /**
    * Re-stamps an entry and places it in the queues. With exp false the entry is taken out of both
    * queues first; with exp true it is assumed to be in neither.
    */
   void touchEntry(SortableEntry entry, boolean exp, int form) {
      try {
         if(!exp) {
            if(form != 2043331255) {
               throw new IllegalStateException();
            }

            // Removal must precede changing ticks and sortOrder, since a heap ordered on those
            // fields would otherwise keep the entry at a stale position.
            this.expiryQueue.remove(entry);
            if(this.isEvictionEnabled(1784036418)) {
               if(form != 2043331255) {
                  return;
               }

               // An existing entry must be in the eviction queue; if it is not, the structures
               // disagree and the call fails.
               if(!this.evictionQueue.remove(entry)) {
                  if(form != 2043331255) {
                     throw new IllegalStateException();
                  }

                  throw new IllegalStateException("");
               }
            }
         }

         // The touch time is stored multiplied by a constant, like the TTL and cap, and decoded
         // where it is compared.
         entry.ticks = System.currentTimeMillis() * -1488746017580453899L;
         if(this.isEvictionEnabled(2067693612)) {
            if(form != 2043331255) {
               return;
            }

            // Mode 0 adds a fixed step to sortOrder on each touch, so rank follows how often the
            // entry is touched; mode 1 derives sortOrder from this touch's time. Other modes leave
            // it unchanged.
            switch(this.policy.mode * -1320051105) {
            case 0:
               entry.sortOrder = 7394198336284194713L + entry.sortOrder;
               break;
            case 1:
               entry.sortOrder = 3637195786715879061L * entry.ticks;
            }

            // Re-added only after sortOrder is final, so the queue positions it by the new value.
            this.evictionQueue.add(entry);
         }

         this.expiryQueue.add(entry);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rt.at(" + ')');
      }
   }

   /**
    * Same test as isEvictionEnabled but without a guard.
    */
   boolean hasCapacity() {
      return 832179613 * this.maxSize != -1;
   }

   /**
    * Variant of the purge loop used by get and the put methods. Guard value -927795799 makes it
    * throw; callers pass other values. It returns as soon as the head entry is fresh.
    */
   void purgeExpiredChecked(int guard) {
      try {
         if(7545653809512582065L * this.ttlMillis == -1L) {
            if(guard == -927795799) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         } else {
            long expiryTime = System.currentTimeMillis() - 7545653809512582065L * this.ttlMillis;

            while(!this.expiryQueue.isEmpty()) {
               if(guard == -927795799) {
                  throw new IllegalStateException();
               }

               SortableEntry entry = (SortableEntry)this.expiryQueue.peek();
               if(-1978792705490221987L * entry.ticks >= expiryTime) {
                  return;
               }

               if(guard == -927795799) {
                  throw new IllegalStateException();
               }

               this.entries.remove(entry.key);
               this.expiryQueue.remove(entry);
               if(this.isEvictionEnabled(1036475392)) {
                  if(guard == -927795799) {
                     throw new IllegalStateException();
                  }

                  this.evictionQueue.remove(entry);
               }
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rt.an(" + ')');
      }
   }

   boolean isCapacityLimited() {
      return 832179613 * this.maxSize != -1;
   }

   /**
    * Same logic as put, except that when a cap is set, temp must equal the expected value or the
    * insert path throws. Failures are wrapped as in get.
    */
   public Object putChecked(Object key, Object value, int temp) {
      try {
         synchronized(this) {
            if(-1L != 7545653809512582065L * this.ttlMillis) {
               this.purgeExpiredChecked(-203301635);
            }

            SortableEntry form = (SortableEntry)this.entries.get(key);
            if(form != null) {
               Object previous = form.value;
               form.value = value;
               this.touchEntry(form, false, 2043331255);
               return previous;
            } else {
               if(this.isEvictionEnabled(1397042548)) {
                  if(temp != 460192275) {
                     throw new IllegalStateException();
                  }

                  if(this.entries.size() == 832179613 * this.maxSize) {
                     if(temp != 460192275) {
                        throw new IllegalStateException();
                     }

                     SortableEntry evicted = (SortableEntry)this.evictionQueue.remove();
                     this.entries.remove(evicted.key);
                     this.expiryQueue.remove(evicted);
                  }
               }

               form = new SortableEntry(value, key);
               this.entries.put(key, form);
               this.touchEntry(form, true, 2043331255);
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rt.af(" + ')');
      }
   }

   /**
    * Same insert-or-update logic as putValue, without guard checks or exception wrapping.
    */
   public Object put(Object key, Object value) {
      synchronized(this) {
         if(-1L != 7545653809512582065L * this.ttlMillis) {
            this.purgeExpiredChecked(-235533944);
         }

         SortableEntry form = (SortableEntry)this.entries.get(key);
         if(form != null) {
            Object previous = form.value;
            form.value = value;
            this.touchEntry(form, false, 2043331255);
            return previous;
         } else {
            if(this.isEvictionEnabled(1804386198)) {
               if(this.entries.size() == 832179613 * this.maxSize) {
                  SortableEntry evicted = (SortableEntry)this.evictionQueue.remove();
                  this.entries.remove(evicted.key);
                  this.expiryQueue.remove(evicted);
               }
            }

            form = new SortableEntry(value, key);
            this.entries.put(key, form);
            this.touchEntry(form, true, 2043331255);
            return null;
         }
      }
   }
}
