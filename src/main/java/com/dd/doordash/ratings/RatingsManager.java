/*
 * Does the network and storage work for the rating screen. getObservableForData fetches the rating
 * categories. getSubmitRatingsSingle sends one rating to two endpoints together, choosing the
 * update or the post pair, and returns only the first response. A string set in shared preferences
 * records which delivery ids have already been asked for a rating.
 */
package com.dd.doordash.ratings;

import android.content.SharedPreferences;

import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.base.models.DeliveryRating;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.clients.SupportApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class RatingsManager {

    private SupportApi.Api supportApi;
    private ConsumerApi.UserApi userApi;
    private SharedPreferences sharedPreferences;

    /**
     * Preferences key for the set of delivery ids, stored as strings, for which a rating was
     * already requested.
     */
    static final String SHOWN_ONCE_KEY = "seen_ratings";

    @Inject
    public RatingsManager(SupportApi.Api supportApi, ConsumerApi.UserApi userApi, SharedPreferences sharedPreferences) {
        this.supportApi = supportApi;
        this.userApi = userApi;
        this.sharedPreferences = sharedPreferences;
    }

    public Single<RatingsContract.Data> getObservableForData() {
        return userApi.getRatingCategories()
                .flatMap(ratingCategories -> {
                    RatingsContract.Data data = new RatingsContract.Data();
                    // A null list becomes an empty one, so the presenter and fragment can iterate
                    // over it without null checks.
                    data.ratingCategories = ratingCategories == null ? new ArrayList<>() : ratingCategories;

                    return Single.just(data);
                });
    }

    public Single<ConsumerRating> getSubmitRatingsSingle(int deliveryId, int dasherRating, int merchantRating, List<Integer> ratingCategories, boolean updateExisting) {
        Map<String, Object> params = createNewParams(dasherRating, merchantRating, ratingCategories);
        // The second endpoint gets only the dasher rating, as stars, plus the categories; the
        // merchant rating is not sent there.
        Map<String, Object> oldParams = createOldParams(dasherRating, ratingCategories);

        if (updateExisting) {
            // Both requests run together. A failure of the second call is replaced by a blank
            // DeliveryRating, while a failure of the first fails the whole Single. The zipped
            // result keeps only the first call's ConsumerRating.
            return supportApi.updateConsumerRatingV2(deliveryId, params)
                    .zipWith(supportApi.updateRating(deliveryId, oldParams).onErrorReturnItem(new DeliveryRating()), (consumerRating, oldConsumerRating) -> consumerRating);
        } else {
            return supportApi.postConsumerRatingV2(deliveryId, params)
                    .zipWith(supportApi.postRating(deliveryId, oldParams).onErrorReturnItem(new DeliveryRating()), (consumerRating, oldConsumerRating) -> consumerRating);
        }
    }

    private Map<String, Object> createNewParams(int dasherRating, int merchantRating, List<Integer> ratingCategories) {
        Map<String, Object> params = new HashMap<>();
        params.put("dasher_rating", dasherRating);
        params.put("merchant_rating", merchantRating);
        params.put("categories", ratingCategories);

        return params;
    }

    private Map<String, Object> createOldParams(int dasherRating, List<Integer> ratingCategories) {
        Map<String, Object> params = new HashMap<>();
        params.put("stars", dasherRating);
        params.put("categories", ratingCategories);

        return params;
    }

    public boolean hasAskedForRatingBefore(int deliveryId) {
        String deliveryKey = String.valueOf(deliveryId);
        // A missing key yields an empty default set, so a delivery that was never recorded reads
        // as not asked.
        return sharedPreferences.getStringSet(SHOWN_ONCE_KEY, new HashSet<>()).contains(deliveryKey);
    }

    public void setHasAskedForRatingBefore(int deliveryId) {
        String deliveryKey = String.valueOf(deliveryId);
        // Copy the stored set; the instance returned by SharedPreferences must not be modified
        Set<String> viewedDeliveries = new HashSet<>(sharedPreferences.getStringSet(SHOWN_ONCE_KEY, new HashSet<>()));
        viewedDeliveries.add(deliveryKey);
        sharedPreferences.edit().putStringSet(SHOWN_ONCE_KEY, viewedDeliveries).apply();
    }
}
