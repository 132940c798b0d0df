package unnamed;

public class Scheduling {
	/**
	 * One shared scheduler, so every background task queues on one worker thread.
	 */
	static TaskScheduler scheduler = new TaskScheduler();
}
