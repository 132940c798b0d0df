package unnamed;

import java.awt.Shape;
import java.util.ArrayList;

import net.runelite.rs.api.RSModel;

/**
 * A model ready to draw. It is the child a Renderable draws (see Renderable.getChild), and keeps
 * the bounding boxes (BoundingBox) that the picking tests of ViewportCulling check.
 */
public class ModelRender extends Renderable implements RSModel {

	/**
	 * Picking boxes of the model, indexed by the box number that PlayerKit.isVisibleInView tests.
	 */
	ArrayList boxes = new ArrayList();

	/**
	 * Readies the model for a draw (ItemDefinition's icons). The model is a blank placeholder
	 * (ItemDefinition2.getModel): it has no faces to prepare.
	 */
	void beginFrame() {
	}

	/**
	 * Draws the model into the current raster at the given rotation and offset. A blank
	 * placeholder has no faces, so nothing is drawn and the icon keeps its other layers.
	 */
	void drawModel(int base, int angleX, int angleY, int angleZ, int offsetX, int offsetY, int offsetZ) {
	}

	/**
	 * Draws the model in the scene at (x, y, z) from the camera (Scene.drawObject). A blank
	 * placeholder has no faces to draw; a model with a tag one of whose boxes the mouse's ray
	 * crosses is put under the mouse (ViewportCulling.packedEntries, ViewportCulling.rotation of
	 * them), where ExperienceTable.processMenuActions finds it.
	 */
	@Override
	void renderFrame(int orientation, int sinPitch, int cosPitch, int sinYaw, int cosYaw, int x, int y, int z, long tag) {
		for (int i = 0; i < this.boxes.size(); ++i) {
			// A tag of -1 marks a model that is never picked. The list under the mouse holds at
			// most 1000 tags, and its count is kept scaled in rotation.
			if (tag != -1L && ViewportCulling.rotation * 1329375593 < 1000 && PlayerKit.isVisibleInView(this, i, x, y, z, 0)) {
				// The count is raised first, so the tag lands in the slot just before the new
				// count.
				ViewportCulling.packedEntries[(ViewportCulling.rotation += -2050066727) * 1329375593 - 1] = tag;
				// A model is listed once, however many of its boxes the ray crosses.
				return;
			}
		}
	}

	@Override
	public Shape getConvexHull(int localX, int localY, int orientation, int tileHeight) {
		// A placeholder has no faces, so there is no hull and callers get null.
		return null;
	}
}
