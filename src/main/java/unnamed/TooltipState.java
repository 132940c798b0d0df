package unnamed;

/**
 * This is shared static state; hoveredWidget is null until something records a widget.
 */
public class TooltipState {
	/** The tooltip widget (type 8) the mouse was last over. */
	static Widget2 hoveredWidget;
}
