/*
 * Holds a grid of WorldMapRegion objects for one decoded world map and draws, hit-tests and
 * indexes them. A load method reads the MAP_DATA and MAP_INDEX files for a map name and decodes
 * them into a WorldMapArea3. It then sizes the regions grid from that object's low and high region
 * bounds and fills every cell, either from a decoded area or from the shared label sections, and
 * decodes a MAP_LABELS image into worldMapView when one exists. Each draw or query maps a
 * rectangle to a clamped column and row range through getRegionBounds and takes its scale from the
 * client's world map zoom. It places each region at 64 coordinate units per region times that
 * zoom. Icons are grouped by type in elementsByKey, which is built lazily and set to null by the
 * clear methods so that the next use rebuilds it.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSWorldMapRegion;
import net.runelite.rs.api.RSWorldMapRenderer;

/**
 * Implements RSWorldMapRenderer; getSurfaceOffsetX and getSurfaceOffsetY override it, and
 * getMapRegions hands out the grid built by the load methods.
 */
public final class WorldMapRegionManager implements RSWorldMapRenderer {

	/**
	 * Renders the visible regions in two passes. First every region in the clamped range loads its
	 * image for the current zoom index, then each one is drawn at its screen position.
	 * (x1,y1)-(x2,y2) is a rectangle in the same coordinates as the offsets, and x3 and y4 are the
	 * screen's left and bottom edges.
	 */
	public final void drawMap(int x1, int y1, int x2, int y2, int x3,
			int y3, int x4, int y4, int flag) {
		try {
			// Captures the 2D rasterizer's pixel array, size, depth array and clip before any
			// region loads, so they can be passed back to tintPixels and restoreClip afterwards.
			int[] savedPixels = Rasterizer2D.pixels;
			int savedWidth = Rasterizer2D.width;
			int savedHeight = Rasterizer2D.height;
			float[] savedScales = Rasterizer2D.depth;
			int[] savedClip = new int[4];
			Rasterizer2D.saveClip(savedClip);
			// Column and row range of regions overlapping the rectangle, already clamped to the
			// grid. tileZ and rotation hold the start column and row, and tileY and tileX hold the
			// counts, each read through its own multiplier.
			WorldMapTileLoader bounds = this
					.getRegionBounds(x1, y1, x2, y2, -1379546602);
			float zoom = this.getZoom(x4 - x3, x2 - x1, (byte) 54);
			// Mask sets are keyed by whole zoom steps: a zoom of 2.5 gives index 3, a zoom of 3.0
			// stays 3, and 1.0 gives 1.
			int zoomIndex = (int) Math.ceil(zoom);
			this.zoomLevel = -1199350823 * zoomIndex;
			// Masks for an index are built once and kept in zoomCache for later draws and for any
			// map loaded afterwards; no code here removes them.
			if (!this.zoomCache.containsKey(zoomIndex)) {
				if (flag <= 536779832) {
					return;
				}
				WorldMapScaleMasks masks = new WorldMapScaleMasks(zoomIndex);
				masks.initMasksChecked(991752976);
				this.zoomCache.put(zoomIndex, masks);
			}
			// Inclusive last indices, start plus count minus one. With start column 2 and count 3,
			// the loop visits 2, 3 and 4; a count of 0 or less visits nothing.
			int lastColumn = 382152447 * bounds.tileZ + 652910965 * bounds.tileY
					- 1;
			int lastRow = -1356764147 * bounds.rotation + 1086019289
					* bounds.tileX - 1;
			for (int column = bounds.tileZ * 382152447; column <= lastColumn; ++column) {
				if (flag <= 536779832) {
					return;
				}
				for (int row = bounds.rotation * -1356764147; row <= lastRow; ++row) {
					if (flag <= 536779832) {
						throw new IllegalStateException();
					}
					// Every region in range is loaded before any is drawn, and all of them share
					// the cached masks, the tile sprites and both archives.
					this.regions[column][row].loadRegion(zoomIndex,
							(WorldMapScaleMasks) this.zoomCache.get(zoomIndex),
							this.tileSprites, this.fileStore,
							this.textureCache, 991627936);
				}
			}
			// The saved target, size and depth go to tintPixels and the entry clip is restored
			// only after every region has loaded, so the drawing pass runs with the clip the
			// caller had.
			Rasterizer3DHelper.tintPixels(savedPixels, savedWidth, savedHeight, savedScales);
			Rasterizer2D.restoreClip(savedClip);
			// Screen pixels per region, truncated: zoom 2.0 gives 128 and zoom 1.3 gives 83.
			int tileSize = (int) (zoom * 64.0F);
			// Map coordinates at the rectangle's low corner; every region position below is
			// measured from them.
			int originX = x1 + this.offsetX * -1616537803;
			int originY = y1 + 218630049 * this.offsetY;
			for (int column = 382152447 * bounds.tileZ; column < bounds.tileY
					* 652910965 + 382152447 * bounds.tileZ; ++column) {
				if (flag <= 536779832) {
					return;
				}
				for (int row = -1356764147 * bounds.rotation; row < bounds.tileX
						* 1086019289 + -1356764147 * bounds.rotation; ++row) {
					if (flag <= 536779832) {
						return;
					}
					// Left edge = x3 + (region X - originX) * tileSize / 64. Top edge = y4 -
					// (region Y - originY + 64) * tileSize / 64, which flips Y so that higher map
					// Y sits higher on screen, and the +64 moves the result from the region's
					// bottom edge to its top. With tileSize 128, region X 3200 and originX 3136
					// give x3 + 128, and region Y 3200 with originY 3136 gives y4 - 256.
					this.regions[column][row].applyToSprite((tileSize * (this.regions[column][row].regionX * 1317988160 - originX)) / 64
							+ x3, y4 - ((64 + (this.regions[column][row].regionY * -352746816 - originY)) * tileSize) / 64, tileSize, -2056937306);
				}
			}
		}
		catch (RuntimeException ex) {
			// Any runtime failure, including an out-of-range grid index, is rethrown through
			// Cp1252Codec.wrapException with a fixed label for this method.
			throw Cp1252Codec.wrapException(ex, "kh.af(" + ')');
		}
	}

