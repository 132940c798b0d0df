package unnamed;

/** Archives the graphics definitions read: configs, sprites and fonts. */
public class GraphicsConfig {
	/**
	 * The config archive; sprites and fonts come from the two archives below.
	 */
	static Archive archive;
	static Archive spriteArchive;
	static Archive fontArchive;
}
