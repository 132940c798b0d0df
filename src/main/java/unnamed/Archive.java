package unnamed;

public abstract class Archive {
}
