package unnamed;

public class InputEvents extends DualNode {
}
