package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class WidgetDrawTest {

    static Widget2 component(int type, int x, int y, int width, int height, int colour) {
        Widget2 widget = new Widget2();
        widget.type = type * 2111146169;
        widget.x = x * 1018827703;
        widget.y = y * -1952826289;
        widget.width = width * 2000294925;
        widget.height = height * -660108415;
        widget.color = colour * 1781872497;
        return widget;
    }

    @Test
    void eachComponentTypeDrawsItsPixels() {
        Rasterizer2D.width = 100;
        Rasterizer2D.height = 40;
        Rasterizer2D.pixels = new int[100 * 40];
        EntryTable.sharedCache = new WidgetLoader(null, null, null, null, null);
        // A font whose 'H' is a 3x5 block, and a 4x4 blue sprite, as the loader's caches hold them.
        int[] zero = new int[256];
        int[] widths = new int[256];
        int[] heights = new int[256];
        byte[][] glyphs = new byte[256][];
        byte[] metrics = new byte[257];
        widths['H'] = 3;
        heights['H'] = 5;
        glyphs['H'] = new byte[15];
        Arrays.fill(glyphs['H'], (byte) 1);
        metrics['H'] = 4;
        metrics[256] = 5;
        EntryTable.sharedCache.fontsCache.put(new BitmapFont(metrics, zero, zero, widths, heights, null, glyphs), 3);
        int[] blue = new int[16];
        Arrays.fill(blue, 0x0000ff);
        EntryTable.sharedCache.widgetSpriteCache.put(new PixelBuffer(blue, 4, 4), 7);

        Widget2 rectangle = component(3, 2, 2, 10, 10, 0xff0000);
        Widget2 text = component(4, 20, 0, 30, 20, 0x00ff00);
        text.text = "H";
        text.fontId = 3;
        Widget2 sprite = component(5, 40, 5, 4, 4, 0);
        sprite.graphicId = 7;
        sprite.setModel(9); // a model set on the component leaves its sprite alone
        Widget2 line = component(9, 60, 30, 10, 0, 0xffffff);
        client.drawWidgetLayer(new Widget2[] {rectangle, text, sprite, component(6, 80, 0, 10, 10, 0), line}, -1, 0, 0, 100, 40, 0, 0, -1);

        assertEquals(0xff0000, Rasterizer2D.pixels[5 + 5 * 100]);
        assertEquals(0, Rasterizer2D.pixels[12 + 12 * 100]);
        assertEquals(0x00ff00, Rasterizer2D.pixels[21 + 2 * 100]);
        assertEquals(0x0000ff, Rasterizer2D.pixels[41 + 6 * 100]);
        assertEquals(0xffffff, Rasterizer2D.pixels[70 + 30 * 100]);
    }

    @Test
    void aTextInputTakesItsComponentsFontOnce() {
        EntryTable.sharedCache = new WidgetLoader(null, null, null, null, null);
        BitmapFont font = new BitmapFont(new byte[257], new int[256], new int[256], new int[256], new int[256], null, new byte[256][]);
        EntryTable.sharedCache.fontsCache.put(font, 3);
        Widget2 input = component(12, 0, 0, 50, 20, 0);
        input.fontId = 3;
        input.initialize((byte) 0);
        assertTrue(input.updateText(EntryTable.sharedCache, 0));
        assertSame(font, input.getTextInput(0).buffer.metrics);
        assertFalse(input.updateText(EntryTable.sharedCache, 0));
    }
}
