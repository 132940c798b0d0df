package unnamed;

/**
 * The key bindings of a widget: slots 0 to 9 for its ops and slot 10 for the widget itself, each
 * with its key codes and modifiers, a repeat rate and an initial delay (read by
 * MayaAnimThreadFactory).
 */
public class WidgetKeys {
	/**
	 * Ten op slots, 0 to 9, plus slot 10 for the widget itself.
	 */
	static final int SLOT_COUNT = 11;

	/** Creates the slot arrays of the widget on first use. */
	static void ensureSlots(Widget2 widget) {
		// All four arrays are created together, so a non-null keyCodes means the other three exist
		// as well.
		if (widget.keyCodes == null) {
			widget.keyCodes = new byte[SLOT_COUNT][];
			widget.keyModifiers = new byte[SLOT_COUNT][];
			widget.keyRepeatRates = new int[SLOT_COUNT];
			widget.keyInitialDelays = new int[SLOT_COUNT];
		}
	}

	/** Binds keys, with their modifiers, to the slot. */
	static void setKeys(Widget2 widget, int slot, byte[] keys, byte[] modifiers, byte guard) {
		ensureSlots(widget);
		widget.keyCodes[slot] = keys;
		widget.keyModifiers[slot] = modifiers;
		// The flag is set even when keys is null; only clearKeys recomputes it from the slots.
		widget.hasKeyBindings = true;
	}

	/** Sets how often a held key of the slot repeats, and the delay before the first repeat. */
	static void setKeyRate(Widget2 widget, int slot, int rate, int delay, int guard) {
		ensureSlots(widget);
		widget.keyRepeatRates[slot] = rate;
		widget.keyInitialDelays[slot] = delay;
	}

	/** Unbinds the slot; the widget keeps its bindings flag while another slot is bound. */
	static void clearKeys(Widget2 widget, int slot, int guard) {
		ensureSlots(widget);
		widget.keyCodes[slot] = null;
		widget.keyModifiers[slot] = null;
		// Recomputed from every slot rather than simply cleared, since other slots may still be
		// bound.
		widget.hasKeyBindings = false;
		for (int i = 0; i < widget.keyCodes.length; ++i) {
			if (widget.keyCodes[i] != null) {
				widget.hasKeyBindings = true;
				break;
			}
		}
	}
}
