/*
 * Shows vivo splash ads as app-open ads. loadAppOpenAdvert fetches nothing: after its guards it
 * marks the status LOADING and reports a successful load straight away. The real request happens
 * in showAppOpenAdvertFromActivity, which builds a UnifiedVivoSplashAd with appOpenListener and
 * starts loading it. The SDK then hands the rendered view to onAdReady, which places it in the
 * activity's content view. appOpenView and adContainer are shared between show, the listener and
 * destroy, and the view is removed again on skip, time-over or destroy.
 */
package com.drateno.mas.mediation.vivo;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.utils.Yodo1MasAdRequestTrackUtil;
import com.drateno.mas.utils.Yodo1MasSystemUtil;

public class Yodo1MasVivoAppOpenAdapter extends Yodo1MasAppOpenAdapterBase {
    /**
     * A new instance is created on every show; destroy releases the latest one.
     */
    private UnifiedVivoSplashAd appOpenAd;
    /**
     * The content view of the activity that showed last; each show looks it up again.
     */
    private ViewGroup adContainer;
    /**
     * The splash view currently added to adContainer, or null when none is attached.
     */
    private View appOpenView;

    public Yodo1MasVivoAppOpenAdapter(Yodo1MasAdapterBase.AdId adId) {
        super(adId);
    }

    @Override
    public boolean isAppOpenAdLoaded() {
        // Adds nothing to the base check, so readiness follows the status set by
        // loadAppOpenAdvert, not whether a splash view exists.
        return super.isAppOpenAdLoaded();
    }

    @Override
    public void loadAppOpenAdvert(Activity activity) {
        super.loadAppOpenAdvert(activity);

        String adUnitId = getAdUnitId();
        // A missing unit id ends the load silently, with no error callback.
        if (TextUtils.isEmpty(adUnitId)){
            return;
        }

        // A load before the vivo SDK has started reports -600202, with a failed request result and
        // a duration of 0.
        if (!isNetworkInited()) {
            Yodo1MasLog.d(TAG, "method: loadAppOpenAdvert, the vivo sdk has not been initialized yet ");
            Yodo1MasError error = new Yodo1MasError(-600202, TAG + ":{method: loadAppOpenAdvert, the vivo sdk has not been initialized yet }");
            adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.AppOpen, advertCode,
                    getAdUnitId(), false, 0, null,
                    "Yodo1Mas Vivo network error: the vivo sdk has not been initialized yet");
            callbackError(error, 0, "Yodo1Mas Vivo network error: the vivo sdk has not been initialized yet", adRequestResult
            );
            return;
        }

        // A load already marked LOADING is ignored, so a repeated call does not report a second
        // load.
        if (appOpenStatus == Yodo1MasAdapterBase.AdvertStatus.LOADING) {
            return;
        }

        Yodo1MasLog.d(TAG, "method: loadAppOpenAdvert, loading AppOpen ad...");
        appOpenStatus = Yodo1MasAdapterBase.AdvertStatus.LOADING;
        // getAdLoadDuration is read just after this timestamp is set, so the reported duration
        // covers almost no time.
        adLoadStartTimeStamp = System.currentTimeMillis();

        // Success is reported without any network request. Whether an ad actually appears is only
        // known after show.
        adRequestResult = Yodo1MasAdRequestTrackUtil.getYodo1MediationAdRequestResult(Yodo1Mas.AdType.AppOpen, advertCode,
                adUnitId, true, getAdLoadDuration(), null, null);
        callbackLoad(adRequestResult);

        String message = "method: onAdLoaded, appOpenAd, AdUnitId: " + adUnitId;
        Yodo1MasLog.d(TAG, message);
    }

    @Override
    public void showAppOpenAdvertFromActivity(Activity activity) {
        super.showAppOpenAdvertFromActivity(activity);
        Yodo1MasLog.d(TAG, "method: showAppOpenAdvert, show AppOpenAdvert ad...");

        // Any orientation value other than 1, such as 0, maps to 2.
        int curOrientation = Yodo1MasSystemUtil.getCurOrientation(activity);
        // 1 = portrait, 2 = landscape
        int splashOrientation = (Configuration.ORIENTATION_PORTRAIT == curOrientation ? 1 : 2);
        // The unit id is read again here and is not checked for emptiness on this path.
        AdParams adParams = new AdParams.Builder(getAdUnitId())
                .setFetchTimeout(3500)
                .setSplashOrientation(splashOrientation)
                .build();

        // The new splash object replaces the field; its listener events update the shared view
        // fields.
        appOpenAd = new UnifiedVivoSplashAd(activity, appOpenListener, adParams);
        appOpenAd.loadAd();

        // The container is resolved only after loadAd is called. onAdReady attaches the view only
        // if adContainer is set by then.
        adContainer = activity.findViewById(android.R.id.content);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the SDK object first, then detaches any splash view still attached. Both fields
        // end up null, so a repeated destroy does nothing.
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
        if (appOpenView != null) {
            if (adContainer != null) {
                adContainer.removeView(appOpenView);
            }
            appOpenView = null;
        }
    }

    private final UnifiedVivoSplashAdListener appOpenListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Yodo1MasLog.d(TAG, "method: onAdShow:");
            callbackOpen();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // This failure path uses -600201 and passes no request result, unlike the
            // not-initialised path in loadAppOpenAdvert.
            String message = "method: onAdFailed: errorCode: " + vivoAdError.getCode() + " errorMessage: " + vivoAdError.getMsg();
            Yodo1MasLog.d(TAG, message);
            Yodo1MasError error = new Yodo1MasError(-600201, TAG + ":{" + message + "}");
            callbackError(error, vivoAdError.getCode(), vivoAdError.getMsg(), null);
        }

        @Override
        public void onAdReady(View view) {
            Yodo1MasLog.d(TAG, "method: onAdReady");
            // The view is stored even when there is no container, so destroy can still clear the
            // reference.
            appOpenView = view;
            if (adContainer != null) {
                adContainer.addView(view);
            }
        }

        @Override
        public void onAdClick() {
            Yodo1MasLog.d(TAG, "method: onAdClick");
            callbackClick();
        }

        @Override
        public void onAdSkip() {
            Yodo1MasLog.d(TAG, "method: onAdSkip");
            // Close is reported before the view is removed; onAdTimeOver follows the same order.
            callbackClose();

            if (adContainer != null && appOpenView != null) {
                adContainer.removeView(appOpenView);
                appOpenView = null;
            }
        }

        @Override
        public void onAdTimeOver() {
            Yodo1MasLog.d(TAG, "method: onAdTimeOver");
            callbackClose();

            if (adContainer != null && appOpenView != null) {
                adContainer.removeView(appOpenView);
                appOpenView = null;
            }
        }
    };
}
