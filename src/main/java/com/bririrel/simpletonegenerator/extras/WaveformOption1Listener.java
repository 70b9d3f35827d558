package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class WaveformOption1Listener implements View.OnClickListener {

    private MainActivity activity;

    public WaveformOption1Listener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects waveform option 1 through counterK.
     */
    public final void onClick(View v) {
        activity.counterK = 1;
    }
}
