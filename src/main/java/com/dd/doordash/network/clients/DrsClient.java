/*
 * Wraps the order-resolution endpoints behind methods that take plain arguments, pack them into a
 * MultiMap of wire keys and pass it to a Retrofit-generated DrsService. The service is created
 * once in the constructor from the Retrofit instance returned by createDrsApiRetrofit, and every
 * method shares it. getResolutionStatus sends its map as query parameters and the other five send
 * it as a request body. The commit and resolution-escalation calls also put a resolution id into
 * the URL path. Each method returns a Retrofit Single or Completable, so nothing is sent until the
 * caller subscribes.
 */
package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.ResolutionPreview;
import com.dd.doordash.base.models.ResolutionStatus;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.network.MultiMap;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class DrsClient {

    /**
     * These strings are wire values sent verbatim, so editing one changes what the server
     * receives; the constant names can change freely.
     */
    public static final String COMMIT_METHOD_CREDITS = "credits";

    public static final String COMMIT_METHOD_REFUND = "refund";

    public static final String COMMIT_METHOD_REDELIVERY = "redelivery";


    /**
     * Category wire values are grouped by prefix: missing_, made_incorrectly_, food_quality_ and
     * dasher_. Two of them describe overcooking, one under made_incorrectly and one under
     * food_quality, so the server sees them as distinct strings.
     */
    public static final String CATEGORY_MISSING_MAIN_ITEM = "missing_main_item";

    public static final String CATEGORY_MISSING_SIDE_ITEM = "missing_side_item";

    public static final String CATEGORY_MISSING_CONDIMENTS_OR_SAUCE = "missing_condiments_or_sauce";

    public static final String CATEGORY_MADE_INCORRECTLY_INSTRUCTIONS_NOT_FOLLOWED = "made_incorrectly_instructions_not_followed";

    public static final String CATEGORY_MADE_INCORRECTLY_MISSING_INGREDIENTS = "made_incorrectly_missing_ingredients";

    public static final String CATEGORY_MADE_INCORRECTLY_UNWANTED_INGREDIENTS = "made_incorrectly_unwanted_ingredients";

    public static final String CATEGORY_MADE_INCORRECTLY_OVERCOOKED_OR_UNDERCOOKED = "made_incorrectly_overcooked_or_undercooked";

    public static final String CATEGORY_FOOD_QUALITY_OVERCOOKED_OR_UNDERCOOKED = "food_quality_overcooked_or_undercooked";

    public static final String CATEGORY_FOOD_QUALITY_NOT_TASTY = "food_quality_not_tasty";

    public static final String CATEGORY_FOOD_QUALITY_ARRIVED_COLD = "food_quality_arrived_cold";

    public static final String CATEGORY_FOOD_QUALITY_HANDLED_POORLY = "food_quality_handled_poorly";

    public static final String CATEGORY_DASHER_ARRIVED_LATE = "dasher_arrived_late";

    public static final String CATEGORY_DASHER_NOT_RESPONSIVE = "dasher_not_responsive";

    public static final String CATEGORY_DASHER_POOR_COMMUNICATION = "dasher_poor_communication";

    public static final String CATEGORY_DASHER_UNPROFESSIONAL = "dasher_unprofessional";

    public static final String CATEGORY_DASHER_OTHER = "dasher_other";

    /**
     * Keys of the request maps built below. They become body field names, or query parameter names
     * for getResolutionStatus.
     */
    public static final String PARAM_SOURCE = "source";

    public static final String PARAM_DELIVERY = "delivery";

    public static final String PARAM_ORDER_CART = "order_cart";

    public static final String PARAM_ORDER_ITEM = "order_item";

    public static final String PARAM_QUANTITY = "quantity";

    public static final String PARAM_REQUEST_TYPE = "request_type";

    public static final String PARAM_DETAILS = "details";

    public static final String PARAM_ALLOW_REJECTIONS = "allow_rejections";

    public static final String PARAM_DELIVERY_PROBLEMS = "delivery_problems";

    public static final String PARAM_CATEGORY = "category";

    public static final String PARAM_RESOLUTION_METHOD = "resolution_method";

    public static final String PARAM_FEEDBACK = "feedback";

    /**
     * Action strings for resolution previews. The fraud-rejected constant carries the plain wire
     * value "rejected", not a fraud-specific string.
     */
    public static final String RESOLUTION_PREVIEW_ACTION_AUTO_APPROVE = "auto_approve";

    public static final String RESOLUTION_PREVIEW_ACTION_AUTO_APPROVED_ZERO_CREDIT = "auto_approved_zero_credit";

    public static final String RESOLUTION_PREVIEW_ACTION_FRAUD_REJECTED = "rejected";

    public static final String RESOLUTION_PREVIEW_ACTION_ESCALATED = "escalated";

    public static final String RESOLUTION_PREVIEW_ACTION_REACHED_MAX_LIMIT = "reached_max_limit";

    /**
     * Request type wire values. The request_type key sent by getResolutionPreview and
     * getResolutionStatus takes a string such as these.
     */
    public static final String REQUEST_TYPE_MISSING = "missing";

    public static final String REQUEST_TYPE_INCORRECT = "incorrect";

    public static final String REQUEST_TYPE_DASHER_LATE = "dasher_late";

    public static final String REQUEST_TYPE_DASHER_PROBLEM = "dasher_problem";

    public static final String REQUEST_TYPE_QUALITY = "quality";

    /**
     * Retrofit endpoint declarations. The interface is package-private, so code outside this
     * package cannot name the type and goes through the wrapper methods below.
     */
    interface DrsService {

        /**
         * Shares its path with getResolutionPreview. Only the HTTP method tells the two apart: GET
         * with query parameters here, POST with a body there.
         */
        @GET("/v1/order_resolutions/")
        Single<ResolutionStatus> getResolutionStatus(@QueryMap Map<String, Object> params);

        @POST("/v1/order_resolutions/")
        Single<ResolutionPreview> getResolutionPreview(@Body Map<String, Object> params);

        /**
         * The resolutionId is URL-encoded into the path segment, so "r1" gives
         * /v1/order_resolutions/r1/accept/. A Completable reports only success or failure and
         * drops any response body.
         */
        @POST("/v1/order_resolutions/{resolution_id}/accept/")
        Completable resolutionCommit(@Path("resolution_id") String resolutionId, @Body Map<String, Object> params);

        @POST("/v1/order_resolutions/{resolution_id}/escalate/")
        Completable createResolutionEscalation(@Path("resolution_id") String resolutionId, @Body Map<String, Object> params);

        @POST("/v1/order_escalate/")
        Completable createOrderEscalation(@Body Map<String, Object> params);

        @POST("/v1/order_feedback/")
        Completable postOrderFeedback(@Body Map<String, Object> params);
    }

    public final DrsService service;

    @Inject
    public DrsClient(ConsumerRetrofitFactory retrofitFactory) {
        this.service = retrofitFactory.createDrsApiRetrofit().create(DrsService.class);
    }

    public Single<ResolutionPreview> getResolutionPreview(int deliveryId, int orderCartId, String requestType, List<Map<String, Object>> deliveryProblemList, String details) {

        MultiMap<String, Object> params = new MultiMap<>();
        // Every preview request carries the fixed source consumer_mobile, and allow_rejections is
        // always true, so callers cannot change either value.
        params.put(PARAM_SOURCE, "consumer_mobile");
        params.put(PARAM_DELIVERY, deliveryId);
        params.put(PARAM_ORDER_CART, orderCartId);
        params.put(PARAM_REQUEST_TYPE, requestType);
        // The problem list is put as-is, so each inner map becomes a nested object in the request
        // body.
        params.put(PARAM_DELIVERY_PROBLEMS, deliveryProblemList);
        params.put(PARAM_DETAILS, details);
        params.put(PARAM_ALLOW_REJECTIONS, true);
        return service.getResolutionPreview(params);
    }

    public Single<ResolutionStatus> getResolutionStatus(int deliveryId, String requestType) {

        MultiMap<String, Object> params = new MultiMap<>();

        // Only delivery and request_type are sent. Because the interface uses @QueryMap,
        // deliveryId 123 and requestType "missing" produce a GET whose query string carries
        // delivery=123 and request_type=missing.
        params.put(PARAM_DELIVERY, deliveryId);
        params.put(PARAM_REQUEST_TYPE, requestType);

        return service.getResolutionStatus(params);
    }

    /**
     * Accepts a resolution by id. The id goes into the URL, and the body names the delivery and
     * the chosen resolution method.
     */
    public Completable resolutionCommit(String resolutionId, int deliveryId, String resolutionMethod) {

        MultiMap<String, Object> params = new MultiMap<>();
        params.put(PARAM_DELIVERY, deliveryId);
        params.put(PARAM_RESOLUTION_METHOD, resolutionMethod);

        return service.resolutionCommit(resolutionId, params);
    }

    /**
     * Escalates an existing resolution. Unlike createOrderEscalation, it needs a resolution id,
     * which selects the escalate endpoint under that resolution.
     */
    public Completable createResolutionEscalation(String resolutionId, int deliveryId, String details) {

        MultiMap<String, Object> params = new MultiMap<>();
        params.put(PARAM_DELIVERY, deliveryId);
        params.put(PARAM_DETAILS, details);

        return service.createResolutionEscalation(resolutionId, params);
    }

    /**
     * Escalation that needs no resolution id. It posts the delivery and details to a separate
     * endpoint.
     */
    public Completable createOrderEscalation(int deliveryId, String details) {

        MultiMap<String, Object> params = new MultiMap<>();
        params.put(PARAM_DELIVERY, deliveryId);
        params.put(PARAM_DETAILS, details);

        return service.createOrderEscalation(params);
    }

    /**
     * Sends free-text feedback for a delivery. As with the other Completable calls, no response
     * data reaches the caller.
     */
    public Completable postOrderFeedback(int deliveryId, String feedback) {

        MultiMap<String, Object> params = new MultiMap<>();
        params.put(PARAM_DELIVERY, deliveryId);
        params.put(PARAM_FEEDBACK, feedback);

        return service.postOrderFeedback(params);
    }
}
