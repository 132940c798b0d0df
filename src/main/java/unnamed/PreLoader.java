package unnamed;

/**
 * Keeps the sound output fed from the game thread during long work (building a map region,
 * drawing the scene). Without a sound thread (AudioSettings.threadCount 0) this is the only pump.
 */
public class PreLoader {
	static void step(int guard) {
		if (VarbitDefinition.current != null) {
			VarbitDefinition.current.copy$run((byte) -19);
		}
	}

	static void pollTasks(int guard) {
		step(guard);
	}
}
