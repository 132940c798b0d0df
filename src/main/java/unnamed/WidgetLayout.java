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
		// The parent's own id selects its direct children; width and height are the parent's
		// current size.
		layoutLayer(group, parent, parent.width * 1338661573, parent.height * -209931135, force);
	}

	static void layout(Widget2[] group, int parentId, int parentWidth, int parentHeight, boolean force) {
		if (group == null) {
			return;
		}

		for (int index = 0; index < group.length; ++index) {
			Widget2 widget = group[index];
			// Components under another parent are skipped; they are reached through their own
			// layer's pass.
			if (widget == null || widget.parentId * 1666791179 != parentId) {
				continue;
			}

			EntityMovement.updateEntityPosition(widget, parentWidth, parentHeight, force, 0);
			// Read after the first call, which may change the size; the second call and the scroll
			// clamp use these values.
			int width = widget.width * 1338661573;
			int height = widget.height * -209931135;
			WorldMapData.layoutWidget(widget, parentWidth, parentHeight, 0);

			// Only type 0 components, the layers, clamp their scroll and have their contents laid
			// out.
			if (widget.type * 569638281 == 0) {
				// The scroll limit is content size minus view size, never below 0. For example,
				// scrollWidth 300 and width 200 allow scrollX up to 100, and content narrower than
				// the view forces 0.
				if (widget.scrollX * -1331772307 > widget.scrollWidth * 698878245 - width) {
					widget.scrollX = Math.max(0, widget.scrollWidth * 698878245 - width) * 1004791141;
				}
				if (widget.scrollY * 913158007 > widget.scrollHeight * -967719995 - height) {
					widget.scrollY = Math.max(0, widget.scrollHeight * -967719995 - height) * 1969216071;
				}

				// Recurses once for each level of nesting, so deep layer trees make the call stack
				// deeper.
				layoutLayer(group, widget, width, height, force);
			}
		}
	}

	/** What a layer of group holds, inside its width and height: its children and the interface opened in it. */
	static void layoutLayer(Widget2[] group, Widget2 layer, int width, int height, boolean force) {
		layout(group, layer.id * -888813315, width, height, force);
		if (layer.children != null) {
			layout(layer.children, layer.id * -888813315, width, height, force);
		}

		// An interface opened in this layer is laid out as a top-level group (parent -1) inside
		// the layer's size.
		InterfaceParentNode opened = (InterfaceParentNode) client.interfaceParents.get(layer.id * -888813315);
		if (opened != null) {
			int openedGroup = opened.id * -325947393;
			// A group that is not yet loaded is skipped now and gets laid out on a later pass.
			if (EntryTable.sharedCache.loadGroup(openedGroup, (byte) 0)) {
				layout(EntryTable.sharedCache.widgets[openedGroup], -1, width, height, force);
			}
		}
	}
}
