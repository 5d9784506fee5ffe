/*
 * Runs the splash screen that decides where a launch leads. onCreate injects services, binds
 * views, starts a loading animation and handles the launch intent, then either refreshes session
 * data for a live login, tries automatic login, or fetches experiments before opening the login
 * screen. VIEW intents are parsed into a store id or group cart hash for the session refresh.
 * Results arrive as Otto bus events kept in two fields, and checkStatus turns them into a store
 * page, post-checkout, the originating screen or explore, an update prompt, or an error panel with
 * retry and login buttons.
 */
package com.dd.doordash.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.SimpleColorFilter;
import com.dd.doordash.DoorDashApp;
import com.dd.doordash.LocationTracker;
import com.dd.doordash.SessionDataManager;
import com.dd.doordash.activities.main.WebViewActivity;
import com.dd.doordash.base.models.DeepLinkingData;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.ExperimentClient;
import com.dd.doordash.network.events.ReceivedUserLocationEvent;
import com.dd.doordash.network.events.RefreshedSessionDataEvent;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends BaseActivity {

    /**
     * Extra holding the fully qualified class name of the screen to return to once session data
     * loads; segueToOriginOrExplore loads that class by name.
     */
    public static final String ACTIVITY_ORIGIN_IDENTIFIER = "activity-origin-identifier";
    /**
     * The app's own screens put this process's token beside the origin, so an origin that another
     * app sends to this exported activity is not followed.
     */
    static final String ACTIVITY_ORIGIN_TOKEN = "activity-origin-token";
    /**
     * Random per load of this class, so a token from an earlier process or from another app cannot
     * match and its origin is ignored.
     */
    static final String ORIGIN_TOKEN = UUID.randomUUID().toString();
    public static final String STORE = "store";
    public static final String CART = "cart";
    private static final String TAG = "MainActivity";
    /**
     * Boolean extra written onto the current intent by handleNewIntent when it accepts a link;
     * onCreate reads it back to skip the normal login path.
     */
    private static final String DEEPLINKING = "deep_linking";

    /**
     * An origin with this class name is never restored; routing falls through to explore instead.
     */
    private static final String PAYMENT_ACTIVITY_NAME =
            "com.dd.doordash.payment.PaymentActivity";
    private static final long GET_EXPERIMENT_TIMEOUT = 5000;

    @Inject
    SessionDataManager sessionDataManager;
    @Inject
    AccountManager accountManager;
    @Inject
    PapertrailManager papertrailManager;
    @Inject
    Tracker tracker;
    @Inject
    protected CustomJobManager jobManager;
    @Inject
    ExperimentManager experimentManager;
    @Inject
    LocationManager locationManager;
    @Inject
    LocationPermissionRequester locationPermissionRequester;
    @Inject
    ExperimentClient experimentClient;
    @Inject
    LocationTracker locationTracker;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Bound views are set by ButterKnife.bind in onCreate, so init and initAnimation, which use
     * them, must run after it.
     */
    @BindView(R.id.activity_root)
    View activityRoot;
    @BindView(R.id.retry_button)
    TextView retryButton;
    @BindView(R.id.login_button)
    TextView login_button;
    @BindView(R.id.error_state_layout)
    ViewGroup errorStateLayout;
    @BindView(R.id.network_error_message_text_view)
    TextView networkErrorMessageTextView;
    @BindView(R.id.login_error_message_text_view)
    TextView loginErrorMessageTextView;
    @BindView(R.id.food_loop_view)
    LottieAnimationView foodLoopAnimationView;
    private long startLoadTime;
    /**
     * Latest bus results; checkStatus looks at the session event first and only consults the token
     * event while no session event has arrived.
     */
    private RefreshedSessionDataEvent refreshedSessionDataEvent;
    private RefreshedTokenEvent refreshedTokenEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowStatusBarTranslucent();

        setContentView(R.layout.activity_splash);
        DoorDashApp.getInstance().component().inject(this);

        // Stores the same fixed value on every creation, replacing whatever the key held before.
        sharedPreferences.edit()
                .putInt("user-rating-score-eligible", 11)
                .apply();

        ButterKnife.bind(this);

        BILog.launchApp();
        tracker.fetchAdvertisingId();

        init();
        initAnimation();
        // handleNewIntent must run before isDeepLinkingIntent: it puts the deep-link flag onto
        // this same intent object, which the check below reads back through getIntent.
        handleNewIntent(getIntent());

        if (!isDeepLinkingIntent()) {
            // When not deep linking, an unexpired account refreshes session data. Otherwise, if
            // autoLoginIfPossible returns false, login opens at once when the experiment is
            // already known, or after fetching it with the root view hidden.
            if (!accountManager.hasExpired()) {
                sessionDataManager.start();
                sessionDataManager.refreshAll();
            } else if (!accountManager.autoLoginIfPossible()) {
                if (experimentManager.hasExperiment("android_signup_multi_step")) {
                    segueToLoginActivity();
                } else {
                    activityRoot.setVisibility(View.GONE);
                    // mergeDelayError emits each experiment as it arrives and holds back any error
                    // until both sources end. Each emitted experiment is stored, then exactly one
                    // of the error or completion callbacks opens login, so a timeout or failed
                    // fetch still leads there.
                    Single.mergeDelayError(experimentClient.getExperiment("android_signup_multi_step"),
                            experimentClient.getExperiment(ExperimentManager.KEY_LOGIN_V2))
                            .timeout(GET_EXPERIMENT_TIMEOUT, TimeUnit.MILLISECONDS, Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(experiment -> experimentManager.addExperiment(experiment),
                                    e -> segueToLoginActivity(), () -> segueToLoginActivity()
                            );
                }
            }
        }
        initiateConsumerLocationCheck();
    }

    /**
     * Makes the status and navigation bars translucent on devices below Lollipop.
     */
    private void setWindowStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, in isDeepLinkingIntent and
        // segueToOriginOrExplore, see this intent instead of the launch one.
        setIntent(intent);
        handleNewIntent(intent);
    }

    private void handleNewIntent(Intent intent) {
        // Restarts the load timer and starts the session manager for every intent, whether or not
        // it is a link.
        startLoadTime = System.currentTimeMillis();

        sessionDataManager.start();

        String action = intent.getAction();
        String intentData = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && intentData != null) {
            String path = "";
            URL url = null;
            try {
                url = new URL(intentData);
                path = url.getPath();
            } catch (MalformedURLException e) {
                papertrailManager.logError(TAG + " onNewIntent", e.getMessage());
                e.printStackTrace();
            }

            if (isPickUpUrl(url)) {
                intent.putExtra(DEEPLINKING, true);
                startActivity(WebViewActivity.intent(this, intentData,
                        false, getString(R.string.pick_up_at_store)));
            } else if (path != null) {
                // For an expired account no flag is set, so onCreate continues its normal login
                // path; pickup links above open in a web view regardless of this check.
                if (!accountManager.hasExpired()) {
                    intent.putExtra(DEEPLINKING, true);
                    // The parsed data may carry neither a store id nor a cart hash, as when the
                    // path was rejected, and is still passed to deepLinkRefreshAll.
                    DeepLinkingData deepLinkingData = extractDeepLinkingDataFromPath(path);
                    sessionDataManager.deepLinkRefreshAll(deepLinkingData);
                }
            }
        }
    }

    private void initiateConsumerLocationCheck(){
        // Only requests an update when the permission check passes.
        if(locationPermissionRequester.hasLocationPermission(this)) {
            locationTracker.requestLocationUpdate();
        }
    }

    @Subscribe
    public void onReceivedUserLocationEvent(ReceivedUserLocationEvent event) {
        locationManager.setMostRecentUserLatLnt(event.getLocation());
    }

    private boolean isPickUpUrl(URL url) {
        if (url == null) {
            return false;
        }
        // A plain substring check: "a=1&pickup=true" matches, and so does any query merely
        // containing that text.
        String query = url.getQuery();
        return query != null && query.contains("pickup=true");
    }

    private DeepLinkingData extractDeepLinkingDataFromPath(String path) {
        DeepLinkingData deepLinkingData = new DeepLinkingData();
        // A leading slash gives an empty first element: "/store/pizza-place-123" splits into "",
        // "store", "pizza-place-123". Fewer than three elements therefore means there is no id
        // segment.
        String[] pathArray = path.split("/");
        if (pathArray.length < 3) {
            // an invalid deep link reroutes to the dashboard
            segueToDashboardActivity();
        } else if (pathArray[1].equals(STORE)) {
//               /store/{{storeNameString}}-{{StoreId}}
            String[] storeValue = pathArray[2].split("-");
            try {
                // With hyphens the last segment is the id, so "pizza-place-123" yields 123;
                // without one the whole segment must be numeric, as in "/store/456".
                if (storeValue.length > 1) {
                    deepLinkingData.setStoreId(Integer.valueOf(storeValue[storeValue.length - 1]));
                } else {
                    deepLinkingData.setStoreId(Integer.valueOf(pathArray[2]));
                }
            } catch (NumberFormatException e) {
                papertrailManager.logError(TAG + " extractDeepLinkingDataFromPath", e.getMessage());
                // an invalid deep link reroutes to the dashboard
                segueToDashboardActivity();
            }
        } else if (pathArray[1].equals(CART)) {
            // "/cart/abc123" stores abc123 unchanged as the group order cart hash; a second
            // element other than store or cart leaves the data empty.
            deepLinkingData.setGroupOrderCartHash(pathArray[2]);
        }
        return deepLinkingData;
    }

    public void openStorePage(int storeId) {

        // Clearing the task makes the store menu the only activity in a new task, so back does not
        // return to this splash.
        Intent intent =
                new Intent(this, FoodStoreMenuActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    private void initAnimation(){
        // The animation asset loads asynchronously; a null composition leaves the view without
        // animation, otherwise it plays tinted with a colour resource.
        LottieComposition.Factory.fromAssetFileName(this, "loading.json", composition -> {
            if(composition!=null){
                foodLoopAnimationView.setComposition(composition);
                foodLoopAnimationView.playAnimation();
                foodLoopAnimationView.addColorFilter(new SimpleColorFilter(getResources().getColor(R.color.grab_green)));
            }
        });
    }

    /**
     * Called after either bus event, so either stored field may still be null.
     */
    private void checkStatus(){
        if(refreshedSessionDataEvent!=null) {
            if(refreshedSessionDataEvent.isSuccess()){
                BILog.logSplashScreenLoad(System.currentTimeMillis() - startLoadTime);
                // A fetched deep link prefers a positive store id, then the group cart: a
                // submitted cart opens post-checkout and an unsubmitted one opens its store. An
                // unsubmitted cart with no positive store id leads nowhere from here.
                if (refreshedSessionDataEvent.isDeepLinkStoreFetched()) {
                    if (refreshedSessionDataEvent.getStoreId() > 0) {
                        openStorePage(refreshedSessionDataEvent.getStoreId());
                    } else if (refreshedSessionDataEvent.getGroupOrderCart() != null) {
                        if (refreshedSessionDataEvent.getGroupOrderCart().getSubmittedAt() != null) {
                            goToPostCheckout(refreshedSessionDataEvent.getGroupOrderCartHash());
                        } else if (refreshedSessionDataEvent.getGroupOrderCart().getStoreId() > 0) {
                            openStorePage(refreshedSessionDataEvent.getGroupOrderCart().getStoreId());
                        }
                    } else {
                        segueToOriginOrExplore();
                    }
                } else {
                    // A successful refresh that carries an error string still proceeds, only
                    // showing the string as a toast.
                    if (StringUtils.isNotEmpty(refreshedSessionDataEvent.getError())) {
                        Toast.makeText(this, refreshedSessionDataEvent.getError(), Toast.LENGTH_SHORT).show();
                    }
                    segueToOriginOrExplore();
                }
            } else {
                // On failure, a required update takes priority; otherwise loading stops, the
                // manager is cancelled and the error panel appears.
                if (refreshedSessionDataEvent.isUpdateRequired()) {
                    forceUserToUpdate();
                } else {
                    foodLoopAnimationView.pauseAnimation();
                    foodLoopAnimationView.setVisibility(View.GONE);
                    errorStateLayout.setVisibility(View.VISIBLE);
                    sessionDataManager.cancel();

                    // Offline shows retry and the network message; online, the failure is shown as
                    // a login problem with the login button.
                    if (!isNetworkConnected()) {
                        login_button.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                        networkErrorMessageTextView.setVisibility(View.VISIBLE);
                        loginErrorMessageTextView.setVisibility(View.GONE);
                    } else {
                        login_button.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.GONE);
                        networkErrorMessageTextView.setVisibility(View.GONE);
                        loginErrorMessageTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if(refreshedTokenEvent!=null && !refreshedTokenEvent.isSuccess()){
            segueToLoginActivity();
        }
    }

    private void init(){
        login_button.setOnClickListener(view->{
            sessionDataManager.cancel();
            segueToLoginActivity();
        });
        // Retry rewinds the animation to frame 0, swaps the error panel back for it, restarts the
        // timer and refreshes again; the next session event replaces the stored failure.
        retryButton.setOnClickListener(view->{
            foodLoopAnimationView.setMinFrame(0);
            foodLoopAnimationView.setFrame(0);
            errorStateLayout.setVisibility(View.GONE);
            foodLoopAnimationView.setVisibility(View.VISIBLE);
            foodLoopAnimationView.playAnimation();
            startLoadTime = System.currentTimeMillis();
            sessionDataManager.refreshAll();
        });
    }

    private boolean isNetworkConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager !=null && connectivityManager.getActiveNetworkInfo()!=null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Subscribe
    public void onLoadDataFinish(RefreshedSessionDataEvent refreshedSessionDataEvent) {
        this.refreshedSessionDataEvent = refreshedSessionDataEvent;
        checkStatus();
    }

    private void goToPostCheckout(String cartHash) {
        startActivity(PostCheckoutActivityV2.createIntent(this, cartHash));
    }

    private void segueToOriginOrExplore() {
        try {
            Intent previousIntent = getIntent();
            if (previousIntent != null) {
                String originIdentifier = previousIntent.getStringExtra(ACTIVITY_ORIGIN_IDENTIFIER);

                // if origin exists, comes from this app and is not payment, route to origin. otherwise route to explore
                if (originIdentifier != null && originIdentifier.length() > 0 && !originIdentifier.equals(PAYMENT_ACTIVITY_NAME)
                        && ORIGIN_TOKEN.equals(previousIntent.getStringExtra(ACTIVITY_ORIGIN_TOKEN))) {
                    // An unknown class name throws here and, like any exception in this block, is
                    // logged before falling back to explore.
                    Class<?> cls = Class.forName(originIdentifier);
                    Intent intent =
                            new Intent(this, cls)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // All extras are copied, including the origin name and token, so the target
                    // receives what was sent here.
                    if (previousIntent.getExtras() != null) {
                        intent.putExtras(previousIntent.getExtras());
                    }
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {
            papertrailManager.logError(TAG + " segueToOriginOrExplore", e.getMessage());
            e.printStackTrace();
        }
        // Reached when there is no intent or origin, the origin is empty or the payment screen,
        // the token does not match, or loading the class failed.
        segueToExplore();
    }

    @Subscribe
    public void onLoginFinish(RefreshedTokenEvent refreshedTokenEvent) {
        this.refreshedTokenEvent = refreshedTokenEvent;
        checkStatus();
    }

    private boolean isDeepLinkingIntent(){
        return this.getIntent().getBooleanExtra(DEEPLINKING, false);
    }
}
