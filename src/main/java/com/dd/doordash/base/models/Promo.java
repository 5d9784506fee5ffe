/*
 * Holds a promotion parsed from JSON, with public fields and getters. getType maps a missing type
 * to an empty string. isPaymentPromo and isGooglePayPromo both compare that value with
 * TYPE_GOOGLE_PAY and always give the same answer. Because of the empty-string fallback, both
 * return false rather than failing when type is null.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

@ResourceModel
public class Promo {

    @SerializedName("code") public String code;
    @SerializedName("description") public String description;
    @SerializedName("title") public String title;
    @SerializedName("type") public String type;
    @SerializedName("featured_on_app") public boolean isFeaturedPromo;
    @SerializedName("expiration") public String expiration;
    @SerializedName("max_applicable_delivery_count") public int maxApplicableDeliveryCount;
    @SerializedName("num_deliveries_remaining") public int numDeliveriesRemaining;

    public static final String TYPE_GOOGLE_PAY = "android_pay";

    public boolean isPaymentPromo(){
        return getType().equals(TYPE_GOOGLE_PAY);
    }

    public boolean isFeaturedPromo() {
        return isFeaturedPromo;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type != null ? type : "";
    }

    public boolean isGooglePayPromo() {
        return getType().equals(TYPE_GOOGLE_PAY);
    }
}
