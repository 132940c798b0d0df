package unnamed;

public class WorldMapLabelSize {
}
