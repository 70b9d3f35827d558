package com.bririrel.simpletonegenerator;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvatro.himsquad.myads.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopPlayback() {
        activity.isPlaying = false;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsMainScreen() {
        Toolbar toolbar = activity.findViewById(R.id.viewToolbar);
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        String screen = toolbar.getTitle() + " | " + text(R.id.textView2) + " | " + text(R.id.button1) + " "
                + text(R.id.button2) + " " + text(R.id.button3) + " " + text(R.id.plus) + " " + text(R.id.minus)
                + " " + text(R.id.stereo) + " | " + seekBar.getProgress() + " of " + seekBar.getMax()
                + " | " + text(R.id.editText1);
        System.out.println("Main screen: " + screen);
        assertEquals("Simple Tone Generator | 440 Hz | Play Stop Sub test + Hz - Hz Center | 264345 of 430103 | 440",
                screen);
    }
}
