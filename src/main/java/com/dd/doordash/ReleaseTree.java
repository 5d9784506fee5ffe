/*
 * Timber tree that sends log calls to Crashlytics. Every call that reaches log stores priority,
 * tag and message as Crashlytics keys, then either records the throwable or writes a log line.
 * Timber checks isLoggable first, so debug and verbose calls never reach log.
 */
package com.dd.doordash;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class ReleaseTree extends Timber.Tree {
    private static final String MESSAGE = "message";
    private static final String PRIORITY = "priority";
    private static final String TAG = "tag";

    /**
     * With a throwable, INFO and WARN keep only its message as a log line, while other priorities
     * record it as a non-fatal exception: Timber.w(e, ...) logs e.getMessage(), and Timber.e(e,
     * ...) reports e itself.
     */
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        Crashlytics.setInt(PRIORITY, priority);
        Crashlytics.setString(TAG, tag);
        Crashlytics.setString(MESSAGE, message);

        if (t != null) {
            if (priority == Log.INFO || priority == Log.WARN) {
                Crashlytics.log(priority, tag, t.getMessage());
            } else {
                Crashlytics.logException(t);
            }
        }
        else {
            Crashlytics.log(priority, tag, message);
        }
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Debug and verbose logs are not loggable
        return priority != Log.DEBUG && priority != Log.VERBOSE;
    }
}
