/*
 * The drateno network's interstitial format: the network serves no ads of its own, so it never loads one.
 */
package com.drateno.mas.mediation.drateno;

import com.drateno.mas.interstitial.Yodo1MasInterstitialAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

public class Yodo1MasYodo1InterstitialAdapter extends Yodo1MasInterstitialAdapterBase {
    public Yodo1MasYodo1InterstitialAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }
}
