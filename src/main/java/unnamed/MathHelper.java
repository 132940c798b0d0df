package unnamed;

public class MathHelper {
}
