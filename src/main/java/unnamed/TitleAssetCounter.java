package unnamed;

public class TitleAssetCounter {
	/** How many title sprite sets the sprite archive holds. The last argument is a guard. */
	static int totalCount(Archive spriteArchive, byte guard) {
		int total = 0;
		for (String name : TitleAssets.NAMES) {
			if (spriteArchive.getGroupId(name, (short) 0) >= 0) {
				total++;
			}
		}
		return total;
	}
}
