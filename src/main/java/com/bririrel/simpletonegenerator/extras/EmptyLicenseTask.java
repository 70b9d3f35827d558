/*
 * Runnable that LicenseThread posts to the UI thread; it keeps the posting thread and its run body
 * is empty.
 */
package com.bririrel.simpletonegenerator.extras;

final class EmptyLicenseTask implements Runnable {

    private LicenseThread licenseThread;

    EmptyLicenseTask(LicenseThread thr){
        licenseThread = thr;
    }

    public final void run() { }
}
