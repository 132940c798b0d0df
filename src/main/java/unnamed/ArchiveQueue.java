/*
 * Runs disk entries on a background daemon thread and lets callers wait for that thread to stop.
 * Each of the four queue methods builds an ArchiveDiskEntry and appends it to requests under that
 * list's monitor. Then, under lock, it starts a new worker if the pendingCount test reads zero,
 * and resets pendingCount and yielding. The worker loop (run, and the same loop in processQueue
 * and drainQueue) removes entries one at a time, writes index-0 entries and passes read results to
 * saveRequests. It returns and notifies lock once the queue is empty and the counter test or
 * yielding allows. The await methods set yielding and block on lock until that notify.
 */
package unnamed;

import net.runelite.api.events.GrandExchangeSearched;
import net.runelite.rs.api.RSArchiveDiskActionHandler;
import net.runelite.rs.api.RSClient;

public class ArchiveQueue implements Runnable, RSArchiveDiskActionHandler {
	/**
	 * Shared FIFO of pending entries; every add, remove, unlink and saveRequests append in this
	 * class synchronizes on this list.
	 */
	public static final LinkedQueue requests = new LinkedQueue();
	/**
	 * Receives entries after the worker's read branch fills their data; it is appended to under
	 * the requests monitor, not its own.
	 */
	public static LinkedQueue saveRequests = new LinkedQueue();
	/**
	 * Idle counter tested through products with fixed constants; a worker sets it to 0 when it
	 * exits, which makes the next queue call start a fresh thread.
	 */
	static int pendingCount = 0;
	/**
	 * Set by the await methods so the worker exits as soon as the queue is empty; every queue call
	 * clears it.
	 */
	static boolean yielding = false;
	static final int MAX_PENDING = 2;
	static final int WORKER_PRIORITY = 100;
	/**
	 * Monitor guarding pendingCount, yielding and worker; the exiting worker calls notifyAll on it
	 * to release threads blocked in the await methods.
	 */
	static Object lock = new Object();
	/**
	 * The most recently started worker; each restart replaces it.
	 */
	static Thread worker;

	ArchiveQueue() {
	}

	/**
	 * Builds an index-0 entry, which the worker writes into outputBuffer at hash using
	 * data.length, so data must be non-null.
	 */
	static void queueWrite(int hash, byte[] data, DiskArchive outputBuffer) {
		ArchiveDiskEntry request = new ArchiveDiskEntry();

		request.index = 0;
		request.hash = hash;
		request.data = data;
		request.buffer = outputBuffer;

		synchronized (requests) {
			requests.addLast(request);
		}

		// The start check and the counter reset share one lock section with the worker's exit
		// test, so a worker that is about to exit either sees the reset or has already zeroed the
		// counter, and then a new thread is started here.
		synchronized (lock) {
			if (pendingCount * 1592027713 == 0) {
				worker = new Thread(new ArchiveQueue());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}

			// Reassigning this fixed value on every enqueue restarts the idle tracking that the
			// worker adjusts after each empty poll.
			pendingCount = -721126312;
			// Clearing yielding cancels an earlier await so the worker does not stop as soon as
			// the queue next empties.
			yielding = false;
		}
	}

	/**
	 * Same enqueue-and-start steps as queueWrite, but the entry carries no data: it holds the
	 * target DiskArchive, the ArchiveCache in meta and a different index value.
	 */
	static void queueLoad(int hash, DiskArchive outputBuffer, ArchiveCache inputBuffer) {
		ArchiveDiskEntry request = new ArchiveDiskEntry();

		request.index = -10022569;
		request.hash = hash;
		request.buffer = outputBuffer;
		request.meta = inputBuffer;

		synchronized (requests) {
			requests.addLast(request);
		}

		synchronized (lock) {
			if (0 == pendingCount * 1592027713) {
				worker = new Thread(new ArchiveQueue());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}

			pendingCount = -721126312;
			yielding = false;
		}
	}

	/**
	 * Builds the same index-0 entry shape as queueWrite, so the worker handles it on the write
	 * branch.
	 */
	static void queueRead(int hash, byte[] buffer, DiskArchive archive) {
		ArchiveDiskEntry request = new ArchiveDiskEntry();

		request.index = 0;
		request.hash = hash;
		request.data = buffer;
		request.buffer = archive;

		synchronized (requests) {
			requests.addLast(request);
		}

		synchronized (lock) {
			if (pendingCount * 1592027713 == 0) {
				worker = new Thread(new ArchiveQueue());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}

			pendingCount = -721126312;
			yielding = false;
		}
	}

