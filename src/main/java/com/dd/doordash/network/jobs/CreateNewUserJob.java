/*
 * Queued job that registers a new consumer account on the server and reports the result to
 * AccountManager.newUserCreated. The params map is sent unchanged to one of two client endpoints.
 * useFacebook is copied into the event in both outcomes, so the receiver can tell which sign-up
 * path was requested.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.events.CreatedNewUserEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class CreateNewUserJob extends Job {

    @Inject
    UserClient userClient;

    @Inject
    AccountManager accountManager;

    @Inject
    FacebookAccountManager facebookAccountManager;

    private String defaultErrorString;
    /**
     * Raw Map passed straight to the client; its keys and values are whatever the caller built.
     */
    private final Map params;
    private boolean useFacebook;

    public CreateNewUserJob(String defaultErrorMessage, Map params, boolean useFacebook) {
        // This job requires network connectivity.
        super(new Params(1000).requireNetwork().groupBy("create-new-user"));
        this.defaultErrorString = defaultErrorMessage;
        this.params = params;
        this.useFacebook = useFacebook;

        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<User> response;

        // The social-token endpoint is used only when both conditions hold. For example,
        // useFacebook true while Facebook is not connected falls back to createConsumerWithParams
        // with the same map.
        if (facebookAccountManager.isConnected() && useFacebook) {
            response = userClient.createConsumerWithSocialToken(params);
        } else {
            response = userClient.createConsumerWithParams(params);
        }

        // On success the event carries response.body() as the user and a null error. Otherwise the
        // user is null and the error text comes from RetrofitUtils with defaultErrorString.
        if (response != null && response.isSuccessful()) {
            accountManager.newUserCreated(new CreatedNewUserEvent(true, response.body(), useFacebook, null));
        } else {
            accountManager.newUserCreated(new CreatedNewUserEvent(false, null, useFacebook, RetrofitUtils.getResponseError(response, defaultErrorString)));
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
