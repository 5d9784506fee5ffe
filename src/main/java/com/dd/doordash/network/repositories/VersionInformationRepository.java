/*
 * Serves version information from one in-memory value and goes to the network only when nothing is
 * cached or the cache has expired. getVersionInformation concatenates the cached Maybe with the
 * network call, drops values while hasExpired() is true, and takes the first value that remains.
 * The network source is therefore subscribed only when the cached one is missing or filtered out.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.base.models.VersionInformation;
import com.dd.doordash.network.ConsumerApi;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VersionInformationRepository extends DataRepository{

    private ConsumerApi.VersionInformationApi versionInformationApi;
    private static final int CACHE_VALID_LENGTH = 600000;
    private VersionInformation versionInformation;

    @Inject
    public VersionInformationRepository(ConsumerApi.VersionInformationApi versionInformationApi) {
        this.versionInformationApi = versionInformationApi;
    }

    public Single<VersionInformation> getVersionInformation() {
        // The filter checks only expiry, not the value. If the network value also fails it,
        // nothing is left, and firstOrError emits NoSuchElementException.
        return Maybe.concat(getCachedData(), getNetworkData().toMaybe())
                .filter(versionInformation -> !hasExpired())
                .firstOrError();
    }

    private Single<VersionInformation> getNetworkData() {
        return versionInformationApi.getVersionInformationRx()
            .map(versionInformation -> {
                // Stores the value and calls markRefreshed before the value reaches the expiry
                // filter.
                this.versionInformation = versionInformation;
                markRefreshed();
                return versionInformation;
            });
    }



    private Maybe<VersionInformation> getCachedData() {
        // defer plus create reads the field at subscribe time. With no cached value it only
        // completes, which lets concat move on to the network.
        return Maybe.defer(() -> Maybe.create(new MaybeOnSubscribe<VersionInformation>() {
            @Override
            public void subscribe(MaybeEmitter<VersionInformation> e) throws Exception {
                if (versionInformation != null) {
                    e.onSuccess(versionInformation);
                }
                e.onComplete();
            }
        }));
    }

    @Override
    public boolean isEmpty() {
        return versionInformation == null;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        versionInformation = null;
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_VALID_LENGTH;
    }
}
