/*
 * Gson model of a single cart line, holding the item, its options, quantity, instructions and unit
 * price. Two getters normalise missing values for display.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderItem extends DDBaseModel {

    // sub options
    public static final String SUB_OPTION_CANCEL = "cancel";
    public static final String SUB_OPTION_REFUND = "refund";
    public static final String SUB_OPTION_CONTACT = "contact";
    public static final String SUB_OPTION_SUBSTITUTE = "substitute";

    @SerializedName("id")
    public int id;

    @SerializedName("item")
    public RestaurantItem item;

    @SerializedName("options")
    public List<ExtraOption> options;

    @SerializedName("substitution_preference")
    public String substitutionPreference;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("special_instructions")
    public String specialInstructions;

    @SerializedName("unit_price")
    int unitPrice;

    @SerializedName("unit_price_monetary_fields")
    MonetaryFields unitPriceMonetaryFields;


    public MonetaryFields getUnitPriceMonetaryFields() {
        return unitPriceMonetaryFields;
    }

    /**
     * Returns the raw unit_price integer with no conversion.
     */
    public int getUnitePrice() {
        return unitPrice;
    }

    public String getSpecialInstructions() {
        // Both null and empty instructions come back as "", so callers never receive null.
        if (StringUtils.isEmpty(specialInstructions)) {
            return "";
        }
        return specialInstructions;
    }

    public int getQuantity() {
        // A quantity of 0, which is also what a missing key leaves behind, is reported as 1.
        return quantity == 0 ? 1 : quantity;
    }
}
