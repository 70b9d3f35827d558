/*
 * Checks the samples AudioToneTask writes for each waveform button and each channel setting.
 * firstBlock puts a FirstBlockTrack into the activity and calls doInBackground on the test thread;
 * the track's write copies the first block and clears isPlaying, so the loop returns after one
 * write. assertWave compares each stereo frame with Short.MAX_VALUE times the expected shape of a
 * 440 Hz tone at 44100 frames per second.
 */
package com.bririrel.simpletonegenerator.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.MainActivityTest;
import com.bririrel.simpletonegenerator.R;
import com.fenvatro.himsquad.myads.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioToneTaskTest {
    /**
     * Phase advance per frame: 2π × 440 / 44100 ≈ 0.0627 rad, so one period spans about 100.2
     * frames.
     */
    private static final double STEP = 2 * Math.PI * 440 / 44100;
    private MainActivity activity;

    /** Keeps the first block that the tone loop writes, then stops playback. */
    private static final class FirstBlockTrack extends AudioTrack {
        private final MainActivity activity;
        short[] block;

        FirstBlockTrack(MainActivity activity) {
            // Stereo 16-bit PCM in stream mode with a 4096-byte buffer, matching the rate and
            // channel count MainActivityTest expects of the real track.
            super(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
            this.activity = activity;
        }

        @Override
        public int write(short[] data, int offset, int size) {
            // Copying the range keeps the block unchanged if the caller reuses its array.
            block = Arrays.copyOfRange(data, offset, offset + size);
            activity.isPlaying = false;
            return size;
        }
    }

    @Before
    public void start() throws Exception {
        StandIn.start();
        activity = MainActivityTest.startReturningUser().get();
    }

    private short[] firstBlock() {
        FirstBlockTrack track = new FirstBlockTrack(activity);
        activity.audioTrack = track;
        activity.isPlaying = true;
        new AudioToneTask(activity, (byte) 0).doInBackground(new Object[0]);
        return track.block;
    }

    /** Checks each frame of a block against one period's shape, phase in [0, 2π). */
    private interface Wave {
        double at(double phase);
    }

    private static void assertWave(String name, short[] block, Wave wave) {
        // 1024 shorts are 512 interleaved frames, left at even and right at odd indexes.
        assertEquals(1024, block.length);
        // Frame 0 is skipped, since phase 0 is a jump for the square and saw waves; the saw 1
        // start is checked on its own below.
        for (int frame = 1; frame < 512; frame++) {
            double phase = (frame * STEP) % (2 * Math.PI);
            // Frames at a jump of the square or saw waves are left out.
            if (phase < 1e-3 || phase > 2 * Math.PI - 1e-3 || Math.abs(phase - Math.PI) < 1e-3) {
                continue;
            }
            // A tolerance of 4 covers rounding to short; for example, sine at phase π/2 expects
            // 32767.
            assertEquals(name + " frame " + frame, Short.MAX_VALUE * wave.at(phase), block[2 * frame], 4.0);
            assertEquals(name + " right channel", block[2 * frame], block[2 * frame + 1]);
        }
    }

    @Test
    public void waveformButtonsPickTheWave() {
        activity.findViewById(R.id.button4).performClick();
        assertWave("sine", firstBlock(), Math::sin);
        activity.findViewById(R.id.button5).performClick();
        assertWave("square", firstBlock(), phase -> Math.signum(Math.sin(phase)));
        activity.findViewById(R.id.button6).performClick();
        assertWave("saw 2", firstBlock(), phase -> Math.abs(1 - phase / Math.PI));
        activity.findViewById(R.id.button7).performClick();
        short[] saw1 = firstBlock();
        assertWave("saw 1", saw1, phase -> 1 - phase / Math.PI);
        // At phase 0 the saw 1 shape 1 − 0/π is 1, so the first left sample is 32767.
        assertEquals(Short.MAX_VALUE, saw1[0]);
    }

    @Test
    public void channelButtonCyclesCenterLeftRight() {
        activity.findViewById(R.id.stereo).performClick();
        assertEquals("Left", activity.centerButton.getText().toString());
        short[] left = firstBlock();
        activity.findViewById(R.id.stereo).performClick();
        assertEquals("Right", activity.centerButton.getText().toString());
        short[] right = firstBlock();
        boolean sounds = false;
        for (int frame = 0; frame < 512; frame++) {
            assertEquals(0, left[2 * frame + 1]);
            assertEquals(0, right[2 * frame]);
            // Both blocks must have sound on their own side somewhere, so silence in both cannot
            // pass.
            sounds |= left[2 * frame] != 0 && right[2 * frame + 1] != 0;
        }
        assertTrue(sounds);
        activity.findViewById(R.id.stereo).performClick();
        assertEquals("Center", activity.centerButton.getText().toString());
    }
}
