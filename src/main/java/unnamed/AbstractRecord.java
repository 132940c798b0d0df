/*
 * Declares an abstract record whose subclasses read flags, header, body and copy data from a
 * Buffer and write them to an EntryRegistry. Two static helpers sit alongside: one returns a
 * widget's non-blank text when a flag bit is set, and one tests a birth date against a
 * thirteen-year cutoff.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public abstract class AbstractRecord extends LinkedNode2 {
	public static final int MAX_TYPE_COUNT = 7;

	/**
	 * Returns null when the flag field is zero or the text is null or blank; otherwise the text
	 * comes back untrimmed, because trim() only tests for emptiness.
	 */
	static String getTrimmedText(Widget2 widget, int check) {
		try {
			if (0 == TileOrientation.extractBitfield(WidgetFlags.getFlags(widget, (byte) 64), -1868086360)) {
				if (check == -1952826289) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else if (null != widget.text) {
				if (check == -1952826289) {
					throw new IllegalStateException();
				} else if (0 == widget.text.trim().length()) {
					if (check == -1952826289) {
						throw new IllegalStateException();
					} else {
						return null;
					}
				} else {
					return widget.text;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "gb.ot(" + ')');
		}
	}

	abstract void readFlags(Buffer buffer, byte dummy);

	abstract void writeFlags(EntryRegistry registry, byte flags);

	abstract void readHeader(Buffer buffer);

	abstract void writeHeader(EntryRegistry registry);

	abstract void readBody(Buffer buffer);

	abstract void writeBody(EntryRegistry registry);

	abstract void writeCopy(EntryRegistry registry);

	AbstractRecord() {
	}

	static boolean isOver13(Date dateOfBirth, int check) {
		try {
			Calendar cal = Calendar.getInstance();
			// The cutoff is midnight at the start of tomorrow's date thirteen years ago, so a
			// birth on this same calendar day thirteen years back passes.
			cal.set(1, cal.get(1) - 13);
			cal.set(5, cal.get(5) + 1);
			cal.set(11, 0);
			cal.set(12, 0);
			cal.set(13, 0);
			cal.set(14, 0);
			return dateOfBirth.before(cal.getTime());
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "gb.ai(" + ')');
		}
	}

	abstract void readCopy(Buffer v);
}
