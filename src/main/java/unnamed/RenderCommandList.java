package unnamed;

/**
 * Loads what the songs of WidgetManager.entities need before they play: each song's track from
 * its own archive (group posX, file posY) and a SoundBank over the sound effect and sample
 * archives. It is finished once every song has its track.
 */
public class RenderCommandList extends ScheduledTask {
	Archive patchArchive;
	Archive soundEffectArchive;
	Archive sampleArchive;

	public RenderCommandList(ScheduledTask next, Archive patchArchive, Archive soundEffectArchive, Archive sampleArchive) {
		super(next);
		this.patchArchive = patchArchive;
		this.soundEffectArchive = soundEffectArchive;
		this.sampleArchive = sampleArchive;
		this.name = "RenderCommandList";
	}

	/** One load pass; true once every song has a track. */
	boolean load() {
		boolean loaded = true;
		for (int i = 0; i < WidgetManager.entities.size(); ++i) {
			WidgetEntity entity = (WidgetEntity) WidgetManager.entities.get(i);
			if (entity == null) {
				continue;
			}
			if (entity.renderer == null) {
				entity.renderer = new SoundBank(this.soundEffectArchive, this.sampleArchive);
			}
			if (entity.handler == null) {
				entity.handler = MusicTrack2.loadTrack(entity.owner, entity.posX * 2141247955, entity.posY * -114208929);
				if (entity.handler == null) {
					loaded = false;
				}
			}
		}
		return loaded;
	}

	@Override
	public boolean isDone() {
		return load();
	}

	@Override
	public boolean tryComplete() {
		return load();
	}

	@Override
	public boolean step(int guard) {
		return load();
	}
}
