package com.drateno.sdk.basic;

public class SdkConfigVivo
{
	public static final String CHANNEL_CODE = "vivo";
	public static final String TAG = "ChannelAdaptervivo";
	public static final String APP_ID_PARAM = "appId";
	public static final String NOTIFY_URL = "notifyUrl";
	public static final String ORDER_AMOUNT = "orderAmount";
	public static final String PRODUCT_NAME = "productName";
	public static final String PRODUCT_DESC = "productDesc";
	public static final String CP_ORDER_NUMBER = "cpOrderNumber";

	/**
	 * Set in VivoBasicAdapter.onApplicationCreate (CPID is not) and empty or false until then.
	 */
	public static boolean ONLINE_NETWORK = false;
	public static String APPID = "";
	public static String CPID = "";
	public static String CPKEY = "";
	
	/**
	 * Keys looked up in the basic config to fill APPID and CPKEY; CPID_VIVO is not looked up.
	 */
	public static String APPID_VIVO = "vivo_appId";
	public static String CPID_VIVO = "vivo_cpid";
	public static String CPKEY_VIVO = "vivo_cpkey";
}
