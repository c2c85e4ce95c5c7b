package com.drateno.android.sdk.open;

import android.app.Activity;

/**
 * The game's account: the signed-in user and the game's account listener. logout is also called
 * by reflection from the channel when the channel signs the user out.
 */
public class Yodo1UserCenter {
    public interface AccountListener {
        void onLogin(String token, String uid);

        void onLogout();
    }

    private static AccountListener listener;
    private static String userId;

    public static void setListener(AccountListener accountListener) {
        listener = accountListener;
    }

    /**
     * The signed-in user's id, or null when nobody is signed in.
     */
    public static String getUserId() {
        return userId;
    }

    public void logout(Activity activity) {
        userId = null;
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * Keeps the account that the channel signed in and tells the game.
     */
    public static void onLogin(String token, String uid) {
        userId = uid;
        if (listener != null) {
            listener.onLogin(token, uid);
        }
    }
}
