package com.bririrel.simpletonegenerator.extras;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;

/**
 * Offers to withdraw consent or to choose again; show() assigns the dialog that listeners dismiss.
 */
public final class ConsentWithdrawDialog {
    final MainActivity activity;
    AlertDialog dialog = null;

    public ConsentWithdrawDialog(final MainActivity activity) {
        this.activity = activity;

    }

    /**
     * Builds and shows the dialog. Must run on the UI thread.
     */
    public final void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);

        builder.setTitle(R.string.consent);

        final LinearLayout linearLayout = new LinearLayout(activity.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Add withdraw text.
        final TextView textViewWithdraw = new TextView(activity.activity);
        textViewWithdraw.setText(R.string.withdraw_consent);
        textViewWithdraw.setOnClickListener(new WithdrawClickListener(this));
        linearLayout.addView(textViewWithdraw);

        // Add choose-again text.
        final TextView textViewReset = new TextView(activity.activity);
        textViewReset.setText("\nChange my choice");
        textViewReset.setOnClickListener(new ResetClickListener(this));
        linearLayout.addView(textViewReset);

        builder.setView(linearLayout);

        // Cancel button.
        builder.setNegativeButton("Cancel", new WithdrawCancelListener(this));

        dialog = builder.create();
        dialog.show();
    }
}
