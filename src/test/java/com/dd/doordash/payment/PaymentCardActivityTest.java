package com.dd.doordash.payment;

import android.widget.EditText;

import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Only the field checks: a card that passes them goes to Stripe's servers for a token
 * (PaymentRepository.addPaymentCard), which can't be reached here.
 */
@RunWith(AppTestRunner.class)
public class PaymentCardActivityTest {

    @Test
    public void eachFieldIsCheckedInTurnBeforeAnyCardIsSent() throws Exception {
        AppHost.signIn(RuntimeEnvironment.getApplication(), "pax-1002");
        PaymentCardActivity activity = Robolectric.buildActivity(PaymentCardActivity.class).setup().get();
        AppHost.settle(500);
        String[][] steps = {
                {"4242424242424241", "12", "30", "123", "94105", "Please enter a valid card number."},
                {"4242424242424242", "13", "30", "123", "94105", "Please enter a valid expiration month."},
                {"4242424242424242", "12", "19", "123", "94105", "Please enter a valid expiration year."},
                {"4242424242424242", "12", "30", "12", "94105", "Please enter a valid CVV."},
                {"4242424242424242", "12", "30", "123", "ABC", "Please enter a valid ZIP code."}};
        int[] fields = {R.id.creditCardNumberTextView, R.id.creditCardMonthTextView, R.id.creditCardYearTextView,
                R.id.creditCardCVVTextView, R.id.creditCardZipTextView};
        for (String[] step : steps) {
            for (int i = 0; i < fields.length; i++) {
                ((EditText) activity.findViewById(fields[i])).setText(step[i]);
            }
            activity.findViewById(R.id.addCardButton).performClick();
            AppHost.settle(100);
            assertEquals(step[5], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, AppHost.api("GET", "v2/consumers/me/payment_methods/").getAsJsonArray().size());
    }

}
