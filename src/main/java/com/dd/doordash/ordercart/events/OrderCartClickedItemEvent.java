package com.dd.doordash.ordercart.events;

import com.dd.doordash.base.models.OrderItem;

/**
 * Carries the cart item that was tapped.
 */
public class OrderCartClickedItemEvent {

    public final OrderItem orderItem;

    public OrderCartClickedItemEvent(OrderItem orderItem) {
        this.orderItem = orderItem;
    }
}
