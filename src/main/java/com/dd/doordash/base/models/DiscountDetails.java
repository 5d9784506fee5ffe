package com.dd.doordash.base.models;

import com.dd.doordash.views.listitem.SmallCalloutBanner;
import com.google.gson.annotations.SerializedName;

@ResourceModel
public class DiscountDetails {

    /**
     * Known values of required_action. Compare with equals, since requiredAction may be null or
     * some other string.
     */
    public static final String REQUIRED_ACTION_NONE = "no_action";
    public static final String REQUIRED_ACTION_ADD_ITEM = "add_more_items";
    public static final String REQUIRED_ACTION_PAYMENT_METHOD = "payment_method_invalid";

    /**
     * additionalSubtotal has no getter here.
     */
    @SerializedName("additional_subtotal")
    MonetaryFields additionalSubtotal;

    @SerializedName("applied_discount")
    MonetaryFields appliedDiscount;

    @SerializedName("message")
    String message;

    @SerializedName("required_action")
    // string field that defines required action to apply discount
    // "add_more_items" if additional items need to be added to cart
    // "payment_method_invalid" if you need to add payment
    // and "no_action" if no additional action needs to be taken
    String requiredAction;

    /**
     * Starts null, and nothing in this class assigns it afterwards.
     */
    private SmallCalloutBanner.DataSource smallCalloutBannerImp = null;


    public SmallCalloutBanner.DataSource getSmallCalloutBannerDataSource() {
        return smallCalloutBannerImp;
    }

    public MonetaryFields getAppliedDiscount() {
        return appliedDiscount;
    }

    public String getMessage() {
        return message;
    }

    public String getRequiredAction() {
        return requiredAction;
    }
}
