/*
 * A money value as sent by the server. Its getters return an empty string for a missing currency
 * code or display string.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.Currency;

import org.apache.commons.lang3.StringUtils;

@ResourceModel public class MonetaryFields {
  @SerializedName("unit_amount") int unitAmount;
  @SerializedName("decimal_places") int decimalPlaces;
  @SerializedName("currency") String currencyCode;
  @SerializedName("display_string") String displayString;

  public int getUnitAmount() {
    return unitAmount;
  }

  public String getCurrencyCode() {
    return currencyCode == null ? "" : currencyCode;
  }

  public String getDisplayString() {
    return displayString == null ? "" : displayString;
  }

  public Currency getCurrency() {
    // Falls back to USD when the code is null or empty. Currency.getInstance throws
    // IllegalArgumentException for a code that is not ISO 4217.
    return Currency.getInstance(StringUtils.isNotEmpty(currencyCode) ? currencyCode : "USD");
  }
}
