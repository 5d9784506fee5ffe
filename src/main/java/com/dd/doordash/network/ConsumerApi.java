package com.dd.doordash.network;

import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.base.models.BindGrabPayResponse;
import com.dd.doordash.base.models.CheckoutOrderCart;
import com.dd.doordash.base.models.CheckoutStatus;
import com.dd.doordash.base.models.ConsumerAnnouncement;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.base.models.DeliveryInterval;
import com.dd.doordash.base.models.DetailedSubscriptionPlan;
import com.dd.doordash.base.models.ExploreAutoCompleteResult;
import com.dd.doordash.base.models.ExploreTemplate.TemplateItem;
import com.dd.doordash.base.models.GrabPayBindStatus;
import com.dd.doordash.base.models.ItemTag;
import com.dd.doordash.base.models.LiteSubscriptionPlan;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.NestedItem;
import com.dd.doordash.base.models.OnboardingQuiz;
import com.dd.doordash.base.models.OpenGroupOrderCart;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderHistoryOrderCart;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.OrderOption;
import com.dd.doordash.base.models.PaymentMethod;
import com.dd.doordash.base.models.PaymentStatus;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.RatingCategory;
import com.dd.doordash.base.models.ReorderDetailedStoreOrderCart;
import com.dd.doordash.base.models.ReorderLiteStoreOrderCart;
import com.dd.doordash.base.models.ReorderStoreOrderCartResponse;
import com.dd.doordash.base.models.Restaurant;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.models.SearchExternalStores;
import com.dd.doordash.base.models.SkinnyOrderCart;
import com.dd.doordash.base.models.StoreSearchResult;
import com.dd.doordash.base.models.StripeAPIKey;
import com.dd.doordash.base.models.Token;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.models.UserSignature;
import com.dd.doordash.base.models.VersionInformation;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Contains all the interface definitions for the REST Adapter.
 * <p>
 * Some endpoints have several versions
 * 1. call api that returns Retrofit Call object
 * 2. call api that returns Single<Response<T>> for rx user. this will return response object with headers
 * 3. call api that returns Single<T> for rx user. Only returns the body response.
 */

public class ConsumerApi {


    private static final String PARAM_EXTRA = "extra";

    /**
     * These methods return plain Call objects. Each Call can be executed or enqueued only once,
     * and a second attempt throws IllegalStateException, so use clone() for a retry. execute()
     * returns a Response for any HTTP status, so success has to be read from isSuccessful().
     */
    public interface TokenApi {
        /**
         * Authorizes the consumer using the given credentials.
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param params map with user credentials
         * @return Call object with {@link Token} data
         */
        @POST("/v2/auth/token/")
        Call<Token> getJWTAuthorizationToken(@Body Map<String, String> params);

        /**
         * Authorizes the consumer using social login.
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param params map with user credentials
         * @return Call object with {@link Token} data
         */
        @POST("/v2/auth/social_login/")
        Call<Token> getJWTAuthTokenWithSocialLogin(@Body Map<String, String> params);

        /**
         * The request shape and Token response match the other two login calls, and only the path
         * differs. The entries in the caller's map decide which credentials are sent.
         */
        @POST("/v2/auth/partner_login/")
        Call<Token> getJWTAuthTokenWithPartnerlLogin(@Body Map<String, String> params);
    }


    public interface UserApi {

        /**
         * Creates a consumer with the provided social-login token.
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param params map with user information
         * @return Call object with {@link User} data
         */
        @POST("/v2/consumers/")
        Call<User> createConsumerWithSocialToken(@Body Map params);

        /**
         * Updates the current consumer with provided parameters
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param params map with user information
         * @param queryParams   Query parameters for this request
         * @return Single with {@link User} data
         */
        @PATCH("/v2/consumers/me/")
        Single<User> updateConsumerWithParamsObservable(@Body Map params, @QueryMap Map<String, Object> queryParams);
        /**
         * Updates the current consumer with provided parameters
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param params map with user information
         * @param queryParams   Query parameters for this request
         * @return Call object with {@link User} data
         */
        @PATCH("/v2/consumers/me/")
        retrofit2.Call<User> updateConsumerWithParams(@Body Map params, @QueryMap Map<String, Object> queryParams);

