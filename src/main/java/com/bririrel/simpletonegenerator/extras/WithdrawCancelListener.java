/*
 * Cancel button handler for the withdraw dialog, with an empty body; the AlertDialog still closes
 * itself after the button press.
 */
package com.bririrel.simpletonegenerator.extras;

import android.content.DialogInterface;

final class WithdrawCancelListener implements DialogInterface.OnClickListener {
                WithdrawCancelListener(ConsentWithdrawDialog holder) {
                }

                @Override
                public final void onClick(DialogInterface dia, int which) {

                }
            }
