/*
 * Holds buffer size constants and a shared Archive; its static block scans each IconSize for the
 * largest scaled width and height, keeping both only in locals.
 */
package unnamed;

public class Constants {
	public static final int BUFFER_SIZE = 64;
	static final int CHUNK_SIZE = 8;
	static final int HEADER_SIZE = 8;
	static Archive groupLoader;

	static {
		int maxWidth = 0;
		int maxHeight = 0;
		IconSize[] sizes = MessageManager.getTypes(563384072);
		for (int index = 0; index < sizes.length; index++) {
			IconSize size = sizes[index];
			if (size.width * 1415350717 > maxWidth) {
				maxWidth = size.width * 1415350717;
			}
			if (size.height * 1877149343 > maxHeight) {
				maxHeight = size.height * 1877149343;
			}
		}
	}

	/**
	 * Always throws, so no instance can be made.
	 */
	Constants() throws Throwable {
		throw new Error();
	}
}
