package com.bririrel.simpletonegenerator.extras;

import android.content.DialogInterface;

final class AcceptClickListener implements DialogInterface.OnClickListener {
                private ConsentDialog owner;

                AcceptClickListener(ConsentDialog owner) {
                    this.owner = owner;
                }

                /**
                 * No dismiss call is needed here, because an AlertDialog button closes the dialog
                 * once this handler returns.
                 */
                @Override
                public final void onClick(DialogInterface dia, int which) {
                    if (owner.activity.consentMode == 0) {
                        owner.activity.consentMode = 1;

                        owner.activity.savePreferences();
                    } else {
                        owner.activity.consentMode = 1;
                    }

                    owner.activity.savePreferences();

                    owner.activity.isInteger("I accept");
                }
            }
