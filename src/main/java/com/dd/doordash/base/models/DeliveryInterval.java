/*
 * Turns scheduled delivery windows from JSON into a list of selectable times on a fifteen-minute
 * grid. getParsedDeliveryTimes builds the list on first use and keeps it in parsedDeliveryTimes.
 * An optional ASAP entry comes first. Then, for each interval, come grid times starting at the
 * first grid point after the interval's start and stopping strictly before its end.
 */
package com.dd.doordash.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliveryInterval {

    @SerializedName("asap_available")
    boolean asapAvailable;

    @SerializedName("scheduled_delivery_intervals")
    List<Interval> scheduleDeliveryIntervals;


    private List<DeliveryTime> parsedDeliveryTimes;

    private static final int DELIVERY_TIME_DEFAULT_INTERVAL = 15;

    public List<DeliveryTime> getParsedDeliveryTimes() {
        // Rebuilds whenever the cached list is null or empty, so a cart with no available times is
        // recomputed on every call.
        if (parsedDeliveryTimes == null || parsedDeliveryTimes.isEmpty()) {
            parseDeliveryInterval();
        }
        return parsedDeliveryTimes;
    }

    private void parseDeliveryInterval() {
        parsedDeliveryTimes = new ArrayList<>();

        // With a null interval list the result is empty, even when asapAvailable is true, because
        // the ASAP entry is only added inside this check.
        if (scheduleDeliveryIntervals != null) {
            if (asapAvailable) {
                parsedDeliveryTimes.add(new DeliveryTime(true, ""));
            }
            for (Interval interval : scheduleDeliveryIntervals) {
                Date currentDeliveryTime = findNext(interval.startTime);
                while (isWithinInterval(currentDeliveryTime, interval.startTime, interval.endTime)) {
                    // The label is Date.toString(), which formats in the default time zone.
                    parsedDeliveryTimes.add(new DeliveryTime(currentDeliveryTime, currentDeliveryTime.toString()));
                    currentDeliveryTime = moveForward(currentDeliveryTime);
                }
            }
        }
    }

    private static Date findNext(Date time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // Always moves forward to the next quarter hour, and seconds are kept. For example, 10:07
        // has 7 % 15 = 7, so 8 minutes are added to give 10:15. An exact 10:15 has remainder 0, so
        // a full 15 minutes are added to give 10:30.
        calendar.add(Calendar.MINUTE, DELIVERY_TIME_DEFAULT_INTERVAL - calendar.get(Calendar.MINUTE) % DELIVERY_TIME_DEFAULT_INTERVAL);
        return calendar.getTime();
    }

    private static Date moveForward(Date time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.add(Calendar.MINUTE, DELIVERY_TIME_DEFAULT_INTERVAL);
        return calendar.getTime();
    }

    /**
     * Strict at both ends. For example, an interval from 10:00 to 11:00 yields 10:15, 10:30 and
     * 10:45; 11:00 is excluded because it is not before the end.
     */
    private static boolean isWithinInterval(Date time, Date startTime, Date endTime) {
        return time.after(startTime) && time.before(endTime);
    }

    public class Interval {
        @SerializedName("start_time")
        Date startTime;

        @SerializedName("end_time")
        Date endTime;
    }
}
