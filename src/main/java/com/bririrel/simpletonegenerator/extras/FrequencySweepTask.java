/*
 * Runnable that RangeDialog starts on its own thread; it reads and writes MainActivity's
 * frequency, frequencyChanged and isPlaying off the UI thread and sends label updates through
 * activity.handler.
 */
package com.bririrel.simpletonegenerator.extras;

import android.os.SystemClock;

/**
 * Lowers the frequency from sweepMaxFrequency to sweepMinFrequency, stopping when playback stops
 * or the frequency is changed elsewhere.
 */
public class FrequencySweepTask implements Runnable {

    private RangeDialog dialog;

    public FrequencySweepTask(RangeDialog dialog){
        this.dialog = dialog;
    }

    public final void run(){
        dialog.activity.frequency = dialog.activity.sweepMaxFrequency;
        dialog.activity.frequencyChanged = true;
        // The flag stays true for 150 ms and is then cleared, so a later frequencyChanged = true
        // from the up or down buttons ends the loop.
        SystemClock.sleep(150L);
        dialog.activity.frequencyChanged = false;
        // If sweepMinFrequency is at or above sweepMaxFrequency the loop body never runs.
        while(dialog.activity.frequency > dialog.activity.sweepMinFrequency && dialog.activity.isPlaying) {
            if(!dialog.activity.frequencyChanged) {
                // Each step removes 0.5% of the current value, e.g. 1000 to 995 to 990.025; one
                // 100 ms step at a time, halving takes about 139 steps, roughly 14 seconds.
                dialog.activity.frequency = dialog.activity.frequency - dialog.activity.frequency / 100f / 2f;
                dialog.activity.handler.sendEmptyMessage(0);
                SystemClock.sleep(100L);
            }
            else{
                return;
            }
        }
    }
}
