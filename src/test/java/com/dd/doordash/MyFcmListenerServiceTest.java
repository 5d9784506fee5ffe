/*
 * Feeds push payloads straight into the messaging service and reads back the notifications it
 * posted through the shadow notification manager. The backend returned by AppHost.connect reports
 * each push's delivery status. Each notification is found by the fixed tag plus the push id parsed
 * as an int, and its content PendingIntent shows which screen a tap opens.
 */
package com.dd.doordash;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dd.doordash.grablogin.GrabLoginActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification that opens the store, the cart or the order. */
@RunWith(AppTestRunner.class)
public class MyFcmListenerServiceTest {
    /**
     * Notifications are looked up under this tag together with the numeric push id.
     */
    private static final String TAG = "consumer-push-notifications";

    @Test
    public void pushesBecomeNotificationsThatOpenStoreCartAndOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Kept so the test can poll the status the app reported for each push.
        Backend backend = AppHost.connect(app);
        AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class));
        // Created directly, so onMessageReceived runs synchronously on the test thread.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // store_data carries the store id that the notification's intent should open.
        service.onMessageReceived(push("41").addData("title", "Lunch deal").addData("msg", "20% off")
                .addData("store_data", "102").build());
        // target_screen routes to the cart instead of a store.
        service.onMessageReceived(push("42").addData("title", "Your cart").addData("msg", "Still hungry?")
                .addData("target_screen", "order_cart_screen").build());
        // Built without push() because the type differs; content_id becomes the order cart id
        // extra, which is "7" here.
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("type", "status_update")
                .addData("push_id", "43").addData("msg", "Your order is on its way").addData("content_id", "7").build());
        // A later store push leaves the earlier notification its own store.
        service.onMessageReceived(push("45").addData("title", "Dinner deal").addData("msg", "Free drink")
                .addData("store_data", "101").build());

        Intent store = opens(app, 41);
        assertEquals(FoodStoreMenuActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(102, store.getIntExtra(FoodStoreMenuActivity.STORE_ID_KEY, -1));
        // Push 45 gets store 101 while push 41 keeps 102, so each notification holds its own
        // intent.
        assertEquals(101, opens(app, 45).getIntExtra(FoodStoreMenuActivity.STORE_ID_KEY, -1));
        assertEquals(OrderCartActivity.class.getName(), opens(app, 42).getComponent().getClassName());
        Intent order = opens(app, 43);
        assertEquals(PostCheckoutActivityV2.class.getName(), order.getComponent().getClassName());
        assertEquals("7", order.getStringExtra(PostCheckoutActivityV2.INTENT_ORDER_CART_ID_KEY));
        assertEquals("Lunch deal", notification(app, 41).extras.getString(Notification.EXTRA_TITLE));

        // Each shown push is reported to the backend as received.
        assertTrue(AppHost.runUntil(() -> "received".equals(backend.pushStatus("41"))
                && "received".equals(backend.pushStatus("42")) && "received".equals(backend.pushStatus("43")), 20000));
    }

    @Test
    public void pushWithoutTitleOrMessageIsDroppedAndReportedCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = AppHost.connect(app);
        AppHost.signIn(app, "pax-1002", Robolectric.buildActivity(GrabLoginActivity.class));
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // This push has only a store id, with no title or msg.
        service.onMessageReceived(push("44").addData("store_data", "102").build());

        assertNull(notification(app, 44));
        assertTrue(AppHost.runUntil(() -> "cancelled".equals(backend.pushStatus("44")), 20000));
    }

    private static RemoteMessage.Builder push(String pushId) {
        return new RemoteMessage.Builder("sender").addData("type", "push").addData("push_id", pushId);
    }

    private static Notification notification(Application app, int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under that tag and id.
        return shadowOf(manager).getNotification(TAG, id);
    }

    /** The screen that a tap on the notification opens. */
    private static Intent opens(Application app, int id) {
        Notification notification = notification(app, id);
        assertNotNull("no notification " + id, notification);
        // The saved intent is what the PendingIntent would start when the notification is tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
