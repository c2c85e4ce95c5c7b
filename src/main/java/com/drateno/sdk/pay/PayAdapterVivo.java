/*
 * Bridges the shared payment layer to the vivo union SDK. pay converts the price to integer
 * hundredths, signs the order fields with VivoSignUtils and submits them through payV2. It then
 * maps the SDK result code onto the callback status (1 success, 2 cancel, 0 otherwise) and reports
 * successful transaction numbers as complete. queryMissOrder works from the static
 * orderResultInfoList, which this class only reads and clears. It matches those results by order
 * id against orders cached in shared preferences under "MissOrderProductData", then returns the
 * matches on the UI thread. createOrderExtra describes the same order as a query string in the
 * same hundredths unit.
 */
package com.drateno.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.basic.SdkConfigVivo;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class PayAdapterVivo extends PayAdapterBase {
    /**
     * Kept in one constant so the signed parameter map and the built VivoPayInfo carry the same
     * callback address.
     */
    private static final String NOTIFY_URL = "https://payment.vendor.example/payment/channel/vivo/callback";
    /**
     * Pending vivo order results awaiting reconciliation; static, so they outlive adapter
     * instances. queryMissOrder treats null and empty alike and resets the list to null after one
     * matching pass.
     */
    public static List<OrderResultInfo> orderResultInfoList = null;

    @Override
    public void pay(final Activity activity, final ChannelPayInfo channelPayInfo, Element response, String extraPay, User user, final ChannelSDKCallback channelSDKCallback) {
        YLog.i("ChannelAdaptervivo vivo  payInfo.getResponse = " + channelPayInfo.getResponse());
        // Rounding rather than casting matters here: 12.99 * 100.0 is 1298.9999999999998 as a
        // double, which rounds to 1299, where a cast would give 1298; 6.0 becomes 600.
        long orderAmount = Math.round(channelPayInfo.getProductPrice() * 100.0);
        // 商品名称
        String productName = channelPayInfo.getProductName();
        // 商品描述
        String productDesc = channelPayInfo.getProductDesc();
        // 序列号
        String orderNum = channelPayInfo.getOrderId();
        // Mirrors the values given to the builder below, so the signature is computed over the
        // same fields the order carries; changing one side without the other makes them disagree.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", SdkConfigVivo.APPID);
        params.put("cpOrderNumber", orderNum);
        params.put("extInfo", user.getPlayerId());
        params.put("notifyUrl", NOTIFY_URL);
        params.put("orderAmount", orderAmount + "");
        params.put("productDesc", productDesc);
        params.put("productName", productName);
        params.put("balance", "user余额");
        params.put("serverName", "vendor");

        String signature = VivoSignUtils.getVivoSign(params, SdkConfigVivo.CPKEY);
        YLog.i("ChannelAdaptervivovivo  createPayInfo  signature = " + signature);

        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(SdkConfigVivo.APPID) // 设置appid
                .setCpOrderNo(orderNum)// 设置应用侧订单号
                .setExtInfo(user.getPlayerId())// 设置应用透传参数
                .setNotifyUrl(NOTIFY_URL)// 设置回调地址
                .setOrderAmount(orderAmount + "")// 设置订单的价格
                .setProductDesc(productDesc)// 设置商品的描述
                .setProductName(productName)// 设置商品的名称
                .setBalance("user余额")// 设置余额
                .setServerName("vendor")// 设置服务器名称
                .setVivoSignature(signature)// 设置签名
                .setExtUid(AccountAdaptervivo.openid)// 设置渠道用户id
                .build();

        // The result arrives later through this callback; channelSDKCallback is used without a
        // null check, so callers must supply one.
        VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                YLog.i("ChannelAdaptervivovivo  =  " + resultCode + "   OrderResultInfo = " + orderResultInfo.toString());
                // data starts as an empty object, so if toMapParams conversion throws, the
                // callback still receives "{}". If only the put fails, it receives the parameters
                // without channelOrderId.
                if (resultCode == 0) {// 支付成功
                    JSONObject data = new JSONObject();
                    try {
                        data = new JSONObject(orderResultInfo.toMapParams());
                        data.put("channelOrderId", orderResultInfo.getTransNo());
                    } catch (Exception e) {
                        YLog.i("ChannelAdaptervivo", e);
                    }
                    channelSDKCallback.onResult(1, resultCode, data.toString());
                    // 这里是上报订单已经完成
                    List<String> trans = new ArrayList<String>();
                    trans.add(orderResultInfo.getTransNo());
                    // Only successful payments are reported complete, one transaction number per
                    // call, with false as the second argument.
                    VivoUnionSDK.reportOrderComplete(trans, false);
                } else if (resultCode == -1) {// 用户取消
                    // -1 maps to status 2, and any other non-zero code maps to status 0; both pass
                    // orderResultInfo's text rather than JSON.
                    channelSDKCallback.onResult(2, resultCode, orderResultInfo.toString());
                } else {// 支付失败,可查询订单状态
                    channelSDKCallback.onResult(0, resultCode, orderResultInfo.toString());
                }

            }
        });
    }


    @Override
    public boolean needQueryOrder(Activity activity) {
        // Always true, so callers treat this channel as needing order queries.
        return true;
    }

    @Override
    public String createOrderExtra(ChannelPayInfo payInfo, User user) {
        long orderAmount = Math.round(payInfo.getProductPrice() * 100.0);
        String orderNum = payInfo.getOrderId();
        String productDesc = payInfo.getProductDesc();
        // 商品名称
        String productName = payInfo.getProductName();

        // Values are appended as-is, without encoding. extInfo here is the order id, whereas pay
        // sends the player id in that field.
        return "orderAmount=" + orderAmount + "&orderTitle=" + productName + "&orderDesc=" + productDesc + "&extInfo=" + orderNum + "&game_type=online&channelUserid=" + AccountAdaptervivo.openid;
    }

    @Override
    public boolean queryMissOrder(final Activity activity, final ChannelSDKRequestProductCallback callback) {
        YLog.i("ChannelAdaptervivo  queryMissOrder,activity:" + activity);
        // false means nothing is pending. true only means matching was scheduled; the list arrives
        // through callback later.
        if (orderResultInfoList == null || orderResultInfoList.isEmpty()) {
            YLog.i("ChannelAdaptervivo  vivo   当前漏单信息为空");
            return false;
        } else {
            YLog.i("ChannelAdaptervivo  missorder size:" + orderResultInfoList.size());
            final Runnable matchMissOrders = new Runnable() {
                public void run() {
                    ArrayList<ChannelPayInfo> localMissorderLog = new ArrayList<ChannelPayInfo>();
                    ArrayList<ChannelPayInfo> missorders = new ArrayList<ChannelPayInfo>();
                    //获取本地缓存的订单信息
                    JSONArray localDataArray = getProductDatafromLocal(activity);
                    // Each cached entry is rebuilt as a ChannelPayInfo, with channelOrderId,
                    // privateKey and publicKey packed into a JSON response string.
                    if (localDataArray != null && localDataArray.length() > 0) {
                        for (int i = 0; i < localDataArray.length(); i++) {
                            //转换为ChannelPayInfo
                            try {
                                JSONObject jsonObject = (JSONObject) localDataArray.get(i);

                                ChannelPayInfo info = new ChannelPayInfo();
                                try {
                                    info.setOrderId(jsonObject.optString("orderId"));
                                    info.setPaytime(jsonObject.optLong("paytime"));
                                    info.setExtra(jsonObject.optString("extras"));
                                    info.setProductId(jsonObject.optString("productId"));
                                    info.setProductName(jsonObject.optString("productName"));
                                    info.setProductDesc(jsonObject.optString("productDesc"));
                                    info.setProductPrice(jsonObject.optDouble("productPrice"));
                                    // isRepeat defaults to 1 when the cached entry lacks it.
                                    info.setIsRepeated(jsonObject.optInt("isRepeat", 1));
                                    info.setChannelFid(jsonObject.optString("channelFid"));
                                    JSONObject jsonObjectRes = new JSONObject();
                                    jsonObjectRes.put("orderNumber", jsonObject.optString("channelOrderId"));
                                    jsonObjectRes.put("privateKey", jsonObject.optString("privateKey"));
                                    jsonObjectRes.put("publicKey", jsonObject.optString("publicKey"));
                                    info.setResponse(jsonObjectRes.toString());
                                } catch (Exception e) {
                                    // A field error is only logged, and the partly filled info is
                                    // still added. The outer catch drops entries that are not JSON
                                    // objects.
                                    YLog.i("ChannelAdaptervivo", "本地缓存出错,index:" + i + " info:" + jsonObject, e);
                                }
                                localMissorderLog.add(info);
                            } catch (Exception e) {
                                YLog.i("ChannelAdaptervivo", e);
                            }
                        }

                    }
                    YLog.i("ChannelAdaptervivo   本地missOrder size:" + localMissorderLog.size());


                    //循环遍历
                    if (!localMissorderLog.isEmpty()) {
                        // Keeps each local order whose id equals some pending result's
                        // cpOrderNumber; the break adds each local entry at most once. Example:
                        // local A, B, C and pending B, D give [B].
                        for (ChannelPayInfo localItem : localMissorderLog) {
                            for (OrderResultInfo orderResultInfo : orderResultInfoList) {
                                if (TextUtils.equals(localItem.getOrderId(), orderResultInfo.getCpOrderNumber())) {
                                    missorders.add(localItem);
                                    break;
                                }
                            }
                        }
                    }
                    YLog.i("ChannelAdaptervivo   根据订单号，匹配到商品list size:" + missorders.size());
                    if (callback != null) {
                        // Status 1 is sent even when nothing matched, with an empty list.
                        callback.onResult(1, missorders);
                    }
                    //清空missorder数据
                    PayAdapterVivo.orderResultInfoList = null;

                }
            };
            // Matching and clearing run later on the UI thread, after this method has already
            // returned true.
            activity.runOnUiThread(matchMissOrders);
            return true;
        }
    }


    @Override
    public String getChannelVersion(Activity activity) {
        return "4";
    }

    @Override
    public String getSdkMode(Activity activity) {
        return "online";
    }


    /**
     * Returns null both when nothing is stored and when the stored text is not a valid JSON array;
     * the caller treats both as no cached orders.
     */
    private JSONArray getProductDatafromLocal(Activity activity) {
        String data = Yodo1SharedPreferences.getString(activity, "MissOrderProductData");
        YLog.d("PayAdapterVivo 获取本地缓存的订单信息 " + data);
        if (TextUtils.isEmpty(data)) {
            YLog.d("本地没有缓存的漏单信息");
            return null;
        }
        JSONArray productData = null;
        try {
            productData = new JSONArray(data);
        } catch (Exception e) {
            YLog.i("ChannelAdaptervivo", e);

        }
        return productData;
    }


}
