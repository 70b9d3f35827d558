/*
 * Holds a reference to a ConsentWithdrawDialog, but its click handler has an empty body, so
 * tapping it changes nothing.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

final class ResetOptionClickListener implements View.OnClickListener {
                private ConsentWithdrawDialog holder;

                ResetOptionClickListener(ConsentWithdrawDialog holder) {
                    this.holder = holder;
                }

                @Override
                public final void onClick(View v) {

                }
            }
