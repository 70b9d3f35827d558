/*
 * Thread that posts a UiUpdateTask to the UI thread, which shows a ConsentDialog, then sleeps 10
 * ms; the post comes first, so an interrupt cannot stop the dialog.
 */
package com.bririrel.simpletonegenerator.extras;

import com.bririrel.simpletonegenerator.MainActivity;

public final class UiUpdateThread extends Thread {

    final MainActivity activity;


     public UiUpdateThread(MainActivity parentActivity) {

        activity = parentActivity;
    }


     public final void run(){

        try {
            activity.runOnUiThread(new UiUpdateTask(this));
            Thread.sleep(10);
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }
    }
}
