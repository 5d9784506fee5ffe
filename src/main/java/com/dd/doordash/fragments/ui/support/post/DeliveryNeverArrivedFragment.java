/*
 * Text-input feedback screen for a delivery that never arrived. onCreate sets actionId 6 and makes
 * input optional, so the submit button works with an empty field. It hides the header by leaving
 * it null, and sets the title, description, hint and submit label that BaseTextInputFragment
 * shows.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dd.doordash.fragments.ui.support.BaseTextInputFragment;
import com.pridatro.food.pax.R;

public class DeliveryNeverArrivedFragment extends BaseTextInputFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionId = 6;
        inputRequired = false;
        title = getString(R.string.delivery_never_arrived);
        header = null;
        description = getString(R.string.leave_feedback_never_arrived_description);
        inputHint = getString(R.string.provide_more_detail_optional);
        buttonText = getString(R.string.submit);
    }
}
