package unnamed;

public class DefinitionLoader {
	/** Port of the game server of the chosen world (written with 611793951). */
	static int gamePort;

	/**
	 * The item definition with this id, from ItemDefinition2.firstCache or else decoded from
	 * group 10 of the config archive.
	 */
	static ItemDefinition2 loadItem(int id, int guard) {
		ItemDefinition2 definition = (ItemDefinition2) ItemDefinition2.firstCache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = ItemDefinition.archive.takeFile(10, id, -1141997921);
		definition = new ItemDefinition2();
		// A missing file still gives a definition: the defaults go through postDecode and are
		// cached, so the file is not looked up again.
		if (data != null) {
			definition.decode(new Buffer(data));
		}
		definition.postDecode();
		ItemDefinition2.firstCache.put(definition, id);
		return definition;
	}

	/**
	 * The second coordinate of the point (a, b) turned by the angle of these 16.16 fixed point
	 * cosine and sine: (b * cos - a * sin) >> 16. Its partner is (a * cos + b * sin) >> 16.
	 */
	static int projectCoord(int a, int b, int cos, int sin, int guard) {
		// With cos 0 and sin 65536 (a quarter turn), (3, 5) gives -3. a * sin overflows once |a|
		// passes 32767 at full sine.
		return b * cos - a * sin >> 16;
	}

	/** Whether the player has accepted the current version of the terms. */
	static boolean isReady(int guard) {
		// The check is >=, so a newer accepted version also counts.
		return ClientPreferences.current.getAcceptedVersion() >= client.termsVersion * -455589887;
	}
}
