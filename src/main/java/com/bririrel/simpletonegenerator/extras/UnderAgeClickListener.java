/*
 * Handles the under-age line of the consent dialog: it records consentMode 3, persists it, passes
 * the line's own text to isInteger, then dismisses the dialog.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.R;

final class UnderAgeClickListener implements View.OnClickListener {
               private ConsentDialog owner;

               UnderAgeClickListener(ConsentDialog owner) {
                       this.owner = owner;
                   }

               @Override
               public final void onClick(View v) {
                       if (owner.activity.consentMode == 0) {
                          owner.activity.consentMode = 3;

                           owner.activity.savePreferences();
                       } else {
                           owner.activity.consentMode = 3;
                       }

                       owner.activity.savePreferences();

                       owner.activity.isInteger(owner.activity.getResources().getString(R.string.if_you_are_under));

                       // Tapping a TextView inside an AlertDialog leaves the dialog open, so it is
                       // dismissed here; the dialog field was assigned by ConsentDialog.show().
                       owner.dialog.dismiss();
                   }
           }
