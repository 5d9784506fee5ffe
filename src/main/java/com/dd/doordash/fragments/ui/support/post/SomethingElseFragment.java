package com.dd.doordash.fragments.ui.support.post;

import android.os.Bundle;

import com.dd.doordash.fragments.ui.support.BaseTextInputFragment;
import com.pridatro.food.pax.R;

/**
 * User selected "something else" option for reason. This lets them submit a message about it.
 */
public class SomethingElseFragment extends BaseTextInputFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // actionId is kept as given. It is read by BaseTextInputFragment.
        actionId = 2;
        // Submission requires text, which matches the "required" hint below.
        inputRequired = true;
        title = getString(R.string.something_else);
        // Cleared explicitly so no header from the base class is shown.
        header = null;
        description = getString(R.string.leave_feedback_something_else_description);
        inputHint = getString(R.string.provide_more_detail_required);
        buttonText = getString(R.string.submit);
    }
}
