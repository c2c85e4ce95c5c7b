/*
 * Connects an ad SDK to a shared advertising adapter base class. It reads the app id and placement
 * ids from online config, initialises the SDK once, and then drives rewarded video, interstitial,
 * native and splash ads. Video, interstitial and native ads share one call order: the init method
 * stores the placement id and builds an ad object, and the reload method builds a fresh object,
 * starts a request and sets a loading flag. An SDK listener then clears that flag, sets or clears
 * the base-class loaded flag and answers the reload callback, and the show method displays the ad
 * only while loaded and clears the loaded flag afterwards. Native ads are drawn into a layout
 * added on top of the activity, and their images are fetched through one lazily created NoHttp
 * queue.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.nohttp.NoHttp;
import com.drateno.nohttp.rest.Request;
import com.drateno.nohttp.rest.RequestQueue;
import com.drateno.nohttp.rest.Response;
import com.drateno.nohttp.rest.SimpleResponseListener;
import com.drateno.sdk.kit.RR;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;

import java.util.List;

/**
 * vivo广告中介适配器
 */

public class AdvertAdaptervivo extends AdapterAdvertBase {
    private static final  String TAG = "[AdvertAdaptervivo] ";
    /**
     * Returned by getAdvertCode, used as the channel key in every online-config lookup, and echoed
     * in every callback this adapter makes.
     */
    private static final  String CHANNEL_CODE = "vivo";

    /**
     * Online-config keys; the app id key is tried under four ad types in turn by initSdk, and each
     * placement key is read only under its own ad type.
     */
    private static final  String VIVO_APPID = "ad_vivo_appid";
    private static final  String VIVO_NATIVE_POSITION_ID = "ad_vivo_native_position_id";
    private static final  String VIVO_INTERSTIAL_ID = "ad_vivo_interstitial_id";
    private static final  String VIVO_VIDEO_POSITION_ID = "vivo_video_position_id";
    private static final  String VIVO_SPLASH_ID = "ad_vivo_splash_id";

    /**
     * SDK ad objects are replaced on every reload, so the object being shown is always the one
     * whose request fired the listener; the listeners themselves are shared fields reused by each
     * new object.
     */
    private VivoInterstitialAd interstitialAd;
    private VivoVideoAd videoAd;
    private VivoNativeAd nativeAd;
    /**
     * Created lazily on the main looper by reloadVideoAdvert; onDestroy cancels its pending work
     * and drops it so the next reload makes a new one.
     */
    private Handler videoDelayHandler;
    /**
     * Placement ids are cached by the init methods and reused by the reload methods without
     * another config lookup, so each reload depends on its matching init having run first.
     */
    private String appid;
    private String nativeid;
    private String interid;
    private String videoid;
    /**
     * Loading flags block duplicate requests; reload sets them and the SDK listeners clear them,
     * and only the video flag also has a timed reset through delayNewVideoRunnable.
     */
    private boolean nativeIsLoading;//是否正在加载原声广告
    private boolean interIsLoading;//是否正在加载插屏广告
    private boolean videoIsLoading;//是否正在Load激励视频广告
    /**
     * Inflated once by showNativeView; showNativeAdvert reads its layout params without a null
     * check, so initNativeAd must have succeeded before any native show.
     */
    private VivoNativeAdContainer vivoNativeAdContainer;
    /**
     * Two alternative layouts inside the container: the website layout is filled for ad type 1 and
     * the app layout for ad type 2, and the other one is hidden.
     */
    private RelativeLayout mAppDownloadAdView, mWebSiteAdView;
    private TextView text_name, text_desc;
    private TextView app_desc_view, app_title_view;
    private ImageView img_poster, img_logo, app_bg, app_logo_view;
    private ImageView img_icon, app_icon_view;
    /**
     * First response of the latest native load, kept only when its type is 1 or 2 and set to null
     * after any failed load; it is not cleared by showing.
     */
    private NativeResponse nativeAdItem;
    private RequestQueue imageQueue;

    @Override
    public String getAdvertCode() {
        return CHANNEL_CODE;
    }

