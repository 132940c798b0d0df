/*
 * Schedules removal of a list of widget entities from the shared WidgetManager.entities list. Each
 * of the three completion hooks walks the requests once. For every requested entity still present,
 * it lowers the animator's remaining-tick count when that count is positive, and resets and mutes
 * the animator when it reaches zero. It then tells every registered MidiListener the entity's
 * position and removes the entity. An exception marks the task failed and empties the whole shared
 * list. Each hook returns true, so one call finishes the task; two static helpers read client
 * state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClearRequestTask extends ScheduledTask {
	/**
	 * Raw list of WidgetEntity objects to clear, held by the same reference that was passed to the
	 * constructor.
	 */
	ArrayList requests;

	@Override
	public boolean tryComplete() {
		// An empty request list finishes at once with nothing touched.
		if (requests.isEmpty()) {
			return true;
		}
		for (WidgetEntity entity : (ArrayList<WidgetEntity>) requests) {
			try {
				// Entities no longer in the shared list are skipped, which keeps an entity removed
				// earlier in the same pass from being handled again, as long as the shared list
				// holds it once.
				if (WidgetManager.entities.contains(entity)) {
					if (null == entity) {
						WidgetManager.entities.remove(entity);
						continue;
					}
					if ((1531536061*entity.animator.remainingTicks) > 0) {
						entity.animator.remainingTicks -= -1273519650;
					}
					if (2127021699*entity.animator.remainingTicks == 0) {
						entity.animator.clearState(2144287072);
						entity.animator.reset((byte) 1);
						// The animator is reset and silenced before listeners hear of the removal.
						entity.animator.setVolume(0, 1864397102);
					}
					int x = entity.posX*-277890807;
					int y = entity.posY*-1016600630;
					// Every registered listener is notified with the position values before the
					// entity leaves the shared list.
					for (MidiListener listener : (List<MidiListener>) WidgetManager.listeners) {
						listener.onEntityRemoved(x, y, 1651905191);
					}
					WidgetManager.entities.remove(entity);
				}
			} catch (Exception e) {
				ErrorLogger.log(null, e, 304643021);
				fail(e.getMessage(), (byte) 39);
				WidgetManager.entities.clear();
				return true;
			}
		}
		return true;
	}

	/**
	 * Same removal pass as tryComplete, with the guard argument checked throughout and runtime
	 * exceptions rethrown through Cp1252Codec.wrapException.
	 */
	@Override
	public boolean step(int guard) {try {
		if (requests.isEmpty()) {
			if (guard >= 1823428110) throw new IllegalStateException();
			return true;
		}
		Iterator iterator = requests.iterator();
		while (iterator.hasNext()) {
			if (guard >= 1823428110) throw new IllegalStateException();
			WidgetEntity entity = (WidgetEntity) iterator.next();
			try {
				if (WidgetManager.entities.contains(entity)) {
					if (guard >= 1823428110) throw new IllegalStateException();
					if (null == entity) {
						if (guard >= 1823428110) throw new IllegalStateException();
						WidgetManager.entities.remove(entity);
						continue;
					}
					if ((1531536061*entity.animator.remainingTicks) > 0) {
						if (guard >= 1823428110) throw new IllegalStateException();
						entity.animator.remainingTicks -= 1040984213;
					}
					if ((1531536061*entity.animator.remainingTicks) == 0) {
						if (guard >= 1823428110) throw new IllegalStateException();
						entity.animator.clearState(986823557);
						entity.animator.reset((byte) 1);
						entity.animator.setVolume(0, 1635698294);
					}
					int x = entity.posX*2141247955;
					int y = entity.posY*-114208929;
					for (MidiListener listener : (List<MidiListener>) WidgetManager.listeners) {
						listener.onEntityRemoved(x, y, 1527315959);
					}
					WidgetManager.entities.remove(entity);
				}
			} catch (Exception e) {
				ErrorLogger.log(null, e, -267572287);
				fail(e.getMessage(), (byte) 53);
				WidgetManager.entities.clear();
				return true;
			}
		}
		return true;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qp.az(" + ')');}}

	/**
	 * Third copy of the removal pass; like the others it returns true on every path.
	 */
	@Override
	public boolean isDone() {
		if (requests.isEmpty()) {
			return true;
		}
		for (WidgetEntity entity : (ArrayList<WidgetEntity>) requests) {
			try {
				if (WidgetManager.entities.contains(entity)) {
					if (null == entity) {
						WidgetManager.entities.remove(entity);
						continue;
					}
					if ((1531536061*entity.animator.remainingTicks) > 0) {
						entity.animator.remainingTicks -= 1040984213;
					}
					if ((1531536061*entity.animator.remainingTicks) == 0) {
						entity.animator.clearState(1130165157);
						entity.animator.reset((byte) 1);
						entity.animator.setVolume(0, 2000387995);
					}
					int x = entity.posX*2141247955;
					int y = entity.posY*-114208929;
					for (MidiListener listener : (List<MidiListener>) WidgetManager.listeners) {
						listener.onEntityRemoved(x, y, 1784832967);
					}
					WidgetManager.entities.remove(entity);
				}
			} catch (Exception e) {
				ErrorLogger.log(null, e, -1999020318);
				fail(e.getMessage(), (byte) 10);
				WidgetManager.entities.clear();
				return true;
			}
		}
		return true;
	}

	/**
	 * The task reads the requests list but never adds to or removes from it.
	 */
	public ClearRequestTask(ScheduledTask parent, ArrayList requests) {
		super(parent);
		name = "ClearRequestTask";
		this.requests = requests;
	}
	
	/**
	 * Returns client.savedTime multiplied by a fixed long constant.
	 */
	static long getSavedTime(int guard) {try {
		return client.savedTime*823820592882865525L;
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qp.hy(" + ')');}}

	
	/**
	 * Walks client.graphicsObjects. Entries on a different plane, or already finished, are unlinked.
	 * Unfinished entries on the current plane wait for their start cycle, then advance by the
	 * elapsed cycles.
	 */
	static final void processPendingEntries(byte guard) {try {
		for ( CameraZoom zoom = ( CameraZoom ) client.graphicsObjects.first(); null != zoom; zoom = (CameraZoom) client.graphicsObjects.next() ) {
			// TransferHelper.pendingCount acts as the current plane here; entries on any other
			// plane fall through to the unlink below.
			if (TransferHelper.pendingCount* -228574189 == zoom.plane* 213232931) {
				if (guard >= 14) throw new IllegalStateException();
				if (!zoom.finished) {
					// entries only start once their start cycle is reached
					if ( client.cycle* 538624397 >= zoom.startCycle* -656693601 ) {
						if (guard >= 14) throw new IllegalStateException();
						// client.graphicsCycle is passed as the elapsed amount; an entry that
						// finishes during this advance is unlinked in the same pass instead of
						// being added to the scene.
						zoom.advance( client.graphicsCycle* -1417865199, ( byte ) 76 );
						if ( zoom.finished ) {
							if (guard >= 14) return;
							zoom.unlink();
						}    else {
							// Still-running entries are added to the scene again on every pass at
							// their plane, position and height.
							SceneData.scene.addEntity( zoom.plane* 213232931, zoom.x* 596666987, zoom.y* -511219319, -620532157* zoom.height, 60, zoom, 0, -1L, false );
						}
					}
					// Skips the unlink for unfinished entries, including those whose start cycle
					// is still ahead.
					continue;
				}
				if (guard >= 14) throw new IllegalStateException();
			}
			zoom.unlink();
		}
	} catch (RuntimeException e) {throw Cp1252Codec.wrapException(e, "qp.jq(" + ')');}}
}
