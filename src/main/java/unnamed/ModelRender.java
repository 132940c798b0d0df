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

	@Override
	public Shape getConvexHull(int localX, int localY, int orientation, int tileHeight) {
		return null;
	}
}
