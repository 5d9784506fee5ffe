package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a cart submission: the submitted cart's id and the tip suggestions it was checked out
 * with.
 */
public class CheckoutStatus {

    @SerializedName("order_cart_id")
    String orderCartId;

    @SerializedName("order_cart")
    OrderCart orderCart;

    public String getOrderCartId() {
        return orderCartId;
    }

    public OrderCart getOrderCart() {
        return orderCart;
    }

    /**
     * Null when the status carries no cart.
     */
    public TipSuggestions getOrderCartTipSuggestions() {
        return orderCart != null ? orderCart.tipSuggestions : null;
    }

    public static class OrderCart {
        @SerializedName("tip_suggestions")
        TipSuggestions tipSuggestions;
    }
}
