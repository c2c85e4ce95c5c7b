/*
 * The channel's pay functions: the order's extra parameters, the payment itself and the query for
 * orders that were paid but never answered (missed orders).
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKPayCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;

import org.w3c.dom.Element;

public abstract class PayAdapterBase {
    public abstract String createOrderExtra(ChannelPayInfo payInfo, User userInfo);

    public abstract String getChannelVersion(Activity activity);

    public abstract boolean needQueryOrder(Activity activity);

    public abstract void pay(Activity activity, ChannelPayInfo payInfo, Element paySettings, String extras, User userInfo, ChannelSDKPayCallback payCallback);

    public abstract boolean queryMissOrder(Activity activity, ChannelSDKRequestProductCallback requestCallback);
}
