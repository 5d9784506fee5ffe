/*
 * Holds a checkout cart read from JSON by Gson. It keeps each charge twice, as a plain integer and
 * as MonetaryFields, along with the promotions and one sub-cart per store. Most readers go through
 * plain getters. The derived helpers walk the nested lists: the item count sums across store
 * carts, and the first-promo, first-store-cart and first-order helpers return element zero, or
 * null when a list is missing or empty. The nested Store fits the cart's store data to BaseStore
 * and fills members it has no data for with null, zero or empty strings. Business and its tag and
 * vertical types can also cross an Android Parcel, each reading fields back in the order it writes
 * them.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dd.doordash.network.clients.ApiUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@ResourceModel
public class CheckoutOrderCart extends DDBaseModel {
    /**
     * Static final, so the field params are built from this class by ApiUtils once, when the class
     * loads.
     */
    public static final Map<String, Object> API_PARAM = ApiUtils.createFieldParams(CheckoutOrderCart.class);

    /**
     * Each plain integer amount in this group has a MonetaryFields counterpart under a matching
     * JSON key with a _monetary_fields suffix further down.
     */
    @SerializedName("subtotal")
    int subtotal;

    @SerializedName("delivery_fee")
    int deliveryFee;

    @SerializedName("total_before_tip")
    int totalBeforeTip;

    @SerializedName("tax_amount")
    int taxAmount;

    @SerializedName("service_fee")
    int serviceFee;

    @SerializedName("extra_sos_delivery_fee")
    int extraSosDeliveryFee;

    @SerializedName("discount_amount")
    int discountAmount;

    @SerializedName("pricing_strategy")
    String pricingStrategy;

    /**
     * Only element zero is ever read, by getCurrentlyAppliedPromo.
     */
    @SerializedName("promotions")
    List<Promo> promotions;

    /**
     * Any value above zero makes containsAlcohol return true. Zero, which is also the default when
     * the key is absent, makes it false.
     */
    @SerializedName("min_age_requirement")
    int minAgeRequirement;

    /**
     * Left null when the key is missing, so both readers here check for null before iterating or
     * indexing.
     */
    @SerializedName("store_order_carts")
    List<StoreOrderCart> storeOrderCarts;

    @SerializedName("id")
    int id;

    @SerializedName("tip_suggestions")
    private TipSuggestions tipSuggestions;

    @SerializedName("is_group")
    boolean isGroup;

    /**
     * Only the total-before-tip and discount versions of these MonetaryFields have getters in this
     * class.
     */
    @SerializedName("delivery_fee_monetary_fields")
    MonetaryFields deliveryFeeMonetaryFields;

    @SerializedName("service_fee_monetary_fields")
    MonetaryFields serviceFeeMonetaryFields;

    @SerializedName("subtotal_monetary_fields")
    MonetaryFields subtotalMonetaryFields;

    @SerializedName("total_before_tip_monetary_fields")
    MonetaryFields totalBeforeTipMonetaryFields;

    @SerializedName("extra_sos_delivery_fee_monetary_fields")
    MonetaryFields extraSosDeliveryFeeMonetaryFields;

    @SerializedName("tax_amount_monetary_fields")
    MonetaryFields taxAmountMonetaryFields;

    @SerializedName("discount_amount_monetary_fields")
    MonetaryFields discountAmountMonetaryFields;

    public MonetaryFields getTotalBeforeTipMonetaryFields() {
        return totalBeforeTipMonetaryFields;
    }

    public MonetaryFields getDiscountAmountMonetaryFields() {
        return discountAmountMonetaryFields;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public int getId() {
        return id;
    }

    public String getStringId() {
        return String.valueOf(id);
    }

    /**
     * Precondition: total_before_tip_monetary_fields must be present in the payload, because it is
     * dereferenced without a null check.
     */
    public int getTotalBeforeTipUnitAmount() {
        return getTotalBeforeTipMonetaryFields().getUnitAmount();
    }

    public TipSuggestions getTipSuggestions() {
        return tipSuggestions;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public int getTaxAmount() {
        return taxAmount;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public int getExtraSosDeliveryFee() {
        return extraSosDeliveryFee;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getPricingStrategy() {
        return pricingStrategy;
    }

    /**
     * Adds num_items from every store cart. For example, carts with 2 and 3 items give 5. A null
     * or empty list gives 0.
     */
    public int getNumberOfItems() {
        int numberOfItem = 0;
        if (storeOrderCarts != null) {
            for (StoreOrderCart storeOrderCart : storeOrderCarts) {
                numberOfItem += storeOrderCart.getNumItems();
            }
        }
        return numberOfItem;
    }

    /**
     * The first promotion counts as the applied one. The result is null when the list is null or
     * empty.
     */
    public Promo getCurrentlyAppliedPromo() {
        if (promotions != null && !promotions.isEmpty()) {
            return promotions.get(0);
        }
        return null;
    }

    /**
     * Decided by the minimum age alone: 21 gives true, 0 gives false.
     */
    public boolean containsAlcohol() {
        return minAgeRequirement > 0;
    }

    public StoreOrderCart getFirstStoreOrderCart() {
        if (storeOrderCarts != null && !storeOrderCarts.isEmpty()) {
            return storeOrderCarts.get(0);
        }
        return null;
    }

    /**
     * Calls getFirstStoreOrderCart up to four times, and each call reads the same list. The result
     * is therefore the first order of the first store cart, or null when the store list or that
     * cart's order list is null or empty.
     */
    public Order getFirstOrder() {
        if (getFirstStoreOrderCart() != null && getFirstStoreOrderCart().getOrders() != null && !getFirstStoreOrderCart().getOrders().isEmpty()) {
            return getFirstStoreOrderCart().getOrders().get(0);
        }
        return null;
    }

    /**
     * One store's share of the cart: the store itself, its item count and its orders.
     */
    @ResourceModel
    public static class StoreOrderCart {
        @SerializedName("store")
        Store store;

        @SerializedName("num_items")
        int numItems;

        @SerializedName("orders")
        List<Order> orders;

        public Store getStore() {
            return store;
        }

        public int getNumItems() {
            return numItems;
        }

        public List<Order> getOrders() {
            return orders;
        }
    }

    @ResourceModel
    public static class Order {
        @SerializedName("id")
        int id;

        public int getId() {
            return id;
        }
    }

    /**
     * Fits the store JSON to BaseStore. Members with no backing field return fixed values: null
     * for the header image and location address, and 0 for the price range.
     */
    @ResourceModel
    public static class Store implements BaseStore {
        @SerializedName("business")
        Business business;

        @SerializedName("id")
        int id;

        @SerializedName("name")
        String name;

        @SerializedName("service_rate")
        double serviceRate;

        @SerializedName("status")
        StoreStatus status;

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name != null ? name : "";
        }

        @Override
        public String getHeaderImageUrl() {
            return null;
        }

        @Override
        public int getBusinessId() {
            // Reads the id through getBusiness() after checking the business field directly.
            // Without a business the result is 0.
            return business != null ? getBusiness().getId() : 0;
        }

        @Override
        public String getBusinessName() {
            // Uses the business name first, then the store's own name, then an empty string, so
            // the result is never null.
            if (business != null && business.name != null) {
                return business.name;
            }
            return name != null ? name : "";
        }

        @Override
        public String getBusinessVerticalName() {
            // Returns an empty string unless the business, its vertical and the vertical's name
            // are all present.
            return (business != null && business.businessVertical != null && business.businessVertical.name != null)
                    ? business.businessVertical.name : "";
        }

        @Override
        public int getAsapTime() {
            // Takes the first value of the ASAP range; for example, [25, 35] gives 25. Returns 0
            // when status is null or the range is empty.
            return getStatus() != null && !getStatus().asapMinutesRange.isEmpty()
                    ? getStatus().getAsapMinutesRange().get(0) : 0;
        }

        @Override
        public LocationAddress getLocationAddress() {
            return null;
        }

        @Override
        public double getServiceRate() {
            return serviceRate;
        }

        @Override
        public int getPriceRange() {
            return 0;
        }

        @Override
        public String getTagStrings() {
            // Joins the tags' friendly names with ", " and adds no separator after the last one.
            // For example, tags A, B and C give "A, B, C". An empty tag list gives "", as does a
            // null business or null tag list.
            if (business != null && business.getTags() != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < business.getTags().size(); i++) {
                    stringBuilder.append(business.getTags().get(i).friendlyName);
                    if (i < business.getTags().size() - 1) {
                        stringBuilder.append(", ");
                    }
                }
                return stringBuilder.toString();
            }
            return "";
        }

        public Business getBusiness() {
            return business;
        }

        public StoreStatus getStatus() {
            return status;
        }

        @ResourceModel
        public class StoreStatus {
            @SerializedName("asap_minutes_range")
            List<Integer> asapMinutesRange;

            public List<Integer> getAsapMinutesRange() {
                return asapMinutesRange;
            }
        }
    }

    /**
     * Filled either by Gson or from a Parcel. The Parcel constructor and writeToParcel must keep
     * the same field order (id, name, vertical, tags), or every field read after the first
     * mismatch comes back wrong.
     */
    @ResourceModel
    public static class Business implements Parcelable {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("tags")
        List<PopularBusinessTag> tags;

        @SerializedName("business_vertical")
        BusinessVertical businessVertical;

        public Business() {
        }

        protected Business(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // Passes BusinessVertical's class loader so readParcelable can find that type's
            // CREATOR.
            businessVertical = in.readParcelable(BusinessVertical.class.getClassLoader());
            // Pairs with writeTypedList on the write side; both sides use PopularBusinessTag's own
            // parcel layout.
            tags = in.createTypedArrayList(PopularBusinessTag.CREATOR);
        }

        public int getId() {
            return id;
        }

        public List<PopularBusinessTag> getTags() {
            return tags;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as read in Business(Parcel)
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeParcelable(businessVertical, flags);
            dest.writeTypedList(tags);
        }

        public static final Creator<Business> CREATOR = new Creator<Business>() {
            @Override
            public Business createFromParcel(Parcel in) {
                return new Business(in);
            }

            @Override
            public Business[] newArray(int size) {
                return new Business[size];
            }
        };

        /**
         * A business tag whose friendly name is what getTagStrings joins. Reads and writes
         * friendlyName, id and coverImageUrl in that same order.
         */
        @ResourceModel
        public static class PopularBusinessTag extends DDBaseModel implements Parcelable {
            @SerializedName("friendly_name")
            public String friendlyName;

            @SerializedName("id")
            public int id;

            @SerializedName("cover_image_url")
            public String coverImageUrl;

            public PopularBusinessTag() {
            }

            protected PopularBusinessTag(Parcel in) {
                friendlyName = in.readString();
                id = in.readInt();
                coverImageUrl = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(friendlyName);
                dest.writeInt(id);
                dest.writeString(coverImageUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<PopularBusinessTag> CREATOR =
                    new Creator<PopularBusinessTag>() {
                        @Override
                        public PopularBusinessTag createFromParcel(Parcel in) {
                            return new PopularBusinessTag(in);
                        }

                        @Override
                        public PopularBusinessTag[] newArray(int size) {
                            return new PopularBusinessTag[size];
                        }
                    };
        }

        /**
         * Only the name is stored, and it is parcelled as a single string.
         */
        @ResourceModel
        public static class BusinessVertical implements Parcelable {
            @SerializedName("name")
            public String name;

            public BusinessVertical() {
            }

            protected BusinessVertical(Parcel in) {
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<BusinessVertical> CREATOR = new Creator<BusinessVertical>() {
                @Override
                public BusinessVertical createFromParcel(Parcel in) {
                    return new BusinessVertical(in);
                }

                @Override
                public BusinessVertical[] newArray(int size) {
                    return new BusinessVertical[size];
                }
            };
        }
    }
}
