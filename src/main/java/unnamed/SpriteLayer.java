package unnamed;

/**
 * Fades one playing song (an entry of WidgetManager.entities) down to silence over a number of
 * steps; the counterpart of PacketBuilder. With fromFull the fade starts at the song's volume,
 * otherwise at its current volume.
 */
public class SpriteLayer extends ScheduledTask {
	int index;
	boolean fromFull;
	int duration;
	int elapsed;
	boolean started;

	public SpriteLayer(ScheduledTask next, int index, boolean fromFull, int duration) {
		super(next);
		this.index = index;
		this.fromFull = fromFull;
		this.duration = duration;
		this.name = "SpriteLayer";
	}

	/** One step of the fade; true once the song is silent or gone. */
	boolean fade() {
		// An index past the list ends the fade at once.
		if (this.index >= WidgetManager.entities.size()) {
			return true;
		}
		WidgetEntity entity = (WidgetEntity) WidgetManager.entities.get(this.index);
		if (entity == null || entity.animator == null) {
			return true;
		}
		if (!this.started) {
			this.started = true;
			if (this.fromFull) {
				entity.alpha = entity.depth * 1472570331;
			}
		}
		// Reaching duration forces silence, so a fade never outlasts duration steps; a duration of
		// 0 silences at once.
		if (this.elapsed >= this.duration || entity.alpha <= 0.0F) {
			entity.alpha = 0.0F;
			entity.animator.setVolume(0, 0);
			return true;
		}
		++this.elapsed;
		// Removes 1/(steps left) of what remains, e.g. duration 4 from 100 gives 75, 50, 25, then
		// 0.
		entity.alpha -= entity.alpha / (this.duration - this.elapsed + 1);
		entity.animator.setVolume((int) entity.alpha, 0);
		return false;
	}

	@Override
	public boolean isDone() {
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
}
