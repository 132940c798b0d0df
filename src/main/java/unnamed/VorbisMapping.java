/*
 * Parses one mapping description from the shared VorbisSample.bitReader, which must already be
 * positioned at it and is left just past it. Several fields are read and discarded.
 */
package unnamed;

import net.runelite.rs.api.RSVorbisMapping;

public class VorbisMapping implements RSVorbisMapping
{
	int submapCount;
	int[] submapFloors;
	int[] couplingMagnitudes;
	int couplingSteps;

	VorbisMapping()
	{
		BitBuffer reader = VorbisSample.bitReader;
		reader.readBits(16, (byte) 9);
		// The submap count is 1 unless the flag bit is set, then a 4-bit value plus 1, giving 1 to
		// 16.
		this.submapCount = reader.readBit(114948385) != 0 ? reader.readBits(4, (byte) 100) + 1 : 1;
		if (reader.readBit(-1601611604) != 0)
		{
			reader.readBits(8, (byte) 78);
		}

		reader.readBits(2, (byte) 115);
		if (this.submapCount > 1)
		{
			this.couplingSteps = reader.readBits(4, (byte) 7);
		}

		this.submapFloors = new int[this.submapCount];
		this.couplingMagnitudes = new int[this.submapCount];

		for (int i = 0; i < this.submapCount; ++i)
		{
			// The first byte of each entry is discarded; the next two fill the arrays.
			reader.readBits(8, (byte) 70);
			this.submapFloors[i] = reader.readBits(8, (byte) 67);
			this.couplingMagnitudes[i] = reader.readBits(8, (byte) 23);
		}

	}
}
