/*
 * Defines three horizontal alignment constants, each holding a scaled ordinal and value, and hosts
 * static helpers that work on shared client state. addTileObject uses objectConfId to pick one of
 * four scene tile slots, builds a TileLocation from that slot's existing tag and places it there,
 * returning whether a tile was found. setLabel and setVarpSlot write into shared static and widget
 * state. Each helper rethrows runtime failures through Cp1252Codec.wrapException with a short tag.
 */
package unnamed;

import net.runelite.rs.api.RSHorizontalAlignment;

public class TextAlignment implements Identified, RSHorizontalAlignment {

   /**
    * RIGHT is built in the field initializer, while LEFT and CENTER are set in the static block.
    * The constructor pairs (ordinal, value) are RIGHT (1, 0), LEFT (0, 2) and CENTER (2, 1), so
    * ordinal and value do not follow the same order.
    */
   static final TextAlignment RIGHT = new TextAlignment(1, 0);
   public final int ordinal;
   static ResourceLoader sharedState;
   static final TextAlignment CENTER;
   static final int LIMIT = 58;
   final int value;
   static final TextAlignment LEFT;

   /**
    * Both arguments are stored multiplied by fixed constants, so the raw fields never hold what
    * was passed; read value through the getters, which apply their own multiplier.
    */
   TextAlignment(int ordinal, int value) {
      this.ordinal = -343368245 * ordinal;
      this.value = value * -1980545795;
   }

   static void setLabel(int code, String label, int pad) {
      try {
         ChatState.label = label;
         // The count is stored scaled, so anything reading ClientInfo.clientType must apply the matching
         // factor.
         ClientInfo.clientType = code * -215097033;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped with a short tag, so callers see the wrapped
         // exception rather than the original one.
         throw Cp1252Codec.wrapException(e, "hn.ak(" + ')');
      }
   }

   /**
    * getValue, getScaledValue and getValueGuarded all multiply the stored value by the same
    * constant, so they return identical results.
    */
   @Override
   public int getValue() {
      return this.value * -863373227;
   }

   @Override
   public int getScaledValue() {
      return this.value * -863373227;
   }

