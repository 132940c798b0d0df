package unnamed;

/**
 * Static holders only; both fields read as zero until something assigns them.
 */
public class ZoomState {
	/** Chunk y of the loaded map area's base (with ExecState.baseChunkX); read as {@code 818729035 * baseChunkY}. */
	static int baseChunkY;
	/** A counter reset with the camera transition state (MapUtils.resetClientState). */
	static int amount;
}
