package unnamed;

/**
 * Op 9 of a ScriptBlock. The code shows no payload or effect for this op on the clan
 * settings, so, like NopOp, it reads nothing and changes nothing.
 */
public class LoopOp extends NopOp {
	/** The moderator icons (sprites), loaded at start-up. */
	static CacheRegion[] cache;

	/**
	 * Passes the block to NopOp; nothing is read from it here.
	 */
	LoopOp(ScriptBlock block) {
		super(block);
	}
}
