/*
 * Pairs a disk archive entry's index and byte data with the DiskArchive and ArchiveCache it
 * belongs to, and hosts a static character test.
 */
package unnamed;

import net.runelite.rs.api.RSArchiveDiskAction;

public class ArchiveDiskEntry extends LinkedNode2 implements RSArchiveDiskAction {
	int index;
	public byte[] data;
	public DiskArchive buffer;
	public ArchiveCache meta;

	// Printable ASCII, Latin-1 from U+00A0 and a few extra Windows-1252 characters.
	public static boolean isPrintableLatin1(char character, byte guard) {
		try {
			// For example, 'A' (65) returns true here, 200 returns true at the next test, and 127
			// fails every test and returns false. A guard of 4 or less throws
			// IllegalStateException for every input except 8364, which returns true without a
			// guard check.
			if (character >= ' ' && character <= '~') {
				if (guard <= 4) {
					throw new IllegalStateException();
				}

				return true;
			}

			if (character >= 160) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}

				if (character <= 255) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			if (8364 != character) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}

				if (338 != character) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}

					if (8212 != character) {
						if (guard <= 4) {
							throw new IllegalStateException();
						}

						if (339 != character) {
							if (guard <= 4) {
								throw new IllegalStateException();
							}

							if (376 != character) {
								return false;
							}

							if (guard <= 4) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}

			return true;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "of.ai(" + ')');
		}
	}

	ArchiveDiskEntry() {
	}
}
