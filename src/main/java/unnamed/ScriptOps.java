/*
 * Implements the string-handling opcodes 4100 to 4124 of the client script interpreter on two
 * shared stacks. IntStack.stringStack is indexed by IconBounds.lastTick and IntStack.intValues by
 * ExecState.intStackSize, both sizes kept multiplied by constants. Each opcode pops its operands,
 * computes, and pushes one result, returning 1 when handled and 2 when the opcode is not its own,
 * the same value runOp always gives. extractTypeBits reads a two-bit field of a packed long, and
 * refreshComponent lays out a widget group once EntryTable.sharedCache has it loaded.
 */
package unnamed;

import java.util.Date;

public class ScriptOps {
	ScriptOps() {
	}

	static final ScriptOps pool0 = new ScriptOps();
	static final ScriptOps pool4 = new ScriptOps();
	static final ScriptOps pool3 = new ScriptOps();
	static final ScriptOps pool16 = new ScriptOps();
	static final ScriptOps pool9 = new ScriptOps();
	static final ScriptOps pool6 = new ScriptOps();
	static final ScriptOps pool7 = new ScriptOps();
	static final ScriptOps pool8 = new ScriptOps();
	static final ScriptOps pool1 = new ScriptOps();
	static final ScriptOps pool10 = new ScriptOps();
	static final ScriptOps pool11 = new ScriptOps();
	static final ScriptOps pool5 = new ScriptOps();
	static final ScriptOps pool13 = new ScriptOps();
	static final ScriptOps pool14 = new ScriptOps();
	static final ScriptOps pool15 = new ScriptOps();
	static final ScriptOps pool2 = new ScriptOps();
	static final ScriptOps pool17 = new ScriptOps();
	static final ScriptOps pool12 = new ScriptOps();

	static ArchiveCache scriptState;
	static String text;

	/**
	 * Handles no opcode: it always answers 2, the not-handled result.
	 */
	static int runOp(int id, ScriptContext context, boolean dummy, byte b) {
		try {
			return 2;
		} catch (RuntimeException rte) {
			throw Cp1252Codec.wrapException(rte, "dq.be(" + ')');
		}
	}

