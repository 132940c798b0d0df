/*
 * Holds one map label: its name text, x and y positions stored through multipliers, and the
 * WorldMapLabelSize section passed in.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapLabel;

public class WorldMapLabelEntry implements RSWorldMapLabel {

   WorldMapLabelSize section;
   int x;
   int y;
   String name;
   public static final int LABEL_TYPE = 16;
   static final int LABEL_LIMIT = 104;


   WorldMapLabelEntry(String name, int x, int y, WorldMapLabelSize section) {
      this.name = name;
      this.x = x * 1715108003;
      this.y = -85004241 * y;
      this.section = section;
   }
}
