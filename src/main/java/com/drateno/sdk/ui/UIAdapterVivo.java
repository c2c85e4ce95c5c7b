/*
 * Routes the shared UI calls to the vivo union SDK. Community and BBS both jump to the vivo forum,
 * and exit runs vivo's exit flow, mapping confirm to status 1 and cancel to status 2 on the
 * optional callback.
 */
package com.drateno.sdk.ui;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.drateno.android.sdk.kit.YLog;

public class UIAdapterVivo extends UIAdapterBase {
    @Override
    public boolean hasCommunity() {
        return true;
    }

    @Override
    public void openCommunity(Activity activity, ChannelSDKCallback callback) {
        YLog.i("ChannelAdaptervivo", "openCommunity");
        // Success is reported as soon as jumpTo returns, not when the forum closes; callback may
        // be null.
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
        if (callback != null) {
            callback.onResult(1, 0, "");
        }


    }

    @Override
    public void openBBS(Activity activity) {
        YLog.i("ChannelAdaptervivo", "openBBS");
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }


    @Override
    public void exit(Activity activity, final ChannelSDKCallback callback) {
        // The outcome comes asynchronously through these SDK callbacks, not as a return value.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                YLog.i("ChannelAdaptervivo exit,onExitCancel");
                if (callback != null) {
                    callback.onResult(2, 0, "");
                }
            }

            @Override
            public void onExitConfirm() {
                YLog.i("ChannelAdaptervivo exit,onExitConfirm.");
                if (callback != null) {
                    callback.onResult(1, 0, "");
                }
            }
        });
    }
}
