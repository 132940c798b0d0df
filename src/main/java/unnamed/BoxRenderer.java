package unnamed;

public class BoxRenderer {
}
