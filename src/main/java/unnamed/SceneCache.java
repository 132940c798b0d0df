package unnamed;

public abstract class SceneCache {
}
