/*
 * DialogInterface click handler that ignores its MainActivity argument and does nothing when
 * clicked.
 */
package com.bririrel.simpletonegenerator.extras;

import android.content.DialogInterface;

import com.bririrel.simpletonegenerator.MainActivity;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

    NoOpDialogListener(MainActivity activity){ }

    public final void onClick(DialogInterface dialog, int which) { }
}
