/*
 * Gson-mapped model for an items section of an explore response, holding a title and a list of
 * Item entries. Each Item feeds the popular-item view through ItemDataSource, which reads the ids,
 * item name, image URL, store label and a formatted price.
 */
package com.dd.doordash.base.models.ExploreTemplate;

import com.dd.doordash.base.models.MonetaryFields;
import com.dd.doordash.merchant.helpers.ExplorePopularItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemsTemplateData {
    @SerializedName("title")
    String title;
    @SerializedName("items")
    List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public static class Item implements ExplorePopularItem.ItemDataSource {
        @SerializedName("id")
        int id;
        @SerializedName("menu_id")
        int menuId;
        @SerializedName("store_id")
        int storeId;
        @SerializedName("store_name")
        String storeName;
        @SerializedName("business_name")
        String businessName;
        @SerializedName("name")
        String name;
        @SerializedName("price_monetary_fields")
        MonetaryFields priceMonetaryFields;
        @SerializedName("img_url")
        String imgUrl;
        /**
         * Raw integer price, returned only by getPrice. The displayed price text comes from
         * price_monetary_fields instead.
         */
        @SerializedName("price")
        int price;

        public MonetaryFields getPriceMonetaryFields() {
            return priceMonetaryFields;
        }

        @Override
        public int getMenuId() {
            return menuId;
        }

        @Override
        public int getStoreId() {
            return storeId;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Formats from price_monetary_fields rather than the raw integer price, so the text shown
         * is whatever display string that MonetaryFields object produces.
         */
        @Override
        public String getPriceText() {
           return getPriceMonetaryFields().getDisplayString();
        }

        @Override
        public String getItemName() {
            return name;
        }

        /**
         * The store label shown is business_name. store_name is parsed but no getter here returns
         * it.
         */
        @Override
        public String getDisplayedStoreName() {
            return businessName;
        }

        @Override
        public String getImgUrl() {
            return imgUrl;
        }

        @Override
        public int getItemId() {
            return id;
        }
    }
}
