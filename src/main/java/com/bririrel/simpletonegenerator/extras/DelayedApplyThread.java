/*
 * Defers applying a delay value: the thread keeps the activity and the delay, and the
 * DelayedApplyTask it posts copies delay into the activity's appliedDelay on the UI thread. An
 * interrupt during the sleep prints the trace and applies nothing.
 */
package com.bririrel.simpletonegenerator.extras;

import com.bririrel.simpletonegenerator.MainActivity;

/**
 * Posts a DelayedApplyTask to the UI thread after a 300 ms sleep.
 */
public class DelayedApplyThread extends Thread{

    final MainActivity activity;

    final long delay;

    public DelayedApplyThread(MainActivity parentActivity, long delay) {
        this.activity = parentActivity;
        this.delay = delay;
    }

    public final void run(){

        try {
            Thread.sleep(300);
            activity.runOnUiThread(new DelayedApplyTask(this));
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }
    }
}
