/*
 * Initializes the vivo union SDK at application start and routes its account and missed-order
 * events into the rest of the SDK. onCreateApplication must come first: it fills SdkConfigVivo
 * before initSdk reads the app id. The account callback set in onCreate writes
 * AccountAdaptervivo's static token and openid, then answers a pending login() through its handler
 * or, with none pending, forwards the login to a helper found by reflection. Missed orders are
 * stored in PayAdapterVivo and reported complete.
 */
package com.drateno.sdk.basic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;
import com.drateno.sdk.kit.Yodo1SdkUtils;
import com.drateno.sdk.pay.PayAdapterVivo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BasicAdapterVivo extends BasicAdapterBase
{	
	@Override
	public void onCreateApplication(Application application)
	{
		SdkConfigVivo.APPID = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.APPID_VIVO);
		SdkConfigVivo.CPID = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.CPID_VIVO);
		SdkConfigVivo.CPKEY = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.CPKEY_VIVO);
		String net = Yodo1SdkUtils.getSdkMode();
		// True only when the SDK mode is exactly "online"; null, empty or any other mode gives
		// false.
		SdkConfigVivo.ONLINE_NETWORK = !TextUtils.isEmpty(net) && "online".equals(net);

		VivoUnionSDK.initSdk(application,SdkConfigVivo.APPID, false);
		//注册missOrder事件处理类
		VivoUnionSDK.registerMissOrderEventHandler(application, missOrderEventHandler);
		YLog.i(SdkConfigVivo.TAG +"  onCreateApplication，registerMissOrderEventHandler");
	}
	
	@Override
	public void onStart(Activity activity)
	{
	}

	@Override
	public void onResume(Activity activity) 
	{
	}

	@Override
	public void onPause(Activity activity)
	{
	}

	@Override
	public void onRestart(Activity activity)
	{
	}

	@Override
	public void onStop(Activity activity) 
	{
	}

	@Override
	public void onDestroy(Activity activity) 
	{
		
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) 
	{
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onCreate(final Activity activity) 
	{
		VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() 
		{
			@Override
			public void onVivoAccountLogin(String userName, String uid, String authToken) 
			{
				YLog.i(SdkConfigVivo.TAG+"  name=" + userName + ", openid="+uid);
				AccountAdaptervivo.openid = uid;
				if(!TextUtils.isEmpty(authToken)){
					AccountAdaptervivo.token = authToken;
					// With a login() waiting, post success and clear the handler; with none, the
					// login did not come through login() and goes to loginOps.
					if(AccountAdaptervivo.mHandler != null)
					{
						AccountAdaptervivo.mHandler.sendEmptyMessage(AccountAdaptervivo.MSG_SUCCESS);
						AccountAdaptervivo.mHandler = null;
					}
					else
					{
						loginOps(activity ,AccountAdaptervivo.token, AccountAdaptervivo.openid);
					}
	
				}
				else
				{
					YLog.i(SdkConfigVivo.TAG,"--------未获取到token----------");
					if(AccountAdaptervivo.mHandler != null){
						AccountAdaptervivo.mHandler.sendEmptyMessage(AccountAdaptervivo.MSG_FAILED);
						AccountAdaptervivo.mHandler = null;
					}
				}
				// Runs after every login callback, token or not, asking vivo to redeliver
				// unfinished orders for this uid to the missed-order handler.
				VivoUnionSDK.queryMissOrderResult(uid);
			}
	
			@Override
			public void onVivoAccountLogout(int retCode) {
				YLog.i(SdkConfigVivo.TAG + "  vivo  注销当前账户");
				logout(activity);
				// Dropping the handler here leaves any pending login() without an answer.
				AccountAdaptervivo.mHandler = null;
			}
	
			@Override
			public void onVivoAccountLoginCancel() {
				if(AccountAdaptervivo.mHandler != null){
					AccountAdaptervivo.mHandler.sendEmptyMessage(AccountAdaptervivo.MSG_CANCEL);
					AccountAdaptervivo.mHandler = null;
				}
			}
		});
		
		// On Android 6.0 and later, READ_PHONE_STATE is requested with code 0 if not granted;
		// onRequestPermissionsResult does nothing with the answer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			 int hasReadPhoneStatePermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			 if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) 
			 {
				 activity.requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 0);
			}
		}
	}
	
	private static void loginOps(Activity activity,String token,String uid)
	{
		try 
		{
			// Needs the class, a matching five-argument loginOps and a no-argument constructor;
			// any exception is only logged and the login is not forwarded.
			Class<?> clz = Class.forName("com.drateno.android.sdk.helper.Yodo1AccountHelper"); 
			Method method = clz.getDeclaredMethod("loginOps", Activity.class,boolean.class, String.class ,String.class ,String.class); 
			method.invoke(clz.newInstance(),activity,true,token,uid,"");
		}catch (Exception e) {
			YLog.i(SdkConfigVivo.TAG,e);
		}
	}
	
	private static void logout(Activity activity)
	{
		try 
		{
			// Same reflective pattern, calling logout(Activity) on a new instance; failures are
			// only logged.
			Class<?> clz = Class.forName("com.drateno.android.sdk.open.Yodo1UserCenter"); 
			Method method = clz.getDeclaredMethod("logout", Activity.class); 
			method.invoke(clz.newInstance(),activity);
		}catch (Exception e) {
			YLog.i(SdkConfigVivo.TAG,e);
		}
	}
	
	private MissOrderEventHandler missOrderEventHandler=new MissOrderEventHandler() {
		
		@Override
		public void process(List list) {
			YLog.i(SdkConfigVivo.TAG +"  Vivo   process ="+list);
			try
			{
				// Replaces whatever list PayAdapterVivo held before.
				PayAdapterVivo.orderResultInfoList = list;
				ArrayList<String> reports = new ArrayList<String>();
				// An element that is not an OrderResultInfo, or any other exception, is logged and
				// skips the report for the whole batch.
				for(OrderResultInfo orderResultInfo : PayAdapterVivo.orderResultInfoList )
				{
					reports.add(orderResultInfo.getTransNo());
				}
				YLog.i(SdkConfigVivo.TAG +"  Vivo   reportOrderComplete ="+reports);
				// All collected transaction numbers go to vivo in a single completion report.
				VivoUnionSDK.reportOrderComplete(reports, true);
			}catch(Exception e)
			{
				YLog.i(SdkConfigVivo.TAG, e);
			}
		}
	};


	@Override
	public void attachBaseContextApplication(Application application, Context base) 
	{
	}

}
