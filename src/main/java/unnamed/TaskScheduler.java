package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs background tasks on a worker thread of the given priority. */
public class TaskScheduler {
	final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable);
		// Daemon, so a pending task never keeps the JVM from exiting.
		thread.setDaemon(true);
		return thread;
	});
	int priority = Thread.NORM_PRIORITY;

	/** Starts the task; returns its result to come. The last argument is a guard. */
	Future schedule(Callable task, int priority, int guard) {
		// Clamped to 1 to 10. The field is shared and read when a task starts, so a later call
		// also sets the priority of tasks still queued.
		this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
		return executor.submit(() -> {
			Thread.currentThread().setPriority(this.priority);
			return task.call();
		});
	}
}
