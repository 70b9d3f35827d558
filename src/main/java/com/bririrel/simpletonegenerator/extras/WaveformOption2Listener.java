package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class WaveformOption2Listener implements View.OnClickListener {

    private MainActivity activity;

    public WaveformOption2Listener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects waveform option 2 through counterK.
     */
    public final void onClick(View v) {
        activity.counterK = 2;
    }
}
