/*
 * Turns ISO-8601 text from JSON into a Date. deserialize hands the element's string to
 * deserializeStringToDate, which matches it against one pattern and fills in any missing time,
 * seconds, fraction or offset. It then rebuilds one fixed-layout string for SimpleDateFormat to
 * parse. A new format is made on every call, so the static method shares no mutable state between
 * threads.
 */
package com.dd.doordash.network.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the server's ISO-8601 dates, e.g. "2019-05-02T18:30:00Z", "2019-05-02T18:30:00.123456+08:00"
 * or "2019-05-02". Fractions past milliseconds are dropped; a date without an offset is UTC.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * Groups: 1 is the date, 2 hours and minutes, 3 the seconds with their colon, 4 the fraction
     * digits, 5 either Z or an offset of two or four digits with an optional colon.
     */
    private static final Pattern ISO_8601 = Pattern.compile(
            "(\\d{4}-\\d{2}-\\d{2})(?:[T ](\\d{2}:\\d{2})(:\\d{2})?(?:[.,](\\d+))?)?\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?");

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserializeStringToDate(json.getAsString());
    }

    /**
     * A null or empty string gives null; any other text that is not ISO-8601 throws
     * JsonParseException.
     */
    public static Date deserializeStringToDate(String dateString) {
        if (dateString == null || dateString.trim().isEmpty()) {
            return null;
        }
        Matcher matcher = ISO_8601.matcher(dateString.trim());
        if (!matcher.matches()) {
            throw new JsonParseException("Not an ISO-8601 date: " + dateString);
        }
        String time = matcher.group(2) == null ? "00:00" : matcher.group(2);
        String seconds = matcher.group(3) == null ? ":00" : matcher.group(3);
        // The fraction is padded and then cut to three digits, so "5" gives "500" and "123456"
        // gives "123".
        String fraction = matcher.group(4) == null ? "000" : (matcher.group(4) + "00").substring(0, 3);
        String offset = matcher.group(5) == null || matcher.group(5).equals("Z")
                ? "+0000" : matcher.group(5).replace(":", "");
        // An hour-only offset such as "+08" becomes "+0800"; "+08:00" already lost its colon on
        // the line above.
        if (offset.length() == 3) {
            offset += "00";
        }
        // For example, "2019-05-02" is parsed as "2019-05-02T00:00:00.000+0000".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        try {
            return format.parse(matcher.group(1) + "T" + time + seconds + "." + fraction + offset);
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
