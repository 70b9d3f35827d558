/*
 * Stop button handler that only clears isPlaying; a running FrequencySweepTask loop ends at its
 * next check of the flag.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class StopClickListener implements View.OnClickListener {

    private MainActivity activity;

    public StopClickListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v){
        activity.isPlaying = false;
    }
}
