package com.drateno.sdk.adapter.callback;

public interface ChannelSDKLoginCallback {
    void onLogin(String token, String uid, String extra);

    /**
     * result: 1 cancelled by the user, 0 failed.
     */
    void onFailed(int result, int code, String message);
}
