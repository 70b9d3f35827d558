/*
 * Click handler holding MainActivity that sets its shared waveform field to 0 and changes no other
 * state, so each click leaves the selection at 0.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class WaveformOption0Listener implements View.OnClickListener {

    private MainActivity activity;

    public WaveformOption0Listener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects the sine wave, waveform 0.
     */
    public final void onClick(View v) {
        activity.waveform = 0;
    }
}
