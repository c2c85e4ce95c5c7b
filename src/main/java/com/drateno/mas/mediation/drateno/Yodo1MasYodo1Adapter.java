/*
 * Registers the built-in "drateno" network with MAS. initSDK always reports success, and each
 * *AdapterClass method names the adapter class to use for one ad format, leaving instantiation to
 * the caller. The remaining methods return fixed identifiers for this network.
 */
package com.drateno.mas.mediation.drateno;

import android.app.Activity;

import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.interstitial.Yodo1MasInterstitialAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.nativeads.Yodo1MasNativeAdapterBase;
import com.drateno.mas.reward.Yodo1MasRewardAdapterBase;
import com.drateno.mas.rewardedinterstitial.Yodo1MasRewardedInterstitialAdapterBase;

public class Yodo1MasYodo1Adapter extends Yodo1MasAdapterBase {
    public static final String DRATENO_WEB_DEV_URL = "https://developers.sdk-vendor.example/";
    public static final String DRATENO_WEB_URL = "https://vendor-opp.example/";
    @Override
    public void initSDK(Activity activity, Yodo1MasAdapterBase.Config config, Yodo1MasAdapterBase.InitCallback initCallback) {
        super.initSDK(activity, config, initCallback);

        // Init never fails here: the flag is set on the first call, and the callback fires on
        // every call, repeats included.
        if (!isInitSDK()) {
            init = true;
        }

        if (initCallback != null) {
            // Reports the same "drateno" code that getAdvertCode returns.
            initCallback.onAdapterInitSuccessful(getAdvertCode());
        }
    }

    @Override
    public Class<? extends Yodo1MasRewardAdapterBase> rewardAdapterClass() {
        return Yodo1MasYodo1RewardAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasInterstitialAdapterBase> interstitialAdapterClass() {
        return Yodo1MasYodo1InterstitialAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasNativeAdapterBase> nativeAdapterClass() {
        return Yodo1MasYodo1NativeAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasBannerAdapterBase> bannerAdapterClass() {
        return Yodo1MasYodo1BannerAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasRewardedInterstitialAdapterBase> rewardedInterstitialAdapterClass() {
        return Yodo1MasYodo1RewardedInterstitialAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasAppOpenAdapterBase> appOpenAdapterClass() {
        return Yodo1MasYodo1AppOpenAdapter.class;
    }

    @Override
    public String getAdvertCode() {
        return "drateno";
    }

    @Override
    public String getMediationVersion() {
        return "4.17.2-alpha.1-SNAPSHOT";
    }

    @Override
    public String getSDKVersion() {
        return "1.0.0";
    }

    @Override
    public String networkName() {
        return "Drateno";
    }
}
