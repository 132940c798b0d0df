/*
 * Keeps a byte array in a direct ByteBuffer. Every setter allocates a fresh direct buffer sized to
 * its input and copies the bytes in. Both getters copy the whole buffer back out into a new heap
 * array. The buffer is replaced on each set rather than refilled, and directBuffer stays null
 * until a setter has run, so a getter called before any setter fails.
 */
package unnamed;

import java.nio.ByteBuffer;

import net.runelite.rs.api.RSDirectByteArrayCopier;

public class DirectByteArray extends ByteArrayHolder implements RSDirectByteArrayCopier {

   ByteBuffer directBuffer;
   static CacheRegion typeCache;

   @Override
   byte[] getRaw() {
      byte[] buf = new byte[this.directBuffer.capacity()];
      // Rewinding is required because put in the setters leaves the position at the end; without
      // it get would find no bytes remaining and throw BufferUnderflowException.
      this.directBuffer.position(0);
      this.directBuffer.get(buf);
      return buf;
   }

   @Override
   byte[] getData(byte b) {
      try {
         byte[] buf = new byte[this.directBuffer.capacity()];
         this.directBuffer.position(0);
         this.directBuffer.get(buf);
         return buf;
   } catch (RuntimeException e) {
      throw Cp1252Codec.wrapException(e, "nb.ah(" + ')');
   }
   }

   @Override
   public void setRaw(byte[] array) {
      this.directBuffer = ByteBuffer.allocateDirect(array.length);
      this.directBuffer.position(0);
      this.directBuffer.put(array);
   }

   @Override
   public void setEncoded(byte[] data) {
      this.directBuffer = ByteBuffer.allocateDirect(data.length);
      this.directBuffer.position(0);
      this.directBuffer.put(data);
   }

   @Override
   public void setBytes(byte[] arr) {
      this.directBuffer = ByteBuffer.allocateDirect(arr.length);
      this.directBuffer.position(0);
      this.directBuffer.put(arr);
   }

   @Override
   public void setPayload(byte[] bytes) {
      this.directBuffer = ByteBuffer.allocateDirect(bytes.length);
      this.directBuffer.position(0);
      this.directBuffer.put(bytes);
   }

   @Override
   public void setData(byte[] input, byte b) {
      try {
         this.directBuffer = ByteBuffer.allocateDirect(input.length);
         this.directBuffer.position(0);
         this.directBuffer.put(input);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "nb.af(" + ')');
      }
   }
}
