/*
 * Builds analytics events for screens and actions in the app and sends them through the Segment
 * Analytics singleton, which init sets up with the Amplitude and Adjust integrations. Each public
 * method maps one app action to an event name and, where needed, a HashMap of properties, often
 * filled by the shared add* helpers, then hands it to the private logEvent. logEvent drops the
 * event unless init has stored a Context that is still reachable, and otherwise queues the send on
 * one single-thread executor that startIdentifyingUser and resetAnalytics also use, so identify,
 * reset and track calls reach Segment in the order they were made. A few store-list, add-item and
 * purchase events also call Adjust.trackEvent directly with fixed tokens, outside that queue and
 * outside the init check. Many builders wrap their puts in try/catch, so a failing getter still
 * sends the event with the keys gathered so far plus a logging_error entry.
 */
package com.dd.doordash.network.bi;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dd.doordash.base.helpers.AccountValidator;
import com.dd.doordash.base.models.AddressSearchResult;
import com.dd.doordash.base.models.BaseOrderCart;
import com.dd.doordash.base.models.BaseStore;
import com.dd.doordash.base.models.CheckoutOrderCart;
import com.dd.doordash.base.models.DeliveryAvailability;
import com.dd.doordash.base.models.ExploreTemplate.StoresTemplateData;
import com.dd.doordash.base.models.LocationAddress;
import com.dd.doordash.base.models.Menu;
import com.dd.doordash.base.models.MenuStore;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.OrderItem;
import com.dd.doordash.base.models.Promo;
import com.dd.doordash.base.models.ReorderLiteStoreOrderCart;
import com.dd.doordash.base.models.RestaurantItem;
import com.dd.doordash.base.models.SearchStore;
import com.dd.doordash.base.models.User;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.checkout.CheckoutContractV2;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.pridatro.food.pax.R;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.android.integrations.adjust.AdjustIntegration;
import com.segment.analytics.android.integrations.amplitude.AmplitudeIntegration;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and no instance is ever built; the only mutable state is the weakly held
 * Context set by init, and the executor shared by every send. Any method can therefore be called
 * from any thread once init has run.
 */
public class BILog {

    //SEGMENT KEY
    public static final String SEGMENT_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY";

    public static final String SEGMENT_DEBUG_WRITE_KEY = "YOUR_SEGMENT_DEBUG_WRITE_KEY";

    /**
     * Sent as dd_platform on every tracked event and as platform in the promo parameters built by
     * getPromoLoggingParams.
     */
    public static final String ANDROID = "Android";

    public static final String PRESENTATION_CONTEXT_CAROUSEL = "carousel_list";

    public static final String PRESENTATION_CONTEXT_SEARCH = "search_list";

