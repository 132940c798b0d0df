package unnamed;

/**
 * The one connection profile a ConfigLoader hands out: the server key and the two strings it was
 * configured with. Each configure call replaces all three.
 */
public class AttackGroup {
	static AttackGroup instance = new AttackGroup();

	String serverKey;
	String first;
	String second;

	/** The last argument is a guard. */
	void configure(String serverKey, String first, String second, int guard) {
		this.serverKey = serverKey;
		this.first = first;
		this.second = second;
	}
}
