package com.start.live.logclass2;

import android.util.Log;

/**
 * Stand-in for the outside logging helper that no registry serves: the members the ad code calls,
 * writing to android.util.Log.
 */
public final class L {
    private static final String TAG = "L";

    private L() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
