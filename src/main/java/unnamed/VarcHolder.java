package unnamed;

/** The client variables, created in the definitions start-up stage. */
public class VarcHolder {
	/**
	 * This is only a static holder; varcs stays null until something assigns it.
	 */
	static VarcStore varcs;
}
