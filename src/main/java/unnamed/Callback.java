package unnamed;

/** Hooks a type-12 component's text input calls as its text is edited. */
interface Callback {
	void flushPending();

	/**
	 * The int is a guard.
	 */
	void handleAction(int guard);

	void notifyAlt();

	void notifyFinish();
}
