package unnamed;

/**
 * The mode value that client.currentMode and client.previousMode are reset to.
 */
public class ConnectionFactory {
	/**
	 * A compile-time constant, so Java copies it into the classes that use it.
	 */
	static final int OPTION_3 = 3;
}
