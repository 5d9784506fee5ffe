package com.dd.doordash.network.clients;

import com.dd.doordash.network.ConsumerRetrofitFactory;

import retrofit2.Retrofit;

/**
 * Base of the API clients: holds an authorized Retrofit built by the factory. A client that needs
 * calls without authorization builds its own from the factory.
 */
public abstract class BaseApiClient {

    protected final Retrofit retrofit;

    public BaseApiClient(ConsumerRetrofitFactory retrofitFactory) {
        this.retrofit = retrofitFactory.createRetrofit(true);
    }
}
