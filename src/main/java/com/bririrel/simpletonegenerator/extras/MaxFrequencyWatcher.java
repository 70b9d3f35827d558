/*
 * TextWatcher that RangeDialog attaches to maxInput; each change writes the clamped value into the
 * activity's sweepMaxFrequency, which the start button and FrequencySweepTask use as the first
 * sweep frequency.
 */
package com.bririrel.simpletonegenerator.extras;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Sets the sweep's start frequency (sweepMaxFrequency) from the max field, clamped to 1..20000.
 */
final class MaxFrequencyWatcher implements TextWatcher {

    private RangeDialog dialog;

    MaxFrequencyWatcher(RangeDialog dialog){
           this.dialog = dialog;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count){
        Log.d("MYLOG", dialog.activity.frequencyInput.getText().toString());
        // Text that isInteger rejects, such as an emptied field, keeps the last accepted maximum.
        if(dialog.activity.isInteger(dialog.maxInput.getText().toString())) {
            int num = Integer.parseInt(dialog.maxInput.getText().toString());
            // A parsed value of 0 or below becomes 1 and 30000 becomes 20000.
            if (num <= 0){
                num=1;
            }
            if(num>20000){
                num=20000;
            }
            dialog.activity.sweepMaxFrequency = num;
        }
    }

    public final void afterTextChanged(Editable s){}

    public final void beforeTextChanged(CharSequence s, int start, int count, int after){}
}
