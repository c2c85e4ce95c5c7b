/*
 * The channel's screens: its community and forum pages and its exit dialog.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;

public abstract class UIAdapterBase {
    public abstract boolean hasCommunity();

    public abstract void openCommunity(Activity activity, ChannelSDKCallback callback);

    public abstract void openBBS(Activity activity);

    public abstract void exit(Activity activity, ChannelSDKCallback callback);
}
