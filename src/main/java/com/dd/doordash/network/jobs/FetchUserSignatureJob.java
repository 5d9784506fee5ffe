/*
 * Queued job that asks the server for a user signature and hands the result to
 * AccountManager.userSignatureObtained. It extends DoorDashJob, so it needs a network, is never
 * retried after a throw, and has no cancel handling. The isLinking flag is passed through
 * unchanged in both outcomes so the receiver knows why the signature was requested.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.UserSignature;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.events.FetchedUserSignatureEvent;
import com.dd.doordash.network.managers.AccountManager;

import javax.inject.Inject;

import retrofit2.Response;

public class FetchUserSignatureJob extends DoorDashJob {

    @Inject
    UserClient userClient;

    @Inject
    AccountManager accountManager;

    private String defaultErrorMessage;
    private boolean isLinking;

    public FetchUserSignatureJob(String defaultErrorMessage, boolean isLinking) {

        // The group is the class's fully qualified name, so signature requests run one at a time.
        super(500, FetchUserSignatureJob.class.getName());

        // Injection only sets the @Inject fields, so doing it before storing the arguments has no
        // effect on them.
        DoorDashApp.getInstance().component().inject(this);
        this.defaultErrorMessage = defaultErrorMessage;
        this.isLinking = isLinking;
    }

    @Override
    public void onRun() throws Throwable {
        Response<UserSignature> response = userClient.obtainUserSignature();
        FetchedUserSignatureEvent event;
        if (response != null && response.isSuccessful()) {
            event = new FetchedUserSignatureEvent(true, response.body(), isLinking, "");
        } else {
            // On failure the body is null, and the error text is built from the response, which
            // may be null, plus the default message.
            event = new FetchedUserSignatureEvent(false, null, isLinking, RetrofitUtils.getResponseError(response, defaultErrorMessage));
        }

        accountManager.userSignatureObtained(event);
    }
}
