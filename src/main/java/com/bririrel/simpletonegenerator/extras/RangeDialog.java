/*
 * Dialog that sets up and starts a downward frequency sweep. onCreate inflates dialog2, attaches
 * MinFrequencyWatcher and MaxFrequencyWatcher so typing updates the activity's sweep bounds, and
 * wires start and cancel to onClick. Start sets frequency to sweepMaxFrequency, begins playback if
 * needed, runs a FrequencySweepTask on a new thread and closes; cancel only closes. The watchers
 * and the sweep task reach minInput, maxInput and activity through package access.
 */
package com.bririrel.simpletonegenerator.extras;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;

public final class RangeDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible so the watchers can read them; assigned in onCreate, so they are null until
     * the dialog is first shown.
     */
    EditText minInput;
    EditText maxInput;
    private Button cancelButton;
    private Button  startButton;
    /**
     * The MainActivity whose shared fields the sweep and the watchers read and write.
     */
    final MainActivity activity;

    /**
     * The second argument is only the Dialog context; parentActivity supplies the shared state.
     */
    public RangeDialog(MainActivity parentActivity, Activity activity) {
        super(activity);
        this.activity = parentActivity;
    }

    public final void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.start:{
                try {
                    // Frequency and label are set before the sweep thread starts, so the label
                    // shows the first sweep value at once.
                    activity.frequency = activity.sweepMaxFrequency;
                    activity.frequencyText.setText(String.format("%.0f", activity.frequency) + " Hz");
                    // Starts audio only if it is not already playing. isPlaying is set before the
                    // sweep starts, since the sweep loop exits at once when it is false.
                    if(!activity.isPlaying){
                        activity.isPlaying = true;
                        new AudioToneTask(activity, (byte) 0).execute();
                    }
                    // The sweep runs on its own thread so its 100 ms sleeps do not block the UI
                    // thread.
                    Thread loopThread = new Thread( new FrequencySweepTask(this));
                    loopThread.start();
                    // infoFaded makes the info text fade only once across this dialog and the play
                    // button.
                    if(!activity.infoFaded) {
                        activity.infoFaded = true;
                        activity.infoText.startAnimation(activity.fadeAnimation);
                    }
                    dismiss();
                }
                catch(Exception e){
                    e.printStackTrace();
                    dismiss();
                }
                break;
            }
            case R.id.cancel: {
                dismiss();
                break;
            }
            default: break;
        }
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Set range");
        setContentView(R.layout.dialog2);

        Toolbar toolbar = findViewById(R.id.viewToolbar);
        toolbar.setTitle("Sub Test");
        toolbar.setTitleTextColor(Color.WHITE);
        minInput = findViewById(R.id.min);
        maxInput = findViewById(R.id.max);

        cancelButton = findViewById(R.id.cancel);
        startButton = findViewById(R.id.start);
        // Watchers fire only on later edits, so sweepMinFrequency and sweepMaxFrequency keep their
        // previous values until the user types.
        minInput.addTextChangedListener(new MinFrequencyWatcher(this));
        maxInput.addTextChangedListener(new MaxFrequencyWatcher(this));
        cancelButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

    }
}
