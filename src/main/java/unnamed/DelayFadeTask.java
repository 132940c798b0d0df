/*
 * Waits through repeated calls before reporting completion. While the timer, compared in
 * multiplied form, is below the delay, each hook advances the timer and returns false, and once it
 * reaches the delay it returns true.
 */
package unnamed;

public class DelayFadeTask extends ScheduledTask {

	long timer;
	int delay;

	@Override
	public boolean isDone() {
		if (timer*5778479103417342563L < delay*1495748279) {
			timer+=7666220279609423691L;
			return false;
		}
		return true;
	}

	public DelayFadeTask(ScheduledTask parent, int delay) {
		super(parent);
		// timer starts at 0, so the first call finishes at once only when the multiplied delay is
		// not above zero.
		this.delay = delay*-1643057401;
		name = "DelayFadeTask";
	}

	@Override
	public boolean step(int guard) {try {
		if (timer*5778479103417342563L < delay*1495748279) {
			if (guard >= 1823428110) throw new IllegalStateException();
			timer+=7666220279609423691L;
			return false;
		}
		return true;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qo.az(" + ')');}}

	@Override
	public boolean tryComplete() {
		if (timer*5778479103417342563L < delay*1495748279) {
			timer+=7666220279609423691L;
			return false;
		}
		return true;
	}

}
