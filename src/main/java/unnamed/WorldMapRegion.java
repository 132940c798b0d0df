package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.rs.api.RSWorldMapRegion;

public class WorldMapRegion implements RSWorldMapRegion {
	/**
	 * Fonts for label text, keyed by WorldMapLabelSize. createLabel returns null unless the SMALL
	 * entry is present and the size chosen for a definition also has a font. So any label it
	 * builds has a font here by the time it is drawn.
	 */
	final HashMap fontMap;
	/**
	 * The same ARGB value appears as a literal wall colour in renderObjectDecorations, for
	 * locations whose definition has a nonzero interactType.
	 */
	static final int highlightColour = -3407872;
	static final int tileSize = 256;
	public static final int sectorSize = 28;
	static final int pinSize = 44;
	/**
	 * The same ARGB value appears as a literal wall colour in renderObjectDecorations for
	 * locations whose interactType is zero. It is also the fixed colour of the first edge of an
	 * ICON_TYPE_2 corner.
	 */
	static final int greyColour = -3355444;
	// Rendered region sprites, keyed by zoom << 16 | regionX << 8 | regionY
	public static LruCache2 spriteCache = new LruCache2(37748736, 256);
	/**
	 * Fill colour for tiles with no underlay or overlay, and for overlays that resolve to the
	 * default colour. It is opaque because the constructor ORs in 0xff000000.
	 */
	int backgroundColour;
	/**
	 * Icons found by scanning this square's locations, keyed by WorldCoord(0, x, y) for the local
	 * tile, so the plane is dropped and a later put for the same tile replaces the earlier icon.
	 * Cleared every time the square's data is reassigned or rescanned.
	 */
	HashMap elements;
	/**
	 * Icons copied by addSectionElements from the caller's list when their coordinates fall inside
	 * this square. The clear calls in this class touch only elements, so each addSectionElements
	 * call appends to whatever is already here.
	 */
	List staticElements;
	/**
	 * When non-null, the whole 64-by-64 square is read from this one data object, and loading,
	 * scanning and rendering ignore sections.
	 */
	WorldMapData activeArea;
	/**
	 * Square coordinate. It is compared with icon coordinates shifted right by 6 (64 tiles per
	 * square) and is used with regionY to look up the cached sprite.
	 */
	int regionX;
	/**
	 * Pieces of map data for this square. Each covers the 8-by-8 block of tiles that starts at
	 * getBaseXIndexed() * 8, getBaseYAt() * 8. Used only while activeArea is null.
	 */
	LinkedList sections;
	int regionY;
	/**
	 * Set from the zoom passed to loadRegion. The drawing code uses its read value as the width
	 * and height in pixels of one tile, so tile (x, y) covers the block that starts at x times
	 * that size across and (63 - y) times that size down.
	 */
	int level;

	/**
	 * Takes the square coordinates, the background colour and the font map. OR-ing in 0xff000000
	 * makes the background opaque, so 0x336699 becomes 0xff336699. The lists and the map start
	 * empty; map data is attached later by setArea or by a section-collecting method.
	 */
	WorldMapRegion(int regionX, int regionY, int backgroundColour, HashMap fontMap) {
		this.regionX = regionX * -809688395;
		this.regionY = -441649757 * regionY;
		this.sections = new LinkedList();
		this.staticElements = new LinkedList();
		this.elements = new HashMap();
		this.backgroundColour = (backgroundColour | 0xff000000) * 1344632741;
		this.fontMap = fontMap;
	}

