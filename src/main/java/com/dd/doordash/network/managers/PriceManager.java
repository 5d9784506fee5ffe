/*
 * Computes order prices as int sums of amounts read from item and cart models. It returns 0 for
 * the null inputs it checks.
 */
package com.dd.doordash.network.managers;

import com.dd.doordash.base.models.BaseOrderCart;
import com.dd.doordash.base.models.CheckoutOrderCart;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PriceManager {

    @Inject
    public PriceManager() {
    }

    /**
     * Example: unit price 350 and quantity 3 give 1050. A null order item, or a null item inside
     * it, gives 0.
     */
    public int getOrderItemPrice(OrderItem orderItem) {
        if (orderItem != null && orderItem.item != null) {
            return orderItem.getUnitePrice() * orderItem.quantity;
        }
        return 0;
    }


    public int getOrderCartTotal(BaseOrderCart baseOrderCart) {
        if (baseOrderCart == null) {
            return 0;
        }

        // The discount is the only term subtracted. Example: subtotal 2000, min order fee 0,
        // service fee 150, tax 180, delivery 299, tip 300 and discount 500 give 2429.
        return   baseOrderCart.getSubtotal()
                + baseOrderCart.getMinOrderFee()
                + baseOrderCart.getServiceFee()
                + baseOrderCart.getTaxAmount()
                + baseOrderCart.getDeliveryFee()
                + baseOrderCart.getTipAmount()
                - baseOrderCart.getDiscountAmount();

    }

    public int getOrderCartTotal(CheckoutOrderCart orderCart, int tipAmount) {
        // No null check here, so a null orderCart throws NullPointerException. The tip is taken
        // from the argument, not from the cart.
        return orderCart.getTotalBeforeTipUnitAmount() + tipAmount;
    }


    public int getOrderCartTotalWithoutTip(OrderCartV2 baseOrderCart) {
        if (baseOrderCart != null) {
            // Uses the single-argument total, then subtracts the cart's tip. Every other term,
            // including the discount, remains.
            return getOrderCartTotal(baseOrderCart) - baseOrderCart.getTipAmount();
        }

        return 0;
    }

}
