/*
 * Describes one channel to the core: its version, its code and the classes of its basic, UI,
 * account and pay adapters, which Yodo1Builder creates by reflection.
 */
package com.drateno.sdk.adapter;

public abstract class ChannelAdapterBase {
    public abstract String getSDKVersion();

    public abstract String getChannelCode();

    public abstract Class<?> getBasicAdapterClass();

    public abstract Class<?> getUIAdapterClass();

    public abstract Class<?> getAccountAdapterClass();

    public abstract Class<?> getPayAdapterClass();
}
