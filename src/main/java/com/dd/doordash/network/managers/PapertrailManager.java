/*
 * Writes each message to two places. The first is the Android log under its tag, or "UNKNOWN" when
 * the tag is null. The second is the SLF4J logger, with a prefix naming the device, the current
 * user and the app version. The info, warning and error methods have the same shape and differ
 * only in log level. appendUserIdentifierToPaperTrailLog rebuilds the prefix on every call by
 * reading the current user from UserManager, so lines logged before a user is set show an
 * unidentified user.
 */
package com.dd.doordash.network.managers;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.AppVersionParser;
import com.dd.doordash.network.tracking.Tracker;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class PapertrailManager {

    private static final String GENERIC_LOG_TAG = "UNKNOWN";
    private static final Logger logger = LoggerFactory.getLogger(PapertrailManager.class.getSimpleName());

    private Context context;
    private UserManager userManager;
    private Tracker tracker;

    @Inject
    public PapertrailManager(Context context, UserManager userManager, Tracker tracker) {
        this.context = context;
        this.userManager = userManager;
        this.tracker = tracker;
    }

    public void logInfo(String TAG, String log) {
        Log.i(TAG == null? GENERIC_LOG_TAG : TAG, log);

        // With a tag, the SLF4J line becomes "TAG: message" before the prefix is added. Without a
        // tag, the message is used as it is.
        if (TAG == null) {
            logger.info(appendUserIdentifierToPaperTrailLog(log));
        } else {
            logger.info(appendUserIdentifierToPaperTrailLog(String.format("%s: %s", TAG, log)));
        }

    }

    public void logWarning(String TAG, String log) {
        Log.w(TAG == null? GENERIC_LOG_TAG : TAG, log);

        if (TAG == null) {
            logger.warn(appendUserIdentifierToPaperTrailLog(log));
        } else {
            logger.warn(appendUserIdentifierToPaperTrailLog(String.format("%s: %s", TAG, log)));
        }
    }

    @Deprecated
    /**
     * Logs an error without a tag; use {@link #logError(String, String)} instead.
     */
    public void logError(String message) {
        // Passes a null tag, so the Android log uses "UNKNOWN" and the SLF4J line carries no tag.
        logError(null, message);
    }

    public void logError(String TAG, String error) {
        Log.e(TAG == null? GENERIC_LOG_TAG : TAG, error);

        if (TAG == null) {
            logger.error(appendUserIdentifierToPaperTrailLog(error));
        } else {
            logger.error(appendUserIdentifierToPaperTrailLog(String.format("%s: %s", TAG, error)));
        }
    }

    private String appendUserIdentifierToPaperTrailLog(String log) {
        // Requires the injected Context to be the Application itself. Any other Context makes this
        // cast throw ClassCastException.
        String appVersion = AppVersionParser.getAppVersion((Application) context);
        User user = userManager.getCurrentUser();
        if (user != null) {
            // Example: tag "Cart", message "empty" and user id 42 give "[Device <android id>]
            // [User 42] | [Version <app version>]: Cart: empty".
            return String.format("[Device %s] [User %s] | [Version %s]: %s", tracker.getAndroidId(), user.id, appVersion, log);

        } else {
            return String.format("[Device %s] [Unidentified user] | [Version %s]: %s", tracker.getAndroidId(), appVersion, log);
        }
    }
}
