package unnamed;

/**
 * Op 3 of a ScriptBlock. The code shows no payload or effect for this op on the clan
 * settings, so, like NopOp, it reads nothing and changes nothing.
 */
public class PushIntOp extends NopOp {
	/** The activity text of the world the client is on (set when the world is chosen). */
	static String worldActivity;

	/**
	 * The block goes to NopOp, and this op keeps no state of its own.
	 */
	PushIntOp(ScriptBlock block) {
		super(block);
	}
}
