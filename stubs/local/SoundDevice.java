// Stand-in for the machine's sound device where it has none (javax.sound.sampled lists no mixer):
// the host hands the client this in place of its own device maker (StorageType.fileStore). Its
// player takes the samples the client mixes as a sound card would, at the client's sample rate in
// real time, and logs, for each second that had sound, how many samples were not silent.
package local;

import unnamed.ByteStore;
import unnamed.PcmPlayer;
import unnamed.Polynomial;

public final class SoundDevice implements ByteStore {

	public PcmPlayer createDevice(byte guard) {
		return new PcmPlayer() {
			/** Frames written and not played yet, as of time (System.nanoTime). */
			long queued;
			long time = System.nanoTime();
			int written;
			int heard;
			int peak;
			long second = System.currentTimeMillis();

			@Override
			protected int getPosition(int guard) {
				int rate = Polynomial.sharedIndex * -1819265129;
				long played = (System.nanoTime() - this.time) * rate / 1000000000L;
				this.time += played * 1000000000L / rate;
				this.queued = Math.max(0, this.queued - played);
				return (int) this.queued;
			}

			@Override
			protected void onBlock() {
				for (int i = 0; i < (PcmPlayer.stereo ? 512 : 256); i++) {
					if (this.buffer[i] != 0) {
						this.heard++;
						this.peak = Math.max(this.peak, Math.abs(this.buffer[i]));
					}
				}
				this.queued += 256;
				this.written += PcmPlayer.stereo ? 512 : 256;
				if (System.currentTimeMillis() - this.second >= 1000) {
					if (this.heard > 0) {
						System.out.println("sound device: " + this.heard + " of " + this.written + " samples not silent, peak " + this.peak);
					}
					this.second = System.currentTimeMillis();
					this.written = this.heard = this.peak = 0;
				}
			}
		};
	}
}
