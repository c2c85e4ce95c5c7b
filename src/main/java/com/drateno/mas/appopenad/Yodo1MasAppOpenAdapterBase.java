/*
 * The base of the app-open format adapters. A network's adapter extends load and show; without one
 * the ad never counts as loaded.
 */
package com.drateno.mas.appopenad;

import android.app.Activity;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;

public abstract class Yodo1MasAppOpenAdapterBase extends Yodo1MasFormatAdapterBase {
    protected Yodo1MasAdapterBase.AdvertStatus appOpenStatus = Yodo1MasAdapterBase.AdvertStatus.NONE;

    public Yodo1MasAppOpenAdapterBase(Yodo1MasAdapterBase.AdId adId) {
        super(adId, Yodo1Mas.AdType.AppOpen);
    }

    @Override
    protected void setStatus(Yodo1MasAdapterBase.AdvertStatus status) {
        appOpenStatus = status;
    }

    public boolean isAppOpenAdLoaded() {
        return appOpenStatus == Yodo1MasAdapterBase.AdvertStatus.LOADED;
    }

    public void loadAppOpenAdvert(Activity activity) {
    }

    public void showAppOpenAdvertFromActivity(Activity activity) {
    }
}
