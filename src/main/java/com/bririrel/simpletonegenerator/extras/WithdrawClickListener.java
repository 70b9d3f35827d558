package com.bririrel.simpletonegenerator.extras;

import android.view.View;

final class WithdrawClickListener implements View.OnClickListener {
    final ConsentWithdrawDialog holder;

    WithdrawClickListener(ConsentWithdrawDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Throws if holder.dialog was never set.
        holder.dialog.dismiss();

        new WithdrawThread(this).start();
    }
}
