package unnamed;

public class WidgetInput {

	/**
	 * Adds a menu entry (opcode 57) for each action the widget offers, last action first, so the
	 * first action ends at the top of the menu.
	 */
	static final void addMenuOptions(Widget2 widget, int guard) {
		for (int index = 9; index >= 0; --index) {
			String action = SoundSystemThread.getStringParam(widget, index, (byte) -1);
			if (action != null) {
				IntStack.insertMenuItem(action, widget.opBase, 57, index + 1, widget.childIndex * 1782099365, widget.id * -888813315, (byte) 0);
			}
		}
	}

	/**
	 * A press on the widget at (x, y) inside it: with nothing held and the menu closed, a
	 * draggable widget becomes the clicked widget, the one a drag starts from, and the widget it
	 * lies in (itself at the top level) the drag parent.
	 */
	static final void click(Widget2 widget, int x, int y, int guard) {
		if (client.clickedWidget == null && !client.isMenuOpen && widget != null && widget.isDraggable(910829820)) {
			client.clickedWidget = widget;
			client.clickedWidgetParent = widget.parentId * 1666791179 == -1 ? widget : EntryTable.sharedCache.getWidget(widget.parentId * 1666791179, 65281);
		}
	}

	/** Handles input for a mounted interface group inside the given clip and origin. */
	static final void updateInterface(int group, int left, int top, int right, int bottom, int x, int y, byte guard) {
		if (EntryTable.sharedCache.loadGroup(group, (byte) 0)) {
			MayaAnimThreadFactory.drawEntities(EntryTable.sharedCache.widgets[group], -1, left, top, right, bottom, x, y, (byte) -42);
		}
	}
}
