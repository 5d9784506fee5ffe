/*
 * Queued job that tells the server the user accepted one terms-of-service version and reports the
 * outcome to UserManager. The constructor stores the inputs and injects the client and manager.
 * The queue later calls onRun once a network is available, and any response it receives, good or
 * bad, becomes an AcceptedTermsOfServiceEvent.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.events.AcceptedTermsOfServiceEvent;
import com.dd.doordash.network.managers.UserManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import retrofit2.Response;

public class AcceptTermsOfServiceJob extends Job {

    @Inject
    UserClient userClient;

    @Inject
    UserManager userManager;

    private final String version;
    private final String defaultErrorMessage;

    public AcceptTermsOfServiceJob(String defaultErrorMessage, final String version) {
        // This job requires network connectivity.
        super(new Params(500).requireNetwork().groupBy("accept-terms-of-service"));
        this.defaultErrorMessage = defaultErrorMessage;
        this.version = version;

        // Injection happens here, so the app instance and its component must already exist when
        // the job is constructed.
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Object> response = userClient.acceptTermsOfService(version);

        // A null response and a non-2xx status both take the failure branch. There the error text
        // is built by RetrofitUtils from the response and the stored default message.
        if (response != null && response.isSuccessful()) {
            userManager.acceptedTermsOfService(new AcceptedTermsOfServiceEvent(true, ""));
        } else {
            userManager.acceptedTermsOfService(new AcceptedTermsOfServiceEvent(false, RetrofitUtils.getResponseError(response, defaultErrorMessage)));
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
