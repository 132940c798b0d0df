package unnamed;

/**
 * A queued notice that a friend went online (world above 0) or offline (world 0), kept in
 * FriendList.pendingLogins and announced by FriendSystem.processLoginUpdates about five seconds
 * later. time is the second it was queued (stored scaled).
 */
public class FriendLoginUpdate extends LinkedNode2 {
	int time;
	public CacheName username;
	public int world;

	FriendLoginUpdate(CacheName username, int world) {
		// Milliseconds become whole seconds before scaling: 12,345 ms gives 12.
		this.time = (int) (Clock2.monotonicNow() / 1000L) * 121326893;
		this.username = username;
		this.world = world;
	}
}
