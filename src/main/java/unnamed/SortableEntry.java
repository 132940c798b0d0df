/*
 * Pairs a key with a value and a scaled sort order, and also holds the static routine that loads
 * the current map regions and builds the scene from them. Equality and hashing go by the key
 * alone, while every comparison helper rebuilds the order by multiplying both sortOrder values by
 * one constant. compareTo and its variants all route through compareSortOrder with guards above
 * 493921178, so they return -1, 0 or 1. The loader fetches region files from
 * ChannelHandler.archive into shared arrays and decodes them into SceneData.scene and
 * client.collisionMaps. It then sends completion packets to the server.
 */
package unnamed;

public final class SortableEntry implements Comparable {

   Object key;
   Object value;
   // stored scaled; every comparison multiplies it back before use
   long sortOrder;
   long ticks;
   public static final int SLOT_COUNT = 9;

   /**
    * Takes the value first and the key second; sortOrder and ticks start at zero until set from
    * outside.
    */
   SortableEntry(Object value, Object key) {
      this.value = value;
      this.key = key;
   }

   /**
    * Multiplies both sortOrder values by the same constant and compares the signed long products.
    * A guard of 493921178 or less turns the greater-than case into an IllegalStateException
    * instead of 1.
    */
   int compareSortOrder(SortableEntry other, int guard) {
      try {
         if(-4296732561949299543L * this.sortOrder < other.sortOrder * -4296732561949299543L) return -1;else if(-4296732561949299543L * this.sortOrder > other.sortOrder * -4296732561949299543L) {
            if(guard <= 493921178) throw new IllegalStateException();
            else return 1;
         } else return 0;
      } catch (RuntimeException e) {
         // Any runtime failure, including a ClassCastException from a caller's cast, is rethrown
         // as the result of Cp1252Codec.wrapException with a method tag.
         throw Cp1252Codec.wrapException(e, "rv.az(" + ')');
      }
   }

