/*
 * Background thread that sleeps 1 ms and then posts an EmptyTask to the UI thread; an interrupt
 * during the sleep prints the stack trace and skips the post.
 */
package com.bririrel.simpletonegenerator.extras;

import com.bririrel.simpletonegenerator.MainActivity;

public class DelayThread extends Thread{

    final MainActivity activity;

    DelayThread(MainActivity parentActivity) {
        activity = parentActivity;
    }

    public final void run(){
        try {
            Thread.sleep(1);
            activity.runOnUiThread(new EmptyTask(this));
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }
    }
}
