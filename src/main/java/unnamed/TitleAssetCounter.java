package unnamed;

public class TitleAssetCounter {
	/** How many of the title's sprite sets the sprite archive holds, plus one for the background image. The last argument is a guard. */
	static int totalCount(Archive spriteArchive, byte guard) {
		// The background always counts as one, even when it is absent. Only the sprite sets are
		// counted by presence.
		int total = 1;
		for (String name : TitleAssets.NAMES) {
			if (spriteArchive.getGroupId(name, (short) 0) >= 0) {
				total++;
			}
		}
		return total;
	}
}
