/*
 * Represents a world map icon anchored at a base point and answers whether a map position hits it.
 * Hit tests check two regions. The first is the icon's rectangle, sized by getWidth and getHeight
 * and placed around the anchor by the element definition found for readType. The second is an
 * optional label shape from getDefinition, centered horizontally on the anchor and spanning from
 * the anchor y to the anchor y plus its height. containsPoint, isHit, isAtPoint and isCoveredAt
 * try the rectangle first and the shape second, and an icon whose readType is negative never hits
 * its rectangle.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.rs.api.RSAbstractWorldMapIcon;
import net.runelite.rs.api.RSCoord;

/**
 * A world map icon and the checks against its bounds.
 */
public abstract class IconBounds implements RSAbstractWorldMapIcon {

    static final int iconSize = 0x14;

    /**
     * The coordinates of the icon.
     */
    public final WorldCoord coordinate;

    /**
     * Second coordinate given to the constructor; the RSCoord accessors below return coordinate,
     * not this one.
     */
    public final WorldCoord otherCoordinate;

    /**
     * Every hit test reads this as baseX * 654240679 and uses that product as the anchor x.
     */
    int baseX;

    /**
     * Every hit test reads this as baseY * 1395795845 and uses that product as the anchor y.
     */
    int baseY;

    static int lastTick;

    static final int tileSize = 0xa;

    /**
     * Check if a specified point is within this icon's bounds.
     *
     * @param x The world map x.
     * @param y The world map y.
     * @return The world map point is within this icon's bounds
     */
    boolean inBounds(final int x, final int y) {
        if (!this.hasValidType((byte) -126)) {
            return false;
        } else {
            // With x0 = baseX * 654240679, the definition's worldMapType picks the horizontal
            // span: case 0 is [x0, x0 + width), case 1 is (x0 - width, x0], case 2 is x0 ± width /
            // 2 inclusive, and any other value leaves x unchecked. With x0 = 100 and width 20,
            // case 0 accepts 100..119, case 1 accepts 81..100, and case 2 accepts 90..110.
            final WorldMapElementDefinition appearance = WidgetLoader.getWidgetDefinition(this.readType(-1650655075), 460476175);
            final int width = this.getWidth(139624089);
            final int height = this.getHeight(528847812);
            switch (appearance.worldMapType.ordinal * 1211211747) {
                case 0:
                    if (x < baseX * 654240679 || x >= 654240679 * this.baseX + width) {
                        return false;
                    }
                    break;

                case 1:
                    if (x <= this.baseX * 654240679 - width || x > this.baseX * 654240679) {
                        return false;
                    }
                    break;

                case 2:
                    if (x < 654240679 * this.baseX - width / 0x2 || x > this.baseX * 654240679 + width / 0x2) {
                        return false;
                    }
            }

            // The vertical cases use y0 = baseY * 1395795845: alignment 0 spans (y0 - height, y0],
            // 1 spans [y0, y0 + height), 2 spans y0 ± height / 2, and any other value leaves y
            // unchecked.
            switch (-1517045021 * appearance.alignment.ordinal) {
                case 0:
                    if (y <= 1395795845 * this.baseY - height || y > this.baseY * 1395795845) {
                        return false;
                    }
                    break;

                case 1:
                    if (y < this.baseY * 1395795845 || y >= this.baseY * 1395795845 + height) {
                        return false;
                    }
                    break;

                case 2:
                    if (y < 1395795845 * this.baseY - height / 0x2 || y > this.baseY * 1395795845 + height / 0x2) {
                        return false;
                    }
            }

            return true;
        }
    }

