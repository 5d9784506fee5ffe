/*
 * Onboarding screen: a paged image carousel with an indicator, plus buttons that open
 * AccountActivity in login or register mode. On creation it reads the launch extras and may show a
 * session-expired alert or the update-required dialog. Its @Subscribe methods react to
 * registration, token refresh and session-load results, which arrive only while BaseActivity keeps
 * it on the bus between onResume and onPause. A successful session load moves on through
 * segueToExplore.
 */
package com.dd.doordash.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.adapters.LoginImageAdapter;
import com.dd.doordash.login.AccountActivity;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.events.CreatedNewUserEvent;
import com.dd.doordash.network.events.RefreshedSessionDataEvent;
import com.dd.doordash.network.events.RefreshedTokenEvent;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.views.CirclePageIndicator;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.pridatro.food.pax.R;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.login_button)
    Button mLoginButton;
    @BindView(R.id.get_started_button)
    Button mGetStartedButton;
    @BindView(R.id.indicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.logo_image_view)
    ImageView logoImageView;

    @Inject
    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A second injection after view binding fills the accountManager field this class
        // declares, which hides BaseActivity's field.
        DoorDashApp.getInstance().component().inject(this);

        logoImageView.setColorFilter(getResources().getColor(R.color.red));

        LoginImageAdapter adapter = new LoginImageAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);

        pageIndicator.setViewPager(viewPager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only one of the two extras is read: when "auth-token-expired" is present at all,
            // "force-update-key" is not checked. For example, an intent with expired false and
            // force-update true shows no dialog.
            if (bundle.containsKey("auth-token-expired")) {
                if (bundle.getBoolean("auth-token-expired", false)) {
                    DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.session_expired), getString(R.string.session_expired_message)).show();
                }
            } else if (bundle.containsKey("force-update-key")) {
                if (bundle.getBoolean("force-update-key", false)) {
                    showUpdateRequired();
                }
            }
        }
        pageIndicator.setCentered(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BILog.viewOnBoardingScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    private void createAlertDialog(String error) {
        DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.oops), error).show();
    }

    public void clickLoginButton(View view) {
        BILog.logEventWithName("m_onboarding_page_action_select_sign_in");
        Intent intent = new Intent(this, AccountActivity.class);
        // The action extra tells AccountActivity which mode to open; clickGetStartedButton sends
        // the register value instead.
        intent.putExtra("account-fragment-intent-action", "account-fragment-intent-login");
        startActivity(intent);
    }

    public void clickGetStartedButton(View view) {
        BILog.logEventWithName("m_onboarding_page_action_select_get_started");
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("account-fragment-intent-action", "account-fragment-intent-register");
        startActivity(intent);
    }

    @Subscribe
    public void onRegistrationFinish(CreatedNewUserEvent event) {
        if (!event.isSuccess()) {
            showSimpleErrorDialog(event.getError());
        }
    }

    /**
     * Only failures are handled here; after a successful token refresh, this screen moves on only
     * when a RefreshedSessionDataEvent arrives.
     */
    @Subscribe
    public void onLoginFinish(RefreshedTokenEvent event) {
        if (!event.isSuccess()) {
            dismissProgress();
            showSimpleErrorDialog(event.getError());
        }
    }

    @Subscribe
    public void onLoadSessionDataFinish(RefreshedSessionDataEvent event) {
        // The spinner is dismissed on every outcome. Success goes to the dashboard when the user
        // has a default address and to the address screen otherwise, and an update-required result
        // takes precedence over the generic error alert.
        dismissProgress();
        if (event.isSuccess()) {
            segueToExplore();
        } else if (event.isUpdateRequired()) {
            showUpdateRequired();
        } else {
            createAlertDialog(event.getError());
        }
    }

    /**
     * The OK button opens a market: URI for a fixed package id through ACTION_VIEW, so whichever
     * app handles that scheme opens the listing.
     */
    public void showUpdateRequired() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = null;
                try {
                    url = "market://details?id=com.dd.doordash";
                } catch (Exception e) {

                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        };

        DDAlertDialogCreator.createSimpleInformDialog(this, getString(R.string.update_required),
                getString(R.string.version_out_of_sync_update), getString(R.string.okay),
                dialogClickListener).show();
    }
}
