/*
 * Bridges the channel account interface to the Vivo union SDK for real-name lookup, login and role
 * reporting. login() only starts the SDK login and parks a main-thread Handler in the static
 * loginHandler. The account callback registered in VivoBasicAdapter later stores token and openId
 * in the static fields and posts a success, cancel or failure message to that handler, which turns
 * it into a call on the caller's callback. openId is also read by VivoPayAdapter for order extras
 * and payments.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.android.sdk.kit.YLog;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;

public class VivoAccountAdapter extends AccountAdapterBase {

    /**
     * Written by the VivoBasicAdapter account callback only when the SDK returns a non-empty
     * token; a success message reaches the caller only while this is non-empty.
     */
    public static String token = "";//当前用户登录返回的token
    public static String openId = "";//当前用户登录返回的openId
    /**
     * Non-null only while a login() request waits for its result; every consumer sets it back to
     * null, so one SDK result is delivered to at most one request.
     */
    public static Handler loginHandler = null;

    @Override
    public boolean hasSupport() {
        return true;
    }

    @Override
    public boolean indentifyUser(final Activity activity, String params, final ChannelSDKIndentifyUserCallback identifyCallback) {
        YLog.i("ChannelAdaptervivo", "Vivo进行实名/实名查询.getRealNameInfo.");
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoFailed() {
                YLog.i("ChannelAdaptervivo", "getRealNameInfo.onGetRealNameInfoFailed.");
                if (null != identifyCallback) {
                    identifyCallback.onResult(0, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
                }
            }

            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                YLog.i("ChannelAdaptervivo", "getRealNameInfo.onGetRealNameInfoSucc,is:" + isRealName + " i:" + age);
                if (null != identifyCallback) {
                    if (isRealName) {
                        if (age < 18) {
                            identifyCallback.onResult(1, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo(age));
                        } else {
                            identifyCallback.onResult(1, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo(age));
                        }
                    } else {
                        identifyCallback.onResult(0, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean login(final Activity activity, final boolean isChangeAccount, final String params, final ChannelSDKLoginCallback loginCallback) {
        YLog.i("ChannelAdaptervivo", "login,isChange:" + isChangeAccount + " params:" + params);
        // 初始化登录回调
        loginHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cleared before dispatching, so a new login() started from inside the caller's
                // callback keeps its fresh handler.
                loginHandler = null;
                switch (msg.what) {
                    case AccountAdaptervivo.MSG_SUCCESS:
                        YLog.i("ChannelAdaptervivo   uc  login sucess");
                        //登陆成功
                        if (null != loginCallback && !TextUtils.isEmpty(token)) {
                            loginCallback.onLogin(token, openId, "");
                        }
                        break;
                    case AccountAdaptervivo.MSG_CANCEL:
                        //登陆取消
                        if (null != loginCallback) {
                            // A cancel is reported through onFailed with first argument 1, while
                            // every other failure uses 0.
                            loginCallback.onFailed(1, 0, "");
                        }
                        break;
                    default:
                        //登录失败
                        if (null != loginCallback) {
                            loginCallback.onFailed(0, 0, "");
                        }
                        break;
                }
            }
        };

        // The result comes back through the account callback that
        // VivoBasicAdapter.onActivityCreate registers, so that must have run first.
        VivoUnionSDK.login(activity);
        return true;
    }

    @Override
    public void submitUser(Activity activity, User user) {
        // The level becomes a string by concatenation, for example 12 gives "12"; both trailing
        // role fields are always "0".
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(user.getPlayerId(), user.getLevel() + "", user.getNickName(), "0", "0"));
    }
}
