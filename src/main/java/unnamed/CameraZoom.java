package unnamed;

/**
 * A spot animation played on its own at a point of the scene (client.cameraZooms). It starts at
 * startCycle and is finished once its sequence has run through every frame.
 */
public class CameraZoom extends Renderable {
	/** The archive of this group of statics; released with the others by GameUtils. */
	static Archive store;
	/** The language id sent in web addresses ("/l="). */
	static int languageId;

	int id;
	int plane;
	int x;
	int y;
	int height;
	int startCycle;
	int frame;
	int frameCycle;
	boolean finished = false;
	CacheStore sequence;

	CameraZoom(int id, int plane, int x, int y, int height, int delay, int cycle) {
		this.id = id;
		// Every field is stored scaled and is read back with its own multiplier.
		this.plane = plane * -896275829;
		this.x = x * 848425539;
		this.y = y * 488365241;
		this.height = height * -1042428309;
		// The start is delay cycles after cycle. Cycle 100 with delay 20 gives 120 before scaling.
		this.startCycle = (cycle + delay) * 1704588639;
		int sequenceId = Signlink.loadItemDefinition(id, (byte) -104).sequenceId * 1810535167;
		if (sequenceId != -1) {
			this.sequence = ScriptCommands.getSequence(sequenceId, (byte) 3);
		} else {
			// With no sequence the animation is finished from the start.
			this.finished = true;
		}
	}

	/** Moves the animation on by cycles client cycles; past its last frame it is finished. */
	final void advance(int cycles, byte guard) {
		if (finished) {
			return;
		}
		// A sequence without frames ends the animation instead of indexing null arrays.
		if (sequence == null || sequence.frameIds == null) {
			finished = true;
			return;
		}
		frameCycle += cycles;
		// One large step can pass several frames. The break stops frameLengths from being indexed
		// past its end.
		while (frameCycle > sequence.frameLengths[frame]) {
			frameCycle -= sequence.frameLengths[frame];
			++frame;
			if (frame >= sequence.frameIds.length) {
				finished = true;
				break;
			}
		}
	}
}
