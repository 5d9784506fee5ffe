/*
 * Sends a map of profile changes to the user update endpoint and sends one UpdatedUserEvent to
 * both UserManager and AccountManager. The event's updateType is derived from the request keys,
 * which lets AccountManager react to a password change or a guest sign-up.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.events.UpdatedUserEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.UserManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateUserProfileJob extends Job {

	@Inject
	public UserClient userClient;
	@Inject
	UserManager userManager;
	@Inject
	AccountManager accountManager;
	private String defaultErrorMessage;
	private Map params;

	public UpdateUserProfileJob(String errorMessage, Map params) {
		super(new Params(500).requireNetwork().groupBy("update-user-profile"));
		this.defaultErrorMessage = errorMessage;
		this.params = params;
		DoorDashApp.getInstance().component().inject(this);
	}

	public void onAdded() {

	}

	protected void onCancel() {

	}

	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		return false;
	}

	public void onRun() throws Throwable {
		Response<User> response = userClient.updateConsumerWithParams(params);
		// -1 marks a plain profile update. The password test runs first, so a map holding both
		// password and guest_token gives 0, not 1.
		int updateType = -1;
		if(params.containsKey("password")){
			updateType = 0;// password change
		}else if(params.containsKey("guest_token")){
			updateType = 1;// guest sign-up
		}
		UpdatedUserEvent event;
		if (response != null && response.isSuccessful()) {
			event = new UpdatedUserEvent(true, response.body(), updateType, null);
		} else {
			event = new UpdatedUserEvent(false, null, updateType, RetrofitUtils.getResponseError(response, defaultErrorMessage));
		}
		// The same event object goes to both managers, UserManager first.
		userManager.userUpdated(event);
		accountManager.userUpdated(event);
	}
}
