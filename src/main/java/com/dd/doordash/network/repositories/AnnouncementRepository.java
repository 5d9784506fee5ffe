/*
 * Serves the consumer's announcement list and tracks in SharedPreferences which announcement ids
 * were already displayed. The list is fetched over the network and held in memory for up to thirty
 * minutes. getConsumerAnnouncement chooses between the in-memory list and getNetworkData. On
 * success, getNetworkData stores the list through setCache together with the default address id it
 * was fetched for. The cache is reused only while it is filled, unexpired and tied to the current
 * user's default address id. clearCache drops both the list and the stored set of displayed ids.
 */
package com.dd.doordash.network.repositories;

import android.content.SharedPreferences;

import com.dd.doordash.base.models.ConsumerAnnouncement;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.utils.NetworkException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class AnnouncementRepository extends DataRepository {

    private static final int CACHE_EXPIRATION_TIME_IN_MILLISECONDS = 1800000; // 30 minutes

    /**
     * Preferences key holding a string set of announcement ids, each stored as its decimal string.
     */
    private static final String SHOWN_ONCE_KEY = "announcement_seen";

    private ConsumerApi.AnnouncementApi announcementApi;
    private UserManager userManager;
    private SharedPreferences sharedPreferences;

    /**
     * Null means nothing was fetched yet or the cache was cleared; isEmpty relies on this rather
     * than on list size, so an empty fetched list still counts as cached.
     */
    private List<ConsumerAnnouncement> consumerAnnouncements;
    /**
     * Default address id the cached list belongs to; stays 0 until a fetch runs for a user who has
     * a default address.
     */
    private int addressId;

    @Inject
    public AnnouncementRepository(ConsumerApi.AnnouncementApi announcementApi, UserManager userManager, SharedPreferences sharedPreferences) {
        this.announcementApi = announcementApi;
        this.userManager = userManager;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean isEmpty() {
        return consumerAnnouncements == null;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        consumerAnnouncements = null;
        // Removing the key here means every announcement counts as not yet shown after a cache
        // clear.
        sharedPreferences.edit().remove(SHOWN_ONCE_KEY).apply();
    }

    public Single<List<ConsumerAnnouncement>> getConsumerAnnouncement() {
        // -1 stands for no current user or no default address, and is compared with addressId
        // below.
        int currentAddressId = -1;
        if(userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null){
            currentAddressId = userManager.getCurrentUser().default_address.id;
        }
        // Any one condition forces a refetch; for example, a list cached for address 12 is not
        // reused after the user's default address becomes 15.
        if(isEmpty() || hasExpired() || addressId != currentAddressId){
            return getNetworkData();
        }else {
            return Single.just(consumerAnnouncements);
        }
    }

    public Single<List<ConsumerAnnouncement>> getNetworkData() {
        return announcementApi.getConsumerAnnouncements("me", createDefaultParams())
                .flatMap((Function<Response<List<ConsumerAnnouncement>>, SingleSource<List<ConsumerAnnouncement>>>) listResponse -> {
                   // A non-successful HTTP response becomes an error wrapping that response, so
                   // subscribers see failures in onError rather than as a list.
                   if(listResponse.isSuccessful()) {
                       if(userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null){
                           addressId = userManager.getCurrentUser().default_address.id;
                           setCache(listResponse.body(), addressId);
                       }else {
                           // Without a default address only the list and refresh time are updated;
                           // addressId keeps its earlier value.
                           setCache(listResponse.body());
                       }
                       return Single.just(listResponse.body());
                   }else {
                       return Single.error(new NetworkException(listResponse, ConsumerAnnouncement.class));
                   }
                });
    }

    public Map<String, Object> createDefaultParams() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("platform", "android");
        return paramMap;
    }

    public void setCache(List<ConsumerAnnouncement> consumerAnnouncements) {
        this.consumerAnnouncements = consumerAnnouncements;
        markRefreshed();
    }

    public void setCache(List<ConsumerAnnouncement> consumerAnnouncements, int addressId) {
        this.consumerAnnouncements = consumerAnnouncements;
        this.addressId = addressId;
        markRefreshed();
    }

    @Override
    public int getCacheValidLength() {
        return CACHE_EXPIRATION_TIME_IN_MILLISECONDS;
    }

    public boolean wasShownBefore(int announcementId){
        // An absent key reads as an empty set, so the id is reported as not shown.
        Set<String> shownAnnouncements = sharedPreferences.getStringSet(SHOWN_ONCE_KEY, new HashSet<>());
        return shownAnnouncements.contains(String.valueOf(announcementId));
    }

    public void setShownOnce(int announcementId){
        // Copy the stored set; the instance returned by SharedPreferences must not be modified
        Set<String> shownAnnouncements = new HashSet<>(sharedPreferences.getStringSet(SHOWN_ONCE_KEY, new HashSet<>()));
        shownAnnouncements.add(String.valueOf(announcementId));
        sharedPreferences.edit().putStringSet(SHOWN_ONCE_KEY, shownAnnouncements).apply();
    }
}
