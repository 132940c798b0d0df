package unnamed;

/**
 * A kind of Subsystem; the factories in NpcUpdater support only id 0.
 */
public class SubsystemKind {
	/**
	 * Defaults to 0, the one id the NpcUpdater factories support.
	 */
	int id;
}
