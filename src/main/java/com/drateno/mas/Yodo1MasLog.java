/*
 * The mediation layer's log, written through android.util.Log.
 */
package com.drateno.mas;

import android.util.Log;

public class Yodo1MasLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
