/*
 * Play button handler that starts tone playback once and fades the info text the first time it is
 * pressed.
 */
package com.bririrel.simpletonegenerator.extras;

import android.view.View;

import com.bririrel.simpletonegenerator.MainActivity;

public class PlayClickListener implements View.OnClickListener {

    private MainActivity activity;

    public PlayClickListener(MainActivity activity){
        this.activity = activity;
    }

    public final void onClick(View v){
        try {
            // isPlaying guards the start, so repeated presses while playing do not launch a second
            // AudioToneTask; it is set before execute.
            if(!activity.isPlaying) {
                activity.isPlaying = true;
                AudioToneTask audioToneTask = new AudioToneTask(activity, (byte) 0);
                audioToneTask.execute();
            }
            // infoFaded makes the fade animation run only on the first press.
            if(!activity.infoFaded) {
                activity.infoFaded = true;
                activity.infoText.startAnimation(activity.fadeAnimation);
            }
        }
        catch (Exception e){}
    }
}
