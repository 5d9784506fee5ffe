/*
 * Queued job that deletes one saved address by its id on the server and reports the result to
 * LocationManager.deletedAddress. The id is copied into both the success and the failure event, so
 * the receiver can match the result to the address it asked to remove.
 */
package com.dd.doordash.network.jobs;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.events.DeletedAddressEvent;
import com.dd.doordash.network.managers.LocationManager;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import retrofit2.Response;

public class DeleteAddressJob extends Job {

    @Inject
    public LocationAddressClient locationAddressClient;

    @Inject
    LocationManager locationManager;

    private String defaultErrorString;
    private int addressId;

    public DeleteAddressJob(String defaultErrorString, int addressId) {
        // Same-group jobs run one at a time, so two deletes queued back to back at equal priority
        // reach the server in that order.
        super(new Params(1000).requireNetwork().groupBy("delete-address"));
        this.defaultErrorString = defaultErrorString;
        this.addressId = addressId;

        //Inject the dependencies
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Object> response = locationAddressClient.deleteAddress(addressId);

        if (response != null && response.isSuccessful()) {
            locationManager.deletedAddress(new DeletedAddressEvent(true, response.body(), addressId, ""));
        } else {
            // The failure event always carries defaultErrorString, never a message read from the
            // response, and a null response lands here too.
            locationManager.deletedAddress(new DeletedAddressEvent(false, null, addressId, defaultErrorString));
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
