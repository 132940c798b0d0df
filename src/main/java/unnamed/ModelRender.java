package unnamed;

import java.awt.Shape;
import java.util.ArrayList;

import net.runelite.rs.api.RSModel;

/**
 * A model ready to draw. It is the child a Renderable draws (see Renderable.getChild), and keeps
 * the bounding boxes (BoundingBox) that the picking tests of ViewportCulling check.
 */
public class ModelRender extends Renderable implements RSModel {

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

	@Override
	public Shape getConvexHull(int localX, int localY, int orientation, int tileHeight) {
		return null;
	}
}
