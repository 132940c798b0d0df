package unnamed;

/** The rasterizer used without textures: the plain fills of AbstractRasterizer. */
public class SoftwareRasterizer extends AbstractRasterizer {

	/**
	 * Hands the clip to AbstractRasterizer and adds no state of its own.
	 */
	SoftwareRasterizer(RasterizerClip clip) {
		super(clip);
	}
}
