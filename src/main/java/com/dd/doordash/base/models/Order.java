/*
 * Gson model of one order, with its id, ordered items and consuming user, all public and also
 * exposed through getters.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

public class Order extends DDBaseModel {

    @SerializedName("id")
    public int id;

    @SerializedName("order_items")
    public OrderItem[] orderItems;

    @SerializedName("consumer")
    public User consumer;

    public OrderItem[] getOrderItems() {
        return orderItems;
    }

    public User getConsumer() {
        return consumer;
    }
}
