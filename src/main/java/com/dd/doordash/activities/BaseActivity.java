/*
 * Base for the app's screens: it injects shared managers in onCreate, then ties the activity's
 * lifecycle to a shared event handler and bus, an optional shake-to-report-bug sensor and a set of
 * Rx subscriptions. onResume attaches the activity to the event handler and registers it on the
 * bus, and onPause undoes both and cancels pending subscriptions, so bus events and version-check
 * results reach a subclass only while it is resumed. It also owns two lazily created progress
 * dialogs and a version check that can clear the session and open LoginActivity. It also builds
 * the intents that move to the dashboard, address, splash, login and web screens.
 */
package com.dd.doordash.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.SessionDataManager;
import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.address.AddressGrabNoUpActivity;
import com.dd.doordash.base.helpers.VersionInformationHelper;
import com.dd.doordash.base.models.VersionInformation;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.login2.LoginV2Activity;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.network.repositories.VersionInformationRepository;
import com.dd.doordash.rageshake.BugReporter;
import com.dd.doordash.rageshake.RageShakeManager;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.dd.doordash.views.DDProgressDialog;
import com.pridatro.food.pax.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BaseActivity extends AppCompatActivity {

    protected static final String TAG = BaseActivity.class.getSimpleName();

    @Inject
    protected EventHandler eventHandler;
    @Inject
    BugReporter bugReporter;
    @Inject
    protected SessionDataManager sessionDataManager;
    @Inject
    protected AccountManager accountManager;
    @Inject
    protected VersionInformationRepository versionInformationRepository;
    @Inject
    protected BaseProvider baseProvider;
    @Inject
    protected VersionInformationHelper versionInformationHelper;
    @Inject
    protected ExperimentManager experimentManager;
    @Inject
    protected UserManager userManager;

    /**
     * Created on first use by getProgressDialog() and dropped by dismissProgress() only when it
     * was showing, so a dialog that was never shown is reused by later calls and keeps any
     * cancelable flag set on it.
     */
    private DDProgressDialog progressDialog;
    private ProgressDialog progressDialogWithText;
    /**
     * Holds the subscriptions from checkClientVersion; onPause calls clear(), which disposes them
     * but leaves the container usable after the next onResume, unlike dispose().
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Stays null when the bug reporter is disabled, which is why onPause and onResume check it.
     */
    private RageShakeManager rageShakeManager;

    public DDProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new DDProgressDialog(this);
        }
        return progressDialog;
    }

    /**
     * Returns the same shared dialog as getProgressDialog(), now not cancelable; nothing resets
     * the flag, so it lasts until dismissProgress() discards that instance.
     */
    public DDProgressDialog getUncancellabedProgressDialog() {
        getProgressDialog().setCancelable(false);
        return progressDialog;
    }

    /**
     * Reuses one text dialog across calls, replacing its title and making it not cancelable on
     * each call.
     */
    public ProgressDialog getProgressDialog(String message) {
        if (progressDialogWithText == null) {
            progressDialogWithText = new ProgressDialog(this);
        }
        progressDialogWithText.setTitle(message);
        progressDialogWithText.setCancelable(false);
        return progressDialogWithText;
    }

    /**
     * Each dialog is nulled only after a visible one is dismissed, so the next getter call builds
     * a fresh one.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (progressDialogWithText != null && progressDialogWithText.isShowing()) {
            progressDialogWithText.dismiss();
            progressDialogWithText = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens after super.onCreate and before the bug reporter is read below; every
        // @Inject field is null until this line.
        DoorDashApp.getInstance().component().inject(this);

        if (bugReporter.isEnabled()) {
            // When the shake sensor fires, the callback passes this activity to reportBug.
            rageShakeManager = new RageShakeManager((SensorManager) getSystemService(Context.SENSOR_SERVICE), () -> {
                bugReporter.reportBug(this);
            });
        }
    }

    public void showSimpleErrorDialog(String message) {
        showSimpleErrorDialog(getString(R.string.default_error_title), message);
    }

    protected void showSimpleErrorDialog(String title, String message) {
        DDAlertDialogCreator.createSimpleAlertDialog(this, title, message).show();
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause and largely undoes onResume: the handler is paused, the
        // activity leaves the bus, the sensor stops, pending version checks are cancelled, and the
        // handler's activity reference is cleared last.
        eventHandler.pause();
        eventHandler.eventBus.unregister(this);
        if (rageShakeManager != null) {
            rageShakeManager.onPause();
        }
        compositeDisposable.clear();

        eventHandler.setActivity(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // super runs first, then the handler gets this activity before it resumes and before bus
        // registration.
        super.onResume();
        eventHandler.setActivity(this);
        eventHandler.resume();
        eventHandler.eventBus.register(this);
        if (rageShakeManager != null) {
            rageShakeManager.onResume();
        }
    }

    /**
     * The application is told after super.onStart, and in onStop before super.onStop, so it sees
     * this activity as started only between those two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((DoorDashApp) getApplication()).onActivityStarted(this);
    }

    @Override
    public void onStop() {
        ((DoorDashApp) getApplication()).onActivityStopped(this);
        super.onStop();
    }

    /**
     * Does nothing unless the cached version data has expired. The fetch runs on the io scheduler
     * and reports on the ui scheduler. A forced update takes precedence over an optional one,
     * nothing happens when both checks are false, and errors are dropped without notice.
     */
    protected void checkClientVersion() {
        if (versionInformationRepository.hasExpired()) {
            versionInformationRepository.getVersionInformation()
                    .subscribeOn(baseProvider.io())
                    .observeOn(baseProvider.ui())
                    .subscribe(new SingleObserver<VersionInformation>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets onPause cancel a fetch that is still
                            // running when the user leaves, so onSuccess does not act on a paused
                            // activity.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(VersionInformation versionInformationResponse) {
                            if (versionInformationHelper.needsForcedUpdate(versionInformationResponse)) {
                                forceUserToUpdate();
                            } else if (versionInformationHelper.newUpdateAvailable(versionInformationResponse)) {
                                showOptionalUpdateAvailable();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ignore
                        }
                    });
        }
    }

    /**
     * Clears session data and the account cache first, then opens LoginActivity with
     * "force-update-key" true, which LoginActivity answers by showing its update-required dialog.
     * This activity is not finished here.
     */
    public void forceUserToUpdate() {
        sessionDataManager.clearSessionData();
        accountManager.clearCache();
        Intent loginActivity = new Intent(BaseActivity.this, LoginActivity.class);
        loginActivity.putExtra("force-update-key", true);
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginActivity);
    }

    protected void showOptionalUpdateAvailable() {
        Toast.makeText(this, R.string.optional_update_available, Toast.LENGTH_LONG).show();
    }

    // region Segues
    public void segueToDashboardActivity() {
        // NEW_TASK together with CLEAR_TASK empties the current task, so the dashboard becomes its
        // only activity and Back cannot return to earlier screens.
        startActivity(new Intent(this, DashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );
        finish();
    }

    public void segueToExplore() {
        // A user with a default address goes straight to the dashboard; a missing user or a
        // missing address opens the address screen with "intent-need-address" set.
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().default_address != null) {
            segueToDashboardActivity();
        } else {
            Intent intent = new Intent(this, AddressGrabNoUpActivity.class);
            intent.putExtra("intent-need-address", true);
            startActivity(intent);
        }
    }

    /**
     * A null origin defaults to DashboardActivity.class, stored by class name, as MainActivity
     * reads it. The current intent's extras are copied afterwards, so an incoming
     * "activity-origin-identifier" overrides it.
     */
    public void segueToSplashPage(Class originIdentifier) {
        if (originIdentifier == null) {
            originIdentifier = DashboardActivity.class;
        }

        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("activity-origin-identifier", originIdentifier.getName());
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // Put after the copied extras, so an incoming value for this key can never replace the
        // origin token.
        intent.putExtra(MainActivity.ACTIVITY_ORIGIN_TOKEN, MainActivity.ORIGIN_TOKEN);

        startActivity(intent);
    }

    protected void segueToLoginActivity() {
        // The screen class is chosen by the login experiment flag at call time, and this activity
        // finishes right after starting it.
        startActivity(new Intent(this, experimentManager.useLoginV2Experiment()
                ? LoginV2Activity.class : GrabLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
        finish();
    }

    // endregion

    public void goToUrl(String url) {
        // A null or empty URL opens nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        Bundle b = new Bundle();
        // Bundle.putBinder exists only from API 18, so older devices get a plain ACTION_VIEW
        // intent. On newer ones the null session binder marks the intent as a Custom Tabs request,
        // and the icon and toolbar colour style the tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            b.putBinder("android.support.customtabs.extra.SESSION", null);
            b.putParcelable("android.support.customtabs.customaction.ICON", BitmapFactory.decodeResource(getResources(), R.drawable.x_icon));
            intent.putExtras(b);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.red));
        }

        startActivity(intent);
    }

    /**
     * Relies on fragments being added to the back stack under the same name as their tag. Returns
     * null when the stack is empty, and the cast fails if the top fragment is not a BaseFragment.
     */
    protected BaseFragment getFragmentAtTopOfBackStack() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        } else {
            String tag = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName();
            return (BaseFragment) getFragmentManager().findFragmentByTag(tag);
        }
    }

    /**
     * Same lookup as getFragmentAtTopOfBackStack but on the support fragment manager, whose back
     * stack is separate from the framework one.
     */
    protected BaseSupportFragment getCurrentSupportFragmentOnTop() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        } else {
            String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            return (BaseSupportFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }
    }
}
