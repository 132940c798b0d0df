package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.GrandExchangeOfferState;
import org.junit.jupiter.api.Test;

/** Exchange history events read from a buffer and the offer comparators that sort them. */
class ExchangeTest {

    private static ExchangeEvent event(String name, int world, long time, int price, int quantity) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write((name + "\0sub\0").getBytes("ISO-8859-1"));
        out.writeShort(world);
        out.writeLong(time);
        out.writeInt(price);
        out.writeInt(quantity);
        return new ExchangeEvent(new Buffer(bytes.toByteArray()), (byte) 1, 4151);
    }

    private static String[] sorted(ExchangeEvent[] events, Comparator comparator) {
        ExchangeEvent[] copy = events.clone();
        Arrays.sort(copy, comparator);
        return Arrays.stream(copy).map(e -> e.name).toArray(String[]::new);
    }

    @Test
    void comparatorsOrderEventsByTheirField() throws IOException {
        ExchangeEvent[] events = {
            event("Bow", 302, 3_000_000_000_000L, 500, 7),
            event("Axe", 330, 1_000_000_000_000L, 2_000_000_000, 1),
            event("Cape", 301, 2_000_000_000_000L, -1, 100_000),
        };
        assertEquals(4151, events[0].bounds.getItemId());
        assertArrayEquals(new String[] {"Cape", "Bow", "Axe"}, sorted(events, new OfferPriceComparator()));
        assertArrayEquals(new String[] {"Axe", "Cape", "Bow"}, sorted(events, new AgeComparator()));
        assertArrayEquals(new String[] {"Axe", "Bow", "Cape"}, sorted(events, new OfferNameComparator()));
        assertArrayEquals(new String[] {"Axe", "Bow", "Cape"}, sorted(events, new TotalQuantityComparator()));
        assertArrayEquals(new String[] {"Cape", "Bow", "Axe"}, sorted(events, new OfferWorldComparator()));
        // A history event is a sell (state 8) that has not finished, with nothing sold yet.
        assertEquals(GrandExchangeOfferState.SELLING, events[0].bounds.getState());
        assertEquals(0, events[0].bounds.getQuantitySold());
    }
}
