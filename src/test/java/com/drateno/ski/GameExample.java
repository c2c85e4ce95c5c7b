/*
 * The game's side of the SDK, run under Robolectric by `mvn -B -q test -Dtest=GameExample`: it
 * calls the SDK as the game would and prints what comes back. The plain test run leaves it out.
 */
package com.drateno.ski;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.mas.Yodo1Mas.AdType;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        playMas(game);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MAS ads: init from the shipped config, a rewarded, an interstitial and an app-open ad shown,
     * and a second app-open show while the splash is up, with nothing loaded.
     */
    private void playMas(Activity game) {
        System.out.println("== MAS ads: init from Yodo1MasConfig.json");
        Yodo1MasHelper mas = Yodo1MasHelper.getInstance();
        mas.init(game, new Yodo1MasHelper.Listener() {
            @Override
            public void onNetworkInit(String advertCode, Yodo1MasError error) {
                System.out.println("   network " + advertCode + (error == null ? " inited" : " failed: " + error.code + " " + error.message));
            }

            @Override
            public void onAdLoaded(AdType type) {
                System.out.println("   " + type + " loaded");
            }

            @Override
            public void onAdError(AdType type, Yodo1MasError error) {
                System.out.println("   " + type + " error " + error.code + ": " + error.message);
            }

            @Override
            public void onAdOpened(AdType type) {
                System.out.println("   " + type + " opened");
            }

            @Override
            public void onAdClicked(AdType type) {
                System.out.println("   " + type + " clicked");
            }

            @Override
            public void onAdClosed(AdType type) {
                System.out.println("   " + type + " closed");
            }

            @Override
            public void onAdEarned(AdType type) {
                System.out.println("   " + type + " earned");
            }
        });
        idle();
        for (AdType type : AdType.values()) {
            System.out.println("-- show " + type);
            mas.show(game, type);
            idle();
        }
        System.out.println("-- show AppOpen again while the splash is up");
        mas.show(game, AdType.AppOpen);
        System.out.println("-- the splash times out");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
    }
}
