/*
 * Hosts the second checkout screen: it injects a CheckoutPresenterV2, adds a new
 * CheckoutFragmentV2 only on first launch, and hands the presenter to that fragment through
 * getPresenter. Every activity result goes to the base class first and then to the presenter.
 */
package com.dd.doordash.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.main.TransactionActivity;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class CheckoutActivityV2 extends TransactionActivity implements CheckoutFragmentV2.CheckoutPresenterHolder {
    @Inject
    CheckoutPresenterV2 checkoutPresenterV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DoorDashApp.getInstance().component().inject(this);

        setContentView(R.layout.activity_checkout);

        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the existing fragment instead.
            replaceFragment(CheckoutFragmentV2.newInstance());
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public CheckoutContractV2.Presenter getPresenter() {
        return checkoutPresenterV2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkoutPresenterV2.onActivityResult(requestCode, resultCode, data);
    }
}
