/*
 * Feedback screen after a low rating, built on BaseCheckBoxFragment. onCreate sets actionId 8,
 * marks input as required, and shows a header with no description. It reuses the medium-rating
 * header and hint strings together with the feedback title and submit label.
 */
package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dd.doordash.fragments.ui.support.BaseCheckBoxFragment;
import com.pridatro.food.pax.R;

public class LowRatingFeedbackFragment extends BaseCheckBoxFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionId = 8;
        inputRequired = true;
        title = getString(R.string.send_us_feedback);
        header = getString(R.string.leave_feedback_medium_rating_header);
        description = null;
        inputHint = getString(R.string.leave_feedback_medium_rating_hint);
        buttonText = getString(R.string.submit);
    }
}
