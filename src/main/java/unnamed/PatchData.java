/*
 * Plain holder of byte arrays and integer fields; its constructor sets nothing.
 */
package unnamed;

import net.runelite.rs.api.RSMusicPatchNode2;

public class PatchData implements RSMusicPatchNode2 {

   int pan;
   int tone;
   byte[] bytes;
   byte[] sampleBytes;
   int sampleRate;
   int offset;
   int pitchBend;
   int volume;
   int index;
   public static final int PATCH_FORMAT_ID = 74;

   PatchData() {
   }
}
