package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * A PcmPlayer that writes its mixed samples to the sound card as signed 16-bit little-endian
 * PCM at the client's sample rate (Polynomial.sharedIndex), stereo when PcmPlayer.stereo is set.
 */
public class DevicePcmPlayer extends PcmPlayer {
	AudioFormat format;
	SourceDataLine line;
	/** Capacity of the open line, in sample frames. */
	int capacity;
	byte[] bytes;

	DevicePcmPlayer() {
	}

	/** Prepares the format and the block of bytes written per 256 mixed frames. */
	@Override
	public void onSamples(int guard) {
		// Signed and little-endian (the last false); onBlock writes the low byte first to match.
		this.format = new AudioFormat((float) (Polynomial.sharedIndex * -1819265129), 16, stereo ? 2 : 1, true, false);
		// 256 frames of 2-byte samples per channel: 512 bytes mono, 1024 stereo.
		this.bytes = new byte[256 << (stereo ? 2 : 1)];
	}

	/** Opens the line with room for size frames. */
	@Override
	public void onSeek(int size, int guard) throws LineUnavailableException {
		// Line sizes are in bytes: frames shifted left by 1 for mono or 2 for stereo.
		DataLine.Info info = new DataLine.Info(SourceDataLine.class, this.format, size << (stereo ? 2 : 1));
		this.line = (SourceDataLine) AudioSystem.getLine(info);
		this.line.open(this.format, size << (stereo ? 2 : 1));
		this.line.start();
		this.capacity = size;
	}

	/** Frames written but not yet played. */
	@Override
	protected int getPosition(int guard) {
		// available() is the free bytes; capacity minus the free frames is the frames still
		// queued.
		return this.capacity - (this.line.available() >> (stereo ? 2 : 1));
	}

	/**
	 * Writes the 256 frames just mixed into buffer (in the 16-bit range PatchSlot mixes in),
	 * clamped to 16 bits.
	 */
	@Override
	protected void onBlock() {
		int count = 256;
		if (stereo) {
			count <<= 1;
		}
		for (int i = 0; i < count; ++i) {
			int sample = this.buffer[i];
			// True when sample is outside -32768..32767. Then 32767 ^ (sample >> 31) gives 32767
			// for overflow and -32768 for underflow.
			if ((sample + 32768 & -65536) != 0) {
				sample = 32767 ^ sample >> 31;
			}
			this.bytes[i * 2] = (byte) sample;
			this.bytes[i * 2 + 1] = (byte) (sample >> 8);
		}
		// count samples of two bytes each; write blocks until the line has room.
		this.line.write(this.bytes, 0, count << 1);
	}

	/** Closes the line. */
	@Override
	protected void onUpdate(int guard) {
		if (this.line != null) {
			this.line.close();
			this.line = null;
		}
	}
}
