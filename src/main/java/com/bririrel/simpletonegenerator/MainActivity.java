/*
 * Drives the main screen of a tone generator: it keeps the tone settings (frequency, waveform,
 * channel, sweep range, step factors) as public fields, and the listener and handler objects it
 * builds with a reference to this activity work on those fields. The frequency changes by vertical
 * drags anywhere on the screen or by a seek bar on a log scale. Both paths keep the Hz label and
 * the bar in step. The coarse step factor, consent mode and first-start and feedback flags are
 * read from the activity's private preferences in onCreate and written back in onStop and
 * onDestroy. onPause stops the audio track, onDestroy empties the cache directory, and Back opens
 * a rate-or-leave dialog instead of closing.
 */
package com.bririrel.simpletonegenerator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bririrel.simpletonegenerator.extras.AboutDialog;
import com.bririrel.simpletonegenerator.extras.ConsentWithdrawDialog;
import com.bririrel.simpletonegenerator.extras.PlayClickListener;
import com.bririrel.simpletonegenerator.extras.AlignCycleListener;
import com.bririrel.simpletonegenerator.extras.FrequencyTextWatcher;
import com.bririrel.simpletonegenerator.extras.FrequencyHandler;
import com.bririrel.simpletonegenerator.extras.StopClickListener;
import com.bririrel.simpletonegenerator.extras.RangeDialogListener;
import com.bririrel.simpletonegenerator.extras.WaveformOption0Listener;
import com.bririrel.simpletonegenerator.extras.WaveformOption1Listener;
import com.bririrel.simpletonegenerator.extras.WaveformOption2Listener;
import com.bririrel.simpletonegenerator.extras.WaveformOption3Listener;
import com.bririrel.simpletonegenerator.extras.FrequencyUpListener;
import com.bririrel.simpletonegenerator.extras.UiUpdateThread;
import com.bririrel.simpletonegenerator.extras.FrequencyDownListener;
import com.fenvatro.himsquad.myads.AdsClass;
import com.fenvatro.himsquad.myads.ClsCommon;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

import static java.lang.Math.log10;
import static java.lang.Math.pow;

/**
 * Registers itself as the seek bar's change listener in onCreate. Its public fields are the state
 * shared with every listener constructed there with this activity.
 */
public class MainActivity extends AdsClass implements SeekBar.OnSeekBarChangeListener {
    /**
     * Y of the previous drag event, compared with the current Y to pick the step direction. It is
     * set only on move events, so the first move of a new drag is compared with where the previous
     * drag ended.
     */
    public int lastTouchY;
    /**
     * Current tone frequency in Hz. Drags cap it at 20000, and the seek bar shows it as 100000 *
     * log10(frequency).
     */
    public float frequency = 440;
    public int stepO = 1;

    public AlphaAnimation fadeAnimation;
    public SharedPreferences preferences;

    public Context context;
    /**
     * True from onPause until the next onResume.
     */
    public boolean paused = false;


    public Activity activity;

    /**
     * Read and write storage are checked and requested as a pair at startup.
     */
    String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;

    String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private boolean isVisible;


    public Button plusButton;
    public Button minusButton;
    public TextView frequencyText;
    public TextView infoText;

    /**
     * Nothing in this class assigns the track, so the stop in onPause can meet null; the catch
     * there absorbs that.
     */
    public AudioTrack audioTrack;
    public Button playButton;
    public Button stopButton;
    public Button subTestButton;
    public Button centerButton;
    public ImageView sineImage;
    public ImageView squareImage;
    public ImageView saw2Image;
    public ImageView saw1Image;
    /**
     * Filled in onCreate from the display size. Half of it splits the fine drag zone on the left
     * from the coarse zone on the right.
     */
    public int screenWidth;
    public boolean isFirstStart = true, isTracking = false;
    public long coarseStepMs = 20000;
    public SeekBar frequencySeekBar;
    public EditText frequencyInput;
    /**
     * Stored under "consentMode" with a default of 0.
     */
    public int consentMode = 0;
    private ScheduledExecutorService scheduler;