   /**
    * Depends only on key, matching hashCode. An argument that is not a SortableEntry, null
    * included, throws a wrapped IllegalArgumentException rather than returning false, and a null
    * key throws a NullPointerException.
    */
   public boolean equals(Object obj) {
      try {
         if(obj instanceof SortableEntry) return this.key.equals(((SortableEntry)obj).key);else throw new IllegalArgumentException();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rv.equals(" + ')');
      }
   }

   public int hashCode() {
      try {
         return this.key.hashCode();
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rv.hashCode(" + ')');
      }
   }

   /**
    * Orders by sortOrder, not by key, so entries with different keys can compare as 0. Guard
    * 940302158 is above the throwing limit, so a greater sortOrder returns 1.
    */
   public int compareTo(Object other) {
      try {
         return this.compareSortOrder((SortableEntry)other, 940302158);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rv.compareTo(" + ')');
      }
   }

   /**
    * Same key test as equals, but the IllegalArgumentException for a foreign type is thrown
    * unwrapped.
    */
   public boolean keyEquals(Object obj) {
      if(obj instanceof SortableEntry) return this.key.equals(((SortableEntry)obj).key);
      throw new IllegalArgumentException();
   }

   /**
    * Compares the sortOrder products directly, with no guard and no exception wrapping; returns
    * -1, 0 or 1.
    */
   int compareKeys(SortableEntry other) {
      return this.sortOrder * -4296732561949299543L < -4296732561949299543L * other.sortOrder?-1:(this.sortOrder * -4296732561949299543L > -4296732561949299543L * other.sortOrder?1:0);
   }

   /**
    * Same value as hashCode, without the wrapping; a null key throws a NullPointerException here.
    */
   public int getKeyHash() {
      return this.key.hashCode();
   }

   /**
    * Same key hash as getKeyHash.
    */
   public int getKeyHashCode() {
      return this.key.hashCode();
   }

   /**
    * Guard 939699284 clears the 493921178 limit, so this behaves exactly like compareTo.
    */
   public int compareToSeeded(Object other) {
      return this.compareSortOrder((SortableEntry)other, 939699284);
   }

   // Loads the map and location files of the current regions and builds the scene from them.
   // Any guard value other than 972835992 aborts the load.
   static final void loadMapRegions(int guard) {
      try {
         NameComparator.pollNetwork(false, (byte)13);
         // Each file still missing after a fetch below subtracts 1366927757 from this stored
         // counter.
         client.loadProgress = 0;
         boolean allLoaded = true;

         int i;
         // Pass 1 walks every region slot; -1 in indexTable or mapFileIds means the slot has no
         // such file. Only entries that are still null are requested, so files already cached are
         // kept.
         for(i = 0; i < ChannelHandler.mapData.length; ++i) {
            if(guard != 972835992) {
               return;
            }

            if(-1 != Sentinel.indexTable[i]) {
               if(guard != 972835992) {
                  return;
               }

               if(null == ChannelHandler.mapData[i]) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  ChannelHandler.mapData[i] = ChannelHandler.archive.takeFile(Sentinel.indexTable[i], 0, 455658306);
                  if(null == ChannelHandler.mapData[i]) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     // A missing map file marks the load incomplete but the loop goes on
                     // requesting the remaining slots.
                     allLoaded = false;
                     client.loadProgress -= 1366927757;
                  }
               }
            }

            if(-1 != MapIndex.mapFileIds[i]) {
               if(guard != 972835992) {
                  throw new IllegalStateException();
               }

               if(null == CurveEvaluator.tableData[i]) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  CurveEvaluator.tableData[i] = ChannelHandler.archive.takeFile(MapIndex.mapFileIds[i], 0, MusicPatchMixer.tableData[i]);
                  if(null == CurveEvaluator.tableData[i]) {
                     allLoaded = false;
                     client.loadProgress -= 1366927757;
                  }
               }
            }
         }

         // If any file was missing, no scene is built: loadState is set and the method ends.
         if(!allLoaded) {
            client.loadState = 873542763;
         } else {
            client.loadCounter = 0;
            allLoaded = true;

            // Pass 2 feeds each cached tableData file to loadMapTiles; allLoaded now tracks
            // whether those calls succeed.
            for(i = 0; i < ChannelHandler.mapData.length; ++i) {
               if(guard != 972835992) {
                  return;
               }

               byte[] landscape = CurveEvaluator.tableData[i];
               if(landscape != null) {
                  // The region id's high byte is the region column and the low byte the row, each
                  // times 64 tiles. Example: intTable entry 12850 gives 12850 >> 8 = 50 and 12850
                  // & 255 = 50, so both bases start at 3200 before the scaled regionBaseX and
                  // baseY are subtracted.
                  int baseX = (PcmPlayer.intTable[i] >> 8) * 64 - OwnWorldOfferComparator.regionBaseX * 1754165711;
                  int baseY = 64 * (PcmPlayer.intTable[i] & 255) - MinimapOffsets.baseY * -181082999;
                  if(client.dynamicRegion) {
                     if(guard != 972835992) {
                        return;
                     }

                     // Dynamic regions ignore the region position and use fixed bases of 10, 10.
                     baseX = 10;
                     baseY = 10;
                  }

                  // The &= lets one failed file clear allLoaded while every remaining file is
                  // still checked.
                  allLoaded &= ResourceLoader.loadMapTiles(landscape, baseX, baseY, -174828521);
               }
            }

            if(!allLoaded) {
               if(guard != 972835992) {
                  throw new IllegalStateException();
               }

               client.loadState = 1747085526;
            } else {
               // The loading label, at 100%, is drawn only when the decoded loadState is nonzero.
               if(-1693460413 * client.loadState != 0) {
                  MapSectionType.drawLabel(ChatPrefixes.loadingPrefix + LoadingText.progressPrefix + LoadingText.progressSeparator + 100 + "%" + LoadingText.progressSuffix, true, -1505416692);
               }

               PreLoader.step(-696048408);
               // The scene and all four collision maps are cleared before decoding, so nothing
               // from the previous regions remains.
               SceneData.scene.clear();

               for(i = 0; i < 4; ++i) {
                  client.collisionMaps[i].reset(1149107979);
               }

               int j;
               // Zeroes the tile flags for 4 planes of 104 by 104 tiles, the same grid the loops
               // below fill.
               for(i = 0; i < 4; ++i) {
                  if(guard != 972835992) {
                     return;
                  }

                  for(j = 0; j < 104; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     for(int k = 0; k < 104; ++k) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        SceneTileData.tileFlags[i][j][k] = 0;
                     }
                  }
               }

               PreLoader.step(-1861926825);
               ApproximateRouteStrategy.initRegionArrays(1464238055);
               // i is reused from here on as the number of region slots.
               i = ChannelHandler.mapData.length;
               ObjectSound.resetAll();
               NameComparator.pollNetwork(true, (byte)24);
               int x;
               int y;
               byte[] fileData;
               // Static regions run three separate loops, so every region's terrain is decoded
               // before any region's locations are loaded.
               if(!client.dynamicRegion) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  for(j = 0; j < i; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     x = 64 * (PcmPlayer.intTable[j] >> 8) - OwnWorldOfferComparator.regionBaseX * 1754165711;
                     y = (PcmPlayer.intTable[j] & 255) * 64 - MinimapOffsets.baseY * -181082999;
                     fileData = ChannelHandler.mapData[j];
                     if(fileData != null) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        PreLoader.step(-409787631);
                        // Map files are decoded at their region base, with chunk bases taken from
                        // ExecState and ZoomState minus 48, into the shared collision maps.
                        SceneTileData.loadRegionClearFlags(fileData, x, y, ExecState.baseChunkX * -1271089880 - 48, ZoomState.baseChunkY * -2040102312 - 48, client.collisionMaps);
                     }
                  }

                  for(j = 0; j < i; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     x = 64 * (PcmPlayer.intTable[j] >> 8) - OwnWorldOfferComparator.regionBaseX * 1754165711;
                     y = 64 * (PcmPlayer.intTable[j] & 255) - MinimapOffsets.baseY * -181082999;
                     // Regions with no map file get their heights smoothed over the full 64 by 64
                     // block instead.
                     if(null == ChannelHandler.mapData[j]) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        // Smoothing happens only while the decoded baseChunkY is below 800.
                        if(ZoomState.baseChunkY * 818729035 < 800) {
                           if(guard != 972835992) {
                              throw new IllegalStateException();
                           }

                           PreLoader.step(1613025215);
                           SpriteMask.smoothTileHeights(x, y, 64, 64, (byte) 8);
                        }
                     }
                  }

                  NameComparator.pollNetwork(true, (byte) 60);

                  // Third loop: each cached tableData file has its locations placed into
                  // SceneData.scene and the collision maps.
                  for(j = 0; j < i; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     fileData = CurveEvaluator.tableData[j];
                     if(fileData != null) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        x = 64 * (PcmPlayer.intTable[j] >> 8) - 1754165711 * OwnWorldOfferComparator.regionBaseX;
                        y = (PcmPlayer.intTable[j] & 255) * 64 - -181082999 * MinimapOffsets.baseY;
                        PreLoader.step(1006088434);
                        SceneTileData.loadLocations(fileData, x, y, SceneData.scene, client.collisionMaps);
                     }
                  }
               }

               int value;
               int data;
               int rx;
               int ry;
               // Dynamic regions are built from 13 by 13 chunks of 8 tiles per plane, which covers
               // the same 104 by 104 grid.
               if(client.dynamicRegion) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  for(j = 0; j < 4; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     PreLoader.step(-1102715586);

                     for(x = 0; x < 13; ++x) {
                        for(y = 0; y < 13; ++y) {
                           if(guard != 972835992) {
                              throw new IllegalStateException();
                           }

                           value = 0;
                           data = client.instanceChunks[j][x][y];
                           if(data != -1) {
                              // packed chunk: plane, rotation and source chunk coordinates
                              int sourcePlane = data >> 24 & 3;
                              rx = data >> 1 & 3;
                              ry = data >> 14 & 1023;
                              int sourceY = data >> 3 & 2047;
                              // The source chunk coordinates divided by 8 give the region column
                              // and row. Example: chunk x 400 and chunk y 425 give (50 << 8) + 53
                              // = 12853, and the offsets inside that region are 8 * (400 & 7) = 0
                              // and 8 * (425 & 7) = 8.
                              int regionId = sourceY / 8 + (ry / 8 << 8);

                              // Linear search for the first slot whose region id matches and whose
                              // map file is cached; later duplicates are ignored.
                              for(int regionIndex = 0; regionIndex < PcmPlayer.intTable.length; ++regionIndex) {
                                 if(guard != 972835992) {
                                    throw new IllegalStateException();
                                 }

                                 if(PcmPlayer.intTable[regionIndex] == regionId && null != ChannelHandler.mapData[regionIndex]) {
                                    if(guard != 972835992) {
                                       return;
                                    }

                                    // Passes the target plane and tile, the source plane, the
                                    // in-region offsets, the rotation and the shift between source
                                    // and target chunk.
                                    StateRecord.decodeLandscapeRegion(ChannelHandler.mapData[regionIndex], j, 8 * x, 8 * y, sourcePlane, 8 * (ry & 7), (sourceY & 7) * 8, rx, (ry - x) * 8, (sourceY - y) * 8, client.collisionMaps, (byte) 22);
                                    value = 1;
                                    break;
                                 }
                              }
                           }

                           // Chunks that are empty or whose source region has no cached file get
                           // propagateTileFlags instead of decoded terrain.
                           if(value == 0) {
                              ScriptInterpreter.propagateTileFlags(j, 8 * x, y * 8, -236515639);
                           }
                        }
                     }
                  }

                  // Only plane 0 is checked here; each empty chunk has its heights smoothed over
                  // its 8 by 8 tiles.
                  for(j = 0; j < 13; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     for(x = 0; x < 13; ++x) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        if(client.instanceChunks[0][j][x] == -1) {
                           SpriteMask.smoothTileHeights(8 * j, x * 8, 8, 8, (byte) 8);
                        }
                     }
                  }

                  NameComparator.pollNetwork(true, (byte) 39);

                  // Location pass with the same decoding under other names: data is the source
                  // plane, rotation is bits 1 to 2, and rx and ry are the source chunk
                  // coordinates.
                  for(j = 0; j < 4; ++j) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     PreLoader.step(-2107801831);

                     for(x = 0; x < 13; ++x) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        for(y = 0; y < 13; ++y) {
                           if(guard != 972835992) {
                              throw new IllegalStateException();
                           }

                           value = client.instanceChunks[j][x][y];
                           if(-1 != value) {
                              if(guard != 972835992) {
                                 throw new IllegalStateException();
                              }

                              data = value >> 24 & 3;
                              int rotation = value >> 1 & 3;
                              rx = value >> 14 & 1023;
                              ry = value >> 3 & 2047;
                              // Same region key formula as regionId above.
                              int regionKey = ry / 8 + ((rx / 8 << 8));

                              for(int regionSlot = 0; regionSlot < PcmPlayer.intTable.length; ++regionSlot) {
                                 if(guard != 972835992) {
                                    return;
                                 }

                                 if(regionKey == PcmPlayer.intTable[regionSlot] && null != CurveEvaluator.tableData[regionSlot]) {
                                    if(guard != 972835992) {
                                       throw new IllegalStateException();
                                    }

                                    SceneTileData.loadLocationsInChunk(CurveEvaluator.tableData[regionSlot], j, x * 8, y * 8, data, 8 * (rx & 7), 8 * (ry & 7), rotation, SceneData.scene, client.collisionMaps);
                                    break;
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               NameComparator.pollNetwork(true, (byte) 52);
               PreLoader.step(421029916);
               // The scene is rendered only after all terrain and location passes are done.
               MathHelper.renderScene(SceneData.scene, client.collisionMaps, 1142637180);
               NameComparator.pollNetwork(true, (byte) 96);
               j = SceneTileData.minLevel * 1803998331;
               if(j > -228574189 * TransferHelper.pendingCount) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  j = TransferHelper.pendingCount * -228574189;
               }

               if(j < -228574189 * TransferHelper.pendingCount - 1) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  j = -228574189 * TransferHelper.pendingCount - 1;
               }

               // With cameraLinked the scene's minimum level follows SceneTileData.minLevel.
               // Otherwise it is 0.
               if(client.cameraLinked) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  SceneData.scene.setMinLevel(1803998331 * SceneTileData.minLevel);
               } else {
                  SceneData.scene.setMinLevel(0);
               }

               // Refreshes the item pile for every tile of the plane given by the decoded
               // TransferHelper.pendingCount.
               for(x = 0; x < 104; ++x) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  for(y = 0; y < 104; ++y) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     SceneCache.refreshItemPile(-228574189 * TransferHelper.pendingCount, x, y, -655053707);
                  }
               }

               PreLoader.step(1222193226);
               NameComparator.expireEntries((byte) -65);
               // Cached models are dropped once the new scene is built.
               ModelHolder.cache.clear();
               OutgoingPacket packet;
               // The WINDOW_STATE packet is sent only when the client instance reports ready.
               if(UrlRequest.clientInstance.isReady(-2099249271)) {
                  if(guard != 972835992) {
                     return;
                  }

                  packet = OutgoingPacket.create(PacketType2.WINDOW_STATE, client.packetWriter.cipher);
                  packet.buffer.writeInt(1057001181, 704971614);
                  client.packetWriter.addPacket(packet, 1552821199);
               }

               if(!client.dynamicRegion) {
                  if(guard != 972835992) {
                     throw new IllegalStateException();
                  }

                  // Turns the chunk centre into a range of region indexes. Example: a decoded
                  // baseChunkX of 400 gives x = 394 / 8 = 49 and y = 406 / 8 = 50, so the loop
                  // below runs rx from 48 to 51 and prefetches only 48 and 51.
                  x = (ExecState.baseChunkX * -1232628059 - 6) / 8;
                  y = (-1232628059 * ExecState.baseChunkX + 6) / 8;
                  value = (ZoomState.baseChunkY * 818729035 - 6) / 8;
                  data = (818729035 * ZoomState.baseChunkY + 6) / 8;

                  // prefetch the ring of regions just outside the loaded area
                  for(rx = x - 1; rx <= 1 + y; ++rx) {
                     if(guard != 972835992) {
                        throw new IllegalStateException();
                     }

                     for(ry = value - 1; ry <= 1 + data; ++ry) {
                        if(guard != 972835992) {
                           throw new IllegalStateException();
                        }

                        if(rx < x || rx > y || ry < value || ry > data) {
                           if(guard != 972835992) {
                              throw new IllegalStateException();
                           }

                           // Both archive names are built from the region column and row, such as
                           // m48_50 and l48_50.
                           ChannelHandler.archive.prefetch("m" + rx + "_" + ry, (short) -28352);
                           ChannelHandler.archive.prefetch("l" + rx + "_" + ry, (short) -2845);
                        }
                     }
                  }
               }

               // Game state 30 is set only after the scene, item piles and prefetching are done;
               // MAP_LOAD_COMPLETE follows.
               GameState.setGameState(30, (byte) 4);
               PreLoader.step(2026164989);
               MapRenderer.refresh((byte) -91);
               packet = OutgoingPacket.create(PacketType2.MAP_LOAD_COMPLETE, client.packetWriter.cipher);
               client.packetWriter.addPacket(packet, 1701479795);
               AuthenticationHandler.onLoadComplete((byte) 66);
            }
         }
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "rv.ji(" + ')');
      }
   }

   /**
    * Same sortOrder comparison as compareKeys.
    */
   int compareSlots(SortableEntry other) {
      return this.sortOrder * -4296732561949299543L < -4296732561949299543L * other.sortOrder?-1:(this.sortOrder * -4296732561949299543L > -4296732561949299543L * other.sortOrder?1:0);
   }

   /**
    * Same sortOrder comparison as compareKeys.
    */
   int compareRanks(SortableEntry other) {
      return this.sortOrder * -4296732561949299543L < -4296732561949299543L * other.sortOrder?-1:(this.sortOrder * -4296732561949299543L > other.sortOrder * -4296732561949299543L?1:0);
   }

   /**
    * Same key hash as hashCode, unwrapped.
    */
   public int getKeyHashValue() {
      return this.key.hashCode();
   }

   /**
    * Guard 812986816 clears the 493921178 limit, so this behaves like compareTo.
    */
   public int compareToPrimary(Object other) {
      return this.compareSortOrder((SortableEntry)other, 812986816);
   }

   /**
    * Guard 1718675734 clears the 493921178 limit, so this behaves like compareTo.
    */
   public int compareToSecondary(Object other) {
      return this.compareSortOrder((SortableEntry)other, 1718675734);
   }

   /**
    * Same sortOrder comparison as compareKeys.
    */
   int compareLevels(SortableEntry other) {
      return this.sortOrder * -4296732561949299543L < other.sortOrder * -4296732561949299543L?-1:(this.sortOrder * -4296732561949299543L > other.sortOrder * -4296732561949299543L?1:0);
   }
}
