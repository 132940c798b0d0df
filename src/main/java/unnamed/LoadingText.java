package unnamed;

/** Texts of the start-up stages' progress messages. */
public class LoadingText {
	/**
	 * Texts ending in "- " are followed directly by a value; the "Loaded" and "Prepared" texts
	 * stand alone.
	 */
	static String checkingArchives = "Checking for updates - ";
	static String loadingArchivesPrefix = "Loading update archives - ";
	static String archivesLoaded = "Loaded update archives";
	static String audioReady = "Prepared sound engine";
	static String loadingFontsPrefix = "Loading fonts - ";
	static String fontsLoaded = "Loaded fonts";
	static String loadingTitlePrefix = "Loading title screen - ";
	static String titleLoaded = "Loaded title screen";
	static String sceneCreated = "Prepared visibility map";
	static String loadingConfigPrefix = "Loading config - ";
	static String configLoaded = "Loaded config";
	static String loadingSpritesPrefix = "Loading sprites - ";
	static String spritesLoaded = "Loaded sprites";
	static String loadingTexturesPrefix = "Loading textures - ";
	static String texturesLoaded = "Loaded textures";
	static String taskStarted = "Started background task";
	static String loadingHuffmanPrefix = "Loading wordpack - ";
	static String huffmanLoaded = "Loaded wordpack";
	static String loadingInterfacesPrefix = "Loading interfaces - ";
	static String interfacesLoaded = "Loaded interfaces";
	static String loadingWorldMapPrefix = "Loading world map - ";
	static String worldMapLoaded = "Loaded world map";
	/**
	 * "<br>" starts a new line where markup is rendered; separator and suffix bracket the detail
	 * that follows.
	 */
	static String progressPrefix = "<br>";
	static String progressSeparator = "(";
	static String progressSuffix = ")";
}
