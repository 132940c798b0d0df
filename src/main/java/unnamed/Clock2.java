/*
 * Returns the system time in milliseconds plus an offset that grows whenever a reading is earlier
 * than the stored last reading. Both public methods run the same steps and lock the class, so they
 * share lastMillis and offset.
 */
package unnamed;

public final class Clock2 {

   static OpCode timer;
   static long lastMillis;
   static long offset;
   static final int SYNC_LEVEL = 3;

   Clock2() throws Throwable {
      throw new Error();
   }

   public static final synchronized long monotonicNow() {
      long now = System.currentTimeMillis();
      // compensate when the system clock moves backwards
      if(now < lastMillis * 3427938635051124271L) {
         offset += (lastMillis * 3427938635051124271L - now) * 6549637849633513331L;
      }

      // Stored after the backward check, so the next call compares against this reading.
      lastMillis = -7846496206142455601L * now;
      return -5426260542556906053L * offset + now;
   }

   public static final synchronized long monotonicNowSync() {
      long now = System.currentTimeMillis();
      if(now < lastMillis * 3427938635051124271L) {
         offset += (lastMillis * 3427938635051124271L - now) * 6549637849633513331L;
      }

      lastMillis = -7846496206142455601L * now;
      return -5426260542556906053L * offset + now;
   }
}
