/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: a load hands a plain view to
 * onAdReady and answers show on the main looper, then time-over after SHOW_MILLIS. A test can
 * skip the showing splash with skipShowing, or fail the load with VivoAdManager.failNext.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 5000;
    private static UnifiedVivoSplashAd showing;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> end().onAdTimeOver();

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(() -> {
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(0x41, 0x5f, 0xd8));
            listener.onAdReady(view);
            listener.onAdShow();
            showing = this;
            handler.postDelayed(timeOver, SHOW_MILLIS);
        }, listener::onAdFailed);
    }

    /**
     * Test hook: the user skips the splash that is showing, if any.
     */
    public static void skipShowing() {
        if (showing != null) {
            showing.end().onAdSkip();
        }
    }

    public void destroy() {
        end();
    }

    private UnifiedVivoSplashAdListener end() {
        handler.removeCallbacks(timeOver);
        if (showing == this) {
            showing = null;
        }
        return listener;
    }
}
