/*
 * Unchecked exception whose message is String.format applied to the given pattern and arguments.
 */
package unnamed;

public class FormatException extends RuntimeException {

	static int debugCount;

	public static final int NONE = 0;

	public FormatException(String format, Object[] args) {
		super(String.format(format, args));
	}
}
