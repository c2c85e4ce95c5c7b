/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: init keeps the config and answers
 * success on the main looper. answer() gives every answer of the stand-in; a test can make the
 * next one a failure with failNext.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private static VivoAdError nextFailure;
    private VAdConfig adConfig;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, VAdConfig adConfig, VInitCallback callback) {
        this.adConfig = adConfig;
        answer(callback::suceess, callback::failed);
    }

    /**
     * Test hook: the config of the last init.
     */
    public VAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Test hook: the next answer (an init, an ad load or a shown ad) fails with this error.
     */
    public static void failNext(VivoAdError error) {
        nextFailure = error;
    }

    /**
     * Posts success, or failure with the error failNext set, to the main looper.
     */
    public static void answer(Runnable success, Consumer<VivoAdError> failure) {
        VivoAdError error = nextFailure;
        nextFailure = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                success.run();
            } else {
                failure.accept(error);
            }
        });
    }
}
