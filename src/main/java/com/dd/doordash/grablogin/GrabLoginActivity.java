/*
 * Runs the sign-in screen. The login tap starts GrabAuthManager's login with name, phone and email
 * permissions. The result returns through onActivityResult into onAuthComplete and then into the
 * callback registered in initGrabLogin. On success the access token goes to
 * accountManager.partnerLogin and a loading animation plays; later Otto bus events from the
 * session and token flow either lead to segueToExplore or undo the loading state and show an error
 * dialog. The flag isGrabLoginSuccess is shared between the auth callback and onResume, so the
 * login button stays disabled through the resume that follows a successful login.
 */
package com.dd.doordash.grablogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.SimpleColorFilter;
import com.dd.doordash.DoorDashApp;
import com.dd.doordash.LocationTracker;
import com.dd.doordash.SessionDataManager;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.appsflyer.GrabAnalyticsTracker;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.CreatedNewUserEvent;
import com.dd.doordash.network.events.ReceivedUserLocationEvent;
import com.dd.doordash.network.events.RefreshedSessionDataEvent;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;
import com.pridatro.sdk.auth.GrabAuthCallback;
import com.pridatro.sdk.auth.GrabAuthManager;
import com.pridatro.sdk.auth.model.AuthError;
import com.pridatro.sdk.auth.model.ErrorResponse;
import com.pridatro.sdk.auth.model.Permission;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GrabLoginActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;
    @Inject
    SessionDataManager sessionDataManager;
    @Inject
    LocationTracker locationTracker;
    @Inject
    LocationPermissionRequester locationPermissionRequester;
    @Inject
    LocationManager locationManager;
    @Inject
    GrabAnalyticsTracker grabAnalyticsTracker;

    @BindView(R.id.logo_image_view)
    ImageView logoImageView;

    @BindView(R.id.grab_login_new_user_register_text)
    TextView newUserRegisterText;

    @BindView(R.id.food_loop_view)
    LottieAnimationView foodLoopAnimationView;

    @BindView(R.id.login_button)
    Button mLoginButton;

    /**
     * Set true by onAuthSuccess and false by failure or cancel; onResume reads it once and then
     * clears it, so it only affects the next resume.
     */
    private boolean isGrabLoginSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_login_2);
        ButterKnife.bind(this);
        // Injection runs after view binding; the injected managers are first touched later, in
        // callbacks, onResume or click handlers.
        DoorDashApp.getInstance().component().inject(this);

        logoImageView.setColorFilter(getResources().getColor(R.color.grab_green));

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Token expiry is checked first, and the force-update key is read only when no expiry
            // key exists. If both keys are present, only the expiry dialog can appear, even when
            // the expiry value is false.
            if (extras.containsKey("auth-token-expired")) {

                boolean tokenExpired = extras.getBoolean("auth-token-expired", false);
                if (tokenExpired) {
                    DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.session_expired), getString(R.string.session_expired_message)).show();
                }
            } else if (extras.containsKey("force-update-key")) {
                boolean forceUpdateRequired = extras.getBoolean("force-update-key", false);

                if (forceUpdateRequired) {
                    showUpdateRequired();
                }
            }
        }

        // The callback is registered on every creation, before any click, so a result delivered
        // through onAuthComplete has a listener to reach.
        initGrabLogin();

    }

    public void initGrabLogin() {
        GrabAuthManager.INSTANCE.registerAuthCallback(
                new GrabAuthCallback() {
                    @Override
                    public void onAuthSuccess(String accessToken) {
                        Timber.i("access token received");
                        BILog.logLoginResult("success", null);
                        // The button is made unclickable so a second login cannot start while
                        // partnerLogin is pending; onLoginFinish or onLoadSessionDataFinish
                        // re-enable it on failure.
                        startLoadingAnimation();
                        mLoginButton.setClickable(false);
                        isGrabLoginSuccess = true;
                        accountManager.partnerLogin(accessToken, "grab");
                    }

                    @Override
                    public void onAuthFailure(AuthError error, List<ErrorResponse> errors) {
                        // The error is wrapped in a RuntimeException so Timber records it as a
                        // throwable, with the enum name as its message.
                        Timber.e(new RuntimeException("auth failure: error: " + error.name()));
                        BILog.logLoginResult("failure", error.name());
                        Toast.makeText(GrabLoginActivity.this, R.string.grab_login_error, Toast.LENGTH_SHORT).show();
                        // Failure and cancel both restore the button and clear the flag, so the
                        // next onResume keeps the button clickable.
                        mLoginButton.setClickable(true);
                        isGrabLoginSuccess = false;
                    }

                    @Override
                    public void onCancel() {
                        Timber.i("authentication is cancelled");
                        BILog.logLoginResult("canceled", null);
                        mLoginButton.setClickable(true);
                        isGrabLoginSuccess = false;
                    }

                    @Override
                    public void onEnd() {
                        Timber.i("authentication ended");
                    }
                });
    }

    private void startLoadingAnimation() {

        // The asset loads asynchronously; when the composition arrives it replaces whatever the
        // view holds, restarts playback and tints the frames white. A null composition is ignored
        // and the current animation keeps running.
        LottieComposition.Factory.fromAssetFileName(this, "loading.json", (composition) -> {
            if (composition != null) {
                foodLoopAnimationView.setComposition(composition);
                foodLoopAnimationView.playAnimation();
                foodLoopAnimationView.addColorFilter(new SimpleColorFilter(getResources().getColor(R.color.white)));
            }
        });

        // These steps run at once, without waiting for the asset: the view is raised above its
        // siblings, rewound to frame 0, shown and started.
        foodLoopAnimationView.bringToFront();
        foodLoopAnimationView.setMinFrame(0);
        foodLoopAnimationView.setFrame(0);
        foodLoopAnimationView.setVisibility(View.VISIBLE);
        foodLoopAnimationView.playAnimation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the auth SDK before the base class sees it, because the SDK
        // is what fires the registered callback.
        GrabAuthManager.INSTANCE.onAuthComplete(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void clickLoginButton(View v) {
        BILog.logLoginButtonClick();
        GrabAuthManager.INSTANCE.login(
                this,
                Arrays.asList(Permission.Name, Permission.PhoneNumber, Permission.Email));
        // The button stays disabled while the external auth flow runs; onResume, onAuthFailure or
        // onCancel turn it back on.
        mLoginButton.setClickable(false);
        sessionDataManager.start();
        grabAnalyticsTracker.trackEvent("profile_activation", null);
    }

    @OnClick(R.id.grab_login_new_user_register_text)
    public void onTermsAndConditionsClick() {
        try {
            // Any failure to start the view intent, such as no installed handler, ends in a long
            // toast instead of a crash.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pridatro.com/")));
        } catch (Exception e) {
            Toast.makeText(this, R.string.grab_login_open_grab_website_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the auth flow delivers onActivityResult before onResume. If onAuthSuccess
        // has already set the flag, the button stays locked; any other resume unlocks it. The flag
        // is then cleared, so a later resume does not see a stale success.
        if (!isGrabLoginSuccess) {
            mLoginButton.setClickable(true);
        }
        isGrabLoginSuccess = false;

        // Location is re-checked on every resume, so permission granted in the meantime leads
        // straight to an update request.
        initiateConsumerLocationCheck();
        BILog.viewOnBoardingScreen();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    private void createAlertDialog(String message) {
        Dialog dialog = DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.oops), message);
        dialog.show();
    }

    @Subscribe
    public void onRegistrationFinish(CreatedNewUserEvent event) {
        // Only a failed registration is handled here; success needs no action on this screen.
        if (!event.isSuccess()) {
            showSimpleErrorDialog(event.getError());
        }
    }

    @Subscribe
    public void onLoginFinish(RefreshedTokenEvent event) {
        // A failed token refresh undoes everything onAuthSuccess did: the button is re-enabled,
        // the animation is stopped and hidden, and the error is shown.
        if (!event.isSuccess()) {
            mLoginButton.setClickable(true);
            foodLoopAnimationView.pauseAnimation();
            foodLoopAnimationView.setVisibility(View.GONE);
            showSimpleErrorDialog(event.getError());
        }
    }

    @Subscribe
    public void onLoadSessionDataFinish(RefreshedSessionDataEvent event) {
        // The progress indicator is dismissed for every outcome, before the branch.
        dismissProgress();
        if (event.isSuccess()) {
            segueToExplore();
        } else {
            // An update-required failure shows only the update dialog and leaves the button and
            // animation as they were. Any other failure resets them and shows the error text under
            // an "oops" title.
            if (event.isUpdateRequired()) {
                showUpdateRequired();
            } else {
                Timber.e(new RuntimeException("trigger a dialog with the error message: " + event.getError()));
                mLoginButton.setClickable(true);
                foodLoopAnimationView.pauseAnimation();
                foodLoopAnimationView.setVisibility(View.GONE);
                createAlertDialog(event.getError());
            }
        }
    }

    public void showUpdateRequired() {

        // Pressing the dialog's button opens a fixed store-details URI through ACTION_VIEW.
        DialogInterface.OnClickListener listener = (dialog, which) -> {

            String url = null;
            try {
                url = "market://details?id=com.dd.doordash";

            } catch (Exception e) {

            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        };

        DDAlertDialogCreator.createSimpleInformDialog(this,
                getString(R.string.update_required),
                getString(R.string.version_out_of_sync_update),
                getString(R.string.okay),
                listener).show();
    }

    private void initiateConsumerLocationCheck() {
        // With permission, a location update is requested; the fix comes back through
        // onReceivedUserLocationEvent. Without permission, the request prompt is shown instead.
        if (locationPermissionRequester.hasLocationPermission(this)) {
            locationTracker.requestLocationUpdate();
        } else {
            locationPermissionRequester.requestLocationPermission(this);
        }
    }

    @Subscribe
    public void onReceivedUserLocationEvent(ReceivedUserLocationEvent event) {
        // Keeps the latest reported location in the LocationManager for other screens to read.
        locationManager.setMostRecentUserLatLnt(event.getLocation());
    }

}
