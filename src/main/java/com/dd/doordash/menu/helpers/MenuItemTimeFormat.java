/*
 * Converts 24-hour time strings into 12-hour display form; in an English locale "13:05:00" becomes
 * "01:05 PM".
 */
package com.dd.doordash.menu.helpers;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class MenuItemTimeFormat {
    private static final String EXPECTED_INPUT_FORMAT = "HH:mm:ss";

    private static final String EXPECTED_OUTPUT_FORMAT = "hh:mm a";

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat hoursMinutesSecondsFormat =
            new SimpleDateFormat(EXPECTED_INPUT_FORMAT);

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat hoursMinutesFormat =
            new SimpleDateFormat(EXPECTED_OUTPUT_FORMAT);

    @Inject
    MenuItemTimeFormat() {}

    /**
     * Parses with the input pattern and reformats with the output pattern. If parsing fails, the
     * exception is logged as a warning and the input string is returned unchanged.
     */
    public String format(String timeInput) {
        try {
            Date date = hoursMinutesSecondsFormat.parse(timeInput);
            return hoursMinutesFormat.format(date);
        } catch (ParseException e) {
            Timber.w(e);
        }
        return timeInput;
    }
}
