package unnamed;

/**
 * This is only a static holder. It starts at 0 until set, and must be read with the matching
 * factor.
 */
public class ViewSettings {
	/** The port of the current world's game server (scaled: stored as port * -1135845551). */
	static int currentPort;
}