    /**
     * Lifecycle hooks with nothing to do; onDestroy is the only one with cleanup.
     */
    @Override
    public void onCreateApplication(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    /**
     * Cancels a pending 10 s video reset so it cannot run after the activity is gone, and nulls
     * the handler so a later reload rebuilds it.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (videoDelayHandler != null){
            videoDelayHandler.removeCallbacksAndMessages(null);
            videoDelayHandler = null;
        }

    }

    @Override
    public void initSdk(Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        YLog.e( TAG + "VIVO  initSdk,activity:" + activity + "  initializeCallback:" + initializeCallback);
        // A null argument returns without calling anything back, so the caller gets neither
        // success nor failure.
        if (activity == null || initializeCallback == null) {
            return;
        }
        // Repeat calls report success at once without reading config again, so the app id found on
        // the first successful call is kept for the life of the adapter.
        if (isInitialized()){
            initializeCallback.onInitializeSuccess(getAdvertCode());
            return;
        }
        //依次从各广告类型的在线参数获取appId
        appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE, VIVO_APPID);
        // Fallback chain: if the video config has no app id but the interstitial config has one,
        // that value is used and the native and splash configs are never read.
        if (TextUtils.isEmpty(appid)) {
            appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, VIVO_APPID);
        }
        if (TextUtils.isEmpty(appid)) {
            appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_NativeAd, CHANNEL_CODE, VIVO_APPID);
        }
        if (TextUtils.isEmpty(appid)) {
            appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, CHANNEL_CODE, VIVO_APPID);
        }

        // Failing here leaves the adapter uninitialised, so a later call runs the whole lookup
        // again.
        if (TextUtils.isEmpty(appid)){
            initializeCallback.onInitializeFailed(5, 0, "appId is null", getAdvertCode());
            return;
        }

        YLog.e( TAG + "VIVO  appid:" + appid);
        // SDK debug mode follows the app's own YLog debug switch, as does VOpenLog further down.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(appid)
                .setDebug(YLog.isOnDebug())
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                    @Override
                    public String getImei() {
                        return null;
                    }
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }
                    @Override
                    public VLocation getLocation() {
                        return null;
                    }
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                })
                .build();
        // The SDK reports its init result asynchronously, and both branches of this callback only
        // write to the log.
        VivoAdManager.getInstance().init(activity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                YLog.d( "[AdvertAdaptervivo] ", "init success.");
            }

            @Override
            public void failed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                YLog.d( "[AdvertAdaptervivo] ", "init failed.code:" +
                        vivoAdError.getCode() + " msg:" +
                        vivoAdError.getMsg());
            }
        });

        VOpenLog.setEnableLog(YLog.isOnDebug());
        // Initialised state and success are reported straight after init is called, without
        // waiting for suceess or failed, so callers proceed even when SDK init later fails.
        setInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());
    }
    //激励视频初始化
    @Override
    public void initVideoAd(Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) {
            return;
        }

        videoid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE, VIVO_VIDEO_POSITION_ID);

        if (TextUtils.isEmpty(videoid)) {
            YLog.e( TAG + "VIVO  Video_position_id  is null");
            initializeCallback.onInitializeFailed(5, 0, "VIDEO_ID is null", getAdvertCode());
            return;
        }
        YLog.e( TAG + "VIVO  Video_position_id  is: " + videoid);
        VideoAdParams.Builder builder = new VideoAdParams.Builder(videoid);
        videoAd = new VivoVideoAd(activity, builder.build(), videoListener);
        // Resetting loaded and loading here keeps a reload after re-init from being blocked by
        // stale state left by the previous object.
        setVideoLoaded(false);
        videoIsLoading = false;
        setVideoInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());
    }
    @Override
    public void showVideoAdvert(Activity activity, Yodo1AdCallback callback) {
        setVideoCallback(callback);
        if (videoAdvertIsLoaded(activity)) {
            videoAd.showAd(activity);
        } else {
            YLog.e( TAG + "本地没有广告");
            callback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        setVideoLoaded(false);
    }

    @Override
    public void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback reloadCallback) {
        setReloadVideoCallback(reloadCallback);
        YLog.i( TAG + "VIVO isVideoloaded:" + isVideoLoaded() + "  isVedioLoading:" + videoIsLoading);
        if (videoAdvertIsLoaded(activity) || videoIsLoading) {
            return;
        }
        // A new object is built for every request so that the listener's results always belong to
        // the object that showVideoAdvert will use.
        VideoAdParams.Builder builder = new VideoAdParams.Builder(videoid);
        videoAd = new VivoVideoAd(activity, builder.build(), videoListener);
        videoAd.loadAd();
        setVideoLoaded(false);
        videoIsLoading = true;
        // Any earlier timeout is cancelled so that only the latest request's 10 s timer can clear
        // the flag.
        if (videoDelayHandler != null) {
            videoDelayHandler.removeCallbacksAndMessages(null);
        } else {
            videoDelayHandler = new Handler(Looper.getMainLooper());
        }
        // 10秒后重置加载状态，允许重新加载
        videoDelayHandler.postDelayed(delayNewVideoRunnable, 1000 * 10);
    }

    /**
     * Needs both the object and the base-class flag; the flag alone can stay true after the object
     * has been replaced by a new reload.
     */
    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {

        return videoAd != null && isVideoLoaded();
    }

    @Override
    public void initInterstitialAd(Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) {
            return;
        }
        interid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, VIVO_INTERSTIAL_ID);
        if (TextUtils.isEmpty(interid)) {
            initializeCallback.onInitializeFailed(5, 0, "INTERSTITIAL_ID is null", getAdvertCode());
            return;
        }
        YLog.e( TAG + "VIVO  Inter_position_id  is: " + interid);
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(interid);
        interstitialAd = new VivoInterstitialAd(activity, builder.build(), interstitialAdListener);
        setInterLoaded(false);

        setInterInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1AdCallback callback) {
        setIntersititalCallback(callback);
        if (interstitialAdvertIsLoaded(activity)) {
            interstitialAd.showAd();
        } else {
            callback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        setInterLoaded(false);
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback) {
        setReloadInterCallback(callback);
        if (interstitialAdvertIsLoaded(activity) || interIsLoading) {
            callback.onReloadFailed(5, 0, "", getAdvertCode());
            return;
        }
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(interid);
        interstitialAd = new VivoInterstitialAd(activity, builder.build(), interstitialAdListener);
        // No timeout guards this request; interIsLoading stays set until one of the listener
        // callbacks clears it.
        interstitialAd.load();
        setInterLoaded(false);
        interIsLoading = true;
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        return interstitialAd != null && isInterLoaded();
    }

    @Override
    public void initNativeAd(Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) {
            return;
        }
        if (isNativeInitialized()) {
            return;
        }
        nativeid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_NativeAd, CHANNEL_CODE, VIVO_NATIVE_POSITION_ID);
        if (TextUtils.isEmpty(nativeid)) {
            initializeCallback.onInitializeFailed(5, 0, "Native_position_id is null", getAdvertCode());
            return;
        }
        YLog.e( TAG + "VIVO native_position_id  is: " + nativeid);
        // The layout is inflated and attached before the ad object exists, so showNativeAdvert
        // always has views to fill once init succeeds.
        showNativeView(activity);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(nativeid);
        nativeAd = new VivoNativeAd(activity, builder.build(), nativeAdListener);
        setNativeLoaded(false);
        setNativeInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showNativeAdvert(final Activity activity, float px, float py, float pw, float ph, Yodo1AdCallback callback) {
        setNativeCallback(callback);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vivoNativeAdContainer.getLayoutParams();
        layoutParams.height = (int) ph;
        layoutParams.width = (int) pw;
        vivoNativeAdContainer.setLayoutParams(layoutParams);
        vivoNativeAdContainer.setX(px);
        vivoNativeAdContainer.setY(py);
        if (nativeAdItem != null) {
            YLog.i( TAG + "showNativeAD:" + nativeAdItem.getAdType() + " " + nativeAdItem.getDesc());
            // Type 1 fills the website layout and type 2 fills the app layout; the other layout is
            // set to GONE so only one shows inside the container.
            if (nativeAdItem.getAdType() == 1) {
                mWebSiteAdView.setVisibility(View.VISIBLE);
                vivoNativeAdContainer.setVisibility(View.VISIBLE);
                mAppDownloadAdView.setVisibility(View.GONE);
                noHttpLoadImag(nativeAdItem.getAdMarkUrl(), img_logo);
                noHttpLoadImag(nativeAdItem.getIconUrl(), img_icon);
                // Only the first image URL is used as the poster or background.
                if (nativeAdItem.getImgUrl() != null)
                    noHttpLoadImag(nativeAdItem.getImgUrl().get(0), img_poster);
                text_name.setText(nativeAdItem.getTitle());
                text_desc.setText(nativeAdItem.getDesc());
                // Registers the container with the response before reporting the show event, so
                // the SDK has the view in place when the caller is told the ad is visible.
                nativeAdItem.registerView(vivoNativeAdContainer, null, null);
                callback.onEvent(4, getAdvertCode());
            } else if (nativeAdItem.getAdType() == 2) {
                mAppDownloadAdView.setVisibility(View.VISIBLE);
                vivoNativeAdContainer.setVisibility(View.VISIBLE);
                mWebSiteAdView.setVisibility(View.GONE);
                noHttpLoadImag(nativeAdItem.getIconUrl(), app_icon_view);
                if (nativeAdItem.getImgUrl() != null)
                    noHttpLoadImag(nativeAdItem.getImgUrl().get(0), app_bg);
                noHttpLoadImag(nativeAdItem.getAdMarkUrl(), app_logo_view);
                app_title_view.setText(nativeAdItem.getTitle());
                app_desc_view.setText(nativeAdItem.getDesc());
                // The install button is looked up from the activity on each show, and its drawable
                // depends on getAPPStatus: 1 selects bg_open_btn, 0 selects bg_install_btn, and
                // any other value keeps bg_detail_btn.
                final ImageView installBtn = activity.findViewById(RR.id(activity, "install_btn"));
                Drawable installBtnRes = activity.getResources().getDrawable(RR.drawable(activity, "bg_detail_btn"));
                int appStatus = nativeAdItem.getAPPStatus();
                switch (appStatus) {
                    case 1:
                        installBtnRes = activity.getResources().getDrawable(RR.drawable(activity, "bg_open_btn"));
                        break;
                    case 0:
                        installBtnRes = activity.getResources().getDrawable(RR.drawable(activity, "bg_install_btn"));
                        break;
                    default:
                        break;
                }
                installBtn.setImageDrawable(installBtnRes);
                nativeAdItem.registerView(vivoNativeAdContainer, null, installBtn);
                callback.onEvent(4, getAdvertCode());
            } else {
                callback.onAdError(3, "没有应用下载类广告", getAdvertCode());
            }
        } else {
            callback.onAdError(3, "没有广告数据", getAdvertCode());
        }
        // Clears the loaded flag after every attempt while nativeAdItem is kept, so
        // nativeAdvertIsLoaded returns false until the next successful load replaces the item.
        setNativeLoaded(false);
    }

    //布局初始化
    private void showNativeView(final Activity activity) {
        LayoutInflater mlayoutInflater = LayoutInflater.from(activity);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vivoNativeAdContainer = (VivoNativeAdContainer) mlayoutInflater.inflate(RR.layout(activity, "activity_native_ad"), null);
        activity.addContentView(vivoNativeAdContainer, relLayoutParams);
        mAppDownloadAdView = activity.findViewById(RR.id(activity, "app_layout"));
        mWebSiteAdView = activity.findViewById(RR.id(activity, "website_ad_layout"));
        text_name = activity.findViewById(RR.id(activity, "text_name"));
        text_desc = activity.findViewById(RR.id(activity, "text_desc"));
        img_logo = activity.findViewById(RR.id(activity, "img_logo"));
        img_poster = activity.findViewById(RR.id(activity, "img_poster"));//海报
        app_logo_view = activity.findViewById(RR.id(activity, "app_logo_view"));
        app_bg = activity.findViewById(RR.id(activity, "app_bg"));
        img_icon = activity.findViewById(RR.id(activity, "img_icon"));
        app_title_view = activity.findViewById(RR.id(activity, "app_title_view"));
        app_desc_view = activity.findViewById(RR.id(activity, "app_desc_view"));
        app_icon_view = activity.findViewById(RR.id(activity, "app_icon_view"));

        // Both layouts start hidden, and showNativeAdvert makes one of them visible.
        mAppDownloadAdView.setVisibility(View.GONE);
        mWebSiteAdView.setVisibility(View.GONE);
    }


    @Override
    public void removeNativeAdvert(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeAdView(activity);
            }
        });
    }

    /**
     * The null checks let this run before initNativeAd. Clearing nativeIsLoading here lets a
     * reload right after closing start at once, even if an earlier request has not yet answered.
     */
    private void closeAdView(Activity activity) {
        if (vivoNativeAdContainer != null) {
            vivoNativeAdContainer.setVisibility(View.GONE);
        }
        if (mAppDownloadAdView != null) {
            mAppDownloadAdView.setVisibility(View.GONE);
        }
        if (mWebSiteAdView != null) {
            mWebSiteAdView.setVisibility(View.GONE);
        }
        YLog.e( TAG + "关闭原生广告");
        if (vivoNativeAdContainer != null) {
            vivoNativeAdContainer.setVisibility(View.GONE);
        }
        nativeIsLoading = false;
        if (getNativeCallback() != null) {
            getNativeCallback().onEvent(0, getAdvertCode());
        }
    }

    @Override
    public void reloadNativeAdvert(Activity activity, Yodo1ReloadCallback callback) {
        setReloadNativeCallback(callback);
        if (nativeAdvertIsLoaded(activity) || nativeIsLoading) {
            return;
        }
        NativeAdParams.Builder builder = new NativeAdParams.Builder(nativeid);
        nativeAd = new VivoNativeAd(activity, builder.build(), nativeAdListener);
        nativeAd.loadAd();
        setNativeLoaded(false);
        nativeIsLoading = true;

    }

    @Override
    public String getSDKVesion() {
        return getSdkVersion();
    }

    @Override
    public String getSdkVersion() {
        return "5.4.4.0.1";
    }

    @Override
    public String getAdapterVersion() {
        return getSdkVersion();
    }


    /*interLister回调*/
    private IAdListener interstitialAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            interIsLoading = false;
            YLog.i( TAG + "IntersititalAd onAdShow");
            if (getIntersititalCallback() != null) {
                getIntersititalCallback().onEvent(4, getAdvertCode());
            }
        }


        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            interIsLoading = false;
            YLog.e( TAG + "IntersititalAd onAdFailed, " + vivoAdError.toString());
            setInterLoaded(false);
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadFailed(6, vivoAdError.getErrorCode(), "onAdFailed: " + vivoAdError.toString(), getAdvertCode());
            }
        }

        @Override
        public void onAdReady() {
            interIsLoading = false;
            setInterLoaded(true);
            YLog.i( TAG + "IntersititalAd onAdReady");
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadSuccess(getAdvertCode());
            }
        }

        @Override
        public void onAdClick() {
            interIsLoading = false;
            YLog.i( TAG + "IntersititalAd onAdClick");
            if (getIntersititalCallback() != null) {
                getIntersititalCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdClosed() {
            YLog.i( TAG + "IntersititalAd onAdClosed");
            if (getIntersititalCallback() != null) {
                getIntersititalCallback().onEvent(0, getAdvertCode());
            }
        }
    };

    /*video广告监听*/
    private VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void onVideoCompletion() {
            videoIsLoading = false;
            YLog.i( TAG + "VideoAd onVideoCompletion - 视频播放完成，奖励发放成功");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void onVideoStart() {
            videoIsLoading = false;
            YLog.i( TAG + "VideoAd onVideoStart");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onVideoCloseAfterComplete() {
            videoIsLoading = false;
            YLog.i( TAG + "VideoAd onVideoCloseAfterComplete");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onVideoCached() {
            //加载网络视频、流视频时 缓存完成回调
            YLog.i( TAG + "VideoAdListener onVideoCached");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(3, getAdvertCode());
            }

        }

        @Override
        public void onAdLoad() {
            videoIsLoading = false;
            YLog.i( TAG + "VideoAd onAdLoad");
            setVideoLoaded(true);
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadSuccess(getAdvertCode());
            }
        }

        @Override
        public void onAdFailed(String s) {
            videoIsLoading = false;
            YLog.e( TAG + "VideoAd onAdFailed, s: " + s);
            setVideoLoaded(false);
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadFailed(2, 0, "", getAdvertCode());
            }

        }

        @Override
        public void onVideoError(String s) {
            videoIsLoading = false;
            YLog.e( TAG + "VideoAd onVideoError, s: " + s);
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onVideoClose(int i) {
            videoIsLoading = false;
            YLog.i( TAG + "VideoAd onVideoClose - 视频播放被用户中断, i: " + i);
        }

        @Override
        public void onRequestLimit() {
            YLog.i( TAG + "VideoAd onRequestLimit");
        }

        @Override
        public void onFrequency() {
            YLog.i( TAG + "VideoAd onFrequency - 广告请求过于频繁");
            videoIsLoading = false;
            setVideoLoaded(false);
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onNetError(String s) {
            videoIsLoading = false;
            YLog.e( TAG + "VideoAd onNetError, s: " + s);
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onRewardVerify() {
            //激励视频回调
            YLog.i( TAG + "VideoAdListener onRewardVerify");
        }
    };

    //原声广告listener
    private NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(final List<NativeResponse> list) {
            // The flag is cleared at once, but the item is stored later in the posted runnable, so
            // a reload that runs between the two starts another request.
            nativeIsLoading = false;
            YLog.e( TAG + "NativeAd onADLoaded");
            // The list is examined on the main thread, where show and reload read nativeAdItem
            // and the loaded flag.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Only index 0 is examined, so a list of [type 3, type 1] counts as a failure
                    // even though a usable item follows.
                    if (list != null && list.size() > 0) {

                        NativeResponse item = list.get(0);
                        YLog.i( TAG + "NativeAd onADLoaded, AdType: " + item.getAdType() + ", Desc: " + item.getDesc());
                        if (item.getAdType() == 1 || item.getAdType() == 2) {
                            setNativeLoaded(true);
                            nativeAdItem = item;
                            if (getReloadNativeCallback() != null) {
                                getReloadNativeCallback().onReloadSuccess(getAdvertCode());
                            }
                        } else {
                            setNativeLoaded(false);
                            nativeAdItem = null;
                            if (getReloadNativeCallback() != null) {
                                getReloadNativeCallback().onReloadFailed(6, 0, "load failed", getAdvertCode());
                            }
                        }
                    } else {
                        YLog.e( TAG + "NativeAd onADLoaded, 没有广告数据");
                        setNativeLoaded(false);
                        nativeAdItem = null;
                        if (getReloadNativeCallback() != null) {
                            getReloadNativeCallback().onReloadFailed(6, 0, "load failed", getAdvertCode());
                        }
                    }
                }
            });
        }

        @Override
        public void onNoAD(AdError adError) {
            nativeIsLoading = false;
            YLog.e( TAG + "NativeAd onNoAD, adError: " + adError.toString());
            setNativeLoaded(false);
            nativeAdItem = null;
            if (getReloadNativeCallback() != null) {
                getReloadNativeCallback().onReloadFailed(6, adError.getErrorCode(), adError.getErrorMsg(), getAdvertCode());
            }
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            YLog.e( TAG + "NativeAd onClick.");
            if (getReloadNativeCallback() != null) {
                getNativeCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            YLog.e( TAG + "NativeAd onAdShow.");
            if (getReloadNativeCallback() != null) {
                getNativeCallback().onEvent(4, getAdvertCode());
            }
        }
    };
   //10秒回调，重置状态，用于重新load
    private Runnable delayNewVideoRunnable = new Runnable() {
        @Override
        public void run() {
            videoIsLoading = false;
            YLog.e( TAG + " delayNewVideoRunnable set videoIsloading false");
        }
    };

    @Override
    public boolean nativeAdvertIsLoaded(Activity activity) {
        return nativeAdItem != null && isNativeLoaded();
    }
    /**
     * All images share one request queue, made on first use, and the bitmap is set only on success.
     */
    private void noHttpLoadImag(String url, final ImageView imageView){
        if (imageQueue == null) {
            imageQueue = NoHttp.newRequestQueue();
        }
        Request<Bitmap> imageRequest = NoHttp.createImageRequest(url);
        imageQueue.add(4, imageRequest, new SimpleResponseListener<Bitmap> (){
            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                imageView.setImageBitmap(response.get());
            }
        });
    }

    @Override
    public void showSplashAdvert(final Activity activity, final Yodo1AdCallback callback) {
        if (activity == null || callback == null) {
            return;
        }

        initSdk(activity, new Yodo1AdInitializeCallback() {
            @Override
            public void onInitializeSuccess(String advertCode) {
                String SPLASH_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, CHANNEL_CODE, VIVO_SPLASH_ID);
                // A missing splash id is reported through onAdError with code 0, the same code
                // used for SDK no-ad results and exceptions below.
                if (TextUtils.isEmpty(SPLASH_ID)) {
                    callback.onAdError(0, "SPLASH_ID is null", getAdvertCode());
                    return;
                }
                // The catch covers building the params, constructing the splash object and
                // starting the load, and reports any exception through onAdError with its message.
                try {
                    SplashAdParams.Builder builder = new SplashAdParams.Builder(SPLASH_ID);
                    //定义单次拉取广告的最大超时时间，超过该时间代码块未返回则走广告展示失败逻辑
                    builder.setFetchTimeout(3000);
                    // The app name and version name come from the app's own package info and are
                    // shown by the SDK as the splash title and description.
                    builder.setAppTitle(SysUtils.getAppName(activity));
                    builder.setAppDesc(SysUtils.getVersionName(activity));

                    // Orientation 1 is the default and is changed to 2 only when the current
                    // configuration is landscape at the moment of the call.
                    builder.setSplashOrientation(1);
                    if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        YLog.i( TAG + "SplashAd 横屏广告");
                        builder.setSplashOrientation(2);
                    }
                    // Each splash event goes straight to the caller's callback: dismiss sends 0,
                    // present sends 4, click sends 2, and a missing ad becomes an error carrying
                    // the SDK's message.
                    VivoSplashAd vivoSplashAd = new VivoSplashAd(activity, new SplashAdListener() {
                        @Override
                        public void onADDismissed() {
                            YLog.e( TAG + "SplashAd onADDismissed");
                            callback.onEvent(0, getAdvertCode());
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            YLog.i( TAG + "SplashAd onNoAD, adError code: " + adError.getErrorCode() + ", adError message: " + adError.getErrorMsg());
                            callback.onAdError(0, "vivo noads : "+adError.getErrorMsg(), getAdvertCode());
                        }

                        @Override
                        public void onADPresent() {
                            YLog.e( TAG + "SplashAd onADPresent");
                            callback.onEvent(4, getAdvertCode());
                        }

                        @Override
                        public void onADClicked() {
                            YLog.e( TAG + "SplashAd onADClicked");
                            callback.onEvent(2, getAdvertCode());
                        }
                    }, builder.build());
                    vivoSplashAd.loadAd();
                } catch (Exception e) {
                    callback.onAdError(0, "vivo ads exception : "+e.getMessage(), getAdvertCode());
                }
            }

            @Override
            public void onInitializeFailed(int errorCode, int adErrorCode, String adErrorMsg, String advertCode) {
                // Forwards initSdk's failure code and message, for example the missing-app-id
                // failure with code 5.
                callback.onAdError(errorCode, adErrorMsg,getAdvertCode());
            }
        });
    }
}
