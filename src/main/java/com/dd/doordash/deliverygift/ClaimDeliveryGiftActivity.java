/*
 * First screen of the delivery gift flow, opened with a gift and a cart id through makeIntent.
 * onCreate reads both extras and keeps the gift amount in cents for logging. It wires two buttons:
 * one opens ConfirmDeliveryGiftActivity with the same two extras, and the other opens a terms web
 * page. Back does not simply leave this screen; it starts PostCheckoutActivityV2 for the cart and
 * finishes this one. The screen view and each button click are logged with the gift amount.
 */
package com.dd.doordash.deliverygift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.activities.main.WebViewActivity;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.pridatro.food.pax.R;

public class ClaimDeliveryGiftActivity extends BaseActivity {

    /**
     * ConfirmDeliveryGiftActivity declares the same key strings, and the two must match because
     * this screen forwards both extras there.
     */
    public static final String ORDER_CART_ID = "order_cart_id";
    public static final String DELIVERY_GIFT = "delivery_gift";

    @BindView(R.id.view_your_gift_button)         TextView viewYourGiftButton;
    @BindView(R.id.terms_and_conditions_button)   TextView termsAndConditionsButton;

    DeliveryGift     gift;
    String           cartId;
    int              giftAmount;

    public static Intent makeIntent(Context context, DeliveryGift gift, String cartId) {
        Intent intent = new Intent(context, ClaimDeliveryGiftActivity.class);
        intent.putExtra(DELIVERY_GIFT, gift);
        intent.putExtra(ORDER_CART_ID, cartId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the two buttons in it.
        setContentView(R.layout.activity_delivery_gift_claim);
        DoorDashApp.getInstance().component().inject(this);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            gift = getIntent().getParcelableExtra(DELIVERY_GIFT);
            // The amount is read once here and reused by every log call on this screen.
            giftAmount = gift.getDeliveryGiftAmountInCents();
            cartId = getIntent().getStringExtra(ORDER_CART_ID);

            viewYourGiftButton.setOnClickListener((view) -> {
                goToDeliveryGiftConfirmActivity();
                BILog.logDeliveryGiftConfirmScreenContinueButtonClick(giftAmount);
            });

            termsAndConditionsButton.setOnClickListener((view) -> {
                goToTermsAndConditionWebView();
                BILog.logDeliveryGiftClaimScreenTermsAndConditionsClick(giftAmount);
            });

            BILog.logDeliveryGiftClaimScreenView(giftAmount);
        } else {
            finish();
        }
    }

    /**
     * Back always leads to the post-checkout screen for cartId instead of the previous screen.
     */
    @Override
    public void onBackPressed() {
        goToPostCheckout(cartId);
    }

    private void goToPostCheckout(String cartId) {
        Intent intent = new Intent(this, PostCheckoutActivityV2.class);
        // The post-checkout screen is given the cart id under this literal key, not under
        // ORDER_CART_ID.
        intent.putExtra("intent-order-cart-id-key", cartId);
        startActivity(intent);
        finish();
    }

    private void goToDeliveryGiftConfirmActivity() {
        Intent intent = new Intent(this, ConfirmDeliveryGiftActivity.class);
        intent.putExtra(DELIVERY_GIFT, gift);
        intent.putExtra(ORDER_CART_ID, cartId);
        // Unlike goToPostCheckout, this leaves the current screen running.
        startActivity(intent);
    }

    private void goToTermsAndConditionWebView() {
        startActivity(WebViewActivity.intent(this,
                "https://help.example/gift-terms/",
                true,
                getString(R.string.terms_and_conditions)));
    }
}
