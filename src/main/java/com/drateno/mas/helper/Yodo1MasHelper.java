/*
 * The MAS engine. init reads the shipped Yodo1MasConfig.json, keeps the networks whose adapter
 * class exists and inits each; once a network is inited it creates the network's reward,
 * interstitial and app-open adapters and loads them. show plays a loaded ad of the asked type. The
 * format adapters' callbacks reach the game's listener, and a closed ad is loaded again.
 */
package com.drateno.mas.helper;

import android.app.Activity;

import com.drateno.mas.Yodo1Mas;
import com.drateno.mas.Yodo1MasLog;
import com.drateno.mas.appopenad.Yodo1MasAppOpenAdapterBase;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.model.Yodo1MasInitData;
import com.drateno.mas.interstitial.Yodo1MasInterstitialAdapterBase;
import com.drateno.mas.mediation.Yodo1MasAdapterBase;
import com.drateno.mas.mediation.Yodo1MasFormatAdapterBase;
import com.drateno.mas.reward.Yodo1MasRewardAdapterBase;
import com.drateno.mas.utils.Yodo1MasUtils;

import java.util.ArrayList;
import java.util.List;

public class Yodo1MasHelper {
    /**
     * The game's listener: each network's init (error null when inited) and every format callback
     * with its ad type.
     */
    public interface Listener {
        void onNetworkInit(String advertCode, Yodo1MasError error);

        void onAdLoaded(Yodo1Mas.AdType type);

        void onAdError(Yodo1Mas.AdType type, Yodo1MasError error);

        void onAdOpened(Yodo1Mas.AdType type);

        void onAdClicked(Yodo1Mas.AdType type);

        void onAdClosed(Yodo1Mas.AdType type);

        void onAdEarned(Yodo1Mas.AdType type);
    }

    /**
     * The error code a show gets when no ad of its type is loaded.
     */
    public static final int CODE_NO_LOADED_AD = -600203;
    private static final String TAG = "Yodo1MasHelper";
    private static final Yodo1MasHelper instance = new Yodo1MasHelper();

    private final List<Yodo1MasFormatAdapterBase> adapters = new ArrayList<>();
    private Activity activity;
    private Listener listener;
    private boolean debug;
    private boolean personalizedState;

    public static Yodo1MasHelper getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean getPersonalizedState() {
        return personalizedState;
    }

    public void setPersonalizedState(boolean personalizedState) {
        this.personalizedState = personalizedState;
    }

    public Listener getListener() {
        return listener;
    }

    public void init(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        debug = Yodo1MasUtils.isDebug(activity);
        // A new init replaces the adapters of an earlier one.
        adapters.forEach(Yodo1MasFormatAdapterBase::destroy);
        adapters.clear();
        Yodo1MasInitData initData = Yodo1MasUtils.formatInitDataFromJson(activity, null, true, true, null);
        if (initData == null) {
            Yodo1MasLog.d(TAG, "method: init, no readable Yodo1MasConfig.json");
            return;
        }
        for (Yodo1MasInitData.Network network : initData.networks) {
            if (Yodo1MasUtils.isNetworkExist(network.adapter)) {
                initNetwork(network);
            }
        }
    }

    private void initNetwork(Yodo1MasInitData.Network network) {
        Yodo1MasAdapterBase adapter;
        try {
            adapter = (Yodo1MasAdapterBase) Class.forName("com.drateno.mas.mediation." + network.adapter)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // isNetworkExist has just built one, so this does not happen.
            return;
        }
        Yodo1MasAdapterBase.Config config = new Yodo1MasAdapterBase.Config();
        config.appId = network.appId;
        adapter.initSDK(activity, config, new Yodo1MasAdapterBase.InitCallback() {
            @Override
            public void onAdapterInitSuccessful(String advertCode) {
                listener.onNetworkInit(advertCode, null);
                create(adapter.rewardAdapterClass(), new Yodo1MasAdapterBase.AdId(network.rewardUnitId, adapter));
                create(adapter.interstitialAdapterClass(), new Yodo1MasAdapterBase.AdId(network.interstitialUnitId, adapter));
                create(adapter.appOpenAdapterClass(), new Yodo1MasAdapterBase.AdId(network.appOpenUnitId, adapter));
            }

            @Override
            public void onAdapterInitFailed(String advertCode, Yodo1MasError error) {
                listener.onNetworkInit(advertCode, error);
            }
        });
    }

    private void create(Class<? extends Yodo1MasFormatAdapterBase> adapterClass, Yodo1MasAdapterBase.AdId adId) {
        if (adapterClass == null) {
            return;
        }
        try {
            Yodo1MasFormatAdapterBase adapter = adapterClass.getConstructor(Yodo1MasAdapterBase.AdId.class).newInstance(adId);
            adapters.add(adapter);
            loadAdvert(adapter);
        } catch (ReflectiveOperationException e) {
            Yodo1MasLog.d(TAG, "method: create, " + adapterClass.getName() + ": " + e);
        }
    }

    /**
     * Loads the adapter's ad with the activity that last inited or showed.
     */
    public void loadAdvert(Yodo1MasFormatAdapterBase adapter) {
        if (adapter instanceof Yodo1MasRewardAdapterBase reward) {
            reward.loadRewardAdvert(activity);
        } else if (adapter instanceof Yodo1MasInterstitialAdapterBase interstitial) {
            interstitial.loadInterstitialAdvert(activity);
        } else if (adapter instanceof Yodo1MasAppOpenAdapterBase appOpen) {
            appOpen.loadAppOpenAdvert(activity);
        }
    }

    /**
     * Shows the first loaded ad of the type; with none loaded the listener hears an error.
     */
    public void show(Activity activity, Yodo1Mas.AdType type) {
        this.activity = activity;
        for (Yodo1MasFormatAdapterBase adapter : adapters) {
            if (adapter.adType != type) {
                continue;
            }
            if (adapter instanceof Yodo1MasRewardAdapterBase reward && reward.isRewardAdLoaded()) {
                reward.showRewardAdvertFromActivity(activity);
                return;
            }
            if (adapter instanceof Yodo1MasInterstitialAdapterBase interstitial && interstitial.isInterstitialAdLoaded()) {
                interstitial.showInterstitialAdvertFromActivity(activity);
                return;
            }
            if (adapter instanceof Yodo1MasAppOpenAdapterBase appOpen && appOpen.isAppOpenAdLoaded()) {
                appOpen.showAppOpenAdvertFromActivity(activity);
                return;
            }
        }
        listener.onAdError(type, new Yodo1MasError(CODE_NO_LOADED_AD, "no loaded " + type + " ad"));
    }
}