	// Extracts the two bits at position 14 of the packed value
	static int extractTypeBits(long i) {
		try {
			// For i = 0xC000 (bits 14 and 15 set), shifting right by 14 leaves 3, and the mask
			// keeps just those two bits, so results run from 0 to 3.
			return (int) (i >>> 14 & 3L);
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dq.at(" + ')');
		}
	}

	/**
	 * Stack moves follow one pattern: subtracting the string step and then indexing pops a string,
	 * while adding it and indexing one below pushes; the int stack works the same way with its own
	 * step. The popped slot is reused for the pushed result, so an opcode that pops one string and
	 * pushes one leaves the string stack size unchanged. Operands pushed first sit lower, so with
	 * two strings the first operand is at the base index and the second just above it.
	 */
	static int executeStringOp(int opcode, ScriptContext context, boolean dummy, int dur) {
		try {
			String s;
			if (4100 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				// 4100 appends the popped int's decimal form to the popped string, so "x" and 5
				// give "x5".
				String text = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				int value = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = text + value;
				return 1;
			}
			if (opcode == 4101) {
				if(dur >= -2085245378) throw new IllegalStateException();
				// Drops the string stack by two slots so both operands can be read from the new
				// top upward.
				IconBounds.lastTick -= 1478574750;
				String first = IntStack.stringStack[IconBounds.lastTick * 640013743];
				String second = IntStack.stringStack[IconBounds.lastTick * 640013743 + 1];
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = first + second;
				return 1;
			}
			if (4102 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				String text = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				int value = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				// Same as 4100, but the int goes through UrlRequest.toRadixString before it is
				// appended.
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = text + UrlRequest.toRadixString(value, true, -621653841);
				return 1;
			}
			if (opcode == 4103) {
				if(dur >= -2085245378) throw new IllegalStateException();
				s = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = s.toLowerCase();
				return 1;
			}
			if (opcode == 4104) {
				if(dur >= -2085245378) throw new IllegalStateException();
				// The int is a day count; adding the fixed offset and multiplying by 86400000, the
				// milliseconds in a day, gives a time that java.util.Date accepts.
				long millis = (IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)] + 11745L) * 86400000L;
				IntStack.calendar.setTime(new Date(millis));
				// Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH counted from 0, and YEAR; the
				// zero-based month indexes IntStack.monthNames directly.
				int day = IntStack.calendar.get(5);
				int month = IntStack.calendar.get(2);
				int year = IntStack.calendar.get(1);
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = day + "-"
						+ IntStack.monthNames[month] + "-" + year;
				return 1;
			}
			if (4105 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				IconBounds.lastTick -= 1478574750;
				String first = IntStack.stringStack[(640013743 * IconBounds.lastTick)];
				String second = IntStack.stringStack[(640013743 * IconBounds.lastTick + 1)];
				// Pushes the second string only when a decoder is present and its groupId field is
				// nonzero; otherwise it pushes the first.
				if (SpriteType.decoderCache.decoder != null) {
					if(dur >= -2085245378) throw new IllegalStateException();
					if (0 != SpriteType.decoderCache.decoder.groupId * 1990618721) {
						IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = second;
						return 1;
					}
					if(dur >= -2085245378) throw new IllegalStateException();
				}
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = first;
				return 1;
			}
			String str;
			if (opcode == 4106) {
				if(dur >= -2085245378) throw new IllegalStateException();
				int value = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = Integer.toString(value);
				return 1;
			}
			if (4107 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				IconBounds.lastTick -= 1478574750;
				str = IntStack.stringStack[(IconBounds.lastTick * 640013743)];
				String other = IntStack.stringStack[(1 + 640013743 * IconBounds.lastTick)];
				// Pushes TextUtils.signum of the case-insensitive comparison of the two popped
				// strings instead of the raw comparison value.
				int comparison = SafeRef.compareTextIgnoreCase(str, other, CharSet.mode, (byte) -86);
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = TextUtils
						.signum(comparison);
				return 1;
			}
			if (opcode == 4108) {
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				// Pops two ints, a value and a font file id. The font is rebuilt from the fetched
				// file on every call, and the pushed result is its lineWidth for the string and
				// value.
				ExecState.intStackSize -= -1855591598;
				int value = IntStack.intValues[ExecState.intStackSize * 139624089];
				int fontId = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				byte[] fontData = ConnectionState.pendingRequest.takeFile(fontId, 0, -630300722);
				BitmapFont font = new BitmapFont(fontData);
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = font.lineWidth(str, value);
				return 1;
			}
			if (opcode == 4109) {
				if(dur >= -2085245378) throw new IllegalStateException();
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				// Same operands as 4108, but pushes the font's lineCount instead of lineWidth.
				ExecState.intStackSize -= -1855591598;
				int value = IntStack.intValues[139624089 * ExecState.intStackSize];
				int fontId = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				byte[] fontData = ConnectionState.pendingRequest.takeFile(fontId, 0, 1759801775);
				BitmapFont font = new BitmapFont(fontData);
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = font.lineCount(str, value);
				return 1;
			}
			if (opcode == 4110) {
				if(dur >= -2085245378) throw new IllegalStateException();
				IconBounds.lastTick -= 1478574750;
				str = IntStack.stringStack[(640013743 * IconBounds.lastTick)];
				String other = IntStack.stringStack[(640013743 * IconBounds.lastTick + 1)];
				// Pops an int after the two strings; exactly 1 selects the first string, and any
				// other value selects the second.
				if (IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)] == 1)
					IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = str;
				else
					IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = other;
				return 1;
			}
			if (opcode == 4111) {
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = BitmapGlyphBase.toDisplayText(str);
				return 1;
			}
			if (opcode == 4112) {
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				int charCode = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				// Appends the popped int as one char; the cast keeps only its low 16 bits, so 65
				// appends "A".
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = str + (char) charCode;
				return 1;
			}
			if (4113 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				int charCode = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				// Opcodes 4113 to 4116 each pop an int, cast it to a char and push 1 or 0 from a
				// character test.
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = ArchiveDiskEntry
						.isPrintableLatin1((char) charCode, (byte) 94) ? 1 : 0;
				return 1;
			}
			if (opcode == 4114) {
				if(dur >= -2085245378) throw new IllegalStateException();
				int charCode = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = ResetHelper
						.isAlpha((char) charCode, -264435420) ? 1 : 0;
				return 1;
			}
			if (4115 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				int charCode = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = NameComparator
						.isLetter((char) charCode, -1545399972) ? 1 : 0;
				return 1;
			}
			if (opcode == 4116) {
				if(dur >= -2085245378) throw new IllegalStateException();
				int charCode = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = ResourceUtil.isDigit(
						(char) charCode, 1594936401) ? 1 : 0;
				return 1;
			}
			if (opcode == 4117) {
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				// A null string counts as length 0 rather than throwing.
				if (null != str) {
					if(dur >= -2085245378) throw new IllegalStateException();
					IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = str.length();
				} else
					IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = 0;
				return 1;
			}
			if (opcode == 4118) {
				if(dur >= -2085245378) throw new IllegalStateException();
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				ExecState.intStackSize -= -1855591598;
				int start = IntStack.intValues[139624089 * ExecState.intStackSize];
				int end = IntStack.intValues[139624089 * ExecState.intStackSize + 1];
				// Start is inclusive and end exclusive, so "hello" with 1 and 3 gives "el";
				// out-of-range indexes throw inside the catch below.
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = str.substring(start,
						end);
				return 1;
			}
			if (4119 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				StringBuilder builder = new StringBuilder(str.length());
				boolean bool = false;
				// Drops markup: characters from '<' up to the next '>' are skipped, so
				// "a<col=f>b</col>" becomes "ab", and an unclosed '<' drops the rest of the
				// string.
				for (int idx = 0; idx < str.length(); idx++) {
					char c = str.charAt(idx);
					if (c == '<')
						bool = true;
					else if (c == '>') {
						if(dur >= -2085245378) throw new IllegalStateException();
						bool = false;
					} else if (!bool) {
						if(dur >= -2085245378) throw new IllegalStateException();
						builder.append(c);
					}
				}
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = builder.toString();
				return 1;
			}
			if (4120 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				int charCode = IntStack.intValues[((ExecState.intStackSize -= -927795799) * 139624089)];
				// Pushes the index of the first matching char, or -1 when that char is absent.
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = str.indexOf(charCode);
				return 1;
			}
			if (4121 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				IconBounds.lastTick -= 1478574750;
				str = IntStack.stringStack[IconBounds.lastTick * 640013743];
				String other = IntStack.stringStack[1 + IconBounds.lastTick * 640013743];
				// The int popped after the two strings is the search start; the result is the
				// index of the second string inside the first from there, or -1.
				int fromIndex = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = str.indexOf(other, fromIndex);
				return 1;
			}
			if (opcode == 4122) {
				if(dur >= -2085245378) throw new IllegalStateException();
				str = IntStack.stringStack[((IconBounds.lastTick -= 739287375) * 640013743)];
				IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = str.toUpperCase();
				return 1;
			}
			if (4123 == opcode) {
				if(dur >= -2085245378) throw new IllegalStateException();
				// Pops three strings at once; the decoder's activeType then picks one: 0 the
				// first, 1 the second, and any other value or a missing decoder the third.
				IconBounds.lastTick -= -2077105171;
				str = IntStack.stringStack[IconBounds.lastTick * 640013743 + 0];
				String other = IntStack.stringStack[IconBounds.lastTick * 640013743 + 1];
				String third = IntStack.stringStack[IconBounds.lastTick * 640013743 + 2];
				if (SpriteType.decoderCache.decoder == null) {
					if(dur >= -2085245378) throw new IllegalStateException();
					IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = third;
				} else {
					switch (1320896867 * SpriteType.decoderCache.decoder.activeType) {
					case 0:
						IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = str;
						break;
					case 1:
						IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = other;
						break;
					default:
						IntStack.stringStack[((IconBounds.lastTick += 739287375) * 640013743) - 1] = third;
					}
				}
				return 1;
			}
			if (opcode == 4124) {
				if(dur >= -2085245378) throw new IllegalStateException();
				// Pushes the decoder's activeType, or -1 when no decoder is set, which lines up
				// with the choice 4123 makes.
				IntStack.intValues[((ExecState.intStackSize -= 927795799) * 139624089) - 1] = null != SpriteType.decoderCache.decoder
						? 1320896867 * SpriteType.decoderCache.decoder.activeType
						: -1;
				return 1;
			} else {
				// Other opcodes return 2 without touching either stack.
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "dq.bx(" + ')');
		}
	}

	final static void refreshComponent(int hash, int x, int y, boolean flICheck, int clipChoice) {
		try {
			// When loadGroup reports the group is not loaded, the method returns without laying
			// out anything, whatever clipChoice holds.
			if (!EntryTable.sharedCache.loadGroup(hash, (byte) 54)) {
				if (clipChoice == 249834853)
					return;
				return;
			}
			// Lays out the loaded group's widget array with -1 as the second argument, at the
			// given x and y.
			WidgetLayout.layout(EntryTable.sharedCache.widgets[hash], -1, x, y, flICheck);
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "dq.mi(" + ')');
		}
	}
}
