/*
 * Models an order after checkout, parsed by Gson from JSON, and turns it into what post-checkout
 * screens show: a delivery-progress code plus payment title and subtitle strings. Almost every
 * accessor goes through getStoreOrderCart, which takes the first entry of storeOrderCarts, and
 * then through that cart's Delivery. A missing list, an empty list or a missing delivery yields
 * null, false, 0 or an empty string rather than an exception. getDeliveryStatus reads the Delivery
 * timestamps from the latest stage backward. getTitle and getSubtitle choose their text from the
 * payment method string.
 */
package com.dd.doordash.base.models;

import android.content.Context;
import android.text.TextUtils;

import com.dd.doordash.postcheckout.adapteritems.PostCheckoutPaymentItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pridatro.food.pax.R;

import java.util.Date;
import java.util.List;

public class PostCheckoutOrderCart extends BaseOrderCart implements PostCheckoutPaymentItem.DomainModel {

    /**
     * Progress codes returned by getDeliveryStatus, numbered in order from a just-received order
     * up to delivery, with cancellation last; code that switches on these numbers depends on their
     * values staying fixed.
     */
    public static final int ORDER_RECEIVED_ASAP_ORDER = 0;
    public static final int ORDER_RECEIVED_SCHEDULED_ORDER = 1;
    public static final int IN_PROGRESS_MERCHANT_CONFIRMED = 2;
    public static final int IN_PROGRESS_NO_NAME_DASHER_ACCEPTED = 3;
    public static final int IN_PROGRESS_DASHER_ACCEPTED = 4;
    public static final int IN_PROGRESS_DASHER_ARRIVED = 5;
    public static final int IN_PROGRESS_DASHER_ARRIVED_WILL_PLACE_ORDER = 6;
    public static final int IN_PROGRESS_DASHER_PLACED_ORDER = 7;
    public static final int IN_PROGRESS_DASHER_WAITING = 8;
    public static final int ON_THE_WAY_DASHER_LEFT = 9;
    public static final int ON_THE_WAY_DASHER_NEARBY = 10;
    public static final int DELIVERED = 11;
    public static final int ORDER_CANCELLED = 12;
    @SerializedName("store_order_carts")
    List<PostCheckoutStoreOrderCart> storeOrderCarts;

    public MonetaryFields getTotalCharged() {
        return totalCharged;
    }

    @SerializedName("total_charged_monetary_fields")
    MonetaryFields totalCharged;

    public MonetaryFields getRefundedAmountMonetaryFields() {
        return refundedAmountMonetaryFields;
    }

    public MonetaryFields getCreditedAmountMonetaryFields() {
        return creditedAmountMonetaryFields;
    }

    @SerializedName("refunded_amount")
    int refundedAmount;
    @SerializedName("credited_amount")
    int creditedAmount;

    @SerializedName("refunded_amount_monetary_fields")
    MonetaryFields refundedAmountMonetaryFields;
    @SerializedName("credited_amount_monetary_fields")
    MonetaryFields creditedAmountMonetaryFields;

    /**
     * Returns null for null input instead of handing it to Gson; a new Gson instance is built on
     * each call and maps JSON keys through the SerializedName annotations.
     */
    public static PostCheckoutOrderCart convertJSONStringToOrderCart(String jsonOrderCart) {
        if (jsonOrderCart == null) {
            return null;
        }

        return new Gson().fromJson(jsonOrderCart, PostCheckoutOrderCart.class);
    }

    /**
     * Matches by id against the cart's creator; a null user is never treated as the creator.
     */
    public boolean isOrderCartCreator(User user) {
        return user != null && user.id == creator.id;
    }

    public Delivery getDelivery() {
        return getStoreOrderCart() != null ? getStoreOrderCart().getDelivery() : null;
    }

    /**
     * Never null: an empty string is returned when there is no store cart, which lets getTitle and
     * getSubtitle call equals on the result directly.
     */
    public String getPaymentMethod() {
        return getStoreOrderCart() != null ? getStoreOrderCart().getPaymentMethod() : "";
    }

    /**
     * Uses 0 as the id when no delivery exists.
     */
    public int getDeliveryId() {
        if (getDelivery() == null) {
            return 0;
        }

        return getDelivery().getId();
    }

    @Override
    public int getTipAmount() {
        if (getStoreOrderCart() != null) {
            return getStoreOrderCart().getTipAmount();
        }
        return 0;
    }

    public Dasher getDasher() {
        return getDelivery() != null ? getDelivery().getDasher() : null;
    }

    public Date getDasherConfirmedTime() {
        return getDelivery() != null ? getDelivery().getDasherConfirmedTime() : null;
    }

