/*
 * Stores strings in one private preferences file named drateno_sdk; a key that was never written
 * reads as "".
 */
package com.drateno.android.sdk.kit;

import android.content.Context;

/**
 * The SDK's own shared preferences file.
 */
public class YSharedPreferences {
    private static final String NAME = "drateno_sdk";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after it sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
