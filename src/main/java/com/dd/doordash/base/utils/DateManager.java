/*
 * Formats dates as short display strings and as an API timestamp. Both display methods return ""
 * for null and fall back to Date.toString() if formatting throws.
 */
package com.dd.doordash.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateManager {
    public static String dayHourMinuteTimeString(Date date) {
        if (date == null) {
            return "";
        }

        // LLL is the standalone abbreviated month, so a date prints like "Mar 5 3:07 PM" in the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("LLL d h:mm a");
        try {
            return format.format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static String monthAndDayString(Date date) {
        if (date == null) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("LLL d");
        try {
            return format.format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    public static String formatDateForApi(Date date) {
        // After the milliseconds comes a literal 000, giving six fractional digits, then a numeric
        // zone offset such as +0000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'Z");
        return sdf.format(date);
    }
}
