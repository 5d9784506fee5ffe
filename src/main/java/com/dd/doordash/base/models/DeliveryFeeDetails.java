/*
 * Splits a delivery fee into base, surge and total amounts, each as MonetaryFields, plus an
 * optional discount, all read from JSON by Gson; any missing key leaves its member null.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

@ResourceModel
public class DeliveryFeeDetails {
    @SerializedName("original_fee")
    MonetaryFields originalFee;

    @SerializedName("surge_fee")
    MonetaryFields surgeFee;

    @SerializedName("total_fee")
    MonetaryFields totalFee;

    @SerializedName("discount")
    Discount discount;

    public MonetaryFields getOriginalFee() {
        return originalFee;
    }

    public MonetaryFields getSurgeFee() {
        return surgeFee;
    }

    public MonetaryFields getTotalFee() {
        return totalFee;
    }

    public Discount getDiscount() {
        return discount;
    }

    @ResourceModel
    public static class Discount {
        @SerializedName("type")
        String type;

        @SerializedName("description")
        String description;

        @SerializedName("amount")
        MonetaryFields amount;

        @SerializedName("text")
        String text;

        public MonetaryFields getAmount() {
            return amount;
        }
    }
}
