/*
 * Immutable order data for one payment; the extension comes back unchanged in the JSON that
 * SDKBridge sends with the pay result.
 */
package com.obmenia;

public class PayParams {
    private final float price;
    private final String orderID;
    private final String extension;

    public PayParams(float price, String orderID, String extension) {
        this.price = price;
        this.orderID = orderID;
        this.extension = extension;
    }

    public float getPrice() {
        return this.price;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public String getExtension() {
        return this.extension;
    }
}
