/*
 * Builds the job queue manager that runs the app's background network jobs. It hands the job queue
 * library's JobManager one fixed configuration, so every job added through it shares the same pool
 * of consumer threads and the same logger, which writes through android.util.Log under TAG.
 */
package com.dd.doordash.network.jobqueue;

import android.content.Context;
import android.util.Log;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CustomJobManager extends JobManager {
    private static final String TAG = "CustomJobManager";

    @Inject
    public CustomJobManager(Context context) {
        // One consumer thread is always kept, at most three run at once, and extra ones are added
        // as roughly three jobs wait per consumer. An idle extra consumer is kept for 120 seconds
        // before it exits.
        super(context, new Configuration.Builder(context)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .customLogger(new CustomLogger() {
                    // Reporting debug as off tells the queue not to emit its debug messages. Any
                    // message that still arrives is formatted with String.format before it is
                    // logged.
                    @Override
                    public boolean isDebugEnabled() {
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                        Log.d(TAG, String.format(text, args));
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        Log.e(TAG, String.format(text, args), t);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        Log.e(TAG, String.format(text, args));
                    }
                })
                .build());
    }
}
