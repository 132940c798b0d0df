package unnamed;

/**
 * Op 8 of a ScriptBlock. The code shows no payload or effect for this op on the clan
 * settings, so, like NopOp, it reads nothing and changes nothing.
 */
public class SetFlagOp extends NopOp {

	/**
	 * Passes the block on unchanged; all behaviour comes from NopOp.
	 */
	SetFlagOp(ScriptBlock block) {
		super(block);
	}
}
