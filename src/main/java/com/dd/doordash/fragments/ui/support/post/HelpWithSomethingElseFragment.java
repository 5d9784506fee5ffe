/*
 * Free-text help screen built on BaseTextInputFragmentV2. onCreate sets the title and body and
 * logs a page load. The submit button logs a "submit" click and sends the typed text to
 * drsClient.createOrderEscalation for the current delivery. The request runs on the io scheduler
 * and reports back on the ui scheduler, with its disposable added to disposables and a progress
 * dialog shown. On completion the screen moves to the feedback resolution fragment; an error goes
 * to onApiError.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dd.doordash.fragments.ui.support.BaseTextInputFragmentV2;
import com.dd.doordash.network.bi.BILog;
import com.pridatro.food.pax.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class HelpWithSomethingElseFragment extends BaseTextInputFragmentV2 {
    private static final String SELF_HELP_PAGE = "something_else";
    private static final String SELF_HELP_PAGE_CLICK_SUBMIT = "submit";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.help_with_something_else_title);
        body = getString(R.string.help_with_something_else_body);
        BILog.logSelfHelpPageLoad(userManager.getCurrentUser().id,
                orderCart.getDelivery().getId(),
                SELF_HELP_PAGE);
    }

    @Override
    public void onActionButtonClicked() {
        BILog.logSelfHelpClick(userManager.getCurrentUser().id,
                SELF_HELP_PAGE,
                SELF_HELP_PAGE_CLICK_SUBMIT);

        // The base class enables the button only while the field has text, so the escalation is
        // sent with at least one character.
        drsClient.createOrderEscalation(orderCart.getDelivery().getId(),
                textInputField.getText().toString())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        showProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        goToFeedbackResolutionFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onApiError(e.getLocalizedMessage());
                    }
                });
    }
}