    /**
     * Filled with the int tier argument of standAloneAlcoholAddItem, so the tier property is a
     * string rather than a number.
     */
    public static final String ALCOHOL_TIER_TRACKING_FORMAT = "tier_%d";
    public static final String ATTR_CHANNEL = "channel";
    public static final String ATTR_FIRST_TIME_USER = "m_first_time_user";
    public static final String EVENT_ACCOUNT_PAGE_LINK_FACEBOOK = "m_account_page_action_select_link_facebook";
    public static final String EVENT_ACCOUNT_PAGE_UNLINK_FACEBOOK = "m_account_page_action_select_unlink_facebook";
    public static final String EVENT_ADD_MENU_CATEGORY_FILTER = "m_add_menu_category_filter";
    public static final String EVENT_ADD_PASSWORD_PAGE_SAVE_PASSWORD = "m_unlink_add_password_page_action_select_save_password";
    public static final String EVENT_ADD_PASSWORD_PAGE_VIEW = "m_unlink_add_password_page_view";
    private static final String EVENT_ALCOHOL_STANDALONE_STORE_ADD_ITEM = "m_drinks_item_page_action_add_item";
    private static final String EVENT_ALCOHOL_TIER_ONE_PAGE_LOAD = "m_drinks_tier1_page_load";
    private static final String EVENT_ALCOHOL_TIER_THREE_PAGE_OPENED = "m_drinks_tier3_page_load";
    private static final String EVENT_ALCOHOL_TIER_TWO_PAGE_OPENED = "m_drinks_tier2_page_load";
    public static final String EVENT_APP_FOREGROUND = "m_app_foreground";
    public static final String EVENT_APP_LAUNCH = "m_app_launched";
    public static final String EVENT_AUTOCOMPLETE_QUERY_SENT = "m_autocomplete_query_sent";
    public static final String EVENT_AUTOCOMPLETE_ZERO_SEARCH_RESULT = "m_auto_complete_zero_results";
    public static final String EVENT_BECOME_A_DASHER = "m_become_dasher";
    /**
     * Shared by many card builders, among them the explore feed, request-store rows, popular items
     * and the reorder, store and cuisine carousels; these events are told apart only by properties
     * such as page, container and carousel_name.
     */
    private static final String EVENT_CARD_CLICK = "m_card_click";
    private static final String EVENT_CARD_VIEW = "m_card_view";
    private static final String EVENT_CAROUSEL_CLICK = "m_carousel_click_see_all";
    private static final String EVENT_CAROUSEL_VIEW = "m_carousel_view";
    public static final String EVENT_CHECKOUT_PAGE_CHECKOUT_FAILURE = "m_checkout_page_system_checkout_failure";
    public static final String EVENT_CHECKOUT_PAGE_CHECKOUT_SUCCESS = "m_checkout_page_system_checkout_success";
    public static final String EVENT_CHECKOUT_PAGE_LOAD = "m_checkout_page_load";
    public static final String EVENT_CHECKOUT_PAGE_PLACE_ORDER = "m_checkout_page_action_place_order";
    private static final String EVENT_CHECK_ORDER_PAGE_EXIT = "m_check_order_page_exit";
    private static final String EVENT_CHECK_ORDER_PAGE_LOAD = "m_check_order_page_load";
    private static final String EVENT_CHECK_ORDER_UNDO_CLICK = "m_check_order_click";
    public static final String EVENT_CLEAR_MENU_CATEGORY_FILTERS = "m_clear_menu_category_filters";
    public static final String EVENT_CLICK_LOG_OUT = "m_logout";
    public static final String EVENT_CONFIRM_ADDRESS_PAGE_CONFIRM_ADDRESS = "m_confirm_address_page_action_confirm_address";
    public static final String EVENT_CONFIRM_ADDRESS_PAGE_VIEW = "m_confirm_address_page_view";
    public static final String EVENT_CONSUMER_PROMOTION_APPLY_TO_CONSUMER = "m_consumer_promotion_apply_to_consumer";
    public static final String EVENT_CONSUMER_PROMOTION_APPLY_TO_ORDER_CART = "m_consumer_promotion_apply_to_order_cart";
    public static final String EVENT_CONSUMER_PROMOTION_OPEN_PROMOTION_WALLET = "m_consumer_promotion_open_promotion_wallet";
    public static final String EVENT_CONTACT_US_EMAIL = "m_email";
    public static final String EVENT_CONTACT_US_PHONE = "m_phone";
    private static final String EVENT_DELIVERY_GIFT_CLAIM_SCREEN_BUTTON_CLICK = "m_delivery_gift_claim_click";
    private static final String EVENT_DELIVERY_GIFT_CLAIM_SCREEN_TERMS_CLICK = "m_delivery_gift_terms_click";
    private static final String EVENT_DELIVERY_GIFT_CLAIM_SCREEN_VIEW = "m_delivery_gift_claim_view";
    private static final String EVENT_DELIVERY_GIFT_CONFIRM_SCREEN_CONTINUE_BUTTON_CLICK = "m_delivery_gift_continue_click";
    private static final String EVENT_DELIVERY_GIFT_CONFIRM_SCREEN_VIEW = "m_delivery_gift_reward_view";
    public static final String EVENT_DID_SUGGEST_ITEMS = "did_suggest_items";
    private static final String EVENT_ENCOUNTER_EXPERIMENT = "m_encounter_experiment";
    /**
     * Sent as is by encounterSosPricing, with no m_ prefix, and kept apart from
     * EVENT_ENCOUNTER_EXPERIMENT, which encounterExperiment uses.
     */
    private static final String EVENT_ENCOUNTER_EXPERIMENT_SOS = "encounter_experiment";
    public static final String EVENT_ENTER_ADDRESS_PAGE_SAVE_ADDRESS = "m_enter_address_page_action_save_address";
    public static final String EVENT_ENTER_ADDRESS_PAGE_VIEW = "m_enter_address_page_view";
    public static final String EVENT_EXPLORE_COMING_SOON = "m_explore_coming_soon";
    public static final String EVENT_EXPLORE_ERROR = "m_explore_error";
    private static final String EVENT_GROUP_ORDER_CREATE_TAP = "m_group_order_action_select_create";
    private static final String EVENT_GROUP_ORDER_ICON_TAP = "m_store_page_action_create_group_order";
    public static final String EVENT_ITEM_PAGE_ADD_ITEM = "m_item_page_action_add_item";
    public static final String EVENT_ITEM_PAGE_LOAD = "m_item_page_load";
    public static final String EVENT_LOGIN_FAILURE = "m_login_failure";
    private static final String EVENT_LOGIN_PAGE_ACTION_LOGIN = "m_landing_page_action_login";
    private static final String EVENT_LOGIN_PAGE_LOGIN_RESULT = "m_received_grab_login_result";
    public static final String EVENT_MENU_CATEGORY_PAGE_LOAD = "m_menu_category_page_load";
    public static final String EVENT_MENU_PAGE_VIEW_ITEM = "m_menu_page_action_view_item";
    private static final String EVENT_NEW_ADDRESS_REFINE = "m_new_address_refine_page";
    public static final String EVENT_ONBOARDING_PAGE_SELECT_GET_STARTED = "m_onboarding_page_action_select_get_started";
    public static final String EVENT_ONBOARDING_PAGE_SELECT_SIGN_IN = "m_onboarding_page_action_select_sign_in";
    public static final String EVENT_ONBOARDING_PAGE_VIEW = "m_onboarding_page_view";
    private static final String EVENT_ONBOARDING_QUIZ_SHOWN = "m_onboarding_quiz_view";
    private static final String EVENT_ONBOARDING_QUIZ_SKIPPED = "m_onboarding_quiz_skipped";
    private static final String EVENT_ONBOARDING_QUIZ_SUBMITTED = "m_onboarding_quiz_submitted";
    public static final String EVENT_OPEN_MENU_CATEGORY_FILTERS = "m_open_menu_category_filters";
    public static final String EVENT_ORDER_CART_PAGE = "m_order_cart_page_load";
    public static final String EVENT_ORDER_CART_PAGE_REMOVE_ITEM = "m_order_cart_page_action_remove_item";
    public static final String EVENT_ORDER_CART_PAGE_SELECT_CHECKOUT = "m_order_cart_page_action_select_checkout";
    private static final String EVENT_ORDER_STATUS_CARD_VIEW = "m_order_status_card_view";
    private static final String EVENT_ORDER_STATUS_PROMO_CLAIM_CLICK = "m_order_status_promo_claim_click";
    public static final String EVENT_PAYMENT_ADD_CLICK_ADD = "m_payment_add_click_add";
    public static final String EVENT_PAYMENT_ADD_CLICK_CAMERA = "m_payment_add_click_camera";
    public static final String EVENT_PAYMENT_ADD_FAILURE = "m_payment_add_failure";
    public static final String EVENT_PAYMENT_ADD_PAGE_VIEW = "m_payment_add_page_view";
    public static final String EVENT_PAYMENT_ADD_SUCCESS = "m_payment_add_success";
    public static final String EVENT_PAYMENT_LIST_CLICK_ADD = "m_payment_list_click_add";
    public static final String EVENT_PAYMENT_LIST_LOAD = "m_payment_list_page_load";
    private static final String EVENT_PAYMENT_PAGE_ACTION_LINK_GRAB_PAY = "m_payment_page_action_link_grab_pay";
    private static final String EVENT_PAYMENT_PAGE_GRAB_PAY_STATUS_POLLING_RESULT = "m_payment_page_grab_pay_status_polling_result";
    private static final String EVENT_PAYMENT_PAGE_OPEN_GRAB_PAY_URI = "m_payment_page_open_grab_pay_uri";
    private static final String EVENT_PAYMENT_PAGE_OPEN_GRAB_STORE_URL = "m_payment_page_open_grab_store_url";
    public static final String EVENT_REGISTER_PAGE_CREATE_ACCOUNT = "m_register_page_action_select_create_acount";
    public static final String EVENT_REGISTER_PAGE_FB_EXISTING_USER = "m_register_page_system_fb_login_existing_user";
    public static final String EVENT_REGISTER_PAGE_FB_LOGIN_FAILURE = "m_register_page_system_fb_login_error_event";
    public static final String EVENT_REGISTER_PAGE_FB_LOGIN_SUCCESSFUL = "m_register_page_system_fb_login_successful";
    public static final String EVENT_REGISTER_PAGE_FB_VERIFY_ERROR = "m_register_page_system_fb_verify_error_event";
    public static final String EVENT_REGISTER_PAGE_REGISTRATION_ERROR = "m_register_page_system_error_event";
    public static final String EVENT_REGISTER_PAGE_SELECT_FACEBOOK = "m_register_page_action_select_facebook";
    public static final String EVENT_REGISTER_PAGE_SIGN_UP_FAILURE = "m_register_page_system_signup_error_event";
    public static final String EVENT_REGISTER_PAGE_SIGN_UP_SUCCESS = "m_register_page_system_signup_successful";
    public static final String EVENT_REGISTER_PAGE_VIEW = "m_register_page_view";
    private static final String EVENT_REORDER_MODAL_ACTION_FULL_MENU_LINK = "m_reorder_modal_action_full_menu_link";
    private static final String EVENT_REVIEW_ACTION_TAKEN = "m_review_action_taken";
    private static final String EVENT_REVIEW_PROMPTED = "m_review_prompted";
    private static final String EVENT_REVIEW_PROMPT_RESPONSE = "m_review_prompt_response";
    public static final String EVENT_SEARCH = "m_search_event";
    public static final String EVENT_SEARCH_BAR_ACTION = "m_search_bar_action";
    public static final String EVENT_SEARCH_EMPTY = "m_search_event_zero_results";
    public static final String EVENT_SEARCH_VIEW_OPEN = "m_tap_search_bar";
    public static final String EVENT_SELECT_ACCOUNT = "m_navigation_page_action_select_account";
    public static final String EVENT_SELECT_BANNER = "m_select_banner_event";
    private static final String EVENT_SELECT_CATEGORY = "m_select_category_event";
    public static final String EVENT_SELECT_MENU_CATEGORY = "m_select_menu_category_event";
    public static final String EVENT_SELECT_ORDER_CART = "m_navigation_page_action_select_order_cart";
    private static final String EVENT_SELECT_SEE_ALL = "m_select_see_all";
    private static final String EVENT_SELF_HELP_CLICK = "m_cx_self_help_click";
    private static final String EVENT_SELF_HELP_PAGE_LOAD = "m_cx_self_help_page_load";
    private static final String EVENT_SERVICE_FEE_INFO_MODAL_CLICK = "m_service_fee_info_modal_click";
    private static final String EVENT_SIGNUP_STEP_ALL = "m_signup_step_all";
    private static final String EVENT_SIGNUP_STEP_ALL_CREATE = "m_signup_step_all_action_select_create";
    private static final String EVENT_SIGNUP_STEP_EMAIL = "m_signup_step_email";
    private static final String EVENT_SIGNUP_STEP_EMAIL_NEXT = "m_signup_step_email_action_select_next";
    private static final String EVENT_SIGNUP_STEP_LOCATION = "m_signup_step_location";
    private static final String EVENT_SIGNUP_STEP_LOCATION_ALLOW = "m_signup_step_location_action_select_allow";
    private static final String EVENT_SIGNUP_STEP_LOCATION_MANUAL = "m_signup_step_location_action_select_manual";
    private static final String EVENT_SIGNUP_STEP_NAME = "m_signup_step_name";
    private static final String EVENT_SIGNUP_STEP_NAME_NEXT = "m_signup_step_name_action_select_next";
    private static final String EVENT_SIGNUP_STEP_PASSWORD = "m_signup_step_password";
    private static final String EVENT_SIGNUP_STEP_PASSWORD_NEXT = "m_signup_step_password_action_select_next";
    private static final String EVENT_SIGNUP_STEP_PHONE = "m_signup_step_phone";
    private static final String EVENT_SIGNUP_STEP_PHONE_NEXT = "m_signup_step_phone_action_select_next";
    public static final String EVENT_SIGN_IN_PAGE_DD_LOGIN_FAILURE = "m_sign_in_page_system_dd_login_error_event";
    public static final String EVENT_SIGN_IN_PAGE_DD_LOGIN_SUCCESSFUL = "m_sign_in_page_system_dd_login_successful";
    public static final String EVENT_SIGN_IN_PAGE_FB_EXISTING_USER = "m_sign_in_page_system_fb_login_existing_user";
    public static final String EVENT_SIGN_IN_PAGE_FB_LOGIN_FAILURE = "m_sign_in_page_system_fb_login_error_event";
    public static final String EVENT_SIGN_IN_PAGE_FB_LOGIN_SUCCESSFUL = "m_sign_in_page_system_fb_login_successful";
    public static final String EVENT_SIGN_IN_PAGE_FB_VERIFY_ERROR = "m_sign_in_page_system_fb_verify_error_event";
    public static final String EVENT_SIGN_IN_PAGE_SELECT_FACEBOOK = "m_sign_in_page_action_select_facebook";
    public static final String EVENT_SIGN_IN_PAGE_SELECT_FORGOT_PASSWORD = "m_sign_in_page_action_select_forgot_password";
    public static final String EVENT_SIGN_IN_PAGE_SELECT_SIGN_IN = "m_sign_in_page_action_select_sign_in";
    public static final String EVENT_SIGN_IN_PAGE_VIEW = "m_sign_in_page_view";
    private static final String EVENT_SOS_INFORMATIVE_DIALOG = "m_view_informative_sos";
    private static final String EVENT_SOS_INTERRUPTIVE_DIALOG = "m_view_interruptive_sos";
    public static final String EVENT_SPECIFIC_ORDER_STATUS_PAGE = "m_checkout_success_page_load";
    public static final String EVENT_SPLASH_SCREEN_LOAD = "m_splash_screen_load";
    private static final String EVENT_STORE_CAROUSEL_END_REACHED = "m_store_carousel_end_reached";
    private static final String EVENT_STORE_CAROUSEL_SEE_ALL_CLICKED = "m_store_carousel_see_all_clicked";
    private static final String EVENT_STORE_CAROUSEL_STORE_CLICKED = "m_store_carousel_store_clicked";
    private static final String EVENT_STORE_CAROUSEL_STORE_VIEWED = "m_store_carousel_store_viewed";
    private static final String EVENT_STORE_CAROUSEL_VIEWED = "m_store_carousel_viewed";
    public static final String EVENT_STORE_CONTENT_PAGE_LOAD = "m_store_content_page_load";
    public static final String EVENT_STORE_CONTENT_PAGE_STORE_VIEWED = "m_store_content_page_store_viewed";
    public static final String EVENT_STORE_CONTENT_VIEW_STORE = "m_store_content_page_action_view_store";
    public static final String EVENT_STORE_PAGE_LOAD = "m_store_page_load";
    public static final String EVENT_STORE_PAGE_MENU_LOAD = "m_store_page_menu_load";
    public static final String EVENT_STORE_PAGE_MENU_LOAD_ERROR = "m_store_page_menu_load_error";
    public static final String EVENT_STORE_PAGE_VIEW = "m_store_page_view";
    private static final String EVENT_STORE_TAP_COMPOSITE_SCORE = "m_store_tap_composite_score";
    private static final String EVENT_SUBSCRIPTION_BANNER_CLICK = "m_subscription_banner_click";
    private static final String EVENT_SUBSCRIPTION_BANNER_VIEW = "m_subscription_banner_view";
    private static final String EVENT_SUBSCRIPTION_PAGE_ACTION_PURCHASE = "m_subscription_page_action_purchase";
    private static final String EVENT_SUBSCRIPTION_PAGE_VIEW = "m_subscription_page_view";
    private static final String EVENT_SWIPE_BANNER = "m_swipe_banner";
    public static final String EVENT_TAP_DEALS_BANNER = "m_tap_daily_deals_banner";
    public static final String EVENT_TAP_DEALS_TAG = "m_tap_daily_deals";
    private static final String EVENT_TIP_PAID = "m_tip_paid";
    private static final String EVENT_TIP_SUGGESTION_SELECTED = "m_tip_suggestion_selected";
    public static final String EVENT_TOGGLE_PUSH_NOTIFICATIONS = "m_toggle_push_notifications";
    public static final String EVENT_TOGGLE_SMS_NOTIFICATIONS = "m_toggle_sms_notifications";
    public static final String EVENT_TOOLTIP_VIEW = "m_tooltip_view ";
    private static final String EVENT_TOS_MODAL_ACCEPT = "m_tos_modal_accept";
    private static final String EVENT_TOS_MODAL_DISAGREE = "m_tos_modal_disagree";
    private static final String EVENT_TOS_MODAL_SHOWN = "m_tos_modal";
    private static final String EVENT_UPDATE_FAIL_PUSH_NOTIFICATION = "m_update_fail_received_push_notification";
    private static final String EVENT_UPDATE_PUSH_NOTIFICATION = "m_update_received_push_notification";
    public static final String EVENT_VIEW_ACCOUNT_TAB = "m_account_tab";
    public static final String EVENT_VIEW_ADDRESS = "m_view_address";
    private static final String EVENT_VIEW_CATEGORY = "m_explore_view_category";
    public static final String EVENT_VIEW_CREDITS = "m_view_credits";
    public static final String EVENT_VIEW_DEALS_BANNER = "m_view_daily_deals_banner";
    public static final String EVENT_VIEW_DEALS_PAGE = "m_view_daily_deals_page";
    public static final String EVENT_VIEW_DEALS_TAG = "m_view_daily_deals";
    public static final String EVENT_VIEW_NAME = "m_view_name";
    public static final String EVENT_VIEW_NOTIFICATION = "m_view_notification";
    public static final String EVENT_VIEW_ORDER_HELP = "m_order_help";
    public static final String EVENT_VIEW_ORDER_STATUS = "m_order_status";
    public static final String EVENT_VIEW_ORDER_SUMMARY = "m_order_summary";
    public static final String EVENT_VIEW_PAYMENT_CARDS = "m_view_payment_cards";
    public static final String EVENT_VIEW_SUPPORT = "m_customer_support";
    /**
     * Key and its two values built by getPushNotificationStateParams for both the update push and
     * the failed update push events.
     */
    private static final String PARAM_PUSH_NOTIFICATION_STATE = "push_notification_state";
    private static final String PARAM_PUSH_NOTIFICATION_STATE_CANCELLED = "cancelled";
    private static final String PARAM_PUSH_NOTIFICATION_STATE_SHOWN = "shown";


    //Need a reference to the context
    private static WeakReference<Context> mContext;

    /**
     * One worker thread runs the queued identify, reset and track tasks one at a time in
     * submission order, so Segment calls from this class never run on the caller's thread and
     * never overlap each other.
     */
    private static Executor singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Must run before any other method here: until mContext is set, logEvent and
     * startIdentifyingUser return without doing anything. The Context is held only weakly, so once
     * it is garbage-collected every later event is dropped without notice; a Context that lives as
     * long as the process keeps logging working.
     */
    public static void init(Context context) {
        mContext = new WeakReference<>(context);
        Analytics.Builder builder = new Analytics.Builder(context, SEGMENT_WRITE_KEY);
        // Lifecycle tracking is switched on and the Amplitude and Adjust integration factories are
        // registered, so each track call made through the built instance is also passed on to
        // those integrations.
        builder.trackApplicationLifecycleEvents()
                .use(AmplitudeIntegration.FACTORY)
                .use(AdjustIntegration.FACTORY);

        Analytics analytics = builder.build();

        // Installing the singleton makes every later Analytics.with(context) in this class resolve
        // to this configured instance.
        Analytics.setSingletonInstance(analytics);
    }

