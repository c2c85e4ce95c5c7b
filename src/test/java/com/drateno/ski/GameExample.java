/*
 * The game's side of the SDK, run under Robolectric by `mvn -B -q test -Dtest=GameExample`: it
 * calls the SDK as the game would and prints what comes back. The plain test run leaves it out.
 */
package com.drateno.ski;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.Yodo1SplashActivity;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1Purchase;
import com.drateno.mas.Yodo1Mas.AdType;
import com.drateno.mas.error.Yodo1MasError;
import com.drateno.mas.helper.Yodo1MasHelper;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Runs as a single test that prints what each SDK call returns instead of asserting anything.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // The activity opened here is the one that both later stages use.
        Activity game = openFromGameCentre();
        playMas(game);
        playChannel(game);
    }

    /**
     * vivo's game centre opens the launcher, which starts the game activity.
     */
    private Activity openFromGameCentre() {
        System.out.println("== Start: vivo's game centre opens the game");
        // The fromPackage extra marks the launch as coming from vivo's game centre, and the
        // gameCenter runtime value printed below reflects it.
        Activity splash = Robolectric.buildActivity(Yodo1SplashActivity.class,
                new Intent().putExtra("fromPackage", "com.vivo.game")).setup().get();
        // This is the intent the splash started; building the game activity from it passes the
        // same extras on.
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("   gameCenter = " + Yodo1GameUtils.getNativeRuntime("gameCenter")
                + ", the splash starts " + started.getComponent().getClassName());
        return Robolectric.buildActivity(UnityPlayerActivity.class, started).setup().get();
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
                // A null error means the network init succeeded.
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
        // Lets the network init answers arrive before any ad is shown.
        idle();
        // Shows each AdType in enum order and idles after each, so that ad's events print before
        // the next show.
        for (AdType type : AdType.values()) {
            System.out.println("-- show " + type);
            mas.show(game, type);
            idle();
        }
        System.out.println("-- show AppOpen again while the splash is up");
        // No idle comes between the loop and this call, so the splash from the last AppOpen show
        // is still up.
        mas.show(game, AdType.AppOpen);
        System.out.println("-- the splash times out");
        // Advances the looper clock by SHOW_MILLIS, which runs the splash's delayed time-over
        // task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
    }

    /**
     * The vivo channel: logins, the real-name check, the role, a pay, missed orders, exit, forum.
     */
    private void playChannel(Activity game) {
        System.out.println("== vivo channel");
        AccountAdapterBase account = Yodo1Builder.getInstance().getAccountAdapter();
        ChannelSDKLoginCallback loginCallback = new ChannelSDKLoginCallback() {
            @Override
            public void onLogin(String token, String uid, String extra) {
                System.out.println("   logged in: token " + token + ", open id " + uid);
            }

            @Override
            public void onFailed(int result, int code, String message) {
                // Result 1 is printed as a cancel.
                System.out.println("   login failed: result " + result + (result == 1 ? " (cancelled)" : ""));
            }
        };
        System.out.println("-- login with the account the player gives vivo");
        VivoUnionSDK.setAccount("Skier", "open-1001", "token-7f3a");
        // Sets the real-name answer that the check further down prints.
        VivoUnionSDK.setRealNameInfo(true, 24);
        account.login(game, false, "", loginCallback);
        idle();
        System.out.println("-- login, cancelled by the player");
        // With no account set, the next login is expected to come back as a failure.
        VivoUnionSDK.setAccount(null, null, null);
        account.login(game, false, "", loginCallback);
        idle();
        System.out.println("-- real-name check");
        account.indentifyUser(game, "", (result, code, info) -> System.out.println("   result " + result + ", age " + info.getAge()));
        idle();
        System.out.println("-- role submitted");
        User user = new User("player-1001", 12, "Skier");
        account.submitUser(game, user);
        // Read back straight after submitUser with no idle in between, so the role is already
        // handed over before this line runs.
        VivoRoleInfo role = VivoUnionSDK.getLastRoleInfo();
        System.out.println("   vivo has role " + role.getRoleId() + ", level " + role.getRoleLevel() + ", " + role.getRoleName());
        System.out.println("-- pay for ski_coins_60");
        Yodo1Purchase.pay(game, "ski_coins_60", user, (result, code, data) -> System.out.println("   result " + result + ", code " + code + ": " + data));
        idle();
        System.out.println("-- missed orders");
        // The returned flag is printed only after idle, once any posted answer has run the
        // callback.
        boolean pending = Yodo1Builder.getInstance().getPayAdapter().queryMissOrder(game, (result, payInfos) -> System.out.println("   missed orders: " + payInfos));
        idle();
        System.out.println("   any missed: " + pending);
        System.out.println("-- exit dialog, confirmed");
        UIAdapterBase ui = Yodo1Builder.getInstance().getUIAdapter();
        ui.exit(game, (result, code, message) -> System.out.println("   exit result " + result));
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        System.out.println("-- forum");
        // getLastJump is read inside the callback, so it shows the jump made by the time the
        // callback runs.
        ui.openCommunity(game, (result, code, message) -> System.out.println("   community result " + result + ", vivo opens " + VivoUnionSDK.getLastJump()));
    }
}
