/*
 * TextWatcher that turns typed text in frequencyInput into the shared frequency and updates the
 * label and the log-scaled seek bar.
 */
package com.bririrel.simpletonegenerator.extras;

import android.text.Editable;
import android.text.TextWatcher;

import com.bririrel.simpletonegenerator.MainActivity;

public class FrequencyTextWatcher implements TextWatcher {

    private MainActivity activity;

    public FrequencyTextWatcher(MainActivity activity){
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count){
        // Reads frequencyInput rather than s; text that isInteger rejects, such as an empty field,
        // leaves frequency unchanged.
        if(activity.isInteger(activity.frequencyInput.getText().toString())) {
            int num = Integer.parseInt(activity.frequencyInput.getText().toString());
            // Clamp to 1..20000: a parsed 0 becomes 1 and 25000 becomes 20000.
            if (num <= 0) {
                num=1;
            }
            if(num>20000){
                num=20000;
            }

            // Unlike the up and down buttons, this leaves frequencyChanged alone, so a running
            // sweep is not stopped by typed input.
            activity.frequency = num;
            activity.frequencyText.setText(String.format("%.0f", activity.frequency)+ " Hz");
            double p = Math.log10(activity.frequency);
            // Progress is log10(f) * 100000 truncated, so 20000 Hz gives 430102 and 1 Hz gives 0.
            activity.frequencySeekBar.setProgress((int) (p * 100000.0));
        }
    }

    public final void afterTextChanged(Editable s){ }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after){ }
}
