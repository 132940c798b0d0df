/*
 * Declares what a map section offers: four ways to read its bounds from a Buffer, tests of whether
 * a tile or point lies in its plane range and rectangles, translations to a WorldCoord or an int
 * pair, and widening a WorldMapArea to cover it. Several methods take a trailing guard argument.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSection;

public interface WorldMapSectionApi extends RSWorldMapSection {

   int[] toOffsetsB(int plane, int x, int y);

   WorldCoord getCoordChecked(int x, int y, byte guard);

   boolean isInRegion(int x, int y, int guard);

   boolean isTileInside(int plane, int x, int y);

   int[] toLocalPair(int plane, int x, int y, int guard);

   void readFrom(Buffer buffer, int guard);

   boolean isTileInRange(int plane, int x, int y);

   boolean isTileInBounds(int plane, int x, int y);

   void readFull(Buffer buffer);

   /**
    * Takes the plane as well as x and y, unlike the inner-rectangle tests such as isInRegion,
    * which take only a point.
    */
   boolean containsTile(int plane, int x, int y, int guard);

   WorldCoord toCoordRot(int x, int y);

   boolean isInsideRectB(int x, int y);

   int[] toOffsetsA(int plane, int x, int y);

   int[] toOffsetsD(int plane, int x, int y);

   boolean isInsideRectA(int x, int y);

   int[] toOffsetsC(int plane, int x, int y);

   /**
    * Returns a WorldCoord built from x and y; WorldMapSection returns null when the point lies
    * outside its inner rectangle.
    */
   WorldCoord toCoord(int x, int y);

   boolean isTileWithin(int plane, int x, int y);

   WorldCoord toCoordPlain(int x, int y);

   WorldCoord toCoordScaled(int x, int y);

   void applyBounds(WorldMapArea area, int guard);

   void readCompact(Buffer buffer);

   void readLegacy(Buffer buffer);

   void clampBounds(WorldMapArea area);
}
