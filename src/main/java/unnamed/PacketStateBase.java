package unnamed;

/**
 * Common shape of a packet state: three ways to read fields from a Buffer and four ways to write
 * them to a Writer.
 */
public abstract class PacketStateBase extends LinkedNode2 {
   static PcmPlayer sharedBuffer;

   abstract void writeFullState(Writer writer);

   abstract void readDelta(Buffer buffer);

   abstract void writeFlagged(Writer writer, byte guard);

   abstract void readIndexed(Buffer buffer, int guard);

   abstract void readState(Buffer buffer);

   abstract void writeDelta(Writer writer);

   abstract void writeSnapshot(Writer writer);

   PacketStateBase() {
   }
}
