/*
 * The base of the native format adapters, a format the engine does not serve.
 */
package com.drateno.mas.nativeads;

import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;

public abstract class Yodo1MasNativeAdapterBase extends Yodo1MasFormatAdapterBase {
    public Yodo1MasNativeAdapterBase(Yodo1MasAdapterBase.AdId adId) {
        super(adId, null);
    }
}
