/*
 * Says whether delivery is available and how soon, as read from JSON, and formats the ASAP window
 * for display.
 */
package com.dd.doordash.base.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.pridatro.food.pax.R;

import java.util.List;

@ResourceModel
public class DeliveryAvailability extends DDBaseModel {
    @SerializedName("asap_available")
    boolean asapAvailable;

    @SerializedName("asap_minutes_range")
    List<Integer> asapMinutesRange;

    @SerializedName("is_killed")
    boolean isKilled;

    @SerializedName("is_within_delivery_region")
    boolean isWithinDeliveryRegion;

    public boolean isAsapAvailable() {
        return asapAvailable;
    }

    public List<Integer> getAsapMinutesRange() {
        return asapMinutesRange;
    }

    /**
     * Returns null unless ASAP is available and the range has exactly two values. For example,
     * [30, 45] passes 30 and 45 as the two arguments of the asap_time_range string resource.
     */
    public String getAsapTimeRangeLocalizedString(Context context) {
        if (asapAvailable && asapMinutesRange != null && asapMinutesRange.size() == 2) {
            return context.getString(R.string.asap_time_range, asapMinutesRange.get(0), asapMinutesRange.get(1));
        }
        return null;
    }

    public boolean isKilled() {
        return isKilled;
    }

    public boolean isWithinDeliveryRegion() {
        return isWithinDeliveryRegion;
    }
}
