package unnamed;

public class IdMapper {
	/** The world select star sprites, "sl_stars": 0 for free worlds, 1 for members worlds. */
	static CacheRegion[] stars;

	/** Clears the three message lines of the login box. */
	static void clear(int guard) {
		// All three lines are emptied together, to "" rather than null.
		ChatState.lineOne = "";
		ChatState.lineTwo = "";
		ChatState.lineThree = "";
	}
}
