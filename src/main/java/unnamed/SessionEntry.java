/*
 * Pairs a listener with a sort key, stored multiplied by 192869785, which SessionEntryComparator
 * reads to order entries.
 */
package unnamed;

public class SessionEntry {

   SafeRef listener;
   int sortKey;
   static PixelBuffer[] sessionSlots;
   static final String SESSION_ID_KEY = "JX_SESSION_ID";
   static final int SESSION_TAG = 24624;

   SessionEntry(int key, SafeRef listener) {
      this.sortKey = key * 192869785;
      this.listener = listener;
   }
}