        /**
         * Creates a consumer with the provided parameters.
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param params map with user information
         * @return Call object with {@link User} data
         */
        @POST("/v2/consumer/")
        Call<User> createConsumerWithParams(@Body Map params);

        /**
         * Returns an signed user ID that can be used for services like Chat.
         * @param user_alias alias for user
         */
        @POST("/v1/users/{user_alias}/signed_user_id/")
        Call<UserSignature> obtainUserSignedData(@Path("user_alias") String user_alias);

        /**
         * The version string is percent-encoded into a single path segment, and a null version
         * throws IllegalArgumentException. The body is read as Object because the caller acts only
         * on the status.
         */
        @POST("/v2/consumers/me/terms_of_service/{version}/accept/")
        Call<Object> acceptTermsOfService(
                @Path("version") String version);

        /**
         * Obtains all possible rating categories
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @return Single with list of {@link RatingCategory}
         */
        @GET("/v2/consumer/rating_category/")
        Single<List<RatingCategory>> getRatingCategories();

        /**
         * Links a social account to the currently logged in user.
         * @param body  data of a user to be linked
         */
        @POST("/v1/users/me/social_accounts/")
        Call<Object> linkUserSocialLogin(@Body Map body);


        /**
         * UnLink user social  login.
         * @param social_alias alias for social
         * @param body  data of a user to be unlinked
         */
        @POST("/v1/users/me/social_accounts/{provider}/")
        Call<Object> unlinkUSerSocialLogin(@Path("provider") String social_alias, @Body Map body);

        /**
         * The same /v2/consumers/me/addresses/ collection is POSTed to by
         * LocationAddressApi.createAddressForUser, so a created address shows up in this list.
         */
        @GET("/v2/consumers/me/addresses/")
        Single<List<LocationAddress>> obtainConsumerDeliveryAddressesRx(@QueryMap Map<String, Object> params);


        @GET("/v2/consumers/me/")
        Call<User> obtainConsumerInformationOnSelf(@QueryMap Map<String, Object> params);

    }


    public interface BusinessVerticalsApi {
        /**
         * Gets the tags that are associated with a business vertical
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   requestParams   Request parameters for this endpoint
         * @param   business_vertical_id   The ID of the business vertical to get tags for
         * @return Single with {@link ItemTag} data
         */
        @GET("/v1/business_verticals/{business_vertical_id}/tags/")
        Single<List<ItemTag>> getBusinessVerticalTags(
                @Path("business_vertical_id") int business_vertical_id,
                @QueryMap Map<String, Object> requestParams);
    }

    /**
     * Both methods target the same order item path. DELETE takes the id as a String and PATCH
     * takes it as an int, and both render the same URL segment for the same number.
     * patchOrderItem's third map goes into the query string, not into headers.
     */
    public interface OrderItemsApi {
        /**
         * This function removes a {@link OrderItem} from the finite state machine defining the
         * order creation process. Once an order is completed or in the process of being sent to
         * Merchant, it is no longer alterable through the app.
         *
         * @param order_item_id - the id of the object in the order to delete
         * @return Completable that finishes without errors if the request is successful
         */
        @DELETE("/v2/order_items/{order_item_id}/")
        Completable deleteOrderItem(@Path("order_item_id") String order_item_id);

        /**
         * Makes a PATCH request to update an order item contained in an order cart.
         *
         * @param order_item_id - if of order item to update
         * @param requestParams   request parameters for the call
         * @param requestHeaders    query parameters for the call
         * @return
         */
        @PATCH("/v2/order_items/{order_item_id}/")
        Single<Response<OrderItem>> patchOrderItem(
                @Path("order_item_id") int order_item_id,
                @Body Map<String, Object> requestParams,
                @QueryMap Map<String, Object> requestHeaders);
    }

    /**
     * The fixed name=consumer-android query is part of the annotation's relative URL. Every call
     * therefore asks for the same application's version data, and no argument can change it.
     */
    public interface VersionInformationApi {
        /**
         * Gets information about the latest version of the application available
         *
         * @return Single with {@link VersionInformation} object
         */
        @GET("/v1/version/?name=consumer-android")
        Single<VersionInformation> getVersionInformationRx();
    }

    public interface ExternalStoresApi {
        /**
         * Get stores from external places like Google, Yelp, etc
         *
         * @param query_params Query parameters for this request
         * @return          Single with {@link SearchExternalStores} data
         */
        @GET("/v1/consumer_external_stores/")
        Single<SearchExternalStores> getExternalStores(@QueryMap Map<String, Object> query_params);

