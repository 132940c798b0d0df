package unnamed;

/** The rasterizer used when textures are on and a depth buffer exists. */
public class TexturedRasterizer extends AbstractRasterizer {

	/**
	 * All drawing comes from AbstractRasterizer; clip is passed straight up.
	 */
	TexturedRasterizer(RasterizerClip clip) {
		super(clip);
	}
}
