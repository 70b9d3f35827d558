/*
 * Thread started by AboutDialog's License button that posts an EmptyLicenseTask to the UI thread
 * and then sleeps 10 ms; the post comes first, so an interrupt only cuts the sleep.
 */
package com.bririrel.simpletonegenerator.extras;

final class LicenseThread extends Thread {

    final AboutDialog dialog;

    LicenseThread(AboutDialog parentDlg) {
        dialog = parentDlg;
    }

    public final void run(){

        try {
            dialog.activity.runOnUiThread(new EmptyLicenseTask(this));
            Thread.sleep(10);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
