/*
 * Keeps tracking identifiers in SharedPreferences and assembles them into one JSON string. Device
 * and login ids are made on first read from a prefix plus a random UUID and kept until replaced.
 * The session id is replaced when more than 30 minutes pass between reads, and every read stamps a
 * new access time. getDdIds merges extras saved by saveDdIds with the built-in ids, the Android id
 * and an advertising id that a background thread fetches and stores. resetTrackingSession replaces
 * the login and session ids and drops the extras, but leaves the device id.
 */
package com.dd.doordash.network.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.dd.doordash.network.managers.DeviceInfoManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracker {
    public static final String TAG = "Tracker";
    public static final String DD_DEVICE_ID_PREFIX = "dx_";
    public static final String DD_LOGIN_ID_PREFIX = "lx_";
    public static final String DD_SESSION_ID_PREFIX = "sx_";
    public static final String DD_DEVICE_ID_IDENTIFIER = "dd_device_id";
    public static final String DD_LOGIN_ID_IDENTIFIER = "dd_login_id";
    public static final String DD_SESSION_ID_IDENTIFIER = "dd_session_id";
    public static final String DD_SESSION_ID_ACCESS_TIME_IDENTIFIER =
            "dd-session-id-access-time-identifier";
    public static final String DD_PLATFORM_IDENTIFIER = "dd_platform";
    public static final String DD_ANDROID_ID_IDENTIFIER = "dd_android_id";
    public static final String DD_ANDROID_ADVERTISING_ID = "dd_android_advertising_id";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, that is 30 minutes of allowed gap between session reads.
     */
    public static final long DD_SESSION_ID_EXPIRE_LENGTH = 30 * 60 * 1000;
    /**
     * Preference key for the JSON object of extra ids merged in by saveDdIds.
     */
    public static final String DD_ID_EXTRAS = "DD-IDS";
    private Context context;
    private SharedPreferences sharedPreferences;
    private DeviceInfoManager deviceInfoManager;

    @Inject
    public Tracker(Context context, SharedPreferences sharedPreferences,
                   DeviceInfoManager deviceInfoManager) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.deviceInfoManager = deviceInfoManager;
    }

    /**
     * Gives, for example, "sx_" followed by a 36-character UUID string, so every id carries a
     * prefix that tells its kind.
     */
    public static String generateRandomUUID(String prefix) {
        return prefix + UUID.randomUUID().toString();
    }

    public String getDeviceId() {

        String deviceId = sharedPreferences.getString(DD_DEVICE_ID_IDENTIFIER, null);

        // A missing key means this is the first read, so an id is made and persisted. Later calls
        // return the same value until the preferences are cleared.
        if (deviceId == null) {
            deviceId = generateRandomUUID(DD_DEVICE_ID_PREFIX);
            sharedPreferences.edit().putString(DD_DEVICE_ID_IDENTIFIER, deviceId).apply();
        }

        return deviceId;
    }

    public String getLoginId() {
        String loginId = sharedPreferences.getString(DD_LOGIN_ID_IDENTIFIER, null);

        if (loginId == null) {
            loginId = generateRandomUUID(DD_LOGIN_ID_PREFIX);
            sharedPreferences.edit().putString(DD_LOGIN_ID_IDENTIFIER, loginId).apply();
        }

        return loginId;
    }

    /**
     * Unlike getLoginId, this always overwrites the stored value.
     */
    private String resetLoginId() {
        String loginId = generateRandomUUID(DD_LOGIN_ID_PREFIX);
        sharedPreferences.edit().putString(DD_LOGIN_ID_IDENTIFIER, loginId).apply();
        return loginId;
    }

    /**
     * Returns 0 when no access was ever recorded. getSessionId treats 0 as "no session".
     */
    public long getLastSessionAccessDate() {
        return sharedPreferences.getLong(DD_SESSION_ID_ACCESS_TIME_IDENTIFIER, 0);
    }

    public void setLastSessionAccessDate() {
        long sessionIdAccessDate = Calendar.getInstance().getTime().getTime();
        sharedPreferences.edit()
                .putLong(DD_SESSION_ID_ACCESS_TIME_IDENTIFIER, sessionIdAccessDate)
                .apply();
    }

    /**
     * Reading has side effects: the id may be replaced, and the access time is always refreshed.
     * Example: with the last access at T, a read at T+31 min gives a gap of 1,860,000 > 1,800,000,
     * so a new id is made. A read at T+29 min keeps the old id and moves the stamp to T+29.
     */
    public String getSessionId() {
        long lastSessionAccessDate = getLastSessionAccessDate();
        Date date = Calendar.getInstance().getTime();
        long currentTimeInMillis = date.getTime();

        String sessionId = sharedPreferences.getString(DD_SESSION_ID_IDENTIFIER, null);

        // Any one of these three conditions starts a new session. A gap of exactly 30 minutes
        // still keeps the old id, since the test is strictly greater.
        if (sessionId == null || lastSessionAccessDate == 0
                || currentTimeInMillis - lastSessionAccessDate > DD_SESSION_ID_EXPIRE_LENGTH) {

            // refresh session id
            sessionId = generateRandomUUID(DD_SESSION_ID_PREFIX);
            sharedPreferences.edit().putString(DD_SESSION_ID_IDENTIFIER, sessionId).apply();
        }

        // Stamping on every read makes the 30-minute window slide, so steady use keeps one session
        // alive.
        setLastSessionAccessDate();

        return sessionId;
    }

    /**
     * Also stamps the access time, so the next getSessionId within 30 minutes keeps this new id.
     */
    private String resetSessionId() {
        String sessionId = generateRandomUUID(DD_SESSION_ID_PREFIX);
        sharedPreferences.edit().putString(DD_SESSION_ID_IDENTIFIER, sessionId).apply();
        setLastSessionAccessDate();
        return sessionId;
    }

    /**
     * The device id is not touched, so it outlives resets.
     */
    public void resetTrackingSession() {
        resetLoginId();
        resetSessionId();
        resetDDIDs();
    }

    private void resetDDIDs() {
        sharedPreferences.edit().remove(DD_ID_EXTRAS).apply();
    }

    /**
     * Builds the result in two passes. First it copies the stored extras, then it puts the
     * built-in ids, so a built-in key overwrites an extra with the same name. Calling it refreshes
     * the session stamp and may start an advertising-id fetch thread.
     */
    public String getDdIds() {

        JSONObject ddIds = new JSONObject();

        JSONObject extraDdIds = getExtraDdIds();

        Iterator<String> keys = extraDdIds.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                ddIds.put(key, extraDdIds.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            ddIds.put(DD_DEVICE_ID_IDENTIFIER, getDeviceId());
            ddIds.put(DD_LOGIN_ID_IDENTIFIER, getLoginId());
            ddIds.put(DD_SESSION_ID_IDENTIFIER, getSessionId());

            ddIds.put(DD_ANDROID_ID_IDENTIFIER, getAndroidId());
            // On the first call the stored advertising id may be null. org.json's put with a null
            // value leaves the key out, so the key appears only once a value has been stored.
            ddIds.put(DD_ANDROID_ADVERTISING_ID, getDdAndroidAdvertisingId());

            return ddIds.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when a JSONException escapes the built-in puts; callers then get an empty
        // string, not JSON.
        return "";
    }

    public String getAndroidId() {
        return deviceInfoManager.getAndroidId(context);
    }

    /**
     * Returns whatever is stored now, possibly null or empty. A fetch is only started in the
     * background, so the new value shows up on a later call, not this one.
     */
    public String getDdAndroidAdvertisingId() {
        String advertisingId = sharedPreferences.getString(DD_ANDROID_ADVERTISING_ID, null);

        if (advertisingId == null || advertisingId.isEmpty()) {
            fetchAdvertisingId();
        }

        return advertisingId;
    }

    /**
     * Each call starts a new thread, because AdvertisingIdClient.getAdvertisingIdInfo blocks and
     * must not run on the main thread. If Play Services is missing or unreachable, the caught
     * exceptions leave the preference untouched.
     */
    public void fetchAdvertisingId() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Initialize just incase we don't have the variable
                    String advertisingId = "";

                    AdvertisingIdClient.Info info = AdvertisingIdClient
                            .getAdvertisingIdInfo(context);

                    if (info != null) {
                        advertisingId = info.getId();
                    }

                    // just incase
                    if (context == null) {
                        return;
                    }
                    SharedPreferences sharedPreferences = context
                            .getSharedPreferences("DoorDashConsumer",
                                    Context.MODE_PRIVATE);

                    // store the value for later reads
                    sharedPreferences
                            .edit()
                            .putString(DD_ANDROID_ADVERTISING_ID, advertisingId)
                            .apply();
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                    // advertising id stays unset
                }
            }
        });

        thread.start();
    }

    /**
     * Merges rather than replaces: keys from the new JSON overwrite stored extras of the same
     * name, and other stored keys are kept. If the string is not valid JSON, the outer catch skips
     * the save.
     */
    public void saveDdIds(String unparsedJSON) {
        try {
            JSONObject ddIds = new JSONObject(unparsedJSON);

            JSONObject extraIds = getExtraDdIds();

            Iterator<String> iterator = ddIds.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    // getString coerces non-string values to text. A key that fails is skipped,
                    // and the rest are still saved.
                    extraIds.put(key, ddIds.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            sharedPreferences.edit().putString(DD_ID_EXTRAS, extraIds.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new, mutable object. A stored value that fails to parse gives an empty
     * object, the same as no stored value.
     */
    public JSONObject getExtraDdIds() {

        if (sharedPreferences.contains(DD_ID_EXTRAS)) {
            try {
                String extraIds = sharedPreferences.getString(DD_ID_EXTRAS, "{}");
                return new JSONObject(extraIds);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return new JSONObject();
    }
}
