/*
 * Runs a step-by-step login and sign-up flow. An injected presenter decides which step comes next,
 * and this activity only draws it. Each show method reuses the fragment already attached under its
 * class-name tag, or makes a new one. It writes the step's values into that fragment's argument
 * bundle and swaps it into the container. The presenter is wired up in onCreate and gets saved and
 * restored state. It hears the event bus and its subscriptions only between onResume and onPause.
 * Back presses and errors go to the current top fragment, and activity results and a granted
 * location permission go back to the presenter.
 */
package com.dd.doordash.login2;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.merchant.helpers.LocationPermissionRequester;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class LoginV2Activity extends BaseActivity implements LoginContract.View {

    /**
     * Compared with requestCode in onRequestPermissionsResult, so it has to equal the code
     * LocationPermissionRequester asks with, or a grant never reaches the presenter.
     */
    static final int REQUEST_LOCATION_PERMISSION    = 1;

    /**
     * The AddressActivity result comes back through onActivityResult, which passes every result to
     * the presenter unfiltered, so the presenter must tell this code apart.
     */
    static final int REQUEST_ADDRESS      = 500;

    @Inject
    LoginContract.Presenter loginPresenter;

    @Inject
    LocationPermissionRequester locationPermissionRequester;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Set by replaceFragment only when the new fragment is a BaseLoginFragment, and null before
     * the first one. It is a plain field that is not saved, so after recreation it stays null
     * until a show method runs again.
     */
    private BaseLoginFragment topFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so loginPresenter and locationPermissionRequester are set before
        // setView and onRestoreState use them.
        DoorDashApp.getInstance().component().inject(this);
        super.onCreate(savedInstanceState);

        // The view is attached before the restore so the presenter has it while rebuilding its
        // state. The restore only happens when the system recreated the activity.
        loginPresenter.setView(this);
        if (savedInstanceState != null) {
            loginPresenter.onRestoreState(savedInstanceState);
        }

        // container and progressBar stay null until ButterKnife.bind, and showMessage and the
        // progress methods depend on them.
        setContentView(R.layout.loginv2_activity);
        ButterKnife.bind(this);
        // MULTIPLY blends the red color resource into the spinner drawable to tint it.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Presenter state goes into the same bundle that onCreate later hands to onRestoreState.
        loginPresenter.onSaveState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister and unsubscribe in onPause, so the presenter gets bus events
        // and subscription updates only while this screen is resumed.
        eventHandler.eventBus.register(loginPresenter);
        loginPresenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        eventHandler.eventBus.unregister(loginPresenter);
        loginPresenter.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request and result code is forwarded to the presenter as is.
        loginPresenter.onResult(requestCode, resultCode, data);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LoginContract.Presenter getPresenter() {
        return this.loginPresenter;
    }

    @Override
    public void showIntro(boolean immediate) {
        // A reused fragment keeps the immediate value it was first built with, because only a new
        // instance receives the argument.
        BaseFragment frag = findFragment(IntroFragment.class);
        if (frag == null) {
            frag = IntroFragment.newInstance(immediate);
        }
        replaceFragment(frag);
    }

    @Override
    public void showNameEntry(int flowIndex, int flowLength, String firstName, String lastName) {
        BaseFragment frag = findFragment(EnterNameFragment.class);
        if (frag == null) {
            frag = EnterNameFragment.newInstance();
        }
        // The bundle is changed in place, so newInstance must attach one. An already attached
        // fragment gets the latest values without a new setArguments call.
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        args.putString("first_name", firstName);
        args.putString("last_name", lastName);
        replaceFragment(frag);
    }

    @Override
    public void showEmailEntry(int flowIndex, int flowLength, String email) {
        BaseFragment frag = findFragment(EnterEmailFragment.class);
        if (frag == null) {
            frag = EnterEmailFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        args.putString("email", email);
        replaceFragment(frag);
    }

    @Override
    public void showPhoneEntry(int flowIndex, int flowLength, String phoneNumber) {
        BaseFragment frag = findFragment(EnterPhoneFragment.class);
        if (frag == null) {
            frag = EnterPhoneFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        args.putString("phone_number", phoneNumber);
        replaceFragment(frag);
    }

    @Override
    public void showPasswordEntry(int flowIndex, int flowLength, String password) {
        BaseFragment frag = findFragment(EnterPasswordFragment.class);
        if (frag == null) {
            frag = EnterPasswordFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        args.putString("password", password);
        replaceFragment(frag);
    }

    @Override
    public void showAllEntry(String firstName, String lastName, String email, String phoneNumber, String password) {
        // One screen takes all five values, so no flow position is passed.
        BaseFragment frag = findFragment(EnterAllFragment.class);
        if (frag == null) {
            frag = EnterAllFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putString("first_name", firstName);
        args.putString("last_name", lastName);
        args.putString("email", email);
        args.putString("phone_number", phoneNumber);
        args.putString("password", password);
        replaceFragment(frag);
    }

    @Override
    public void showEmailPasswordEntry(int flowIndex, int flowLength, String email, String password) {
        BaseFragment frag = findFragment(EnterEmailPasswordFragment.class);
        if (frag == null) {
            frag = EnterEmailPasswordFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        args.putString("email", email);
        args.putString("password", password);
        replaceFragment(frag);
    }

    @Override
    public void showWelcome(int flowIndex, int flowLength, String firstName, String phoneNumber) {
        BaseFragment frag = findFragment(WelcomeFragment.class);
        if (frag == null) {
            frag = WelcomeFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        args.putString("first_name", firstName);
        args.putString("phone_number", phoneNumber);
        replaceFragment(frag);
    }

    @Override
    public void showAllowLocation(int flowIndex, int flowLength, boolean goingNext) {
        BaseFragment frag = findFragment(AllowLocationFragment.class);
        if (frag == null) {
            frag = AllowLocationFragment.newInstance();
        }
        final Bundle args = frag.getArguments();
        args.putInt("flow_index", flowIndex);
        args.putInt("flow_length", flowLength);
        // goingNext is stored under the key location_dialog.
        args.putBoolean("location_dialog", goingNext);
        replaceFragment(frag);
    }

    @Override
    public void launchAddress() {
        Intent in = new Intent(this, AddressActivity.class);
        startActivityForResult(in, REQUEST_ADDRESS);
    }

    /**
     * If permission is already granted, the flow moves on at once through onClickNext(null).
     * Otherwise onRequestPermissionsResult makes that same call after a grant.
     */
    @Override
    public void enableLocation() {
        // check via the activity to see we have already been granted location permission
        if (locationPermissionRequester.hasLocationPermission(this)) {
            // Already have permission, proceed
            loginPresenter.onClickNext(null);
        } else {
            // No permission, get permission
            locationPermissionRequester.requestLocationPermission(this);
        }
    }

    @Override
    public void launchPasswordChange() {
        // Bring up the browser on the password reset page
        Intent in = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://www.foodapp.example/accounts/password/reset/"));
        startActivity(in);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes, denials and cancelled requests (empty arrays) do nothing, so the
        // user stays on the location step.
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loginPresenter.onClickNext(null);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // message must not be null. An empty string shows no snackbar.
        if (!message.isEmpty()) {
            Snackbar.make(container, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String msg, int resultCode) {
        // distribute errors to submitters for ui management
        if (topFragment != null) {
            // Errors that come before any BaseLoginFragment is shown are dropped.
            topFragment.updateValidUi(msg, resultCode);
        }
    }

    @Override
    public void onBackOut() {
        // Calls the base back action directly and skips this class's onBackPressed override, so it
        // doesn't hand the press back to topFragment.
        super.onBackPressed();
    }

    @Override
    public void close() {
        // Finishes this activity, then moves on through segueToSplashPage(null).
        finish();
        segueToSplashPage(null);
    }

    @Override
    public void showProgressIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressIndicator() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (this.topFragment != null) {
            this.topFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private BaseFragment findFragment(Class<? extends BaseFragment> fragType) {
        // Tags are fully qualified class names set in replaceFragment, so each step type has at
        // most one tagged instance. WelcomeFragment extends EnterPhoneFragment but has its own
        // tag.
        Fragment frag = getFragmentManager().findFragmentByTag(fragType.getName());
        // instanceof also turns a missing fragment (null) into a null result.
        if (frag instanceof BaseFragment) {
            return (BaseFragment) frag;
        }
        return null;
    }

    private void replaceFragment(BaseFragment frag) {
        if (frag != null) {
            // commitAllowingStateLoss lets the swap run even after state has been saved, though
            // that change can then be lost if the activity is recreated.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, frag, frag.getClass().getName())
                    .commitAllowingStateLoss();

            // A fragment that isn't a BaseLoginFragment leaves topFragment pointing at the step
            // shown before it.
            if (frag instanceof BaseLoginFragment) {
                this.topFragment = (BaseLoginFragment)frag;
            }
        }
    }

}
