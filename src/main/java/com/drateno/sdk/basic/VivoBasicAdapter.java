/*
 * Connects the Vivo union SDK to the application and activity lifecycle. onApplicationCreate reads
 * the app id and CP key from the basic config, sets the online flag from the SDK mode and
 * initialises the SDK. onActivityCreate then registers the account callback, the missed-order
 * handler and dynamic shortcuts. The account callback is the other half of
 * VivoAccountAdapter.login: it fills the shared token and openId, resolves any pending
 * loginHandler and asks Vivo for missed orders. The missed-order list lands in
 * VivoPayAdapter.missOrders, and the splash hooks record whether the launch came from the
 * com.vivo.game package.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.android.sdk.kit.YLog;
import com.drateno.android.sdk.kit.YPropertiesUtils;
import com.drateno.android.sdk.kit.YSdkUtils;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.function.BasicAdapterBase;

import java.lang.reflect.Method;
import java.util.List;

public class VivoBasicAdapter extends BasicAdapterBase {

    /**
     * Stores whatever list Vivo reports in the shared static field as a raw List;
     * VivoPayAdapter.queryMissOrder later consumes it and sets it back to null.
     */
    private MissOrderEventHandler missOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List missOrders) {
            YLog.i("ChannelAdaptervivo", "  Vivo   process =" + missOrders);
            try {
                VivoPayAdapter.missOrders = missOrders;
            } catch (Exception e) {
                YLog.i("ChannelAdaptervivo", e);
            }
        }
    };

    @Override
    public void onActivityBackPressed(Activity activity) {

    }

    @Override
    public void onActivityCreate(final Activity activity) {
        YLog.i("ChannelAdaptervivo", "onActivityCreate onPrivacyAgreed.");
        // Called before any other SDK call in this method, ahead of registering the account and
        // missed-order callbacks.
        VivoUnionSDK.onPrivacyAgreed(activity);
        //登录监听
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String token) {
                // vivo用户登录   name=昵称，openId=用户唯一id，token=校验信息
                YLog.i("ChannelAdaptervivo", "  name=" + name + ", openid=" + openId);
                // openId is stored even when the token is empty, so payment code always sees the
                // id from the latest login callback.
                VivoAccountAdapter.openId = openId;
                if (!TextUtils.isEmpty(token)) {
                    VivoAccountAdapter.token = token;
                    // With no pending request, the login did not come through
                    // VivoAccountAdapter.login, so the account helper is run directly with its
                    // boolean flag set to true.
                    if (VivoAccountAdapter.loginHandler == null) {
                        //未发起登录请求（loginHandler为空）时直接完成账号登录
                        loginWithAccountHelper(activity, token, openId);
                    } else {
                        // The handler is cleared after posting, so a repeated SDK callback cannot
                        // post a second result to the same request.
                        VivoAccountAdapter.loginHandler.sendEmptyMessage(AccountAdaptervivo.MSG_SUCCESS);
                        VivoAccountAdapter.loginHandler = null;
                    }
                } else {
                    YLog.i("ChannelAdaptervivo", "--------未获取到token----------");
                    if (null != VivoAccountAdapter.loginHandler) {
                        VivoAccountAdapter.loginHandler.sendEmptyMessage(AccountAdaptervivo.MSG_FAILED);
                        VivoAccountAdapter.loginHandler = null;
                    }
                }
                //查询是否存在漏单
                VivoUnionSDK.queryMissOrderResult(openId);
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                YLog.i("ChannelAdaptervivo", "  vivo  注销当前账户");
                // The pending handler is dropped without a message, so a login() request still in
                // flight gets no callback after a logout.
                logoutFromUserCenter(activity);
                VivoAccountAdapter.loginHandler = null;
            }

            @Override
            public void onVivoAccountLoginCancel() {
                // A cancel is forwarded only when a login() request is pending; otherwise it is
                // ignored.
                if (VivoAccountAdapter.loginHandler != null) {
                    VivoAccountAdapter.loginHandler.sendEmptyMessage(AccountAdaptervivo.MSG_CANCEL);
                    VivoAccountAdapter.loginHandler = null;
                }
            }
        });
        VivoUnionSDK.registerMissOrderEventHandler(activity, missOrderEventHandler);
        YLog.i("ChannelAdaptervivo", "  onCreateApplication，registerMissOrderEventHandler");
        VivoUnionSDK.setDynamicShortcuts(activity, true, new DynamicShortcutsCallback() {
            @Override
            public void onDynamicShortcutsStatus(int status) {
                YLog.d("ChannelAdaptervivo", "setDynamicShortcuts status: " + status);
            }
        });

    }

    /**
     * Loads the account helper class by name and calls loginOps(activity, true, token, openId, "")
     * on a new instance through reflection, so this module has no compile-time dependency on it. A
     * missing class or method, a constructor failure or an exception inside loginOps is only
     * logged.
     */
    private static void loginWithAccountHelper(Activity activity, String token, String openId) {
        try {
            Class<?> cls = Class.forName("com.drateno.android.sdk.helper.Yodo1AccountHelper");
            Method method = cls.getDeclaredMethod("loginOps", Activity.class, boolean.class, String.class, String.class, String.class);
            method.invoke(cls.newInstance(), activity, true, token, openId, "");
        } catch (Exception e) {
            YLog.i("ChannelAdaptervivo", e);
        }
    }

    /**
     * Same reflective pattern for the user-center logout; every failure is logged and swallowed.
     */
    private static void logoutFromUserCenter(Activity activity) {
        try {
            Class<?> cls = Class.forName("com.drateno.android.sdk.open.Yodo1UserCenter");
            Method method = cls.getDeclaredMethod("logout", Activity.class);
            method.invoke(cls.newInstance(), activity);
        } catch (Exception e) {
            YLog.i("ChannelAdaptervivo", e);
        }
    }


    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity,
                                                   int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onApplicationAttach(Application application, Context base) {

    }

    @Override
    public void onApplicationConfigurationChanged(Application application,
                                                  Configuration config) {

    }

    @Override
    public void onApplicationCreate(Application application) {
        // CPKEY is later used by VivoPayAdapter to sign payments, so these reads must happen
        // before any pay call.
        SdkConfigVivo.APPID = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.APPID_VIVO);
        SdkConfigVivo.CPKEY = YPropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.CPKEY_VIVO);
        //判断是否是正式环境
        String sdkType = YSdkUtils.getSdkMode();
        // Only the exact mode "online" sets the flag to true; null, an empty string or any other
        // value such as "test" gives false.
        if (TextUtils.isEmpty(sdkType) || !"online".equals(sdkType)) {
            SdkConfigVivo.ONLINE_NETWORK = false;
        } else {
            SdkConfigVivo.ONLINE_NETWORK = true;
        }
        // Uses the APPID read above, so it must stay after the config lookup.
        VivoUnionSDK.initSdk(application, SdkConfigVivo.APPID, false);
    }

    @Override
    public void onApplicationLowMemory(Application application) {

    }

    @Override
    public void onApplicationTrimMemory(Application application, int level) {

    }

    @Override
    public void onSplashCreate(Activity activity) {
        saveGameCenterFlag(activity.getIntent());
    }

    @Override
    public void onSplashNewIntent(Activity activity, Intent intent) {
        // Replacing the stored intent makes later getIntent() calls see the new launch intent.
        activity.setIntent(intent);
        saveGameCenterFlag(intent);
    }

    /**
     * Writes "true" only when the fromPackage extra equals com.vivo.game, and "false" for any
     * other or missing value. A null intent writes nothing, so the previously saved value stays.
     */
    private void saveGameCenterFlag(Intent data) {
        if (data != null) {
            String packageName = data.getStringExtra("fromPackage");
            String gameCenter = "false";
            if (!TextUtils.isEmpty(packageName) && packageName.equals("com.vivo.game")) {
                gameCenter = "true";
            }
            Yodo1GameUtils.saveToNativeRuntime("gameCenter", gameCenter);
        }

    }
}