    public Date getActualPickupTime() {
        return getDelivery() != null ? getDelivery().getActualPickupTime() : null;
    }

    public Date getQuotedDeliveryTime() {
        return getDelivery() != null ? getDelivery().getQuotedDeliveryTime() : null;
    }

    public Date getActualDeliveryTime() {
        return getDelivery() != null ? getDelivery().getActualDeliveryTime() : null;
    }

    public Date getDasherApproachingCustomerTime() {
        return getDelivery() != null ? getDelivery().getDasherApproachingCustomerTime() : null;
    }

    public Date getDasherAtStoreTime() {
        return getDelivery() != null ? getDelivery().getDasherAtStoreTime() : null;
    }

    public Date getStoreConfirmedTime() {
        return getDelivery() != null ? getDelivery().getStoreConfirmedTime() : null;
    }

    public boolean isDasherPlace() {
        return getDelivery() != null ? getDelivery().isDasherPlace() : false;
    }

    public boolean isAsap() {
        return getDelivery() != null ? getDelivery().isAsap() : false;
    }

    /**
     * Only the first store cart is used; a null or empty list gives null, and every delivery, tip
     * and payment accessor here then falls back to its empty value.
     */
    @Override
    public PostCheckoutStoreOrderCart getStoreOrderCart() {
        return getStoreOrderCarts() != null && !getStoreOrderCarts().isEmpty() ? getStoreOrderCarts().get(0) : null;
    }

    @Override
    public List<PostCheckoutStoreOrderCart> getStoreOrderCarts() {
        return storeOrderCarts;
    }

    /**
     * Checks milestones from the latest to the earliest, so the most advanced timestamp present
     * wins. A missing quoted delivery time, which includes having no delivery at all, means
     * cancelled. For example, a pickup time with no delivery time and no approaching time gives
     * ON_THE_WAY_DASHER_LEFT even when earlier times are also set. When no timestamp after the
     * quote is set, isAsap decides between the scheduled and ASAP received codes.
     */
    public int getDeliveryStatus() {
        if (getQuotedDeliveryTime() == null) {
            return ORDER_CANCELLED;
        } else if (getActualDeliveryTime() != null) {
            return DELIVERED;
        } else if (getDasherApproachingCustomerTime() != null) {
            return ON_THE_WAY_DASHER_NEARBY;
        } else if (getActualPickupTime() != null) {
            return ON_THE_WAY_DASHER_LEFT;
        } else if (getDasherAtStoreTime() != null) {
            // At the store, the dasher-place flag separates a dasher who will place the order from
            // one who has only arrived.
            if (isDasherPlace()) {
                return IN_PROGRESS_DASHER_ARRIVED_WILL_PLACE_ORDER;
            } else {
                return IN_PROGRESS_DASHER_ARRIVED;
            }
        } else if (getDasherConfirmedTime() != null && getDelivery().getDasher() != null && !TextUtils.isEmpty(getDelivery().getDasher().getFirstName())) {
            return IN_PROGRESS_DASHER_ACCEPTED;
        } else if (getDasherConfirmedTime() != null) {
            return IN_PROGRESS_NO_NAME_DASHER_ACCEPTED;
        } else if (getStoreConfirmedTime() != null) {
            return IN_PROGRESS_MERCHANT_CONFIRMED;
        } else if (!isAsap()) {
            return ORDER_RECEIVED_SCHEDULED_ORDER;
        }
        return ORDER_RECEIVED_ASAP_ORDER;
    }

    /**
     * Returns null for any payment method other than the two recognised strings; both titles embed
     * the display string of totalCharged.
     */
    @Override
    public String getTitle(Context context) {
        String title = null;
        if (getPaymentMethod().equals("cash")) {
            title = context.getString(R.string.post_checkout_payment_item_title_cash, totalCharged.getDisplayString());
        } else if (getPaymentMethod().equals("grab_pay")) {
            title = context.getString(R.string.post_checkout_payment_item_title_grab_pay, totalCharged.getDisplayString());
        }
        return title;
    }

    /**
     * Uses the same method selection as getTitle, but the subtitle resources take no amount.
     */
    @Override
    public String getSubtitle(Context context) {
        String subtitle = null;
        if (getPaymentMethod().equals("cash")) {
            subtitle = context.getString(R.string.post_checkout_payment_item_subtitle_cash);
        } else if (getPaymentMethod().equals("grab_pay")) {
            subtitle = context.getString(R.string.post_checkout_payment_item_subtitle_grab_pay);
        }
        return subtitle;
    }
}
