/*
 * Click handler holding MainActivity that sets its shared waveform field to 1 and changes no other
 * state, so each click leaves the selection at 1.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class WaveformOption1Listener implements View.OnClickListener {

    private MainActivity activity;

    public WaveformOption1Listener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects the square wave, waveform 1.
     */
    public final void onClick(View v) {
        activity.waveform = 1;
    }
}
