/*
 * The channel's account functions: sign-in, the real-name check and the role report.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;

public abstract class AccountAdapterBase {
    public abstract boolean hasSupport();

    /**
     * The outcome arrives later through loginCallback, as either onLogin or onFailed.
     */
    public abstract boolean login(Activity activity, boolean isChangeAccount, String params, ChannelSDKLoginCallback loginCallback);

    /**
     * The age reaches the caller only through identifyCallback's IndentifyUserInfo.
     */
    public abstract boolean indentifyUser(Activity activity, String params, ChannelSDKIndentifyUserCallback identifyCallback);

    /**
     * Hands the User's id, level and name to the channel; nothing comes back.
     */
    public abstract void submitUser(Activity activity, User user);
}