    /**
     * Identify the user to the bi system. Should be set after login.
     */
    public static void startIdentifyingUser(User user) {
        // Guests are never identified, and nothing happens before init. These checks run on the
        // calling thread, while the identify itself is queued behind any events already waiting on
        // the executor.
        if (user == null || mContext == null || user.is_guest) {
            return;
        }

        singleThreadExecutor.execute(() -> {
            // Checked again inside the task because the Context may have been collected between
            // queuing and running; in that case the identify is skipped.
            if(mContext != null && mContext.get() != null) {
                // The numeric user id is sent as a string, with first name, last name and email as
                // traits and no extra options.
                Analytics.with(mContext.get()).identify(String.valueOf(user.id), new Traits().putFirstName(user.getFirstName())
                        .putLastName(user.getLastName())
                        .putEmail(user.email), null);
            }
        });

    }

    /**
     * Reset the user. Should be called on logout.
     */
    public static void resetAnalytics() {
        // Queued on the same executor as tracking, so events logged before this call reach Segment
        // before the reset and events logged after it run after the reset. Unlike
        // startIdentifyingUser, there is no check before queuing; the Context is tested only
        // inside the task.
        singleThreadExecutor.execute(() -> {
            if(mContext != null && mContext.get() != null) {
                Analytics.with(mContext.get()).reset();
            }
        });


    }

    /**
     * Log when the app is launched.
     */
    public static void launchApp() {
        // Carries no properties of its own; logEvent still attaches the tracker IDs and the
        // platform.
        logEvent(EVENT_APP_LAUNCH, null);
    }

