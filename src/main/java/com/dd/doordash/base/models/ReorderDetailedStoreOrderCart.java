/*
 * Models a past store order, parsed from JSON, for a reorder detail card. The nested OrderItem,
 * Store, Business and StoreStatus classes mirror the nested JSON objects. The private
 * ReorderDetailCardDataSourceImpl reads the enclosing object's fields at call time. From them it
 * produces the card's store name, logo, info line, date, item list and amount. Callers reach that
 * adapter through getReorderDetailCardDataSource rather than through the model itself.
 */
package com.dd.doordash.base.models;

import android.content.Context;
import android.text.format.DateUtils;

import com.dd.doordash.network.clients.ApiUtils;
import com.dd.doordash.utils.CurrencyUtils;
import com.dd.doordash.views.ReorderDetailCard;
import com.google.gson.annotations.SerializedName;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@ResourceModel
public class ReorderDetailedStoreOrderCart {

    /**
     * Built once when the class loads, by ApiUtils.createFieldParams from this class's own fields.
     */
    public static final Map<String, Object> API_PARAMS = ApiUtils.createFieldParams(ReorderDetailedStoreOrderCart.class);

    @SerializedName("id")
    String storeOrderCartId;
    @SerializedName("fulfilled_at")
    Date fulfilledAt;
    @SerializedName("subtotal")
    int subtotal;

    @SerializedName("subtotal_monetary_fields")
    MonetaryFields subtotalMonetaryFields;

    public MonetaryFields getSubtotalMonetaryFields() {
        return subtotalMonetaryFields;
    }

    /**
     * Returns an empty string when the id is missing.
     */
    public String getStoreOrderCartId() {
        return storeOrderCartId != null ? storeOrderCartId : "";
    }

    @SerializedName("store")
    Store store;
    @SerializedName("selected_items")
    List<OrderItem> selectedItems;

    @SerializedName("is_asap_available")
    boolean isAsapAvailable;

    @SerializedName("preorder_time_message")
    String preorderTimeMessage;

    public ReorderDetailCard.ReorderDetailCardDataSource getReorderDetailCardDataSource() {
        return reorderDetailCardDataSource;
    }

    /**
     * One instance per model; as an inner class it reads the model's current fields, so values set
     * after construction still appear on the card.
     */
    private final ReorderDetailCard.ReorderDetailCardDataSource reorderDetailCardDataSource = new ReorderDetailCardDataSourceImpl();


    public int getStoreId() {
        return store.getId();
    }

    @ResourceModel
    static class OrderItem {
        @SerializedName("quantity")
        int quantity;
        @SerializedName("item")
        Item item;

        public Item getItem() {
            return item;
        }

        public int getQuantity() {
            return quantity;
        }

        @ResourceModel
        static class Item {
            @SerializedName("name")
            String name;
            @SerializedName("image_url")
            String imageUrl;

            public String getName() {
                return name;
            }
        }
    }

    @ResourceModel
    static class Store {
        @SerializedName("id")
        int id;
        @SerializedName("business")
        Business business;
        @SerializedName("delivery_fee")
        int deliveryFee;
        @SerializedName("delivery_fee_monetary_fields")
        MonetaryFields deliveryFeeMonetaryFields;

        public MonetaryFields getDeliveryFeeMonetaryFields() {
            return deliveryFeeMonetaryFields;
        }

        @SerializedName("cover_img_url")
        String coverImageUrl;

        @SerializedName("status")
        StoreStatus storeStatus;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getId() {
            return id;
        }

        public Business getBusiness() {
            return business;
        }

        public StoreStatus getStoreStatus() {
            return storeStatus;
        }

        @ResourceModel
        static class Business {
            @SerializedName("id")
            String id;
            @SerializedName("name")
            String name;
            @SerializedName("description")
            String description;

            public String getName() {
                return name;
            }
        }

        @ResourceModel
        static class StoreStatus {
            /**
             * Only the first element of this list is shown, in getStoreInfoText.
             */
            @SerializedName("asap_minutes_range")
            List<Integer> asapMinutesRange;

            public List<Integer> getAsapMinutesRange() {
                return asapMinutesRange;
            }
        }
    }

    private class ReorderDetailCardDataSourceImpl implements ReorderDetailCard.ReorderDetailCardDataSource {
        @Override
        public String getStoreName() {
            // Falls back to an empty string when the business or its name is missing.
            if (store.getBusiness() == null || store.getBusiness().getName() == null) {
                return "";
            }
            return store.getBusiness().getName();
        }

        @Override
        public String getLogoUrl() {
            return store.getCoverImageUrl();
        }

        /**
         * For ASAP-capable stores, formats the delivery fee, passing the free string to
         * CurrencyUtils as its zero text, and the first value of the ASAP minutes range; a missing
         * or empty range gives an empty string. Otherwise returns the preorder time message, or an
         * empty string when it is absent.
         */
        @Override
        public String getStoreInfoText(Context context) {
            if (isAsapAvailable) {
                if (store.getStoreStatus() == null
                        || store.getStoreStatus().getAsapMinutesRange() == null
                        || store.getStoreStatus().getAsapMinutesRange().isEmpty()) {
                    return "";
                }

                return context.getString(R.string.reorder_store_info,
                        CurrencyUtils.getDisplayStringWithCustomZeroString(store.getDeliveryFeeMonetaryFields(), context.getString(R.string.free)),
                        store.getStoreStatus().getAsapMinutesRange().get(0));
            }

            if (preorderTimeMessage == null) {
                return "";
            }
            return preorderTimeMessage;
        }

        @Override
        public String getDateText(Context context) {
            // Shows the fulfilled date with abbreviated weekday and month names.
            return DateUtils.formatDateTime(context, fulfilledAt.getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
        }

        /**
         * Builds one bullet line per entry whose item exists and has a non-empty name, with the
         * quantity first; other entries are skipped.
         */
        @Override
        public List<String> getItemTextList(Context context) {
            List<String> textList = new ArrayList<>();
            for (OrderItem orderItem : selectedItems) {
                if (orderItem.getItem() == null || !StringUtils.isNotEmpty(orderItem.getItem().getName())) {
                    continue;
                }
                textList.add(context.getString(R.string.bullet_point_num_x_item, orderItem.getQuantity(), orderItem.getItem().getName()));
            }

            // Only lists longer than four are cut. The loop drops entries until three remain and
            // then appends the ellipsis, so six items become three items plus the ellipsis, four
            // lines in all. A list of exactly four is shown unchanged.
            if (textList.size() > 4) {
                while (textList.size() >= 4) {
                    textList.remove(textList.size() - 1);
                }
                textList.add(context.getString(R.string.dot_dot_dot));
            }

            return textList;
        }

        @Override
        public boolean isAsap() {
            return isAsapAvailable;
        }

        /**
         * Shows the subtotal's display string on the card's action button.
         */
        @Override
        public String getActionButtonAmountTextForCard() {
            return getSubtotalMonetaryFields().getDisplayString();
        }
    }
}
