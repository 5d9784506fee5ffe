/*
 * Holds a resolution preview parsed from JSON. It carries the action type, the ids of the order
 * cart and delivery, and a recommended total in plain and monetary form. It also records whether
 * redelivery is allowed.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class ResolutionPreview extends DDBaseModel {
    @SerializedName("action_type")
    public String action_type;

    @SerializedName("id")
    public String id;

    @SerializedName("order_cart")
    public int order_cart;

    @SerializedName("delivery")
    public int delivery;

    @SerializedName("recommended_total")
    public int recommended_total;

    @SerializedName("is_allowed_redelivery")
    public boolean is_allowed_redelivery;

    public MonetaryFields getRecommendedTotalMonetaryFields() {
        return recommendedTotalMonetaryFields;
    }

    @SerializedName("recommended_total_monetary_fields")
    MonetaryFields recommendedTotalMonetaryFields;

    @SerializedName("delivery_monetary_fields")
    MonetaryFields deliveryMonetaryFields;


}
