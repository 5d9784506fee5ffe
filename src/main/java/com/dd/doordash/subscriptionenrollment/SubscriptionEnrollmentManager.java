/*
 * Asks the subscription repository for one plan by id and returns the repository's Single
 * unchanged. The presenter builds its fetch on this call.
 */
package com.dd.doordash.subscriptionenrollment;

import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.dd.doordash.network.repositories.SubscriptionRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class SubscriptionEnrollmentManager {

    private SubscriptionRepository subscriptionRepository;

    @Inject
    public SubscriptionEnrollmentManager(SubscriptionRepository subscriptionRepository) {
        this.subscriptionRepository = subscriptionRepository;
    }

    /**
     * There is no caching or id check here, so an id of -1 from a missing extra reaches the
     * repository as is.
     */
    public Single<DetailedSubscriptionPlan> getAvailableDetailedSubscription(int subscriptionId) {
        return subscriptionRepository.getSingleAvailableSubscriptionPlan(subscriptionId);
    }
}
