package com.dd.doordash.ordercart.events;

import com.dd.doordash.base.models.OrderItem;

/**
 * Carries the cart item that was long-pressed.
 */
public class OrderCartLongClickedItemEvent {

    public final OrderItem orderItem;

    public OrderCartLongClickedItemEvent(OrderItem orderItem) {
        this.orderItem = orderItem;
    }
}
