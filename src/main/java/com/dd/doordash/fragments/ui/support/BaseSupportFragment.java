/*
 * Base for the radio-based support screens. It holds an action id and an order cart.
 * finishWithBundle ends the hosting SupportActivity with RESULT_OK and the given extras plus that
 * id.
 */
package com.dd.doordash.fragments.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.SupportActivity;
import com.dd.doordash.base.models.BaseOrderCart;
import com.dd.doordash.fragments.ui.BaseFragment;

public class BaseSupportFragment extends BaseFragment {

    protected int actionId;

    protected BaseOrderCart orderCart;

    public void setOrderCart(BaseOrderCart orderCart) {
        this.orderCart = orderCart;
    }

    protected SupportActivity getSupportActivity() {
        return (SupportActivity) getActivity();
    }

    protected void finishWithBundle(Bundle bundle) {
        // Writes into the caller's bundle, replacing any existing actionIdentifier entry. actionId
        // is 0 unless a subclass sets it.
        bundle.putInt("actionIdentifier", actionId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getSupportActivity().setResult(Activity.RESULT_OK, intent);
        getSupportActivity().finish();
    }

    /**
     * Used to hold controlled strings of problem list items.
     * String problemDetails is supplied to later stages given a problem change.
     */
    public static class Problem {

        public String problem;
        public String problemDetails;


        /**
         * Both strings are stored as given, with no null check.
         */
        public Problem(String problem, String problemDetails) {
            this.problem = problem;
            this.problemDetails = problemDetails;
        }

    }
}
