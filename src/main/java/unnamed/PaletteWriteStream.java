package unnamed;

public class PaletteWriteStream {

	/**
	 * Called each time an actor's sequence reaches a new frame, with the actor's fine position, to
	 * start that frame's sound. Sequences carry no frame sounds (CacheStore reads none), so there
	 * is nothing to queue yet; guard is not used.
	 */
	static void drawLabelsFor(CacheStore seq, int frame, int x, int y, Actor actor, int guard) {
	}
}
