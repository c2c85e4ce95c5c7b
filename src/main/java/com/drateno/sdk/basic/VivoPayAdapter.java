/*
 * Implements Vivo payment for the channel pay interface: it builds the order extra string, signs
 * and launches a payV2 payment, and recovers missed orders. Prices become integer cents by
 * rounding price × 100. Missed orders arrive in the static missOrders, filled by
 * VivoBasicAdapter's handler after a queryMissOrderResult call. queryMissOrder matches them
 * against orders cached in shared preferences, returns the matches, reports their Vivo transaction
 * numbers as complete and clears the list.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.constants.ProductData;
import com.drateno.android.sdk.helper.Yodo1ProductFactory;
import com.drateno.android.sdk.kit.YLog;
import com.drateno.android.sdk.kit.YSdkUtils;
import com.drateno.android.sdk.kit.YSharedPreferences;
import com.drateno.sdk.adapter.callback.ChannelSDKPayCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class VivoPayAdapter extends PayAdapterBase {

    /**
     * Null until the missed-order handler stores a list, and set back to null after each
     * queryMissOrder pass that finds entries.
     */
    public static List<OrderResultInfo> missOrders;//漏单信息

    /**
     * 创建订单额外参数
     */
    @Override
    public String createOrderExtra(ChannelPayInfo payInfo, User userInfo) {
        // Rounding rather than truncating keeps cents exact: 0.29 × 100 is 28.999999999999996 in
        // double, which rounds to 29 where a cast would give 28.
        long productPrice = Math.round(payInfo.getProductPrice() * 100.0);
        String billId = payInfo.getOrderId();
        String prodDesc = payInfo.getProductDesc();
        // Fields are joined as key=value pairs separated by &. game_type carries the raw SDK mode
        // string, and channelUserid is the openId from the last login, which starts as an empty
        // string.
        String extras = "orderAmount=" + productPrice + "&orderTitle="
                + payInfo.getProductName() + "&orderDesc=" + prodDesc
                + "&extInfo=" + billId + "&game_type=" + YSdkUtils.getSdkMode();
        extras = extras + "&channelUserid=" + VivoAccountAdapter.openId;
        return extras;
    }

    @Override
    public String getChannelVersion(Activity activity) {
        return "4";
    }

    @Override
    public boolean needQueryOrder(Activity activity) {
        return true;
    }

    @Override
    public void pay(final Activity activity, final ChannelPayInfo payInfo, Element paySettings, String extras, User userInfo, final ChannelSDKPayCallback payCallback) {
        YLog.i("ChannelAdaptervivo", "vivo pay payInfo:" + payInfo);
        long productPrice = Math.round(payInfo.getProductPrice() * 100.0);

        // Every value in this map is also set on the builder below; changing one side without the
        // other makes the signature cover values that differ from the ones sent.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("appId", SdkConfigVivo.APPID);
        requestParams.put("cpOrderNumber", payInfo.getOrderId());
        requestParams.put("extInfo", userInfo.getPlayerId());
        requestParams.put("notifyUrl", "https://pay.example/payment/channel/vivo/callback");
        requestParams.put("orderAmount", productPrice + "");
        requestParams.put("productDesc", payInfo.getProductDesc());
        requestParams.put("productName", payInfo.getProductName());
        requestParams.put("balance", "user余额");
        requestParams.put("serverName", "gameserver");
        //生成支付签名
        YLog.i("ChannelAdaptervivo", "vivo sign params:" + requestParams);
        // CPKEY comes from onApplicationCreate; if it has not been read yet, the signature is
        // computed with an unset key.
        String signature = SignatureUtils.sign(requestParams, SdkConfigVivo.CPKEY);
        YLog.i("ChannelAdaptervivo", "vivo createPayInfo signature = " + signature);
        VivoUnionSDK.payV2(activity, new VivoPayInfo.Builder()
                .setAppId(SdkConfigVivo.APPID)
                .setCpOrderNo(payInfo.getOrderId())
                .setExtInfo(userInfo.getPlayerId())
                .setNotifyUrl("https://pay.example/payment/channel/vivo/callback")
                .setOrderAmount(productPrice + "")
                .setProductDesc(payInfo.getProductDesc())
                .setProductName(payInfo.getProductName())
                .setBalance("user余额")
                .setServerName("gameserver")
                .setVivoSignature(signature)
                .setExtUid(VivoAccountAdapter.openId)
                .build(), new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int retCode, OrderResultInfo orderResultInfo) {
                YLog.i("ChannelAdaptervivo", "onVivoPayResult vivo:" + retCode + "  OrderResultInfo:" + orderResultInfo.toString());
                // 0:支付成功  -1:支付取消  其他:支付失败
                if (retCode == 0) {//支付成功
                    // Starting from an empty object means the caller still receives "{}" if
                    // building from toMapParams throws.
                    JSONObject data = new JSONObject();
                    try {
                        data = new JSONObject(orderResultInfo.toMapParams());
                        // Uses the same channelOrderId key that loadCachedMissOrders rebuilds from
                        // the cache.
                        data.put("channelOrderId", orderResultInfo.getTransNo());
                    } catch (Exception e) {
                        YLog.i("ChannelAdaptervivo", e);
                    }
                    payCallback.onResult(1, retCode, data.toString());
                    //支付成功后向vivo上报订单完成
					List<String> vivoOrderNuberList = new ArrayList<>();
					vivoOrderNuberList.add(orderResultInfo.getTransNo());
					// Completion is reported only after the caller has been notified, and only for
					// this one transaction number.
					VivoUnionSDK.reportOrderComplete(vivoOrderNuberList,false);
                } else if (retCode == -1) {
                    payCallback.onResult(2, retCode, orderResultInfo.toString());
                } else {
                    payCallback.onResult(0, retCode, orderResultInfo.toString());
                }
            }
        });
    }

    @Override
    public boolean queryMissOrder(final Activity activity, final ChannelSDKRequestProductCallback requestCallback) {
        YLog.i("ChannelAdaptervivo", "queryMissOrder,activity:" + activity);
        // When there is nothing to process, a fresh query is fired and false is returned, so a
        // later call may find the list filled by the missed-order handler.
        if (null == missOrders || missOrders.isEmpty()) {
            YLog.i("ChannelAdaptervivo", "vivo   当前漏单信息为空");
            VivoUnionSDK.queryMissOrderResult(VivoAccountAdapter.openId);
            return false;
        } else {
            YLog.i("ChannelAdaptervivo", " missorder size:" + missOrders.size());
            // Matching runs later on the UI thread, so true only means the work was scheduled.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<ChannelPayInfo> payList = (List) loadCachedMissOrders(activity);
                    List<ChannelPayInfo> resultList = new ArrayList<ChannelPayInfo>();
                    YLog.i("ChannelAdaptervivo", "本地missOrder size:" + payList.size());

                    if (!payList.isEmpty()) {
                        //只保留与vivo漏单订单号匹配的本地订单
                        for (ChannelPayInfo info : payList) {
                            boolean contains = false;
                            for (OrderResultInfo orderInfo : missOrders) {
                                if (TextUtils.equals(info.getOrderId(), orderInfo.getCpOrderNumber())) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (contains) {
                                resultList.add(info);
                            }
                        }
                    }
                    YLog.i("ChannelAdaptervivo", "根据订单号，匹配到商品list size:" + resultList.size());
                    if (null != requestCallback) {
                        requestCallback.onResult(1, resultList);

                        //通知回调后向vivo上报已处理的漏单
                        List<String> vivoOrderNuberList = new ArrayList<>();
                        // For each matched local order, the first Vivo entry with the same
                        // cpOrderNumber supplies the transaction number, so only matched orders
                        // are reported as complete.
                        for (ChannelPayInfo info : resultList) {
                            for (OrderResultInfo orderInfo : missOrders) {
                                if (TextUtils.equals(info.getOrderId(), orderInfo.getCpOrderNumber())) {
                                    vivoOrderNuberList.add(orderInfo.getTransNo());
                                    break;
                                }
                            }
                        }

                        YLog.i("ChannelAdaptervivo", "Vivo  reportOrderComplete =" + vivoOrderNuberList);
                        VivoUnionSDK.reportOrderComplete(vivoOrderNuberList);
                    }
                    // Cleared even when requestCallback is null, so unmatched Vivo entries are
                    // dropped until the next query refills the list.
                    VivoPayAdapter.missOrders = null;
                }
            });
            return true;
        }
    }

    /**
     * Reads a JSON array string stored under "MissOrderProductData". Returns an empty list when
     * there is no current activity, nothing is stored or the text does not parse. Each entry is
     * resolved through the product factory by productId and then overwritten with the cached
     * fields.
     */
    private List<ProductData> loadCachedMissOrders(Context context) {
        List<ProductData> products = new ArrayList<ProductData>();
        if (Yodo1Builder.getInstance().getActivity() == null) {
            YLog.e("ChannelAdaptervivo", "应用已退出");
            return products;
        }
        String orderData = YSharedPreferences.getString(context, "MissOrderProductData");
        YLog.i("ChannelAdaptervivo", "获取本地缓存的订单信息 " + orderData);
        if (TextUtils.isEmpty(orderData)) {
            YLog.i("ChannelAdaptervivo", "本地没有缓存的漏单信息");
            return products;
        }
        try {
            JSONArray array = new JSONArray(orderData);
            for (int i = 0; i < array.length(); i++) {
                // This cast sits outside the inner try, so a non-object entry ends the loop
                // through the outer catch and returns only the products built so far.
                JSONObject info = (JSONObject) array.get(i);
                // If the factory lookup or any setter throws, only this entry is skipped and
                // logged, and later entries are still processed.
                try {
                    String productId = info.optString("productId");
                    ProductData productData = Yodo1ProductFactory.getInstance().getProductData(productId);
                    productData.setOrderId(info.optString("orderId"));
                    productData.setPaytime(info.optLong("paytime"));
                    productData.setExtra(info.optString("extras"));
                    productData.setexpiresTime(info.optLong("expiresTime"));
                    productData.setDiscount(info.optDouble("discount"));
                    productData.setResponse(info.optString("response"));
                    String channelOrderId = info.optString("channelOrderId");
                    // A non-empty channelOrderId replaces the response just set with a JSON object
                    // holding only that id, for example {"channelOrderId":"T1"}.
                    if (!TextUtils.isEmpty(channelOrderId)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("channelOrderId", channelOrderId);
                        String response = jsonObject.toString();
                        productData.setResponse(response);
                    }
                    products.add(productData);
                } catch (Exception e) {
                    YLog.i("ChannelAdaptervivo", "本地缓存出错,index:" + i + " info:" + info, e);
                }
            }
        } catch (Exception e) {
            YLog.i("ChannelAdaptervivo", e);
        }
        return products;
    }

}