        /**
         * The Completable completes on any 2XX status without reading the body, and fails with
         * HttpException for any other status.
         */
        @POST("/v2/consumers/me/store_requests/")
        Completable requestStore(@Body Map<String, Object> request_params);
    }

    /**
     * updateDefaultLocationForUser PATCHes the same /v2/consumers/me/ resource as
     * UserApi.updateConsumerWithParams, so it returns the whole User. searchLocation's path has no
     * leading slash and is resolved against the base URL's path instead of the host root.
     */
    public interface LocationAddressApi {
        @PATCH("/v2/consumers/me/")
        Call<User> updateDefaultLocationForUser(
                @Body Map<String, Object> request_param,
                @QueryMap Map<String, Object> query_para);

        /**
         * POSTing to the address collection returns the created LocationAddress, which carries the
         * id that deleteLocationForUser later needs.
         */
        @POST("/v2/consumers/me/addresses/")
        Single<LocationAddress> createAddressForUser(@Body Map<String, Object> request_param);

        /**
         * The response is read as Object, so the caller can only learn the outcome from
         * isSuccessful(). A null addressId throws IllegalArgumentException.
         */
        @DELETE("/v2/consumers/me/addresses/{address_id}/")
        Call<Object> deleteLocationForUser(@Path("address_id") String addressId);

        /**
         * Searches locations with the provided query
         *
         * @param   query_params    the query parameters (includes the query text)
         * @return  Single with list of {@link AddressSearchResult}
         */
        @GET("v1/location/search")
        Single<List<AddressSearchResult>> searchLocation(@QueryMap Map<String, Object> query_params);
    }

    public interface DistrictApi {
    }

    /**
     * Query map values are Strings here, unlike the Object maps elsewhere, so callers must format
     * numbers and booleans themselves.
     */
    public interface TemplateItemApi {
        /**
         * Obtains a list of branches to show on the restaurant tab.
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   query_params    Query parameters for this request
         * @return  Single, containing a list of {@link TemplateItem}
         */
        @GET("/v1/frontend_layouts/consumer_homepage/")
        Single<List<TemplateItem>> getTemplateItems(@QueryMap Map<String, String> query_params);
    }

    /**
     * getSuggestedItems sends the extras as repeated "extra" parameters ahead of the map entries.
     * Both ids are ints and appear in the path as plain decimal numbers.
     */
    public interface RestaurantItemApi {
        /**
         * Obtains suggested items for a specific item
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   store_id    The ID of the store the item is from
         * @param   item_id     The ID of the item to get suggestions for
         * @param   extras      Any extras to include in the request
         * @param   query_params    Query parameters for this request
         */
        @GET("/v1/stores/{store_id}/items/{item_id}/suggested_items/")
        Single<List<RestaurantItem>> getSuggestedItems(@Path("store_id") int store_id,
                                                       @Path("item_id") int item_id,
                                                       @Query(PARAM_EXTRA)
                                                       List<String> extras,
                                                       @QueryMap Map<String, Object> query_params);

        /**
         * Gets a restaurant item model and StoreInfo for presenting an Item in the item detail view
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param query_params  Request parameters such as latitude and longitude
         * @return Single with {@link RestaurantItem} data
         */
        @GET("/v2/restaurant/{store_id}/item/{item_id}/")
        Single<RestaurantItem> getRestaurantItem(@Path("store_id") int store_id,
                                                 @Path("item_id") int item_id,
                                                 @QueryMap Map<String, Object> query_params);
    }


    public interface OnboardingApi {
        @POST("/v2/consumers/me/recommendation_preferences/")
        Completable addFavoriteCuisine(@Body Map<String, Object> request_params);

        @GET("/v2/consumers/me/onboarding_steps/")
        Single<OnboardingQuiz> getOnboardingSteps();
    }