	/**
	 * Builds the region grid for mapName. It runs at most once per instance because loaded is
	 * checked on entry and set before any work is done.
	 */
	public void loadMap(Archive archive, String mapName, boolean option, int flag) {
		try {
			if (this.loaded) {
				if (flag != 1542137265) {
					throw new IllegalStateException();
				}
				return;
			}
			// ready drops first so collectElements returns an empty list during the build. Because
			// loaded is set before decoding, a decode that throws IllegalStateException leaves
			// loaded true and ready false, and every later load call then returns at once.
			this.ready = false;
			this.loaded = true;
			System.nanoTime();
			// File id within the MAP_DATA group for mapName; it goes to the decoder along with
			// both buffers.
			int fileIndex = archive.getFileId(archive.getGroupId(
					ArchiveType.MAP_DATA.id, (short) -32041), mapName,
					(byte) -16);
			// The data and index files share the name mapName but come from different archive
			// groups.
			Buffer dataBuffer = new Buffer(archive.readFile(
					ArchiveType.MAP_DATA.id, mapName, (byte) 8));
			Buffer indexBuffer = new Buffer(archive.readFile(
					ArchiveType.MAP_INDEX.id, mapName, (byte) 8));
			System.nanoTime();
			System.nanoTime();
			this.regionData = new WorldMapArea3();
			try {
				// Only IllegalStateException is caught, and it ends the load with regions and the
				// offsets unchanged, while regionData already holds the new object. Other runtime
				// exceptions reach the wrapper below.
				this.regionData.decodeWithGuard(dataBuffer, indexBuffer, fileIndex, option, (byte) 87);
			} catch (IllegalStateException e) {
				return;
			}
			// offsetX, offsetY, mapWidth and mapHeight are stored times the constants used here
			// and read elsewhere through other fixed constants. Any new read or write must use the
			// same pair as the existing code.
			this.offsetX = this.regionData.getRegionLowXValue((byte) 100) * -674183360;
			this.offsetY = this.regionData.getRegionLowYRaw(-2145980313) * 1005000768;
			// Width and height count regions inclusively: low X 40 and high X 44 give 5.
			this.mapWidth = (this.regionData.getRegionHighXValue(-1750296729)
					- this.regionData.getRegionLowXValue((byte) 100) + 1)
					* -1956825664;
			this.mapHeight = (this.regionData.getRegionHighYValue((byte) -83)
					- this.regionData.getRegionLowYRaw(-2145980313) + 1)
					* -1136566080;
			// The grid uses the same inclusive span, so column index = region X - low X and row
			// index = region Y - low Y.
			int columns = this.regionData.getRegionHighXValue(-899731257)
					- this.regionData.getRegionLowXValue((byte) 100) + 1;
			int rows = this.regionData.getRegionHighYValue((byte) -58)
					- this.regionData.getRegionLowYRaw(-2145980313) + 1;
			System.nanoTime();
			System.nanoTime();
			// Empties WorldMapRegion's shared static sprite cache before any new region is
			// created.
			WorldMapRegion.spriteCache.clearEntries();
			this.regions = new WorldMapRegion[columns][rows];
			// First pass: each decoded area gets a region at (regionX - lowX, regionY - lowY). An
			// area outside the bounds throws ArrayIndexOutOfBoundsException, which is wrapped
			// below, and a later area at the same cell replaces an earlier one.
			Iterator iterator = this.regionData.areaElements.iterator();
			while (iterator.hasNext()) {
				if (flag != 1542137265) {
					throw new IllegalStateException();
				}
				WorldMapData area = (WorldMapData) iterator.next();
				int regionX = 178731789 * area.regionX;
				int regionY = area.regionY * -104609509;
				int column = regionX - this.regionData.getRegionLowXValue((byte) 100);
				int row = regionY - this.regionData.getRegionLowYRaw(-2145980313);
				this.regions[column][row] = new WorldMapRegion(regionX, regionY,
						this.regionData.getWidth((byte) 38),
						this.iconSprites);
				this.regions[column][row].setArea(area,
						this.regionData.mapLabels, 240288249);
			}
			// Second pass: every cell still null gets a region built from its position and given
			// the shared labels and mapLabels lists.
			for (int column = 0; column < columns; ++column) {
				if (flag != 1542137265) {
					return;
				}
				for (int row = 0; row < rows; ++row) {
					if (flag != 1542137265) {
						throw new IllegalStateException();
					}
					if (this.regions[column][row] == null) {
						if (flag != 1542137265) {
							throw new IllegalStateException();
						}
						int regionX = column + this.regionData.getRegionLowXValue((byte) 100);
						int regionY = row + this.regionData.getRegionLowYRaw(-2145980313);
						this.regions[column][row] = new WorldMapRegion(regionX,
								regionY, this.regionData.getWidth((byte) 32),
								this.iconSprites);
						this.regions[column][row]
								.addSections(
										this.regionData.labels,
										this.regionData.mapLabels,
										(byte) -116);
					}
				}
			}
			System.nanoTime();
			System.nanoTime();
			// The labels file is optional. When it is absent, worldMapView keeps its value, which
			// is null on a new instance, and the icon-drawing methods then return without drawing.
			if (archive.hasFileByName(ArchiveType.MAP_LABELS.id, mapName, 1973744787)) {
				if (flag != 1542137265) {
					return;
				}
				this.worldMapView = OfferPriceComparator.decodeImage(
						archive.readFile(ArchiveType.MAP_LABELS.id,
								mapName, (byte) 8), -505070035);
			}
			System.nanoTime();
			// Calls release and releaseAll on the archive once every read from it is done; ready
			// turns true only after that, as the last step.
			archive.release(-204118948);
			archive.releaseAll(2029224295);
			this.ready = true;
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.az(" + ')');
		}
	}

	/**
	 * Sets the type index to null, so the next drawIconsFor-style call rebuilds it from the
	 * regions.
	 */
	public final void clearIconCache(int flag) {
		try {
			this.elementsByKey = null;
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.ah(" + ')');
		}
	}

	/**
	 * Draws region icons in two passes over one clamped range. First each region optionally
	 * updates its animations and places its icons at its screen position. Then, only when
	 * highlights is non-null and cycle is positive, each region draws the highlight set.
	 */
	public final void drawHighlights(int x1, int y1, int x2, int y2,
			int x3, int y3, int x4, int y4, HashSet icons,
			HashSet highlights, int cycle, int duration, boolean animate) {
		WorldMapTileLoader bounds = this.getRegionBounds(x1, y1, x2, y2,
				384880893);
		// Same tileSize and origin formulas as drawMap, so for the same rectangle and zoom the
		// icons are placed over the tiles drawn there.
		int tileSize = (int) (this.getZoom(x4 - x3, x2 - x1, (byte) 61) * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = bounds.tileZ * 382152447; column < bounds.tileY
				* 652910965 + bounds.tileZ * 382152447; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < 1086019289
					* bounds.tileX + bounds.rotation * -1356764147; ++row) {
				if (animate) {
					this.regions[column][row]
							.updateAnimations();
				}
				// Same position formula as drawMap, with the +64 grouped inside the Y difference;
				// the results are identical.
				this.regions[column][row].placeIcons(x3
						+ ((1317988160 * this.regions[column][row].regionX - originX)
								* tileSize) / 64,
						y4 - ((-352746816
								* this.regions[column][row].regionY
								- originY + 64) * tileSize) / 64,
						tileSize,
						icons, 547975961);
			}
		}
		// A null highlights set, or a cycle of 0 or below, skips the second pass entirely.
		if (null != highlights && cycle > 0) {
			for (int column = 382152447 * bounds.tileZ; column < 652910965
					* bounds.tileY + 382152447 * bounds.tileZ; ++column) {
				for (int row = bounds.rotation * -1356764147; row < -1356764147
						* bounds.rotation + 1086019289 * bounds.tileX; ++row) {
					this.regions[column][row].drawIconsAlt(highlights,
							cycle, duration, (byte) 73);
				}
			}
		}
	}

	/**
	 * Same two passes as drawHighlights, wrapped so that runtime errors carry this method's label.
	 */
	public final void drawRegionsFiltered(int x1, int y1, int x2, int y2,
			int x3, int y3, int x4, int y4, HashSet icons,
			HashSet highlights, int cycle, int duration, boolean animate, int flag) {
		try {
			WorldMapTileLoader bounds = this.getRegionBounds(x1,
					y1, x2, y2, -2097203010);
			int tileSize = (int) (this.getZoom(x4 - x3, x2 - x1,
					(byte) 95) * 64.0F);
			int originX = x1 + this.offsetX * -1616537803;
			int originY = y1 + 218630049 * this.offsetY;
			for (int column = bounds.tileZ * 382152447; column < bounds.tileY
					* 652910965 + bounds.tileZ * 382152447; ++column) {
				for (int row = -1356764147 * bounds.rotation; row < 1086019289
						* bounds.tileX + bounds.rotation * -1356764147; ++row) {
					if (flag <= -1083479961) {
						throw new IllegalStateException();
					}
					if (animate) {
						if (flag <= -1083479961) {
							return;
						}
						this.regions[column][row]
								.updateAnimations();
					}
					this.regions[column][row].placeIcons(x3
							+ ((1317988160 * this.regions[column][row].regionX - originX)
									* tileSize) / 64,
							y4 - ((-352746816
									* this.regions[column][row].regionY
									- originY + 64) * tileSize) / 64,
							tileSize, icons, -1120181498);
				}
			}
			if (null != highlights && cycle > 0) {
				if (flag <= -1083479961) {
					throw new IllegalStateException();
				}
				for (int column = 382152447 * bounds.tileZ; column < 652910965
						* bounds.tileY + 382152447 * bounds.tileZ; ++column) {
					for (int row = bounds.rotation * -1356764147; row < -1356764147
							* bounds.rotation + 1086019289 * bounds.tileX; ++row) {
						if (flag <= -1083479961) {
							throw new IllegalStateException();
						}
						this.regions[column][row].drawIconsAlt(highlights, cycle,
								duration, (byte) 104);
					}
				}
			}
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.at(" + ')');
		}
	}

	/**
	 * Draws a marker for every icon whose type is in keys, blinking with tick. Nothing is drawn
	 * when tick is 0 or below or during the second half of each period. With period 20, ticks 1 to
	 * 9 and 20 to 29 draw and ticks 10 to 19 do not. A period of 1 never draws, because 1 / 2 is
	 * 0, and a period of 0 throws ArithmeticException, which is wrapped.
	 */
	public void drawIconsFor(int x, int y, int width, int height,
			HashSet keys, int tick, int period, int flag) {
		try {
			if (this.worldMapView == null) {
				return;
			}
			// The viewport is set on worldMapView even on ticks that then skip drawing.
			this.worldMapView.setViewport(x, y, width, height);
			if (tick > 0) {
				if (flag != 1958960303) {
					return;
				}
				if (tick % period < period / 2) {
					if (this.elementsByKey == null) {
						if (flag != 1958960303) {
							throw new IllegalStateException();
						}
						// The index is built on first need and reused until a clear method sets it
						// to null.
						this.rebuildElementIndex(735807728);
					}
					Iterator keyIterator = keys.iterator();
					while (keyIterator.hasNext()) {
						if (flag != 1958960303) {
							return;
						}
						int key = (Integer) keyIterator.next();
						List elements = (List) this.elementsByKey
								.get(key);
						// Keys with no indexed icon of that type are skipped.
						if (elements == null) {
							if (flag != 1958960303) {
								throw new IllegalStateException();
							}
						} else {
							Iterator elementIterator = elements.iterator();
							while (elementIterator.hasNext()) {
								if (flag != 1958960303) {
									throw new IllegalStateException();
								}
								IconBounds icon = (IconBounds) elementIterator.next();
								// Scales the icon's map position into the rectangle: x + (iconX -
								// offsetX) * width / mapWidth, and y + height - height * (iconY -
								// offsetY) / mapHeight, so the map's low Y lands at the bottom
								// edge. With width 200, a map 1000 wide and an icon 250 past the
								// offset, the marker is at x + 50; with height 100, a map 1000
								// high and a Y difference of 250, it is at y + 75. The multiply
								// comes before the integer divide.
								Rasterizer2D.fillCircleAlpha(x
										+ ((icon.otherCoordinate.x * 1081214275)
												- (this.offsetX * -1616537803))
										* width
										/ (224181991 * this.mapWidth), height
										- height
										* (icon.otherCoordinate.y
												* 1464789173
												- this.offsetY * 218630049)
										/ (this.mapHeight * 651309355) + y, 2,
										16776960, 256);
							}
						}
					}
				} else if (flag != 1958960303) {
					throw new IllegalStateException();
				}
			}
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.an(" + ')');
		}
	}

	/**
	 * Hit test: collects every element that a visible region's getElementsAt reports for point
	 * (pointX, pointY), given that region's screen position. Results are appended in
	 * column-then-row order, and an empty list is returned while no load has finished.
	 */
	public List collectElements(int x1, int y1, int x2, int y2,
			int screenX, int screenY, int screenWidth, int screenHeight, int pointX, int pointY,
			int flag) {
		try {
			LinkedList elements = new LinkedList();
			if (!this.ready) {
				if (flag >= 1099883598) {
					throw new IllegalStateException();
				}
				return elements;
			}
			WorldMapTileLoader bounds = this.getRegionBounds(x1,
					y1, x2, y2, -536140242);
			// The zoom call gets screenWidth where the draw methods pass x4 - x3, but both use the
			// same client zoom.
			int tileSize = (int) (this.getZoom(screenWidth, x2 - x1, (byte) 32) * 64.0F);
			int originX = x1 + -1616537803 * this.offsetX;
			int originY = y1 + 218630049 * this.offsetY;
			for (int column = bounds.tileZ * 382152447; column < bounds.tileY
					* 652910965 + 382152447 * bounds.tileZ; ++column) {
				if (flag >= 1099883598) {
					throw new IllegalStateException();
				}
				for (int row = -1356764147 * bounds.rotation; row < bounds.rotation
						* -1356764147 + 1086019289 * bounds.tileX; ++row) {
					if (flag >= 1099883598) {
						throw new IllegalStateException();
					}
					// screenY + screenHeight takes the place of y4 from the draw methods, so the
					// region's top edge comes out the same way.
					List found = this.regions[column][row].getElementsAt(screenX
							+ (((1317988160 * this.regions[column][row].regionX - originX) * tileSize) / 64),
							screenY + screenHeight - (tileSize * (this.regions[column][row].regionY * -352746816 - originY + 64)) / 64, tileSize, pointX, pointY);
					if (!found.isEmpty()) {
						if (flag >= 1099883598) {
							throw new IllegalStateException();
						}
						elements.addAll(found);
					}
				}
			}
			return elements;
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.ao(" + ')');
		}
	}

	/**
	 * Converts a rectangle in map coordinates to the range of grid cells it touches, clamped so
	 * that every index in the range is a valid cell.
	 */
	WorldMapTileLoader getRegionBounds(int x1, int y1, int x2,
			int y2, int flag) {
		try {
			WorldMapTileLoader bounds = new WorldMapTileLoader(this);
			int startX = this.offsetX * -1616537803 + x1;
			int startY = this.offsetY * 218630049 + y1;
			int endX = this.offsetX * -1616537803 + x2;
			int endY = this.offsetY * 218630049 + y2;
			// Truncating division by 64 turns a coordinate into a region column or row. If the
			// offset plus x1 is 130 and the offset plus x2 is 300, the columns are 2 and 4, so the
			// count is 3. A negative sum such as -10 rounds toward zero, to column 0.
			int startColumn = startX / 64;
			int startRow = startY / 64;
			int endColumn = endX / 64;
			int endRow = endY / 64;
			bounds.tileY = (1 + (endColumn - startColumn)) * -320444707;
			bounds.tileX = 975292777 * (endRow - startRow + 1);
			// Start indices are taken relative to the grid's low region, which matches how the
			// load methods place regions.
			bounds.tileZ = (startColumn - this.regionData.getRegionLowXValue((byte) 100))
					* 1066914047;
			bounds.rotation = (startRow - this.regionData.getRegionLowYRaw(-2145980313))
					* 1568588485;
			// A start before column 0 is moved to 0 and the count is adjusted from the old start,
			// so only columns on the grid remain.
			if (bounds.tileZ * 382152447 < 0) {
				bounds.tileY += bounds.tileZ * 1405561891;
				bounds.tileZ = 0;
			}
			// When start plus count runs past the grid, the count is cut to the columns left after
			// the start. A start beyond the grid gives a count of 0 or less, and the callers'
			// loops then do nothing.
			if (382152447 * bounds.tileZ > this.regions.length - 652910965
					* bounds.tileY) {
				if (flag >= 868855565) {
					throw new IllegalStateException();
				}
				bounds.tileY = (this.regions.length - 382152447 * bounds.tileZ)
						* -320444707;
			}
			// Rows get the same clamping against 0 and the grid's row count.
			if (-1356764147 * bounds.rotation < 0) {
				if (flag >= 868855565) {
					throw new IllegalStateException();
				}
				bounds.tileX += bounds.rotation * -231176619;
				bounds.rotation = 0;
			}
			// The row limit is read from regions[0], so a grid with no columns throws here.
			if (bounds.rotation * -1356764147 > this.regions[0].length
					- 1086019289 * bounds.tileX) {
				if (flag >= 868855565) {
					throw new IllegalStateException();
				}
				bounds.tileX = 975292777
						* (this.regions[0].length - bounds.rotation
								* -1356764147);
			}
			// Final cap: neither count can exceed the grid's size in that direction.
			bounds.tileY = Math.min(bounds.tileY * 652910965, this.regions.length) * -320444707;
			bounds.tileX = Math.min(bounds.tileX * 1086019289, this.regions[0].length) * 975292777;
			return bounds;
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex,
					"kh.ab(" + ')');
		}
	}

	/**
	 * Same blinking marker pass as drawIconsFor, without guards or the exception wrapper.
	 */
	public void drawIconsForSet(int x, int y, int width, int height,
			HashSet keys, int tick, int period) {
		if (this.worldMapView == null) {
			return;
		}
		this.worldMapView.setViewport(x, y, width, height);
		if (tick > 0 && tick % period < period / 2) {
			if (this.elementsByKey == null) {
				this.rebuildElementIndex(735807728);
			}
			Iterator keyIterator = keys.iterator();
			// The outer while(true) runs once: the inner loop drains the key iterator and the
			// return follows.
			while (true) {
				while (keyIterator.hasNext()) {
					Integer boxedKey = (Integer) keyIterator.next();
					int key = boxedKey;
					List elements = (List) this.elementsByKey
							.get(key);
					if (elements == null) {
						continue;
					}
					Iterator elementIterator = elements.iterator();
					while (elementIterator.hasNext()) {
						IconBounds icon = (IconBounds) elementIterator.next();
						Rasterizer2D.fillCircleAlpha(x
								+ ((icon.otherCoordinate.x * 1081214275)
										- (this.offsetX * -1616537803))
								* width
								/ (224181991 * this.mapWidth), height
								- height
								* (icon.otherCoordinate.y
										* 1464789173
										- this.offsetY * 218630049)
								/ (this.mapHeight * 651309355) + y, 2,
								16776960, 256);
					}
				}
				return;
			}
		}
	}

	/**
	 * Returns regionData's getOriginPlaneAt result. regionData is null until a load reaches
	 * decoding, so an earlier call throws, and the exception is wrapped.
	 */
	public int getPlane(int flag) {
		try {
			return this.regionData.getOriginPlaneAt(1302557600);
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.ad(" + ')');
		}
	}

	/**
	 * Always rebuilds the index before returning it, whereas the draw methods build it only when
	 * it is null. While elementsByKey is not set to null in between, the same map object is
	 * reused, so a caller holding an earlier result sees it cleared and refilled.
	 */
	public HashMap getElementsByKey(int flag) {
		try {
			this.rebuildElementIndex(735807728);
			return this.elementsByKey;
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.al(" + ')');
		}
	}

	/**
	 * Groups the elements of every region by readType into lists and skips those whose
	 * hasValidType is false. Regions are scanned column by column, so each list keeps that order.
	 * Every call in this class passes 735807728, the value its guards accept.
	 */
	void rebuildElementIndex(int flag) {
		try {
			if (null == this.elementsByKey) {
				if (flag != 735807728) {
					throw new IllegalStateException();
				}
				this.elementsByKey = new HashMap();
			}
			// Clears the existing map instead of replacing it, so the object identity survives a
			// rebuild.
			this.elementsByKey.clear();
			for (int column = 0; column < this.regions.length; ++column) {
				if (flag != 735807728) {
					throw new IllegalStateException();
				}
				for (int row = 0; row < this.regions[column].length; ++row) {
					if (flag != 735807728) {
						throw new IllegalStateException();
					}
					Iterator iterator = this.regions[column][row]
							.getAllElements(840146495).iterator();
					while (iterator.hasNext()) {
						if (flag != 735807728) {
							return;
						}
						IconBounds icon = (IconBounds) iterator.next();
						if (!icon.hasValidType((byte) -105)) {
							continue;
						}
						int type = icon
								.readType(-1650655075);
						// The first icon of a type creates its LinkedList, and later icons of that
						// type append to it; duplicates are kept.
						if (!this.elementsByKey.containsKey(type)) {
							if (flag != 735807728) {
								throw new IllegalStateException();
							}
							LinkedList list = new LinkedList();
							list.add(icon);
							this.elementsByKey.put(type, list);
						} else {
							((List) this.elementsByKey.get(type))
									.add(icon);
						}
					}
				}
			}
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.as(" + ')');
		}
	}

	/**
	 * Same load steps as loadMap, without guards or wrapping; it also returns silently when a load
	 * has already started.
	 */
	public void loadMapSimple(Archive archive, String mapName, boolean option) {
		if (this.loaded) {
			return;
		}
		this.ready = false;
		this.loaded = true;
		System.nanoTime();
		int fileIndex = archive.getFileId(archive.getGroupId(
				ArchiveType.MAP_DATA.id, (short) 14976), mapName, (byte) 16);
		Buffer dataBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_DATA.id, mapName, (byte) 8));
		Buffer indexBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_INDEX.id, mapName, (byte) 8));
		System.nanoTime();
		System.nanoTime();
		this.regionData = new WorldMapArea3();
		try {
			this.regionData.decodeWithGuard(dataBuffer, indexBuffer, fileIndex, option, (byte) 104);
		} catch (IllegalStateException e) {
			return;
		}
		this.offsetX = this.regionData.getRegionLowXValue((byte) 100) * -674183360;
		this.offsetY = this.regionData.getRegionLowYRaw(-2145980313) * 1005000768;
		this.mapWidth = (this.regionData.getRegionHighXValue(-1561716908)
				- this.regionData.getRegionLowXValue((byte) 100) + 1) * -1956825664;
		this.mapHeight = (this.regionData.getRegionHighYValue((byte) -89)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1) * -1136566080;
		int columns = this.regionData.getRegionHighXValue(-24419203)
				- this.regionData.getRegionLowXValue((byte) 100) + 1;
		int rows = this.regionData.getRegionHighYValue((byte) -114)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1;
		System.nanoTime();
		System.nanoTime();
		WorldMapRegion.spriteCache.clearEntries();
		this.regions = new WorldMapRegion[columns][rows];
		Iterator iterator = this.regionData.areaElements.iterator();
		while (iterator.hasNext()) {
			WorldMapData area = (WorldMapData) iterator.next();
			int regionX = 178731789 * area.regionX;
			int regionY = area.regionY * -104609509;
			int column = regionX - this.regionData.getRegionLowXValue((byte) 100);
			int row = regionY - this.regionData.getRegionLowYRaw(-2145980313);
			this.regions[column][row] = new WorldMapRegion(regionX,
					regionY, this.regionData.getWidth((byte) 24),
					this.iconSprites);
			this.regions[column][row].setArea(area,
					this.regionData.mapLabels, 826853913);
		}
		// After this loop no cell is null, since every gap gets a region built from the shared
		// labels.
		for (int column = 0; column < columns; ++column) {
			for (int row = 0; row < rows; ++row) {
				if (this.regions[column][row] == null) {
					int regionX = column + this.regionData.getRegionLowXValue((byte) 100);
					int regionY = row + this.regionData.getRegionLowYRaw(-2145980313);
					this.regions[column][row] = new WorldMapRegion(regionX,
							regionY, this.regionData.getWidth((byte) 38),
							this.iconSprites);
					this.regions[column][row]
							.addSections(
									this.regionData.labels,
									this.regionData.mapLabels,
									(byte) -91);
				}
			}
		}
		System.nanoTime();
		System.nanoTime();
		if (archive.hasFileByName(ArchiveType.MAP_LABELS.id, mapName, 1973744787)) {
			this.worldMapView = OfferPriceComparator.decodeImage(archive
					.readFile(ArchiveType.MAP_LABELS.id, mapName,
							(byte) 8), 1353079930);
		}
		System.nanoTime();
		archive.release(200909378);
		archive.releaseAll(2029224295);
		this.ready = true;
	}

	/**
	 * Same two-pass render as drawMap, without the flag checks or the exception wrapper.
	 */
	public final void drawMapTiles(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		int[] savedPixels = Rasterizer2D.pixels;
		int savedWidth = Rasterizer2D.width;
		int savedHeight = Rasterizer2D.height;
		float[] savedScales = Rasterizer2D.depth;
		int[] savedClip = new int[4];
		Rasterizer2D.saveClip(savedClip);
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, 509187145);
		float zoom = this.getZoom(x4 - x3, x2 - x1, (byte) 123);
		int zoomIndex = (int) Math.ceil(zoom);
		this.zoomLevel = -1199350823 * zoomIndex;
		if (!this.zoomCache.containsKey(zoomIndex)) {
			WorldMapScaleMasks masks = new WorldMapScaleMasks(zoomIndex);
			masks.initMasksChecked(1142998077);
			this.zoomCache.put(zoomIndex, masks);
		}
		int lastColumn = 382152447 * bounds.tileZ + 652910965 * bounds.tileY
				- 1;
		int lastRow = -1356764147 * bounds.rotation + 1086019289
				* bounds.tileX - 1;
		for (int column = bounds.tileZ * 382152447; column <= lastColumn; ++column) {
			for (int row = bounds.rotation * -1356764147; row <= lastRow; ++row) {
				this.regions[column][row].loadRegion(zoomIndex,
						(WorldMapScaleMasks) this.zoomCache.get(zoomIndex),
						this.tileSprites, this.fileStore,
						this.textureCache, 479195930);
			}
		}
		Rasterizer3DHelper.tintPixels(savedPixels, savedWidth, savedHeight, savedScales);
		Rasterizer2D.restoreClip(savedClip);
		int tileSize = (int) (zoom * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = 382152447 * bounds.tileZ; column < bounds.tileY
				* 652910965 + 382152447 * bounds.tileZ; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.tileX
					* 1086019289 + -1356764147 * bounds.rotation; ++row) {
				this.regions[column][row].applyToSprite(
						(tileSize * (this.regions[column][row].regionX * 1317988160 - originX)) / 64 + x3,
						y4 - (((64 + (this.regions[column][row].regionY * -352746816 - originY)) * tileSize) / 64), tileSize, -1923301851);
			}
		}
	}

