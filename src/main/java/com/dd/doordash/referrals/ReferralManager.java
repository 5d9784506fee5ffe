/*
 * Thin data layer over ReferralClient's service: two methods return the service's Singles for
 * referral details and existing referrals unchanged, and createReferrals wraps the given list as
 * the request parameters.
 */
package com.dd.doordash.referrals;

import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;
import com.dd.doordash.base.models.ReferralResponse;
import com.dd.doordash.network.MultiMap;
import com.dd.doordash.network.clients.ReferralClient;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReferralManager {
    private static final String REFERRAL_FIELD = "referrals";

    private ReferralClient referralClient;

    @Inject
    public ReferralManager(ReferralClient referralClient) {
        this.referralClient = referralClient;
    }

    public Single<ReferralDetails> getReferralDetails() {
        return this.referralClient.service.getReferralDetails();
    }

    public Single<List<Referral>> getReferrals() {
        return this.referralClient.service.getReferrals();
    }

    public Single<ReferralResponse> createReferrals(List<Referral> referralList) {
        // The list goes under the single key "referrals" in a MultiMap, which is passed as the
        // parameters of the service call.
        Map referralParams = new MultiMap<>();
        referralParams.put(REFERRAL_FIELD, referralList);
        return this.referralClient.service.createReferrals(referralParams);
    }

}
