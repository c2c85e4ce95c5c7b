package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.android.sdk.kit.YLog;
import com.drateno.android.sdk.open.Yodo1UserCenter;

/**
 * Completes a channel login for the core. The channel calls loginOps by reflection when it signs a
 * user in without a login request of the game's (an account switch, say).
 */
public class Yodo1AccountHelper {
    public void loginOps(Activity activity, boolean isChangeAccount, String token, String uid, String extra) {
        YLog.i("Yodo1AccountHelper", "loginOps, isChangeAccount:" + isChangeAccount + " uid:" + uid);
        Yodo1UserCenter.onLogin(token, uid);
    }
}
