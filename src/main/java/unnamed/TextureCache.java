package unnamed;

public class TextureCache {
}
