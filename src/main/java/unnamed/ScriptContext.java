package unnamed;

public class ScriptContext extends DualNode {
}
