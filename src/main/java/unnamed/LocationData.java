package unnamed;

/**
 * An item lying on a tile (client.groundItems): its item id, quantity and the flags that say
 * which of its five ground options are offered.
 */
public class LocationData extends Renderable {
	int id;
	int quantity;
	int flags;

	LocationData() {
	}

	void setFlags(int flags, int guard) {
		this.flags = flags;
	}

	/** Option 0 to 4 is offered when its bit of flags is set. */
	boolean isOptionEnabled(int option, int guard) {
		// option must be 0 to 31, since Java masks the shift count. For example, flags 0b101
		// offers options 0 and 2.
		return (flags & 1 << option) != 0;
	}

	/**
	 * The pile's model (SceneCache.refreshItemPile shows the tile's first item). The project has
	 * no mesh code, so it is a blank placeholder with one low box on the tile, by which the mouse
	 * picks the pile (ModelRender.renderFrame), as an actor's (Actor.getChild).
	 */
	protected ModelRender getChild(int check) {
		ModelRender model = new ModelRender();
		// A new model on each call, so piles share nothing.
		model.boxes.add(new BoundingBox(0, -16, 0, 32, 16, 32));
		return model;
	}

	/** Host hook, run when the quantity is set. */
	public void quantityChanged(int quantity) {
	}
}
