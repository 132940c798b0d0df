package unnamed;

/**
 * The one connection profile a ConfigLoader hands out: the server key and the two strings it was
 * configured with. Each configure call replaces all three.
 */
public class AttackGroup {
	/**
	 * One shared profile; each configure overwrites it for everyone reading instance.
	 */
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

	/** Forgets the configuration, as at logout. The argument is a guard. */
	void clear(int guard) {
		// All three go null together, so apply sees no leftover server key or strings.
		this.serverKey = null;
		this.first = null;
		this.second = null;
	}

	/** Called after clear at logout; with no configuration there is nothing to send. The argument is a guard. */
	void apply(int guard) {
	}
}
