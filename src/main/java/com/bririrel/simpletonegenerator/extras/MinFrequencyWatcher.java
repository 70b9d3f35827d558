/*
 * TextWatcher that RangeDialog attaches to minInput; each change writes the clamped value into the
 * activity's sweepMinFrequency, the level at which FrequencySweepTask stops lowering the tone.
 */
package com.bririrel.simpletonegenerator.extras;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Sets the sweep's end frequency (sweepMinFrequency) from the min field, clamped to 1..20000.
 */
final class MinFrequencyWatcher implements TextWatcher {

    private RangeDialog dialog;

    MinFrequencyWatcher(RangeDialog dialog){

        this.dialog = dialog;
    }
    public final void onTextChanged(CharSequence s, int start, int before, int count){
        Log.d("MYLOG", "text changed");
        Log.d("MYLOG", dialog.minInput.getText().toString());

        // Non-integer text leaves sweepMinFrequency as it is.
        if(dialog.activity.isInteger(dialog.minInput.getText().toString())) {
            int num = Integer.parseInt(dialog.minInput.getText().toString());
            // A parsed value of 0 or below becomes 1 and 30000 becomes 20000.
            if (num <= 0){
                num=1;
            }
            if(num>20000){
                num=20000;
            }
            // No check against sweepMaxFrequency is made; a minimum at or above the maximum means
            // the sweep loop takes no steps.
            dialog.activity.sweepMinFrequency = num;
        }
    }

    public final void afterTextChanged(Editable s){}

    public final void beforeTextChanged(CharSequence s, int start, int count, int after){}
}
