package unnamed;

public class SceneState {
}
