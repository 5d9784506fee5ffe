/*
 * Walks the referral flow through the test backend and a fake contacts provider. The first test
 * reaches the referral screen from the dashboard drawer and checks the reward text and the share
 * and Facebook buttons. It then invites one of two contacts from the email screen, reads the
 * invite back from the referral API and feeds the result back, so the screen lists the invite as
 * pending. The second test places an order and posts a referral, then checks which parts of the
 * earnings line carry a colour span.
 */
package com.dd.doordash.referrals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dd.doordash.activities.main.DashboardActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.referrals.emailreferrals.EmailReferralActivity;
import com.facebook.FacebookActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReferralActivityTest {

    @Test
    public void rewardShowsAndEmailedContactsBecomePendingInvites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = AppHost.signIn(app, "pax-1002");
        // Registering the fake under the contacts authority makes the email screen's contact
        // lookup reach Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        // The invite button sits in the home screen's drawer.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        // The drawer must be opened before its invite entry can become visible.
        AppHost.openDrawer(dashboard.getToolbar(), dashboard.findViewById(R.id.explore_drawer_layout));
        View invite = dashboard.findViewById(R.id.navigation_referral_container);
        assertTrue(AppHost.runUntil(invite::isShown, 10000));
        invite.performClick();
        // The started intent is replayed into a controller so the referral screen really runs, and
        // the controller is kept for the pause and resume below.
        ActivityController<ReferralActivity> screen = Robolectric.buildActivity(ReferralActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity referrals = screen.get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(referrals).contains("Get S$5.00"), 10000));
        assertTrue(AppHost.visibleText(referrals).contains("Invite friends"));
        AppHost.tap(referrals, "Share");
        // The share action starts a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(referrals).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("S$5.00"));
        AppHost.tap(referrals, "Facebook");
        assertEquals(FacebookActivity.class.getName(), shadowOf(referrals).getNextStartedActivity().getComponent().getClassName());

        referrals.findViewById(R.id.email_container).performClick();
        // The email screen is started for a result, which is fed back to the referral screen
        // later.
        ShadowActivity.IntentForResult started = shadowOf(referrals).getNextStartedActivityForResult();
        assertEquals(EmailReferralActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity email = Robolectric.buildActivity(EmailReferralActivity.class, started.intent).setup().get();
        RecyclerView contacts = email.findViewById(R.id.contacts);
        // Both provider rows appear, and the send button stays off until a contact is ticked.
        assertTrue(AppHost.runUntil(() -> contacts.getChildCount() == 2, 5000));
        assertTrue(!email.findViewById(R.id.send_invites).isEnabled());
        ((CheckBox) contacts.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        email.findViewById(R.id.send_invites).performClick();
        assertTrue(AppHost.runUntil(email::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(email).getResultCode());
        String invites = AppHost.api("GET", "v2/consumer/me/referral/").toString();
        assertTrue(invites, invites.contains("\"email\":\"bob@example.com\",\"first_name\":\"Bob\",\"last_name\":\"Tan\""));
        assertTrue(invites, !invites.contains("jane@example.com"));

        // The result is delivered by hand, then the screen is paused and resumed so it reloads and
        // shows the pending invite.
        shadowOf(referrals).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        screen.pause().resume();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(referrals).contains("Invite sent to Bob"), 10000));
        assertTrue(AppHost.visibleText(referrals).contains("Pending"));
    }

    @Test
    public void statsLineColoursTheAmountAndTheCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        AppHost.currentCartId();
        // A referred address whose user has ordered counts: the signed-in user's own order stands in for a friend's.
        AppHost.placeOrder("{\"store\":101}", "{\"store\":101,\"item\":403,\"quantity\":1}", "{\"tip_amount\":0}");
        AppHost.api("POST", "v2/consumer/me/referral/", "{\"referrals\":[{\"email\":\"alex@example.com\",\"first_name\":\"Alex\"}]}");

        Activity referrals = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> referrals.findViewById(R.id.stats) != null, 10000));
        Spanned stats = (Spanned) ((TextView) referrals.findViewById(R.id.stats)).getText();
        // With one qualifying referral the line reads S$5 from 1, giving the earned amount and the
        // count of ordering referrals.
        assertEquals("You earned: S$5 from 1 deliveries", stats.toString());
        List<String> coloured = new ArrayList<>();
        for (ForegroundColorSpan span : stats.getSpans(0, stats.length(), ForegroundColorSpan.class)) {
            // Each coloured run is cut out by its span bounds and trimmed, so spaces inside a span
            // don't affect the match.
            coloured.add(stats.subSequence(stats.getSpanStart(span), stats.getSpanEnd(span)).toString().trim());
        }
        // Exactly two coloured spans are expected, the amount first and the count second.
        assertEquals(List.of("5", "1"), coloured);
    }

    /** The device's contacts, as the contacts app holds them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection, args and sort order, and always returns the same two rows
         * under the requested projection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each row has three values, so the caller's projection must have three columns or
            // MatrixCursor.addRow throws.
            cursor.addRow(new Object[] {"bob@example.com", "Bob Tan", null});
            cursor.addRow(new Object[] {"jane@example.com", "Jane Doe", null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The rest of the provider does nothing: it gives no type, inserts nothing and deletes
            // or updates no rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