    /**
     * getFilteredItemCountForStoreMenu and getItemsForStoreMenu request the same items path but
     * decode different shapes: a map of counts versus a list of items. The query parameters must
     * make the server answer in the shape the chosen method expects, or conversion fails.
     * getStoreItem and getStoreItemExtraOptions have no leading slash and resolve against the base
     * URL's path.
     */
    public interface StoreApi {
        /**
         * Gets all of the filtered items a menu.
         * @param query_params
         * @return
         */
        @GET("/v1/stores/{store_id}/menus/{menu_id}/items/")
        Single<Map<String, Integer>> getFilteredItemCountForStoreMenu(@Path("store_id") int store_id, @Path("menu_id") int menu_id, @QueryMap Map<String, Object> query_params);

        /**
         * Gets the items of a store menu
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @return Single with list of {@link RestaurantItem}
         */
        @GET("/v1/stores/{store_id}/menus/{menu_id}/items/")
        Single<List<RestaurantItem>> getItemsForStoreMenu(@Path("store_id") int store_id,
                                                          @Path("menu_id") int menu_id,
                                                          @QueryMap Map<String,
                                                                  Object> queryParamMap);

        /**
         * Gets the items of a store menu category.
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @return Single with list of {@link RestaurantItem}
         */
        @GET("/v1/stores/{store_id}/menus/{menu_id}/categories/{category_id}/items/")
        Single<List<RestaurantItem>> getItemsForStoreMenuCategory(@Path("store_id") int store_id,
                                                                  @Path("menu_id") int menu_id,
                                                                  @Path("category_id") int category_id,
                                                                  @QueryMap Map<String, Object> queryParamMap);

        @GET("/v1/stores/{store_id}/menus/{menu_id}/")
        Single<Menu> getMenuForStore(@Path("store_id") int store_id, @Path("menu_id") int menu_id, @QueryMap Map<String, Object> query_params);

        @GET("/v1/stores/{store_id}/")
        Single<MenuStore> getMenuStore(@Path("store_id") int store_id,
                                       @QueryMap Map<String, Object> query_params);

        /**
         * Gets menus for a store
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @return Single with {@link Menu} data
         */
        @GET("/v1/stores/{store_id}/menus/")
        Single<List<Menu>> getMenusForStore(@Path("store_id") int store_id,
                                            @QueryMap Map<String, Object> query_params);

        /**
         * Gets a store item along with order options to be used in item details
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param store_id  Id of the store
         * @param item_id   id of the item to get
         * @param query_params  query parameters
         * @return  Single with {@link NestedItem} data
         */
        @GET("v1/stores/{store_id}/items/{item_id}/")
        Single<NestedItem> getStoreItem(@Path("store_id") int store_id,
                                        @Path("item_id") int item_id,
                                        @QueryMap Map<String, Object> query_params);

        /**
         * Gets a store item along with the order options that can be
         * applied to it to be used in item details
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param store_id  Id of the store
         * @param item_id   id of the item options to get for
         * @param query_params  query parameters
         * @return  Single with {@link NestedItem} data
         */
        @GET("v1/stores/{store_id}/item_extra_options/{item_id}/")
        Single<NestedItem> getStoreItemExtraOptions(
                @Path("store_id") int store_id,
                @Path("item_id") int item_id,
                @QueryMap Map<String, Object> query_params);

        /**
         * This shares its signature with getStoreMenuCategoryPopularItems, and only the last path
         * segment differs. Both return an empty list when the server sends one.
         */
        @GET("/v1/stores/{store_id}/menus/{menu_id}/featured_items/")
        Single<List<RestaurantItem>> getStoreMenuCategoryFeaturedItems(@Path("store_id") int store_id,
                                                                       @Path("menu_id") int menu_id,
                                                                       @QueryMap Map<String, Object> requestParams);

        @GET("/v1/stores/{store_id}/menus/{menu_id}/popular_items/")
        Single<List<RestaurantItem>> getStoreMenuCategoryPopularItems(@Path("store_id") int store_id,
                                                                      @Path("menu_id") int menu_id,
                                                                      @QueryMap Map<String, Object> requestParams);

        /**
         * Searches for stores with the parameters provded
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   query_params    Query parameters, including search term
         * @return  Single, containing {@link StoreSearchResult}
         */
        @GET("/v2/store_search/")
        Single<StoreSearchResult> searchForStores(@QueryMap Map<String, Object> query_params);
    }


    public interface SubscriptionApi {

        @GET("/v1/consumer_subscription_plans/")
        Single<List<LiteSubscriptionPlan>> getAvailableSubscriptions();

