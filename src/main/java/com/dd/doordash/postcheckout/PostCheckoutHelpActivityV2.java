/*
 * Shows a self-help menu for one delivered order and routes each choice to SupportActivityV2 with
 * a numeric page identifier. onCreate decodes the order cart from the intent's JSON extra, fills
 * the header and logs the page load. Each menu click is logged, then either opens support at once
 * or first asks the resolution service whether a handled request already exists for that problem
 * type. That asynchronous check shows a progress dialog and is tracked in a disposable set that
 * onDestroy clears. Its result picks the page, and an error shows a dialog instead. When support
 * returns RESULT_OK, this screen finishes too.
 */
package com.dd.doordash.postcheckout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.activities.main.SupportActivityV2;
import com.dd.doordash.base.models.PostCheckoutOrderCart;
import com.dd.doordash.base.models.ResolutionStatus;
import com.dd.doordash.base.utils.Utils;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.DrsClient;
import com.pridatro.food.pax.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PostCheckoutHelpActivityV2 extends BaseActivity {
    /**
     * Ties SupportActivityV2's result to onActivityResult. Results with any other request code do
     * nothing here beyond the super call.
     */
    private static final int REQUEST_CODE_POST_ORDER_DIALOG = 1;
    // Self help page names
    private static final String SELF_HELP_PAGE = "self_help";
    /**
     * Click names sent to BILog with each menu choice. They differ from the request type strings
     * passed to checkResolutionStatus, such as "incorrect" and "quality".
     */
    private static final String SELF_HELP_PAGE_CLICK_MISSING_ITEMS = "missing_items";
    private static final String SELF_HELP_PAGE_CLICK_INCORRECT_ITEMS = "incorrect_items";
    private static final String SELF_HELP_PAGE_CLICK_POOR_QUALITY = "poor_quality";
    private static final String SELF_HELP_PAGE_CLICK_DASHER_LATE = "dasher_late";
    private static final String SELF_HELP_PAGE_CLICK_DASHER_NEVER_ARRIVED = "dasher_never_arrived";
    private static final String SELF_HELP_PAGE_CLICK_DASHER_PROBLEM = "dasher_problem";
    private static final String SELF_HELP_PAGE_CLICK_SOMETHING_ELSE = "something_else";
    private static final String SELF_HELP_PAGE_CLICK_FEEDBACK = "feedback";

    @Inject protected DrsClient drsClient;

    @BindView(R.id.orderHelpDescription) TextView orderHelpDescription;
    private PostCheckoutOrderCart orderCart;
    /**
     * Holds the pending resolution-status call so it can be dropped when the screen is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoorDashApp.getInstance().component().inject(this);
        // The cart arrives as a string under "orderCart". goToSupportActivity passes it on under
        // the same key as orderCart.toString().
        orderCart = PostCheckoutOrderCart.convertJSONStringToOrderCart(getIntent().getStringExtra("orderCart"));
        setContentView(R.layout.fragment_specific_order_help_v2);
        // Binding has to follow setContentView, so that orderHelpDescription exists before
        // showDeliveryInfo writes to it.
        ButterKnife.bind(this);
        showDeliveryInfo(orderCart);
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id, orderCart.getDelivery().getId(), SELF_HELP_PAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending status call so its result is not delivered after destroy.
        disposables.clear();
    }

    private void goToSupportActivity(int pageIdentifier, PostCheckoutOrderCart orderCart) {
        goToSupportActivity(pageIdentifier, orderCart, null);
    }

    /**
     * Page identifiers used here are 0 missing, 1 incorrect, 2 quality, 3 late, 4 never arrived, 5
     * dasher problem, 6 something else, 7 feedback and 8 for an already handled request. The
     * "resolution" extra is added only when a status is given, which happens only for page 8.
     */
    private void goToSupportActivity(int pageIdentifier, PostCheckoutOrderCart orderCart, ResolutionStatus resolutionStatus) {
        Intent intent = new Intent(PostCheckoutHelpActivityV2.this, SupportActivityV2.class);
        intent.putExtra("pageIdentifier", pageIdentifier);
        intent.putExtra("orderCart", orderCart.toString());
        if (null != resolutionStatus) {
            intent.putExtra("resolution", resolutionStatus);
        }
        // Started for a result, so that a RESULT_OK from support also closes this menu.
        startActivityForResult(intent, REQUEST_CODE_POST_ORDER_DIALOG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_POST_ORDER_DIALOG) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Three choices (never arrived, something else, feedback) open support directly. The other
     * five go through checkResolutionStatus with a request type string, which
     * onCheckResolutionStatusResult maps back to a page.
     */
    @OnClick({R.id.submit_feedback, R.id.arrived_late, R.id.problem_with_dasher, R.id.items_made_incorrectly,
            R.id.help_with_something_else, R.id.missing_items, R.id.poor_food_quality, R.id.dasher_never_arrived})
    void onMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.arrived_late:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_DASHER_LATE);
                // This string must match a case in onCheckResolutionStatusResult; "dasher_late"
                // leads to page 3 when no handled request exists.
                checkResolutionStatus("dasher_late");
                break;

            case R.id.dasher_never_arrived:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_DASHER_NEVER_ARRIVED);
                goToSupportActivity(4, orderCart);
                break;

            case R.id.items_made_incorrectly:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_INCORRECT_ITEMS);
                checkResolutionStatus("incorrect");
                break;

            case R.id.missing_items:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_MISSING_ITEMS);
                checkResolutionStatus("missing");
                break;

            case R.id.poor_food_quality:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_POOR_QUALITY);
                checkResolutionStatus("quality");
                break;

            case R.id.problem_with_dasher:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_DASHER_PROBLEM);
                checkResolutionStatus("dasher_problem");
                break;

            case R.id.help_with_something_else:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_SOMETHING_ELSE);
                goToSupportActivity(6, orderCart);
                break;

            case R.id.submit_feedback:
                BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_FEEDBACK);
                goToSupportActivity(7, orderCart);
                break;
        }
    }

    /**
     * Runs the status request on baseProvider's io scheduler and delivers the callbacks on its ui
     * scheduler, so they can show dialogs and start activities.
     */
    private void checkResolutionStatus(String requestType) {
        drsClient
                .getResolutionStatus(orderCart.getDelivery().getId(), requestType)
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleObserver<ResolutionStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable lets onDestroy cancel an unfinished call. The
                        // progress dialog shown here is dismissed on both the success path and the
                        // error path.
                        disposables.add(d);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onSuccess(final ResolutionStatus resolutionStatus) {
                        // requestType is captured from the enclosing call, so the result handler
                        // knows which problem was chosen.
                        onCheckResolutionStatusResult(resolutionStatus, requestType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onApiError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * The header is the store name, a comma, two spaces and the formatted actual delivery time. It
     * stays empty when the cart or its delivery time is null.
     */
    private void showDeliveryInfo(PostCheckoutOrderCart orderCart) {
        String header = "";

        if (orderCart != null && orderCart.getActualDeliveryTime() != null) {
            header = orderCart.getStoreName() + ",  " + Utils.formatDateTime(orderCart.getActualDeliveryTime());
        }

        orderHelpDescription.setText(header);
    }

    private void onCheckResolutionStatusResult(ResolutionStatus resolutionStatus, String requestType) {
        dismissProgress();
        // No handled request exists yet, so the page for the reported problem opens; for example
        // "quality" opens page 2. A type with no case opens nothing, though the progress dialog is
        // already dismissed.
        if (!resolutionStatus.handled_request_exists) {
            switch (requestType) {
                case "missing":
                    goToSupportActivity(0, orderCart);
                    break;
                case "incorrect":
                    goToSupportActivity(1, orderCart);
                    break;
                case "dasher_late":
                    goToSupportActivity(3, orderCart);
                    break;
                case "quality":
                    goToSupportActivity(2, orderCart);
                    break;
                case "dasher_problem":
                    goToSupportActivity(5, orderCart);
                    break;
            }
        } else {
            // A handled request already exists, so every type goes to page 8, with the status
            // attached as the "resolution" extra.
            goToSupportActivity(8, orderCart, resolutionStatus);
        }
    }

    /**
     * Takes the throwable's localized message from checkResolutionStatus and uses it as the dialog
     * text after hiding the progress dialog.
     */
    private void onApiError(String error) {
        dismissProgress();
        showSimpleErrorDialog(error);
    }
}
