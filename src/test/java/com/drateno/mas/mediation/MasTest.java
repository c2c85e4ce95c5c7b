/*
 * Drives the mediation engine on a Robolectric game activity and asserts the exact, ordered
 * listener calls it produces. setUp inits Yodo1MasHelper with a recording proxy as its listener
 * and drains the main looper, so each test starts with the init and load events already in events.
 * All helpers share events and lastError, and tests clear events before the step they check.
 * Posted work runs only when idle drains the main looper, so a test calls idle between an action
 * and an assertion whenever the answer is posted.
 */
package com.drateno.mas.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.drateno.mas.Yodo1Mas.AdType;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.mas.mediation.drateno.Yodo1MasYodo1Adapter;
import com.drateno.mas.mediation.vivo.Yodo1MasVivoAdapter;
import com.drateno.mas.mediation.vivo.Yodo1MasVivoAppOpenAdapter;
import com.drateno.mas.mediation.vivo.Yodo1MasVivoInterstitialAdapter;
import com.drateno.mas.mediation.vivo.Yodo1MasVivoRewardAdapter;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * MAS as the game runs it: the engine inits from the shipped config in setUp, and each test
 * follows one job through the engine, a vivo adapter or the vivo ad SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MasTest {
    /**
     * Every call any recording proxy receives, in order; assertions compare it whole, so earlier
     * entries must be cleared first.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The last Yodo1MasError passed to a recorded call, kept because events holds only its code.
     */
    private Yodo1MasError lastError;
    private Activity activity;
    /**
     * The activity's content view, where the app-open splash is added and removed.
     */
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        Yodo1MasHelper.getInstance().init(activity, record(Yodo1MasHelper.Listener.class));
        idle();
    }

    /** A listener or callback that writes each call as "method arg..." (an error as its code). */
    private <T> T record(Class<T> type) {
        // One dynamic proxy records any interface, Listener and InitCallback alike; it returns
        // null from every method, so it suits methods that return void or an object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(method.getName());
            // Only methods with arguments can be recorded, since a proxy receives null args for a
            // no-argument method.
            for (Object arg : args) {
                // An error is written as its code, so "onAdError Reward -600202" compares by code
                // while the message stays in lastError.
                if (arg instanceof Yodo1MasError error) {
                    lastError = error;
                    arg = error.code;
                }
                event.append(' ').append(arg);
            }
            events.add(event.toString());
            return null;
        }));
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Yodo1MasAdapterBase.Config config(String appId) {
        Yodo1MasAdapterBase.Config config = new Yodo1MasAdapterBase.Config();
        config.appId = appId;
        return config;
    }

    /**
     * Inits a fresh vivo adapter to success with no callback, drains its posted answer, drops
     * those events and wraps the adapter in an AdId for "unit", so a format adapter built on it
     * starts with an empty events list.
     */
    private Yodo1MasAdapterBase.AdId unitOnInitedVivo() {
        Yodo1MasVivoAdapter vivo = new Yodo1MasVivoAdapter();
        vivo.initSDK(activity, config("app"), null);
        idle();
        events.clear();
        return new Yodo1MasAdapterBase.AdId("unit", vivo);
    }

    /**
     * Clears events first, so the assertion sees only what this show and its posted work produced.
     */
    private void show(AdType type) {
        events.clear();
        Yodo1MasHelper.getInstance().show(activity, type);
        idle();
    }

    @Test
    public void initFromShippedConfigInitsNetworksAndLoadsVivoAds() {
        // The shipped config lists vivo before drateno, yet drateno answers first because its init
        // answers synchronously while vivo's is posted; drateno loads no format, so only vivo's
        // three units report loaded.
        assertEquals(List.of("onNetworkInit drateno null", "onNetworkInit vivo null", "onAdLoaded AppOpen",
                "onAdLoaded Reward", "onAdLoaded Interstitial"), events);
    }

    @Test
    public void vivoInitSDKRules() {
        events.clear();
        // An empty appId fails at once, before any idle, with the same code the SDK failure below
        // gives.
        new Yodo1MasVivoAdapter().initSDK(activity, config(""), record(Yodo1MasAdapterBase.InitCallback.class));
        assertEquals(List.of("onAdapterInitFailed vivo -600001"), events);

        events.clear();
        // failNext makes the next vivo request fail with this error, whose text then shows up in
        // lastError.message.
        VivoAdManager.failNext(new VivoAdError(1001, "bad media"));
        Yodo1MasVivoAdapter failing = new Yodo1MasVivoAdapter();
        failing.initSDK(activity, config("app"), record(Yodo1MasAdapterBase.InitCallback.class));
        idle();
        assertEquals(List.of("onAdapterInitFailed vivo -600001"), events);
        assertTrue(lastError.message.contains("VivoAdError{code=1001, msg='bad media'}"));
        assertFalse(failing.isInitSDK());

        events.clear();
        Yodo1MasVivoAdapter vivo = new Yodo1MasVivoAdapter();
        vivo.initSDK(activity, config("app"), record(Yodo1MasAdapterBase.InitCallback.class));
        idle();
        // initSDK on an adapter that is already inited answers success synchronously: both entries
        // exist before the second idle, which adds none.
        vivo.initSDK(activity, config("app"), record(Yodo1MasAdapterBase.InitCallback.class));
        assertEquals(2, events.size());
        idle();
        assertEquals(List.of("onAdapterInitSuccessful vivo", "onAdapterInitSuccessful vivo"), events);
    }

    @Test
    public void vivoPersonalRecommendIsTheNegatedPersonalizedState() {
        Yodo1MasHelper.getInstance().setPersonalizedState(true);
        assertFalse(VivoAdManager.getInstance().getAdConfig().customController.isCanPersonalRecommend());
        Yodo1MasHelper.getInstance().setPersonalizedState(false);
        assertTrue(VivoAdManager.getInstance().getAdConfig().customController.isCanPersonalRecommend());
    }

    @Test
    public void dratenoInitSDKAnswersSuccessOnEveryCall() {
        events.clear();
        Yodo1MasYodo1Adapter drateno = new Yodo1MasYodo1Adapter();
        // A null appId is accepted, and both calls answer with no idle.
        drateno.initSDK(activity, config(null), record(Yodo1MasAdapterBase.InitCallback.class));
        drateno.initSDK(activity, config(null), record(Yodo1MasAdapterBase.InitCallback.class));
        assertEquals(List.of("onAdapterInitSuccessful drateno", "onAdapterInitSuccessful drateno"), events);
    }

    @Test
    public void rewardShowOpensEarnsClosesAndLoadsAgain() {
        // Shows the ad loaded in setUp: the earn comes between open and close, and the closed ad
        // is replaced by a fresh load.
        show(AdType.Reward);
        assertEquals(List.of("onAdOpened Reward", "onAdEarned Reward", "onAdClosed Reward", "onAdLoaded Reward"), events);
    }

    @Test
    public void rewardLoadBeforeNetworkInitFails() throws Exception {
        events.clear();
        // The vivo adapter is never inited, so the load fails at once, and the tracking result
        // still records success false and a zero duration.
        Yodo1MasVivoRewardAdapter reward = new Yodo1MasVivoRewardAdapter(new Yodo1MasAdapterBase.AdId("unit", new Yodo1MasVivoAdapter()));
        reward.loadRewardAdvert(activity);
        assertEquals(List.of("onAdError Reward -600202"), events);
        assertFalse(reward.adRequestResult.getBoolean("success"));
        assertEquals(0, reward.adRequestResult.getLong("duration"));
    }

    @Test
    public void rewardLoadFailureCarriesVivoCode() throws Exception {
        Yodo1MasVivoRewardAdapter reward = new Yodo1MasVivoRewardAdapter(unitOnInitedVivo());
        // The vivo code reaches errorCode as the string "40218", while the listener gets the
        // engine's own code.
        VivoAdManager.failNext(new VivoAdError(40218, "no fill"));
        reward.loadRewardAdvert(activity);
        idle();
        assertEquals(List.of("onAdError Reward -600202"), events);
        JSONObject result = reward.adRequestResult;
        assertEquals("40218", result.getString("errorCode"));
        assertFalse(reward.isRewardAdLoaded());
    }

    @Test
    public void rewardVideoErrorLeavesNothingToShow() {
        // This failure hits the ad being shown, and no new ad is loaded after it, so the second
        // show fails with the helper's no-loaded-ad code.
        VivoAdManager.failNext(new VivoAdError(3, "video broken"));
        show(AdType.Reward);
        assertEquals(List.of("onAdError Reward -600201"), events);
        show(AdType.Reward);
        assertEquals(List.of("onAdError Reward " + Yodo1MasHelper.CODE_NO_LOADED_AD), events);
    }

    @Test
    public void interstitialShowOpensClosesAndLoadsAgain() {
        show(AdType.Interstitial);
        assertEquals(List.of("onAdOpened Interstitial", "onAdClosed Interstitial", "onAdLoaded Interstitial"), events);
    }

    @Test
    public void interstitialLoadFailure() {
        Yodo1MasVivoInterstitialAdapter interstitial = new Yodo1MasVivoInterstitialAdapter(unitOnInitedVivo());
        VivoAdManager.failNext(new VivoAdError(40218, "no fill"));
        interstitial.loadInterstitialAdvert(activity);
        idle();
        assertEquals(List.of("onAdError Interstitial -600202"), events);
        assertFalse(interstitial.isInterstitialAdLoaded());
    }

    @Test
    public void appOpenLoadAnswersLoadedAtOnce() {
        Yodo1MasVivoAppOpenAdapter appOpen = new Yodo1MasVivoAppOpenAdapter(unitOnInitedVivo());
        // No idle runs before the assertion, so this load answers synchronously.
        appOpen.loadAppOpenAdvert(activity);
        assertEquals(List.of("onAdLoaded AppOpen"), events);
    }

    @Test
    public void appOpenShowAddsSplashAndSkipClosesAndRemovesIt() {
        // The splash stays in content after opening; only skipShowing closes it, removes it and
        // triggers the reload.
        show(AdType.AppOpen);
        assertEquals(List.of("onAdOpened AppOpen"), events);
        assertEquals(1, content.getChildCount());
        UnifiedVivoSplashAd.skipShowing();
        assertEquals(List.of("onAdOpened AppOpen", "onAdClosed AppOpen", "onAdLoaded AppOpen"), events);
        assertEquals(0, content.getChildCount());

        // The next show comes from another activity: the splash goes to that one's content.
        Activity other = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Yodo1MasHelper.getInstance().show(other, AdType.AppOpen);
        idle();
        assertEquals(1, ((ViewGroup) other.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void appOpenDestroyReleasesSplash() {
        Yodo1MasVivoAppOpenAdapter appOpen = new Yodo1MasVivoAppOpenAdapter(unitOnInitedVivo());
        appOpen.showAppOpenAdvertFromActivity(activity);
        idle();
        assertEquals(1, content.getChildCount());
        appOpen.destroy();
        assertEquals(0, content.getChildCount());
        // Moves the clock past the splash's show time: after destroy, no close or load event
        // follows the open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        assertEquals(List.of("onAdOpened AppOpen"), events);
    }
}
