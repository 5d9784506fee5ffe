package com.dd.doordash.network;

import android.content.SharedPreferences;

import com.dd.doordash.base.models.DeliveryTime;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.serializers.DateDeserializer;
import com.dd.doordash.network.serializers.DeliveryTimeDeserializer;
import com.dd.doordash.network.tracking.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.pridatro.food.pax.R;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances of every API client. The base URL is a setting: the base_url
 * string resource unless setBaseUrl stored another one. It is read again for each request, so a
 * change reaches the services built before it. An authorized instance sends the JWT that
 * AccountManager holds as "Authorization: JWT <token>". Every request carries the tracker's ids in
 * the DD-IDS header, and ids the server sends back in that header are kept.
 */
public class ConsumerRetrofitFactory {

    private static final String TAG = ConsumerRetrofitFactory.class.getSimpleName();

    public static final String BASE_URL_KEY = "base-url";
    /**
     * The last URL given to setBaseUrl, which toggleBaseUrl switches back to.
     */
    public static final String CUSTOM_BASE_URL_KEY = "custom-base-url";

    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String AUTHORIZATION_PREFIX = "JWT ";

    private final AccountManager accountManager;
    private final PapertrailManager papertrailManager;
    private final SharedPreferences sharedPreferences;
    private final Tracker tracker;

    private final Gson gson;
    private final OkHttpClient authClient;
    private final OkHttpClient noAuthClient;

    public ConsumerRetrofitFactory(AccountManager accountManager, PapertrailManager papertrailManager,
                                   SharedPreferences sharedPreferences, Tracker tracker) {
        this.accountManager = accountManager;
        this.papertrailManager = papertrailManager;
        this.sharedPreferences = sharedPreferences;
        this.tracker = tracker;
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(new TypeToken<ArrayList<DeliveryTime>>() {}.getType(), new DeliveryTimeDeserializer())
                .create();
        this.noAuthClient = createClient(false);
        this.authClient = createClient(true);
    }

    public Retrofit createRetrofit(boolean withAuth) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(withAuth ? authClient : noAuthClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The resolution service lives on the same backend and needs the consumer's authorization.
     */
    public Retrofit createDrsApiRetrofit() {
        return createRetrofit(true);
    }

    public String getBaseUrl() {
        String baseUrl = sharedPreferences.getString(BASE_URL_KEY, null);
        return baseUrl != null ? baseUrl : accountManager.getContext().getString(R.string.base_url);
    }

    public void setBaseUrl(String baseUrl) {
        sharedPreferences.edit().putString(BASE_URL_KEY, baseUrl).putString(CUSTOM_BASE_URL_KEY, baseUrl).apply();
    }

    /**
     * Switches between the default URL and the last one given to setBaseUrl. With no such URL the
     * default stays.
     */
    public void toggleBaseUrl() {
        String customBaseUrl = sharedPreferences.getString(CUSTOM_BASE_URL_KEY, null);
        if (sharedPreferences.contains(BASE_URL_KEY) || customBaseUrl == null) {
            sharedPreferences.edit().remove(BASE_URL_KEY).apply();
        } else {
            sharedPreferences.edit().putString(BASE_URL_KEY, customBaseUrl).apply();
        }
    }

    private OkHttpClient createClient(boolean withAuth) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(prepareRequest(chain.request(), withAuth)))
                .addInterceptor(this::trackResponse)
                .build();
    }

    private Request prepareRequest(Request request, boolean withAuth) {
        Request.Builder builder = request.newBuilder();
        HttpUrl baseUrl = HttpUrl.parse(getBaseUrl());
        if (baseUrl != null) {
            builder.url(request.url().newBuilder()
                    .scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build());
        }
        String token = accountManager.getAuthToken();
        if (withAuth && token != null && !token.isEmpty()) {
            builder.header(AUTHORIZATION_HEADER, AUTHORIZATION_PREFIX + token);
        }
        String ddIds = tracker.getDdIds();
        if (!ddIds.isEmpty()) {
            builder.header(Tracker.DD_ID_EXTRAS, ddIds);
        }
        return builder.build();
    }

    private Response trackResponse(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String ddIds = response.header(Tracker.DD_ID_EXTRAS);
        if (ddIds != null) {
            tracker.saveDdIds(ddIds);
        }
        if (!response.isSuccessful()) {
            papertrailManager.logWarning(TAG, String.format("%s %s failed with %d",
                    request.method(), request.url().encodedPath(), response.code()));
        }
        return response;
    }
}
