/*
 * Robolectric tests that drive MainActivity through its views and fields: the first screen, play
 * and stop, the plus, minus and typed frequency, the logarithmic seek bar, touch drags, the Sub
 * test sweep, share, the back-press dialog, and settings saved across a restart. The main seek bar
 * holds 100000 × log10(frequency), so 440 Hz sits at 264345 and 20000 Hz at the maximum 430103.
 * Each test starts as a returning user so no consent dialog gets in the way, and the static
 * helpers are reused by the other test classes.
 */
package com.bririrel.simpletonegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can drive the lifecycle itself, as the settings test does with pause, stop
     * and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        StandIn.start();
        controller = startReturningUser();
        activity = controller.get();
    }

    @After
    public void stopPlayback() {
        // Runs after each test; clearing the flag lets any tone loop still running end, since the
        // loop stops once isPlaying is false.
        activity.isPlaying = false;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int progress() {
        return ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress();
    }

    private void drag(float x, int fromY, int toY) {
        // Setting lastTouchY first makes the drag start from fromY; from 500 to 400 is a 100-pixel
        // upward move, which raises the frequency in the tests below.
        activity.lastTouchY = fromY;
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, toY, 0));
    }

    /** Storage permissions granted before a start, so the start asks for none. */
    public static void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts MainActivity for a returning user: a consent choice is stored, so no consent dialog opens. */
    public static ActivityController<MainActivity> startReturningUser() {
        grantStoragePermissions();
        // commit writes before it returns, so the stored choice is in place when setup() starts
        // the activity; mode 1 is also what pressing the consent dialog's positive button stores.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
                .edit().putInt("consentMode", 1).commit();
        // setup() runs create, start and resume and makes the activity visible, so its views can
        // be clicked at once.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Presses a dialog button; its listener runs from the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsMainScreen() {
        Toolbar toolbar = activity.findViewById(R.id.viewToolbar);
        // All visible texts go into one string so a single assertEquals checks the whole screen
        // and the printed line shows what differed.
        String screen = toolbar.getTitle() + " | " + text(R.id.textView2) + " | " + text(R.id.button1) + " "
                + text(R.id.button2) + " " + text(R.id.button3) + " " + text(R.id.plus) + " " + text(R.id.minus)
                + " " + text(R.id.stereo) + " | " + progress() + " of "
                + ((SeekBar) activity.findViewById(R.id.seekBar1)).getMax() + " | " + text(R.id.editText1);
        System.out.println("Main screen: " + screen);
        assertEquals("Simple Tone Generator | 440 Hz | Play Stop Sub test + Hz - Hz Center | 264345 of 430103 | 440",
                screen);
    }

    @Test
    public void playStartsOneToneAndStopEndsIt() {
        activity.findViewById(R.id.button1).performClick();
        AudioTrack track = activity.audioTrack;
        assertTrue(activity.isPlaying);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
        assertEquals(44100, track.getSampleRate());
        assertEquals(2, track.getChannelCount());
        // While a tone plays, the info text runs the activity's fadeAnimation.
        assertSame(activity.fadeAnimation, activity.infoText.getAnimation());

        activity.findViewById(R.id.button1).performClick();
        assertSame("a second tap starts no second task", track, activity.audioTrack);

        activity.findViewById(R.id.button2).performClick();
        assertFalse(activity.isPlaying);
    }

    @Test
    public void plusAndMinusStepOneHertzWithinRange() {
        activity.findViewById(R.id.plus).performClick();
        assertEquals(441f, activity.frequency, 0f);
        assertEquals("441 Hz", text(R.id.textView2));
        // 100000 × log10(441) = 264443.86, truncated to 264443.
        assertEquals((int) (100000 * Math.log10(441)), progress());

        activity.findViewById(R.id.minus).performClick();
        activity.findViewById(R.id.minus).performClick();
        assertEquals("439 Hz", text(R.id.textView2));

        // Set directly at each bound: plus at 20000 and minus at 1 leave the value there, and
        // log10(1) = 0 puts the bar at its start.
        activity.frequency = 20000;
        activity.findViewById(R.id.plus).performClick();
        assertEquals(20000f, activity.frequency, 0f);
        activity.frequency = 1;
        activity.findViewById(R.id.minus).performClick();
        assertEquals(1f, activity.frequency, 0f);
        assertEquals(0, progress());
    }

    @Test
    public void typedFrequencyIsClampedAndNonIntegerIsRefused() {
        EditText input = activity.findViewById(R.id.editText1);
        input.setText("1000");
        assertEquals(1000f, activity.frequency, 0f);
        assertEquals("1000 Hz", text(R.id.textView2));
        // log10(1000) = 3, so the bar sits at 300000.
        assertEquals(300000, progress());

        input.setText("25000");
        assertEquals(20000f, activity.frequency, 0f);
        input.setText("0");
        assertEquals(1f, activity.frequency, 0f);

        // Empty text is refused with the Wrong toast and leaves the 1 from the line before.
        input.setText("");
        assertEquals(1f, activity.frequency, 0f);
        assertEquals(activity.getString(R.string.Wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seekBarDragSetsLogarithmicFrequency() {
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        seekBar.setProgress(200000);
        assertEquals("progress set by code leaves the frequency", 440f, activity.frequency, 0f);

        // Progress changes count only between onStartTrackingTouch and onStopTrackingTouch; then
        // 300000 maps back to 10^3 = 1000 Hz, within float rounding.
        activity.onStartTrackingTouch(seekBar);
        seekBar.setProgress(300000);
        activity.onStopTrackingTouch(seekBar);
        assertEquals(1000f, activity.frequency, 0.01f);
        assertEquals("1000 Hz", text(R.id.textView2));
    }

    @Test
    public void touchDragStepsFineOnLeftAndCoarseOnRight() {
        // A 100-pixel upward drag at the left edge multiplies 440 by 1.007, giving 443.08.
        drag(1, 500, 400);
        assertEquals(443.08f, activity.frequency, 0.01f);
        assertEquals("443 Hz", text(R.id.textView2));
        assertEquals((int) (100000 * Math.log10(activity.frequency)), progress());

        activity.frequency = 440;
        // The same drag at the right edge multiplies by 1.07 instead: 440 × 1.07 = 470.8.
        drag(activity.screenWidth - 1, 500, 400);
        assertEquals(470.8f, activity.frequency, 0.01f);

        drag(activity.screenWidth - 1, 400, 500);
        // Dragging down multiplies by 0.93: 470.8 × 0.93 ≈ 437.84, shown as 438 Hz.
        assertEquals(470.8f * 0.93f, activity.frequency, 0.01f);
        assertEquals("438 Hz", text(R.id.textView2));
    }

    @Test
    public void subTestSweepsFromMaxDownToMin() throws Exception {
        activity.findViewById(R.id.button3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText min = dialog.findViewById(R.id.min);
        EditText max = dialog.findViewById(R.id.max);
        // Empty min text is refused with a toast and leaves sweepMinFrequency at 20, its value
        // before the dialog was touched.
        min.setText("");
        assertEquals(activity.getString(R.string.Wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(20f, activity.sweepMinFrequency, 0f);
        min.setText("100");
        // 30000 is clamped to 20000 by the max field's watcher; 200 then replaces it as the
        // sweep's start.
        max.setText("30000");
        assertEquals(20000f, activity.sweepMaxFrequency, 0f);
        max.setText("200");

        // Start closes the dialog and plays a sweep falling from 200 Hz; the wait ends once the
        // frequency reaches 100, the looper idle lets the label catch up, and the frequency is
        // then still above 99.5.
        dialog.findViewById(R.id.start).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isPlaying);
        StandIn.idleUntil(() -> activity.frequency <= 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.frequency > 100 * 0.995f);
        assertEquals((int) activity.frequency + " Hz", text(R.id.textView2));

        // Opening the dialog again and pressing Cancel closes it.
        activity.findViewById(R.id.button3).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsAppLinkThroughChooser() {
        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpg", share.getType());
        assertEquals("Simple Tone Generator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Simple Tone Generator\n\nHey, try this tone generator: "
                        + "http://play.google.com/store/apps/details?id=com.bririrel.simpletonegenerator",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOffersRateLaterAndCancel() {
        // Each back press opens the dialog: positive opens the app's market details page, neutral
        // only closes the dialog, negative finishes the activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.bririrel.simpletonegenerator"), rate.getData());

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsAreSavedAndReadBackAtNextStart() throws Exception {
        // Playback is started first so the pause below has a playing track to stop.
        activity.findViewById(R.id.button1).performClick();
        AudioTrack track = activity.audioTrack;
        File cacheDir = activity.getCacheDir();
        File cached = new File(cacheDir, "tone.tmp");
        // A file in the cache directory shows that destroy removes the whole directory, not just
        // an empty one.
        assertTrue(cached.createNewFile());
        activity.coarseFactor = 0.05f;
        activity.feedbackShown = true;
        activity.isFirstStart = false;
        activity.consentMode = 2;

        controller.pause();
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
        controller.stop().destroy();
        assertFalse(cacheDir.exists());

        // Built without startReturningUser, so it reads what the first activity saved; fineFactor,
        // never set here, comes back as a tenth of the saved coarseFactor.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0.05f, next.coarseFactor, 0f);
        assertEquals(0.005f, next.fineFactor, 1e-6f);
        assertTrue(next.feedbackShown);
        assertFalse(next.isFirstStart);
        assertEquals(2, next.consentMode);
    }
}
