/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: a load answers ready, a show
 * answers show and close, each on the main looper; a failure set with VivoAdManager.failNext
 * fails the load, or the shown video.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdManager.answer(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd() {
        VivoAdManager.answer(() -> {
            listener.onAdShow();
            listener.onAdClose();
        }, mediaListener::onVideoError);
    }
}
