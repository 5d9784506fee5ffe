/*
 * Queued job that fetches the signed-in user's own profile and broadcasts it through
 * UserManager.userRefreshed. On success it also stores the returned email with AccountManager, so
 * the profile refresh updates the saved login info before listeners hear about it.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.events.FetchedUserInformationEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.UserManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import retrofit2.Response;

public class FetchUserInformationJob extends Job {

    @Inject
    public UserClient userClient;

    @Inject
    UserManager userManager;

    @Inject
    AccountManager accountManager;

    private String defaultErrorMessage;

    public FetchUserInformationJob(String defaultErrorMessage) {
        // This job requires network connectivity.
        super(new Params(500).requireNetwork().groupBy("fetch-user-information"));
        this.defaultErrorMessage = defaultErrorMessage;

        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<User> response = userClient.getInformationOnSelf();
        FetchedUserInformationEvent event;
        if (response != null && response.isSuccessful()) {
            event = new FetchedUserInformationEvent(true, response.body(), null);

            // Save the user's email as login info
            accountManager.saveLoginInfo(event.getUser().email, null);
        } else {
            // On failure no login info is touched, and the event has a null user.
            event = new FetchedUserInformationEvent(false, null, RetrofitUtils.getResponseError(response, defaultErrorMessage));
        }

        userManager.userRefreshed(event);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
