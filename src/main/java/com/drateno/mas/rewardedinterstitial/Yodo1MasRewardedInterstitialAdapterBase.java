/*
 * The base of the rewarded interstitial format adapters, a format the engine does not serve.
 */
package com.drateno.mas.rewardedinterstitial;

import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;

public abstract class Yodo1MasRewardedInterstitialAdapterBase extends Yodo1MasFormatAdapterBase {
    public Yodo1MasRewardedInterstitialAdapterBase(Yodo1MasAdapterBase.AdId adId) {
        super(adId, null);
    }
}
