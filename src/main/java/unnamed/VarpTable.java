/*
 * Holds the client's varp value tables and reads and writes varbits, which are bit ranges inside
 * one varp. Each varbit accessor looks up its VarbitDefinition in VarbitDefinition.cache. On a
 * miss it fetches the definition with takeFile(14, id), decodes it and caches it, then takes the
 * varp index and low and high bit to build a mask from BIT_MASKS. setVarp writes a whole varp to
 * both tables and records the change. The class also posts an account appeal request over HTTP and
 * redraws the panel when world selection closes. The constructor always throws, so everything is
 * used through static members.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import net.runelite.rs.api.RSVarps;

public class VarpTable implements RSVarps {

    static final int BIT_SHIFT_BASE = 2;
    // BIT_MASKS[n] holds a mask of the lowest n + 1 bits
    static int[] BIT_MASKS = new int[32];

    public static final int VARP_COUNT = 5000;
    public static int[] varpValues;
    public static int[] varpBackup;

    static long fetchAppealStatus(int dummy) {
        try {
            try {
                URL url = new URL(WorldMapData.buildUrl("services", false, (byte) 89) + "m=accountappeal/login.ws");
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("connection", "close");
                connection.setDoInput(true);
                // Output must be enabled before getOutputStream. The body is written and flushed
                // before getInputStream, which sends the request and waits for the reply.
                connection.setDoOutput(true);
                connection.setConnectTimeout(5000);
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write("data1=req");
                writer.flush();
                InputStream inputStream = connection.getInputStream();
                Buffer buffer = new Buffer(new byte[1000]);

                // Reads into the 1000-byte buffer until the stream ends. At end of stream the
                // offset is reset to 0 and readLong reads from the start. If the buffer fills to
                // 1000 bytes first, the loop exits and 0 is returned instead.
                do {
                    int read = inputStream.read(buffer.data, buffer.offset * 2108162897, 1000 - 2108162897 * buffer.offset);
                    if (read == -1) {
                        buffer.offset = 0;
                        long value = buffer.readLong(-1091692330);
                        return value;
                    }

                    buffer.offset += read * 1542137265;
                } while (buffer.offset * 2108162897 < 1000);

                return 0L;
            } catch (Exception e) {
                return 0L;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "mt.az(" + ')');
        }
    }

    public static void setVarbit(int id, int value) {
        // The definition is cached even when takeFile returns null. In that case an undecoded
        // VarbitDefinition is stored under that id and used by later calls.
        VarbitDefinition cached = (VarbitDefinition) VarbitDefinition.cache.get(id);
        VarbitDefinition varbit;
        if (cached != null) {
            varbit = cached;
        } else {
            byte[] data = VarbitDefinition.archive.takeFile(14, id, 11251229);
            VarbitDefinition loaded = new VarbitDefinition();
            if (data != null) {
                loaded.decode(new Buffer(data), (byte) -51);
            }
            VarbitDefinition.cache.put(loaded, id);
            varbit = loaded;
        }
        int index = varbit.varp * -954648043;
        int lowBit = varbit.lowBit * 1144667469;
        int highBit = varbit.highBit * 724567733;
        // highBit minus lowBit must be between 0 and 31, or the BIT_MASKS lookup throws
        // ArrayIndexOutOfBoundsException.
        int mask = BIT_MASKS[highBit - lowBit];
        // A negative value, or one too wide for the field, is stored as 0 rather than cut down.
        // For lowBit 4 and highBit 6 the mask is 7, so 9 becomes 0.
        if (value < 0 || value > mask) {
            value = 0;
        }

        mask <<= lowBit;
        // Only bits lowBit to highBit change. With varp 0xFF, lowBit 4, highBit 6 and value 2, the
        // mask is 0x70, and 0xFF & ~0x70 = 0x8F, OR 0x20, gives 0xAF. Unlike setVarp, this leaves
        // varpBackup and client.changedVars untouched.
        varpValues[index] = varpValues[index] & ~mask | value << lowBit & mask;
    }

    /**
     * A varp's value from the server, with the varbits in it: in both tables (the one varbits and
     * scripts read, and the one the components' value scripts read), and recorded as changed for
     * the components' var transmit listeners.
     */
    static void setVarp(int id, int value) {
        varpValues[id] = value;
        varpBackup[id] = value;
        // The & 31 keeps the slot index between 0 and 31 whatever the counter holds, so ids cycle
        // through the first 32 slots of client.changedVars.
        client.changedVars[(client.changedVarCount += -473550105) * -1863139113 - 1 & 31] = id;
        client.settingsChanged(id);
    }

    public static int getVarbit(int id) {
        VarbitDefinition cached = (VarbitDefinition) VarbitDefinition.cache.get(id);
        VarbitDefinition varbit;
        if (cached != null) {
            varbit = cached;
        } else {
            byte[] data = VarbitDefinition.archive.takeFile(14, id, 129729262);
            VarbitDefinition loaded = new VarbitDefinition();
            if (data != null) {
                loaded.decode(new Buffer(data), (byte) -55);
            }
            VarbitDefinition.cache.put(loaded, id);
            varbit = loaded;
        }
        int index = varbit.varp * -954648043;
        int lowBit = varbit.lowBit * 1144667469;
        int highBit = varbit.highBit * 724567733;
        int mask = BIT_MASKS[highBit - lowBit];
        // Shifts the varp right by lowBit, then masks. With varp 0xAF, lowBit 4 and highBit 6,
        // (0xAF >> 4) & 7 = 2.
        return varpValues[index] >> lowBit & mask;
    }

    /**
     * Closes the world selection screen and puts the panel, scroll bar and cache back at positions
     * based on ChatState.panelX. The cache is centred on x 382.
     */
    static void resetWorldSelection(int dummy) {
        try {
            ChatState.worldSelectionOpen = false;
            client.worldSelectionScreenToggled(-1);
            TitleArt.leftBackground.drawAt(ChatState.panelX * -1629550627, 0);
            ChatState.headerBar.drawAt(382 + ChatState.panelX * -1629550627, 0);
            Sentinel.cache.draw(382 + -1629550627 * ChatState.panelX - Sentinel.cache.width / 2, 18);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "mt.ac(" + ')');
        }
    }

    /**
     * Same lookup and extraction as getVarbit; only the last arguments of takeFile and decode
     * differ.
     */
    public static int getVarbitHigh(int id) {
        VarbitDefinition cached = (VarbitDefinition) VarbitDefinition.cache.get(id);
        VarbitDefinition varbit;
        if (cached != null) {
            varbit = cached;
        } else {
            byte[] data = VarbitDefinition.archive.takeFile(14, id, 2134189356);
            VarbitDefinition loaded = new VarbitDefinition();
            if (data != null) {
                loaded.decode(new Buffer(data), (byte) -111);
            }
            VarbitDefinition.cache.put(loaded, id);
            varbit = loaded;
        }
        int index = varbit.varp * -954648043;
        int lowBit = varbit.lowBit * 1144667469;
        int highBit = varbit.highBit * 724567733;
        int mask = BIT_MASKS[highBit - lowBit];
        return varpValues[index] >> lowBit & mask;
    }

    /**
     * Same lookup and extraction as getVarbit.
     */
    public static int getVarbitWide(int id) {
        VarbitDefinition cached = (VarbitDefinition) VarbitDefinition.cache.get(id);
        VarbitDefinition varbit;
        if (cached != null) {
            varbit = cached;
        } else {
            byte[] data = VarbitDefinition.archive.takeFile(14, id, -1902536738);
            VarbitDefinition loaded = new VarbitDefinition();
            if (data != null) {
                loaded.decode(new Buffer(data), (byte) -118);
            }
            VarbitDefinition.cache.put(loaded, id);
            varbit = loaded;
        }
        int index = varbit.varp * -954648043;
        int lowBit = varbit.lowBit * 1144667469;
        int highBit = varbit.highBit * 724567733;
        int mask = BIT_MASKS[highBit - lowBit];
        return varpValues[index] >> lowBit & mask;
    }

    /**
     * Throws on every call, so VarpTable is never instantiated.
     */
    VarpTable() throws Throwable {
        throw new Error();
    }

    static {
        // power doubles each step, so BIT_MASKS[0] is 1 and BIT_MASKS[1] is 3. At i = 30, power
        // has reached Integer.MIN_VALUE and the mask is 2^31 - 1. Then power overflows to 0, so
        // BIT_MASKS[31] is -1, all 32 bits set.
        int power = 2;

        for (int i = 0; i < 32; ++i) {
            BIT_MASKS[i] = power - 1;
            power = power + power;
        }

        // Both tables have 5000 slots, matching VARP_COUNT. A varp index outside 0..4999 throws
        // ArrayIndexOutOfBoundsException.
        varpValues = new int[5000];
        varpBackup = new int[5000];
    }

    /**
     * Same as setVarbit, including zeroing out-of-range values and leaving varpBackup unchanged.
     */
    public static void setVarbitWide(int id, int value) {
        VarbitDefinition cached = (VarbitDefinition) VarbitDefinition.cache.get(id);
        VarbitDefinition varbit;
        if (cached != null) {
            varbit = cached;
        } else {
            byte[] data = VarbitDefinition.archive.takeFile(14, id, 592996050);
            VarbitDefinition loaded = new VarbitDefinition();
            if (data != null) {
                loaded.decode(new Buffer(data), (byte) -56);
            }
            VarbitDefinition.cache.put(loaded, id);
            varbit = loaded;
        }
        int index = varbit.varp * -954648043;
        int lowBit = varbit.lowBit * 1144667469;
        int highBit = varbit.highBit * 724567733;
        int mask = BIT_MASKS[highBit - lowBit];
        if (value < 0 || value > mask) {
            value = 0;
        }

        mask <<= lowBit;
        varpValues[index] = varpValues[index] & ~mask | value << lowBit & mask;
    }
}
