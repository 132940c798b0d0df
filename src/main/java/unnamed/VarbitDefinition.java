package unnamed;

public class VarbitDefinition extends DualNode {
}
