/*
 * Runs on a background job queue to link or unlink a social login provider for the current user,
 * chosen by isAdding at construction. onRun calls the matching user client endpoint with the
 * access token, provider and state. It then reports the outcome to
 * AccountManager.socialLinkUpdated as an UpdatedSocialLinkEvent, whose second argument echoes
 * isAdding so the manager knows whether to add or remove the provider.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.events.UpdatedSocialLinkEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateSocialLoginJob extends Job {

	@Inject
	UserClient userClient;
	@Inject
	AccountManager accountManager;
	private String state;
	private String provider;
	private String accessToken;
	private String defaultErrorMessage;
	private boolean isAdding;

	public UpdateSocialLoginJob(String errorMessage, String provider, String accessToken, boolean isAdding, String state) {
		// Priority 500 and the "update-user-social-login" group make link and unlink requests run
		// one at a time, and only while the network is available.
		super(new Params(500).requireNetwork().groupBy("update-user-social-login"));
		this.defaultErrorMessage = errorMessage;
		this.accessToken = accessToken;
		this.provider = provider;
		this.isAdding = isAdding;
		this.state = state;
		// Injection happens in the constructor, so userClient and accountManager are set before
		// the queue can call onRun.
		DoorDashApp.getInstance().component().inject(this);
	}

	@Override
	public void onAdded() {

	}

	@Override
	protected void onCancel() {

	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// Returning false means an exception thrown from onRun is not retried, and no event is
		// sent for it.
		return false;
	}

	@Override
	public void onRun() throws Throwable {
		if (isAdding) {
			linkSocialAccount();
		} else {
			unlinkSocialAccount();
		}
	}

	private void unlinkSocialAccount() {
		Response<Object> response = userClient.unlinkUserSocialLogin(accessToken, provider, state);
		// A null response and a non-2xx status both go to the failure branch, where
		// getResponseError supplies the message and falls back to defaultErrorMessage.
		if (response != null && response.isSuccessful()) {
			accountManager.socialLinkUpdated(new UpdatedSocialLinkEvent(true, isAdding, provider, ""));
		} else {
			accountManager.socialLinkUpdated(new UpdatedSocialLinkEvent(false, isAdding, provider, RetrofitUtils.getResponseError(response, defaultErrorMessage)));
		}
	}

	private void linkSocialAccount() {
		Response<Object> response = userClient.linkUserSocialLogin(accessToken, provider, state);
		if (response != null && response.isSuccessful()) {
			accountManager.socialLinkUpdated(new UpdatedSocialLinkEvent(true, isAdding, provider, ""));
		} else {
			accountManager.socialLinkUpdated(new UpdatedSocialLinkEvent(false, isAdding, provider, RetrofitUtils.getResponseError(response, defaultErrorMessage)));
		}
	}
}
