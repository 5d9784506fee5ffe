/*
 * Value holder for a checkout request: the cart, tip, total and surge amounts as ints, the chosen
 * delivery time, instructions for the dasher, and an optional payment token.
 */
package com.dd.doordash.network.utils;

import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.OrderCartV2;

public class CheckoutWrapper {
    public int surge;
    public int tipAmount;
    public int total;
    public OrderCartV2 orderCart;
    public String dasherInstructions;
    public String stripeToken;
    /**
     * Package-private, so code outside this package reads it only through getDeliveryTime.
     */
    DeliveryTime deliveryTime;

    public CheckoutWrapper(OrderCartV2 orderCart, int tipAmount, int total, int surge,
                           DeliveryTime deliveryTime,
                           String dasherInstructions, String stripeToken) {
        this.orderCart = orderCart;
        this.tipAmount = tipAmount;
        this.total = total;
        this.surge = surge;
        this.deliveryTime = deliveryTime;
        this.dasherInstructions = dasherInstructions;
        this.stripeToken = stripeToken;
    }

    /**
     * True for any non-null token, even an empty string. Only null gives false.
     */
    public boolean isGooglePay() {
        return stripeToken != null;
    }

    public DeliveryTime getDeliveryTime() {
        return deliveryTime;
    }
}
