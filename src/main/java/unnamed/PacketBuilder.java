package unnamed;

/**
 * Fades one playing song (an entry of WidgetManager.entities) up to its volume over a number of
 * steps. With fromSilence the fade starts at volume 0, otherwise at the song's current volume.
 */
public class PacketBuilder extends ScheduledTask {
	int index;
	boolean fromSilence;
	int duration;
	int elapsed;
	boolean started;

	public PacketBuilder(ScheduledTask next, int index, boolean fromSilence, int duration) {
		super(next);
		this.index = index;
		this.fromSilence = fromSilence;
		this.duration = duration;
		this.name = "PacketBuilder";
	}

	/** One step of the fade; true once the song is at its volume or gone. */
	boolean fade() {
		// An index past the list means the song is gone, and the fade is done.
		if (this.index >= WidgetManager.entities.size()) {
			return true;
		}
		WidgetEntity entity = (WidgetEntity) WidgetManager.entities.get(this.index);
		if (entity == null || entity.animator == null) {
			return true;
		}
		int target = entity.depth * 1472570331;
		if (!this.started) {
			this.started = true;
			if (this.fromSilence) {
				// Only the first step can reset the volume; later steps build on the current
				// alpha.
				entity.alpha = 0.0F;
			}
		}
		// The fade snaps to the target and ends when the steps run out or the volume is already at
		// or above the target. A duration of 0 ends on the first call.
		if (this.elapsed >= this.duration || entity.alpha >= target) {
			entity.alpha = target;
			entity.animator.setVolume(target, 0);
			return true;
		}
		++this.elapsed;
		// Each step closes an equal share of the remaining gap: duration 4 from 0 to 100 gives 25,
		// 50, 75, 100.
		entity.alpha += (target - entity.alpha) / (this.duration - this.elapsed + 1);
		entity.animator.setVolume((int) entity.alpha, 0);
		return false;
	}

	@Override
	public boolean isDone() {
		// All three hooks run one step, so any call advances the fade.
		return fade();
	}

	@Override
	public boolean tryComplete() {
		return fade();
	}

	@Override
	public boolean step(int guard) {
		return fade();
	}

	/**
	 * Part of the reset of the game caches. The argument is a guard. Which caches the original
	 * cleared here is not known from the callers; nothing is held here to clear.
	 */
	static void clearCaches(byte guard) {
	}
}
