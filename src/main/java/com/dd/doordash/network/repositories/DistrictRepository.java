/*
 * Caching repository for the current district: isEmpty reports whether currentDistrict has been
 * set, and cached data counts as valid for ten minutes.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.base.models.District;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;

import javax.inject.Singleton;

@Singleton
public class DistrictRepository extends DataRepository {

    /**
     * 10 * 60 * 1000 = 600000 milliseconds, that is ten minutes.
     */
    static final int CACHE_VALID_LENGTH = 10 * 60 * 1000;
    static final String OPTION_POPULAR_TAGS = "popular_business_tags";
    static final String OPTION_DELIVERY_TIMES = "delivery_times";


    private UserManager userManager;
    private ConsumerApi.DistrictApi districtApi;
    /**
     * Package-private, so other classes in this package can set it directly; null means the
     * repository is empty.
     */
    District currentDistrict;

    public DistrictRepository(UserManager userManager, ConsumerApi.DistrictApi districtApi) {

        this.userManager = userManager;
        this.districtApi = districtApi;
    }

    @Override
    public boolean isEmpty() {
        return currentDistrict == null;
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_LENGTH;
    }
}
