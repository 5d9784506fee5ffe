/*
 * Adds store order carts and tip suggestions to BaseOrderCart, and builds instances from a JSON
 * string with Gson.
 */
package com.dd.doordash.base.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderCartV2 extends BaseOrderCart {

    @SerializedName("store_order_carts")
    List<StoreOrderCart> storeOrderCarts;

    @SerializedName("tip_suggestions")
    private TipSuggestions tipSuggestions;

    /**
     * Returns null for null input; otherwise Gson parses the whole string into a new cart.
     */
    public static OrderCartV2 convertJSONStringToOrderCart(String cart) {
        if (cart == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(cart, OrderCartV2.class);
    }

    @Override
    public StoreOrderCart getStoreOrderCart() {
        // Returns the first store cart, or null when the list is missing or empty.
        return getStoreOrderCarts() != null && !getStoreOrderCarts().isEmpty() ? getStoreOrderCarts().get(0) : null;
    }

    @Override
    public List<? extends StoreOrderCart> getStoreOrderCarts() {
        return storeOrderCarts;
    }

    public TipSuggestions getTipSuggestions() {
        return tipSuggestions;
    }

    /**
     * Counts as a participant only in a group cart and only when the user's id differs from the
     * creator's.
     */
    public boolean isGroupOrderCartParticipant(User user) {
        return isGroup() && user != null && user.id != creator.id;
    }

    public boolean isOrderCartCreator(User user) {
        return user != null && user.id == creator.id;
    }
}
