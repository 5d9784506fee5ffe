/*
 * Binding class for ReferralInfoDialog: it assigns the step-three TextView from the given view,
 * and on unbind it clears the field and the target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.dd.doordash.referrals;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ReferralInfoDialog_ViewBinding implements Unbinder {

    private ReferralInfoDialog target;

    public ReferralInfoDialog_ViewBinding(ReferralInfoDialog target, View view) {
        this.target = target;
        target.stepThreeDetails = Utils.findRequiredViewAsType(view, R.id.step_three_details, "field 'stepThreeDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        ReferralInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.stepThreeDetails = null;
    }
}