	/**
	 * Same column and row computation and clamping as getRegionBounds, without guards or wrapping.
	 */
	WorldMapTileLoader computeBounds(int x1, int y1, int x2, int y2) {
		WorldMapTileLoader bounds = new WorldMapTileLoader(this);
		int startX = this.offsetX * -1616537803 + x1;
		int startY = this.offsetY * 218630049 + y1;
		int endX = this.offsetX * -1616537803 + x2;
		int endY = this.offsetY * 218630049 + y2;
		int startColumn = startX / 64;
		int startRow = startY / 64;
		int endColumn = endX / 64;
		int endRow = endY / 64;
		bounds.tileY = (1 + (endColumn - startColumn)) * -320444707;
		bounds.tileX = 975292777 * (endRow - startRow + 1);
		bounds.tileZ = (startColumn - this.regionData.getRegionLowXValue((byte) 100)) * 1066914047;
		bounds.rotation = (startRow - this.regionData.getRegionLowYRaw(-2145980313)) * 1568588485;
		if (bounds.tileZ * 382152447 < 0) {
			bounds.tileY += bounds.tileZ * 1405561891;
			bounds.tileZ = 0;
		}
		if (382152447 * bounds.tileZ > this.regions.length - 652910965 * bounds.tileY) {
			bounds.tileY = (this.regions.length - 382152447 * bounds.tileZ) * -320444707;
		}
		if (-1356764147 * bounds.rotation < 0) {
			bounds.tileX += bounds.rotation * -231176619;
			bounds.rotation = 0;
		}
		if (bounds.rotation * -1356764147 > this.regions[0].length - 1086019289 * bounds.tileX) {
			bounds.tileX = 975292777 * (this.regions[0].length - bounds.rotation * -1356764147);
		}
		bounds.tileY = Math.min(bounds.tileY * 652910965, this.regions.length) * -320444707;
		bounds.tileX = Math.min(bounds.tileX * 1086019289, this.regions[0].length) * 975292777;
		return bounds;
	}

