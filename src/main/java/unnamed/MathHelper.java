package unnamed;

/**
 * Camera distance scaling and the build of the loaded scene.
 */
public class MathHelper {
	/**
	 * Scales the camera's distance from its focus by the viewport height, relative to the fixed
	 * 334-pixel viewport, so a taller viewport shows the same part of the scene.
	 */
	static int computeOffset(int distance, int viewportHeight, int guard) {
		return distance * viewportHeight / 334;
	}

	/**
	 * Builds the scene's tiles from the loaded terrain (heights, underlays, overlays, shading) and
	 * sets the collision flags of blocked floor.
	 */
	static final void renderScene(Scene scene, SceneState[] collisionMaps, int guard) {
		throw new UnsupportedOperationException("MathHelper.renderScene: not written yet");
	}
}
