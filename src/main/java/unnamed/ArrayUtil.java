package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Under this name stand two records and some login statics: a kit definition of config group 3
 * (DefinitionLoader2.loadDefinition) and one keyframe curve entry of an AnimatedModel, handed to
 * its curve load tasks.
 */
public class ArrayUtil extends DualNode {
	static LruCache kitCache = new LruCache(64);
	static Archive kitArchive;
	/** Released on logout (RestThreadFactory). */
	static Archive activeHandle;

	AnimatedModel model;
	KeyframeCurve curve;
	ChecksumKind kind;
	SpriteType shape;
	int slot;

	ArrayUtil() {
	}

	ArrayUtil(AnimatedModel model, KeyframeCurve curve, ChecksumKind kind, SpriteType shape, int slot) {
		this.model = model;
		this.curve = curve;
		this.kind = kind;
		this.shape = shape;
		this.slot = slot;
	}

	/**
	 * The kit keeps no field that anything reads, so in the project's own format its file is the
	 * end opcode 0 alone; the loop reads up to it.
	 */
	void decodeAll(Buffer buffer, short guard) {
		// Consumes bytes up to and including the first 0; a nonzero byte is taken as an opcode
		// with no payload.
		while (buffer.readUnsignedByte(0) != 0) {
		}
	}

	/**
	 * True when the eight date of birth boxes (ChatState.digits, day, month, year) hold a real
	 * date on which the player is over 13.
	 */
	static boolean canSubmit(int guard) {
		StringBuilder text = new StringBuilder();
		// Any empty box fails at once, before a date is parsed.
		for (int i = 0; i < 8; ++i) {
			if (ChatState.digits[i] == null) {
				return false;
			}
			text.append(ChatState.digits[i]);
		}
		SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
		// Non-lenient, so 31022001 is rejected rather than rolled into March.
		format.setLenient(false);
		Date date;
		try {
			date = format.parse(text.toString());
		} catch (ParseException e) {
			return false;
		}
		return AbstractRecord.isOver13(date, 0);
	}

	/**
	 * Scrolling by the 16 pixel wide scrollbar at x, y of a component height high over content
	 * scrollHeight high: while a button is held on it, the arrows at both ends move by 4 and the
	 * track between them moves the content to the matching place.
	 */
	static void updateScrollbar(Widget2 widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, int guard) {
		// Only the 16 pixel column of the bar reacts, and only while a button is down.
		if (InputHandler.currentButton * 435371743 == 0 || mouseX < x || mouseX >= x + 16 || mouseY < y || mouseY >= y + height) {
			return;
		}
		int scrollY = widget.scrollY * 913158007;
		if (mouseY < y + 16) {
			scrollY -= 4;
		} else if (mouseY >= y + height - 16) {
			scrollY += 4;
		} else if (height > 32) {
			scrollY = (mouseY - y - 16) * (scrollHeight - height) / (height - 32);
		}
		// The upper clamp comes first so that content shorter than the box ends at 0.
		if (scrollY > scrollHeight - height) {
			scrollY = scrollHeight - height;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
		widget.scrollY = scrollY * 1969216071;
		WorldMapData.markWidgetDirty(widget, (byte) -96);
	}
}
