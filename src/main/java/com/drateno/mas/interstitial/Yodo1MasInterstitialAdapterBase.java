/*
 * The base of the interstitial format adapters. A network's adapter extends load and show; without
 * one the ad never counts as loaded.
 */
package com.drateno.mas.interstitial;

import android.app.Activity;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;

public abstract class Yodo1MasInterstitialAdapterBase extends Yodo1MasFormatAdapterBase {
    protected Yodo1MasAdapterBase.AdvertStatus interstitialStatus = Yodo1MasAdapterBase.AdvertStatus.NONE;

    public Yodo1MasInterstitialAdapterBase(Yodo1MasAdapterBase.AdId adId) {
        super(adId, Yodo1Mas.AdType.Interstitial);
    }

    @Override
    protected void setStatus(Yodo1MasAdapterBase.AdvertStatus status) {
        interstitialStatus = status;
    }

    public boolean isInterstitialAdLoaded() {
        return interstitialStatus == Yodo1MasAdapterBase.AdvertStatus.LOADED;
    }

    public void loadInterstitialAdvert(Activity activity) {
    }

    public void showInterstitialAdvertFromActivity(Activity activity) {
    }
}
