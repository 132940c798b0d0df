package unnamed;

public class WidgetVisibility {
	/** True when the widget is set hidden. */
	static boolean isHidden(Widget2 widget, int guard) {
		// Only the widget's own flag; a hidden parent is not consulted here.
		return widget.hidden;
	}
}
