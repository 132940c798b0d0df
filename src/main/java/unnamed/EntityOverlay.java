package unnamed;

/** The overlay a created type-12 component hands to its text input (OpcodeType), next to its ListenerCallback. */
final class EntityOverlay {
	final Widget2 widget;

	EntityOverlay(Widget2 widget) {
		// The widget is fixed at construction and cannot be replaced.
		this.widget = widget;
	}
}
