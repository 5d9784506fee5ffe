package com.dd.doordash.base.models;

/**
 * An ordered item in the self-help item list. Until the consumer picks how many are affected, the
 * problem covers the item's whole quantity.
 */
public class ItemConditionV2 {

    public OrderItem orderItem;
    public boolean isChecked;
    public String description;
    public String problemCategory;
    public int problemQuantity;

    public ItemConditionV2(OrderItem orderItem) {
        this.orderItem = orderItem;
        this.problemQuantity = orderItem.getQuantity();
    }
}
