/*
 * Pays for a product through the channel's pay adapter. It gives the order a random 32-character
 * hex id and the current time, asks the adapter for the extra string, and records the order in
 * preferences before calling pay. The wrapped callback deletes the record on result 1 or 2 and
 * then passes every result to the game.
 */
package com.drateno.android.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.constants.ProductData;
import com.drateno.android.sdk.helper.Yodo1ProductFactory;
import com.drateno.android.sdk.kit.YLog;
import com.drateno.android.sdk.kit.YSharedPreferences;
import com.drateno.sdk.adapter.callback.ChannelSDKPayCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The game's pay entry. Each order is kept in the MissOrderProductData cache until the channel
 * answers paid or cancelled; a failed order stays, since the channel may report it later as a
 * missed order, which the game asks for through the pay adapter's queryMissOrder.
 */
public class Yodo1Purchase {
    private static final String MISS_ORDERS = "MissOrderProductData";

    public static void pay(final Activity activity, String productId, User user, final ChannelSDKPayCallback callback) {
        final ProductData product = Yodo1ProductFactory.getInstance().getProductData(productId);
        if (product == null) {
            // An unknown product is reported as result 0, code 0, and nothing is recorded.
            callback.onResult(0, 0, "unknown product: " + productId);
            return;
        }
        PayAdapterBase payAdapter = Yodo1Builder.getInstance().getPayAdapter();
        // The vendor's order server is out of reach, so the order id is made here.
        product.setOrderId(UUID.randomUUID().toString().replace("-", ""));
        long paytime = System.currentTimeMillis();
        product.setPaytime(paytime);
        // The same extra string goes into the product, the stored record and the pay call.
        String extra = payAdapter.createOrderExtra(product, user);
        product.setExtra(extra);
        try {
            // The record is written before pay starts, so an order whose callback never arrives
            // stays in the cache.
            JSONArray orders = loadOrders(activity);
            orders.put(new JSONObject().put("productId", productId).put("orderId", product.getOrderId())
                    .put("paytime", paytime).put("extras", extra));
            YSharedPreferences.putString(activity, MISS_ORDERS, orders.toString());
        } catch (JSONException e) {
            YLog.i("Yodo1Purchase", e);
        }
        payAdapter.pay(activity, product, null, extra, user, new ChannelSDKPayCallback() {
            @Override
            public void onResult(int result, int code, String data) {
                // Only results 1 and 2 remove the record; for example, result 0 leaves it in the
                // cache.
                if (result == 1 || result == 2) {
                    removeOrder(activity, product.getOrderId());
                }
                callback.onResult(result, code, data);
            }
        });
    }

    /**
     * A missing or empty stored string gives a new empty array; a stored string that is not a JSON
     * array throws, and both callers log it.
     */
    private static JSONArray loadOrders(Context context) throws JSONException {
        String orders = YSharedPreferences.getString(context, MISS_ORDERS);
        return TextUtils.isEmpty(orders) ? new JSONArray() : new JSONArray(orders);
    }

    /**
     * Rewrites the list without the entries whose orderId matches. For example, [A, B, C] with B
     * removed becomes [A, C]; an entry with no orderId reads as "" and is kept. If loading fails,
     * the stored list is left as it was.
     */
    private static void removeOrder(Context context, String orderId) {
        try {
            JSONArray orders = loadOrders(context);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < orders.length(); i++) {
                if (!orderId.equals(orders.getJSONObject(i).optString("orderId"))) {
                    kept.put(orders.get(i));
                }
            }
            YSharedPreferences.putString(context, MISS_ORDERS, kept.toString());
        } catch (JSONException e) {
            YLog.i("Yodo1Purchase", e);
        }
    }
}
