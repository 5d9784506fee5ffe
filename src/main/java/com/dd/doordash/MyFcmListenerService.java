/*
 * Turns incoming Firebase data messages into system notifications and reports each outcome to the
 * backend. onMessageReceived passes the data map to handleMessage, which picks a builder by the
 * "type" entry. A "push" message builds a regular notification that opens a store menu, the order
 * cart or the main screen. A "status_update" message builds a delivery status notification that
 * opens the post-checkout screen or the main screen, and on API 26+ the matching channel is
 * created before posting. Posted or not, every message ends in markNotificationReceived, whose
 * subscription lives in the disposables set created in onCreate and cleared in onDestroy.
 */
package com.dd.doordash;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.dd.doordash.activities.MainActivity;
import com.dd.doordash.menu.food.FoodStoreMenuActivity;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.clients.PushNotificationClient;
import com.dd.doordash.network.presenters.BaseProvider;
import com.dd.doordash.notifications.NotificationHelper;
import com.dd.doordash.ordercart.OrderCartActivity;
import com.dd.doordash.postcheckout.PostCheckoutActivityV2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * Passed to notify along with the push id; the pair identifies a posted notification, so a
     * later message with the same push id replaces the earlier one.
     */
    private static final String CONSUMER_PUSH_NOTIFICATION_TAG = "consumer-push-notifications";

    /**
     * These channel ids must match between the builders and the channel-creation methods, because
     * on API 26+ a notification posted to a channel that was never created is not shown.
     */
    private static final String CHANNEL_ID_DEFAULT = "default_channel_id";
    private static final String CHANNEL_ID_DELIVERY_STATUS = "delivery_status_channel_id";
    /**
     * Keys and values read from the RemoteMessage data map; the type constants are compared with
     * the "type" entry.
     */
    private static final String GCM_MESSAGE_CONTENT_ID_KEY = "content_id";
    private static final String GCM_MESSAGE_MESSAGE_KEY = "msg";
    private static final String GCM_MESSAGE_PUSH_ID_KEY = "push_id";
    private static final String GCM_MESSAGE_TITLE_KEY = "title";
    private static final String GCM_MESSAGE_TYPE_CONSUMER_PUSH = "consumer_push";
    private static final String GCM_MESSAGE_TYPE_KEY = "type";
    private static final String GCM_MESSAGE_TYPE_PUSH = "push";
    private static final String GCM_MESSAGE_TYPE_STATUS_UPDATE = "status_update";
    private static final String GCM_MESSAGE_SHOULD_ALERT_KEY = "should_alert";
    private static final String GCM_MESSAGE_STORE_DATA_KEY = "store_data";
    private static final String GCM_MESSAGE_TARGET_SCREEN_KEY = "target_screen";
    private static final String GCM_MESSAGE_TARGET_SCREEN_ORDER_CART = "order_cart_screen";
    /**
     * Value getTargetScreen returns for a missing or unrecognized target screen.
     */
    private static final String GCM_MESSAGE_TARGET_SCREEN_DEFAULT = "default_screen";

    @Inject
    NotificationHelper notificationHelper;

    @Inject
    PushNotificationClient pushNotificationClient;

    @Inject
    BaseProvider baseProvider;

    /**
     * Holds the subscriptions of pending received/cancelled calls; it is created in onCreate, so
     * markNotificationReceived depends on onCreate having run.
     */
    private CompositeDisposable disposables;


    /**
     * Fields are injected from the application component here in the constructor, so they are set
     * before onCreate or any message callback runs.
     */
    public MyFcmListenerService() {
        DoorDashApp.getInstance().component().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any backend call still in flight, so its onComplete/onError callbacks
        // and their BI logging do not run after destruction.
        disposables.clear();
    }

    /**
     * Only the data map drives the notification; the body of a notification payload is only
     * logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d(remoteMessage.getFrom());

        if (remoteMessage.getNotification() != null) {
            Timber.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData() != null) {
            handleMessage(remoteMessage.getData());
        }
    }

    /**
     * Returns null when title and message are both empty. Unlike the regular notification, sound
     * is always set here, whatever should_alert says.
     */
    private Notification createDeliveryStatusNotification(Map<String, String> data) {

        String title = getTitle(data);
        String message = getMessage(data);
        int contentId = getContentId(data);

        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(message)) {
            Timber.e("title and message are both null or empty, unable to display notification");
            return null;
        }

        Intent intent;

        // A positive content id opens the post-checkout screen with the id as a string, e.g.
        // content_id "123" puts extra "123"; a missing, non-numeric, zero or negative id opens the
        // main screen.
        if (contentId > 0) {
            intent = new Intent(this, PostCheckoutActivityV2.class);
            intent.putExtra("intent-order-cart-id-key", String.valueOf(contentId));
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        // The push id as request code keeps each notification's pending intent apart;
        // FLAG_UPDATE_CURRENT gives a repeated id the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                getPushId(data), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this, CHANNEL_ID_DELIVERY_STATUS)
                .setSmallIcon(com.pridatro.food.pax.R.drawable.ic_stat_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(ContextCompat.getColor(this, com.pridatro.food.pax.R.color.red))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * Returns null when title and message are both empty. store_data wins over target_screen, so a
     * message carrying both opens the store menu.
     */
    private Notification createRegularNotification(Map<String, String> data) {

        String title = getTitle(data);
        String message = getMessage(data);
        boolean shouldAlert = getShouldAlert(data);
        String storeData = getStoreData(data);
        String targetScreen = getTargetScreen(data);

        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(message)) {
            Timber.e("title and message are both null or empty, unable to display notification");
            return null;
        }

        Intent intent;

        if (storeData != null) {
            intent = new Intent(this, FoodStoreMenuActivity.class);
            // Non-numeric store data becomes -1, e.g. "42" gives 42 and "abc" gives -1; any
            // present value, even an empty one, still selects the store menu.
            intent.putExtra(FoodStoreMenuActivity.STORE_ID_KEY, NumberUtils.toInt(storeData, -1));
        } else if (targetScreen != null && targetScreen.equals(GCM_MESSAGE_TARGET_SCREEN_ORDER_CART)) {
            // Only the exact value order_cart_screen reaches this branch, since getTargetScreen
            // maps every other value to the default screen.
            intent = new Intent(this, OrderCartActivity.class);
        } else {
            // The main action and launcher category describe a launcher start of the main
            // activity.
            intent = new Intent(this, MainActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                getPushId(data), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_DEFAULT)
                .setSmallIcon(com.pridatro.food.pax.R.drawable.ic_stat_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(ContextCompat.getColor(this, com.pridatro.food.pax.R.color.red))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);

        // Sound is set only when should_alert parses as true; a missing or other value leaves no
        // sound on the builder.
        if (shouldAlert) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        return builder.build();
    }

    /**
     * Returns one of the two target-screen constants and never null.
     */
    private String getTargetScreen(Map<String, String> data) {
        String targetScreen = data.get(GCM_MESSAGE_TARGET_SCREEN_KEY);

        if (targetScreen != null) {
            switch (targetScreen) {
                case GCM_MESSAGE_TARGET_SCREEN_ORDER_CART:
                    return GCM_MESSAGE_TARGET_SCREEN_ORDER_CART;
                default:
                    return GCM_MESSAGE_TARGET_SCREEN_DEFAULT;
            }
        }

        return GCM_MESSAGE_TARGET_SCREEN_DEFAULT;
    }

    /**
     * Registers the high-importance channel used by status notifications; callers invoke it only
     * on API 26+, where NotificationChannel exists.
     */
    private void createDeliveryStatusNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }

        CharSequence name = getString(com.pridatro.food.pax.R.string.fcm_channel_title_delivery_status);
        NotificationChannel notificationChannel =
                new NotificationChannel(CHANNEL_ID_DELIVERY_STATUS, name, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Same as the status channel, but with default importance for regular push notifications.
     */
    private void createRegularNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }

        CharSequence name = getString(com.pridatro.food.pax.R.string.fcm_channel_title_general);
        NotificationChannel notificationChannel =
                new NotificationChannel(CHANNEL_ID_DEFAULT, name, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * A notification is posted only for a known type with a non-null builder result and a
     * NotificationManager. Unknown or missing types, a push without a positive push id, a null
     * builder result or no manager all lead to a cancelled report.
     */
    private void handleMessage(Map<String, String> data) {

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Use push id as notification ID
        int notificationId = getPushId(data);
        // The raw string, empty when absent, goes to the backend, while the parsed int serves as
        // notification id and pending-intent request code.
        String pushId = getPushIdString(data);

        Notification notification = null;

        String messageType = data.get(GCM_MESSAGE_TYPE_KEY);
        if (messageType != null) {

            switch (messageType) {

                // Push messages need a positive push id: "15" is posted with id 15, while a
                // missing or "abc" id parses to 0 and the message is reported as cancelled.
                case GCM_MESSAGE_TYPE_PUSH:
                    if (notificationId > 0) {
                        notification = createRegularNotification(data);
                        // The channel is created only once a notification was built, and before
                        // notify is called below.
                        if (notification != null && Build.VERSION.SDK_INT >= 26) {
                            createRegularNotificationChannel();
                        }
                    }
                    break;

                // Status updates skip the push id check, so all updates with a missing or invalid
                // id share notification id 0 and replace each other.
                case GCM_MESSAGE_TYPE_STATUS_UPDATE:
                    notification = createDeliveryStatusNotification(data);
                    if (notification != null && Build.VERSION.SDK_INT >= 26) {
                        createDeliveryStatusNotificationChannel();
                    }
                    break;
            }
        }

        if (notification != null && notificationManager != null) {
            notificationManager.notify(CONSUMER_PUSH_NOTIFICATION_TAG, notificationId, notification);
            markNotificationReceived(true, pushId);
        } else {
            markNotificationReceived(false, pushId);
        }
    }

    /**
     * A missing key also lands in the catch, since parseInt throws NumberFormatException on null;
     * either way the result is 0 after an error log.
     */
    private int getPushId(Map<String, String> data) {

        String pushId = data.get(GCM_MESSAGE_PUSH_ID_KEY);

        try {
            return Integer.parseInt(pushId);
        } catch (NumberFormatException e) {
            Timber.e(e, "unable to parse push id");
        }

        return 0;
    }

    private String getPushIdString(Map<String, String> data) {

        String pushId = data.get(GCM_MESSAGE_PUSH_ID_KEY);

        return pushId == null ? "" : pushId;
    }

    /**
     * Unlike getPushId, a missing content id returns 0 without logging; only a non-numeric value
     * logs a warning.
     */
    private int getContentId(Map<String, String> data) {
        String contentId = data.get(GCM_MESSAGE_CONTENT_ID_KEY);
        if (contentId != null) {
            try {
                return Integer.parseInt(contentId);
            } catch (NumberFormatException e) {
                Timber.w(e, "FCM message content id is not a number");
            }
        }

        return 0;
    }

    private String getStoreData(Map<String, String> data) {
        return data.get(GCM_MESSAGE_STORE_DATA_KEY);
    }

    private String getMessage(Map<String, String> data) {
        return data.get(GCM_MESSAGE_MESSAGE_KEY);
    }

    /**
     * Push messages carry their own title, while status updates use a fixed string resource.
     * Callers reach this only through handleMessage with a non-null type, since a switch on a null
     * string throws.
     */
    private String getTitle(Map<String, String> data) {
        String messageType = data.get(GCM_MESSAGE_TYPE_KEY);
        switch (messageType) {
            case GCM_MESSAGE_TYPE_PUSH:
                return data.get(GCM_MESSAGE_TITLE_KEY);
            case GCM_MESSAGE_TYPE_STATUS_UPDATE:
                return getString(com.pridatro.food.pax.R.string.delivery_update);
        }
        return null;
    }

    /**
     * Boolean.parseBoolean yields true only for case-insensitive "true"; null or any other value
     * gives false.
     */
    private boolean getShouldAlert(Map<String, String> data) {
        return Boolean.parseBoolean(data.get(GCM_MESSAGE_SHOULD_ALERT_KEY));
    }

    /**
     * shown selects the received call, otherwise the cancelled call, both keyed by pushId. Work
     * runs on baseProvider's io scheduler and callbacks run on its ui scheduler.
     */
    private void markNotificationReceived(final boolean shown, String pushId) {
        Completable completable =
                shown ? pushNotificationClient.updatePushNotificationReceived(pushId)
                        : pushNotificationClient.updatePushNotificationCancelled(pushId);
        completable.subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onDestroy can dispose the call.
                        disposables.add(d);
                    }

                    // On completion or error, a BI event records whether the shown or cancelled
                    // report succeeded.
                    @Override
                    public void onComplete() {
                        Timber.d("push notification %s", shown ? "shown" : "cancelled");
                        BILog.logUpdatePush(shown);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "failed to mark push notification %s", shown ? "shown" : "cancelled");
                        BILog.logUpdatePushFailed(shown);
                    }
                });
    }
}
