package unnamed;

/**
 * Common shape of a packet state: three ways to read fields from a Buffer and four ways to write
 * them to a PacketSink.
 */
public abstract class PacketStateBase extends LinkedNode2 {
   static PcmPlayer sharedBuffer;

   abstract void writeFullState(PacketSink writer);

   abstract void readDelta(Buffer buffer);

   abstract void writeFlagged(PacketSink writer, byte guard);

   abstract void readIndexed(Buffer buffer, int guard);

   abstract void readState(Buffer buffer);

   abstract void writeDelta(PacketSink writer);

   abstract void writeSnapshot(PacketSink writer);

   PacketStateBase() {
   }
}
