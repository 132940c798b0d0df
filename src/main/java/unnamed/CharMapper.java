package unnamed;

/**
 * Folds accented Latin-1 letters to their plain letter for text comparison, keeping case. Under
 * CharSet.SPANISH, ñ and Ñ stay as they are, since that order sorts them as letters of their own.
 * Every other character is returned unchanged.
 */
public class CharMapper {
	static char mapChar(char c, CharSet order, int guard) {
		// Code points in the gaps, such as Æ and ×, fall through unchanged.
		if (c >= '\u00c0' && c <= '\u00c5') return 'A';
		if (c == '\u00c7') return 'C';
		if (c >= '\u00c8' && c <= '\u00cb') return 'E';
		if (c >= '\u00cc' && c <= '\u00cf') return 'I';
		// Under SPANISH, Ñ and ñ fall through and come back unchanged.
		if (c == '\u00d1' && order != CharSet.SPANISH) return 'N';
		if ((c >= '\u00d2' && c <= '\u00d6') || c == '\u00d8') return 'O';
		if (c >= '\u00d9' && c <= '\u00dc') return 'U';
		if (c == '\u00dd') return 'Y';
		if (c >= '\u00e0' && c <= '\u00e5') return 'a';
		if (c == '\u00e7') return 'c';
		if (c >= '\u00e8' && c <= '\u00eb') return 'e';
		if (c >= '\u00ec' && c <= '\u00ef') return 'i';
		if (c == '\u00f1' && order != CharSet.SPANISH) return 'n';
		if ((c >= '\u00f2' && c <= '\u00f6') || c == '\u00f8') return 'o';
		if (c >= '\u00f9' && c <= '\u00fc') return 'u';
		if (c == '\u00fd' || c == '\u00ff') return 'y';
		return c;
	}
}
