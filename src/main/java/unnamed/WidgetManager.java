/*
 * Holds static state for a set of WidgetEntity objects and turns layout and drag requests into a
 * queue of ScheduledTask commands. Each layout method first retires the current entities through
 * updateEntities and lets ScriptMode.partitionEntries fill candidates. It then queues a fixed
 * chain of tasks, which runCommands advances. The drag methods clear the queue and either queue a
 * fade and clear of the current entities or reset through WorldMapEvent. The clip rectangle and
 * the three Archive contexts are read whenever a chain is built, so they must be set beforehand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WidgetManager {
    /**
     * Replaced by each of the three context-binding methods along with the Archives.
     */
    public static ArrayList targetList = null;
    /**
     * The four clip fields are written by setBounds multiplied by constants; every read in this
     * class multiplies by a paired constant: clipX by 1396574253, clipY by 657403247, clipWidth by
     * -577133529 and clipHeight by 1384820455.
     */
    static int clipX;
    static Archive primaryContext;
    static Archive secondaryContext;
    /**
     * Entities currently shown; may hold null entries, which the retirement loops skip or remove.
     */
    public static ArrayList entities;
   /**
    * Replaced wholesale by the setSelection methods and cleared by the drag methods;
    * applyToSelection reads it but leaves it intact.
    */
   public static ArrayList selectedEntities;
    static Archive tertiaryContext;
    /**
     * Commands run front to back by runCommands; every layout and drag method clears it before
     * queueing.
     */
    public static ArrayList renderCommands;
    public static final List listeners;
    /**
     * Appended to by the collectEntities methods without clearing; the layout methods clear it
     * first and stop early if it stays empty.
     */
    public static LinkedList candidates = new LinkedList<>();
    static int clipY;
    static int clipWidth;
    static int clipHeight;

    /**
     * Stores the given references as they are, with no copying or checks, and always reports true;
     * rebindContexts and attachContexts do the same.
     */
    public static boolean bindContexts(Archive primary, Archive secondary, Archive tertiary, ArrayList targets) {
        WidgetManager.primaryContext = primary;
        WidgetManager.secondaryContext = secondary;
        WidgetManager.tertiaryContext = tertiary;
        WidgetManager.targetList = targets;
        return true;
    }

    /**
     * The music player's cycle: runs the queued commands in order, each until it is finished; a
     * finished one gives way to its next task, and one that failed empties the queue.
     */
    static void runCommands() {
        while (!renderCommands.isEmpty() && ((ScheduledTask) renderCommands.get(0)).step(0)) {
            // Removed only after step reports completion, so an unfinished head blocks everything
            // queued behind it.
            ScheduledTask command = (ScheduledTask) renderCommands.remove(0);
            if (command.hasFailed((short) 0)) {
                // The error is logged before the remaining commands are dropped.
                ErrorLogger.log(command.getErrorMessage(0), null, 0);
                renderCommands.clear();
            } else if (command.getNextTask((byte) 0) != null) {
                // Put at the front so the follow-up runs before anything that was already queued
                // behind the finished command.
                renderCommands.add(0, command.getNextTask((byte) 0));
            }
        }
    }

    /**
     * Moves the globals to a zero-size area at the new point and drops the selection and the
     * queued commands. If entities exist and the point is not the origin, it queues a delay, a
     * SpriteLayer and a ClearRequestTask. Otherwise it resets WorldMapEvent; for example, (0, 0)
     * takes that path even when entities are shown. endDragAt and updateDragAt behave the same.
     */
    public static void beginDragAt(int newX, int newY) {
        WorldMapSection.setGlobals(newX, newY, 0, 0, -1491300510);
        selectedEntities.clear();
        renderCommands.clear();
        if (!entities.isEmpty() && (newX != 0 || 0 != newY)) {
            renderCommands.add(new DelayFadeTask(null, clipX * 1396574253));
            renderCommands.add(new SpriteLayer(null, 0, false, 657403247 * clipY));
            ArrayList entityList = new ArrayList<>();
            // Copies into a new list, so later changes to entities do not alter what
            // ClearRequestTask holds.
            for (WidgetEntity entity : (ArrayList<WidgetEntity>)entities) {
                entityList.add(entity);
            }

            renderCommands.add(new ClearRequestTask(null, entityList));
        } else {
            WorldMapEvent.reset(527079279);
        }
    }

    /**
     * Selection order follows entries; setSelectionRange and setSelectionBounds do the same.
     */
    public static void setSelectionList(ArrayList entries, int posX, int posY, int width, int height) {
        selectedEntities.clear();
        selectedEntities.addAll(entries);
        WorldMapSection.setGlobals(posX, posY, width, height, -815271197);
    }

    public static boolean rebindContexts(Archive primary, Archive secondary, Archive tertiary, ArrayList targets) {
        WidgetManager.primaryContext = primary;
        WidgetManager.secondaryContext = secondary;
        WidgetManager.tertiaryContext = tertiary;
        WidgetManager.targetList = targets;
        return true;
    }

    static {
        // Initial capacity 3 is only a sizing hint; the lists grow as needed.
        entities = new ArrayList(3);
        selectedEntities = new ArrayList(3);
        renderCommands = new ArrayList();
        listeners = new ArrayList();
        clipX = 0;
        clipY = 0;
        clipWidth = 0;
        clipHeight = 0;
    }

    /**
     * Stops each entity's animator, zeroes its remaining ticks and reports its decoded position to
     * every listener before emptying the list. flushEntities and updateEntities(true) do the same.
     */
    static void finishEntities() {
        for (WidgetEntity widget : (ArrayList<WidgetEntity>) entities) {
            if (widget == null) {
                continue;
            }
            widget.animator.clearState(-304976633);
            widget.animator.reset((byte)1);
            widget.animator.setVolume(0, 1555926777);
            widget.animator.remainingTicks = 0;
            int x = 2141247955 * widget.posX;
            int y = widget.posY * -114208929;
            for (MidiListener listener : (List<MidiListener>)listeners) {
                listener.onUpdate(x, y, 1515078153);
            }
        }
        entities.clear();
    }

    /**
     * Builds the command chain for a new layout. An empty items list changes nothing. Otherwise
     * the queue and candidates are cleared before any check. If no candidates result, the method
     * returns with an empty queue, although entities were already retired. layoutItemsAlt,
     * layoutItemsScaled and layoutItemsCompact differ only in the constants they pass to
     * partitionEntries and setGlobals.
     */
    public static void layoutItems(ArrayList items, int arg1, int arg2, int arg3, int arg4, boolean active) {
        if (items.isEmpty()) {
            return;
        }
        candidates.clear();
        renderCommands.clear();
        // Runs before partitioning, so current entities are marked or removed before new
        // candidates are chosen.
        WidgetManager.updateEntities(active);
        ScriptMode.partitionEntries(items, active, -1412458163);
        if (candidates.isEmpty()) {
            return;
        }
        WorldMapSection.setGlobals(arg1, arg2, arg3, arg4, -1715263732);
        // These two commands always run first, in this order, ahead of any fade.
        renderCommands.add(new AddRequestTask(null));
        // Takes the Archives stored by the binding methods, so a null context is passed through if
        // none was bound.
        renderCommands.add(new RenderCommandList(null, primaryContext, secondaryContext, tertiaryContext));
        ArrayList operations = new ArrayList();
        // The render pass gets the clip height value; it is the step that both branches below
        // schedule.
        operations.add(new RenderPass(new PacketBuilder(null, 0, true, 1384820455 * clipHeight)));
        // With entities on screen, two delayed branches run side by side: the new render pass
        // after the clipWidth delay, and a SpriteLayer clear of a snapshot of the old entities
        // after the clipX delay.
        if (!entities.isEmpty()) {
            ArrayList tasks = new ArrayList();
            tasks.add(new DelayFadeTask(new ConcurrentMidiTask(null, operations), -577133529 * clipWidth));
            ArrayList renderItems = new ArrayList();
            for (WidgetEntity widget : (ArrayList<WidgetEntity>) entities) {
                renderItems.add(widget);
            }

            tasks.add(new DelayFadeTask(new SpriteLayer(new ClearRequestTask(null, renderItems), 0, false, clipY * 657403247), clipX * 1396574253));
            renderCommands.add(new ConcurrentMidiTask(null, tasks));
        } else {
            // With nothing on screen there is nothing to clear, so the chain is a single delay
            // followed by the render pass.
            renderCommands.add(new DelayFadeTask(null, clipWidth * -577133529));
            renderCommands.add(new ConcurrentMidiTask(null, operations));
        }
    }

    /**
     * Same chain as layoutItems.
     */
    public static void layoutItemsAlt(ArrayList entries, int posX, int posY, int width, int height, boolean enabled) {
        if (entries.isEmpty()) {
            return;
        }
        candidates.clear();
        renderCommands.clear();
        WidgetManager.updateEntities(enabled);
        ScriptMode.partitionEntries(entries, enabled, -105721020);
        if (candidates.isEmpty()) {
            return;
        }
        WorldMapSection.setGlobals(posX, posY, width, height, -1986117817);
        renderCommands.add(new AddRequestTask(null));
        renderCommands.add(new RenderCommandList(null, primaryContext, secondaryContext, tertiaryContext));
        ArrayList tasks = new ArrayList();
        tasks.add(new RenderPass(new PacketBuilder(null, 0, true, 1384820455 * clipHeight)));
        if (!entities.isEmpty()) {
            ArrayList childTasks = new ArrayList();
            childTasks.add(new DelayFadeTask(new ConcurrentMidiTask(null, tasks), -577133529 * clipWidth));
            ArrayList widgets = new ArrayList();
            for (WidgetEntity widget : (ArrayList<WidgetEntity>) entities) {
                widgets.add(widget);
            }

            childTasks.add(new DelayFadeTask(new SpriteLayer(new ClearRequestTask(null, widgets), 0, false, clipY * 657403247), clipX * 1396574253));
            renderCommands.add(new ConcurrentMidiTask(null, childTasks));
        } else {
            renderCommands.add(new DelayFadeTask(null, clipWidth * -577133529));
            renderCommands.add(new ConcurrentMidiTask(null, tasks));
        }
    }

    /**
     * Same chain as layoutItems.
     */
    public static void layoutItemsScaled(ArrayList entries, int newX, int newY, int newWidth, int newHeight, boolean active) {
        if (entries.isEmpty()) {
            return;
        }
        candidates.clear();
        renderCommands.clear();
        WidgetManager.updateEntities(active);
        ScriptMode.partitionEntries(entries, active, -1046228550);
        if (candidates.isEmpty()) {
            return;
        }
        WorldMapSection.setGlobals(newX, newY, newWidth, newHeight, -1117047376);
        renderCommands.add(new AddRequestTask(null));
        renderCommands.add(new RenderCommandList(null, primaryContext, secondaryContext, tertiaryContext));
        ArrayList children = new ArrayList();
        children.add(new RenderPass(new PacketBuilder(null, 0, true, 1384820455 * clipHeight)));
        if (!entities.isEmpty()) {
            ArrayList operations = new ArrayList();
            operations.add(new DelayFadeTask(new ConcurrentMidiTask(null, children), -577133529 * clipWidth));
            ArrayList items = new ArrayList();
            for (WidgetEntity widget : (ArrayList<WidgetEntity>) entities) {
              items.add(widget);
            }

            operations.add(new DelayFadeTask(new SpriteLayer(new ClearRequestTask(null, items), 0, false, clipY * 657403247), clipX * 1396574253));
            renderCommands.add(new ConcurrentMidiTask(null, operations));
        } else {
            renderCommands.add(new DelayFadeTask(null, clipWidth * -577133529));
            renderCommands.add(new ConcurrentMidiTask(null, children));
        }
    }

    /**
     * Same chain as layoutItems.
     */
    public static void layoutItemsCompact(ArrayList items, int arg1, int arg2, int arg3, int arg4, boolean enabled) {
        if (items.isEmpty()) {
            return;
        }
        candidates.clear();
        renderCommands.clear();
        WidgetManager.updateEntities(enabled);
        ScriptMode.partitionEntries(items, enabled, -971127865);
        if (candidates.isEmpty()) {
            return;
        }
        WorldMapSection.setGlobals(arg1, arg2, arg3, arg4, -1982605736);
        renderCommands.add(new AddRequestTask(null));
        renderCommands.add(new RenderCommandList(null, primaryContext, secondaryContext, tertiaryContext));
        ArrayList operations = new ArrayList();
        operations.add(new RenderPass(new PacketBuilder(null, 0, true, 1384820455 * clipHeight)));
        if (!entities.isEmpty()) {
            ArrayList children = new ArrayList();
            children.add(new DelayFadeTask(new ConcurrentMidiTask(null, operations), -577133529 * clipWidth));
            ArrayList nodes = new ArrayList();
            for (WidgetEntity widget : (ArrayList<WidgetEntity>) entities) {
                nodes.add(widget);
            }

            children.add(new DelayFadeTask(new SpriteLayer(new ClearRequestTask(null, nodes), 0, false, clipY * 657403247), clipX * 1396574253));
            renderCommands.add(new ConcurrentMidiTask(null, children));
        } else {
            renderCommands.add(new DelayFadeTask(null, clipWidth * -577133529));
            renderCommands.add(new ConcurrentMidiTask(null, operations));
        }
    }

    /**
     * Same steps as beginDragAt.
     */
    public static void endDragAt(int newX, int newY) {
        WorldMapSection.setGlobals(newX, newY, 0, 0, -774218317);
        selectedEntities.clear();
        renderCommands.clear();
        if (!entities.isEmpty() && (newX != 0 || 0 != newY)) {
            renderCommands.add(new DelayFadeTask(null, clipX * 1396574253));
            renderCommands.add(new SpriteLayer(null, 0, false, 657403247 * clipY));
            ArrayList entityList = new ArrayList<>();
            for (WidgetEntity entity : (ArrayList<WidgetEntity>) entities) {
                entityList.add(entity);
            }

            renderCommands.add(new ClearRequestTask(null, entityList));
        } else {
            WorldMapEvent.reset(-215489822);
        }
    }

    /**
     * Same steps as beginDragAt.
     */
    public static void updateDragAt(int newX, int newY) {
        WorldMapSection.setGlobals(newX, newY, 0, 0, -991414035);
        selectedEntities.clear();
        renderCommands.clear();
        if (!entities.isEmpty() && (newX != 0 || 0 != newY)) {
            renderCommands.add(new DelayFadeTask(null, clipX * 1396574253));
            renderCommands.add(new SpriteLayer(null, 0, false, 657403247 * clipY));
            ArrayList entityList = new ArrayList<>();
            for (WidgetEntity entity : (ArrayList<WidgetEntity>) entities) {
                entityList.add(entity);
            }

            renderCommands.add(new ClearRequestTask(null, entityList));
        } else {
            WorldMapEvent.reset(1944101411);
        }
    }
    /**
     * Always throws, so the class is used only through its static members.
     */
    WidgetManager()
                throws Throwable {
        throw new Error();
    }

    public static void clearSelection() {
        selectedEntities.clear();
    }

    /**
     * Resets every selected widget's flags and alpha, gives each the new owner and scaled depth,
     * and then builds a render list from them with the decoded clip bounds. An empty selection
     * returns before buildRenderList is called, and the selection is not cleared afterwards.
     * applyToSelectionAlt does the same.
     */
    public static void applyToSelection(Archive owner, int depth) {
        if (selectedEntities.isEmpty()) {
            return;
        }
        ArrayList entries = new ArrayList();
        for (WidgetEntity widget : (ArrayList<WidgetEntity>) selectedEntities) {
            widget.selected = false;
            widget.pressed = false;
            widget.enabled = false;
            widget.expired = false;
            widget.owner = owner;
            widget.depth = 1450811475 * depth;
            widget.alpha = 0.0F;
            entries.add(widget);
        }
        Renderable.buildRenderList(entries, 1396574253 * clipX, 657403247 * clipY, -577133529 * clipWidth, 1384820455 * clipHeight, false, -825436846);
    }

    public static void applyToSelectionAlt(Archive target, int senderId) {
        if (selectedEntities.isEmpty()) {
            return;
        }
        ArrayList renderEntries = new ArrayList();
        for (WidgetEntity widget : (ArrayList<WidgetEntity>)selectedEntities) {
            widget.selected = false;
            widget.pressed = false;
            widget.enabled = false;
            widget.expired = false;
            widget.owner = target;
            widget.depth = 1450811475 * senderId;
            widget.alpha = 0.0F;
            renderEntries.add(widget);
        }
        Renderable.buildRenderList(renderEntries, 1396574253 * clipX, 657403247 * clipY, -577133529 * clipWidth, 1384820455 * clipHeight, false, 1786106292);
    }

    /**
     * Adds to candidates each entry whose decoded posX and posY are both not -1. When flush is
     * false, the selection is first emptied and then receives the same entries; when true, the
     * selection is left untouched. collectEntitiesAlt and collectEntitiesExtra behave the same.
     */
    static void collectEntities(ArrayList entries, boolean flush) {
        if (!flush) {
            selectedEntities.clear();
        }
        for (WidgetEntity entity : (ArrayList<WidgetEntity>) entries) {
            // An entry with either coordinate at -1 is left out of both lists.
            if (-1 != entity.posX * 2141247955 && -1 != entity.posY * -114208929) {
                if (!flush) {
                    selectedEntities.add(entity);
                }
                candidates.add(entity);
            }
        }
    }

    static void collectEntitiesAlt(ArrayList entities, boolean reset) {
        if (!reset) {
            selectedEntities.clear();
        }
        for (WidgetEntity entity : (ArrayList<WidgetEntity>)entities) {
            if (-1 != entity.posX * 2141247955 && -1 != entity.posY * -114208929) {
                if (!reset) {
                    selectedEntities.add(entity);
                }
                candidates.add(entity);
            }
        }
    }

    static void collectEntitiesExtra(ArrayList entries, boolean reset) {
        if (!reset) {
            selectedEntities.clear();
        }
        for (WidgetEntity widget : (ArrayList<WidgetEntity>) entries) {
            if (-1 != widget.posX * 2141247955 && -1 != widget.posY * -114208929) {
                if (!reset) {
                    selectedEntities.add(widget);
                }
                candidates.add(widget);
            }
        }
    }

    /**
     * Each value is stored multiplied by its own constant; setBoundsAlt is identical.
     */
    static void setBounds(int x, int y, int width, int height) {
        clipX = x * 1370064805;
        clipY = y * 626184591;
        clipWidth = 1277791127 * width;
        clipHeight = height * -957840169;
    }

    public static void resetSelection() {
        selectedEntities.clear();
    }

    /**
     * Same stores as bindContexts.
     */
    public static boolean attachContexts(Archive primary, Archive secondary, Archive tertiary, ArrayList targets) {
        WidgetManager.primaryContext = primary;
        WidgetManager.secondaryContext = secondary;
        WidgetManager.tertiaryContext = tertiary;
        WidgetManager.targetList = targets;
        return true;
    }

    static void setBoundsAlt(int x, int y, int width, int height) {
        clipX = x * 1370064805;
        clipY = y * 626184591;
        clipWidth = 1277791127 * width;
        clipHeight = height * -957840169;
    }

    public static void setSelectionRange(ArrayList list, int arg1, int arg2, int arg3, int arg4) {
        selectedEntities.clear();
        selectedEntities.addAll(list);
        WorldMapSection.setGlobals(arg1, arg2, arg3, arg4, -1887619276);
    }

    /**
     * Same steps as finishEntities.
     */
    static void flushEntities() {
        for (WidgetEntity entity : (ArrayList<WidgetEntity>) entities) {
            if (entity == null) {
                continue;
            }
            entity.animator.clearState(-411277519);
            entity.animator.reset((byte) 1);
            entity.animator.setVolume(0, 1905047908);
            entity.animator.remainingTicks = 0;
            int x = 2141247955 * entity.posX;
            int y = entity.posY * -114208929;
            for (MidiListener listener : (List<MidiListener>) listeners) {
                listener.onUpdate(x, y, 1533791008);
            }
        }
        entities.clear();
    }

    public static void setSelectionBounds(ArrayList items, int newX, int newY, int newWidth, int newHeight) {
        selectedEntities.clear();
        selectedEntities.addAll(items);
        WorldMapSection.setGlobals(newX, newY, newWidth, newHeight, -2074452478);
    }

    /**
     * When mode is true, stops and reports every entity, then empties the list. When false, it
     * retires entities over two calls: the first call marks an entity expired and a later call
     * stops and removes it, unless something clears the flag in between. For example, with [A, B]
     * where A was marked earlier, A is removed and B, now at index 0, is marked.
     */
    static void updateEntities(boolean mode) {
        if (mode) {
            for (WidgetEntity entry : (ArrayList<WidgetEntity>) entities) {
                if (entry == null) {
                    continue;
                }
                entry.animator.clearState(-1520277411);
                entry.animator.reset((byte) 1);
                entry.animator.setVolume(0, 1999765082);
                entry.animator.remainingTicks = 0;
                int posX = 2141247955 * entry.posX;
                int posY = -114208929 * entry.posY;
                for (MidiListener listener : (List<MidiListener>) listeners) {
                    listener.onUpdate(posX, posY, 1463072248);
                }
            }
            entities.clear();
        } else {
            for (int idx = 0; idx < entities.size(); ++idx) {
                WidgetEntity entity = (WidgetEntity) entities.get(idx);
                if (null == entity) {
                    //removing
                    entities.remove(idx);
                    // Stepping back keeps the loop on the element that shifted into this slot.
                    --idx;
                    continue;
                }
                //if is marked for expiration, expire it
                if (entity.expired) {
                    // Decrements the remaining ticks only while their decoded value is positive,
                    // before the animator is stopped.
                    if (entity.animator.remainingTicks * 1531536061 > 0) {
                        entity.animator.remainingTicks -= 1040984213;
                    }
                    entity.animator.clearState(-1578839155);
                    entity.animator.reset((byte) 1);
                    entity.animator.setVolume(0, 1932526669);
                    entities.remove(idx);
                    --idx;
                    continue;
                }
                //mark for expiration
                entity.expired = true;
            }
        }
    }

    /**
     * Same as updateEntities, except the constant subtracted from remainingTicks in the retirement
     * path.
     */
    static void updateEntitiesAlt(boolean expire) {
        if (expire) {
            for (WidgetEntity widget : (ArrayList<WidgetEntity>) entities) {
                if (widget == null) {
                    continue;
                }
                widget.animator.clearState(1196692796);
                widget.animator.reset((byte) 1);
                widget.animator.setVolume(0, 1989884569);
                widget.animator.remainingTicks = 0;
                int x = 2141247955 * widget.posX;
                int y = -114208929 * widget.posY;
                for (MidiListener listener : (List<MidiListener>) listeners) {
                    listener.onUpdate(x, y, 1682249933);
                }
            }
            entities.clear();
        } else {
            for (int i = 0; i < entities.size(); ++i) {
                WidgetEntity entity = (WidgetEntity) entities.get(i);
                if (null == entity) {
                    entities.remove(i);
                    --i;
                } else {
                    if (entity.expired) {
                        if (entity.animator.remainingTicks * 1531536061 > 0) {
                            entity.animator.remainingTicks -= 1962576220;
                        }
                        entity.animator.clearState(-319561852);
                        entity.animator.reset((byte) 1);
                        entity.animator.setVolume(0, 1487288148);
                        entities.remove(i);
                        --i;
                    } else {
                        entity.expired = true;
                    }
                }
            }
        }
    }
}
