// Stand-in for the vivo union SDK (sign-in and billing service): its entry points, answering on
// the main looper, plus the test hooks at the end.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VivoUnionSDK {
    // Pay answers this failure (not 0 paid, not -1 cancelled) unless a test's hook sets another.
    static final int PAY_UNPAID = -2;

    // The app id initSdk got at the app's start (reset keeps it); until then login and the
    // missed-order query do nothing.
    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;
    private static String[] account;
    private static boolean realName;
    private static int age;
    private static boolean failRealName;
    private static int nextPayResult = PAY_UNPAID;
    private static boolean loseNextPay;
    private static int transCount;
    private static final List<OrderResultInfo> pending = new ArrayList<>();
    private static VivoRoleInfo lastRoleInfo;
    private static VivoConstants.JumpType lastJump;

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void initSdk(Context context, String appId, boolean isDebug) {
        VivoUnionSDK.appId = appId;
    }

    public static void onPrivacyAgreed(Activity activity) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context,
                                                     MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void setDynamicShortcuts(Activity activity, boolean enable,
                                           DynamicShortcutsCallback callback) {
        post(() -> callback.onDynamicShortcutsStatus(0));
    }

    public static void login(Activity activity) {
        VivoAccountCallback callback = accountCallback;
        String[] given = account;
        if (appId == null) {
            return;
        } else if (callback != null && given == null) {
            post(callback::onVivoAccountLoginCancel);
        } else if (callback != null) {
            post(() -> callback.onVivoAccountLogin(given[0], given[1], given[2]));
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (failRealName) {
            post(callback::onGetRealNameInfoFailed);
        } else {
            boolean verified = realName;
            int years = age;
            post(() -> callback.onGetRealNameInfoSucc(verified, years));
        }
    }

    // 0 verified, 4 not verified, 2 the query failed.
    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        int status = failRealName ? 2 : realName ? 0 : 4;
        post(() -> callback.onRealNameStatus(status));
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        lastRoleInfo = roleInfo;
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        boolean lost = loseNextPay;
        int retCode = lost ? 0 : nextPayResult;
        nextPayResult = PAY_UNPAID;
        loseNextPay = false;
        OrderResultInfo result = new OrderResultInfo(payInfo.cpOrderNo, "trans" + (++transCount),
                payInfo.extUid);
        if (retCode == 0) {
            pending.add(result);
        }
        if (!lost) {
            post(() -> callback.onVivoPayResult(retCode, result));
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean autoQuery) {
        pending.removeIf(order -> transNos.contains(order.getTransNo()));
    }

    public static void reportOrderComplete(List<String> transNos) {
        reportOrderComplete(transNos, false);
    }

    public static void queryMissOrderResult(String openId) {
        List<OrderResultInfo> orders = new ArrayList<>();
        for (OrderResultInfo order : pending) {
            if (Objects.equals(order.openId, openId)) {
                orders.add(order);
            }
        }
        MissOrderEventHandler handler = missOrderHandler;
        if (appId != null && handler != null && !orders.isEmpty()) {
            post(() -> handler.process(orders));
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show());
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        lastJump = type;
    }

    // ---- The stand-in's test hooks (not part of the SDK) ----

    // The account login answers with; a null name or openId clears it, so login cancels.
    public static void setAccount(String name, String openId, String token) {
        account = name == null || openId == null ? null : new String[] {name, openId, token};
    }

    public static void setRealNameInfo(boolean verified, int age) {
        realName = verified;
        VivoUnionSDK.age = age;
    }

    public static void failRealNameQuery(boolean fail) {
        failRealName = fail;
    }

    // The next pay answers retCode (0 paid, -1 cancelled); after it pay answers unpaid again.
    public static void setNextPayResult(int retCode) {
        nextPayResult = retCode;
    }

    // The next pay is paid and pending, but its answer never comes: a missed order.
    public static void loseNextPayAnswer() {
        loseNextPay = true;
    }

    // vivo signs the user out: onVivoAccountLogout(0) to the registered callback.
    public static void logout() {
        VivoAccountCallback callback = accountCallback;
        if (callback != null) {
            post(() -> callback.onVivoAccountLogout(0));
        }
    }

    public static List<OrderResultInfo> getPendingOrders() {
        return new ArrayList<>(pending);
    }

    public static VivoRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    public static VivoConstants.JumpType getLastJump() {
        return lastJump;
    }

    public static void reset() {
        accountCallback = null;
        missOrderHandler = null;
        account = null;
        realName = false;
        age = 0;
        failRealName = false;
        nextPayResult = PAY_UNPAID;
        loseNextPay = false;
        pending.clear();
        lastRoleInfo = null;
        lastJump = null;
    }
}
