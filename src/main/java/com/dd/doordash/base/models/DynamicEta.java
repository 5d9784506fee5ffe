/*
 * Live delivery estimate: the server's current time, an exact or ranged estimated time, and an
 * on_time/late/early status with a message. The countdown methods measure from currentTime rather
 * than the device clock. Each result is rounded into whole minutes and held at a floor of 1. A
 * status message is shown only when it is non-empty and the status is present and not on_time.
 */
package com.dd.doordash.base.models;

import android.support.v4.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@ResourceModel
public class DynamicEta extends DDBaseModel {

    public static final String STATUS_ON_TIME = "on_time";
    public static final String STATUS_LATE = "late";
    public static final String STATUS_EARLY = "early";

    /**
     * Reference point for every countdown, so it must be set before the countdown methods are
     * called.
     */
    @SerializedName("current_time")
    Date currentTime;

    @SerializedName("estimated_delivery_time")
    EstimatedDeliveryTime estimatedDeliveryTime;

    @SerializedName("status")
    String status; // on_time, late or early

    @SerializedName("status_message")
    String statusMessage;

    public EstimatedDeliveryTime getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isOnTime() {
        return STATUS_ON_TIME.equals(getStatus());
    }

    public boolean isLate() {
        return STATUS_LATE.equals(getStatus());
    }

    public boolean shouldShowStatusMessage() {
        // The status != null check matters: with a null status, !isOnTime() alone would be true.
        return statusMessage != null && !statusMessage.isEmpty() && status != null && !isOnTime();
    }

    public int getCountDownTimeInMin() {
        // minutes left until the estimate, never less than 1

        long deltaMillis = getEstimatedDeliveryTime().getEstimate().getTime() - currentTime.getTime();
        // Computes floor(minutes)+1 when time remains, otherwise 1. For example, 90,000 ms gives
        // (90,000+60,000)/60,000 = 2, and 1 ms gives 1. Needs a non-null estimatedDeliveryTime,
        // estimate and currentTime.
        int minutesLeftTime = deltaMillis > 0 ? (int) ((deltaMillis + 60 * 1000) / (60 * 1000)): 1;

        return minutesLeftTime;
    }

    public Pair<Integer, Integer> getCountDownTimeRangeInMin() {
        // minutes left until the min and max estimates, each never less than 1

        long minDeltaMillis = getEstimatedDeliveryTime().getMin().getTime() - currentTime.getTime();
        // Same formula as the single countdown, applied to min. For example, 30,000 ms gives
        // (30,000+60,000)/60,000 = 1.
        int minMinutesLeftTime = minDeltaMillis > 0 ? (int) ((minDeltaMillis + 60 * 1000) / (60 * 1000)): 1;

        long maxDeltaMillis = getEstimatedDeliveryTime().getMax().getTime() - currentTime.getTime();
        // Computed on its own from max, with no check that it is at least the min value.
        int maxMinutesLeftTime = maxDeltaMillis > 0 ? (int) ((maxDeltaMillis + 60 * 1000) / (60 * 1000)): 1;

        return new Pair<>(minMinutesLeftTime, maxMinutesLeftTime);
    }

    /**
     * When type is neither "range" nor "exact", or is null, both isRange and isExact return false.
     */
    @ResourceModel
    public static class EstimatedDeliveryTime {
        public static final String TYPE_RANGE = "range";
        public static final String TYPE_EXACT = "exact";

        @SerializedName("estimate")
        Date estimate;

        @SerializedName("min")
        Date min;

        @SerializedName("max")
        Date max;

        @SerializedName("type")
        String type;

        public Date getEstimate() {
            return estimate;
        }

        public Date getMin() {
            return min;
        }

        public Date getMax() {
            return max;
        }

        public String getType() {
            return type;
        }

        public boolean isRange() {
            return TYPE_RANGE.equals(getType());
        }

        public boolean isExact() {
            return TYPE_EXACT.equals(getType());
        }
    }
}
