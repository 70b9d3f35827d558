/*
 * Runnable that, on the UI thread, builds a ConsentDialog for the posting UiUpdateThread's
 * activity and shows it.
 */
package com.bririrel.simpletonegenerator.extras;

final class UiUpdateTask implements Runnable{

    private UiUpdateThread uiUpdateThread;

    UiUpdateTask(UiUpdateThread thr){
        uiUpdateThread = thr;
    }

    public final void run() {

        ConsentDialog consentDialog = new ConsentDialog(uiUpdateThread.activity);
        consentDialog.show();
    }

}
