package unnamed;

public abstract class Entity implements Comparable {
}
