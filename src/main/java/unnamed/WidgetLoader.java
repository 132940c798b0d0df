/*
 * Loads widget groups lazily from an archive and serves widgets by a packed id whose upper 16 bits
 * pick the group and lower 16 bits the child. Lookups check the widgets table first and fall back
 * to loadGroup. loadGroup decodes each missing child file into a Widget2, may decode a second file
 * from extraArchive, and maps the widget's hash to its group in groupByHash. The groupLoaded flags
 * decide whether a group is read again. The unload methods clear the archive's group data, the row
 * and the flag together, so a later lookup rebuilds the group. Four LruCache instances are only
 * cleared here and exposed through getters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.runelite.rs.api.RSEvictingDualNodeHashTable;
import net.runelite.rs.api.RSWidget;
import net.runelite.rs.api.RSWidgetDefinition;

public class WidgetLoader implements RSWidgetDefinition {

    static final int HASH_PRIME = 1003;
	/**
	 * Static, so each constructor call replaces this array for every instance; its length matches
	 * the group count of the most recently built loader.
	 */
	static boolean[] groupLoaded;
    /**
     * The loaders map each decoded widget's hash to its group number here; the unload methods
     * never remove entries.
     */
    Map groupByHash = new HashMap();
    /**
     * One row per archive group, null until the group is loaded; a row has one slot per file in
     * the group.
     */
    public Widget2[][] widgets;
    LruCache fontsCache;
    Archive fontArchive;
    Archive extraArchive;
    TimedCache widgetCache;
    LruCache spriteMasksCache;
    Archive widgetArchive;
    TimedCache childWidgetCache;
    LruCache widgetSpriteCache;
    Archive modelArchive;
    Archive fileArchive;
    LruCache modelsCache;

    /**
     * Clears the four LruCache instances and leaves the timed caches and loaded widgets untouched;
     * flushCaches, clearAllCaches and resetCaches do the same.
     */
    public void clearCaches() {
        widgetSpriteCache.clear();
        modelsCache.clear();
        fontsCache.clear();
        spriteMasksCache.clear();
    }

    /**
     * Example: id 0x00A40003 gives group 164 and child 3. When guard is 65280 or less, the checks
     * on an existing row throw IllegalStateException, which the catch wraps.
     */
    public Widget2 getWidget(int id, int guard) {
        try {
            // high 16 bits select the group, low 16 bits the child
            int group = id >> 16;
            int child = id & 0xffff;

            if (this.widgets[group] != null) {
                if (guard <= 65280) {
                    throw new IllegalStateException();
                }

                if (this.widgets[group][child] != null) {
                    return this.widgets[group][child];
                }

                if (guard <= 65280) {
                    throw new IllegalStateException();
                }
            }

            // A missing row or a null child triggers loadGroup. If the group is already marked
            // loaded, loadGroup returns true at once and the result is whatever the slot holds,
            // possibly null.
            if (!loadGroup(group, (byte) 46)) {
                return null;
            } else {
                return this.widgets[group][child];
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "nm.az(" + ')');
        }
    }

    /**
     * Same lookup as getWidget without the guard checks; getWidgetByPackedId, getWidgetOrLoad and
     * getWidgetSafe repeat it.
     */
    public Widget2 getWidgetById(int id) {
        int group = id >> 16;
        int child = id & 0xffff;

        if ((this.widgets[group] != null) && (this.widgets[group][child] != null)) {
            return this.widgets[group][child];
        } else if (!loadGroup(group, (byte) -37)) {
            return null;
        } else {
            return this.widgets[group][child];
        }
    }

    /**
     * The LruCache capacities are 200, 50, 20 and 8, and each timed cache gets 10. Archives are
     * stored only when widgets is non-null. Otherwise the group count stays 0, both tables are
     * empty and any lookup by group index throws.
     */
    public WidgetLoader(Archive widgets, Archive images, Archive models, Archive fonts, Archive plugins) {
        this.widgetSpriteCache = new LruCache(200);
        this.modelsCache = new LruCache(50);
        this.fontsCache = new LruCache(20);
        this.spriteMasksCache = new LruCache(8);
        this.widgetCache = new TimedCache(10, CachePolicy.DEFAULT);
        this.childWidgetCache = new TimedCache(10, CachePolicy.DEFAULT);
        int groupCount = 0;
        if (widgets != null) {
            this.widgetArchive = widgets;
            this.fileArchive = images;
            this.modelArchive = models;
            this.fontArchive = fonts;
            this.extraArchive = plugins;
            groupCount = this.widgetArchive.getGroupCount((byte) 11);
        }

        this.widgets = new Widget2[groupCount][];
        groupLoaded = new boolean[groupCount];
    }

    /**
     * Group -1 stands for no group and is ignored, unless guard is 1, which throws. Otherwise a
     * loaded group has its archive data cleared, each slot nulled, its row dropped and its flag
     * reset, so the next lookup reads it from the archive again.
     */
    public void unloadGroup(int group, byte guard) {
        try {
            if (-1 == group) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
            } else if (!groupLoaded[group]) {
                return;
            } else {
                this.widgetArchive.clearGroup(group, -70083928);
                // A loaded group with no files never got a row, so the method returns here and
                // groupLoaded stays true.
                if (null == this.widgets[group]) {
                    return;
                } else {
                    // Slots are nulled before the row is dropped, so anything still holding the
                    // row array sees the entries cleared as well.
                    for (int index = 0; index < this.widgets[group].length; ++index) {
                        if (this.widgets[group][index] != null) {
                            if (guard == 1) {
                                throw new IllegalStateException();
                            }

                            this.widgets[group][index] = null;
                        }
                    }

                    this.widgets[group] = null;
                    groupLoaded[group] = false;
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "nm.at(" + ')');
        }
    }

    public void flushCaches(int guard) {
        try {
            this.widgetSpriteCache.clear();
            this.modelsCache.clear();
            this.fontsCache.clear();
            this.spriteMasksCache.clear();
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "nm.an(" + ')');
        }
    }

    /**
     * Returns true once the group is marked loaded. It returns false when the archive cannot
     * supply the group yet; nothing is marked then, so a later call retries. A guard of -110
     * throws IllegalStateException at each checked step.
     */
    public boolean loadGroup(int group, byte guard) {
        try {
            if (groupLoaded[group]) {
                if (guard == -110) {
                    throw new IllegalStateException();
                }

                return true;
            } else if (!this.widgetArchive.tryLoadGroup(group, -1174349416)) {
                return false;
            } else {
                int children = this.widgetArchive.getFileCount(group, 1778673026);
                // A group with no files is marked loaded without creating a row in widgets.
                if (children == 0) {
                    if (guard == -110) {
                        throw new IllegalStateException();
                    }

                    groupLoaded[group] = true;
                    return true;
                } else {
                    // An existing row is reused and its non-null slots are kept, so only children
                    // missing from an earlier pass are decoded.
                    if (this.widgets[group] == null) {
                        if (guard == -110) {
                            throw new IllegalStateException();
                        }

                        this.widgets[group] = new Widget2[children];
                    }

                    for (int childIndex = 0; childIndex < children; ++childIndex) {
                        if (guard == -110) {
                            throw new IllegalStateException();
                        }

                        if (null == this.widgets[group][childIndex]) {
                            if (guard == -110) {
                                throw new IllegalStateException();
                            }

                            byte[] data = this.widgetArchive.takeFile(group, childIndex, -1299473191);
                            // A missing file leaves its slot null, yet the group is still marked
                            // loaded below, so later lookups of that child return null without
                            // retrying.
                            if (data != null) {
                                if (guard == -110) {
                                    throw new IllegalStateException();
                                }

                                this.widgets[group][childIndex] = new Widget2();
                                this.widgets[group][childIndex].id = (childIndex + (group << 16)) * -1995795371;
                                // The first byte picks the decoder: -1, the byte 0xFF, selects
                                // decodeNewFormat and any other value selects decodeOldFormat.
                                if (data[0] == -1) {
                                    this.widgets[group][childIndex].decodeNewFormat(new Buffer(data), -789951372);
                                } else {
                                    this.widgets[group][childIndex].decodeOldFormat(new Buffer(data), 1281787803);
                                }

                                if (this.extraArchive != null) {
                                    if (guard == -110) {
                                        throw new IllegalStateException();
                                    }

                                    byte[] extraData = this.extraArchive.takeFile(group, childIndex, 219820792);
                                    if (null != extraData) {
                                        if (guard == -110) {
                                            throw new IllegalStateException();
                                        }

                                        // An empty extra file is ignored; only a non-empty one is
                                        // decoded and its widget's hash recorded against this
                                        // group.
                                        if (extraData.length > 0) {
                                            if (guard == -110) {
                                                throw new IllegalStateException();
                                            }

                                            this.widgets[group][childIndex].decodeExtra(new Buffer(extraData), -1582883219);

                                            groupByHash.put(this.widgets[group][childIndex].hash, group);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    groupLoaded[group] = true;
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "nm.af(" + ')');
        }
    }

    /**
     * Child index -1 returns the parent widget itself. Otherwise it indexes the parent's children
     * array and returns null when the parent or the array is absent or the index is at or past the
     * end. A guard of 707966140 or less throws at the checked steps.
     */
    public Widget2 getChild(int id, int childIndex, int guard) {
        try {
            Widget2 widget = this.getWidget(id, 812306648);
            if (childIndex == -1) {
                if (guard <= 707966140) {
                    throw new IllegalStateException();
                } else {
                    return widget;
                }
            } else if (null != widget) {
                if (null != widget.children) {
                    if (guard <= 707966140) {
                        throw new IllegalStateException();
                    }

                    if (childIndex < widget.children.length) {
                        return widget.children[childIndex];
                    }

                    if (guard <= 707966140) {
                        throw new IllegalStateException();
                    }
                }

                return null;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "nm.ah(" + ')');
        }
    }

    /**
     * Same as getChild without the guard checks; getChildOrNull repeats it.
     */
    public Widget2 findChildWidget(int id, int childIndex) {
        Widget2 widget = this.getWidget(id, 1919893750);
        if (childIndex == -1) {
            return widget;
        } else if (null == widget) {
            return null;
        } else if ((null == widget.children) || (childIndex >= widget.children.length)) {
            return null;
        } else {
            return widget.children[childIndex];
        }
    }

    public Widget2 getWidgetByPackedId(int id) {
        int group = id >> 16;
        // As in the sibling lookups, the child here is masked with 0xffff.
        int child = id & 0xffff;
        if ((this.widgets[group] != null) && (this.widgets[group][child] != null)) {
            return this.widgets[group][child];
        } else if (!loadGroup(group, (byte) -44)) {
            return null;
        } else {
            return this.widgets[group][child];
        }
    }

    /**
     * Same loading steps and results as loadGroup, without any guard checks.
     */
    public boolean loadGroupQuiet(int group) {
        if (groupLoaded[group]) {
            return true;
        } else if (!this.widgetArchive.tryLoadGroup(group, 1221192961)) {
            return false;
        } else {
            int children = this.widgetArchive.getFileCount(group, -739712481);
            if (children == 0) {
                groupLoaded[group] = true;
                return true;
            } else {
                if (this.widgets[group] == null) {
                    this.widgets[group] = new Widget2[children];
                }

                for (int childIndex = 0; childIndex < children; ++childIndex) {
                    if (null == this.widgets[group][childIndex]) {
                        byte[] data = this.widgetArchive.takeFile(group, childIndex, 2033101031);
                        if (data != null) {
                            this.widgets[group][childIndex] = new Widget2();
                            this.widgets[group][childIndex].id = (childIndex + (group << 16)) * -1995795371;
                            if (data[0] == -1) {
                                this.widgets[group][childIndex].decodeNewFormat(new Buffer(data), -789951372);
                            } else {
                                this.widgets[group][childIndex].decodeOldFormat(new Buffer(data), -2095149332);
                            }

                            if (this.extraArchive != null) {
                                byte[] extraData = this.extraArchive.takeFile(group, childIndex, 419373197);
                                if (null != extraData) {
                                    if (extraData.length > 0) {
                                        this.widgets[group][childIndex].decodeExtra(new Buffer(extraData), -1662779085);

                                        groupByHash.put(this.widgets[group][childIndex].hash, group);
                                    }
                                }
                            }
                        }
                    }
                }

                groupLoaded[group] = true;
                return true;
            }
        }
    }

    public Widget2 getChildOrNull(int id, int childIndex) {
        Widget2 widget = this.getWidget(id, 934701771);
        if (childIndex == -1) {
            return widget;
        } else if (null == widget) {
            return null;
        } else if ((null == widget.children) || (childIndex >= widget.children.length)) {
            return null;
        } else {
            return widget.children[childIndex];
        }
    }

    public void clearAllCaches() {
        this.widgetSpriteCache.clear();
        this.modelsCache.clear();
        this.fontsCache.clear();
        this.spriteMasksCache.clear();
    }

    /**
     * Same as unloadGroup without the guard, so -1 and groups not marked loaded are simply
     * ignored; discardGroup and evictGroup repeat it.
     */
    public void releaseGroup(int group) {
        if (-1 == group) {
            return;
        } else if (!groupLoaded[group]) {
            return;
        } else {
            this.widgetArchive.clearGroup(group, 980464422);
            if (null == this.widgets[group]) {
                return;
            } else {
                for (int index = 0; index < this.widgets[group].length; ++index) {
                    if (this.widgets[group][index] != null) {
                        this.widgets[group][index] = null;
                    }
                }

                this.widgets[group] = null;
                groupLoaded[group] = false;
            }
        }
    }

    public void discardGroup(int group) {
        if (-1 == group) {
            return;
        } else if (!groupLoaded[group]) {
            return;
        } else {
            this.widgetArchive.clearGroup(group, -390197792);
            if (null == this.widgets[group]) {
                return;
            } else {
                for (int index = 0; index < this.widgets[group].length; ++index) {
                    if (this.widgets[group][index] != null) {
                        this.widgets[group][index] = null;
                    }
                }

                this.widgets[group] = null;
                groupLoaded[group] = false;
            }
        }
    }

    public void evictGroup(int group) {
        if (-1 == group) {
            return;
        } else if (!groupLoaded[group]) {
            return;
        } else {
            this.widgetArchive.clearGroup(group, 1027370259);
            if (null == this.widgets[group]) {
                return;
            } else {
                for (int index = 0; index < this.widgets[group].length; ++index) {
                    if (this.widgets[group][index] != null) {
                        this.widgets[group][index] = null;
                    }
                }

                this.widgets[group] = null;
                groupLoaded[group] = false;
            }
        }
    }

    public Widget2 getWidgetOrLoad(int id) {
        int group = id >> 16;
        int child = id & 0xffff;
        if ((this.widgets[group] != null) && (this.widgets[group][child] != null)) {
            return this.widgets[group][child];
        } else if (!loadGroup(group, (byte) 18)) {
            return null;
        } else {
            return this.widgets[group][child];
        }
    }

    public void resetCaches() {
        this.widgetSpriteCache.clear();
        this.modelsCache.clear();
        this.fontsCache.clear();
        this.spriteMasksCache.clear();
    }

    public Widget2 getWidgetSafe(int id) {
        int group = id >> 16;
        int child = id & 0xffff;
        if ((this.widgets[group] != null) && (this.widgets[group][child] != null)) {
            return this.widgets[group][child];
        } else if (!loadGroup(group, (byte) 52)) {
            return null;
        } else {
            return this.widgets[group][child];
        }
    }

    /**
     * Returns the entry of WorldMapElementDefinition.instances for the id when the id is in range
     * and the slot is set. A negative id, an id past the end or an empty slot gets a new
     * definition built from the id, which this method does not store. A guard of -1120205371
     * throws.
     */
    public static WorldMapElementDefinition getWidgetDefinition(int id, int guard) {
        try {
            if (id >= 0) {
                if (guard == -1120205371) {
                    throw new IllegalStateException();
                }

                if (id < WorldMapElementDefinition.instances.length) {
                    if (guard == -1120205371) {
                        throw new IllegalStateException();
                    }

                    if (null != WorldMapElementDefinition.instances[id]) {
                        if (guard == -1120205371) {
                            throw new IllegalStateException();
                        }

                        return WorldMapElementDefinition.instances[id];
                    }
                }
            }

            return new WorldMapElementDefinition(id);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "nm.az(" + ')');
        }
    }

    @Override
    public RSWidget[][] getWidgets() {
        // Returns the widgets field itself, so callers see later loads and unloads.
        return this.widgets;
    }

    public RSEvictingDualNodeHashTable getWidgetSpriteCache() {
        return widgetSpriteCache;
    }

    public RSEvictingDualNodeHashTable getModelsCache() {
        return modelsCache;
    }

    public RSEvictingDualNodeHashTable getFontsCache() {
        return fontsCache;
    }

    public RSEvictingDualNodeHashTable getSpriteMasksCache() {
        return spriteMasksCache;
    }

    /**
     * Passes a guard above getChild's threshold, so the checks there do not throw.
     */
    public RSWidget getWidgetChild(int parentID, int childID) {
        return this.getChild(parentID, childID, 1377973695);
    }

    /**
     * Any guard byte other than -110 avoids the throws in loadGroup.
     */
    public boolean loadInterface(int id) {
        return this.loadGroup(id, (byte) 31);
    }
}
