/*
 * Holds one int amount and serializes it as a single int for each PacketStateBase read and write
 * hook it overrides. Two static helpers sit beside it: one reads a four-float array from JSON with
 * fallback values, and one forwards widget model drawing to the client unless low-CPU mode is on.
 * The amount is kept multiplied by one constant. Every writer multiplies it by a second constant
 * before writing, and every reader multiplies the int it reads by the first constant.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmountValue extends PacketStateBase {

    public static final int KIND = 3;

    /** The friends-chat member list, told when the friend or ignore list changes; null when not in a friends chat. */
    static UserNodeList sharedHandler;

    final ScriptBlock scriptBlock;

    int amount = -442315101;

    AmountValue(ScriptBlock scriptBlock) {
        this.scriptBlock = scriptBlock;
    }

    @Override
    void writeDelta(PacketSink packetSink) {
        packetSink.writeInt(this.amount * -1582781707, (byte)-31);
    }

    @Override
    void readDelta(Buffer buffer) {
        this.amount = buffer.readInt((byte)-48) * 442315101;
    }

    @Override
    void readState(Buffer buffer) {
        this.amount = buffer.readInt((byte)97) * 442315101;
    }

    @Override
    void writeFlagged(PacketSink packetSink, byte guard) {
        try {
            packetSink.writeInt(this.amount * -1582781707, (byte)-31);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with a fixed location tag, here and in the
            // other catch blocks of this class.
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fq.ah(").append(')').toString());
        }
    }

    @Override
    void writeSnapshot(PacketSink packetSink) {
        packetSink.writeInt(this.amount * -1582781707, (byte)-22);
    }

    @Override
    void writeFullState(PacketSink packetSink) {
        packetSink.writeInt(this.amount * -1582781707, (byte)-69);
    }

    @Override
    void readIndexed(Buffer buffer, int guard) {
        try {
            this.amount = buffer.readInt((byte)121) * 442315101;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fq.az(").append(')').toString());
        }
    }

    // reads four floats from the named array, defaulting to 0, 0, 1, 1
    static float[] readFloat4(JSONObject object, String key, byte guard) throws JSONException {
        try {
            float[] values = new float[4];

            // A missing key or a non-array value makes getJSONArray throw JSONException, and the
            // catch then yields all four defaults. A short array keeps the entries it has and
            // defaults the rest by position, so [0.5] gives {0.5, 0, 1, 1}.
            try {
                JSONArray array = object.getJSONArray(key);
                values[0] = (float)array.optDouble(0, 0.0D);
                values[1] = (float)array.optDouble(1, 0.0D);
                values[2] = (float)array.optDouble(2, 1.0D);
                values[3] = (float)array.optDouble(3, 1.0D);
            } catch (JSONException e) {
                values[0] = 0.0F;
                values[1] = 0.0F;
                values[2] = 1.0F;
                values[3] = 1.0F;
            }

            return values;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fq.as(").append(')').toString());
        }
    }

    static final void drawModels(Widget2[] widgets, int index, short guard) {
        // In low-CPU mode nothing is drawn and the call returns at once.
        if(!client.lowCpu) {
            client.copy$drawModelComponents(widgets, index, (short)32722);
        }

    }
}
