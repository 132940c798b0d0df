/*
 * Breadth-first route search over a square work grid centred on the start tile, followed by a walk
 * back from the chosen end tile that keeps only the tiles where the direction changes. The
 * findPath entry points use the grid built by the init methods, computePath and its unguarded
 * twins pick a flood routine by actor size, and each flood routine marks costs with the direction
 * a tile was entered from and distances with its step count, then records its end tile through
 * searchGrid.setOrigin. When no goal tile is met and errorOnFailure is set, the reached tile
 * nearest the route strategy's target rectangle is used instead. One init method must run before
 * any findPath call, since collisionMaps starts out null. Two static helpers at the end write a
 * bit range into a varp slot and test a type code.
 */
package unnamed;

/**
 * Instances keep no state between searches apart from collisionMaps. Every search method reads and
 * writes the distances, costs, queue and altBuffer arrays of the SearchGrid it is given, so two
 * searches on one grid would overwrite each other's marks if they overlapped.
 */
public class PathFinder {

    static int searchCounter;

    /**
     * Collision Maps
     */
    SearchGrid[] collisionMaps;
    /**
     * Integer Constants
     */
    public static final int DEFAULT_PLANE = 0;

    /**
     * Floods outward from (startX, startY) for a two-by-two block whose lowest corner is the
     * current tile, and asks routeStrategy.canStepWithCost with size 2. Each move tests only the
     * tiles the block newly covers. It returns true, with the goal recorded through setOrigin, as
     * soon as a dequeued tile is accepted; otherwise it returns false with the last dequeued tile
     * recorded. Every costs entry for an unvisited tile must be zero before the call, because any
     * nonzero entry counts as already visited.
     */
    final boolean searchNearby(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        // sizeX is read from getHeight and sizeY from getWidth. The whole method then indexes
        // costs and distances as [x][y] against these two limits.
        int sizeX = searchGrid.getHeight(-1135269359);
        int sizeY = searchGrid.getWidth(1917127674);

        int[][] distances = searchGrid.getDistancesChecked(-163557472);
        int[][] costs = searchGrid.getCostsChecked(1246813878);
        // queue holds the x and altBuffer the y of each pending tile. The two arrays share head
        // and tail, so together they act as one ring buffer of coordinate pairs.
        int[] queue = searchGrid.getQueueChecked((short) 28956);
        int[] altBuffer = searchGrid.getAltBufferChecked(-2140473716);

        // indexMask wraps both indices: (index + 1) & indexMask falls back to 0 after the mask
        // value. This works as a ring only if indexMask has all its low bits set; with a mask of
        // 7, index 7 advances to 0.
        int indexMask = searchGrid.getIndexMaskChecked((byte) 100);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        // The start sits at grid cell (halfX, halfY). If sizeX were 104, halfX would be 52 and
        // offsetX would be startX - 52, so localX = curX - offsetX gives 52 for the start and
        // stays within 0..103 for tiles up to 52 columns below and 51 above it.
        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        // 99 only serves as a nonzero visited mark, so the start is never queued again. The walk
        // back reads this entry on arrival at the start but returns before applying it as a
        // direction.
        costs[halfX][halfY] = 99;
        distances[halfX][halfY] = 0;
        // The start is queued with tail moving to 1 while head stays 0, so the loop body runs at
        // least once.
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;

        // Breadth-first flood from the start tile; costs hold the direction each tile was entered from.
        int[][] collisionFlags = sceneState.collisionFlags;
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            // Operator precedence makes this (1 + head) & indexMask, so the read index advances
            // with wraparound.
            head = 1 + head & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            // flagX and flagY index sceneState.collisionFlags, which is addressed from the scene
            // base; localX and localY index the search grid from its centre. Both come from the
            // same world coordinate, and the base term is baseX or baseY scaled by a fixed
            // multiplier.
            int flagX = curX - sceneState.baseX * -233279593;
            int flagY = curY - 1153342305 * sceneState.baseY;
            // The goal test runs when a tile is dequeued, not when it is queued. Because tiles
            // leave the queue in step order, the first accepted tile has the fewest steps from the
            // start, with each diagonal counted as one step.
            if (routeStrategy.canStepWithCost(2, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 30);
                return true;
            }
            // Every neighbour queued from this tile gets one step more than it. BFS order keeps
            // each stored count equal to the fewest steps, since a tile is stored only once, at
            // its first discovery.
            int nextDist = 1 + distances[localX][localY];
            // Move to x - 1: the block newly covers column flagX - 1, so its tiles at rows flagY
            // and flagY + 1 must have no bit in common with their masks, and the target must still
            // be unvisited. Code 2 tells the walk back to step to x + 1.
            if (localX > 0 && 0 == costs[localX - 1][localY] && 0 == (collisionFlags[flagX - 1][flagY] & 0x124010e) && 0 == (collisionFlags[flagX - 1][flagY + 1] & 0x1240138)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY;
                tail = tail + 1 & indexMask;
                costs[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDist;
            }
            // Move to x + 1: the column entered is flagX + 2, because the block already covers
            // flagX and flagX + 1. The bound localX < sizeX - 2 keeps the far column of the moved
            // block inside the grid. Code 8 sends the walk back to x - 1.
            if (localX < sizeX - 2 && costs[localX + 1][localY] == 0 && 0 == (collisionFlags[2 + flagX][flagY] & 0x1240183) && 0 == (collisionFlags[2 + flagX][1 + flagY] & 0x12401e0)) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY] = 8;
                distances[1 + localX][localY] = nextDist;
            }
            // Move to y - 1: the row entered is flagY - 1 at columns flagX and flagX + 1. Code 1
            // makes the walk back step to y + 1.
            if (localY > 0 && costs[localX][localY - 1] == 0 && 0 == (collisionFlags[flagX][flagY - 1] & 0x124010e) && (collisionFlags[1 + flagX][flagY - 1] & 0x1240183) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDist;
            }
            // Move to y + 1: row flagY + 2 is entered at both columns of the block. Code 4 makes
            // the walk back step to y - 1.
            if (localY < sizeY - 2 && costs[localX][localY + 1] == 0 && 0 == (collisionFlags[flagX][2 + flagY] & 0x1240138) && 0 == (collisionFlags[1 + flagX][flagY + 2] & 0x12401e0)) {
                queue[tail] = curX;
                altBuffer[tail] = curY + 1;
                tail = tail + 1 & indexMask;
                costs[localX][localY + 1] = 4;
                distances[localX][localY + 1] = nextDist;
            }
            // Diagonal to (x - 1, y - 1): the moved block newly covers three tiles, (flagX - 1,
            // flagY), (flagX - 1, flagY - 1) and (flagX, flagY - 1), and each must pass its own
            // mask. Code 3 is 2 | 1, which the walk back undoes by stepping x + 1 and y + 1 at
            // once.
            if (localX > 0 && localY > 0 && 0 == costs[localX - 1][localY - 1] && (collisionFlags[flagX - 1][flagY] & 0x124013e) == 0 && (collisionFlags[flagX - 1][flagY - 1] & 0x124010e) == 0 && (collisionFlags[flagX][flagY - 1] & 0x124018f) == 0) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY - 1;
                tail = tail + 1 & indexMask;
                costs[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDist;
            }
            // Diagonal to (x + 1, y - 1): the newly covered tiles are (flagX + 1, flagY - 1),
            // (flagX + 2, flagY - 1) and (flagX + 2, flagY). Code 9 is 8 | 1, undone by x - 1 and
            // y + 1.
            if (localX < sizeX - 2 && localY > 0 && costs[1 + localX][localY - 1] == 0 && 0 == (collisionFlags[1 + flagX][flagY - 1] & 0x124018f) && 0 == (collisionFlags[flagX + 2][flagY - 1] & 0x1240183) && (collisionFlags[flagX + 2][flagY] & 0x12401e3) == 0) {
                queue[tail] = curX + 1;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDist;
            }
            // Diagonal to (x - 1, y + 1): the newly covered tiles are (flagX - 1, flagY + 1),
            // (flagX - 1, flagY + 2) and (flagX, flagY + 2). Code 6 is 2 | 4.
            if (localX > 0 && localY < sizeY - 2 && costs[localX - 1][localY + 1] == 0 && ((collisionFlags[flagX - 1][flagY + 1] & 0x124013e) == 0 && (collisionFlags[flagX - 1][2 + flagY] & 0x1240138) == 0 && (collisionFlags[flagX][flagY + 2] & 0x12401f8) == 0)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY + 1;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY + 1] = 6;
                distances[localX - 1][localY + 1] = nextDist;
            }
            // Diagonal to (x + 1, y + 1): the newly covered tiles are (flagX + 1, flagY + 2),
            // (flagX + 2, flagY + 2) and (flagX + 2, flagY + 1). Code 12 is 8 | 4.
            if (localX < sizeX - 2 && localY < sizeY - 2 && 0 == costs[1 + localX][1 + localY] && ((collisionFlags[1 + flagX][flagY + 2] & 0x12401f8) == 0 && 0 == (collisionFlags[2 + flagX][flagY + 2] & 0x12401e0) && (collisionFlags[2 + flagX][flagY + 1] & 0x12401e3) == 0)) {
                queue[tail] = curX + 1;
                altBuffer[tail] = 1 + curY;
                tail = 1 + tail & indexMask;
                costs[localX + 1][1 + localY] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }

        // The loop only ends here once the queue is empty. curX and curY still hold the last
        // dequeued tile, and it is recorded so callers reading getOriginX and getOriginY get a
        // defined tile even on failure.
        searchGrid.setOrigin(curX, curY, (byte) 50);
        return false;
    }

    /**
     * Builds a one-element grid array, indexed by DEFAULT_PLANE, holding a SearchGrid sized from
     * TextureSize.size32 with fixed multipliers. The result matches initCollisionMapsDefault,
     * resetCollisionMaps and initCollisionMapsSmall, except that a RuntimeException here is
     * rethrown through Cp1252Codec.wrapException.
     */
    public void initCollisionMaps(int plane) {
        try {
            // A fresh array replaces the old one, so any earlier grid, with its costs and
            // distances, is dropped rather than cleared.
            collisionMaps = new SearchGrid[DEFAULT_PLANE + 1];
            TextureSize textureSize = TextureSize.size32;

            this.collisionMaps[0] = new SearchGrid(textureSize.width * -1396607597, -1101552509 * textureSize.height);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.az(" + ')');
        }
    }

    /**
     * Same construction as initCollisionMaps, without the exception wrapping. After it runs, the
     * findPath methods work on the new grid.
     */
    public void resetCollisionMaps() {
        collisionMaps = new SearchGrid[DEFAULT_PLANE + 1];
        TextureSize textureSize = TextureSize.size32;

        this.collisionMaps[0] = new SearchGrid(textureSize.width * -1396607597, -1101552509 * textureSize.height);
    }

    /**
     * Runs the same steps as computePath on a caller-supplied grid and with no guard checks. It
     * clears costs, floods with the routine that matches size, falls back to the nearest reached
     * tile if allowed, then walks back to fill xQueue and yQueue. The return is the number of
     * waypoints written, 0 when the end tile is the start, or -1 when there is neither a route nor
     * a fallback tile.
     */
    int findPathFallback(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xQueue, int[] yQueue, SearchGrid searchGrid) {
        // Costs must be cleared before the flood, because every search routine treats a nonzero
        // cost as visited; marks left from an earlier search would shut tiles out.
        searchGrid.resetCosts((byte) 4);

        int sizeX = searchGrid.getHeight(239511372);
        int sizeY = searchGrid.getWidth(2002341190);
        int[][] distances = searchGrid.getDistancesChecked(-1142646566);
        int[][] costs = searchGrid.getCostsChecked(2083743101);
        int[] queue = searchGrid.getQueueChecked((short) 3964);
        int[] altBuffer = searchGrid.getAltBufferChecked(-1547624671);
        boolean found;

        // size picks the flood: 1 goes to the single-tile routine, 2 to the two-by-two routine,
        // and every other value, including 0 and negatives, goes to searchSizeN.
        if (1 == size) {
            found = this.searchSingleTile(startX, startY, routeStrategy, sceneState, searchGrid, (byte) 51);
        } else if (2 == size) {

            found = this.searchSizeTwo(startX, startY, routeStrategy, sceneState, searchGrid, (byte) -82);
        } else {
            found = this.searchSizeN(startX, startY, size, routeStrategy, sceneState, searchGrid, 506700898);
        }

        // These repeat the offset each flood computed from the grid centre, so world coordinates
        // can be turned back into grid indices for the fallback scan and the walk back.
        int gridOffsetX = startX - (sizeX >> 1);
        int gridOffsetY = startY - (sizeY >> 1);
        // destX and destY start as the tile the flood recorded: the goal on success, or the last
        // dequeued tile on failure.
        int destX = searchGrid.getOriginX((byte) 82);
        int destY = searchGrid.getOriginY(-1903798289);
        if (!found) {
            // Without errorOnFailure, a failed flood ends the call with -1 and leaves xQueue and
            // yQueue untouched.
            if (!errorOnFailure) {
                return -1;
            }

            // No route found: pick the reachable tile closest to the target area.
            int bestDistance = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            // The target rectangle comes from four routeStrategy fields, each multiplied by a
            // fixed constant: flags gives its x, stepY its y, stepX its width and cost its height.
            int areaX = -1253528397 * routeStrategy.flags;
            int areaY = routeStrategy.stepY * -1385365717;
            int areaWidth = routeStrategy.stepX * -932918639;
            int areaHeight = 844200187 * routeStrategy.cost;

            // Only a 21 by 21 window centred on (areaX, areaY) is scanned, whatever the
            // rectangle's width and height. A tile more than 10 away from that corner on either
            // axis is therefore never picked.
            for (int tileX = areaX - radius; tileX <= areaX + radius; ++tileX) {
                for (int tileY = areaY - radius; tileY <= radius + areaY; ++tileY) {
                    int localX = tileX - gridOffsetX;
                    int localY = tileY - gridOffsetY;
                    // A tile qualifies only if it lies inside the grid and the flood reached it,
                    // which this check takes to mean a distance below 100.
                    if (localX >= 0 && localY >= 0 && localX < sizeX && localY < sizeY && distances[localX][localY] < 100) {
                        int deltaX = 0;
                        // deltaX is the gap to the column span areaX..areaX + areaWidth - 1, and 0
                        // inside it. With areaX 50 and areaWidth 2, tileX 47 gives 3, tileX 53
                        // gives 53 - 51 = 2, and tileX 51 gives 0.
                        if (tileX < areaX) {
                            deltaX = areaX - tileX;
                        } else if (tileX > areaX + areaWidth - 1) {
                            deltaX = tileX - (areaX + areaWidth - 1);
                        }

                        int deltaY = 0;
                        if (tileY < areaY) {
                            deltaY = areaY - tileY;
                        } else if (tileY > areaY + areaHeight - 1) {
                            deltaY = tileY - (areaY + areaHeight - 1);
                        }

                        // The squared distance ranks tiles without a square root; deltaX 3 and
                        // deltaY 4 score 25. On a tie the smaller step count wins, so among
                        // equally close tiles the one the flood reached sooner is kept.
                        int distanceSq = deltaX * deltaX + deltaY * deltaY;
                        if (distanceSq < bestDistance || bestDistance == distanceSq && distances[localX][localY] < bestCost) {
                            bestDistance = distanceSq;
                            bestCost = distances[localX][localY];
                            destX = tileX;
                            destY = tileY;
                        }
                    }
                }
            }

            // bestDistance is still Integer.MAX_VALUE only if no reached tile fell inside the
            // window, and then the call ends with -1.
            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // When the end tile is the start, one entry is written but 0 is returned. Callers see no
        // moves, while xQueue[0] and yQueue[0] still hold the start.
        if (startX == destX && destY == startY) {
            xQueue[0] = destX;
            yQueue[0] = destY;
            return 0;
        } else {
            // Walk back along the recorded directions, storing each turn.
            int first = 0;
            // The flood no longer needs queue and altBuffer, so they are reused as a stack of
            // waypoints, with the end tile pushed first.
            queue[first] = destX;
            int stackSize = first + 1;
            altBuffer[first] = destY;
            int lastDirection;
            // The walk begins with the end tile's own entry code as both current and last
            // direction, so the first push after the end tile happens only where the code changes.
            int direction = lastDirection = costs[destX - gridOffsetX][destY - gridOffsetY];

            while (true) {
                // Reaching the start pops the stack, so waypoints come out from the one nearest
                // the start to the end tile; the start itself is not written. Example: start
                // (10,10), (11,10) entered with 8, end (11,11) entered with 4. The stack gets
                // (11,11), then (11,10) where 8 differs from 4, and the output is (11,10), (11,11)
                // with a return of 2.
                if (destX == startX && destY == startY) {
                    int outIndex = 0;

                    while (stackSize-- > 0) {
                        xQueue[outIndex] = queue[stackSize];
                        yQueue[outIndex++] = altBuffer[stackSize];
                        // Writing stops once xQueue is full. The waypoints nearest the start are
                        // kept, later ones are dropped, and the return counts only those written.
                        if (outIndex >= xQueue.length) {
                            break;
                        }
                    }

                    return outIndex;
                }

                // A tile is pushed only where the entry code changes, so each straight run
                // collapses to its turning point.
                if (lastDirection != direction) {
                    lastDirection = direction;
                    queue[stackSize] = destX;
                    altBuffer[stackSize++] = destY;
                }

                // Each code is undone bit by bit: 2 steps x up, 8 steps x down, 1 steps y up and 4
                // steps y down. A diagonal code such as 9 moves both x and y in one pass.
                if ((direction & 2) != 0) {
                    ++destX;
                } else if (0 != (direction & 8)) {
                    --destX;
                }

                if ((direction & 1) != 0) {
                    ++destY;
                } else if ((direction & 4) != 0) {
                    --destY;
                }

                // The next code is read from the tile just stepped onto. It is the code that tile
                // was given when queued from its parent, so each step moves one step closer to the
                // start.
                direction = costs[destX - gridOffsetX][destY - gridOffsetY];
            }
        }
    }

    /**
     * Flood for a one-tile actor: each straight move tests only the tile entered, and
     * canStepWithCost is asked with size 1. A guard of 2 or less throws IllegalStateException,
     * because a check runs on the first loop pass and the start is already queued; every caller in
     * this class passes a larger value. A RuntimeException is rethrown through
     * Cp1252Codec.wrapException.
     */
    final boolean searchSingleTile(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid, byte guard) {
        try {

            int sizeX = searchGrid.getHeight(1864471570);
            int sizeY = searchGrid.getWidth(1519524497);
            int[][] distances = searchGrid.getDistancesChecked(-67592737);
            int[][] costs = searchGrid.getCostsChecked(1358520521);
            int[] queue = searchGrid.getQueueChecked((short) 599);
            int[] altBuffer = searchGrid.getAltBufferChecked(-1673333819);

            int indexMask = searchGrid.getIndexMaskChecked((byte) 45);
            int curX = startX;
            int curY = startY;
            int halfX = sizeX >> 1;
            int halfY = sizeY >> 1;


            int offsetX = startX - halfX;
            int offsetY = startY - halfY;
            costs[halfX][halfY] = 99;
            distances[halfX][halfY] = 0;
            int tail = 0;
            int head = 0;
            queue[tail] = curX;
            altBuffer[tail++] = curY;


            // Breadth-first flood from the start tile; costs hold the direction each tile was entered from.
            int[][] collisionFlags = sceneState.collisionFlags;
            while (tail != head) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                curX = queue[head];
                curY = altBuffer[head];
                head = 1 + head & indexMask;
                int localX = curX - offsetX;
                int localY = curY - offsetY;
                int flagX = curX - sceneState.baseX * -233279593;
                int flagY = curY - sceneState.baseY * 1153342305;
                // The first dequeued tile this accepts has the fewest steps from the start,
                // because tiles leave the queue in step order.
                if (routeStrategy.canStepWithCost(1, curX, curY, sceneState, 173564567)) {
                    searchGrid.setOrigin(curX, curY, (byte) 102);
                    return true;
                }
                int nextDist = 1 + distances[localX][localY];
                // Move to x - 1: only the tile entered, (flagX - 1, flagY), is tested against its
                // mask. The bound localX > 0 keeps the target inside the grid, and costs of 0
                // means the target is unvisited.
                if (localX > 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (costs[localX - 1][localY] == 0) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (0 == (collisionFlags[flagX - 1][flagY] & 0x1240108)) {
                            queue[tail] = curX - 1;
                            altBuffer[tail] = curY;
                            tail = 1 + tail & indexMask;
                            costs[localX - 1][localY] = 2;
                            distances[localX - 1][localY] = nextDist;
                        }
                    }
                }
                // Move to x + 1: localX < sizeX - 1 keeps the target at or before the last column.
                // Only (flagX + 1, flagY) is tested, and code 8 is stored.
                if (localX < sizeX - 1) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (costs[1 + localX][localY] == 0 && (collisionFlags[flagX + 1][flagY] & 0x1240180) == 0) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        queue[tail] = 1 + curX;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[1 + localX][localY] = 8;
                        distances[localX + 1][localY] = nextDist;
                    }
                }
                // Move to y - 1, tested on (flagX, flagY - 1), with code 1 for the walk back.
                if (localY > 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (costs[localX][localY - 1] == 0) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if ((collisionFlags[flagX][flagY - 1] & 0x1240102) == 0) {
                            queue[tail] = curX;
                            altBuffer[tail] = curY - 1;
                            tail = tail + 1 & indexMask;
                            costs[localX][localY - 1] = 1;
                            distances[localX][localY - 1] = nextDist;
                        }
                    }
                }
                // Move to y + 1, tested on (flagX, flagY + 1), with code 4.
                if (localY < sizeY - 1) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (0 == costs[localX][1 + localY] && (collisionFlags[flagX][flagY + 1] & 0x1240120) == 0) {
                        queue[tail] = curX;
                        altBuffer[tail] = curY + 1;
                        tail = 1 + tail & indexMask;
                        costs[localX][localY + 1] = 4;
                        distances[localX][localY + 1] = nextDist;
                    }
                }
                // Diagonal to (x - 1, y - 1): besides the corner tile, the two side tiles must
                // pass the same masks the straight moves to x - 1 and y - 1 use. The diagonal is
                // therefore refused whenever either straight step would be.
                if (localX > 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (localY > 0) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (costs[localX - 1][localY - 1] == 0) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if (0 == (collisionFlags[flagX - 1][flagY - 1] & 0x124010e)) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                if (0 == (collisionFlags[flagX - 1][flagY] & 0x1240108)) {
                                    if (guard <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    if ((collisionFlags[flagX][flagY - 1] & 0x1240102) == 0) {
                                        if (guard <= 2) {
                                            throw new IllegalStateException();
                                        }
                                        queue[tail] = curX - 1;
                                        altBuffer[tail] = curY - 1;
                                        tail = 1 + tail & indexMask;
                                        costs[localX - 1][localY - 1] = 3;
                                        distances[localX - 1][localY - 1] = nextDist;
                                    }
                                }
                            }
                        }
                    }
                }
                // Diagonal to (x + 1, y - 1): the corner (flagX + 1, flagY - 1) has its own mask,
                // and the side tiles reuse the x + 1 and y - 1 masks. Code 9 is stored.
                if (localX < sizeX - 1) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (localY > 0) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (costs[localX + 1][localY - 1] == 0) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if ((collisionFlags[flagX + 1][flagY - 1] & 0x1240183) == 0) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                if ((collisionFlags[1 + flagX][flagY] & 0x1240180) == 0) {
                                    if (guard <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == (collisionFlags[flagX][flagY - 1] & 0x1240102)) {
                                        if (guard <= 2) {
                                            throw new IllegalStateException();
                                        }
                                        queue[tail] = 1 + curX;
                                        altBuffer[tail] = curY - 1;
                                        tail = tail + 1 & indexMask;
                                        costs[localX + 1][localY - 1] = 9;
                                        distances[localX + 1][localY - 1] = nextDist;
                                    }
                                }
                            }
                        }
                    }
                }
                // Diagonal to (x - 1, y + 1): the corner (flagX - 1, flagY + 1), plus side tiles
                // checked with the x - 1 and y + 1 masks. Code 6 is 2 | 4.
                if (localX > 0) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (localY < sizeY - 1) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (costs[localX - 1][1 + localY] == 0) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if (0 == (collisionFlags[flagX - 1][1 + flagY] & 0x1240138)) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                if ((collisionFlags[flagX - 1][flagY] & 0x1240108) == 0) {
                                    if (guard <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == (collisionFlags[flagX][1 + flagY] & 0x1240120)) {
                                        if (guard <= 2) {
                                            throw new IllegalStateException();
                                        }
                                        queue[tail] = curX - 1;
                                        altBuffer[tail] = curY + 1;
                                        tail = tail + 1 & indexMask;
                                        costs[localX - 1][1 + localY] = 6;
                                        distances[localX - 1][1 + localY] = nextDist;
                                    }
                                }
                            }
                        }
                    }
                }
                // Diagonal to (x + 1, y + 1): the corner (flagX + 1, flagY + 1), then both side
                // tiles in one combined condition, with the x + 1 and y + 1 masks. Code 12 is
                // stored.
                if (localX < sizeX - 1) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    if (localY < sizeY - 1) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        if (0 == costs[1 + localX][localY + 1]) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if ((collisionFlags[1 + flagX][flagY + 1] & 0x12401e0) == 0) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                if ((collisionFlags[1 + flagX][flagY] & 0x1240180) == 0 && (collisionFlags[flagX][flagY + 1] & 0x1240120) == 0) {
                                    if (guard <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    queue[tail] = curX + 1;
                                    altBuffer[tail] = 1 + curY;
                                    tail = 1 + tail & indexMask;
                                    costs[1 + localX][1 + localY] = 12;
                                    distances[localX + 1][localY + 1] = nextDist;
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when the queue empties; the last dequeued tile becomes the recorded end
            // so callers still read a defined tile.
            searchGrid.setOrigin(curX, curY, (byte) 57);
            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.at(" + ')');
        }
    }

    /**
     * Main routine behind findPath, findPathQuick and findPathDirect, with the same steps as
     * findPathFallback plus guard checks. A guard of 9 or less throws IllegalStateException, since
     * each return path passes at least one check; the callers in this class pass 49, 41 and 15.
     * Any RuntimeException inside, including an ArrayIndexOutOfBoundsException, is rethrown
     * through Cp1252Codec.wrapException.
     */
    int computePath(int startX, int startY, int size, AbstractRouteStrategy routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xQueue, int[] yQueue, SearchGrid searchGrid, byte guard) {
        try {
            // For the public callers this grid is collisionMaps[DEFAULT_PLANE], so each call
            // clears and refills the one shared grid.
            searchGrid.resetCosts((byte) 118);
            int sizeX = searchGrid.getHeight(1073721780);
            int sizeY = searchGrid.getWidth(1563145756);
            int[][] distances = searchGrid.getDistancesChecked(-334912628);
            int[][] costs = searchGrid.getCostsChecked(2132677962);
            int[] queue = searchGrid.getQueueChecked((short) 11830);
            int[] altBuffer = searchGrid.getAltBufferChecked(-2088099832);
            boolean found;
            // Each branch passes a guard that keeps the chosen routine's own check quiet: 100 is
            // above 2, -20 is below 0, and -152274664 is below 577739393.
            if (1 == size) {
                if (guard <= 9) {
                    throw new IllegalStateException();
                }
                found = this.searchSingleTile(startX, startY, routeStrategy, sceneState, searchGrid, (byte) 100);
            } else if (2 == size) {
                if (guard <= 9) {
                    throw new IllegalStateException();
                }
                found = this.searchSizeTwo(startX, startY, routeStrategy, sceneState, searchGrid, (byte) -20);
            } else {
                found = this.searchSizeN(startX, startY, size, routeStrategy, sceneState, searchGrid, -152274664);
            }

            int gridOffsetX = startX - (sizeX >> 1);
            int gridOffsetY = startY - (sizeY >> 1);
            int destX = searchGrid.getOriginX((byte) 89);
            int destY = searchGrid.getOriginY(-1903798289);
            if (!found) {
                if (guard <= 9) {
                    throw new IllegalStateException();
                }
                // A failed flood with errorOnFailure off returns -1 before any output array is
                // touched.
                if (!errorOnFailure) {
                    return -1;
                }

                if (guard <= 9) {
                    throw new IllegalStateException();
                }
                // No route found: pick the reachable tile closest to the target area.
                int bestDistance = Integer.MAX_VALUE;
                int bestCost = Integer.MAX_VALUE;
                int radius = 10;
                // The rectangle fields are read and scaled exactly as in findPathFallback: flags
                // for x, stepY for y, stepX for width and cost for height.
                int areaX = -1253528397 * routeStrategy.flags;
                int areaY = routeStrategy.stepY * -1385365717;
                int areaWidth = routeStrategy.stepX * -932918639;
                int areaHeight = 844200187 * routeStrategy.cost;

                // Same 21 by 21 window around (areaX, areaY), with radius 10 on each side.
                for (int tileX = areaX - radius; tileX <= areaX + radius; ++tileX) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    for (int tileY = areaY - radius; tileY <= radius + areaY; ++tileY) {
                        int localX = tileX - gridOffsetX;
                        int localY = tileY - gridOffsetY;
                        // These nested tests are the split form of one condition: inside the grid
                        // on both axes and a distance below 100.
                        if (localX >= 0) {
                            if (guard <= 9) {
                                throw new IllegalStateException();
                            }

                            if (localY >= 0 && localX < sizeX) {
                                if (guard <= 9) {
                                    throw new IllegalStateException();
                                }

                                if (localY < sizeY) {
                                    if (guard <= 9) {
                                        throw new IllegalStateException();
                                    }

                                    if (distances[localX][localY] < 100) {
                                        if (guard <= 9) {
                                            throw new IllegalStateException();
                                        }

                                        int deltaX = 0;
                                        // deltaX measures how far tileX lies outside areaX..areaX
                                        // + areaWidth - 1, and stays 0 inside.
                                        if (tileX < areaX) {
                                            if (guard <= 9) {
                                                throw new IllegalStateException();
                                            }

                                            deltaX = areaX - tileX;
                                        } else if (tileX > areaX + areaWidth - 1) {
                                            if (guard <= 9) {
                                                throw new IllegalStateException();
                                            }

                                            deltaX = tileX - (areaX + areaWidth - 1);
                                        }

                                        int deltaY = 0;
                                        // deltaY works the same way on the row span areaY..areaY +
                                        // areaHeight - 1; with areaY 20 and areaHeight 3, tileY 25
                                        // gives 25 - 22 = 3.
                                        if (tileY < areaY) {
                                            if (guard <= 9) {
                                                throw new IllegalStateException();
                                            }

                                            deltaY = areaY - tileY;
                                        } else if (tileY > areaY + areaHeight - 1) {
                                            deltaY = tileY - (areaY + areaHeight - 1);
                                        }

                                        int distanceSq = deltaX * deltaX + deltaY * deltaY;
                                        // The split test keeps a tile only if it is strictly
                                        // closer, or equally close with a smaller step count;
                                        // otherwise continue moves on to the next tileY.
                                        if (distanceSq >= bestDistance) {
                                            if (guard <= 9) {
                                                throw new IllegalStateException();
                                            }

                                            if (bestDistance != distanceSq || distances[localX][localY] >= bestCost) {
                                                continue;
                                            }

                                            if (guard <= 9) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        bestDistance = distanceSq;
                                        bestCost = distances[localX][localY];
                                        destX = tileX;
                                        destY = tileY;
                                    }
                                }
                            }
                        }
                    }
                }

                // No reached tile fell inside the window, so the call ends with -1.
                if (bestDistance == Integer.MAX_VALUE) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            // Start and end coincide: one entry is written and 0 is returned, as in
            // findPathFallback.
            if (startX == destX) {
                if (guard <= 9) {
                    throw new IllegalStateException();
                }

                if (destY == startY) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    xQueue[0] = destX;
                    yQueue[0] = destY;
                    return 0;
                }
            }

            // Walk back along the recorded directions, storing each turn.
            int first = 0;
            // queue and altBuffer now serve as the waypoint stack, starting with the end tile.
            queue[first] = destX;
            int stackSize = first + 1;
            altBuffer[first] = destY;
            int lastDirection;
            int direction = lastDirection = costs[destX - gridOffsetX][destY - gridOffsetY];

            while (true) {
                // The walk ends only when both coordinates equal the start; reaching the start
                // column alone only runs the guard check and carries on.
                if (destX == startX) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    if (destY == startY) {
                        int outIndex = 0;

                        // Popping reverses the stack, so the turn nearest the start is written
                        // first. The break at xQueue.length ends writing once the array is full.
                        while (stackSize-- > 0) {
                            if (guard <= 9) {
                                throw new IllegalStateException();
                            }

                            xQueue[outIndex] = queue[stackSize];
                            yQueue[outIndex++] = altBuffer[stackSize];
                            if (outIndex < xQueue.length) {
                                continue;
                            }

                            if (guard <= 9) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        return outIndex;
                    }

                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }
                }

                // Only a change of entry code pushes a waypoint, so a straight run of any length
                // adds one entry.
                if (lastDirection != direction) {
                    lastDirection = direction;
                    queue[stackSize] = destX;
                    altBuffer[stackSize++] = destY;
                }

                // Bit 2 steps x up and bit 8 steps x down; a code never holds both, because each
                // stored code comes from one move.
                if ((direction & 2) != 0) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    ++destX;
                } else if (0 != (direction & 8)) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    --destX;
                }

                // Bit 1 steps y up and bit 4 steps y down, applied after the x step, so a diagonal
                // code moves both coordinates in one pass.
                if ((direction & 1) != 0) {
                    ++destY;
                } else if ((direction & 4) != 0) {
                    if (guard <= 9) {
                        throw new IllegalStateException();
                    }

                    --destY;
                }

                // The code of the tile just reached drives the next pass.
                direction = costs[destX - gridOffsetX][destY - gridOffsetY];
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.af(" + ')');
        }
    }

    /**
     * Runs computePath on collisionMaps[DEFAULT_PLANE], always passing 49 as its guard. Before any
     * init method collisionMaps is null, and the NullPointerException that follows is rethrown
     * through Cp1252Codec.wrapException.
     */
    public int findPath(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xQueue, int[] yQueue, int guard) {
        try {
            return this.computePath(startX, startY, size, routeStrategy, sceneState, errorOnFailure, xQueue, yQueue, this.collisionMaps[DEFAULT_PLANE], (byte) 49);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.ah(" + ')');
        }
    }

    /**
     * Builds a one-element grid array like initCollisionMapsDefault, but both dimensions use other
     * multipliers, so the grid size differs. The new grid replaces any earlier one.
     */
    public void initCollisionMapsLarge() {
        this.collisionMaps = new SearchGrid[DEFAULT_PLANE + 1];
        TextureSize textureSize = TextureSize.size32;

        this.collisionMaps[0] = new SearchGrid(textureSize.width * -2043432065, 1598960566 * textureSize.height);
    }

    /**
     * Builds the default grid for DEFAULT_PLANE; it must run, or another init method must, before
     * findPath, findPathQuick or findPathDirect.
     */
    public void initCollisionMapsDefault() {
        this.collisionMaps = new SearchGrid[DEFAULT_PLANE + 1];
        TextureSize textureSize = TextureSize.size32;

        this.collisionMaps[DEFAULT_PLANE] = new SearchGrid(textureSize.width * -1396607597, -1101552509 * textureSize.height);
    }

    /**
     * Only the width multiplier differs from initCollisionMapsDefault; the height is built the
     * same way.
     */
    public void initCollisionMapsWide() {
        this.collisionMaps = new SearchGrid[DEFAULT_PLANE + 1];
        TextureSize textureSize = TextureSize.size32;

        this.collisionMaps[0] = new SearchGrid(textureSize.width * 718777485, -1101552509 * textureSize.height);
    }

    /**
     * Flood for a size-by-size block whose lowest corner is the current tile. A straight move
     * tests the two end tiles of the edge entered, then the size - 2 tiles between them; a
     * diagonal tests the new corner, then the new row and column step by step. A guard of
     * 577739393 or more throws IllegalStateException, and callers pass smaller values. A move that
     * fails a test is not queued, and the loop goes on.
     */
    final boolean searchSizeN(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid, int guard) {
        try {
            int sizeX = searchGrid.getHeight(-273494303);
            int sizeY = searchGrid.getWidth(1577619725);
            int[][] distances = searchGrid.getDistancesChecked(-1116973518);
            int[][] costs = searchGrid.getCostsChecked(1295577994);
            int[] queue = searchGrid.getQueueChecked((short) 17000);
            int[] altBuffer = searchGrid.getAltBufferChecked(-1494850395);

            int indexMask = searchGrid.getIndexMaskChecked((byte) 20);
            int curX = startX;
            int curY = startY;
            int halfX = sizeX >> 1;
            int halfY = sizeY >> 1;


            int offsetX = startX - halfX;
            int offsetY = startY - halfY;
            costs[halfX][halfY] = 99;
            distances[halfX][halfY] = 0;
            int tail = 0;
            int head = 0;
            queue[tail] = curX;
            altBuffer[tail++] = curY;
            int[][] collisionFlags = sceneState.collisionFlags;


            // Breadth-first flood for an actor covering size x size tiles.
            search:
            while (tail != head) {
                // The guard check sits inside the loop, so it runs once per dequeued tile.
                if (guard >= 577739393) {
                    throw new IllegalStateException();
                }

                curX = queue[head];
                curY = altBuffer[head];
                head = head + 1 & indexMask;
                int localX = curX - offsetX;
                int localY = curY - offsetY;
                int flagX = curX - -233279593 * sceneState.baseX;
                int flagY = curY - sceneState.baseY * 1153342305;
                int nextDist;
                // The goal test gets the full size, so routeStrategy judges the block, not only
                // its corner tile.
                if (routeStrategy.canStepWithCost(size, curX, curY, sceneState, 173564567)) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    searchGrid.setOrigin(curX, curY, (byte) 54);
                    return true;
                }

                nextDist = distances[localX][localY] + 1;
                // Move to x - 1 enters column flagX - 1. Rows flagY and flagY + size - 1 are the
                // column's ends, tested first; rows 1 to size - 2 are its middle, tested in the
                // while loop with a third mask.
                if (localX > 0) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    if (0 != costs[localX - 1][localY]) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else if ((collisionFlags[flagX - 1][flagY] & 0x124010e) != 0) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else if ((collisionFlags[flagX - 1][flagY + size - 1] & 0x1240138) == 0) {
                        // The loop queues the move once step reaches size - 1. For size 3 only row
                        // flagY + 1 is checked in the middle; for size 1 or 2 the move is queued
                        // at once.
                        int step = 1;
                        while (true) {
                            if (step >= size - 1) {
                                queue[tail] = curX - 1;
                                altBuffer[tail] = curY;
                                tail = 1 + tail & indexMask;
                                costs[localX - 1][localY] = 2;
                                distances[localX - 1][localY] = nextDist;
                                break;
                            }

                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }

                            if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x124013e)) {
                                break;
                            }

                            step++;
                        }
                    }
                }

                // The labelled block lets a blocked middle tile leave only the x + 1 case, through
                // break positiveX, and go on to the next direction.
                positiveX:
                {
                    // localX < sizeX - size keeps the moved block's far column inside the grid.
                    // For size 3 and sizeX 104 the largest allowed localX is 100, and after the
                    // move the block covers 101 to 103.
                    if (localX < sizeX - size && costs[1 + localX][localY] == 0) {
                        if ((collisionFlags[flagX + size][flagY] & 0x1240183) != 0) {
                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[size + flagX][flagY + size - 1] & 0x12401e0) == 0) {
                            // Middle tiles of column flagX + size, rows flagY + 1 to flagY + size
                            // - 2, share one mask; a hit leaves the block without queuing.
                            for (int step = 1; step < size - 1; ++step) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }

                                if (0 != (collisionFlags[size + flagX][flagY + step] & 0x12401e3)) {
                                    if (guard >= 577739393) {
                                        throw new IllegalStateException();
                                    }
                                    break positiveX;
                                }
                            }

                            queue[tail] = curX + 1;
                            altBuffer[tail] = curY;
                            tail = 1 + tail & indexMask;
                            costs[localX + 1][localY] = 8;
                            distances[1 + localX][localY] = nextDist;
                        } else if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    }
                }

                // Move to y - 1 enters row flagY - 1 across columns flagX to flagX + size - 1; a
                // blocked middle column leaves through break negativeY.
                negativeY:
                {
                    if (localY > 0) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }

                        if (costs[localX][localY - 1] == 0) {
                            if ((collisionFlags[flagX][flagY - 1] & 0x124010e) != 0) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }
                            } else if ((collisionFlags[flagX + size - 1][flagY - 1] & 0x1240183) == 0) {
                                for (int step = 1; step < size - 1; ++step) {
                                    if (guard >= 577739393) {
                                        throw new IllegalStateException();
                                    }

                                    if ((collisionFlags[flagX + step][flagY - 1] & 0x124018f) != 0) {
                                        if (guard >= 577739393) {
                                            throw new IllegalStateException();
                                        }
                                        break negativeY;
                                    }
                                }

                                queue[tail] = curX;
                                altBuffer[tail] = curY - 1;
                                tail = 1 + tail & indexMask;
                                costs[localX][localY - 1] = 1;
                                distances[localX][localY - 1] = nextDist;
                            } else if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }

                // Move to y + 1 enters row flagY + size; localY < sizeY - size keeps that row
                // inside the grid.
                if (localY < sizeY - size) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    if (0 != costs[localX][localY + 1]) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else if (0 != (collisionFlags[flagX][flagY + size] & 0x1240138)) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else if ((collisionFlags[flagX + size - 1][flagY + size] & 0x12401e0) == 0) {
                        // Middle columns flagX + 1 to flagX + size - 2 of the entered row are
                        // tested; the move is queued when step reaches size - 1.
                        int step = 1;
                        while (true) {
                            if (step >= size - 1) {
                                queue[tail] = curX;
                                altBuffer[tail] = 1 + curY;
                                tail = tail + 1 & indexMask;
                                costs[localX][localY + 1] = 4;
                                distances[localX][1 + localY] = nextDist;
                                break;
                            }

                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }

                            if (0 != (collisionFlags[flagX + step][flagY + size] & 0x12401f8)) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }

                            step++;
                        }
                    }
                }

                // Diagonal to (x - 1, y - 1): after the corner (flagX - 1, flagY - 1), each step
                // checks one tile of the new column, (flagX - 1, flagY - 1 + step), and one of the
                // new row, (flagX - 1 + step, flagY - 1), for step 1 to size - 1. For size 3 that
                // is four more tiles.
                if (localX > 0 && localY > 0) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    if (costs[localX - 1][localY - 1] != 0) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else if ((collisionFlags[flagX - 1][flagY - 1] & 0x124010e) == 0) {
                        int step = 1;
                        while (true) {
                            if (step >= size) {
                                queue[tail] = curX - 1;
                                altBuffer[tail] = curY - 1;
                                tail = 1 + tail & indexMask;
                                costs[localX - 1][localY - 1] = 3;
                                distances[localX - 1][localY - 1] = nextDist;
                                break;
                            }

                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }

                            if ((collisionFlags[flagX - 1][flagY - 1 + step] & 0x124013e) != 0) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }

                            if (0 != (collisionFlags[flagX - 1 + step][flagY - 1] & 0x124018f)) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }

                            step++;
                        }
                    }
                }

                // Diagonal to (x + 1, y - 1): the corner (flagX + size, flagY - 1) is tested
                // first, then column flagX + size and row flagY - 1 pair by pair until step
                // reaches size.
                if (localX < sizeX - size) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    if (localY > 0) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }

                        if (costs[localX + 1][localY - 1] != 0) {
                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }
                        } else if (0 != (collisionFlags[flagX + size][flagY - 1] & 0x1240183)) {
                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }
                        } else {
                            int step = 1;
                            while (true) {
                                if (step >= size) {
                                    queue[tail] = curX + 1;
                                    altBuffer[tail] = curY - 1;
                                    tail = tail + 1 & indexMask;
                                    costs[1 + localX][localY - 1] = 9;
                                    distances[localX + 1][localY - 1] = nextDist;
                                    break;
                                }

                                if ((collisionFlags[size + flagX][flagY - 1 + step] & 0x12401e3) != 0) {
                                    if (guard >= 577739393) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                if ((collisionFlags[flagX + step][flagY - 1] & 0x124018f) != 0) {
                                    if (guard >= 577739393) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                step++;
                            }
                        }
                    }
                }

                // Diagonal to (x - 1, y + 1): the corner (flagX - 1, flagY + size), then column
                // flagX - 1 at rows flagY + step and row flagY + size at columns flagX - 1 + step.
                if (localX > 0) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    if (localY < sizeY - size) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }

                        if (costs[localX - 1][localY + 1] != 0) {
                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[flagX - 1][flagY + size] & 0x1240138) == 0) {
                            int step = 1;
                            while (true) {
                                if (step >= size) {
                                    queue[tail] = curX - 1;
                                    altBuffer[tail] = curY + 1;
                                    tail = 1 + tail & indexMask;
                                    costs[localX - 1][localY + 1] = 6;
                                    distances[localX - 1][1 + localY] = nextDist;
                                    break;
                                }

                                if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x124013e)) {
                                    if (guard >= 577739393) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                if ((collisionFlags[-1 + flagX + step][flagY + size] & 0x12401f8) != 0) {
                                    if (guard >= 577739393) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                step++;
                            }
                        } else if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    }
                }

                // Diagonal to (x + 1, y + 1) is the last case for the tile, so a blocked tile can
                // use continue search; that skips only this move, since nothing else remains.
                if (localX < sizeX - size && localY < sizeY - size) {
                    if (guard >= 577739393) {
                        throw new IllegalStateException();
                    }

                    if (0 != costs[1 + localX][localY + 1]) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else if ((collisionFlags[flagX + size][flagY + size] & 0x12401e0) != 0) {
                        if (guard >= 577739393) {
                            throw new IllegalStateException();
                        }
                    } else {
                        // Step runs 1 to size - 1 over row flagY + size and column flagX + size,
                        // after the corner (flagX + size, flagY + size) has passed.
                        for (int step = 1; step < size; ++step) {
                            if (guard >= 577739393) {
                                throw new IllegalStateException();
                            }

                            if (0 != (collisionFlags[flagX + step][flagY + size] & 0x12401f8)) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }
                                continue search;
                            }

                            if (0 != (collisionFlags[size + flagX][flagY + step] & 0x12401e3)) {
                                if (guard >= 577739393) {
                                    throw new IllegalStateException();
                                }
                                continue search;
                            }
                        }

                        queue[tail] = 1 + curX;
                        altBuffer[tail] = 1 + curY;
                        tail = tail + 1 & indexMask;
                        costs[localX + 1][localY + 1] = 12;
                        distances[1 + localX][1 + localY] = nextDist;
                    }
                }
            }

            // Queue exhausted: the last dequeued tile is recorded and the method reports failure.
            searchGrid.setOrigin(curX, curY, (byte) 105);
            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.ao(" + ')');
        }
    }

    /**
     * Same call as findPath but without wrapping at this level: if collisionMaps is null, the
     * NullPointerException leaves here unwrapped. Failures inside computePath are still wrapped
     * there, and the fixed 41 keeps its check quiet.
     */
    public int findPathQuick(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xQueue, int[] yQueue) {
        return this.computePath(startX, startY, size, routeStrategy, sceneState, errorOnFailure, xQueue, yQueue, this.collisionMaps[DEFAULT_PLANE], (byte) 41);
    }

    /**
     * Identical to findPathQuick except for the guard 15; xStack and yStack receive the same
     * waypoint output as xQueue and yQueue.
     */
    public int findPathDirect(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xStack, int[] yStack) {
        return this.computePath(startX, startY, size, routeStrategy, sceneState, errorOnFailure, xStack, yStack, this.collisionMaps[DEFAULT_PLANE], (byte) 15);
    }

    /**
     * The same flood as searchSizeN, written with combined conditions and without guard checks. It
     * asks canStepWithCost with the full size and checks, for each move, the edge of the
     * size-by-size block it enters.
     */
    final boolean searchObjectSpan(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(-907533688);
        int sizeY = searchGrid.getWidth(1987055060);
        int[][] distances = searchGrid.getDistancesChecked(-855102202);
        int[][] costs = searchGrid.getCostsChecked(2034074493);
        int[] queue = searchGrid.getQueueChecked((short) 22590);
        int[] altBuffer = searchGrid.getAltBufferChecked(-2097628171);
        int indexMask = searchGrid.getIndexMaskChecked((byte) 87);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        costs[halfX][halfY] = 99;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;


        int[][] collisionFlags = sceneState.collisionFlags;
        // The label lets the final diagonal abandon its move with continue search while the loop
        // goes on to the next queued tile.
        search:
        while (tail != head) {
            curX = queue[head];
            curY = altBuffer[head];
            head = head + 1 & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            int flagX = curX - -233279593 * sceneState.baseX;
            int flagY = curY - sceneState.baseY * 1153342305;
            if (routeStrategy.canStepWithCost(size, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 56);
                return true;
            }

            int nextDist = distances[localX][localY] + 1;
            // Both end tiles of column flagX - 1 are in the if condition; the loop then checks the
            // size - 2 middle rows and queues only if none blocks.
            if (localX > 0 && 0 == costs[localX - 1][localY] && (collisionFlags[flagX - 1][flagY] & 0x124010e) == 0 && (collisionFlags[flagX - 1][flagY + size - 1] & 0x1240138) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x124013e)) {
                        break;
                    }

                    step++;
                }
            }

            // Move to x + 1: ends of column flagX + size are checked here, and middle rows in the
            // loop; code 8.
            if (localX < sizeX - size && costs[1 + localX][localY] == 0 && (collisionFlags[flagX + size][flagY] & 0x1240183) == 0 && (collisionFlags[size + flagX][size + flagY - 1] & 0x12401e0) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX + 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX + 1][localY] = 8;
                        distances[1 + localX][localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[size + flagX][flagY + step] & 0x12401e3)) {
                        break;
                    }

                    step++;
                }
            }

            // Move to y - 1: ends of row flagY - 1 at columns flagX and flagX + size - 1, then the
            // middle columns; code 1.
            if (localY > 0 && costs[localX][localY - 1] == 0 && (collisionFlags[flagX][flagY - 1] & 0x124010e) == 0 && (collisionFlags[flagX + size - 1][flagY - 1] & 0x1240183) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[localX][localY - 1] = 1;
                        distances[localX][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[flagX + step][flagY - 1] & 0x124018f) != 0) {
                        break;
                    }

                    step++;
                }
            }

            // Move to y + 1: ends of row flagY + size, then its middle columns; code 4.
            if (localY < sizeY - size && 0 == costs[localX][localY + 1] && 0 == (collisionFlags[flagX][flagY + size] & 0x1240138) && (collisionFlags[size + flagX - 1][size + flagY] & 0x12401e0) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX;
                        altBuffer[tail] = 1 + curY;
                        tail = tail + 1 & indexMask;
                        costs[localX][localY + 1] = 4;
                        distances[localX][localY + 1] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX + step][size + flagY] & 0x12401f8)) {
                        break;
                    }

                    step++;
                }
            }

            // Diagonal to (x - 1, y - 1): the corner is in the condition, then size - 1 pairs of
            // column and row tiles; the loop queues at step == size.
            if (localX > 0 && localY > 0 && 0 == costs[localX - 1][localY - 1] && (collisionFlags[flagX - 1][flagY - 1] & 0x124010e) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY - 1] = 3;
                        distances[localX - 1][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[flagX - 1][flagY - 1 + step] & 0x124013e) != 0 || 0 != (collisionFlags[flagX - 1 + step][flagY - 1] & 0x124018f)) {
                        break;
                    }

                    step++;
                }
            }

            // Diagonal to (x + 1, y - 1): corner (flagX + size, flagY - 1), then column flagX +
            // size and row flagY - 1 one pair per step; code 9.
            if (localX < sizeX - size && localY > 0 && costs[localX + 1][localY - 1] == 0 && 0 == (collisionFlags[flagX + size][flagY - 1] & 0x1240183)) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX + 1;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[1 + localX][localY - 1] = 9;
                        distances[localX + 1][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[size + flagX][flagY - 1 + step] & 0x12401e3) != 0 || (collisionFlags[flagX + step][flagY - 1] & 0x124018f) != 0) {
                        break;
                    }

                    step++;
                }
            }

            // Diagonal to (x - 1, y + 1): corner (flagX - 1, flagY + size), then column flagX - 1
            // and row flagY + size; code 6.
            if (localX > 0 && localY < sizeY - size && 0 == costs[localX - 1][localY + 1] && (collisionFlags[flagX - 1][flagY + size] & 0x1240138) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY + 1;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY + 1] = 6;
                        distances[localX - 1][1 + localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x124013e) || (collisionFlags[step + (flagX - 1)][flagY + size] & 0x12401f8) != 0) {
                        break;
                    }

                    step++;
                }
            }

            // Diagonal to (x + 1, y + 1): after the far corner, each step tests row flagY + size
            // and column flagX + size, and any hit skips the move through continue search.
            if (localX < sizeX - size && localY < sizeY - size && 0 == costs[localX + 1][1 + localY] && (collisionFlags[flagX + size][size + flagY] & 0x12401e0) == 0) {
                for (int step = 1; step < size; ++step) {
                    if (0 != (collisionFlags[flagX + step][size + flagY] & 0x12401f8) || 0 != (collisionFlags[size + flagX][step + flagY] & 0x12401e3)) {
                        continue search;
                    }
                }

                queue[tail] = 1 + curX;
                altBuffer[tail] = 1 + curY;
                tail = 1 + tail & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }

        // Failure: the last dequeued tile is recorded for the caller.
        searchGrid.setOrigin(curX, curY, (byte) 71);
        return false;
    }

    /**
     * Same steps as findPathFallback on a caller-supplied grid, with no guard or exception
     * wrapping of its own. It passes 3 to searchSingleTile, one above that routine's throwing
     * range of 2 or less.
     */
    int findPathBounded(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xQueue, int[] yQueue, SearchGrid searchGrid) {
        searchGrid.resetCosts((byte) 13);

        int sizeX = searchGrid.getHeight(1952984302);
        int sizeY = searchGrid.getWidth(1140804932);
        int[][] distances = searchGrid.getDistancesChecked(-954970185);
        int[][] costs = searchGrid.getCostsChecked(1588788999);
        int[] queue = searchGrid.getQueueChecked((short) 1114);
        int[] altBuffer = searchGrid.getAltBufferChecked(-1862608727);
        boolean found;
        if (1 == size) {
            found = this.searchSingleTile(startX, startY, routeStrategy, sceneState, searchGrid, (byte) 3);
        } else if (2 == size) {
            found = this.searchSizeTwo(startX, startY, routeStrategy, sceneState, searchGrid, (byte) -112);
        } else {
            found = this.searchSizeN(startX, startY, size, routeStrategy, sceneState, searchGrid, -882842633);
        }

        int gridOffsetX = startX - (sizeX >> 1);
        int gridOffsetY = startY - (sizeY >> 1);
        int destX = searchGrid.getOriginX((byte) 121);
        int destY = searchGrid.getOriginY(-1903798289);
        if (!found) {
            // With errorOnFailure off a failed flood returns -1 and writes nothing.
            if (!errorOnFailure) {
                return -1;
            }

            // No route found: pick the reachable tile closest to the target area.
            int bestDistance = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            int areaX = -1253528397 * routeStrategy.flags;
            int areaY = routeStrategy.stepY * -1385365717;
            int areaWidth = routeStrategy.stepX * -932918639;
            int areaHeight = 844200187 * routeStrategy.cost;

            for (int tileX = areaX - radius; tileX <= areaX + radius; ++tileX) {
                for (int tileY = areaY - radius; tileY <= radius + areaY; ++tileY) {
                    int localX = tileX - gridOffsetX;
                    int localY = tileY - gridOffsetY;
                    // A window tile counts only when it maps inside the grid and its distance is
                    // below 100.
                    if (localX >= 0 && localY >= 0 && localX < sizeX && localY < sizeY && distances[localX][localY] < 100) {
                        int deltaX = 0;
                        if (tileX < areaX) {
                            deltaX = areaX - tileX;
                        } else if (tileX > areaX + areaWidth - 1) {
                            deltaX = tileX - (areaX + areaWidth - 1);
                        }

                        int deltaY = 0;
                        if (tileY < areaY) {
                            deltaY = areaY - tileY;
                        } else if (tileY > areaY + areaHeight - 1) {
                            deltaY = tileY - (areaY + areaHeight - 1);
                        }

                        int distanceSq = deltaX * deltaX + deltaY * deltaY;
                        // Strictly closer wins; on equal distance the smaller step count wins.
                        if (distanceSq < bestDistance || bestDistance == distanceSq && distances[localX][localY] < bestCost) {
                            bestDistance = distanceSq;
                            bestCost = distances[localX][localY];
                            destX = tileX;
                            destY = tileY;
                        }
                    }
                }
            }

            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // Start equals end: one entry is written and 0 returned.
        if (startX == destX && destY == startY) {
            xQueue[0] = destX;
            yQueue[0] = destY;
            return 0;
        } else {
            // Walk back along the recorded directions, storing each turn.
            int first = 0;
            queue[first] = destX;
            int stackSize = first + 1;
            altBuffer[first] = destY;
            int lastDirection;
            int direction = lastDirection = costs[destX - gridOffsetX][destY - gridOffsetY];

            while (true) {
                // Reaching the start pops the stack into xQueue and yQueue, nearest-to-start
                // first, and stops at xQueue.length.
                if (destX == startX && destY == startY) {
                    int outIndex = 0;

                    while (stackSize-- > 0) {
                        xQueue[outIndex] = queue[stackSize];
                        yQueue[outIndex++] = altBuffer[stackSize];
                        if (outIndex >= xQueue.length) {
                            break;
                        }
                    }

                    return outIndex;
                }

                // Turning points are pushed only where the entry code changes.
                if (lastDirection != direction) {
                    lastDirection = direction;
                    queue[stackSize] = destX;
                    altBuffer[stackSize++] = destY;
                }

                if ((direction & 2) != 0) {
                    ++destX;
                } else if (0 != (direction & 8)) {
                    --destX;
                }

                if ((direction & 1) != 0) {
                    ++destY;
                } else if ((direction & 4) != 0) {
                    --destY;
                }

                direction = costs[destX - gridOffsetX][destY - gridOffsetY];
            }
        }
    }

    /**
     * Another run of findPathFallback's steps on a caller-supplied grid, with no wrapping of its
     * own. The guards it passes, 118, -98 and -1466476693, all lie outside the routines' throwing
     * ranges.
     */
    int findPathSafe(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, boolean errorOnFailure, int[] xQueue, int[] yQueue, SearchGrid searchGrid) {
        searchGrid.resetCosts((byte) 20);

        int sizeX = searchGrid.getHeight(-408245305);
        int sizeY = searchGrid.getWidth(934836458);
        int[][] distances = searchGrid.getDistancesChecked(-1000295648);
        int[][] costs = searchGrid.getCostsChecked(1593140580);
        int[] queue = searchGrid.getQueueChecked((short) 26332);
        int[] altBuffer = searchGrid.getAltBufferChecked(-2083938831);
        boolean found;
        if (1 == size) {
            found = this.searchSingleTile(startX, startY, routeStrategy, sceneState, searchGrid, (byte) 118);
        } else if (2 == size) {
            found = this.searchSizeTwo(startX, startY, routeStrategy, sceneState, searchGrid, (byte) -98);
        } else {
            found = this.searchSizeN(startX, startY, size, routeStrategy, sceneState, searchGrid, -1466476693);
        }

        int gridOffsetX = startX - (sizeX >> 1);
        int gridOffsetY = startY - (sizeY >> 1);
        int destX = searchGrid.getOriginX((byte) 37);
        int destY = searchGrid.getOriginY(-1903798289);
        if (!found) {
            // Without errorOnFailure the failed flood ends the call with -1.
            if (!errorOnFailure) {
                return -1;
            }

            // No route found: pick the reachable tile closest to the target area.
            int bestDistance = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            int areaX = -1253528397 * routeStrategy.flags;
            int areaY = routeStrategy.stepY * -1385365717;
            int areaWidth = routeStrategy.stepX * -932918639;
            int areaHeight = 844200187 * routeStrategy.cost;

            for (int tileX = areaX - radius; tileX <= areaX + radius; ++tileX) {
                for (int tileY = areaY - radius; tileY <= radius + areaY; ++tileY) {
                    int localX = tileX - gridOffsetX;
                    int localY = tileY - gridOffsetY;
                    // Window tiles outside the grid or with a distance of 100 or more are skipped.
                    if (localX >= 0 && localY >= 0 && localX < sizeX && localY < sizeY && distances[localX][localY] < 100) {
                        int deltaX = 0;
                        if (tileX < areaX) {
                            deltaX = areaX - tileX;
                        } else if (tileX > areaX + areaWidth - 1) {
                            deltaX = tileX - (areaX + areaWidth - 1);
                        }

                        int deltaY = 0;
                        if (tileY < areaY) {
                            deltaY = areaY - tileY;
                        } else if (tileY > areaY + areaHeight - 1) {
                            deltaY = tileY - (areaY + areaHeight - 1);
                        }

                        int distanceSq = deltaX * deltaX + deltaY * deltaY;
                        // Closer tiles win; ties go to the smaller step count.
                        if (distanceSq < bestDistance || bestDistance == distanceSq && distances[localX][localY] < bestCost) {
                            bestDistance = distanceSq;
                            bestCost = distances[localX][localY];
                            destX = tileX;
                            destY = tileY;
                        }
                    }
                }
            }

            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // End equals start: the start is written at index 0, and 0 is returned.
        if (startX == destX && destY == startY) {
            xQueue[0] = destX;
            yQueue[0] = destY;
            return 0;
        } else {
            // Walk back along the recorded directions, storing each turn.
            int first = 0;
            queue[first] = destX;
            int stackSize = first + 1;
            altBuffer[first] = destY;
            int lastDirection;
            int direction = lastDirection = costs[destX - gridOffsetX][destY - gridOffsetY];

            while (true) {
                // Arrival at the start writes the reversed stack, capped at xQueue.length, and
                // returns the count.
                if (destX == startX && destY == startY) {
                    int outIndex = 0;

                    while (stackSize-- > 0) {
                        xQueue[outIndex] = queue[stackSize];
                        yQueue[outIndex++] = altBuffer[stackSize];
                        if (outIndex >= xQueue.length) {
                            break;
                        }
                    }

                    return outIndex;
                }

                if (lastDirection != direction) {
                    lastDirection = direction;
                    queue[stackSize] = destX;
                    altBuffer[stackSize++] = destY;
                }

                // The code's x bits undo the move that entered the tile, then its y bits do the
                // same.
                if ((direction & 2) != 0) {
                    ++destX;
                } else if (0 != (direction & 8)) {
                    --destX;
                }

                if ((direction & 1) != 0) {
                    ++destY;
                } else if ((direction & 4) != 0) {
                    --destY;
                }

                direction = costs[destX - gridOffsetX][destY - gridOffsetY];
            }
        }
    }

    /**
     * Builds the same grid as initCollisionMapsDefault, replacing any earlier one.
     */
    public void initCollisionMapsSmall() {
        this.collisionMaps = new SearchGrid[DEFAULT_PLANE + 1];
        TextureSize textureSize = TextureSize.size32;

        this.collisionMaps[DEFAULT_PLANE] = new SearchGrid(textureSize.width * -1396607597, -1101552509 * textureSize.height);
    }

    /**
     * Two-by-two flood used by every path method for size 2. Its tests and codes match
     * searchNearby's, written as if-else chains in which each blocked branch runs a guard check. A
     * guard of 0 or more throws IllegalStateException; every caller in this class passes a
     * negative byte. A RuntimeException is rethrown through Cp1252Codec.wrapException.
     */
    final boolean searchSizeTwo(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid, byte guard) {
        try {
            int sizeX = searchGrid.getHeight(42795379);
            int sizeY = searchGrid.getWidth(1698856853);
            int[][] distances = searchGrid.getDistancesChecked(121187472);
            int[][] costs = searchGrid.getCostsChecked(1400012178);
            int[] queue = searchGrid.getQueueChecked((short) 12339);
            int[] altBuffer = searchGrid.getAltBufferChecked(-1402680514);

            int indexMask = searchGrid.getIndexMaskChecked((byte) 83);
            int curX = startX;
            int curY = startY;
            int halfX = sizeX >> 1;
            int halfY = sizeY >> 1;


            int offsetX = startX - halfX;
            int offsetY = startY - halfY;
            costs[halfX][halfY] = 99;
            distances[halfX][halfY] = 0;
            int tail = 0;
            int head = 0;
            queue[tail] = curX;
            altBuffer[tail++] = curY;

            // Breadth-first flood for an actor covering 2x2 tiles.
            int[][] collisionFlags = sceneState.collisionFlags;
            while (head != tail) {
                // The check runs once per dequeued tile, before any grid access.
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                curX = queue[head];
                curY = altBuffer[head];
                head = 1 + head & indexMask;
                int localX = curX - offsetX;
                int localY = curY - offsetY;
                int flagX = curX - sceneState.baseX * -233279593;
                int flagY = curY - 1153342305 * sceneState.baseY;
                if (routeStrategy.canStepWithCost(2, curX, curY, sceneState, 173564567)) {

                    searchGrid.setOrigin(curX, curY, (byte) 10);
                    return true;
                }
                int nextDist = 1 + distances[localX][localY];
                // Move to x - 1: each failing condition falls into its own branch and queues
                // nothing; only the final else queues the move with code 2.
                if (localX > 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (0 != costs[localX - 1][localY]) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    } else if (0 != (collisionFlags[flagX - 1][flagY] & 0x124010e)) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    } else if (0 != (collisionFlags[flagX - 1][flagY + 1] & 0x1240138)) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    } else {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDist;
                    }
                }
                // Move to x + 1 tests column flagX + 2 at rows flagY and flagY + 1; code 8.
                if (localX < sizeX - 2) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (costs[localX + 1][localY] != 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    } else if (0 == (collisionFlags[2 + flagX][flagY] & 0x1240183)) {
                        if (0 != (collisionFlags[2 + flagX][1 + flagY] & 0x12401e0)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queue[tail] = 1 + curX;
                            altBuffer[tail] = curY;
                            tail = 1 + tail & indexMask;
                            costs[1 + localX][localY] = 8;
                            distances[localX + 1][localY] = nextDist;
                        }
                    }
                }
                // Move to y - 1 tests row flagY - 1 at columns flagX and flagX + 1; code 1.
                if (localY > 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (costs[localX][localY - 1] != 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    } else if (0 == (collisionFlags[flagX][flagY - 1] & 0x124010e)) {
                        if ((collisionFlags[1 + flagX][flagY - 1] & 0x1240183) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queue[tail] = curX;
                            altBuffer[tail] = curY - 1;
                            tail = 1 + tail & indexMask;
                            costs[localX][localY - 1] = 1;
                            distances[localX][localY - 1] = nextDist;
                        }
                    }
                }
                // Move to y + 1 tests row flagY + 2 at both columns in one condition; code 4.
                if (localY < sizeY - 2) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (costs[localX][localY + 1] != 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                    } else if (0 == (collisionFlags[flagX][2 + flagY] & 0x1240138) && 0 == (collisionFlags[1 + flagX][flagY + 2] & 0x12401e0)) {
                        queue[tail] = curX;
                        altBuffer[tail] = curY + 1;
                        tail = 1 + tail & indexMask;
                        costs[localX][localY + 1] = 4;
                        distances[localX][localY + 1] = nextDist;
                    }
                }
                // Diagonal to (x - 1, y - 1): the three newly covered tiles are tested one after
                // another, and the last test queues the move when it passes.
                if (localX > 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (localY > 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (0 == costs[localX - 1][localY - 1]) {
                            if ((collisionFlags[flagX - 1][flagY] & 0x124013e) != 0) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                            } else if ((collisionFlags[flagX - 1][flagY - 1] & 0x124010e) != 0) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                            } else if ((collisionFlags[flagX][flagY - 1] & 0x124018f) == 0) {
                                queue[tail] = curX - 1;
                                altBuffer[tail] = curY - 1;
                                tail = 1 + tail & indexMask;
                                costs[localX - 1][localY - 1] = 3;
                                distances[localX - 1][localY - 1] = nextDist;
                            }
                        }
                    }
                }
                // Diagonal to (x + 1, y - 1): tiles (flagX + 1, flagY - 1), (flagX + 2, flagY - 1)
                // and (flagX + 2, flagY) must all pass; code 9.
                if (localX < sizeX - 2) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (localY > 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (costs[1 + localX][localY - 1] != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if (0 != (collisionFlags[1 + flagX][flagY - 1] & 0x124018f)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if (0 != (collisionFlags[flagX + 2][flagY - 1] & 0x1240183)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[flagX + 2][flagY] & 0x12401e3) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queue[tail] = curX + 1;
                            altBuffer[tail] = curY - 1;
                            tail = 1 + tail & indexMask;
                            costs[1 + localX][localY - 1] = 9;
                            distances[localX + 1][localY - 1] = nextDist;
                        }
                    }
                }
                // Diagonal to (x - 1, y + 1): tiles (flagX - 1, flagY + 1), (flagX - 1, flagY + 2)
                // and (flagX, flagY + 2); code 6.
                if (localX > 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (localY < sizeY - 2) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (costs[localX - 1][localY + 1] != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[flagX - 1][flagY + 1] & 0x124013e) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[flagX - 1][2 + flagY] & 0x1240138) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[flagX][flagY + 2] & 0x12401f8) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queue[tail] = curX - 1;
                            altBuffer[tail] = curY + 1;
                            tail = 1 + tail & indexMask;
                            costs[localX - 1][localY + 1] = 6;
                            distances[localX - 1][localY + 1] = nextDist;
                        }
                    }
                }
                // Diagonal to (x + 1, y + 1): tiles (flagX + 1, flagY + 2), (flagX + 2, flagY + 2)
                // and (flagX + 2, flagY + 1); code 12.
                if (localX < sizeX - 2) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (localY < sizeY - 2) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (0 != costs[1 + localX][1 + localY]) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[1 + flagX][flagY + 2] & 0x12401f8) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if (0 != (collisionFlags[2 + flagX][flagY + 2] & 0x12401e0)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else if ((collisionFlags[2 + flagX][flagY + 1] & 0x12401e3) != 0) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queue[tail] = curX + 1;
                            altBuffer[tail] = 1 + curY;
                            tail = 1 + tail & indexMask;
                            costs[localX + 1][localY + 1] = 12;
                            distances[localX + 1][localY + 1] = nextDist;
                        }
                    }
                }
            }
            // Failure leaves the last dequeued tile recorded, as in the other routines.
            searchGrid.setOrigin(curX, curY, (byte) 106);
            return false;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.an(" + ')');
        }
    }


    /**
     * Floods with the same two-by-two block tests, masks and direction codes as searchNearby, and
     * asks canStepWithCost with size 2. It has no guard checks and no exception wrapping.
     */
    final boolean searchSizeOneFlags(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(503642877);
        int sizeY = searchGrid.getWidth(655829516);
        int[][] distances = searchGrid.getDistancesChecked(-1655563845);
        int[][] costs = searchGrid.getCostsChecked(1727830589);
        int[] queue = searchGrid.getQueueChecked((short) 27335);
        int[] altBuffer = searchGrid.getAltBufferChecked(-1792786175);

        int indexMask = searchGrid.getIndexMaskChecked((byte) 12);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        // The start gets the nonzero mark 99 and distance 0, so it is never queued again.
        costs[halfX][halfY] = 99;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;


        int[][] collisionFlags = sceneState.collisionFlags;
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            head = 1 + head & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            int flagX = curX - sceneState.baseX * -233279593;
            int flagY = curY - 1153342305 * sceneState.baseY;
            if (routeStrategy.canStepWithCost(2, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 81);
                return true;
            }
            int nextDist = 1 + distances[localX][localY];
            // The four straight moves test the two tiles of the block's new edge; the bound uses
            // sizeX - 2 or sizeY - 2 for the moves that grow x or y.
            if (localX > 0 && 0 == costs[localX - 1][localY] && 0 == (collisionFlags[flagX - 1][flagY] & 0x124010e) && 0 == (collisionFlags[flagX - 1][flagY + 1] & 0x1240138)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY;
                tail = tail + 1 & indexMask;
                costs[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDist;
            }
            if (localX < sizeX - 2 && costs[localX + 1][localY] == 0 && 0 == (collisionFlags[2 + flagX][flagY] & 0x1240183) && 0 == (collisionFlags[2 + flagX][1 + flagY] & 0x12401e0)) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY] = 8;
                distances[1 + localX][localY] = nextDist;
            }
            if (localY > 0 && costs[localX][localY - 1] == 0 && 0 == (collisionFlags[flagX][flagY - 1] & 0x124010e) && (collisionFlags[1 + flagX][flagY - 1] & 0x1240183) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDist;
            }
            if (localY < sizeY - 2 && costs[localX][localY + 1] == 0 && 0 == (collisionFlags[flagX][2 + flagY] & 0x1240138) && 0 == (collisionFlags[1 + flagX][flagY + 2] & 0x12401e0)) {
                queue[tail] = curX;
                altBuffer[tail] = curY + 1;
                tail = tail + 1 & indexMask;
                costs[localX][localY + 1] = 4;
                distances[localX][localY + 1] = nextDist;
            }
            // Each diagonal tests the three tiles the moved block newly covers.
            if (localX > 0 && localY > 0 && 0 == costs[localX - 1][localY - 1] && (collisionFlags[flagX - 1][flagY] & 0x124013e) == 0 && (collisionFlags[flagX - 1][flagY - 1] & 0x124010e) == 0 && (collisionFlags[flagX][flagY - 1] & 0x124018f) == 0) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY - 1;
                tail = tail + 1 & indexMask;
                costs[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDist;
            }
            if (localX < sizeX - 2 && localY > 0 && costs[1 + localX][localY - 1] == 0 && 0 == (collisionFlags[1 + flagX][flagY - 1] & 0x124018f) && 0 == (collisionFlags[flagX + 2][flagY - 1] & 0x1240183) && (collisionFlags[flagX + 2][flagY] & 0x12401e3) == 0) {
                queue[tail] = curX + 1;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDist;
            }
            if (localX > 0 && localY < sizeY - 2 && costs[localX - 1][localY + 1] == 0 && ((collisionFlags[flagX - 1][flagY + 1] & 0x124013e) == 0 && (collisionFlags[flagX - 1][2 + flagY] & 0x1240138) == 0 && (collisionFlags[flagX][flagY + 2] & 0x12401f8) == 0)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY + 1;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY + 1] = 6;
                distances[localX - 1][localY + 1] = nextDist;
            }
            if (localX < sizeX - 2 && localY < sizeY - 2 && 0 == costs[1 + localX][1 + localY] && ((collisionFlags[1 + flagX][flagY + 2] & 0x12401f8) == 0 && 0 == (collisionFlags[2 + flagX][flagY + 2] & 0x12401e0) && (collisionFlags[2 + flagX][flagY + 1] & 0x12401e3) == 0)) {
                queue[tail] = curX + 1;
                altBuffer[tail] = 1 + curY;
                tail = 1 + tail & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }

        // Failure: the last dequeued tile is recorded.
        searchGrid.setOrigin(curX, curY, (byte) 51);
        return false;
    }


    /**
     * Single-tile flood shaped like searchSingleTile, without guard checks or wrapping. Several
     * masks differ from searchSingleTile's, and the start is marked with another nonzero value,
     * which only acts as a visited mark.
     */
    final boolean searchWalkable(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(385973763);
        int sizeY = searchGrid.getWidth(1225267379);
        int[][] distances = searchGrid.getDistancesChecked(-2124211678);
        int[][] costs = searchGrid.getCostsChecked(1344353347);
        int[] queue = searchGrid.getQueueChecked((short) 30865);
        int[] altBuffer = searchGrid.getAltBufferChecked(-1762350823);

        int indexMask = searchGrid.getIndexMaskChecked((byte) 105);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        // Any nonzero value marks the start as visited; the walk back stops on coordinates and
        // does not apply this entry as a direction.
        costs[halfX][halfY] = -610036050;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;

        int[][] collisionFlags = sceneState.collisionFlags;
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            head = 1 + head & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            int flagX = curX - sceneState.baseX * -233279593;
            int flagY = curY - sceneState.baseY * 1153342305;
            // canStepWithCost is asked with size 1 for each dequeued tile.
            if (routeStrategy.canStepWithCost(1, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 87);
                return true;
            }
            int nextDist = 1 + distances[localX][localY];
            // Straight moves test only the tile entered, as in searchSingleTile.
            if (localX > 0 && costs[localX - 1][localY] == 0 && 0 == (collisionFlags[flagX - 1][flagY] & 0x1240108)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDist;
            }
            if (localX < sizeX - 1 && costs[1 + localX][localY] == 0 && (collisionFlags[flagX + 1][flagY] & 0x1240180) == 0) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY] = 8;
                distances[localX + 1][localY] = nextDist;
            }
            // The y - 1 move uses a mask of its own; the tile tested is still (flagX, flagY - 1).
            if (localY > 0 && costs[localX][localY - 1] == 0 && (collisionFlags[flagX][flagY - 1] & 0x1852ea88) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY - 1;
                tail = tail + 1 & indexMask;
                costs[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDist;
            }
            if (localY < sizeY - 1 && 0 == costs[localX][1 + localY] && (collisionFlags[flagX][flagY + 1] & 0x1240120) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY + 1;
                tail = 1 + tail & indexMask;
                costs[localX][localY + 1] = 4;
                distances[localX][localY + 1] = nextDist;
            }
            // Each diagonal still tests the corner and both side tiles, each against the mask
            // written here.
            if (localX > 0 && localY > 0 && costs[localX - 1][localY - 1] == 0 && (0 == (collisionFlags[flagX - 1][flagY - 1] & 0xd247621c) && 0 == (collisionFlags[flagX - 1][flagY] & 0xfb2d5a3) && (collisionFlags[flagX][flagY - 1] & 0x1240102) == 0)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDist;
            }
            if (localX < sizeX - 1 && (localY > 0 && costs[localX + 1][localY - 1] == 0) && (collisionFlags[flagX + 1][flagY - 1] & 0xca11d221) == 0 && ((collisionFlags[1 + flagX][flagY] & 0x1b64d5e9) == 0 && 0 == (collisionFlags[flagX][flagY - 1] & 0xaba86f0b))) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY - 1;
                tail = tail + 1 & indexMask;
                costs[localX + 1][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDist;
            }
            if (localX > 0 && (localY < sizeY - 1 && costs[localX - 1][1 + localY] == 0 && 0 == (collisionFlags[flagX - 1][1 + flagY] & 0xc2e33e69)) && ((collisionFlags[flagX - 1][flagY] & 0xaef52eaa) == 0 && 0 == (collisionFlags[flagX][1 + flagY] & 0x1240120))) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY + 1;
                tail = tail + 1 & indexMask;
                costs[localX - 1][1 + localY] = 6;
                distances[localX - 1][1 + localY] = nextDist;
            }
            if (localX < sizeX - 1 && localY < sizeY - 1 && 0 == costs[1 + localX][localY + 1] && (collisionFlags[1 + flagX][flagY + 1] & 0x12401e0) == 0 && (collisionFlags[1 + flagX][flagY] & 0xb843ecee) == 0 && (collisionFlags[flagX][flagY + 1] & 0xa9be1942) == 0) {
                queue[tail] = curX + 1;
                altBuffer[tail] = 1 + curY;
                tail = tail + 1 & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }

        // Failure: the last dequeued tile is recorded.
        searchGrid.setOrigin(curX, curY, (byte) 115);
        return false;
    }

    /**
     * Two-by-two flood with the structure of searchNearby and some masks changed. flagY is built
     * from baseY with a multiplier other than the one the other routines use, so for the same tile
     * its flag row can differ from theirs.
     */
    final boolean searchRoadFlags(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(-800690848);
        int sizeY = searchGrid.getWidth(2057725866);
        int[][] distances = searchGrid.getDistancesChecked(-63059318);
        int[][] costs = searchGrid.getCostsChecked(1512310861);
        int[] queue = searchGrid.getQueueChecked((short) 23923);
        int[] altBuffer = searchGrid.getAltBufferChecked(-1695988439);

        int indexMask = searchGrid.getIndexMaskChecked((byte) 78);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        costs[halfX][halfY] = -1684780508;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;


        int[][] collisionFlags = sceneState.collisionFlags;
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            head = 1 + head & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            int flagX = curX - -233279593 * sceneState.baseX;
            // This baseY multiplier is the one that differs from the other routines.
            int flagY = curY - -1384098566 * sceneState.baseY;
            if (routeStrategy.canStepWithCost(2, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 3);
                return true;
            }
            int nextDist = 1 + distances[localX][localY];
            // The move tests and direction codes follow searchNearby; only the mask constants vary
            // in some of the tests below.
            if (localX > 0 && 0 == costs[localX - 1][localY] && 0 == (collisionFlags[flagX - 1][flagY] & 0x124010e) && 0 == (collisionFlags[flagX - 1][flagY + 1] & 0x1240138)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY;
                tail = tail + 1 & indexMask;
                costs[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDist;
            }
            if (localX < sizeX - 2 && costs[localX + 1][localY] == 0 && 0 == (collisionFlags[2 + flagX][flagY] & 0x7dbbdd5d) && 0 == (collisionFlags[2 + flagX][1 + flagY] & 0x12401e0)) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY;
                tail = tail + 1 & indexMask;
                costs[1 + localX][localY] = 8;
                distances[1 + localX][localY] = nextDist;
            }
            if (localY > 0 && costs[localX][localY - 1] == 0 && 0 == (collisionFlags[flagX][flagY - 1] & 0x124010e) && (collisionFlags[1 + flagX][flagY - 1] & 0xad2e3a31) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDist;
            }
            if (localY < sizeY - 2 && costs[localX][localY + 1] == 0 && 0 == (collisionFlags[flagX][2 + flagY] & 0x1240138) && 0 == (collisionFlags[1 + flagX][flagY + 2] & 0x12401e0)) {
                queue[tail] = curX;
                altBuffer[tail] = curY + 1;
                tail = tail + 1 & indexMask;
                costs[localX][localY + 1] = 4;
                distances[localX][localY + 1] = nextDist;
            }
            // Diagonals test the three tiles newly covered by the moved block.
            if (localX > 0 && localY > 0 && 0 == costs[localX - 1][localY - 1] && (collisionFlags[flagX - 1][flagY] & 0x124013e) == 0 && (collisionFlags[flagX - 1][flagY - 1] & 0x124010e) == 0 && (collisionFlags[flagX][flagY - 1] & 0x124018f) == 0) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY - 1;
                tail = tail + 1 & indexMask;
                costs[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDist;
            }
            if (localX < sizeX - 2 && localY > 0 && costs[1 + localX][localY - 1] == 0 && 0 == (collisionFlags[1 + flagX][flagY - 1] & 0x124018f) && 0 == (collisionFlags[flagX + 2][flagY - 1] & 0x7a6077c8) && (collisionFlags[flagX + 2][flagY] & 0x12401e3) == 0) {
                queue[tail] = curX + 1;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDist;
            }
            if (localX > 0 && localY < sizeY - 2 && costs[localX - 1][localY + 1] == 0 && ((collisionFlags[flagX - 1][flagY + 1] & 0xfa4064a9) == 0 && (collisionFlags[flagX - 1][2 + flagY] & 0x1240138) == 0 && (collisionFlags[flagX][flagY + 2] & 0x12401f8) == 0)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY + 1;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY + 1] = 6;
                distances[localX - 1][localY + 1] = nextDist;
            }
            if (localX < sizeX - 2 && localY < sizeY - 2 && (0 == costs[1 + localX][1 + localY] && (collisionFlags[1 + flagX][flagY + 2] & 0xfe9a301f) == 0) && 0 == (collisionFlags[2 + flagX][flagY + 2] & 0x12401e0) && (collisionFlags[2 + flagX][flagY + 1] & 0x12401e3) == 0) {
                queue[tail] = curX + 1;
                altBuffer[tail] = 1 + curY;
                tail = 1 + tail & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }
        // Failure: the last dequeued tile is recorded.
        searchGrid.setOrigin(curX, curY, (byte) 40);
        return false;
    }

    /**
     * Size-by-size flood with the structure of searchObjectSpan. Most corner and middle masks are
     * replaced, flagY uses its own baseY multiplier, and the start gets another nonzero visited
     * mark.
     */
    final boolean searchLargeFlags(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(-857525849);
        int sizeY = searchGrid.getWidth(1084686822);
        int[][] distances = searchGrid.getDistancesChecked(-1101929181);
        int[][] costs = searchGrid.getCostsChecked(1879305837);
        int[] queue = searchGrid.getQueueChecked((short) 31867);
        int[] altBuffer = searchGrid.getAltBufferChecked(-2126133713);
        int indexMask = searchGrid.getIndexMaskChecked((byte) 105);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        costs[halfX][halfY] = 1060407444;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;


        int[][] collisionFlags = sceneState.collisionFlags;
        search:
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            head = head + 1 & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            int flagX = curX - -233279593 * sceneState.baseX;
            // flagY here uses a baseY multiplier of its own.
            int flagY = curY - sceneState.baseY * -1684035803;
            if (routeStrategy.canStepWithCost(size, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 68);
                return true;
            }

            int nextDist = distances[localX][localY] + 1;
            // For a straight move, the two end tiles of the new edge are tested in the condition
            // and the middle tiles in the loop.
            if (localX > 0 && 0 == costs[localX - 1][localY] && (collisionFlags[flagX - 1][flagY] & 0x15ce7766) == 0 && (collisionFlags[flagX - 1][flagY + size - 1] & 0x1b36038b) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX - 1][flagY + step] & 0xc4e8619a)) {
                        break;
                    }

                    step++;
                }
            }

            if (localX < sizeX - size && costs[1 + localX][localY] == 0 && (collisionFlags[flagX + size][flagY] & 0xd02f32da) == 0 && (collisionFlags[size + flagX][size + flagY - 1] & 0x12401e0) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX + 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX + 1][localY] = 8;
                        distances[1 + localX][localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[size + flagX][flagY + step] & 0x12401e3)) {
                        break;
                    }

                    step++;
                }
            }

            if (localY > 0 && costs[localX][localY - 1] == 0 && (collisionFlags[flagX][flagY - 1] & 0xab635e10) == 0 && (collisionFlags[flagX + size - 1][flagY - 1] & 0x1240183) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[localX][localY - 1] = 1;
                        distances[localX][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[flagX + step][flagY - 1] & 0xd6d041ca) != 0) {
                        break;
                    }

                    step++;
                }
            }

            if (localY < sizeY - size && 0 == costs[localX][localY + 1] && 0 == (collisionFlags[flagX][flagY + size] & 0x900960ca) && (collisionFlags[size + flagX - 1][size + flagY] & 0x5430cf9a) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX;
                        altBuffer[tail] = 1 + curY;
                        tail = tail + 1 & indexMask;
                        costs[localX][localY + 1] = 4;
                        distances[localX][1 + localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX + step][flagY + size] & 0xaf748590)) {
                        break;
                    }

                    step++;
                }
            }

            // For a diagonal, the new corner is tested in the condition, then one row and one
            // column tile per step up to size - 1.
            if (localX > 0 && localY > 0 && costs[localX - 1][localY - 1] == 0 && (collisionFlags[flagX - 1][flagY - 1] & 0x124010e) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY - 1] = 3;
                        distances[localX - 1][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[flagX - 1][flagY - 1 + step] & 0x124013e) != 0 || 0 != (collisionFlags[flagX - 1 + step][flagY - 1] & 0x5e87c2ed)) {
                        break;
                    }

                    step++;
                }
            }

            if (localX < sizeX - size && localY > 0 && costs[localX + 1][localY - 1] == 0 && 0 == (collisionFlags[flagX + size][flagY - 1] & 0x8dada9fd)) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX + 1;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[1 + localX][localY - 1] = 9;
                        distances[localX + 1][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[size + flagX][flagY - 1 + step] & 0x12401e3) != 0 || (collisionFlags[flagX + step][flagY - 1] & 0x124018f) != 0) {
                        break;
                    }

                    step++;
                }
            }

            if (localX > 0 && localY < sizeY - size && 0 == costs[localX - 1][1 + localY] && (collisionFlags[flagX - 1][size + flagY] & 0x4f50baa8) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY + 1;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY + 1] = 6;
                        distances[localX - 1][1 + localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x124013e) || (collisionFlags[step + (flagX - 1)][flagY + size] & 0x12401f8) != 0) {
                        break;
                    }

                    step++;
                }
            }

            // The final diagonal abandons its move through continue search, the last case for the
            // tile.
            if (localX < sizeX - size && localY < sizeY - size && 0 == costs[localX + 1][1 + localY] && (collisionFlags[flagX + size][size + flagY] & 0x12401e0) == 0) {
                for (int step = 1; step < size; ++step) {
                    if (0 != (collisionFlags[flagX + step][size + flagY] & 0x36a2c608) || 0 != (collisionFlags[size + flagX][step + flagY] & 0x12401e3)) {
                        continue search;
                    }
                }

                queue[tail] = 1 + curX;
                altBuffer[tail] = 1 + curY;
                tail = 1 + tail & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }

        // Failure: the last dequeued tile is recorded.
        searchGrid.setOrigin(curX, curY, (byte) 25);
        return false;
    }

    /**
     * Single-tile flood with the structure of searchWalkable. flagX and flagY each use a base
     * multiplier of their own, and several masks differ from searchSingleTile's.
     */
    final boolean searchAltFlags(int startX, int startY, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(-663093953);
        int sizeY = searchGrid.getWidth(1199145688);
        int[][] distances = searchGrid.getDistancesChecked(-1913235276);
        int[][] costs = searchGrid.getCostsChecked(1663159406);
        int[] queue = searchGrid.getQueueChecked((short) 5105);
        int[] altBuffer = searchGrid.getAltBufferChecked(-2126169733);

        int indexMask = searchGrid.getIndexMaskChecked((byte) 114);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        costs[halfX][halfY] = -1124666865;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;

        int[][] collisionFlags = sceneState.collisionFlags;
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            head = 1 + head & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            // Both base multipliers here differ from the ones in searchSingleTile.
            int flagX = curX - sceneState.baseX * 1994399165;
            int flagY = curY - sceneState.baseY * -1507230064;
            if (routeStrategy.canStepWithCost(1, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 110);
                return true;
            }
            int nextDist = 1 + distances[localX][localY];
            // Straight moves test only the tile entered; diagonals test the corner and both side
            // tiles.
            if (localX > 0 && costs[localX - 1][localY] == 0 && 0 == (collisionFlags[flagX - 1][flagY] & 0x1240108)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDist;
            }
            if (localX < sizeX - 1 && costs[1 + localX][localY] == 0 && (collisionFlags[flagX + 1][flagY] & 0x7fab3456) == 0) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY;
                tail = 1 + tail & indexMask;
                costs[1 + localX][localY] = 8;
                distances[localX + 1][localY] = nextDist;
            }
            if (localY > 0 && costs[localX][localY - 1] == 0 && (collisionFlags[flagX][flagY - 1] & 0xda2b2e6b) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDist;
            }
            if (localY < sizeY - 1 && 0 == costs[localX][1 + localY] && (collisionFlags[flagX][flagY + 1] & 0x1240120) == 0) {
                queue[tail] = curX;
                altBuffer[tail] = curY + 1;
                tail = 1 + tail & indexMask;
                costs[localX][localY + 1] = 4;
                distances[localX][localY + 1] = nextDist;
            }
            if (localX > 0 && localY > 0 && costs[localX - 1][localY - 1] == 0 && (0 == (collisionFlags[flagX - 1][flagY - 1] & 0x124010e) && 0 == (collisionFlags[flagX - 1][flagY] & 0x2283e80e) && (collisionFlags[flagX][flagY - 1] & 0x60fda95d) == 0)) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY - 1;
                tail = 1 + tail & indexMask;
                costs[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDist;
            }
            if (localX < sizeX - 1 && (localY > 0 && costs[localX + 1][localY - 1] == 0) && ((collisionFlags[flagX + 1][flagY - 1] & 0x1240183) == 0 && (collisionFlags[1 + flagX][flagY] & 0x1240180) == 0) && 0 == (collisionFlags[flagX][flagY - 1] & 0x6e848d53)) {
                queue[tail] = 1 + curX;
                altBuffer[tail] = curY - 1;
                tail = tail + 1 & indexMask;
                costs[localX + 1][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDist;
            }
            if (localX > 0 && (localY < sizeY - 1 && costs[localX - 1][1 + localY] == 0 && 0 == (collisionFlags[flagX - 1][1 + flagY] & 0x490493f6)) && ((collisionFlags[flagX - 1][flagY] & 0x1240108) == 0 && 0 == (collisionFlags[flagX][1 + flagY] & 0xb50e21cf))) {
                queue[tail] = curX - 1;
                altBuffer[tail] = curY + 1;
                tail = tail + 1 & indexMask;
                costs[localX - 1][1 + localY] = 6;
                distances[localX - 1][1 + localY] = nextDist;
            }
            if (localX < sizeX - 1 && localY < sizeY - 1 && 0 == costs[1 + localX][localY + 1] && (collisionFlags[1 + flagX][flagY + 1] & 0xc93cee55) == 0 && (collisionFlags[1 + flagX][flagY] & 0x1240180) == 0 && (collisionFlags[flagX][flagY + 1] & 0x640f6be6) == 0) {
                queue[tail] = curX + 1;
                altBuffer[tail] = 1 + curY;
                tail = tail + 1 & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDist;
            }
        }

        // Failure: the last dequeued tile is recorded.
        searchGrid.setOrigin(curX, curY, (byte) 127);
        return false;
    }

    /**
     * Size-by-size flood with the structure of searchObjectSpan. flagX uses its own baseX
     * multiplier, and many corner and middle masks differ.
     */
    final boolean searchWideFlags(int startX, int startY, int size, AbstractRouteStrategy
            routeStrategy, SceneState sceneState, SearchGrid searchGrid) {
        int sizeX = searchGrid.getHeight(285503734);
        int sizeY = searchGrid.getWidth(1072213929);
        int[][] distances = searchGrid.getDistancesChecked(-84733048);
        int[][] costs = searchGrid.getCostsChecked(1481441455);
        int[] queue = searchGrid.getQueueChecked((short) 31035);
        int[] altBuffer = searchGrid.getAltBufferChecked(-1852486873);
        int indexMask = searchGrid.getIndexMaskChecked((byte) 90);
        int curX = startX;
        int curY = startY;
        int halfX = sizeX >> 1;
        int halfY = sizeY >> 1;


        int offsetX = startX - halfX;
        int offsetY = startY - halfY;
        costs[halfX][halfY] = 454757628;
        distances[halfX][halfY] = 0;
        int tail = 0;
        int head = 0;
        queue[tail] = curX;
        altBuffer[tail++] = curY;


        int[][] collisionFlags = sceneState.collisionFlags;
        search:
        while (head != tail) {
            curX = queue[head];
            curY = altBuffer[head];
            head = head + 1 & indexMask;
            int localX = curX - offsetX;
            int localY = curY - offsetY;
            // flagX here uses a baseX multiplier of its own.
            int flagX = curX - -612250620 * sceneState.baseX;
            int flagY = curY - sceneState.baseY * 1153342305;
            if (routeStrategy.canStepWithCost(size, curX, curY, sceneState, 173564567)) {
                searchGrid.setOrigin(curX, curY, (byte) 87);
                return true;
            }

            int nextDist = distances[localX][localY] + 1;
            // Straight moves test the new edge's end tiles in the condition and its middle tiles
            // in the loop; the move is queued when step reaches size - 1.
            if (localX > 0 && (0 == costs[localX - 1][localY] && (collisionFlags[flagX - 1][flagY] & 0xdf19fba9) == 0) && (collisionFlags[flagX - 1][flagY + size - 1] & 0x1240138) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x61f913f3)) {
                        break;
                    }

                    step++;
                }
            }

            if (localX < sizeX - size && costs[1 + localX][localY] == 0 && (collisionFlags[flagX + size][flagY] & 0x1240183) == 0 && (collisionFlags[size + flagX][size + flagY - 1] & 0x812e7bad) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX + 1;
                        altBuffer[tail] = curY;
                        tail = 1 + tail & indexMask;
                        costs[localX + 1][localY] = 8;
                        distances[1 + localX][localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[size + flagX][flagY + step] & 0x1010e4)) {
                        break;
                    }

                    step++;
                }
            }

            if (localY > 0 && costs[localX][localY - 1] == 0 && (collisionFlags[flagX][flagY - 1] & 0xe2acea79) == 0 && (collisionFlags[flagX + size - 1][flagY - 1] & 0xebed006b) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[localX][localY - 1] = 1;
                        distances[localX][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[flagX + step][flagY - 1] & 0x19e61e94) != 0) {
                        break;
                    }

                    step++;
                }
            }

            if (localY < sizeY - size && 0 == costs[localX][localY + 1] && 0 == (collisionFlags[flagX][flagY + size] & 0xba2e6c53) && (collisionFlags[size + flagX - 1][size + flagY] & 0xa0725edf) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size - 1) {
                        queue[tail] = curX;
                        altBuffer[tail] = 1 + curY;
                        tail = tail + 1 & indexMask;
                        costs[localX][localY + 1] = 4;
                        distances[localX][1 + localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX + step][flagY + size] & 0x37a28c1f)) {
                        break;
                    }

                    step++;
                }
            }

            // Diagonals test the new corner, then a row and a column tile per step until step
            // reaches size.
            if (localX > 0 && localY > 0 && costs[localX - 1][localY - 1] == 0 && (collisionFlags[flagX - 1][flagY - 1] & 0x2789e25f) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY - 1] = 3;
                        distances[localX - 1][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[flagX - 1][flagY - 1 + step] & 0x124013e) != 0 || 0 != (collisionFlags[flagX - 1 + step][flagY - 1] & 0x124018f)) {
                        break;
                    }

                    step++;
                }
            }

            if (localX < sizeX - size && localY > 0 && costs[localX + 1][localY - 1] == 0 && 0 == (collisionFlags[flagX + size][flagY - 1] & 0x1240183)) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX + 1;
                        altBuffer[tail] = curY - 1;
                        tail = 1 + tail & indexMask;
                        costs[1 + localX][localY - 1] = 9;
                        distances[localX + 1][localY - 1] = nextDist;
                        break;
                    }

                    if ((collisionFlags[size + flagX][flagY - 1 + step] & 0x12401e3) != 0 || (collisionFlags[flagX + step][flagY - 1] & 0x124018f) != 0) {
                        break;
                    }

                    step++;
                }
            }

            if (localX > 0 && localY < sizeY - size && 0 == costs[localX - 1][1 + localY] && (collisionFlags[flagX - 1][size + flagY] & 0xa134d8ac) == 0) {
                int step = 1;
                while (true) {
                    if (step >= size) {
                        queue[tail] = curX - 1;
                        altBuffer[tail] = curY + 1;
                        tail = 1 + tail & indexMask;
                        costs[localX - 1][localY + 1] = 6;
                        distances[localX - 1][1 + localY] = nextDist;
                        break;
                    }

                    if (0 != (collisionFlags[flagX - 1][flagY + step] & 0x2b6020fc) || (collisionFlags[step + (flagX - 1)][flagY + size] & 0xc9f3070a) != 0) {
                        break;
                    }

                    step++;
                }
            }

            if (localX < sizeX - size && localY < sizeY - size && 0 == costs[localX + 1][1 + localY] && (collisionFlags[flagX + size][size + flagY] & 0x12401e0) == 0) {
                for (int step = 1; step < size; ++step) {
                    if (0 != (collisionFlags[flagX + step][size + flagY] & 0x12401f8) || 0 != (collisionFlags[size + flagX][step + flagY] & 0xcc3763ff)) {
                        continue search;
                    }
                }

                queue[tail] = 1 + curX;
                altBuffer[tail] = 1 + curY;
                tail = 1 + tail & indexMask;
                costs[localX + 1][localY + 1] = 12;
                distances[1 + localX][1 + localY] = nextDist;
            }
        }

        // Failure: the last dequeued tile is recorded.
        searchGrid.setOrigin(curX, curY, (byte) 57);
        return false;
    }

    /**
     * Writes value into the bit range lowBit..highBit of one slot in VarpTable.varpBackup, then
     * passes the slot to client.settingsChanged. The definition comes from VarbitDefinition.cache;
     * on a miss it is read through archive.takeFile, decoded when data came back, and put in the
     * cache. A RuntimeException is rethrown through Cp1252Codec.wrapException.
     */
    public static void setVarbit(int varbitId, int value, int guard) {
        try {
            VarbitDefinition cached = (VarbitDefinition) VarbitDefinition.cache.get(varbitId);
            VarbitDefinition definition;
            // With a cached definition, any guard at or above -157173158 returns without writing
            // anything.
            if (cached != null) {
                if (guard >= -157173158) {
                    return;
                }

                definition = cached;
            } else {
                byte[] data = VarbitDefinition.archive.takeFile(14, varbitId, 1298303085);
                VarbitDefinition loaded = new VarbitDefinition();
                // When data is present, a guard at or above -157173158 throws; when takeFile
                // returns null the new definition is left undecoded.
                if (data != null) {
                    if (guard >= -157173158) {
                        throw new IllegalStateException();
                    }

                    loaded.decode(new Buffer(data), (byte) -86);
                }

                // The definition goes into the cache even when takeFile returned null.
                VarbitDefinition.cache.put(loaded, varbitId);
                definition = loaded;
            }

            VarbitDefinition varbit = definition;
            // varpId, lowBit and highBit are the definition's fields scaled by fixed multipliers;
            // varpId selects the slot that is rewritten.
            int varpId = -954648043 * varbit.varp;
            int lowBit = varbit.lowBit * 1144667469;
            int highBit = varbit.highBit * 724567733;
            // BIT_MASKS is indexed by highBit - lowBit. The result serves both as the upper limit
            // for value and, once shifted, as the field to replace.
            int mask = VarpTable.BIT_MASKS[highBit - lowBit];
            // A negative value becomes 0. A value above mask becomes 0 only when guard is below
            // -157173158; otherwise the call returns with no write.
            if (value >= 0) {
                if (value > mask) {
                    if (guard >= -157173158) {
                        return;
                    }

                    value = 0;
                }
            } else {
                value = 0;
            }

            // Example: lowBit 4 and mask 7 give shiftedMask 0x70. With an old slot of 0xFF and
            // value 5, (0xFF & ~0x70) | (0x70 & 0x50) = 0x8F | 0x50 = 0xDF, so only bits 4 to 6
            // change.
            int shiftedMask = mask << lowBit;
            VarpTable.varpBackup[varpId] = VarpTable.varpBackup[varpId] & ~shiftedMask | shiftedMask & value << lowBit;
            // The slot is reported only after the write, so settingsChanged sees the new value.
            client.settingsChanged(varpId);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.ah(" + ')');
        }
    }

    /**
     * Returns true exactly for type codes 10 through 17 and false for every other value. For any
     * type other than 10, a guard other than 286326800 throws IllegalStateException before an
     * answer is given, and the exception is rethrown through Cp1252Codec.wrapException.
     */
    public static boolean isValidType(int type, int guard) {
        try {
            if (10 != type) {
                if (guard != 286326800) {
                    throw new IllegalStateException();
                }

                if (11 != type && type != 12) {
                    if (guard != 286326800) {
                        throw new IllegalStateException();
                    }

                    if (13 != type && 14 != type) {
                        if (guard != 286326800) {
                            throw new IllegalStateException();
                        }

                        if (type != 15 && type != 16) {
                            if (guard != 286326800) {
                                throw new IllegalStateException();
                            }

                            // Types below 10 or above 17 pass every check above and end here with
                            // false.
                            if (17 != type) {
                                return false;
                            }
                        }
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.az(" + ')');
        }
    }

    /**
     * Builds a new three-element array on each call, holding OUTLINE, SOLID and TRANSPARENT in
     * that order, so a caller can change its array without affecting later calls.
     */
    public static PathMode[] getVariants(int guard) {
        try {
            return new PathMode[]{PathMode.OUTLINE, PathMode.SOLID, PathMode.TRANSPARENT};
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "jl.at(" + ')');
        }
    }
}
