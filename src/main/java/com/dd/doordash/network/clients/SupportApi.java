/*
 * Declares the delivery support endpoints as a Retrofit interface nested in an otherwise empty
 * class. The implementation comes from whichever Retrofit instance creates Api. Most calls are
 * keyed by a delivery id in the path, while the instructions and address-list calls use an address
 * id and an order cart id. Methods returning Single<Response<...>> emit the raw response even on
 * HTTP errors, so callers can read the status code. Plain Single and Completable return types turn
 * a non-2xx reply into an error.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.ConsumerRating;
import com.dd.doordash.base.models.DDLocation;
import com.dd.doordash.base.models.DeliveryRating;
import com.dd.doordash.base.models.DeliveryRoute;
import com.dd.doordash.base.models.DynamicEta;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.MaskedPhoneNumber;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class SupportApi {
    public interface Api {


        /**
         * Shares its endpoint with cancelOrderRxV2. This form delivers the Response, so the caller
         * can inspect the status of a failed cancel; V2 only completes or errors.
         */
        @POST("/v2/consumer/me/delivery/{delivery_id}/cancel/")
        Single<Response<Void>> cancelOrderRx(@Path("delivery_id") int deliveryId);

        @POST("/v2/consumer/me/delivery/{delivery_id}/cancel/")
        Completable cancelOrderRxV2(@Path("delivery_id") int deliveryId);

        @POST("/v2/consumer/me/delivery/{delivery_id}/change_address/")
        Single<Response<Void>> changeAddressRx(@Path("delivery_id") int deliveryId,
                                               @Body Map<String, String> params);

        /**
         * Keyed by address id rather than delivery id, and sent as a PATCH, so only the fields in
         * params are submitted.
         */
        @PATCH("/v2/consumer/me/address/{address_id}/")
        Single<Response<Void>> changeInstructionsRx(@Path("address_id") int addressId,
                                                    @Body Map<String, String> params);

        @POST("/v2/consumer/me/delivery/{delivery_id}/compensation_request/")
        Single<Response<Void>> compensationRequestRx(@Path("delivery_id") int deliveryId,
                                               @Body Map<String, Object> params);

        /**
         * The parameters go into the query string, and the path uses the order cart id.
         */
        @GET("/v2/order_carts/{order_cart_id}/available_delivery_addresses/")
        Single<Response<List<LocationAddress>>> getAddressesRx(@Path("order_cart_id") int orderCartId,
                                                               @QueryMap Map<String, Object> params);

        /**
         * The consumer_rating path is declared here with GET, POST and PATCH, to read, create and
         * update a rating for the delivery.
         */
        @GET("/v2/deliveries/{delivery_id}/consumer_rating/")
        Single<ConsumerRating> getConsumerRatingV2(
                @Path("delivery_id") int deliveryId);

        @GET("/v2/deliveries/{delivery_id}/dasher_location/")
        Single<Response<DDLocation>> getDasherLocation(
                @Path("delivery_id") int deliveryId,
                @QueryMap Map<String, Object> params);

        /**
         * This path has no leading slash, so Retrofit resolves it against the base URL's path
         * instead of the host root, unlike the slash-prefixed paths.
         */
        @GET("v1/deliveries/{delivery_id}/dasher_number_masked/")
        Single<MaskedPhoneNumber> getDasherMaskedNumberRxV2(@Path("delivery_id") int deliveryId);


        @GET("v2/deliveries/{delivery_id}/dasher_route/")
        Single<DeliveryRoute> getDeliveryRoute(@Path("delivery_id") int deliveryId);


        @GET("/v2/deliveries/{delivery_id}/dynamic_eta/")
        Single<DynamicEta> getDynamicEta(
                @Path("delivery_id") int deliveryId);

        @POST("/v2/deliveries/{delivery_id}/consumer_rating/")
        Single<ConsumerRating> postConsumerRatingV2(
                @Path("delivery_id") int deliveryId,
                @Body Map<String, Object> params);

        /**
         * Older rating endpoint under /v2/consumer/me, marked deprecated along with updateRating.
         */
        @POST("/v2/consumer/me/delivery/{delivery_id}/rating/")
        @Deprecated
        Single<DeliveryRating> postRating(@Path("delivery_id") int deliveryId,
                                          @Body Map<String, Object> params);

        @POST("/v2/consumer/me/delivery/{delivery_id}/issues/")
        Single<Response<Void>> reportIssueRx(@Path("delivery_id") int deliveryId,
                                             @Body Map<String, Object> params);

        @PATCH("/v2/deliveries/{delivery_id}/consumer_rating/")
        Single<ConsumerRating> updateConsumerRatingV2(
                @Path("delivery_id") int deliveryId,
                @Body Map<String, Object> params);

        @PATCH("/v2/consumer/me/delivery/{delivery_id}/rating/")
        @Deprecated
        Single<DeliveryRating> updateRating(@Path("delivery_id") int deliveryId,
                                            @Body Map<String, Object> params);
    }
}
