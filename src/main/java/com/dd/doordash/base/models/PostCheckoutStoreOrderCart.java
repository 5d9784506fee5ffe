/*
 * Extends a store cart with the fields a post-checkout view needs: the payment method, the tip
 * amount in plain and monetary form, and the delivery, all filled by Gson from the annotated
 * names.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class PostCheckoutStoreOrderCart extends StoreOrderCart {

    @SerializedName("payment_method")
    String paymentMethod;

    /**
     * Returns an empty string when the field is absent, so callers can compare it without a null
     * check.
     */
    public String getPaymentMethod() {
        return paymentMethod != null ? paymentMethod : "";
    }

    public MonetaryFields getTipAmountMonetaryFields() {
        return tipAmountMonetaryFields;
    }

    @SerializedName("tip_amount_monetary_fields")
    MonetaryFields tipAmountMonetaryFields;

    public Delivery getDelivery() {
        return delivery;
    }

    @SerializedName("delivery")
    Delivery delivery;

    public int getTipAmount() {
        return tipAmount;
    }

    @SerializedName("tip_amount")
    int tipAmount;

}
