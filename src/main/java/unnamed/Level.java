/*
 * Defines a fixed set of Level constants, each built from an index and an OpcodeType, plus three
 * static helpers: one maps a table kind to a Result, one queues a request packet and one resolves
 * a packed entry's identifier. The helpers share no state with the constants, and each wraps any
 * RuntimeException through Cp1252Codec.wrapException with a short tag.
 */
package unnamed;

public class Level {
   static final Level ULTRA = new Level(4, OpcodeType.OP_9);
   static final Level HIGH;
   static final int SLOT_NONE = 0;
   public static final int SLOT_COUNT = 11;
   static final Level MEDIUM = new Level(2, OpcodeType.OP_4);
   static final Level MAX;
   static final Level NONE;
   public static final int SLOT_BASE = 7;
   static final Level EXTREME;
   static final Level LOW;

   static {
      NONE = new Level(0, OpcodeType.SET_ALIGN);
      LOW = new Level(1, OpcodeType.OP_11);
      HIGH = new Level(3, OpcodeType.SET_TEXT);
      EXTREME = new Level(6, OpcodeType.OP_10);
      MAX = new Level(5, OpcodeType.OP_7);
   }

   Level(int index, OpcodeType opcodeType) {
   }

   /**
    * Maps LevelTable.kinds[index] to a Result: kind 1 gives FIRST, kinds 2 and 3 give SECOND and
    * THIRD only when guard is 1 (any other guard throws IllegalStateException), and any other kind
    * gives null; an index outside the table throws and is wrapped below.
    */
   public static Result resultFor(int index, byte guard) {
      try {
         int kind = LevelTable.kinds[index];
         if(1 == kind) {
            return Result.FIRST;
         } else if(kind == 2) {
            if(guard != 1) {
               throw new IllegalStateException();
            } else {
               return Result.SECOND;
            }
         } else if(kind == 3) {
            if(guard != 1) {
               throw new IllegalStateException();
            } else {
               return Result.THIRD;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "in.ah(" + ')');
      }
   }

   /**
    * Builds a REQUEST packet with the shared packet writer's cipher, writes one byte into it and
    * hands it to that same writer's queue.
    */
   final static void sendRequest(int id) {
      try {
         OutgoingPacket packet = OutgoingPacket.create(PacketType2.REQUEST, client.packetWriter.cipher);
         packet.buffer.writeByte(0, -1800519751);
         client.packetWriter.addPacket(packet, 1332562456);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "in.nh(" + ')');
      }
   }

   /**
    * Resolves the identifier stored in the packed entry at index; an index outside packedEntries
    * throws and is wrapped.
    */
   public static int lookupIndex(int index, byte guard) {
      try {
         return ViewportCulling.getIdentifier(ViewportCulling.packedEntries[index]);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "in.az(" + ')');
      }
   }
}
