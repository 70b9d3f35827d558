package com.bririrel.simpletonegenerator.extras;

import android.app.AlertDialog;

import com.bririrel.simpletonegenerator.MainActivity;

/**
 * Holds the activity and a dialog field that listeners dismiss; nothing here assigns it.
 */
public final class ConsentWithdrawDialog {
    final MainActivity activity;
    AlertDialog dialog = null;

    public ConsentWithdrawDialog(final MainActivity activity) {
        this.activity = activity;

    }

}
