package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The preferences written by the client's save routine are what its start reads back. */
class SettingsTest {

    @TempDir
    Path home;

    @Test
    void preferencesSavedAreReadByTheNextStart() throws Exception {
        // Set before the cache dirs are made, so the preferences file lands in the temp dir.
        System.setProperty("jagex.userhome", home.toString());
        TweenValue.initCacheDirs("unnamed", null, "live", 0, 23, (byte) 1);
        TextAlignment.sharedState = new ResourceLoader("unnamed");
        ClientPreferences.current = ClientPreferences.read(0);
        // With no file yet, the defaults: no name and music at 255.
        assertNull(ClientPreferences.current.getRememberedUsername((short) 0));
        assertEquals(255, ClientPreferences.current.getMusicVolume(0));

        ClientPreferences.current.setRememberedUsername("alice", 0);
        ClientPreferences.current.setMusicVolume(100, (byte) 0);
        ClientPreferences.current.setSoundEffectVolume(40, 0);
        ClientPreferences.current.setAreaSoundVolume(20, 0);
        ClientPreferences.current.setMuted(true, (byte) 0);
        ClientPreferences.current.setBrightness(0.6D);
        // Writes the preferences file that the next read loads.
        ColorUtil.cacheResource(0);
        assertTrue(home.resolve("preferencesunnamed.dat").toFile().length() > 0);

        ClientPreferences.current = ClientPreferences.read(0);
        assertEquals("alice", ClientPreferences.current.getRememberedUsername((short) 0));
        assertEquals(100, ClientPreferences.current.getMusicVolume(0));
        assertEquals(40, ClientPreferences.current.getSoundEffectVolume(0));
        assertEquals(20, ClientPreferences.current.getAreaSoundVolume(0));
        assertTrue(ClientPreferences.current.isMuted(0));
        // Compared exactly: the brightness comes back as the same double.
        assertEquals(0.6D, ClientPreferences.current.getBrightness((short) 0));

        // A name forgotten later is gone at the next start, though the file was longer before.
        ClientPreferences.current.setRememberedUsername(null, 0);
        ColorUtil.cacheResource(0);
        ClientPreferences.current = ClientPreferences.read(0);
        assertNull(ClientPreferences.current.getRememberedUsername((short) 0));
        // The other settings survive the rewrite.
        assertEquals(100, ClientPreferences.current.getMusicVolume(0));
    }
}
