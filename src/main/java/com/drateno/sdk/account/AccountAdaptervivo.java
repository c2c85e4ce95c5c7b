/*
 * Connects the host SDK's account calls to the vivo union SDK. login starts vivo login and leaves
 * a main-thread Handler in static mHandler; the account callback registered in
 * BasicAdapterVivo.onCreate stores token and openid, then posts a success, failure or cancel code
 * to it. Identity checking runs vivo's real-name flow and, on a passing status, queries the age to
 * report. Role data is forwarded to vivo.
 */
package com.drateno.sdk.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.basic.SdkConfigVivo;
import com.drateno.android.sdk.kit.YLog;

public class AccountAdaptervivo extends AccountAdapterBase
{
	/**
	 * Null when no login() awaits a result; it is cleared after posting and again in
	 * handleMessage, so a repeated vivo callback posts nothing.
	 */
	public static Handler mHandler;
	
	public static final int MSG_FAILED = 0;
	public static final int MSG_SUCCESS = 1;
	public static final int MSG_CANCEL = 2;
	
	public static String token = "";
	public static String openid = "";
	
	@Override
	public boolean hasSupport() 
	{
		return true;
	}

	@Override
	public boolean login(final Activity activity,boolean isChangle, String params, final ChannelSDKLoginCallback callback) 
	{
		YLog.i(SdkConfigVivo.TAG + "  login,isChangle:" + isChangle
				+" params:"+params);
		
        //创建handler对象，在主线程接收vivo账号回调的登录结果
        mHandler = new Handler(activity.getMainLooper()) 
        {
        	@Override
			public void handleMessage(Message msg) 
        	{
				super.handleMessage(msg);
				mHandler = null;
				switch (msg.what) {
				case MSG_SUCCESS:
					YLog.i(SdkConfigVivo.TAG +"   uc  login sucess");
					// Success with an empty token calls nothing back.
					if(callback != null && !TextUtils.isEmpty(token))
					{
						callback.onLogin(token, openid, "");
					}
					break;
				// Cancel reports 1; any other code, MSG_FAILED included, reports 0.
				case MSG_CANCEL:
					if(callback != null)
					{
						callback.onFailed(1, 0, "");
					}
					break;
				default:
					if(callback != null)
					{
						callback.onFailed(0, 0, "");
					}
					break;
				}
			}
        };
        VivoUnionSDK.login(activity);
        
		return true;
	}

	@Override
	public boolean indentifyUser(final Activity activity, String params, final ChannelSDKIndentifyUserCallback callback) {
		
		//Vivo进行实名/实名查询。
		YLog.i(SdkConfigVivo.TAG +"   Vivo进行实名/实名查询。indentifyUser");
		VivoUnionSDK.fillRealNameInfo(activity, new FillRealNameCallback() {
			@Override
			public void onRealNameStatus(int result) {
				int realResult = 0;
				//实名结束。
				YLog.i(SdkConfigVivo.TAG +"   Vivo实名结束。Result:"+result);
				// Maps vivo's status to 0 or 1, e.g. -1 gives 0 and 3 gives 1; an unlisted code
				// keeps the initial 0 and counts as failure.
				switch (result) {
				case -1://取消
				case 2://异常。
				case 4://实名失败
					realResult = 0;
					break;
				case 0://正常登录。
				case 1://判定为成年
				case 3://成功界面返回。
				case 5://避沉迷界面返回，不可继续游戏
					realResult = 1;
					break;
					
				}
				if(realResult == 0)
				{
					if (callback != null)
					{
						callback.onResult(0, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());				
					}
				}
				else{
					VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {

						@Override
						public void onGetRealNameInfoSucc(boolean idAuthed, int age) {
						YLog.i(SdkConfigVivo.TAG +"  Vivo, getRealNameInfo, onGetRealNameInfoSucc, age = " + age + "  isRealName:"+idAuthed);
						if (callback != null)
						{
							// Authenticated accounts yield (1, 1) with the age, for any age;
							// otherwise, or if the query fails, the result is (0, 0) with empty
							// info.
							if (idAuthed)
							{
								if (age < 18)
								{
									callback.onResult(1, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo(age));								
								}
								else
								{
									callback.onResult(1, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo(age));	
								}
							}
							else
							{
								callback.onResult(0, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
							}
						}
						}
						
						@Override
						public void onGetRealNameInfoFailed() {
							if (callback != null)
							{
								callback.onResult(0, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
							}
						}
					});
				}
				
			}
		});
		return true;
	}

	@Override
	public void submitUser(Activity activity, User userInfo) 
	{
		// Level becomes a string by concatenation, e.g. 12 gives "12"; the last two role fields
		// are fixed at "0".
		VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(userInfo.getPlayerId(), userInfo.getLevel()+"",userInfo.getNickName(),"0","0"));
	}
	
}
