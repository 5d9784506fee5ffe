/*
 * Models a past cart for order history, which Gson reads from JSON. Here the creator is a bare int
 * id, not a nested user. The display getters read only the first store order cart and give fixed
 * fallbacks when a link is missing: "" for the name, STATUS_NEW for the status, 0 for the item
 * count and null for the logo and delivery time. Identity rests only on the cart id, which both
 * equals and hashCode use.
 */
package com.dd.doordash.base.models;

import com.dd.doordash.network.clients.ApiUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

@ResourceModel
public class OrderHistoryOrderCart extends DDBaseModel {

    public static final String STATUS_NEW = "new";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_APPROACHING = "approaching";
    public static final String STATUS_PICKED_UP = "picked_up";

    public static final Map<String, Object> API_PARAMS = ApiUtils.createFieldParams(OrderHistoryOrderCart.class);

    @SerializedName("id")
    int cartId;

    /**
     * Read as a plain integer, so the JSON "creator" value must be a number here, unlike the
     * object OpenGroupOrderCart expects.
     */
    @SerializedName("creator")
    int creatorId;

    @SerializedName("created_at")
    Date createdDate;

    @SerializedName("submitted_at")
    Date submittedDate;

    @SerializedName("store_order_carts")
    List<StoreOrderCart> storeOrderCarts;

    public int getCartId() {
        return cartId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderHistoryOrderCart that = (OrderHistoryOrderCart) o;

        // Equality rests only on the numeric cart id.
        return cartId == that.cartId;
    }

    @Override
    public int hashCode() {
        // Multiplies the cart id by 31; for example, id 7 gives 217. Equal ids give equal hashes,
        // which matches equals.
        return cartId * 31;
    }

    // Convenience
    public StoreOrderCart getFirstStoreOrderCart() {
        // Returns null when the list is missing or empty; each getter below starts from this first
        // cart.
        return storeOrderCarts != null && !storeOrderCarts.isEmpty() ? storeOrderCarts.get(0) : null;
    }

    public String getStoreName() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        return storeOrderCart != null && storeOrderCart.getStore() != null && storeOrderCart.getStore().getName() != null ?
                storeOrderCart.getStore().getName() : "";
    }

    public String getStatus() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        // Falls back to "new" when the cart, its delivery or the status is missing.
        return storeOrderCart != null && storeOrderCart.getDelivery() != null && storeOrderCart.getDelivery().getStatus() != null ?
                storeOrderCart.getDelivery().getStatus() : STATUS_NEW;
    }

    public int getNumItems() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        // Returns 0 when there is no first cart; otherwise it returns whatever num_items parsed
        // to.
        return storeOrderCart != null ? storeOrderCart.getNumItems() : 0;
    }

    public String getStoreLogoUrl() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        // Returns null rather than "" when the store is absent.
        return storeOrderCart != null && storeOrderCart.getStore() != null ?
                storeOrderCart.getStore().getStoreImageUrl() : null;
    }

    public Date getDeliveryTime() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        // Returns null when there is no cart or no delivery, and the quoted time may itself be
        // null.
        return storeOrderCart != null && storeOrderCart.getDelivery() != null ?
                storeOrderCart.getDelivery().getQuotedDeliveryTime() : null;
    }

    @ResourceModel
    static class StoreOrderCart {

        @SerializedName("num_items")
        int numItems;

        @SerializedName("delivery")
        Delivery delivery;

        @SerializedName("store")
        Store store;

        public Store getStore() {
            return store;
        }

        public Delivery getDelivery() {
            return delivery;
        }

        public int getNumItems() {
            return numItems;
        }
    }

    @ResourceModel
    static class Delivery {

        @SerializedName("status")
        String status;

        @SerializedName("quoted_delivery_time")
        Date quotedDeliveryTime;

        public String getStatus() {
            return status;
        }

        public Date getQuotedDeliveryTime() {
            return quotedDeliveryTime;
        }
    }

    @ResourceModel
    static class Store {

        @SerializedName("name")
        String name;

        @SerializedName("cover_img_url")
        String storeImageUrl;

        public String getName() {
            return name;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }
    }
}
