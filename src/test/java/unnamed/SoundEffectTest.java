package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A sound effect decoded, synthesised, resampled and mixed as a queued effect is played. */
class SoundEffectTest {

    private static void envelope(DataOutputStream out, int form, int level) throws IOException {
        out.writeByte(form);
        out.writeShort(level); // end
        out.writeShort(level); // start
        out.writeByte(2);
        out.write(new byte[] {0, 127, 127, 127}); // breakpoints: (0, 127) and (127, 127)
    }

    /** One sine segment of 441 Hz, 100 ms long, starting 45 ms in; loop 60..80 ms. */
    static SoundEffect effect() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        envelope(out, 2, 441);
        envelope(out, 1, 10000);
        out.writeShort(100);
        out.writeShort(45);
        out.write(new byte[9]); // nine empty segment slots
        out.writeShort(60);
        out.writeShort(80);
        return new SoundEffect(new Buffer(bytes.toByteArray()));
    }

    @AfterEach
    void reset() {
        Polynomial.sharedIndex = 0;
        PcmPlayer.stereo = false;
    }

    @Test
    void effectIsSynthesisedResampledAndMixed() throws IOException {
        SoundEffect effect = effect();
        assertEquals(2, effect.trimSilence()); // two 20 ms steps of leading silence are cut
        RawSound raw = effect.toRawSound();
        assertEquals(22050, raw.rate);
        assertEquals(105 * 22050 / 1000, raw.samples.length);
        assertEquals(20 * 22050 / 1000, raw.start);
        assertEquals(40 * 22050 / 1000, raw.end);
        assertEquals(0, raw.samples[50]); // still in the 5 ms of silence
        int max = 0, crossings = 0;
        for (int i = 111; i < raw.samples.length; i++) {
            max = Math.max(max, Math.abs(raw.samples[i]));
            if ((raw.samples[i - 1] < 0) != (raw.samples[i] < 0))
                crossings++;
        }
        assertTrue(max > 30 && max < 45, "amplitude " + max);
        assertTrue(Math.abs(crossings - 88) <= 2, "crossings " + crossings); // 44 cycles in 100 ms

        RawSound resampled = raw.readSoundData(new SessionManager(22050, 44100));
        assertEquals(44100, resampled.rate);
        assertEquals(2 * 2315, resampled.samples.length);
        assertEquals(2 * 441, resampled.start);
        assertEquals(2 * 882, resampled.end);

        Polynomial.sharedIndex = 44100 * 1441118247;
        SoundStreamMixer mixer = new SoundStreamMixer();
        PatchSlot stream = PatchSlot.create(resampled, 100, 4096);
        mixer.addStream(stream);
        int[] out = new int[resampled.samples.length];
        mixer.mixSamples(out, 0, out.length);
        for (int i = 0; i < out.length; i += 97)
            assertEquals(resampled.samples[i] * 4096 >> 4, out[i]);
    }

    @Test
    void anEffectWithoutALocationPlaysAtTheSoundEffectVolume() throws IOException {
        ClientPreferences.current.setSoundEffectVolume(127, 0);
        ClientPreferences.current.setAreaSoundVolume(0, 0);
        GameConstants.cache = new SessionManager(22050, 44100);
        Polynomial.sharedIndex = 44100 * 1441118247;
        AudioMixers.mainMixer = new SoundStreamMixer();
        client.queuedSoundEffectCount = 1 * -455463463;
        client.queuedSoundEffects[0] = effect();
        client.queuedSoundEffectRepeats[0] = 1;
        client.queuedSoundEffectDelays[0] = 0;
        client.queuedSoundEffectLocations[0] = 0;
        CameraZState.updateSoundEffects(0);
        assertNotNull(AudioMixers.mainMixer.streams.first());
    }
}
