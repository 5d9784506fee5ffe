/*
 * Models a past store order in the short form used by an explore-screen reorder item. It is parsed
 * from JSON into the cart id, the fulfilled time and a nested Store with its Business. The model
 * itself serves as the ItemDataSource. It supplies the store's cover image and business name, and
 * it formats the fulfilled date for the card.
 */
package com.dd.doordash.base.models;

import android.content.Context;
import android.text.format.DateUtils;

import com.dd.doordash.merchant.helpers.ExploreReorderItem;
import com.dd.doordash.network.clients.ApiUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

@ResourceModel
public class ReorderLiteStoreOrderCart implements ExploreReorderItem.ItemDataSource {

    /**
     * Built once at class load by ApiUtils.createFieldParams from this class's fields, in the same
     * way as the detailed reorder model.
     */
    public static final Map<String, Object> API_PARAMS = ApiUtils.createFieldParams(ReorderLiteStoreOrderCart.class);

    @SerializedName("id")
    String storeOrderCartId;
    @SerializedName("fulfilled_at")
    Date fulfilledAt;
    @SerializedName("store")
    Store store;

    public String getStoreOrderCartId() {
        return storeOrderCartId;
    }

    @Override
    public String getStoreLogoImageUrlForExploreCard() {
        return store.getCoverImageUrl();
    }

    @Override
    public String getStoreNameForExploreCard() {
        return store.getBusiness().getName();
    }

    /**
     * Returns an empty string when no fulfilled time was parsed; otherwise formats the date with
     * abbreviated weekday and month names.
     */
    @Override
    public String getOrderedTimeTextForExploreCard(Context context) {
        if (fulfilledAt == null) {
            return "";
        }

        return DateUtils.formatDateTime(context, fulfilledAt.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * Reads the id from the nested store.
     */
    public int getStoreId() {
        return store.getId();
    }

    @ResourceModel
    static class Store {
        @SerializedName("id")
        int id;
        @SerializedName("business")
        Business business;

        @SerializedName("cover_img_url")
        String coverImageUrl;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getId() {
            return id;
        }

        public Business getBusiness() {
            return business;
        }

        @ResourceModel
        static class Business {
            @SerializedName("id")
            String id;
            @SerializedName("name")
            String name;
            @SerializedName("description")
            String description;

            public String getName() {
                return name;
            }
        }
    }
}
