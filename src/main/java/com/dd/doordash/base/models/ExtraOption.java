/*
 * An option inside a menu extra. When the nested itemExtraOption is present, its description,
 * name, extra title and id replace the flat fields. Equality and hashing use that resolved id.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class ExtraOption {
    public String description;
    public String name;
    public int id;
    public int price;
    String extra_title;
    @SerializedName("item_extra_option")
    ItemExtraOption itemExtraOption;
    @SerializedName("price_monetary_fields")
    MonetaryFields priceMonetaryFields;

    /**
     * Not replaced by the nested option; always read from the flat field.
     */
    public MonetaryFields getPriceMonetaryFields() {
        return priceMonetaryFields;
    }

    public String getDescription() {
        return itemExtraOption != null ? itemExtraOption.description : description;
    }

    public String getName() {
        return itemExtraOption != null ? itemExtraOption.name : name;
    }

    public String getExtraTitle(){
        // The nested path returns "" when itemExtra is missing, while the flat path may return
        // null.
        return itemExtraOption != null ? itemExtraOption.getExtraTitle() : extra_title;
    }

    public int getId(){
        return itemExtraOption != null ? itemExtraOption.id : id;
    }

    @Override
    public boolean equals(Object object) {
        // Options with the same resolved id are equal even when their names differ. hashCode
        // returns that id, so it stays consistent.
        return object instanceof ExtraOption && ((ExtraOption) object).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public static class ItemExtraOption {
        @SerializedName("description") String description;
        @SerializedName("name") String name;
        @SerializedName("item_extra") ItemExtra itemExtra;

        int id;

        public static class ItemExtra {
            @SerializedName("name") String title;
        }


        public String getExtraTitle(){
            return itemExtra == null? "" :itemExtra.title;
        }
    }
}
