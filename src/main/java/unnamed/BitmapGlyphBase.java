package unnamed;

public abstract class BitmapGlyphBase extends DualNode {
}
