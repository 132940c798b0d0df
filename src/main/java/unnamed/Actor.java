package unnamed;

public abstract class Actor extends Renderable {
}
