/*
 * Runnable that DelayThread posts to the UI thread, holding a reference to the posting thread.
 */
package com.bririrel.simpletonegenerator.extras;

final class EmptyTask implements Runnable {

    private DelayThread delayThread;

    EmptyTask(DelayThread dlyThr){
        delayThread = dlyThr;
    }

    public final void run() { }
}
