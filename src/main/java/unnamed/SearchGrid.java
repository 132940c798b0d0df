/*
 * Keeps a rectangular grid of two int matrices, costs and distances, with two equally sized int
 * arrays and an origin point, and separately decodes scene-update records from the client's
 * inbound packet buffer. The constructor builds both matrices as rows by columns and sizes the two
 * arrays from a quarter of the cell count. The reset methods restore every cell to cost 0 and a
 * fixed distance fill. Origin and mask values are stored multiplied by constants, and the shown
 * getters and setters apply matching constants on each read and write. The static dispatchAction
 * shares no state with the grid: it reads one record's fields in a fixed order, turns a packed
 * position byte into tile coordinates, and passes each record to one scene routine.
 */
package unnamed;

public class SearchGrid {
    /**
     * Holds the x given to setOrigin, setOriginRaw or setOriginXY multiplied by -186767929; every
     * originX getter returns it multiplied by -1247409161, so any direct write to this field must
     * use the setters' factor.
     */
    int originX;
    /**
     * Holds y multiplied by 1816406231 on write; getOriginY and getOriginYScaled return it
     * multiplied by -1078506777, so direct writes must use the same write factor.
     */
    int originY;
    /**
     * Allocated in the constructor with the same length as queue; the methods here only return it
     * and never write its contents.
     */
    final int[] altBuffer;

