/*
 * Describes the vivo channel to the base class: a fixed version string, the channel code, and the
 * adapter classes for basic, UI, account and pay functions. Each method returns a constant, and
 * adapters are given as Class objects, so nothing is created here.
 */
package com.drateno.sdk.channel;

import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.basic.VivoAccountAdapter;
import com.drateno.sdk.basic.VivoBasicAdapter;
import com.drateno.sdk.basic.VivoPayAdapter;
import com.drateno.sdk.ui.UIAdapterVivo;

public class ChannelAdaptervivo extends ChannelAdapterBase
{

    @Override
    public String getSDKVersion()
    {
        return "4.8.7.0.0";
    }

    @Override
    public String getChannelCode()
    {
        return "vivo";
    }

    @Override
    public Class<?> getBasicAdapterClass()
    {
        return VivoBasicAdapter.class;
    }

    @Override
    public Class<?> getUIAdapterClass()
    {
        return UIAdapterVivo.class;
    }

    @Override
    public Class<?> getAccountAdapterClass()
    {
        return VivoAccountAdapter.class;
    }

    @Override
    public Class<?> getPayAdapterClass()
    {
        return VivoPayAdapter.class;
    }
}
