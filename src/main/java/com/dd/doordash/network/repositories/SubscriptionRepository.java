/*
 * Thin pass-through to the subscription API. One call lists the available plans, and the other
 * fetches one plan by id with the conditions extra requested.
 */
package com.dd.doordash.network.repositories;

import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.network.ConsumerApi;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SubscriptionRepository extends BaseRepository {

    private ConsumerApi.SubscriptionApi subscriptionApi;

    @Inject
    public SubscriptionRepository(ConsumerApi.SubscriptionApi subscriptionApi) {
        this.subscriptionApi = subscriptionApi;
    }

    public Single<List<LiteSubscriptionPlan>> getAvailableSubscriptionsPlans() {
        return subscriptionApi.getAvailableSubscriptions();
    }

    /**
     * Adds extra=conditions to the request for this single plan; the plans list call sends no
     * parameters.
     */
    public Single<DetailedSubscriptionPlan> getSingleAvailableSubscriptionPlan(int id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("extra", "conditions");
        return subscriptionApi.getSingleAvailableSubscription(id, paramMap);
    }
}
