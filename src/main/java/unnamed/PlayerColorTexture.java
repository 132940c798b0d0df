/*
 * Captures an item's recolor and retexture targets for player composition overrides. Each array is
 * copied from the loaded item definition, so later changes to the definition's arrays don't reach
 * it; arrays the item lacks stay null. Static helpers also clear UpdateUtils.cache and detach the
 * shared InputHandler from a component.
 */
package unnamed;

import java.awt.Component;

import net.runelite.rs.api.RSPlayerCompositionColorTextureOverride;

public class PlayerColorTexture implements RSPlayerCompositionColorTextureOverride {

	public short[] recolorTo;

	static final int HASH_SEED = 286331153;

	public static final int FLAG_RETEXTURE = 2;

	public short[] retextureTo;

	public static final int VERSION = 14;

	public static final int FLAG_RECOLOR = 1;

	public static void clearCache(int check) {
		try {
			UpdateUtils.cache.clear();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hv.az(" + ')');
		}
	}

	public PlayerColorTexture(int id) {
		ItemDefinition2 definition = DefinitionLoader.loadItem(id, -484390737);
		if (definition.hasRecolor(1925456075)) {
			this.recolorTo = new short[definition.recolorTo.length];
			System.arraycopy(definition.recolorTo, 0, this.recolorTo, 0, this.recolorTo.length);
		}

		if (definition.hasRetexture(1592503972)) {
			this.retextureTo = new short[definition.retextureTo.length];
			System.arraycopy(definition.retextureTo, 0, this.retextureTo, 0, this.retextureTo.length);
		}

	}

	/**
	 * Removes the mouse, motion and focus listeners that the shared InputHandler instance
	 * provides, then resets currentButton to 0.
	 */
	static void removeListeners(Component component, int check) {
		try {
			component.removeMouseListener(InputHandler.instance);
			component.removeMouseMotionListener(InputHandler.instance);
			component.removeFocusListener(InputHandler.instance);
			InputHandler.currentButton = 0;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hv.ah(" + ')');
		}
	}

	/**
	 * Returns the stored array itself, so callers share it; it is null if the item had no recolor.
	 */
	public short[] getPlayerCompositionRecolorTo() {
		return this.recolorTo;
	}

	public short[] getPlayerCompositionRetextureTo() {
		return this.retextureTo;
	}
}
