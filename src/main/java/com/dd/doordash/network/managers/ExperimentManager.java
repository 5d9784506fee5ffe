/*
 * Keeps experiment assignments fetched by a background job in a name-keyed map and turns each one
 * into a yes/no answer for one feature. A refresh queues a FetchExperimentsJob, either from the
 * last finished refresh time or, when forced, from time 0. fetchedExperiments then takes a
 * FetchedExperimentsEvent, stores the experiments meant for these Android apps, stamps the refresh
 * time and re-posts the event. Each feature accessor resolves its key through
 * getExperimentBucketForName, which falls back to "control" on any problem, records the encounter
 * with BILog and compares the bucket to "treatment". A few login experiments can be copied aside
 * and put back around a cache clear.
 */
package com.dd.doordash.network.managers;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.dd.doordash.base.models.Experiment;
import com.dd.doordash.base.utils.DateManager;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.FetchedExperimentsEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.jobs.FetchExperimentsJob;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExperimentManager
        extends BaseDataManager {

    /**
     * Bucket value that makes the feature accessors return true; the comparison ignores case, so
     * "Treatment" also matches.
     */
    public static final String TREATMENT = "treatment";
    public static final String KEY_MULTI_STEP_SIGNUP = "android_signup_multi_step";
    public static final String KEY_LOGIN_V2 = "android_login_v2";

    public static final String KEY_SHOW_DYNAMIC_ETA = "dynamic_eta_exp_v1";
    public static final String KEY_PAYMENT_PROMO_TEST = "android_payment_promo_test";
    public static final String KEY_CREDIT_CARD_SCAN_TEST = "m_credit_card_scan_test";
    public static final String KEY_SALESFORCE_CHAT_TEST = "android_cx_salesforce_live_agent";
    private static final String KEY_DRINKS_TAB_TEST = "ab_android_drinks_tab";

    /**
     * 600,000 ms, well under Integer.MAX_VALUE, so the int cast in getCacheValidLength keeps the
     * value exactly.
     */
    private static final long CACHE_VALID_LENGTH =
            1000 * 60 * 10; // 10 minutes in ms
    /**
     * Passed unchanged as the target argument of the FetchExperimentsJob queued by
     * refreshWithCacheDate.
     */
    private static final int EXPERIMENT_TARGET_CONSUMER = 0;

    private static final String KEY_ANDROID_ONBOARDING_QUIZ = "android_onboarding_quiz_v2";
    private static final String KEY_ANDROID_STAR_RATINGS = "android_star_ratings";
    private static final String KEY_PAGINATE_EXPLORE = "android_explore_pagination";
    private static final String KEY_ANDROID_CHAT_FRICTION = "m_android_chat_friction";
    private static final String KEY_ANDROID_REQUEST_STORE = "android_request_store";
    private static final String KEY_ANDROID_GOOGLE_SIGN_IN = "android_google_sign_in";
    private static final String KEY_CONSUMER_SELF_HELP = "m_consumer_self_help";
    private static final String KEY_CHECK_YOUR_ORDER_TEST = "m_check_your_order";

    private static final String KEY_ANDROID_SHOW_REORDER_CAROUSEL = "android_show_reorder_carousel";
    private static final String KEY_ANDROID_AUTOCOMPLETE_INCLUDE_CLOSED_STORES =
            "android_autocomplete_include_closed_stores";
    private static final String KEY_ANDROID_SUBSCRIPTION_ENROLLMENT =
            "android_subscription_enrollment";
    private static final String KEY_ANDROID_DELIVERY_GIFT_2 = "android_delivery_gift_v2";
    private static final String KEY_ANDROID_EXPLORE_TYPE_2 = "android_explore_type2";
    // Explore impressions track
    private static final String KEY_ANDROID_EXPLORE_IMPRESSION_TRACKING =
            "android_explore_impression_tracking";
    private static final String KEY_ANDROID_ORDERCART_FEES_API_MIGRATION =
            "android_order_cart_fees_migration";
    private static final String KEY_ANDROID_EXPLORE_TYPE_1 = "android_explore_type1";

    // GRAB keys
    private static final String KEY_GRAB_TIPS = "grab_android_tips";
    private static final String KEY_GRAB_ADD_PAYMENT_METHOD = "grab_android_add_payment_method";
    private static final String KEY_GRAB_GET_PAYMENT_CARDS = "grab_android_get_payment_cards";
    private static final String KEY_GRAB_NAV_REFERRALS = "grab_android_nav_referrals";

    /**
     * Fallback bucket returned whenever an experiment can't be resolved, so every accessor then
     * returns false.
     */
    private static final String CONTROL = "control";

    /**
     * App names an experiment may carry to be kept by setExperiments; any other non-empty name is
     * skipped.
     */
    private static String[] APPS = new String[] {"android-consumer", "android-dasher"};
    private static Set<String> ANDROID_APPS = new HashSet<>(Arrays.asList(APPS));

    /**
     * Names copied by saveLoginExperiments so those experiments can outlive clearCache.
     */
    private static final String[] loginExperimentNames = new String[] {KEY_LOGIN_V2,
            KEY_MULTI_STEP_SIGNUP, KEY_ANDROID_GOOGLE_SIGN_IN};

    private static final String TAG = Experiment.class.getSimpleName();

    private final Gson gson = new Gson();

    /**
     * Current experiments keyed by name; a later experiment with the same name replaces the
     * earlier one.
     */
    private Map<String, Experiment> experimentsMap = new HashMap<>();
    /**
     * Snapshot filled by saveLoginExperiments; clearCache does not touch it.
     */
    private Map<String, Experiment> loginExperiments = new HashMap<>();

    @Inject
    public ExperimentManager(Context context, CustomJobManager customJobManager,
            EventHandler eventHandler) {
        super(context, customJobManager, eventHandler);
    }

    /**
     * Merges a fetched list into experimentsMap without clearing it first, so experiments absent
     * from the new list keep their old values. A null list is logged and ignored, and an empty one
     * changes nothing.
     */
    private void setExperiments(List<Experiment> experiments) {
        if (experiments == null) {
            Log.e(TAG, "Received null experiments.");
            return;
        }
        if (experiments.isEmpty()) {
            return;
        }

        for (Experiment experiment : experiments) {
            // Keeps an experiment only when its app name is present and either empty or one of
            // APPS; for example "android-dasher" and "" pass, while a null name or any other name
            // is dropped.
            if (experiment.getAppName() != null && (experiment.getAppName()
                    .isEmpty() || ANDROID_APPS.contains(experiment.getAppName()))) {
                addExperiment(experiment);
            }
        }
    }

    /**
     * Caches the JSON form of the raw value as the string value, which is used here for logging; a
     * raw String such as treatment is stored with surrounding double quotes.
     */
    public void addExperiment(Experiment experiment) {
        experiment.setStringValue(gson.toJson(experiment.getRawValue()));
        experimentsMap.put(experiment.getName(), experiment);
        Log.i(TAG, "Experiment " + experiment.getName() + " : " + experiment.getStringValue());
    }

    public boolean hasExperiment(String experimentName) {
        return experimentsMap.containsKey(experimentName);
    }

    private void clearExperiments() {
        experimentsMap.clear();
    }

    /**
     * Applies a fetch result: only a successful event replaces experiments and stamps the refresh
     * time, but every event, failed or not, is passed on through eventHandler.
     */
    @SuppressWarnings("unused")
    public void fetchedExperiments(FetchedExperimentsEvent event) {
        if (event.isSuccess()) {
            setExperiments(event.getExperiments());
            setLastRefreshedFinishTime();
        }
        eventHandler.postApiEvent(event);
    }

    /**
     * Resolves a name to its bucket string. The raw value is returned only when the experiment
     * exists, is whitelisted and its raw value is a non-null String. Every other case returns
     * "control", and all of them except a null raw value also log to Crashlytics. For example, a
     * whitelisted experiment with raw value "treatment" yields "treatment", while one whose raw
     * value is a Boolean throws ClassCastException at the cast and yields "control".
     */
    public String getExperimentBucketForName(String experimentName) {
        final Experiment experiment = experimentsMap.get(experimentName);

        if (experiment == null) { // This should never happen.
            Crashlytics.log("Could not find Experiment: " + experimentName);
            return CONTROL;
        }

        try {
            Log.i(TAG, experimentName + ": " + experiment.getStringValue() + ", " + Boolean.toString(
                    experiment.getIsWhitelisted()));
            if (experiment.getIsWhitelisted()) {
                final String value = (String) experiment.getRawValue();
                return value != null ? value : CONTROL;
            } else {
                Crashlytics.log("Experiment not whitelisted: " + experimentName);
                return CONTROL;
            }
        } catch (ClassCastException e) { // Something is wrong.
            Crashlytics.log("Failed to parse Experiment Value: " + experimentName);
            return CONTROL;
        }
    }

    public boolean useDrinksTabExperiment() {
        return false;
    }

    /**
     * Accessors of this shape look up their key, report the bucket to BILog on every call (control
     * included) and return true only for a "treatment" bucket in any case. A missing experiment
     * therefore logs an encounter with "control" and returns false.
     */
    public boolean usePaymentPromoExperiment() {
        String variant = getExperimentBucketForName(KEY_PAYMENT_PROMO_TEST);
        BILog.encounterExperiment(KEY_PAYMENT_PROMO_TEST, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean useLoginV2Experiment() {
        String variant = getExperimentBucketForName(KEY_LOGIN_V2);
        BILog.encounterExperiment(KEY_LOGIN_V2, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean useMultiStepSignupExperiment() {
        String variant = getExperimentBucketForName(KEY_MULTI_STEP_SIGNUP);
        BILog.encounterExperiment(KEY_MULTI_STEP_SIGNUP, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean useCheckYourOrderExperiment() {
        String variant = getExperimentBucketForName(KEY_CHECK_YOUR_ORDER_TEST);
        BILog.encounterExperiment(KEY_CHECK_YOUR_ORDER_TEST, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldPaginateExplore() {
        String variant = getExperimentBucketForName(KEY_PAGINATE_EXPLORE);
        BILog.encounterExperiment(KEY_PAGINATE_EXPLORE, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldAddChatFriction() {
        String variant = getExperimentBucketForName(KEY_ANDROID_CHAT_FRICTION);
        BILog.encounterExperiment(KEY_ANDROID_CHAT_FRICTION, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowOnboardingQuiz() {
        String variant = getExperimentBucketForName(KEY_ANDROID_ONBOARDING_QUIZ);
        BILog.encounterExperiment(KEY_ANDROID_ONBOARDING_QUIZ, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowStarRating() {
        String variant = getExperimentBucketForName(KEY_ANDROID_STAR_RATINGS);
        BILog.encounterExperiment(KEY_ANDROID_STAR_RATINGS, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldAllowGoogleSignin() {
        String variant = getExperimentBucketForName(KEY_ANDROID_GOOGLE_SIGN_IN);
        BILog.encounterExperiment(KEY_ANDROID_GOOGLE_SIGN_IN, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    /**
     * Copies whichever login experiments are present now into loginExperiments. Names missing now
     * are skipped, and any earlier copy of them is left as it was. To keep these experiments
     * across a clear, this must run before clearCache.
     */
    public void saveLoginExperiments() {
        for (String experimentName : loginExperimentNames) {
            Experiment experiment = experimentsMap.get(experimentName);
            if (experiment != null) {
                loginExperiments.put(experimentName, experiment);
            }
        }
    }

    /**
     * Puts the saved login experiments back into experimentsMap, overwriting any current entries
     * with the same names.
     */
    public void restoreLoginExperiments() {
        experimentsMap.putAll(loginExperiments);
    }

    public boolean shouldShowReorderCarousel() {
        String variant = getExperimentBucketForName(KEY_ANDROID_SHOW_REORDER_CAROUSEL);
        BILog.encounterExperiment(KEY_ANDROID_SHOW_REORDER_CAROUSEL, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldAutocompleteIncludeClosedStores() {
        String variant = getExperimentBucketForName(KEY_ANDROID_AUTOCOMPLETE_INCLUDE_CLOSED_STORES);
        BILog.encounterExperiment(KEY_ANDROID_AUTOCOMPLETE_INCLUDE_CLOSED_STORES, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowSubscriptionEnrollment() {
        String variant = getExperimentBucketForName(KEY_ANDROID_SUBSCRIPTION_ENROLLMENT);
        BILog.encounterExperiment(KEY_ANDROID_SUBSCRIPTION_ENROLLMENT, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowDeliveryGift2() {
        String variant = getExperimentBucketForName(KEY_ANDROID_DELIVERY_GIFT_2);
        BILog.encounterExperiment(KEY_ANDROID_DELIVERY_GIFT_2, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowExploreType2Cell() {
        String variant = getExperimentBucketForName(KEY_ANDROID_EXPLORE_TYPE_2);
        BILog.encounterExperiment(KEY_ANDROID_EXPLORE_TYPE_2, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldDoExploreImpressionTracking() {
        String variant = getExperimentBucketForName(KEY_ANDROID_EXPLORE_IMPRESSION_TRACKING);
        BILog.encounterExperiment(KEY_ANDROID_EXPLORE_IMPRESSION_TRACKING, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowRequestStore() {
        String variant = getExperimentBucketForName(KEY_ANDROID_REQUEST_STORE);
        BILog.encounterExperiment(KEY_ANDROID_REQUEST_STORE, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldShowExploreType1Cell() {
        String variant = getExperimentBucketForName(KEY_ANDROID_EXPLORE_TYPE_1);
        BILog.encounterExperiment(KEY_ANDROID_EXPLORE_TYPE_1, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean shouldUseNewOrderCartFees() {
        String variant = getExperimentBucketForName(KEY_ANDROID_ORDERCART_FEES_API_MIGRATION);
        BILog.encounterExperiment(KEY_ANDROID_ORDERCART_FEES_API_MIGRATION, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean grabShouldShowTips() {
        String variant = getExperimentBucketForName(KEY_GRAB_TIPS);
        BILog.encounterExperiment(KEY_GRAB_TIPS, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean grabShouldAllowAddPaymentMethod() {
        String variant = getExperimentBucketForName(KEY_GRAB_ADD_PAYMENT_METHOD);
        BILog.encounterExperiment(KEY_GRAB_ADD_PAYMENT_METHOD, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean grabShouldShowCreditCards() {
        String variant = getExperimentBucketForName(KEY_GRAB_GET_PAYMENT_CARDS);
        BILog.encounterExperiment(KEY_GRAB_GET_PAYMENT_CARDS, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    public boolean grabShouldConsumerReferrals() {
        String variant = getExperimentBucketForName(KEY_GRAB_NAV_REFERRALS);
        BILog.encounterExperiment(KEY_GRAB_NAV_REFERRALS, variant);
        return variant.equalsIgnoreCase(TREATMENT);
    }

    /**
     * Empties experimentsMap before the base class clears its own cache state; loginExperiments
     * survives.
     */
    @Override
    public void clearCache() {
        clearExperiments();
        super.clearCache();
    }

    /**
     * Refetches from time 0 rather than from the last refresh, whether or not the cache has
     * expired.
     */
    @Override
    public void forceRefreshCache() {
        refreshWithCacheDate(0);
    }

    /**
     * Queues a fetch only when the inherited expiry check reports the cache stale, passing the
     * last finished refresh time as the job's date.
     */
    @Override
    public void refreshCache() {
        if (hasExpired()) {
            refreshWithCacheDate(lastRefreshedFinishTime);
        }
    }

    /**
     * Formats the given millisecond time with DateManager and queues the job in the background,
     * with its error text taken from resources.
     */
    private void refreshWithCacheDate(long lastRefreshedFinishTime) {
        customJobManager.addJobInBackground(new FetchExperimentsJob(
                context.getString(R.string.fetch_experiments_error), EXPERIMENT_TARGET_CONSUMER,
                DateManager.formatDateForApi(new Date(lastRefreshedFinishTime))));
    }

    /**
     * Tells the base class, in ms, how long a refresh stays fresh.
     */
    @Override
    public int getCacheValidLength() {
        return (int) CACHE_VALID_LENGTH;
    }
}
