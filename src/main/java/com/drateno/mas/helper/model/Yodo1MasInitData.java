/*
 * The Gson model of Yodo1MasConfig.json: the ad networks to init, each with its adapter path below
 * com.drateno.mas.mediation, its app id and the ad unit id of each format it serves.
 */
package com.drateno.mas.helper.model;

import java.util.List;

public class Yodo1MasInitData {
    public List<Network> networks;

    public static class Network {
        public String adapter;
        public String appId;
        public String rewardUnitId;
        public String interstitialUnitId;
        public String appOpenUnitId;
    }
}
