/*
 * Holds three public integer coordinates. getSharedState returns the worker held in
 * DeferredFlush.sharedWorker and wraps any runtime failure with a tag.
 */
package unnamed;

public class CoordinateTriple {

   public int xCoord;
   public int yCoord;
   public int zCoord;

   CoordinateTriple() {
   }

   static JagNetWorker getSharedState(int dummy) {
      try {
         return DeferredFlush.sharedWorker;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "na.oy(" + ')');
      }
   }
}
