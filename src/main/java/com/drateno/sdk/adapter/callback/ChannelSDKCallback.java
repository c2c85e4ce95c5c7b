package com.drateno.sdk.adapter.callback;

/**
 * result: 1 done, 2 cancelled, 0 failed; code and message are the channel's own.
 */
public interface ChannelSDKCallback {
    void onResult(int result, int code, String message);
}
