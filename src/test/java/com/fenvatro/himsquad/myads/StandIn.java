package com.fenvatro.himsquad.myads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.AdServer;

/** Runs the stand-in ad server on this machine and points the ad code at it. */
public final class StandIn {
    public static final String APP_ID = "tone-app";
    private static AdServer server;

    public static void start() throws IOException {
        if (server == null) {
            server = new AdServer(APP_ID, RuntimeEnvironment.getApplication().getString(R.string.app_name));
        }
        ClsCommon.APPID = APP_ID;
        ClsCommon.FirebaseUrl = server.baseUrl();
        ClsCommon.URLAPP = server.serviceUrl();
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
