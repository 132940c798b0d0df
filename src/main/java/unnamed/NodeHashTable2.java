/*
 * Keeps nodes in a fixed array of buckets, each a circular doubly linked list headed by a
 * sentinel, and picks a bucket by masking a node's long hash. putNode appends to a bucket's tail,
 * getNode scans one bucket, and advanceNode with its restart methods walks every bucket in order
 * using iterIndex and cursorNext. The count methods and getNodes all walk every bucket, so they
 * cost time in proportion to the bucket count plus the node count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.runelite.api.Node;
import net.runelite.rs.api.RSNode;
import net.runelite.rs.api.RSNodeHashTable;

public final class NodeHashTable2 implements RSNodeHashTable {

    /**
     * Next node the walk will return; read ahead so the walk never reads a returned node's links
     * again.
     */
    LinkedNode2 cursorNext;
    /**
     * Number of buckets the walk has entered; bucket iterIndex - 1 is the current one.
     */
    int iterIndex = 0;

    public LinkedNode2 advanceNode() {
        // Still inside the current bucket until the read-ahead node comes back round to that
        // bucket's sentinel.
        if(iterIndex > 0 && this.cursorNext != buckets[iterIndex - 1]) {
            LinkedNode2 node = this.cursorNext;
            this.cursorNext = node.next;
            return node;
        } else {
            // Skips empty buckets, whose sentinel links to itself, and returns null after the last
            // bucket.
            while (iterIndex < bucketCount) {
                LinkedNode2 node = buckets[iterIndex++].next;
                if(node != buckets[-1 + iterIndex]) {
                    this.cursorNext = node.next;
                    return node;
                }
            }

            return null;
        }
    }

    public void putNode(LinkedNode2 node, long hash) {
        // A node already in a list is unlinked first, so moving it never leaves it in two buckets.
        if(node.previous != null) {
            node.unlinkSelf();
        }

        // With 8 buckets, hash 13 gives 13 & 7 = 5. Only a power-of-two count lets the mask reach
        // every bucket; with 6, the mask 5 reaches buckets 0, 1, 4 and 5 only.
        LinkedNode2 bucket = this.buckets[(int)(hash & (long)(this.bucketCount - 1))];
        // Linking before the sentinel puts the node at the tail, after older nodes with the same
        // hash.
        node.previous = bucket.previous;
        node.next = bucket;
        node.previous.next = node;
        node.next.previous = node;
        node.hash = hash;
    }

    public int countEntries() {
        int count = 0;

        for (int index = 0; index < bucketCount; ++index) {
            LinkedNode2 bucket = buckets[index];
            LinkedNode2 node;
            for (node = bucket.next; node != bucket; node = node.next) {
                ++count;
            }
        }

        return count;
    }

    public LinkedNode2 getNode(long hash) {
        LinkedNode2 bucket = this.buckets[(int)(hash & (long)(this.bucketCount - 1))];
        // Equal hashes are not merged, so the oldest node with a hash is found first; cursor ends
        // on the node after the match, or null on a miss.
        cursor = bucket.next;
        while (this.cursor != bucket) {
            if(cursor.hash == hash) {
                LinkedNode2 found = cursor;
                cursor = this.cursor.next;
                return found;
            }

            cursor = this.cursor.next;
        }

        this.cursor = null;
        return null;
    }

    LinkedNode2 cursor;
    /**
     * Also the array length; the mask in putNode and getNode assumes it is a power of two.
     */
    int bucketCount;
    LinkedNode2[] buckets;

    public LinkedNode2 firstNode() {
        // Resets the walk; firstNode, restartForward and restartBackward are all the same forward
        // walk.
        this.iterIndex = 0;
        return this.advanceNode();
    }

    public LinkedNode2 nextNodeIter() {
        if(this.iterIndex > 0 && this.cursorNext != this.buckets[-1 + this.iterIndex]) {
            LinkedNode2 node = this.cursorNext;
            this.cursorNext = node.next;
            return node;
        } else {
            while (this.iterIndex < this.bucketCount) {
                LinkedNode2 node = this.buckets[this.iterIndex++].next;
                if(node != this.buckets[-1 + this.iterIndex]) {
                    this.cursorNext = node.next;
                    return node;
                }
            }

            return null;
        }
    }

    public int countItems() {
        int count = 0;

        for (int index = 0; index < this.bucketCount; ++index) {
            LinkedNode2 bucket = this.buckets[index];
            LinkedNode2 node;
            for (node = bucket.next; node != bucket; node = node.next) {
                ++count;
            }
        }

        return count;
    }

    public int countAll() {
        int count = 0;

        for (int index = 0; index < this.bucketCount; ++index) {
            LinkedNode2 bucket = this.buckets[index];
            LinkedNode2 node;
            for (node = bucket.next; node != bucket; node = node.next) {
                ++count;
            }
        }

        return count;
    }

    public LinkedNode2 restartForward() {
        this.iterIndex = 0;
        return this.advanceNode();
    }

    public LinkedNode2 restartBackward() {
        this.iterIndex = 0;
        return this.advanceNode();
    }

    public int countSlots() {
        int count = 0;

        for (int index = 0; index < this.bucketCount; ++index) {
            LinkedNode2 bucket = this.buckets[index];
            LinkedNode2 node;
            for (node = bucket.next; node != bucket; node = node.next) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public Iterator iterator() {
        return new RuneLiteIterableNodeHashTable(this);
    }

    /**
     * Collects nodes in bucket order, oldest first within a bucket, through the RSNode interface.
     */
    public Collection getNodes() {
        final ArrayList nodes = new ArrayList();
        RSNode[] bucketArray = this.getBuckets();

        for (int index = 0; index < bucketArray.length; ++index) {
            Node bucket = bucketArray[index];
            Node node;
            for (node = bucket.getNext(); node != bucket; node = node.getNext()) {
                nodes.add(node);
            }
        }

        return nodes;
    }

    public int getSize() {
        return this.bucketCount;
    }

    @Override
    public RSNode[] getBuckets() {
        return this.buckets;
    }

    @Override
    public RSNode get(long hash) {
        return this.getNode(hash);
    }

    public NodeHashTable2(int bucketCount) {
        this.bucketCount = bucketCount;
        this.buckets = new LinkedNode2[bucketCount];

        for (int index = 0; index < bucketCount; ++index) {
            // A sentinel linked to itself marks an empty bucket and ends each bucket loop.
            LinkedNode2 sentinel = this.buckets[index] = new LinkedNode2();
            sentinel.next = sentinel;
            sentinel.previous = sentinel;
        }

    }
}
