/*
 * Base for screens that need a signed-in user. On each resume it sends the user to the splash
 * screen when user or location data is missing; otherwise it checks the client version and whether
 * the latest terms of service were accepted. Accepting the terms shows a non-cancelable spinner,
 * sets awaitingTermsResult and asks UserManager to record the acceptance. The result arrives
 * through acceptedTermsOfService, for which the activity is registered from checkLoginStatus until
 * onPause. Declining asks for confirmation, and confirming the refusal logs the user out.
 */
package com.dd.doordash.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.SessionDataManager;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.base.models.User;
import com.dd.doordash.dialogs.TermsOfServiceDialog;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.AcceptedTermsOfServiceEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.PapertrailManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.tracking.Tracker;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class BaseAuthActivity extends BaseActivity implements UserManager.TermsOfServiceServerCallback {

    @Inject
    protected SessionDataManager sessionDataManager;
    @Inject
    protected CustomJobManager customJobManager;
    @Inject
    protected LocationManager locationManager;
    @Inject
    protected PapertrailManager papertrailManager;
    @Inject
    protected Tracker tracker;
    @Inject
    protected ModelHelper modelHelper;

    private TermsOfServiceDialog termsOfServiceDialog;
    /**
     * Set when acceptance is sent. If the activity resumes while the flag is still set,
     * checkLoginStatus clears it and dismisses the spinner before the terms check runs again.
     */
    private boolean awaitingTermsResult;

    TermsOfServiceDialog.TermsOfServiceDialogCallback callback = new TermsOfServiceDialog.TermsOfServiceDialogCallback() {
        @Override
        public void accepted() {
            getUncancellabedProgressDialog().show();
            awaitingTermsResult = true;
            userManager.acceptTermsOfService();
        }

        @Override
        public void declined() {
            BILog.disagreeTos();
            showTermsDisagreeConfirmation();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs again after BaseActivity's injection to fill the fields this class declares.
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means no terms result is delivered while the activity is paused.
        userManager.unregisterCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldCheckLoginStatus()) {
            checkLoginStatus();
        }
    }

    private void checkLoginStatus() {
        // Either store being empty counts as signed out. The callback is registered only on the
        // signed-in path, so a segue to the splash screen leaves no registration behind.
        if (userManager.isEmpty() || locationManager.isEmpty()) {
            segueToSplashPage();
        } else {
            userManager.registerCallback(this);
            if (awaitingTermsResult) {
                awaitingTermsResult = false;
                dismissProgress();
            }
            checkClientVersion();
            checkTermsOfServiceAcceptance();
        }
    }

    public void segueToSplashPage() {
        Intent intent = new Intent(BaseAuthActivity.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // As in BaseActivity's variant, the origin is stored as a class-name String. Copied
        // incoming extras still override it.
        intent.putExtra("activity-origin-identifier", this.getClass().getName());
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra(MainActivity.ACTIVITY_ORIGIN_TOKEN, MainActivity.ORIGIN_TOKEN);
        startActivity(intent);
        papertrailManager.logInfo("Segue to Splash Screen", "From " + getClass().getSimpleName());
    }

    /**
     * Subclasses override this to return false when they must not be redirected for missing login
     * data.
     */
    protected boolean shouldCheckLoginStatus() {
        return true;
    }

    public void logoutUser() {
        // Login experiments are saved before the session is cleared and restored afterwards, so
        // they survive the logout. The new task replaces all activities, and the login screen is
        // told the token expired.
        experimentManager.saveLoginExperiments();
        sessionDataManager.clearSessionData();
        accountManager.clearCache();
        tracker.resetTrackingSession();
        sessionDataManager.stop();
        experimentManager.restoreLoginExperiments();
        Intent intent = new Intent(BaseAuthActivity.this, GrabLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("auth-token-expired", true);
        BILog.resetAnalytics();
        startActivity(intent);
    }

    protected void checkTermsOfServiceAcceptance() {
        User user = userManager.getCurrentUser();
        // Prompts only a non-guest user who has not accepted the latest terms. A null user is
        // never prompted. A new dialog is created only when none is still shown.
        if (user != null && !(user.is_guest || user.hasAcceptedLatestTermsOfService)
                && (termsOfServiceDialog == null || !termsOfServiceDialog.isAdded())) {
            termsOfServiceDialog = TermsOfServiceDialog.newInstance(callback);
            BILog.showTosModal();
            termsOfServiceDialog.show(getFragmentManager(), "");
        }
    }

    private void showTermsDisagreeConfirmation() {
        // The first button shows the terms dialog again; the second logs the user out.
        DDAlertDialogCreator.createTermsDisagreeConfirmationDialog(this, getString(R.string.terms_disagree_dialog_title),
                getString(R.string.terms_disagree_dialog_text), (dialog, which) -> checkTermsOfServiceAcceptance(),
                (dialog, which) -> logoutUser()
        ).show();
    }

    @Override
    public void acceptedTermsOfService(AcceptedTermsOfServiceEvent event) {
        // Clears the pending flag and the spinner whether or not acceptance succeeded; on failure
        // the dialog's button reopens the terms prompt.
        awaitingTermsResult = false;
        dismissProgress();
        if (!event.isSuccess()) {
            DDAlertDialogCreator.createSimpleInformDialog(this, getString(R.string.default_error_title),
                    getString(R.string.accept_terms_of_service_error), getString(R.string.okay),
                    (dialog, which) -> checkTermsOfServiceAcceptance()
            ).show();
        }
    }
}
