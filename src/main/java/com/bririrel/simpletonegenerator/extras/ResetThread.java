/*
 * Background thread that passes the rebuild of the consent dialog to the UI thread, where dialogs
 * must be created, and then sleeps 10 ms.
 */
package com.bririrel.simpletonegenerator.extras;

final class ResetThread extends Thread {
               final ResetClickListener listener;

               ResetThread(ResetClickListener listener) {
                       this.listener = listener;
                   }

@Override
               public final void run() {
                // Only the sleep can throw InterruptedException; the interruption is printed and
                // the thread ends.
                try {
                    // Show dialog on the UI thread.
                    listener.holder.activity.runOnUiThread(new ShowConsentRunnable(this));
                       Thread.sleep(10L);
                   } catch (InterruptedException e) {
                       e.printStackTrace();
                   }
               }
           }
