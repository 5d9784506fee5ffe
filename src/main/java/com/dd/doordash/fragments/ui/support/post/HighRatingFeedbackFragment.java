/*
 * Feedback screen after a high rating. onCreate sets actionId 1 and makes input required, so
 * submit stays disabled until text is typed. It shows a header with no description and sets the
 * title, hint and submit label that BaseTextInputFragment displays.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dd.doordash.fragments.ui.support.BaseTextInputFragment;
import com.pridatro.food.pax.R;

public class HighRatingFeedbackFragment extends BaseTextInputFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionId = 1;
        inputRequired = true;
        title = getString(R.string.send_us_feedback);
        header = getString(R.string.leave_feedback_high_rating_header);
        description = null;
        inputHint = getString(R.string.leave_feedback_high_rating_hint);
        buttonText = getString(R.string.submit);
    }
}
