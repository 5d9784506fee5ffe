/*
 * Wraps the consumer API's user endpoints in blocking and reactive calls. The constructor builds
 * two UserApi services from the same factory: createRetrofit(false) backs noAuthClient, which
 * serves both account-creation paths, and createRetrofit(true) backs client, which serves
 * everything else. Each blocking method runs its Retrofit call synchronously on the calling thread
 * and returns the raw response. The profile read and both update paths attach the same extras
 * query from createConsumerQueryParams.
 */
package com.dd.doordash.network.clients;

import android.util.Log;

import com.dd.doordash.base.models.User;
import com.dd.doordash.base.models.UserSignature;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.network.MultiMap;

import io.reactivex.Single;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class UserClient extends BaseApiClient {

    /**
     * Alias standing for the current user; obtainUserSignature passes it as the user identifier.
     */
    public final static String USER_ALIAS_ME = "me";

    private static final String TAG = UserClient.class.getSimpleName();

    /**
     * Both fields are built from the same interface and differ only in the Retrofit instance
     * behind them, so picking the wrong field changes how a request is configured.
     */
    private ConsumerApi.UserApi client, noAuthClient;

    @Inject
    public UserClient(ConsumerRetrofitFactory factory){
        super(factory);
        this.noAuthClient = factory.createRetrofit(false).create(ConsumerApi.UserApi.class);
        this.client = factory.createRetrofit(true).create(ConsumerApi.UserApi.class);
    }

    /**
     * Blocks until the call finishes. Any exception, including runtime ones, is printed and turned
     * into null, so null means the request never completed, while a non-null response may still
     * carry an error status.
     */
    public Response<User> getInformationOnSelf(){
        Call<User> userCall = client.obtainConsumerInformationOnSelf(
                createConsumerQueryParams());
        try {
            return userCall.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the map as the update payload with the extras query, so the returned user has the same
     * extra fields as getInformationOnSelf.
     */
    public Response<User> updateConsumerWithParams(Map<String, Object> values) {
        Call<User> userCall = client.updateConsumerWithParams(
                values,
                createConsumerQueryParams());
        try {
            return userCall.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reactive form of updateConsumerWithParams: nothing is sent until the Single is subscribed,
     * and failures arrive through the Single rather than as null.
     */
    public Single<User> updateConsumerWithParamsObservable(Map<String, Object> values) {
        return client.updateConsumerWithParamsObservable(
                values,
                createConsumerQueryParams());
    }

    /**
     * Uses noAuthClient and adds no extras query, unlike the update paths.
     */
    public Response<User> createConsumerWithParams(Map<String, Object> values) {
        Call<User> userCall = noAuthClient.createConsumerWithParams(values);
        try {
            return userCall.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Catches only IOException, so a runtime failure inside execute reaches the caller instead of
     * becoming null.
     */
    public Response<Object> acceptTermsOfService(String alias) {
        Call<Object> _response = client.acceptTermsOfService(alias);
        try {
            return _response.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The client id goes in the body under the state key, next to the token and provider name.
     */
    public Response<Object> linkUserSocialLogin(String accessToken, String provider, String clientId) {
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", accessToken);
        body.put("provider", provider);
        body.put("state", clientId);

        Call<Object> _response = client.linkUserSocialLogin(body);
        try {
            return _response.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike linking, the provider is passed to the API method as a separate argument and left out
     * of the body, which holds only the token and the client id under state.
     */
    public Response<Object> unlinkUserSocialLogin(String accessToken, String provider, String clientId) {
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", accessToken);
        body.put("state", clientId);

        Call<Object> _response  = client.unlinkUSerSocialLogin(provider, body);
        try {
            return _response.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Logs only the exception message under TAG and returns null on IOException.
     */
    public Response<UserSignature> obtainUserSignature() {

        Call<UserSignature> _response  = client.obtainUserSignedData(USER_ALIAS_ME);
        try {
            return _response.execute();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Forwards the caller's map unchanged through noAuthClient, with no extras query.
     */
    public Response<User> createConsumerWithSocialToken(Map<String, Object> parameters) {

        Call<User> call = noAuthClient.createConsumerWithSocialToken(parameters);
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses MultiMap because the key extra repeats fifteen times with different values, which a
     * plain Map would reduce to the last one. The closing expand entry pairs with the district
     * extra.
     */
    private MultiMap<String, Object> createConsumerQueryParams(){
        MultiMap<String, Object> queryParams = new MultiMap<>();
        queryParams.put("extra", "default_address");
        queryParams.put("extra", "default_payment_card");
        queryParams.put("extra", "default_payment_method");
        queryParams.put("extra", "default_country_shortname");
        queryParams.put("extra", "account_credits");
        queryParams.put("extra", "has_usable_password");
        queryParams.put("extra", "is_guest");
        queryParams.put("extra", "num_orders_submitted");
        queryParams.put("extra", "referrer_amount");
        queryParams.put("extra", "referree_amount");
        queryParams.put("extra", "social_account_providers");
        queryParams.put("extra", "district");
        queryParams.put("extra", "referrer_amount_monetary_fields");
        queryParams.put("extra", "referree_amount_monetary_fields");
        queryParams.put("extra", "account_credits_monetary_fields");
        queryParams.put("expand", "district");
        return queryParams;
    }
}
