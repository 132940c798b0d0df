/*
 * Gets a struct composition from the client copy method. A composition whose id is still NO_ID is
 * stamped with structId and announced by posting a PostStructComposition event through the client
 * callbacks. The composition is then returned cast to ImageCache. The constructor throws, so the
 * class is never instantiated.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSStructComposition;

public class StructLoader {
	static final int STRUCT_TYPE_ID = 19;
    static final int DEFAULT_FLAG = 1;
	static String cacheDir;
	public static final int NO_ID = -1;
	static Bounds2 resourceLoader;
	static CacheRegion[] loadedDefs;

    public static ImageCache loadStructDefinition(int structId, int salt) {
        RSStructComposition composition = client.copy$StructDefinition_getStructDefinition(structId, 2083266518);
        // A composition whose id is already set skips the post, so the event fires only while the
        // id is still NO_ID.
        if (composition.getId() == NO_ID) {
            composition.setId(structId);
            PostStructComposition postStructComposition = new PostStructComposition();
            postStructComposition.setStructComposition(composition);
            ((RSClient)UrlRequest.clientInstance).getCallbacks().post(postStructComposition);
        }
        return (ImageCache) composition;
    }

	StructLoader() throws Throwable {
		throw new Error();
	}
}
