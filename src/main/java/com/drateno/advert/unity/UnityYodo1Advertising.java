/*
 * Bridges calls from Unity scripts to the Yodo1Advert ad SDK on Android, and reports each ad event
 * back to a named GameObject method as a JSON string. initSDK must be called first, because it
 * stores the Activity that every show, check, hide and remove method reads. Until then the
 * readiness checks return false, the show methods at once report code -1, and the banner and
 * native hide, align and remove calls do nothing. Show requests are posted to the UI thread, and
 * every SDK callback is turned by buildResult into JSON with a per-format resulType and a code,
 * then sent through unitySendMessage.
 */
package com.drateno.advert.unity;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.advert.callback.BannerCallback;
import com.drateno.advert.callback.InterstitialCallback;
import com.drateno.advert.callback.NativeCallback;
import com.drateno.advert.callback.RewardGameCallback;
import com.drateno.advert.callback.VideoCallback;
import com.drateno.advert.entity.AdErrorCode;
import com.drateno.advert.helper.a;
import com.drateno.advert.open.Yodo1Advert;
import com.drateno.mas.bridge.adapter.Yodo1MasAdapter;
import com.drateno.mas.bridge.open.Yodo1MasInterface;
import com.drateno.sdk.kit.YLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityYodo1Advertising implements Yodo1MasInterface {
	
	/**
	 * Shared by every method and null until initSDK runs; each public entry point checks it before
	 * touching the SDK.
	 */
	Activity activity = null;
	
	public void initSDK(Activity activity, String appKey){
        // Stored before the SDK call so that the Activity is already in place by the time any SDK
        // init work could lead Unity to call back into this bridge.
        this.activity = activity;
        Yodo1Advert.initSDK(activity, appKey);
	}

	public void showInterstitial(final String gameObject, final String methodName) {
		showInterstitial(gameObject ,methodName,"default");
	}

	/**
	 * Codes sent for resulType 1002 follow the pattern used by all formats here: -1 failed, 0
	 * closed, 2 clicked, 4 shown. With no Activity the failure is sent straight away on the
	 * caller's thread, not on the UI thread.
	 */
	public void showInterstitial(final String gameObject, final String methodName, final String placement) {
		if(activity == null) {
			unitySendMessage(gameObject, methodName, buildResult(1002 ,-1, ""));
			return ;
		}
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Yodo1Advert.showInterstitial(activity, placement, new InterstitialCallback() {
					
					@Override
					public void onInterstitialShowFailed(AdErrorCode errorCode) {
						unitySendMessage(gameObject, methodName, buildResult(1002 ,-1, ""));
					}

					@Override
					public void onInterstitialShowSucceeded() {
						unitySendMessage(gameObject, methodName, buildResult(1002 ,4, ""));
					}

					@Override
					public void onInterstitialClosed() {
						unitySendMessage(gameObject, methodName, buildResult(1002 ,0, ""));

					}

					@Override
					public void onInterstitialClicked() {
						unitySendMessage(gameObject, methodName, buildResult(1002 ,2, ""));
					}
				});
			}

		});
	}


	/**
	 * Returns false rather than throwing when initSDK has not been called, so Unity can poll this
	 * at any time.
	 */
	public boolean interstitialIsReady(){
		if(activity == null) {
			return false;
		}
    	return Yodo1Advert.interstitialIsReady(activity);
    }

    public boolean videoIsReady(){
        if(activity == null) {
            return false;
        }
    	return Yodo1Advert.videoIsReady(activity);
    }

	public void showVideo(final String gameObject, final String methodName) {
		showVideo(gameObject, methodName,"default");
	}

	/**
	 * Uses resulType 1003; besides the shared codes, a close reports 1 when the ad finished, which
	 * lets Unity decide whether to grant the reward.
	 */
	public void showVideo(final String gameObject, final String methodName, final String placement) {
		if(activity == null) {
			unitySendMessage(gameObject, methodName, buildResult(1003 ,-1, ""));
			return ;
		}
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Yodo1Advert.showVideo(activity, placement, new VideoCallback() {
					
					@Override
					public void onVideoClosed(boolean isAdFinish) {
						// The code stays 0 when the video was closed early; for example, a
						// finished ad sends {"resulType":1003,"code":1}.
						int code = 0;
						if (isAdFinish)
							code = 1;
						unitySendMessage(gameObject, methodName, buildResult(1003, code, ""));
					}
					
					@Override
					public void onVideoClicked() {
						unitySendMessage(gameObject, methodName, buildResult(1003 ,2, ""));
					}
					
					@Override
					public void onVideoShowFailed(AdErrorCode errorCode) {
						unitySendMessage(gameObject, methodName, buildResult(1003 ,-1, ""));
					}
					
					@Override
					public void onVideoShow() {
						unitySendMessage(gameObject, methodName, buildResult(1003 ,4, ""));
					}
				});
			}
		});
	}
	
	public boolean bannerIsReady(){
		YLog.d("[UnityYodo1Advertising] ", "Unity calls the android bannerIsReady method ...");
		if(activity == null) {
			return false;
		}
		return  Yodo1Advert.bannerIsReady(activity);
	}

    public void showBanner(final String gameObject, final String methodName) {
		showBanner(gameObject,methodName,"default");
	}
	
	/**
	 * The capitalised aliases are kept for older Unity scripts and forward to the lowercase
	 * methods, using the "default" placement where one applies.
	 */
	@Deprecated
	public void ShowBanner(final String gameObject, final String methodName) {
		showBanner(gameObject,methodName,"default");
	}

    /**
     * Banner events use resulType 1001 with the shared code meanings.
     */
    public void showBanner(final String gameObject, final String methodName, final String placement) {
        if(activity == null) {
            unitySendMessage(gameObject, methodName, buildResult(1001 ,-1, ""));
            return ;
        }
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Yodo1Advert.showBanner(activity, placement, new BannerCallback() {
					
					@Override
					public void onBannerClosed() {
						unitySendMessage(gameObject, methodName, buildResult(1001 ,0, ""));
					}

					@Override
					public void onBannerClicked() {
						unitySendMessage(gameObject, methodName, buildResult(1001 ,2, ""));
					}

					@Override
					public void onBannerShow() {
						unitySendMessage(gameObject, methodName, buildResult(1001 ,4, ""));
					}

					@Override
					public void onBannerShowFailed(AdErrorCode errorCode) {
						unitySendMessage(gameObject, methodName, buildResult(1001 ,-1, ""));
					}
				});
			}
		});
	}


	/**
	 * Used only by the reward game, whose events carry text instead of a numeric code. Empty or
	 * null reward and error values are left out, so a reward of "gold" gives
	 * {"resulType":1007,"reward":"gold"} and a failure gives only resulType plus error.
	 */
	private String buildResult(int resulType,String reward,String error) {
		JSONObject data = new JSONObject();
		try {
			data.put("resulType", resulType);
			if (!TextUtils.isEmpty(reward)) {
				data.put("reward", reward);
			}
			if (!TextUtils.isEmpty(error)) {
				data.put("error", error);
			}
		} catch (JSONException e) {
			// A JSONException is only logged, so the caller still gets whatever fields were put
			// before the failure.
			YLog.d("[UnityYodo1Advertising] ", e);
		}
		return data.toString();
	}
	
	/**
	 * The third argument is not written into the output; a shown interstitial, for example, gives
	 * {"resulType":1002,"code":4}.
	 */
	private String buildResult(int resulType, int code, String reward) {
		JSONObject data = new JSONObject();
		try {
			data.put("resulType", resulType);
			data.put("code", code);
		} catch (JSONException e) {
			YLog.d("[UnityYodo1Advertising] ", e);
		}
		return data.toString();
	}
	
	
	@Deprecated
	public void HideBanner() {
		hideBanner();
	}
	
	public void hideBanner() {
    	if(activity == null) {
    		return ;
    	}
    	activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Yodo1Advert.hideBanner(activity);				
			}
    	});
	}
	
	
	
	@Deprecated
	public void SetBannerAlign(int align) {
		setBannerAlign(align);
	}
	
	/**
	 * align is passed to the SDK unchanged, so its meaning and accepted range are whatever
	 * Yodo1Advert.setBannerAlign defines.
	 */
	public void setBannerAlign(final int align) {
		if(activity == null) {
    		return ;
    	}
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Yodo1Advert.setBannerAlign(activity, align);
			}
		});
	}
	

	@Deprecated
	public void RemoveBanner() {
		removeBanner();		
	}
	
	public void removeBanner() {
		YLog.d("[UnityYodo1Advertising] ", "Unity calls the android removeBanner method ...");
		if(activity == null) {
    		return ;
    	}
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Yodo1Advert.removeBanner(activity);
			}
		});
	}

	/**
	 * Returns false without an Activity even though the SDK call itself takes no Activity.
	 */
	public boolean isRewardGameEnable(){
		YLog.d("[UnityYodo1Advertising] ", "Unity calls the android isRewardGameEnable method ...");
	    if(activity ==null) {
				return  false;
			}
	    return Yodo1Advert.isRewardGameEnable();
    }
	
	/**
	 * Unlike the ad methods, these privacy and log setters do not check activity, so they forward
	 * to the SDK even before initSDK.
	 */
	public void setLogEnable(boolean logEnable) {
		Yodo1Advert.setOnLog(logEnable);
	}
	
	public void setDoNotSell(boolean consent){
		Yodo1Advert.setDoNotSell(consent);
	}
	
	public void setUserConsent(boolean consent) {
		Yodo1Advert.setUserConsent(consent);
	}
	
	public void setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
		Yodo1Advert.setTagForUnderAgeOfConsent(underAgeOfConsent);
	}


	/**
	 * A null activity is reported with the numeric overload, so Unity receives a code of -1 here
	 * rather than an error string.
	 */
	public void showRewardGame(final String gameObject,final String methodName) {
		if(activity == null) {
			unitySendMessage(gameObject, methodName, buildResult(1007 ,-1, ""));
			return ;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1Advert.showRewardGame(activity, new RewardGameCallback() {
					@Override
					public void onRewardGameShowFailed(String error) {
						// A null literal cannot bind to an int parameter, so Java resolves this
						// call to the String overload, and the null reward is omitted from the
						// JSON.
						unitySendMessage(gameObject, methodName, buildResult(1007, null ,error));
					}

					@Override
					public void onRewardGameRewarded(String reward) {
						unitySendMessage(gameObject, methodName, buildResult(1007, reward ,null));

					}
				});
			}
		});
	}



	public boolean nativeIsReady(){
		if(activity == null) {
			return false;
		}
		return  a.a().i(this.activity);
	}

	public void showNativeAd(final String gameObject,final float x, final float y, final float width,final float height,final String methodName){
		showNativeAd(gameObject ,"default",x,y,width,height,methodName);
	}

	/**
	 * The argument order differs from the other show methods: placement comes second and
	 * methodName last. Native events use resulType 1005, and x, y, width and height are passed
	 * through unchanged.
	 */
	public void showNativeAd(final String gameObject,final String placement, final float x, final float y, final float width,final float height,final String methodName){
		if(activity == null) {
			unitySendMessage(gameObject, methodName, buildResult(1005 ,-1, ""));
			return ;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				a.a().a(activity, placement,x, y, width, height, new NativeCallback() {
					@Override
					public void onNativeShowFailed(AdErrorCode adErrorCode) {
						unitySendMessage(gameObject, methodName, buildResult(1005 ,-1, ""));
					}

					@Override
					public void onNativeShow() {
						unitySendMessage(gameObject, methodName, buildResult(1005 ,4, ""));
					}

					@Override
					public void onNativeClosed() {
						unitySendMessage(gameObject, methodName, buildResult(1005 ,0, ""));

					}

					@Override
					public void onNativeClicked() {
						unitySendMessage(gameObject, methodName, buildResult(1005 ,2, ""));
					}
				});
			}
		});
	}


	/**
	 * This call runs on the caller's thread; it is not posted through runOnUiThread like the show
	 * and banner calls.
	 */
	public void removeNativeAd(){
		if(activity == null) {
			return ;
		}
		a.a().l(activity);
	}
	
	/**
     * Send a message to Unity through the MAS bridge adapter
     *
     * @param gameObject   The name of the GameObject in the current scene
     * @param functionName The name of the function to invoke on the GameObject specified in gameObject
     * @param message      A message to send the function specified in functionName
     */
    public void unitySendMessage(String gameObject, String functionName, String message) {
    	// Every result produced in this class reaches Unity through this single method, which
    	// hands the message to Yodo1MasAdapter.sendMessage.
    	Yodo1MasAdapter.sendMessage(gameObject, functionName, message);
    }
        
}
