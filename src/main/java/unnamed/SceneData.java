package unnamed;

/**
 * The kind of login a name belongs to (FriendSystem builds its names with it), and the holder of
 * the scene the game world is drawn from.
 */
public class SceneData {
	/** The scene of the loaded map region. */
	static Scene scene;
}
