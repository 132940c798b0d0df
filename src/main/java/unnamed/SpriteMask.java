/*
 * Describes a sprite's shape as one horizontal span per row. columnStarts gives the first x of
 * each row and columnWidths how far the span reaches past it, and the contains methods test a
 * point against those spans. Width and height are stored multiplied and read back through getWidth
 * and getHeight. Two static helpers sit alongside. smoothTileHeights flags a rectangular area of
 * plane 0 and sets its edge heights. pushStringValue replaces the string stack entry below
 * IconBounds.lastTick for a widget.
 */
package unnamed;

import net.runelite.rs.api.RSSpriteMask;

public class SpriteMask extends DualNode implements RSSpriteMask {

   static int spriteCounter = 0;
   public final int width;
   public final int height;
   public final int[] columnWidths;
   public final int[] columnStarts;
   static ArchiveCache spriteSource;
   static TextureCache tileFlagsRef;

   SpriteMask(int width, int height, int[] columnWidths, int[] columnStarts, int offset) {
      // width and height exist only in multiplied form, so read them through the getters. The two
      // arrays are kept by reference, so later changes by the caller show through in every
      // contains check.
      this.width = width * 1006139711;
      this.height = -1911780477 * height;
      this.columnWidths = columnWidths;
      this.columnStarts = columnStarts;
   }

   @Override
   public int getWidth() {
      return this.width * 1227224767;
   }

   @Override
   public int getHeight() {
      return this.height * -1511040213;
   }

   @Override
   public int[] getXWidths() {
      return this.columnWidths;
   }

   @Override
   public int[] getXStarts() {
      return this.columnStarts;
   }

   public boolean containsPointChecked(int x, int row, byte check) {
      try {
         // A negative row returns false before check is tested. For any other row, check must be
         // above 80 or IllegalStateException is thrown; contains passes 106.
         if (row >= 0) {
            if (check <= 80) {
               throw new IllegalStateException();
            }

            // columnWidths must be at least as long as columnStarts, because any row passing this
            // bound also indexes columnWidths.
            if (row < this.columnStarts.length) {
               int start = this.columnStarts[row];
               // Both ends of the span are included. With start 5 and width 3, x from 5 to 8
               // returns true and x 9 returns false, so a span covers width + 1 pixels.
               if (x >= start && x <= this.columnWidths[row] + start) {
                  if (check <= 80) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mu.az(" + ')');
      }
   }

   public boolean contains(int x, int row) {
      return this.containsPointChecked(x, row, (byte)106);
   }

   public boolean containsPointFast(int x, int row) {
      // Same test as containsPointChecked without the check argument; containsPointLoose and
      // containsPointSimple repeat it exactly.
      if (row >= 0 && row < this.columnStarts.length) {
         int start = this.columnStarts[row];
         if (x >= start && x <= this.columnWidths[row] + start) {
            return true;
         }
      }

      return false;
   }

   public boolean containsPointLoose(int x, int row) {
      if (row >= 0 && row < this.columnStarts.length) {
         int start = this.columnStarts[row];
         if (x >= start && x <= this.columnWidths[row] + start) {
            return true;
         }
      }

      return false;
   }

   public boolean containsPointSimple(int x, int row) {
      if (row >= 0 && row < this.columnStarts.length) {
         int start = this.columnStarts[row];
         if (x >= start && x <= this.columnWidths[row] + start) {
            return true;
         }
      }

      return false;
   }

   // Flags every tile of the area and copies the heights of its edge tiles from their outside neighbours
   static final void smoothTileHeights(int x, int y, int width, int height, byte check) {
      try {
         int tileX;
         // Both bounds are inclusive, so width 2 covers the three columns x to x + 2. Tiles
         // outside 0..103 in either axis are skipped, so the area may overhang the map edge.
         for (int tileY = y; tileY <= height + y; ++tileY) {
            // A check other than 8 makes the method throw as soon as the outer loop runs. If
            // height is negative the loop never runs and nothing happens.
            if (check != 8) {
               throw new IllegalStateException();
            }

            for (tileX = x; tileX <= x + width; ++tileX) {
               if (check != 8) {
                  throw new IllegalStateException();
               }

               if (tileX >= 0) {
                  if (check != 8) {
                     throw new IllegalStateException();
                  }

                  if (tileX < 104) {
                     if (check != 8) {
                        throw new IllegalStateException();
                     }

                     if (tileY >= 0) {
                        if (check != 8) {
                           throw new IllegalStateException();
                        }

                        if (tileY < 104) {
                           if (check != 8) {
                              throw new IllegalStateException();
                           }

                           // Every in-range tile of the area gets 127 in plane 0 of
                           // TileShading.tileData, including the edge tiles whose heights change
                           // below.
                           TileShading.tileData[0][tileX][tileY] = 127;
                           if (tileX == x) {
                              if (check != 8) {
                                 return;
                              }

                              // The tileX > 0 and tileX < 103 guards, and the matching tileY
                              // guards, keep the neighbour index inside 0..103. An edge lying on
                              // the map border keeps its own height.
                              if (tileX > 0) {
                                 if (check != 8) {
                                    throw new IllegalStateException();
                                 }

                                 SceneTileData.tileHeights[0][tileX][tileY] = SceneTileData.tileHeights[0][tileX - 1][tileY];
                              }
                           }

                           if (x + width == tileX) {
                              if (check != 8) {
                                 throw new IllegalStateException();
                              }

                              if (tileX < 103) {
                                 SceneTileData.tileHeights[0][tileX][tileY] = SceneTileData.tileHeights[0][tileX + 1][tileY];
                              }
                           }

                           // The y-edge copies run after the x-edge copies, so a corner takes its
                           // height from its neighbour in y. For example, with y > 0 the tile at
                           // (x, y) ends with the height of (x, y - 1). Each source tile lies
                           // outside the area and is never written by this loop, so the visiting
                           // order of tiles does not change the result.
                           if (tileY == y) {
                              if (check != 8) {
                                 throw new IllegalStateException();
                              }

                              if (tileY > 0) {
                                 if (check != 8) {
                                    return;
                                 }

                                 SceneTileData.tileHeights[0][tileX][tileY] = SceneTileData.tileHeights[0][tileX][tileY - 1];
                              }
                           }

                           if (y + height == tileY) {
                              if (check != 8) {
                                 throw new IllegalStateException();
                              }

                              if (tileY < 103) {
                                 if (check != 8) {
                                    throw new IllegalStateException();
                                 }

                                 SceneTileData.tileHeights[0][tileX][tileY] = SceneTileData.tileHeights[0][tileX][tileY + 1];
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mu.af(" + ')');
      }
   }

   static int pushStringValue(Widget2 widget, byte b) {
      try {
         // Both branches return 1. For a widget whose type is not 11, an empty string is written
         // to the slot just below the scaled lastTick, and lastTick is not moved.
         if (569638281 * widget.type != 11) {
            IntStack.stringStack[IconBounds.lastTick * 640013743 - 1] = "";
            return 1;
         } else {
            // lastTick is lowered by 739287375 to read the input string, then raised by the same
            // amount before resolveString's result is written, so it ends where it started.
            String str = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
            IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = widget.resolveString(str, 1411491785);
            return 1;
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "mu.ay(" + ')');
      }
   }
}
