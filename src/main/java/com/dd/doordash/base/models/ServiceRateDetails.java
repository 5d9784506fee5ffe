/*
 * Holds a service-rate breakdown parsed by Gson: the final and original fee amounts, the original
 * and final rates, a message, and a nested discount amount. Getters expose the fees, the message
 * and the discount, while the two rates are reachable only as package-level fields.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

@ResourceModel
public class ServiceRateDetails {
  @SerializedName("final_fee") MonetaryFields finalFee;
  @SerializedName("original_fee") MonetaryFields originalFee;
  @SerializedName("original_rate") float originalRate;
  @SerializedName("final_rate") float finalRate;
  @SerializedName("message") String message;
  @SerializedName("discount") Discount discount;

  public MonetaryFields getFinalFee() { return finalFee; }

  public String getMessage() { return message; }

  public MonetaryFields getOriginalFee() { return originalFee; }

  @ResourceModel
  public static class Discount {
    public MonetaryFields getAmount() {
      return amount;
    }

    @SerializedName("amount") MonetaryFields amount;
  }

  public Discount getDiscount() {
    return discount;
  }
}
