/*
 * Collects free-text feedback about the current order and posts it for the cart's delivery.
 * onCreate sets the title and body and logs the page load under "feedback". The button logs a
 * "submit" click, posts the text, shows progress once subscribed, and on success calls
 * goToFeedbackResolutionFragment; errors go to onApiError.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.fragments.ui.support.BaseTextInputFragmentV2;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * This fragment is responsible for submitting feedback about the order.
 */
public class SubmitFeedbackFragment extends BaseTextInputFragmentV2 {

    private static final String SELF_HELP_PAGE = "feedback";
    private static final String SELF_HELP_PAGE_CLICK_SUBMIT = "submit";

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and body are assigned after super.onCreate.
        title = getString(R.string.submit_feedback_title);
        body = getString(R.string.submit_feedback_body);

        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id, orderCart.getDelivery().getId(), SELF_HELP_PAGE);
    }

    @Override
    public void onActionButtonClicked() {
        // The click is logged before the request, so it is recorded even if posting fails.
        BILog.logSelfHelpClick(userManager.getCurrentUser().id, SELF_HELP_PAGE, SELF_HELP_PAGE_CLICK_SUBMIT);
        // The delivery id comes from orderCart, so this screen needs a cart with a delivery, as in
        // onCreate.
        drsClient.postOrderFeedback(orderCart.getDelivery().getId(), textInputField.getText().toString())
              .subscribeOn(baseProvider.io())
              .observeOn(baseProvider.ui())
              .subscribe(new CompletableObserver() {
                  @Override
                  public void onSubscribe(Disposable disposable) {
                      disposables.add(disposable);
                      // The subscription is stored in disposables and the progress dialog shown
                      // once the request is subscribed.
                      showProgressDialog();
                  }

                  @Override
                  public void onComplete() {
                        // Success hands navigation to the inherited
                        // goToFeedbackResolutionFragment.
                        goToFeedbackResolutionFragment();
                   }

                   @Override
                   public void onError(Throwable throwable) {
                        onApiError(throwable.getLocalizedMessage());
                    }
                });
    }
}
