/*
 * Exposes the referral endpoints as a public Retrofit service created once from
 * createRetrofit(true). There are no wrapper methods, so callers invoke service directly. Creating
 * referrals posts a map built by the caller, and the two GETs read the referral list and the
 * referral details.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;
import com.dd.doordash.base.models.ReferralResponse;
import com.dd.doordash.network.ConsumerRetrofitFactory;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class ReferralClient {

    public interface ReferralService {
        @POST("/v2/consumer/me/referral/")
        Single<ReferralResponse> createReferrals(@Body Map<String, Object> body);

        @GET("/v2/consumer/me/referral/")
        Single<List<Referral>> getReferrals();

        @GET("/v2/consumer/me/referral_detail/")
        Single<ReferralDetails> getReferralDetails();
    }

    public final ReferralService service;

    @Inject
    public ReferralClient(ConsumerRetrofitFactory retrofitFactory) {
        this.service = retrofitFactory.createRetrofit(true).create(ReferralService.class);
    }

}
