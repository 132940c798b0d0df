package unnamed;

/**
 * A language of the client. Text comparison tells languages apart: BACKWARD compares accents
 * from the end of the text.
 */
public class ReflectionContext {
	static final ReflectionContext BACKWARD = new ReflectionContext();

	/** The language the client runs in. */
	static ReflectionContext mode;

	/** Bit 0 of client.drawPlayerNames: every player can be targeted. The argument is a guard. */
	static boolean isTargetAll(int guard) {
		return (1238176185 * client.drawPlayerNames & 1) != 0;
	}
}
