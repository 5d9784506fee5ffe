/*
 * Checks the add-card screen's input validation and card saving by filling its five EditTexts by
 * id and clicking the add button. The first test walks a table in which each row breaks one field.
 * It expects that field's toast, and then checks that the payment-method list still holds one
 * entry, so no row reached the backend. The second test submits an accepted card and a declined
 * one, each on a fresh activity. It reads each result dialog through dialogMessage and checks that
 * only the accepted card was appended.
 */
package com.dd.doordash.payment;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.doordash.host.AppHost;
import com.google.gson.JsonArray;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PaymentCardActivityTest {

    @Test
    public void eachFieldIsCheckedInTurnBeforeAnyCardIsSent() throws Exception {
        AppHost.signIn(RuntimeEnvironment.getApplication(), "pax-1002");
        PaymentCardActivity activity = Robolectric.buildActivity(PaymentCardActivity.class).setup().get();
        // Lets the newly built screen settle before its fields are filled.
        AppHost.settle(500);
        // Each row holds the number, month, year, CVV and ZIP in the order of fields, then the
        // expected toast. Every row differs from the passing entry (4242424242424242, 12, 30, 123,
        // 94105) in exactly one field; for example, the first row's number differs only in its
        // last digit.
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
            // Every field is overwritten on each pass, so only the one broken field can cause the
            // toast for that row.
            activity.findViewById(R.id.addCardButton).performClick();
            AppHost.settle(100);
            assertEquals(step[5], ShadowToast.getTextOfLatestToast());
        }
        // The single entry is the one the user already had, so no invalid card was sent.
        assertEquals(1, AppHost.api("GET", "v2/consumers/me/payment_methods/").getAsJsonArray().size());
    }

    /**
     * A valid card goes to Stripe for a token and the token to the backend, which saves the card;
     * a card that Stripe declines shows the error and saves nothing.
     */
    @Test
    public void aCardIsSavedThroughItsStripeTokenAndADeclinedOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // Each pair is a card number and the message its result dialog must show.
        String[][] cards = {{"5555555555554444", "Your card was added."},
                {"4000000000000002", "Could not add this card. Please check the details and try again."}};
        for (String[] card : cards) {
            // A new activity for each card, so the second attempt starts with empty fields and no
            // earlier dialog on screen.
            PaymentCardActivity activity = Robolectric.buildActivity(PaymentCardActivity.class).setup().get();
            AppHost.settle(500);
            String[] input = {card[0], "12", "30", "123", "94105"};
            int[] fields = {R.id.creditCardNumberTextView, R.id.creditCardMonthTextView, R.id.creditCardYearTextView,
                    R.id.creditCardCVVTextView, R.id.creditCardZipTextView};
            for (int i = 0; i < fields.length; i++) {
                ((EditText) activity.findViewById(fields[i])).setText(input[i]);
            }
            activity.findViewById(R.id.addCardButton).performClick();
            // The card number is the failure message. The wait ends only once a showing dialog
            // carries the expected message.
            assertTrue(card[0], AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && card[1].equals(dialogMessage()), 20000));
            // Dismissed because the next card's wait requires isShowing, so it cannot match this
            // dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        JsonArray methods = AppHost.api("GET", "v2/consumers/me/payment_methods/").getAsJsonArray();
        assertEquals(2, methods.size());
        // Index 1 is the card added here, after the existing entry at index 0. The declined card
        // added nothing, which keeps the size at 2.
        assertEquals("4444", methods.get(1).getAsJsonObject().getAsJsonObject("object").get("last4").getAsString());
        assertEquals("MasterCard", methods.get(1).getAsJsonObject().getAsJsonObject("object").get("type").getAsString());
    }

    private static String dialogMessage() {
        // Looks up the platform message view, so a dialog without that view gives null instead of
        // throwing.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
