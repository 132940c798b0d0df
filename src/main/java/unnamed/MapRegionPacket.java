/*
 * Carries four ints (left, top, width, height) for a ScriptBlock and also hosts two static
 * routines: a script opcode dispatcher and the loader that rebuilds the shared map-region tables
 * from a packet. The three read methods take two shorts and then two ints from a Buffer, storing
 * each multiplied by a constant. The four write methods pass the four fields, each multiplied
 * again, to PacketSink.writeMapRegion. dispatchOpcode routes an opcode by numeric range to one of
 * many handler classes and returns their result, or 2 when no range applies. loadMapRegions sets
 * client.dynamicRegion, fills static tables owned by other classes, and ends by calling
 * InventoryDefinition.shiftRegion.
 */
package unnamed;

import java.util.Iterator;

public class MapRegionPacket extends PacketStateBase {
   int height;
   int left;
   final ScriptBlock block;
   int top;
   static Iterator pendingIterator;
   static final int BUFFER_SIZE = 32;
   int width;

   @Override
   void readDelta(Buffer buffer) {
      // All three read methods consume the fields in this same order: left and top as shorts, then
      // width and height as ints. Reordering here alone would make this method read a different
      // part of the buffer than its siblings.
      this.left = buffer.readShort((short)13750) * 43264751;
      this.top = buffer.readShort((short)10413) * -2106993195;
      this.width = buffer.readInt(-1695626650) * -1092610941;
      this.height = buffer.readInt(-91167317) * 1166112685;
   }

   @Override
   void writeDelta(PacketSink writer) {
      // Passes the four stored fields, each multiplied by a constant, with the same final argument
      // that every write method in this class uses.
      writer.writeMapRegion(this.left * -602361273, -425673859 * this.top, 846715435 * this.width, -710781179 * this.height, -1421433764);
   }

