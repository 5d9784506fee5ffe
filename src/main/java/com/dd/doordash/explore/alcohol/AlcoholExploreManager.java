/*
 * Fetches drink stores for the screen from the store repository, searching around the logged-in
 * user's default address. getAlcoholStoresSingle gets the coordinates through
 * getUserDefaultAddressLatLng and wraps the results in a contract Data object.
 */
package com.dd.doordash.explore.alcohol;

import com.dd.doordash.base.models.User;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.dd.doordash.network.repositories.StoreRepository;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import javax.inject.Inject;

public class AlcoholExploreManager {

    private static final String ALCOHOL = "Alcohol";

    private StoreRepository storeRepository;
    private OrderCartRepository orderCartRepository;
    private UserManager userManager;


    @Inject
    public AlcoholExploreManager(StoreRepository storeRepository,
                                 UserManager userManager,
                                 OrderCartRepository orderCartRepository
    ) {
        this.storeRepository = storeRepository;
        this.userManager = userManager;
        this.orderCartRepository = orderCartRepository;
    }

    /**
     * With no user or no default address it returns an empty Data at once instead of searching, so
     * the screen receives an empty list rather than an error.
     */
    public Single<AlcoholExploreContract.Data> getAlcoholStoresSingle() {
        LatLng userLatLng = getUserDefaultAddressLatLng();
        AlcoholExploreContract.Data data = new AlcoholExploreContract.Data();
        if (null != userLatLng) {
            return storeRepository.searchStores(userLatLng, ALCOHOL, false, null, false)
                    .flatMap((alcoholExploreStores) -> {
                        // The search result replaces the empty default list on the one Data object
                        // created above, and the Single emits that same object.
                        data.alcoholExploreStores = alcoholExploreStores;
                        return Single.just(data);
                    });
        } else {
            return Single.just(data);
        }
    }

    public User getCurrentUser() {
        return userManager.getCurrentUser();
    }

    /**
     * Package-private so same-package code can call it; returns null unless both the user and the
     * default address exist.
     */
    LatLng getUserDefaultAddressLatLng() {
        User loggedInUser = userManager.getCurrentUser();
        if (null != loggedInUser && null != loggedInUser.default_address) {
            return new LatLng(loggedInUser.default_address.getLat(), loggedInUser.default_address.getLng());
        }
        return null;
    }



}
