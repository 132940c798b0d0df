/*
 * Holds shared static constants and two static references, one to a region loader and one to a
 * session manager. The constructor always throws an Error, so no instance can be made.
 */
package unnamed;

public class GameConstants {
    static final int FLAG_6 = 6;
    static final int FLAG_2 = 2;
    static final int FLAG_1 = 1;
    static CacheRegion loader;
    static SessionManager cache;
    static final int LIMIT_25 = 25;
    static final int MAGIC_19136896 = 19136896;
    static final int SHIFT_9 = 9;
    static final int SHIFT_4 = 4;
    public static final int LIMIT_15 = 15;

    GameConstants() throws Throwable {
        throw new Error();
    }
}
