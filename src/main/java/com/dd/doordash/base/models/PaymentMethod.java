/*
 * Gson model of a saved payment method, with its type, its raw object data and a default flag.
 * getType limits the type to the two supported values.
 */
package com.dd.doordash.base.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class PaymentMethod {

    public static final String PAYMENT_TYPE_CREDIT_CARD = "credit_card";
    public static final String PAYMENT_TYPE_GRAB_PAY = "grab_pay";
    public static final List<String> VALID_TEMPLATE_NAMES = Arrays.asList(PAYMENT_TYPE_CREDIT_CARD, PAYMENT_TYPE_GRAB_PAY);

    @SerializedName("type")
    String type;

    @SerializedName("object")
    JsonElement data;

    @SerializedName("is_default")
    boolean isDefault;


    public String getType() {
        // Returns the matching constant for "credit_card" or "grab_pay", and "" for any other
        // type.
        switch (type) {
            case PAYMENT_TYPE_CREDIT_CARD:
                return PAYMENT_TYPE_CREDIT_CARD;
            case PAYMENT_TYPE_GRAB_PAY:
                return PAYMENT_TYPE_GRAB_PAY;
            default:
                return "";
        }
    }
}
