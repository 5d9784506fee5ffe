/*
 * Base class that fixes the setup shared by queued network jobs. The subclass supplies the
 * priority and group, the job always requires a network, a throw from onRun is never retried, and
 * onAdded and onCancel do nothing, so subclasses only implement onRun.
 */
package com.dd.doordash.network.jobs;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Date;

public abstract class DoorDashJob extends Job {

    /**
     * Wall-clock milliseconds taken when the job object is built, not when it runs.
     */
    protected long startTime = 0;

    protected DoorDashJob(final int priority, final String groupId) {
        // This job requires network connectivity.
        super(new Params(priority)
                .requireNetwork()
                .groupBy(groupId));

        startTime = new Date().getTime();
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable) {
        return false;
    }

    @Override
    protected void onCancel() {
    }
}
