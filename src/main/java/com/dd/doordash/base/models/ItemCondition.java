package com.dd.doordash.base.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * What went wrong with one ordered item. problem is null while the item has none; the description
 * is the text shown for the choice. Lists of conditions travel between screens as JSON.
 */
public class ItemCondition {

    public OrderItem orderItem;
    public String problem;
    public String description;

    public ItemCondition(OrderItem orderItem, String problem, String description) {
        this.orderItem = orderItem;
        this.problem = problem;
        this.description = description;
    }

    public static String listOfOrderCartsToJSON(List<ItemCondition> conditions) {
        return new Gson().toJson(conditions);
    }

    /**
     * A null string gives null.
     */
    public static List<ItemCondition> JSONToListOfOrderCarts(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ItemCondition>>() {}.getType());
    }
}
