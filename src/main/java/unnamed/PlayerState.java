package unnamed;

/**
 * The host of the world the client connects to, and the middle-mouse camera option.
 */
public class PlayerState {

	/**
	 * Both fields are static, so every part of the client sees one value.
	 */
	static String worldHost;
	static boolean middleMouseCamera;

	PlayerState() {
	}
}
