package unnamed;

import java.lang.ref.SoftReference;

/**
 * A demoted LruCache2 entry: holds its value through a soft reference, so the garbage collector
 * may drop it. Every accessor returns the value, or null once it is gone; isCached is true.
 */
public class ExpiredNode extends WrapperBase {
	SoftReference ref;

	ExpiredNode(Object value, int size) {
		super(size);
		// The value lives only while memory allows; after that every getter returns null.
		this.ref = new SoftReference(value);
	}

	@Override
	boolean isCached() {
		return true;
	}

	@Override
	Object getPayload() {
		// All five getters read the same reference, so check each result for null. A value seen
		// once may be gone on the next call.
		return this.ref.get();
	}

	@Override
	Object getOwner() {
		return this.ref.get();
	}

	@Override
	Object getKey() {
		return this.ref.get();
	}

	@Override
	Object getValue() {
		return this.ref.get();
	}

	@Override
	Object getTarget() {
		return this.ref.get();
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
	boolean isReady() {
		return false;
	}
}
