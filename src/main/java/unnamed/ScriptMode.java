/*
 * Defines nine fixed modes, NONE through UNKNOWN, each with a tag and an id equal to its position,
 * and a lookup by id that falls back to UNKNOWN. Static helpers work around script execution.
 * runScript either calls a JavaScriptCallback passed as the event's first argument or hands the
 * event to the client's script runner, clearing the client's current script afterwards on that
 * path. partitionEntries sorts widget entities into the shared selection and candidate lists, and
 * flushPending flushes a shared table cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.widgets.JavaScriptCallback;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSScriptEvent;

public class ScriptMode implements Identified {

    static final ScriptMode NONE = new ScriptMode(0, 0);

    static final ScriptMode CLICK = new ScriptMode(1, 1);

    static final ScriptMode HOVER = new ScriptMode(2, 2);

    static final ScriptMode PRESS = new ScriptMode(3, 3);

    static final ScriptMode RELEASE = new ScriptMode(4, 4);

    static final ScriptMode DRAG = new ScriptMode(5, 5);

    static final ScriptMode SCROLL = new ScriptMode(6, 6);

    static final ScriptMode FOCUS = new ScriptMode(7, 7);

    static final ScriptMode UNKNOWN = new ScriptMode(8, 8);

    final int value;

    final int tag;

    public static final int TYPE_ID = 67;

    /**
     * Both values are stored multiplied by constants. getValue, getId and getRawValue all apply
     * the same multiplier to value, so the three return identical results.
     */
    ScriptMode(int tag, int value) {
        this.tag = tag * -6944709;
        this.value = value * 1812930379;
    }

    public int getValue() {
        return this.value * -1166609821;
    }

    @Override
    public int getId(int guard) {
        try {
            return this.value * -1166609821;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fn.az(").append(')').toString());
        }
    }

    static void runScript(ScriptEvent event, int limit, int mode, short guard) {
        Object[] arguments = ((RSScriptEvent) event).getArguments();

        // a JavaScriptCallback as first argument is run directly instead of a script
        if(!client.$assertionsOff && (arguments == null || arguments.length <= 0)) {
            throw new AssertionError();
        } else if(arguments[0] instanceof JavaScriptCallback) {
            // An exception from the callback is logged through the client logger and not rethrown,
            // so the caller continues as if the callback had succeeded.
            try {
                ((JavaScriptCallback) arguments[0]).run(event);
            } catch (Exception e) {
                ((RSClient) UrlRequest.clientInstance).getLogger().error("Error in JavaScriptCallback", e);
            }
        } else {
            // The finally block resets currentScript even when the script runner throws, so a
            // failed script does not stay marked as current.
            try {
                client.rootScriptEvent = event;
                client.copy$runScript(event, limit, mode, (short) 30357);
            } finally {
                client.currentScript = null;
            }
        }
    }

    public int getRawValue() {
        return this.value * -1166609821;

    }

    static ScriptMode forIndex(int index) {
        ScriptMode mode = (ScriptMode) PlayerKit.findById(new ScriptMode[] { NONE, CLICK, HOVER, PRESS, RELEASE, DRAG, SCROLL, FOCUS, UNKNOWN }, index, (byte)45);
        // When the lookup finds no mode the result is UNKNOWN, so callers never receive null.
        if(mode == null) {
            mode = UNKNOWN;
        }

        return mode;
    }

    public static void flushPending(byte guard) {
        try {
            DbTable.cache.flush();
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fn.ao(").append(')').toString());
        }
    }

    static void partitionEntries(ArrayList entries, boolean keepSelection, int guard) {
        try {
            // Without keepSelection the selection is rebuilt from this list: it is cleared first
            // and then refilled with the same entities that go into candidates.
            if(!keepSelection) {
                if(guard == 1600289354) {
                    throw new IllegalStateException();
                }

                WidgetManager.selectedEntities.clear();
            }

            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
                if(guard == 1600289354) {
                    throw new IllegalStateException();
                }

                WidgetEntity entity = (WidgetEntity)iterator.next();
                // An entity whose scaled x or scaled y equals -1 is skipped. Every other entity is
                // appended to candidates, which this method never clears.
                if(-1 != entity.posX * 2141247955) {
                    if(-1 == entity.posY * -114208929) {
                        if(guard == 1600289354) {
                            throw new IllegalStateException();
                        }

                        continue;
                    }

                    if(!keepSelection) {
                        WidgetManager.selectedEntities.add(entity);
                    }

                    WidgetManager.candidates.add(entity);
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fn.ab(").append(')').toString());
        }

    }
}
