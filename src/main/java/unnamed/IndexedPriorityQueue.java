/*
 * Keeps elements in an array-backed binary min-heap of TaggedObject nodes, ordered by the given
 * Comparator or, when it is null, by the elements' natural ordering, plus a HashMap from each
 * element to its node, so membership tests and removal of any element need no scan. Each node's
 * hash holds its slot times 1942986031 and count holds the size times 1763926351; reads multiply
 * by -1591031345 or 26940847, whose product with the write constant is 1 modulo 2^32. Insertion
 * appends at the end and sifts up; poll and removal move the last node into the gap and sift it.
 * The Queue overrides rethrow any RuntimeException as whatever Cp1252Codec.wrapException returns,
 * labeled with a string naming the call.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The raw AbstractQueue holds plain Objects; with a null comparator each comparison casts to
 * Comparable, so a non-Comparable element fails with ClassCastException only once it is first
 * compared.
 */
public class IndexedPriorityQueue extends AbstractQueue {

    @Override
    public Object poll() {
        try {
            // An empty queue returns null.
            if (0 == count * 26940847) {
                return null;
            }

            modCount -= 627320527;
            Object result = heap[0].value;

            // The node that moves to the root keeps its own index entry, because the map holds
            // node objects, not slots.
            index.remove(result);

            count -= 1763926351;

            // Read after the decrement: zero means the root was the only node, so its slot is
            // cleared; otherwise the last node fills the root with hash 0, which is slot 0 under
            // any multiplier. Example: polling [1, 3, 2] moves 2 to the root, finds it not above
            // 3, and leaves [2, 3].
            if (0 == count * 26940847) {
                heap[count * 26940847] = null;
            } else {
                heap[0] = heap[26940847 * count];
                heap[0].hash = 0;
                // Clearing the old last slot keeps every slot at or beyond size null.
                heap[26940847 * count] = null;
                siftDown(0, (byte) -1);
            }

            return result;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.poll(").append(')').toString());
        }
    }

    @Override
    public boolean remove(Object o) {
        try {
            // The lookup matches by equals and hashCode and drops the mapping in the same step; an
            // absent element returns false with modCount and count unchanged.
            TaggedObject moving =
                    (TaggedObject) index.remove(o);
            if (moving == null) {
                return false;
            }

            modCount -= 627320527;
            count -= 1763926351;

            // The removed node held the last slot, so clearing that slot is enough.
            if (-1591031345 * moving.hash == 26940847 * count) {
                heap[26940847 * count] = null;
                return true;
            }

            // parentNode is the last node; it moves into the freed slot and takes over the removed
            // node's stored hash as is, since both stand for the same slot.
            TaggedObject parentNode =
                    heap[count * 26940847];

            heap[26940847 * count] = null;
            heap[moving.hash * -1591031345] = parentNode;
            heap[moving.hash * -1591031345].hash = 1 * moving.hash;

            // The moved node may belong lower or higher, so siftDown runs first and siftUp runs
            // only if the node stayed put. Example: removing 3 from [1, 3, 2, 5, 4] puts 4 at slot
            // 1; 4 is not above its child 5 nor below its parent 1, giving [1, 4, 2, 5].
            siftDown(-1591031345 * moving.hash, (byte) -74);
            if (parentNode == heap[-1591031345 * moving.hash]) {
                siftUp(-1591031345 * moving.hash, 2091204403);
            }
            return true;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.remove(").append(')').toString());
        }
    }

    /**
     * Duplicates are found by equals and hashCode, not by the comparator, so two unequal elements
     * that compare as equal can both be held; a duplicate throws IllegalArgumentException.
     */
    public boolean insert(Object o) {
        if (index.containsKey(o)) {
            throw new IllegalArgumentException("");
        }

        modCount -= 627320527;
        int newIndex = count * 26940847;

        // ensureCapacity sets the new length from the current one alone, as 2n + 1, so capacity 0
        // grows to 1 and 8 to 17; insert calls it only when size equals the length, so one step
        // frees the next slot.
        if (newIndex >= heap.length) {
            ensureCapacity(887913874);
        }

        count += 1763926351;

        // Slot 0 has no parent, so no sift is needed; otherwise the node is mapped first, and
        // siftUp writes its final slot into hash.
        if (newIndex == 0) {
            heap[0] = new TaggedObject(o, 0);
            index.put(o, heap[0]);
        } else {
            heap[newIndex] = new TaggedObject(o, newIndex);
            index.put(o, heap[newIndex]);
            siftUp(newIndex, 2123145192);
        }
        return true;
    }

    @Override
    public boolean offer(Object o) {
        try {
            if (index.containsKey(o)) {
                throw new IllegalArgumentException("");
            }

            modCount -= 627320527;
            int newIndex = count * 26940847;

            if (newIndex >= heap.length) {
                ensureCapacity(887913874);
            }

            count += 1763926351;

            if (newIndex == 0) {
                heap[0] = new TaggedObject(o, 0);
                index.put(o, heap[0]);
            } else {
                heap[newIndex] = new TaggedObject(o, newIndex);
                index.put(o, heap[newIndex]);
                siftUp(newIndex, 2084143729);
            }
            return true;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.offer(").append(')').toString());
        }
    }

    /**
     * capacity may be 0 because the first insert grows the array to 1; a negative value throws
     * NegativeArraySizeException.
     */
    public IndexedPriorityQueue(int capacity, Comparator comparator) {
        heap = new TaggedObject[capacity];
        index = new HashMap();
        this.comparator = comparator;
    }

    @Override
    public Object peek() {
        try {
            if (0 == count * 26940847) {
                return null;
            }

            return heap[0].value;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.peek(").append(')').toString());
        }
    }

    @Override
    public int size() {
        try {
            return 26940847 * count;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.size(").append(')').toString());
        }

    }

    /**
     * Copies the nodes into an array of length 2n + 1 whose new tail is null; count and node slots
     * are unchanged.
     */
    void resizeHeap() {
        int newCapacity = 1 + (heap.length << 1);
        heap = (TaggedObject[])
                (TaggedObject[]) Arrays.copyOf(heap, newCapacity);
    }

    /**
     * Moves the node at start toward the root while it compares strictly below its parent,
     * shifting each larger parent down a level and updating its hash, then places the node in the
     * last freed slot. Stopping on >= keeps equal elements from passing each other. marker must be
     * above 2053187380 or IllegalStateException is thrown; each call in this class passes a larger
     * value.
     */
    void siftUp(int start, int marker) {
        try {
            TaggedObject moving = heap[start];

            while (start > 0) {
                if (marker <= 2053187380) {
                    throw new IllegalStateException();
                }

                // (i - 1) >>> 1 is the parent of slot i, so slots 3 and 4 both map to 1.
                int parent = start - 1 >>> 1;
                TaggedObject parentNode = heap[parent];

                if (null != comparator) {
                    if (marker <= 2053187380) {
                        throw new IllegalStateException();
                    }
                    if (comparator.compare(moving.value,
                            parentNode.value) >= 0) {
                        break;
                    }
                } else {
                    if (((Comparable) moving.value).compareTo(
                            parentNode.value) >= 0) {
                        break;
                    }
                }
                // Example: in [2, 5, 3] a new 1 at slot 3 passes 5 at slot 1, then 2 at slot 0,
                // giving [1, 2, 3, 5].
                heap[start] = parentNode;
                heap[start].hash = start * 1942986031;
                start = parent;
            }
            heap[start] = moving;
            heap[start].hash = start * 1942986031;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.ah(").append(')').toString());
        }
    }

    /**
     * Moves the node at start toward the leaves while it is greater than its smaller child,
     * lifting that child up and updating its hash, then places the node. mode must be below 2;
     * each caller in this class passes a negative value.
     */
    void siftDown(int start, byte mode) {
        try {
            TaggedObject moving = heap[start];
            // Slots below size / 2 are the ones with at least a left child; size 5 gives 2, so
            // only slots 0 and 1 are visited.
            int half = count * 26940847 >>> 1;

            while (start < half) {
                if (mode >= 2) {
                    throw new IllegalStateException();
                }

                int left = 1 + (start << 1);
                TaggedObject leftNode = heap[left];
                int right = 2 + (start << 1);
                TaggedObject rightNode = heap[right];

                int child;
                // The right child is compared only when right < size, and ties between children go
                // to the left child.
                if (comparator != null) {
                    if (right < count * 26940847) {
                        if (mode >= 2) {
                            throw new IllegalStateException();
                        }

                        if (comparator.compare(leftNode.value,
                                rightNode.value) > 0) {
                            if (mode >= 2) {
                                throw new IllegalStateException();
                            }

                            child = right;
                        } else {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                } else {
                    if (right < count * 26940847) {
                        if (mode >= 2) {
                            return;
                        }

                        if (((Comparable) leftNode.value).compareTo(
                                rightNode.value) > 0) {
                            if (mode >= 2) {
                                throw new IllegalStateException();
                            }
                            child = right;
                        } else {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                }

                // Stops once the node is <= the chosen child, so an equal child stays above it.
                if (null != comparator) {
                    if (mode >= 2) {
                        throw new IllegalStateException();
                    }
                    if (comparator.compare(moving.value,
                            heap[child].value) <= 0) {
                        if (mode >= 2) {
                            return;
                        }

                        break;
                    }
                } else {
                    if (((Comparable) moving.value).compareTo(
                            heap[child].value) <= 0) {
                        break;
                    }
                }
                heap[start] = heap[child];
                heap[start].hash = 1942986031 * start;

                start = child;
            }

            heap[start] = moving;
            heap[start].hash = start * 1942986031;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.af(").append(')').toString());
        }
    }

    /**
     * heapIterator, heapIteratorAlt, heapIteratorTwo and iterator each build a new IndexedIterator
     * over this queue.
     */
    public Iterator heapIterator() {
        return new IndexedIterator(this);
    }

    @Override
    public Object[] toArray() {
        try {
            Object[] array = super.toArray();

            if (null != comparator) {
                Arrays.sort(array, comparator);
            } else {
                Arrays.sort(array);
            }

            return array;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.toArray(").append(')').toString());
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new IndexedIterator(this);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.iterator(").append(')').toString());
        }

    }

    /**
     * containsElement, holdsElement and contains all look the element up in the index, so they
     * match by equals and hashCode, not by the comparator.
     */
    public boolean containsElement(Object o) {
        return index.containsKey(o);
    }

    public Iterator heapIteratorAlt() {
        return new IndexedIterator(this);
    }

    public IndexedPriorityQueue(int capacity) {
        this(capacity, null);
    }

    /**
     * elementCount, elementCountAlt and elementTotal return the same decoded size as size(),
     * without the exception wrapping.
     */
    public int elementCount() {
        return 26940847 * count;
    }

    public int elementCountAlt() {
        return 26940847 * count;
    }

    public int elementTotal() {
        return 26940847 * count;
    }

    public boolean holdsElement(Object o) {
        return index.containsKey(o);
    }

    @Override
    public boolean contains(Object o) {
        try {
            return index.containsKey(o);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.contains(").append(')').toString());
        }
    }

    /**
     * Gives the same result as toArray, without the exception wrapping.
     */
    public Object[] sortedElements() {
        Object[] array = super.toArray();

        if (null != comparator) {
            Arrays.sort(array, comparator);
        } else {
            Arrays.sort(array);
        }

        return array;
    }

    public Object[] sortedElementsAlt() {
        Object[] array = super.toArray();

        if (null != comparator) {
            Arrays.sort(array, comparator);
        } else {
            Arrays.sort(array);
        }

        return array;
    }

    /**
     * Takes the same steps as remove without the try block; siftDown and siftUp still wrap their
     * own failures, and only the mode and marker values passed to them differ.
     */
    public boolean removeElement(Object o) {
        TaggedObject moving =
                (TaggedObject) index.remove(o);
        if (moving == null) {
            return false;
        }

        modCount -= 627320527;
        count -= 1763926351;

        if (-1591031345 * moving.hash == 26940847 * count) {
            heap[26940847 * count] = null;
            return true;
        }

        TaggedObject parentNode = heap[count * 26940847];

        heap[26940847 * count] = null;
        heap[moving.hash * -1591031345] = parentNode;
        heap[moving.hash * -1591031345].hash = 1 * moving.hash;

        siftDown(-1591031345 * moving.hash, (byte) -37);
        if (parentNode == heap[-1591031345 * moving.hash]) {
            siftUp(-1591031345 * moving.hash, 2133813023);
        }
        return true;
    }

    /**
     * Takes the same steps as removeElement with other mode and marker values.
     */
    public boolean removeElementAlt(Object o) {
        TaggedObject moving =
                (TaggedObject) index.remove(o);
        if (moving == null) {
            return false;
        }

        modCount -= 627320527;
        count -= 1763926351;

        if (-1591031345 * moving.hash == 26940847 * count) {
            heap[26940847 * count] = null;
            return true;
        }

        TaggedObject parentNode =
                heap[count * 26940847];

        heap[26940847 * count] = null;
        heap[moving.hash * -1591031345] = parentNode;
        heap[moving.hash * -1591031345].hash = 1 * moving.hash;

        siftDown(-1591031345 * moving.hash, (byte) -100);
        if (parentNode == heap[-1591031345 * moving.hash]) {
            siftUp(-1591031345 * moving.hash, 2083679640);
        }
        return true;
    }

    /**
     * Takes the same steps as removeElement with other mode and marker values.
     */
    public boolean removeElementTwo(Object o) {
        TaggedObject moving =
                (TaggedObject) index.remove(o);
        if (moving == null) {
            return false;
        }

        modCount -= 627320527;
        count -= 1763926351;

        if (-1591031345 * moving.hash == 26940847 * count) {
            heap[26940847 * count] = null;
            return true;
        }

        TaggedObject parentNode = heap[count * 26940847];

        heap[26940847 * count] = null;
        heap[moving.hash * -1591031345] = parentNode;
        heap[moving.hash * -1591031345].hash = 1 * moving.hash;

        siftDown(-1591031345 * moving.hash, (byte) -11);
        if (parentNode == heap[-1591031345 * moving.hash]) {
            siftUp(-1591031345 * moving.hash, 2109628241);
        }
        return true;
    }

    /**
     * Grows the array to 2n + 1, as resizeHeap does.
     */
    void resizeHeapAlt() {
        int newCapacity = 1 + (heap.length << 1);
        heap = (TaggedObject[])
                (TaggedObject[]) Arrays.copyOf(heap, newCapacity);
    }

    /**
     * Takes the same pass as siftUp without the marker check or wrapping, so a ClassCastException
     * from a non-Comparable element reaches the caller unchanged.
     */
    void siftUpAlt(int start) {
        TaggedObject moving = heap[start];

        while (start > 0) {
            int parent = start - 1 >>> 1;
            TaggedObject parentNode = heap[parent];

            if (null != comparator) {
                if (comparator.compare(moving.value,
                        parentNode.value) >= 0) {
                    break;
                }
            } else {
                if (((Comparable) moving.value).compareTo(
                        parentNode.value) >= 0) {
                    break;
                }
            }
            heap[start] = parentNode;
            heap[start].hash = start * 1942986031;
            start = parent;
        }
        heap[start] = moving;
        heap[start].hash = start * 1942986031;
    }

    /**
     * Grows the array to 2n + 1, as resizeHeap does.
     */
    void resizeHeapTwo() {
        int newCapacity = 1 + (heap.length << 1);
        heap = (TaggedObject[])
                (TaggedObject[]) Arrays.copyOf(heap, newCapacity);
    }

    /**
     * Takes the same steps as insert, with its own marker value for siftUp.
     */
    public boolean insertAlt(Object o) {
        if (index.containsKey(o)) {
            throw new IllegalArgumentException("");
        }

        modCount -= 627320527;
        int newIndex = count * 26940847;

        if (newIndex >= heap.length) {
            ensureCapacity(887913874);
        }

        count += 1763926351;

        if (newIndex == 0) {
            heap[0] = new TaggedObject(o, 0);
            index.put(o, heap[0]);
        } else {
            heap[newIndex] = new TaggedObject(o, newIndex);
            index.put(o, heap[newIndex]);
            siftUp(newIndex, 2071563743);
        }
        return true;
    }

    /**
     * minimum does not enter the new length, which is always 2n + 1.
     */
    void ensureCapacity(int minimum) {
        try {
            int newCapacity = 1 + (heap.length << 1);
            heap = (TaggedObject[])
                    (TaggedObject[]) Arrays.copyOf(heap, newCapacity);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e,
                    new StringBuilder().append("pt.az(").append(')').toString());
        }
    }

    /**
     * Gives the same result as peek, without the exception wrapping.
     */
    public Object peekMin() {
        if (0 == count * 26940847) {
            return null;
        }

        return heap[0].value;
    }

    /**
     * Gives the same result as peek, without the exception wrapping.
     */
    public Object peekMinimum() {
        if (0 == count * 26940847) {
            return null;
        }

        return heap[0].value;
    }

    /**
     * Takes the same pass as siftUpAlt.
     */
    void siftUpFour(int start) {
        TaggedObject moving = heap[start];

        while (start > 0) {
            int parent = start - 1 >>> 1;
            TaggedObject parentNode = heap[parent];

            if (null != comparator) {
                if (comparator.compare(moving.value,
                        parentNode.value) >= 0) {
                    break;
                }
            } else {
                if (((Comparable) moving.value).compareTo(
                        parentNode.value) >= 0) {
                    break;
                }
            }
            heap[start] = parentNode;
            heap[start].hash = start * 1942986031;
            start = parent;
        }
        heap[start] = moving;
        heap[start].hash = start * 1942986031;
    }

    /**
     * Takes the same pass as siftUpAlt.
     */
    void siftUpThree(int start) {
        TaggedObject moving = heap[start];

        while (start > 0) {
            int parent = start - 1 >>> 1;
            TaggedObject parentNode = heap[parent];

            if (null != comparator) {
                if (comparator.compare(moving.value,
                        parentNode.value) >= 0) {
                    break;
                }
            } else {
                if (((Comparable) moving.value).compareTo(
                        parentNode.value) >= 0) {
                    break;
                }
            }
            heap[start] = parentNode;
            heap[start].hash = start * 1942986031;
            start = parent;
        }
        heap[start] = moving;
        heap[start].hash = start * 1942986031;
    }

    public Iterator heapIteratorTwo() {
        return new IndexedIterator(this);
    }

    /**
     * Takes the same pass as siftDown without the mode check or wrapping; && tests right < size
     * first, so the right child is compared only when it exists.
     */
    void siftDownAlt(int start) {
        TaggedObject moving = heap[start];
        int half = count * 26940847 >>> 1;

        while (start < half) {
            int left = 1 + (start << 1);
            TaggedObject leftNode = heap[left];

            int right = 2 + (start << 1);
            TaggedObject rightNode = heap[right];

            int child;
            if (comparator != null) {
                if (right < count * 26940847 && comparator.compare(
                        leftNode.value, rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            } else {
                if (right < count * 26940847 && ((Comparable) leftNode.value).compareTo(
                        rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            }

            if (null != comparator) {
                if (comparator.compare(moving.value,
                        heap[child].value) <= 0) {
                    break;
                }
            } else {
                if (((Comparable) moving.value).compareTo(
                        heap[child].value) <= 0) {
                    break;
                }
            }
            heap[start] = heap[child];
            heap[start].hash = 1942986031 * start;

            start = child;
        }
        heap[start] = moving;
        heap[start].hash = start * 1942986031;
    }

    /**
     * Takes the same pass as siftUpAlt.
     */
    void siftUpTwo(int start) {
        TaggedObject moving = heap[start];

        while (start > 0) {
            int parent = start - 1 >>> 1;
            TaggedObject parentNode = heap[parent];

            if (null != comparator) {
                if (comparator.compare(moving.value,
                        parentNode.value) >= 0) {
                    break;
                }
            } else {
                if (((Comparable) moving.value).compareTo(
                        parentNode.value) >= 0) {
                    break;
                }
            }
            heap[start] = parentNode;
            heap[start].hash = start * 1942986031;
            start = parent;
        }
        heap[start] = moving;
        heap[start].hash = start * 1942986031;
    }

    /**
     * Takes the same pass as siftDownAlt.
     */
    void siftDownTwo(int start) {
        TaggedObject moving = heap[start];
        int half = count * 26940847 >>> 1;

        while (start < half) {
            int left = 1 + (start << 1);
            TaggedObject leftNode = heap[left];

            int right = 2 + (start << 1);
            TaggedObject rightNode = heap[right];

            int child;
            if (comparator != null) {
                if (right < count * 26940847 && comparator.compare(
                        leftNode.value, rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            } else {
                if (right < count * 26940847 && ((Comparable) leftNode.value).compareTo(
                        rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            }

            if (null != comparator) {
                if (comparator.compare(moving.value,
                        heap[child].value) <= 0) {
                    break;
                }
            } else {
                if (((Comparable) moving.value).compareTo(
                        heap[child].value) <= 0) {
                    break;
                }
            }
            heap[start] = heap[child];
            heap[start].hash = 1942986031 * start;

            start = child;
        }
        heap[start] = moving;
        heap[start].hash = start * 1942986031;
    }

    // Maps each element to its heap node.
    Map index;
    /**
     * Null selects natural ordering, with elements cast to Comparable at each comparison.
     */
    final Comparator comparator;
    /**
     * Moves by 627320527 on each insert and on each removal that finds its element.
     */
    int modCount = 0;
    static boolean trackingEnabled;
    public static final int INITIAL_CAPACITY = 8;
    /**
     * The children of slot i are 2i + 1 and 2i + 2; for the node at slot i, hash * -1591031345
     * equals i, which the removal methods use to find the gap.
     */
    TaggedObject[] heap;
    // Element count, stored scaled; multiply by 26940847 to read it.
    int count;

    
}
