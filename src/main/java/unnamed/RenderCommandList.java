package unnamed;

/**
 * Loads what the songs of WidgetManager.entities need before they play: each song's track from
 * its own archive (group posX, file posY), a SoundBank over the sound effect and sample archives,
 * and into the song's player the patches and sounds its notes use. It is finished once every song
 * has them.
 */
public class RenderCommandList extends ScheduledTask {
	Archive patchArchive;
	Archive soundEffectArchive;
	Archive sampleArchive;

	public RenderCommandList(ScheduledTask next, Archive patchArchive, Archive sampleArchive, Archive soundEffectArchive) {
		super(next);
		this.patchArchive = patchArchive;
		this.soundEffectArchive = soundEffectArchive;
		this.sampleArchive = sampleArchive;
		this.name = "RenderCommandList";
	}

	/** One load pass; true once every song has a track and its patches. */
	boolean load() {
		boolean loaded = true;
		// Null entries are skipped and never hold up completion.
		for (int i = 0; i < WidgetManager.entities.size(); ++i) {
			WidgetEntity entity = (WidgetEntity) WidgetManager.entities.get(i);
			if (entity == null) {
				continue;
			}
			if (entity.renderer == null) {
				// The bank is made once per song and kept, so sounds it has already loaded survive
				// between passes.
				entity.renderer = new SoundBank(this.soundEffectArchive, this.sampleArchive);
			}
			if (entity.handler == null) {
				// A null result means the track is not available yet. The next pass tries again.
				entity.handler = MusicTrack2.tryLoadTrack(entity.owner, entity.posX * 2141247955, entity.posY * -114208929);
				if (entity.handler == null) {
					loaded = false;
				}
			}
			// Patches are loaded only once the track exists, because loadPatches reads the track's
			// notes. A song without an animator counts as loaded.
			if (entity.handler != null && entity.animator != null && !entity.animator.loadPatches(entity.handler, this.patchArchive, entity.renderer)) {
				loaded = false;
			}
		}
		return loaded;
	}

	/**
	 * All three entry points run the same pass, so any of them may load more.
	 */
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
