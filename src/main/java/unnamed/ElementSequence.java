package unnamed;

/**
 * Marker type with no members of its own; iteration comes only from Iterable.
 */
public interface ElementSequence extends Iterable {

}
