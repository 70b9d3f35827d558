/*
 * Dialog button handler that sets consentMode to 2 and then saves preferences, so the new mode is
 * persisted, then calls isInteger with the text of the if_you_dont_want string resource.
 */
package com.bririrel.simpletonegenerator.extras;

import android.content.DialogInterface;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;

final class ConfirmListener implements DialogInterface.OnClickListener {

    private MainActivity activity;

    ConfirmListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.consentMode = 2;
        activity.savePreferences();
        activity.isInteger(activity.getResources().getString(R.string.if_you_dont_want));
    };
}
