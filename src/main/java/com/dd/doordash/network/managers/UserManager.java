/*
 * Holds the signed-in user in memory and keeps it current through background jobs. Their result
 * events come back through userRefreshed and userUpdated, which store a successful user, record
 * the refresh time and re-post the event. As a BaseDataManager it reports a ten-minute validity,
 * so refreshCache queues a fetch only when hasExpired is true, while forceRefreshCache queues one
 * every time. It also records when map coordinates were last geochecked. Terms-of-service
 * acceptance results are forwarded to registered callbacks after the user is marked.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.text.format.DateUtils;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.AcceptedTermsOfServiceEvent;
import com.dd.doordash.network.events.FetchedUserInformationEvent;
import com.dd.doordash.network.events.UpdatedUserEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.AcceptTermsOfServiceJob;
import com.dd.doordash.network.jobs.FetchUserInformationJob;
import com.dd.doordash.network.jobs.UpdateUserProfileJob;
import com.google.android.gms.maps.model.LatLng;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserManager extends BaseDataManager {

    /**
     * 10 × 60,000 ms = 600,000 ms, which fits in an int, so the cast loses nothing.
     */
    private static final int CACHE_VALID_TIME_LENGTH = (int) (10 * DateUtils.MINUTE_IN_MILLIS);

    public static final String TERMS_OF_SERVICE_VERSION_LATEST = "latest";

    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_PHONE = "phone_number";
    public static final String KEY_GUEST_TOKEN = "guest_token";
    public static final String KEY_IS_GUEST = "is_guest";

    /**
     * Null means no user is loaded. isEmpty and the log prefix built in PapertrailManager both
     * read it through getCurrentUser.
     */
    private User user;

    /**
     * Callbacks are notified in registration order. A callback added twice is called twice, and
     * unregisterCallback removes one occurrence.
     */
    List<TermsOfServiceServerCallback> callbacks = new ArrayList<>();
    /**
     * Maps a LatLng to the nanoTime of its last check. Keys match only on the exact same latitude
     * and longitude values.
     */
    private final Map<LatLng, Long> latLngGeocheckCache = new HashMap<>();


    @Inject
    public UserManager(Context context, CustomJobManager customJobManager, EventHandler eventHandler) {
        super(context, customJobManager, eventHandler);
    }

    /**
     * We consider the user to be a registered user if she's logged in
     * and not a guest user
     */
    public boolean isUserRegistered() {
        return getCurrentUser() != null && !getCurrentUser().is_guest;
    }

    public void acceptTermsOfService() {
        // Sends the TERMS_OF_SERVICE_VERSION_LATEST value "latest", not a specific version number.
        customJobManager.addJobInBackground(new AcceptTermsOfServiceJob(context.getString(R.string.accept_terms_of_service_error), UserManager.TERMS_OF_SERVICE_VERSION_LATEST));
    }

    public void updateUserWithParams(Map<String, String> params) {
        // params goes to the job as given. The KEY_ constants above are string keys meant for such
        // maps.
        customJobManager.addJobInBackground(new UpdateUserProfileJob(context.getString(R.string.update_user_error), params));
    }

    /**
     * Uses a case-sensitive exact match against each socialAccounts entry. Returns false when
     * there is no user or the list is null.
     */
    public boolean isLinkedToFacebook() {
        if (getCurrentUser() == null || getCurrentUser().socialAccounts == null) {
            return false;
        }
        for (String linkedSocialAccount : getCurrentUser().socialAccounts) {
            if (linkedSocialAccount.equals("facebook")) {
                return true;
            }
        }
        return false;
    }

    public User getCurrentUser() {
        return user;
    }

    public void setCurrentUser(User user) {
        // BI and Crashlytics identification happen only for a non-null user. A null user still
        // clears the field.
        if (user != null) {
            BILog.startIdentifyingUser(user);
            Crashlytics.setUserIdentifier(Integer.toString(user.id));
        }
        this.user = user;

    }

    public boolean userLocationRecentlyChecked(LocationAddress locationAddress) {
        LatLng latLng = new LatLng(locationAddress.getLat(), locationAddress.getLng());

        if (!latLngGeocheckCache.containsKey(latLng)) {
            return false;
        }

        long cachedTimestamp = latLngGeocheckCache.get(latLng);

        // nanoTime is monotonic, so wall-clock changes do not affect the elapsed time. Its values
        // are only comparable within the same process.
        long currentTimestamp = System.nanoTime();

        long timeElapsedSinceCache = currentTimestamp - cachedTimestamp;
        // The conversion truncates. For example, 2 h 59 min elapsed converts to 2 and still counts
        // as recent, while exactly 3 h converts to 3 and does not.
        long timeElapsedSinceCacheHours = TimeUnit.HOURS.convert(timeElapsedSinceCache, TimeUnit.NANOSECONDS);

        return timeElapsedSinceCacheHours <= 2;
    }

    public void setUserLocationRecentlyChecked(LocationAddress locationAddress) {
        LatLng latLng = new LatLng(locationAddress.getLat(), locationAddress.getLng());
        // Checking the same coordinates again replaces the earlier timestamp.
        latLngGeocheckCache.put(latLng, System.nanoTime());
    }

    /**
     * The flag is set directly on the in-memory user without refetching. Callbacks are notified on
     * failure as well.
     */
    public void acceptedTermsOfService(AcceptedTermsOfServiceEvent event) {
        if (event.isSuccess()) {
            BILog.acceptTos();
            if (getCurrentUser() != null) {
                getCurrentUser().hasAcceptedLatestTermsOfService = true;
            }
        }
        postToCallbacks(event);
    }

    private void postToCallbacks(AcceptedTermsOfServiceEvent event) {
        for (TermsOfServiceServerCallback callback : callbacks) {
            callback.acceptedTermsOfService(event);
        }
    }

    public void registerCallback(TermsOfServiceServerCallback terms) {
        callbacks.add(terms);
    }

    public void unregisterCallback(TermsOfServiceServerCallback terms) {
        callbacks.remove(terms);
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_TIME_LENGTH;
    }

    @Override
    public void clearCache() {
        // Clears through setCurrentUser so the null path is shared, and only then lets the base
        // class reset its own state.
        setCurrentUser(null);
        super.clearCache();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentUser() == null;
    }

    @Override
    public void refreshCache() {
        // No job is queued while the inherited hasExpired check reports the cached user as still
        // valid.
        if (hasExpired()) {
            customJobManager.addJobInBackground(new FetchUserInformationJob(context.getString(R.string.fetch_user_info_error)));
        }
    }

    @Override
    public void forceRefreshCache() {
        customJobManager.addJobInBackground(new FetchUserInformationJob(context.getString(R.string.fetch_user_info_error)));
    }

    public void userRefreshed(FetchedUserInformationEvent event) {
        // A successful event with a null user leaves the current user and refresh time unchanged,
        // but the event is still re-posted.
        if (event.isSuccess() && event.getUser() != null) {
            setCurrentUser(event.getUser());
            setLastRefreshedFinishTime();
        }
        eventHandler.postApiEvent(event);
    }

    public void userUpdated(UpdatedUserEvent event) {
        // Follows the same rule as userRefreshed, but reads the public user field of the update
        // event.
        if (event.isSuccess() && event.user != null) {
            setCurrentUser(event.user);
            setLastRefreshedFinishTime();
        }
        eventHandler.postApiEvent(event);
    }

    /**
     * Used to inform different classes when the server returns with the acceptance
     * of the terms of service which they requested.
     */
    public interface TermsOfServiceServerCallback {

        void acceptedTermsOfService(AcceptedTermsOfServiceEvent event);

    }

}