   // Attaches a new location to the scene object of the given kind on the tile, if one is present.
   static boolean addTileObject(int confPage, int localX, int localY, int confId, int confOrdinal, int objectConfId, int objectSlot, byte depth) {
      // Precondition: depth must be zero, or each branch throws IllegalStateException before
      // placing anything. The method returns false when objectConfId matches none of the four
      // modes or the slot lookup returns null. It returns true whenever a tile was found in a
      // matching mode, even in the decor case where no location is added.
      try {
         if(OrdinalMode.ZERO.value * 1851017691 == objectConfId) {
            if(depth != 0) {
               throw new IllegalStateException();
            } else {
               Scene.Tile slot;
               if(null != (slot = SceneData.scene.getSlotA(confPage, localX, localY))) {
                  if(depth != 0) {
                     throw new IllegalStateException();
                  } else {
                     // The identifier comes from the tile's current wall tag, so every location
                     // created in this branch shares it.
                     int hashIndex = ViewportCulling.getIdentifier(slot.wallTag);
                     if(confId == MapIconType.ICON_TYPE_2.typeId * 911586461) {
                        if(depth != 0) {
                           throw new IllegalStateException();
                        }

                        // ICON_TYPE_2 fills both wall slots: wall gets confOrdinal + 4 and wall2
                        // gets (confOrdinal + 1) & 3, since + binds tighter than &. For
                        // confOrdinal 3 that gives 7 and 0. Each new location takes the slot's
                        // current entry as its last argument.
                        slot.wall = new TileLocation(hashIndex, 2, confOrdinal + 4, confPage, localX, localY, objectSlot, false, slot.wall);
                        slot.wall2 = new TileLocation(hashIndex, 2, confOrdinal + 1 & 3, confPage, localX, localY, objectSlot, false, slot.wall2);
                     } else {
                        slot.wall = new TileLocation(hashIndex, confId, confOrdinal, confPage, localX, localY, objectSlot, false, slot.wall);
                     }

                     return true;
                  }
               }
            }
         } else if(objectConfId == 1851017691 * OrdinalMode.ONE.value) {
            if(depth != 0) {
               throw new IllegalStateException();
            } else {
               Scene.Tile slot;
               if(null != (slot = SceneData.scene.getSlotB(confPage, localX, localY))) {
                  if(depth != 0) {
                     throw new IllegalStateException();
                  } else {
                     int hashIndex = ViewportCulling.getIdentifier(slot.decorTag);
                     // ICON_TYPE_4 and ICON_TYPE_5 both fall through to the plain decor placement
                     // further down. ICON_TYPE_6, 7 and 8 use shifted orientations, and any other
                     // type returns true with nothing added.
                     if(MapIconType.ICON_TYPE_4.typeId * 911586461 != confId) {
                        if(depth != 0) {
                           throw new IllegalStateException();
                        }

                        if(confId != MapIconType.ICON_TYPE_5.typeId * 911586461) {
                           if(MapIconType.ICON_TYPE_6.typeId * 911586461 == confId) {
                              if(depth != 0) {
                                 throw new IllegalStateException();
                              }

                              slot.decor = new TileLocation(hashIndex, 4, confOrdinal + 4, confPage, localX, localY, objectSlot, false, slot.decor);
                              return true;
                           }

                           if(MapIconType.ICON_TYPE_7.typeId * 911586461 == confId) {
                              if(depth != 0) {
                                 throw new IllegalStateException();
                              }

                              // The orientation is turned by two and kept in 0..3 before 4 is
                              // added, so confOrdinal 3 gives ((3 + 2) & 3) + 4 = 5.
                              slot.decor = new TileLocation(hashIndex, 4, (confOrdinal + 2 & 3) + 4, confPage, localX, localY, objectSlot, false, slot.decor);
                              return true;
                           }

                           if(MapIconType.ICON_TYPE_8.typeId * 911586461 == confId) {
                              if(depth != 0) {
                                 throw new IllegalStateException();
                              }

                              slot.decor = new TileLocation(hashIndex, 4, confOrdinal + 4, confPage, localX, localY, objectSlot, false, slot.decor);
                              // ICON_TYPE_8 places two decor locations: one at confOrdinal + 4 in
                              // decor and its turned-by-two counterpart in decor2.
                              slot.decor2 = new TileLocation(hashIndex, 4, (confOrdinal + 2 & 3) + 4, confPage, localX, localY, objectSlot, false, slot.decor2);
                           }

                           return true;
                        }

                        if(depth != 0) {
                           throw new IllegalStateException();
                        }
                     }

                     slot.decor = new TileLocation(hashIndex, 4, confOrdinal, confPage, localX, localY, objectSlot, false, slot.decor);
                     return true;
                  }
               }
            }
         } else if(OrdinalMode.TWO.value * 1851017691 == objectConfId) {
            if(depth != 0) {
               throw new IllegalStateException();
            } else {
               Scene.Tile slot;
               if(null != (slot = SceneData.scene.getKeySlot(confPage, localX, localY))) {
                  if(depth != 0) {
                     throw new IllegalStateException();
                  } else {
                     if(MapIconType.ICON_TYPE_11.typeId * 911586461 == confId) {
                        if(depth != 0) {
                           throw new IllegalStateException();
                        }

                        // ICON_TYPE_11 is stored with the ICON_TYPE_10 type value, so both produce
                        // identical locations in the object array.
                        confId = MapIconType.ICON_TYPE_10.typeId * 911586461;
                     }

                     // originObject picks the array index for the local coordinates. It is
                     // evaluated three times here: for the tag, for the target cell and for the
                     // previous entry passed as the last argument.
                     slot.objects[slot.originObject(localX, localY)] = new TileLocation(ViewportCulling.getIdentifier(slot.objectTags[slot.originObject(localX, localY)]), confId, confOrdinal, confPage, localX, localY, objectSlot, false, slot.objects[slot.originObject(localX, localY)]);
                     return true;
                  }
               }
            }
         } else if(OrdinalMode.THREE.value * 1851017691 == objectConfId) {
            if(depth != 0) {
               throw new IllegalStateException();
            } else {
               Scene.Tile slot;
               if(null != (slot = SceneData.scene.getRendererSlot(confPage, localX, localY))) {
                  if(depth != 0) {
                     throw new IllegalStateException();
                  } else {
                     // Floor locations always use type 22, whatever confId is.
                     slot.floor = new TileLocation(ViewportCulling.getIdentifier(slot.floorTag), 22, confOrdinal, confPage, localX, localY, objectSlot, false, slot.floor);
                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "hn.ki(" + ')');
      }
   }

   static {
      LEFT = new TextAlignment(0, 2);
      CENTER = new TextAlignment(2, 1);
   }

   public static void setVarpSlot(Widget2 widget, int idx, int value, byte idx2) {
      try {
         // idx must lie within the states array. An out-of-range index raises a runtime exception,
         // which is rethrown wrapped. update is called only after the write.
         widget.queue.states[idx] = value;
         widget.queue.update(-585828846);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "hn.by(" + ')');
      }
   }

   /**
    * Returns the same result as getValueGuarded.
    */
   public int getId(int guard) {
      return getValueGuarded(guard);
   }

   @Override
   public int getValueGuarded(int offset) {
      try {
         return -863373227 * this.value;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "hn.az(" + ')');
      }
   }
}
