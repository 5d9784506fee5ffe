/*
 * Reports what became of a push notification. Each public method passes the push id to a Retrofit
 * service that POSTs to the received or cancelled path for that id, and returns the service's
 * Completable unchanged. Because the Completable is returned as is, no request goes out until the
 * caller subscribes. The service is built once in the constructor and shared by both calls.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.network.ConsumerRetrofitFactory;

import io.reactivex.Completable;

import javax.inject.Inject;

import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Tells the server whether a push notification was shown to the consumer or cancelled.
 */
public class PushNotificationClient {

    interface PushNotificationService {
        /**
         * The push id fills the {push_id} path segment, and the request carries no body.
         */
        @POST("v2/push_notifications/{push_id}/received/")
        Completable updatePushNotificationReceived(@Path("push_id") String pushId);

        @POST("v2/push_notifications/{push_id}/cancelled/")
        Completable updatePushNotificationCancelled(@Path("push_id") String pushId);
    }

    private final PushNotificationService service;

    @Inject
    public PushNotificationClient(ConsumerRetrofitFactory retrofitFactory) {
        this.service = retrofitFactory.createRetrofit(true).create(PushNotificationService.class);
    }

    public Completable updatePushNotificationReceived(String pushId) {
        return service.updatePushNotificationReceived(pushId);
    }

    public Completable updatePushNotificationCancelled(String pushId) {
        return service.updatePushNotificationCancelled(pushId);
    }
}
