package unnamed;

public class EffectsAudio {
	/** Clamps the sound effect volume to 0..127 and stores it in the preferences. */
	static final void setEffectsVolume(int volume, int guard) {
		// Out-of-range input is clamped, not rejected: -5 stores 0 and 300 stores 127.
		ClientPreferences.current.setSoundEffectVolume(Math.min(Math.max(volume, 0), 127), guard);
	}
}
