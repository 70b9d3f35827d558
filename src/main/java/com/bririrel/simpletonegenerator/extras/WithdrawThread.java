/*
 * Background thread that posts WithdrawDialogRunnable to the activity's UI thread, where dialogs
 * must be built, and then sleeps 10 ms; an interrupted sleep is printed.
 */
package com.bririrel.simpletonegenerator.extras;

final class WithdrawThread extends Thread {
    final WithdrawClickListener listener;

    WithdrawThread(WithdrawClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // Show dialog on the UI thread.
            listener.holder.activity.runOnUiThread(new WithdrawDialogRunnable(this));
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
