/*
 * Offers the customer a credit for a delivery problem and commits whichever outcome they choose to
 * the server. newInstance fills the fields, and onCreate then builds the header and button text
 * from credit, loads the two menu arrays and logs the page load. The action button commits
 * "credits". The help link opens one of two option menus, chosen by allowRedelivery, whose entries
 * commit "refund" or "redelivery" or open StillNeedHelpFragment. Each successful commit moves to a
 * ResolutionFragmentV2 whose header and body depend on the outcome.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.dd.doordash.fragments.ui.support.BaseNetworkResolutionFragment;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class ProposeResolutionFragment extends BaseNetworkResolutionFragment {

    /**
     * Click labels passed as the third argument to logSelfHelpClick, recording which option was
     * picked on the page named by selfHelpPage.
     */
    private static final String SELF_HELP_PAGE_CLICK_ACCEPT_CREDIT = "accept_credit";
    private static final String SELF_HELP_PAGE_CLICK_STILL_NEED_HELP_REFUND = "still_need_help_refund";
    private static final String SELF_HELP_PAGE_CLICK_STILL_NEED_HELP_REDELIVERY = "still_need_help_redelivery";
    private static final String SELF_HELP_PAGE_CLICK_STILL_NEED_HELP_SOMETHING_ELSE = "still_need_help_something_else";
    private static final String SELF_HELP_PAGE_CLICK_STILL_NEED_HELP = "still_need_help";

    /**
     * Display string inserted through format resources into the header, the button text and the
     * credit and refund outcome headers.
     */
    protected String credit;
    protected String resolutionId;
    protected int deliveryId;
    protected boolean allowRedelivery;
    protected String resolutionCommitBodyText;
    /**
     * Page name supplied by the caller and used as the page identifier in every log call this
     * class makes.
     */
    private String selfHelpPage;

    /**
     * Filled in onCreate from string array resources and null before then; the dialog's which
     * value is the position tapped, so entry order in each array must match the index constants
     * below.
     */
    private String[] MENU_OPTIONS;
    private String[] MENU_OPTIONS_NO_REDELIVERY;
    /**
     * With the full menu, tapping the second entry gives which = 1, which commits a redelivery.
     */
    private static final int MENU_OPTION_REFUND_TO_CARD = 0;
    private static final int MENU_OPTION_DELIVER_MISSING_ITEM = 1;
    private static final int MENU_OPTION_ELSE = 2;
    /**
     * Without redelivery, the "something else" entry sits at index 1 instead of 2.
     */
    private static final int MENU_OPTION_NO_REDELIVERY_REFUND_TO_CARD = 0;
    private static final int MENU_OPTION_NO_REDELIVERY_ELSE = 1;

    /**
     * Values are stored in plain fields, not in an arguments Bundle; body is an inherited field.
     */
    public static ProposeResolutionFragment newInstance(String credit,
                                                        String resolutionId,
                                                        int deliveryId,
                                                        boolean allowRedelivery,
                                                        String body,
                                                        String commitBody,
                                                        String selfHelpPage) {
        ProposeResolutionFragment fragment = new ProposeResolutionFragment();
        fragment.credit = credit;
        fragment.resolutionId = resolutionId;
        fragment.deliveryId = deliveryId;
        fragment.allowRedelivery = allowRedelivery;
        fragment.body = body;
        fragment.resolutionCommitBodyText = commitBody;
        fragment.selfHelpPage = selfHelpPage;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The credit string is formatted into both the header and the button label.
        header = getString(R.string.resolution_credit_header, this.credit);
        actionButtonText = getString(R.string.resolution_credit_button_text, this.credit);
        // Flag read by the base class; this screen turns the help link on, while
        // ResolutionFragmentV2 turns it off.
        shouldShowHelpLink = true;
        // Loaded here rather than in newInstance because resources need the fragment attached to a
        // context.
        MENU_OPTIONS = getResources().getStringArray(R.array.resolution_menu_options);
        MENU_OPTIONS_NO_REDELIVERY = getResources().getStringArray(R.array.resolution_menu_options_no_redelivery);

        // Logs the delivery id from the cart, not the deliveryId field passed to newInstance.
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id, orderCart.getDelivery().getId(), selfHelpPage);
    }

    @Override
    public void onHelpLinkClicked() {
        // "still_need_help" is logged before either menu opens, so a later menu choice logs a
        // second click.
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, selfHelpPage, SELF_HELP_PAGE_CLICK_STILL_NEED_HELP);
        if (allowRedelivery) {
            showMenuDialog();
        } else {
            showNoRedeliveryMenuDialog();
        }
    }

    private void showMenuDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.what_can_we_do_instead)
                .setItems(MENU_OPTIONS, (dialog, which) -> {
                    // A which value matching no case does nothing except dismiss the dialog.
                    switch (which) {
                        case MENU_OPTION_REFUND_TO_CARD:
                            resolutionCommitRefund();
                            break;

                        case MENU_OPTION_DELIVER_MISSING_ITEM:
                            resolutionCommitRedelivery();
                            break;

                        case MENU_OPTION_ELSE:
                            goToStillNeedHelpScreen();
                            break;
                    }
                    dialog.dismiss();
                }).show();
    }

    private void showNoRedeliveryMenuDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.what_can_we_do_instead)
                .setItems(MENU_OPTIONS_NO_REDELIVERY, (dialog, which) -> {
                    switch (which) {
                        case MENU_OPTION_NO_REDELIVERY_REFUND_TO_CARD:
                            resolutionCommitRefund();
                            break;

                        case MENU_OPTION_NO_REDELIVERY_ELSE:
                            goToStillNeedHelpScreen();
                            break;
                    }
                    dialog.dismiss();
                }).show();
    }

    /**
     * Logs the refund choice, then commits "refund"; the progress dialog appears on subscribe and
     * success leads to onResolutionCommitRefundResult.
     */
    private void resolutionCommitRefund() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, selfHelpPage, SELF_HELP_PAGE_CLICK_STILL_NEED_HELP_REFUND);
        // The request runs on the io scheduler and its callbacks run on the ui scheduler, so the
        // progress dialog and navigation touch views from the UI thread.
        drsClient.resolutionCommit(resolutionId, deliveryId, "refund")
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is kept in the inherited disposables collection.
                        disposables.add(disposable);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onComplete() {
                        onResolutionCommitRefundResult();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures go to onApiError with the error's localized message.
                        onApiError(throwable.getLocalizedMessage());
                    }
                });
    }

    private void resolutionCommitRedelivery() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, selfHelpPage, SELF_HELP_PAGE_CLICK_STILL_NEED_HELP_REDELIVERY);
        // Same flow as the refund commit, but with "redelivery" and its own result screen.
        drsClient.resolutionCommit(resolutionId, deliveryId, "redelivery")
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onComplete() {
                        onResolutionCommitRedeliveryResult();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onApiError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * The next screen gets an empty header, plus resolutionId and deliveryId so its escalation
     * refers to the same resolution.
     */
    private void goToStillNeedHelpScreen() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, selfHelpPage, SELF_HELP_PAGE_CLICK_STILL_NEED_HELP_SOMETHING_ELSE);
        StillNeedHelpFragment fragment = StillNeedHelpFragment.newInstance(getString(R.string.still_need_help),
                "", getString(R.string.still_need_help_body),
                resolutionId, deliveryId);
        getSupportActivity().goToFragment(fragment);
    }

    @Override
    public void onActionButtonClicked() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, selfHelpPage, SELF_HELP_PAGE_CLICK_ACCEPT_CREDIT);
        // Accepting the offer commits "credits" for the same resolution and delivery.
        drsClient.resolutionCommit(resolutionId, deliveryId, "credits")
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onComplete() {
                        onResolutionCommitCreditResult();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Here the progress dialog is dismissed directly and a simple error dialog
                        // is shown, instead of routing through onApiError as the menu commits do.
                        dismissProgress();
                        showSimpleErrorDialog(throwable.getLocalizedMessage());
                    }
                });
    }

    public void onResolutionCommitCreditResult() {
        // The header is formatted with credit, and the body is the commit text supplied to
        // newInstance.
        ResolutionFragmentV2 fragment = ResolutionFragmentV2.newInstance(getString(R.string.resolution_credit_applied_header, this.credit), resolutionCommitBodyText);
        getSupportActivity().goToFragment(fragment);
    }

    public void onResolutionCommitRefundResult() {
        // The refund header also takes credit, while the body comes from a fixed resource.
        ResolutionFragmentV2 fragment = ResolutionFragmentV2.newInstance(getString(R.string.resolution_refund_applied_header, this.credit),
                getString(R.string.commit_refund_resolution_body));
        getSupportActivity().goToFragment(fragment);
    }

    public void onResolutionCommitRedeliveryResult() {
        // The redelivery outcome uses only fixed strings, with no amount.
        ResolutionFragmentV2 fragment = ResolutionFragmentV2.newInstance(getString(R.string.resolution_redelivery_header), getString(R.string.reorder_item_resolution_body));
        getSupportActivity().goToFragment(fragment);
    }
}
