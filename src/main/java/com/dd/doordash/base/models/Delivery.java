/*
 * Maps a delivery's JSON to fields through Gson. This covers the ASAP and dasher flags, the pickup
 * and drop-off addresses, the status, the assigned dasher, and a timestamp for each stage, which
 * Gson turns into Date objects. The getters return stored values unchanged, so any key missing
 * from the payload shows up as null, false or zero. The nested DeliveryAddress also has setters,
 * letting callers build or edit an address in place.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Delivery {
    @SerializedName("id")
    public int id;

    @SerializedName("is_asap")
    boolean isAsap;

    @SerializedName("is_dasher_place")
    boolean isDasherPlace;

    @SerializedName("pickup_address")
    PickupAddress pickupAddress;

    @SerializedName("delivery_address")
    DeliveryAddress deliveryAddress;

    @SerializedName("dasher_location_available")
    boolean dasherLocationAvailable;

    @SerializedName("dasher_route_available")
    boolean dasherRouteAvailable;

    @SerializedName("status")
    String status;

    @SerializedName("dasher")
    Dasher dasher;

    @SerializedName("show_dynamic_eta")
    boolean showDynamicEta;

    /**
     * Every Date in this group stays null when its key is absent, so callers must null-check
     * before formatting or comparing.
     */
    @SerializedName("estimated_pickup_time")
    Date estimatedPickupTime;

    @SerializedName("quoted_delivery_time")
    Date quotedDeliveryTime;

    @SerializedName("actual_delivery_time")
    Date actualDeliveryTime;

    @SerializedName("actual_pickup_time")
    Date actualPickupTime;

    @SerializedName("dasher_confirmed_time")
    Date dasherConfirmedTime;

    @SerializedName("dasher_at_store_time")
    Date dasherAtStoreTime;

    @SerializedName("dasher_approaching_customer_time")
    Date dasherApproachingCustomerTime;

    @SerializedName("store_confirmed_time")
    Date storeConfirmedTime;

    @SerializedName("dasher_assigned_time")
    Date dasherAssignedTime;

    public int getId() {
        return id;
    }

    public PickupAddress getPickupAddress() {
        return pickupAddress;
    }

    public Date getDasherConfirmedTime() {
        return dasherConfirmedTime;
    }

    public Date getActualPickupTime() {
        return actualPickupTime;
    }

    public Date getQuotedDeliveryTime() {
        return quotedDeliveryTime;
    }

    public Date getActualDeliveryTime() {
        return actualDeliveryTime;
    }

    public Date getDasherApproachingCustomerTime() {
        return dasherApproachingCustomerTime;
    }

    public Date getDasherAtStoreTime() {
        return dasherAtStoreTime;
    }

    public Date getStoreConfirmedTime() {
        return storeConfirmedTime;
    }

    public boolean isDasherPlace() {
        return isDasherPlace;
    }

    public boolean isShowDynamicEta() {
        return showDynamicEta;
    }

    public boolean isAsap() {
        return isAsap;
    }

    public Dasher getDasher() {
        return dasher;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public boolean isDasherLocationAvailable() {
        return dasherLocationAvailable;
    }

    public boolean isDasherRouteAvailable() {
        return dasherRouteAvailable;
    }

    /**
     * Drop-off address plus the text instructions for the dasher. Unlike the outer class, it can
     * be changed through setters.
     */
    public static class DeliveryAddress {
        @SerializedName("id")
        int id;

        /**
         * The JSON key is plural while the field and getter are singular. setDasherInstructions
         * writes this same field.
         */
        @SerializedName("dasher_instructions")
        String dasherInstruction;

        @SerializedName("address")
        Address address;

        public Address getAddress() {
            return address;
        }

        public String getDasherInstruction() {
            return dasherInstruction;
        }

        public int getId() {
            return id;
        }

        public void setDasherInstructions(String dasherInstruction) {
            this.dasherInstruction = dasherInstruction;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAddress(Address address) {
            this.address = address;
        }
    }

}
