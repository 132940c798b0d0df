package unnamed;

public abstract class AbstractRankComparator implements java.util.Comparator {
}
