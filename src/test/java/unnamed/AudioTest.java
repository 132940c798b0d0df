package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The song packet after login: the client's reader queues the song, the music player loads and
 * plays it; a sequence's frame queues its sound effect.
 */
class AudioTest {

    /**
     * Each test gets a fresh temporary home, so its accounts and packets files hold only what the
     * test writes.
     */
    @TempDir
    Path home;

    @Test
    void theSongPacketLoadsTheSongAndItsNotesAreMixed() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        System.setProperty("worlds", "79");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "carol pw\n");
        Path packets = home.resolve("packets.txt");
        Files.writeString(packets, "PLAY_SONG s:0\n");
        System.setProperty("packets", packets.toString());
        GameServer.start(accounts.toString(), new int[] {79}, 3200, 3200);
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        LoginTest.logIn("carol", "pw");
        LoginTest.await(30);
        // The mixer thread mixes 256 frames at a time into the player's buffer: one that is not
        // silent is a note of the song.
        boolean heard = false;
        // Polls every 10 ms for up to about 15 seconds and stops at the first buffer holding a
        // non-zero sample.
        for (int i = 0; i < 1500 && !heard; i++) {
            Thread.sleep(10);
            heard = Arrays.stream(VarbitDefinition.current.buffer).anyMatch(sample -> sample != 0);
        }
        // The queued song is the first selected entity; its handler must be the very track its
        // animator plays.
        WidgetEntity song = (WidgetEntity) WidgetManager.selectedEntities.get(0);
        assertEquals(0, song.posX * 2141247955);
        assertNotNull(song.handler);
        assertSame(song.handler, song.animator.track);
        assertTrue(heard);
    }

    @Test
    void theLocalPlayersSequenceQueuesTheSoundOfTheFrameItReaches() {
        // Two frames of one tick; frame 1 starts sound effect 7 with 2 loops, range 0 (CacheStore.decode).
        CacheStore sequence = new CacheStore();
        sequence.decode(new Buffer(new byte[] {1, 0, 2, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 13, 2, 0, 0, 0, 8, 2, 0, 0}));
        CacheStore.firstCache.put(sequence, 5);
        SpriteType.decoderCache = new Actor2();
        OverlayMessage.updateSequence(SpriteType.decoderCache, 5, 0, 1844356989);
        // Taken before the ticks, so the new entry is expected at this index and the count must
        // grow by exactly one.
        int queued = client.queuedSoundEffectCount * -1120697751;
        // Three ticks carry the sequence from frame 0 into frame 1.
        for (int tick = 0; tick < 3; ++tick) {
            Trig.updateActor(SpriteType.decoderCache, 139624089);
        }
        assertEquals(queued + 1, client.queuedSoundEffectCount * -1120697751);
        assertEquals(7, client.queuedSoundEffectIds[queued]);
        assertEquals(2, client.queuedSoundEffectRepeats[queued]);
    }
}
