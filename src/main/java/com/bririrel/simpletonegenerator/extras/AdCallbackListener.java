/*
 * Ad callbacks tied to MainActivity: presenting an ad resets the activity's stepO field to 0,
 * dismissal and clicks are only logged, and failure and completion do nothing.
 */
package com.bririrel.simpletonegenerator.extras;

import android.util.Log;

import com.bririrel.simpletonegenerator.MainActivity;

final class AdCallbackListener {

    private MainActivity activity;

    AdCallbackListener(MainActivity activity){
        this.activity = activity;
    }


    public final void onPresented() {
        Log.d("MYLOG", "OnPresented");
        activity.stepO = 0;
    }

    public final void onDismissed(boolean completed) {
        Log.d("MYLOG", "OnDismissed");
    }

    public final void onClicked() {
        Log.d("MYLOG", "OnClick");
    }

    public final void onFailed(int error){ }

    public final void onCompleted(){ }
}
