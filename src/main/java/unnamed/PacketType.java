/*
 * Defines six fixed PacketType instances, each holding a tag and a value stored as products with
 * constants, and returns them through three identical array builders. The class also holds a
 * static pending buffer array and a counter. It also refreshes cached player, message and
 * friends-chat state after the ignore list changes.
 */
package unnamed;

public class PacketType implements Identified {
   static final PacketType THIRD;
   static final PacketType SECOND;
   final int tag;
   static final PacketType FOURTH;
   public static final int SIZE = 8;
   static final PacketType FIRST;
   static final PacketType FIFTH;
   final int value;
   static final int LIMIT = 45;
   static PixelBuffer[] pending;
   static int counter;
   /**
    * UNKNOWN is built by its initializer before the static block runs, so it exists first; the
    * other five are built in the static block with tags 1 to 5 and values 2 to 6.
    */
   static final PacketType UNKNOWN = new PacketType(0, -1);

   /**
    * Uses a different multiplier from getId and getCode, which agree with each other.
    */
   public int getPriority() {
      return this.value * 1399558463;
   }

   @Override
   public int getId(int guard) {
      try {
         return this.value * 1892234531;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "db.az(" + ')');
      }
   }

   /**
    * Each call builds a new array in the same fixed order, so a caller can reorder or overwrite
    * its copy without affecting other callers.
    */
   static PacketType[] values() {
      return new PacketType[]{FIRST, SECOND, UNKNOWN, FOURTH, THIRD, FIFTH};
   }

   PacketType(int tag, int value) {
      this.tag = tag * 2007411795;
      this.value = value * -1772051829;
   }

   static PacketType[] valuesCopy() {
      return new PacketType[]{FIRST, SECOND, UNKNOWN, FOURTH, THIRD, FIFTH};
   }

   public int getCode() {
      return this.value * 1892234531;
   }

   static {
      SECOND = new PacketType(1, 2);
      FIFTH = new PacketType(2, 3);
      THIRD = new PacketType(3, 4);
      FOURTH = new PacketType(4, 5);
      FIRST = new PacketType(5, 6);
   }

   static PacketType[] valuesList() {
      return new PacketType[]{FIRST, SECOND, UNKNOWN, FOURTH, THIRD, FIFTH};
   }

	/**
	 * After the ignore list changed: drops every player's cached friend status and tells the
	 * messages and the friends-chat member list.
	 */
	static void refreshFriendsList(int guard) {
		// The bound is re-read on every pass, and each index in activeIndices must name a non-null
		// player or the call throws.
		for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
			client.players[PlayerSync.activeIndices[i]].resetPlayer(guard);
		}
		// Every element of messageCache must be a MapListener, or the cast fails with a
		// ClassCastException.
		for (MapListener listener : (Iterable<MapListener>) MessageManager.messageCache) {
			listener.onUpdate(guard);
		}
		if (AmountValue.sharedHandler != null) {
			AmountValue.sharedHandler.notifyChanged(guard);
		}
	}
}
