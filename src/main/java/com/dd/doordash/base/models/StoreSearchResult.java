/*
 * Holds one page of a Gson-parsed store search: the matching stores, items, a sort order and the
 * offset of the next page. getSearchStores always returns a list.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchResult extends DDBaseModel {

    @SerializedName("stores")
    public List<SearchStore> searchStores;

    @SerializedName("items")
    public List<RestaurantItem> items;

    @SerializedName("sort_order")
    public String sortOrder;

    @SerializedName("next_offset")
    Integer nextOffset;

    public List<SearchStore> getSearchStores() {
        // When no stores were parsed, a new empty list is returned each call, so additions to it
        // are not kept.
        if (searchStores != null) {
            return searchStores;
        }
        return new ArrayList<>();
    }

    /**
     * Null when the response had no next_offset.
     */
    public Integer getNextOffset() {
        return nextOffset;
    }
}