	/**
	 * Same entry shape as queueLoad: no data, the ArchiveCache in meta and the same nonzero index.
	 */
	static void queueSave(int hash, DiskArchive outputBuffer, ArchiveCache inputBuffer) {
		ArchiveDiskEntry request = new ArchiveDiskEntry();

		request.index = -10022569;
		request.hash = hash;
		request.buffer = outputBuffer;
		request.meta = inputBuffer;

		synchronized (requests) {
			requests.addLast(request);
		}

		synchronized (lock) {
			if (0 == pendingCount * 1592027713) {
				worker = new Thread(new ArchiveQueue());
				worker.setDaemon(true);
				worker.start();
				worker.setPriority(5);
			}

			pendingCount = -721126312;
			yielding = false;
		}
	}

	// Worker loop: handles queued entries until the queue is empty and the worker may stop.
	@Override
	public void run() {
		try {
			try {
				// Each pass removes at most one entry; an empty queue leads to a 100 ms sleep
				// rather than busy polling.
				while (true) {
					ArchiveDiskEntry request;

					synchronized (requests) {
						request = (ArchiveDiskEntry) requests.removeFirst();
					}

					if (null != request) {
						// A zero product selects the write branch, which stores data at hash in
						// the entry's DiskArchive and then unlinks the entry under the requests
						// monitor.
						if (1479961191 * request.index == 0) {
							request.buffer.writeAt((int) request.hash, request.data, request.data.length, 1507010057);
							synchronized (requests) {
								request.unlinkSelf();
							}
						} else if (1479961191 * request.index == 1) {
							// The read branch loads the group at hash into data and passes the
							// entry on through saveRequests.
							request.data = request.buffer.readGroup((int) request.hash, 638588109);
							synchronized (requests) {
								saveRequests.addLast(request);
							}
						}

						synchronized (lock) {
							// Stops only when the queue is empty and either an await set yielding
							// or the counter test is at most 1. Zeroing the counter lets the next
							// enqueue start a new worker, and notifyAll wakes the waiters.
							if ((yielding || pendingCount * 1592027713 <= 1) && requests.isEmpty()) {
								pendingCount = 0;
								lock.notifyAll();
								return;
							}

							// After handling an entry the counter is reset, so the worker keeps
							// polling for more.
							pendingCount = -721126312;
							continue;
						}
					}

					// Empty queue: sleeps, so an entry added meanwhile is picked up on the next
					// pass, about 100 ms later.
					AbstractSceneBuilder.sleepMillis(100L);

					synchronized (lock) {
						if ((yielding || pendingCount * 1592027713 <= 1) && requests.isEmpty()) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						// Adjusts the counter after each idle poll; the exit test above decides
						// when the result lets the worker stop.
						pendingCount -= -917461567;
					}
				}
			} catch (Exception e) {
				// RuntimeException is a subclass of Exception, so it is caught here too; the outer
				// catch is reached only by a failure thrown from the logger itself.
				ErrorLogger.log(null, e, -163879634);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oq.run(" + ')');
		}
	}

	/**
	 * Runs the same loop as run on the calling thread, returning once the exit test passes; it
	 * changes the same shared counter and flag as any running worker.
	 */
	public void processQueue() {
		try {
			while (true) {
				ArchiveDiskEntry evt;

				synchronized (requests) {
					evt = (ArchiveDiskEntry) requests.removeFirst();
				}

				if (null != evt) {
					if (1479961191 * evt.index == 0) {
						evt.buffer.writeAt((int) evt.hash, evt.data, evt.data.length, 1528100500);
						synchronized (requests) {
							evt.unlinkSelf();
						}
					} else if (1479961191 * evt.index == 1) {
						evt.data = evt.buffer.readGroup((int) evt.hash, 638588109);
						synchronized (requests) {
							saveRequests.addLast(evt);
						}
					}

					synchronized (lock) {
						if ((yielding || pendingCount * 1592027713 <= 1) && requests.isEmpty()) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						pendingCount = -721126312;
						continue;
					}
				}

				AbstractSceneBuilder.sleepMillis(100L);

				synchronized (lock) {
					if ((yielding || pendingCount * 1592027713 <= 1) && requests.isEmpty()) {
						pendingCount = 0;
						lock.notifyAll();
						return;
					}

					pendingCount -= -917461567;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log(null, ex, 1841429735);
		}
	}

	/**
	 * Same loop again, but the index and counter products use different multipliers than run in
	 * some tests, so the branch and exit choices can differ for the same stored values.
	 */
	public void drainQueue() {
		try {
			while (true) {
				ArchiveDiskEntry e;

				synchronized (requests) {
					e = (ArchiveDiskEntry) requests.removeFirst();
				}

				if (null != e) {
					if (-1410638797 * e.index == 0) {
						e.buffer.writeAt((int) e.hash, e.data, e.data.length, -1795680583);
						synchronized (requests) {
							e.unlinkSelf();
						}
					} else if (-143947358 * e.index == 1) {
						e.data = e.buffer.readGroup((int) e.hash, 638588109);
						synchronized (requests) {
							saveRequests.addLast(e);
						}
					}

					synchronized (lock) {
						if ((yielding || pendingCount * -599888602 <= 1) && requests.isEmpty()) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						pendingCount = 832781024;
						continue;
					}
				}

				AbstractSceneBuilder.sleepMillis(100L);

				synchronized (lock) {
					if ((yielding || pendingCount * 1592027713 <= 1) && requests.isEmpty()) {
						pendingCount = 0;
						lock.notifyAll();
						return;
					}

					pendingCount -= -151530422;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.log(null, ex, -93076613);
		}
	}

	/**
	 * Returns at once if its counter product is zero; otherwise sets yielding and blocks on lock
	 * until an exiting worker calls notifyAll. An interrupt ends the wait silently.
	 */
	public static void awaitPending() {
		synchronized (lock) {
			if (pendingCount * 1809197634 == 0) {
				return;
			}

			pendingCount = -917461567;
			yielding = true;

			try {
				lock.wait();
			} catch (InterruptedException e) {
			}

		}
	}

	/**
	 * Same as awaitPending, but its zero test uses the multiplier of the queue methods' start
	 * check, so the two agree on whether a worker exists.
	 */
	public static void awaitDrain() {
		synchronized (lock) {
			if (pendingCount * 1592027713 == 0) {
				return;
			}

			pendingCount = -917461567;
			yielding = true;

			try {
				lock.wait();
			} catch (InterruptedException e) {
			}

		}
	}

	/**
	 * Same steps as awaitPending, with yet another multiplier in the zero test.
	 */
	public static void awaitStopped() {
		synchronized (lock) {
			if (pendingCount * -546773394 == 0) {
				return;
			}

			pendingCount = -917461567;
			yielding = true;

			try {
				lock.wait();
			} catch (InterruptedException e) {
			}

		}
	}

	/**
	 * Identical to awaitDrain: same multiplier, same yielding and wait steps.
	 */
	public static void awaitQueueEmpty() {
		synchronized (lock) {
			if (pendingCount * 1592027713 == 0) {
				return;
			}

			pendingCount = -917461567;
			yielding = true;

			try {
				lock.wait();
			} catch (InterruptedException e) {
			}

		}
	}

	/**
	 * Returns false when the target point, widened by allowance, lies beyond all three limits on
	 * one side of either axis, and true otherwise. The sides are checked in this order: below all
	 * y limits, above them, then the same for x. Example: if the targetY product is 50, allowance
	 * is 10 and the y limits are 70, 80 and 90, then 60 is below all three and the result is
	 * false. A priority other than 2 throws at the first limit passed.
	 */
	static final boolean isOutOfView(int yLimit1, int yLimit2, int yLimit3, int xLimit1, int xLimit2, int xLimit3, int allowance, byte priority) {
		try {
			int y = ViewportCulling.targetY * 718040999 + allowance;
			if (y < yLimit1) {
				if (priority != 2) {
					throw new IllegalStateException();
				}
				if (y < yLimit2) {
					if (priority != 2) {
						throw new IllegalStateException();
					}
					if (y < yLimit3) {
						if (priority != 2) {
							throw new IllegalStateException();
						}
						return false;
					}
				}
			}

			y = ViewportCulling.targetY * 718040999 - allowance;
			if (y > yLimit1) {
				if (priority != 2) {
					throw new IllegalStateException();
				}
				if (y > yLimit2) {
					if (priority != 2) {
						throw new IllegalStateException();
					}
					if (y > yLimit3) {
						if (priority != 2) {
							throw new IllegalStateException();
						}
						return false;
					}
				}
			}

			int x = allowance + ViewportCulling.targetX * -778481141;
			if (x < xLimit1) {
				if (priority != 2) {
					throw new IllegalStateException();
				}
				if (x < xLimit2) {
					if (priority != 2) {
						throw new IllegalStateException();
					}
					if (x < xLimit3) {
						if (priority != 2) {
							throw new IllegalStateException();
						}
						return false;
					}
				}
			}

			x = ViewportCulling.targetX * -778481141 - allowance;
			if (x > xLimit1) {
				if (priority != 2) {
					throw new IllegalStateException();
				}
				if (x > xLimit2) {
					if (priority != 2) {
						throw new IllegalStateException();
					}
					if (x > xLimit3) {
						return false;
					}
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "oq.as(" + ')');
		}
	}

	/**
	 * Posts a GrandExchangeSearched event through the client callbacks; the client's own
	 * item-definition search runs with s and extra only when no subscriber consumed it.
	 */
	static void searchGrandExchange(String s, boolean extra, short mask) {
		GrandExchangeSearched event = new GrandExchangeSearched();
		((RSClient) UrlRequest.clientInstance).getCallbacks().post(event);
		if (!event.isConsumed()) {
			client.copy$findItemDefinitions(s, extra, (short) -19196);
		}
	}
}
