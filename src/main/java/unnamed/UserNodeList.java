/*
 * Keeps a bounded, ordered array of entries together with two hash maps that index the same
 * entries by current name and by previous name, and keeps all three in step on every add, rename
 * and removal. An add rejects a duplicate current name, has the subclass create the entry, sets
 * its names, appends it to the array and registers it in the maps. A removal finds the entry by
 * identity, shifts the rest of the array down and drops its map keys. Lookups try the current-name
 * map first and fall back to the previous-name map, and a name that fails hasSanitized is never
 * looked up. Many methods take an extra guard argument that is compared with a fixed constant and
 * can throw IllegalStateException; wrapped methods rethrow RuntimeExceptions through
 * Cp1252Codec.wrapException with a short tag.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSUser;
import net.runelite.rs.api.RSUserList;
import net.runelite.rs.api.RSUsername;

public abstract class UserNodeList implements RSUserList {

    // size and capacity are kept encoded; every read multiplies by a decoding constant
    int size = 0;
    /**
     * Final and stored encoded like size; isFull and getSize decode it with the -1451518101
     * multiplier, so it is only compared with size after both are decoded.
     */
    final int capacity;
    /**
     * Backing array from the subclass's allocNodes; only the first decoded-size slots are live,
     * and they stay packed from index 0 because removals shift the tail down.
     */
    Entity[] nodes;
    /**
     * Maps each entry's current name to the entry; linkMaps and unlinkMaps keep it in step with
     * the array, and unlinkMaps treats a missing key as an error for every guard value passed in
     * this class.
     */
    HashMap byName;
    /**
     * Null means sorting uses natural ordering, which needs Comparable entries; once set, the
     * setComparator variants add to it only if it is an AbstractRankComparator.
     */
    Comparator comparator = null;
    /**
     * Maps a previous name to the one entry holding it; when a second entry claims the same
     * previous name, linkMaps takes the name away from the first.
     */
    HashMap byAltName;
    static final int defaultCapacity = 25;

    // Checks whether the list is at capacity
    public boolean isFull(short idx)
    {
        try {
            boolean full;
            // Both fields are decoded before comparing. The guard only matters when the list is
            // full: 6506 then throws instead of returning true.
            if (-1451518101 * this.capacity == 1812878097 * this.size) {
                if (idx == 6506) {
                    throw new IllegalStateException();
                }
                full = true;
            } else {
                full = false;
            }
            return full;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.be(").append(')').toString());
        }
    }

    // Clears the array and both name maps
    public void resetFlagged(byte idx)
    {
        try {
            // Zero times any multiplier is zero, so writing 0 directly also resets the decoded
            // size.
            this.size = 0;
            // Every slot is nulled, not just the live ones, so the array keeps no references after
            // a reset.
            Arrays.fill(this.nodes, null);
            this.byName.clear();
            this.byAltName.clear();
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bc(").append(')').toString());
        }
    }

    // Removes the element at the index by shifting the rest of the array down
    final void removeAt(int idx, byte idx2)
    {
        try {
            // The stored size is stepped down by the same constant appendNode adds, then decoded
            // for the bound. Example: with live entries [a, b, c] and idx 1, the live count drops
            // to 2, 1 < 2, and one element (c) is copied into slot 1, giving [a, c] live with c
            // still in slot 2; removing the last index skips the copy.
            this.size -= 1605172721;
            if (idx < 1812878097 * this.size) {
                System.arraycopy(this.nodes, idx + 1, this.nodes, idx, 1812878097 * this.size - idx);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bi(").append(')').toString());
        }
    }

    Entity getByName(CacheName name, byte idx)
    {
        try {
            // An unsanitized name returns null without touching the map; the byte argument is not
            // read.
            if (!name.hasSanitized(1703093351)) {
                return null;
            }

            return (Entity)this.byName.get(name);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bo(").append(')').toString());
        }
    }

    Entity getByAltName(CacheName name, int idx)
    {
        try {
            // An unsanitized name returns null only when the guard is below -378666401; every
            // lookup in this class passes such a value, e.g. findByKey passes -1090508786.
            if (!name.hasSanitized(1442881270)) {
                if (idx >= -378666401) {
                    throw new IllegalStateException();
                }
                return null;
            }

            return (Entity)this.byAltName.get(name);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bx(").append(')').toString());
        }
    }

    // Removes the entry with the given name; returns whether one was found
    public final boolean removeName(CacheName name, int idx2)
    {
        try {
            // Only the current-name map is consulted, so an entry reachable only by its previous
            // name is not removed and false is returned.
            Entity entry = this.getByName((CacheName)name, (byte)51);
            if (entry == null) {
                if (idx2 == -1799863503) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                this.removeNode(entry, 1578409535);
                return true;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bl(").append(')').toString());
        }
    }

    /**
     * Same as removeName without the guard or the exception wrapper.
     */
    public final boolean removeNameB(CacheName name)
    {
        Entity entry = this.getByName((CacheName)name, (byte)108);
        if (entry == null) {
            return false;
        } else {
            this.removeNode(entry, 1578409535);
            return true;
        }
    }

    public final boolean removeNameC(CacheName name)
    {
        Entity entry = this.getByName((CacheName)name, (byte)37);
        if (entry == null) {
            return false;
        } else {
            this.removeNode(entry, 1578409535);
            return true;
        }
    }

    public final boolean removeNameD(CacheName name)
    {
        Entity entry = this.getByName((CacheName)name, (byte)91);
        if (entry == null) {
            return false;
        } else {
            this.removeNode(entry, 1578409535);
            return true;
        }
    }

    public final boolean removeNameE(CacheName name)
    {
        Entity entry = this.getByName((CacheName)name, (byte)100);
        if (entry == null) {
            return false;
        } else {
            this.removeNode(entry, 1578409535);
            return true;
        }
    }

    public final boolean removeNameF(CacheName name)
    {
        Entity entry = this.getByName((CacheName)name, (byte)71);
        if (entry == null) {
            return false;
        } else {
            this.removeNode(entry, 1578409535);
            return true;
        }
    }

    // Unregisters the entry, then removes it from the array and the name maps
    final void removeNode(Entity entry, int idx2)
    {
        // The remove hook runs before the entry is located, so it fires even when the entry is not
        // in the array; rl$remove is empty here.
        this.remove(entry);
        try {
            int idx = this.indexOf(entry, (byte)0);
            if (idx == -1) {
                // Every caller in this class passes 1578409535, so an entry that is not in the
                // array returns quietly instead of throwing.
                if (idx2 != 1578409535) {
                    throw new IllegalStateException();
                }
                return;
            }
            this.removeAt(idx, (byte)4);
            // The maps are unlinked only after the array removal, and with this guard unlinkMaps
            // throws if the current name was not mapped.
            this.unlinkMaps(entry, 750091095);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bh(").append(')').toString());
        }
    }

    // Current number of entries
    public int size(byte idx)
    {
        try {
            // Decoded on every read; the byte argument is ignored.
            return this.size * 1812878097;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bf(").append(')').toString());
        }
    }

    // Adds a new entry with only a primary name
    Entity addNewNode(CacheName name, int idx)
    {
        try {
            // Passes a null previous name, so no byAltName key is created; a duplicate current
            // name throws from addNode.
            return this.addNode((CacheName)name, (CacheName)null, -1145798417);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bs(").append(')').toString());
        }
    }

    // Sorts the used part of the array, by natural order if no comparator is set
    public final void sortNodes()
    {
        if (this.comparator == null) {
            // Only the live prefix is sorted and later slots are left alone. With natural
            // ordering, entries that are not Comparable make Arrays.sort throw ClassCastException.
            Arrays.sort(this.nodes, 0, 1812878097 * this.size);
        } else {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size, this.comparator);
        }
    }

    public final void sortNodes2()
    {
        if (this.comparator == null) {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size);
        } else {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size, this.comparator);
        }
    }

    public final void sortNodes3()
    {
        if (this.comparator == null) {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size);
        } else {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size, this.comparator);
        }
    }

    public final void sortNodesRaw()
    {
        if (this.comparator == null) {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size);
        } else {
            Arrays.sort(this.nodes, 0, 1812878097 * this.size, this.comparator);
        }
    }

    // Bounds-checked array access
    public final Entity getAt(int idx, int magic)
    {
        try {
            // A negative index skips the guard and goes straight to
            // ArrayIndexOutOfBoundsException; a non-negative index with any guard other than
            // 719238018 throws IllegalStateException even when in range. Both are rethrown through
            // wrapException.
            if (idx >= 0) {
                if (magic != 719238018) {
                    throw new IllegalStateException();
                }
                if (idx < this.size * 1812878097) {
                    return this.nodes[idx];
                }
            }
            throw new ArrayIndexOutOfBoundsException(idx);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bu(").append(')').toString());
        }
    }

    // Sets the comparator, or chains it onto an existing rank comparator
    public final void setComparator(Comparator cmp, int idx2)
    {
        try {
            // With no comparator yet, cmp is installed unless the guard is -238953017, which
            // throws. An existing comparator that is not an AbstractRankComparator is kept and cmp
            // is dropped.
            if (this.comparator == null) {
                if (idx2 == -238953017) {
                    throw new IllegalStateException();
                }
                this.comparator = cmp;
            } else if (this.comparator instanceof AbstractRankComparator) {
                // The same guard value makes an existing rank comparator return without chaining
                // cmp.
                if (idx2 == -238953017) {
                    return;
                }
                ((AbstractRankComparator)this.comparator).chain(cmp, (byte)-72);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bm(").append(')').toString());
        }
    }

    // Replaces an entry's names: unlink from maps, update names, link again
    final void replaceNode(Entity entry, CacheName name, CacheName altName, int idx3)
    {
        try {
            // Unlinking must use the old names before setNames overwrites them, or the old keys
            // would stay mapped to this entry. With this guard an entry whose current name is not
            // mapped throws here.
            this.unlinkMaps(entry, 498664794);
            entry.setNames((CacheName)name, (CacheName)altName, 1675573997);
            this.linkMaps(entry, 225740227);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bb(").append(')').toString());
        }
    }

    // Finds the index of the entry by identity
    final int indexOf(Entity entry, byte idx)
    {
        try {
            // Entries are compared by identity, so an equal but distinct entry is not found. Any
            // nonzero guard throws on the first iteration of a non-empty list; an empty list
            // returns -1 whatever the guard.
            for (int i = 0; i < 1812878097 * this.size; ++i) {
                if (idx != 0) {
                    throw new IllegalStateException();
                }
                if (this.nodes[i] == entry) {
                    if (idx != 0) {
                        throw new IllegalStateException();
                    }
                    return i;
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.by(").append(')').toString());
        }
    }

    final int indexOfRaw(Entity entry)
    {
        for (int i = 0; i < 1812878097 * this.size; ++i) {
            if (this.nodes[i] == entry) {
                return i;
            }
        }

        return -1;
    }

    // Removes the entry from both name maps
    final void unlinkMaps(Entity entry, int idx2)
    {
        try {
            // A missing current name returns quietly only for guards at or below -160722045; every
            // caller here passes a larger value, such as removeNode's 750091095, so a missing name
            // throws. The previous-name key is removed only after the current name was found.
            if (this.byName.remove(entry.name) == null) {
                if (idx2 <= -160722045) {
                    return;
                }
                throw new IllegalStateException();
            }
            if (entry.previousName != null) {
                this.byAltName.remove(entry.previousName);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bk(").append(')').toString());
        }
    }

    /**
     * Same as setComparator without the guard or the wrapper.
     */
    public final void setComparatorIfUnset(Comparator cmp)
    {
        if (this.comparator == null) {
            this.comparator = cmp;
        } else if (this.comparator instanceof AbstractRankComparator) {
            ((AbstractRankComparator)this.comparator).chain(cmp, (byte)-96);
        }
    }

    // Puts the entry into both name maps; an older holder of the same previous name loses it
    final void linkMaps(Entity entry, int idx2)
    {
        try {
            // put replaces any earlier entry under the same current name; the add methods prevent
            // that by rejecting duplicates first.
            this.byName.put(entry.name, entry);
            if (entry.previousName != null) {
                if (idx2 == 422510330) {
                    throw new IllegalStateException();
                }
                // put returns the earlier holder of this previous name. Example: if A holds
                // previous name n and B is linked with n, byAltName maps n to B, A.previousName
                // becomes null and A.onPrevNameChanged(-1) is called; linking A again leaves A
                // unchanged.
                Entity previous = (Entity)this.byAltName.put(entry.previousName, entry);
                if (previous != null) {
                    if (idx2 == 422510330) {
                        throw new IllegalStateException();
                    }
                    if (previous != entry) {
                        if (idx2 == 422510330) {
                            throw new IllegalStateException();
                        }
                        previous.previousName = null;
                        previous.onPrevNameChanged(-1);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bq(").append(')').toString());
        }
    }

    UserNodeList(int capacity)
    {
        // Stored encoded and read back only through the decoding multiplier in the capacity checks
        // and getSize.
        this.capacity = -992944829 * capacity;
        // allocNodes receives the plain capacity, so the subclass chooses the array length.
        this.nodes = this.allocNodes(capacity, (byte)8);
        // Each map starts at one eighth of the capacity, by integer division: a capacity of 200
        // gives 25, and a capacity below 8 gives 0, which HashMap accepts.
        this.byName = new HashMap(capacity / 8);
        this.byAltName = new HashMap(capacity / 8);
    }

    // Allocates the backing array
    abstract Entity[] allocNodes(int capacity, byte field);

    abstract Entity[] createNodes(int capacity);

    // Creates an empty entry
    abstract Entity createNode(int field);

    abstract Entity createBlankNode();

    /**
     * Told that the friend or ignore list changed. An entry keeps nothing that depends on those
     * lists, so there is nothing to update.
     */
    void notifyChanged(int guard) {
    }

    // Adds a new entry under the given names; fails if the name is already present
    Entity addNode(CacheName name, CacheName altName, int idx3) {
        try {
            // A duplicate current name throws IllegalStateException whatever the guard, and
            // wrapException then wraps it. An unsanitized name passes this check, because
            // getByName returns null for it.
            if (null != this.getByName((CacheName)name, (byte)124)) {
                if (idx3 == -927795799) {
                    throw new IllegalStateException();
                }
                throw new IllegalStateException();
            } else {
                // The order matters: names are set before linkMaps so it has keys, the entry is
                // appended and mapped, and only then the add hook runs. Nothing here compares size
                // with capacity.
                Entity node = this.createNode(958125629);
                node.setNames((CacheName)name, (CacheName)altName, 1675573997);
                this.appendNode(node, -1422653556);
                this.linkMaps(node, -776503750);
                this.add((CacheName)name, (CacheName)altName);
                return node;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bj(").append(')').toString());
        }
    }

    /**
     * Empty hooks, reached through add and remove.
     */
    public void rl$add(RSUsername username, RSUsername username1) {}

    public void rl$remove(RSUser user) {}

    public boolean isFullStrict()
    {
        // Guard-free form of isFull.
        return -1451518101 * this.capacity == 1812878097 * this.size;
    }

    public boolean isFullAlt()
    {
        return -1451518101 * this.capacity == 1812878097 * this.size;
    }

    // Whether the name is present as a primary or previous name
    public boolean hasKey(CacheName name, int idx2)
    {
        try {
            // An unsanitized name gives false only with guard -397602677; any other guard throws.
            // A hit in byName also needs that guard.
            if (!name.hasSanitized(2114072936)) {
                if (idx2 != -397602677) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (this.byName.containsKey(name)) {
                if (idx2 != -397602677) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return this.byAltName.containsKey(name);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bn(").append(')').toString());
        }
    }

    public boolean hasKeyAny(CacheName name)
    {
        if (!name.hasSanitized(1921171826)) {
            return false;
        }
        // True if the name is the current name or the previous name of any entry.
        return this.byName.containsKey(name) ? true : this.byAltName.containsKey(name);
    }

    public boolean hasKeyAlt(CacheName name)
    {
        if (!name.hasSanitized(1532148588)) {
            return false;
        }
        return this.byName.containsKey(name) ? true : this.byAltName.containsKey(name);
    }

    public void add(RSUsername username, RSUsername username1) {
        // rl$add is empty here; addNode calls this only after the entry is mapped.
        rl$add(username, username1);
    }

    public void remove(RSUser user) {
        rl$remove(user);
    }

    // Looks up by primary name, then by previous name
    public Entity findByKey(CacheName key) {
        // A current-name hit wins and byAltName is consulted only on a miss, so a name that is one
        // entry's current name and another's previous name resolves to the first.
        Entity e = this.getByName((CacheName)key, (byte)107);
        return null != e ? e : this.getByAltName((CacheName)key, -1090508786);
    }

    Entity addUniqueC(CacheName name, CacheName altName)
    {
        // Same as addNode up to mapping, but the add hook is not called and nothing is wrapped.
        if (this.getByName((CacheName)name, (byte)42) != null) {
            throw new IllegalStateException();
        } else {
            Entity newEntry = this.createNode(1935504107);
            newEntry.setNames((CacheName)name, (CacheName)altName, 1675573997);
            this.appendNode(newEntry, -694596279);
            this.linkMaps(newEntry, 1648716399);
            return newEntry;
        }
    }

    Entity addNoFlags(CacheName name, CacheName altName)
    {
        if (this.getByName((CacheName)name, (byte)103) != null) {
            throw new IllegalStateException();
        } else {
            Entity newEntry = this.createNode(1403065062);
            newEntry.setNames((CacheName)name, (CacheName)altName, 1675573997);
            this.appendNode(newEntry, -1077593802);
            this.linkMaps(newEntry, -10195392);
            return newEntry;
        }
    }

    public final Entity getAtChecked(int idx)
    {
        // Guard-free form of getAt.
        if (idx >= 0 && idx < 1812878097 * this.size) {
            return this.nodes[idx];
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public final Entity getAtChecked2(int idx)
    {
        if (idx >= 0 && idx < 1812878097 * this.size) {
            return this.nodes[idx];
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public final Entity getAtChecked3(int idx)
    {
        if (idx >= 0 && idx < 1812878097 * this.size) {
            return this.nodes[idx];
        } else {
            throw new ArrayIndexOutOfBoundsException(idx);
        }
    }

    public final void sortNodesFlagged(int idx)
    {
        try {
            if (this.comparator == null) {
                // With no comparator, guard -1134002023 skips sorting; with a comparator the list
                // is sorted whatever the guard.
                if (idx == -1134002023) {
                    return;
                }
                Arrays.sort(this.nodes, 0, 1812878097 * this.size);
            } else {
                Arrays.sort(this.nodes, 0, 1812878097 * this.size, this.comparator);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.br(").append(')').toString());
        }
    }

    public final void clearComparator(int idx)
    {
        try {
            // Clearing returns sorting to natural order.
            this.comparator = null;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bw(").append(')').toString());
        }
    }

    Entity addDefault(CacheName name)
    {
        // Same as addNewNode without the exception wrapper.
        return this.addNode((CacheName)name, (CacheName)null, -1293477939);
    }

    public final void setComparatorB(Comparator cmp)
    {
        if (this.comparator == null) {
            this.comparator = cmp;
        } else if (this.comparator instanceof AbstractRankComparator) {
            ((AbstractRankComparator)this.comparator).chain(cmp, (byte)-64);
        }
    }

    public final void setComparatorC(Comparator cmp)
    {
        if (this.comparator == null) {
            this.comparator = cmp;
        } else if (this.comparator instanceof AbstractRankComparator) {
            ((AbstractRankComparator)this.comparator).chain(cmp, (byte)-28);
        }
    }

    // Removes the entry from the array and the maps, if present
    final void removeAtAk(Entity key)
    {
        // Unlike removeNode, no remove hook runs; an entry not in the array is left alone and its
        // map keys are not touched.
        int idx = this.indexOf(key, (byte)0);
        if (idx == -1) {
            return;
        }
        this.removeAt(idx, (byte)4);
        this.unlinkMaps(key, 210733699);
    }

    // Appends the entry at the end of the used part of the array
    final void appendNode(Entity entry, int idx2)
    {
        try {
            // The increment happens inside the index expression, so the entry lands at the new
            // decoded size minus one, just past the old live prefix.
            this.nodes[1812878097 * (this.size += 1605172721) - 1] = entry;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bt(").append(')').toString());
        }
    }

    final void removeNodeDirect(Entity entry)
    {
        // Throws when the current name is not mapped; this, unlinkNodeB and unlinkMapsRaw are
        // unguarded forms of unlinkMaps.
        if (this.byName.remove(entry.name) == null) {
            throw new IllegalStateException();
        }
        if (entry.previousName != null) {
            this.byAltName.remove(entry.previousName);
        }
    }

    public void resetAll2()
    {
        this.size = 0;
        Arrays.fill(this.nodes, null);
        this.byName.clear();
        this.byAltName.clear();
    }

    final void replaceNodeA(Entity entry, CacheName name, CacheName altName)
    {
        // Same unlink, rename, relink sequence as replaceNode, without the wrapper.
        this.unlinkMaps(entry, 1084550339);
        entry.setNames((CacheName)name, (CacheName)altName, 1675573997);
        this.linkMaps(entry, -805796310);
    }

    final void replaceNodeB(Entity entry, CacheName name, CacheName altName)
    {
        this.unlinkMaps(entry, 983174343);
        entry.setNames((CacheName)name, (CacheName)altName, 1675573997);
        this.linkMaps(entry, 1245825176);
    }

    final void replaceNodeC(Entity entry, CacheName name, CacheName altName)
    {
        this.unlinkMaps(entry, 784330887);
        entry.setNames((CacheName)name, (CacheName)altName, 1675573997);
        this.linkMaps(entry, 236502055);
    }

    final void replaceNodeD(Entity entry, CacheName name, CacheName altName)
    {
        this.unlinkMaps(entry, 2024616994);
        entry.setNames((CacheName)name, (CacheName)altName, 1675573997);
        this.linkMaps(entry, -898076038);
    }

    Entity peekByNameA(CacheName name)
    {
        // Current-name lookup only, with no fallback to byAltName.
        if (!name.hasSanitized(2049469787)) {
            return null;
        } else {
            return (Entity)this.byName.get(name);
        }
    }

    Entity peekByNameB(CacheName name)
    {
        if (!name.hasSanitized(1763312516)) {
            return null;
        } else {
            return (Entity)this.byName.get(name);
        }
    }

    Entity peekByNameC(CacheName name)
    {
        if (!name.hasSanitized(2143137684)) {
            return null;
        } else {
            return (Entity)this.byName.get(name);
        }
    }

    final void unlinkNodeB(Entity entry)
    {
        if (this.byName.remove(entry.name) == null) {
            throw new IllegalStateException();
        }
        if (entry.previousName != null) {
            this.byAltName.remove(entry.previousName);
        }
    }

    Entity peekByAltName(CacheName name)
    {
        // Previous-name lookup only; unsanitized names give null.
        if (!name.hasSanitized(1783804741)) {
            return null;
        } else {
            return (Entity)this.byAltName.get(name);
        }
    }

    Entity peekByAltNameB(CacheName name)
    {
        if (!name.hasSanitized(1686965308)) {
            return null;
        } else {
            return (Entity)this.byAltName.get(name);
        }
    }

    final void removeAtRaw(int idx)
    {
        // Unwrapped form of removeAt.
        this.size -= 1605172721;
        if (idx < 1812878097 * this.size) {
            System.arraycopy(this.nodes, idx + 1, this.nodes, idx, 1812878097 * this.size - idx);
        }
    }

    final void removeAtRawB(int idx)
    {
        this.size -= 1605172721;
        if (idx < 1812878097 * this.size) {
            System.arraycopy(this.nodes, idx + 1, this.nodes, idx, 1812878097 * this.size - idx);
        }
    }

    final void appendRaw(Entity entry)
    {
        // Unwrapped form of appendNode.
        this.nodes[1812878097 * (this.size += 1605172721) - 1] = entry;
    }

    final void linkMapsRaw(Entity entry)
    {
        this.byName.put(entry.name, entry);
        if (entry.previousName != null) {
            Entity previous = (Entity)this.byAltName.put(entry.previousName, entry);
            // Unlike linkMaps, the displaced holder loses its previous name without
            // onPrevNameChanged being called.
            if (previous != null && previous != entry) {
                previous.previousName = null;
            }
        }
    }

    final void unlinkMapsRaw(Entity entry)
    {
        if (this.byName.remove(entry.name) == null) {
            throw new IllegalStateException();
        }
        if (entry.previousName != null) {
            this.byAltName.remove(entry.previousName);
        }
    }

    Entity addUnique(CacheName name, CacheName altName)
    {
        if (this.getByName((CacheName)name, (byte)90) != null) {
            throw new IllegalStateException();
        } else {
            Entity newEntry = this.createNode(1837899002);
            newEntry.setNames((CacheName)name, (CacheName)altName, 1675573997);
            this.appendNode(newEntry, -1199401712);
            this.linkMaps(newEntry, -1674940080);
            return newEntry;
        }
    }

    public void resetAll3()
    {
        // Same full reset as resetFlagged, without the wrapper.
        this.size = 0;
        Arrays.fill(this.nodes, null);
        this.byName.clear();
        this.byAltName.clear();
    }

    public final void clearComparator2()
    {
        // Returns sorting to natural order.
        this.comparator = null;
    }

    public final void clearComparator3()
    {
        this.comparator = null;
    }

    public void resetAll4()
    {
        this.size = 0;
        Arrays.fill(this.nodes, null);
        this.byName.clear();
        this.byAltName.clear();
    }

    public void resetAll5()
    {
        this.size = 0;
        Arrays.fill(this.nodes, null);
        this.byName.clear();
        this.byAltName.clear();
    }

    // Looks up by primary name, then by previous name
    public Entity findOrAltName(CacheName name, int idx2)
    {
        try {
            // A current-name hit returns only with guard -795463886, the value findByName passes;
            // any other guard throws on a hit.
            Entity e = this.getByName((CacheName)name, (byte)17);
            if (null != e) {
                if (idx2 != -795463886) {
                    throw new IllegalStateException();
                }
                return e;
            }
            return this.getByAltName((CacheName)name, -533408405);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("ru.bd(").append(')').toString());
        }
    }

    public Entity lookup(CacheName name)
    {
        Entity e = this.getByName((CacheName)name, (byte)75);
        return null != e ? e : this.getByAltName((CacheName)name, -1735964820);
    }

    public Entity lookupB(CacheName name)
    {
        Entity e = this.getByName((CacheName)name, (byte)44);
        return null != e ? e : this.getByAltName((CacheName)name, -1809731179);
    }

    public Entity lookupC(CacheName name)
    {
        Entity e = this.getByName((CacheName)name, (byte)84);
        return null != e ? e : this.getByAltName((CacheName)name, -1562336860);
    }

    final void removeAtAkB(Entity key)
    {
        int idx = this.indexOf(key, (byte)0);
        if (idx == -1) {
            return;
        }
        this.removeAt(idx, (byte)4);
        this.unlinkMaps(key, 1589491547);
    }

    final void removeAtRawC(int idx)
    {
        this.size -= 1605172721;
        if (idx < 1812878097 * this.size) {
            System.arraycopy(this.nodes, idx + 1, this.nodes, idx, 1812878097 * this.size - idx);
        }
    }

    @Override
    public Nameable findByName(String name) {
        // The string becomes a name through the client held in UrlRequest.clientInstance, using
        // that client's login type, and is then resolved by the RSUsername overload.
        return this.findByName(((RSClient) UrlRequest.clientInstance).createName(name, ((RSClient) UrlRequest.clientInstance).getLoginType()));
    }

    public Nameable findByName(RSUsername name) {
        // The username is cast to CacheName, so any other implementation fails with
        // ClassCastException.
        return this.findOrAltName((CacheName) name, -795463886);
    }

    public Nameable[] getMembers() {
        // Returns a new array holding exactly getCount entries copied from the front of the
        // backing array, so later changes to the list do not alter it.
        return Arrays.copyOf(this.getNameables(), this.getCount());
    }

    public int getCount() {
        return this.size((byte)(-79));
    }

    public int getSize() {
        // Decoded capacity, not the entry count; getCount gives the number of entries.
        return -1451518101 * this.capacity;
    }

    public boolean isFullStrictB() {
        return -1451518101 * this.capacity == 1812878097 * this.size;
    }

    public int sizeOf() {
        return 1812878097 * this.size;
    }

    public Nameable[] getNameables() {
        // Returns the backing array itself, not a copy, including slots past the count, which may
        // hold null or a reference left behind by removeAt's shift.
        return this.nodes;
    }
}
