/*
 * Holds checkout state for one cart in a singleton: the cart, its delivery interval, the order
 * options and the chosen delivery time. setData stores a new set of values and calls
 * markRefreshed. getOrderCart and getAvailableDeliveryTimes first call clearCacheIfExpired, which
 * drops the cart, interval and options once hasExpired is true. The chosen delivery time is not
 * cleared there. isEmpty reports true unless a cart is held and delivery is possible either ASAP
 * or at a scheduled time.
 */
package com.dd.doordash.checkout;

import android.content.Context;

import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.utils.DateManager;
import com.dd.doordash.network.repositories.DataRepository;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CheckoutRepository extends DataRepository {

    /**
     * Value returned by getCacheValidLength: 5 × 60 × 1000 = 300,000.
     */
    private static final int CACHE_VALID_TIME_LENGTH = 5 * 60 * 1000;

    private Context context;
    private OrderCartV2 orderCart;
    private DeliveryInterval deliveryInterval;
    private DeliveryTime deliveryTime;
    private List<OrderOption> orderOptions;

    @Inject
    public CheckoutRepository(Context context) {
        this.context = context;
    }

    /**
     * deliveryTime must not be null. An ASAP time gets the ASAP label, with the cart's ASAP range
     * added only when a cart is passed; with a null cart the label stands alone.
     */
    public String getDeliveryTimeDisplay(OrderCartV2 cart, DeliveryTime deliveryTime) {
        if (deliveryTime.isAsap) {
            if (cart == null) {
                return context.getString(R.string.asap_delivery_time_text);
            }
            return String.format("%s (%s)", context.getString(R.string.asap_delivery_time_text), cart.getAsapTimeRange());
        } else {
            return DateManager.dayHourMinuteTimeString(deliveryTime.date);
        }
    }

    public DeliveryTime getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(DeliveryTime deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<OrderOption> getOrderOptions() {
        return orderOptions;
    }

    public OrderCartV2 getOrderCart() {
        clearCacheIfExpired();
        return orderCart;
    }

    public void setData(OrderCartV2 orderCart, DeliveryInterval deliveryInterval, List<OrderOption> orderOptions) {
        // The chosen time is reset when no cart was held or the cart id differs, so a time picked
        // for one cart does not carry over to another; sending the same cart again keeps it.
        if (this.orderCart == null || this.orderCart.getId() != orderCart.getId()) {
            this.deliveryTime = null;
        }
        this.orderCart = orderCart;
        this.deliveryInterval = deliveryInterval;
        this.orderOptions = orderOptions;
        markRefreshed();
    }

    boolean isDeliveryAvailable() {
        // An interval whose parsed list is empty counts as no scheduled delivery, so with no ASAP
        // option this gives false.
        return (orderCart != null && orderCart.isAsapAvailable()) || (deliveryInterval != null && !deliveryInterval.getParsedDeliveryTimes().isEmpty());
    }

    @Override
    public boolean isEmpty() {
        return orderCart == null  || !isDeliveryAvailable();
    }

    public List<DeliveryTime> getAvailableDeliveryTimes() {
        clearCacheIfExpired();
        ArrayList<DeliveryTime> list = new ArrayList<>();
        // With no interval, either never set or cleared on expiry, an empty list is returned
        // rather than null.
        if (deliveryInterval == null) {
            return list;
        }
        return deliveryInterval.getParsedDeliveryTimes();
    }

    /**
     * deliveryTime is left in place, so a picked time outlives an expired cart.
     */
    private void clearCacheIfExpired() {
        if (hasExpired()) {
            orderCart = null;
            deliveryInterval = null;
            orderOptions = null;
        }
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_TIME_LENGTH;
    }
}
