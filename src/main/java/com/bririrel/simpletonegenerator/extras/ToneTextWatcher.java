package com.bririrel.simpletonegenerator.extras;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Sets the sweep's end frequency (minStep) from the min field, clamped to 1..20000.
 */
final class ToneTextWatcher implements TextWatcher {

    private RangeDialog dialog;

    ToneTextWatcher(RangeDialog dialog){

        this.dialog = dialog;
    }
    public final void onTextChanged(CharSequence s, int start, int before, int count){
        Log.d("MYLOG", "text changed");
        Log.d("MYLOG", dialog.minInput.getText().toString());

        // Non-integer text leaves minStep as it is.
        if(dialog.activity.isInteger(dialog.minInput.getText().toString())) {
            int mSteps = Integer.parseInt(dialog.minInput.getText().toString());
            if (mSteps <= 0){
                mSteps=1;
            }
            if(mSteps>20000){
                mSteps=20000;
            }
            dialog.activity.minStep = mSteps;
        }
    }

    public final void afterTextChanged(Editable s){}

    public final void beforeTextChanged(CharSequence s, int start, int count, int after){}
}