    /**
     * A rectangle hit returns true whatever spec is. A hit only on the shape throws
     * IllegalStateException, wrapped by the catch, when spec is zero or negative.
     */
    boolean isCoveredAt(final int x, final int y, byte spec) {
        try {
            if (this.withinIconBounds(x, y, 523862636)) {
                return true;
            }
            if (this.withinShape(x, y, -908887082)) {
                if (spec <= 0) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lh.aj()");
        }
    }

    /**
     * A negative result marks an icon with no type; hasValidType and isValid treat zero and above
     * as valid.
     */
    public abstract int readType(int spec);

    abstract int getSize();

    abstract int getPriority();

    public abstract int getFrame();

    abstract int getOffsetX();

    abstract int getOffsetY();

    /**
     * Returns the label shape used by the shape tests, or null, which makes every shape test
     * false.
     */
    abstract WorldMapLabelEntry getDefinition(int spec);

    abstract WorldMapLabelEntry getIconDef();

    abstract int getLayer();

    abstract int getIndex();

    /**
     * Width and height of the rectangle used by the rectangle tests.
     */
    abstract int getWidth(int spec);

    abstract int getHeight(int spec);

    abstract int getBaseX();

    public abstract int getBaseY();

    IconBounds(final WorldCoord pos, final WorldCoord dest) {
        this.coordinate = pos;
        this.otherCoordinate = dest;
    }

    boolean containsPoint(final int x, final int y) {
        // The shape is tested only when the rectangle misses.
        return this.withinIconBounds(x, y, 462353665) ? true : this.withinShape(x, y, -1502109090);
    }

    /**
     * When readType is non-negative, a non-negative type byte throws IllegalStateException. The
     * callers here pass negative bytes, so they just get readType() >= 0.
     */
    boolean hasValidType(byte type) {
        try {
            if (this.readType(-1650655075) >= 0) {
                if (type >= 0) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lh.au()");
        }
    }

    /**
     * Applies the same per-case ranges as inBounds. A spec equal to -604524462 throws
     * IllegalStateException on most paths, and the callers in this class pass other values.
     */
    boolean withinIconBounds(final int x, final int y, int spec) {
        try {
            if (!this.hasValidType((byte) -64)) {
                if (spec == -604524462) {
                    throw new IllegalStateException();
                }
                return false;
            }
            final WorldMapElementDefinition appearance = WidgetLoader.getWidgetDefinition(this.readType(-1650655075), 391862733);
            final int width = this.getWidth(139624089);
            final int height = this.getHeight(-1778353617);
            switch (appearance.worldMapType.ordinal * 1211211747) {
                case 0:
                    if (x >= baseX * 654240679) {
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                        if (x < 654240679 * this.baseX + width) {
                            break;
                        }
                    }
                    return false;

                case 1:
                    if (x > baseX * 654240679 - width) {
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                        if (x <= this.baseX * 654240679) {
                            break;
                        }
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                    }
                    return false;

                case 2:
                    if (x >= 654240679 * this.baseX - width / 0x2) {
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                        if (x <= this.baseX * 654240679 + width / 0x2) {
                            break;
                        }
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                    }
                    return false;

                default:
                    break;
            }

            switch (-1517045021 * appearance.alignment.ordinal) {
                case 0:
                    if (y > 1395795845 * this.baseY - height) {
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                        if (y <= this.baseY * 1395795845) {
                            break;
                        }
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                    }
                    return false;

                case 1:
                    if (y >= this.baseY * 1395795845) {
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                        if (y < this.baseY * 1395795845 + height) {
                            break;
                        }
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                    }
                    return false;

                case 2:
                    if (y >= this.baseY * 1395795845 - height / 0x2) {
                        if (spec == -604524462) {
                            throw new IllegalStateException();
                        }
                        if (y <= 1395795845 * this.baseY + height / 0x2) {
                            break;
                        }
                    }
                    return false;

                default:
                    break;
            }

            return true;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lh.ay()");
        }
    }

    /**
     * Tests x within x0 ± shape width / 2 and y from y0 to y0 + shape height, all inclusive, with
     * the width and height being shape.x * 105380619 and shape.y * -358328625. With anchor (100,
     * 50), width 30 and height 12, x 85..115 and y 50..62 hit. A spec at or above -593399268
     * throws, and every caller here passes a lower value.
     */
    boolean withinShape(final int x, final int y, int spec) {
        try {
            WorldMapLabelEntry shape = this.getDefinition(-2083618685);
            if (null == shape) {
                if (spec >= -593399268) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (x >= 654240679 * this.baseX - shape.x * 105380619 / 0x2) {
                if (spec >= -593399268) {
                    throw new IllegalStateException();
                }
                if (x <= this.baseX * 654240679 + shape.x * 105380619 / 0x2) {
                    if (y >= this.baseY * 1395795845) {
                        if (spec >= -593399268) {
                            throw new IllegalStateException();
                        }
                        if (y <= shape.y * -358328625 + this.baseY * 1395795845) {
                            return true;
                        }
                        if (spec >= -593399268) {
                            throw new IllegalStateException();
                        }
                    }
                    return false;
                }
                if (spec >= -593399268) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lh.ap()");
        }
    }

    boolean isHit(final int x, final int y) {
        return this.withinIconBounds(x, y, 246149034) ? true : this.withinShape(x, y, -2125428005);
    }

    boolean isAtPoint(final int x, final int y) {
        return this.withinIconBounds(x, y, 384421292) ? true : this.withinShape(x, y, -1269049009);
    }

    /**
     * Same validity rule as hasValidType, without its byte check.
     */
    boolean isValid() {
        return this.readType(-1650655075) >= 0;
    }

    /**
     * Repeats the rectangle test of inBounds case for case.
     */
    boolean inClickArea(final int x, final int y) {
        if (!this.hasValidType((byte) -50)) {
            return false;
        } else {
            final WorldMapElementDefinition appearance = WidgetLoader.getWidgetDefinition(this.readType(-1650655075), 1036566856);
            final int width = this.getWidth(139624089);
            final int height = this.getHeight(-581860585);
            switch (appearance.worldMapType.ordinal * 1211211747) {
                case 0:
                    if (x < baseX * 654240679 || x >= 654240679 * this.baseX + width) {
                        return false;
                    }
                    break;

                case 1:
                    if (x <= baseX * 654240679 - width || x > this.baseX * 654240679) {
                        return false;
                    }
                    break;

                case 2:
                    if (x < 654240679 * this.baseX - width / 0x2 || x > this.baseX * 654240679 + width / 0x2) {
                        return false;
                    }
            }

            switch (-1517045021 * appearance.alignment.ordinal) {
                case 0:
                    if (y <= 1395795845 * this.baseY - height || y > this.baseY * 1395795845) {
                        return false;
                    }
                    break;

                case 1:
                    if (y < this.baseY * 1395795845 || y >= this.baseY * 1395795845 + height) {
                        return false;
                    }
                    break;

                case 2:
                    if (y < this.baseY * 1395795845 - height / 0x2 || y > 1395795845 * this.baseY + height / 0x2) {
                        return false;
                    }
            }

            return true;
        }
    }

    /**
     * Same range as withinShape, without the spec check; inWideArea and inSelection below compute
     * the identical range.
     */
    boolean inSelectionArea(final int x, final int y) {
        final WorldMapLabelEntry shape = this.getDefinition(-19832644);
        return null != shape ? (x >= 654240679 * this.baseX - shape.x * 105380619 / 0x2 && x <= this.baseX * 654240679 + shape.x * 105380619 / 0x2 ? y >= 1395795845 * this.baseY && y <= this.baseY * 1395795845 + shape.y * -358328625 : false) : false;
    }

    boolean inWideArea(final int x, final int y) {
        final WorldMapLabelEntry shape = this.getDefinition(-444433687);
        return null != shape ? (x >= 654240679 * this.baseX - shape.x * 105380619 / 0x2 && x <= 654240679 * this.baseX + shape.x * 105380619 / 0x2 ? y >= 1395795845 * this.baseY && y <= 1395795845 * this.baseY + shape.y * -358328625 : false) : false;
    }

    boolean inSelection(final int x, final int y) {
        final WorldMapLabelEntry shape = this.getDefinition(-67973549);
        return null != shape ? (x >= 654240679 * this.baseX - shape.x * 105380619 / 0x2 && x <= this.baseX * 654240679 + shape.x * 105380619 / 0x2 ? y >= this.baseY * 1395795845 && y <= 1395795845 * this.baseY + shape.y * -358328625 : false) : false;
    }

    /**
     * Queues the sound of the given frame unless the queue is full or the matching volume is off.
     */
    static void queueSoundForFrame(CacheStore sequence, int frame, int x, int y, Actor entity, int spec) {
        try {
            // Caps the queue at 50 entries, measured by the same count product that addSoundEffect
            // uses as its slot index.
            if (-1120697751 * client.queuedSoundEffectCount >= 50) {
                if (spec >= 947786706) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (null != sequence.sounds) {
                if (spec >= 947786706) {
                    throw new IllegalStateException();
                }
                // Only the upper bound is checked here; a negative frame makes the array read
                // throw, which the catch wraps.
                if (frame < sequence.sounds.length) {
                    if (spec >= 947786706) {
                        throw new IllegalStateException();
                    }
                    if (sequence.sounds[frame] != null) {
                        // The low five bits of the sound's sizeX product, 0 to 31, choose which
                        // volume gates it. A positive range needs a non-zero area sound volume,
                        // and a range of 0 needs a non-zero sound effect volume.
                        int range = sequence.sounds[frame].sizeX * -375488911 & 0x1f;
                        if (range > 0) {
                            if (spec >= 947786706) {
                                throw new IllegalStateException();
                            }
                            if (ClientPreferences.current.getAreaSoundVolume(52631059) == 0) {
                                return;
                            }
                            if (spec >= 947786706) {
                                throw new IllegalStateException();
                            }
                        }
                        if (0 == range) {
                            if (spec >= 947786706) {
                                throw new IllegalStateException();
                            }
                            if (ClientPreferences.current.getSoundEffectVolume(-1194634906) == 0) {
                                if (spec >= 947786706) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                        }
                        Region sound = sequence.sounds[frame];
                        boolean local;
                        // The sound counts as local only when entity is the very object held in
                        // SpriteType.decoderCache. addSoundEffect drops a non-local sound whose
                        // sizeX product is zero.
                        if (entity == SpriteType.decoderCache) {
                            if (spec >= 947786706) {
                                throw new IllegalStateException();
                            }
                            local = true;
                        } else {
                            local = false;
                        }
                        // Passes -487508352, the value addSoundEffect requires before it queues a
                        // sound whose sizeX product is zero.
                        EffectType.addSoundEffect(sound, x, y, local, -487508352);
                        return;
                    }
                    if (spec >= 947786706) {
                        throw new IllegalStateException();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lh.hs()");
        }
    }

    /**
     * Returns client.ready as it is at the moment of the call.
     */
    static final boolean isReady(int i) {
        try {
            return client.ready;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "lh.lj()");
        }
    }

    /**
     * Reads the RSCoord three times and builds a new WorldPoint on each call from its x, y and
     * plane.
     */
    public WorldPoint getCoordinate() {
        return new WorldPoint(getRSCoordinate().getX(), getRSCoordinate().getY(), getRSCoordinate().getPlane());
    }

    public RSCoord getRSCoordinate() {
        return this.coordinate;
    }

    /**
     * Exposes readType with its fixed argument, so a negative value means the icon has no type.
     */
    public int getType() {
        return this.readType(-1650655075);
    }

}
