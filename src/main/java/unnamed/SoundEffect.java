/*
 * Decodes a sound made of up to ten optional SoundSegment slots plus a loop range, all timed in
 * milliseconds, and renders it as signed 8-bit PCM at 22050 Hz. The loaders fetch bytes from an
 * Archive and hand them to the constructor. The mixing methods size one buffer to the latest
 * segment end, synthesize each segment and add it in with clamping, and the RawSound builders wrap
 * that buffer with the loop range converted to sample positions. The trim methods change segment
 * offsets and loop points in place, so they must run before mixing to affect its output.
 */
package unnamed;

import net.runelite.rs.api.RSRawSound;
import net.runelite.rs.api.RSSoundEffect;

public class SoundEffect implements RSSoundEffect
{
	/**
	 * Every millisecond value is converted with value * 22050 / 1000 in integer math, so 1000 ms
	 * gives 22050 samples and 1 ms gives 22.
	 */
	static final int SAMPLE_RATE = 22050;

	/**
	 * Ten slots in the order they appear in the encoded data; a null slot is an absent segment and
	 * every method here skips it.
	 */
	SoundSegment[] segments;
	/**
	 * Loop bounds in milliseconds, read as unsigned shorts (0 to 65535); the trim methods treat
	 * the loop as present only while loopStart < loopEnd.
	 */
	int loopStart;
	int loopEnd;

	/**
	 * Returns null when the archive yields no bytes for the group and file, otherwise decodes the
	 * whole sound at once.
	 */
	public static SoundEffect load(Archive archive, int group, int file)
	{
		byte[] data = archive.takeFile(group, file, -387283273);
		if (data == null)
		{
			return null;
		}
		else
		{
			return new SoundEffect(new Buffer(data));
		}
	}

	SoundEffect(Buffer buffer)
	{
		this.segments = new SoundSegment[10];

		int i;
		for (i = 0; i < 10; ++i)
		{
			// A nonzero marker means slot i holds a segment; a zero marker leaves the slot null
			// and the loop moves straight to the next marker.
			if (buffer.readUnsignedByte(-327805199) != 0)
			{
				// The read position is moved before decode reads the segment; every later read,
				// including the loop shorts at the end, depends on this adjustment.
				buffer.offset -= 1542137265;
				this.segments[i] = new SoundSegment();
				this.segments[i].decode(buffer);
			}
		}

		// Read only after all ten slots, so the loop range sits at the end of the encoded data.
		this.loopStart = buffer.readUnsignedShort((byte) 9);
		this.loopEnd = buffer.readUnsignedShort((byte) 72);
	}

	/**
	 * Mixes the segments, then converts the loop from milliseconds to samples: loopStart 500 and
	 * loopEnd 2000 become 11025 and 44100.
	 */
	public RawSound buildRawSound()
	{
		byte[] samples = this.mixTracks();
		RawSound sound = new RawSound(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, SAMPLE_RATE * this.loopEnd / 1000);
		return sound;
	}

