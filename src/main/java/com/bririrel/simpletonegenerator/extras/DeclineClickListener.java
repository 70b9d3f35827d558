/*
 * Handles the decline line of the consent dialog: it records consentMode 2, persists it, passes
 * the line's own text to isInteger and closes the dialog.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.R;

final class DeclineClickListener implements View.OnClickListener {
            private ConsentDialog owner;

            DeclineClickListener(ConsentDialog owner) {
                this.owner = owner;
            }

            @Override
            public final void onClick(View v) {
                if (owner.activity.consentMode == 0) {
                   owner.activity.consentMode = 2;

                    owner.activity.savePreferences();
                } else {
                    owner.activity.consentMode = 2;
                }

                owner.activity.savePreferences();

                owner.activity.isInteger(owner.activity.getResources().getString(R.string.if_you_dont_want));

                // A plain TextView click does not close an AlertDialog, so the dialog is dismissed
                // here.
                owner.dialog.dismiss();
            }
        }
