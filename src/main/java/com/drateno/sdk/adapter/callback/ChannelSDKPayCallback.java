package com.drateno.sdk.adapter.callback;

/**
 * result: 1 paid, 2 cancelled, 0 failed; code is the channel's, data its answer.
 */
public interface ChannelSDKPayCallback {
    void onResult(int result, int code, String data);
}
