/*
 * Sends a map of settings to the same consumer update endpoint the profile job uses. On success it
 * stores the returned user as current, and it posts an UpdatedUserSettingsEvent straight to the
 * event bus instead of routing it through a manager.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.UserClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.UpdatedUserSettingsEvent;
import com.dd.doordash.network.managers.UserManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateUserSettingsJob extends Job {

	@Inject
	public UserClient userClient;
	@Inject
	UserManager userManager;
	@Inject
	EventHandler eventHandler;
	private String defaultErrorString;
	private Map params;

	public UpdateUserSettingsJob(String errorMessage, Map params) {
		super(new Params(500).requireNetwork().groupBy("update-user-settings"));
		this.defaultErrorString = errorMessage;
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
		if (response != null && response.isSuccessful()) {
			User user = response.body();
			// A successful response with an empty body leaves the current user unchanged but still
			// posts a success event carrying null.
			if (user != null) {
				userManager.setCurrentUser(user);
			}
			eventHandler.postApiEvent(new UpdatedUserSettingsEvent(true, response.body(), null));
		}
		else {
			// Failure posts a null user and an error message, with defaultErrorString as the
			// fallback.
			eventHandler.postApiEvent(new UpdatedUserSettingsEvent(false,null,
					RetrofitUtils.getResponseError(response, defaultErrorString)));
		}
	}
}
