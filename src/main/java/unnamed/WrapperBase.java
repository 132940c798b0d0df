package unnamed;

import net.runelite.rs.api.RSWrapper;

/**
 * Base node for wrapped entries, keyed by an int fixed at construction; subclasses supply what is
 * held.
 */
public abstract class WrapperBase extends DualNode implements RSWrapper {
   final int key;

   abstract Object getPayload();

   abstract Object getOwner();

   abstract boolean isCached();

   abstract boolean isDirty();

   abstract Object getKey();

   abstract Object getValue();

   abstract Object getTarget();

   abstract boolean isEnabled();

   abstract boolean isReady();

   WrapperBase(int key) {
      this.key = key;
   }

}
