package unnamed;

public class ReflectionChecker {
}
