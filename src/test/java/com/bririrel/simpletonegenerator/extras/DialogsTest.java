/*
 * Robolectric tests of the dialogs MainActivity opens: the About dialog with its step bar, Like,
 * More and Exit buttons, and the consent dialog on a first start and from the Consent menu. Setup
 * only grants storage permissions, so start() on cleared preferences opens the consent dialog,
 * while tests that need none call startReturningUser. menu fires toolbar items by title, click
 * finds a view in a dialog by exact text, and nextAlertDialog waits for a newly shown AlertDialog.
 */
package com.bririrel.simpletonegenerator.extras;

import static com.bririrel.simpletonegenerator.MainActivityTest.grantStoragePermissions;
import static com.bririrel.simpletonegenerator.MainActivityTest.press;
import static com.bririrel.simpletonegenerator.MainActivityTest.startReturningUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;
import com.fenvatro.himsquad.myads.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The same preferences file MainActivity saves into, read here to check what got stored.
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    private MainActivity activity;

    @Before
    public void standIn() throws Exception {
        StandIn.start();
        grantStoragePermissions();
    }

    private MainActivity start() {
        // Stored in the field so later helpers act on the newest screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private void menu(String title) {
        MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.viewToolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares the title's characters; every item with that title is
            // performed, not just the first.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performItemAction(menu.getItem(i), 0);
            }
        }
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // performClick returns false for a view without a click listener, so the search goes
            // on past a matching but inert view.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(Dialog dialog, String text) {
        // The text doubles as the failure message when no matching view took the click.
        assertTrue(text, clickText(dialog.getWindow().getDecorView(), text));
    }

    /** Waits for a dialog that a thread posts to the UI thread. */
    private static AlertDialog nextAlertDialog(AlertDialog previous) throws Exception {
        // With previous null, any showing dialog ends the wait; otherwise a new one must appear
        // and be showing.
        StandIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Uri nextStartedUri() {
        // getNextStartedActivity takes the intent off the queue, so back-to-back calls see
        // successive starts.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void aboutSetsStepSizeForTouchDragsAndKeepsItsBarToItself() {
        activity = startReturningUser().get();
        menu("About");
        AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
        SeekBar step = about.findViewById(R.id.seekBar1);
        assertEquals(19, step.getMax());
        // Progress 4 gives 0.05 and 0.005 below; the drag factors 1.07 and 1.007 in
        // MainActivityTest fit the default 6 the same way.
        assertEquals(6, step.getProgress());

        about.onStartTrackingTouch(step);
        step.setProgress(4);
        about.onStopTrackingTouch(step);
        assertEquals(0.05f, activity.coarseFactor, 1e-6f);
        assertEquals(0.005f, activity.fineFactor, 1e-6f);

        activity.findViewById(R.id.plus).performClick();
        assertEquals((int) (100000 * Math.log10(441)), ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
        // The main bar follows the new frequency while the About bar, which shares the id
        // seekBar1, keeps 4.
        assertEquals(4, step.getProgress());
        activity.lastTouchY = 500;
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 400, 0));
        // A 100-pixel upward drag at the left edge now uses the fine factor: 441 × 1.005 ≈ 443.2.
        assertEquals(441 * 1.005f, activity.frequency, 0.01f);

        about.findViewById(R.id.Exit).performClick();
        // Exit finishes the activity, and the next start reads back the chosen coarseFactor.
        assertTrue(activity.isFinishing());
        assertEquals(0.05f, start().coarseFactor, 1e-6f);
    }

    @Test
    public void likeAndMoreOpenTheStoreWhenAnAppHandlesIt() {
        activity = startReturningUser().get();
        menu("About");
        Dialog about = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.Like).performClick();
        // With no app to handle the intent, Like starts nothing and the text stays visible.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, about.findViewById(R.id.textView11).getVisibility());

        for (String store : new String[] {"market://details?id=com.examplesoft.tonegenerator",
                "market://search?q=pub:Examplesoft"}) {
            // Registers a handler for both URIs so More and Like can start them.
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "store";
            info.activityInfo.name = "Store";
            shadowOf(activity.getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), info);
        }
        about.findViewById(R.id.More).performClick();
        assertEquals(Uri.parse("market://search?q=pub:Examplesoft"), nextStartedUri());
        about.findViewById(R.id.Like).performClick();
        assertEquals(Uri.parse("market://details?id=com.examplesoft.tonegenerator"), nextStartedUri());
        // A started Like hides the text and stores feedbackShown, so the next start hides it too.
        assertEquals(View.GONE, about.findViewById(R.id.textView11).getVisibility());
        assertTrue(preferences.getBoolean("feedbackShown", false));

        start();
        menu("About");
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.textView11).getVisibility());
    }

    @Test
    public void firstStartAsksForConsentUntilAChoiceIsStored() throws Exception {
        // null stands for the positive button, the others for tappable texts; modes holds the
        // consentMode each choice stores.
        String[] choices = {null, "\nIf you are under 16, tap here.", "\nIf you don't want personalized ads, tap here."};
        int[] modes = {1, 3, 2};
        AlertDialog consent = null;
        for (int i = 0; i < choices.length; i++) {
            // Clearing makes every start a first start with no stored choice.
            preferences.edit().clear().commit();
            start();
            // Passing the last dialog makes the wait need a new one.
            consent = nextAlertDialog(consent);
            assertFalse(shadowOf(consent).isCancelable());
            if (choices[i] == null) {
                press(consent, DialogInterface.BUTTON_POSITIVE);
            } else {
                click(consent, choices[i]);
            }
            assertFalse(consent.isShowing());
            assertEquals(modes[i], preferences.getInt("consentMode", 0));
            assertEquals(modes[i], start().consentMode);
            // Sleeping and idling gives a dialog posted from another thread time to appear; it
            // must not.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame("a stored choice shows no dialog", consent, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void consentLinksOpenPrivacyPolicyAndEula() throws Exception {
        start();
        AlertDialog consent = nextAlertDialog(null);
        click(consent, "\nPrivacy Policy");
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), nextStartedUri());
        click(consent, "EULA");
        assertEquals(Uri.parse(activity.getString(R.string.eula_url)), nextStartedUri());
    }

    @Test
    public void consentMenuWithdrawsOrAsksAgain() throws Exception {
        activity = startReturningUser().get();
        menu("Consent");
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Withdraw consent closes the menu dialog and asks a question: negative keeps mode 1,
        // positive stores 2.
        click(choice, "Withdraw consent");
        assertFalse(choice.isShowing());
        AlertDialog question = nextAlertDialog(choice);
        press(question, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, activity.consentMode);

        menu("Consent");
        choice = ShadowAlertDialog.getLatestAlertDialog();
        click(choice, "Withdraw consent");
        press(nextAlertDialog(choice), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, preferences.getInt("consentMode", 0));

        menu("Consent");
        choice = ShadowAlertDialog.getLatestAlertDialog();
        // Change my choice reopens the consent dialog, cancelable now because a choice is stored;
        // positive stores 1 again.
        click(choice, "\nChange my choice");
        AlertDialog consent = nextAlertDialog(choice);
        assertTrue("a stored choice can be cancelled", shadowOf(consent).isCancelable());
        press(consent, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, preferences.getInt("consentMode", 0));

        menu("Consent");
        choice = ShadowAlertDialog.getLatestAlertDialog();
        // Each Consent menu tap builds a new dialog, and its negative button just closes it.
        assertNotSame(consent, choice);
        press(choice, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(choice.isShowing());
    }
}
