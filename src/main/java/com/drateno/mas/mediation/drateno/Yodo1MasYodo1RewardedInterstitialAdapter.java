/*
 * The drateno network's rewarded-interstitial format: the network serves no ads of its own, so it never loads one.
 */
package com.drateno.mas.mediation.drateno;

import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.rewardedinterstitial.Yodo1MasRewardedInterstitialAdapterBase;

public class Yodo1MasYodo1RewardedInterstitialAdapter extends Yodo1MasRewardedInterstitialAdapterBase {
    public Yodo1MasYodo1RewardedInterstitialAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }
}
