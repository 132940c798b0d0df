package unnamed;

public class GeometryUtil {
}
