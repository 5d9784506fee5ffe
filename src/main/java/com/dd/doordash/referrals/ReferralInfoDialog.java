/*
 * Dialog that explains the referral steps. It inflates its layout, injects UserManager and binds
 * the step-three text view. It then fills that view with the current user's referrer amount before
 * wrapping it in an AlertDialog.
 */
package com.dd.doordash.referrals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.managers.UserManager;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class ReferralInfoDialog extends DialogFragment {

    @BindView(R.id.step_three_details)
    TextView stepThreeDetails;

    @Inject
    UserManager userManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.referral_info_dialog, null);

        // Injection must come before the setText below, which reads userManager, and binding must
        // follow inflation because it looks up views in the inflated tree; unlike the presenter,
        // this code dereferences the current user without a null check.
        DoorDashApp.getInstance().component().inject(this);
        ButterKnife.bind(this, view);

        this.stepThreeDetails.setText(getString(R.string.step_three_details,
            this.userManager.getCurrentUser().getReferrerAmountMonetaryFields().getDisplayString()));

        builder.setView(view);
        return builder.create();
    }
}
