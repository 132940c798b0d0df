/*
 * Walks every node of a NodeHashTable bucket by bucket, keeping its own position so several
 * iterators can run over one table. nextNode holds the candidate to return, and bucketIndex is one
 * past the bucket it belongs to. When nextNode equals that bucket's sentinel, the has-next and
 * next methods advance to the next non-empty bucket. remove unlinks the node last returned, and
 * next returns null rather than throwing once the table is exhausted.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.rs.api.RSIterableNodeHashTableIterator;

public class NodeHashTableIterator implements Iterator, RSIterableNodeHashTableIterator {

   /**
    * Node last returned by next, nextEntry or the first-node methods. It is null after a removal
    * or rewind, which makes a remove call throw.
    */
   LinkedNode2 lastNode = null;
   NodeHashTable table;
   int bucketIndex;
   LinkedNode2 nextNode;

   /**
    * Points at bucket 0's first node, or at its sentinel when that bucket is empty, which the next
    * advance then skips. The table must have at least one bucket.
    */
   void rewind() {
      this.nextNode = this.table.buckets[0].next;
      this.bucketIndex = 1;
      this.lastNode = null;
   }

   /**
    * rewindToStart and rewindBuckets repeat rewind.
    */
   void rewindToStart() {
      nextNode = table.buckets[0].next;
      bucketIndex = 1;
      lastNode = null;
   }

   /**
    * Can move the position: it skips empty buckets and stores the first node it finds, so calling
    * it before next loses no nodes.
    */
   public boolean hasNextNode() {
      if (nextNode != table.buckets[bucketIndex - 1]) {
         return true;
      } else {
         // Skip over empty buckets, whose sentinel points to itself
         while (bucketIndex < table.bucketCount) {
            if (table.buckets[bucketIndex++].next != table.buckets[bucketIndex - 1]) {
               nextNode = table.buckets[bucketIndex - 1].next;
               return true;
            }

            // Parking on the empty bucket's sentinel keeps nextNode matched to bucket bucketIndex
            // - 1.
            nextNode = table.buckets[bucketIndex - 1];
         }

         return false;
      }
   }

   @Override
   public Object next() {
      if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
         LinkedNode2 current = this.nextNode;
         // Advancing nextNode before returning lets remove unlink the returned node without
         // disturbing the walk.
         this.nextNode = current.next;
         this.lastNode = current;
         return current;
      } else {
         while (this.bucketIndex < this.table.bucketCount) {
            LinkedNode2 candidate = this.table.buckets[this.bucketIndex++].next;
            if (candidate != this.table.buckets[this.bucketIndex - 1]) {
               this.nextNode = candidate.next;
               this.lastNode = candidate;
               return candidate;
            }
         }

         // Exhaustion returns null rather than throwing NoSuchElementException.
         return null;
      }
   }

   @Override
   public boolean hasNext() {
      // Example with four buckets and one node A in bucket 2. After a rewind, nextNode is bucket
      // 0's sentinel, so the loop passes bucket 1, sets nextNode to A with bucketIndex 3 and
      // returns true. After next returns A, nextNode is bucket 2's sentinel, so the loop passes
      // bucket 3 and returns false with bucketIndex 4.
      if (nextNode != table.buckets[bucketIndex - 1]) {
         return true;
      } else {
         while (bucketIndex < table.bucketCount) {
            if (table.buckets[bucketIndex++].next != table.buckets[bucketIndex - 1]) {
               nextNode = table.buckets[bucketIndex - 1].next;
               return true;
            }

            nextNode = table.buckets[bucketIndex - 1];
         }

         return false;
      }
   }

   @Override
   public void remove() {
      // Allows one removal per returned node. A second call without an intervening next throws
      // IllegalStateException.
      if (lastNode == null) {
         throw new IllegalStateException();
      } else {
         lastNode.unlinkSelf();
         lastNode = null;
      }
   }

   /**
    * Repeats next.
    */
   public Object nextEntry() {
      if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
         LinkedNode2 current = this.nextNode;
         this.nextNode = current.next;
         this.lastNode = current;
         return current;
      } else {
         while (this.bucketIndex < this.table.bucketCount) {
            LinkedNode2 candidate = this.table.buckets[this.bucketIndex++].next;
            if (candidate != this.table.buckets[this.bucketIndex - 1]) {
               this.nextNode = candidate.next;
               this.lastNode = candidate;
               return candidate;
            }
         }

         return null;
      }
   }

   /**
    * hasNextEntry, hasNextItem, hasNextElement, hasNextSlot and hasNextNode repeat hasNext,
    * including how it moves the position.
    */
   public boolean hasNextEntry() {
      if (nextNode != table.buckets[bucketIndex - 1]) {
         return true;
      } else {
         while (bucketIndex < table.bucketCount) {
            if (table.buckets[bucketIndex++].next != table.buckets[bucketIndex - 1]) {
               nextNode = table.buckets[bucketIndex - 1].next;
               return true;
            }

            nextNode = table.buckets[bucketIndex - 1];
         }

         return false;
      }
   }

   /**
    * Rewinds and returns the table's first node, or null when the table is empty. startNode and
    * beginNode do the same.
    */
   public LinkedNode2 firstNode() {
      rewindToStart();
      return (LinkedNode2)next();
   }

   public boolean hasNextItem() {
      if (nextNode != table.buckets[bucketIndex - 1]) {
         return true;
      } else {
         while (bucketIndex < table.bucketCount) {
            if (table.buckets[bucketIndex++].next != table.buckets[bucketIndex - 1]) {
               nextNode = table.buckets[bucketIndex - 1].next;
               return true;
            }

            nextNode = table.buckets[bucketIndex - 1];
         }

         return false;
      }
   }

   public boolean hasNextElement() {
      if (nextNode != table.buckets[bucketIndex - 1]) {
         return true;
      } else {
         while (bucketIndex < table.bucketCount) {
            if (table.buckets[bucketIndex++].next != table.buckets[bucketIndex - 1]) {
               nextNode = table.buckets[bucketIndex - 1].next;
               return true;
            }

            nextNode = table.buckets[bucketIndex - 1];
         }

         return false;
      }
   }

   public boolean hasNextSlot() {
      if (nextNode != table.buckets[bucketIndex - 1]) {
         return true;
      } else {
         while (bucketIndex < table.bucketCount) {
            if (table.buckets[bucketIndex++].next != table.buckets[bucketIndex - 1]) {
               nextNode = table.buckets[bucketIndex - 1].next;
               return true;
            }

            nextNode = table.buckets[bucketIndex - 1];
         }

         return false;
      }
   }

   public NodeHashTableIterator(NodeHashTable table) {
      this.table = table;
      // Starts positioned at bucket 0, so the first next call returns the table's first node.
      rewindToStart();
   }

   /**
    * removeCurrent, removeLast and unlinkCurrent repeat remove.
    */
   public void removeCurrent() {
      if (lastNode == null) {
         throw new IllegalStateException();
      } else {
         lastNode.unlinkSelf();
         lastNode = null;
      }
   }

   public void removeLast() {
      if (lastNode == null) {
         throw new IllegalStateException();
      } else {
         lastNode.unlinkSelf();
         lastNode = null;
      }
   }

   public void unlinkCurrent() {
      if (lastNode == null) {
         throw new IllegalStateException();
      } else {
         lastNode.unlinkSelf();
         lastNode = null;
      }
   }

   void rewindBuckets() {
      nextNode = table.buckets[0].next;
      bucketIndex = 1;
      lastNode = null;
   }

   public LinkedNode2 startNode() {
      rewindToStart();
      return (LinkedNode2)next();
   }

   public LinkedNode2 beginNode() {
      rewindToStart();
      return (LinkedNode2)next();
   }
}
