package com.drateno.android.sdk.constants;

import com.drateno.sdk.adapter.entity.ChannelPayInfo;

/**
 * A product of the game's list, as an order of it; adds the expiry time and the discount.
 */
public class ProductData extends ChannelPayInfo {
    private long expiresTime;
    private double discount;

    public ProductData(String productId, String productName, String productDesc, double productPrice) {
        super(productId, productName, productDesc, productPrice);
    }

    public void setexpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
