package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Whole scripts, in ModelDecoder's layout, run through ScriptMode.runScript with an event. */
class ScriptRunTest {

    /** A script with no switch tables; each instruction is {opcode, operand}, a String operand for op 1. */
    private static void store(int id, int intLocals, int stringLocals, int intArgs, int stringArgs, Object[][] code) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header of five shorts: local counts, argument counts, then the instruction count.
        for (int count : new int[] {intLocals, stringLocals, intArgs, stringArgs, code.length})
            out.writeShort(count);
        for (Object[] instruction : code) {
            out.writeShort((Integer) instruction[0]);
            // Op 1 carries a zero-terminated windows-1252 string; every other op a four-byte int.
            if (instruction[1] instanceof String) {
                out.write(((String) instruction[1]).getBytes("windows-1252"));
                out.write(0);
            } else {
                out.writeInt((Integer) instruction[1]);
            }
        }
        // The closing zero stands for the empty switch-table part.
        out.write(0);
        ScriptContext.cache.put(ModelDecoder.decode(bytes.toByteArray(), 0), id);
    }

    private static void run(Object... arguments) {
        ScriptEvent event = new ScriptEvent();
        event.arguments = arguments;
        // arguments[0] picks the script by id; the rest fill its int and string arguments in
        // order.
        ScriptMode.runScript(event, 500000, 475000, (short) 30357);
    }

    @Test
    void scriptCallsAnotherBranchesAndSetsAVarp() throws IOException {
        // Script 2 (two int arguments): returns their sum, by the math op 4000.
        store(2, 2, 0, 2, 0, new Object[][] {{10, 0}, {10, 1}, {4000, 0}, {41, 0}});
        // Script 1 (int n, string s): local1 = call 2(n, 5); if local1 >= 10, varp 100 = local1;
        // then leaves s + "done" on the string stack.
        store(1, 2, 1, 0, 0, new Object[][] {{10, 0}, {0, 5}, {40, 2}, {11, 1}, {10, 1}, {0, 10}, {33, 2},
                {10, 1}, {21, 100}, {12, 0}, {1, "done"}, {50, 2}, {41, 0}});
        // -1 marks the varp untouched, so a skipped branch shows.
        VarpTable.varpValues[100] = -1;
        run(1, 1, "small ");
        assertEquals(-1, VarpTable.varpValues[100]); // 6 < 10: the branch skips the varp
        run(1, 7, "total ");
        // 7 + 5 = 12, so this time the branch sets the varp.
        assertEquals(12, VarpTable.varpValues[100]);
        // Script 1 leaves nothing on the int stack; its one string result is the only string left.
        assertEquals(0, ExecState.intStackSize * 139624089);
        assertEquals(1, IconBounds.lastTick * 640013743);
        assertEquals("total done", IntStack.stringStack[0]);
    }

    @Test
    void aStructParamIsTheStructsValueOrElseTheParamsDefault() throws IOException {
        ParamDef name = new ParamDef();
        name.type = 's';
        ParamDef level = new ParamDef();
        level.type = 'i';
        // The param's default, used when the struct lacks the param.
        level.defaultInt = 5 * -1787818957;
        ParamDef.cache.put(name, 0);
        ParamDef.cache.put(level, 1);
        ImageCache struct = new ImageCache();
        struct.id = 4;
        struct.params.put(0, "Guard post");
        ImageCache.cache.put(struct, 4);
        // Script 3: struct 4's param 0, a string it holds, and its param 1, an int it lacks.
        store(3, 0, 0, 0, 0, new Object[][] {{0, 4}, {0, 0}, {4200, 0}, {0, 4}, {0, 1}, {4200, 0}, {41, 0}});
        run(3);
        assertEquals("Guard post", IntStack.stringStack[0]);
        // Only the int default is on the int stack; the string went to the string stack.
        assertEquals(1, ExecState.intStackSize * 139624089);
        assertEquals(5, IntStack.intValues[0]);
    }
}
