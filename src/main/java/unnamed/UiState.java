package unnamed;

/** The state of the game screen's interface; DEFAULT on a fresh connection. */
public class UiState {
	/**
	 * There is a single shared instance, so every user of DEFAULT sees the same object.
	 */
	static final UiState DEFAULT = new UiState();
}
