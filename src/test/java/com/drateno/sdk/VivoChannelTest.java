/*
 * Runs the vivo channel through the core SDK on a Robolectric game activity: config loading at
 * application start, the splash's game-center flag, login and the account events vivo pushes, the
 * real-name check, the role report, and the exit and forum screens. startGame clears the vivo
 * SDK's recorded state and the adapters' static loginHandler and missOrders, so one test's state
 * does not carry into the next, and takes the account adapter from Yodo1Builder as the game does.
 * Callbacks write into heard, and idle drains the main looper so posted vivo answers arrive before
 * a check.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.Yodo1SplashActivity;
import com.drateno.android.sdk.kit.YPropertiesUtils;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1Purchase;
import com.drateno.android.sdk.open.Yodo1UserCenter;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.basic.SdkConfigVivo;
import com.drateno.sdk.basic.VivoAccountAdapter;
import com.drateno.sdk.basic.VivoPayAdapter;
import com.drateno.sdk.ui.UIAdapterVivo;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {
    private final List<String> heard = new ArrayList<>();
    private Activity game;
    private AccountAdapterBase account;

    @Before
    public void startGame() {
        VivoUnionSDK.reset();
        VivoAccountAdapter.loginHandler = null;
        VivoPayAdapter.missOrders = null;
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        account = Yodo1Builder.getInstance().getAccountAdapter();
    }

    /**
     * Writes a login as its token and uid, and a failure as result, code and message; an empty
     * message leaves a trailing space, as in "failed 1 0 ".
     */
    private final ChannelSDKLoginCallback loginCallback = new ChannelSDKLoginCallback() {
        @Override
        public void onLogin(String token, String uid, String extra) {
            heard.add("login " + token + " " + uid);
        }

        @Override
        public void onFailed(int result, int code, String message) {
            heard.add("failed " + result + " " + code + " " + message);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startReadsTheVivoConfigAndMode() throws Exception {
        SdkConfigVivo.APPID = "";
        SdkConfigVivo.CPKEY = "";
        // Calling onCreate again reruns the application start, which refills SdkConfigVivo's
        // static fields that were cleared just above.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("105612345", SdkConfigVivo.APPID);
        assertEquals("4d1f6a3c9b2e8f7a0c5d1e2b3a4f5c6d", SdkConfigVivo.CPKEY);
        assertTrue(SdkConfigVivo.ONLINE_NETWORK);
        assertTrue(Yodo1Builder.getInstance().getUIAdapter() instanceof UIAdapterVivo);

        Field field = YPropertiesUtils.class.getDeclaredField("properties");
        field.setAccessible(true);
        Properties config = (Properties) field.get(YPropertiesUtils.getInstance());
        // sandbox mode turns ONLINE_NETWORK off on the next start; the finally puts online back so
        // the shared properties object is not left in sandbox mode.
        config.setProperty("sdk_mode", "sandbox");
        try {
            RuntimeEnvironment.getApplication().onCreate();
            assertFalse(SdkConfigVivo.ONLINE_NETWORK);
        } finally {
            config.setProperty("sdk_mode", "online");
        }
    }

    @Test
    public void splashSavesTheGameCenterFlagAndStartsTheGame() {
        // fromPackage com.vivo.game sets the gameCenter runtime value to "true"; the splash then
        // starts the game activity and finishes itself.
        ActivityController<Yodo1SplashActivity> splash = Robolectric.buildActivity(Yodo1SplashActivity.class,
                new Intent().putExtra("fromPackage", "com.vivo.game")).setup();
        assertEquals("true", Yodo1GameUtils.getNativeRuntime("gameCenter"));
        Intent started = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // A later intent to the running splash reads fromPackage again, so another package turns
        // the flag back to "false".
        splash.newIntent(new Intent().putExtra("fromPackage", "com.other.store"));
        assertEquals("false", Yodo1GameUtils.getNativeRuntime("gameCenter"));
    }

    @Test
    public void gameActivityRegistersTheAccountCallbackAndMissOrderHandler() {
        // The game's account listener also hears logins and logouts that vivo pushes without any
        // request from the game.
        Yodo1UserCenter.setListener(new Yodo1UserCenter.AccountListener() {
            @Override
            public void onLogin(String token, String uid) {
                heard.add("user " + token + " " + uid);
            }

            @Override
            public void onLogout() {
                heard.add("logout");
            }
        });
        // A missed order for this account is pending at vivo.
        VivoUnionSDK.loseNextPayAnswer();
        // The lost answer makes this payment a missed order for open-1, and the pay callback is
        // never heard.
        VivoAccountAdapter.openId = "open-1";
        Yodo1Purchase.pay(game, "ski_coins_60", new User("player-1", 1, "Skier"), (result, code, data) -> heard.add("paid?"));
        // vivo pushes a login with no request of the game's pending.
        VivoUnionSDK.setAccount("skier", "open-1", "token-1");
        VivoUnionSDK.login(game);
        idle();
        // By the time the pushed login is heard, the missed-order query has run and holds the one
        // lost payment.
        assertEquals(List.of("user token-1 open-1"), heard);
        assertEquals("open-1", Yodo1UserCenter.getUserId());
        assertEquals(1, VivoPayAdapter.missOrders.size());

        // vivo signs the user out while a login of the game's is pending: the login is dropped.
        VivoUnionSDK.logout();
        VivoUnionSDK.setAccount(null, null, null);
        // This login finds no account, yet loginCallback hears nothing: the sign-out dropped the
        // pending login, and the listener hears only logout.
        account.login(game, false, "", loginCallback);
        idle();
        assertEquals(List.of("user token-1 open-1", "logout"), heard);
        assertNull(Yodo1UserCenter.getUserId());
    }

    @Test
    public void loginAnswersTheAccountOrCancelOrFailure() {
        // Three logins in a row: a full account logs in, no account counts as a user cancel
        // (result 1), and an empty token counts as a failure (result 0); in both failures code is
        // 0 and message empty.
        VivoUnionSDK.setAccount("skier", "open-1", "token-1");
        account.login(game, false, "", loginCallback);
        idle();
        VivoUnionSDK.setAccount(null, null, null);
        account.login(game, false, "", loginCallback);
        idle();
        VivoUnionSDK.setAccount("skier", "open-1", "");
        account.login(game, false, "", loginCallback);
        idle();
        assertEquals(List.of("login token-1 open-1", "failed 1 0 ", "failed 0 0 "), heard);
    }

    @Test
    public void realNameGivesTheAgeOfVerifiedUsersOnly() {
        // Verified users give result 1 with their age, 15 as well as 30; an unverified user and a
        // failed query both give 0 with age 0.
        VivoUnionSDK.setRealNameInfo(true, 30);
        checkRealName();
        VivoUnionSDK.setRealNameInfo(true, 15);
        checkRealName();
        VivoUnionSDK.setRealNameInfo(false, 0);
        checkRealName();
        VivoUnionSDK.failRealNameQuery(true);
        checkRealName();
        assertEquals(List.of("1 1 30", "1 1 15", "0 0 0", "0 0 0"), heard);
    }

    private void checkRealName() {
        // info is non-null even for result 0, since its age is read here, and that age is then 0.
        account.indentifyUser(game, "", (result, code, info) -> heard.add(result + " " + code + " " + info.getAge()));
        idle();
    }

    @Test
    public void submitUserReportsTheRoleToVivo() {
        // The level, an int in User, reaches vivo as the string "12".
        account.submitUser(game, new User("player-1", 12, "Skier"));
        VivoRoleInfo role = VivoUnionSDK.getLastRoleInfo();
        assertEquals("player-1", role.getRoleId());
        assertEquals("12", role.getRoleLevel());
        assertEquals("Skier", role.getRoleName());
    }

    @Test
    public void exitDialogAndForum() {
        UIAdapterVivo ui = (UIAdapterVivo) Yodo1Builder.getInstance().getUIAdapter();
        // Exit answers only after a dialog button is clicked: positive gives 1, negative 2.
        ui.exit(game, (result, code, message) -> heard.add("exit " + result));
        idle();
        clickExitButton(DialogInterface.BUTTON_POSITIVE);
        ui.exit(game, (result, code, message) -> heard.add("exit " + result));
        idle();
        clickExitButton(DialogInterface.BUTTON_NEGATIVE);
        // openCommunity answers 1 at once, without an idle, and jumps to vivo's forum.
        ui.openCommunity(game, (result, code, message) -> heard.add("community " + result));
        assertEquals(List.of("exit 1", "exit 2", "community 1"), heard);
        assertEquals(VivoConstants.JumpType.FORUM, VivoUnionSDK.getLastJump());
        // reset clears the last jump, so the next check shows that openBBS jumps to the forum on
        // its own.
        VivoUnionSDK.reset();
        ui.openBBS(game);
        assertEquals(VivoConstants.JumpType.FORUM, VivoUnionSDK.getLastJump());
    }

    /**
     * Clicks a button of the newest dialog, then drains the looper before the next step.
     */
    private static void clickExitButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }
}
