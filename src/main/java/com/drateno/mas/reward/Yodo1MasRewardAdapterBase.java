/*
 * The base of the reward format adapters. A network's adapter extends load and show; without one
 * the ad never counts as loaded. callbackEarned tells the engine's listener that the reward is
 * earned.
 */
package com.drateno.mas.reward;

import android.app.Activity;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;

public abstract class Yodo1MasRewardAdapterBase extends Yodo1MasFormatAdapterBase {
    protected Yodo1MasAdapterBase.AdvertStatus rewardStatus = Yodo1MasAdapterBase.AdvertStatus.NONE;

    public Yodo1MasRewardAdapterBase(Yodo1MasAdapterBase.AdId adId) {
        super(adId, Yodo1Mas.AdType.Reward);
    }

    @Override
    protected void setStatus(Yodo1MasAdapterBase.AdvertStatus status) {
        rewardStatus = status;
    }

    public boolean isRewardAdLoaded() {
        return rewardStatus == Yodo1MasAdapterBase.AdvertStatus.LOADED;
    }

    public void loadRewardAdvert(Activity activity) {
    }

    public void showRewardAdvertFromActivity(Activity activity) {
    }

    protected void callbackEarned() {
        listener().onAdEarned(adType);
    }
}
