/*
 * Abstract sound base: a linked-list node carrying an integer volume.
 */
package unnamed;

import net.runelite.rs.api.RSAbstractSound;

public abstract class BaseSound extends LinkedNode2 implements RSAbstractSound {
	int volume;

	BaseSound() {
	}
}
