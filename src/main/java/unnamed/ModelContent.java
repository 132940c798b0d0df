package unnamed;

/**
 * The model content of a type-11 component (Widget2.getContent), as MayaAnimThreadFactory uses it
 * after a change that asks for a new layout: its model, whose property 3 takes the content's
 * property value. No code loads such content (see Widget2.updateModel), so nothing implements it.
 */
interface ModelContent {
	/**
	 * getModel returns the same interface type, so nested content can be reached through it.
	 */
	ModelContent getModel(byte guard);

	void setProperty(int index, int value, int guard);

	int getPropertyValue(int guard);
}
