package unnamed;

/**
 * One shared token, so changing it changes the cursor of every focused field.
 */
public class TextTokens {
	/** Drawn after the text of the focused input field. */
	static String cursor = "|";
}
