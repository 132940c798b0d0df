/*
 * ExchangeEvent reads a name, a subtitle, a priority, a timestamp, a price and a quantity from a
 * Buffer, and packs the trade numbers into a fresh ExchangeOffer that starts with nothing sold and
 * nothing spent; its accessors return the two strings under several names. The static
 * drawOfferPanel renders one title-screen frame entirely from static state shared with ChatState,
 * WorldEntry, InputHandler, client and others. It first recomputes the panel and centre offsets
 * from CounterPacket.sharedCounter. It then either lays out the world-select grid, fetching its
 * sprites from BoxRenderer.archiveCache on first use, or draws the title art, loading bar, login
 * box, side animations, mute toggle and world button. Along the way it writes
 * ChatState.hoverIndex, ChatState.maxScroll and two Bounds2 fields, which other code can read
 * after the frame.
 */
package unnamed;

import net.runelite.rs.api.RSGrandExchangeEvent;

public class ExchangeEvent implements RSGrandExchangeEvent {

	/**
	 * Built in the constructor and final, so the reference cannot change, though the offer's own
	 * fields can. It carries the price, total quantity, item id and selling flag taken from the
	 * buffer and the caller.
	 */
	public final ExchangeOffer bounds;
	/**
	 * Holds the short read from the buffer multiplied by 1321853631. The int multiplication wraps
	 * silently on overflow.
	 */
	public final int priority;
	/**
	 * Holds the long read from the buffer multiplied by a constant. The long multiplication wraps
	 * modulo 2^64 rather than failing.
	 */
	public final long timestamp;
	/**
	 * Set once by the constructor. getName, getAltName and getDisplayName all return this same
	 * string.
	 */
	String name;
	/**
	 * Set once by the constructor. getSubtitle, getAltSubtitle and getCaption all return this same
	 * string.
	 */
	String subtitle;
	static final float DEFAULT_SCALE = 200.0F;
	/**
	 * Returns the field directly with no copy or default, so a null read in the constructor comes
	 * back as null.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The guard argument is never read. The try only gives any RuntimeException a fixed label
	 * through Cp1252Codec.wrapException, and a plain field read cannot raise one.
	 */
	public String getAltSubtitle(byte guard) {
		try {
			return subtitle;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "og.ah(" + ')');
		}
	}

	/**
	 * Same pattern as getAltSubtitle: the int guard is ignored and the field is returned as is.
	 */
	public String getAltName(int guard) {
		try {
			return name;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "og.az(" + ')');
		}
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * The six buffer reads run in this order: name string, subtitle string, short, long, int
	 * price, int quantity. sellState and itemId come from the caller, not the buffer. Reordering
	 * the reads would hand each field a different slice of input.
	 */
	ExchangeEvent(Buffer buffer, byte sellState, int itemId) {
		name = buffer.readString(114154423);
		subtitle = buffer.readString(79714878);
		// The stored value is the raw short times a fixed constant, kept in int arithmetic.
		priority = buffer.readShort((byte) 6) * 1321853631;
		timestamp = buffer.readLong(-188702698) * -8903336413284653509L;
		// Price and quantity are held only in locals and copied into the offer below, so this
		// class keeps no field of its own for them.
		int price = buffer.readInt((short) -22983);
		int quantity = buffer.readInt((short) 18252);
		// A new offer is created for each event, so two events never share offer state.
		bounds = new ExchangeOffer();
		// The state bits are set to 2 before the selling flag, through the checked setter.
		bounds.setStateBitsChecked(2, 612953000);
		bounds.setSelling(sellState, 1305511406);
		bounds.price = 648290603 * price;
		bounds.totalQuantity = quantity * -2061278075;
		// A freshly read event starts with nothing sold and nothing spent, whatever the buffer
		// held.
		bounds.quantitySold = 0;
		bounds.spent = 0;
		// The item id is passed in by the caller rather than read from the buffer, and is stored
		// as its product with 561634009.
		bounds.itemId = 561634009 * itemId;
	}

	public String getCaption() {
		return subtitle;
	}

	/**
	 * Draws one frame of the title screen: the world-select grid when ChatState.worldSelectionOpen is set,
	 * otherwise the title art, loading bar and the login box for the current screenState. Callers
	 * must pass guard 1. Any other value returns or throws at the first check reached, which can
	 * leave a frame partly drawn. The hook runs before the try, so its exceptions are not wrapped.
	 */
	static void drawOfferPanel(BitmapFont primaryFont, BitmapFont secondaryFont, BitmapFont tertiaryFont, byte guard) {
		// The hook runs on every call, before the offsets below are recomputed, so it sees the
		// values left over from the previous frame.
		client.drawTitleHook(primaryFont, secondaryFont, tertiaryFont);
		try {
			// Takes the width given by the sharedCounter product, subtracts the 765-pixel layout
			// width and halves the rest. For example, a product of 1005 gives (1005 - 765) / 2 =
			// 120, so the layout starts 120 pixels in. The result is stored times 456427637, and
			// every read in this method multiplies panelX by -1629550627.
			ChatState.panelX = 456427637 * ((1478693243 * CounterPacket.sharedCounter - 765) / 2);
			// centerX is derived from panelX on every frame, so it always tracks the current
			// width. Reads multiply it by 577739393 and add 180 to reach the login box centre.
			ChatState.centerX = -1395746870 + ChatState.panelX * -601200803;
			// activeCount is derived from centerX. Screen states 2, 5, 7 and 12 position text at
			// activeCount times -1102759223 instead of centerX times 577739393 plus 180.
			ActivityCounter.activeCount = -2053667335 * ChatState.centerX - 2077777644;
			// The world-select grid and the title screen are exclusive: only one of the two
			// branches is drawn per frame.
			if (ChatState.worldSelectionOpen) {
				if (guard != 1) {
					return;
				}

				// Fetched only while null. If the archive has no "sl_back" file, the slot array
				// stays null, the grid block below is skipped, and the lookup is retried on the
				// next frame.
				if (SessionEntry.sessionSlots == null) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					Archive archive = BoxRenderer.archiveCache;
					PixelBuffer[] slots;
					if (!archive.hasFileByName("sl_back", "", 1973744787)) {
						if (guard != 1) {
							return;
						}

						slots = null;
					} else {
						int entryId = archive.getGroupId("sl_back", (short) 12452);
						slots = ModelLoader.loadModelGroup(archive, entryId, archive.getFileId(entryId, "", (byte) -41));
					}

					SessionEntry.sessionSlots = slots;
				}

				// This and the next four sprite sets each load only while their static holder is
				// null, so later frames reuse what was loaded.
				if (null == NpcUpdater.npcEntries) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					NpcUpdater.npcEntries = ModelLoader.loadModelListByName(BoxRenderer.archiveCache, "sl_flags", "");
				}

				if (null == StructLoader.loadedDefs) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					StructLoader.loadedDefs = ModelLoader.loadModelListByName(BoxRenderer.archiveCache, "sl_arrows", "");
				}

				if (IdMapper.stars == null) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					IdMapper.stars = ModelLoader.loadModelListByName(BoxRenderer.archiveCache, "sl_stars", "");
				}

				if (null == RowComparator.sortKeys) {
					if (guard != 1) {
						return;
					}

					RowComparator.sortKeys = TextAttribute.openResource(BoxRenderer.archiveCache, "leftarrow", "", -802580152);
				}

				if (null == DirectByteArray.typeCache) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					DirectByteArray.typeCache = TextAttribute.openResource(BoxRenderer.archiveCache, "rightarrow", "", -802580152);
				}

				// Fills the body black from y 23 down, under the 23-pixel header. The header is
				// made of two gradients, 125 and 640 pixels wide, which together span the
				// 765-pixel layout.
				Rasterizer2D.fillRectangle(ChatState.panelX * -1629550627, 23, 765, 480, 0);
				Rasterizer2D.fillGradient(-1629550627 * ChatState.panelX, 0, 125, 23, 12425273, 9135624);
				Rasterizer2D.fillGradient(ChatState.panelX * -1629550627 + 125, 0, 640, 23, 5197647, 2697513);
				// Centred at x 62, inside the 125-pixel-wide first gradient.
				primaryFont.drawTextCentered(MenuOption.headerTitle, 62 + -1629550627 * ChatState.panelX, 15, 0, -1);
				// Star sprite 1 sits beside the first label row (y 10) and sprite 0 beside the
				// second (y 21), both 140 pixels in, with text starting 12 pixels later.
				if (IdMapper.stars != null) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					IdMapper.stars[1].draw(140 + -1629550627 * ChatState.panelX, 1);
					secondaryFont.drawText(MenuOption.firstRowLabel, ChatState.panelX * -1629550627 + 152, 10, 16777215, -1);
					IdMapper.stars[0].draw(140 + ChatState.panelX * -1629550627, 12);
					secondaryFont.drawText(MenuOption.secondRowLabel, ChatState.panelX * -1629550627 + 152, 21, 16777215, -1);
				}

				// Four sort headers start 280, 390, 500 and 610 pixels in. Each draws one arrow at
				// x and one at x + 15, then its label at x + 32. The first arrow is loadedDefs[2]
				// when this column is the sort column and sortAscending[0] is 0, and loadedDefs[0]
				// otherwise. The second is loadedDefs[3] when it is the sort column and
				// sortAscending[0] is 1, and loadedDefs[1] otherwise. So the array must hold at
				// least four sprites.
				if (StructLoader.loadedDefs != null) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					int firstColumnX = ChatState.panelX * -1629550627 + 280;
					if (WorldEntry.sortColumns[0] == 0) {
						if (guard != 1) {
							return;
						}

						if (WorldEntry.sortAscending[0] == 0) {
							if (guard != 1) {
								return;
							}

							StructLoader.loadedDefs[2].draw(firstColumnX, 4);
						} else {
							StructLoader.loadedDefs[0].draw(firstColumnX, 4);
						}
					} else {
						StructLoader.loadedDefs[0].draw(firstColumnX, 4);
					}

					if (WorldEntry.sortColumns[0] == 0) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (1 == WorldEntry.sortAscending[0]) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							StructLoader.loadedDefs[3].draw(firstColumnX + 15, 4);
						} else {
							StructLoader.loadedDefs[1].draw(15 + firstColumnX, 4);
						}
					} else {
						StructLoader.loadedDefs[1].draw(15 + firstColumnX, 4);
					}

					primaryFont.drawText(MenuOption.columnOneLabel, 32 + firstColumnX, 17, 16777215, -1);
					// Second header. For example, with sortColumns[0] = 1 and sortAscending[0] =
					// 1, this column draws loadedDefs[0] and loadedDefs[3], while the other three
					// draw loadedDefs[0] and loadedDefs[1].
					int secondColumnX = -1629550627 * ChatState.panelX + 390;
					if (WorldEntry.sortColumns[0] == 1) {
						if (guard != 1) {
							return;
						}

						if (WorldEntry.sortAscending[0] == 0) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							StructLoader.loadedDefs[2].draw(secondColumnX, 4);
						} else {
							StructLoader.loadedDefs[0].draw(secondColumnX, 4);
						}
					} else {
						StructLoader.loadedDefs[0].draw(secondColumnX, 4);
					}

					if (WorldEntry.sortColumns[0] == 1) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (1 == WorldEntry.sortAscending[0]) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							StructLoader.loadedDefs[3].draw(15 + secondColumnX, 4);
						} else {
							StructLoader.loadedDefs[1].draw(15 + secondColumnX, 4);
						}
					} else {
						StructLoader.loadedDefs[1].draw(15 + secondColumnX, 4);
					}

					primaryFont.drawText(MenuOption.columnTwoLabel, secondColumnX + 32, 17, 16777215, -1);
					// Third header, with the same sprite selection keyed on sort column 2.
					int thirdColumnX = ChatState.panelX * -1629550627 + 500;
					if (WorldEntry.sortColumns[0] == 2) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (0 == WorldEntry.sortAscending[0]) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							StructLoader.loadedDefs[2].draw(thirdColumnX, 4);
						} else {
							StructLoader.loadedDefs[0].draw(thirdColumnX, 4);
						}
					} else {
						StructLoader.loadedDefs[0].draw(thirdColumnX, 4);
					}

					if (2 == WorldEntry.sortColumns[0]) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (1 == WorldEntry.sortAscending[0]) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							StructLoader.loadedDefs[3].draw(15 + thirdColumnX, 4);
						} else {
							StructLoader.loadedDefs[1].draw(thirdColumnX + 15, 4);
						}
					} else {
						StructLoader.loadedDefs[1].draw(thirdColumnX + 15, 4);
					}

					primaryFont.drawText(MenuOption.columnThreeLabel, 32 + thirdColumnX, 17, 16777215, -1);
					// Fourth header, keyed on sort column 3.
					int fourthColumnX = ChatState.panelX * -1629550627 + 610;
					if (WorldEntry.sortColumns[0] == 3) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (0 == WorldEntry.sortAscending[0]) {
							StructLoader.loadedDefs[2].draw(fourthColumnX, 4);
						} else {
							StructLoader.loadedDefs[0].draw(fourthColumnX, 4);
						}
					} else {
						StructLoader.loadedDefs[0].draw(fourthColumnX, 4);
					}

					if (3 == WorldEntry.sortColumns[0]) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (1 == WorldEntry.sortAscending[0]) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							StructLoader.loadedDefs[3].draw(fourthColumnX + 15, 4);
						} else {
							StructLoader.loadedDefs[1].draw(fourthColumnX + 15, 4);
						}
					} else {
						StructLoader.loadedDefs[1].draw(fourthColumnX + 15, 4);
					}

					primaryFont.drawText(MenuOption.columnFourLabel, fourthColumnX + 32, 17, 16777215, -1);
				}

				// A 50x16 black box at x 708 holds the cancel label, centred 25 pixels in at x
				// 733.
				Rasterizer2D.fillRectangle(708 + ChatState.panelX * -1629550627, 4, 50, 16, 0);
				secondaryFont.drawTextCentered(MenuOption.cancelLabel, 25 + (-1629550627 * ChatState.panelX + 708), 16, 16777215, -1);
				// Cleared every frame before the grid is walked. It is set again only when the
				// mouse is over a selectable cell, and reads multiply it by -425448161 to get the
				// world index.
				ChatState.hoverIndex = -500895455;
				if (SessionEntry.sessionSlots != null) {
					if (guard != 1) {
						return;
					}

					// Cells are 88x19. The starting grid is 765 / 89 - 1 = 7 columns by 480 / 20 =
					// 24 rows.
					int cellWidth = 88;
					int cellHeight = 19;
					int columns = 765 / (cellWidth + 1) - 1;
					int rows = 480 / (cellHeight + 1);

					// Drop columns and rows for as long as the remaining grid still holds every world.
					int previousRows;
					int previousColumns;
					do {
						previousRows = rows;
						previousColumns = columns;
						// For example, with 60 worlds: 7x24 becomes 6x22, then 5x20, 4x18, 4x16,
						// 4x15, and stops once no reduction still fits. That leaves 4 columns by
						// 15 rows, exactly 60 cells. Each pass can drop at most one column and up
						// to two rows.
						if (rows * (columns - 1) >= WorldEntry.worldCount * 1731085089) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							--columns;
						}

						// Rows are tested twice per pass, so the grid loses height faster than
						// width while trimming.
						if ((rows - 1) * columns >= WorldEntry.worldCount * 1731085089) {
							--rows;
						}

						if ((rows - 1) * columns >= 1731085089 * WorldEntry.worldCount) {
							if (guard != 1) {
								return;
							}

							--rows;
						}
					} while (previousRows != rows || columns != previousColumns);

					if (guard != 1) {
						return;
					}

					// The gap is the leftover width shared among columns + 1 spaces, capped at 5.
					// With 4 columns, (765 - 352) / 5 = 82, which is capped to 5.
					int horizontalGap = (765 - cellWidth * columns) / (columns + 1);
					if (horizontalGap > 5) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						horizontalGap = 5;
					}

					// Same rule for height. With 15 rows, (480 - 285) / 16 = 12, which is capped
					// to 5.
					int verticalGap = (480 - rows * cellHeight) / (rows + 1);
					if (verticalGap > 5) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						verticalGap = 5;
					}

					// Centres the grid. With 4x15 cells and gaps of 5, gridLeft = (765 - 352 - 15)
					// / 2 = 199 and gridTop = (480 - 285 - 70) / 2 = 62.
					int gridLeft = (765 - columns * cellWidth - horizontalGap * (columns - 1)) / 2;
					int gridTop = (480 - cellHeight * rows - verticalGap * (rows - 1)) / 2;
					// Counts how many columns the worlds need, rounding up, minus the visible
					// columns. With 60 worlds and 15 rows that is (60 + 14) / 15 - 4 = 0, so no
					// scrolling. The value is stored times -509623689 and read back times
					// 440579911.
					ChatState.maxScroll = -509623689 * ((1731085089 * WorldEntry.worldCount + rows - 1) / rows - columns);
					if (RowComparator.sortKeys != null) {
						if (guard != 1) {
							return;
						}

						// The left arrow appears only when the list has been scrolled right. It is
						// centred vertically on half of the lastTileIndex product, the same value
						// used as the clip height further down.
						if (660618563 * ChatState.scrollOffset > 0) {
							RowComparator.sortKeys.draw(8, TileOrientation.lastTileIndex * 876070529 / 2 - RowComparator.sortKeys.height / 2);
						}
					}

					if (DirectByteArray.typeCache != null) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						// The right arrow appears only while scrollOffset is below maxScroll. It
						// is placed 8 pixels in from the right edge given by the sharedCounter
						// product.
						if (660618563 * ChatState.scrollOffset < 440579911 * ChatState.maxScroll) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							DirectByteArray.typeCache.draw(1478693243 * CounterPacket.sharedCounter - DirectByteArray.typeCache.width - 8, TileOrientation.lastTileIndex * 876070529 / 2 - DirectByteArray.typeCache.height / 2);
						}
					}

					// Grid cells start below the 23-pixel header.
					int cellY = 23 + gridTop;
					int cellX = ChatState.panelX * -1629550627 + gridLeft;
					int row = 0;
					int hovered = 0;
					// Scrolling moves by whole columns, so the first world shown is rows times
					// scrollOffset. With 15 rows and an offset of 2, the grid starts at world 30.
					int column = 660618563 * ChatState.scrollOffset;

					for (int index = rows * column; index < 1731085089 * WorldEntry.worldCount; ++index) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						// Stops once the visible column count has been filled, even when worlds
						// remain.
						if (column - 660618563 * ChatState.scrollOffset >= columns) {
							if (guard != 1) {
								throw new IllegalStateException();
							}
							break;
						}

						WorldEntry world = WorldEntry.worlds[index];
						boolean selectable = true;
						// A count of -1 shows noneText and a count above 1980 shows tooHighText.
						// Both make the cell non-selectable, so it never highlights or sets
						// hoverIndex.
						String playerText = Integer.toString(1952378561 * world.playerCount);
						if (world.playerCount * 1952378561 == -1) {
							if (guard != 1) {
								return;
							}

							playerText = MenuOption.noneText;
							selectable = false;
						} else if (1952378561 * world.playerCount > 1980) {
							playerText = MenuOption.tooHighText;
							selectable = false;
						}

						// The icon comes from the first matching flag in this order: deadman,
						// temporary, fresh start, high risk, pvp, bounty, loot share. Each flag
						// picks a tournament or normal variant. Fresh start also turns the world
						// number red (16711680).
						ScriptOpcode icon = null;
						int textColor = 0;
						if (world.isDeadman((byte) -19)) {
							icon = world.isTournament(1946335841) ? ScriptOpcode.SEVEN : ScriptOpcode.SIX;
						} else if (world.isTemporary(-2074316744)) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (world.isTournament(1932763203)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								icon = ScriptOpcode.FIFTEEN;
							} else {
								icon = ScriptOpcode.FOURTEEN;
							}
						} else if (world.isFreshStart(1909979018)) {
							textColor = 16711680;
							if (world.isTournament(1250471031)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								icon = ScriptOpcode.FIVE;
							} else {
								icon = ScriptOpcode.FOUR;
							}
						} else if (world.isHighRisk(1601754088)) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (world.isTournament(1279020208)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								icon = ScriptOpcode.NINE;
							} else {
								icon = ScriptOpcode.EIGHT;
							}
						} else if (world.isPvp(1855347187)) {
							if (guard != 1) {
								return;
							}

							if (world.isTournament(1451445340)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								icon = ScriptOpcode.THREE;
							} else {
								icon = ScriptOpcode.TWO;
							}
						} else if (world.isBounty(-1854422664)) {
							if (world.isTournament(1670919728)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								icon = ScriptOpcode.ELEVEN;
							} else {
								icon = ScriptOpcode.TEN;
							}
						} else if (world.isLootShare(817322292)) {
							icon = world.isTournament(1935571679) ? ScriptOpcode.THIRTEEN : ScriptOpcode.TWELVE;
						}

						if (null != icon) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							// An icon whose slot index lies beyond the loaded sl_back sprites
							// falls back to ONE or NONE, exactly as if no flag had matched. This
							// keeps the array lookups below in range for flagged icons.
							if (icon.ordinal * -1922134931 >= SessionEntry.sessionSlots.length) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								icon = world.isTournament(1402837500) ? ScriptOpcode.ONE : ScriptOpcode.NONE;
							}
						} else {
							icon = world.isTournament(1402837500) ? ScriptOpcode.ONE : ScriptOpcode.NONE;
						}

						// The hit test covers x in [cellX, cellX + 88) and y in [cellY, cellY +
						// 19). Only a selectable cell under the mouse is drawn tinted (alpha 128,
						// white) and records its index. Every other cell is drawn plain.
						if (InputHandler.mouseX * -1117338649 >= cellX) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (-1799863503 * InputHandler.mouseY >= cellY && -1117338649 * InputHandler.mouseX < cellWidth + cellX) {
								if (guard != 1) {
									return;
								}

								if (InputHandler.mouseY * -1799863503 < cellY + cellHeight && selectable) {
									if (guard != 1) {
										return;
									}

									ChatState.hoverIndex = 500895455 * index;
									SessionEntry.sessionSlots[icon.ordinal * -1922134931].drawTinted(cellX, cellY, 128, 16777215);
									hovered = 1;
								} else {
									SessionEntry.sessionSlots[icon.ordinal * -1922134931].drawAt(cellX, cellY);
								}
							} else {
								SessionEntry.sessionSlots[icon.ordinal * -1922134931].drawAt(cellX, cellY);
							}
						} else {
							SessionEntry.sessionSlots[icon.ordinal * -1922134931].drawAt(cellX, cellY);
						}

						// The flag sprite index is the world's location, plus 8 for tournament
						// worlds, and it is drawn 29 pixels into the cell.
						if (NpcUpdater.npcEntries != null) {
							if (guard != 1) {
								return;
							}

							CacheRegion[] flags = NpcUpdater.npcEntries;
							int flagOffset;
							if (world.isTournament(1988488563)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								flagOffset = 8;
							} else {
								flagOffset = 0;
							}

							flags[flagOffset + world.location * -1695983185].draw(cellX + 29, cellY);
						}

						// The world number is centred 15 pixels in and the player text 60 pixels
						// in, both on a baseline 19 / 2 + 5 = 14 pixels below the cell top.
						primaryFont.drawTextCentered(Integer.toString(world.worldId * -176443707), cellX + 15, 5 + (cellHeight / 2 + cellY), textColor, -1);
						secondaryFont.drawTextCentered(playerText, 60 + cellX, cellHeight / 2 + cellY + 5, 268435455, -1);
						// Cells fill downward first. After the last row, y returns to the top and
						// x moves right by 88 plus the horizontal gap, so with 15 rows world 15
						// starts the second column.
						cellY += cellHeight + verticalGap;
						++row;
						if (row >= rows) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							cellY = 23 + gridTop;
							cellX += horizontalGap + cellWidth;
							row = 0;
							++column;
						}
					}

					// The tooltip is the activity text width plus 6 wide and the line height plus
					// 8 tall, placed 25 pixels below the mouse. If its bottom would pass 480, it
					// flips above instead. For example, mouseY 460 with a line height of 12 gives
					// a height of 20; 485 + 20 exceeds 480, so y becomes 460 - 25 - 20 = 415.
					if (hovered != 0) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int tooltipWidth = secondaryFont.stringWidth(WorldEntry.worlds[-425448161 * ChatState.hoverIndex].activity) + 6;
						int tooltipHeight = secondaryFont.lineHeight + 8;
						int tooltipY = InputHandler.mouseY * -1799863503 + 25;
						if (tooltipHeight + tooltipY > 480) {
							tooltipY = -1799863503 * InputHandler.mouseY - 25 - tooltipHeight;
						}

						Rasterizer2D.fillRectangle(-1117338649 * InputHandler.mouseX - tooltipWidth / 2, tooltipY, tooltipWidth, tooltipHeight, 16777120);
						Rasterizer2D.drawRectangle(-1117338649 * InputHandler.mouseX - tooltipWidth / 2, tooltipY, tooltipWidth, tooltipHeight, 0);
						secondaryFont.drawTextCentered(WorldEntry.worlds[-425448161 * ChatState.hoverIndex].activity, -1117338649 * InputHandler.mouseX, 4 + (tooltipY + secondaryFont.lineHeight), 0, -1);
					}

					// Ends the frame after the grid. When sl_back is missing, only the header bar
					// and cancel box are drawn in this branch.
					return;
				}
			} else {
				// Title art: the left background at the panel origin, and the header bar and the
				// Sentinel.cache sprite both centred on x 382, with the sprite at y 18.
				TitleArt.leftBackground.drawAt(-1629550627 * ChatState.panelX, 0);
				ChatState.headerBar.drawAt(382 + -1629550627 * ChatState.panelX, 0);
				Sentinel.cache.draw(ChatState.panelX * -1629550627 + 382 - Sentinel.cache.width / 2, 18);

				// The loading bar is drawn only when gameState is 0 or 5. Any other state breaks
				// out of this labelled block.
				loadingBar: {
					if (client.gameState * 466501763 != 0) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (5 != 466501763 * client.gameState) {
							break loadingBar;
						}
					}

					// Everything shifts up by 20. The bar has a 304x34 outer frame and a black
					// 302x32 inner frame, and within them a filled part progressWidth wide plus a
					// black remainder, together 300 pixels. For example, a progress value of 150
					// fills the left half.
					int offset = 20;
					primaryFont.drawTextCentered(MenuOption.titleText, 577739393 * ChatState.centerX + 180, 245 - offset, 16777215, -1);
					int barTop = 253 - offset;
					Rasterizer2D.drawRectangle(180 + ChatState.centerX * 577739393 - 152, barTop, 304, 34, 9179409);
					Rasterizer2D.drawRectangle(180 + ChatState.centerX * 577739393 - 151, 1 + barTop, 302, 32, 0);
					Rasterizer2D.fillRectangle(180 + ChatState.centerX * 577739393 - 150, barTop + 2, -7017067 * ChatState.progressWidth, 30, 9179409);
					Rasterizer2D.fillRectangle(ChatState.centerX * 577739393 + 180 - 150 + ChatState.progressWidth * -7017067, barTop + 2, 300 - -7017067 * ChatState.progressWidth, 30, 0);
					primaryFont.drawTextCentered(ChatState.progressLabel, 180 + 577739393 * ChatState.centerX, 276 - offset, 16777215, -1);
				}

				// In gameState 20, three yellow message lines are drawn over the panel sprite.
				// Unless screenState is 4 or 10, they are followed by the login name and the
				// masked password.
				if (466501763 * client.gameState == 20) {
					if (guard != 1) {
						return;
					}

					ChatState.panelSprite.draw(180 + 577739393 * ChatState.centerX - ChatState.panelSprite.width / 2, 271 - ChatState.panelSprite.height / 2);
					int y = 201;
					primaryFont.drawTextCentered(ChatState.lineOne, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
					y += 15;
					primaryFont.drawTextCentered(ChatState.lineTwo, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
					y += 15;
					primaryFont.drawTextCentered(ChatState.lineThree, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
					y += 15;
					y += 7;
					if (4 != 1252493419 * ChatState.screenState) {
						if (guard != 1) {
							return;
						}

						if (ChatState.screenState * 1252493419 != 10) {
							if (guard != 1) {
								return;
							}

							primaryFont.drawText(MenuOption.priceLabel, ChatState.centerX * 577739393 + 180 - 110, y, 16777215, 0);
							int maxWidth = 200;
							String loginName;
							// Removes characters from the end until the name fits in 200 pixels,
							// so its start stays visible. States 2 and 5 instead remove from the
							// front.
							for (loginName = LoginForm.getLoginName(-974704349); primaryFont.stringWidth(loginName) > maxWidth; loginName = loginName.substring(0, loginName.length() - 1)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}
							}

							primaryFont.drawText(BitmapGlyphBase.toDisplayText(loginName), 180 + 577739393 * ChatState.centerX - 70, y, 16777215, 0);
							y += 15;
							String maskedText;
							// Removes masked characters from the front, so the most recent ones
							// stay visible.
							for (maskedText = ChecksumKind.maskChars(ChatState.password, (short) 7500); primaryFont.stringWidth(maskedText) > maxWidth; maskedText = maskedText.substring(1)) {
								if (guard != 1) {
									throw new IllegalStateException();
								}
							}

							primaryFont.drawText(MenuOption.quantityPrefix + maskedText, 180 + ChatState.centerX * 577739393 - 108, y, 16777215, 0);
							y += 15;
						}
					}
				}

				// The login box is drawn only in gameState 10, 11 or 50. Inside it, screenState
				// picks exactly one layout.
				loginBox: {
					if (10 != 466501763 * client.gameState && 11 != 466501763 * client.gameState) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (50 != 466501763 * client.gameState) {
							break loginBox;
						}

						if (guard != 1) {
							throw new IllegalStateException();
						}
					}

					// The panel sprite is drawn at the bare centerX product, without the +180 used
					// to centre text, at y 171.
					ChatState.panelSprite.draw(ChatState.centerX * 577739393, 171);
					// State 0 shows a section label and two buttons 80 pixels either side of
					// centre, with labels wrapped by drawLines into 144x40 boxes.
					if (0 == 1252493419 * ChatState.screenState) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 251;
						primaryFont.drawTextCentered(MenuOption.sectionLabel, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
						y += 30;
						int leftX = 180 + ChatState.centerX * 577739393 - 80;
						int buttonY = 291;
						// Each button sprite is drawn 73 pixels left of and 20 pixels above its
						// anchor; every layout below follows the same pattern.
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawLines(MenuOption.buttonLeftLabel, leftX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
						int rightX = 80 + (180 + ChatState.centerX * 577739393);
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawLines(MenuOption.buttonRightLabel, rightX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
					} else if (1252493419 * ChatState.screenState == 1) {
						if (guard != 1) {
							return;
						}

						primaryFont.drawTextCentered(ChatState.headline, 577739393 * ChatState.centerX + 180, 201, 16776960, 0);
						int y = 236;
						primaryFont.drawTextCentered(ChatState.lineOne, ChatState.centerX * 577739393 + 180, y, 16777215, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineTwo, 577739393 * ChatState.centerX + 180, y, 16777215, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineThree, 180 + 577739393 * ChatState.centerX, y, 16777215, 0);
						y += 15;
						int leftX = 180 + 577739393 * ChatState.centerX - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.backLabel, leftX, buttonY + 5, 16777215, 0);
						int rightX = 80 + (577739393 * ChatState.centerX + 180);
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.cancelLabel, rightX, buttonY + 5, 16777215, 0);
					} else if (1252493419 * ChatState.screenState == 2) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 201;
						primaryFont.drawTextCentered(ChatState.lineOne, -1102759223 * ActivityCounter.activeCount, y, 16776960, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineTwo, -1102759223 * ActivityCounter.activeCount, y, 16776960, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineThree, -1102759223 * ActivityCounter.activeCount, y, 16776960, 0);
						y += 15;
						y += 7;
						primaryFont.drawText(MenuOption.priceLabel, -1102759223 * ActivityCounter.activeCount - 110, y, 16777215, 0);
						int maxWidth = 200;

						String loginName;
						// Removes characters from the front, so the end of a long name stays
						// visible while it is typed.
						for (loginName = LoginForm.getLoginName(-1241805002); primaryFont.stringWidth(loginName) > maxWidth; loginName = loginName.substring(1)) {
							if (guard != 1) {
								throw new IllegalStateException();
							}
						}

						String nameText = BitmapGlyphBase.toDisplayText(loginName);
						int nameFocused;
						if (0 == ChatState.focusField * -980303345) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							nameFocused = 1;
						} else {
							nameFocused = 0;
						}

						int cursorShown;
						// The blink shows the cursor for 20 cycles and then hides it for 20.
						if (538624397 * client.cycle % 40 < 20) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							cursorShown = 1;
						} else {
							cursorShown = 0;
						}

						String nameCursor;
						// Both flags are 0 or 1, so the bitwise AND is nonzero only when the name
						// field has focus and the cursor is in its visible phase.
						if ((nameFocused & cursorShown) != 0) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							nameCursor = SessionManager.colorTag(16776960, 284284053) + TextTokens.cursor;
						} else {
							nameCursor = "";
						}

						primaryFont.drawText(nameText + nameCursor, -1102759223 * ActivityCounter.activeCount - 70, y, 16777215, 0);
						y += 15;

						String maskedText;
						for (maskedText = ChecksumKind.maskChars(ChatState.password, (short) 30808); primaryFont.stringWidth(maskedText) > maxWidth; maskedText = maskedText.substring(1)) {
							if (guard != 1) {
								throw new IllegalStateException();
							}
						}

						int maskedFocused;
						if (1 == -980303345 * ChatState.focusField) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							maskedFocused = 1;
						} else {
							maskedFocused = 0;
						}

						int maskedCursorShown;
						if (538624397 * client.cycle % 40 < 20) {
							if (guard != 1) {
								return;
							}

							maskedCursorShown = 1;
						} else {
							maskedCursorShown = 0;
						}

						// The password line gets its cursor only when focusField is 1, and it uses
						// the same blink rule as the name.
						primaryFont.drawText(MenuOption.quantityPrefix + maskedText + ((maskedFocused & maskedCursorShown) != 0 ? SessionManager.colorTag(16776960, -273234284) + TextTokens.cursor : ""), -1102759223 * ActivityCounter.activeCount - 108, y, 16777215, 0);
						y += 15;
						int checkboxY = 277;
						int firstCheckboxX = -117 + ActivityCounter.activeCount * -1102759223;
						boolean altSprites = client.rememberUsername;
						boolean hoverA = ChatState.hoverLeftCheckbox;
						CacheRegion firstCheckbox;
						// The first checkbox sprite depends on client.rememberUsername and hoverA. The
						// second uses the same four sprites, chosen by hasFlagB and hoverB.
						if (altSprites) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							if (hoverA) {
								if (guard != 1) {
									throw new IllegalStateException();
								}

								firstCheckbox = CheckboxSprites.altCheckedSprite;
							} else {
								firstCheckbox = ReferenceState.stateTable;
							}
						} else {
							firstCheckbox = hoverA ? SpriteBank.checkedSprite : ByteStreamWriter.defaultSprite;
						}

						firstCheckbox.draw(firstCheckboxX, checkboxY);
						// The label starts 5 pixels past whichever checkbox sprite was chosen, so
						// sprites of different widths shift their label.
						int firstLabelX = firstCheckboxX + (firstCheckbox.width + 5);
						secondaryFont.drawText(MenuOption.sortLabelA, firstLabelX, checkboxY + 13, 16776960, 0);
						int secondCheckboxX = 24 + ActivityCounter.activeCount * -1102759223;
						// The second checkbox's checked state comes from the current preferences
						// rather than a client field.
						boolean flagB = ClientPreferences.current.isUsernameHidden(-832078268);
						boolean hoverB = ChatState.hoverRightCheckbox;
						CacheRegion secondCheckbox;
						if (flagB) {
							if (guard != 1) {
								return;
							}

							secondCheckbox = hoverB ? CheckboxSprites.altCheckedSprite : ReferenceState.stateTable;
						} else if (hoverB) {
							if (guard != 1) {
								return;
							}

							secondCheckbox = SpriteBank.checkedSprite;
						} else {
							secondCheckbox = ByteStreamWriter.defaultSprite;
						}

						secondCheckbox.draw(secondCheckboxX, checkboxY);
						int secondLabelX = secondCheckboxX + (5 + secondCheckbox.width);
						secondaryFont.drawText(MenuOption.sortLabelB, secondLabelX, 13 + checkboxY, 16776960, 0);
						checkboxY += 15;
						int leftX = ActivityCounter.activeCount * -1102759223 - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.resetLabel, leftX, 5 + buttonY, 16777215, 0);
						int rightX = ActivityCounter.activeCount * -1102759223 + 80;
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.cancelLabel, rightX, buttonY + 5, 16777215, 0);
						int linkY = 357;
						// A helpLink of 2 shows nameOptionA; any other value shows nameOptionB.
						switch (ChatState.helpLink * 1228226987) {
							case 2:
								ScriptOps.text = MenuOption.nameOptionA;
								break;
							default:
								ScriptOps.text = MenuOption.nameOptionB;
								break;
						}

						// Both bounds are rebuilt on every frame of this state at y 357, with the
						// measured text width and a height of 11, and stored in static fields.
						PlayerSync.updateBuffer = new Bounds2(ActivityCounter.activeCount * -1102759223, linkY, secondaryFont.stringWidth(ScriptOps.text), 11);
						StructLoader.resourceLoader = new Bounds2(-1102759223 * ActivityCounter.activeCount, linkY, secondaryFont.stringWidth(MenuOption.nameLabel), 11);
						secondaryFont.drawTextCentered(ScriptOps.text, -1102759223 * ActivityCounter.activeCount, linkY, 16777215, 0);
					} else if (ChatState.screenState * 1252493419 == 3) {
						int y = 201;
						primaryFont.drawTextCentered(MenuOption.sellPromptA, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						y += 20;
						secondaryFont.drawTextCentered(MenuOption.sellPromptB, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						y += 20;
						secondaryFont.drawTextCentered(MenuOption.sellPromptC, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
						y += 15;
						int topX = 180 + 577739393 * ChatState.centerX;
						int topY = 276;
						ChatState.buttonSprite.draw(topX - 73, topY - 20);
						tertiaryFont.drawTextCentered(MenuOption.confirmLabelA, topX, topY + 5, 16777215, 0);
						int bottomX = 180 + ChatState.centerX * 577739393;
						int bottomY = 326;
						ChatState.buttonSprite.draw(bottomX - 73, bottomY - 20);
						tertiaryFont.drawTextCentered(MenuOption.confirmLabelB, bottomX, bottomY + 5, 16777215, 0);
					} else if (1252493419 * ChatState.screenState == 4) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						primaryFont.drawTextCentered(MenuOption.stateFourTitle, 180 + ChatState.centerX * 577739393, 201, 16776960, 0);
						int y = 236;
						primaryFont.drawTextCentered(ChatState.lineOne, 180 + 577739393 * ChatState.centerX, y, 16777215, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineTwo, 180 + 577739393 * ChatState.centerX, y, 16777215, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineThree, 180 + 577739393 * ChatState.centerX, y, 16777215, 0);
						y += 15;
						String codeText = MenuOption.priceTag + ChecksumKind.maskChars(ByteStreamWriter.pinInput, (short) 13733);
						String codeCursor;
						if (538624397 * client.cycle % 40 < 20) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							codeCursor = SessionManager.colorTag(16776960, 1163929179) + TextTokens.cursor;
						} else {
							codeCursor = "";
						}

						primaryFont.drawText(codeText + codeCursor, 180 + 577739393 * ChatState.centerX - 108, y, 16777215, 0);
						// y steps back 8 so the two units labels sit beside the code line. They
						// are drawn 9 pixels left of centre.
						y -= 8;
						primaryFont.drawText(MenuOption.unitsLabelA, 577739393 * ChatState.centerX + 180 - 9, y, 16776960, 0);
						y += 15;
						primaryFont.drawText(MenuOption.unitsLabelB, 180 + 577739393 * ChatState.centerX - 9, y, 16776960, 0);
						// The checkbox goes 15 pixels past the second label, with its top one line
						// height above the baseline. trustComputer picks its sprite.
						int iconX = 180 + 577739393 * ChatState.centerX - 9 + primaryFont.stringWidth(MenuOption.unitsLabelB) + 15;
						int iconY = y - primaryFont.lineHeight;
						CacheRegion checkbox;
						if (ChatState.trustComputer) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							checkbox = ReferenceState.stateTable;
						} else {
							checkbox = ByteStreamWriter.defaultSprite;
						}

						checkbox.draw(iconX, iconY);
						y += 15;
						int leftX = 180 + 577739393 * ChatState.centerX - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.backLabel, leftX, 5 + buttonY, 16777215, 0);
						int rightX = 180 + ChatState.centerX * 577739393 + 80;
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.cancelLabel, rightX, 5 + buttonY, 16777215, 0);
						secondaryFont.drawTextCentered(MenuOption.nameOptionB, ChatState.centerX * 577739393 + 180, buttonY + 36, 16777215, 0);
					} else if (5 == ChatState.screenState * 1252493419) {
						if (guard != 1) {
							return;
						}

						primaryFont.drawTextCentered(MenuOption.headlineTwo, ChatState.centerX * 577739393 + 180, 201, 16776960, 0);
						int y = 221;
						tertiaryFont.drawTextCentered(ChatState.lineOne, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(ChatState.lineTwo, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(ChatState.lineThree, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
						y += 15;
						y += 14;
						primaryFont.drawText(MenuOption.ratingLabel, 180 + ChatState.centerX * 577739393 - 145, y, 16777215, 0);
						int maxWidth = 174;

						String loginName;
						for (loginName = LoginForm.getLoginName(-320466171); primaryFont.stringWidth(loginName) > maxWidth; loginName = loginName.substring(1)) {
							if (guard != 1) {
								return;
							}
						}

						String nameText = BitmapGlyphBase.toDisplayText(loginName);
						String nameCursor;
						if (client.cycle * 538624397 % 40 < 20) {
							if (guard != 1) {
								return;
							}

							nameCursor = SessionManager.colorTag(16776960, 177850806) + TextTokens.cursor;
						} else {
							nameCursor = "";
						}

						primaryFont.drawText(nameText + nameCursor, 180 + ChatState.centerX * 577739393 - 34, y, 16777215, 0);
						y += 15;
						int leftX = 180 + ChatState.centerX * 577739393 - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.leftButtonLabel, leftX, buttonY + 5, 16777215, 0);
						int rightX = ChatState.centerX * 577739393 + 180 + 80;
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, rightX, buttonY + 5, 16777215, 0);
						secondaryFont.drawTextCentered(MenuOption.nameLabel, -1102759223 * ActivityCounter.activeCount, 356, 268435455, 0);
					} else if (1252493419 * ChatState.screenState == 6) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 201;
						primaryFont.drawTextCentered(ChatState.lineOne, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineTwo, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineThree, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
						y += 15;
						int buttonX = 180 + 577739393 * ChatState.centerX;
						int buttonY = 321;
						ChatState.buttonSprite.draw(buttonX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, buttonX, 5 + buttonY, 16777215, 0);
					} else if (1252493419 * ChatState.screenState == 7) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						if (DateInputConfig.enabled) {
							if (guard != 1) {
								return;
							}

							if (!client.hideSubmit) {
								int y = 201;
								primaryFont.drawTextCentered(ChatState.lineOne, ActivityCounter.activeCount * -1102759223, y, 16776960, 0);
								y += 15;
								primaryFont.drawTextCentered(ChatState.lineTwo, -1102759223 * ActivityCounter.activeCount, y, 16776960, 0);
								y += 15;
								primaryFont.drawTextCentered(ChatState.lineThree, ActivityCounter.activeCount * -1102759223, y, 16776960, 0);
								int fieldX = -1102759223 * ActivityCounter.activeCount - 150;
								y += 10;

								// Each field is a button scaled to 30x40. The x position advances
								// 35 pixels, except after fields 1 and 3, where it advances 50 and
								// a "/" is drawn 13 pixels left of the new position. From a start
								// s, fields sit at s, s+35, s+85, s+120, s+170, s+205, s+240 and
								// s+275.
								for (int field = 0; field < 8; ++field) {
									if (guard != 1) {
										return;
									}

									ChatState.buttonSprite.drawScaled(fieldX, y, 30, 40);
									int selected = field == 58966259 * ChatState.cursorIndex ? 1 : 0;
									int cursorShown;
									if (538624397 * client.cycle % 40 < 20) {
										if (guard != 1) {
											throw new IllegalStateException();
										}

										cursorShown = 1;
									} else {
										cursorShown = 0;
									}

									int showCursor = selected & cursorShown;
									String fieldText;
									// An unfilled field shows as empty text, so a null entry never
									// reaches the font.
									if (null == ChatState.digits[field]) {
										if (guard != 1) {
											throw new IllegalStateException();
										}

										fieldText = "";
									} else {
										fieldText = ChatState.digits[field];
									}

									primaryFont.drawText(fieldText + (showCursor != 0 ? SessionManager.colorTag(16776960, 596249108) + TextTokens.cursor : ""), fieldX + 10, y + 27, 16777215, 0);
									if (field != 1) {
										if (guard != 1) {
											return;
										}

										if (3 != field) {
											fieldX += 35;
											continue;
										}

										if (guard != 1) {
											throw new IllegalStateException();
										}
									}

									fieldX += 50;
									primaryFont.drawText(BitmapGlyphBase.toDisplayText("/"), fieldX - 13, 27 + y, 16777215, 0);
								}

								int leftX = -1102759223 * ActivityCounter.activeCount - 80;
								int buttonY = 321;
								ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
								primaryFont.drawTextCentered("Submit", leftX, 5 + buttonY, 16777215, 0);
								int rightX = 80 + -1102759223 * ActivityCounter.activeCount;
								ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
								primaryFont.drawTextCentered(MenuOption.cancelLabel, rightX, 5 + buttonY, 16777215, 0);
								// Leaves the login box so the fallback message below is not drawn
								// over the fields.
								break loginBox;
							}
						}

						// The fallback for state 7 uses the same three lines and buttons as state
						// 32.
						int y = 216;
						primaryFont.drawTextCentered(MenuOption.lineA, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(MenuOption.lineB, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(MenuOption.lineC, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						int leftX = 577739393 * ChatState.centerX + 180 - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.leftLabel, leftX, 5 + buttonY, 16777215, 0);
						int rightX = 577739393 * ChatState.centerX + 180 + 80;
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, rightX, 5 + buttonY, 16777215, 0);
					} else if (ChatState.screenState * 1252493419 == 8) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 216;
						primaryFont.drawTextCentered(MenuOption.lineOneAlt, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(MenuOption.lineTwoAlt, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(MenuOption.lineThreeAlt, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
						y += 15;
						int leftX = 180 + 577739393 * ChatState.centerX - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.leftLabelAlt, leftX, 5 + buttonY, 16777215, 0);
						int rightX = 80 + (ChatState.centerX * 577739393 + 180);
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, rightX, 5 + buttonY, 16777215, 0);
					} else if (ChatState.screenState * 1252493419 == 9) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 221;
						primaryFont.drawTextCentered(ChatState.lineOne, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
						y += 25;
						primaryFont.drawTextCentered(ChatState.lineTwo, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						y += 25;
						primaryFont.drawTextCentered(ChatState.lineThree, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						int buttonX = ChatState.centerX * 577739393 + 180;
						int buttonY = 311;
						ChatState.buttonSprite.draw(buttonX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabelA, buttonX, buttonY + 5, 16777215, 0);
					} else if (10 == ChatState.screenState * 1252493419) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int centerX = 180 + 577739393 * ChatState.centerX;
						int y = 209;
						primaryFont.drawTextCentered(MenuOption.sectionLabel, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
						y += 20;
						GameConstants.loader.draw(centerX - 109, y);
						if (ChatState.message.isEmpty()) {
							if (guard != 1) {
								return;
							}

							TextOption.font.draw(centerX - 48, y + 18);
						} else {
							TextOption.font.draw(centerX - 48, 5 + y);
							primaryFont.drawTextCentered(ChatState.message, centerX, y + 68 - 15, 16776960, 0);
						}
					} else if (ChatState.screenState * 1252493419 == 12) {
						int textX = -1102759223 * ActivityCounter.activeCount;
						int y = 216;
						tertiaryFont.drawTextCentered(MenuOption.rowA, textX, y, 16777215, 0);
						y += 17;
						tertiaryFont.drawTextCentered(MenuOption.termsLine1, textX, y, 16777215, 0);
						y += 17;
						tertiaryFont.drawTextCentered(MenuOption.termsLine2, textX, y, 16777215, 0);
						y += 17;
						tertiaryFont.drawTextCentered(MenuOption.rowD, textX, y, 16777215, 0);
						int leftX = -1102759223 * ActivityCounter.activeCount - 80;
						int buttonY = 311;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.leftLabelB, leftX, buttonY + 5, 16777215, 0);
						int rightX = 80 + ActivityCounter.activeCount * -1102759223;
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.rightLabelB, rightX, buttonY + 5, 16777215, 0);
					} else if (1252493419 * ChatState.screenState == 13) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 231;
						tertiaryFont.drawTextCentered(MenuOption.promptOne, 577739393 * ChatState.centerX + 180, y, 16777215, 0);
						y += 20;
						tertiaryFont.drawTextCentered(MenuOption.promptTwo, ChatState.centerX * 577739393 + 180, y, 16777215, 0);
						int buttonX = 180 + ChatState.centerX * 577739393;
						int buttonY = 311;
						ChatState.buttonSprite.draw(buttonX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, buttonX, buttonY + 5, 16777215, 0);
					} else if (14 == ChatState.screenState * 1252493419) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 201;
						String firstLine = "";
						String secondLine = "";
						String thirdLine = "";
						switch (ChatState.menuMode * -175464077) {
							case 0:
								firstLine = MenuOption.titleA;
								secondLine = MenuOption.titleB;
								thirdLine = MenuOption.titleC;
								break;
							case 1:
								firstLine = MenuOption.altTitleA;
								secondLine = MenuOption.altTitleB;
								thirdLine = MenuOption.altTitleC;
								break;
							case 2:
								firstLine = MenuOption.altTitleD;
								secondLine = MenuOption.altTitleE;
								thirdLine = MenuOption.altTitleF;
								break;
							default:
								TransferHelper.resetLoginState(false, (byte) 0);
								break;
						}

						primaryFont.drawTextCentered(firstLine, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 20;
						primaryFont.drawTextCentered(secondLine, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
						y += 20;
						primaryFont.drawTextCentered(thirdLine, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						int topX = ChatState.centerX * 577739393 + 180;
						int topY = 276;
						ChatState.buttonSprite.draw(topX - 73, topY - 20);
						// The top button reads buyLabel only for menuMode 1, and sellLabel for
						// every other value.
						if (1 == -175464077 * ChatState.menuMode) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							primaryFont.drawTextCentered(MenuOption.buyLabel, topX, 5 + topY, 16777215, 0);
						} else {
							primaryFont.drawTextCentered(MenuOption.sellLabel, topX, topY + 5, 16777215, 0);
						}

						int bottomX = 180 + ChatState.centerX * 577739393;
						int bottomY = 326;
						ChatState.buttonSprite.draw(bottomX - 73, bottomY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, bottomX, bottomY + 5, 16777215, 0);
					} else if (24 == 1252493419 * ChatState.screenState) {
						if (guard != 1) {
							return;
						}

						int y = 221;
						primaryFont.drawTextCentered(ChatState.lineOne, 180 + ChatState.centerX * 577739393, y, 16777215, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineTwo, ChatState.centerX * 577739393 + 180, y, 16777215, 0);
						y += 15;
						primaryFont.drawTextCentered(ChatState.lineThree, 577739393 * ChatState.centerX + 180, y, 16777215, 0);
						y += 15;
						int buttonX = 577739393 * ChatState.centerX + 180;
						int buttonY = 301;
						ChatState.buttonSprite.draw(buttonX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.submitLabel, buttonX, buttonY + 5, 16777215, 0);
					} else if (ChatState.screenState * 1252493419 == 32) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						int y = 216;
						primaryFont.drawTextCentered(MenuOption.lineA, 180 + ChatState.centerX * 577739393, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(MenuOption.lineB, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 15;
						tertiaryFont.drawTextCentered(MenuOption.lineC, 180 + 577739393 * ChatState.centerX, y, 16776960, 0);
						y += 15;
						int leftX = 180 + 577739393 * ChatState.centerX - 80;
						int buttonY = 321;
						ChatState.buttonSprite.draw(leftX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.leftLabel, leftX, 5 + buttonY, 16777215, 0);
						int rightX = 80 + (180 + 577739393 * ChatState.centerX);
						ChatState.buttonSprite.draw(rightX - 73, buttonY - 20);
						primaryFont.drawTextCentered(MenuOption.confirmLabel, rightX, buttonY + 5, 16777215, 0);
					} else if (33 == 1252493419 * ChatState.screenState) {
						if (guard != 1) {
							return;
						}

						int y = 201;
						primaryFont.drawTextCentered(ChatState.lineOne, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 20;
						secondaryFont.drawTextCentered(ChatState.lineTwo, ChatState.centerX * 577739393 + 180, y, 16776960, 0);
						y += 20;
						secondaryFont.drawTextCentered(ChatState.lineThree, 577739393 * ChatState.centerX + 180, y, 16776960, 0);
						y += 15;
						int topX = 180 + ChatState.centerX * 577739393;
						int topY = 276;
						ChatState.buttonSprite.draw(topX - 73, topY - 20);
						tertiaryFont.drawTextCentered(MenuOption.centerLabel, topX, topY + 5, 16777215, 0);
						int bottomX = 180 + 577739393 * ChatState.centerX;
						int bottomY = 326;
						ChatState.buttonSprite.draw(bottomX - 73, bottomY - 20);
						tertiaryFont.drawTextCentered(MenuOption.confirmLabel, bottomX, 5 + bottomY, 16777215, 0);
					}
				}

				// From gameState 10 up, two animated side pieces are drawn at -22 and 765 + 22 -
				// 128 relative to the panel. They are clipped to the panel width and the
				// lastTileIndex height, and the previous clip is restored afterwards so that later
				// drawing is not cut off.
				if (466501763 * client.gameState >= 10) {
					if (guard != 1) {
						return;
					}

					int[] savedClip = new int[4];
					Rasterizer2D.saveClip(savedClip);
					Rasterizer2D.setClip(ChatState.panelX * -1629550627, 0, 765 + -1629550627 * ChatState.panelX, 876070529 * TileOrientation.lastTileIndex);
					ResampleFilter.sharedState.drawIfEnabled(ChatState.panelX * -1629550627 - 22, client.cycle * 538624397, -826629596);
					ResampleFilter.sharedState.drawIfEnabled(-1629550627 * ChatState.panelX + 765 + 22 - 128, client.cycle * 538624397, -882519404);
					Rasterizer2D.restoreClip(savedClip);
				}

				// The mute toggle uses sprite 1 when muted and 0 otherwise, drawn 40 pixels in
				// from the layout's right edge at y 463.
				CacheRegion[] toggleSprites = ApproximateRouteStrategy.chunkMaps;
				int toggleIndex;
				if (ClientPreferences.current.isMuted(199044629)) {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					toggleIndex = 1;
				} else {
					toggleIndex = 0;
				}

				toggleSprites[toggleIndex].draw(ChatState.panelX * -1629550627 + 765 - 40, 463);
				// The world button appears only when gameState is above 5 and CharSet.mode is
				// English. On the first such frame its sprite is only loaded, so the button first
				// shows on the following frame.
				if (466501763 * client.gameState > 5) {
					if (guard != 1) {
						return;
					}

					if (CharSet.mode == CharSet.ENGLISH) {
						if (guard != 1) {
							return;
						}

						if (ClientSession.buttonSprite != null) {
							if (guard != 1) {
								throw new IllegalStateException();
							}

							int buttonX = -1629550627 * ChatState.panelX + 5;
							int buttonY = 463;
							int buttonWidth = 100;
							int buttonHeight = 35;
							ClientSession.buttonSprite.draw(buttonX, buttonY);
							// The label is pageLabel, a space and the current world id, centred in
							// the 100x35 button. The second line reads actionLabelA when
							// ArraySorter2.cache is non-null and actionLabelB otherwise.
							primaryFont.drawTextCentered(MenuOption.pageLabel + " " + 667514601 * client.currentWorldId, buttonX + buttonWidth / 2, buttonHeight / 2 + buttonY - 2, 16777215, 0);
							if (null != ArraySorter2.cache) {
								secondaryFont.drawTextCentered(MenuOption.actionLabelA, buttonWidth / 2 + buttonX, buttonY + buttonHeight / 2 + 12, 16777215, 0);
							} else {
								secondaryFont.drawTextCentered(MenuOption.actionLabelB, buttonX + buttonWidth / 2, buttonY + buttonHeight / 2 + 12, 16777215, 0);
							}
						} else {
							ClientSession.buttonSprite = TextAttribute.openResource(BoxRenderer.archiveCache, "sl_button", "", -802580152);
						}
					}
				}

			}
		} catch (RuntimeException exception) {
			// Every RuntimeException from the body, including the IllegalStateException thrown by
			// guard checks, leaves through Cp1252Codec.wrapException with this label. Exceptions
			// from the hook are not wrapped, since the hook runs before the try.
			throw Cp1252Codec.wrapException(exception, "og.ap(" + ')');
		}
	}
}