	/**
	 * Sets the type index to null, the same as clearIconCache.
	 */
	public final void clearElementMap() {
		this.elementsByKey = null;
	}

	/**
	 * Same load steps as loadMapSimple; only the argument constants differ.
	 */
	public void loadMapAlt(Archive archive, String mapName, boolean option) {
		if (this.loaded) {
			return;
		}
		this.ready = false;
		this.loaded = true;
		System.nanoTime();
		int fileIndex = archive.getFileId(archive.getGroupId(
				ArchiveType.MAP_DATA.id, (short) -22556), mapName, (byte) -20);
		Buffer dataBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_DATA.id, mapName, (byte) 8));
		Buffer indexBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_INDEX.id, mapName, (byte) 8));
		System.nanoTime();
		System.nanoTime();
		this.regionData = new WorldMapArea3();
		try {
			this.regionData.decodeWithGuard(dataBuffer, indexBuffer, fileIndex, option, (byte) 28);
		} catch (IllegalStateException e) {
			return;
		}
		this.offsetX = this.regionData.getRegionLowXValue((byte) 100) * -674183360;
		this.offsetY = this.regionData.getRegionLowYRaw(-2145980313) * 1005000768;
		this.mapWidth = (this.regionData.getRegionHighXValue(-1847253254)
				- this.regionData.getRegionLowXValue((byte) 100) + 1) * -1956825664;
		this.mapHeight = (this.regionData.getRegionHighYValue((byte) -29)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1) * -1136566080;
		int columns = this.regionData.getRegionHighXValue(1292762407)
				- this.regionData.getRegionLowXValue((byte) 100) + 1;
		int rows = this.regionData.getRegionHighYValue((byte) -123)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1;
		System.nanoTime();
		System.nanoTime();
		WorldMapRegion.spriteCache.clearEntries();
		this.regions = new WorldMapRegion[columns][rows];
		Iterator iterator = this.regionData.areaElements.iterator();
		while (iterator.hasNext()) {
			WorldMapData area = (WorldMapData) iterator.next();
			int regionX = 178731789 * area.regionX;
			int regionY = area.regionY * -104609509;
			int column = regionX - this.regionData.getRegionLowXValue((byte) 100);
			int row = regionY - this.regionData.getRegionLowYRaw(-2145980313);
			this.regions[column][row] = new WorldMapRegion(regionX,
					regionY, this.regionData.getWidth((byte) -92),
					this.iconSprites);
			this.regions[column][row].setArea(area,
					this.regionData.mapLabels, -325615394);
		}
		for (int column = 0; column < columns; ++column) {
			for (int row = 0; row < rows; ++row) {
				if (this.regions[column][row] == null) {
					int regionX = column + this.regionData.getRegionLowXValue((byte) 100);
					int regionY = row + this.regionData.getRegionLowYRaw(-2145980313);
					this.regions[column][row] = new WorldMapRegion(regionX,
							regionY, this.regionData.getWidth((byte) -55),
							this.iconSprites);
					this.regions[column][row]
					.addSections(
							this.regionData.labels,
							this.regionData.mapLabels,
							(byte) -86);
				}
			}
		}
		System.nanoTime();
		System.nanoTime();
		if (archive.hasFileByName(ArchiveType.MAP_LABELS.id, mapName, 1973744787)) {
			this.worldMapView = OfferPriceComparator.decodeImage(archive
					.readFile(ArchiveType.MAP_LABELS.id, mapName,
							(byte) 8), -969534431);
		}
		System.nanoTime();
		archive.release(866109978);
		archive.releaseAll(2029224295);
		this.ready = true;
	}

	/**
	 * Ratio of numerator to denominator, clamped to 1..8 and snapped to the nearest whole number
	 * when within 0.05. For example, 300/100 gives 3.0, 204/100 gives 2.0, 250/100 stays 2.5,
	 * 1000/100 gives 8.0 and 50/100 gives 1.0.
	 */
	float computeZoom(int numerator, int denominator) {
		// Float division: a zero denominator gives infinity, which is clamped to 8, while 0/0
		// gives NaN, which fails every comparison and is returned as NaN.
		float ratio = (float) numerator / denominator;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	public final void clearElementCache() {
		this.elementsByKey = null;
	}

	/**
	 * Stores the sprite sources and archives that regions use when they load. The grid, regionData
	 * and offsets stay unset until a load method runs, so the draw and query methods need a
	 * completed load first.
	 */
	public WorldMapRegionManager(CacheRegion[] tileSprites, HashMap iconSprites, Archive fileStore, Archive textureCache) {
		this.loaded = false;
		this.zoomCache = new HashMap();
		this.zoomLevel = 0;
		this.tileSprites = tileSprites;
		this.iconSprites = iconSprites;
		this.fileStore = fileStore;
		this.textureCache = textureCache;
	}

	/**
	 * Same two-pass render as drawMapTiles.
	 */
	public final void drawMapZoomed(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		int[] savedPixels = Rasterizer2D.pixels;
		int savedWidth = Rasterizer2D.width;
		int savedHeight = Rasterizer2D.height;
		float[] savedScales = Rasterizer2D.depth;
		int[] savedClip = new int[4];
		Rasterizer2D.saveClip(savedClip);
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, 445539705);
		float zoom = this.getZoom(x4 - x3, x2 - x1, (byte) 76);
		int zoomIndex = (int) Math.ceil(zoom);
		this.zoomLevel = -1146961413 * zoomIndex;
		if (!this.zoomCache.containsKey(zoomIndex)) {
			WorldMapScaleMasks masks = new WorldMapScaleMasks(zoomIndex);
			masks.initMasksChecked(1116783683);
			this.zoomCache.put(zoomIndex, masks);
		}
		int lastColumn = 382152447 * bounds.tileZ + 652910965 * bounds.tileY
				- 1;
		int lastRow = -1356764147 * bounds.rotation + 1086019289
				* bounds.tileX - 1;
		for (int column = 382152447 * bounds.tileZ; column <= lastColumn; ++column) {
			for (int row = -1356764147 * bounds.rotation; row <= lastRow; ++row) {
				this.regions[column][row].loadRegion(zoomIndex,
						(WorldMapScaleMasks) this.zoomCache.get(zoomIndex),
						this.tileSprites, this.fileStore,
						this.textureCache, 1898688934);
			}
		}
		Rasterizer3DHelper.tintPixels(savedPixels, savedWidth, savedHeight, savedScales);
		Rasterizer2D.restoreClip(savedClip);
		int tileSize = (int) (zoom * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = 382152447 * bounds.tileZ; column < bounds.tileY
				* 652910965 + bounds.tileZ * 382152447; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.tileX
					* 1086019289 + -1356764147 * bounds.rotation; ++row) {
				this.regions[column][row]
						.applyToSprite(
								(tileSize * (this.regions[column][row].regionX * 1317988160 - originX))
										/ 64
										+ x3,
								y4
										- ((tileSize * (64 + (this.regions[column][row].regionY
												* -352746816 - originY))) / 64),
										tileSize, -2064936694);
			}
		}
	}

	/**
	 * Same two-pass render as drawMapTiles; only the argument constants differ.
	 */
	public final void drawMapScaled(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		int[] savedPixels = Rasterizer2D.pixels;
		int savedWidth = Rasterizer2D.width;
		int savedHeight = Rasterizer2D.height;
		float[] savedScales = Rasterizer2D.depth;
		int[] savedClip = new int[4];
		Rasterizer2D.saveClip(savedClip);
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, -1097476110);
		float zoom = this.getZoom(x4 - x3, x2 - x1, (byte) 64);
		int zoomIndex = (int) Math.ceil(zoom);
		this.zoomLevel = -1199350823 * zoomIndex;
		if (!this.zoomCache.containsKey(zoomIndex)) {
			WorldMapScaleMasks masks = new WorldMapScaleMasks(zoomIndex);
			masks.initMasksChecked(1128512286);
			this.zoomCache.put(zoomIndex, masks);
		}
		int lastColumn = 382152447 * bounds.tileZ + 652910965 * bounds.tileY
				- 1;
		int lastRow = -1356764147 * bounds.rotation + 1086019289
				* bounds.tileX - 1;
		for (int column = bounds.tileZ * 382152447; column <= lastColumn; ++column) {
			for (int row = bounds.rotation * -1356764147; row <= lastRow; ++row) {
				this.regions[column][row].loadRegion(zoomIndex,
						(WorldMapScaleMasks) this.zoomCache.get(zoomIndex),
						this.tileSprites, this.fileStore,
						this.textureCache, -1844655891);
			}
		}
		Rasterizer3DHelper.tintPixels(savedPixels, savedWidth, savedHeight, savedScales);
		Rasterizer2D.restoreClip(savedClip);
		int tileSize = (int) (zoom * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = 382152447 * bounds.tileZ; column < bounds.tileY
				* 652910965 + bounds.tileZ * 382152447; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.tileX
					* 1086019289 + -1356764147 * bounds.rotation; ++row) {
				this.regions[column][row].applyToSprite((tileSize * (this.regions[column][row].regionX * 1317988160 - originX)) / 64
						+ x3, y4 - ((tileSize * (64 + (this.regions[column][row].regionY * -352746816 - originY))) / 64), tileSize, -2053724922);
			}
		}
	}

	/**
	 * Same two-pass render as drawMapTiles, with the Y term written as a single product; the
	 * positions are identical.
	 */
	public final void drawMapOffset(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		int[] savedPixels = Rasterizer2D.pixels;
		int savedWidth = Rasterizer2D.width;
		int savedHeight = Rasterizer2D.height;
		float[] savedScales = Rasterizer2D.depth;
		int[] savedClip = new int[4];
		Rasterizer2D.saveClip(savedClip);
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, -920642198);
		float zoom = this.getZoom(x4 - x3, x2 - x1, (byte) 100);
		int zoomIndex = (int) Math.ceil(zoom);
		this.zoomLevel = -1199350823 * zoomIndex;
		if (!this.zoomCache.containsKey(zoomIndex)) {
			WorldMapScaleMasks masks = new WorldMapScaleMasks(zoomIndex);
			masks.initMasksChecked(1972239730);
			this.zoomCache.put(zoomIndex, masks);
		}
		int lastColumn = 382152447 * bounds.tileZ + 652910965 * bounds.tileY
				- 1;
		int lastRow = -1356764147 * bounds.rotation + 1086019289
				* bounds.tileX - 1;
		for (int column = bounds.tileZ * 382152447; column <= lastColumn; ++column) {
			for (int row = bounds.rotation * -1356764147; row <= lastRow; ++row) {
				this.regions[column][row].loadRegion(zoomIndex,
						(WorldMapScaleMasks) this.zoomCache.get(zoomIndex),
						this.tileSprites, this.fileStore,
						this.textureCache, -2061819927);
			}
		}
		Rasterizer3DHelper.tintPixels(savedPixels, savedWidth, savedHeight, savedScales);
		Rasterizer2D.restoreClip(savedClip);
		int tileSize = (int) (zoom * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = 382152447 * bounds.tileZ; column < bounds.tileY
				* 652910965 + bounds.tileZ * 382152447; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.tileX
					* 1086019289 + -1356764147 * bounds.rotation; ++row) {
				this.regions[column][row].applyToSprite((tileSize * (this.regions[column][row].regionX * 1317988160 - originX)) / 64
						+ x3, y4 - (tileSize * (64 + (-352746816 * this.regions[column][row].regionY - originY))) / 64, tileSize, -1984355840);
			}
		}
	}

	/**
	 * Same load steps as loadMapSimple, returning early when loaded is already set.
	 */
	public void loadMapDefault(Archive archive, String mapName, boolean option) {
		if (this.loaded) {
			return;
		}
		this.ready = false;
		this.loaded = true;
		System.nanoTime();
		int fileIndex = archive.getFileId(archive.getGroupId(
				ArchiveType.MAP_DATA.id, (short) -14654), mapName, (byte) -8);
		Buffer dataBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_DATA.id, mapName, (byte) 8));
		Buffer indexBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_INDEX.id, mapName, (byte) 8));
		System.nanoTime();
		System.nanoTime();
		this.regionData = new WorldMapArea3();
		try {
			this.regionData.decodeWithGuard(dataBuffer, indexBuffer, fileIndex, option, (byte) 64);
		} catch (IllegalStateException e) {
			return;
		}
		this.offsetX = this.regionData.getRegionLowXValue((byte) 100) * -674183360;
		this.offsetY = this.regionData.getRegionLowYRaw(-2145980313) * 1005000768;
		this.mapWidth = (this.regionData.getRegionHighXValue(-440138323)
				- this.regionData.getRegionLowXValue((byte) 100) + 1) * -1956825664;
		this.mapHeight = (this.regionData.getRegionHighYValue((byte) -111)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1) * -1136566080;
		int columns = this.regionData.getRegionHighXValue(-674212947)
				- this.regionData.getRegionLowXValue((byte) 100) + 1;
		int rows = this.regionData.getRegionHighYValue((byte) -112)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1;
		System.nanoTime();
		System.nanoTime();
		WorldMapRegion.spriteCache.clearEntries();
		this.regions = new WorldMapRegion[columns][rows];
		Iterator iterator = this.regionData.areaElements.iterator();
		while (iterator.hasNext()) {
			WorldMapData area = (WorldMapData) iterator.next();
			int regionX = 178731789 * area.regionX;
			int regionY = area.regionY * -104609509;
			int column = regionX - this.regionData.getRegionLowXValue((byte) 100);
			int row = regionY - this.regionData.getRegionLowYRaw(-2145980313);
			this.regions[column][row] = new WorldMapRegion(regionX,
					regionY, this.regionData.getWidth((byte) -18),
					this.iconSprites);
			this.regions[column][row].setArea(area,
					this.regionData.mapLabels, -894962258);
		}
		for (int column = 0; column < columns; ++column) {
			for (int row = 0; row < rows; ++row) {
				if (this.regions[column][row] == null) {
					int regionX = column + this.regionData.getRegionLowXValue((byte) 100);
					int regionY = row + this.regionData.getRegionLowYRaw(-2145980313);
					this.regions[column][row] = new WorldMapRegion(regionX,
							regionY, this.regionData.getWidth((byte) -3),
							this.iconSprites);
					this.regions[column][row]
					.addSections(
							this.regionData.labels,
							this.regionData.mapLabels,
							(byte) -66);
				}
			}
		}
		System.nanoTime();
		System.nanoTime();
		if (archive.hasFileByName(ArchiveType.MAP_LABELS.id, mapName, 1973744787)) {
			this.worldMapView = OfferPriceComparator.decodeImage(archive
					.readFile(ArchiveType.MAP_LABELS.id, mapName,
							(byte) 8), -1102862666);
		}
		System.nanoTime();
		archive.release(-1397693561);
		archive.releaseAll(2029224295);
		this.ready = true;
	}

	/**
	 * Sets the type index to null, so the next icon draw rebuilds it.
	 */
	public final void resetElementIndex() {
		this.elementsByKey = null;
	}

	/**
	 * Same two-pass render as drawMapTiles.
	 */
	public final void drawMapLayered(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		int[] savedPixels = Rasterizer2D.pixels;
		int savedWidth = Rasterizer2D.width;
		int savedHeight = Rasterizer2D.height;
		float[] savedScales = Rasterizer2D.depth;
		int[] savedClip = new int[4];
		Rasterizer2D.saveClip(savedClip);
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, -485440663);
		float zoom = this.getZoom(x4 - x3, x2 - x1, (byte) 3);
		int zoomIndex = (int) Math.ceil(zoom);
		this.zoomLevel = -1199350823 * zoomIndex;
		if (!this.zoomCache.containsKey(zoomIndex)) {
			WorldMapScaleMasks masks = new WorldMapScaleMasks(zoomIndex);
			masks.initMasksChecked(1794143025);
			this.zoomCache.put(zoomIndex, masks);
		}
		int lastColumn = 382152447 * bounds.tileZ + 652910965 * bounds.tileY
				- 1;
		int lastRow = -1356764147 * bounds.rotation + 1086019289
				* bounds.tileX - 1;
		for (int column = bounds.tileZ * 382152447; column <= lastColumn; ++column) {
			for (int row = bounds.rotation * -1356764147; row <= lastRow; ++row) {
				this.regions[column][row].loadRegion(zoomIndex,
						(WorldMapScaleMasks) this.zoomCache.get(zoomIndex),
						this.tileSprites, this.fileStore,
						this.textureCache, -228207105);
			}
		}
		Rasterizer3DHelper.tintPixels(savedPixels, savedWidth, savedHeight, savedScales);
		Rasterizer2D.restoreClip(savedClip);
		int tileSize = (int) (zoom * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = 382152447 * bounds.tileZ; column < bounds.tileY
				* 652910965 + bounds.tileZ * 382152447; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.tileX
					* 1086019289 + -1356764147 * bounds.rotation; ++row) {
				this.regions[column][row].applyToSprite((tileSize * (this.regions[column][row].regionX * 1317988160 - originX)) / 64
						+ x3, y4 - ((tileSize * (64 + (this.regions[column][row].regionY * -352746816 - originY))) / 64), tileSize, -1764422401);
			}
		}
	}

	/**
	 * Same icon and highlight passes as drawHighlights.
	 */
	public final void drawHighlightsAlt(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, HashSet icons, HashSet highlights, int cycle, int duration, boolean animate) {
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, 357704575);
		int tileSize = (int) (this.getZoom(x4 - x3, x2 - x1,
				(byte) 48) * 64.0F);
		int originX = x1 + this.offsetX * -1616537803;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = bounds.tileZ * 382152447; column < bounds.tileY
				* 652910965 + bounds.tileZ * 382152447; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < 1086019289
					* bounds.tileX + bounds.rotation * -1356764147; ++row) {
				if (animate) {
					this.regions[column][row]
							.updateAnimations();
				}
				this.regions[column][row].placeIcons(x3
						+ ((1317988160 * this.regions[column][row].regionX - originX) * tileSize)
								/ 64,
						y4
								- ((-352746816
										* this.regions[column][row].regionY - originY + 64) * tileSize)
										/ 64, tileSize,
										icons, -90962012);
			}
		}
		if (null != highlights && cycle > 0) {
			for (int column = 382152447 * bounds.tileZ; column < 652910965
					* bounds.tileY + 382152447 * bounds.tileZ; ++column) {
				for (int row = bounds.rotation * -1356764147; row < -1356764147
						* bounds.rotation + 1086019289 * bounds.tileX; ++row) {
					this.regions[column][row].drawIconsAlt(highlights,
							cycle, duration, (byte) 100);
				}
			}
		}
	}

	/**
	 * Same load steps as loadMapSimple; a decode failure leaves ready false for good.
	 */
	public void loadMapBasic(Archive archive, String mapName, boolean option) {
		if (this.loaded) {
			return;
		}
		this.ready = false;
		this.loaded = true;
		System.nanoTime();
		int fileIndex = archive.getFileId(archive.getGroupId(
				ArchiveType.MAP_DATA.id, (short) -388), mapName, (byte) 56);
		Buffer dataBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_DATA.id, mapName, (byte) 8));
		Buffer indexBuffer = new Buffer(archive.readFile(
				ArchiveType.MAP_INDEX.id, mapName, (byte) 8));
		System.nanoTime();
		System.nanoTime();
		this.regionData = new WorldMapArea3();
		try {
			this.regionData.decodeWithGuard(dataBuffer, indexBuffer, fileIndex, option, (byte) 9);
		} catch (IllegalStateException e) {
			return;
		}
		this.offsetX = this.regionData.getRegionLowXValue((byte) 100) * -674183360;
		this.offsetY = this.regionData.getRegionLowYRaw(-2145980313) * 1005000768;
		this.mapWidth = (this.regionData.getRegionHighXValue(1252176582)
				- this.regionData.getRegionLowXValue((byte) 100) + 1) * -1956825664;
		this.mapHeight = (this.regionData.getRegionHighYValue((byte) -63)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1) * -1136566080;
		int columns = this.regionData.getRegionHighXValue(851639100)
				- this.regionData.getRegionLowXValue((byte) 100) + 1;
		int rows = this.regionData.getRegionHighYValue((byte) -81)
				- this.regionData.getRegionLowYRaw(-2145980313) + 1;
		System.nanoTime();
		System.nanoTime();
		WorldMapRegion.spriteCache.clearEntries();
		this.regions = new WorldMapRegion[columns][rows];
		Iterator iterator = this.regionData.areaElements.iterator();
		while (iterator.hasNext()) {
			WorldMapData area = (WorldMapData) iterator.next();
			int regionX = 178731789 * area.regionX;
			int regionY = area.regionY * -104609509;
			int column = regionX - this.regionData.getRegionLowXValue((byte) 100);
			int row = regionY - this.regionData.getRegionLowYRaw(-2145980313);
			this.regions[column][row] = new WorldMapRegion(regionX,
					regionY, this.regionData.getWidth((byte) -37),
					this.iconSprites);
			this.regions[column][row].setArea(area,
					this.regionData.mapLabels, 84635347);
		}
		for (int column = 0; column < columns; ++column) {
			for (int row = 0; row < rows; ++row) {
				if (this.regions[column][row] == null) {
					int regionX = column + this.regionData.getRegionLowXValue((byte) 100);
					int regionY = row + this.regionData.getRegionLowYRaw(-2145980313);
					this.regions[column][row] = new WorldMapRegion(regionX,
							regionY, this.regionData.getWidth((byte) 17),
							this.iconSprites);
					this.regions[column][row]
							.addSections(
									this.regionData.labels,
									this.regionData.mapLabels,
									(byte) -6);
				}
			}
		}
		System.nanoTime();
		System.nanoTime();
		if (archive.hasFileByName(ArchiveType.MAP_LABELS.id, mapName, 1973744787)) {
			this.worldMapView = OfferPriceComparator.decodeImage(archive
					.readFile(ArchiveType.MAP_LABELS.id, mapName,
							(byte) 8), -983324137);
		}
		System.nanoTime();
		archive.release(-1159566374);
		archive.releaseAll(2029224295);
		this.ready = true;
	}

	/**
	 * Same blinking marker pass as drawIconsForSet.
	 */
	public void drawIconsLabelled(int x, int y, int width, int height,
			HashSet keys, int tick, int period) {
		if (this.worldMapView == null) {
			return;
		}
		this.worldMapView.setViewport(x, y, width, height);
		if (tick > 0 && tick % period < period / 2) {
			if (this.elementsByKey == null) {
				this.rebuildElementIndex(735807728);
			}
			Iterator keyIterator = keys.iterator();
			while (true) {
				while (keyIterator.hasNext()) {
					Integer boxedKey = (Integer) keyIterator.next();
					int key = boxedKey;
					List elements = (List) this.elementsByKey
							.get(key);
					if (elements == null) {
						continue;
					}
					Iterator elementIterator = elements.iterator();
					while (elementIterator.hasNext()) {
						IconBounds icon = (IconBounds) elementIterator.next();
						Rasterizer2D.fillCircleAlpha(x
								+ ((icon.otherCoordinate.x * 1081214275)
										- (this.offsetX * -1616537803))
								* width
								/ (224181991 * this.mapWidth), height
								- height
								* (icon.otherCoordinate.y
										* 1464789173
										- this.offsetY * 218630049)
								/ (this.mapHeight * 651309355) + y, 2,
								16776960, 256);
					}
				}
				return;
			}
		}
	}

	/**
	 * Same blinking marker pass as drawIconsForSet.
	 */
	public void drawIconsPlain(int x, int y, int width, int height,
			HashSet keys, int tick, int period) {
		if (this.worldMapView == null) {
			return;
		}
		this.worldMapView.setViewport(x, y, width, height);
		if (tick > 0 && tick % period < period / 2) {
			if (this.elementsByKey == null) {
				this.rebuildElementIndex(735807728);
			}
			Iterator keyIterator = keys.iterator();
			while (true) {
				while (keyIterator.hasNext()) {
					Integer boxedKey = (Integer) keyIterator.next();
					int key = boxedKey;
					List elements = (List) this.elementsByKey
							.get(key);
					if (elements == null) {
						continue;
					}
					Iterator elementIterator = elements.iterator();
					while (elementIterator.hasNext()) {
						IconBounds icon = (IconBounds) elementIterator.next();
						// Same position formula as drawIconsFor with the terms regrouped; the
						// integer results match because the multiply still comes before the
						// divide.
						Rasterizer2D.fillCircleAlpha(
								x
										+ (((icon.otherCoordinate.x * 1081214275) - (this.offsetX * -1616537803)) * width)
										/ (224181991 * this.mapWidth), y
										+ height
										- ((height * (icon.otherCoordinate.y * 1464789173 - (this.offsetY * 218630049)))) / (this.mapHeight * 651309355), 2, 16776960, 256);
					}
				}
				return;
			}
		}
	}

	/**
	 * Same hit test as collectElements, without guards or wrapping.
	 */
	public List getElementsInArea(int x1, int y1, int x2, int y2,
			int screenX, int screenY, int screenWidth, int screenHeight, int pointX, int pointY) {
		LinkedList elements = new LinkedList();
		if (!this.ready) {
			return elements;
		}
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, -1091352449);
		int tileSize = (int) (this.getZoom(screenWidth, x2 - x1, (byte) 112) * 64.0F);
		int originX = x1 + -1616537803 * this.offsetX;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = bounds.tileZ * 382152447; column < bounds.tileY
				* 652910965 + 382152447 * bounds.tileZ; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.rotation
					* -1356764147 + 1086019289 * bounds.tileX; ++row) {
				List found = this.regions[column][row].getElementsAt(screenX
						+ (((1317988160 * this.regions[column][row].regionX - originX) * tileSize) / 64),
						screenY + screenHeight - (tileSize * (this.regions[column][row].regionY * -352746816 - originY + 64)) / 64, tileSize, pointX, pointY);
				if (!found.isEmpty()) {
					elements.addAll(found);
				}
			}
		}
		return elements;
	}

	/**
	 * Same grouping as rebuildElementIndex, without guards; the map object is reused and cleared.
	 */
	void indexElements() {
		if (null == this.elementsByKey) {
			this.elementsByKey = new HashMap();
		}
		this.elementsByKey.clear();
		for (int column = 0; column < this.regions.length; ++column) {
			for (int row = 0; row < this.regions[column].length; ++row) {
				Iterator iterator = this.regions[column][row]
						.getAllElements(934412008).iterator();
				while (iterator.hasNext()) {
					IconBounds icon = (IconBounds) iterator.next();
					if (!icon.hasValidType((byte) -77)) {
						continue;
					}
					int type = icon
							.readType(-1650655075);
					if (!this.elementsByKey.containsKey(type)) {
						LinkedList list = new LinkedList();
						list.add(icon);
						this.elementsByKey.put(type, list);
					} else {
						((List) this.elementsByKey.get(type))
								.add(icon);
					}
				}
			}
		}
	}

	/**
	 * Returns the client's current world map zoom from UrlRequest.clientInstance; every tile size
	 * and mask index in this class comes from it.
	 */
	float getZoom(int width, int span, byte flag) {
		return ((RSClient) UrlRequest.clientInstance).getWorldMap()
				.getWorldMapZoom();
	}

	/**
	 * Same clamped range computation as getRegionBounds.
	 */
	WorldMapTileLoader computeVisibleBounds(int x1, int y1, int x2, int y2) {
		WorldMapTileLoader bounds = new WorldMapTileLoader(this);
		int startX = this.offsetX * -1616537803 + x1;
		int startY = this.offsetY * 218630049 + y1;
		int endX = this.offsetX * -1616537803 + x2;
		int endY = this.offsetY * 218630049 + y2;
		int startColumn = startX / 64;
		int startRow = startY / 64;
		int endColumn = endX / 64;
		int endRow = endY / 64;
		bounds.tileY = (1 + (endColumn - startColumn)) * -320444707;
		bounds.tileX = 975292777 * (endRow - startRow + 1);
		bounds.tileZ = (startColumn - this.regionData.getRegionLowXValue((byte) 100)) * 1066914047;
		bounds.rotation = (startRow - this.regionData.getRegionLowYRaw(-2145980313)) * 1568588485;
		if (bounds.tileZ * 382152447 < 0) {
			bounds.tileY += bounds.tileZ * 1405561891;
			bounds.tileZ = 0;
		}
		if (382152447 * bounds.tileZ > this.regions.length - 652910965 * bounds.tileY) {
			bounds.tileY = (this.regions.length - 382152447 * bounds.tileZ) * -320444707;
		}
		if (-1356764147 * bounds.rotation < 0) {
			bounds.tileX += bounds.rotation * -231176619;
			bounds.rotation = 0;
		}
		if (bounds.rotation * -1356764147 > this.regions[0].length - 1086019289 * bounds.tileX) {
			bounds.tileX = 975292777 * (this.regions[0].length - bounds.rotation * -1356764147);
		}
		bounds.tileY = Math.min(bounds.tileY * 652910965, this.regions.length) * -320444707;
		bounds.tileX = Math.min(bounds.tileX * 1086019289, this.regions[0].length) * 975292777;
		return bounds;
	}

	/**
	 * Same hit test as collectElements.
	 */
	public List getElementsAround(int x1, int y1, int x2, int y2,
			int screenX, int screenY, int screenWidth, int screenHeight, int pointX, int pointY) {
		LinkedList elements = new LinkedList();
		if (!this.ready) {
			return elements;
		}
		WorldMapTileLoader bounds = this.getRegionBounds(x1,
				y1, x2, y2, -1627182544);
		int tileSize = (int) (this.getZoom(screenWidth, x2 - x1, (byte) 65) * 64.0F);
		int originX = x1 + -1616537803 * this.offsetX;
		int originY = y1 + 218630049 * this.offsetY;
		for (int column = bounds.tileZ * 382152447; column < bounds.tileY
				* 652910965 + 382152447 * bounds.tileZ; ++column) {
			for (int row = -1356764147 * bounds.rotation; row < bounds.rotation
					* -1356764147 + 1086019289 * bounds.tileX; ++row) {
				List found = this.regions[column][row].getElementsAt(screenX
						+ (((1317988160 * this.regions[column][row].regionX - originX) * tileSize) / 64),
						screenY + screenHeight - (tileSize * (this.regions[column][row].regionY * -352746816 - originY + 64)) / 64, tileSize, pointX, pointY);
				if (!found.isEmpty()) {
					elements.addAll(found);
				}
			}
		}
		return elements;
	}

	/**
	 * Returns regionData's getOriginPlaneAt result, like getPlane; it needs a load that reached
	 * decoding.
	 */
	public int getIconCount() {
		return this.regionData.getOriginPlaneAt(313530890);
	}

	/**
	 * Returns regionData's getOriginPlaneAt result, like getPlane.
	 */
	public int getObjectCount() {
		return this.regionData.getOriginPlaneAt(840370099);
	}

	/**
	 * Returns regionData's getOriginPlaneAt result, like getPlane.
	 */
	public int getFloorCount() {
		return this.regionData.getOriginPlaneAt(676890844);
	}

	/**
	 * Rebuilds and returns the shared type index, like getElementsByKey.
	 */
	public HashMap getElementsMap() {
		this.rebuildElementIndex(735807728);
		return this.elementsByKey;
	}

	/**
	 * Rebuilds and returns the shared type index, like getElementsByKey.
	 */
	public HashMap getElementsMapView() {
		this.rebuildElementIndex(735807728);
		return this.elementsByKey;
	}

	/**
	 * Reports ready, which is true only after a load has run to its last step.
	 */
	public boolean checkReady(byte flag) {
		try {
			return this.ready;
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.aw(" + ')');
		}
	}

	/**
	 * Same grouping by readType as rebuildElementIndex.
	 */
	void reindexElements() {
		if (null == this.elementsByKey) {
			this.elementsByKey = new HashMap();
		}
		this.elementsByKey.clear();
		for (int column = 0; column < this.regions.length; ++column) {
			for (int row = 0; row < this.regions[column].length; ++row) {
				Iterator iterator = this.regions[column][row]
						.getAllElements(1562202097).iterator();
				while (iterator.hasNext()) {
					IconBounds icon = (IconBounds) iterator.next();
					if (!icon.hasValidType((byte) -13)) {
						continue;
					}
					int type = icon
							.readType(-1650655075);
					if (!this.elementsByKey.containsKey(type)) {
						LinkedList list = new LinkedList();
						list.add(icon);
						this.elementsByKey.put(type, list);
					} else {
						((List) this.elementsByKey.get(type))
								.add(icon);
					}
				}
			}
		}
	}

	/**
	 * Same clamp-and-snap computation as computeZoom.
	 */
	float computeZoomFactor(int numerator, int denominator) {
		float ratio = (float) numerator / denominator;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	/**
	 * Same clamp-and-snap computation as computeZoom.
	 */
	float computeZoomLevel(int numerator, int denominator) {
		float ratio = (float) numerator / denominator;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	/**
	 * Same clamp-and-snap computation as computeZoom.
	 */
	float computeZoomRatio(int numerator, int denominator) {
		float ratio = (float) numerator / denominator;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	public boolean isReady() {
		return this.ready;
	}

	/**
	 * Calls expire on each entry of MessageManager's shared messageCache; an entry that is not a
	 * MapListener fails the cast, and the error is wrapped.
	 */
	static void notifyListeners(int flag) {
		try {
			Iterator iterator = MessageManager.messageCache.iterator();
			while (iterator.hasNext()) {
				if (flag == 67108863) {
					throw new IllegalStateException();
				}
				MapListener state = (MapListener) iterator.next();
				state.expire((byte) 26);
			}
		}
		catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "kh.ab(" + ')');
		}
	}

	/**
	 * Returns the grid itself, indexed [column][row] from the low region; it is null before the
	 * first successful grid build.
	 */
	public RSWorldMapRegion[][] getMapRegions() {
		return this.regions;
	}

	/**
	 * Returns offsetX through the same read multiplier used by every bounds and position
	 * computation here.
	 */
	@Override
	public int getSurfaceOffsetX() {
		return this.offsetX * -1616537803;
	}

	/**
	 * Returns offsetY through the same read multiplier used by the bounds and position
	 * computations.
	 */
	@Override
	public int getSurfaceOffsetY() {
		return 218630049 * this.offsetY;
	}

	/**
	 * Reports ready rather than loaded, so it is false while a load is running and after a failed
	 * decode.
	 */
	public boolean isLoaded() {
		return this.checkReady((byte) 1);
	}

	/**
	 * Returns the client's world map zoom, the same value that sets tileSize in the draw methods.
	 */
	public float getPixelsPerTile(int width, int span) {
		return this.getZoom(width, span, (byte) 32);
	}

	public static final String EMPTY_STRING = "";

	/**
	 * Set only by the load methods from the grid's low X, and read everywhere through the
	 * multiplier -1616537803.
	 */
	int offsetX;

	/**
	 * Set only by the load methods from the grid's low Y, and read through 218630049.
	 */
	int offsetY;

	/**
	 * False during a load and after a failed decode; gates the hit-test methods.
	 */
	boolean ready = false;

	/**
	 * Set on the first load call and never cleared here, so an instance loads at most one map.
	 */
	boolean loaded;

	/**
	 * Decoded map data supplying the region bounds, area entries, labels and plane; it is replaced
	 * on each load attempt.
	 */
	WorldMapArea3 regionData;

	/**
	 * Regions indexed by (region X - low X, region Y - low Y); after a completed load every cell
	 * holds a region.
	 */
	WorldMapRegion[][] regions;

	/**
	 * Decoded MAP_LABELS image; it stays null when the file is absent, which turns the icon-marker
	 * methods into no-ops.
	 */
	PixelBuffer worldMapView;

	/**
	 * Element type mapped to a LinkedList of IconBounds; null means the index must be rebuilt
	 * before use.
	 */
	HashMap elementsByKey;

	final Archive fileStore;

	protected static boolean enabled;

	/**
	 * WorldMapScaleMasks keyed by the ceiling of the zoom; it fills on demand and is never emptied
	 * here.
	 */
	HashMap zoomCache;

	CacheRegion[] tileSprites;

	/**
	 * Written by each tile render from the zoom index; no code here reads it.
	 */
	public int zoomLevel;

	/**
	 * Map width in regions, stored multiplied. It is read through 224181991 as the divisor when
	 * scaling icon X, so a zero read value makes the marker methods divide by zero.
	 */
	int mapWidth;

	/**
	 * Map height in regions, stored multiplied and read through 651309355 as the divisor when
	 * scaling icon Y.
	 */
	int mapHeight;

	/**
	 * Passed to every region this class creates.
	 */
	final HashMap iconSprites;

	/**
	 * Passed to every region's loadRegion along with fileStore.
	 */
	final Archive textureCache;

}
