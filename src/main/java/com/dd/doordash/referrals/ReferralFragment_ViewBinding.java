/*
 * Binding class for ReferralFragment: the constructor fills the two view fields from the inflated
 * layout. unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dd.doordash.referrals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.food.pax.R;

public class ReferralFragment_ViewBinding implements Unbinder {
    private ReferralFragment target;

    public ReferralFragment_ViewBinding(ReferralFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has the wrong type.
        target.referralDetails = Utils.findRequiredViewAsType(source, R.id.referral_details, "field 'referralDetails'", RecyclerView.class);
        target.smsButton = Utils.findRequiredViewAsType(source, R.id.sms, "field 'smsButton'", TextView.class);
    }

    @Override
    public void unbind() {
        ReferralFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.referralDetails = null;
        target.smsButton = null;
    }
}
