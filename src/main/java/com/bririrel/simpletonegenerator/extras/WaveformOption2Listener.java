/*
 * Click handler holding MainActivity that sets its shared waveform field to 2 and changes no other
 * state, so each click leaves the selection at 2.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class WaveformOption2Listener implements View.OnClickListener {

    private MainActivity activity;

    public WaveformOption2Listener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects the saw2 wave, waveform 2.
     */
    public final void onClick(View v) {
        activity.waveform = 2;
    }
}
