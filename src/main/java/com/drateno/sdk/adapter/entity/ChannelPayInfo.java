/*
 * Carries one order between the game and a channel's pay adapter: the four product fields are
 * final and set once by the constructor, while the order id, pay time, extra parameters and
 * response stay mutable and are filled in afterwards through setters.
 */
package com.drateno.sdk.adapter.entity;

/**
 * One order of one product: the product's id, name, description and price (in yuan), and the
 * order's id, pay time, extra parameters and the channel's response.
 */
public class ChannelPayInfo {
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final double productPrice;
    /**
     * Null until setOrderId runs, so getOrderId returns null for a fresh order.
     */
    private String orderId;
    /**
     * Stays 0 until setPaytime; the value is stored as passed, with no unit conversion.
     */
    private long paytime;
    private String extra;
    private String response;

    public ChannelPayInfo(String productId, String productName, String productDesc, double productPrice) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
