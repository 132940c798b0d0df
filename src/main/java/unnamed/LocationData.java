package unnamed;

public class LocationData extends Renderable {
}
