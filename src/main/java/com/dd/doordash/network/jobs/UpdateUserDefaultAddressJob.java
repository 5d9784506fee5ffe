/*
 * Background job that asks the address client to make addressId the user's default address, then
 * hands the result to LocationManager.updatedDefaultAddress. On success the event carries the
 * returned User; on failure it carries a null user and an error message.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.RetrofitUtils;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.events.UpdatedUserDefaultAddressEvent;
import com.dd.doordash.network.managers.LocationManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateUserDefaultAddressJob extends Job {

	@Inject
	LocationManager locationManager;
	@Inject
	public LocationAddressClient locationAddressClient;
	private String defaultErrorMessage;
	private int addressId;

	public UpdateUserDefaultAddressJob(String errorMessage, int addressId) {
		// Priority 1000 is higher than the 500 used by the user jobs. The job shares the
		// "fetch-address" group, so it runs one at a time with the other jobs in that group.
		super(new Params(1000).requireNetwork().groupBy("fetch-address"));
		this.defaultErrorMessage = errorMessage;
		this.addressId = addressId;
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
		// An exception thrown by the client is not retried and produces no event.
		return false;
	}

	@Override
	public void onRun() throws Throwable {
		Response<User> response = locationAddressClient.updateDefaultAddress(addressId);
		if (response != null && response.isSuccessful()) {
			locationManager.updatedDefaultAddress(new UpdatedUserDefaultAddressEvent(true, response.body(), null));
		} else {
			locationManager.updatedDefaultAddress(new UpdatedUserDefaultAddressEvent(false,
					null, RetrofitUtils.getResponseError(response, defaultErrorMessage)));
		}
	}
}
