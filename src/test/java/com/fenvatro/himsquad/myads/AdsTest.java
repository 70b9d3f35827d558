/*
 * Tests the ad code with StandIn started before each test: the id service that fills
 * SharePrefrClass from ClsCommon.CallWebserviceApps, the ad request ClsCommon.callAdsService sends
 * to FirebaseUrl, the back-press count that makes a start ask twice, and ExitDialog's buttons.
 * ClsCommon.adCount is static, so setup zeroes it to keep counts from leaking between tests. Ad
 * answers arrive later and show toasts on the main looper, so tests wait with StandIn.idleUntil or
 * sleep and then idle the looper.
 */
package com.fenvatro.himsquad.myads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.bririrel.simpletonegenerator.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void standIn() throws Exception {
        StandIn.start();
        ClsCommon.adCount = 0;
    }

    /** An address on this machine where nothing listens. */
    private static String closedUrl() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes on leaving the block, so
        // connections to the returned URL are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private SharePrefrClass runIdService() throws Exception {
        Robolectric.buildService(AdverticementAPICallingService.class).create().startCommand(0, 1);
        // AsyncTasks run one after another: once this runs, the service's task has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Idling then runs anything the task posted back to the main thread, and a fresh
        // SharePrefrClass reads what the service stored.
        shadowOf(Looper.getMainLooper()).idle();
        return new SharePrefrClass(app);
    }

    /** Lets ad answers still on their way from earlier starts arrive, then forgets their toasts. */
    private static void settle() throws InterruptedException {
        // 300 ms is the time allowed for earlier answers; reset then clears their toasts so counts
        // start at zero.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
    }

    private static void assertStartedIdService(Activity screen) {
        // getNextStartedService removes the intent, so each call checks one start.
        assertEquals(AdverticementAPICallingService.class.getName(),
                shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void idServiceStoresTheIdsOfAKnownApp() throws Exception {
        SharePrefrClass ids = runIdService();
        assertTrue(ids.isContains());
        assertEquals("tone-app/unit", ids.getAdvAppId());
        assertEquals("tone-app/banner", ids.getAdvBannerId());
        assertEquals("tone-app/interstitial", ids.getAdvInterId());
    }

    @Test
    public void idServiceKeepsIdsOnErrorAnswerOrNetworkFailure() throws Exception {
        // Stored ids come first; then an empty APPID returns the error JSON and a closed URL
        // returns InternetProblem, and after each the service leaves the stored ids alone.
        new SharePrefrClass(app).addData("app", "banner", "inter");
        ClsCommon.APPID = "";
        assertEquals("[{'Error':'Error'}]", ClsCommon.CallWebserviceApps("getAppDetail", "AppID", ""));
        assertEquals("app", runIdService().getAdvAppId());

        ClsCommon.APPID = StandIn.APP_ID;
        ClsCommon.URLAPP = closedUrl();
        assertEquals(ClsCommon.InternetProblem, ClsCommon.CallWebserviceApps("getAppDetail", "AppID", "tone-app"));
        assertEquals("banner", runIdService().getAdvBannerId());
    }

    @Test
    public void startAsksForAdsAndFetchesMissingIds() throws Exception {
        // Without stored ids a start launches the id service and asks for ads, and the wait ends
        // when the ad answer's toast reads 1.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertStartedIdService(screen);
        StandIn.idleUntil(() -> "1".equals(ShadowToast.getTextOfLatestToast()));

        // Once ids are stored, a start launches no id service.
        new SharePrefrClass(app).addData("app", "banner", "inter");
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(screen).getNextStartedService());
    }

    @Test
    public void otherOrFailedAdAnswerShowsNothing() throws Exception {
        settle();
        // One request goes to a server answering for another app name, one to a closed port;
        // FirebaseUrl is read per call, so each goes where it was set, and neither shows a toast.
        AdServer other = new AdServer(StandIn.APP_ID, "Another app");
        ClsCommon.FirebaseUrl = other.baseUrl();
        ClsCommon.callAdsService(app);
        ClsCommon.FirebaseUrl = closedUrl();
        ClsCommon.callAdsService(app);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        other.stop();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void afterTheBackPressLimitAStartAsksTwice() throws Exception {
        settle();
        AdsFragmentClass screen = Robolectric.buildActivity(AdsFragmentClass.class).setup().get();
        assertStartedIdService(screen);
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        // Each back press adds one to adCount; after adShowlimit presses, the next start leads to
        // two more toasts, three in all.
        for (int i = 0; i < ClsCommon.adShowlimit; i++) {
            screen.onBackPressed();
        }
        assertEquals(ClsCommon.adShowlimit, ClsCommon.adCount);
        Robolectric.buildActivity(AdsFragmentClass.class).setup();
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() == 3);
    }

    @Test
    public void exitDialogSharesRatesOrCloses() {
        Activity screen = Robolectric.buildActivity(AdsFragmentClass.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The callback records calls in order, so the list proves Share and Rate each called once
        // and Later called neither.
        ExitDialog dialog = new ExitDialog(screen, new ExitDialog.Callback() {
            @Override
            public void sharecall() {
                calls.add("share");
            }

            @Override
            public void rateuscall() {
                calls.add("rate");
            }
        });
        dialog.show();
        assertEquals("Do you like Simple Tone Generator? Share it with your friends or rate us!",
                ((TextView) dialog.findViewById(R.id.txt_extra)).getText().toString());
        dialog.findViewById(R.id.rl_share).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.rl_rateus).performClick();
        dialog.show();
        // Later closes the dialog and finishes the activity behind it.
        dialog.findViewById(R.id.rl_later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(List.of("share", "rate"), calls);
    }

    @Test
    public void exitDialogShowsAMessageSetBeforeShow() {
        // A null callback is enough when no button is pressed.
        ExitDialog dialog = new ExitDialog(Robolectric.buildActivity(AdsFragmentClass.class).setup().get(), null);
        dialog.setDialog_msg("Leaving already?");
        dialog.show();
        assertEquals("Leaving already?", ((TextView) dialog.findViewById(R.id.txt_extra)).getText().toString());
    }
}
