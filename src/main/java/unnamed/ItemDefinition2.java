package unnamed;

public class ItemDefinition2 extends DualNode {
}
