/*
 * Loads and shows vivo interstitial ads for the mediation layer. loadInterstitialAdvert runs three
 * guards, marks the status LOADING, records the start time and creates a fresh
 * UnifiedVivoInterstitialAd wired to two listeners. adListener turns SDK load, failure, show,
 * click and close events into base-class callbacks, while adShowListener logs video progress and
 * reports video errors. showInterstitialAdvertFromActivity plays the ad only while the SDK object
 * exists and the base also reports it as loaded. interstitialAd is the state shared by load, show
 * and destroy.
 */
package com.drateno.mas.mediation.vivo;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.interstitial.Yodo1MasInterstitialAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.utils.Yodo1MasAdRequestTrackUtil;

public class Yodo1MasVivoInterstitialAdapter extends Yodo1MasInterstitialAdapterBase {
    /**
     * Replaced on every load that passes the guards and cleared by destroy. Null means nothing can
     * be shown.
     */
    private UnifiedVivoInterstitialAd interstitialAd;

    public Yodo1MasVivoInterstitialAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        // The null check stops showInterstitialAdvertFromActivity from calling showAd on a missing
        // object, whatever the base status says.
        return interstitialAd != null && super.isInterstitialAdLoaded();
    }

    @Override
    public void loadInterstitialAdvert(Activity activity) {
        super.loadInterstitialAdvert(activity);

        String adUnitId = getAdUnitId();
        // A null or empty unit id ends the load silently, before the initialisation check.
        if (TextUtils.isEmpty(adUnitId)){
            return;
        }

        // If the SDK has not started, the failure is reported with -600202 and a request result
        // marked unsuccessful with duration 0. No SDK object is created.
        if (!isNetworkInited()) {
            Yodo1MasLog.d(TAG, "method: loadInterstitialAdvert, the vivo sdk has not been initialized yet ");
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{method: loadInterstitialAdvert, the vivo sdk has not been initialized yet }");
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Interstitial, advertCode,
                    getAdUnitId(), false, 0, null,
                    "Yodo1Mas Vivo network error: the vivo sdk has not been initialized yet");
            callbackError(error, 0, "Yodo1Mas Vivo network error: the vivo sdk has not been initialized yet",
                    adRequestResult
            );
            return;
        }
        // A load already in progress is left alone, and the existing object and listeners stay in
        // place.
        if (interstitialStatus == Yodo1MasAdapterBase.AdvertStatus.LOADING) {
            return;
        }

        Yodo1MasLog.d(TAG, "method: loadInterstitialAdvert, loading interstitial ad...");
        interstitialStatus = Yodo1MasAdapterBase.AdvertStatus.LOADING;
        // onAdReady and onAdFailed compute getAdLoadDuration after this timestamp has been set.
        adLoadStartTimeStamp = System.currentTimeMillis();

        AdParams adParams = new AdParams.Builder(adUnitId).build();
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, adListener);
        // The media listener is attached before loadAd, so it is in place for any video event from
        // this load.
        interstitialAd.setMediaListener(adShowListener);
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitialAdvertFromActivity(Activity activity) {
        super.showInterstitialAdvertFromActivity(activity);

        // A show with no loaded ad does nothing and reports no error.
        if (isInterstitialAdLoaded()) {
            Yodo1MasLog.d(TAG, "method: showInterstitialAdvert, show interstitial ad...");
            interstitialAd.showAd();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the reference is dropped; the SDK object receives no destroy call here.
        interstitialAd = null;
    }

    private final UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Yodo1MasLog.d(TAG, "method: onAdReady");
            // Success is reported only here, when the SDK signals the ad is ready, together with
            // the load duration.
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Interstitial, advertCode,
                    getAdUnitId(), true, getAdLoadDuration(), null, null);

            callbackLoad(adRequestResult);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // The defaults of 0 and null cover a null error. The code is turned into a string for
            // the request result, so 0 becomes "0".
            int code = 0;
            String msg = null;
            if (vivoAdError != null) {
                code = vivoAdError.getCode();
                msg = vivoAdError.getMsg();
            }

            String message = "method: onAdFailed, interstitial errorCode: " + code + " errorMessage: " + msg;
            Yodo1MasLog.d(TAG, message);

            // Load failures use -600202, the same code as the not-initialised case, while video
            // errors below use -600201.
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{" + message + "}");
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.Interstitial,
                    advertCode, getAdUnitId(), false, getAdLoadDuration(), code + "", msg);
            callbackError(error, code, msg, adRequestResult
            );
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
            // The interstitialAd object is kept after close until the next load or destroy
            // replaces or clears it.
            callbackClose();
        }
    };

    private final MediaListener adShowListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            // Video start, pause, play, completion and caching are only logged and trigger no
            // callbacks.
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
            // A video error is reported through callbackError with no request result, unlike a
            // load failure.
            String message = "method: onVideoError errorCode" + vivoAdError.getCode() + " errorMsg: " + vivoAdError.getMsg();
            Yodo1MasLog.d(TAG, message);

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
