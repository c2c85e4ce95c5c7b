/*
 * The drateno network's reward format: the network serves no ads of its own, so it never loads one.
 */
package com.drateno.mas.mediation.drateno;

import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.reward.Yodo1MasRewardAdapterBase;

public class Yodo1MasYodo1RewardAdapter extends Yodo1MasRewardAdapterBase {
    public Yodo1MasYodo1RewardAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }
}