	/**
	 * Moves the sound earlier by the largest number of whole 20 ms steps that keeps every segment
	 * offset non-negative, and the loop start too when a loop is present, then returns that step
	 * count. Example: offsets 45 and 130 with loop 60..200 give steps min(2, 6, 3) = 2, so the
	 * offsets become 5 and 90, the loop 20..160, and 2 is returned.
	 */
	public final int trimSilence()
	{
		// Sentinel for no candidate yet; if it survives, there are no segments and no loop, and 0
		// is returned with nothing changed.
		int steps = 9999999;

		int i;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].offset / 20 < steps)
			{
				steps = this.segments[i].offset / 20;
			}
		}

		// An empty or inverted loop (loopStart >= loopEnd) neither limits the shift nor is shifted
		// below.
		if (this.loopStart < this.loopEnd && this.loopStart / 20 < steps)
		{
			steps = this.loopStart / 20;
		}

		// Zero steps means some offset or the loop start is under 20 ms, so nothing moves.
		if (steps != 9999999 && steps != 0)
		{
			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					this.segments[i].offset -= steps * 20;
				}
			}

			if (this.loopStart < this.loopEnd)
			{
				this.loopStart -= steps * 20;
				this.loopEnd -= 20 * steps;
			}

			return steps;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Renders all segments into one signed 8-bit buffer whose length in ms is the largest duration
	 * + offset. Because floor(a) + floor(b) <= floor(a + b), start + sampleCount never exceeds the
	 * buffer length: offset 10 and duration 7 give start 220 and 154 samples against a 374-sample
	 * buffer.
	 */
	final byte[] mixTracks()
	{
		int length = 0;

		int i;
		int sampleCount;
		int start;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].duration + this.segments[i].offset > length)
			{
				length = this.segments[i].duration + this.segments[i].offset;
			}
		}

		// With no present segment, or every segment ending at 0 ms, the result is an empty array,
		// which the builders still wrap in a RawSound.
		if (length == 0)
		{
			return new byte[0];
		}
		else
		{
			byte[] samples = new byte[length * SAMPLE_RATE / 1000];

			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					sampleCount = this.segments[i].duration * SAMPLE_RATE / 1000;
					start = this.segments[i].offset * SAMPLE_RATE / 1000;
					int[] tone = this.segments[i].synthesize(sampleCount, this.segments[i].duration);

					for (int j = 0; j < sampleCount; ++j)
					{
						// The synthesized value is arithmetic-shifted right by 8 (divided by 256)
						// and added to whatever earlier segments left at this position, so
						// overlapping segments sum.
						int mixed = samples[j + start] + (tone[j] >> 8);
						// clamp to the signed byte range
						if ((mixed + 128 & -256) != 0)
						{
							// Gives 127 for a positive overflow and -128 for a negative one: for
							// 200, 200 >> 31 is 0 and 0 ^ 127 is 127; for -300, -300 >> 31 is -1
							// and -1 ^ 127 is -128.
							mixed = mixed >> 31 ^ 127;
						}

						samples[start + j] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}

	/**
	 * Same decoding as load; only the integer passed to takeFile differs.
	 */
	public static SoundEffect loadEffect(Archive archive, int group, int file)
	{
		byte[] data = archive.takeFile(group, file, 1090417354);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}

	/**
	 * Same decoding as load, with a different integer passed to takeFile.
	 */
	public static SoundEffect loadSample(Archive archive, int group, int file)
	{
		byte[] data = archive.takeFile(group, file, 1616358802);
		return data == null ? null : new SoundEffect(new Buffer(data));
	}

	/**
	 * Same computation and result as buildRawSound.
	 */
	public RawSound buildRawSoundAlt()
	{
		byte[] samples = this.mixTracks();
		RawSound sound = new RawSound(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, SAMPLE_RATE * this.loopEnd / 1000);
		return sound;
	}

	/**
	 * Same steps and result as mixTracks.
	 */
	final byte[] mixTracksFast()
	{
		int length = 0;

		int i;
		int sampleCount;
		int start;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].duration + this.segments[i].offset > length)
			{
				length = this.segments[i].duration + this.segments[i].offset;
			}
		}

		if (length == 0)
		{
			return new byte[0];
		}
		else
		{
			byte[] samples = new byte[length * SAMPLE_RATE / 1000];

			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					sampleCount = this.segments[i].duration * SAMPLE_RATE / 1000;
					start = this.segments[i].offset * SAMPLE_RATE / 1000;
					int[] tone = this.segments[i].synthesize(sampleCount, this.segments[i].duration);

					for (int j = 0; j < sampleCount; ++j)
					{
						int mixed = samples[j + start] + (tone[j] >> 8);
						if ((mixed + 128 & -256) != 0)
						{
							mixed = mixed >> 31 ^ 127;
						}

						samples[start + j] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}

	/**
	 * Same steps and effects on offsets and loop points as trimSilence.
	 */
	public final int trimSilenceAlt()
	{
		int steps = 9999999;

		int i;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].offset / 20 < steps)
			{
				steps = this.segments[i].offset / 20;
			}
		}

		if (this.loopStart < this.loopEnd && this.loopStart / 20 < steps)
		{
			steps = this.loopStart / 20;
		}

		if (steps != 9999999 && steps != 0)
		{
			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					this.segments[i].offset -= steps * 20;
				}
			}

			if (this.loopStart < this.loopEnd)
			{
				this.loopStart -= steps * 20;
				this.loopEnd -= 20 * steps;
			}

			return steps;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Same steps and effects on offsets and loop points as trimSilence.
	 */
	public final int trimSilenceLegacy()
	{
		int steps = 9999999;

		int i;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].offset / 20 < steps)
			{
				steps = this.segments[i].offset / 20;
			}
		}

		if (this.loopStart < this.loopEnd && this.loopStart / 20 < steps)
		{
			steps = this.loopStart / 20;
		}

		if (steps != 9999999 && steps != 0)
		{
			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					this.segments[i].offset -= steps * 20;
				}
			}

			if (this.loopStart < this.loopEnd)
			{
				this.loopStart -= steps * 20;
				this.loopEnd -= 20 * steps;
			}

			return steps;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Same result as buildRawSound; toRawAudioNode delegates here.
	 */
	public RawSound toRawSound()
	{
		byte[] samples = this.mixTracks();
		RawSound sound = new RawSound(SAMPLE_RATE, samples, this.loopStart * SAMPLE_RATE / 1000, SAMPLE_RATE * this.loopEnd / 1000);
		return sound;
	}

	/**
	 * Same steps and result as mixTracks.
	 */
	final byte[] mixTracksAlt()
	{
		int length = 0;

		int i;
		int sampleCount;
		int start;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].duration + this.segments[i].offset > length)
			{
				length = this.segments[i].duration + this.segments[i].offset;
			}
		}

		if (length == 0)
		{
			return new byte[0];
		}
		else
		{
			byte[] samples = new byte[length * SAMPLE_RATE / 1000];

			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					sampleCount = this.segments[i].duration * SAMPLE_RATE / 1000;
					start = this.segments[i].offset * SAMPLE_RATE / 1000;
					int[] tone = this.segments[i].synthesize(sampleCount, this.segments[i].duration);

					for (int j = 0; j < sampleCount; ++j)
					{
						int mixed = samples[j + start] + (tone[j] >> 8);
						if ((mixed + 128 & -256) != 0)
						{
							mixed = mixed >> 31 ^ 127;
						}

						samples[start + j] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}

	/**
	 * Same steps and result as mixTracks.
	 */
	final byte[] mixTracksWide()
	{
		int length = 0;

		int i;
		int sampleCount;
		int start;
		for (i = 0; i < 10; ++i)
		{
			if (this.segments[i] != null && this.segments[i].duration + this.segments[i].offset > length)
			{
				length = this.segments[i].duration + this.segments[i].offset;
			}
		}

		if (length == 0)
		{
			return new byte[0];
		}
		else
		{
			byte[] samples = new byte[length * SAMPLE_RATE / 1000];

			for (i = 0; i < 10; ++i)
			{
				if (this.segments[i] != null)
				{
					sampleCount = this.segments[i].duration * SAMPLE_RATE / 1000;
					start = this.segments[i].offset * SAMPLE_RATE / 1000;
					int[] tone = this.segments[i].synthesize(sampleCount, this.segments[i].duration);

					for (int j = 0; j < sampleCount; ++j)
					{
						int mixed = samples[j + start] + (tone[j] >> 8);
						if ((mixed + 128 & -256) != 0)
						{
							mixed = mixed >> 31 ^ 127;
						}

						samples[start + j] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}

	/**
	 * Satisfies RSSoundEffect by returning the RawSound built by toRawSound.
	 */
	@Override
	public RSRawSound toRawAudioNode()
	{
		return toRawSound();
	}
}
