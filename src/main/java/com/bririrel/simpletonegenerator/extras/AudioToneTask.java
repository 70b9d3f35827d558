/*
 * Plays a continuous stereo tone as a background task. onPreExecute creates and starts a streaming
 * AudioTrack stored on the activity. doInBackground then loops in generateTone, filling an
 * interleaved buffer from the activity's frequency, channel and waveform fields and writing it to
 * that track. Settings are read from the shared activity fields on each pass, so the UI can change
 * them while the tone plays. Setting activity.isPlaying to false ends the loop after the current
 * buffer.
 */
package com.bririrel.simpletonegenerator.extras;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;

import com.bririrel.simpletonegenerator.MainActivity;

/**
 * Streams a stereo 16-bit 44100 Hz tone while activity.isPlaying is true. channel picks
 * both/left/right; waveform picks square(1), saw2(2), saw1(3), otherwise sine.
 */
public class AudioToneTask extends AsyncTask {

    /**
     * Supplies the live settings and holds the AudioTrack that this task creates and writes to.
     */
    private MainActivity activity;
    /**
     * Interleaved stereo PCM: even indexes hold left samples and odd indexes hold right samples,
     * so 1024 shorts make 512 frames.
     */
    private short[] buffer;
    /**
     * Current angle in radians, carried across buffers so the wave continues without a jump at
     * buffer boundaries or on a frequency change.
     */
    private float phase;
    private float frequency;
    /**
     * Radians to advance per frame; for example, 441 Hz gives 2π·441/44100 ≈ 0.0628, so one period
     * spans 100 frames.
     */
    private float phaseIncrement;
    private float pi;

    public AudioToneTask(MainActivity activity, byte b) {
        this.activity = activity;
        this.phase = 0.0F;
        this.buffer = new short[1024];
        this.pi = (float) Math.PI;
    }

    /**
     * Refills and writes the buffer once per pass; the streaming write waits until the track
     * accepts the data, which paces the loop to the playback rate.
     */
    private Void generateTone() {
        while (activity.isPlaying) {

            // Frequency is sampled once per buffer, so a change is heard at the next 512-frame
            // boundary, about 11.6 ms at 44100 Hz.
            frequency = activity.frequency;
            phaseIncrement = 2F * pi * frequency / 44100F;

            int i;
            // Channel 0 copies each sample to both sides; a channel value outside 0–2 matches no
            // branch, and the buffer is written again with whatever it already holds.
            if (activity.channel == 0) {

                for (i = 0; i < buffer.length; i += 2) {

                    // Square Wave.
                    if (activity.waveform == 1) {
                        // signum of the sine gives +32767 for the first half period, -32767 for
                        // the second half, and 0 exactly at phase 0.
                        buffer[i] = (short) (Short.MAX_VALUE * (float) Math.signum(Math.sin(phase)));
                        buffer[i + 1] = buffer[i];
                    }
                    // Saw Wave.
                    else if (activity.waveform == 3) { // Left + Right (saw1).
                        // Falls linearly from 32767 at phase 0, through 0 at π, to nearly -32767
                        // just before 2π.
                        buffer[i] = (short) (Short.MAX_VALUE * (1F - (1F / pi) * phase));
                        buffer[i + 1] = buffer[i];
                    }
                    else if (activity.waveform == 2) { // Left + Right (saw2).
                        // The absolute value of saw1 folds it into 0..32767.
                        buffer[i] = (short) Math.abs((short) (Short.MAX_VALUE * (1F - (1F / pi) * phase)));
                        buffer[i + 1] = buffer[i];
                    }
                    // Left + Right (sin wave).
                    else {
                        // The sine lies in [-1, 1], so samples span ±32767.
                        buffer[i] = (short) (Short.MAX_VALUE * (float) Math.sin(phase));
                        buffer[i + 1] = buffer[i];
                    }

                    // Phase stays within one period [0, 2π), so the saw formula 1 − phase/π stays
                    // within [-1, 1] and the short casts do not wrap.
                    phase = (phase + phaseIncrement) % (2F * pi);

                }
            }
            // Left Channel only (0Hz on the right).
            else if (activity.channel == 1) {

                for (i = 0; i < buffer.length; i += 2) {

                    // Square Wave Left Only
                    if (activity.waveform == 1) {
                        buffer[i] = (short) (Short.MAX_VALUE * (float) Math.signum(Math.sin(phase)));
                        // The right sample is silent, while the left side carries the chosen
                        // waveform using the same formulas as the both-channel loop.
                        buffer[i + 1] = 0;
                    }
                    // Saw Wave
                    else if (activity.waveform == 3) { // Left only (saw1).
                        buffer[i] = (short) (Short.MAX_VALUE * (1F - (1F / pi) * phase));
                        buffer[i + 1] = 0;
                    }
                    else if (activity.waveform == 2) { // Left only (saw2).
                        buffer[i] = (short) Math.abs((short) (Short.MAX_VALUE * (1F - (1F / pi) * phase)));
                        buffer[i + 1] = 0;
                    }
                    else { // Left only (sin wave).
                        buffer[i] = (short) (Short.MAX_VALUE * (float) Math.sin(phase));
                        buffer[i + 1] = 0;
                    }

                    phase = (phase + phaseIncrement) % (2F * pi);

                }
            }

            // Right Chanel only (0Hz on the left).
            else if (activity.channel == 2) {

                for (i = 0; i < buffer.length; i += 2) {

                    if (activity.waveform == 1) {
                        // Mirror of the left-only loop: the odd index carries the wave and the
                        // even index is zeroed.
                        buffer[i + 1] = (short) (Short.MAX_VALUE * (float) Math.signum(Math.sin(phase)));
                        buffer[i] = 0;
                    } else if (activity.waveform == 3) { // Right only (saw1).
                        buffer[i + 1] = (short) (Short.MAX_VALUE * (1F - (1F / pi) * phase));
                        buffer[i] = 0;
                    }
                    else if (activity.waveform == 2) { // Right only (saw2).
                        buffer[i + 1] = (short) Math.abs((short) (Short.MAX_VALUE * (1F - (1F / pi) * phase)));
                        buffer[i] = 0;
                    }
                    else { // Right only (sin wave).
                        buffer[i + 1] = (short) (Short.MAX_VALUE * (float) Math.sin(phase));
                        buffer[i] = 0;
                    }

                    phase = (phase + phaseIncrement) % (2F * pi);

                }
            }

            try {
                // A failed write is printed, and the loop carries on with the next buffer.
                activity.audioTrack.write(buffer, 0, buffer.length);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] parameters) {
        // Runs the blocking tone loop off the UI thread; the task's result is always null.
        return generateTone();
    }

    @Override
    protected final void onPreExecute() {
        try {
            // Asks the platform for the smallest buffer it reports for 44100 Hz stereo 16-bit
            // output.
            int bufferSize = AudioTrack.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);

            // onPreExecute runs on the UI thread before doInBackground, so the track is created
            // and playing before the first write.
            activity.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);

            activity.audioTrack.play();
        } catch (Exception e) {
            // If creation or play fails, the error is only printed, and the task still proceeds to
            // doInBackground.
            e.printStackTrace();
        }
    }

}
