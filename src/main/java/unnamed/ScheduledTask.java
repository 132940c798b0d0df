package unnamed;

/**
 * One step of a queued job. A task runs until step returns true; it may then fail with a message
 * and may name the task that follows it.
 */
public abstract class ScheduledTask {
	/**
	 * The task run after this one finishes; null when no task follows.
	 */
	ScheduledTask nextTask;
	boolean failed;
	String errorMessage;
	String name;
	int state;

	ScheduledTask(ScheduledTask nextTask) {
		this.nextTask = nextTask;
	}

	public abstract boolean isDone();

	public abstract boolean tryComplete();

	/** Runs the task on; true once it is finished. The argument is a guard. */
	public abstract boolean step(int guard);

	ScheduledTask getNextTask(byte guard) {
		return this.nextTask;
	}

	boolean hasFailed(short guard) {
		return this.failed;
	}

	String getErrorMessage(int guard) {
		return this.errorMessage;
	}

	/**
	 * Only records the failure; the message can then be read through getErrorMessage.
	 */
	void fail(String message, byte guard) {
		this.failed = true;
		this.errorMessage = message;
	}
}
