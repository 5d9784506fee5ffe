package com.dd.doordash.ordercart.events;

import com.dd.doordash.base.models.OrderItem;

/**
 * Carries the cart item to remove.
 */
public class OrderCartDeleteItemEvent {

    public final OrderItem orderItem;

    public OrderCartDeleteItemEvent(OrderItem orderItem) {
        this.orderItem = orderItem;
    }
}
