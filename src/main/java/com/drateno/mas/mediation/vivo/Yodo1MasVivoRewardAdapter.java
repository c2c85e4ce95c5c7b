/*
 * Bridges one rewarded-video ad unit of the vivo ad SDK into the Drateno MAS reward flow.
 * loadRewardAdvert checks the unit id and network init, marks the status LOADING, stamps the start
 * time and builds a fresh UnifiedVivoRewardVideoAd wired to two listeners. The SDK then reports
 * back through rewardListener (ready, failed, click, show, close, reward) and adShowListener
 * (video playback). Each event becomes the matching base-class callback (callbackLoad,
 * callbackError, callbackOpen and so on), with a tracking result built from advertCode, unit id
 * and load duration. rewardAd is the only ad state held here; destroy releases it and clears it.
 */
package com.drateno.mas.mediation.vivo;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.reward.Yodo1MasRewardAdapterBase;
import com.drateno.mas.utils.Yodo1MasAdRequestTrackUtil;

public class Yodo1MasVivoRewardAdapter extends Yodo1MasRewardAdapterBase {
    /**
     * Current SDK ad object, replaced on every new load and set to null by destroy, so a non-null
     * value alone does not mean an ad is ready.
     */
    private UnifiedVivoRewardVideoAd rewardAd;

    public Yodo1MasVivoRewardAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }

    @Override
    public boolean isRewardAdLoaded() {
        // Both checks are needed: the base class tracks the loaded status, while this field proves
        // there is an SDK object to call showAd on.
        return rewardAd != null && super.isRewardAdLoaded();
    }

    @Override
    public void loadRewardAdvert(Activity activity) {
        // The base implementation runs first, before any check below.
        super.loadRewardAdvert(activity);
        String adUnitId = getAdUnitId();
        // An empty unit id ends the call silently, with no load and no callback.
        if (!TextUtils.isEmpty(adUnitId)) {
            // Without an initialized network the request fails at once with code -600202 and a
            // failed tracking result whose load duration is 0, since no load was started.
            if (!isNetworkInited()) {
                Yodo1MasLog.d(TAG, "method: loadInterstitialAdvert, the vivo sdk has not been initialized yet ");
                Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{method: loadInterstitialAdvert, the vivo sdk has not been initialized yet }");
                adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Reward, advertCode, getAdUnitId(), false, 0, null, "Yodo1Mas Vivo network error: the vivo sdk has not been initialized yet");
                callbackError(error, 0, "Yodo1Mas Vivo network error: the vivo sdk has not been initialized yet", adRequestResult);
            } else if (rewardStatus != Yodo1MasAdapterBase.AdvertStatus.LOADING) {
                Yodo1MasLog.d(TAG, "method: loadRewardAdvert, loading reward ad...");
                rewardStatus = Yodo1MasAdapterBase.AdvertStatus.LOADING;
                // Stamped before loadAd is called; the listener callbacks report getAdLoadDuration
                // with each result.
                adLoadStartTimeStamp = System.currentTimeMillis();
                AdParams adParams = new AdParams.Builder(adUnitId).build();
                // A new SDK object is built for every load, bound to the caller's activity and to
                // rewardListener; the previous reference is overwritten.
                rewardAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardListener);
                // The media listener is attached before loadAd so playback events from this ad
                // reach adShowListener.
                rewardAd.setMediaListener(adShowListener);
                rewardAd.loadAd();
            }
        }
    }

    @Override
    public void showRewardAdvertFromActivity(Activity activity) {
        super.showRewardAdvertFromActivity(activity);
        // When no ad is loaded nothing is shown, and no error callback is raised here.
        if (isRewardAdLoaded()) {
            Yodo1MasLog.d(TAG, "method: showRewardAdvert, show reward ad...");
            rewardAd.showAd(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK object is destroyed only when present, but the field is cleared either way so
        // isRewardAdLoaded then returns false and the next load starts from a new object.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAd = null;
    }

    /**
     * Receives load and lifecycle events for the ad built in loadRewardAdvert and forwards each
     * one to the base-class callback of the same meaning.
     */
    private final UnifiedVivoRewardVideoAdListener rewardListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            Yodo1MasLog.d(TAG, "method: onAdReady ");
            // Success result: true flag, the measured load duration, and no error code or message.
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Reward, advertCode, getAdUnitId(), true, getAdLoadDuration(), null, null);
            callbackLoad(adRequestResult);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // A null error still produces a failure, with code 0 and a null message, so the log
            // reads "errorCode: 0 errorMessage: null".
            int code;
            if (vivoAdError != null) {
                code = vivoAdError.getCode();
            } else {
                code = 0;
            }
            String msg = vivoAdError != null ? vivoAdError.getMsg() : null;
            String message = "method: onAdFailed, errorCode: " + code + " errorMessage: " + msg;
            Yodo1MasLog.d(TAG, message);
            // The MAS error carries the fixed code -600202, while the vivo code and message go
            // separately to callbackError and into the tracking result, where the code is sent as
            // a string (a code of 5 becomes "5").
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{" + message + "}");
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Reward, advertCode, getAdUnitId(), false, getAdLoadDuration(), code + "", msg);
            callbackError(error, code, msg, adRequestResult);
        }

        @Override
        public void onAdClick() {
            Yodo1MasLog.d(TAG, "method: onAdClick");
            callbackClick();
        }

        @Override
        public void onAdShow() {
            Yodo1MasLog.d(TAG, "method: onAdShow");
            callbackOpen();
        }

        @Override
        public void onAdClose() {
            Yodo1MasLog.d(TAG, "method: onAdClose");
            callbackClose();
        }

        @Override
        public void onRewardVerify() {
            Yodo1MasLog.d(TAG, "method: onRewardVerify");
            // This is the only place the reward is granted; video completion in adShowListener is
            // only logged.
            callbackEarned();
        }
    };
    /**
     * Playback events from the SDK; all are only logged except onVideoError, which reports a
     * failure.
     */
    private final MediaListener adShowListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            Yodo1MasLog.d(TAG, "method: onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Yodo1MasLog.d(TAG, "method: onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Yodo1MasLog.d(TAG, "method: onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            String message = "method: onVideoError errorCode" + vivoAdError.getCode() + " errorMsg: " + vivoAdError.getMsg();
            Yodo1MasLog.d(TAG, message);
            // Playback errors use code -600201, distinct from the -600202 of load failures, and
            // pass a null tracking result because no load request is being reported.
            Yodo1MasError error = new Yodo1MasError(-600201, TAG + ":{" + message + "}");
            callbackError(error, vivoAdError.getCode(), vivoAdError.getMsg(), null);
        }

        @Override
        public void onVideoCompletion() {
            Yodo1MasLog.d(TAG, "method: onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Yodo1MasLog.d(TAG, "method: onVideoCached");
        }
    };
}
