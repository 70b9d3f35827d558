/*
 * Click handler that lowers the shared frequency by 1 Hz, then refreshes the label and the
 * log-scaled frequencySeekBar.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class FrequencyDownListener implements View.OnClickListener {

    private MainActivity activity;

    public FrequencyDownListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v){
        // The decrement runs only above 1 Hz and anything below 1 is raised to 1, so 1.5 becomes
        // 0.5 and then 1.
        if(activity.frequency > 1.0F) activity.frequency=activity.frequency- 1;
        if(activity.frequency < 1.0F) activity.frequency=1.0F;
        activity.frequencyText.setText(String.format("%.0f", activity.frequency) + " Hz");
        double p = Math.log10(activity.frequency);
        // Progress is log10(f) * 100000, so 1000 Hz gives 300000 and 1 Hz gives 0.
        activity.frequencySeekBar.setProgress((int) (p * 100000.0));
        // Setting frequencyChanged makes a running FrequencySweepTask return at its next check.
        activity.frequencyChanged = true;
    }
}
