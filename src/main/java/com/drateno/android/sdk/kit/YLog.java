package com.drateno.android.sdk.kit;

import android.util.Log;

/**
 * The SDK's log, through android.util.Log; the one-argument form logs under the SDK's own tag.
 */
public class YLog {
    private static final String TAG = "Yodo1SDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, Throwable e) {
        Log.i(tag, e.toString(), e);
    }

    public static void i(String tag, String msg, Throwable e) {
        Log.i(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