        @GET("/v1/consumer_subscription_plans/{subscription_id}/")
        Single<DetailedSubscriptionPlan> getSingleAvailableSubscription(@Path("subscription_id") int subscriptionId,
                                                                        @QueryMap Map<String, Object> queryParams);
    }


    /**
     * The path ends without a trailing slash, and the server receives it exactly as written. The
     * String id is percent-encoded into the path, and a null id throws IllegalArgumentException.
     * Boolean query values are written as "true" or "false".
     */
    public interface RestaurantApi {
        /**
         * Obtains details for a Restaurant
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param restaurant_id Id of the restaurant to get details for
         * @param request_params query parameters
         * @return  Call with {@link Restaurant} data
         */
        @GET("/v2/restaurant/{restaurant_id}")
        Call<Restaurant> obtainRestaurantDetails(@Path("restaurant_id") String restaurant_id,
                                         @QueryMap Map<String, Boolean> request_params);
    }


    /**
     * applyPromoToConsumerRx, applyPromoToOrderCartRx, getPromosForConsumerRx and
     * removePromoFromOrderCartRx return Response, so HTTP errors arrive as values.
     * removePromoFromOrderCartRxV2 targets the same path as a Completable and fails on them
     * instead. Its int cart id builds the same URL as the String form for the same number.
     */
    public interface PromoApi {

        /**
         * List featured promotions
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @return list of {@link Promo}
         */
        @GET("/v1/featured_promotions/")
        Single<List<Promo>> getFeaturedPromotions(@QueryMap Map<String, Object> query_params);

        /**
         * Apply gift card to consumer
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @POST("/v2/consumers/me/consumer_promotions/")
        Single<Response<Promo>> applyPromoToConsumerRx(@Body Map<String, Object> request_param);

        /**
         * Applies a delivery raffle for this consumer
         * @param request_param
         * @return
         */
        @POST("/v1/delivery_gift_raffle/")
        Single<DeliveryGift> applyDeliveryGiftRaffle(@Body Map<String, Object> request_param);

        /**
         * Apply gift card to order cart
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @POST("/v1/order_carts/{order_cart_id}/consumer_promotions/")
        Single<Response<Void>> applyPromoToOrderCartRx(@Path("order_cart_id") String order_cart_id,
                                                       @Body Map<String, Object> request_param);

        /**
         * Gets the promos for this consumer
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @GET("/v2/consumers/me/consumer_promotions/")
        Single<Response<List<Promo>>> getPromosForConsumerRx(@QueryMap Map<String, Object> request_params);


        /**
         * Remove gift card from order cart with order cart Id
         * Requesting for observable response here for header
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @DELETE("/v1/order_carts/{order_cart_id}/consumer_promotions/")
        Single<Response<Void>> removePromoFromOrderCartRx(@Path("order_cart_id") String order_card_id,
                                                          @QueryMap Map<String, Object> query_parameters);
        /**
         * Remove gift card from order cart with order cart Id
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @DELETE("/v1/order_carts/{order_cart_id}/consumer_promotions/")
        Completable removePromoFromOrderCartRxV2(@Path("order_cart_id") int order_card_id,
                                                          @QueryMap Map<String, Object> query_parameters);
    }

    /**
     * getStripePublicKey returns only the body and fails the Single with HttpException on any
     * non-2XX status.
     */
    public interface StripeAPIKeyApi {
        /**
         * Requests v2 api for stripe API key
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @return Single with {@link StripeAPIKey} data
         * */
        @GET("/v2/consumers/me/stripe_credentials/")
        Single<StripeAPIKey> getStripePublicKey();

        /**
         * This uses the same endpoint as getStripePublicKey but wraps the result in Response, so
         * the caller can read headers and the status code. With a Response type the Rx adapter
         * emits 4XX and 5XX answers as normal values instead of failing with HttpException.
         * Callers must check isSuccessful() before using body(), which is null on failure. Only
         * network and conversion failures arrive as errors.
         */
        @GET("/v2/consumers/me/stripe_credentials/")
        Single<Response<StripeAPIKey>> getStripePublicKeyV2();
    }


    /**
     * getOrderOptions hits the same endpoint as OrderCartApi.getOrderOptionsV2. This one keeps the
     * Response wrapper, so headers are readable and HTTP errors are not raised.
     */
    public interface OrdersApi {

