/*
 * Holds an index and a flag byte for a ScriptBlock, filled from a Buffer by any of the three read
 * methods and passed to PacketSink.writeCounter by any of the four write methods. Every read takes
 * a smart-encoded value and then one byte, storing the smart value multiplied by a constant. Every
 * write hands the stored index, multiplied by another constant, and the flag to the sink, varying
 * only the last argument.
 */
package unnamed;

public class CounterPacket extends PacketStateBase {
   public static int sharedCounter;
   /**
    * Starting stored value, used by a write that runs before any read; each read method replaces
    * it.
    */
   int index = 427555951;
   final ScriptBlock block;
   byte flag;

   @Override
   void writeFlagged(PacketSink writer, byte guard) {
      // A RuntimeException from the sink is rethrown through Cp1252Codec.wrapException with a
      // label, while writeDelta, writeSnapshot and writeFullState let it propagate unwrapped.
      try {
         writer.writeCounter(-1499259535 * this.index, this.flag, (byte)83);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fy.ah(" + ')');
      }
   }

   @Override
   void readIndexed(Buffer buffer, int guard) {
      try {
         this.index = buffer.readSmart((byte)110) * -427555951;
         this.flag = buffer.readByte(1393193570);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fy.az(" + ')');
      }
   }

   @Override
   void readDelta(Buffer buffer) {
      this.index = buffer.readSmart((byte)-23) * -427555951;
      this.flag = buffer.readByte(1393193570);
   }

   @Override
   void readState(Buffer buffer) {
      this.index = buffer.readSmart((byte)63) * -427555951;
      this.flag = buffer.readByte(1393193570);
   }

   @Override
   void writeDelta(PacketSink writer) {
      writer.writeCounter(-1499259535 * this.index, this.flag, (byte)34);
   }

   CounterPacket(ScriptBlock block) {
      this.block = block;
   }

   @Override
   void writeSnapshot(PacketSink writer) {
      writer.writeCounter(-1499259535 * this.index, this.flag, (byte)80);
   }

   @Override
   void writeFullState(PacketSink writer) {
      writer.writeCounter(-1499259535 * this.index, this.flag, (byte)-37);
   }
}
