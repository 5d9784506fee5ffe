/*
 * Exercises the promo code screen against the test backend and checks each outcome by reading the
 * cart's discount_amount back over the API. One test applies a valid code, reopens the screen to
 * remove it, then taps the code in the list to apply it again. The other enters an unknown code
 * and an expired one, and expects toasts, an open screen and no discount. Both tests build a
 * priced cart first, since the discount is a share of its subtotal.
 */
package com.dd.doordash.promos;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dd.doordash.checkout.CheckoutActivityV2Test;
import com.dd.doordash.host.AppHost;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PromoActivityTest {

    @Test
    public void enteredCodeDiscountsTheCartAndRemoveTakesItOff() throws Exception {
        int cart = CheckoutActivityV2Test.cartOf2240(RuntimeEnvironment.getApplication());
        PromoActivity activity = open();
        enter(activity, "save20");
        // A valid code ends the screen with RESULT_OK, and waiting for isFinishing makes the API
        // read below come after the apply call.
        assertTrue(AppHost.runUntil(activity::isFinishing, 20000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 20% of the S$22.40 subtotal.
        assertEquals(448, AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().get("discount_amount").getAsInt());

        PromoActivity again = open();
        assertTrue(AppHost.visibleText(again).contains("20% off"));
        again.findViewById(R.id.remove_promo).performClick();
        // Removal shows as the applied-promo view hiding, after which the server's discount is
        // back to 0.
        assertTrue(AppHost.runUntil(() -> !again.findViewById(R.id.applied_promo_view).isShown(), 20000));
        assertEquals(0, AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().get("discount_amount").getAsInt());

        // The code stays in the user's wallet: the list offers it, and a tap applies it again.
        AppHost.tap(again, "20% off");
        assertTrue(AppHost.runUntil(again::isFinishing, 20000));
        // The same 448 as the first apply, which shows that re-applying from the list restores the
        // full discount.
        assertEquals(448, AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().get("discount_amount").getAsInt());
    }

    @Test
    public void unknownOrExpiredCodeIsRefusedAndTheCartKeepsNoDiscount() throws Exception {
        int cart = CheckoutActivityV2Test.cartOf2240(RuntimeEnvironment.getApplication());
        PromoActivity activity = open();
        enter(activity, "NOPE");
        assertTrue(AppHost.runUntil(() -> "This promotion code is not valid.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        enter(activity, "OLD10");
        assertTrue(AppHost.runUntil(() -> "This promotion has expired.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // A refused code leaves the screen open, so the user can try again.
        assertTrue(!activity.isFinishing());
        assertEquals(0, AppHost.api("GET", "v2/order_carts/" + cart + "/").getAsJsonObject().get("discount_amount").getAsInt());
    }

    private static PromoActivity open() {
        ActivityController<PromoActivity> controller = Robolectric.buildActivity(PromoActivity.class).setup();
        // Gives the screen time to load its promo state before callers read or tap it.
        AppHost.settle(1500);
        return controller.get();
    }

    private static void enter(PromoActivity activity, String code) {
        EditText field = activity.findViewById(R.id.promo_user_input);
        field.setText(code);
        // Firing IME_ACTION_GO on the field submits the code as the keyboard's Go key would, so no
        // button press is needed.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
    }
}