	/**
	 * Builds an icon for a location found on local tile (x, y) and plane, and stores it in
	 * elements only if its element definition is visible. The icon receives two positions: coord,
	 * the tile's position in world space, and origin, the same tile in the coordinate space of the
	 * data it was read from. A ModelHolder with transforms becomes a WorldMapIcon, which is
	 * resolved later through load; otherwise a SimpleMapIcon is built from the definition of its
	 * mapIconId, with a label from createLabel.
	 */
	void addElement(ModelHolder model, int plane, int x, int y, AbstractMapSquare square, int dummy) {
		try {
			// World position: the square's base in world tiles plus the local offset.
			WorldCoord coord = new WorldCoord(plane, 1317988160 * this.regionX + x, -352746816 * this.regionY + y);
			WorldCoord origin;
			if (this.activeArea != null) {
				if (dummy >= -250111186) {
					throw new IllegalStateException();
				}
				origin = new WorldCoord(plane + this.activeArea.minPlane * 1983463193,
						this.activeArea.baseX * 1463213760 + x, this.activeArea.baseY * 1511636032 + y);
			} else {
				// With no area, the square must be a WorldMapData2. Its base plus its block offset
				// times 8 gives the source position of the tile.
				WorldMapData2 section = (WorldMapData2) square;
				origin = new WorldCoord(plane + 1983463193 * section.minPlane,
						1463213760 * section.baseX + x + section.getWidthAt(-1814764773) * 8,
						y + 1511636032 * section.baseY + section.getHeightAt(913336442) * 8);
			}
			IconBounds icon;
			if (model.transforms != null) {
				if (dummy >= -250111186) {
					throw new IllegalStateException();
				}
				icon = new WorldMapIcon(origin, coord, 107387489 * model.id, this);
			} else {
				WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(1619759931 * model.mapIconId,
						2141523937);
				icon = new SimpleMapIcon(origin, coord, -1357659579 * definition.id, createLabel(definition, 1494291172));
			}
			// Visibility is checked on the type the icon reports rather than on the model, so a
			// WorldMapIcon is filtered by whatever readType returns at creation.
			if (WidgetLoader.getWidgetDefinition(icon.readType(-1650655075), -1357590032).visible) {
				if (dummy >= -250111186) {
					throw new IllegalStateException();
				}
				// Keyed without the plane, so a second icon on the same tile replaces the first.
				// addObjectsInRect stops after one icon per tile.
				this.elements.put(new WorldCoord(0, x, y), icon);
			}
			return;
		} catch (RuntimeException e) {
			// Any runtime failure, including a ClassCastException from the section cast, is
			// rethrown through Cp1252Codec.wrapException with a fixed tag.
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.aw(").append(')').toString());
		}
	}

	/**
	 * Draws the blinking highlight for each static icon whose definition's getIdWithArg value is
	 * in set. It uses the baseX and baseY stored on the icon by the last layout pass, so
	 * layoutElements or one of its copies must already have run for the current view. Icons with
	 * an invalid type or no definition are skipped.
	 */
	void drawFlashingIcons(HashSet set, int tick, int period, int dummy) {
		try {
			Iterator iterator = this.staticElements.iterator();
			while (iterator.hasNext()) {
				if (dummy >= -1415776357) {
					throw new IllegalStateException();
				}
				IconBounds icon = (IconBounds) iterator.next();
				if (!icon.hasValidType((byte) -6)) {
					continue;
				}
				WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(icon.readType(-1650655075),
						1372253029);
				if (null != definition) {
					if (dummy >= -1415776357) {
						return;
					}
					if (set.contains(definition.getIdWithArg(-656155168))) {
						if (dummy >= -1415776357) {
							throw new IllegalStateException();
						}
						drawBlinkingIcon(definition, icon.baseX * 654240679, 1395795845 * icon.baseY, tick, period,
								(byte) -25);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ae(").append(')').toString());
		}
	}

	/**
	 * Clears the scanned icons, asks the data to load from the geography archive, and returns
	 * whether everything is present. Icons are rescanned only in that case. With an area, the full
	 * 64-by-64 square is scanned; otherwise each section's own 8-by-8 block is. A false result
	 * leaves elements empty, so callers are expected to try again later.
	 */
	boolean loadAreaAndSections(Archive geographyArchive) {
		this.elements.clear();
		if (this.activeArea != null) {
			this.activeArea.tryLoad(geographyArchive, -1645561353);
			if (this.activeArea.isFullyLoaded((byte) 0)) {
				addObjectsInRect(0, 0, 64, 64, this.activeArea, -700241901);
				return true;
			}
			return false;
		}
		boolean loaded = true;
		for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
			section.tryLoad(geographyArchive, -1645561353);
			// The &= operator does not short-circuit, so tryLoad is still called on every section
			// after one reports missing data, and all of them start loading in the same pass. An
			// empty sections list leaves loaded true and scans nothing.
			loaded &= section.isFullyLoaded((byte) 0);
		}
		if (loaded) {
			// Scanning waits until every section is present, so the icon set is never built from
			// only part of the square. A section whose indexed base is (3, 5) scans tiles 24 to 31
			// by 40 to 47.
			for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
				addObjectsInRect(section.getBaseXIndexed(-1944585759) * 8, section.getBaseYAt(-1921731220) * 8, 8, 8, section,
						897000706);
			}
		}
		return loaded;
	}

	/**
	 * Same steps as loadAreaAndSections: clear the icons, load, and rescan only when all data is
	 * present.
	 */
	boolean reloadAreaAndSections(Archive geographyArchive) {
		this.elements.clear();
		if (this.activeArea != null) {
			this.activeArea.tryLoad(geographyArchive, -1645561353);
			if (this.activeArea.isFullyLoaded((byte) 0)) {
				addObjectsInRect(0, 0, 64, 64, this.activeArea, 770540478);
				return true;
			}
			return false;
		}
		boolean loaded = true;
		for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
			section.tryLoad(geographyArchive, -1645561353);
			loaded &= section.isFullyLoaded((byte) 0);
		}
		if (loaded) {
			for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
				addObjectsInRect(section.getBaseXIndexed(-1952262218) * 8, section.getBaseYAt(-1962524550) * 8, 8, 8, section,
						-324765185);
			}
		}
		return loaded;
	}

	/**
	 * Stores a rendered square sprite under a key that packs level into bits 16 and up, regionX
	 * into bits 8 to 15 and regionY into bits 0 to 7. The weight is 4 bytes per pixel. Keys stay
	 * distinct only while regionX and regionY are below 256. Example: level 4 and square (50, 50)
	 * give 4 << 16 | 50 << 8 | 50 = 274994, and a 256-by-256 sprite weighs 262144.
	 */
	static void cacheSprite(PixelBuffer sprite, int regionX, int regionY, int level) {
		spriteCache.putWeighted(sprite, level << 16 | regionX << 8 | regionY, sprite.pixels.length * 4);
	}

	/**
	 * Looks up the sprite with the same packed key that cacheSprite uses. Returns null when the
	 * sprite was never stored or has been evicted; callers treat null either as nothing to draw or
	 * as work still to do.
	 */
	static PixelBuffer getCachedSprite(int regionX, int regionY, int level) {
		return (PixelBuffer) spriteCache.getValue(level << 16 | regionX << 8 | regionY);
	}

	/**
	 * The load-and-scan step used by loadRegion and its copies. It follows loadAreaAndSections:
	 * clear elements, load, and scan only when everything reports fully loaded. Its boolean tells
	 * loadRegion whether the geography is ready to render.
	 */
	boolean updateRegion(Archive geographyArchive, int dummy) {
		try {
			this.elements.clear();
			if (this.activeArea != null) {
				this.activeArea.tryLoad(geographyArchive, -1645561353);
				if (this.activeArea.isFullyLoaded((byte) 0)) {
					if (dummy >= 2039100822) {
						throw new IllegalStateException();
					}
					addObjectsInRect(0, 0, 64, 64, this.activeArea, 1631744322);
					return true;
				}
				return false;
			}
			boolean loaded = true;
			Iterator iterator = this.sections.iterator();
			while (iterator.hasNext()) {
				if (dummy >= 2039100822) {
					throw new IllegalStateException();
				}
				WorldMapData2 section = (WorldMapData2) iterator.next();
				section.tryLoad(geographyArchive, -1645561353);
				loaded &= section.isFullyLoaded((byte) 0);
			}
			if (loaded) {
				if (dummy >= 2039100822) {
					throw new IllegalStateException();
				}
				Iterator sectionIterator = this.sections.iterator();
				while (sectionIterator.hasNext()) {
					if (dummy >= 2039100822) {
						throw new IllegalStateException();
					}
					WorldMapData2 section = (WorldMapData2) sectionIterator.next();
					addObjectsInRect(section.getBaseXIndexed(-1172129931) * 8, section.getBaseYAt(-1686580483) * 8, 8, 8,
							section, -848322825);
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ag(").append(')').toString());
		}
	}

	/**
	 * Blinks every scanned icon whose raw type id is in hiddenIds, then hands the same set to
	 * drawFlashingIcons for the static icons, so ids in the set are the ones drawn. Scanned icons
	 * are matched on readType() directly, while static icons are matched on the definition's
	 * getIdWithArg() value. Both kinds of id must therefore be in the set to cover both
	 * collections.
	 */
	void drawElementIcons(HashSet hiddenIds, int tick, int period) {
		for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
			if (!icon.hasValidType((byte) -93)) {
				continue;
			}
			int id = icon.readType(-1650655075);
			if (hiddenIds.contains(id)) {
				drawBlinkingIcon(WidgetLoader.getWidgetDefinition(id, 1782695965), icon.baseX * 654240679,
						icon.baseY * 1395795845, tick, period, (byte) -17);
			}
		}
		drawFlashingIcons(hiddenIds, tick, period, -1819972073);
	}

	/**
	 * Calls resetTileData on the active area, or on each section when there is no area. loadRegion
	 * calls it right after the sprite is submitted, once the tile data has been drawn.
	 */
	void refreshSections(int dummy) {
		try {
			if (null != this.activeArea) {
				if (dummy <= -1939037537) {
					throw new IllegalStateException();
				}
				this.activeArea.resetTileData(1724728026);
			} else {
				Iterator iterator = this.sections.iterator();
				while (iterator.hasNext()) {
					if (dummy <= -1939037537) {
						return;
					}
					((WorldMapData2) iterator.next()).resetTileData(1868573772);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.as(").append(')').toString());
		}
	}

	/**
	 * Calls load on every scanned icon that is a WorldMapIcon, so each can resolve its current
	 * appearance. SimpleMapIcon entries and the static icons are left alone.
	 */
	void tickElements(int dummy) {
		try {
			Iterator iterator = this.elements.values().iterator();
			while (iterator.hasNext()) {
				if (dummy >= 1060555944) {
					return;
				}
				IconBounds icon = (IconBounds) iterator.next();
				if (icon instanceof WorldMapIcon) {
					((WorldMapIcon) icon).load(-1169709590);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ad(").append(')').toString());
		}
	}

	/**
	 * Hit test. Returns the icons under screen point (x, y) when that point lies inside the square
	 * drawn at (left, top) with side size; otherwise returns an empty list. Scanned icons come
	 * first, then static ones, and each must have a valid type and report isCoveredAt. Example:
	 * left 100 and size 256 accept x from 100 to 355, while x = 356 returns the empty list without
	 * looking at any icon.
	 */
	List findElementsInRect(int left, int top, int size, int x, int y, int dummy) {
		try {
			LinkedList found = new LinkedList<>();
			if (x >= left) {
				if (dummy <= 1509180639) {
					throw new IllegalStateException();
				}
				if (y >= top) {
					if (x < left + size) {
						if (dummy <= 1509180639) {
							throw new IllegalStateException();
						}
						if (y < top + size) {
							Iterator iterator = this.elements.values().iterator();
							while (iterator.hasNext()) {
								if (dummy <= 1509180639) {
									throw new IllegalStateException();
								}
								IconBounds icon = (IconBounds) iterator.next();
								if (icon.hasValidType((byte) -96)) {
									if (dummy <= 1509180639) {
										throw new IllegalStateException();
									}
									if (icon.isCoveredAt(x, y, (byte) 10)) {
										if (dummy <= 1509180639) {
											throw new IllegalStateException();
										}
										found.add(icon);
									}
								}
							}
							Iterator staticIterator = this.staticElements.iterator();
							while (staticIterator.hasNext()) {
								if (dummy <= 1509180639) {
									throw new IllegalStateException();
								}
								IconBounds icon = (IconBounds) staticIterator.next();
								if (icon.hasValidType((byte) -7)) {
									if (dummy <= 1509180639) {
										throw new IllegalStateException();
									}
									if (icon.isCoveredAt(x, y, (byte) 31)) {
										found.add(icon);
									}
								}
							}
							return found;
						}
						if (dummy <= 1509180639) {
							throw new IllegalStateException();
						}
					}
					return found;
				}
			}
			return found;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bl(").append(')').toString());
		}
	}

	/**
	 * Draws one edge of tile (x, y), one tile long, picked by orientation % 4: 0 is the left
	 * column, 1 the top row, 2 the right column and 3 the bottom row. A negative orientation gives
	 * a negative remainder and draws nothing. Example: with 4 pixels per tile, tile (2, 10) and
	 * orientation 6 give side 2, a vertical line at x = 4 + 8 - 1 = 11 starting at y = (63 - 10) *
	 * 4 = 212.
	 */
	void drawCrossHatch(int x, int y, int orientation, int colour) {
		int side = orientation % 4;
		if (side == 0) {
			Rasterizer2D.drawVerticalLine(this.level * -1810434073 * x, (63 - y) * (-1810434073 * this.level),
					this.level * -1810434073, colour);
		}
		if (1 == side) {
			Rasterizer2D.drawHorizontalLine(x * (-1810434073 * this.level), (63 - y) * (-1810434073 * this.level),
					-1810434073 * this.level, colour);
		}
		if (2 == side) {
			Rasterizer2D.drawVerticalLine(this.level * -1810434073 + -1810434073 * this.level * x - 1,
					(63 - y) * (-1810434073 * this.level), -1810434073 * this.level, colour);
		}
		if (side == 3) {
			Rasterizer2D.drawHorizontalLine(this.level * -1810434073 * x,
					(63 - y) * (-1810434073 * this.level) + -1810434073 * this.level - 1, -1810434073 * this.level,
					colour);
		}
	}

	/**
	 * Same as refreshSections without the guard: resets the tile data on the area or on every
	 * section.
	 */
	void resetSections() {
		if (null != this.activeArea) {
			this.activeArea.resetTileData(1520012489);
		} else {
			for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
				section.resetTileData(1707180703);
			}
		}
	}

	/**
	 * Calls load on each WorldMapIcon in elements, as tickElements does.
	 */
	void updateAnimations() {
		for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
			if (icon instanceof WorldMapIcon) {
				((WorldMapIcon) icon).load(1598296999);
			}
		}
	}

	/**
	 * Same loop as updateAnimations.
	 */
	void refreshIcons() {
		for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
			if (icon instanceof WorldMapIcon) {
				((WorldMapIcon) icon).load(1480264158);
			}
		}
	}

	/**
	 * Same loop as updateAnimations.
	 */
	void reloadIcons() {
		for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
			if (icon instanceof WorldMapIcon) {
				((WorldMapIcon) icon).load(1689186873);
			}
		}
	}

	/**
	 * Paints the overlays of planes 1 and up for tile (x, y); plane 0 is handled together with its
	 * underlay by renderGroundTile. Stored ids are one more than the overlay id, so a stored 0
	 * means no overlay. Later planes paint over earlier ones on the same tile.
	 */
	void drawGroundLayers(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles) {
		for (int plane = 1; plane < -93051335 * square.planes; plane++) {
			int overlayId = square.overlayIds[plane][x][y] - 1;
			if (overlayId > -1) {
				int defaultColour = -220162003 * this.backgroundColour;
				// Definitions come from the shared cache, or are decoded from file overlayId of
				// group 4 in the archive. A missing file still yields a fresh definition, and that
				// definition is cached, so the archive is not asked again for that id.
				FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
				FloorOverlayDefinition loaded;
				if (cached != null) {
					loaded = cached;
				} else {
					byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, 1609065265);
					FloorOverlayDefinition created = new FloorOverlayDefinition();
					if (null != data) {
						created.decodeAll(new Buffer(data), overlayId, -2122778311);
					}
					created.computeHsl(-852962296);
					FloorOverlayDefinition.cache.put(created, overlayId);
					loaded = created;
				}
				FloorOverlayDefinition overlay = loaded;
				int colour;
				if (overlay == null) {
					colour = defaultColour;
				} else if (overlay.secondaryRgb * -1212102747 >= 0) {
					int hue = overlay.hueRender * -772789751;
					int saturation = overlay.saturationRender * 1393076679;
					int lightness = -91177677 * overlay.lightnessRender;
					// Each threshold the lightness passes halves the saturation again. Lightness
					// 200 passes 179 and 192, so saturation 128 becomes 32.
					if (lightness > 179) {
						saturation /= 2;
					}
					if (lightness > 192) {
						saturation /= 2;
					}
					if (lightness > 217) {
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					// Packs hue / 4 into bits 10 and up, saturation / 32 into bits 7 to 9 and
					// lightness / 2 into the low 7 bits, then clamps and looks up the colour
					// table. Example: hue 128, saturation 96 and lightness 100 give (32 << 10) +
					// (3 << 7) + 50 = 33202.
					int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
					// OR-ing in 0xff000000 makes the table colour opaque.
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (overlay.texture * -1256980961 >= 0) {
					int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
							.getTexturePixel(-1256980961 * overlay.texture, -1496862803), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (342787257 * overlay.primaryRgb == 16711935) {
					colour = defaultColour;
				} else {
					int hue = overlay.hue * -478943957;
					int saturation = 1274952229 * overlay.saturation;
					int lightness = 1409563407 * overlay.lightness;
					if (lightness > 179) {
						saturation /= 2;
					}
					if (lightness > 192) {
						saturation /= 2;
					}
					if (lightness > 217) {
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				}
				int tileColour = colour;
				// Shape 0 is a full tile and is filled as a rectangle. Other shapes go through
				// drawScaledTile with 0 in the underlay-colour position, together with the tile's
				// shape and rotation for this plane.
				if (square.shapes[plane][x][y] == 0) {
					Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (63 - y) * (this.level * -1810434073),
							this.level * -1810434073, -1810434073 * this.level, tileColour);
				} else {
					tiles.drawScaledTile(-1810434073 * this.level * x, (63 - y) * (-1810434073 * this.level), 0, tileColour,
							-1810434073 * this.level, -1810434073 * this.level, square.shapes[plane][x][y],
							square.rotations[plane][x][y], 398139347);
				}
			}
		}
	}

	/**
	 * Same steps as drawGroundLayers, for planes 1 and up of tile (x, y).
	 */
	void drawOverlayLayers(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles) {
		for (int plane = 1; plane < -93051335 * square.planes; plane++) {
			int overlayId = square.overlayIds[plane][x][y] - 1;
			if (overlayId > -1) {
				int defaultColour = -220162003 * this.backgroundColour;
				FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
				FloorOverlayDefinition loaded;
				if (cached != null) {
					loaded = cached;
				} else {
					byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, 657129318);
					FloorOverlayDefinition created = new FloorOverlayDefinition();
					if (null != data) {
						created.decodeAll(new Buffer(data), overlayId, -2122778311);
					}
					created.computeHsl(-967387265);
					FloorOverlayDefinition.cache.put(created, overlayId);
					loaded = created;
				}
				FloorOverlayDefinition overlay = loaded;
				int colour;
				if (overlay == null) {
					colour = defaultColour;
				} else if (overlay.secondaryRgb * -1212102747 >= 0) {
					int hue = overlay.hueRender * -772789751;
					int saturation = overlay.saturationRender * 1393076679;
					int lightness = -91177677 * overlay.lightnessRender;
					if (lightness > 179) {
						saturation /= 2;
					}
					if (lightness > 192) {
						saturation /= 2;
					}
					if (lightness > 217) {
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (overlay.texture * -1256980961 >= 0) {
					int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
							.getTexturePixel(-1256980961 * overlay.texture, 2131767129), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (342787257 * overlay.primaryRgb == 16711935) {
					colour = defaultColour;
				} else {
					int hue = overlay.hue * -478943957;
					int saturation = 1274952229 * overlay.saturation;
					int lightness = 1409563407 * overlay.lightness;
					if (lightness > 179) {
						saturation /= 2;
					}
					if (lightness > 192) {
						saturation /= 2;
					}
					if (lightness > 217) {
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				}
				int tileColour = colour;
				if (square.shapes[plane][x][y] == 0) {
					Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (63 - y) * (this.level * -1810434073),
							this.level * -1810434073, -1810434073 * this.level, tileColour);
				} else {
					tiles.drawScaledTile(-1810434073 * this.level * x, (63 - y) * (-1810434073 * this.level), 0, tileColour,
							-1810434073 * this.level, -1810434073 * this.level, square.shapes[plane][x][y],
							square.rotations[plane][x][y], 188522000);
				}
			}
		}
	}

	/**
	 * Same steps as drawGroundLayers, for planes 1 and up of tile (x, y).
	 */
	void drawUpperLayers(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles) {
		for (int plane = 1; plane < -93051335 * square.planes; plane++) {
			int overlayId = square.overlayIds[plane][x][y] - 1;
			if (overlayId > -1) {
				int defaultColour = -220162003 * this.backgroundColour;
				FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
				FloorOverlayDefinition loaded;
				if (cached != null) {
					loaded = cached;
				} else {
					byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, 2143889637);
					FloorOverlayDefinition created = new FloorOverlayDefinition();
					if (null != data) {
						created.decodeAll(new Buffer(data), overlayId, -2122778311);
					}
					created.computeHsl(-1832495592);
					FloorOverlayDefinition.cache.put(created, overlayId);
					loaded = created;
				}
				FloorOverlayDefinition overlay = loaded;
				int colour;
				if (overlay == null) {
					colour = defaultColour;
				} else if (overlay.secondaryRgb * -1212102747 >= 0) {
					int hue = overlay.hueRender * -772789751;
					int saturation = overlay.saturationRender * 1393076679;
					int lightness = -91177677 * overlay.lightnessRender;
					if (lightness > 179) {
						saturation /= 2;
					}
					if (lightness > 192) {
						saturation /= 2;
					}
					if (lightness > 217) {
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (overlay.texture * -1256980961 >= 0) {
					int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
							.getTexturePixel(-1256980961 * overlay.texture, 378071254), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (342787257 * overlay.primaryRgb == 16711935) {
					colour = defaultColour;
				} else {
					int hue = overlay.hue * -478943957;
					int saturation = 1274952229 * overlay.saturation;
					int lightness = 1409563407 * overlay.lightness;
					if (lightness > 179) {
						saturation /= 2;
					}
					if (lightness > 192) {
						saturation /= 2;
					}
					if (lightness > 217) {
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				}
				int tileColour = colour;
				if (square.shapes[plane][x][y] == 0) {
					Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (63 - y) * (this.level * -1810434073),
							this.level * -1810434073, -1810434073 * this.level, tileColour);
				} else {
					tiles.drawScaledTile(-1810434073 * this.level * x, (63 - y) * (-1810434073 * this.level), 0, tileColour,
							-1810434073 * this.level, -1810434073 * this.level, square.shapes[plane][x][y],
							square.rotations[plane][x][y], 1682381000);
				}
			}
		}
	}

	/**
	 * Same loop as drawFlashingIcons: blinks each static icon whose definition's getIdWithArg
	 * value is in set, at its last laid-out position.
	 */
	void drawHighlightedIcons(HashSet set, int tick, int period) {
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -80)) {
				continue;
			}
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(icon.readType(-1650655075),
					1498987831);
			if (null != definition && set.contains(definition.getIdWithArg(1666999063))) {
				drawBlinkingIcon(definition, icon.baseX * 654240679, 1395795845 * icon.baseY, tick, period, (byte) -53);
			}
		}
	}

	/**
	 * Same steps as addElement. Builds a WorldMapIcon or SimpleMapIcon for local tile (x, y) with
	 * both world and source coordinates, and keeps it in elements only if its definition is
	 * visible.
	 */
	void addElementB(ModelHolder model, int plane, int x, int y, AbstractMapSquare square) {
		WorldCoord coord = new WorldCoord(plane, 1317988160 * this.regionX + x, -352746816 * this.regionY + y);
		WorldCoord origin;
		if (this.activeArea != null) {
			origin = new WorldCoord(plane + this.activeArea.minPlane * 1983463193,
					this.activeArea.baseX * 1463213760 + x, this.activeArea.baseY * 1511636032 + y);
		} else {
			WorldMapData2 section = (WorldMapData2) square;
			origin = new WorldCoord(plane + 1983463193 * section.minPlane,
					1463213760 * section.baseX + x + section.getWidthAt(-1814764773) * 8,
					y + 1511636032 * section.baseY + section.getHeightAt(913336442) * 8);
		}
		IconBounds icon;
		if (model.transforms != null) {
			icon = new WorldMapIcon(origin, coord, 107387489 * model.id, this);
		} else {
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(1619759931 * model.mapIconId,
					-260045298);
			icon = new SimpleMapIcon(origin, coord, -1357659579 * definition.id, createLabel(definition, 1774818208));
		}
		if (WidgetLoader.getWidgetDefinition(icon.readType(-1650655075), 1083250482).visible) {
			this.elements.put(new WorldCoord(0, x, y), icon);
		}
	}

	/**
	 * Lays out and draws the static icons for a square drawn at (x, y) with a side of zoom pixels.
	 * An icon's place inside the square is its coordinate modulo 64, scaled by zoom / 64, with y
	 * flipped so row 0 is at the bottom. The screen position is stored on the icon before the
	 * hidden check, so hidden icons still have current positions for hit tests and blinking. Only
	 * icons whose readType is not in hiddenIds are drawn.
	 */
	void layoutListElements(int x, int y, HashSet hiddenIds, int zoom) {
		float scale = zoom / 64.0F;
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -109)) {
				continue;
			}
			// Example: zoom 128 gives scale 2. A coordinate reading (3205, 3210) sits at local (5,
			// 10) and lands at (x + 10, y + 2 * 53) = (x + 10, y + 106).
			int localX = icon.otherCoordinate.x * 1081214275 % 64;
			int localY = 1464789173 * icon.otherCoordinate.y % 64;
			icon.baseX = (int) (x + localX * scale) * 824904727;
			icon.baseY = 492812621 * (int) (y + scale * (63 - localY));
			if (hiddenIds.contains(icon.readType(-1650655075))) {
				continue;
			}
			drawElement(icon, icon.baseX * 654240679, 1395795845 * icon.baseY, scale, -1974983623);
		}
	}

	/**
	 * Positions and draws the scanned icons for a square drawn at (x, y) with a side of zoom
	 * pixels. The map key gives the local tile, each tile spans scale = zoom / 64 pixels, and the
	 * position is shifted back by half a tile. Screen y is measured upward from the bottom edge at
	 * y + zoom. The position is stored on the icon, and the icon is drawn unless its definition's
	 * getIdWithArg value is in set.
	 */
	void placeElements(int x, int y, HashSet set, int zoom, int dummy) {
		try {
			float scale = zoom / 64.0F;
			float halfScale = scale / 2.0F;
			for (Map.Entry entry : (Set<Map.Entry>) this.elements.entrySet()) {
				WorldCoord key = (WorldCoord) entry.getKey();
				// Example: zoom 64, origin (0, 0) and key (10, 20) give scale 1 and half 0.5, so x
				// = (int) 9.5 = 9 and y = (int) (64 - 20 - 0.5) = 43.
				int iconX = (int) (x + scale * (1081214275 * key.x) - halfScale);
				int iconY = (int) (zoom + y - 1464789173 * key.y * scale - halfScale);
				IconBounds icon = (IconBounds) entry.getValue();
				if (icon != null) {
					if (dummy != 1143874030) {
						throw new IllegalStateException();
					}
					if (icon.hasValidType((byte) -66)) {
						if (dummy != 1143874030) {
							return;
						}
						icon.baseX = 824904727 * iconX;
						icon.baseY = iconY * 492812621;
						if (!set.contains(WidgetLoader.getWidgetDefinition(icon.readType(-1650655075), 628742804)
								.getIdWithArg(1207049873))) {
							if (dummy != 1143874030) {
								throw new IllegalStateException();
							}
							drawElement(icon, iconX, iconY, scale, -2125890136);
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ac(").append(')').toString());
		}
	}

	/**
	 * Draws one square's icons: scanned icons first, then static icons over them. A null set is
	 * replaced by an empty one, so no id is hidden.
	 */
	void placeIconsAlt(int x, int y, int zoom, HashSet set) {
		if (null == set) {
			set = new HashSet<>();
		}
		placeElements(x, y, set, zoom, 1143874030);
		layoutElements(x, y, set, zoom, (byte) 12);
	}

	/**
	 * Same as placeIconsAlt: a null set becomes empty, then the scanned icons are drawn, then the
	 * static icons.
	 */
	void placeIcons(int x, int y, int zoom, HashSet set, int dummy) {
		try {
			if (null == set) {
				if (dummy == 739287375) {
					throw new IllegalStateException();
				}
				set = new HashSet<>();
			}
			placeElements(x, y, set, zoom, 1143874030);
			layoutElements(x, y, set, zoom, (byte) 12);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ax(").append(')').toString());
		}
	}

	/**
	 * Draws an icon's label in the font for its size, horizontally centred on x by subtracting
	 * half the label width. Nothing is drawn when the icon has no label, or when the label's size
	 * fails fitsThreshold for zoom.
	 */
	void drawLabel(IconBounds icon, WorldMapElementDefinition definition, int x, int y, float zoom) {
		WorldMapLabelEntry label = icon.getDefinition(-1385491719);
		if (label == null) {
			return;
		}
		if (!label.section.fitsThreshold(zoom, 1363746483)) {
			return;
		}
		BitmapFont font = (BitmapFont) this.fontMap.get(label.section);
		font.drawLines(label.name, x - 105380619 * label.x / 2, y, label.x * 105380619, -358328625 * label.y,
				0x149cf35a | -641009443 * definition.priority, 0, 1, 0, font.lineHeight / 2);
	}

	/**
	 * Same hit test as findElementsInRect. Returns an empty list when (x, y) lies outside the
	 * square at (left, top) with side size; otherwise returns the covering scanned icons followed
	 * by the covering static icons.
	 */
	List getElementsAt(int left, int top, int size, int x, int y) {
		LinkedList found = new LinkedList<>();
		if (x >= left && y >= top) {
			if (x < left + size && y < top + size) {
				for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
					if (icon.hasValidType((byte) -84) && icon.isCoveredAt(x, y, (byte) 6)) {
						found.add(icon);
					}
				}
				for (IconBounds icon : (List<IconBounds>) this.staticElements) {
					if (icon.hasValidType((byte) -103) && icon.isCoveredAt(x, y, (byte) 105)) {
						found.add(icon);
					}
				}
				return found;
			}
			return found;
		}
		return found;
	}

	/**
	 * Draws one icon at (x, y). It looks up the definition for the icon's type, draws the sprite
	 * offset by the definition's alignments through positionIcon, then draws the label through
	 * drawIconLabel, so the label is painted over the sprite.
	 */
	void drawElement(IconBounds icon, int x, int y, float zoom, int dummy) {
		try {
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(icon.readType(-1650655075),
					-1697749507);
			positionIcon(definition, x, y, -1990538799);
			drawIconLabel(icon, definition, x, y, zoom, 1884054561);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bp(").append(')').toString());
		}
	}

	/**
	 * Follows drawLabel's steps: no label, or a size that fails fitsThreshold, draws nothing;
	 * otherwise the text is drawn centred on x in the label's font.
	 */
	void drawLabelAlt(IconBounds icon, WorldMapElementDefinition definition, int x, int y, float zoom) {
		WorldMapLabelEntry label = icon.getDefinition(-564301990);
		if (label == null) {
			return;
		}
		if (!label.section.fitsThreshold(zoom, 1363746483)) {
			return;
		}
		BitmapFont font = (BitmapFont) this.fontMap.get(label.section);
		font.drawLines(label.name, x - 105380619 * label.x / 2, y, label.x * 105380619, 220755469 * label.y,
				0x3c1fce16 | 2043006879 * definition.priority, 0, 1, 0, font.lineHeight / 2);
	}

	/**
	 * Same loop as drawFlashingIcons over the static icons.
	 */
	void drawSetIcons(HashSet elementIds, int tick, int period) {
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -26)) {
				continue;
			}
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(icon.readType(-1650655075),
					-408447753);
			if (null != definition && elementIds.contains(definition.getIdWithArg(377474786))) {
				drawBlinkingIcon(definition, icon.baseX * 654240679, 1395795845 * icon.baseY, tick, period, (byte) -41);
			}
		}
	}

	/**
	 * Same as positionIcon: draws the definition's icon sprite offset from (x, y) by its
	 * alignments, or draws nothing when there is no sprite.
	 */
	void positionIconPlain(WorldMapElementDefinition definition, int x, int y) {
		PixelBuffer sprite = definition.getIconSprite(false, 907980965);
		if (null != sprite) {
			sprite.drawTransparentAt(x + getIconXOffset(sprite, definition.worldMapType, 1661793181),
					y + getIconYOffset(sprite, definition.alignment, -1409381479));
		}
	}

	/**
	 * Builds the label for the element definition with the given id through createLabel. Returns
	 * null whenever createLabel declines.
	 */
	WorldMapLabelEntry getLabelFor(int id, int dummy) {
		try {
			return createLabel(WidgetLoader.getWidgetDefinition(id, -965575669), 1601907187);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bo(").append(')').toString());
		}
	}

	/**
	 * Vertical offset of an icon sprite from its anchor, chosen by the alignment's ordinal as
	 * read. 0 puts the anchor on the top edge, 2 centres it, and any other value puts it on the
	 * bottom edge. Example: a sprite 20 pixels high gives 0, -10 or -20.
	 */
	int getIconYOffset(PixelBuffer sprite, ClockTypes alignment, int dummy) {
		try {
			switch (alignment.ordinal * -1517045021) {
				case 0:
					return 0;
				case 2:
					return -sprite.height / 2;
				default:
					return -sprite.height;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bn(").append(')').toString());
		}
	}

	/**
	 * Same as positionIcon.
	 */
	void positionIconAlt2(WorldMapElementDefinition definition, int x, int y) {
		PixelBuffer sprite = definition.getIconSprite(false, 633667215);
		if (null != sprite) {
			sprite.drawTransparentAt(x + getIconXOffset(sprite, definition.worldMapType, 1190183350),
					y + getIconYOffset(sprite, definition.alignment, -1773776038));
		}
	}

	/**
	 * Same as positionIcon.
	 */
	void positionIconAlt3(WorldMapElementDefinition definition, int x, int y) {
		PixelBuffer sprite = definition.getIconSprite(false, -1848215715);
		if (null != sprite) {
			sprite.drawTransparentAt(x + getIconXOffset(sprite, definition.worldMapType, 986485903),
					y + getIconYOffset(sprite, definition.alignment, -2128576975));
		}
	}

	/**
	 * Draws the icon's label in the font for its size, centred on x by subtracting half the label
	 * width. The text colour is the value read from definition.priority OR-ed with 0xff000000.
	 * Nothing is drawn when there is no label or when the size fails fitsThreshold for zoom. The
	 * font lookup relies on createLabel having built labels only for sizes that have a font.
	 */
	void drawIconLabel(IconBounds icon, WorldMapElementDefinition definition, int x, int y, float zoom, int dummy) {
		try {
			WorldMapLabelEntry label = icon.getDefinition(129636792);
			if (label == null) {
				return;
			}
			if (!label.section.fitsThreshold(zoom, 1363746483)) {
				if (dummy != 1884054561) {
					throw new IllegalStateException();
				}
				return;
			}
			BitmapFont font = (BitmapFont) this.fontMap.get(label.section);
			font.drawLines(label.name, x - 105380619 * label.x / 2, y, label.x * 105380619, -358328625 * label.y,
					0xff000000 | 2043006879 * definition.priority, 0, 1, 0, font.lineHeight / 2);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bc(").append(')').toString());
		}
	}

	/**
	 * Renders all sections into the current raster in two passes: ground and overlays for every
	 * tile of every section first, then walls and map scenes. Drawing objects only after all the
	 * ground means that wall lines and enlarged scene sprites reaching into a neighbouring
	 * section's tiles are not painted over by that section's ground.
	 */
	void renderSections(WorldMapScaleMasks tiles, CacheRegion[] mapScenes, SpriteImage image, byte dummy) {
		try {
			Iterator iterator = this.sections.iterator();
			while (iterator.hasNext()) {
				if (dummy >= 32) {
					throw new IllegalStateException();
				}
				WorldMapData2 section = (WorldMapData2) iterator.next();
				// Each section covers 8 tiles per axis; an indexed base of 3 gives x from 24 to
				// 31.
				for (int x = section.getBaseXIndexed(-276831132) * 8; x < section.getBaseXIndexed(877746231) * 8 + 8; x++) {
					for (int y = section.getBaseYAt(-2015237760) * 8; y < section.getBaseYAt(-1939098566) * 8 + 8; y++) {
						if (dummy >= 32) {
							throw new IllegalStateException();
						}
						renderGroundTile(x, y, section, tiles, image, -100270011);
						renderOverlayTile(x, y, section, tiles, (byte) -82);
					}
				}
			}
			Iterator sectionIterator = this.sections.iterator();
			while (sectionIterator.hasNext()) {
				if (dummy >= 32) {
					return;
				}
				WorldMapData2 section = (WorldMapData2) sectionIterator.next();
				for (int x = section.getBaseXIndexed(-1849087181) * 8; x < section.getBaseXIndexed(293186718) * 8 + 8; x++) {
					if (dummy >= 32) {
						throw new IllegalStateException();
					}
					for (int y = section.getBaseYAt(-1946095175) * 8; y < section.getBaseYAt(-2003974165) * 8 + 8; y++) {
						if (dummy >= 32) {
							throw new IllegalStateException();
						}
						renderTileAt(x, y, section, tiles, mapScenes, (byte) -45);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.au(").append(')').toString());
		}
	}

	/**
	 * Renders this square at zoom into a new sprite once both the geography data and the
	 * ground-image group are loaded. It returns early when there is no data, when a sprite for
	 * (regionX, regionY, zoom) is already cached, or while either load is still pending, so it can
	 * be called again until the work is done. The rendered sprite goes to RasterSpec.submitBuffer,
	 * and the tile data is reset afterwards.
	 */
	void loadRegion(int zoom, WorldMapScaleMasks tiles, CacheRegion[] mapScenes, Archive geographyArchive,
			Archive groundArchive, int dummy) {
		try {
			this.level = -2011288617 * zoom;
			if (null == this.activeArea) {
				if (dummy == 1436801473) {
					throw new IllegalStateException();
				}
				if (this.sections.isEmpty()) {
					if (dummy == 1436801473) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			// A cached sprite means the work is already done. The lookup here is keyed with zoom.
			if (WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * 1135339019, zoom) != null) {
				if (dummy == 1436801473) {
					return;
				}
				return;
			}
			// updateRegion also rebuilds the scanned icons whenever the geography is complete.
			boolean ready = true & updateRegion(geographyArchive, -2112663916);
			int groupId;
			if (null != this.activeArea) {
				if (dummy == 1436801473) {
					throw new IllegalStateException();
				}
				groupId = 991622431 * this.activeArea.groupId;
			} else {
				// Without an area, the first section's group id names the ground image. The early
				// return above guarantees the list is not empty here.
				groupId = ((AbstractMapSquare) this.sections.getFirst()).groupId * 991622431;
			}
			// The single & still runs tryLoadGroup when the geography is not ready, so both loads
			// make progress in the same call.
			if (!(ready & groundArchive.tryLoadGroup(groupId, -257209103))) {
				if (dummy == 1436801473) {
					throw new IllegalStateException();
				}
				return;
			}
			byte[] data = groundArchive.getFile(groupId, 867303792);
			SpriteImage image;
			// A missing ground file gives an empty SpriteImage, and getTileColour still reads
			// underlay colours from it.
			if (null == data) {
				if (dummy == 1436801473) {
					throw new IllegalStateException();
				}
				image = new SpriteImage();
			} else {
				image = new SpriteImage(OfferPriceComparator.decodeImage(data, 1614216690).pixels);
			}
			// Square sprite. The Rasterizer2D calls below take no target, so setRaster must come
			// before rendering to send them into this sprite.
			PixelBuffer sprite = new PixelBuffer(96336320 * this.level, 96336320 * this.level);
			sprite.setRaster();
			if (null != this.activeArea) {
				if (dummy == 1436801473) {
					throw new IllegalStateException();
				}
				renderActiveArea(tiles, mapScenes, image, -486102076);
			} else {
				renderSections(tiles, mapScenes, image, (byte) -7);
			}
			RasterSpec.submitBuffer(sprite, this.regionX * -1321583715, 1135339019 * this.regionY,
					this.level * -1810434073, 2001173472);
			// Tile data is reset only after submitBuffer, because rendering reads it.
			refreshSections(1721053632);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ai(").append(')').toString());
		}
	}

	/**
	 * Same mapping as getIconXOffset: ordinal 1 gives 0, 2 gives minus half the sprite width, and
	 * any other value gives minus the full width.
	 */
	int getLabelXOffset(PixelBuffer sprite, TextAlignment alignment) {
		switch (1211211747 * alignment.ordinal) {
			case 1:
				return 0;
			case 2:
				return -sprite.width / 2;
			default:
				return -sprite.width;
		}
	}

	/**
	 * Same layout as layoutListElements. It positions every valid static icon from its coordinate
	 * modulo 64, then draws those whose readType is not in hiddenIds.
	 */
	void layoutSectionElements(int x, int y, HashSet hiddenIds, int zoom) {
		float scale = zoom / 64.0F;
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -43)) {
				continue;
			}
			int localX = icon.otherCoordinate.x * 1081214275 % 64;
			int localY = 1464789173 * icon.otherCoordinate.y % 64;
			icon.baseX = (int) (x + localX * scale) * 824904727;
			icon.baseY = 492812621 * (int) (y + scale * (63 - localY));
			if (hiddenIds.contains(icon.readType(-1650655075))) {
				continue;
			}
			drawElement(icon, icon.baseX * 654240679, 1395795845 * icon.baseY, scale, 369611060);
		}
	}

	/**
	 * Paints plane 0 of tile (x, y) from its underlay and its overlay. A tile with neither is
	 * filled with the background. An overlay of shape 0 covers the tile in its own colour.
	 * Otherwise the underlay colour from getTileColour is used, either alone when there is no
	 * overlay or together with the overlay through drawScaledTile, using the tile's shape and
	 * rotation.
	 */
	void renderGroundTile(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, SpriteImage image, int dummy) {
		try {
			// Stored ids are one more than the definition id, so a stored 0 becomes -1, meaning
			// none.
			int underlayId = square.underlayIds[0][x][y] - 1;
			int overlayId = square.overlayIds[0][x][y] - 1;
			// Empty tile: fill it with the background. Further down, the no-overlay path fills the
			// tile again with the underlay colour, which is the background too, because the stored
			// underlay id is 0.
			if (underlayId == -1) {
				if (dummy == -788303473) {
					throw new IllegalStateException();
				}
				if (-1 == overlayId) {
					if (dummy == -788303473) {
						throw new IllegalStateException();
					}
					Rasterizer2D.fillRectangle(x * (this.level * -1810434073), (63 - y) * (-1810434073 * this.level),
							this.level * -1810434073, -1810434073 * this.level, this.backgroundColour * -220162003);
				}
			}
			// Placeholder replaced whenever an overlay exists. With no overlay it is never used,
			// because that path returns after filling the underlay colour.
			int overlayColour = 16711935;
			if (-1 != overlayId) {
				int defaultColour = this.backgroundColour * -220162003;
				FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
				FloorOverlayDefinition loaded;
				if (cached != null) {
					if (dummy == -788303473) {
						throw new IllegalStateException();
					}
					loaded = cached;
				} else {
					byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, -1190087780);
					FloorOverlayDefinition created = new FloorOverlayDefinition();
					if (null != data) {
						if (dummy == -788303473) {
							throw new IllegalStateException();
						}
						created.decodeAll(new Buffer(data), overlayId, -2122778311);
					}
					created.computeHsl(-1024546441);
					FloorOverlayDefinition.cache.put(created, overlayId);
					loaded = created;
				}
				FloorOverlayDefinition overlay = loaded;
				int colour;
				if (null == overlay) {
					colour = defaultColour;
				} else if (overlay.secondaryRgb * -1212102747 >= 0) {
					int hue = overlay.hueRender * -772789751;
					int saturation = 1393076679 * overlay.saturationRender;
					int lightness = overlay.lightnessRender * -91177677;
					if (lightness > 179) {
						if (dummy == -788303473) {
							return;
						}
						saturation /= 2;
					}
					if (lightness > 192) {
						if (dummy == -788303473) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}
					if (lightness > 217) {
						if (dummy == -788303473) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}
					if (lightness > 243) {
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (overlay.texture * -1256980961 >= 0) {
					if (dummy == -788303473) {
						throw new IllegalStateException();
					}
					int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
							.getTexturePixel(overlay.texture * -1256980961, 1262654253), 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				} else if (16711935 == overlay.primaryRgb * 342787257) {
					if (dummy == -788303473) {
						throw new IllegalStateException();
					}
					colour = defaultColour;
				} else {
					int hue = overlay.hue * -478943957;
					int saturation = overlay.saturation * 1274952229;
					int lightness = overlay.lightness * 1409563407;
					if (lightness > 179) {
						if (dummy == -788303473) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}
					if (lightness > 192) {
						if (dummy == -788303473) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}
					if (lightness > 217) {
						if (dummy == -788303473) {
							return;
						}
						saturation /= 2;
					}
					if (lightness > 243) {
						if (dummy == -788303473) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}
					int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
					colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
				}
				overlayColour = colour;
			}
			// A full-tile overlay hides the underlay, so getTileColour is not called.
			if (overlayId > -1 && 0 == square.shapes[0][x][y]) {
				Rasterizer2D.fillRectangle(-1810434073 * this.level * x, this.level * -1810434073 * (63 - y),
						this.level * -1810434073, this.level * -1810434073, overlayColour);
				return;
			}
			// The underlay colour comes from the ground image, or from the background when the
			// stored underlay id is 0.
			int underlayColour = getTileColour(x, y, square, image, 1200455594);
			if (overlayId == -1) {
				if (dummy == -788303473) {
					throw new IllegalStateException();
				}
				Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (63 - y) * (-1810434073 * this.level),
						-1810434073 * this.level, this.level * -1810434073, underlayColour);
				return;
			}
			// Partial overlay: drawScaledTile receives both colours along with the tile's shape
			// and rotation.
			tiles.drawScaledTile(x * (-1810434073 * this.level), (63 - y) * (this.level * -1810434073), underlayColour,
					overlayColour, this.level * -1810434073, this.level * -1810434073, square.shapes[0][x][y],
					square.rotations[0][x][y], -1492438183);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ap(").append(')').toString());
		}
	}

	/**
	 * Follows the same branch structure as renderGroundTile for plane 0 of tile (x, y).
	 */
	void renderGroundTileAlt(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, SpriteImage image) {
		int underlayId = square.underlayIds[0][x][y] - 1;
		int overlayId = square.overlayIds[0][x][y] - 1;
		if (underlayId == -1 && -1 == overlayId) {
			Rasterizer2D.fillRectangle(x * (this.level * -1810434073), (63 - y) * (-1810434073 * this.level),
					this.level * -1810434073, -695620738 * this.level, this.backgroundColour * 1424860077);
		}
		int overlayColour = -551180256;
		if (-1 != overlayId) {
			int defaultColour = this.backgroundColour * 130225128;
			FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
			FloorOverlayDefinition loaded;
			if (cached != null) {
				loaded = cached;
			} else {
				byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, 1676969023);
				FloorOverlayDefinition created = new FloorOverlayDefinition();
				if (null != data) {
					created.decodeAll(new Buffer(data), overlayId, -2122778311);
				}
				created.computeHsl(-1839536498);
				FloorOverlayDefinition.cache.put(created, overlayId);
				loaded = created;
			}
			FloorOverlayDefinition overlay = loaded;
			int colour;
			if (null == overlay) {
				colour = defaultColour;
			} else if (overlay.secondaryRgb * -1212102747 >= 0) {
				int hue = overlay.hueRender * 1910062945;
				int saturation = 1393076679 * overlay.saturationRender;
				int lightness = overlay.lightnessRender * -91177677;
				if (lightness > 179) {
					saturation /= 2;
				}
				if (lightness > 192) {
					saturation /= 2;
				}
				if (lightness > 217) {
					saturation /= 2;
				}
				if (lightness > 1844987196) {
					saturation /= 2;
				}
				int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2,
						-1850422330);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			} else if (overlay.texture * -1256980961 >= 0) {
				int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
						.getTexturePixel(overlay.texture * -1256980961, -1261525870), 2138336367);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			} else if (16711935 == overlay.primaryRgb * 711574269) {
				colour = defaultColour;
			} else {
				int hue = overlay.hue * 1391961176;
				int saturation = overlay.saturation * 1274952229;
				int lightness = overlay.lightness * 155629079;
				if (lightness > 179) {
					saturation /= 2;
				}
				if (lightness > 192) {
					saturation /= 2;
				}
				if (lightness > 217) {
					saturation /= 2;
				}
				if (lightness > -488351136) {
					saturation /= 2;
				}
				int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			}
			overlayColour = colour;
		}
		if (overlayId > -1 && 0 == square.shapes[0][x][y]) {
			Rasterizer2D.fillRectangle(-1810434073 * this.level * x, this.level * 1548035898 * (63 - y),
					this.level * -1810434073, this.level * -1810434073, overlayColour);
			return;
		}
		int underlayColour = getTileColour(x, y, square, image, 1200455594);
		if (overlayId == -1) {
			Rasterizer2D.fillRectangle(this.level * -1413487427 * x, (63 - y) * (-1810434073 * this.level),
					-1810434073 * this.level, this.level * -1810434073, underlayColour);
			return;
		}
		tiles.drawScaledTile(x * (-2127057865 * this.level), (1793688961 - y) * (this.level * -1810434073), underlayColour,
				overlayColour, this.level * -1810434073, this.level * 76860660, square.shapes[0][x][y],
				square.rotations[0][x][y], 1982840904);
	}

	/**
	 * Same steps as renderGroundTile. Empty tiles get the background, full-tile overlays their
	 * overlay colour, and tiles with no overlay the underlay colour; partial overlays go through
	 * drawScaledTile.
	 */
	void drawGroundTile(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, SpriteImage image) {
		int underlayId = square.underlayIds[0][x][y] - 1;
		int overlayId = square.overlayIds[0][x][y] - 1;
		if (underlayId == -1 && -1 == overlayId) {
			Rasterizer2D.fillRectangle(x * (this.level * -1810434073), (63 - y) * (-1810434073 * this.level),
					this.level * -1810434073, -1810434073 * this.level, this.backgroundColour * -220162003);
		}
		int overlayColour = 16711935;
		if (-1 != overlayId) {
			int defaultColour = this.backgroundColour * -220162003;
			FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
			FloorOverlayDefinition loaded;
			if (cached != null) {
				loaded = cached;
			} else {
				byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, -384117574);
				FloorOverlayDefinition created = new FloorOverlayDefinition();
				if (null != data) {
					created.decodeAll(new Buffer(data), overlayId, -2122778311);
				}
				created.computeHsl(-574637216);
				FloorOverlayDefinition.cache.put(created, overlayId);
				loaded = created;
			}
			FloorOverlayDefinition overlay = loaded;
			int colour;
			if (null == overlay) {
				colour = defaultColour;
			} else if (overlay.secondaryRgb * -1212102747 >= 0) {
				int hue = overlay.hueRender * -772789751;
				int saturation = 1393076679 * overlay.saturationRender;
				int lightness = overlay.lightnessRender * -91177677;
				if (lightness > 179) {
					saturation /= 2;
				}
				if (lightness > 192) {
					saturation /= 2;
				}
				if (lightness > 217) {
					saturation /= 2;
				}
				if (lightness > 243) {
					saturation /= 2;
				}
				int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			} else if (overlay.texture * -1256980961 >= 0) {
				int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
						.getTexturePixel(overlay.texture * -1256980961, 509362532), 96);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			} else if (16711935 == overlay.primaryRgb * 342787257) {
				colour = defaultColour;
			} else {
				int hue = overlay.hue * -478943957;
				int saturation = overlay.saturation * 1274952229;
				int lightness = overlay.lightness * 1409563407;
				if (lightness > 179) {
					saturation /= 2;
				}
				if (lightness > 192) {
					saturation /= 2;
				}
				if (lightness > 217) {
					saturation /= 2;
				}
				if (lightness > 243) {
					saturation /= 2;
				}
				int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			}
			overlayColour = colour;
		}
		if (overlayId > -1 && 0 == square.shapes[0][x][y]) {
			Rasterizer2D.fillRectangle(-1810434073 * this.level * x, this.level * -1810434073 * (63 - y),
					this.level * -1810434073, this.level * -1810434073, overlayColour);
			return;
		}
		int underlayColour = getTileColour(x, y, square, image, 1200455594);
		if (overlayId == -1) {
			Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (63 - y) * (-1810434073 * this.level),
					-1810434073 * this.level, this.level * -1810434073, underlayColour);
			return;
		}
		tiles.drawScaledTile(x * (-1810434073 * this.level), (63 - y) * (this.level * -1810434073), underlayColour,
				overlayColour, this.level * -1810434073, this.level * -1810434073, square.shapes[0][x][y],
				square.rotations[0][x][y], 1534238283);
	}

	/**
	 * Draws the definition's sprite centred on (x, y) and, during the first half of each period,
	 * two circles over it, as drawBlinkingIcon does but with its own circle arguments.
	 */
	void drawIconCenteredAlt2(WorldMapElementDefinition definition, int x, int y, int tick, int period) {
		PixelBuffer sprite = definition.getIconSprite(false, 1472024961);
		if (sprite == null) {
			return;
		}
		sprite.drawTransparentAt(x - sprite.width / 2, y - sprite.height / 2);
		if (tick % period < period / 2) {
			Rasterizer2D.fillCircleAlpha(x, y, 15, -1625254071, 128);
			Rasterizer2D.fillCircleAlpha(x, y, 7, 16777215, -2037971332);
		}
	}

	/**
	 * Builds the text label for an element definition, or returns null. Null comes back when the
	 * definition has no name, there is no font map, the SMALL font is missing, no
	 * WorldMapLabelSize matches the definition's size, or that size has no font. The returned
	 * entry holds the name, the pixel width of its widest line, a height derived from the line
	 * count, and the chosen size.
	 */
	WorldMapLabelEntry createLabel(WorldMapElementDefinition definition, int dummy) {
		try {
			if (null != definition.name && this.fontMap != null) {
				// No label is built unless the SMALL font is present, whichever size the
				// definition asks for.
				if (this.fontMap.get(WorldMapLabelSize.SMALL) != null) {
					int textSize = 902578553 * definition.size;
					WorldMapLabelSize[] sizes = WorldMapLabelSize.valuesChecked(2089203985);
					int index = 0;
					WorldMapLabelSize found;
					// Linear search for the WorldMapLabelSize whose zoomLevel matches the
					// definition's size. No match returns null.
					while (true) {
						if (index >= sizes.length) {
							found = null;
							break;
						}
						if (dummy == 1896282328) {
							throw new IllegalStateException();
						}
						WorldMapLabelSize size = sizes[index];
						if (size.zoomLevel * -1959176025 != textSize) {
							index++;
							continue;
						}
						if (dummy == 1896282328) {
							throw new IllegalStateException();
						}
						found = size;
						break;
					}
					WorldMapLabelSize labelSize = found;
					if (labelSize == null) {
						if (dummy == 1896282328) {
							throw new IllegalStateException();
						}
						return null;
					}
					BitmapFont font = (BitmapFont) this.fontMap.get(labelSize);
					if (font == null) {
						if (dummy == 1896282328) {
							throw new IllegalStateException();
						}
						return null;
					}
					// The font splits the name into lines. The height is the line count times
					// lineHeight, halved; the width is that of the widest line. Example: two lines
					// of widths 40 and 55 at lineHeight 12 give width 55 and height 2 * 12 / 2 =
					// 12. Three lines at lineHeight 11 give 33 / 2 = 16.
					String[] lines = new String[font.lineCount(definition.name, 1000000)];
					font.splitLines(definition.name, null, lines);
					int height = lines.length * font.lineHeight / 2;
					int width = 0;
					for (int i = 0; i < lines.length; i++) {
						if (dummy == 1896282328) {
							throw new IllegalStateException();
						}
						int lineWidth = font.stringWidth(lines[i]);
						if (lineWidth > width) {
							if (dummy == 1896282328) {
								throw new IllegalStateException();
							}
							width = lineWidth;
						}
					}
					return new WorldMapLabelEntry(definition.name, width, height, labelSize);
				}
				if (dummy == 1896282328) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bx(").append(')').toString());
		}
	}

	/**
	 * Draws the definition's icon sprite with its anchor at (x, y); getIconXOffset uses
	 * worldMapType and getIconYOffset uses alignment. A 16-by-16 sprite with both ordinals set to
	 * centre is drawn from (x - 8, y - 8). When there is no sprite, nothing is drawn.
	 */
	void positionIcon(WorldMapElementDefinition definition, int x, int y, int dummy) {
		try {
			PixelBuffer sprite = definition.getIconSprite(false, -491073988);
			if (null != sprite) {
				sprite.drawTransparentAt(x + getIconXOffset(sprite, definition.worldMapType, 801006293),
						y + getIconYOffset(sprite, definition.alignment, 111028410));
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bz(").append(')').toString());
		}
	}

	/**
	 * Copies into staticElements each visible icon from list whose coordinate lies in this square,
	 * with a label rebuilt from its element id. A coordinate reading 3205, shifted right by 6,
	 * gives 50, so the icon belongs to the square with regionX 50. The copy uses the source
	 * coordinate object as both of its positions.
	 */
	void copyElementsToRegion(List list) {
		for (SimpleMapIcon icon : (List<SimpleMapIcon>) list) {
			if (!WidgetLoader.getWidgetDefinition(icon.elementId * 221469055, -1565712506).visible
					|| (1081214275 * icon.otherCoordinate.x >> 6 != this.regionX * -1321583715
							|| 1135339019 * this.regionY != 1464789173 * icon.otherCoordinate.y >> 6)) {
				continue;
			}
			SimpleMapIcon copy = new SimpleMapIcon(icon.otherCoordinate, icon.otherCoordinate,
					221469055 * icon.elementId, getLabelFor(icon.elementId * 221469055, -2084929619));
			this.staticElements.add(copy);
		}
	}

	/**
	 * Follows the same filter-and-copy structure as copyElementsToRegion.
	 */
	void copyElementsToRegionAlt(List list) {
		for (SimpleMapIcon icon : (List<SimpleMapIcon>) list) {
			if (!WidgetLoader.getWidgetDefinition(icon.elementId * -613825124, 100651796).visible
					|| (1081214275 * icon.otherCoordinate.x >> 6 != this.regionX * -1321583715
							|| -448359658 * this.regionY != 1464789173 * icon.otherCoordinate.y >> 6)) {
				continue;
			}
			SimpleMapIcon copy = new SimpleMapIcon(icon.otherCoordinate, icon.otherCoordinate,
					-19851461 * icon.elementId, getLabelFor(icon.elementId * 1754447937, -2111902263));
			this.staticElements.add(copy);
		}
	}

	/**
	 * Same as drawElementIcons: blinks the scanned icons whose raw type id is in elementIds, then
	 * the static ones through drawFlashingIcons.
	 */
	void drawIconsAlt(HashSet elementIds, int tick, int period, byte dummy) {
		try {
			Iterator iterator = this.elements.values().iterator();
			while (iterator.hasNext()) {
				if (dummy <= 19) {
					throw new IllegalStateException();
				}
				IconBounds icon = (IconBounds) iterator.next();
				if (!icon.hasValidType((byte) -108)) {
					if (dummy <= 19) {
						return;
					}
					continue;
				}
				int id = icon.readType(-1650655075);
				if (elementIds.contains(id)) {
					if (dummy <= 19) {
						throw new IllegalStateException();
					}
					drawBlinkingIcon(WidgetLoader.getWidgetDefinition(id, 618345269), icon.baseX * 654240679,
							icon.baseY * 1395795845, tick, period, (byte) -80);
				}
			}
			drawFlashingIcons(elementIds, tick, period, -1991643709);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ar(").append(')').toString());
		}
	}

	/**
	 * Underlay colour of tile (x, y). It is the background when the stored underlay id is 0;
	 * otherwise it is the ground image's pixel at the same local tile, so that image is read as
	 * one pixel per tile.
	 */
	int getTileColour(int x, int y, AbstractMapSquare square, SpriteImage image, int dummy) {
		try {
			if (square.underlayIds[0][x][y] == 0) {
				if (dummy != 1200455594) {
					throw new IllegalStateException();
				}
				return this.backgroundColour * -220162003;
			}
			return image.getPixelChecked(x, y, (byte) 90);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.aa(").append(')').toString());
		}
	}

	/**
	 * The static-icon layout used by the placeIcons methods, with the same steps as
	 * layoutListElements. It stores each valid icon's screen position from its coordinate modulo
	 * 64 at scale zoom / 64, then draws the icon unless its readType is in hiddenIds.
	 */
	void layoutElements(int x, int y, HashSet hiddenIds, int zoom, byte dummy) {
		try {
			float scale = zoom / 64.0F;
			Iterator iterator = this.staticElements.iterator();
			while (iterator.hasNext()) {
				if (dummy != 12) {
					throw new IllegalStateException();
				}
				IconBounds icon = (IconBounds) iterator.next();
				if (!icon.hasValidType((byte) -104)) {
					if (dummy != 12) {
						throw new IllegalStateException();
					}
					continue;
				}
				int localX = icon.otherCoordinate.x * 1081214275 % 64;
				int localY = 1464789173 * icon.otherCoordinate.y % 64;
				icon.baseX = (int) (x + localX * scale) * 824904727;
				icon.baseY = 492812621 * (int) (y + scale * (63 - localY));
				if (hiddenIds.contains(icon.readType(-1650655075))) {
					if (dummy != 12) {
						throw new IllegalStateException();
					}
					continue;
				}
				drawElement(icon, icon.baseX * 654240679, 1395795845 * icon.baseY, scale, -2057715770);
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bf(").append(')').toString());
		}
	}

	/**
	 * Same edge selection as drawCrossHatch: orientation % 4 picks the left, top, right or bottom
	 * edge of tile (x, y). renderObjectDecorations uses it for straight walls and for the two
	 * sides of a corner.
	 */
	void drawHatch(int x, int y, int orientation, int colour, int dummy) {
		try {
			int side = orientation % 4;
			if (side == 0) {
				if (dummy != -1532595165) {
					return;
				}
				Rasterizer2D.drawVerticalLine(this.level * -1810434073 * x, (63 - y) * (-1810434073 * this.level),
						this.level * -1810434073, colour);
			}
			if (1 == side) {
				Rasterizer2D.drawHorizontalLine(x * (-1810434073 * this.level), (63 - y) * (-1810434073 * this.level),
						-1810434073 * this.level, colour);
			}
			if (2 == side) {
				if (dummy != -1532595165) {
					throw new IllegalStateException();
				}
				Rasterizer2D.drawVerticalLine(this.level * -1810434073 + -1810434073 * this.level * x - 1,
						(63 - y) * (-1810434073 * this.level), -1810434073 * this.level, colour);
			}
			if (side == 3) {
				Rasterizer2D.drawHorizontalLine(this.level * -1810434073 * x,
						(63 - y) * (-1810434073 * this.level) + -1810434073 * this.level - 1, -1810434073 * this.level,
						colour);
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bs(").append(')').toString());
		}
	}

	/**
	 * Draws the definition's sprite centred on (x, y) and, during the first half of each period,
	 * two circles over it, as drawBlinkingIcon does but with its own circle arguments.
	 */
	void drawIconCentered(WorldMapElementDefinition definition, int x, int y, int tick, int period) {
		PixelBuffer sprite = definition.getIconSprite(false, -1743248610);
		if (sprite == null) {
			return;
		}
		sprite.drawTransparentAt(x - sprite.width / 2, y - sprite.height / 2);
		if (tick % period < period / 2) {
			Rasterizer2D.fillCircleAlpha(x, y, 15, -1504685307, -1232474010);
			Rasterizer2D.fillCircleAlpha(x, y, 7, 16777215, -241700414);
		}
	}

	/**
	 * Same loop as updateAnimations.
	 */
	void updateAllElements() {
		for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
			if (icon instanceof WorldMapIcon) {
				((WorldMapIcon) icon).load(-1207488920);
			}
		}
	}

	/**
	 * Scans tiles startX to startX + width - 1 by startY to startY + height - 1 for locations that
	 * get a map icon. For each tile, planes are tried from 0 upward and the locations on each
	 * plane in order. The first location whose definition SecureRandomTask.isAssigned accepts goes
	 * to addElement, and the labelled break ends work on that tile, so each tile gives at most one
	 * icon. An area scan covers 4096 tiles; a section scan covers 64.
	 */
	void addObjectsInRect(int startX, int startY, int width, int height, AbstractMapSquare square, int dummy) {
		try {
			for (int x = startX; x < startX + width; x++) {
				if (dummy <= -2040289868) {
					throw new IllegalStateException();
				}
				for (int y = startY; y < height + startY; y++) {
					planes: for (int plane = 0; plane < -93051335 * square.planes; plane++) {
						if (dummy <= -2040289868) {
							throw new IllegalStateException();
						}
						MapDecoration[] decorations = square.locations[plane][x][y];
						if (null != decorations) {
							if (dummy <= -2040289868) {
								throw new IllegalStateException();
							}
							if (0 != decorations.length) {
								for (int i = 0; i < decorations.length; i++) {
									if (dummy <= -2040289868) {
										throw new IllegalStateException();
									}
									// The definition id is read from the location's worldX field.
									ModelHolder model = MouseRecorder.loadDefinition(decorations[i].worldX * 1090051195,
											-1126485821);
									if (SecureRandomTask.isAssigned(model, (byte) 3)) {
										addElement(model, plane, x, y, square, -966539525);
										break planes;
									}
									if (dummy <= -2040289868) {
										throw new IllegalStateException();
									}
								}
								continue;
							}
							if (dummy <= -2040289868) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ab(").append(')').toString());
		}
	}

	/**
	 * Appends every section from set whose getWidth2() and getHeight2() values match this square's
	 * coordinates, then copies the matching static icons from list. Scanned icons are cleared, but
	 * sections is appended to without being cleared first.
	 */
	void addSections(HashSet set, List list, byte dummy) {
		try {
			this.elements.clear();
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				if (dummy >= 1) {
					return;
				}
				WorldMapData2 section = (WorldMapData2) iterator.next();
				if (section.getWidth2(-1515654392) == -1321583715 * this.regionX) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					if (section.getHeight2(103752690) == 1135339019 * this.regionY) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						this.sections.add(section);
					}
				}
			}
			addSectionElements(list, -393969531);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ao(").append(')').toString());
		}
	}

	/**
	 * Same as addSections without the guard.
	 */
	void collectSections(HashSet set, List list) {
		this.elements.clear();
		for (WorldMapData2 section : (HashSet<WorldMapData2>) set) {
			if (section.getWidth2(-861288299) == -1321583715 * this.regionX
					&& section.getHeight2(103752690) == 1135339019 * this.regionY) {
				this.sections.add(section);
			}
		}
		addSectionElements(list, -1970473995);
	}

	/**
	 * Same as addSections without the guard.
	 */
	void gatherSections(HashSet set, List list) {
		this.elements.clear();
		for (WorldMapData2 section : (HashSet<WorldMapData2>) set) {
			if (section.getWidth2(629669181) == -1321583715 * this.regionX
					&& section.getHeight2(103752690) == 1135339019 * this.regionY) {
				this.sections.add(section);
			}
		}
		addSectionElements(list, -920909524);
	}

	/**
	 * Same as addSections without the guard.
	 */
	void filterSections(HashSet set, List list) {
		this.elements.clear();
		for (WorldMapData2 section : (HashSet<WorldMapData2>) set) {
			if (section.getWidth2(1127894620) == -1321583715 * this.regionX
					&& section.getHeight2(103752690) == 1135339019 * this.regionY) {
				this.sections.add(section);
			}
		}
		addSectionElements(list, -1770564919);
	}

	/**
	 * Draws the tile's walls and line decorations first, then its map-scene sprites, so the scenes
	 * sit on top of the walls.
	 */
	void renderTileAt(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, CacheRegion[] mapScenes, byte dummy) {
		try {
			renderObjectDecorations(x, y, square, 871169977);
			renderTileObjects(x, y, square, mapScenes, 1769198369);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ay(").append(')').toString());
		}
	}

	/**
	 * Same order as renderTileAt: decorations first, then map scenes.
	 */
	void renderTileAtAlt(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, CacheRegion[] mapScenes) {
		renderObjectDecorations(x, y, square, 871169977);
		renderTileObjects(x, y, square, mapScenes, 1962076916);
	}

	/**
	 * Same overlay painting as drawGroundLayers for planes 1 and up. The render passes call it
	 * right after renderGroundTile, so upper-plane overlays cover the plane-0 colour.
	 */
	void renderOverlayTile(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, byte dummy) {
		try {
			for (int plane = 1; plane < -93051335 * square.planes; plane++) {
				int overlayId = square.overlayIds[plane][x][y] - 1;
				if (overlayId > -1) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					int defaultColour = -220162003 * this.backgroundColour;
					FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache
							.getValue(overlayId);
					FloorOverlayDefinition loaded;
					if (cached != null) {
						loaded = cached;
					} else {
						byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, 1426797014);
						FloorOverlayDefinition created = new FloorOverlayDefinition();
						if (null != data) {
							if (dummy >= 1) {
								throw new IllegalStateException();
							}
							created.decodeAll(new Buffer(data), overlayId, -2122778311);
						}
						created.computeHsl(-490449754);
						FloorOverlayDefinition.cache.put(created, overlayId);
						loaded = created;
					}
					FloorOverlayDefinition overlay = loaded;
					int colour;
					if (overlay == null) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						colour = defaultColour;
					} else if (overlay.secondaryRgb * -1212102747 >= 0) {
						if (dummy >= 1) {
							return;
						}
						int hue = overlay.hueRender * -772789751;
						int saturation = overlay.saturationRender * 1393076679;
						int lightness = -91177677 * overlay.lightnessRender;
						if (lightness > 179) {
							if (dummy >= 1) {
								return;
							}
							saturation /= 2;
						}
						if (lightness > 192) {
							if (dummy >= 1) {
								return;
							}
							saturation /= 2;
						}
						if (lightness > 217) {
							if (dummy >= 1) {
								return;
							}
							saturation /= 2;
						}
						if (lightness > 243) {
							saturation /= 2;
						}
						int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2,
								96);
						colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
					} else if (overlay.texture * -1256980961 >= 0) {
						int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
								.getTexturePixel(-1256980961 * overlay.texture, 411556183), 96);
						colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
					} else if (342787257 * overlay.primaryRgb == 16711935) {
						colour = defaultColour;
					} else {
						int hue = overlay.hue * -478943957;
						int saturation = 1274952229 * overlay.saturation;
						int lightness = 1409563407 * overlay.lightness;
						if (lightness > 179) {
							if (dummy >= 1) {
								return;
							}
							saturation /= 2;
						}
						if (lightness > 192) {
							if (dummy >= 1) {
								return;
							}
							saturation /= 2;
						}
						if (lightness > 217) {
							if (dummy >= 1) {
								throw new IllegalStateException();
							}
							saturation /= 2;
						}
						if (lightness > 243) {
							if (dummy >= 1) {
								throw new IllegalStateException();
							}
							saturation /= 2;
						}
						int hsl = SceneTileData.clampHslColor(lightness / 2 + ((hue / 4 << 10) + (saturation / 32 << 7)),
								96);
						colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
					}
					int tileColour = colour;
					if (square.shapes[plane][x][y] == 0) {
						if (dummy >= 1) {
							return;
						}
						Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (63 - y) * (this.level * -1810434073),
								this.level * -1810434073, -1810434073 * this.level, tileColour);
					} else {
						tiles.drawScaledTile(-1810434073 * this.level * x, (63 - y) * (-1810434073 * this.level), 0,
								tileColour, -1810434073 * this.level, -1810434073 * this.level,
								square.shapes[plane][x][y], square.rotations[plane][x][y], -1081560283);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.av(").append(')').toString());
		}
	}

	/**
	 * Points this square at a single data area, clears the scanned icons, and copies in the
	 * matching static icons from list. Once set, the area takes precedence over sections in
	 * loading, scanning and rendering.
	 */
	void setArea(WorldMapData area, List list, int dummy) {
		try {
			this.elements.clear();
			this.activeArea = area;
			addSectionElements(list, 196972681);
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.an(").append(')').toString());
		}
	}

	/**
	 * Same as setArea without the wrapper: clear the scanned icons, set the area, and copy in the
	 * matching static icons.
	 */
	void assignArea(WorldMapData area, List list) {
		this.elements.clear();
		this.activeArea = area;
		addSectionElements(list, -256463266);
	}

	/**
	 * Draws map-scene sprites for tile (x, y) on every plane. A location is used only when its
	 * type, read from its worldY field, is in the range isInIconRangeD accepts or equals
	 * ICON_TYPE_22. Its definition's mapSceneId selects a sprite from mapScenes, drawn scaled at
	 * the tile's corner. Ids 46 and 52 are drawn one pixel larger in each direction, an id of -1
	 * draws nothing, and any other id must index mapScenes.
	 */
	void renderTileObjects(int x, int y, AbstractMapSquare square, CacheRegion[] mapScenes, int dummy) {
		try {
			for (int plane = 0; plane < -93051335 * square.planes; plane++) {
				if (dummy <= 1459488019) {
					throw new IllegalStateException();
				}
				MapDecoration[] decorations = square.locations[plane][x][y];
				if (null != decorations) {
					if (dummy <= 1459488019) {
						return;
					}
					if (decorations.length == 0) {
						if (dummy <= 1459488019) {
							throw new IllegalStateException();
						}
					} else {
						for (int i = 0; i < decorations.length; i++) {
							MapDecoration decoration = decorations[i];
							// Types outside the range are kept only when they equal ICON_TYPE_22.
							// The flag is 1 for that case, and every other location moves on to
							// the next one.
							if (!MapIconType.isInIconRangeD(decoration.worldY * -112787079)) {
								if (dummy <= 1459488019) {
									return;
								}
								int floorDecoration;
								if (-112787079 * decoration.worldY == MapIconType.ICON_TYPE_22.typeId * 911586461) {
									if (dummy <= 1459488019) {
										throw new IllegalStateException();
									}
									floorDecoration = 1;
								} else {
									floorDecoration = 0;
								}
								if (floorDecoration == 0) {
									if (dummy <= 1459488019) {
										throw new IllegalStateException();
									}
									continue;
								}
							}
							ModelHolder model = MouseRecorder.loadDefinition(decoration.worldX * 1090051195, -1126485821);
							if (687689859 * model.mapSceneId != -1) {
								if (dummy <= 1459488019) {
									throw new IllegalStateException();
								}
								if (46 != model.mapSceneId * 687689859) {
									if (dummy <= 1459488019) {
										throw new IllegalStateException();
									}
									if (52 != 687689859 * model.mapSceneId) {
										mapScenes[model.mapSceneId * 687689859].drawScaled(
												this.level * -1810434073 * x, (63 - y) * (-1810434073 * this.level),
												this.level * 674099150, 674099150 * this.level);
										continue;
									}
									if (dummy <= 1459488019) {
										throw new IllegalStateException();
									}
								}
								mapScenes[687689859 * model.mapSceneId].drawScaled(x * (-1810434073 * this.level),
										this.level * -1810434073 * (63 - y), this.level * 674099150 + 1,
										674099150 * this.level + 1);
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.aq(").append(')').toString());
		}
	}

	/**
	 * Horizontal offset of an icon sprite from its anchor, chosen by the alignment ordinal as
	 * read. 1 puts the anchor on the left edge, 2 centres it, and any other value puts it on the
	 * right edge. Example: a sprite 30 pixels wide gives 0, -15 or -30.
	 */
	int getIconXOffset(PixelBuffer sprite, TextAlignment alignment, int dummy) {
		try {
			switch (1211211747 * alignment.ordinal) {
				case 1:
					return 0;
				case 2:
					return -sprite.width / 2;
				default:
					return -sprite.width;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.be(").append(')').toString());
		}
	}

	void renderAllTiles(WorldMapScaleMasks tiles, CacheRegion[] mapScenes, SpriteImage image) {
		for (int x = 0; x < 2002062687; x++) {
			for (int y = 0; y < 64; y++) {
				renderGroundTile(x, y, this.activeArea, tiles, image, 291390593);
				renderOverlayTile(x, y, this.activeArea, tiles, (byte) -3);
			}
		}
		for (int x = 0; x < 866912265; x++) {
			for (int y = 0; y < 1831741467; y++) {
				renderTileAt(x, y, this.activeArea, tiles, mapScenes, (byte) -85);
			}
		}
	}

	/**
	 * Same layout as layoutListElements for the static icons.
	 */
	void layoutElementsAlt2(int x, int y, HashSet hiddenIds, int zoom) {
		float scale = zoom / 64.0F;
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -24)) {
				continue;
			}
			int localX = icon.otherCoordinate.x * 1081214275 % 64;
			int localY = 1464789173 * icon.otherCoordinate.y % 64;
			icon.baseX = (int) (x + localX * scale) * 824904727;
			icon.baseY = 492812621 * (int) (y + scale * (63 - localY));
			if (hiddenIds.contains(icon.readType(-1650655075))) {
				continue;
			}
			drawElement(icon, icon.baseX * 654240679, 1395795845 * icon.baseY, scale, -1451203076);
		}
	}

	/**
	 * Same two passes as renderSections: ground and overlays for all sections first, then walls
	 * and scenes.
	 */
	void renderSectionTilesAlt(WorldMapScaleMasks tiles, CacheRegion[] mapScenes, SpriteImage image) {
		for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
			for (int x = section.getBaseXIndexed(1103458460) * 8; x < section.getBaseXIndexed(-1312629410) * 8 + 8; x++) {
				for (int y = section.getBaseYAt(-1681227380) * 8; y < section.getBaseYAt(-1834175252) * 8 + 8; y++) {
					renderGroundTile(x, y, section, tiles, image, 1184764901);
					renderOverlayTile(x, y, section, tiles, (byte) -26);
				}
			}
		}
		for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
			for (int x = section.getBaseXIndexed(702334169) * 8; x < section.getBaseXIndexed(-126624804) * 8 + 8; x++) {
				for (int y = section.getBaseYAt(-1711811811) * 8; y < section.getBaseYAt(-1997248799) * 8 + 8; y++) {
					renderTileAt(x, y, section, tiles, mapScenes, (byte) 0);
				}
			}
		}
	}

	/**
	 * Draws the definition's sprite centred on (x, y). During the first half of each period it
	 * also draws a radius-15 circle in 16776960 at alpha 128 and a radius-7 circle in 16777215 at
	 * alpha 256 over the sprite. Example: period 30 shows the circles on ticks 0 to 14 of each
	 * cycle and hides them on ticks 15 to 29. A period of 0 divides by zero, and that exception is
	 * rethrown wrapped.
	 */
	void drawBlinkingIcon(WorldMapElementDefinition definition, int x, int y, int tick, int period, byte dummy) {
		try {
			PixelBuffer sprite = definition.getIconSprite(false, 2052706750);
			if (sprite == null) {
				return;
			}
			sprite.drawTransparentAt(x - sprite.width / 2, y - sprite.height / 2);
			if (tick % period < period / 2) {
				Rasterizer2D.fillCircleAlpha(x, y, 15, 16776960, 128);
				Rasterizer2D.fillCircleAlpha(x, y, 7, 16777215, 256);
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.ak(").append(')').toString());
		}
	}

	/**
	 * Draws wall lines for tile (x, y) on every plane, for locations whose type, read from worldY,
	 * is accepted by isInIconRangeF. The location's level field serves as the orientation.
	 * ICON_TYPE_0 draws one edge, ICON_TYPE_2 draws a corner of two edges, ICON_TYPE_3 draws a
	 * single corner pixel, and ICON_TYPE_9 draws a diagonal. Lines are only drawn here; map scenes
	 * follow in renderTileObjects.
	 */
	void renderObjectDecorations(int x, int y, AbstractMapSquare square, int dummy) {
		try {
			for (int plane = 0; plane < square.planes * -93051335; plane++) {
				if (dummy != 871169977) {
					throw new IllegalStateException();
				}
				MapDecoration[] decorations = square.locations[plane][x][y];
				if (null != decorations) {
					if (dummy != 871169977) {
						throw new IllegalStateException();
					}
					if (decorations.length == 0) {
						if (dummy != 871169977) {
							return;
						}
					} else {
						for (int i = 0; i < decorations.length; i++) {
							if (dummy != 871169977) {
								throw new IllegalStateException();
							}
							MapDecoration decoration = decorations[i];
							if (MapIconType.isInIconRangeF(-112787079 * decoration.worldY)) {
								if (dummy != 871169977) {
									return;
								}
								// Locations whose definition has a nonzero interactType get the
								// highlight colour; the rest are grey.
								int wallColour;
								if (MouseRecorder.loadDefinition(decoration.worldX * 1090051195, -1126485821).interactType
										* -1633724723 != 0) {
									if (dummy != 871169977) {
										throw new IllegalStateException();
									}
									wallColour = -3407872;
								} else {
									wallColour = -3355444;
								}
								// ICON_TYPE_0: one straight edge, chosen by the orientation.
								if (decoration.worldY * -112787079 == MapIconType.ICON_TYPE_0.typeId * 911586461) {
									if (dummy != 871169977) {
										throw new IllegalStateException();
									}
									drawHatch(x, y, 150458509 * decoration.level, wallColour, -1532595165);
								}
								// ICON_TYPE_2: a corner, drawn as the edge for the orientation in
								// grey and the next edge in the wall colour. Orientation 3 draws
								// the bottom edge in grey and, since 4 % 4 = 0, the left edge in
								// colour.
								if (911586461 * MapIconType.ICON_TYPE_2.typeId == -112787079 * decoration.worldY) {
									if (dummy != 871169977) {
										throw new IllegalStateException();
									}
									drawHatch(x, y, 150458509 * decoration.level, -3355444, -1532595165);
									drawHatch(x, y, decoration.level * 150458509 + 1, wallColour, -1532595165);
								}
								// ICON_TYPE_3: a single pixel at one corner of the tile.
								// Orientation 0 is top-left, 1 top-right, 2 bottom-right and 3
								// bottom-left.
								if (MapIconType.ICON_TYPE_3.typeId * 911586461 == decoration.worldY * -112787079) {
									if (dummy != 871169977) {
										throw new IllegalStateException();
									}
									if (decoration.level * 150458509 == 0) {
										if (dummy != 871169977) {
											throw new IllegalStateException();
										}
										Rasterizer2D.drawHorizontalLine(x * (-1810434073 * this.level),
												(63 - y) * (this.level * -1810434073), 1, wallColour);
									}
									if (1 == 150458509 * decoration.level) {
										if (dummy != 871169977) {
											throw new IllegalStateException();
										}
										Rasterizer2D.drawHorizontalLine(
												this.level * -1810434073 * x + this.level * -1810434073 - 1,
												-1810434073 * this.level * (63 - y), 1, wallColour);
									}
									if (2 == decoration.level * 150458509) {
										if (dummy != 871169977) {
											throw new IllegalStateException();
										}
										Rasterizer2D.drawHorizontalLine(
												-1810434073 * this.level + x * (this.level * -1810434073) - 1,
												-1810434073 * this.level + -1810434073 * this.level * (63 - y) - 1, 1,
												wallColour);
									}
									if (150458509 * decoration.level == 3) {
										Rasterizer2D.drawHorizontalLine(-1810434073 * this.level * x,
												this.level * -1810434073 * (63 - y) + this.level * -1810434073 - 1, 1,
												wallColour);
									}
								}
								// ICON_TYPE_9: a diagonal with one pixel per column. An even
								// orientation runs from the bottom-left corner up to the
								// top-right; an odd one runs from the top-left down to the
								// bottom-right. With 4 pixels per tile at tile (0, 63), an even
								// orientation plots (0, 3), (1, 2), (2, 1) and (3, 0).
								if (-112787079 * decoration.worldY == 911586461 * MapIconType.ICON_TYPE_9.typeId) {
									if (dummy != 871169977) {
										return;
									}
									if (0 == 150458509 * decoration.level % 2) {
										if (dummy != 871169977) {
											throw new IllegalStateException();
										}
										for (int offset = 0; offset < -1810434073 * this.level; offset++) {
											if (dummy != 871169977) {
												return;
											}
											Rasterizer2D.drawHorizontalLine(offset + -1810434073 * this.level * x,
													-1810434073 * this.level * (64 - y) - 1 - offset, 1, wallColour);
										}
									} else {
										for (int offset = 0; offset < this.level * -1810434073; offset++) {
											Rasterizer2D.drawHorizontalLine(x * (this.level * -1810434073) + offset,
													offset + (63 - y) * (-1810434073 * this.level), 1, wallColour);
										}
									}
								}
							}
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.am(").append(')').toString());
		}
	}

	/**
	 * Follows the same decoration cases as renderObjectDecorations: types 0, 2, 3 and 9.
	 */
	void renderObjectDecorationsAlt(int x, int y, AbstractMapSquare square) {
		for (int plane = 0; plane < square.planes * -93051335; plane++) {
			MapDecoration[] decorations = square.locations[plane][x][y];
			if (null != decorations && decorations.length != 0) {
				for (int i = 0; i < decorations.length; i++) {
					MapDecoration decoration = decorations[i];
					if (MapIconType.isInIconRangeF(-112787079 * decoration.worldY)) {
						int wallColour = MouseRecorder.loadDefinition(decoration.worldX * 1090051195, -1126485821).interactType
								* -1633724723 != 0 ? 1121567612 : -646189968;
						if (decoration.worldY * 101788707 == MapIconType.ICON_TYPE_0.typeId * -241771576) {
							drawHatch(x, y, 150458509 * decoration.level, wallColour, -1532595165);
						}
						if (1277825568 * MapIconType.ICON_TYPE_2.typeId == -112787079 * decoration.worldY) {
							drawHatch(x, y, 1905370469 * decoration.level, -3355444, -1532595165);
							drawHatch(x, y, decoration.level * -1944325531 + 1, wallColour, -1532595165);
						}
						if (MapIconType.ICON_TYPE_3.typeId * 911586461 == decoration.worldY * -1299704627) {
							if (decoration.level * 150458509 == 0) {
								Rasterizer2D.drawHorizontalLine(x * (-1810434073 * this.level),
										(-1465262472 - y) * (this.level * 1790273055), 1, wallColour);
							}
							if (1 == 849792958 * decoration.level) {
								Rasterizer2D.drawHorizontalLine(
										this.level * -1810434073 * x + this.level * -1502322500 - 1,
										-1801662832 * this.level * (63 - y), 1, wallColour);
							}
							if (2 == decoration.level * -517027385) {
								Rasterizer2D.drawHorizontalLine(-544322249 * this.level + x * (this.level * 1551578292) - 1,
										925752086 * this.level + -1810434073 * this.level * (-834406800 - y) - 1, 1,
										wallColour);
							}
							if (150458509 * decoration.level == 3) {
								Rasterizer2D.drawHorizontalLine(1103305984 * this.level * x,
										this.level * -1805154823 * (821170952 - y) + this.level * -420339823 - 1, 1,
										wallColour);
							}
						}
						if (-112787079 * decoration.worldY == 911586461 * MapIconType.ICON_TYPE_9.typeId) {
							if (0 == 150458509 * decoration.level % 2) {
								for (int offset = 0; offset < -667288192 * this.level; offset++) {
									Rasterizer2D.drawHorizontalLine(offset + -1810434073 * this.level * x,
											322369436 * this.level * (1053966845 - y) - 1 - offset, 1, wallColour);
								}
							} else {
								for (int offset = 0; offset < this.level * -1810434073; offset++) {
									Rasterizer2D.drawHorizontalLine(x * (this.level * -193299138) + offset,
											offset + (63 - y) * (-1225240574 * this.level), 1, wallColour);
								}
							}
						}
					}
				}
			}
		}
	}

	void drawOverlayObjects(int x, int y, AbstractMapSquare square, CacheRegion[] mapScenes) {
		for (int plane = 0; plane < -93051335 * square.planes; plane++) {
			MapDecoration[] decorations = square.locations[plane][x][y];
			if (null != decorations && decorations.length != 0) {
				for (int i = 0; i < decorations.length; i++) {
					MapDecoration decoration = decorations[i];
					if (MapIconType.isInIconRangeD(decoration.worldY * -112787079)
							|| -112787079 * decoration.worldY == MapIconType.ICON_TYPE_22.typeId * 911586461) {
						ModelHolder model = MouseRecorder.loadDefinition(decoration.worldX * 1090051195, -1126485821);
						if (-1001464108 * model.mapSceneId != -1) {
							if (1536275107 != model.mapSceneId * 687689859
									&& -314404903 != 687689859 * model.mapSceneId) {
								mapScenes[model.mapSceneId * 687689859].drawScaled(this.level * -1810434073 * x,
										(63 - y) * (-1810434073 * this.level), this.level * -970469175,
										674099150 * this.level);
							} else {
								mapScenes[-2065192693 * model.mapSceneId].drawScaled(x * (-1810434073 * this.level),
										this.level * -1810434073 * (63 - y), this.level * 674099150 + 1,
										674099150 * this.level + 1);
							}
						}
					}
				}
			}
		}
	}

	void drawSpotAlt(int x, int y, int size) {
		PixelBuffer sprite = WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * 1135339019,
				this.level * -1644481156);
		if (null == sprite) {
			return;
		}
		if (size == 96336320 * this.level) {
			sprite.drawAt(x, y);
		} else {
			sprite.drawScaledAt(x, y, size, size);
		}
	}

	/**
	 * Same steps as loadRegion. It returns early when there is no data, when a sprite is cached,
	 * or while loads are pending; otherwise it renders the area or the sections into a new sprite,
	 * submits it, and resets the tile data.
	 */
	void loadRegionSlow(int zoom, WorldMapScaleMasks tiles, CacheRegion[] mapScenes, Archive geographyArchive,
			Archive groundArchive) {
		this.level = -2011288617 * zoom;
		if (null == this.activeArea && this.sections.isEmpty()) {
			return;
		}
		if (WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * 1135339019, zoom) != null) {
			return;
		}
		boolean ready = true & updateRegion(geographyArchive, 1476231161);
		int groupId;
		if (null != this.activeArea) {
			groupId = 991622431 * this.activeArea.groupId;
		} else {
			groupId = ((AbstractMapSquare) this.sections.getFirst()).groupId * 991622431;
		}
		if (!(ready & groundArchive.tryLoadGroup(groupId, 227301890))) {
			return;
		}
		byte[] data = groundArchive.getFile(groupId, 867303792);
		SpriteImage image;
		if (null == data) {
			image = new SpriteImage();
		} else {
			image = new SpriteImage(OfferPriceComparator.decodeImage(data, 1640354060).pixels);
		}
		PixelBuffer sprite = new PixelBuffer(96336320 * this.level, 96336320 * this.level);
		sprite.setRaster();
		if (null != this.activeArea) {
			renderActiveArea(tiles, mapScenes, image, -452380868);
		} else {
			renderSections(tiles, mapScenes, image, (byte) -90);
		}
		RasterSpec.submitBuffer(sprite, this.regionX * -1321583715, 1135339019 * this.regionY,
				this.level * -1810434073, 1218048387);
		refreshSections(-249551295);
	}

	/**
	 * Same as drawElement: the sprite through positionIcon, then the label through drawIconLabel.
	 */
	void drawElementLabel(IconBounds icon, int x, int y, float zoom) {
		WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(icon.readType(-1650655075), 409115867);
		positionIcon(definition, x, y, -1896064434);
		drawIconLabel(icon, definition, x, y, zoom, 1884054561);
	}

	void drawSpot(int x, int y, int size) {
		PixelBuffer sprite = WorldMapRegion.getCachedSprite(-801072122 * this.regionX, this.regionY * 1135339019,
				this.level * -1810434073);
		if (null == sprite) {
			return;
		}
		if (size == 96336320 * this.level) {
			sprite.drawAt(x, y);
		} else {
			sprite.drawScaledAt(x, y, size, size);
		}
	}

	/**
	 * Same layout as layoutListElements for the static icons.
	 */
	void layoutElementsAlt(int x, int y, HashSet hiddenIds, int zoom) {
		float scale = zoom / 64.0F;
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -100)) {
				continue;
			}
			int localX = icon.otherCoordinate.x * 1081214275 % 64;
			int localY = 1464789173 * icon.otherCoordinate.y % 64;
			icon.baseX = (int) (x + localX * scale) * 824904727;
			icon.baseY = 492812621 * (int) (y + scale * (63 - localY));
			if (hiddenIds.contains(icon.readType(-1650655075))) {
				continue;
			}
			drawElement(icon, icon.baseX * 654240679, 1395795845 * icon.baseY, scale, -467842787);
		}
	}

	/**
	 * Follows the same structure as addElementB: build an icon for the tile and keep it only if
	 * its definition is visible.
	 */
	void addElementA(ModelHolder model, int plane, int x, int y, AbstractMapSquare square) {
		WorldCoord coord = new WorldCoord(plane, 1317988160 * this.regionX + x, 342901166 * this.regionY + y);
		WorldCoord origin;
		if (this.activeArea != null) {
			origin = new WorldCoord(plane + this.activeArea.minPlane * 212509070,
					this.activeArea.baseX * -1973432675 + x, this.activeArea.baseY * 1511636032 + y);
		} else {
			WorldMapData2 section = (WorldMapData2) square;
			origin = new WorldCoord(plane + 1983463193 * section.minPlane,
					-1520452956 * section.baseX + x + section.getWidthAt(-1814764773) * 8,
					y + 1511636032 * section.baseY + section.getHeightAt(913336442) * 8);
		}
		IconBounds icon;
		if (model.transforms != null) {
			icon = new WorldMapIcon(origin, coord, 107387489 * model.id, this);
		} else {
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(1619759931 * model.mapIconId,
					-1457309376);
			icon = new SimpleMapIcon(origin, coord, -1357659579 * definition.id, createLabel(definition, 758734273));
		}
		if (WidgetLoader.getWidgetDefinition(icon.readType(-1650655075), 1954345497).visible) {
			this.elements.put(new WorldCoord(0, x, y), icon);
		}
	}

	/**
	 * Follows the same structure as addElementB: build an icon for the tile and keep it only if
	 * its definition is visible.
	 */
	void addElementC(ModelHolder model, int plane, int x, int y, AbstractMapSquare square) {
		WorldCoord coord = new WorldCoord(plane, 1317988160 * this.regionX + x, -352746816 * this.regionY + y);
		WorldCoord origin;
		if (this.activeArea != null) {
			origin = new WorldCoord(plane + this.activeArea.minPlane * 1983463193,
					this.activeArea.baseX * 1463213760 + x, this.activeArea.baseY * 1511636032 + y);
		} else {
			WorldMapData2 section = (WorldMapData2) square;
			origin = new WorldCoord(plane + -1692665113 * section.minPlane,
					-687195108 * section.baseX + x + section.getWidthAt(-1814764773) * 8,
					y + 1511636032 * section.baseY + section.getHeightAt(913336442) * 8);
		}
		IconBounds icon;
		if (model.transforms != null) {
			icon = new WorldMapIcon(origin, coord, 107387489 * model.id, this);
		} else {
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(1323479533 * model.mapIconId,
					-1754532265);
			icon = new SimpleMapIcon(origin, coord, -1357659579 * definition.id, createLabel(definition, 1653525256));
		}
		if (WidgetLoader.getWidgetDefinition(icon.readType(-1650655075), 791701505).visible) {
			this.elements.put(new WorldCoord(0, x, y), icon);
		}
	}

	/**
	 * Same scan as addObjectsInRect: at most one icon per tile, taken from the first qualifying
	 * location found, trying planes from 0 upward.
	 */
	void addObjectsInArea(int startX, int startY, int width, int height, AbstractMapSquare square) {
		for (int x = startX; x < startX + width; x++) {
			for (int y = startY; y < height + startY; y++) {
				planes: for (int plane = 0; plane < -93051335 * square.planes; plane++) {
					MapDecoration[] decorations = square.locations[plane][x][y];
					if (null != decorations && 0 != decorations.length) {
						for (int i = 0; i < decorations.length; i++) {
							ModelHolder model = MouseRecorder.loadDefinition(decorations[i].worldX * 1090051195,
									-1126485821);
							if (SecureRandomTask.isAssigned(model, (byte) 3)) {
								addElement(model, plane, x, y, square, -323289731);
								break planes;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a new list of the static icons followed by the scanned icons. The list belongs to
	 * the caller, while the icons themselves are shared with this region.
	 */
	List copyAllElements() {
		List all = new LinkedList<>();
		all.addAll(this.staticElements);
		all.addAll(this.elements.values());
		return all;
	}

	void setAreaFromList(WorldMapData area, List list) {
		this.elements.clear();
		this.activeArea = area;
		addSectionElements(list, -669976051);
	}

	/**
	 * Same steps as loadRegion: early returns for no data, a cached sprite or pending loads;
	 * otherwise render, submit, and reset the tile data.
	 */
	void loadRegionFast(int zoom, WorldMapScaleMasks tiles, CacheRegion[] mapScenes, Archive geographyArchive,
			Archive groundArchive) {
		this.level = -2011288617 * zoom;
		if (null == this.activeArea && this.sections.isEmpty()) {
			return;
		}
		if (WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * 1135339019, zoom) != null) {
			return;
		}
		boolean ready = true & updateRegion(geographyArchive, -1349137930);
		int groupId;
		if (null != this.activeArea) {
			groupId = 991622431 * this.activeArea.groupId;
		} else {
			groupId = ((AbstractMapSquare) this.sections.getFirst()).groupId * 991622431;
		}
		if (!(ready & groundArchive.tryLoadGroup(groupId, 84292603))) {
			return;
		}
		byte[] data = groundArchive.getFile(groupId, 867303792);
		SpriteImage image;
		if (null == data) {
			image = new SpriteImage();
		} else {
			image = new SpriteImage(OfferPriceComparator.decodeImage(data, -1110135763).pixels);
		}
		PixelBuffer sprite = new PixelBuffer(96336320 * this.level, 96336320 * this.level);
		sprite.setRaster();
		if (null != this.activeArea) {
			renderActiveArea(tiles, mapScenes, image, -966170823);
		} else {
			renderSections(tiles, mapScenes, image, (byte) -83);
		}
		RasterSpec.submitBuffer(sprite, this.regionX * -1321583715, 1135339019 * this.regionY,
				this.level * -1810434073, 564429831);
		refreshSections(-698228936);
	}

	/**
	 * Copies into staticElements every icon from list whose element definition is visible and
	 * whose coordinate, shifted right by 6, equals this square's coordinates. Each copy gets a
	 * label rebuilt from its element id and uses the source coordinate object as both of its
	 * positions. Nothing here removes older entries.
	 */
	void addSectionElements(List list, int dummy) {
		try {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				if (dummy >= 1307190055) {
					throw new IllegalStateException();
				}
				SimpleMapIcon icon = (SimpleMapIcon) iterator.next();
				if (!WidgetLoader.getWidgetDefinition(icon.elementId * 221469055, -450559037).visible) {
					if (dummy >= 1307190055) {
						return;
					}
					continue;
				}
				if (1081214275 * icon.otherCoordinate.x >> 6 == this.regionX * -1321583715) {
					if (dummy >= 1307190055) {
						throw new IllegalStateException();
					}
					if (1135339019 * this.regionY == 1464789173 * icon.otherCoordinate.y >> 6) {
						SimpleMapIcon copy = new SimpleMapIcon(icon.otherCoordinate, icon.otherCoordinate,
								221469055 * icon.elementId, getLabelFor(icon.elementId * 221469055, -2056476355));
						this.staticElements.add(copy);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.al(").append(')').toString());
		}
	}

	/**
	 * Same as copyAllElements: a new list holding the static icons, then the scanned ones. icons()
	 * returns this.
	 */
	List getAllElements(int dummy) {
		try {
			List all = new LinkedList<>();
			all.addAll(this.staticElements);
			all.addAll(this.elements.values());
			return all;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.bh(").append(')').toString());
		}
	}

	/**
	 * Renders the single area as renderSections does for sections. Ground and overlays for all 64
	 * by 64 tiles come first, then walls and scenes, so objects are not covered by later ground.
	 */
	void renderActiveArea(WorldMapScaleMasks tiles, CacheRegion[] mapScenes, SpriteImage image, int dummy) {
		try {
			for (int x = 0; x < 64; x++) {
				if (dummy >= 139624089) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < 64; y++) {
					if (dummy >= 139624089) {
						throw new IllegalStateException();
					}
					renderGroundTile(x, y, this.activeArea, tiles, image, -2058278848);
					renderOverlayTile(x, y, this.activeArea, tiles, (byte) -16);
				}
			}
			for (int x = 0; x < 64; x++) {
				if (dummy >= 139624089) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < 64; y++) {
					if (dummy >= 139624089) {
						throw new IllegalStateException();
					}
					renderTileAt(x, y, this.activeArea, tiles, mapScenes, (byte) 81);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.aj(").append(')').toString());
		}
	}

	/**
	 * Same two passes as renderSections.
	 */
	void renderSectionTiles(WorldMapScaleMasks tiles, CacheRegion[] mapScenes, SpriteImage image) {
		for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
			for (int x = section.getBaseXIndexed(700322863) * 8; x < section.getBaseXIndexed(-2039371496) * 8 + 8; x++) {
				for (int y = section.getBaseYAt(-2144450195) * 8; y < section.getBaseYAt(-2129960930) * 8 + 8; y++) {
					renderGroundTile(x, y, section, tiles, image, 1050462867);
					renderOverlayTile(x, y, section, tiles, (byte) -109);
				}
			}
		}
		for (WorldMapData2 section : (LinkedList<WorldMapData2>) this.sections) {
			for (int x = section.getBaseXIndexed(450277208) * 8; x < section.getBaseXIndexed(-1141295871) * 8 + 8; x++) {
				for (int y = section.getBaseYAt(-2070594859) * 8; y < section.getBaseYAt(-2024484927) * 8 + 8; y++) {
					renderTileAt(x, y, section, tiles, mapScenes, (byte) 36);
				}
			}
		}
	}

	/**
	 * Follows the same structure as addSections: clear the scanned icons, append the matching
	 * sections, and copy the static icons.
	 */
	void loadSectionsForRegion(HashSet set, List list) {
		this.elements.clear();
		for (WorldMapData2 section : (HashSet<WorldMapData2>) set) {
			if (section.getWidth2(481578312) == 141611898 * this.regionX
					&& section.getHeight2(103752690) == 1614712101 * this.regionY) {
				this.sections.add(section);
			}
		}
		addSectionElements(list, 1080946986);
	}

	void renderSpot(int x, int y, int size) {
		PixelBuffer sprite = WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * -1383872586,
				this.level * -1810434073);
		if (null == sprite) {
			return;
		}
		if (size == 96336320 * this.level) {
			sprite.drawAt(x, y);
		} else {
			sprite.drawScaledAt(x, y, size, size);
		}
	}

	/**
	 * Same as placeIconsAlt.
	 */
	void placeIconsAlt2(int x, int y, int zoom, HashSet set) {
		if (null == set) {
			set = new HashSet<>();
		}
		placeElements(x, y, set, zoom, 1143874030);
		layoutElements(x, y, set, zoom, (byte) 12);
	}

	/**
	 * Draws this square's cached sprite at (x, y). It is drawn as is when size equals the side the
	 * sprite was created with in loadRegion, scaled to size by size otherwise, and not at all
	 * while no sprite is cached.
	 */
	void markSpot(int x, int y, int size) {
		PixelBuffer sprite = WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * 1135339019,
				this.level * -1810434073);
		if (null == sprite) {
			return;
		}
		if (size == 96336320 * this.level) {
			sprite.drawAt(x, y);
		} else {
			sprite.drawScaledAt(x, y, size, size);
		}
	}

	/**
	 * Same as copyAllElements.
	 */
	List copyAllElementsAlt() {
		List all = new LinkedList<>();
		all.addAll(this.staticElements);
		all.addAll(this.elements.values());
		return all;
	}

	/**
	 * Same as copyAllElements.
	 */
	List listAllElements() {
		List all = new LinkedList<>();
		all.addAll(this.staticElements);
		all.addAll(this.elements.values());
		return all;
	}

	/**
	 * Follows createLabel's steps: match a label size to the definition, split the name into lines
	 * with that size's font, and measure the lines.
	 */
	WorldMapLabelEntry buildLabelAlt(WorldMapElementDefinition definition) {
		if (null != definition.name && this.fontMap != null && this.fontMap.get(WorldMapLabelSize.SMALL) != null) {
			int textSize = 902578553 * definition.size;
			WorldMapLabelSize[] sizes = WorldMapLabelSize.valuesChecked(153345746);
			int index = 0;
			WorldMapLabelSize found;
			while (true) {
				if (index >= sizes.length) {
					found = null;
					break;
				}
				WorldMapLabelSize size = sizes[index];
				if (size.zoomLevel * -1959176025 == textSize) {
					found = size;
					break;
				}
				index++;
			}
			WorldMapLabelSize labelSize = found;
			if (labelSize == null) {
				return null;
			}
			BitmapFont font = (BitmapFont) this.fontMap.get(labelSize);
			if (font == null) {
				return null;
			}
			String[] lines = new String[font.lineCount(definition.name, -1126758893)];
			font.splitLines(definition.name, null, lines);
			int height = lines.length * font.lineHeight / 2;
			int width = 0;
			for (int i = 0; i < lines.length; i++) {
				int lineWidth = font.stringWidth(lines[i]);
				if (lineWidth > width) {
					width = lineWidth;
				}
			}
			return new WorldMapLabelEntry(definition.name, width, height, labelSize);
		}
		return null;
	}

	/**
	 * Same as getTileColour.
	 */
	int getTileColourAlt(int x, int y, AbstractMapSquare square, SpriteImage image) {
		if (square.underlayIds[0][x][y] == 0) {
			return this.backgroundColour * -220162003;
		}
		return image.getPixelChecked(x, y, (byte) 90);
	}

	int readTileColour(int x, int y, AbstractMapSquare square, SpriteImage image) {
		if (square.underlayIds[0][x][y] == 0) {
			return this.backgroundColour * -1404861099;
		}
		return image.getPixelChecked(x, y, (byte) 90);
	}

	void drawLabelAlt2(IconBounds icon, WorldMapElementDefinition definition, int x, int y, float zoom) {
		WorldMapLabelEntry label = icon.getDefinition(-2146305062);
		if (label == null) {
			return;
		}
		if (!label.section.fitsThreshold(zoom, 1363746483)) {
			return;
		}
		BitmapFont font = (BitmapFont) this.fontMap.get(label.section);
		font.drawLines(label.name, x - 105380619 * label.x / 2, y, label.x * -395551100, -1000369338 * label.y,
				0xf4fe639 | 2043006879 * definition.priority, 0, 1, 0, font.lineHeight / 2);
	}

	/**
	 * Same as placeIconsAlt.
	 */
	void placeIconsAt(int x, int y, int zoom, HashSet set) {
		if (null == set) {
			set = new HashSet<>();
		}
		placeElements(x, y, set, zoom, 1143874030);
		layoutElements(x, y, set, zoom, (byte) 12);
	}

	/**
	 * Same mapping as getIconXOffset.
	 */
	int getLabelXOffsetAlt(PixelBuffer sprite, TextAlignment alignment) {
		switch (1211211747 * alignment.ordinal) {
			case 1:
				return 0;
			case 2:
				return -sprite.width / 2;
			default:
				return -sprite.width;
		}
	}

	/**
	 * Same as getLabelFor.
	 */
	WorldMapLabelEntry getLabelByIdAlt(int id) {
		return createLabel(WidgetLoader.getWidgetDefinition(id, -627540029), -435633550);
	}

	/**
	 * Same as getLabelFor.
	 */
	WorldMapLabelEntry getLabelById(int id) {
		return createLabel(WidgetLoader.getWidgetDefinition(id, 2056861298), -1194907791);
	}

	void renderTileVariantB(int x, int y, AbstractMapSquare square, WorldMapScaleMasks tiles, SpriteImage image) {
		int underlayId = square.underlayIds[0][x][y] - 1;
		int overlayId = square.overlayIds[0][x][y] - 1;
		if (underlayId == -1 && -1 == overlayId) {
			Rasterizer2D.fillRectangle(x * (this.level * -1810434073), (-368459716 - y) * (-1810434073 * this.level),
					this.level * 137813177, 896637434 * this.level, this.backgroundColour * 1266902733);
		}
		int overlayColour = 16711935;
		if (-1 != overlayId) {
			int defaultColour = this.backgroundColour * -220162003;
			FloorOverlayDefinition cached = (FloorOverlayDefinition) FloorOverlayDefinition.cache.getValue(overlayId);
			FloorOverlayDefinition loaded;
			if (cached != null) {
				loaded = cached;
			} else {
				byte[] data = FloorOverlayDefinition.archive.takeFile(4, overlayId, 1767499939);
				FloorOverlayDefinition created = new FloorOverlayDefinition();
				if (null != data) {
					created.decodeAll(new Buffer(data), overlayId, -2122778311);
				}
				created.computeHsl(-1428263873);
				FloorOverlayDefinition.cache.put(created, overlayId);
				loaded = created;
			}
			FloorOverlayDefinition overlay = loaded;
			int colour;
			if (null == overlay) {
				colour = defaultColour;
			} else if (overlay.secondaryRgb * 487722550 >= 0) {
				int hue = overlay.hueRender * -772789751;
				int saturation = 1126802553 * overlay.saturationRender;
				int lightness = overlay.lightnessRender * -1780405502;
				if (lightness > 179) {
					saturation /= 2;
				}
				if (lightness > 351443235) {
					saturation /= 2;
				}
				if (lightness > 217) {
					saturation /= 2;
				}
				if (lightness > 243) {
					saturation /= 2;
				}
				int hsl = SceneTileData.clampHslColor((saturation / -1867573697 << 7) + (hue / 4 << 10) + lightness / 2,
						1343334190);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			} else if (overlay.texture * -1256980961 >= 0) {
				int hsl = SceneTileData.clampHslColor(Rasterizer3DHelper.renderState.textureLoader
						.getTexturePixel(overlay.texture * 464548151, 31987283), -1286149081);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0xff000000;
			} else if (1724776495 == overlay.primaryRgb * 342787257) {
				colour = defaultColour;
			} else {
				int hue = overlay.hue * -685299364;
				int saturation = overlay.saturation * 1274952229;
				int lightness = overlay.lightness * -1552104825;
				if (lightness > 96792916) {
					saturation /= 2;
				}
				if (lightness > 2113155111) {
					saturation /= 2;
				}
				if (lightness > -1883703139) {
					saturation /= 2;
				}
				if (lightness > 243) {
					saturation /= 2;
				}
				int hsl = SceneTileData.clampHslColor((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2,
						1745641128);
				colour = Rasterizer3DHelper.colourTable[hsl] | 0x192a57f3;
			}
			overlayColour = colour;
		}
		if (overlayId > -1 && 0 == square.shapes[0][x][y]) {
			Rasterizer2D.fillRectangle(1048180903 * this.level * x, this.level * -803185495 * (63 - y),
					this.level * -787817817, this.level * 256548021, overlayColour);
			return;
		}
		int underlayColour = getTileColour(x, y, square, image, 1200455594);
		if (overlayId == -1) {
			Rasterizer2D.fillRectangle(this.level * -1810434073 * x, (2048876622 - y) * (-983374086 * this.level),
					-1810434073 * this.level, this.level * -1810434073, underlayColour);
			return;
		}
		tiles.drawScaledTile(x * (785856128 * this.level), (-1234628496 - y) * (this.level * -1924097629), underlayColour,
				overlayColour, this.level * -1810434073, this.level * -1317177400, square.shapes[0][x][y],
				square.rotations[0][x][y], 472590866);
	}

	/**
	 * Same steps as createLabel without the wrapper.
	 */
	WorldMapLabelEntry createLabelAlt(WorldMapElementDefinition definition) {
		if (null != definition.name && this.fontMap != null && this.fontMap.get(WorldMapLabelSize.SMALL) != null) {
			int textSize = 902578553 * definition.size;
			WorldMapLabelSize[] sizes = WorldMapLabelSize.valuesChecked(1676813354);
			int index = 0;
			WorldMapLabelSize found;
			while (true) {
				if (index >= sizes.length) {
					found = null;
					break;
				}
				WorldMapLabelSize size = sizes[index];
				if (size.zoomLevel * -1959176025 == textSize) {
					found = size;
					break;
				}
				index++;
			}
			WorldMapLabelSize labelSize = found;
			if (labelSize == null) {
				return null;
			}
			BitmapFont font = (BitmapFont) this.fontMap.get(labelSize);
			if (font == null) {
				return null;
			}
			String[] lines = new String[font.lineCount(definition.name, 1000000)];
			font.splitLines(definition.name, null, lines);
			int height = lines.length * font.lineHeight / 2;
			int width = 0;
			for (int i = 0; i < lines.length; i++) {
				int lineWidth = font.stringWidth(lines[i]);
				if (lineWidth > width) {
					width = lineWidth;
				}
			}
			return new WorldMapLabelEntry(definition.name, width, height, labelSize);
		}
		return null;
	}

	/**
	 * Same loop as drawFlashingIcons over the static icons.
	 */
	void drawBlinkingIconsAlt(HashSet elementIds, int tick, int period) {
		for (IconBounds icon : (List<IconBounds>) this.staticElements) {
			if (!icon.hasValidType((byte) -32)) {
				continue;
			}
			WorldMapElementDefinition definition = WidgetLoader.getWidgetDefinition(icon.readType(-1650655075),
					580450980);
			if (null != definition && elementIds.contains(definition.getIdWithArg(-1449590163))) {
				drawBlinkingIcon(definition, icon.baseX * 654240679, 1395795845 * icon.baseY, tick, period, (byte) 35);
			}
		}
	}

	/**
	 * Draws the definition's sprite centred on (x, y) and, during the first half of each period,
	 * two circles over it, as drawBlinkingIcon does but with its own circle arguments.
	 */
	void drawIconCenteredAlt(WorldMapElementDefinition definition, int x, int y, int tick, int period) {
		PixelBuffer sprite = definition.getIconSprite(false, 400569580);
		if (sprite == null) {
			return;
		}
		sprite.drawTransparentAt(x - sprite.width / 2, y - sprite.height / 2);
		if (tick % period < period / 2) {
			Rasterizer2D.fillCircleAlpha(x, y, 15, -2007179561, -1216348146);
			Rasterizer2D.fillCircleAlpha(x, y, 7, 16777215, 256);
		}
	}

	/**
	 * Same as positionIcon.
	 */
	void positionIconAlt(WorldMapElementDefinition definition, int x, int y) {
		PixelBuffer sprite = definition.getIconSprite(false, -159652446);
		if (null != sprite) {
			sprite.drawTransparentAt(x + getIconXOffset(sprite, definition.worldMapType, 1163396700),
					y + getIconYOffset(sprite, definition.alignment, -1449680825));
		}
	}

	/**
	 * Returns true when the model has a map icon of its own or, if it has transforms, when any
	 * transformed definition loaded through MouseRecorder.loadDefinition has one. A mapIconId
	 * reading -1 means none. When transforms are present the model's own mapIconId is not checked,
	 * and an empty transforms array gives false.
	 */
	static boolean hasAnyTextureAlt(ModelHolder model) {
		if (model.transforms != null) {
			int[] transforms = model.transforms;
			for (int i = 0; i < transforms.length; i++) {
				if (MouseRecorder.loadDefinition(transforms[i], -1126485821).mapIconId * 1619759931 != -1) {
					return true;
				}
			}
		} else if (model.mapIconId * 1619759931 != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Same drawing as markSpot: nothing when uncached, a direct blit when size matches the
	 * sprite's side, scaled otherwise.
	 */
	void applyToSprite(int x, int y, int size, int dummy) {
		try {
			PixelBuffer sprite = WorldMapRegion.getCachedSprite(-1321583715 * this.regionX, this.regionY * 1135339019,
					this.level * -1810434073);
			if (null == sprite) {
				return;
			}
			if (size == 96336320 * this.level) {
				if (dummy >= -1753403377) {
					throw new IllegalStateException();
				}
				sprite.drawAt(x, y);
			} else {
				sprite.drawScaledAt(x, y, size, size);
			}
			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("kr.at(").append(')').toString());
		}
	}

	void drawElementIconsAlt(HashSet elementIds, int tick, int period) {
		for (IconBounds icon : (Collection<IconBounds>) this.elements.values()) {
			if (!icon.hasValidType((byte) -7)) {
				continue;
			}
			int id = icon.readType(-1650655075);
			if (elementIds.contains(id)) {
				drawBlinkingIcon(WidgetLoader.getWidgetDefinition(id, -395073691), icon.baseX * 1006596243,
						icon.baseY * 1395795845, tick, period, (byte) -3);
			}
		}
		drawFlashingIcons(elementIds, tick, period, -1498233377);
	}

	/**
	 * Both cache methods call expireOlder(5) on the one static sprite cache that every region
	 * shares.
	 */
	public static void trimSpriteCache() {
		spriteCache.expireOlder(5);
	}

	public static void shrinkSpriteCache() {
		spriteCache.expireOlder(5);
	}

	/**
	 * Public view of the icons: a new list of the static icons followed by the scanned ones.
	 */
	public List icons() {
		return getAllElements(840146495);
	}

	/**
	 * Same list as icons().
	 */
	public Collection getMapIcons() {
		return icons();
	}
}