        /**
         * Gets the order options of this active cart.
         * @param order_id
         * @return
         */
        @GET("/v2/orders/{order_id}/order_options/")
        Single<Response<List<OrderOption>>> getOrderOptions(@Path("order_id") int order_id,
                                                            @QueryMap Map<String, Object> queryParamMap);

        /**
         * Deletes the order with the given id.
         * @param order_id
         * @return
         */
        @DELETE("/v2/orders/{order_id}/")
        Completable deleteOrder(@Path("order_id") int order_id);
    }


    /**
     * Every Single and Completable here is cold. No request is sent until subscription, and each
     * new subscription sends it again, so resubscribing to or retrying submitOrderCart or
     * createOrderCart repeats the POST. Several endpoints appear twice. The Response-wrapped
     * variant exposes headers and emits HTTP errors as values. The bare-body variant fails with
     * HttpException on them.
     */
    public interface OrderCartApi {

        /**
         * This returns the full Response, so a non-2XX status arrives as a success emission, not
         * as an HttpException. Check isSuccessful() before reading the status.
         */
        @GET("/v2/order_carts/{order_cart_id}/payment_status/")
        Single<Response<PaymentStatus>> checkPaymentStatusRx(@Path("order_cart_id") String orderCartId);
        /**
         * The id is an int formatted with toString, so id 42 requests
         * /v2/order_carts/42/payment_status/, the same URL the String overload builds from "42".
         * Any non-2XX status fails the Single with HttpException.
         */
        @GET("/v2/order_carts/{order_cart_id}/payment_status/")
        Single<PaymentStatus> checkPaymentStatusRxV2(@Path("order_cart_id") int orderCartId);

        /**
         * The same path is read by getPostCheckoutOrderCart, getPostCheckoutOrderCartV2 and
         * getCheckoutOrderCart, each into a different model. The query parameters should ask for
         * the fields the chosen model needs.
         */
        @GET("/v2/order_carts/{order_cart_id}/")
        Single<Response<OrderCartV2>> getOrderCartV2Rx(
                @Path("order_cart_id") String order_cart_id,
                @QueryMap Map<String, Object> query_params);


        /**
         * Gets the order options of this active cart.
         * @param order_id
         * @return
         */
        @GET("/v2/orders/{order_id}/order_options/")
        Single<List<OrderOption>> getOrderOptionsV2(@Path("order_id") int order_id,
                                                  @QueryMap Map<String, Object> queryParamMap);

        /**
         * Updates the order options of this active cart.
         * @param order_id
         * @return
         */
        @PATCH("/v2/orders/{order_id}/order_options/")
        Single<Response<Void>> updateOrderOptions(@Path("order_id") int order_id, @Body List<OrderOption> orderOptions);
        /**
         * Updates the order options of this active cart.
         * @param order_id
         * @return
         */
        @PATCH("/v2/orders/{order_id}/order_options/")
        Completable updateOrderOptionsV2(@Path("order_id") int order_id, @Body List<OrderOption> orderOptions);

        /**
         * Gets post checkout order cart, including footnote, additional link, etc
         * @return
         */
        @GET("/v2/order_carts/{order_cart_id}/")
        Single<Response<PostCheckoutOrderCart>> getPostCheckoutOrderCart(
                @Path("order_cart_id") String order_cart_id,
                @QueryMap Map<String, Object> query_params);

        /**
         * Gets post checkout order cart, including footnote, additional link, etc
         * @return
         */
        @GET("/v2/order_carts/{order_cart_id}/")
        Single<PostCheckoutOrderCart> getPostCheckoutOrderCartV2(
                @Path("order_cart_id") String order_cart_id,
                @QueryMap Map<String, Object> query_params);

        /**
         * Gets checkout order cart, query current authorized consummer for current order cart
         * @return
         */
        @GET("/v2/consumers/me/current_order_cart/")
        Single<SkinnyOrderCart> getCurrentOrderCartV2Rx();

        /**
         * Gets checkout order cart with the given id
         * @return
         */
        @GET("/v2/order_carts/{order_cart_id}/")
        Single<CheckoutOrderCart> getCheckoutOrderCart(
                @Path("order_cart_id") String order_cart_id,
                @QueryMap Map<String, Object> query_params);

