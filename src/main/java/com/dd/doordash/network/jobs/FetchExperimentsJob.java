/*
 * Queued job that downloads the experiment list for one target type and passes it to
 * ExperimentManager.fetchedExperiments. The target type and updatedAt string go to the client
 * unchanged. The manager gets either the list from the response body with an empty error, or a
 * null list with the default error text.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.Experiment;
import com.dd.doordash.network.clients.ExperimentClient;
import com.dd.doordash.network.events.FetchedExperimentsEvent;
import com.dd.doordash.network.managers.ExperimentManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class FetchExperimentsJob extends Job {

    @Inject
    ExperimentClient experimentClient;

    @Inject
    ExperimentManager experimentManager;

    private String defaultErrorString;
    private int experimentTargetType;
    private final String updatedAt;

    public FetchExperimentsJob(String defaultErrorMessage, int experimentTargetType, final String updatedAt) {
        // This job requires network connectivity.
        super(new Params(1000).requireNetwork().groupBy("fetch-experiments"));
        this.defaultErrorString = defaultErrorMessage;
        this.experimentTargetType = experimentTargetType;
        this.updatedAt = updatedAt;

        // Inputs are stored before injection, but injection only fills the two @Inject fields, so
        // the order of these steps does not matter.
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<List<Experiment>> response = experimentClient.getExperiments(experimentTargetType, updatedAt);

        // A null response or a non-2xx status both count as failure.
        if (response != null && response.isSuccessful()) {
            experimentManager.fetchedExperiments(new FetchedExperimentsEvent(true, response.body(), ""));
        } else {
            // The failure message is always the stored default, with no detail taken from the
            // response.
            experimentManager.fetchedExperiments(new FetchedExperimentsEvent(false, null, defaultErrorString));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
