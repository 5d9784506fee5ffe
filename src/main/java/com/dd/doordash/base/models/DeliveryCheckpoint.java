/*
 * One point on a delivery's route, with its coordinates and a type, compared by value.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class DeliveryCheckpoint {

  @SerializedName("delivery")
  int deliveryId;

  @SerializedName("lat")
  double lat;

  @SerializedName("lng")
  double lng;

  @SerializedName("type")
  String type;

  public int getDeliveryId() {
    return deliveryId;
  }

  public double getLat() {
    return lat;
  }

  public double getLng() {
    return lng;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof DeliveryCheckpoint) {
      // Equal only when delivery id, both coordinates and type all match. The type must be
      // non-null on this object, because equals is called on it.
      return deliveryId == (((DeliveryCheckpoint) obj).deliveryId) &&
          lat == ((DeliveryCheckpoint) obj).lat &&
          lng == ((DeliveryCheckpoint) obj).lng &&
          type.equals(((DeliveryCheckpoint) obj).type);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 17;
    int multiplier = 31;
    hash = multiplier * hash + deliveryId;
    // Each double is added to the running int product and the sum is cast back to int. For
    // example, with hash 100 and lat 37.77, 3100 + 37.77 truncates to 3137.
    hash = (int) (multiplier * hash + lat);
    hash = (int) (multiplier * hash + lng);
    hash = multiplier * hash + type.hashCode();
    return hash;
  }
}
