/*
 * Answers a missed-order query with a result and the orders the channel returned.
 */
package com.drateno.sdk.adapter.callback;

import com.drateno.sdk.adapter.entity.ChannelPayInfo;

import java.util.List;

public interface ChannelSDKRequestProductCallback {
    void onResult(int result, List<ChannelPayInfo> payInfos);
}
