/*
 * Radio-button feedback screen for a delivery that came too late or too early. onCreate sets
 * actionId 5, the title, the description, an optional-detail hint, a submit label, and two choices
 * keyed "delivery_too_late" and "delivery_too_early". On submit, the superclass handling runs
 * first and then the support activity closes with a slide-down.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dd.doordash.fragments.ui.support.BaseRadioGroupFragment;
import com.pridatro.food.pax.R;

import java.util.ArrayList;

public class DeliveryLateEarlyFragment extends BaseRadioGroupFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionId = 5;
        title = getString(R.string.delivery_late_or_early_title);
        description = getString(R.string.delivery_late_or_early_description);
        // Each descriptor pairs the key for a choice with the label shown for it.
        radioButtons = new ArrayList<RadioButtonDescriptor>() {{
            add(new RadioButtonDescriptor("delivery_too_late", getString(R.string.delivery_late_or_early_button_late)));
            add(new RadioButtonDescriptor("delivery_too_early", getString(R.string.delivery_late_or_early_button_early)));
        }};
        inputHint = getString(R.string.provide_more_detail_optional);
        buttonText = getString(R.string.submit);
    }

    @Override
    protected void checkedButtonChanged(int checkedButtonId) {
        super.checkedButtonChanged(checkedButtonId);
    }

    @Override
    protected void textChanged(String text) {
        super.textChanged(text);
    }

    @Override
    protected void radioInputSubmit(int checkedButtonIndex, String details) {
        super.radioInputSubmit(checkedButtonIndex, details);
        // Closing comes after super.radioInputSubmit so the superclass handling finishes first.
        getSupportActivity().finishAndSlideDown();
    }
}
