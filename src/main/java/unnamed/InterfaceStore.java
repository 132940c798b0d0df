package unnamed;

/** Holds the interfaces archive (cache index 3) and the client scripts archive (cache index 12). */
public class InterfaceStore {
	/**
	 * Both archives are static and shared by every interface and script load.
	 */
	static ArchiveCache interfaceArchive;
	static ArchiveCache scriptArchive;
}
