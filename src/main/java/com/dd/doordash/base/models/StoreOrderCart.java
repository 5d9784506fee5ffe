/*
 * Holds a store's order cart parsed by Gson: the store, group flag, fee and service-rate messages,
 * menu id and the list of orders. Accessors guard against a missing store or missing orders with
 * fallback values, and getPlainOrderItemList flattens every order's items into display lines.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class StoreOrderCart {

    @SerializedName("id")
    int id;

    @SerializedName("store")
    Restaurant store;

    @SerializedName("is_group")
    boolean isGroup;

    @SerializedName("all_fees_message")
    String allFeesMessage;

    @SerializedName("menu")
    int menuId;

    @SerializedName("orders")
    List<Order> orders;

    @SerializedName("max_individual_cost")
    int maxIndividualCost;

    @SerializedName("service_rate_message")
    String serviceRateMessage;

    public String getAllFeesMessage() {
        // Never null; a missing message becomes an empty string.
        return allFeesMessage == null ? "" : allFeesMessage;
    }

    public int getStoreId() {
        // -1 stands for "no store" in place of a real id.
        if (this.store == null) {
            return -1;
        }
        return this.store.id;
    }

    public String getStoreName() {
        if (this.store == null) {
            return "";
        }
        return this.store.name;
    }

    public String getServiceRateMessage() {
        return serviceRateMessage;
    }

    public Order getCurrentOrder() {
        // The first order is treated as the current one; null or empty orders give null.
        if (orders == null || orders.isEmpty()) {
            return null;
        }

        return orders.get(0);
    }

    public List<Order> getOrders() {
        return orders;
    }

    public List<MerchantPromotion> getPromotions() {
        // Returns the store's own promotion list, or null when there is no store.
        if (this.store == null) {
            return null;
        } else {
            return this.store.merchantPromotions;
        }
    }

    public int getId() {
        return this.id;
    }

    public Restaurant getStore() {
        return this.store;
    }

    /**
     * Builds one line per item across all orders as quantity, " x  " with two spaces, then the
     * name, so 2 of "Soup" gives "2 x  Soup". Null orders give an empty list, and each order's
     * item list must be non-null.
     */
    public List<String> getPlainOrderItemList(){
        List<String> orderStrings = new ArrayList<>();
        if (this.orders == null) {
            return orderStrings;
        }
        for (Order order : this.orders) {
            for (OrderItem orderItem : order.getOrderItems()) {
                orderStrings.add(orderItem.getQuantity() + " x  " + orderItem.item.name);
            }
        }
        return orderStrings;
    }
}
