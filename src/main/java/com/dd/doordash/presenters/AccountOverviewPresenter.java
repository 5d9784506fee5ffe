/*
 * Drives the account overview screen. subscribe fills the rows of the attached view from the
 * current user, the saved addresses and the Facebook link state, then registers on the event bus;
 * unsubscribe unregisters. Row taps log an analytics event and hand navigation to the view.
 * Facebook taps and results go through handleLinking, which links, unlinks or first asks for a
 * password; bus events then finish the flow by redrawing the row and hiding progress.
 * setAccountOverviewView has to be called before subscribe or any handler, because every path
 * writes to that view.
 */
package com.dd.doordash.presenters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dd.doordash.base.models.User;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.events.FacebookCallbackEvent;
import com.dd.doordash.network.events.LoginPasswordChangedEvent;
import com.dd.doordash.network.events.UpdatedSocialLinkEvent;
import com.dd.doordash.network.jobqueue.CustomJobManager;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.FacebookAccountManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.views.BaseView;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class AccountOverviewPresenter extends BasePresenter implements Presenter {

    /**
     * Request code that handleActivityResult checks to tell the save-password screen's result
     * apart from results it forwards to the Facebook manager.
     */
    public static final int SAVE_PASSWORD_REQUEST_CODE = 3;
    /**
     * Intent extra key under which the save-password screen returns the new password.
     */
    public static final String INTENT_PASSWORD_IDENTIFIER = "password-identifier";

    private FacebookAccountManager facebookAccountManager;
    private AccountManager accountManager;

    /**
     * Null until setAccountOverviewView is called.
     */
    private AccountOverviewView accountOverviewView;

    @Inject
    public AccountOverviewPresenter(CustomJobManager jobManager, EventHandler eventHandler,
            UserManager userManager, LocationManager locationManager, AccountManager accountManager,
            FacebookAccountManager facebookAccountManager) {
        super(jobManager, eventHandler, userManager, locationManager);
        this.facebookAccountManager = facebookAccountManager;
        this.accountManager = accountManager;
    }

    @Override
    public void subscribe() {
        User currentUser = userManager.getCurrentUser();
        // The profile and notification rows need a logged-in user and are skipped without one,
        // while the rows below are shown either way.
        if (currentUser != null) {
            accountOverviewView.showProfileRow(currentUser.getName());
            boolean pushNotificationEnabled = currentUser.receive_push_notifications;
            boolean textNotificationEnabled = currentUser.receive_text_notifications;
            accountOverviewView
                    .showNotificationRow(pushNotificationEnabled, textNotificationEnabled);
        }
        // The row shows how many addresses the location manager holds, for example 0 when none are
        // saved.
        int addressesCount = locationManager.getUserLocationAddresses().size();
        accountOverviewView.showAddressesRow(addressesCount);
        accountOverviewView.showBecomeDasherRow();
        accountOverviewView.showFAQRow();
        accountOverviewView.showLogOutRow();
        accountOverviewView.showPaymentCardRow();
        accountOverviewView.showLinkFBRow(userManager.isLinkedToFacebook());
        // Registration comes after the rows are drawn, so bus handlers such as
        // socialLinkUpdateFinish only ever update a view that is already filled in.
        registerEventBus();
    }

    @Override
    public void unsubscribe() {
        unRegisterEventBus();
    }

    /**
     * Asks the Facebook manager for a result it holds for this fragment and, when there is one,
     * handles it the same way as a result that has just arrived.
     */
    public void getLatestFBResult(Fragment fragment) {
        FacebookCallbackEvent latestResult = facebookAccountManager.getLatestResult(fragment);
        if (latestResult != null) {
            facebookResultAvailable(latestResult);
        }
    }

    /**
     * On success the flow continues into linking or unlinking; a failure that carries an exception
     * shows an error, and a failure without one is ignored.
     */
    public void facebookResultAvailable(FacebookCallbackEvent event) {
        if (event.success) {
            handleLinking();
        } else if (event.facebookException != null) {
            accountOverviewView.showFBError();
        }
    }

    public void setAccountOverviewView(AccountOverviewView accountOverviewView) {
        this.accountOverviewView = accountOverviewView;
    }

    public void handleFAQRowClicked() {
        accountOverviewView.goToURL("https://www.delivery.example/faq/");
    }

    public void handleBecomeDasherRow() {
        accountOverviewView.goToURL("https://www.delivery.example/dasher/apply/");
    }

    public void handleLogoutClicked() {
        BILog.logEventWithName("m_logout");
        accountOverviewView.logout();
    }

    public void handleNotificationRowClicked() {
        BILog.logEventWithName("m_view_notification");
        accountOverviewView.goToNotificationSettings();
    }

    /**
     * Logs the tap along with the current link state. When a Facebook session is already
     * connected, linking starts at once; otherwise the manager is asked to connect using the
     * fragment.
     */
    public void handleLinkFBRowClicked(Fragment activity) {
        BILog.accountPageSelectFacebook(userManager.isLinkedToFacebook());
        if (facebookAccountManager.isConnected()) {
            handleLinking();
        } else {
            facebookAccountManager.connect(activity);
        }
    }

    public void handleProfileRowClicked() {
        BILog.logEventWithName("m_view_name");
        accountOverviewView.goToProfileSettings();
    }

    public void handlePaymentRowClicked() {
        BILog.logEventWithName("m_view_payment_cards");
        accountOverviewView.goToPaymentSettings();
    }

    public void handleAddressRowClicked() {
        BILog.logEventWithName("m_view_address");
        accountOverviewView.goToAddressSettings();
    }

    /**
     * With a logged-in user there are three cases: not linked, so link; linked with a usable
     * password, so unlink; linked without one, so show the save-password screen, whose OK result
     * comes back through handleActivityResult. With no user, nothing happens.
     */
    private void handleLinking() {
        if (userManager.getCurrentUser() != null && !userManager.isLinkedToFacebook()) {
            accountOverviewView.showProgress(null);
            accountManager.linkFacebook();
        } else if (userManager.getCurrentUser() != null) {
            if (userManager.getCurrentUser().hasUsablePassword) {
                accountOverviewView.showProgress(null);
                accountManager.unlinkFacebook();
            } else {
                accountOverviewView.showSavePasswordScreen();
            }
        }
    }

    /**
     * On a password-changed event from the bus, the account is unlinked from Facebook behind a
     * progress indicator.
     */
    @Subscribe
    public void unlinkFacebook(LoginPasswordChangedEvent event) {
        accountOverviewView.showProgress(null);
        accountManager.unlinkFacebook();
    }

    /**
     * Shared finish for both linking and unlinking. On success the row is redrawn from the user
     * manager's current link state, not from the event. Progress is hidden in both cases.
     */
    @Subscribe
    public void socialLinkUpdateFinish(UpdatedSocialLinkEvent updatedSocialLinkEvent) {
        if (updatedSocialLinkEvent.isSuccess()) {
            accountOverviewView.showLinkFBRow(userManager.isLinkedToFacebook());
        } else {
            accountOverviewView.showError(updatedSocialLinkEvent.getError());
        }
        accountOverviewView.hideProgress();
    }

    /**
     * The save-password result saves the password only when the screen returns RESULT_OK; any
     * other result code for it does nothing. Every other request code is handed to the Facebook
     * manager.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SAVE_PASSWORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getStringExtra(INTENT_PASSWORD_IDENTIFIER);
                accountOverviewView.showProgress(null);
                accountManager.savePassword(password);
            }
        } else {
            facebookAccountManager.propagateOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Screen contract this presenter drives: it shows the rows, navigates and reports errors.
     */
    public interface AccountOverviewView extends BaseView {

        void showFAQRow();

        void showBecomeDasherRow();

        void showNotificationRow(boolean pushNotificationEnabled, boolean smsNotificationEnabled);

        void showProfileRow(String name);

        void showAddressesRow(int addressesCount);

        void showPaymentCardRow();

        void showLinkFBRow(boolean linkedToFacebook);

        void showLogOutRow();

        void showFBError();

        void goToURL(String url);

        void logout();

        void goToNotificationSettings();

        void goToProfileSettings();

        void goToPaymentSettings();

        void goToAddressSettings();

        void showSavePasswordScreen();

    }
}
