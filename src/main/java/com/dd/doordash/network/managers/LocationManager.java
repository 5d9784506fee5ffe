/*
 * Holds the user's saved delivery addresses and the most recent device location in memory. The
 * address list is loaded through an Rx call that stores the result and stamps the refresh time,
 * and refreshCache reruns that load only when the inherited expiry check allows. Default-address
 * changes and deletions go through background jobs whose result events are applied here and then
 * re-posted, while creating an address is an Rx call. Whenever the default address changes, the
 * current user is updated and the experiment, store and district caches are reset.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.location.Location;

import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.LocationAddressClient;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.DeletedAddressEvent;
import com.dd.doordash.network.events.UpdatedUserDefaultAddressEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.DeleteAddressJob;
import com.dd.doordash.network.jobs.UpdateUserDefaultAddressJob;
import com.dd.doordash.network.repositories.DistrictRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.google.android.gms.maps.model.LatLng;
import com.pridatro.food.pax.R;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationManager
        extends BaseDataManager {

    /**
     * 10 minutes is 600,000 ms, the value returned by getCacheValidLength.
     */
    private static final int CACHE_VALID_LENGTH = 10 * 60 * 1000; // 10 minutes in ms

    /**
     * Live list handed out by getUserLocationAddresses; callers see any later in-place changes to
     * it.
     */
    private List<LocationAddress> userLocationAddresses = new ArrayList<>();
    private final LocationAddressClient locationAddressClient;
    private ConsumerApi.UserApi userApi;
    private UserManager userManager;
    private ExperimentManager experimentManager;
    private StoreRepository storeRepository;
    private DistrictRepository districtRepository;

    private Location mostRecentUserLocation;

    @Inject
    public LocationManager(Context context, CustomJobManager customJobManager,
            LocationAddressClient locationAddressClient, EventHandler eventHandler,
            UserManager userManager, ExperimentManager experimentManager,
            StoreRepository storeRepository, ConsumerApi.UserApi userApi,
            DistrictRepository districtRepository) {
        super(context, customJobManager, eventHandler);
        this.locationAddressClient = locationAddressClient;
        this.userApi = userApi;
        this.userManager = userManager;
        this.experimentManager = experimentManager;
        this.districtRepository = districtRepository;
        this.storeRepository = storeRepository;
    }

    public List<LocationAddress> getUserLocationAddresses() {
        return userLocationAddresses;
    }

    /**
     * A null argument empties the current list in place, so any caller holding that list sees it
     * empty. A non-null list is stored as given rather than copied, so later edits through either
     * reference are shared.
     */
    public void setUserLocationAddresses(List<LocationAddress> locationAddresses) {
        if (locationAddresses == null) {
            userLocationAddresses.clear();
        } else {
            userLocationAddresses = locationAddresses;
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing; with three addresses,
     * positions 0 to 2 return entries, while -1 and 3 return null.
     */
    public LocationAddress getUserAddressAtPosition(int position) {
        List<LocationAddress> locationAddresses = getUserLocationAddresses();
        LocationAddress locationAddress = null;
        if (position >= 0 && position < locationAddresses.size()) {
            locationAddress = locationAddresses.get(position);
        }

        return locationAddress;
    }

    public Location getMostRecentUserLocation() {
        return mostRecentUserLocation;
    }

    public void setMostRecentUserLatLnt(Location userLocation) {
        mostRecentUserLocation = userLocation;
    }

    public void deleteFromSavedAddressList(int addressId) {
        List<LocationAddress> userSavedLocations = getUserLocationAddresses();
        for (int i = 0; i < userSavedLocations.size(); i++) {
            LocationAddress location = userSavedLocations.get(i);
            if (location.id == addressId) { // remove it from the list
                userSavedLocations.remove(i);
            }
        }
        setUserLocationAddresses(userSavedLocations);
    }

    /**
     * Passes an extra parameter asking for each address's shortname and printable_address. The
     * list is stored and the refresh time stamped inside doOnSuccess, so this happens for every
     * subscriber, refreshCache included, and nothing happens until someone subscribes.
     */
    public Single<List<LocationAddress>> fetchAddressList() {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra", "address.[shortname,printable_address]");

        return userApi.obtainConsumerDeliveryAddressesRx(extra).doOnSuccess(list -> {
            setUserLocationAddresses(list);
            setLastRefreshedFinishTime();
        });
    }

    public void updateDefaultAddress(int addressId) {
        customJobManager.addJobInBackground(
                new UpdateUserDefaultAddressJob(context.getString(R.string.update_address_error),
                        addressId));
    }

    /**
     * Takes the new default from the user carried in the event; the event is re-posted whether or
     * not it succeeded.
     */
    @SuppressWarnings("unused")
    public void updatedDefaultAddress(UpdatedUserDefaultAddressEvent event) {
        if (event.isSuccess()) {
            LocationAddress defaultAddress = event.getUser().default_address;
            updateSavedDefaultAddress(defaultAddress);
        }
        eventHandler.postApiEvent(event);
    }

    /**
     * On success the new address is appended to the saved list and also made the default, which
     * triggers the cache resets in updateSavedDefaultAddress.
     */
    public Single<LocationAddress> createNewAddress(final String addressName,
            final LatLng addressLatLng, final String printableAddress, final String shortname) {
        return locationAddressClient.createAddress(addressName, addressLatLng, printableAddress,
                shortname).flatMap(address -> {
            addToSavedAddressList(address);
            updateSavedDefaultAddress(address);
            return Single.just(address);
        });
    }

    public void deleteAddress(int addressId) {
        customJobManager.addJobInBackground(
                new DeleteAddressJob(context.getString(R.string.delete_address_error), addressId));
    }

    /**
     * Only a successful deletion removes the address locally, matched by the id carried in the
     * event.
     */
    @SuppressWarnings("unused")
    public void deletedAddress(DeletedAddressEvent event) {
        if (event.isSuccess()) {
            deleteFromSavedAddressList(event.getAddressId());
        }
        eventHandler.postApiEvent(event);
    }

    private void addToSavedAddressList(LocationAddress locationAddress) {
        if (userLocationAddresses == null) {
            return;
        }
        userLocationAddresses.add(locationAddress);
    }

    /**
     * Sets the default only when there is a current user, but resets the dependent caches in every
     * case: experiments are refetched from time 0, and the store and district repositories are
     * cleared.
     */
    private void updateSavedDefaultAddress(LocationAddress defaultAddress) {
        User user = userManager.getCurrentUser();
        if (user != null) {
            user.default_address = defaultAddress;
            userManager.setCurrentUser(user);
        }

        experimentManager.forceRefreshCache();
        storeRepository.clearCache();
        districtRepository.clearCache();
    }

    @Override
    public void clearCache() {
        // Empties the address list in place before the base class clears its own state.
        setUserLocationAddresses(null);
        super.clearCache();
    }

    @Override
    public void refreshCache() {
        // The subscription is added to the inherited disposables. Both observer callbacks are
        // empty because fetchAddressList already stores the list, and a failed fetch leaves the
        // list and the refresh time unchanged.
        if (hasExpired()) {
            fetchAddressList().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<LocationAddress> >() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(
                                List<LocationAddress> locationAddresses) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_LENGTH;
    }
}
