/*
 * Base class for drawable scene objects. draw goes through renderFrame, which lets a child model
 * from getChild render first (copying its height) and then runs onDraw to refresh the screen
 * bounds this class reports. In this base class getChild, createOverlay and getFallbackChild
 * return null, so nothing renders until a subclass supplies a model. The static buildRenderList
 * rebuilds the shared WidgetManager command list from a set of items, using clip and context
 * values held in WidgetManager.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.Locatable;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.rs.api.RSModel;
import net.runelite.rs.api.RSRenderable;

public abstract class Renderable extends DualNode implements RSRenderable {

    /**
     * Kept in stored form: getModelHeight and setModelHeight each apply a multiplier on the way
     * out and in, while renderFrame and drawChildOnly copy a child's stored value unchanged.
     */
    public int modelHeight = 2043291144;

    static int tempCounter;

    public boolean hidden;

    /**
     * Last screen bounds from updateBounds; null until first computed, and left unchanged when the
     * location or hull is unavailable, so it can be stale.
     */
    public Rectangle cachedBounds;

    protected ModelRender createOverlay() {
        return null;
    }


    /**
     * The height is copied before the child draws, and onDraw runs whether or not there is a
     * child. With no child, updateBounds finds no model and leaves the bounds unchanged.
     */
    void renderFrame(int startX, int startY, int startZ, int endX, int endY, int endZ, int stepX, int stepY, long timestamp) {
        try {
            ModelRender child = this.getChild(1213985953);
            if (null != child) {
                this.modelHeight = 1 * child.modelHeight;
                child.renderFrame(startX, startY, startZ, endX, endY, endZ, stepX, stepY, timestamp);
            }

            this.onDraw(startX, startY, startZ, endX, endY, endZ, stepX, stepY, timestamp);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jd.dd(" + ')');
        }
    }

    /**
     * The base version returns null; subclasses that render a model override it, and getModel
     * depends on it.
     */
    protected ModelRender getChild(int check) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jd.ah(" + ')');
        }
    }

    protected Renderable() {
    }

    /**
     * Returns early when items or the resulting candidates are empty. At each early exit and in
     * the entity loop, check decides between returning normally and throwing
     * IllegalStateException.
     */
    public static void buildRenderList(ArrayList items, int x, int y, int width, int height, boolean forceSort, int check) {
        try {
            if (items.isEmpty()) {
                if (check > -1600708392) {
                    return;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                // Both lists are cleared first, so an early return with no candidates leaves
                // renderCommands empty.
                WidgetManager.candidates.clear();
                WidgetManager.renderCommands.clear();
                WidgetManager.updateEntities(forceSort);
                ScriptMode.partitionEntries(items, forceSort, -388078015);
                if (WidgetManager.candidates.isEmpty()) {
                    if (check > -1600708392) {
                        return;
                    } else {
                        throw new IllegalStateException();
                    }
                } else {
                    // Commands are appended in order: a request task, the command list holding the
                    // three shared contexts, then the passes wrapped in layer or delay tasks.
                    WorldMapSection.setGlobals(x, y, width, height, -2095314303);
                    WidgetManager.renderCommands.add(new AddRequestTask(null));
                    WidgetManager.renderCommands.add(new RenderCommandList(null, WidgetManager.primaryContext, WidgetManager.secondaryContext, WidgetManager.tertiaryContext));
                    ArrayList passes = new ArrayList();
                    passes.add(new RenderPass(new PacketBuilder(null, 0, true, 1384820455 * WidgetManager.clipHeight)));
                    if (!WidgetManager.entities.isEmpty()) {
                        ArrayList layers = new ArrayList();
                        layers.add(new DelayFadeTask(new ConcurrentMidiTask(null, passes), -577133529 * WidgetManager.clipWidth));
                        // Entities are copied into a separate list, so later changes to
                        // WidgetManager.entities do not change what the clear task holds.
                        ArrayList entities = new ArrayList();
                        Iterator iterator = WidgetManager.entities.iterator();
                        while (iterator.hasNext()) {
                            if (check > -1600708392) {
                                WidgetEntity entity = (WidgetEntity) iterator.next();
                                entities.add(entity);
                            } else {
                                throw new IllegalStateException();
                            }
                        }

                        layers.add(new DelayFadeTask(new SpriteLayer(new ClearRequestTask(null, entities), 0, false, WidgetManager.clipY * 657403247), WidgetManager.clipX * 1396574253));
                        WidgetManager.renderCommands.add(new ConcurrentMidiTask(null, layers));
                    } else {
                        // With no entities, the delay task and the pass task go into
                        // renderCommands as two separate commands instead of one combined layer
                        // task.
                        WidgetManager.renderCommands.add(new DelayFadeTask(null, WidgetManager.clipWidth * -577133529));
                        WidgetManager.renderCommands.add(new ConcurrentMidiTask(null, passes));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jd.ah(" + ')');
        }
    }

    /**
     * Same as renderFrame but without onDraw, so cachedBounds is not refreshed.
     */
    void drawChildOnly(int startX, int startY, int startZ, int endX, int endY, int endZ, int stepX, int stepY, long timestamp) {
        ModelRender child = this.getChild(1480997921);
        if (null != child) {
            this.modelHeight = 1 * child.modelHeight;
            child.renderFrame(startX, startY, startZ, endX, endY, endZ, stepX, stepY, timestamp);
        }

    }

    protected ModelRender getFallbackChild() {
        return null;
    }

    public void setHidden_2(boolean hidden){
        this.hidden = hidden;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Rectangle getCachedBounds() {
        return cachedBounds;
    }

    public void onDraw(int startX, int startY, int startZ, int endX, int endY, int endZ, int stepX, int stepY, long timestamp) {
        updateBounds();
    }

    public void updateBounds() {
        // Only Locatable subclasses get bounds; a missing model, local location or hull each leave
        // cachedBounds as it was.
        if (this instanceof Locatable) {
            Locatable locatable = (Locatable) this;

            RSModel model = getModel();
            if (model != null)
            {
                LocalPoint localLocation = locatable.getLocalLocation();

                if (localLocation == null)
                {
                    return;
                }

                // The hull is computed at the object's local x and y, using the tile height of its
                // world plane taken from the shared client instance.
                Shape convexHull = model.getConvexHull(localLocation.getX(), localLocation.getY(),
                        0, Perspective.getTileHeight(UrlRequest.clientInstance, localLocation,
                                locatable.getWorldLocation().getPlane()));

                if (convexHull != null)
                {
                    cachedBounds = convexHull.getBounds();
                }
            }
        }
    }

    public int getModelHeight() {
        return this.modelHeight * 1760673469;
    }

    public void setModelHeight(int modelHeight) {
        this.modelHeight = modelHeight * -594957163;
    }

    /**
     * The model is whatever getChild returns, so it is null whenever getChild returns null.
     */
    @Override
    public RSModel getModel() {
        return this.getChild(1157175232);
    }

    @Override
    public void draw(int startX, int startY, int startZ, int endX, int endY, int endZ, int stepX, int stepY, long timestamp) {
        this.renderFrame(startX, startY, startZ, endX, endY, endZ, stepX, stepY, timestamp);
    }
}
