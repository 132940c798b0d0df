package unnamed;

public class WorldCoord {
}