        /**
         * Gets checkout order cart, query current authorized consummer for current order cart
         * @return
         */
        @GET("/v2/consumers/me/current_order_cart/")
        Single<CheckoutOrderCart> getCurrentCheckoutOrderCart();
        /**
         * Responsible for submitting an order to be delivered or picked up.
         * This clears the active OrderCart associated with the current User.
         * @param order_cart_id ID of the OrderCart to submit. Submitted carts cannot be re-used
         */
        @POST("/v2/order_carts/{order_cart_id}/submit/")
        Single<Response<CheckoutStatus>> submitOrderCartV2Rx(@Path("order_cart_id") String order_cart_id,
                                                       @Body Map<String, Object> request_param);
        /**
         * Responsible for submitting an order to be delivered or picked up.
         * This clears the active OrderCart associated with the current User.
         * @param order_cart_id ID of the OrderCart to submit. Submitted carts cannot be re-used
         */
        @POST("/v2/order_carts/{order_cart_id}/submit/")
        Single<CheckoutStatus> submitOrderCart(@Path("order_cart_id") int order_cart_id,
                                                             @Body Map<String, Object> request_param);

        /**
         * Creates an order cart to represent the status of an order. This order cart is a lite cart
         * that is only used for communication between the client and server. For most of the
         * checkout and order process, utilize the Skinny cart.
         */
        @POST("/v2/order_carts/")
        Single<SkinnyOrderCart> createOrderCart(@Body Map<String, Object> request_param);

        /**
         * Creates an order cart with default parameters.
         * @return
         */
        @POST("/v2/order_carts/")
        Single<SkinnyOrderCart> createOrderCart();

        /**
         * Cancels / Cleanup of the order being submitted
         * if failed, return back message
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @DELETE("/v2/order_carts/{order_cart_id}/")
        Completable deleteOrderCart(@Path("order_cart_id") String order_cart_id);

        /***
         * Gets the availability of delivery at the provided order cart
         * @param order_cart_id
         * @return
         */
        @GET("/v2/order_carts/{order_cart_id}/delivery_availability/")
        Single<DeliveryAvailability> getDeliveryAvailability(@Path("order_cart_id") int order_cart_id);


        /**
         * Accepts a payment method, and addresses, and delivery time frame associated with them
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         */
        @PATCH("/v2/order_carts/{order_cart_id}/")
        Single<SkinnyOrderCart> patchOrderCart(@Path("order_cart_id") String order_cart_id,
                                               @Body Map<String, Object> request_param);


        /**
         * The Response variant exposes headers, and HTTP errors arrive as values.
         */
        @GET("/v2/order_carts/{order_cart_id}/delivery_times/")
        Single<Response<DeliveryInterval>> getAvailableDeliveryTimes(
                @Path("order_cart_id") String order_cart_id,
                @QueryMap Map<String, Object> request_param);

        /**
         * This variant returns only the body and fails with HttpException on non-2XX, on the same
         * path as getAvailableDeliveryTimes.
         */
        @GET("/v2/order_carts/{order_cart_id}/delivery_times/")
        Single<DeliveryInterval> getAvailableDeliveryTimesV2(
                @Path("order_cart_id") String order_cart_id,
                @QueryMap Map<String, Object> request_param);

        /**
         * Add item to order cart
         * @param request_param
         * @return
         */
        @POST("/v2/order_carts/{order_cart_id}/order_items/")
        Single<Response<Void>> addItemToOrderCart(@Path("order_cart_id") String order_cart_id,
                                                  @Body Map<String, Object> request_param);

        /**
         * Used to reorder a cart.
         * @param account_id
         * @return
         */
        @POST("/v2/store_order_carts/{store_order_cart_id}/reorder/")
        Single<ReorderStoreOrderCartResponse> reorderCart(
                @Path("store_order_cart_id") String account_id,
                @QueryMap Map<String, Object> requestParams);

        /**
         * This path has no leading slash, so Retrofit resolves it against the base URL's path
         * rather than the host root. It reaches the same place as a slash-prefixed path only while
         * the base URL has no path segments.
         */
        @GET("v2/consumers/me/order_carts/")
        Single<List<OrderHistoryOrderCart>>
        getOrderHistoryOrderCarts(@QueryMap Map<String, Object> requestParams);


