/*
 * Click handler that builds a new RangeDialog on each press and shows it, passing
 * activity.activity as the Dialog context and the MainActivity for shared state.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class RangeDialogListener implements View.OnClickListener {

    private MainActivity activity;

    public RangeDialogListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v){
        RangeDialog rangeDialog = new RangeDialog(activity, activity.activity);
        rangeDialog.show();
    }
}