    /**
     * Log when the store content page load
     */
    public static void storeContentPageLoad(User user, int storeCount, String status, long loadTime) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // user must be non-null: user.default_address is read before any put, so a null user
            // throws, the catch records the message, and the event goes out with only
            // logging_error.
            addAddressIdentifiers(props, user.default_address);
            props.put("store_count", storeCount);
            props.put("status", status);
            // A negative loadTime leaves load_time out of this event.
            addLoadTimeParam(props, loadTime);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_STORE_CONTENT_PAGE_LOAD, props);

        // Sent straight to Adjust on the calling thread with a fixed token, and called regardless
        // of whether logEvent dropped the Segment event because init had not run.
        Adjust.trackEvent(new AdjustEvent("mvyhs9"));
    }

    /**
     * Log when a store is selected on the store content page
     */
    public static void storeContentViewStore(User user, BaseStore store, boolean isSearchActive, int position, int listLength, String sortType, String presentationContext, String carouselName, Integer promotionId) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // Address fields come from the store's location, but addUserMarketInformation runs
            // next and, when the user has a default address, replaces the store's market and
            // submarket with the user's.
            addAddressIdentifiers(props, store.getLocationAddress());
            addUserMarketInformation(user, props);
            addRestaurantIdentifiers(props, store);
            props.put("search_active", isSearchActive);
            props.put("selection_rate", Utils.convertDoubleToPercentage(store.getServiceRate()));
            props.put("position", position);
            props.put("list_length", listLength);
            props.put("sort_type", sortType);
            props.put("dollar_signs", store.getPriceRange());
            props.put("presentation_context", presentationContext);
            props.put("carousel_name", carouselName);
            // True only for a non-null, non-empty header URL; a null or empty URL gives false.
            props.put("has_header_image", store.getHeaderImageUrl() != null && !store.getHeaderImageUrl().isEmpty());
            // A null promotionId leaves the promotion_id key out entirely rather than sending it
            // as null.
            if (promotionId != null) {
                props.put("promotion_id", promotionId);
            }

        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_STORE_CONTENT_VIEW_STORE, props);
    }

    public static void trackSearchStoreFoodExploreFeed(SearchStore store,  int cardPosition, boolean isSearch, boolean isCardClick) {
        // Fixes the tab to food; isSearch picks the page, search_results_stores when true and
        // explore_page otherwise, then defers to trackSearchStoreExploreFeed for the store fields.
        trackSearchStoreExploreFeed(store, "food", isSearch ? "search_results_stores" : "explore_page", cardPosition, isCardClick);
    }

    public static void trackRequestStoreFoodExploreFeed(String storeName, int storeId, String searchTerm, int cardPosition, boolean isCardClick){
        // Builds card properties for a requested-store row on the search results page from plain
        // arguments, so nothing here can throw on a null store; isCardClick picks between the
        // shared card click and card view events.
        HashMap<String, Object> cardViewParams = new HashMap<>();
        cardViewParams.put("tab", "search");
        cardViewParams.put("page", "search_results_request_restaurant");
        cardViewParams.put("container", "list");
        cardViewParams.put("card_position", cardPosition);
        cardViewParams.put("request_store_id", storeId);
        cardViewParams.put("request_store_name", storeName);
        cardViewParams.put("search_term", searchTerm);
        if (isCardClick) {
            logEvent(EVENT_CARD_CLICK, cardViewParams);
        } else {
            logEvent(EVENT_CARD_VIEW, cardViewParams);
        }

    }


    public static void trackSearchStoreAlcoholExploreFeed(SearchStore store,  int cardPosition, boolean isClick) {
        // Always uses tab alcohol and page explore_page, whatever screen the card is on, and
        // defers to trackSearchStoreExploreFeed.
        trackSearchStoreExploreFeed(store, "alcohol", "explore_page", cardPosition, isClick);
    }


    public static void trackSearchStoreExploreFeed(SearchStore store, String tab, String page, int cardPosition, boolean isCardClick) {
        // store and store.getStatus() must be non-null: this builder has no catch, so a null
        // throws to the caller before anything is logged.
        HashMap<String, Object> cardViewParams = new HashMap<>();
        cardViewParams.put("channel", null);
        cardViewParams.put("tab", tab);
        cardViewParams.put("page", page);
        cardViewParams.put("container", "list");
        cardViewParams.put("card_position", cardPosition);
        cardViewParams.put("store_id", store.getId());
        // ASAP wins over scheduling: a store allowing both is open with its asap_time, a
        // scheduled-only store is pre-order with a null asap_time, and a store allowing neither is
        // closed with a null asap_time.
        if (store.getStatus().isAsapAvailable()) {
            cardViewParams.put("status", "open");
            cardViewParams.put("asap_time", store.getAsapTime());
        } else if (store.getStatus().isScheduledAvailable()) {
            cardViewParams.put("status", "pre-order");
            cardViewParams.put("asap_time", null);
        } else {
            cardViewParams.put("status", "closed");
            cardViewParams.put("asap_time", null);
        }
        // A zero fee sends a null delivery_fee and an override of Try Free when a try-me-free
        // promotion exists, otherwise a null override. A non-zero fee, e.g. 299, is sent as 299
        // unscaled and no delivery_fee_override key is added.
        if (store.getDeliveryFee() == 0) {
            cardViewParams.put("delivery_fee", null);
            if (store.getTryMeFreePromotion() != null) {
                cardViewParams.put("delivery_fee_override", "Try Free");
            } else {
                cardViewParams.put("delivery_fee_override", null);
            }
        } else {
            cardViewParams.put("delivery_fee", store.getDeliveryFee());
        }
        // A rating of 0 or below counts as unrated, giving a null star_rating and the override
        // New; a rating such as 4.5 is sent as is with a null override.
        if (store.getStarRating() > 0) {
            cardViewParams.put("star_rating", store.getStarRating());
            cardViewParams.put("star_rating_override", null);
        } else {
            cardViewParams.put("star_rating", null);
            cardViewParams.put("star_rating_override", "New");
        }
        // Reads a resource through the stored context directly rather than through logEvent's
        // guard. Before init, or once the context is collected, the card is dropped as logEvent would.
        Context context = mContext != null ? mContext.get() : null;
        if (context == null) {
            return;
        }
        // has_logo comes from a boolean resource rather than from the store, so every card logged
        // under the same resource configuration reports the same value.
        cardViewParams.put("has_logo", context.getResources().getBoolean(R.bool.explore_type_2_should_show_logo));
        if (isCardClick) {
            logEvent(EVENT_CARD_CLICK, cardViewParams);
        } else {
            logEvent(EVENT_CARD_VIEW, cardViewParams);
        }
    }


    /**
     * logs the section browse for the category id
     * @param categoryId the category id
     * @param name the name of category
     */
    public static void storePageViewCategory(int categoryId, String name) {
        // No null checks: a null name is put as a null category_name, and the category id is sent
        // as given.
        HashMap<String, Object> props = new HashMap<>();
        props.put("category_name", name);
        props.put("category_id", categoryId);
        logEvent(EVENT_SELECT_MENU_CATEGORY, props);
    }


    /**
     * Log the store page load for a restaurant. This should be called  as soon
     * as the screen has been rendered so no network wait delay.
     */
    public static void storePageLoad(BaseStore store) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // A null store makes addRestaurantIdentifiers return early, then
            // store.getLocationAddress() throws, so the event carries only logging_error.
            addRestaurantIdentifiers(props, store);
            addAddressIdentifiers(props, store.getLocationAddress());
            props.put("dollar_signs", store.getPriceRange());
            // isNotEmpty treats both null and the empty string as having no header image.
            props.put("has_header_image", StringUtils.isNotEmpty(store.getHeaderImageUrl()));
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_STORE_PAGE_LOAD, props);
    }

    /**
     * Log the point when the menu is loaded
     * @param menu the menu object
     * @param loadTime the time it took to load
     */
    public static void storePageMenuLoad(Menu menu, long loadTime, OrderCartV2 orderCart) {
        HashMap<String, Object> props = new HashMap<>();

        // A null menu still sends the event, with nothing beyond what logEvent adds. With a menu,
        // a null orderCart only skips the cart keys, since addOrderCartIdentifiers returns early
        // on null.
        if (menu != null) {
            addOrderCartIdentifiers(props, orderCart);
            props.put("menu_id", menu.id);
            props.put("menu_name", menu.name);
            props.put("menu_status", menu.statusType);
            props.put("sells_alcohol", menu.sellsAlcohol);
            addLoadTimeParam(props, loadTime);
        }

        logEvent(EVENT_STORE_PAGE_MENU_LOAD, props);
    }

    /**
     * Log the user looking at an item in the store. This should be called
     * only when the single item is clicked on to view the item.
     */
    public static void storePageViewItem(BaseStore store, RestaurantItem restaurantItem, int position, int itemCount) {
        // Only a null store stops this event; a null restaurantItem throws at item_name, and the
        // catch runs after the store identifiers, merchant fields and position are already in the
        // map.
        if (store == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();

        try {
            addRestaurantIdentifiers(props, store);

            props.put("merchant_name", store.getName());
            props.put("merchant_id", store.getId());

            props.put("position", position);
            props.put("item_name", restaurantItem.name);
            props.put("item_id", restaurantItem.id);
            // has_photo checks only for null, so an item with an empty image URL is reported as
            // having a photo.
            props.put("has_photo", restaurantItem.imageUrl != null);
            props.put("num_of_items", itemCount);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_MENU_PAGE_VIEW_ITEM, props);
    }

    /**
     * Log the event that user view an item page.
     * @param item the item being viewed on this page
     */
    public static void itemPageLoad(User user, int storeId, RestaurantItem item, String referrerCarousel) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // store_id comes from the argument rather than the item; addRestaurantItemIdentifiers
            // skips all item keys when item is null instead of throwing.
            props.put("store_id", storeId);
            props.put("referrer_carousel", referrerCarousel);
            addUserMarketInformation(user, props);
            addRestaurantItemIdentifiers(props, item);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ITEM_PAGE_LOAD, props);
    }

    /**
     * Log the add item on the item page. This should be called when
     * the items has been added and before the callback.
     * @param item the item that was added
     * @param quantity the number of items to add
     * @param substitutionPreference the substitution preference
     * @param defaultSubstitutionPreference the default substitution preference to use
     * @param isSpecialInstructions true if the special instruction was used, false otherwise.
     */
    public static void itemPageAddItem(User user, int storeId, RestaurantItem item, int quantity, String substitutionPreference, String defaultSubstitutionPreference, boolean isSpecialInstructions, OrderCartV2 orderCart, String referrerCarousel) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            props.put("store_id", storeId);
            // With a null item, store_id, market and cart fields are put, then item.price throws;
            // the catch adds logging_error and the event still goes out without price, quantity or
            // the preference flags.
            addRestaurantItemIdentifiers(props, item);
            addUserMarketInformation(user, props);
            addOrderCartIdentifiers(props, orderCart);
            // The item price is divided by 100.0, e.g. 1099 becomes 10.99.
            props.put("price", item.price / 100.0);
            props.put("quantity", quantity);
            props.put("substitution_preference", substitutionPreference);
            props.put("default_substitution_preference", defaultSubstitutionPreference);
            props.put("is_special_instructions", isSpecialInstructions);
            props.put("referrer_carousel", referrerCarousel);


        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ITEM_PAGE_ADD_ITEM, props);
        // Uses the same fixed Adjust token as standAloneAlcoholAddItem, sent directly on the
        // calling thread.
        Adjust.trackEvent(new AdjustEvent("po1phf"));
    }

    /**
     * Log whether items were suggested for a store and how many of them
     * are alcohol items.
     */
    public static void didSuggestItems(List<RestaurantItem> suggestedItems, int storeId) {
        HashMap<String, Object> props = new HashMap<>();

        boolean didSuggestItems = false;
        int numAlcoholItems = 0;

        // A null or empty list gives did_suggest_items false and zero alcohol items; three
        // suggestions of which one reports isAlcohol give true and 1.
        if (suggestedItems != null && suggestedItems.size() > 0){
            didSuggestItems = true;
            for (RestaurantItem suggestedItem : suggestedItems) {
                if (suggestedItem.isAlcohol()) {
                    numAlcoholItems++;
                }
            }
        }

        try {
            props.put("did_suggest_items", didSuggestItems);
            props.put("num_alcohol_items_suggested", numAlcoholItems);
            props.put("store_id", storeId);
            // The cart id is read from the cached cart in StaticDataWrapper rather than passed in;
            // if getCachedOrderCart() returns null this throws, the catch adds logging_error, and
            // the three earlier keys are still sent.
            props.put("order_cart_id", StaticDataWrapper.getInstance().orderCartRepository.getCachedOrderCart().getId());
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_DID_SUGGEST_ITEMS, props);
    }

    /**
     * Log the event that the order cart page was loaded.
     */
    public static void orderCartPageLoad(User user, OrderCartV2 orderCart, int total, long loadTime, HashMap trackingContext) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // total is divided by 100.0, e.g. 2450 becomes 24.5.
            props.put("total", total/100.0);
            addUserMarketInformation(user, props);
            addOrderCartIdentifiers(props, orderCart);
            addLoadTimeParam(props, loadTime);
            // The tracking context is merged last, so any of its String keys replace values
            // computed above; a total key in trackingContext overrides the total derived from the
            // argument.
            addTrackingContext(props, trackingContext);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ORDER_CART_PAGE, props);
    }

    public static void showPriceTransparencyDialog(BaseOrderCart orderCart, String lineItem) {
        // Sent under the tooltip view event; a null cart throws at getId(), but page and line_item
        // are already set, so the event still goes out with logging_error.
        HashMap<String, Object> props = new HashMap<>();

        try {
            props.put("page", "order_cart_page");
            props.put("line_item", lineItem);
            props.put("order_cart_id", orderCart.getId());
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_TOOLTIP_VIEW, props);
    }

    private static void addLoadTimeParam(HashMap<String, Object> props, long loadTime) {
        // Negative values leave the key out while zero and above are sent, e.g. -1 omits load_time
        // and 350 sends 350.
        if (loadTime >= 0) {
            props.put("load_time", loadTime);
        }
    }

    private static void addUserMarketInformation(User user, HashMap<String, Object> props) {
        // Adds nothing unless both the user and its default address are present; when it runs
        // after addAddressIdentifiers, its values replace the address-derived market and
        // submarket.
        if (user != null && user.default_address != null) {
            props.put("submarket", user.default_address.submarket);
            props.put("market", user.default_address.market);
        }
    }

    private static void addTrackingContext(HashMap<String, Object> props, HashMap trackingContext) {
        // Copies only String keys from the raw map; entries with keys of any other type are
        // skipped, and an existing prop with the same key is overwritten.
        if (trackingContext != null) {
            Set keys = trackingContext.keySet();
            for (Object k : keys) {
                if (k instanceof String) {

                    String key = (String) k;
                    props.put(key, trackingContext.get(key));
                }
            }
        }
    }

    /**
     * Log the event that user removed an item in the order cart page
     */
    public static void orderCartPageRemoveItem(User user, OrderItem item) {
        // The cart comes from the cached repository, not the caller; a null item or no cached cart
        // logs nothing. There is no catch here, so item.item must be non-null.
        OrderCartV2 orderCart = StaticDataWrapper.getInstance().orderCartRepository.getCachedOrderCart();

        if (item == null || orderCart == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();
        props.put("item_name", item.item.name);
        props.put("item_id", item.item.id);
        addOrderCartIdentifiers(props, orderCart);
        addUserMarketInformation(user, props);

        logEvent(EVENT_ORDER_CART_PAGE_REMOVE_ITEM, props);
    }


    /**
     * Log the event that the user selected checkout on the order cart
     * page.
     */
    public static void orderCartPageSelectCheckout(User user, OrderCartV2 orderCart, int total) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            props.put("total", total/100.0);
            // total and subtotal are both divided by 100.0; a null orderCart throws at getSubtotal
            // after total is put, so the event carries total and logging_error.
            props.put("subtotal", orderCart.getSubtotal()/100.0);
            addOrderCartIdentifiers(props, orderCart);
            addUserMarketInformation(user, props);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ORDER_CART_PAGE_SELECT_CHECKOUT, props);
    }

    /**
     * Log the event that user selected the promotion wallet
     * @param promotion the promo
     */
    public static void openPromotionWallet(Promo promotion, OrderCartV2 orderCartV2) {
        // Needs both a promo and a cart; only the promo's code is taken, and the cart supplies
        // just its id.
        if (promotion == null || orderCartV2 == null) {
            return;
        }

        logEvent(EVENT_CONSUMER_PROMOTION_OPEN_PROMOTION_WALLET, getPromoLoggingParams(promotion.code, orderCartV2));
    }

    /**
     * Log the event where the consumer call to apply promo is successful
     */
    public static void applyPromoToConsumerSuccess(String promoCode, OrderCartV2 orderCartV2) {
        if (orderCartV2 == null) {
            return;
        }

        HashMap<String, Object> params = getPromoLoggingParams(promoCode, orderCartV2);
        // Marks the shared promo parameters with success true; the error variant below sends the
        // same event with success false.
        params.put("success", true);

        logEvent(EVENT_CONSUMER_PROMOTION_APPLY_TO_CONSUMER, params);
    }

    /**
     * Log the event where the consumer call to apply promo failed
     */
    public static void applyPromoToConsumerError(String promoCode, OrderCartV2 orderCartV2, String error) {
        // A null error drops the whole event, not just the error field.
        if (orderCartV2 == null || error == null) {
            return;
        }

        HashMap<String, Object> params = getPromoLoggingParams(promoCode, orderCartV2);
        params.put("success", false);
        params.put("error", error);

        logEvent(EVENT_CONSUMER_PROMOTION_APPLY_TO_CONSUMER, params);
    }

    /**
     * Log the event where the order cart apply promo is successful
     */
    public static void applyPromoToOrderCartSuccess(String promoCode, OrderCartV2 orderCartV2) {
        if (orderCartV2 == null) {
            return;
        }

        HashMap<String, Object> params = getPromoLoggingParams(promoCode, orderCartV2);
        params.put("success", true);

        logEvent(EVENT_CONSUMER_PROMOTION_APPLY_TO_ORDER_CART, params);
    }

    /**
     * Log the event where the order cart apply promo is not successful
     */
    public static void applyPromoToOrderCartError(String promoCode, OrderCartV2 orderCartV2, String error) {
        // As with the consumer error event, a null error or cart means nothing is logged.
        if (orderCartV2 == null || error == null) {
            return;
        }

        HashMap<String, Object> params = getPromoLoggingParams(promoCode, orderCartV2);
        params.put("success", false);
        params.put("error", error);

        logEvent(EVENT_CONSUMER_PROMOTION_APPLY_TO_ORDER_CART, params);
    }

    /**
     * get the params required for log the apply promo events
     */
    private static HashMap<String, Object> getPromoLoggingParams(String promoCode, OrderCartV2 orderCartV2) {
        // Returns a new mutable map on each call so the apply methods can add success and error
        // keys. orderCartV2 must be non-null; each of its callers checks this before calling.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_cart_id", orderCartV2.getId());
        params.put("promotion_code", promoCode);
        params.put("platform", ANDROID);

        return params;
    }

    /**
     * Log the event that the checkout page was loaded.
     */
    public static void checkoutPageLoad(Context context, OrderCartV2 orderCart, DeliveryAvailability deliveryAvailability, int total, long loadTime) {
        if (orderCart == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();

        try {
            addOrderCartIdentifiers(props, orderCart);
            // subtotal_amount is getSubtotal() unscaled, while addOrderCartIdentifiers has already
            // put subtotal divided by 100.0, so 2599 gives subtotal_amount 2599 and subtotal
            // 25.99.
            props.put("subtotal_amount", orderCart.getSubtotal());
            props.put("total", total/100.0);
            // Tip suggestion values and type are sent as returned; a null getTipSuggestions()
            // throws after the cart identifiers and totals are set, and the catch records it.
            props.put("default_tip", orderCart.getTipSuggestions().getValues());
            props.put("default_tip_format", orderCart.getTipSuggestions().getType());
            // ASAP fields are added only when availability is present and ASAP is open. asap_time
            // is the first entry of the minutes range, so an empty range throws
            // IndexOutOfBoundsException, the catch records it, and load_time is then skipped
            // because it comes later.
            if (deliveryAvailability != null && deliveryAvailability.isAsapAvailable()) {
                props.put("asap_time_range", deliveryAvailability.getAsapTimeRangeLocalizedString(context));
                props.put("asap_time", deliveryAvailability.getAsapMinutesRange().get(0));
            }
            addLoadTimeParam(props, loadTime);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_CHECKOUT_PAGE_LOAD, props);
    }


    /**
     * Variant for CheckoutOrderCart; its addOrderCartIdentifiers overload puts only six cart keys,
     * so the store fields come from the first store order cart through addRestaurantIdentifiers
     * instead.
     */
    public static void checkoutPageLoad(Context context, CheckoutOrderCart orderCart, DeliveryAvailability deliveryAvailability, int total, long loadTime) {
        if (orderCart == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();

        try {
            addOrderCartIdentifiers(props, orderCart);
            // getFirstStoreOrderCart() must return a cart; a null there throws, and the catch
            // skips every field after the cart identifiers.
            addRestaurantIdentifiers(props, orderCart.getFirstStoreOrderCart().getStore());
            props.put("subtotal_amount", orderCart.getSubtotal());
            props.put("total", total/100.0);
            props.put("default_tip", orderCart.getTipSuggestions().getValues());
            props.put("default_tip_format", orderCart.getTipSuggestions().getType());
            if (deliveryAvailability != null && deliveryAvailability.isAsapAvailable()) {
                props.put("asap_time_range", deliveryAvailability.getAsapTimeRangeLocalizedString(context));
                props.put("asap_time", deliveryAvailability.getAsapMinutesRange().get(0));
            }
            addLoadTimeParam(props, loadTime);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_CHECKOUT_PAGE_LOAD, props);
    }
    /**
     * Log the post order B&I event. This should be called
     * as soon as the place order button is tapped and before the order
     * callback.
     */
    public static void checkoutPagePlaceOrder(OrderCartV2 orderCart, int total, boolean isAndroidPay) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // A null cart makes addOrderCartIdentifiers return, then getSubtotal throws, so the
            // event goes out with only logging_error.
            addOrderCartIdentifiers(props, orderCart);
            // Here subtotal_amount is divided by 100.0, e.g. 2599 becomes 25.99, whereas
            // checkoutPageLoad sends it unscaled.
            props.put("subtotal_amount", orderCart.getSubtotal()/100.0);
            props.put("total", total/100.0);
            props.put("is_android_pay", isAndroidPay);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_CHECKOUT_PAGE_PLACE_ORDER, props);
    }

    /**
     * Log the event that consumer has opened the delivery gift claim screen
     * @param amount amount of the gift
     */
    public static void logDeliveryGiftClaimScreenView(int amount) {
        // Each of the four gift methods builds its properties through
        // createFieldsForDeliveryGift2Tracking, so they share the same amount and version keys and
        // differ only by event name.
        logEvent(EVENT_DELIVERY_GIFT_CLAIM_SCREEN_VIEW, createFieldsForDeliveryGift2Tracking(amount));
    }

    /**
     * Log the event that the consumer clicked on terms to see the details of the gift
     * @param amount amount of the gift
     */
    public static void logDeliveryGiftClaimScreenTermsAndConditionsClick(int amount) {
        logEvent(EVENT_DELIVERY_GIFT_CLAIM_SCREEN_TERMS_CLICK, createFieldsForDeliveryGift2Tracking(amount));
    }

    /**
     * Log the event that the consumer viewed the screen after claiming the gift
     * @param amount amount of the gift
     */
    public static void logDeliveryGiftConfirmScreenView(int amount) {
        logEvent(EVENT_DELIVERY_GIFT_CONFIRM_SCREEN_VIEW, createFieldsForDeliveryGift2Tracking(amount));
    }

    /**
     * Log the event that the consumer clicked on the continue button on the gift confirm screen
     * @param amount amount of the gift
     */
    public static void logDeliveryGiftConfirmScreenContinueButtonClick(int amount) {
        logEvent(EVENT_DELIVERY_GIFT_CONFIRM_SCREEN_CONTINUE_BUTTON_CLICK, createFieldsForDeliveryGift2Tracking(amount));
    }

    /**
     * Log the checkout success event.
     * @param isDefaultTip set if the user clicked the default tip button
     * @param isOtherTip set if the user clicked the Tip: button to add a tip
     */
    public static void checkoutPageCheckoutSuccess(User user, OrderCartV2 orderCart, int revenue, CheckoutWrapper checkoutWrapper, boolean isDefaultTip, boolean isOtherTip, long loadTime) {
        // Returns early without a user or cart. checkoutWrapper is read first inside the try, so a
        // null wrapper leaves only logging_error; a null default address stops the fields after
        // order_cart_id.
        if (user == null || orderCart == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();

        try {
            props.put("delivery_time", checkoutWrapper.getDeliveryTime().getDateString());
            props.put("order_cart_id", orderCart.getId());
            props.put("market", user.default_address.market);
            props.put("total_orders", user.order_count + 1);
            props.put("is_android_pay", checkoutWrapper.isGooglePay());
            // Money fields are divided by 100.0, e.g. a revenue of 3550 becomes 35.5 and a tip of
            // 500 becomes 5.0.
            props.put("promo_code_value", orderCart.getDiscountAmount()/100.0);
            props.put("subtotal", orderCart.getSubtotal()/100.0);
            props.put("revenue", revenue/100.0);
            props.put("delivery_fee", orderCart.getDeliveryFee()/100.0);
            props.put("dasher_tip", orderCart.getTipAmount()/100.0);
            props.put("total_orders", user.order_count);
            props.put("market", user.default_address.market);
            props.put("submarket", user.default_address.submarket);
            props.put("num_of_items", orderCart.getNumberOfItems());
            props.put("pricing_strategy", orderCart.getPricingStrategy());

            // promo_code is present only when a promo is applied; otherwise the key is left out,
            // while promo_code_value is always sent.
            if (orderCart.getCurrentlyAppliedPromo() != null) {
                props.put("promo_code", orderCart.getCurrentlyAppliedPromo().code);
            }

            props.put("contains_alcohol", orderCart.containsAlcohol());
            props.put("is_group_order", orderCart.isGroup());

            props.put("is_default_tip", isDefaultTip);
            props.put("is_other_tip", isOtherTip);

            addLoadTimeParam(props, loadTime);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_CHECKOUT_PAGE_CHECKOUT_SUCCESS, props);
        // Fixed Adjust token for a completed checkout, sent directly after the Segment event is
        // queued.
        Adjust.trackEvent(new AdjustEvent("rxwoyg"));
    }


    /**
     * Builds the same success event from CheckoutContractV2.Data; data itself must be non-null
     * because the guard reads data.orderCart. Cart fields come from addOrderCartIdentifiers, and
     * delivery time, tip and payment choice come from data.
     */
    public static void checkoutPageCheckoutSuccess(User user, CheckoutContractV2.Data data, long loadTime) {
        if (user == null || data.orderCart == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();

        try {
            addOrderCartIdentifiers(props, data.orderCart);
            props.put("delivery_time", data.deliveryTime.getDateString());
            props.put("market", user.default_address.market);
            props.put("total_orders", user.order_count + 1);
            props.put("is_android_pay", data.isPayWithGoogleSelected);
            props.put("promo_code_value", data.orderCart.getDiscountAmount()/100.0);
            props.put("subtotal", data.orderCart.getSubtotal()/100.0);
            // Revenue is the pre-tip total plus the chosen tip, added before scaling, e.g. 3000
            // and 500 give 35.0.
            props.put("revenue", (data.orderCart.getTotalBeforeTipUnitAmount() + data.tipAmount)/100.0);
            props.put("dasher_tip", data.tipAmount/100.0);
            props.put("total_orders", user.order_count);
            props.put("market", user.default_address.market);
            props.put("submarket", user.default_address.submarket);
            props.put("pricing_strategy", data.orderCart.getPricingStrategy());

            if (data.orderCart.getCurrentlyAppliedPromo() != null) {
                props.put("promo_code", data.orderCart.getCurrentlyAppliedPromo().code);
            }

            props.put("contains_alcohol", data.orderCart.containsAlcohol());

            // is_default_tip is true when the selected tip index equals the suggestions' default
            // index, e.g. both 1; is_other_tip comes from data.isUsingCustomTip().
            props.put("is_default_tip", data.orderCart.getTipSuggestions().getDefaultIndex() == data.tipSelectedIndex);
            props.put("is_other_tip", data.isUsingCustomTip());

            addLoadTimeParam(props, loadTime);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_CHECKOUT_PAGE_CHECKOUT_SUCCESS, props);
        Adjust.trackEvent(new AdjustEvent("rxwoyg"));
    }


    /**
     * Log the checkout failure event.
     * @param paymentError the error that caused the failure
     */
    public static void checkoutPageCheckoutFailure(User user, int revenue, CheckoutWrapper checkoutWrapper, String paymentError) {
        // checkoutWrapper must be non-null since its orderCart is read before the guard. The
        // fields carry the money and market values of the OrderCartV2 success event plus the error
        // text, without promo code, alcohol, group or tip-choice flags, and no Adjust event is
        // sent.
        OrderCartV2 orderCart = checkoutWrapper.orderCart;
        if (user == null || orderCart == null) {
            return;
        }

        HashMap<String, Object> props = new HashMap<>();

        try {
            props.put("error", paymentError);
            props.put("delivery_time", checkoutWrapper.getDeliveryTime().getDateString());
            props.put("order_cart_id", orderCart.getId());
            props.put("market", user.default_address.market);
            props.put("total_orders", user.order_count + 1);
            props.put("is_android_pay", checkoutWrapper.isGooglePay());
            props.put("promo_code_value", orderCart.getDiscountAmount()/100.0);
            props.put("subtotal", orderCart.getSubtotal()/100.0);
            props.put("revenue", revenue/100.0);
            props.put("delivery_fee", orderCart.getDeliveryFee()/100.0);
            props.put("dasher_tip", orderCart.getTipAmount()/100.0);
            props.put("total_orders", user.order_count);
            props.put("market", user.default_address.market);
            props.put("submarket", user.default_address.submarket);
            props.put("num_of_items", orderCart.getNumberOfItems());
            props.put("pricing_strategy", orderCart.getPricingStrategy());
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_CHECKOUT_PAGE_CHECKOUT_FAILURE, props);
    }




    public static void viewAccountTab() {
        logEvent(EVENT_VIEW_ACCOUNT_TAB, null);
    }

    /**
     * Log that FB login was successful
     * @param register if true then its on the register page, else it will be on the login page
     */
    public static void accountFbLoginSuccessful(boolean register) {
        // register picks the register-page event name, otherwise the sign-in page one; no
        // properties are sent.
        String eventName = register ? EVENT_REGISTER_PAGE_FB_LOGIN_SUCCESSFUL : EVENT_SIGN_IN_PAGE_FB_LOGIN_SUCCESSFUL;
        logEvent(eventName);
    }

    public static void accountFbExistingUser(boolean register, String email) {
        HashMap<String, Object> props = new HashMap<>();
        // The email is sent as given under the event that register selects.
        props.put("email", email);

        String eventName = register ? EVENT_REGISTER_PAGE_FB_EXISTING_USER : EVENT_SIGN_IN_PAGE_FB_EXISTING_USER;
        logEvent(eventName, props);
    }
    public static void accountFbLoginFailure(boolean register, String error) {
        HashMap<String, Object> props = new HashMap<>();
        // The error text goes under reason; register chooses between the register-page and
        // sign-in-page failure events.
        props.put("reason", error);

        String eventName = register ? EVENT_REGISTER_PAGE_FB_LOGIN_FAILURE : EVENT_SIGN_IN_PAGE_FB_LOGIN_FAILURE;
        logEvent(eventName, props);
    }

    public static void signInPageDdLoginFailure(String error) {
        HashMap<String, Object> props = new HashMap<>();
        // Sends the error text under reason; no user or account data is attached.
        props.put("reason", error);
        logEvent(EVENT_SIGN_IN_PAGE_DD_LOGIN_FAILURE, props);
    }

    public static void registerPageRegistrationError(AccountValidator validator, String email, String firstName, String lastName, String password, String phoneNumber) {
        HashMap<String, Object> props = new HashMap<>();

        // Each field is reported only as empty, valid or invalid, never its value; the validator
        // decides validity. All five strings must be non-null, because getFieldStatus calls
        // isEmpty on them.
        props.put("email", getFieldStatus(email, validator.isValidEmail(email)));
        props.put("first_name", getFieldStatus(firstName, validator.isValidName(firstName)));
        props.put("last_name", getFieldStatus(lastName, validator.isValidName(lastName)));
        props.put("password", getFieldStatus(password, validator.isValidPassword(password)));
        props.put("phone_number", getFieldStatus(phoneNumber, validator.isValidPhoneNumber(phoneNumber)));

        logEvent(EVENT_REGISTER_PAGE_REGISTRATION_ERROR, props);
    }

    private static String getFieldStatus(String field, boolean valid) {
        // Emptiness wins over validity: an empty string gives empty even when valid is true, and a
        // non-empty value with valid false gives invalid.
        if (field.isEmpty()) {
            return "empty";
        }

        return valid ? "valid" : "invalid";
    }

    public static void registerPageRegistrationSystemError(String error) {
        HashMap<String, Object> props = new HashMap<>();
        // Sent under the sign-up failure event with the error text as reason.
        props.put("reason", error);
        logEvent(EVENT_REGISTER_PAGE_SIGN_UP_FAILURE, props);
    }

    public static void accountPageSelectFacebook(boolean isLinked) {
        // isLinked true means the account is being unlinked, so the unlink event is sent; false
        // sends the link event.
        String eventName = isLinked ? EVENT_ACCOUNT_PAGE_UNLINK_FACEBOOK : EVENT_ACCOUNT_PAGE_LINK_FACEBOOK;
        logEvent(eventName);
    }

    public static void accountPageFacebookVerifyError(boolean isRegisterPage, String error) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("reason", error);
        // isRegisterPage picks the register-page or sign-in-page verify error event; the error
        // text goes under reason.
        String eventName = isRegisterPage ? EVENT_REGISTER_PAGE_FB_VERIFY_ERROR : EVENT_SIGN_IN_PAGE_FB_VERIFY_ERROR;
        logEvent(eventName, props);
    }


    public static void viewOnBoardingScreen() {
        // Sent with no properties of its own; logEvent still attaches the tracker IDs and
        // platform.
        logEvent(EVENT_ONBOARDING_PAGE_VIEW, null);
    }

    public static void signupStepAll() {
        // Each signup step method below sends one fixed event with no properties of its own,
        // relying on logEvent to attach the tracker IDs and platform.
        logEvent(EVENT_SIGNUP_STEP_ALL, null);
    }

    public static void signupStepAllCreate() {
        logEvent(EVENT_SIGNUP_STEP_ALL_CREATE, null);
    }

    public static void signupStepName() {
        logEvent(EVENT_SIGNUP_STEP_NAME, null);
    }

    public static void signupStepNameNext() {
        logEvent(EVENT_SIGNUP_STEP_NAME_NEXT, null);
    }

    public static void signupStepEmail() {
        logEvent(EVENT_SIGNUP_STEP_EMAIL, null);
    }

    public static void signupStepEmailNext() {
        logEvent(EVENT_SIGNUP_STEP_EMAIL_NEXT, null);
    }

    public static void signupStepPhone() {
        logEvent(EVENT_SIGNUP_STEP_PHONE, null);
    }

    public static void signupStepPhoneNext() {
        logEvent(EVENT_SIGNUP_STEP_PHONE_NEXT, null);
    }

    public static void signupStepPassword() {
        logEvent(EVENT_SIGNUP_STEP_PASSWORD, null);
    }

    public static void signupStepPasswordNext() {
        logEvent(EVENT_SIGNUP_STEP_PASSWORD_NEXT, null);
    }

    public static void signupStepLocation() {
        logEvent(EVENT_SIGNUP_STEP_LOCATION, null);
    }

    public static void signupStepLocationAllow() {
        logEvent(EVENT_SIGNUP_STEP_LOCATION_ALLOW, null);
    }

    public static void signupStepLocationManual() {
        logEvent(EVENT_SIGNUP_STEP_LOCATION_MANUAL, null);
    }

    public static HashMap<String, Object> createFieldsForDeliveryGift2Tracking(int amount) {
        HashMap<String, Object> props = new HashMap<>();
        // Public so other callers can reuse the gift fields; returns a new map holding the amount
        // as given and the version 2.
        props.put("amount", amount);
        //Used for versioning our gift events
        props.put("version", 2);

        return props;
    }

    public static void viewSupport() {
        // Sent with no properties of its own.
        logEvent(EVENT_VIEW_SUPPORT, null);
    }

    /**
     * Log an event with just the name of the event
     * Should only be used for events that do not have extraneous data
     * @param eventName String with the name of the event
     */
    public static void logEventWithName(String eventName) {
        // Forwards to the private logEvent, so the same init check and executor queue apply to
        // events named by callers.
        logEvent(eventName);
    }

    /**
     * Log an event with the name of the event and its parameters
     * Should only be used for events that have extraneous data
     * @param eventName String with the name of the event
     * @param props HashMap containing the parameters for the event
     */
    public static void logEventWithName(String eventName, HashMap<String, Object> props) {
        // The map is read when the queued task runs rather than at this call, so changes made to
        // it afterwards can still show up in the event.
        logEvent(eventName, props);
    }

    private static void logEvent(String event) {
        // Shorthand for events with no properties; a null map makes logEvent skip the copy step.
        logEvent(event, null);
    }

    //Sends the event to Segment, which forwards it to the configured integrations
    private static void logEvent(String event, HashMap<String, Object> props) {
        // Checked on the calling thread, so before init or after the Context is collected the
        // event is dropped and nothing is queued.
        if(mContext == null || mContext.get() == null) {
            return;
        }

        singleThreadExecutor.execute(() -> {
            Properties segmentProperties = new Properties();
            // Caller props are copied first, so the dd_ identifiers and extra IDs put afterwards
            // replace any caller key with the same name.
            if (props != null) {
                for (String key : props.keySet()) {
                    segmentProperties.putValue(key, props.get(key));
                }
            }

            // Tracker values are read when the task runs, not when the event was logged, so a
            // login or session change in between is reflected in events still waiting in the
            // queue.
            segmentProperties.putValue("dd_device_id", StaticDataWrapper.getInstance().tracker.getDeviceId());
            segmentProperties.putValue("dd_login_id", StaticDataWrapper.getInstance().tracker.getLoginId());
            segmentProperties.putValue("dd_session_id", StaticDataWrapper.getInstance().tracker.getSessionId());
            segmentProperties.putValue("dd_android_id", StaticDataWrapper.getInstance().tracker.getAndroidId());
            segmentProperties.putValue("dd_android_advertising_id", StaticDataWrapper.getInstance().tracker.getDdAndroidAdvertisingId());
            segmentProperties.putValue("dd_platform", ANDROID);
            // Every key of the tracker's extra JSON IDs is copied into the properties; a key whose
            // get throws JSONException is skipped and the rest are still copied.
            JSONObject extraIds = StaticDataWrapper.getInstance().tracker.getExtraDdIds();
            Iterator<String> e = extraIds.keys();
            while (e.hasNext()) {
                String key = e.next();
                try {
                    segmentProperties.put(key, extraIds.get(key));
                } catch(JSONException ee) {
                }
            }

            // Checked again because the Context may have been collected while the task waited; the
            // event is then lost after its properties were already built.
            if(mContext != null && mContext.get()!= null) {
                Analytics.with(mContext.get()).track(event, segmentProperties);
            }
        });
    }

    public static void logReviewPrompted() {
        // Sent with no properties; the response and the action taken are logged by the two methods
        // below.
        logEvent(EVENT_REVIEW_PROMPTED);
    }

    public static void logReviewResponse(boolean responseIsPositive) {
        HashMap<String, Object> props = new HashMap<>();
        // is_positive records the answer to the prompt; logReviewActionTaken uses the same key for
        // the action that followed.
        props.put("is_positive", responseIsPositive);
        logEvent(EVENT_REVIEW_PROMPT_RESPONSE, props);
    }

    public static void logReviewActionTaken(boolean actionIsPositive) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("is_positive", actionIsPositive);
        logEvent(EVENT_REVIEW_ACTION_TAKEN, props);
    }

    public static void encounterExperiment(String experimentName, String value) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // The experiment name and value are sent as given, both possibly null.
            props.put("experiment_name", experimentName);
            props.put("experiment_value", value);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ENCOUNTER_EXPERIMENT, props);
    }

    public static void enterAddressPageSaveAddress(AddressSearchResult addressSearchResult) {
        HashMap<String, Object> props = new HashMap<>();
        // A null search result still sends the event, with no geolocation fields, because
        // addGeoLocationIdentifiers returns early.
        addGeoLocationIdentifiers(props, addressSearchResult);
        logEvent(EVENT_ENTER_ADDRESS_PAGE_SAVE_ADDRESS, props);
    }

    public static void confirmAddressPageView(AddressSearchResult addressSearchResult) {
        HashMap<String, Object> props = new HashMap<>();
        // Same geolocation fields as the save-address event, sent under the confirm-address page
        // view.
        addGeoLocationIdentifiers(props, addressSearchResult);
        logEvent(EVENT_CONFIRM_ADDRESS_PAGE_VIEW, props);
    }

    public static void confimAddressConfirmAddress(AddressSearchResult addressSearchResult, String deliveryInstructions) {
        HashMap<String, Object> props = new HashMap<>();
        // Null instructions are sent as an empty string, so the key always holds text.
        props.put("delivery_instructions", deliveryInstructions == null ? "" : deliveryInstructions );
        addGeoLocationIdentifiers(props, addressSearchResult);
        logEvent(EVENT_CONFIRM_ADDRESS_PAGE_CONFIRM_ADDRESS, props);
    }

    public static void registrationSuccessful(User user) {
        HashMap<String, Object> props = new HashMap<>();

        // A null user still sends the sign-up success event, just with no user fields.
        if (user != null) {
            try {
                props.put("first_name", user.firstName);
                props.put("last_name", user.lastName);
                props.put("email", user.email);
                props.put("id", user.id);
                props.put("phone_number", user.phone_number);
            }
            catch (Exception e) {
                props.put("logging_error", e.getMessage());
            }
        }
        logEvent(EVENT_REGISTER_PAGE_SIGN_UP_SUCCESS, props);
    }

    public static void addNewAddressRefinePage(AddressSearchResult addressSearchResult) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // A null result throws at lat, so the event carries only logging_error.
            props.put("lat", addressSearchResult.lat);
            props.put("lng", addressSearchResult.lng);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }


        logEvent(EVENT_NEW_ADDRESS_REFINE, props);
    }

    public static void showTosModal() {
        // The three terms-of-service methods each send a fixed event with no properties.
        logEvent(EVENT_TOS_MODAL_SHOWN);
    }

    public static void acceptTos() {
        logEvent(EVENT_TOS_MODAL_ACCEPT);
    }

    public static void disagreeTos() {
        logEvent(EVENT_TOS_MODAL_DISAGREE);
    }

    public static void logSearch(String query, int numResults, String searchFocus) {
        HashMap<String, Object> props = new HashMap<>();
        // searchFocus is sent under search_origin, next to the query and its result count.
        props.put("search_term", query);
        props.put("num_of_results", numResults);
        props.put("search_origin", searchFocus);
        logEvent(EVENT_SEARCH, props);
    }

    public static void logAutocompleteAction(boolean enter, String searchLocation) {
        HashMap<String, Object> props = new HashMap<>();
        // The enter flag and searchLocation go under enter and type.
        props.put("enter", enter);
        props.put("type", searchLocation);
        logEvent(EVENT_SEARCH_BAR_ACTION, props);
    }

    public static void logZeroSearchResult(String query) {
        HashMap<String, Object> props = new HashMap<>();
        // The query goes under query for searches that returned nothing.
        props.put("query", query);
        logEvent(EVENT_SEARCH_EMPTY, props);
    }

    public static void logSearchViewOpen(int numRecentSearches) {
        HashMap<String, Object> props = new HashMap<>();
        // Only the number of recent searches shown is sent.
        props.put("recent_searches_num_result", numRecentSearches);
        logEvent(EVENT_SEARCH_VIEW_OPEN, props);
    }

    private static void addRestaurantIdentifiers(Map<String, Object> props, BaseStore store) {
        // A null store adds nothing; otherwise seven store keys are put, with cuisine_type holding
        // getTagStrings() as returned.
        if (store == null) {
            return;
        }

        props.put("store_id", store.getId());
        props.put("store_name", store.getName());
        props.put("business_id", store.getBusinessId());
        props.put("business_name", store.getBusinessName());
        props.put("cuisine_type", store.getTagStrings());
        props.put("business_vertical_name", store.getBusinessVerticalName());
        props.put("asap_time", store.getAsapTime());
    }

    private static void addOrderCartIdentifiers(Map<String, Object> props, OrderCartV2 orderCart) {
        // Mixes scaled and raw amounts: taxes_and_fees, delivery_fee and subtotal are divided by
        // 100.0, while service_fee, small_order_fee, tax and tax_and_fees are sent unscaled. For
        // tax 150, service fee 200 and min order fee 100, taxes_and_fees is 3.5 and tax_and_fees
        // is 450.
        if (orderCart == null) {
            return;
        }

        props.put("order_cart_id", orderCart.getId());
        props.put("num_of_items", orderCart.getNumberOfItems());
        props.put("taxes_and_fees", (orderCart.getTaxAmount() + orderCart.getServiceFee())/100.0);
        props.put("delivery_fee", orderCart.getDeliveryFee()/100.0);
        props.put("contains_alcohol", orderCart.containsAlcohol());
        props.put("is_group_order", orderCart.isGroup());
        props.put("subtotal", orderCart.getSubtotal()/100.0);
        props.put("service_fee", orderCart.getServiceFee());
        props.put("small_order_fee", orderCart.getMinOrderFee());
        props.put("tax", orderCart.getTaxAmount());
        props.put("tax_and_fees", orderCart.getTaxAmount() + orderCart.getServiceFee() + orderCart.getMinOrderFee());
        props.put("store_id", orderCart.getStoreId());
        props.put("store_name", orderCart.getStoreName());
        props.put("asap_time_range", orderCart.getAsapTimeRange());
    }


    private static void addOrderCartIdentifiers(Map<String, Object> props, CheckoutOrderCart orderCart) {
        // Puts only the first six keys of the OrderCartV2 overload, with the same scaling; store
        // and fee breakdown fields are left to the caller.
        if (orderCart == null) {
            return;
        }

        props.put("order_cart_id", orderCart.getId());
        props.put("num_of_items", orderCart.getNumberOfItems());
        props.put("taxes_and_fees", (orderCart.getTaxAmount() + orderCart.getServiceFee())/100.0);
        props.put("delivery_fee", orderCart.getDeliveryFee()/100.0);
        props.put("contains_alcohol", orderCart.containsAlcohol());
        props.put("is_group_order", orderCart.isGroup());
    }

    private static void addAddressIdentifiers(Map<String, Object> props, LocationAddress default_address) {
        // A null address adds nothing. has_instructions is true only for non-null, non-empty
        // dasher instructions; the other fields are sent as the address returns them, nulls
        // included.
        if (default_address == null) {
            return;
        }

        props.put("latitude", default_address.getLat());
        props.put("longitude", default_address.getLng());
        props.put("city", default_address.getCity());
        props.put("state", default_address.getState());
        props.put("zip_code", default_address.getZipCode());
        props.put("has_instructions", default_address.dasher_instructions != null && !default_address.dasher_instructions.isEmpty());
        props.put("subpremise", default_address.subpremise);
        props.put("submarket", default_address.submarket);
        props.put("market", default_address.market);
        props.put("shortname", default_address.getShortname());
        props.put("printable_address", default_address.getPrintableAddress());
    }

    private static void addRestaurantItemIdentifiers(HashMap<String, Object> props, RestaurantItem restaurantItem) {
        // A null item adds nothing rather than throwing, which is why add-item builders only fail
        // later, at item.price.
        if(restaurantItem == null) {
            return;
        }

        props.put("item_name", restaurantItem.name);
        props.put("item_id", restaurantItem.id);
        props.put("category",restaurantItem.getCategoryTitle());
        props.put("has_photo", restaurantItem.imageUrl != null);
    }

    private static void addGeoLocationIdentifiers(HashMap<String, Object> props, AddressSearchResult search) {
        // Uses latitude and longitude keys, while addNewAddressRefinePage sends the coordinates of
        // a search result as lat and lng.
        if(search == null) {
            return;
        }

        props.put("name", search.name);
        props.put("formatted_address", search.formattedAddress);
        props.put("latitude", search.lat);
        props.put("longitude", search.lng);
    }

    public static void logCheckAddressGeofenceTriggered(){
        // The three geofence dialog methods send fixed event names with no properties.
        logEvent("m_view_check_address_geofence_dialog");
    }

    public static void logCheckAddressConsumerChangedAddress() {
        logEvent("m_tap_check_address_geofence_change_address");
    }

    public static void logCheckAddressConsumerContinue() {
        logEvent("m_tap_check_address_geofence_continue");
    }

    public static void emailInvitesSent(List<String> emails) {
        HashMap<String, Object> props = new HashMap<>();
        // The list of emails is put as one property value, as given.
        props.put("emails", emails);
        logEvent("m_refer_invite_email_sent", props);
    }

    public static void logSosInterruptiveDialog(MenuStore store, String pageId) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // A null store throws at the first getter, so the event carries only logging_error;
            // fees are sent unscaled.
            props.put("sos_amount", store.getSurgeFee());
            props.put("delivery_fee", store.getDeliveryFee());
            props.put("store_id", store.getId());
            props.put("page_id", pageId);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_SOS_INTERRUPTIVE_DIALOG, props);
    }

    public static void logSosInformativeDialog(boolean isOrderCartPage, String orderCartId, String storeId) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // isOrderCartPage is sent under is_universal; the ids are strings here, unlike the int
            // ids of the check-order events.
            props.put("is_universal", isOrderCartPage);
            props.put("order_cart_id", orderCartId);
            props.put("store_id", storeId);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_SOS_INFORMATIVE_DIALOG, props);
    }


    public static void encounterSosPricing(String pageId, boolean isOrange) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // experiment_name is fixed to sos_pricing and the page id goes under page_name.
            props.put("experiment_name", "sos_pricing");
            props.put("is_orange", isOrange);
            props.put("page_name", pageId);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ENCOUNTER_EXPERIMENT_SOS, props);
    }

    public static void logPaymentAddSuccess(int cardId) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // Only the card id is sent.
            props.put("card_id", cardId);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_PAYMENT_ADD_SUCCESS, props);
    }

    public static void logOpenMenuCategoryFilters() {
        logEvent(EVENT_OPEN_MENU_CATEGORY_FILTERS);
    }

    public static void logClearMenuCategoryFilters() {
        logEvent(EVENT_CLEAR_MENU_CATEGORY_FILTERS);
    }

    /**
     * Log check order page load for consumer
     * @param consumerId the ID of the consumer starting the check order process
     * @param orderCartId the ID of the order cart that we are doing check order on
     */
    public static void logCheckOrderPageLoad(int consumerId, int orderCartId) {
        // The three check-order events share getCheckOrderPageParams; only the undo click adds
        // item_clicked.
        logEvent(EVENT_CHECK_ORDER_PAGE_LOAD, getCheckOrderPageParams(consumerId, orderCartId));
    }

    /**
     * Log check order page exit for consumer
     * @param consumerId the ID of the consumer
     * @param orderCartId the ID of the order cart that we are checking
     */
    public static void logCheckOrderPageExit(int consumerId, int orderCartId) {
        logEvent(EVENT_CHECK_ORDER_PAGE_EXIT, getCheckOrderPageParams(consumerId, orderCartId));
    }

    /**
     * Log UNDO button click on check order page for consumer
     * @param consumerId the ID of the consumer
     * @param orderCartId the ID of the order cart that we are checking
     */
    public static void logCheckOrderPageUndo(int consumerId, int orderCartId) {
        HashMap<String, Object> props = getCheckOrderPageParams(consumerId, orderCartId);
        props.put("item_clicked", "Undo");
        logEvent(EVENT_CHECK_ORDER_UNDO_CLICK, props);
    }

    public static void logSplashScreenLoad(long loadTime) {
        HashMap<String, Object> props = new HashMap<>();
        // A negative loadTime sends the event with no properties of its own.
        addLoadTimeParam(props, loadTime);
        logEvent(EVENT_SPLASH_SCREEN_LOAD, props);
    }

    private static HashMap<String, Object> getCheckOrderPageParams(int consumerId, int orderCartId) {
        // Returns a fresh map so logCheckOrderPageUndo can add to it; page is fixed to
        // CheckOrderPage.
        HashMap<String, Object> props = new HashMap<>();
        props.put("consumer_id", consumerId);
        props.put("order_cart_id", orderCartId);
        props.put("page", "CheckOrderPage");

        return props;
    }

    public static void standAloneAlcoholAddItem(User user, int storeId, RestaurantItem item, int quantity,
                                                String substitutionPreference, String defaultSubstitutionPreference, int tier, boolean isPopularItem, OrderCartV2 orderCart, String referrerCarousel) {
        HashMap<String, Object> props = new HashMap<>();

        try {
            // Same property flow as itemPageAddItem plus tier and is_popular_item, without
            // is_special_instructions; a null item likewise stops the fields at item.price.
            props.put("store_id", storeId);
            addRestaurantItemIdentifiers(props, item);
            addUserMarketInformation(user, props);
            addOrderCartIdentifiers(props, orderCart);
            props.put("price", item.price / 100.0);
            props.put("quantity", quantity);
            props.put("substitution_preference", substitutionPreference);
            props.put("default_substitution_preference", defaultSubstitutionPreference);
            // String.format uses Locale.US here, for example tier 3 becomes "tier_3".
            props.put("tier", String.format(Locale.US, ALCOHOL_TIER_TRACKING_FORMAT, tier));
            props.put("is_popular_item", isPopularItem);
            props.put("referrer_carousel", referrerCarousel);
        }
        catch (Exception e) {
            props.put("logging_error", e.getMessage());
        }

        logEvent(EVENT_ALCOHOL_STANDALONE_STORE_ADD_ITEM, props);
        // Same fixed Adjust token as itemPageAddItem, sent directly on the calling thread.
        Adjust.trackEvent(new AdjustEvent("po1phf"));
    }

    public static void logLoadTierOneAlcoholCategory() {
        // The three drinks tier methods each send one fixed event with no properties.
        logEvent(EVENT_ALCOHOL_TIER_ONE_PAGE_LOAD);
    }

    public static void logOpenTierTwoAlcoholCategory() {
        logEvent(EVENT_ALCOHOL_TIER_TWO_PAGE_OPENED);
    }

    public static void logOpenTierThreeAlcoholCategory() {
        logEvent(EVENT_ALCOHOL_TIER_THREE_PAGE_OPENED);
    }

    public static void logPopularItemClick(int itemId, int storeId, int price, String carouselName) {
        HashMap<String, Object> props = new HashMap<>();

        // Shares the generic card click event; item_price is the int as given, not divided by 100.
        // logPopularItemView sends the same fields under card view.
        props.put("carousel_name", carouselName);
        props.put("store_id", storeId);
        props.put("item_id", itemId);
        props.put("item_price", price);

        logEvent(EVENT_CARD_CLICK, props);
    }

    public static void logPopularItemView(int itemId, int storeId, int price, String carouselName) {
        HashMap<String, Object> props = new HashMap<>();

        props.put("carousel_name", carouselName);
        props.put("store_id", storeId);
        props.put("item_id", itemId);
        props.put("item_price", price);

        logEvent(EVENT_CARD_VIEW, props);
    }

    public static void logStoreCarouselView(String carouselId, String renderType) {
        HashMap<String, Object> props = new HashMap<>();

        // Uses the store carousel viewed event with only id and render type.
        props.put("carousel_id", carouselId);
        props.put("render_type", renderType);

        logEvent(EVENT_STORE_CAROUSEL_VIEWED, props);
    }

    public static void logCarouselViewWithPosition(String id, String render_type, int position) {
        HashMap<String, Object> props = new HashMap<>();

        // Uses the generic carousel view event rather than the store carousel one, and adds
        // carousel_position.
        props.put("carousel_id", id);
        props.put("render_type", render_type);
        props.put("carousel_position", position);

        logEvent(EVENT_CAROUSEL_VIEW, props);
    }

    //This event should be logged when the store is viewed in a store carousel
    public static void logStoreCarouselStoreView(String carouselId, String storeId, int storePosition, String renderType, String storeImageUrl) {
        HashMap<String, Object> props = new HashMap<>();

        // storeId is a String here, unlike the int ids of the card events.
        props.put("carousel_id", carouselId);
        props.put("store_id", storeId);
        props.put("store_position", storePosition);
        props.put("render_type", renderType);
        props.put("photo_url", storeImageUrl);

        logEvent(EVENT_STORE_CAROUSEL_STORE_VIEWED, props);
    }

    //This event should be logged when the see all button is clicked
    public static void logStoreCarouselSeeAllClicked(String carouselId, String renderType) {
        HashMap<String, Object> props = new HashMap<>();

        // Sends only the carousel id and render type.
        props.put("carousel_id", carouselId);
        props.put("render_type", renderType);

        logEvent(EVENT_STORE_CAROUSEL_SEE_ALL_CLICKED, props);
    }

    //This event should be logged when the end of the carousel has been reached
    public static void logStoreCarouselEndReached(String carouselId, String renderType) {
        HashMap<String, Object> props = new HashMap<>();

        // Same two fields as the see-all click, under the end-reached event.
        props.put("carousel_id", carouselId);
        props.put("render_type", renderType);

        logEvent(EVENT_STORE_CAROUSEL_END_REACHED, props);
    }

    //This event should be logged when a store in a store carousel is clicked
    public static void logStoreCarouselStoreClicked(String carouselId, String storeId, int storePosition, String storeImageUrl) {
        HashMap<String, Object> props = new HashMap<>();

        // Unlike the store view event, render_type is not sent.
        props.put("carousel_id", carouselId);
        props.put("store_id", storeId);
        props.put("store_position", storePosition);
        props.put("photo_url", storeImageUrl);

        logEvent(EVENT_STORE_CAROUSEL_STORE_CLICKED, props);
    }


    public static void logSelfHelpPageLoad(int consumerId, int deliveryId, String page) {
        HashMap<String, Object> props = new HashMap<>();

        // deliveryId is sent only on page load; the click event carries the clicked item instead.
        props.put("consumer_id", consumerId);
        props.put("delivery_id", deliveryId);
        props.put("page", page);

        logEvent(EVENT_SELF_HELP_PAGE_LOAD, props);
    }

    public static void logSelfHelpClick(int consumerId, String page, String pageClick) {
        HashMap<String, Object> props = new HashMap<>();

        // pageClick goes under item_clicked, the same key the check-order undo event uses.
        props.put("consumer_id", consumerId);
        props.put("page", page);
        props.put("item_clicked", pageClick);

        logEvent(EVENT_SELF_HELP_CLICK, props);
    }

    public static void logGroupOrderIconClick() {
        // Both group order methods send a fixed event with no properties.
        logEvent(EVENT_GROUP_ORDER_ICON_TAP);
    }

    public static void logGroupOrderCreateClick() {
        logEvent(EVENT_GROUP_ORDER_CREATE_TAP);
    }

    public static void logOnboardingQuizShown(String responseType, String title, String subtitle, int numRequired) {
        HashMap<String, Object> props = new HashMap<>();

        // Shown and skipped events send the same four quiz fields, differing only in event name.
        props.put("response_type", responseType);
        props.put("title", title);
        props.put("subtitle", subtitle);
        props.put("num_required", numRequired);

        logEvent(EVENT_ONBOARDING_QUIZ_SHOWN, props);
    }

    public static void logOnboardingQuizSkipped(String responseType, String title, String subtitle, int numRequired) {
        HashMap<String, Object> props = new HashMap<>();

        props.put("response_type", responseType);
        props.put("title", title);
        props.put("subtitle", subtitle);
        props.put("num_required", numRequired);

        logEvent(EVENT_ONBOARDING_QUIZ_SKIPPED, props);
    }

    public static void logOnboardingQuizSubmitted(String responseType, List<Map<String, Object>> selectedItems) {
        HashMap<String, Object> props = new HashMap<>();

        props.put("response_type", responseType);
        // The selected items list of maps is put as one property value, as given.
        props.put("selected_items", selectedItems);

        logEvent(EVENT_ONBOARDING_QUIZ_SUBMITTED, props);
    }

    public static void logOrderStatusCardViewWithTitleAndDescription(String type, String title, String description) {
        HashMap<String, Object> props = new HashMap<>();

        // The card type, title and description are sent as given.
        props.put("type", type);
        props.put("title", title);
        props.put("description", description);

        logEvent(EVENT_ORDER_STATUS_CARD_VIEW, props);
    }

    public static void logOrderStatusPromoClaimButtonClick(String promoCode, String promoTitle, String promoDescription) {
        HashMap<String, Object> props = new HashMap<>();

        // Promo code, title and description go under code, title and description.
        props.put("code", promoCode);
        props.put("title", promoTitle);
        props.put("description", promoDescription);

        logEvent(EVENT_ORDER_STATUS_PROMO_CLAIM_CLICK, props);
    }

    public static void logExploreReorderCarouselItemClick(ReorderLiteStoreOrderCart item, int cardPosition) {
        // carousel_name is fixed to order_it_again; item must be non-null, as this builder has no
        // catch.
        HashMap<String, Object> props = new HashMap<>();
        props.put("tab", "food");
        props.put("page", "explore_page");
        props.put("container", "carousel");
        props.put("card_position", cardPosition);
        props.put("store_id", item.getStoreId());
        props.put("reorder_store_order_cart_id", item.getStoreOrderCartId());
        props.put("carousel_name","order_it_again");

        logEvent(EVENT_CARD_CLICK, props);
    }

    public static void logExploreCarouseStoreClick(Context context, StoresTemplateData.Store store, StoresTemplateData storesTemplateData, int cardPosition, boolean hasLogo, boolean hasItemPhoto) {
        HashMap<String, Object> props = new HashMap<>();

        props.put("tab", "food");
        props.put("page", "explore_page");
        props.put("container", "carousel");
        props.put("card_position", cardPosition);
        props.put("carousel_name", storesTemplateData.getTitle());
        props.put("carousel_description", storesTemplateData.getDescription());
        props.put("store_id", store.getId());
        // A null status counts as closed; otherwise ASAP availability gives open, scheduled-only
        // gives pre-order, and neither gives closed.
        props.put("store_status", store.getStatus() != null ? (store.getStatus().isAsapAvailable() ? "open" : store.getStatus().isScheduledAvailable() ? "pre-order" : "closed") : "closed");
        props.put("delivery_fee", store.getDeliveryFee());
        // delivery_fee is always sent as the raw fee; a fee of 0 or less adds an override from the
        // free string resource, read through Utils.getStringByLocal with Locale.US.
        if (store.getDeliveryFee() > 0) {
            props.put("delivery_fee_override", null);
        } else {
            props.put("delivery_fee_override", Utils.getStringByLocal(context, R.string.free, Locale.US));
        }
        // asap_time is the first minute value of the status range, or null when the status or
        // range is missing or the range is empty, so no index error can occur here.
        if (store.getStatus() != null && store.getStatus().getAsapMinutesRange() != null && !store.getStatus().getAsapMinutesRange().isEmpty()) {
            props.put("asap_time", store.getStatus().getAsapMinutesRange().get(0));
        } else{
            props.put("asap_time", null);
        }
        // Unlike the feed card, no New override is sent for unrated stores; star_rating is simply
        // null.
        if (store.getStarRating() > 0) {
            props.put("star_rating", store.getStarRating());
        } else {
            props.put("star_rating", null);
        }
        // hasLogo and hasItemPhoto come from the caller, while the URLs come from the store;
        // item_photo_url is the store's header image URL.
        props.put("has_logo", hasLogo);
        props.put("logo_url", store.getLogoImageUrl());
        props.put("has_item_photo", hasItemPhoto);
        props.put("item_photo_url", store.getHeaderImageUrl());

        logEvent(EVENT_CARD_CLICK, props);
    }

    public static void logCuisineItemClick(int cuisineId, String title, String templateName, int cardPosition) {
        // Click and view versions send the same carousel fields and cuisine id and name, differing
        // only in event name.
        HashMap<String, Object> props = new HashMap<>();

        props.put("tab", "food");
        props.put("page", "explore_page");
        props.put("container", "carousel");
        props.put("card_position", cardPosition);

        props.put("carousel_name", templateName);

        props.put("cuisine_id", cuisineId);
        props.put("cuisine_name", title);

        logEvent(EVENT_CARD_CLICK, props);
    }

    public static void logCuisineItemView(int cuisineId, String title, String templateName, int cardPosition) {
        HashMap<String, Object> props = new HashMap<>();

        props.put("tab", "food");
        props.put("page", "explore_page");
        props.put("container", "carousel");
        props.put("card_position", cardPosition);

        props.put("carousel_name",templateName);

        props.put("cuisine_id", cuisineId);
        props.put("cuisine_name", title);

        logEvent(EVENT_CARD_VIEW, props);
    }

    public static void logSubscriptionBannerView() {
        HashMap<String, Object> props = new HashMap<>();
        props.put("page", "explore_page");

        // The subscription methods go through logEventWithName, which forwards to logEvent
        // unchanged.
        logEventWithName(EVENT_SUBSCRIPTION_BANNER_VIEW, props);
    }

    public static void logSubscriptionBannerClick() {
        HashMap<String, Object> props = new HashMap<>();
        props.put("page", "explore_page");

        logEventWithName(EVENT_SUBSCRIPTION_BANNER_CLICK, props);
    }

    public static void logSubscriptionPageView(boolean hasPaymentMethod) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("has_payment_method", hasPaymentMethod);

        logEventWithName(EVENT_SUBSCRIPTION_PAGE_VIEW, props);
    }

    public static void logSubscriptionPageActionPurchase() {
        logEventWithName(EVENT_SUBSCRIPTION_PAGE_ACTION_PURCHASE);
    }

    public static void logMenuCategoryPageLoad(int tagId, int storeId) {
        HashMap<String, Object> props = new HashMap<>();
        // Both this and the alcohol variant send the menu category page event; the alcohol one
        // uses parent_tag_id instead of category_id, so the key tells them apart.
        props.put("category_id", tagId);
        props.put("store_id", storeId);

        logEventWithName(EVENT_MENU_CATEGORY_PAGE_LOAD, props);
    }

    public static void logAlcoholMenuCategoryPageLoad(int parentTagId, int storeId) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("parent_tag_id", parentTagId);
        props.put("store_id", storeId);

        logEventWithName(EVENT_MENU_CATEGORY_PAGE_LOAD, props);
    }

    public static void logLoginButtonClick() {
        logEventWithName(EVENT_LOGIN_PAGE_ACTION_LOGIN);
    }

    public static void logLoginResult(String result, String errorMessage) {
        HashMap<String, Object> props = new HashMap<>();
        // result and errorMessage go under result and error_message.
        props.put("result", result);
        props.put("error_message", errorMessage);

        logEventWithName(EVENT_LOGIN_PAGE_LOGIN_RESULT, props);
    }

    public static void logLinkGrabPayClick(boolean isRelink) {
        HashMap<String, Object> props = new HashMap<>();
        // isRelink goes under is_relink.
        props.put("is_relink", isRelink);
        logEventWithName(EVENT_PAYMENT_PAGE_ACTION_LINK_GRAB_PAY, props);
    }

    public static void logOpenGrabPayUri() {
        logEventWithName(EVENT_PAYMENT_PAGE_OPEN_GRAB_PAY_URI);
    }

    public static void logOpenGrabPayStoreUrl() {
        logEventWithName(EVENT_PAYMENT_PAGE_OPEN_GRAB_STORE_URL);
    }

    public static void logGrabPayStatusPollingResult(long pollingIntervalMillis, long numAttempts, boolean success) {
        HashMap<String, Object> props = new HashMap<>();
        // Reports the polling interval, attempt count and outcome together in one event.
        props.put("polling_interval_millis", pollingIntervalMillis);
        props.put("num_attempts", numAttempts);
        props.put("is_success", success);
        logEventWithName(EVENT_PAYMENT_PAGE_GRAB_PAY_STATUS_POLLING_RESULT, props);
    }

    public static void logUpdatePush(boolean shown) {
        // shown picks the push state value; logUpdatePushFailed sends the same parameter under the
        // failure event.
        logEvent(EVENT_UPDATE_PUSH_NOTIFICATION, getPushNotificationStateParams(shown));
    }

    private static HashMap<String, Object> getPushNotificationStateParams(boolean shown) {
        HashMap<String, Object> params = new HashMap<>();
        // shown true gives shown, false gives cancelled.
        params.put(PARAM_PUSH_NOTIFICATION_STATE, shown ? PARAM_PUSH_NOTIFICATION_STATE_SHOWN :
                PARAM_PUSH_NOTIFICATION_STATE_CANCELLED);

        return params;
    }

    public static void logUpdatePushFailed(boolean shown) {
        logEvent(EVENT_UPDATE_FAIL_PUSH_NOTIFICATION, getPushNotificationStateParams(shown));
    }
}
