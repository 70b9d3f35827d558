package com.bririrel.simpletonegenerator.extras;

final class DelayedApplyTask implements Runnable {

    private DelayedApplyThread delayedApplyThread;

    DelayedApplyTask(DelayedApplyThread thr){
        delayedApplyThread = thr;
    }

    /**
     * Preferences are saved before appliedDelay takes the delay value.
     */
    public final void run() {
        delayedApplyThread.activity.savePreferences();
        delayedApplyThread.activity.appliedDelay = delayedApplyThread.delay;
    }
}
