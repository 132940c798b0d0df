package unnamed;

/**
 * Camera yaw of the scene view and an archive released with the others on a reset.
 */
public class AnimationState {

	/**
	 * Camera yaw, 0..2047; read as 1993161155 * cameraYaw.
	 */
	static int cameraYaw;

	/**
	 * Starts as null until a value is assigned to it.
	 */
	static Archive store;
}
