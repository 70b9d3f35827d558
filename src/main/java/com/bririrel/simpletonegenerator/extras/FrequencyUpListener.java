/*
 * Click handler that raises the shared frequency by 1 Hz, then refreshes the label and the
 * log-scaled frequencySeekBar.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class FrequencyUpListener implements View.OnClickListener {

    private  MainActivity activity;

    public FrequencyUpListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v){
        // The increment runs only below 20000 and anything above is cut back, so 19999.5 becomes
        // 20000.5 and then 20000.
        if(activity.frequency < 20000.0F) activity.frequency=activity.frequency+ 1;
        if(activity.frequency > 20000.0F) activity.frequency=20000.0F;

        activity.frequencyText.setText(String.format("%.0f", activity.frequency) + " Hz");
        double p = Math.log10(activity.frequency);
        activity.frequencySeekBar.setProgress((int) (p * 100000.0));
        // Setting frequencyChanged makes a running FrequencySweepTask return at its next check.
        activity.frequencyChanged = true;
    }
}
