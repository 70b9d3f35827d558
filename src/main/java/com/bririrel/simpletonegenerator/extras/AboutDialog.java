/*
 * Dialog over MainActivity offering exit, two store links, a license action and a step-size bar,
 * all acting on the activity's public fields. onCreate inflates dialog1, sends the More, Like,
 * License and Exit clicks to onClick, and hides textView11 once feedbackShown is set. The bar
 * changes coarseFactor and fineFactor only between onStartTrackingTouch and onStopTrackingTouch,
 * which raise and clear the activity's stepBarTracking flag.
 */
package com.bririrel.simpletonegenerator.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;

public final class AboutDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The MainActivity whose fields every handler reads and writes; the constructor's second
     * argument is used only as the Dialog context.
     */
    final MainActivity activity;

    public AboutDialog(MainActivity parentActivity, Activity activity) {
        super(activity);
        this.activity = parentActivity;

    }

    public final void onClick(View v) {

        switch ( v.getId() ) {
            case R.id.Exit:{
                // Preferences are saved before finish so the current settings persist, and
                // isPlaying is cleared so a running sweep loop stops.
                activity.savePreferences();
                activity.isPlaying = false;
                activity.finish();
                break;
            }
            case R.id.More: {
                activity.isPlaying = false;
                // Playback is stopped even when no app can open the store search link and nothing
                // is launched.
                Uri uri = Uri.parse("market://search?q=pub:Examplesoft");
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
                // checking is there any application can handle URL intent
                if (activity.getPackageManager().queryIntentActivities(moreAppsIntent,0).size()>0){
                    activity.startActivity(moreAppsIntent);
                }
                break;
            }
            case R.id.Like: {
                Uri uri = Uri.parse("market://details?id=com.examplesoft.tonegenerator");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                activity.isPlaying = false;
                // checking is there any application can handle URL intent
                if (activity.getPackageManager().queryIntentActivities(rateIntent,0).size()>0){
                    // feedbackShown is set and saved before launching, so onCreate hides
                    // textView11 on later openings; the try swallows any exception from a missing
                    // view.
                    activity.feedbackShown = true;
                    activity.savePreferences();
                    try{
                        findViewById(R.id.textView11).setVisibility(View.GONE);
                    }
                    catch(Exception e){}

                    activity.startActivity(rateIntent);
                }
                break;
            }
            case R.id.License: {
                new LicenseThread(this).start();
                break;
            }
            default: break;
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle(R.string.app_name);
        setContentView(R.layout.dialog1);
        View moreView = findViewById(R.id.More);
        moreView.setOnClickListener(this);
        View likeView = findViewById(R.id.Like);
        likeView.setOnClickListener(this);
        View licenseView = findViewById(R.id.License);
        licenseView.setOnClickListener(this);
        View exitView = findViewById(R.id.Exit);
        exitView.setOnClickListener(this);

        try{
            if(activity.feedbackShown) findViewById(R.id.textView11).setVisibility(View.GONE);
        }
        catch(Exception e){}

        // The dialog's own 0..19 step-size bar; the activity's frequencySeekBar stays the main one.
        SeekBar stepSeekBar = findViewById(R.id.seekBar1);
        stepSeekBar.setMax(19);
        stepSeekBar.setOnSeekBarChangeListener(this);
        Log.d("MYLOG", "COARSE STEP LOADED" + Float.toString(activity.coarseFactor));
        // Inverse of onProgressChanged: coarseFactor 0.05 gives (int)5.0 - 1 = progress 4. The
        // listener is already attached, but while stepBarTracking is false this programmatic move
        // leaves the factors as loaded.
        stepSeekBar.setProgress((int)(activity.coarseFactor*100)-1);
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(activity.stepBarTracking) {
            // Position p gives (p + 1) / 100, so 0..19 maps to 0.01..0.20 and fineFactor to a
            // tenth of that; p = 4 gives 0.05 and 0.005.
            activity.coarseFactor = (progress / 10f + 0.1f) * 0.1f;
            activity.fineFactor = activity.coarseFactor * 0.1f;
            Log.d("MYLOG123", "COARSE STEP " + Float.toString(activity.coarseFactor));
            Log.d("MYLOG345", "FINE STEP " + Float.toString(activity.fineFactor));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.stepBarTracking = true;
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.stepBarTracking = false;
    }
}
