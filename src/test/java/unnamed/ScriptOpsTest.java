package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Math and string ops of the script interpreter, run through its op dispatcher. */
class ScriptOpsTest {

    final ScriptContext script = new ScriptContext();

    private static void push(int... values) {
        for (int v : values)
            IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = v;
    }

    private static void push(String... values) {
        // The same for the string stack, whose depth is held in lastTick.
        for (String s : values)
            IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = s;
    }

    private static int ints() {
        return ExecState.intStackSize * 139624089;
    }

    private static int strings() {
        return IconBounds.lastTick * 640013743;
    }

    private static int popInt() {
        // Lowers the depth by one and reads the slot that was the top.
        return IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
    }

    private static String popString() {
        return IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
    }

    private int run(int opcode) {
        return MapRegionPacket.dispatchOpcode(opcode, script, false, (byte) 1);
    }

    @AfterEach
    void clear() {
        // The stacks are static, so depth left by one test, even a failing one, must not reach the
        // next.
        ExecState.intStackSize = 0;
        IconBounds.lastTick = 0;
    }

    @Test
    void mathOpsPopOperandsInOrderAndPushTheResult() {
        // 99 stays beneath the operands, showing the op pops only its two.
        push(99, 7, 5);
        assertEquals(1, run(4001)); // 7 - 5
        assertEquals(2, ints());
        assertEquals(2, popInt());
        push(-7, 2);
        // -7 / 2 gives -3, not -4.
        run(4003); // division truncates toward zero
        assertEquals(-3, popInt());
        push(0, 100, 10, 20, 15);
        run(4006); // 15 in 10..20 scaled onto 0..100
        assertEquals(50, popInt());
        push(200, 15);
        // 200 * 115 / 100 = 230.
        run(4007); // plus 15 percent
        assertEquals(230, popInt());
        push(0b1000, 3);
        // 0b1000 is 8, only bit 3 set.
        run(4010); // bit 3 set?
        assertEquals(1, popInt());
        assertEquals(99, popInt());
        assertEquals(0, ints());
        // A zero divisor fails the op instead of pushing a value.
        push(1, 0);
        assertThrows(RuntimeException.class, () -> run(4003));
    }

    @Test
    void stringOpsWorkOnBothStacks() {
        push("Level ");
        // The stacks are separate; 4100 takes its string and its int one from each.
        push(42);
        run(4100); // append int
        push("<col=ff0000>red</col> text");
        run(4119); // strip tags
        assertEquals("red text", popString());
        push(" up");
        run(4101); // concatenate
        // Read without popping: 4117 takes this string as its operand; "Level 42 up" has 11
        // characters.
        assertEquals("Level 42 up", IntStack.stringStack[strings() - 1]);
        run(4117); // length
        assertEquals(11, popInt());
        assertEquals(0, strings());
        push("abcdef");
        push(2, 4);
        // Start 2 inclusive, end 4 exclusive.
        run(4118); // substring
        assertEquals("cd", popString());
        push("hello");
        // The char widens to an int; the first 'l' of "hello" is at index 2.
        push('l');
        run(4120); // index of char
        assertEquals(2, popInt());
        assertEquals(0, ints());
        assertEquals(0, strings());
    }

    @Test
    void theCoordinateOpsOfAComponentWithoutCoordinatesPushZeroAndReturn() {
        Widget2 widget = new Widget2();
        // 1617 works on the component held here; a fresh Widget2 has no coordinates.
        PairArrays.sharedCache = widget;
        assertEquals(1, run(1617));
        assertEquals(0, popInt());
        Archive archive = InterfacePacketsTest.blankArchive();
        archive.entryCache = new Object[2][1];
        EntryTable.sharedCache = new WidgetLoader(archive, null, null, null, null);
        EntryTable.sharedCache.widgets[1] = new Widget2[] {widget};
        // 2617 looks the component up by id instead: 1 << 16 is group 1, child 0, the slot just
        // filled.
        push(1 << 16);
        assertEquals(1, run(2617));
        assertEquals(0, popInt());
        assertEquals(0, ints());
    }
}
