/*
 * Wraps one object for WrapperBase: the key, payload, value, target and owner accessors all return
 * that same object, and each status check returns false.
 */
package unnamed;

import net.runelite.rs.api.RSDirectWrapper;

public class WrappedObject extends WrapperBase implements RSDirectWrapper {

	WrappedObject(Object value, int index) {
		super(index);
		this.value = value;
	}

	/**
	 * Set by the constructor after WrapperBase receives the index.
	 */
	Object value;

	@Override
	boolean isCached() {
		return false;
	}

	@Override
	Object getKey() {
		return value;
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	Object getPayload() {
		return value;
	}

	@Override
	boolean isDirty() {
		return false;
	}

	@Override
	boolean isEnabled() {
		return false;
	}

	@Override
	Object getValue() {
		return value;
	}

	@Override
	Object getTarget() {
		return value;
	}

	@Override
	Object getOwner() {
		return value;
	}
}
