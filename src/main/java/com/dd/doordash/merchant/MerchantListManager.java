package com.dd.doordash.merchant;

import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.StoreRepository;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the stores of one curated category page by page, or the stores of one cuisine, around the
 * user's default address. Without a user or a default address every call gives an empty result
 * and makes no request.
 */
public class MerchantListManager {

    private static final int PAGE_SIZE = 50;
    /**
     * Autocomplete type under which a cuisine is searched, the same as picking a cuisine suggestion.
     */
    private static final String CUISINE_AUTOCOMPLETE_TYPE = "category";

    private UserManager userManager;
    private StoreRepository storeRepository;

    /**
     * Offset of the next category page. It is set back to 0 by getCategoryContent, and to -1 once a
     * page comes back shorter than PAGE_SIZE, meaning there is nothing more to load.
     */
    private int nextOffset;

    @Inject
    public MerchantListManager(UserManager userManager, StoreRepository storeRepository) {
        this.userManager = userManager;
        this.storeRepository = storeRepository;
    }

    public Single<MerchantListContract.Data> getCategoryContent(String categoryId) {
        nextOffset = 0;
        return getNextPage(categoryId).map(stores -> {
            MerchantListContract.Data data = new MerchantListContract.Data();
            data.stores = stores;
            return data;
        });
    }

    public Single<MerchantListContract.Data> getCuisineContent(String cuisineFriendlyName) {
        LatLng latLng = getUserDefaultAddressLatLng();
        if (latLng == null) {
            return Single.just(createEmptyData());
        }
        return storeRepository.searchStores(latLng, cuisineFriendlyName, false, CUISINE_AUTOCOMPLETE_TYPE, true)
                .map(stores -> {
                    MerchantListContract.Data data = new MerchantListContract.Data();
                    data.stores = stores;
                    return data;
                });
    }

    /**
     * With 50 stores per page, the first call asks for offset 0, the next for 50, and so on. A
     * null category (a cuisine list) or an exhausted category gives an empty list.
     */
    public Single<List<SearchStore>> getNextPage(String categoryId) {
        LatLng latLng = getUserDefaultAddressLatLng();
        if (categoryId == null || latLng == null || nextOffset < 0) {
            return Single.just(new ArrayList<>());
        }
        final int offset = nextOffset;
        return storeRepository.fetchStoresForCategory(latLng, categoryId, offset, PAGE_SIZE)
                .map(stores -> {
                    nextOffset = stores.size() < PAGE_SIZE ? -1 : offset + PAGE_SIZE;
                    return stores;
                });
    }

    private MerchantListContract.Data createEmptyData() {
        MerchantListContract.Data data = new MerchantListContract.Data();
        data.stores = new ArrayList<>();
        return data;
    }

    LatLng getUserDefaultAddressLatLng() {
        User user = userManager.getCurrentUser();
        if (user != null && user.default_address != null) {
            return new LatLng(user.default_address.getLat(), user.default_address.getLng());
        }
        return null;
    }
}
