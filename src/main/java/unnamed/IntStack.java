package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The script interpreter's int and string stacks, its int arrays, and statics its ops use.
 */
public class IntStack {
	/**
	 * The int stack; ExecState.intStackSize entries are in use.
	 */
	static int[] intValues = new int[1000];
	/**
	 * The string stack; IconBounds.lastTick entries are in use.
	 */
	static String[] stringStack = new String[1000];
	/**
	 * The script int arrays, and the length in use of each (ops 8000 and 8001).
	 */
	static int[][] arrays = new int[5][5000];
	static int[] arrayLengths = new int[5];
	/**
	 * Dates are reckoned in the London time zone, whatever the machine's own zone is.
	 */
	static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
	static String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	/**
	 * ln 2, so that log(x) / logBase gives a base-2 logarithm.
	 */
	static double logBase = Math.log(2.0);
	/**
	 * The 512 x 512 minimap image.
	 */
	static PixelBuffer minimapSprite;

	/**
	 * Appends an entry to the menu unless the menu is open or already holds 500 entries.
	 */
	static final void insertMenuItem(String action, String target, int opcode, int id, int x, int y, byte guard) {
		// When the menu is open or full, the entry is dropped without any signal to the caller.
		if (!client.isMenuOpen && client.menuOptionsCount * 1393357457 < 500) {
			int index = client.menuOptionsCount * 1393357457;
			client.menuActions[index] = action;
			client.menuTargets[index] = target;
			client.menuOpcodes[index] = opcode;
			client.menuIdentifiers[index] = id;
			client.menuArguments1[index] = x;
			client.menuArguments2[index] = y;
			// A new entry never starts as a shift-click entry.
			client.menuShiftClick[index] = false;
			client.menuOptionsCount += -902492559;
			// Listeners are told after each entry is added, not once per batch.
			client.onMenuOptionsChanged(-1);
		}
	}

	/** The selected spell's component id and child index (selectSpell), sent with its cast. */
	static int spellComponent;
	static int spellChild;

	/**
	 * Selects the spell of a widget; targetFlags says what it can be cast on (bit 1 ground
	 * items, bit 4 objects).
	 */
	static void selectSpell(int widgetId, int childIndex, int targetFlags, int itemId, int guard) {
		// The target flags are kept, scaled, in TextCodec.codecVersion.
		TextCodec.codecVersion = targetFlags * -1040624817;
		client.isSpellSelected = true;
		spellComponent = widgetId;
		spellChild = childIndex;
	}
}
