package unnamed;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Gives the metrics of the client's plain text font (client.fontMetricsSource, taken once the
 * fonts have loaded). The trailing argument of compute is a guard and is not used.
 */
public class FontMetricsSource {
	final Font font = new Font("Helvetica", Font.PLAIN, 12);

	FontMetrics compute(byte guard) {
		// A new Canvas on every call; the font is the same each time.
		return new Canvas().getFontMetrics(font);
	}
}
