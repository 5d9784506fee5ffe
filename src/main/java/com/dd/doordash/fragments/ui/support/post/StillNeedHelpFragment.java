/*
 * Lets the user escalate a resolution with a typed message. ProposeResolutionFragment creates it
 * with the resolution and delivery ids. The button sends createResolutionEscalation with those ids
 * and the current text; on success it moves to a ResolutionFragmentV2 with fixed still-need-help
 * strings, and on failure it calls onApiError.
 */
package com.dd.doordash.fragments.ui.support.post;

import com.dd.doordash.fragments.ui.support.BaseTextInputFragmentV2;
import com.pridatro.food.pax.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * This fragment lets the user escalate a resolution with a message.
 */
public class StillNeedHelpFragment extends BaseTextInputFragmentV2 {

    /**
     * Set only through newInstance and sent unchanged with the escalation.
     */
    private String resolutionId;
    private int deliveryId;

    public static StillNeedHelpFragment newInstance(String title,
                                         String header,
                                         String body,
                                         String resolutionId,
                                         int deliveryId) {
        StillNeedHelpFragment fragment = new StillNeedHelpFragment();
        fragment.title = title;
        fragment.header = header;
        fragment.body = body;
        fragment.resolutionId = resolutionId;
        fragment.deliveryId = deliveryId;
        return fragment;
    }

    @Override
    public void onActionButtonClicked() {
        // The progress dialog is shown before the request is built, not in onSubscribe as in the
        // other screens.
        showProgressDialog();
        // The message is read from the input field at click time; this method does not check it
        // for emptiness.
        drsClient.createResolutionEscalation(resolutionId, deliveryId, textInputField.getText().toString())
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onComplete() {
                        // Success opens the outcome screen with fixed header and description
                        // strings.
                        getSupportActivity().goToFragment(ResolutionFragmentV2.newInstance(getString(R.string.still_need_help_resolution_header), getString(R.string.still_need_help_resolution_description)));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onApiError(throwable.getLocalizedMessage());
                    }
        });
    }
}
