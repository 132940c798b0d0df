package unnamed;

/**
 * Lays out the components of an interface group inside their parent: sizes from the size modes,
 * positions from the position modes, scroll offsets kept in range, then the same for each layer's
 * children and for any interface opened inside a layer.
 */
public class WidgetLayout {

	/**
	 * Lays out every component of group whose parent is parent. force also queues resize events
	 * for components whose size changed. The guard is not used.
	 */
	static void revalidate(Widget2[] group, Widget2 parent, boolean force, int guard) {
		layout(group, parent.id * -888813315, parent.width * 1338661573, parent.height * -209931135, force);
	}

	static void layout(Widget2[] group, int parentId, int parentWidth, int parentHeight, boolean force) {
		if (group == null) {
			return;
		}

		for (int index = 0; index < group.length; ++index) {
			Widget2 widget = group[index];
			if (widget == null || widget.parentId * 1666791179 != parentId) {
				continue;
			}

			EntityMovement.updateEntityPosition(widget, parentWidth, parentHeight, force, 0);
			int width = widget.width * 1338661573;
			int height = widget.height * -209931135;
			widget.x = position(widget.xAlignment, widget.posX * 2141247955, parentWidth, width) * 1018827703;
			widget.y = position(widget.yAlignment, widget.posY * -114208929, parentHeight, height) * -1952826289;

			if (widget.type * 569638281 == 0) {
				if (widget.scrollX * -1331772307 > widget.scrollWidth * 698878245 - width) {
					widget.scrollX = Math.max(0, widget.scrollWidth * 698878245 - width) * 1004791141;
				}
				if (widget.scrollY * 913158007 > widget.scrollHeight * -967719995 - height) {
					widget.scrollY = Math.max(0, widget.scrollHeight * -967719995 - height) * 1969216071;
				}

				layout(group, widget.id * -888813315, width, height, force);
				if (widget.children != null) {
					layout(widget.children, widget.id * -888813315, width, height, force);
				}

				InterfaceParentNode opened = (InterfaceParentNode) client.interfaceParents.get(widget.id * -888813315);
				if (opened != null) {
					int openedGroup = opened.id * -325947393;
					if (EntryTable.sharedCache.loadGroup(openedGroup, (byte) 0)) {
						layout(EntryTable.sharedCache.widgets[openedGroup], -1, width, height, force);
					}
				}
			}
		}
	}

	/**
	 * Mode 0 from the start, 1 centred, 2 from the end; modes 3 to 5 do the same with the offset
	 * taken as a fraction of 16384 of the parent's size.
	 */
	static int position(int mode, int offset, int parentSize, int size) {
		if (mode >= 3) {
			offset = offset * parentSize >> 14;
			mode -= 3;
		}
		if (mode == 1) {
			return (parentSize - size) / 2 + offset;
		}
		if (mode == 2) {
			return parentSize - size - offset;
		}
		return offset;
	}
}
