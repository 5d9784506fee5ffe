/*
 * Fetches push tokens from Firebase Instance ID and queues background jobs that send them to the
 * user profile. registerPushToken requests both an FCM-scope and a GCM-scope token and sends both.
 * updatePushToken requests and sends only the FCM-scope one. Both methods stop without queuing
 * when the FCM token is null or empty, and both log an IOException instead of throwing it. The
 * profile update itself runs as a queued job, not inside these methods.
 */
package com.dd.doordash.notifications;

import android.content.Context;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.UpdateUserProfileJob;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pridatro.food.pax.R;
import com.path.android.jobqueue.JobManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class PushTokenRegistrator {
    private static final String FCM_TOKEN_SCOPE = "FCM";

    private static final String GCM_TOKEN_SCOPE = "GCM";

    private static final String PARAM_GCM_ID = "gcm_id";
    private static final String PARAM_FCM_ID = "fcm_id";
    private static final String PARAM_ANDROID_VERSION = "android_version";

    private static long backOffTimeMS = 4000;
    private static final long MAX_BACKOFF_TIME = 1000 * 60 * 60;

    private final Context appContext;
    private final JobManager jobManager;

    @Inject
    public PushTokenRegistrator(CustomJobManager jobManager) {
        // The application context is taken from the app singleton rather than injected.
        appContext = DoorDashApp.getInstance().getApplicationContext();
        this.jobManager = jobManager;
    }

    public void registerPushToken() {
        try {
            String pushId = getTokenForScope(FCM_TOKEN_SCOPE);
            // The GCM token is fetched even though only the FCM token is checked. An IOException
            // from either call aborts registration before any job is queued.
            String gcmToken = getTokenForScope(GCM_TOKEN_SCOPE);

            // StringUtils.isEmpty is true for both null and "", so a missing FCM token skips the
            // job, while a null GCM token is still put into the params.
            if (StringUtils.isEmpty(pushId)) {
                return;
            }

            scheduleTokensRegistration(pushId, gcmToken);

        } catch (IOException e) {
            // The exception message is appended to the log text, and the throwable is also passed
            // to Timber.
            Timber.e(e, "GCM Token Registration Fail."
                + e.getMessage());
        }
    }

    private String getTokenForScope(final String scope) throws IOException {
        final FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        final String pushId;

        // Callers here pass only the two scope constants; any other scope returns "", which the
        // callers treat as no token.
        switch (scope) {
            case FCM_TOKEN_SCOPE:
                // The FCM token is requested for the sender id from resources. The instance id and
                // its creation time are logged with it.
                pushId = firebaseInstanceId.getToken(appContext.getString(R.string.gcm_defaultSenderId), FCM_TOKEN_SCOPE);
                Timber.i("FCM Push id: %s token: %s creation_time: %d", firebaseInstanceId.getId(), pushId,
                        firebaseInstanceId.getCreationTime());
                break;
            case GCM_TOKEN_SCOPE:
                pushId = firebaseInstanceId.getToken("YOUR_GCM_SENDER_ID", GCM_TOKEN_SCOPE);
                Timber.i("GCM Push id: %s", pushId);
                break;
            default:
                pushId = "";
        }

        return pushId;
    }

    private void scheduleTokensRegistration(String fcmId, String gcmId) {
        final Map<String, Object> params = new HashMap<>();
        params.put(PARAM_GCM_ID, gcmId);
        params.put(PARAM_FCM_ID, fcmId);
        // Both job kinds send the same fixed android_version value.
        params.put(PARAM_ANDROID_VERSION, String.valueOf(32));

        // The job receives the update_user_error string along with the params. It is queued in the
        // background, and this method returns without waiting for it.
        jobManager.addJobInBackground(new UpdateUserProfileJob(appContext.getString(R.string.update_user_error), params));
    }


    /**
     * This works like registerPushToken, but it fetches and sends only the FCM token, so gcm_id is
     * absent from this job's params.
     */
    public void updatePushToken() {
        try {
            String pushId = getTokenForScope(FCM_TOKEN_SCOPE);

            if (StringUtils.isEmpty(pushId)) {
                return;
            }

            schedulePushTokenUpdate(pushId);

        } catch (IOException e) {
            Timber.e(e, "GCM Token Registration Fail: %s", e.getMessage());
        }
    }

    private void schedulePushTokenUpdate(String fcmId) {
        final Map<String, Object> updateTokenParams = new HashMap<>();
        updateTokenParams.put(PARAM_FCM_ID, fcmId);
        updateTokenParams.put(PARAM_ANDROID_VERSION, String.valueOf(32));

        jobManager.addJobInBackground(new UpdateUserProfileJob(appContext.getString(R.string.update_user_error), updateTokenParams));
    }
}
