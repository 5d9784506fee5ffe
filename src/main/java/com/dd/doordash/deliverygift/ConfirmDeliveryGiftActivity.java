/*
 * Second screen of the delivery gift flow: it shows the won amount as text and as an image, then
 * sends the user to the post-checkout screen for the cart. It expects the DELIVERY_GIFT and
 * ORDER_CART_ID extras that ClaimDeliveryGiftActivity sends. Both the continue button and back run
 * goToPostCheckout, which also finishes this screen. The screen view and continue clicks are
 * logged with the amount in cents.
 */
package com.dd.doordash.deliverygift;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.dd.doordash.utils.CurrencyUtils;
import com.pridatro.food.pax.R;

import java.util.Currency;
import java.util.Locale;

public class ConfirmDeliveryGiftActivity extends BaseActivity {

    /**
     * Same key strings as ClaimDeliveryGiftActivity, which fills these extras.
     */
    public static final String ORDER_CART_ID = "order_cart_id";
    public static final String DELIVERY_GIFT = "delivery_gift";

    @BindView(R.id.continue_button)
    TextView continueButton;

    @BindView(R.id.delivery_gift_dollar_image)
    ImageView dollarImage;

    @BindView(R.id.a_free_gift_text)
    TextView freeGiftText;

    DeliveryGift     gift;
    String           cartId;
    int              giftAmount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_gift_confirm);
        DoorDashApp.getInstance().component().inject(this);
        // Binding needs the layout set above, since all three fields are looked up in it.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            gift = getIntent().getParcelableExtra(DELIVERY_GIFT);
            giftAmount = gift.getDeliveryGiftAmountInCents();
            cartId = getIntent().getStringExtra(ORDER_CART_ID);

            // setDollarText reads the giftAmount field rather than taking an argument, so it must
            // run after the assignment above.
            setDollarText();
            setDollarImage(giftAmount);
            continueButton.setOnClickListener((view) -> {
                goToPostCheckout(cartId);
                BILog.logDeliveryGiftConfirmScreenContinueButtonClick(giftAmount);
            });
            BILog.logDeliveryGiftConfirmScreenView(giftAmount);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goToPostCheckout(cartId);
    }

    /**
     * Finishing here removes this screen, so going back from post-checkout does not return to the
     * gift confirmation.
     */
    private void goToPostCheckout(String cartId) {
        Intent intent = new Intent(this, PostCheckoutActivityV2.class);
        intent.putExtra("intent-order-cart-id-key", cartId);
        startActivity(intent);
        finish();
    }

    private void setDollarImage(int deliveryGiftAmountInCents) {
        // Only exact amounts of 100, 200, 300 or 400 cents get a numbered image; for example, 250
        // or 500 falls through to the unknown image.
        if (deliveryGiftAmountInCents == 100) {
            dollarImage.setImageResource(R.drawable.delivery_gift_one_dollar);
        } else if (deliveryGiftAmountInCents == 200) {
            dollarImage.setImageResource(R.drawable.delivery_gift_two_dollar);
        } else if (deliveryGiftAmountInCents == 300) {
            dollarImage.setImageResource(R.drawable.delivery_gift_three_dollar);
        } else if (deliveryGiftAmountInCents == 400) {
            dollarImage.setImageResource(R.drawable.delivery_gift_four_dollar);
        } else {
            dollarImage.setImageResource(R.drawable.delivery_gift_unknown_dollar);
        }
    }

    private void setDollarText() {
        // The amount in cents is always formatted as US dollars, with the device's default locale
        // passed for formatting.
        String value = CurrencyUtils.roundPayIfPossibleAndConvertToString(giftAmount, Currency.getInstance("USD"), Locale.getDefault());
        // The formatted value fills the placeholder in the string resource.
        String textString = getString(R.string.you_have_won_doordash_credits, value);
        freeGiftText.setText(textString);
    }
}
