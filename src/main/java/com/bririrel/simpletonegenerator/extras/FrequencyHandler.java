/*
 * Handler that, for any message, sets frequencyText to the frequency truncated to an int plus "
 * Hz"; FrequencySweepTask sends it empty messages from its worker thread.
 */
package com.bririrel.simpletonegenerator.extras;

import android.os.Handler;
import android.os.Message;

import com.bririrel.simpletonegenerator.MainActivity;

public class FrequencyHandler extends Handler {

    private MainActivity activity;

    public FrequencyHandler(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        // The cast truncates, so 999.7 shows 999 here while the %.0f format used elsewhere shows
        // 1000.
        int intFrequency = (int) activity.frequency;
        activity.frequencyText.setText(Integer.toString(intFrequency) + " Hz");
    }
}
