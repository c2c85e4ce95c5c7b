/*
 * The drateno network's banner format: the network serves no ads of its own, so it never loads one.
 */
package com.drateno.mas.mediation.drateno;

import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

public class Yodo1MasYodo1BannerAdapter extends Yodo1MasBannerAdapterBase {
    public Yodo1MasYodo1BannerAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }
}
