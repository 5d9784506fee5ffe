/*
 * Shows the account screen as a list of rows and acts as the view for AccountOverviewPresenter.
 * onCreateView binds the rows, injects the presenter and hands this fragment to it. Each resume
 * subscribes the presenter and asks for the latest FB result, and each pause unsubscribes it. The
 * show* methods fill a row and wire its click to a presenter handle* method, while the go* methods
 * and showSavePasswordScreen start the matching activity. Every activity result goes straight back
 * to the presenter.
 */
package com.dd.doordash.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.addressbook.AddressBookActivity;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.login.SavePasswordActivity;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.notifications.NotificationSettingsActivity;
import com.dd.doordash.presenters.AccountOverviewPresenter;
import com.dd.doordash.views.listitem.OneRowListItem;
import com.dd.doordash.views.listitem.TwoRowListItem;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class AccountOverviewFragment extends BaseSupportFragment
		implements AccountOverviewPresenter.AccountOverviewView {
	/**
	 * Set by the app component inside onCreateView and null until that call.
	 */
	@Inject
	AccountOverviewPresenter presenter;

	@BindView(R.id.row_profile) TwoRowListItem profileRow;
	@BindView(R.id.row_payment_cards) TwoRowListItem paymentRows;
	@BindView(R.id.row_addresses) TwoRowListItem addressesRow;
	@BindView(R.id.row_notifications) TwoRowListItem notificationsRow;
        @BindView(R.id.row_link_fb) OneRowListItem linkFBRow;
	@BindView(R.id.row_become_a_dasher) OneRowListItem becomeDasherRow;
	@BindView(R.id.row_faq) OneRowListItem faqRow;
	@BindView(R.id.row_log_out) OneRowListItem logOutRow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account_overview,
				container, false);
        // Binding comes before injection, and the unbinder returned here is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
				DoorDashApp.getInstance().component().inject(this);

		// This needs the injected presenter, so it must come after the inject call.
		presenter.setAccountOverviewView(this);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.account_activity_title));
		// This is paired with unsubscribe in onPause, so every resume subscribes again.
		presenter.subscribe();
                presenter.getLatestFBResult(this);
	}

	@Override
	public void onPause() {
		super.onPause();
        presenter.unsubscribe();
	}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rows; unbind may run only once per bind, because a second call throws.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the one started by showSavePasswordScreen with request code 3,
        // goes to the presenter, which decides what to do with it.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void showBecomeDasherRow() {
		becomeDasherRow
				.setOnClickListener(view -> presenter.handleBecomeDasherRow());
	}

	@Override
	public void showFAQRow() {
		faqRow.setOnClickListener(view -> presenter.handleFAQRowClicked());
	}

	@Override
	public void showLogOutRow() {
		logOutRow.setOnClickListener(view -> presenter.handleLogoutClicked());
	}

	@Override
	public void logout() {
		Activity activity = getActivity();
		// The logout happens only when the host is AccountOverviewActivity. In any other host, or
		// when getActivity returns null, the instanceof check fails and nothing happens.
		if (activity instanceof AccountOverviewActivity) {
			((AccountOverviewActivity) activity).logoutUser();
		}
	}

	@Override
	public void showProfileRow(String subText) {
		profileRow.setSubtitleText(subText);
		profileRow.setOnClickListener(view -> presenter.handleProfileRowClicked());
	}

	@Override
	public void showPaymentCardRow() {
		// The subtitle is hidden here, while the other two-row items show a name, a count or a
		// status.
		paymentRows.hideSubtitle();
		paymentRows
				.setOnClickListener(view -> presenter.handlePaymentRowClicked());
	}

	@Override
	public void showAddressesRow(int totalAddresses) {
		// The count both picks the plural form and fills the format argument. In English, for
		// example, 1 selects the singular form and 3 the plural, and each shows its number.
		String subtitleText = getResources().getQuantityString(
				R.plurals.num_location, totalAddresses, totalAddresses);
		addressesRow.setSubtitleText(subtitleText);
		addressesRow
				.setOnClickListener(view -> presenter.handleAddressRowClicked());
	}

	@Override
	public void showNotificationRow(boolean isPushEnabled,
			boolean isTextEnabled) {

		// The two flags give four cases: both on, push only, text only or neither. For example,
		// push true with text false shows notification_push.
		if (isPushEnabled && isTextEnabled) {
			notificationsRow.setSubtitleText(R.string.notification_push_and_text);
		} else if (isPushEnabled) {
			notificationsRow.setSubtitleText(R.string.notification_push);
		} else if (isTextEnabled) {
			notificationsRow.setSubtitleText(R.string.notification_text);
		} else {
			notificationsRow.setSubtitleText(R.string.notification_none);
		}

		notificationsRow.setOnClickListener(view -> {
			// The event is logged on every tap, before the presenter handles the click.
			BILog.logEventWithName("m_view_notification");
			presenter.handleNotificationRowClicked();
		});
	}

	@Override
    public void showLinkFBRow(boolean linked) {
        // linked true shows the unlink title and false shows the link title. The same listener
        // serves both states and passes this fragment on to the presenter.
        String linkFacebookText = getString(linked ? R.string.unlink_facebook_title : R.string.link_facebook_title);
		linkFBRow.setTitleText(linkFacebookText);
		linkFBRow.setOnClickListener(view -> presenter.handleLinkFBRowClicked(this));
	}

	@Override
	public void goToURL(String url) {
		goToUrl(url);
	}

	@Override
	public void showSavePasswordScreen() {
		Intent intent = new Intent(getActivity(), SavePasswordActivity.class);
		// Request code 3 comes back through onActivityResult, which forwards it to the presenter.
		startActivityForResult(intent, 3);
	}

	@Override
	public void goToNotificationSettings() {
		Intent intent = new Intent(getActivity(),
				NotificationSettingsActivity.class);
		startActivity(intent);
	}

	@Override
	public void goToProfileSettings() {
		Intent intent = new Intent(getActivity(), UserActivity.class);
		startActivity(intent);
	}

	@Override
	public void goToPaymentSettings() {
		Intent intent = new Intent(getActivity(), AccountPaymentActivity.class);
		startActivity(intent);
	}

	@Override
	public void goToAddressSettings() {
		Intent intent = new Intent(getActivity(), AddressBookActivity.class);
		startActivity(intent);
	}

	@Override
	public void showProgress(String message) {
		getProgressDialog().show();
	}

	@Override
	public void hideProgress() {
		dismissProgress();
	}

	@Override
	public void showError(String errorMessage) {
		showSimpleErrorDialog(errorMessage);
	}
        
@Override
	public void showFBError() {
		// Uses showError, so FB failures appear in the same error dialog with a fixed message.
		showError(getString(R.string.facebook_login_error_message));
	}
}
