/*
 * Describes a rectangle by origin and size, and offers a lookup that returns an IntNode's value
 * from a hash table or a default.
 */
package unnamed;

public class Region {
   public int originY = 0;
   public int sizeX = 0;
   public int sizeY = 0;
   public int originX = 0;

   /**
    * Returns defaultValue when the table is null or has no node for key, provided guard exceeds
    * 864269232; otherwise those two cases throw. A found node's value is returned for any guard.
    */
   static int lookupOrDefault(NodeHashTable table, int key, int defaultValue, int guard) {
      try {
         if(table == null) {
            if(guard <= 864269232) {
               throw new IllegalStateException();
            } else {
               return defaultValue;
            }
         } else {
            IntNode node = (IntNode)table.findNode(key);
            if(node == null) {
               if(guard <= 864269232) {
                  throw new IllegalStateException();
               } else {
                  return defaultValue;
               }
            } else {
               return node.value;
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "im.ah(" + ')');
      }
   }

   /**
    * Each origin and size argument is stored multiplied by its own constant.
    */
   Region(int originX, int originY, int sizeX, int sizeY) {
      this.originX = originX * -2143461899;
      this.originY = originY * 1403390035;
      this.sizeX = sizeX * 1305838225;
      this.sizeY = sizeY * 1715241501;
   }
}
