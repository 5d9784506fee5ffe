/*
 * Holds a gift amount in cents that can come from JSON or travel through an Android Parcel as a
 * single int. writeToParcel and the Parcel constructor must stay in step if fields are added.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryGift implements Parcelable {
  @SerializedName("delivery_gift_cents")
  public int deliveryGiftAmountInCents;

    public int getDeliveryGiftAmountInCents() {
        return deliveryGiftAmountInCents;
    }

    @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(deliveryGiftAmountInCents);
  }

  public DeliveryGift() {
  }

  protected DeliveryGift(Parcel in) {
    deliveryGiftAmountInCents = in.readInt();
  }

  public static final Creator<DeliveryGift> CREATOR = new Creator<DeliveryGift>() {
    @Override
    public DeliveryGift createFromParcel(Parcel in) {
      return new DeliveryGift(in);
    }

    @Override
    public DeliveryGift[] newArray(int size) {
      return new DeliveryGift[size];
    }
  };
}
