/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: a load answers ready, a show
 * answers show, reward and close, each on the main looper; a failure set with
 * VivoAdManager.failNext fails the load, or the shown video.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdManager.answer(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        VivoAdManager.answer(() -> {
            listener.onAdShow();
            listener.onRewardVerify();
            listener.onAdClose();
        }, mediaListener::onVideoError);
    }

    public void destroy() {
        // The stand-in holds nothing to release.
    }
}
