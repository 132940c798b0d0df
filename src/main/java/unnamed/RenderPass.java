package unnamed;

/**
 * Starts the songs of WidgetManager.entities: each player gets its song's track and plays it.
 * Finished after one pass.
 */
public class RenderPass extends ScheduledTask {

	public RenderPass(ScheduledTask next) {
		super(next);
		this.name = "RenderPass";
	}

	boolean start() {
		for (int i = 0; i < WidgetManager.entities.size(); ++i) {
			WidgetEntity entity = (WidgetEntity) WidgetManager.entities.get(i);
			if (entity != null && entity.animator != null && entity.handler != null && entity.animator.track != entity.handler) {
				entity.animator.track = entity.handler;
				entity.animator.playing = true;
			}
		}
		return true;
	}

	@Override
	public boolean isDone() {
		return start();
	}

	@Override
	public boolean tryComplete() {
		return start();
	}

	@Override
	public boolean step(int guard) {
		return start();
	}
}
