/*
 * Defines the contract for an audio stream that writes samples into int buffers, with a volatile
 * running flag choosing between mixing and skipping. Subclasses supply the mixing, skipping,
 * position and navigation methods. The four renderOrSkip variants share one body, which mixes into
 * the buffer while running and otherwise skips the same number of samples without touching it.
 * Maximum gain, pan, volume and level default to 255 and can be overridden within the package.
 */
package unnamed;

import net.runelite.rs.api.RSPcmStream;

public abstract class PcmStream extends LinkedNode2 implements RSPcmStream {

   /**
    * Volatile so a change made on another thread is seen by whichever thread calls the render
    * methods; it starts true so a new stream mixes at once.
    */
   volatile boolean running = true;
   PcmStream next2;
   BaseSound source;
   int position;


   protected PcmStream() {
   }

   protected abstract void skipSamples(int length);

   protected abstract PcmStream getSibling();

   protected abstract int getRemaining();

   protected abstract void setGain(int gain);

    int getMaxPan() {
   return 255;
  }

 protected abstract void setPan(int pan);

    int getMaxGain() {
      return 255;
   }

   protected abstract PcmStream getFirst();

   protected abstract int getPosition();

   protected abstract void mixSamples(int[] buffer, int offset, int length);

   /**
    * Reads running once per call, so a change takes effect on the next block; when stopped, length
    * still goes to skipSamples so the stream is asked to move past the samples it did not write.
    */
   final void renderOrSkip(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }

   protected abstract int getOffset();

   protected abstract void mixSamplesInto(int[] buffer, int offset, int length);

   protected abstract PcmStream getCopy();

   protected abstract PcmStream getPrevious2();

   protected abstract PcmStream getChild();

   protected abstract int getSampleRate();

   int getMaxVolume() {
      return 255;
   }

   int getMaxLevel() {
      return 255;
   }

   protected abstract void mixSamplesAdd(int[] buffer, int offset, int length);

   protected abstract int getLength();

    final void renderOrSkipAlt(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }

   protected abstract void setPosition(int position);

    final void renderOrSkipSecond(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }

   final void renderOrSkipThird(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }
}
