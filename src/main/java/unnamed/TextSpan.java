package unnamed;

/**
 * The cells start (inclusive) to end (exclusive) of a TextBuffer; start is never above end.
 */
public class TextSpan {
	final TextBuffer buffer;
	final int start;
	final int end;

	TextSpan(TextBuffer buffer, int start, int end) {
		this.buffer = buffer;
		this.start = start;
		this.end = end;
	}

	/** The characters of the span, in buffer order. */
	String getText(byte guard) {
		// The capacity end - start is exact; an empty span (start equal to end) gives an empty
		// string.
		StringBuilder builder = new StringBuilder(this.end - this.start);
		for (int i = this.start; i < this.end; ++i) {
			builder.append(this.buffer.cellAt(i).character);
		}
		return builder.toString();
	}
}
