/*
 * The drateno network's native format: the network serves no ads of its own, so it never loads one.
 */
package com.drateno.mas.mediation.drateno;

import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.nativeads.Yodo1MasNativeAdapterBase;

public class Yodo1MasYodo1NativeAdapter extends Yodo1MasNativeAdapterBase {
    public Yodo1MasYodo1NativeAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }
}
