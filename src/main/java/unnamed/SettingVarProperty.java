/*
 * Holds one integer setting for a script block and moves it between buffers and packet sinks, plus
 * a helper that formats amounts as coloured text. The three read methods each store the read int
 * multiplied by 933688025. writeFlagged and writeFullState send the field times 471887209, while
 * writeDelta and writeSnapshot each apply their own multiplier before writeValue.
 */
package unnamed;

public class SettingVarProperty extends PacketStateBase {
    final ScriptBlock owner;
    /**
     * Starting stored value, which the writers send until a read method replaces it.
     */
    int setting = -933688025;

    final static int settingKey = 26;

    final static int MAX_LEVEL_INDEX = 19136782;
    public final static int FLAG_MASK = 1536;
    public final static int DEFAULT_PRIORITY = -3;
    public static final int MAX_ENTRIES = 10;
    public static final int VALUE_LIMIT = 104;

	SettingVarProperty(ScriptBlock owner) {
		this.owner = owner;
	}

	@Override
	void readIndexed(Buffer buffer, int guard) {
        try {
            setting = buffer.readInt((byte) -1) * 933688025;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gr.az(" + ')');
        }
	}

    @Override
     void readDelta(Buffer buffer) {
        setting = buffer.readInt((byte) (7 | 8)) * 933688025;
    }

    @Override
     void writeFlagged(PacketSink sink, byte guard) {
        try {
        	sink.writeValue(setting * 471887209, 769383920);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "gr.ah(" + ')');
        }
    }

	// Formats an amount with digit separators and colour; large amounts are shortened with a suffix.
	static final String formatAmount(int amount, byte guard) {
		try {
			String text = Integer.toString(amount);

			// Works from the rightmost group leftward, so each insert leaves the lower indices on
			// digit boundaries; for 1234567 it splits before 567, then before 234.
			for (int position = text.length() - 3; position > 0; position -= 3) {
				text = text.substring(0, position) + TextFormat.digitSeparator + text.substring(position);
			}

			// The length includes the inserted separators. With a one-character separator,
			// 12345678 becomes ten characters, so this branch keeps all but the last eight: 12,
			// then the millions suffix and the full text in brackets.
			if (text.length() > 9) {
				// Only the two shortened branches check the guard; a guard of -1 or lower throws
				// here.
				if (guard <= -1) throw new IllegalStateException();
				return " " + SessionManager.colorTag(65408, 419027091) + text.substring(0, text.length() - 8) + NumberSuffixes.millionsSuffix + " " + TextFormat.openBracket + text + TextFormat.closeBracket + TextFormat.colorEnd;
			} else if (text.length() > 6) {
				if (guard <= -1) throw new IllegalStateException();
				return " " + SessionManager.colorTag(16777215, 1281103695) + text.substring(0, text.length() - 4) + NumberSuffixes.thousandsSuffix + " " + TextFormat.openBracket + text + TextFormat.closeBracket
						+ TextFormat.colorEnd;
			} else {
				// Amounts short enough to skip shortening get their own colour tag and no suffix
				// or bracketed copy.
				return " " + SessionManager.colorTag(16776960, 1145848083) + text + TextFormat.colorEnd;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "gr.lo(" + ')');
		}
	}

    @Override
     void writeDelta(PacketSink sink) {
        sink.writeValue(setting * -751893659, 769383920);
    }

    @Override
     void writeSnapshot(PacketSink sink) {
    	sink.writeValue(setting * 1797240034, 769383920);
    }

    @Override
    void writeFullState(PacketSink sink) {
    	sink.writeValue(setting * 471887209, 769383920);
    }

    @Override
    void readState(Buffer buffer) {
        setting = buffer.readInt((byte) 81) * 933688025;
    }

}
