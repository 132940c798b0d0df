package unnamed;

/** Holds the textures archive (cache index 9). */
public class TextureArchiveStore {
	/**
	 * Null until assigned; textures cannot be loaded before then.
	 */
	static ArchiveCache textureArchive;
}
