package unnamed;

/**
 * The editable text of a type-12 widget: its TextBuffer, the cursor and the selection anchor,
 * the character limit and the colours. Line cap, line advance, masking and alignment are kept by
 * the buffer itself.
 */
public class TextInput {
	/**
	 * Built with the input, so getBuffer returns a buffer from the start.
	 */
	TextBuffer buffer = new TextBuffer();
	int cursor;
	int anchor;
	int maxLength;
	int textColor;
	int selectionColor;
	/** Script args that ListenerCallback runs when this input reports an edit. */
	Object[] listenerArgs;

	/** Set on the input of a script-created component (OpcodeType): its callback and its overlay. */
	Callback listener;
	/**
	 * Null unless set through setOverlay; listener likewise stays null until setListener.
	 */
	EntityOverlay overlay;

	TextInput() {
	}

	void setListener(Callback listener, int guard) {
		this.listener = listener;
	}

	void setOverlay(EntityOverlay overlay, int guard) {
		this.overlay = overlay;
	}

	TextBuffer getBuffer(int guard) {
		return this.buffer;
	}

	int getMaxLength(int guard) {
		return this.maxLength;
	}

	/** The buffer's line cap; 0 means no cap. */
	int getMaxLines(int guard) {
		// 1 means single line; isMultiline depends on that.
		return this.buffer.getWrapLimitRaw();
	}

	/** The line advance of the buffer. */
	int getLineSpacing(int guard) {
		return this.buffer.getCaretPosition((byte) 0);
	}

	boolean isMultiline(byte guard) {
		// Any cap but 1 counts as multiline, including 0, which means no cap.
		return this.getMaxLines(0) != 1;
	}

	/** Whether the buffer measures its characters as '*'. */
	boolean isMasked(int guard) {
		return this.buffer.getLineSpacing((byte) 0) != 0;
	}

	int getAnchorPosition(int guard) {
		return this.anchor;
	}

	int getCursorPosition(byte guard) {
		return this.cursor;
	}

	/** The selected text, anchor and cursor in either order. */
	TextSpan getSelection(byte guard) {
		// The anchor may come after the cursor; the buffer orders the two when building the span.
		return this.buffer.createRange(this.anchor, this.cursor, (byte) 40);
	}

	int getTextColor(int guard) {
		return this.textColor;
	}

	int getSelectionColor(byte guard) {
		return this.selectionColor;
	}

	/** Horizontal alignment of the lines (the buffer's break mode). */
	int getAlignmentX(int guard) {
		return 2020790823 * this.buffer.breakMode;
	}

	/** Vertical alignment of the block (the buffer's align mode). */
	int getAlignmentY(int guard) {
		return -236109549 * this.buffer.alignMode;
	}
}
