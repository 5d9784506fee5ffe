/*
 * Gson-mapped cart holding amounts, fee breakdowns, promotions and delivery availability, with
 * store-level data left to subclasses through getStoreOrderCart and getStoreOrderCarts. Aggregate
 * getters such as getNumberOfItems, getStoreId and getStoreName walk the list from
 * getStoreOrderCarts and take store details from its first entry, while getCurrentOrder,
 * getOrders, getMerchantPromotions and getServiceRateMessage go through the single
 * getStoreOrderCart. Absent data becomes a fixed default per getter: 0, -1, "" or null, and
 * missing delivery availability reads as unavailable.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public abstract class BaseOrderCart extends DDBaseModel {

    /**
     * Each money amount is kept as a plain int, and the same amounts also arrive as MonetaryFields
     * objects under matching "_monetary_fields" keys.
     */
    @SerializedName("min_order_subtotal")
    int minOrderSubtotal;

    @SerializedName("min_order_fee")
    int minOrderFee;

    @SerializedName("extra_sos_delivery_fee")
    int extraSosDeliveryFee;

    @SerializedName("pricing_strategy")
    String pricingStrategy;

    @SerializedName("delivery_fee")
    int deliveryFee;

    @SerializedName("min_age_requirement")
    int minAgeRequirement;

    @SerializedName("id")
    int id;

    @SerializedName("creator")
    User creator;

    @SerializedName("is_group")
    boolean isGroup;

    @SerializedName("max_individual_cost")
    int maxIndividualCost;

    @SerializedName("shortened_url")
    String shortenedUrl;

    @SerializedName("subtotal_monetary_fields")
    public MonetaryFields subtotalMonetaryFields;

    @SerializedName("subtotal")
    int subtotal;

    @SerializedName("tax_amount_monetary_fields")
    MonetaryFields taxAmountMonetaryFields;

    @SerializedName("tax_amount")
    int taxAmount;

    @SerializedName("discount_amount_monetary_fields")
    MonetaryFields discountAmountMonetaryFields;

    @SerializedName("discount_amount")
    int discountAmount;

    @SerializedName("service_fee_monetary_fields")
    MonetaryFields serviceFeeMonetaryFields;

    @SerializedName("service_fee")
    int serviceFee;

    @SerializedName("delivery_fee_monetary_fields")
    MonetaryFields deliveryFeeMonetaryFields;

    @SerializedName("extra_sos_delivery_fee_monetary_fields")
    MonetaryFields extraSosDeliveryFeeMonetaryFields;

    @SerializedName("min_order_fee_monetary_fields")
    MonetaryFields minOrderFeeMonetaryFields;

    @SerializedName("min_order_subtotal_monetary_fields")
    MonetaryFields minOrderSubtotalMonetaryFields;

    @SerializedName("max_individual_cost_monetary_fields")
    MonetaryFields maxIndividualCostMonetaryFields;

    @SerializedName("delivery_availability")
    DeliveryAvailability deliveryAvailability;

    @SerializedName("promotions")
    List<Promo> promotions;

    @SerializedName("discount_details")
    DiscountDetails discountDetails;

    @SerializedName("service_rate_details")
    ServiceRateDetails serviceRateDetails;

    @SerializedName("delivery_fee_details")
    DeliveryFeeDetails deliveryFeeDetails;

    @SerializedName("submitted_at")
    Date submittedAt;

    /**
     * No JSON key is declared for this field; the client sets it through setTipAmount.
     */
    int tipAmount;

    /**
     * Subclasses supply the single store cart used by getCurrentOrder, getOrders,
     * getMerchantPromotions and getServiceRateMessage; it may be null, and those getters then
     * return null.
     */
    public abstract StoreOrderCart getStoreOrderCart();
    /**
     * Subclasses supply the list walked by getNumberOfItems and read at index 0 by getMenuId,
     * getStoreId, getStoreName and getAllFeesMessage; both null and empty lists are handled.
     */
    public abstract List<? extends StoreOrderCart> getStoreOrderCarts();

    public MonetaryFields getSubtotalMonetaryFields() {
        return subtotalMonetaryFields;
    }

    public MonetaryFields getTaxAmountMonetaryFields() {
        return taxAmountMonetaryFields;
    }

    public MonetaryFields getDiscountAmountMonetaryFields() {
        return discountAmountMonetaryFields;
    }

    public MonetaryFields getServiceFeeMonetaryFields() {
        return serviceFeeMonetaryFields;
    }

    public MonetaryFields getDeliveryFeeMonetaryFields() {
        return deliveryFeeMonetaryFields;
    }

    public MonetaryFields getMinOrderFeeMonetaryFields() {
        return minOrderFeeMonetaryFields;
    }

    public MonetaryFields getMinOrderSubtotalMonetaryFields() {
        return minOrderSubtotalMonetaryFields;
    }

    public MonetaryFields getMaxIndividualCostMonetaryFields() {
        return maxIndividualCostMonetaryFields;
    }

    public User getCreator() {
        return creator;
    }

    public String getShortenedUrl() {
        // Never returns null: a missing shortened_url becomes "".
        return shortenedUrl != null ? shortenedUrl : "";
    }

    public boolean isGroup() {
        return isGroup;
    }

    public int getMaxIndividualCost() {
        return maxIndividualCost;
    }

    public boolean isAsapAvailable() {
        // Without availability data ASAP reads as unavailable, while isKilled and
        // isOutsideDeliveryRegion below report true in the same case.
        return deliveryAvailability != null && deliveryAvailability.asapAvailable;
    }

    public boolean isKilled() {
        return deliveryAvailability == null || deliveryAvailability.isKilled;
    }

    public boolean isOutsideDeliveryRegion() {
        return deliveryAvailability == null || deliveryAvailability.isOutsideDeliveryRegion;
    }

    public String getAsapTimeRange() {
        // Needs availability data, the ASAP flag and at least two range entries; a range of [30,
        // 45] gives "30 - 45 mins", and entries past the second are ignored.
        return deliveryAvailability == null || !deliveryAvailability.asapAvailable || deliveryAvailability.asapMinutesRange == null || deliveryAvailability.asapMinutesRange.size() < 2
                ? ""
                : String.valueOf(deliveryAvailability.asapMinutesRange.get(0)) +
                " - " +
                String.valueOf(deliveryAvailability.asapMinutesRange.get(1)) +
                " mins";
    }

    public int getNumberOfItems() {
        // Sums quantities instead of counting lines: items of quantity 2 and 3 give 5, and an
        // order with a null item list adds nothing.
        if (getStoreOrderCarts() == null) {
            return 0;
        }
        int numberOfItems = 0;
        for (StoreOrderCart storeOrderCart : getStoreOrderCarts()) {
            for (Order order : storeOrderCart.orders) {
                if (order.getOrderItems() == null) {
                    continue;
                }
                for (OrderItem orderItem : order.getOrderItems()) {
                    numberOfItems += orderItem.quantity;
                }
            }
        }
        return numberOfItems;
    }

    public int getMenuId() {
        // Only the first store cart's menu is reported; -1 marks that there is no cart.
        return !(getStoreOrderCarts() == null || getStoreOrderCarts().isEmpty()) ? getStoreOrderCarts().get(0).menuId : -1;
    }

    public int getStoreId() {
        return !(getStoreOrderCarts() == null || getStoreOrderCarts().isEmpty()) ? getStoreOrderCarts().get(0).getStoreId() : -1;
    }

    public String getStoreName() {
        // Same first-cart rule, with "" when there is no cart.
        return !(getStoreOrderCarts() == null || getStoreOrderCarts().isEmpty()) ? getStoreOrderCarts().get(0).getStoreName() : "";
    }

    public String getAllFeesMessage() {
        return !(getStoreOrderCarts() == null || getStoreOrderCarts().isEmpty()) ? getStoreOrderCarts().get(0).getAllFeesMessage() : "";
    }

    public Date getSubmittedAt() {
        return submittedAt;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public int getTaxAmount() {
        return taxAmount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public int getExtraSosDeliveryFee() {
        return extraSosDeliveryFee;
    }

    public int getMinOrderFee() {
        return minOrderFee;
    }

    public String getPricingStrategy() {
        return pricingStrategy;
    }

    public int getMinAgeRequirement() {
        return minAgeRequirement;
    }

    public int getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(int tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getServiceRateMessage() {
        // Returns null, not "", when there is no single store cart.
        return getStoreOrderCart() != null ? getStoreOrderCart().getServiceRateMessage() : null;
    }

    public List<MerchantPromotion> getMerchantPromotions() {
        StoreOrderCart storeOrderCart = getStoreOrderCart();
        return storeOrderCart == null ? null : storeOrderCart.getPromotions();
    }

    public Promo getCurrentlyAppliedPromo() {
        // Only the first promotion counts as applied, which matches the non-empty test in
        // hasAppliedPromotion.
        return promotions == null || promotions.isEmpty() ? null : promotions.get(0);
    }

    public boolean hasAppliedPromotion() {
        return promotions != null && !promotions.isEmpty();
    }

    public int getId() {
        return id;
    }

    public String getIdString() {
        return String.valueOf(id);
    }

    public Order getCurrentOrder() {
        StoreOrderCart storeOrderCart = getStoreOrderCart();
        return storeOrderCart == null ? null : storeOrderCart.getCurrentOrder();
    }

    public List<Order> getOrders() {
        StoreOrderCart storeOrderCart = getStoreOrderCart();
        // Returns the cart's own list, so changes made by callers show up in this cart.
        return storeOrderCart == null ? null : storeOrderCart.orders;
    }

    public DiscountDetails getDiscountDetails() {
        return discountDetails;
    }

    public ServiceRateDetails getServiceRateDetails() {
        return serviceRateDetails;
    }

    public DeliveryFeeDetails getDeliveryFeeDetails() {
        return deliveryFeeDetails;
    }

    public boolean containsAlcohol() {
        // Any positive minimum age makes this true; zero, including a missing min_age_requirement,
        // gives false.
        return minAgeRequirement > 0;
    }


    /**
     * Flags from the delivery_availability object; a key absent from the JSON leaves its boolean
     * false.
     */
    public static class DeliveryAvailability {

        @SerializedName("is_outside_delivery_region")
        boolean isOutsideDeliveryRegion;

        @SerializedName("is_killed")
        boolean isKilled;

        @SerializedName("asap_available")
        boolean asapAvailable;

        @SerializedName("asap_minutes_range")
        List<Integer> asapMinutesRange;
    }
}
