/*
 * Click handler that cycles the activity's channel field and relabels centerButton to match: 0
 * Center, 1 Left, 2 Right.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;
import android.widget.Button;

import com.bririrel.simpletonegenerator.MainActivity;

public class AlignCycleListener implements View.OnClickListener {

    private MainActivity activity;

    public AlignCycleListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v){
        // Values below 2 step up by one and anything else wraps to 0, so 2 becomes 0; a value
        // outside 0..2 gets no label change.
        activity.channel = (activity.channel < 2) ? activity.channel + 1 : 0;
        if (activity.channel == 0) {
            activity.centerButton.setText("Center");
        } else if (activity.channel == 1) {
            activity.centerButton.setText("Left");
        } else if (activity.channel == 2) {
            activity.centerButton.setText("Right");
        }
    }
}
