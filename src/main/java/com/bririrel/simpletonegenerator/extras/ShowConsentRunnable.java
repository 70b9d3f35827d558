/*
 * Runs on the UI thread and builds a fresh consent dialog for the activity reached through the
 * thread, listener and withdraw-dialog chain.
 */
package com.bririrel.simpletonegenerator.extras;

final class ShowConsentRunnable implements Runnable {
                private ResetThread thread;

                ShowConsentRunnable(ResetThread thread) {
            this.thread = thread;
        }

        @Override
                    public final void run() {
                       ConsentDialog dialog = new ConsentDialog(thread.listener.holder.activity);
                       dialog.show();
                   }
               }
