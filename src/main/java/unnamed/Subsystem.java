package unnamed;

/**
 * What NpcUpdater.createTypeA, createTypeB and createTypeC return for a SubsystemKind.
 */
public interface Subsystem {
}
