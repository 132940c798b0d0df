package unnamed;

/** Groups of the defaults archive. The id is kept scaled: read it as {@code -1130001369 * id}. */
public class ConfigIndices {
	/** The graphics defaults: the sprite ids of the compass, map edge, icons and the rest. */
	static final ConfigIndices GRAPHICS = new ConfigIndices(3);

	final int id;

	ConfigIndices(int id) {
		// Stored multiplied by -135847017; read it back as the class comment says before comparing
		// ids.
		this.id = id * -135847017;
	}
}
