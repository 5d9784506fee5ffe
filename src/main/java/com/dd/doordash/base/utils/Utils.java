/*
 * Small stateless helpers for formatting, distance, name and URL parsing, and reading a string
 * resource in a locale other than the app's current one. No method keeps state between calls.
 */
package com.dd.doordash.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class Utils {
    /**
     * Meters per statute mile; distanceTo returns meters, so dividing by this gives miles.
     */
    private static final double NUM_METERS_IN_MILE = 1609.34;

    public static String convertDoubleToPercentage(double value) {
        // The cast truncates toward zero rather than rounding: 12.9 becomes "12%" and -0.5 becomes
        // "0%".
        return String.format("%d%%", (int) value);
    }

    public static String formatDateTime(Date date) {
        return (new SimpleDateFormat("MMM d, yyyy 'at' hh:mm aaa", Locale.getDefault()))
                .format(date);
    }

    public static String formatDateTime(String dateTimeFormat, Date date) {
        if (date == null) {
            return "";
        }
        // Empty string for null lets callers set the result on a view without a null check.
        return (new SimpleDateFormat(dateTimeFormat, Locale.getDefault())).format(date);
    }

    public static double mileDistanceBetweenLatLngs(LatLng latLng0, LatLng latLng1) {
        Location location0 = new Location("start");
        location0.setLatitude(latLng0.latitude);
        location0.setLongitude(latLng0.longitude);
        Location location1 = new Location("end");
        location1.setLatitude(latLng1.latitude);
        location1.setLongitude(latLng1.longitude);
        // Two points 1609.34 m apart give 1.0 mile; the Location provider names "start" and "end"
        // are only labels.
        return location0.distanceTo(location1) / NUM_METERS_IN_MILE;
    }

    public static String getFirstLetterOfLastName(String lastName) {
        if (StringUtils.isNotEmpty(lastName)) {
            return lastName.substring(0, 1);
        }
        return "";
    }

    public static String getHashFromGroupOrderCartShortenedUrl(String shortenedUrl) {
        if (StringUtils.isNotEmpty(shortenedUrl)) {
            String[] parts = shortenedUrl.split("/");
            // Only a value with exactly four slashes, for example a scheme, an empty piece between
            // the two slashes after it, a host, one path segment and then the hash, splits into
            // five pieces; any other shape returns null.
            if (parts.length == 5) {
                return parts[4];
            }
        }
        return null;
    }

    public static String getStringByLocal(Context context, int id, Locale locale) {
        // The resources' configuration is copied before the locale is changed, so the context's
        // own configuration and later lookups through it stay unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        return localizedContext.getResources().getString(id);
    }
}
