/*
 * Base for the newer self-help screens. On creation it copies the order cart from the hosting
 * SupportActivityV2. finish returns RESULT_OK with an empty intent and closes that activity.
 */
package com.dd.doordash.fragments.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dd.doordash.activities.main.SupportActivityV2;
import com.dd.doordash.base.models.PostCheckoutOrderCart;

public abstract class BaseSelfHelpFragment extends com.dd.doordash.fragments.ui.BaseSupportFragment {

    protected PostCheckoutOrderCart orderCart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the cart in onCreate requires a SupportActivityV2 host; any other host makes the
        // cast throw ClassCastException.
        orderCart = getSupportActivity().getOrderCart();
    }

    protected SupportActivityV2 getSupportActivity() {
        return (SupportActivityV2) getActivity();
    }

    protected void finish() {
        Intent bundle = new Intent();
        getSupportActivity().setResult(Activity.RESULT_OK, bundle);
        getSupportActivity().finish();
    }
}
