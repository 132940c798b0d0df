/*
 * Assigns requests to pending widget entities: each entry drained from WidgetManager.candidates
 * gets a request picked from WidgetManager.targetList as its animator and is then added to
 * WidgetManager.entities. isDone, tryComplete and step run this same drain and report true. The
 * pick methods share one scan that keeps a preferred non-null request, changes its remainingTicks
 * and resets it when idle and ready, so every pick changes shared request state.
 */
package unnamed;

import java.util.Iterator;

public class AddRequestTask extends ScheduledTask {

	static final int PRIORITY = 2;

	@Override
	public boolean isDone() {
		// Peeks before popping, so an entity is removed only after it has been assigned and added;
		// null entries are just discarded. If targetList has no non-null request, the entity gets
		// a null animator.
		while(!WidgetManager.candidates.isEmpty()) {
			WidgetEntity entity = (WidgetEntity)WidgetManager.candidates.peek();
			if(entity == null) {
				WidgetManager.candidates.pop();
			} else {
				Request request = this.pollBestRequest((byte)0);
				entity.animator = request;
				WidgetManager.entities.add(entity);
				WidgetManager.candidates.pop();
			}
		}

		return true;
	}

	@Override
	public boolean tryComplete() {
		while(!WidgetManager.candidates.isEmpty()) {
			WidgetEntity entity = (WidgetEntity)WidgetManager.candidates.peek();
			if(entity == null) {
				WidgetManager.candidates.pop();
			} else {
				Request request = this.pollBestRequest((byte)0);
				entity.animator = request;
				WidgetManager.entities.add(entity);
				WidgetManager.candidates.pop();
			}
		}

		return true;
	}

	@Override
	public boolean step(int check) {
		try {
			while(!WidgetManager.candidates.isEmpty()) {
				WidgetEntity entity = (WidgetEntity)WidgetManager.candidates.peek();
				if(entity == null) {
					// A null entry meeting a check at or above this constant throws, and the catch
					// below wraps the throw; smaller values get the plain drain.
					if(check >= 1823428110) {
						throw new IllegalStateException();
					}

					WidgetManager.candidates.pop();
				} else {
					Request request = this.pollBestRequest((byte)0);
					entity.animator = request;
					WidgetManager.entities.add(entity);
					WidgetManager.candidates.pop();
				}
			}

			return true;
		} catch (RuntimeException ex) {
			// Any runtime failure is rethrown through Cp1252Codec.wrapException, tagged with this
			// method's label.
			throw Cp1252Codec.wrapException(ex, "qe.az(" + ')');
		}
	}

	public AddRequestTask(ScheduledTask parent) {
		super(parent);
		this.name = "AddRequestTask";
	}

	/**
	 * Keeps the last non-null request that either orders before the current best by scaled
	 * remainingTicks or is idle (state 0) and ready. It then adds a constant to the winner's
	 * remainingTicks and, if the winner is still idle and ready, clears its state, resets it and
	 * sets its volume to 0. Returns null when targetList holds no non-null request.
	 */
	Request pickHighestRequest() {
		Request best = null;
		Iterator iterator = WidgetManager.targetList.iterator();

		while(iterator.hasNext()) {
			Request candidate = (Request)iterator.next();
			if(candidate != null && (best == null || 1531536061 * best.remainingTicks > 1531536061 * candidate.remainingTicks || candidate.getState(2049407891) == 0 && candidate.isReady((byte)-124))) {
				best = candidate;
			}
		}

		if(best != null) {
			best.remainingTicks += 1040984213;
			if(best.getState(1350346445) == 0 && best.isReady((byte)-68)) {
				best.clearState(-1047046152);
				best.reset((byte)1);
				best.setVolume(0, 1777521462);
			}
		}

		return best;
	}

