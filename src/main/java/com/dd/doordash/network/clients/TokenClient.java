/*
 * Exchanges credentials for a Token through a TokenApi built from createRetrofit(false). There is
 * one method each for a social login token, a partner token, and an email and password. Each
 * method blocks the calling thread and returns the Response even for HTTP errors. It returns null
 * only when execute throws.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.Token;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.ConsumerRetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class TokenClient extends BaseApiClient {

    public static TokenClient singleton;
    private ConsumerApi.TokenApi noAuthClient;

    @Inject
    public TokenClient(ConsumerRetrofitFactory retrofitFactory) {
        super(retrofitFactory);
        this.noAuthClient = retrofitFactory.createRetrofit(false).create(ConsumerApi.TokenApi.class);
    }

    /**
     * Sends the access token under access_token and the provider name under provider.
     */
    public Response<Token> getJWTAuthorizationTokenWithSocialLogin(String accessToken, String provider) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("provider", provider);
        Call<Token> call = noAuthClient.getJWTAuthTokenWithSocialLogin(params);
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public Response<Token> getJWTAuthorizationTokenWithPartnerLogin(String accessToken, String partner) {
        Map<String, String> params = new HashMap<>();
        // The partner token goes under partner_token, not access_token, even though the parameter
        // is named accessToken.
        params.put("partner_token", accessToken);
        params.put("partner", partner);
        Call<Token> call = noAuthClient.getJWTAuthTokenWithPartnerlLogin(params);
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The password is placed in the request map as given. A null return means the call threw, not
     * that the credentials were rejected, because a rejection still returns a Response.
     */
    public Response<Token> getJWTAuthorizationTokenWithEmailAndPassword(String email , String password) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        Call<Token> call = noAuthClient.getJWTAuthorizationToken(params);
        try {
            return call.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
