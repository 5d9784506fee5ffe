package com.dd.doordash.deliverygift;

import android.app.Application;
import android.content.Intent;

import com.dd.doordash.base.models.DeliveryGift;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.google.gson.Gson;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ClaimDeliveryGiftActivityTest {

    @Test
    public void wonGiftIsShownThenTrackingOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        String cart = "";
        for (int n = 0; n < 3; n++) {
            cart = AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403}", "{}");
        }
        // The third delivery wins S$5, as checkout asks after placing the order.
        DeliveryGift gift = new Gson().fromJson(AppHost.api("POST", "v1/delivery_gift_raffle/", "{\"delivery_number\":3}"), DeliveryGift.class);
        assertEquals(500, gift.getDeliveryGiftAmountInCents());

        ClaimDeliveryGiftActivity claim = Robolectric.buildActivity(ClaimDeliveryGiftActivity.class,
                ClaimDeliveryGiftActivity.makeIntent(app, gift, cart)).setup().get();
        claim.findViewById(R.id.view_your_gift_button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmDeliveryGiftActivity.class.getName(), next.getComponent().getClassName());

        ConfirmDeliveryGiftActivity confirm = Robolectric.buildActivity(ConfirmDeliveryGiftActivity.class, next).setup().get();
        assertTrue(AppHost.visibleText(confirm).toString(), AppHost.visibleText(confirm).contains("You have won $5 in credits!"));
        confirm.findViewById(R.id.continue_button).performClick();
        Intent tracking = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCheckoutActivityV2.class.getName(), tracking.getComponent().getClassName());
        assertEquals(cart, tracking.getStringExtra("intent-order-cart-id-key"));
        assertTrue(confirm.isFinishing());
    }
}
