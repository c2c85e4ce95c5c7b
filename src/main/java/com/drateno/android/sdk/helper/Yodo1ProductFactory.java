/*
 * Reads a JSON array of product objects from an asset once, keys them by their "id", and builds a
 * new ProductData from the stored object on each lookup.
 */
package com.drateno.android.sdk.helper;

import android.content.Context;

import com.drateno.android.sdk.constants.ProductData;
import com.drateno.android.sdk.kit.YLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's products, read once from the asset drateno_products.json when the application
 * starts.
 */
public class Yodo1ProductFactory {
    private static final Yodo1ProductFactory instance = new Yodo1ProductFactory();
    private final Map<String, JSONObject> products = new HashMap<>();

    public static Yodo1ProductFactory getInstance() {
        return instance;
    }

    public synchronized void load(Context context) {
        // A non-empty map means the list is loaded; a missing, empty or unreadable file leaves the
        // map empty, so later calls try again.
        if (!products.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open("drateno_products.json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject product = array.getJSONObject(i);
                // On a duplicate id the later object wins. An object without "id" throws, which
                // stops the loop but keeps the products read before it.
                products.put(product.getString("id"), product);
            }
        } catch (Exception e) {
            YLog.i("Yodo1ProductFactory", e);
        }
    }

    /**
     * A new order of the product, or null when the list has no such product.
     */
    public ProductData getProductData(String productId) {
        JSONObject product = products.get(productId);
        if (product == null) {
            return null;
        }
        // A missing name or description becomes "", and a missing price becomes NaN.
        return new ProductData(productId, product.optString("name"), product.optString("description"), product.optDouble("price"));
    }
}
