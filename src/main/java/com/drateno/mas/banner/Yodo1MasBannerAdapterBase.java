/*
 * The base of the banner format adapters, a format the engine does not serve.
 */
package com.drateno.mas.banner;

import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;

public abstract class Yodo1MasBannerAdapterBase extends Yodo1MasFormatAdapterBase {
    public Yodo1MasBannerAdapterBase(Yodo1MasAdapterBase.AdId adId) {
        super(adId, null);
    }
}
