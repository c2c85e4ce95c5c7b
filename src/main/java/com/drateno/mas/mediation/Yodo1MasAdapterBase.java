/*
 * The base of every ad network adapter. A network inits its SDK in initSDK, sets init once it has
 * started, and names the format adapter class it has for each ad format (null: none). Config,
 * InitCallback, AdId and AdvertStatus are the types the engine and the format adapters share
 * with it.
 */
package com.drateno.mas.mediation;

import android.app.Activity;

import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.interstitial.Yodo1MasInterstitialAdapterBase;
import com.drateno.mas.nativeads.Yodo1MasNativeAdapterBase;
import com.drateno.mas.reward.Yodo1MasRewardAdapterBase;
import com.drateno.mas.rewardedinterstitial.Yodo1MasRewardedInterstitialAdapterBase;

public abstract class Yodo1MasAdapterBase {
    public final String TAG = getClass().getSimpleName();
    protected boolean init;

    public boolean isInitSDK() {
        return init;
    }

    public void initSDK(Activity activity, Config config, InitCallback callback) {
        Yodo1MasLog.d(TAG, "method: initSDK, network: " + networkName());
    }

    public void updatePrivacy() {
        Yodo1MasLog.d(TAG, "method: updatePrivacy, personalized: " + Yodo1MasHelper.getInstance().getPersonalizedState());
    }

    public String networkName() {
        return getAdvertCode();
    }

    public abstract Class<? extends Yodo1MasRewardAdapterBase> rewardAdapterClass();

    public abstract Class<? extends Yodo1MasInterstitialAdapterBase> interstitialAdapterClass();

    public abstract Class<? extends Yodo1MasRewardedInterstitialAdapterBase> rewardedInterstitialAdapterClass();

    public abstract Class<? extends Yodo1MasAppOpenAdapterBase> appOpenAdapterClass();

    public abstract Class<? extends Yodo1MasBannerAdapterBase> bannerAdapterClass();

    public abstract Class<? extends Yodo1MasNativeAdapterBase> nativeAdapterClass();

    public abstract String getAdvertCode();

    public abstract String getSDKVersion();

    public abstract String getMediationVersion();

    public static class Config {
        public String appId;
    }

    public interface InitCallback {
        void onAdapterInitSuccessful(String advertCode);

        void onAdapterInitFailed(String advertCode, Yodo1MasError error);
    }

    /**
     * One ad unit of a network: its unit id and the network adapter it belongs to.
     */
    public static class AdId {
        public final String adUnitId;
        public final Yodo1MasAdapterBase adapter;

        public AdId(String adUnitId, Yodo1MasAdapterBase adapter) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
        }
    }

    public enum AdvertStatus {
        NONE, LOADING, LOADED
    }
}
