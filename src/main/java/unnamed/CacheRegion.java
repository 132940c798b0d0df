package unnamed;

public class CacheRegion {
}
