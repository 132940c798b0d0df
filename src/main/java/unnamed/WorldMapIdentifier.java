/*
 * Wraps an int id stored through a multiplier; the shared instances FIRST and SECOND are built
 * from ids 0 and 1.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapID;

public class WorldMapIdentifier implements RSWorldMapID {

   final int id;
   static final WorldMapIdentifier FIRST = new WorldMapIdentifier(0);
   static final WorldMapIdentifier SECOND = new WorldMapIdentifier(1);
   static int[] idTable;


   WorldMapIdentifier(int id) {
      this.id = -921488085 * id;
   }
}
