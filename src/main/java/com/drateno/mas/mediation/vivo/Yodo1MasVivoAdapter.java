/*
 * Connects the mediation layer to the vivo ad SDK. initSDK checks the app id, builds a VAdConfig
 * with a restrictive device-data controller, and starts the SDK asynchronously, so the outcome
 * reaches the InitCallback later, not when initSDK returns. On success the adapter sets the
 * inherited init flag and calls updatePrivacy before notifying the caller. The remaining overrides
 * tell the mediation layer which format adapters this network has: reward, interstitial and app
 * open, and none for rewarded interstitial, banner or native. They also supply the network code
 * and the version strings it reports.
 */
package com.drateno.mas.mediation.vivo;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.banner.Yodo1MasBannerAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.interstitial.Yodo1MasInterstitialAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.nativeads.Yodo1MasNativeAdapterBase;
import com.drateno.mas.reward.Yodo1MasRewardAdapterBase;
import com.drateno.mas.rewardedinterstitial.Yodo1MasRewardedInterstitialAdapterBase;

public class Yodo1MasVivoAdapter extends Yodo1MasAdapterBase {
    @Override
    public void initSDK(Activity activity, Config config, InitCallback callback) {
        // The base implementation always runs first, before either early return below.
        super.initSDK(activity, config, callback);
        // A call after the adapter already counts as initialised reports success at once and does
        // not start the SDK again. callback may be null anywhere in this method, so every
        // notification is guarded.
        if (isInitSDK()){
            if (callback != null){
                callback.onAdapterInitSuccessful(getAdvertCode());
            }
            return;
        }

        // A null or empty app id fails at once with -600001. The same code is used later when the
        // SDK itself reports a failed start, so only the message tells the two apart.
        if (TextUtils.isEmpty(config.appId)){
            if (callback != null){
                callback.onAdapterInitFailed(getAdvertCode(),  new Yodo1MasError(-600001, "config.appId is null"));
            }
            return;
        }

        // config and activity must both be non-null, since both are dereferenced. Debug mode
        // follows the helper's global flag.
        VAdConfig adConfig = new VAdConfig.Builder().setMediaId(config.appId)
                .setDebug(Yodo1MasHelper.getInstance().isDebug())
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return false;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        // Personalised recommendation is the negation of the helper's personalized
                        // state: a state of true gives false here, and false gives true.
                        return !Yodo1MasHelper.getInstance().getPersonalizedState();
                    }
                }).build();
        // The SDK is initialised with the Application rather than the Activity.
        VivoAdManager.getInstance().init(activity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                // init records the outcome: true here and false in failed. It is written before
                // updatePrivacy and the success callback run.
                init = true;
                Yodo1MasLog.d(TAG, "method: suceess, init successful");
                updatePrivacy();
                if (callback != null){
                    callback.onAdapterInitSuccessful(getAdvertCode());
                }
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                init = false;
                // The whole VivoAdError string goes into both the log and the error passed to the
                // caller.
                String message = "method: failed: " + vivoAdError.toString();
                Yodo1MasLog.d(TAG, message);
                if (callback != null) {
                    callback.onAdapterInitFailed(getAdvertCode(), new Yodo1MasError(-600001, message));
                }
            }
        });
    }

    @Override
    public void updatePrivacy() {
        // Adds nothing to the base implementation. The personalisation setting is supplied through
        // the controller built in initSDK.
        super.updatePrivacy();
    }

    @Override
    public Class<? extends Yodo1MasRewardAdapterBase> rewardAdapterClass() {
        return Yodo1MasVivoRewardAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasInterstitialAdapterBase> interstitialAdapterClass() {
        return Yodo1MasVivoInterstitialAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasRewardedInterstitialAdapterBase> rewardedInterstitialAdapterClass() {
        // Returning null means this network supplies no rewarded-interstitial adapter. The banner
        // and native methods below do the same.
        return null;
    }

    @Override
    public Class<? extends Yodo1MasAppOpenAdapterBase> appOpenAdapterClass() {
        return Yodo1MasVivoAppOpenAdapter.class;
    }

    @Override
    public Class<? extends Yodo1MasBannerAdapterBase> bannerAdapterClass() {
        return null;
    }

    @Override
    public Class<? extends Yodo1MasNativeAdapterBase> nativeAdapterClass() {
        return null;
    }

    @Override
    public String getAdvertCode() {
        // This code identifies the network in every init callback above.
        return "vivo";
    }

    @Override
    public String getSDKVersion() {
        return "6.2.7.4";
    }

    @Override
    public String getMediationVersion() {
        return "4.17.2-alpha.1-SNAPSHOT";
    }
}