   @Override
   void writeFlagged(PacketSink writer, byte guard) {
      try {
         writer.writeMapRegion(this.left * -2001320945, -425673859 * this.top, 846715435 * this.width, 561447973 * this.height, -1421433764);
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fw.ah(" + ')');
      }
   }

   MapRegionPacket(ScriptBlock block) {
      this.block = block;
   }

   @Override
   void readState(Buffer buffer) {
      this.left = buffer.readShort((short)-10910) * 43264751;
      this.top = buffer.readShort((short)3882) * -2106993195;
      this.width = buffer.readInt(-1428497576) * -1092610941;
      this.height = buffer.readInt(-261626424) * 1166112685;
   }

   /**
    * Picks a handler by testing the opcode against ascending upper bounds, so the first bound it
    * falls below wins. For example, 1503 fails every test up to 1500, meets opcode < 1600, and
    * goes to SceneUpdatePacket.executeStackOp. The handler's return value is passed straight back.
    * primary is forwarded unchanged; executeStackOp, for instance, uses it to choose which widget
    * to read. Most branches throw IllegalStateException when guard is 0, while others call their
    * handler without that check.
    */
   static int dispatchOpcode(int opcode, ScriptContext state, boolean primary, byte guard) {
      try {
         // Everything below 1000, negative opcodes included, goes to OpcodeType.runScript.
         if(opcode < 1000) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return OpcodeType.runScript(opcode, state, primary, (short)256);
            }
         } else if(opcode < 1100) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptOpcode.executeScriptOp(opcode, state, primary, 607576261);
            }
         } else if(opcode < 1200) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return TextureCache.runScript(opcode, state, primary, 739287375);
            }
         } else if(opcode < 1300) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return UrlRequester.processScriptOpAlt(opcode, state, primary, -481908362);
            }
         } else if(opcode < 1400) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return TextBuffer.executeOp(opcode, state, primary, 2054306844);
            }
         } else if(opcode < 1500) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               // Many ranges here and below route to AscendingEntryComparator.executeIgnoredOp,
               // each with its own final argument.
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 210);
            }
         } else if(opcode < 1600) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return SceneUpdatePacket.executeStackOp(opcode, state, primary, (byte)169);
            }
         } else if(opcode < 1700) {
            // The 1600, 1700 and 1800 ranges call their handlers without checking guard.
            return LabelledValue.runWidgetOp(opcode, state, primary, 1841659614);
         } else if(opcode < 1800) {
            return WorldMapLabelSize.handleScriptOp(opcode, state, primary, -851138978);
         } else if(opcode < 1900) {
            return WidgetEntity.runOpcode(opcode, state, primary, -1606535135);
         } else if(opcode < 2000) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptFrame.runWidgetOp(opcode, state, primary, (byte)41);
            }
         } else if(opcode < 2100) {
            // Second range for ScriptOpcode.executeScriptOp, reached by 2000 to 2099. It uses a
            // different final argument from the 1000 range.
            return ScriptOpcode.executeScriptOp(opcode, state, primary, 949690724);
         } else if(opcode < 2200) {
            return TextureCache.runScript(opcode, state, primary, 739287375);
         } else if(opcode < 2300) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return UrlRequester.processScriptOpAlt(opcode, state, primary, -481908362);
            }
         } else if(opcode < 2400) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return TextBuffer.executeOp(opcode, state, primary, 2130344234);
            }
         } else if(opcode < 2500) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 210);
            }
         } else if(opcode < 2600) {
            // 2500 to 2599 goes to the same handler as 2400 to 2499 but with no guard check.
            return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 1623837451);
         } else if(opcode < 2700) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptCommands.runIntCommand(opcode, state, primary, -327851457);
            }
         } else if(opcode < 2800) {
            return Polynomial.executeScriptOp(opcode, state, primary, (short)16383);
         } else if(opcode < 2900) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 17987);
            }
         } else if(opcode < 3000) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptFrame.runWidgetOp(opcode, state, primary, (byte)111);
            }
         } else if(opcode < 3200) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return VarcStore.runScriptOp(opcode, state, primary, 1293792669);
            }
         } else if(opcode < 3300) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return OptionHandler.executeOption(opcode, state, primary, -1618550265);
            }
         } else if(opcode < 3400) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptOps2.executeOp(opcode, state, primary, 1009527792);
            }
         } else if(opcode < 3500) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, (byte)32);
            }
         } else if(opcode < 3600) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return UrlRequester.processScriptOp(opcode, state, primary, -747589187);
            }
         } else if(opcode < 3700) {
            // 3600 to 3699 goes to MinimapMarkers.runOp unconditionally, as do the 3900 and 4200
            // ranges below.
            return MinimapMarkers.runOp(opcode, state, primary, 1215655383);
         } else if(opcode < 3800) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptOps.runOp(opcode, state, primary, (byte)-31);
            }
         } else if(opcode < 3900) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return OwnWorldOfferComparator.executeScriptCommand(opcode, state, primary, (byte)3);
            }
         } else if(opcode < 4000) {
            return GeometryUtil.runGeometry(opcode, state, primary, (byte)82);
         } else if(opcode < 4100) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptInterpreter.executeOpcode(opcode, state, primary, 555486507);
            }
         } else if(opcode < 4200) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptOps.executeStringOp(opcode, state, primary, -2120069693);
            }
         } else if(opcode < 4300) {
            return ImageCache.runOp(opcode, state, primary, (short)-20558);
         } else if(opcode < 5100) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, (byte)-15);
            }
         } else if(opcode < 5400) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 371703173);
            }
         } else if(opcode < 5600) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AbstractRouteStrategy.runClientScript(opcode, state, primary, 1169641983);
            }
         } else if(opcode < 5700) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptCommands.runClientCommand(opcode, state, primary, -1047926071);
            }
         } else if(opcode < 6300) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return RecordComparator.executeClientOp(opcode, state, primary, (byte)15);
            }
         } else if(opcode < 6600) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, -1456694734);
            }
         } else if(opcode < 6700) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, -1629885069);
            }
         } else if(opcode < 6800) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return FloorUnderlay.runScriptOp(opcode, state, primary, (byte)-16);
            }
         } else if(opcode < 6900) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return WorldMapIcon.runStringOp(opcode, state, primary, -996049144);
            }
         } else if(opcode < 7000) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 470268607);
            }
         } else if(opcode < 7100) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 1288752357);
            }
         } else if(opcode < 7200) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AbstractRouteStrategy.runStatusScript(opcode, state, primary, -1799199799);
            }
         } else if(opcode < 7300) {
            // 7200 to 7299 reaches executeIgnoredOp without a guard check, unlike the 7300 to 7499
            // branch that follows.
            return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, 1106508695);
         } else if(opcode < 7500) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, -132402851);
            }
         } else if(opcode < 7600) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return ScriptState.execute7500(opcode, state, primary, (short)5336);
            }
         } else if(opcode < 7700) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return AscendingEntryComparator.executeIgnoredOp(opcode, state, primary, -2103055470);
            }
         } else if(opcode < 8100) {
            if (guard == 0) {
               throw new IllegalStateException();
            } else {
               return RasterSpec.handleRasterOp(opcode, state, primary, -1659141564);
            }
         } else {
            // Opcodes of 8100 or more match no range and return 2. That is the same value
            // executeStackOp returns for an opcode it does not handle.
            return 2;
         }
      } catch (RuntimeException e) {
         // Any RuntimeException thrown by a handler is wrapped with this method's label before
         // rethrowing.
         throw Cp1252Codec.wrapException(e, "fw.at(" + ')');
      }
   }

   @Override
   void readIndexed(Buffer buffer, int guard) {
      try {
         // Same field order and types as readDelta and readState. The only difference is that
         // failures are wrapped with a label.
         this.left = buffer.readShort((short)27486) * 43264751;
         this.top = buffer.readShort((short)-5320) * -2106993195;
         this.width = buffer.readInt(-970723173) * -1092610941;
         this.height = buffer.readInt(-603983672) * 1166112685;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "fw.az(" + ')');
      }
   }

   @Override
   void writeFullState(PacketSink writer) {
      // Full-state write, using its own set of multipliers for the four fields.
      writer.writeMapRegion(this.left * -202389396, -211606719 * this.top, 846715435 * this.width, 1479711689 * this.height, -1421433764);
   }

   @Override
   void writeSnapshot(PacketSink writer) {
      // Snapshot write, again with its own multipliers and the shared final argument.
      writer.writeMapRegion(this.left * 1123618906, 1727903561 * this.top, -890660406 * this.width, 2022793671 * this.height, -1421433764);
   }

   /**
    * Rebuilds the region tables from a map-load packet, with the boolean choosing the layout. The
    * static path reads a centre chunk and lists every map square near it. The dynamic path reads a
    * 4×13×13 grid of chunk templates and lists each distinct map square they reference. Both paths
    * replace MusicPatchMixer.tableData and allocate five keyCount-sized arrays. They fill
    * PcmPlayer.intTable, Sentinel.indexTable and MapIndex.mapFileIds at the same index per square,
    * then call InventoryDefinition.shiftRegion. client.dynamicRegion is set before anything is
    * read, so it changes even when parsing later fails.
    */
   static final void loadMapRegions(boolean dynamic, PacketBuffer buffer, int guard) {
      try {
         client.dynamicRegion = dynamic;
         // With a non-matching guard, the static path returns here with dynamicRegion already
         // updated and nothing else changed.
         if(!client.dynamicRegion) {
            if (guard != -1924647945) {
               return;
            }

            // Both centre coordinates use readUnsignedShortAdd. skipBytes then moves past data
            // this method does not use, so the key count is read from the right position.
            int chunkX = buffer.readUnsignedShortAdd(562220445);
            int chunkY = buffer.readUnsignedShortAdd(562220445);
            buffer.skipBytes(-2132076116);
            // keyCount sizes every table below. It must be at least the number of map squares the
            // loops add, or writing at index region throws ArrayIndexOutOfBoundsException, which
            // the catch wraps.
            int keyCount = buffer.readSmart((byte)44);
            // keyCount rows of four values, each read from the buffer as a short, row by row.
            MusicPatchMixer.tableData = new int[keyCount][4];

            for(int i = 0; i < keyCount; ++i) {
               if (guard != -1924647945) {
                  throw new IllegalStateException();
               }

               for(int j = 0; j < 4; ++j) {
                  if (guard != -1924647945) {
                     throw new IllegalStateException();
                  }

                  MusicPatchMixer.tableData[i][j] = buffer.readShort((short)-5653);
               }
            }

            // mapData and tableData are only sized here, each element left null, and the loops
            // below fill just the three int arrays.
            PcmPlayer.intTable = new int[keyCount];
            Sentinel.indexTable = new int[keyCount];
            MapIndex.mapFileIds = new int[keyCount];
            ChannelHandler.mapData = new byte[keyCount][];
            CurveEvaluator.tableData = new byte[keyCount][];
            int region = 0;

            // every map square within 6 chunks of the given chunk
            for(int mapX = (chunkX - 6) / 8; mapX <= (chunkX + 6) / 8; ++mapX) {
               // Worked example: chunkX = chunkY = 3200 gives mapX and mapY each running from 3194
               // / 8 = 399 to 3206 / 8 = 400. That is four squares, filling region indices 0 to 3.
               for(int mapY = (chunkY - 6) / 8; mapY <= (chunkY + 6) / 8; ++mapY) {
                  if (guard != -1924647945) {
                     throw new IllegalStateException();
                  }

                  // Packs mapX above an 8-bit mapY, for example (399 << 8) + 399 = 102543. The
                  // dynamic branch builds and unpacks the same layout with >> 8 & 255 and & 255.
                  PcmPlayer.intTable[region] = (mapX << 8) + mapY;
                  // Group ids come from archive names built as "m" or "l" followed by mapX, "_"
                  // and mapY. They are stored at the same region index as the packed id, keeping
                  // the three arrays aligned.
                  Sentinel.indexTable[region] = ChannelHandler.archive.getGroupId("m" + mapX + "_" + mapY, (short)6625);
                  MapIndex.mapFileIds[region] = ChannelHandler.archive.getGroupId("l" + mapX + "_" + mapY, (short)-26371);
                  ++region;
               }
            }

            // The static path always passes true as the third argument, where the dynamic path
            // passes a value derived from the packet.
            InventoryDefinition.shiftRegion(chunkX, chunkY, true, 1849013746);
         } else {
            // Unlike the static path, chunkX here is smart-encoded and chunkY is a plain unsigned
            // short. A flag byte counts as set only when it equals exactly 1.
            int chunkX = buffer.readSmart((byte)-4);
            int chunkY = buffer.readUnsignedShort(-1902908312);
            int flagged = buffer.readByte(430324833) == 1?1:0;
            int keyCount = buffer.readSmart((byte)-21);
            // Bit access has to be opened before the grid, because each cell starts with a
            // single-bit marker rather than a whole byte.
            buffer.startBitAccess((byte)116);

            // 4 planes of 13x13 chunk templates, -1 where absent
            for(int plane = 0; plane < 4; ++plane) {
               for(int x = 0; x < 13; ++x) {
                  if (guard != -1924647945) {
                     throw new IllegalStateException();
                  }

                  for(int y = 0; y < 13; ++y) {
                     if (guard != -1924647945) {
                        throw new IllegalStateException();
                     }

                     // A 1 bit means a 26-bit template follows for this cell. A 0 bit means the
                     // cell stores -1 and consumes nothing more.
                     if(1 == buffer.readBits(1, (byte)-19)) {
                        if (guard != -1924647945) {
                           // With a mismatched guard, the method returns partway through the grid,
                           // leaving instanceChunks partly rewritten and the byte tables
                           // untouched.
                           return;
                        }

                        client.instanceChunks[plane][x][y] = buffer.readBits(26, (byte)-3);
                     } else {
                        client.instanceChunks[plane][x][y] = -1;
                     }
                  }
               }
            }

            // Bit access is closed before the shorts of tableData, which are read as whole bytes.
            buffer.endBitAccess((byte)118);
            // Same keyCount rows of four shorts as the static branch, read after the bit-packed
            // grid.
            MusicPatchMixer.tableData = new int[keyCount][4];

            for(int i = 0; i < keyCount; ++i) {
               if (guard != -1924647945) {
                  throw new IllegalStateException();
               }

               for(int j = 0; j < 4; ++j) {
                  if (guard != -1924647945) {
                     throw new IllegalStateException();
                  }

                  MusicPatchMixer.tableData[i][j] = buffer.readShort((short)-6197);
               }
            }

            PcmPlayer.intTable = new int[keyCount];
            Sentinel.indexTable = new int[keyCount];
            MapIndex.mapFileIds = new int[keyCount];
            ChannelHandler.mapData = new byte[keyCount][];
            CurveEvaluator.tableData = new byte[keyCount][];
            // region counts distinct squares added so far and is the next free slot in the three
            // tables.
            int region = 0;

            for(int plane = 0; plane < 4; ++plane) {
               if (guard != -1924647945) {
                  throw new IllegalStateException();
               }

               for(int x = 0; x < 13; ++x) {
                  if (guard != -1924647945) {
                     throw new IllegalStateException();
                  }

                  for(int y = 0; y < 13; ++y) {
                     if (guard != -1924647945) {
                        return;
                     }

                     int template = client.instanceChunks[plane][x][y];
                     if(-1 != template) {
                        if (guard != -1924647945) {
                           throw new IllegalStateException();
                        }

                        // templateX is taken from bits 14 to 23 and templateY from bits 3 to 13.
                        // For example, 400 << 14 | 800 << 3 = 6560000 gives templateX 400 and
                        // templateY 800.
                        int templateX = template >> 14 & 1023;
                        int templateY = template >> 3 & 2047;
                        // Dividing by 8 turns template coordinates into a map square, packed as in
                        // the static path. Continuing the example: (400 / 8 << 8) + 800 / 8 =
                        // 12800 + 100 = 12900.
                        int mapId = (templateX / 8 << 8) + templateY / 8;

                        // skip map squares already listed
                        for(int i = 0; i < region; ++i) {
                           if (guard != -1924647945) {
                              throw new IllegalStateException();
                           }

                           if(mapId == PcmPlayer.intTable[i]) {
                              if (guard != -1924647945) {
                                 throw new IllegalStateException();
                              }

                              // -1 marks a duplicate, so the block below adds nothing for this
                              // cell.
                              mapId = -1;
                              break;
                           }
                        }

                        if(mapId != -1) {
                           PcmPlayer.intTable[region] = mapId;
                           // Unpacks the id back into coordinates only to build the archive names.
                           int mapX = mapId >> 8 & 255;
                           int mapY = mapId & 255;
                           Sentinel.indexTable[region] = ChannelHandler.archive.getGroupId("m" + mapX + "_" + mapY, (short)-25508);
                           MapIndex.mapFileIds[region] = ChannelHandler.archive.getGroupId("l" + mapX + "_" + mapY, (short)-25098);
                           ++region;
                        }
                     }
                  }
               }
            }

            boolean unflagged;
            // unflagged is true when the flag byte was anything other than 1, and it becomes
            // shiftRegion's third argument.
            if(flagged == 0) {
               if (guard != -1924647945) {
                  throw new IllegalStateException();
               }

               unflagged = true;
            } else {
               unflagged = false;
            }

            InventoryDefinition.shiftRegion(chunkX, chunkY, unflagged, 1711848421);
         }

      } catch (RuntimeException e) {
         // A RuntimeException from either path, including table overruns, is wrapped with this
         // method's label.
         throw Cp1252Codec.wrapException(e, "fw.jv(" + ')');
      }
   }
}
