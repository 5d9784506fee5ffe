/*
 * Models a group cart that Gson reads from JSON, holding its creator, timestamps, store carts and
 * a shortened URL. The name and URL getters return "" instead of null when data is missing. The
 * convenience getters look only at the first store order cart and walk its nested Store and Order
 * models, guarding every link against null. Identity rests only on the id string, which both
 * equals and hashCode use.
 */
package com.dd.doordash.base.models;

import com.dd.doordash.network.clients.ApiUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@ResourceModel
public class OpenGroupOrderCart extends DDBaseModel {

    public static final String STATUS_NEW = "new";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_APPROACHING = "approaching";
    public static final String STATUS_PICKED_UP = "picked_up";

    /**
     * Computed once when the class loads, from this class's own fields.
     */
    public static final Map<String, Object> API_PARAMS = ApiUtils.createFieldParams(OpenGroupOrderCart.class);

    @SerializedName("id")
    String id;

    @SerializedName("creator")
    User creator;

    @SerializedName("created_at")
    Date createdDate;

    @SerializedName("submitted_at")
    Date submittedDate;

    @SerializedName("store_order_carts")
    List<StoreOrderCart> storeOrderCarts;

    @SerializedName("shortened_url")
    String shortenedUrl;

    public String getId() {
        return id;
    }

    public String getCreatorFirstName() {
        // Returns "" only when there is no creator; a creator without a first name still yields
        // null.
        return creator != null ? creator.getFirstName() : "";
    }

    public String getCreatorLastName() {
        return creator != null ? creator.getLastName() : "";
    }

    public String getShortenedUrl() {
        // Never returns null, so callers can show or share the result directly.
        return shortenedUrl != null ? shortenedUrl : "";
    }

    @Override
    public int hashCode() {
        // Parses the id as a decimal integer and multiplies it by 31; for example, "12" gives 372.
        // Equal ids give equal hashes, which keeps this consistent with equals.
        return Integer.valueOf(id) * 31;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpenGroupOrderCart that = (OpenGroupOrderCart) o;

        // Only the id takes part, so two carts with the same id are equal even if their contents
        // differ.
        return id.equals(that.id);
    }

    // Convenience
    public StoreOrderCart getFirstStoreOrderCart() {
        // Returns null when the list is missing or empty; every other convenience getter here
        // reads just this first cart.
        return storeOrderCarts != null && !storeOrderCarts.isEmpty() ? storeOrderCarts.get(0) : null;
    }

    /**
     * Returns a new empty list when the first cart or its orders are absent, so callers can
     * iterate without a null check.
     */
    public List<StoreOrderCart.Order> getOrders() {
        return (getFirstStoreOrderCart() != null && getFirstStoreOrderCart().getOrders() != null) ?
                getFirstStoreOrderCart().getOrders() : new ArrayList<>();
    }

    public String getStoreName() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        // Falls back to "" when the cart, store or name is missing.
        return storeOrderCart != null && storeOrderCart.getStore() != null && storeOrderCart.getStore().getName() != null ?
                storeOrderCart.getStore().getName() : "";
    }

    public String getStoreLogoUrl() {
        final StoreOrderCart storeOrderCart = getFirstStoreOrderCart();
        // Unlike getStoreName, this returns null rather than "" when the store is missing, and the
        // URL itself may also be null.
        return storeOrderCart != null && storeOrderCart.getStore() != null ?
                storeOrderCart.getStore().getStoreImageUrl() : null;
    }

    public boolean isOrderCartCreator(com.dd.doordash.base.models.User user) {
        // Takes the package-level User type rather than the nested one below, and returns false
        // when either side is null before comparing the two ids.
        return user != null && creator != null && user.id == creator.id;
    }

    @ResourceModel
    static class Delivery {

        @SerializedName("status")
        String status;

        @SerializedName("quoted_delivery_time")
        Date quotedDeliveryTime;

    }

    @ResourceModel
    public static class User extends DDBaseModel {

        @SerializedName("id")
        int id;

        @SerializedName("first_name")
        String firstName;

        @SerializedName("last_name")
        String lastName;

        public int getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    @ResourceModel
    public static class StoreOrderCart extends DDBaseModel {

        /**
         * May be null; OpenGroupOrderCart.getOrders substitutes an empty list in that case.
         */
        @SerializedName("orders")
        List<Order> orders;

        @SerializedName("num_items")
        int numItems;

        @SerializedName("delivery")
        Delivery delivery;

        @SerializedName("store")
        Store store;

        public List<Order> getOrders() {
            return orders;
        }

        public Store getStore() {
            return store;
        }

        /**
         * One participant's order within a store cart.
         */
        @ResourceModel
        public static class Order extends DDBaseModel {
            @SerializedName("id")
            int id;

            /**
             * Elements stay as plain Objects, so Gson fills them with its own generic maps, lists
             * and primitives.
             */
            @SerializedName("order_items")
            List<Object> orderItems;

            @SerializedName("consumer")
            public User consumer;

            public int getId() {
                return id;
            }

            public List<Object> getOrderItems() {
                return orderItems;
            }

            public User getConsumer() {
                return consumer;
            }


        }

        @ResourceModel
        public static class Store extends DDBaseModel {

            @SerializedName("id")
            int id;

            @SerializedName("business")
            Business business;

            @SerializedName("name")
            String name;

            @SerializedName("cover_img_url")
            String storeImageUrl;

            public int getId() {
                return id;
            }

            public Business getBusiness() {
                return business;
            }

            public String getName() {
                return name;
            }

            /**
             * Package-private; outside code reaches it only through getStoreLogoUrl.
             */
            String getStoreImageUrl() {
                return storeImageUrl;
            }

            @ResourceModel
            public static class Business extends DDBaseModel {

                @SerializedName("name")
                String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
