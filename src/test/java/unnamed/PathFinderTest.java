package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Route finding for a one-tile actor over a collision map, to the shared walk goal. */
class PathFinderTest {

    final SceneState scene = new SceneState(104, 104);
    final PathFinder finder = new PathFinder();
    final int[] xs = new int[25], ys = new int[25];

    PathFinderTest() {
        for (int x = 1; x < 103; x++)
            for (int y = 1; y < 103; y++)
                scene.collisionFlags[x][y] = 0; // loaded and open
        finder.initCollisionMaps(0);
    }

    private int route(int fromX, int fromY, int toX, int toY, boolean nearest) {
        // A one-tile actor; waypoints go into xs and ys and their count is returned, 0 when
        // already at the goal and -1 when it can't be reached and nearest is unset.
        return finder.findPath(fromX, fromY, 1, BitBuffer.preparePathGoal(toX, toY, 0), scene, nearest, xs, ys, 0);
    }

    /** Walks the waypoints one tile at a time, checking every tile stepped on is open. */
    private int walk(int x, int y, int count) {
        int steps = 0;
        for (int i = 0; i < count; i++) {
            // A waypoint may lie several tiles away in a straight or diagonal line; stepping by
            // signum visits every tile between.
            while (x != xs[i] || y != ys[i]) {
                x += Integer.signum(xs[i] - x);
                y += Integer.signum(ys[i] - y);
                assertEquals(0, scene.collisionFlags[x][y], "stepped on a blocked tile " + x + "," + y);
                steps++;
            }
        }
        return steps;
    }

    @Test
    void routesGoStraightAroundWallsAndToTheNearestTile() {
        // A clear straight run needs one waypoint, the goal itself.
        assertEquals(1, route(40, 40, 45, 40, false));
        assertEquals(45, xs[0]);
        assertEquals(40, ys[0]);
        assertEquals(0, route(40, 40, 40, 40, false));

        // A wall of objects at x = 43 from y = 30 to 50, with a gap at y = 48.
        for (int y = 30; y <= 50; y++)
            if (y != 48)
                scene.collisionFlags[43][y] = 0x100;
        // The wall forces a turn, so there is more than one waypoint.
        int count = route(40, 40, 46, 40, false);
        assertTrue(count > 1);
        assertEquals(46, xs[count - 1]);
        assertEquals(40, ys[count - 1]);
        assertEquals(18, walk(40, 40, count)); // 8 up beside the gap, 2 straight through it, 8 back down

        // A goal boxed in is unreachable; with nearest set the route ends at the closest tile
        // (ties going to the fewest steps).
        for (int y = 30; y <= 50; y++)
            scene.collisionFlags[43][y] = 0;
        // Every tile of the 3 by 3 ring but (50, 40) is blocked, so the goal cannot be reached.
        for (int x = 49; x <= 51; x++)
            for (int y = 39; y <= 41; y++)
                if (x != 50 || y != 40)
                    scene.collisionFlags[x][y] = 0x100;
        assertEquals(-1, route(40, 40, 50, 40, false));
        count = route(40, 40, 50, 40, true);
        // (48, 40) is the closest reachable tile, two west of the goal; (49, 40) is blocked.
        assertEquals(48, xs[count - 1]);
        assertEquals(40, ys[count - 1]);
        walk(40, 40, count);
    }
}
