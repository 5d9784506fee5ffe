/*
 * Referral screen view: it shows a vertical list through an injected adapter and forwards menu,
 * SMS and adapter share clicks to ReferralPresenter. It turns the presenter's callbacks into share
 * intents, Facebook SDK dialogs, toasts and a loading indicator. Setup runs in onCreateView: bind
 * views, inject, wire the list, then attach this view to the presenter. onResume then asks the
 * presenter to subscribe. Email sharing goes to a separate activity, and an OK result from it
 * brings up a confirmation alert.
 */
package com.dd.doordash.referrals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.base.models.Referral;
import com.dd.doordash.base.models.ReferralDetails;
import com.dd.doordash.fragments.ui.BaseSupportFragment;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.referrals.adapters.ReferralInviteAdapter;
import com.dd.doordash.referrals.emailreferrals.EmailReferralActivity;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.pridatro.food.pax.R;

import java.util.List;

import javax.inject.Inject;

public class ReferralFragment extends BaseSupportFragment implements ReferralContract.View, ReferralInviteAdapter.ReferralListener {
    /**
     * Request code for the email activity; onActivityResult reacts only when this same value comes
     * back, so the two must stay equal.
     */
    private static final int REQUEST_EMAIL_CONTACTS = 444;
    @Inject
    ReferralPresenter presenter;

    @Inject
    ReferralInviteAdapter referralInviteAdapter;

    @BindView(R.id.referral_details)
    RecyclerView referralDetails;

    @BindView(R.id.sms)
    TextView smsButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referral, container, false);
        // Views are bound and dependencies injected before initRecyclerView, because it reads the
        // bound RecyclerView and attaches the injected adapter; the view is handed to the
        // presenter last, once everything it may call is ready.
        this.unbinder = ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);
        // Without this, onCreateOptionsMenu is not called and the share menu item never appears.
        setHasOptionsMenu(true);

        initRecyclerView();

        BILog.logEventWithName("m_view_referral_page");

        this.presenter.setView(this);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        referralDetails.setLayoutManager(layoutManager);
        referralDetails.setAdapter(referralInviteAdapter);

        // The adapter reports its share and info actions back through this fragment's
        // ReferralListener methods below.
        referralInviteAdapter.setReferralListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check means the tab index is reported only when the fragment sits inside
        // DashboardActivity; hosted by ReferralActivity, this step is skipped.
        if (getActivity() instanceof DashboardActivity) {
            DashboardActivity activity = (DashboardActivity) getActivity();
            if (activity != null) {
                // navigation index of the referrals tab
                activity.onResumeNavigationFragment(4);
            }
        }
        this.presenter.subscribe();
    }

    @Override
    public void setupUIRequiringReferralDetails(ReferralDetails referralDetails, List<Referral> referrals) {
        referralInviteAdapter.setReferralData(referralDetails, referrals);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_referral, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // Only the share item is consumed here by returning true; every other item falls through
        // to the base class.
        if (menuItemId != R.id.action_share_referral) {
            return super.onOptionsItemSelected(item);
        } else {
            this.presenter.onShareReferralOptionSelected();
            return true;
        }
    }

    @Override
    public void setupSMSButton() {
        // The presenter calls this only after data arrives, so before loading finishes the SMS
        // button has no listener and taps do nothing.
        smsButton.setOnClickListener(view -> {
            ReferralFragment.this.presenter.onSMSIconClicked();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder comes from ButterKnife.bind in onCreateView; ReferralFragment_ViewBinding
        // throws if unbind runs twice.
        this.unbinder.unbind();
    }

    @Override
    public void shareToTwitter() {
        presenter.onTwitterIconClicked();
    }

    @Override
    public void shareToFacebook() {
        presenter.onFacebookIconClicked();
    }

    @Override
    public void shareToMessenger() {
        presenter.onMessengerIconClicked();
    }

    @Override
    public void shareToContacts() {
        Intent intent = new Intent(getActivity(), EmailReferralActivity.class);
        // The presenter reads its loaded data directly here, so this path expects a fetch to have
        // completed; the result returns under REQUEST_EMAIL_CONTACTS.
        intent.putExtra("referral_detail", this.presenter.getReferralDetails());
        startActivityForResult(intent, REQUEST_EMAIL_CONTACTS);

        BILog.logEventWithName("m_clicked_email_share");
    }

    @Override
    public void displayReferralInfoDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        ReferralInfoDialog dialogFragment = new ReferralInfoDialog();
        dialogFragment.show(fragmentManager, ReferralInfoDialog.class.getSimpleName());
    }

    @Override
    public String getReferralTitleText() {
        return this.presenter.getReferralTitleText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results skip the dialog and go straight to super.
        if (requestCode == REQUEST_EMAIL_CONTACTS && resultCode == Activity.RESULT_OK) {
            DDAlertDialogCreator
                    .createSimpleAlertDialog(getActivity(), getString(R.string.invitations_sent), getString(R.string.invitation_instructions))
                    .show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingIndicator(boolean fullScreen) {
        showProgress(fullScreen);
    }

    @Override
    public void hideLoadingIndicator() {
        dismissProgress();
    }

    @Override
    public void showErrorToast(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessengerDialog(Uri referralUri, String referral, String title) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(referralUri)
                .setContentDescription(referral)
                .setContentTitle(title)
                .build();

        MessageDialog shareDialog = new MessageDialog(this);

        // When the SDK reports it cannot present this content in Messenger, the user sees only a
        // toast and nothing is shared.
        if (shareDialog.canShow(linkContent)) {
            MessageDialog.show(this, linkContent);
        } else {
            Toast.makeText(getActivity(), R.string.failed_to_send_referral_through_messenger, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void showFacebookShareDialog(Uri referralUri, String referral, String title) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(referralUri)
                .setContentDescription(referral)
                .setContentTitle(title)
                .build();

        ShareDialog shareDialog = new ShareDialog(this);
        // AUTOMATIC lets the Facebook SDK choose how to present the share; unlike Messenger there
        // is no canShow check or toast fallback here.
        shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    public void showTwitterShareDialog(String twitterUrlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrlString));

        // This lists every app that can open the tweet URL. If a package name starting with
        // com.twitter (compared in lowercase) is found, the intent is pinned to it, and the last
        // match wins when there are several. With no match the intent stays unpinned, so any
        // handler of the URL opens it.
        List<ResolveInfo> matches = DoorDashApp.getInstance().getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                intent.setPackage(info.activityInfo.packageName);
            }
        }
        this.startActivity(intent);
    }

    @Override
    public void showSMSShareDialog(String smsInvitation) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The bare sms: URI leaves the recipient empty, while the sms_body extra prefills the
        // message text.
        sendIntent.setData(Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", smsInvitation);

        // This event is logged in addition to the m_refer_share_sms event that the presenter logs
        // for the same tap.
        BILog.logEventWithName("m_clicked_sms_share");
        this.startActivity(sendIntent);
    }

    @Override
    public void showShareReferralOptionDialog(String referral) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, referral);
        sendIntent.setType("text/plain");

        // A chooser with a null title lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(sendIntent, null));
    }
}
