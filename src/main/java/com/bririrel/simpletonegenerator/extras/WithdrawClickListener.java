/*
 * Handles the withdraw line: it closes the choice dialog, then starts a WithdrawThread, which
 * shows the confirmation dialog through the UI thread.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

final class WithdrawClickListener implements View.OnClickListener {
    final ConsentWithdrawDialog holder;

    WithdrawClickListener(ConsentWithdrawDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // holder.dialog is the one that ConsentWithdrawDialog.show() assigned.
        holder.dialog.dismiss();

        new WithdrawThread(this).start();
    }
}
