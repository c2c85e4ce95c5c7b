/*
 * The common base of the format adapters. It holds one ad unit of one network, the load start time
 * and the last tracking result. The callbacks set the format's status (loaded after a load, none
 * after an error, an open or a close) and tell the engine's listener with the format's ad type;
 * after a close the engine loads the ad again.
 */
package com.drateno.mas.mediation;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;

import org.json.JSONObject;

public abstract class Yodo1MasFormatAdapterBase {
    public final String TAG = getClass().getSimpleName();
    /**
     * Null for the formats the engine does not serve (banner, native, rewarded interstitial).
     */
    public final Yodo1Mas.AdType adType;
    protected final Yodo1MasAdapterBase.AdId adId;
    protected final String advertCode;
    protected JSONObject adRequestResult;
    protected long adLoadStartTimeStamp;

    protected Yodo1MasFormatAdapterBase(Yodo1MasAdapterBase.AdId adId, Yodo1Mas.AdType adType) {
        this.adId = adId;
        this.adType = adType;
        this.advertCode = adId.adapter.getAdvertCode();
    }

    public String getAdUnitId() {
        return adId.adUnitId;
    }

    public boolean isNetworkInited() {
        return adId.adapter.isInitSDK();
    }

    public long getAdLoadDuration() {
        return System.currentTimeMillis() - adLoadStartTimeStamp;
    }

    /**
     * Sets the format's own status field; the formats the engine does not serve keep none.
     */
    protected void setStatus(Yodo1MasAdapterBase.AdvertStatus status) {
    }

    protected Yodo1MasHelper.Listener listener() {
        return Yodo1MasHelper.getInstance().getListener();
    }

    protected void callbackLoad(JSONObject adRequestResult) {
        setStatus(Yodo1MasAdapterBase.AdvertStatus.LOADED);
        Yodo1MasLog.d(TAG, "method: callbackLoad, " + adRequestResult);
        listener().onAdLoaded(adType);
    }

    protected void callbackError(Yodo1MasError error, int code, String message, JSONObject adRequestResult) {
        setStatus(Yodo1MasAdapterBase.AdvertStatus.NONE);
        Yodo1MasLog.d(TAG, "method: callbackError, " + error.code + " network error: " + code + " " + message + ", " + adRequestResult);
        listener().onAdError(adType, error);
    }

    protected void callbackOpen() {
        setStatus(Yodo1MasAdapterBase.AdvertStatus.NONE);
        listener().onAdOpened(adType);
    }

    protected void callbackClick() {
        listener().onAdClicked(adType);
    }

    protected void callbackClose() {
        setStatus(Yodo1MasAdapterBase.AdvertStatus.NONE);
        listener().onAdClosed(adType);
        Yodo1MasHelper.getInstance().loadAdvert(this);
    }

    public void destroy() {
        setStatus(Yodo1MasAdapterBase.AdvertStatus.NONE);
    }
}
