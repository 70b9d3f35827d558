package com.bririrel.simpletonegenerator.extras;

import com.bririrel.simpletonegenerator.MainActivity;

/**
 * Posts a DelayedApplyTask to the UI thread. The 300 ms sleep comes after the post, so it does not
 * delay the task.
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
            activity.runOnUiThread(new DelayedApplyTask(this));
            Thread.sleep(300);
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }
    }
}
