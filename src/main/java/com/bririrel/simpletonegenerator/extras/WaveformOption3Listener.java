/*
 * Click handler holding MainActivity that sets its shared waveform field to 3 and changes no other
 * state, so each click leaves the selection at 3.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class WaveformOption3Listener implements View.OnClickListener {

    private MainActivity activity;

    public WaveformOption3Listener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects the saw1 wave, waveform 3.
     */
    public final void onClick(View v) {
        activity.waveform = 3;
    }
}
