package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A store's promotion: a delivery fee that applies from a minimum subtotal, possibly only for new
 * customers. The two Integer amounts are null when the server sends none.
 */
@ResourceModel
public class MerchantPromotion implements Parcelable {

    public static final Creator<MerchantPromotion> CREATOR = new Creator<MerchantPromotion>() {
        @Override
        public MerchantPromotion createFromParcel(Parcel in) {
            return new MerchantPromotion(in);
        }

        @Override
        public MerchantPromotion[] newArray(int size) {
            return new MerchantPromotion[size];
        }
    };

    @SerializedName("id")
    public int id;

    @SerializedName("delivery_fee")
    public Integer deliveryFee;

    @SerializedName("minimum_order_cart_subtotal")
    public Integer minSubtotal;

    @SerializedName("minimum_order_cart_subtotal_monetary_fields")
    MonetaryFields minSubtotalMonetaryFields;

    @SerializedName("new_store_customers_only")
    public boolean newCustomerOnly;

    public MerchantPromotion() {
    }

    /**
     * Mirrors the order in writeToParcel; readValue keeps null for the two Integer fields. The
     * monetary fields are not parcelled.
     */
    protected MerchantPromotion(Parcel in) {
        id = in.readInt();
        deliveryFee = (Integer) in.readValue(Integer.class.getClassLoader());
        minSubtotal = (Integer) in.readValue(Integer.class.getClassLoader());
        newCustomerOnly = in.readByte() != 0;
    }

    public Integer getDeliveryFee() {
        return deliveryFee;
    }

    public Integer getMinSubtotal() {
        return minSubtotal;
    }

    public MonetaryFields getMinSubtotalMonetaryFields() {
        return minSubtotalMonetaryFields;
    }

    public boolean isNewCustomerOnly() {
        return newCustomerOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(deliveryFee);
        dest.writeValue(minSubtotal);
        dest.writeByte((byte) (newCustomerOnly ? 1 : 0));
    }
}
