package unnamed;

import java.io.IOException;

/**
 * An axis-aligned box of a model: its centre and its half sizes on each axis, stored scaled.
 */
public class BoundingBox {
	int centerX;
	int centerY;
	int centerZ;
	int extremeX;
	int extremeY;
	int extremeZ;

	BoundingBox(int centerX, int centerY, int centerZ, int extremeX, int extremeY, int extremeZ) {
		// The fields hold scaled values; read each one back through its matching constant, not
		// directly.
		this.centerX = centerX * -988111105;
		this.centerY = centerY * 393288795;
		this.centerZ = centerZ * -1304300695;
		this.extremeX = extremeX * -1213320085;
		this.extremeY = extremeY * -2055672483;
		this.extremeZ = extremeZ * -553570165;
	}

	/** Writes the 24-byte key at offset in the buffer to random.dat. */
	static void sendUpdate(Buffer buffer, int offset, int guard) {
		// Without random.dat nothing is written. Write errors are ignored, and bytes offset to
		// offset + 23 overwrite the start of the file.
		if (FileStore.randomFile != null) {
			try {
				FileStore.randomFile.seek(0L);
				FileStore.randomFile.writeBytes(buffer.data, offset, 24);
			} catch (IOException e) {
			}
		}
	}
}