    /**
     * Returns the length of row 0, which is the width of every row because the constructor builds
     * a rectangular array. With zero rows the index throws and the catch rethrows the result of
     * Cp1252Codec.wrapException tagged with this method's label. The guard argument is not read.
     */
    int getWidth(int guard) {
        try {
            return this.costs[0].length;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.ao(" + ')');
        }
    }

    /**
     * Both matrices get rows by columns cells. The array length comes from rows * columns / 4
     * passed to ChatHelper.nextPowerOfTwo; a 104 by 104 grid passes 2704. The product is int
     * arithmetic, so a grid with more than Integer.MAX_VALUE cells wraps before the division.
     */
    SearchGrid(int rows, int columns) {
        this.costs = new int[rows][columns];
        this.distances = new int[rows][columns];
        int size = ChatHelper.nextPowerOfTwo(rows * columns / 4, -87198268);
        this.queue = new int[size];
        this.altBuffer = new int[size];
        // Stores size minus one multiplied by a constant; getIndexMask and getIndexMaskChecked
        // multiply it by 1133988185 on read. If size is a power of two, size minus one has all
        // lower bits set, so ANDing an index with it keeps the index inside queue and altBuffer;
        // for example, 4096 gives 4095.
        this.indexMask = (size - 1) * -1529188631;
    }

    /**
     * Sets every costs cell to 0 and every distances cell to 99999999. It loops over the bounds of
     * costs and uses the same indices in distances, which only works because both matrices share
     * one shape. A guard of -1 or less throws IllegalStateException at the first row check, before
     * any cell is written, and the catch wraps it. With zero rows the loop never runs, so no guard
     * check happens.
     */
    void resetCosts(byte guard) {
        try {
            for (int row = 0; row < this.costs.length; ++row) {
                if (guard <= -1) {
                    throw new IllegalStateException();
                }

                // The guard is tested again for each cell, but it never changes inside the loops,
                // so only the first test in the first row can fire.
                for (int column = 0; column < this.costs[row].length; ++column) {
                    if (guard <= -1) {
                        throw new IllegalStateException();
                    }

                    this.costs[row][column] = 0;
                    this.distances[row][column] = 99999999;
                }
            }

        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.az(" + ')');
        }
    }

    /**
     * Stores both coordinates in scaled form; the guard is not read. Java int multiplication wraps
     * on overflow instead of throwing, so the catch has nothing to catch here.
     */
    void setOrigin(int x, int y, byte guard) {
        try {
            this.originX = x * -186767929;
            this.originY = 1816406231 * y;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.ah(" + ')');
        }
    }

    /**
     * Returns the stored originX multiplied by -1247409161. getOriginXScaled, getOriginXAlt,
     * getOriginXOffset, getOriginXBase and getOriginXStep compute the same value without the guard
     * parameter or the catch.
     */
    int getOriginX(byte guard) {
        try {
            return -1247409161 * this.originX;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.af(" + ')');
        }
    }

    /**
     * Returns originY multiplied by -1078506777, the same value getOriginYScaled gives. The guard
     * is not read.
     */
    int getOriginY(int guard) {
        try {
            return -1078506777 * this.originY;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.at(" + ')');
        }
    }

    /**
     * Returns the row count, the same value as getRowCount and getRowTotal. costs is final and
     * assigned a non-null array in the constructor, so reading its length cannot throw.
     */
    int getHeight(int guard) {
        try {
            return this.costs.length;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.an(" + ')');
        }
    }

    /**
     * Returns the live costs matrix, not a copy, as getCostsArray and getCostsView also do. A
     * caller's writes change this grid and are undone only by the reset methods.
     */
    int[][] getCostsChecked(int guard) {
        try {
            return this.costs;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.ab(" + ')');
        }
    }

    /**
     * Stores the origin with the same factors as setOrigin, but without a guard or catch;
     * setOriginXY is identical.
     */
    void setOriginRaw(int x, int y) {
        this.originX = x * -186767929;
        this.originY = 1816406231 * y;
    }

    /**
     * getQueueChecked and getQueueCopy return this same array object too, so writes through any of
     * the three are seen through all of them.
     */
    int[] getQueueArray() {
        return this.queue;
    }

    int[] getQueueChecked(short guard) {
        try {
            return this.queue;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.ad(" + ')');
        }
    }

    /**
     * Holds the scaled form of size minus one from the constructor. Read it only through
     * getIndexMask or getIndexMaskChecked, which apply the read factor.
     */
    final int indexMask;
    public static final int bufferMarker = 67;
    /**
     * rows by columns matrix that every reset method fills with 0.
     */
    final int[][] costs;
    /**
     * Sized by the constructor from a quarter of the grid's cell count. The methods here only
     * return it and never write its contents.
     */
    final int[] queue;
    /**
     * Same shape as costs. The reset loops index it with the bounds of costs, so the two matrices
     * must keep identical dimensions.
     */
    final int[][] distances;

    int[][] getCostsArray() {
        return this.costs;
    }

    /**
     * Same fill as resetCosts, 0 in costs and 99999999 in distances, without the guard check or
     * exception wrapping; clearGrid does exactly the same.
     */
    void resetGrid() {
        for (int row = 0; row < this.costs.length; ++row) {
            for (int column = 0; column < this.costs[row].length; ++column) {
                this.costs[row][column] = 0;
                this.distances[row][column] = 99999999;
            }
        }

    }

    /**
     * Zeroes costs like the other resets, but fills distances with 1852234959 instead of 99999999.
     */
    void resetGridMax() {
        for (int row = 0; row < this.costs.length; ++row) {
            for (int column = 0; column < this.costs[row].length; ++column) {
                this.costs[row][column] = 0;
                this.distances[row][column] = 1852234959;
            }
        }

    }

    void clearGrid() {
        for (int row = 0; row < this.costs.length; ++row) {
            for (int column = 0; column < this.costs[row].length; ++column) {
                this.costs[row][column] = 0;
                this.distances[row][column] = 99999999;
            }
        }

    }

    /**
     * Returns the same value as getIndexMaskChecked, without the guard parameter or the catch.
     */
    int getIndexMask() {
        return this.indexMask * 1133988185;
    }

    void setOriginXY(int x, int y) {
        this.originX = x * -186767929;
        this.originY = 1816406231 * y;
    }

    int getRowCount() {
        return this.costs.length;
    }

    int getOriginXScaled() {
        return -1247409161 * this.originX;
    }

    int getOriginXAlt() {
        return this.originX * -1247409161;
    }

    int getOriginXOffset() {
        return -1247409161 * this.originX;
    }

    int getOriginXBase() {
        return -1247409161 * this.originX;
    }

    int getOriginYScaled() {
        return -1078506777 * this.originY;
    }

    int getRowTotal() {
        return this.costs.length;
    }

    /**
     * getFirstRowWidth, getColumnCount and getColumnTotal all read row 0. With zero rows they
     * throw an unwrapped ArrayIndexOutOfBoundsException, while getWidth wraps it.
     */
    int getFirstRowWidth() {
        return this.costs[0].length;
    }

    int getOriginXStep() {
        return -1247409161 * this.originX;
    }

    int getColumnCount() {
        return this.costs[0].length;
    }

    int getColumnTotal() {
        return this.costs[0].length;
    }

    /**
     * Returns the live distances matrix; writes through it persist until the next reset.
     */
    int[][] getDistancesChecked(int guard) {
        try {
            return this.distances;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.aw(" + ')');
        }
    }

    /**
     * Returns the live altBuffer array, the same object getAltBufferArray and getAltBufferCopy
     * return.
     */
    int[] getAltBufferChecked(int guard) {
        try {
            return this.altBuffer;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.al(" + ')');
        }
    }

    int[] getQueueCopy() {
        return this.queue;
    }

    /**
     * Multiplies the stored mask by 1133988185, the same as getIndexMask. The guard is not read.
     */
    int getIndexMaskChecked(byte guard) {
        try {
            return 1133988185 * this.indexMask;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "iz.as(" + ')');
        }
    }

    int[] getAltBufferArray() {
        return this.altBuffer;
    }

    int[] getAltBufferCopy() {
        return this.altBuffer;
    }

    // Reads the fields of the given update type from the inbound buffer and applies them to the scene.
    static final void dispatchAction(EffectType type, int guard) {
        try {
            // Every read comes from the packet writer's shared buffer. The reads take no offset,
            // so each one takes the next field, and the order of reads in each branch fixes that
            // record's layout.
            PacketBuffer buffer = client.packetWriter.buffer;
            // A guard of -34946087 stops every branch before its scene call, either by returning
            // or by an IllegalStateException that the catch wraps. In this branch it throws before
            // reading anything.
            if (type == EffectType.SOUND_LOOP) {
                if (guard == -34946087) {
                    throw new IllegalStateException();
                }

                int id = buffer.readUnsignedShort(-2017556305);
                int position = buffer.readUnsignedByteNeg(-803758123);
                // Bits 4 to 6 of the position byte give the x offset and bits 0 to 2 give the y
                // offset; bits 3 and 7 are ignored. Each offset is added to a base read from
                // NameCodec.nameCount or SessionEntryComparator.sortCount, scaled by a constant.
                // For example, byte 0x35 yields x base plus 3 and y base plus 5. Every branch
                // decodes position this way.
                int x = NameCodec.nameCount * -237699939 + (position >> 4 & 7);
                int y = (position & 7) + -1537214849 * SessionEntryComparator.sortCount;
                int shape = buffer.readUnsignedByte((byte) -77);
                // The upper six bits of shape give objectType and the low two give rotation; shape
                // 22 gives type 5 and rotation 2. The layer then comes from client.layerByType at
                // that type.
                int objectType = shape >> 2;
                int rotation = shape & 3;
                int layer = client.layerByType[objectType];
                int extra = buffer.readUnsignedByte((byte) -85);
                // Coordinates outside 0 to 103 on either axis drop the record. Its bytes have
                // already been read, so the buffer stays aligned for the next record.
                if (x >= 0) {
                    if (guard == -34946087) {
                        return;
                    }

                    if (y >= 0) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (x < 104) {
                            if (guard == -34946087) {
                                return;
                            }

                            if (y < 104) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                int plane;
                                // When planeOverride, scaled, equals -1, the plane comes from
                                // TransferHelper.pendingCount scaled by its own constant;
                                // otherwise the scaled override is used. Every branch chooses its
                                // plane by this rule.
                                if (-1 == -347129783 * client.planeOverride) {
                                    if (guard == -34946087) {
                                        return;
                                    }

                                    plane = TransferHelper.pendingCount * -228574189;
                                } else {
                                    plane = -347129783 * client.planeOverride;
                                }

                                int targetPlane = plane;
                                // Passes 0 and -1 in the two slots after extra; SOUND_DEFAULT
                                // calls the same routine with different values.
                                SessionEntryComparator.upsertSessionEntry(targetPlane, x, y, layer, id, objectType, rotation, extra, 0, -1, (byte) 0);
                            }
                        }
                    }
                }

                return;
            }

            if (EffectType.SOUND_TILE == type) {
                if (guard == -34946087) {
                    return;
                }

                // offsetX, offsetY and offsetZ are signed bytes, so each ranges from -128 to 127.
                byte offsetX = buffer.readByte((byte) 66);
                byte offsetY = buffer.readByte((byte) 68);
                int actorIndex = buffer.readUnsignedShort(-1842779531);
                int graphicId = buffer.readUnsignedShort((byte) -21);
                int shape = buffer.readUnsignedByte(1603577985);
                int objectType = shape >> 2;
                int rotation = shape & 3;
                int layer = client.layerByType[objectType];
                byte offsetZ = buffer.readByte((byte) 126);
                int firstShort = buffer.readUnsignedShort(-316760443);
                int secondShort = buffer.readUnsignedShort(-316760443);
                int position = buffer.readUnsignedByte(-1747141224);
                int x = -237699939 * NameCodec.nameCount + (position >> 4 & 7);
                int y = -1537214849 * SessionEntryComparator.sortCount + (position & 7);
                byte delta = buffer.readByteAdd(861243659);
                Actor2 actor;
                // The local player's own index selects SpriteType.decoderCache instead of an entry
                // in client.players.
                if (513998151 * client.localPlayerIndex == actorIndex) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    actor = SpriteType.decoderCache;
                } else {
                    // actorIndex is an unsigned short, up to 65535, used as a direct index into
                    // client.players. An index outside that array throws, and the catch wraps the
                    // exception.
                    actor = client.players[actorIndex];
                }

                // A null actor drops the record. This branch has no return of its own, so it falls
                // through the remaining type tests to the final return; a later branch that also
                // matched SOUND_TILE would run too.
                if (null != actor) {
                    // Picks the plane with the same override rule as the other branches, written
                    // inline.
                    StorageType.addLocation(-1 == -347129783 * client.planeOverride ? TransferHelper.pendingCount * -228574189 : client.planeOverride * -347129783, x, y, objectType, rotation, layer, graphicId, firstShort, secondShort, offsetX, offsetY, offsetZ, delta, actor, 150568763);
                }
            }

            if (type == EffectType.SOUND_MUSIC) {
                // Reads position, delay, graphicId and heightOffset in that order.
                int position = buffer.readUnsignedByteNeg(-803758123);
                int x = -237699939 * NameCodec.nameCount + (position >> 4 & 7);
                int y = (position & 7) + -1537214849 * SessionEntryComparator.sortCount;
                int delay = buffer.readUnsignedShort(-316760443);
                int graphicId = buffer.readUnsignedShort((byte) 119);
                int heightOffset = buffer.readUnsignedByteNeg(-803758123);
                if (x >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (y >= 0 && x < 104) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (y < 104) {
                            if (guard == -34946087) {
                                throw new IllegalStateException();
                            }

                            // Converts the tile to the centre of a 128-unit cell: x 10 gives 10 *
                            // 128 + 64 = 1344.
                            int localX = 64 + x * 128;
                            int localY = y * 128 + 64;
                            int plane;
                            if (-347129783 * client.planeOverride == -1) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                plane = -228574189 * TransferHelper.pendingCount;
                            } else {
                                plane = client.planeOverride * -347129783;
                            }

                            int targetPlane = plane;
                            // The object's height is the ground height at that local point minus
                            // heightOffset. It records the current client.cycle, in scaled form,
                            // and is appended to the end of client.graphicsObjects.
                            CameraZoom zoom = new CameraZoom(graphicId, targetPlane, localX, localY, GeometryUtil.getTileHeight(localX, localY, targetPlane, (byte) 9) - heightOffset, delay, 538624397 * client.cycle);
                            client.graphicsObjects.addLast(zoom);
                        }
                    }
                }

                return;
            }

            if (type == EffectType.SOUND_GLOBAL) {
                // Both heights are an unsigned byte times 4, so they range from 0 to 1020; a byte
                // of 50 gives 200. deltaY is read before deltaX, and this order must match the
                // record's layout.
                int firstHeight = buffer.readUnsignedByte(-1219606646) * 4;
                byte deltaY = buffer.readByteAdd(861243659);
                int firstShort = buffer.readUnsignedShort(-316760443);
                int secondShort = buffer.readUnsignedShort(-316760443);
                int secondHeight = buffer.readUnsignedByteNeg(-803758123) * 4;
                int delayValue = buffer.readUnsignedShort(703139505);
                int durationValue = buffer.readUnsignedShort((byte) 4);
                int position = buffer.readUnsignedByte((byte) -8);
                int x = (position >> 4 & 7) + -237699939 * NameCodec.nameCount;
                int y = (position & 7) + SessionEntryComparator.sortCount * -1537214849;
                byte deltaX = buffer.readByte((byte) 62);
                int flagValue = buffer.readUnsignedByte(-252471691);
                int projectileId = buffer.readUnsignedShort(-1848947652);
                int thirdShort = buffer.readUnsignedShort(-316760443);
                // The destination is the start plus a signed byte: x 100 with deltaX 5 gives 105,
                // which fails the check below 104, so the projectile is dropped.
                int destinationX = deltaX + x;
                int destinationY = deltaY + y;
                if (x >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (y >= 0) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (x < 104) {
                            if (guard == -34946087) {
                                return;
                            }

                            if (y < 104) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                if (destinationX >= 0) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    if (destinationY >= 0) {
                                        if (guard == -34946087) {
                                            throw new IllegalStateException();
                                        }

                                        if (destinationX < 104) {
                                            if (guard == -34946087) {
                                                throw new IllegalStateException();
                                            }

                                            // Both ends must be inside 0 to 103, and a
                                            // projectileId of 65535 also drops the record without
                                            // a call.
                                            if (destinationY < 104 && 65535 != projectileId) {
                                                if (guard == -34946087) {
                                                    throw new IllegalStateException();
                                                }

                                                ProjectileHandler.addProjectile(-347129783 * client.planeOverride == -1 ? -228574189 * TransferHelper.pendingCount : client.planeOverride * -347129783, x, y, destinationX, destinationY, delayValue, projectileId, secondHeight, firstHeight, thirdShort, secondShort, flagValue, firstShort, durationValue, -552810314);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return;
            }

            if (EffectType.SOUND_SPOT == type) {
                if (guard == -34946087) {
                    return;
                }

                // Reads flagValue, then parameter, then position, before the bounds checks.
                int flagValue = buffer.readUnsignedByte(-1058909320);
                int parameter = buffer.readUnsignedShortAdd(562220445);
                int position = buffer.readUnsignedByteNeg(-803758123);
                int x = (position >> 4 & 7) + NameCodec.nameCount * -237699939;
                int y = (position & 7) + -1537214849 * SessionEntryComparator.sortCount;
                if (x >= 0) {
                    if (guard == -34946087) {
                        return;
                    }

                    if (y >= 0) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (x < 104) {
                            if (guard == -34946087) {
                                return;
                            }

                            if (y < 104) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                int plane;
                                if (-1 == -347129783 * client.planeOverride) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    plane = TransferHelper.pendingCount * -228574189;
                                } else {
                                    plane = client.planeOverride * -347129783;
                                }

                                int targetPlane = plane;
                                // Adds the spot effect at the chosen plane and tile, passing
                                // parameter before flagValue.
                                SpotEffects.addSpot(targetPlane, x, y, parameter, flagValue, -1441606661);
                            }
                        }
                    }
                }

                return;
            }

            if (type == EffectType.SOUND_LOCAL) {
                if (guard == -34946087) {
                    return;
                }

                // Reads the id, then shape, then position. The bounds below stop at 103 instead of
                // 104, so this branch accepts tiles only from 0 to 102.
                int id = buffer.readUnsignedShort(-1954841546);
                int shape = buffer.readUnsignedByte(165707385);
                int objectType = shape >> 2;
                int rotation = shape & 3;
                int layer = client.layerByType[objectType];
                int position = buffer.readUnsignedByte((byte) -104);
                int x = NameCodec.nameCount * -237699939 + (position >> 4 & 7);
                int y = SessionEntryComparator.sortCount * -1537214849 + (position & 7);
                if (x >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (y >= 0) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (x < 103) {
                            if (guard == -34946087) {
                                throw new IllegalStateException();
                            }

                            if (y < 103) {
                                if (guard == -34946087) {
                                    return;
                                }

                                int plane;
                                if (-1 == client.planeOverride * -347129783) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    plane = TransferHelper.pendingCount * -228574189;
                                } else {
                                    plane = -347129783 * client.planeOverride;
                                }

                                int targetPlane = plane;
                                // Looks up whatever object already sits at this tile on the layer
                                // derived from objectType; the result may be null.
                                ReflectionLookup tileObject = ClientState.findTileObject(targetPlane, x, y, layer, (short) 256);
                                if (tileObject != null) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    // If the existing object's definition has updatesInPlace, only
                                    // its fieldCountJ changes and no new object is added.
                                    if (MouseRecorder.loadDefinition(tileObject.fieldCountM * 996436491, -1126485821).updatesInPlace) {
                                        if (guard == -34946087) {
                                            throw new IllegalStateException();
                                        }

                                        // The id is stored in scaled form, multiplied by
                                        // 825522617.
                                        tileObject.fieldCountJ = 825522617 * id;
                                        return;
                                    }
                                }

                                // The existing object's fieldCountJ is set only when adding a new
                                // object fails.
                                if (TextAlignment.addTileObject(targetPlane, x, y, objectType, rotation, layer, id, (byte) 0)) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    return;
                                }

                                if (null != tileObject) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    // Reached only when adding a new object returned false and an
                                    // existing object was found.
                                    tileObject.fieldCountJ = id * 825522617;
                                }
                            }
                        }
                    }
                }

                return;
            }

            if (type == EffectType.SOUND_NONE) {
                if (guard == -34946087) {
                    throw new IllegalStateException();
                }

                // Reads soundId, position, repeats, radius, delay and flags in that order.
                int soundId = buffer.readUnsignedShort(-316760443);
                int position = buffer.readUnsignedByte((byte) -53);
                int x = (position >> 4 & 7) + -237699939 * NameCodec.nameCount;
                int y = -1537214849 * SessionEntryComparator.sortCount + (position & 7);
                int repeats = buffer.readUnsignedByte((byte) 7);
                // Only the low five bits are kept, so radius ranges from 0 to 31.
                int radius = buffer.readUnsignedByteNeg(-803758123) & 0x1f;
                int delay = buffer.readUnsignedByteNeg(-803758123);
                int flags = buffer.readUnsignedByteNeg(-803758123);
                if (x >= 0 && y >= 0 && x < 104) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (y < 104) {
                        if (guard == -34946087) {
                            return;
                        }

                        // Uses a square box, not a circle: with x 50 and radius 4, range is 5, so
                        // the local player's first path x must lie from 45 to 55, and the same
                        // test applies to y.
                        int range = 1 + radius;
                        if (SpriteType.decoderCache.pathX[0] >= x - range) {
                            if (guard == -34946087) {
                                return;
                            }

                            if (SpriteType.decoderCache.pathX[0] <= x + range) {
                                if (guard == -34946087) {
                                    return;
                                }

                                if (SpriteType.decoderCache.pathY[0] >= y - range) {
                                    if (guard == -34946087) {
                                        throw new IllegalStateException();
                                    }

                                    // A sound effect volume of 0 drops the sound even when the
                                    // player is in range.
                                    if (SpriteType.decoderCache.pathY[0] <= range + y && ClientPreferences.current.getSoundEffectVolume(52631059) != 0) {
                                        if (guard == -34946087) {
                                            throw new IllegalStateException();
                                        }

                                        // The queue holds at most 50 entries. Sounds with 0
                                        // repeats, or that arrive when the queue is full, are
                                        // dropped without notice.
                                        if (repeats > 0 && client.queuedSoundEffectCount * -1120697751 < 50) {
                                            client.queuedSoundEffectIds[-1120697751 * client.queuedSoundEffectCount] = soundId;
                                            client.queuedSoundEffects[-1120697751 * client.queuedSoundEffectCount] = null;
                                            // Packs the location as x in bits 16 and up, y in bits
                                            // 8 to 15 and radius in the low byte; x 50, y 20 and
                                            // radius 4 give 3276800 + 5120 + 4 = 3281924. x and y
                                            // are below 104, so each fits in its byte.
                                            client.queuedSoundEffectLocations[client.queuedSoundEffectCount * -1120697751] = (x << 16) + (y << 8) + radius;
                                            client.queuedSoundEffectRepeats[client.queuedSoundEffectCount * -1120697751] = repeats;
                                            client.queuedSoundEffectDelays[-1120697751 * client.queuedSoundEffectCount] = delay;
                                            client.queuedSoundEffectFlags[client.queuedSoundEffectCount * -1120697751] = flags;
                                            // Moves the stored count by a fixed constant, in its
                                            // scaled form, and then calls
                                            // queuedSoundEffectCountChanged.
                                            client.queuedSoundEffectCount -= 455463463;
                                            client.queuedSoundEffectCountChanged(-1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return;
            }

            if (EffectType.SOUND_WIDE == type) {
                // Reads a four-byte value first, then parameter, firstShort, id, flagValue,
                // coordinateValue, the flag byte and position.
                int largeValue = buffer.readInt(1452288720);
                int parameter = buffer.readUnsignedShortAdd(562220445);
                int firstShort = buffer.readUnsignedShort(-316760443);
                int id = buffer.readUnsignedShort(-1950082512);
                int flagValue = buffer.readUnsignedByte(-392633164);
                int coordinateValue = buffer.readUnsignedByteNeg(-803758123);
                boolean flag;
                // Only a byte of exactly 1 makes enabled true; 0 and any value from 2 to 255 give
                // false.
                if (buffer.readUnsignedByte(-916150661) == 1) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    flag = true;
                } else {
                    flag = false;
                }

                boolean enabled = flag;
                int position = buffer.readUnsignedByteNeg(-803758123);
                int x = (position >> 4 & 7) + NameCodec.nameCount * -237699939;
                int y = -1537214849 * SessionEntryComparator.sortCount + (position & 7);
                if (x >= 0 && y >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (x < 104) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (y < 104) {
                            if (guard == -34946087) {
                                return;
                            }

                            int plane;
                            if (-347129783 * client.planeOverride == -1) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                plane = TransferHelper.pendingCount * -228574189;
                            } else {
                                plane = -347129783 * client.planeOverride;
                            }

                            int targetPlane = plane;
                            AbstractSceneBuilder.addSceneObject(targetPlane, x, y, firstShort, largeValue, coordinateValue, parameter, id, flagValue, enabled, (short) 18179);
                        }
                    }
                }

                return;
            }

            if (type == EffectType.SOUND_DEFAULT) {
                if (guard == -34946087) {
                    return;
                }

                // Reads only position and shape; no id follows in this record.
                int position = buffer.readUnsignedByte((byte) -94);
                int x = (position >> 4 & 7) + -237699939 * NameCodec.nameCount;
                int y = (position & 7) + SessionEntryComparator.sortCount * -1537214849;
                int shape = buffer.readUnsignedByte((byte) -89);
                int objectType = shape >> 2;
                int rotation = shape & 3;
                int layer = client.layerByType[objectType];
                if (x >= 0 && y >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (x < 104) {
                        if (guard == -34946087) {
                            return;
                        }

                        if (y < 104) {
                            if (guard == -34946087) {
                                throw new IllegalStateException();
                            }

                            int plane;
                            if (-1 == client.planeOverride * -347129783) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                plane = TransferHelper.pendingCount * -228574189;
                            } else {
                                plane = client.planeOverride * -347129783;
                            }

                            int targetPlane = plane;
                            // Unlike SOUND_LOOP, this reads no id and passes -1 and 31 in place
                            // of the id and extra fields.
                            SessionEntryComparator.upsertSessionEntry(targetPlane, x, y, layer, -1, objectType, rotation, 31, 0, -1, (byte) 0);
                        }
                    }
                }

                return;
            }

            if (type == EffectType.SOUND_AREA) {
                if (guard == -34946087) {
                    throw new IllegalStateException();
                }

                // Reads position first, then the four-byte value, id and extraValue.
                int position = buffer.readUnsignedByte(897587631);
                int x = NameCodec.nameCount * -237699939 + (position >> 4 & 7);
                int y = -1537214849 * SessionEntryComparator.sortCount + (position & 7);
                int largeValue = buffer.readInt(1460227613);
                int id = buffer.readUnsignedShort(-1932973355);
                int extraValue = buffer.readUnsignedShort(-1938287706);
                if (x >= 0 && y >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (x < 104) {
                        if (guard == -34946087) {
                            return;
                        }

                        if (y < 104) {
                            int plane;
                            if (-1 == client.planeOverride * -347129783) {
                                if (guard == -34946087) {
                                    throw new IllegalStateException();
                                }

                                plane = TransferHelper.pendingCount * -228574189;
                            } else {
                                plane = -347129783 * client.planeOverride;
                            }

                            int targetPlane = plane;
                            // Passes id, then extraValue, then the four-byte value to the ground
                            // item update.
                            ServerNameTlsClient.updateGroundItemQuantity(targetPlane, x, y, id, extraValue, largeValue, 258076310);
                        }
                    }
                }

                return;
            }

            if (type == EffectType.SOUND_FADE) {
                if (guard == -34946087) {
                    throw new IllegalStateException();
                }

                // Reads the four-byte value before position, then firstShort after position.
                int largeValue = buffer.readInt(1851610045);
                int position = buffer.readUnsignedByte((byte) 0);
                int x = NameCodec.nameCount * -237699939 + (position >> 4 & 7);
                int y = SessionEntryComparator.sortCount * -1537214849 + (position & 7);
                int firstShort = buffer.readUnsignedShort(-316760443);
                if (x >= 0) {
                    if (guard == -34946087) {
                        throw new IllegalStateException();
                    }

                    if (y >= 0) {
                        if (guard == -34946087) {
                            throw new IllegalStateException();
                        }

                        if (x < 104) {
                            if (guard == -34946087) {
                                return;
                            }

                            if (y < 104) {
                                int plane;
                                if (-1 == client.planeOverride * -347129783) {
                                    if (guard == -34946087) {
                                        return;
                                    }

                                    plane = TransferHelper.pendingCount * -228574189;
                                } else {
                                    plane = -347129783 * client.planeOverride;
                                }

                                int targetPlane = plane;
                                // Passes firstShort, then the four-byte value, as the object to
                                // remove at this tile.
                                MusicTrack.removeTileObject(targetPlane, x, y, firstShort, largeValue, 1674082536);
                            }
                        }
                    }
                }

                return;
            }

            // A type that matches no branch returns without reading any bytes.
            return;
        } catch (RuntimeException exception) {
            // Any runtime exception, including an out-of-range index into client.layerByType or
            // client.players, is rethrown as the result of Cp1252Codec.wrapException with this
            // method's label.
            throw Cp1252Codec.wrapException(exception, "iz.ke(" + ')');
        }
    }

    /**
     * Returns the same live costs matrix as getCostsArray and getCostsChecked.
     */
    int[][] getCostsView() {
        return this.costs;
    }

}
