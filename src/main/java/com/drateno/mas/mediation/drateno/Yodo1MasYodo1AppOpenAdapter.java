/*
 * The drateno network's app-open format: the network serves no ads of its own, so it never loads one.
 */
package com.drateno.mas.mediation.drateno;

import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;

public class Yodo1MasYodo1AppOpenAdapter extends Yodo1MasAppOpenAdapterBase {
    public Yodo1MasYodo1AppOpenAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }
}