    /**
     * Cleared in both onStop and onDestroy.
     */
    public boolean isPlaying = false;


    public static void logDebug(String message) {
        Log.d("MYLOG", message);
    }


    /**
     * Deletes children depth-first, then the file itself, and returns false at the first child
     * that fails so the parent is never attempted. For a plain file it goes straight to delete.
     */
    private static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursive(new File(file, child));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Saves the app icon into the media store so its Uri can ride along as the share stream, then
     * opens a chooser with the app name and a store link as text.
     */
    private void Share_app() {

        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        Uri bmpUri = null;
        try {

            String path = MediaStore.Images.Media.insertImage(getContentResolver(), iconBitmap, null, null);
            bmpUri = Uri.parse(path);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String link = getString(R.string.hey) + " " + getString(R.string.url1) + getPackageName();
        String app_name = getResources().getString(R.string.app_name);
        Intent shareIntent = new Intent(getString(R.string.send));
        shareIntent.putExtra(getString(R.string.subject), app_name);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(getString(R.string.shartext), app_name + "\n\n" + link);
        shareIntent.putExtra(getString(R.string.stream), bmpUri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.shar)));
    }

    /**
     * Returns true only when both the read and the write permission are granted; either one
     * missing triggers the request in onCreate.
     */
    private boolean checkPermission() {
        int readResult = ContextCompat.checkSelfPermission(getApplicationContext(), readStoragePermission);
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(), writeStoragePermission);
        return (readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        // Both permissions go in one system prompt under request code 100.
        ActivityCompat.requestPermissions(this, new String[]{readStoragePermission, writeStoragePermission}, 100);
    }

    @Override
    protected void onDestroy() {
        isPlaying = false;
        savePreferences();
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                // deleteRecursive removes the cache directory itself as well as its contents.
                MainActivity.deleteRecursive(cacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("MYLOG", "Destroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;

        try {
            audioTrack.stop();
            audioTrack.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int frequencyProgress, boolean fromUser) {
        // Only the user's own drags on the bar count. The setProgress calls from onCreate and
        // onTouchEvent arrive with isTracking false, so they cannot overwrite frequency with a
        // rounded value.
        if (isTracking) {
            frequency = (float) pow(10, frequencyProgress / 100000.0f);
            this.frequencyText.setText(Integer.toString((int) frequency) + " Hz");
            frequencyChanged = true;
            Log.d("MYLOG", "SEEKBAR " + Integer.toString(frequencyProgress));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Paired with onStopTrackingTouch to bracket a finger drag on the bar.
        isTracking = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        savePreferences();
        isPlaying = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Only drags change the frequency. Dragging up raises it and dragging down lowers it.
            // The left half of the screen uses fineFactor and the right half uses coarseFactor.
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                frequencyChanged = true;
                if (y < lastTouchY) {
                    // A step never takes the frequency past the 20000 Hz cap, where the seek bar
                    // tops out.
                    if (frequency < 20000) {
                        // Near the cap the min clamps the step: 19000 on the right gives 20330,
                        // which becomes 20000.
                        if (x < this.screenWidth / 2) {
                            frequency = Math.min(frequency + fineFactor * frequency, 20000);
                            Log.d("MYLOG01", "1");
                        } else {
                            frequency = Math.min(frequency + coarseFactor * frequency, 20000);
                            Log.d("MYLOG02", "2");

                        }
                    } else {
                        // A frequency already at or above 20000 is pinned to exactly 20000.
                        frequency = 20000;
                    }
                    Log.d("MYLOG03", Float.toString(frequency));
                    this.frequencyText.setText(String.format("%.0f", frequency) + " Hz");
                    this.frequencySeekBar.setProgress((int) (100000.0d * log10(frequency)));
                    this.lastTouchY = y;
                } else {
                    // When y equals lastTouchY, neither step runs, but the label, bar and
                    // lastTouchY are still refreshed.
                    if (y > lastTouchY) {
                        if (frequency > 0) {
                            if (x < this.screenWidth / 2) {
                                // Going down multiplies by (1 - factor), so 440 on the right
                                // becomes 409.2. While the factor is below 1, repeated steps
                                // approach 0 without reaching it.
                                frequency -= fineFactor * frequency;
                                Log.d("MYLOG04", "3");

                            } else {
                                frequency -= coarseFactor * frequency;
                                Log.d("MYLOG05", "4");

                            }
                        } else {
                            frequency = 0;
                        }
                    }
                    Log.d("MYLOG06", Float.toString(frequency));
                    this.frequencyText.setText(String.format("%.0f", frequency) + " Hz");
                    this.frequencySeekBar.setProgress((int) (100000.0d * log10(frequency)));
                    this.lastTouchY = y;
                }
                // Runs after either branch on every move, repeating the refresh each branch has
                // just done.
                Log.d("MYLOG07", Float.toString(frequency));
                this.frequencyText.setText(String.format("%.0f", frequency) + " Hz");
                this.frequencySeekBar.setProgress((int) (100000.0d * log10(frequency)));
                this.lastTouchY = y;
                break;
        }
        // Returning false reports the event as not consumed.
        return false;
    }

    @Override
    public void onBackPressed() {

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setMessage(getResources().getString(R.string.app_name) + "? Share it with your friends and Rate us!.");

        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rateApp();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();

            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * Opens the store listing from ClsCommon.market plus the package name. If no app handles that
     * Uri, it falls back to the link built from R.string.url1.
     */
    public void rateApp() {
        Uri uri = Uri.parse(ClsCommon.market + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url1) + getPackageName())));
        }
    }

    /**
     * Writes four values under fixed keys. fineFactor is not stored, because onCreate derives it
     * from coarseFactor. commit writes synchronously, so the values are on disk before onStop or
     * onDestroy carry on.
     */
    public final void savePreferences() {
        preferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("feedbackShown", feedbackShown);
        editor.putBoolean("firstStart", isFirstStart);
        editor.putFloat("coarseStep2", coarseFactor);
        editor.putInt("consentMode", consentMode);
        editor.commit();
    }

    /**
     * Accepts anything Integer.parseInt takes, such as "-5". Text such as "12a" or "3000000000",
     * which is past the int range, returns false after showing a toast through the application
     * context.
     */
    public final boolean isInteger(String string) {

        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            Toast.makeText(context, R.string.Wrong, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        if (!checkPermission()) {
            requestPermission();
        }

        Toolbar toolbar = findViewById(R.id.viewToolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.getMenu().add("About").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new AboutDialog(MainActivity.this, MainActivity.this).show();
                return true;
            }
        });
        toolbar.getMenu().add("Consent").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new ConsentWithdrawDialog(MainActivity.this).show();
                return true;
            }
        });

        ImageView imageView = findViewById(R.id.img_share);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_app();
            }

        });

        this.activity = this;
        context = getApplicationContext();

        // Missing keys fall back to feedbackShown false, firstStart true, coarse factor 0.07 and
        // consent mode 0. The fine factor is always a tenth of the coarse one, so 0.07 gives
        // 0.007.
        this.preferences = getPreferences(Context.MODE_PRIVATE);
        this.feedbackShown = this.preferences.getBoolean("feedbackShown", false);
        this.isFirstStart= this.preferences.getBoolean("firstStart", true);
        this.coarseFactor = this.preferences.getFloat("coarseStep2", 0.07f);
        this.fineFactor = 0.1f * this.coarseFactor;
        this.consentMode = preferences.getInt("consentMode", 0);
        // This logs the coarse factor loaded just above.
        Log.d("MYLOG", "COARSE STEP " + Float.toString(this.coarseFactor));


        // This keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // From API 13 the size comes through getSize; older devices use the deprecated getWidth.
        Display display = getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            this.screenWidth = point.x;
        } else {
            this.screenWidth = display.getWidth();
        }

        Typeface Fontbold = Typeface.createFromAsset(getAssets(), "IMPACT.TTF");

        // Fades a view from opaque to transparent over 250 ms. fillAfter keeps it transparent once
        // the animation ends.
        this.fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeAnimation.setDuration(250);
        this.fadeAnimation.setFillAfter(true);

        this.frequencyText = findViewById(R.id.textView2);
        this.frequencyText.setText(String.format("%.0f", this.frequency) + " Hz");
        this.frequencyText.setTypeface(Fontbold);
        // The frequency label is 70 dp tall whatever the screen density.
        this.frequencyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
        this.frequencyText.setGravity(Gravity.CENTER);
        this.infoText = findViewById(R.id.info);
        this.playButton = findViewById(R.id.button1);
        this.playButton.setText("Play");
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.stopButton = findViewById(R.id.button2);
        this.stopButton.setText("Stop");
        this.stopButton.setOnClickListener(new StopClickListener(this));
        this.subTestButton = findViewById(R.id.button3);
        this.subTestButton.setText("Sub test");
        this.subTestButton.setOnClickListener(new RangeDialogListener(this));
        this.sineImage = findViewById(R.id.button4);
        this.sineImage.setOnClickListener(new WaveformOption0Listener(this));
        this.squareImage = findViewById(R.id.button5);
        this.squareImage.setOnClickListener(new WaveformOption1Listener(this));
        this.saw2Image = findViewById(R.id.button6);
        this.saw2Image.setOnClickListener(new WaveformOption2Listener(this));
        this.saw1Image = findViewById(R.id.button7);
        this.saw1Image.setOnClickListener(new WaveformOption3Listener(this));
        this.plusButton = findViewById(R.id.plus);
        this.plusButton.setText("+ Hz");
        this.plusButton.setOnClickListener(new FrequencyUpListener(this));
        this.minusButton = findViewById(R.id.minus);
        this.minusButton.setText("- Hz");
        this.minusButton.setOnClickListener(new FrequencyDownListener(this));
        this.centerButton = findViewById(R.id.stereo);
        this.centerButton.setText("Center");
        this.centerButton.setOnClickListener(new AlignCycleListener(this));
        this.frequencySeekBar = findViewById(R.id.seekBar1);
        // 430103 is 100000 * log10(20000), with log10(20000) ≈ 4.30103, so the bar's top matches
        // the drag cap.
        this.frequencySeekBar.setMax(430103);
        this.frequencySeekBar.setOnSeekBarChangeListener(this);
        // For 440 Hz this is 264345. isTracking is still false here, so onProgressChanged ignores
        // it.
        this.frequencySeekBar.setProgress((int) (100000.0d * log10(this.frequency)));
        this.frequencyInput = findViewById(R.id.editText1);
        // Shows defaultFrequency as "440", with no decimals.
        this.frequencyInput.setText(String.format("%.0f", this.defaultFrequency));
        this.frequencyInput.addTextChangedListener(new FrequencyTextWatcher(this));
        // A stored consentMode above zero is written straight back, together with the other
        // preferences. With no choice stored yet, the consent dialog is shown instead.
        if (this.consentMode > 0) {
            savePreferences();
        } else {
            new UiUpdateThread(this).start();
        }
    }

    /**
     * Set to true by each drag and each user seek, and never reset in this class.
     */
    public boolean frequencyChanged = false;
    private float defaultFrequency = 440;
    public float sweepMinFrequency = 20;
    public float sweepMaxFrequency = 150;
    /**
     * A placeholder until onCreate loads the stored value. Declared before fineFactor, it is
     * initialised first, so fineFactor starts at 0.01, and onCreate then replaces it with a tenth
     * of the loaded coarse factor.
     */
    public float coarseFactor = 1;
    public float fineFactor = 0.01f * coarseFactor;

    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    public Handler handler = new FrequencyHandler(this);

    public long appliedDelay = 0;
    public int channel = 0;
    public boolean infoFaded = false;
    public int waveform = 0;
    public boolean feedbackShown = false;
    public boolean stepBarTracking = false;




}
