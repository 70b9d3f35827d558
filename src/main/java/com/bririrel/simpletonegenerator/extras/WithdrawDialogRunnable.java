/*
 * Builds and shows the yes/no confirmation for withdrawing consent; it must run on the UI thread,
 * which WithdrawThread ensures by posting it with runOnUiThread.
 */
package com.bririrel.simpletonegenerator.extras;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;

final class WithdrawDialogRunnable implements Runnable {
    private WithdrawThread thread;

    WithdrawDialogRunnable(WithdrawThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // The activity serves as the dialog context and is cast back to MainActivity for the two
        // button listeners.
        Context context = thread.listener.holder.activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.withdraw_consent);

        // The ScrollView lets the withdrawal text scroll if it is taller than the dialog.
        final ScrollView scrollView = new ScrollView(context.getApplicationContext());

        // Add information text.
        final TextView textView = new TextView(context);
        textView.setText(R.string.withdraw_consent_test);
        scrollView.addView(textView);

        builder.setView(scrollView);

        // Accept button.
        builder.setPositiveButton(R.string.yes, new ConfirmListener((MainActivity) context));

        // Cancel button.
        builder.setNegativeButton(R.string.no, new NoOpDialogListener((MainActivity) context));

        // show() creates and displays the dialog in one call; no reference is kept, so only its
        // buttons or a cancel gesture close it.
        builder.show();
    }
}