	/**
	 * Same scan as pickHighestRequest, except that the winner's remainingTicks is reduced by a
	 * constant.
	 */
	Request pickEarliestRequest() {
		Request best = null;
		Iterator iterator = WidgetManager.targetList.iterator();

		while(iterator.hasNext()) {
			Request candidate = (Request)iterator.next();
			if(candidate != null && (best == null || 1531536061 * best.remainingTicks > 356192805 * candidate.remainingTicks || candidate.getState(1183670614) == 0 && candidate.isReady((byte)-19))) {
				best = candidate;
			}
		}

		if(best != null) {
			best.remainingTicks -= 1003068827;
			if(best.getState(1818623691) == 0 && best.isReady((byte)-26)) {
				best.clearState(-327135940);
				best.reset((byte)1);
				best.setVolume(0, 1819168553);
			}
		}

		return best;
	}

	Request pickLatestRequest() {
		Request best = null;
		Iterator iterator = WidgetManager.targetList.iterator();

		while(iterator.hasNext()) {
			Request candidate = (Request)iterator.next();
			if(candidate != null && (best == null || 1531536061 * best.remainingTicks > 1531536061 * candidate.remainingTicks || candidate.getState(1082715244) == 0 && candidate.isReady((byte)-104))) {
				best = candidate;
			}
		}

		if(best != null) {
			best.remainingTicks += 1040984213;
			if(best.getState(1530051473) == 0 && best.isReady((byte)-100)) {
				best.clearState(43178571);
				best.reset((byte)1);
				best.setVolume(0, 1509827678);
			}
		}

		return best;
	}

	Request pickNextRequest() {
		Request best = null;
		Iterator iterator = WidgetManager.targetList.iterator();

		while(iterator.hasNext()) {
			Request candidate = (Request)iterator.next();
			if(candidate != null && (best == null || 1531536061 * best.remainingTicks > 1531536061 * candidate.remainingTicks || candidate.getState(1685167194) == 0 && candidate.isReady((byte)-22))) {
				best = candidate;
			}
		}

		if(best != null) {
			best.remainingTicks += 1040984213;
			if(best.getState(2063442768) == 0 && best.isReady((byte)-63)) {
				best.clearState(1960631508);
				best.reset((byte)1);
				best.setVolume(0, 1759593445);
			}
		}

		return best;
	}

	/**
	 * The drain loops call this with check 0; any other value throws IllegalStateException at the
	 * first guard it reaches. With an empty targetList no guard runs and null is returned.
	 * Example: for [A, B] with B idle and ready, B replaces A even when A orders first, because
	 * the last qualifying request wins.
	 */
	Request pollBestRequest(byte check) {
		try {
			Request best = null;
			Iterator iterator = WidgetManager.targetList.iterator();

			while(iterator.hasNext()) {
				if(check != 0) {
					throw new IllegalStateException();
				}

				Request candidate = (Request)iterator.next();
				if(candidate != null) {
					if(best != null) {
						if(check != 0) {
							throw new IllegalStateException();
						}

						// A candidate that does not order before the current best only wins when idle and eligible.
						if(1531536061 * best.remainingTicks <= 1531536061 * candidate.remainingTicks) {
							if(candidate.getState(1748103113) != 0 || !candidate.isReady((byte)-51)) {
								continue;
							}

							if(check != 0) {
								throw new IllegalStateException();
							}
						}
					}

					best = candidate;
				}
			}

			if(best != null) {
				if(check != 0) {
					throw new IllegalStateException();
				}

				best.remainingTicks += 1040984213;
				// Only an idle, ready winner is cleared, reset and set to volume 0; otherwise only
				// its remainingTicks changes.
				if(best.getState(1321962348) == 0) {
					if(check != 0) {
						throw new IllegalStateException();
					}

					if(best.isReady((byte)-22)) {
						best.clearState(2063391031);
						best.reset((byte)1);
						best.setVolume(0, 1507180804);
					}
				}
			}

			return best;
		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "qe.ah(" + ')');
		}
	}
}
