package unnamed;

public class ReflectionContext {
}