        /**
         * The lite model is read from the same endpoint that getReorderableDetailedOrderCarts
         * decodes into the detailed model.
         */
        @GET("/v2/consumers/me/reorderable_store_order_carts/")
        Single<List<ReorderLiteStoreOrderCart>> getReorderableOrderCarts(@QueryMap Map<String, Object> requestParamMap);

        /**
         * This shares its endpoint with getReorderableOrderCarts. The parameters sent decide
         * whether the answer holds the fields the detailed model expects.
         */
        @GET("/v2/consumers/me/reorderable_store_order_carts/")
        Single<List<ReorderDetailedStoreOrderCart>> getReorderableDetailedOrderCarts(@QueryMap Map<String, Object> requestParamMap);
      
        /**
         * This path also has no leading slash, so it is resolved relative to the base URL's path,
         * as with getOrderHistoryOrderCarts.
         */
        @GET("v2/consumers/me/group_order_carts/")
        Single<List<OpenGroupOrderCart>> getGroupOrderCarts(@QueryMap Map<String, Object> requestParamMap);

    }


    /**
     * addPaymentCard and deletePaymentCard return Response, so a rejected card or a failed delete
     * arrives as a value that must be checked with isSuccessful(). deletePaymentCard's Void body
     * is always discarded.
     */
    public interface CreditCardApi {
        /**
         * Adds a payment card to the consumer's current list of payment cards
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   request_params  Request parameters for the call
         */
        @POST("/v2/consumers/me/payment_cards/")
        Single<Response<CreditCard>> addPaymentCard(@Body Map request_params);

        /**
         * Binding GrabPay account.
         * @param request_params bind grab pay request body.
         * @return {@link retrofit2.HttpException} for errors and {@link BindGrabPayResponse} for results.
         */
        @POST("/v2/consumers/me/bind_grab_pay/")
        Single<BindGrabPayResponse> bindGrabPayAccount(@Body Map<String, Object> request_params);

        /**
         * Calling this will delete a payment card
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   card_id     The ID of the card to delete
         */
        @DELETE("/v2/consumers/me/payment_cards/{card_id}/")
        Single<Response<Void>> deletePaymentCard(@Path("card_id") int card_id);

        /**
         * This call takes no parameters and fails the Single with HttpException on any non-2XX
         * status.
         */
        @GET("/v2/consumers/me/payment_methods/")
        Single<List<PaymentMethod>> getPaymentMethods();

        /**
         * Polling consumer for grabpay binding status.
         * @return GrabPay binding status.
         */
        @GET("/v2/consumers/me/bind_grab_pay_status/")
        Single<GrabPayBindStatus> getGrabPayBindStatus();
    }

    public interface MenuApi {

        @GET("/v1/menus/{menu_id}/categories/{category_id}/tags/")
        Single<List<ItemTag>> getTagsForCategory(@Path("menu_id") int menu_id,
                                                  @Path("category_id") int category_id,
                                                  @QueryMap Map<String, Object> query_params
        );

        @GET("/v1/menus/{menu_id}/tags/")
        Single<List<ItemTag>> getTagsForMenu(@Path("menu_id") int menu_id,
                                              @QueryMap Map<String, Object> query_params
        );

    }

    public interface AnnouncementApi {

        /**
         * The consumer argument is sent as ?consumer=..., and a null value drops it. Map entries
         * are appended after it, so a "consumer" key in the map adds a second consumer parameter
         * instead of replacing the first. The Response wrapper means HTTP errors arrive as values.
         */
        @GET("/v1/consumer_announcements/")
        Single<Response<List<ConsumerAnnouncement>>> getConsumerAnnouncements(@Query("consumer") String consumer,
                                                                              @QueryMap Map<String, Object> query_params);

    }

    /**
     * The Response wrapper means HTTP errors arrive as values, not as HttpException. Only network
     * or conversion failures fail the Single.
     */
    public interface ExploreAutoCompleteApi {
        /**
         * Gets the autocompletion results for text entered in the store search field
         * Throws an {@link retrofit2.HttpException} if the response fails (4XX, 5XX)
         * Throws an {@link IOException} if the network request failed
         * @param   query_params    Request parameters for the call, with autocomplete text
         * @return  Single with list of {@link ExploreAutoCompleteResult}
         */
        @GET("/v1/consumer_autocomplete/")
        Single<Response<List<ExploreAutoCompleteResult>>> getAutoCompleteResult(@QueryMap Map<String, Object> query_params);
    }
}
