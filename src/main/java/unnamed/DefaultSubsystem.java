package unnamed;

/**
 * The Subsystem made for kind 0.
 */
public class DefaultSubsystem implements Subsystem {
}
