/*
 * Tests the address book. The test opens it from the account screen, picks a default, then deletes
 * by swiping with and without undo. It ends by opening the add-address screen. Results are checked
 * both on screen and through the backend API. swipe calls the list's ItemTouchHelper callback
 * directly, so a swipe takes the same path as a user's.
 */
package com.dd.doordash.addressbook;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dd.doordash.address.AddressActivity;
import com.dd.doordash.host.AppHost;
import com.dd.doordash.user.AccountOverviewActivity;
import com.pridatro.food.pax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.dd.doordash.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AddressBookActivityTest {

    @Test
    public void setDefaultThenDeleteWithUndo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.signIn(app, "pax-1002");
        // A second address, saved from elsewhere: the backend makes it the default.
        String created = AppHost.api("POST", "v2/consumers/me/addresses/", "{\"uuid\":\"pl-bugis\"}").toString();
        // Takes the id from the created object's text, for example "{\"id\":2,..." gives "2".
        String newId = created.replaceAll("(?s)^\\{\"id\":(\\d+).*", "$1");

        Robolectric.buildActivity(AccountOverviewActivity.class).setup().get().findViewById(R.id.row_addresses).performClick();
        // The launch from the account screen's addresses row carries the intent the book needs.
        ActivityController<AddressBookActivity> first = Robolectric.buildActivity(AddressBookActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity book = first.get();
        RecyclerView list = book.findViewById(R.id.fragmentRecyclerView);
        // The list loads asynchronously; two rows are the original address and the new one.
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2, 10000));
        assertTrue(AppHost.visibleText(book).toString(), AppHost.visibleText(book).toString().contains("200 Victoria Street"));
        // Tapping the first row makes it the default and finishes the book with RESULT_OK.
        list.getChildAt(0).performClick();
        assertTrue(AppHost.runUntil(book::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        // Id 1 is the address the user already had, now the default again.
        assertTrue(AppHost.api("GET", "v2/consumers/me/").toString().contains("\"default_address\":{\"id\":1,"));
        first.pause().stop().destroy();

        book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        RecyclerView rows = book.findViewById(R.id.fragmentRecyclerView);
        assertTrue(AppHost.runUntil(() -> rows.getChildCount() == 2, 10000));
        swipe(rows, 0);
        // Row 0 is the default, so its swipe is refused with a toast and nothing is deleted.
        assertEquals(book.getString(R.string.cannot_delete_default_address_message), ShadowToast.getTextOfLatestToast());
        swipe(rows, 1);
        AppHost.settle(100);
        rows.getChildAt(1).findViewById(R.id.undo_button).performClick();
        // Waits 3500 ms, past the point where a delete would have been sent, to show the undo
        // stopped it.
        AppHost.settle(3500);
        assertTrue(AppHost.api("GET", "v2/consumers/me/addresses/").toString().contains("\"id\":" + newId + ","));

        swipe(rows, 1);
        assertTrue(AppHost.runUntil(() -> rows.getChildCount() == 1, 10000));
        AppHost.settle(1000); // the row goes at once, the backend's delete a moment later
        String left = AppHost.api("GET", "v2/consumers/me/addresses/").toString();
        // Only the swiped address is gone; the default with id 1 stays.
        assertTrue(left, !left.contains("\"id\":" + newId + ",") && left.contains("\"id\":1,"));

        // Adding an address: the bar's add item opens the address screen with its own title.
        assertTrue(AppHost.visibleText(book).contains("Delivery address"));
        AppHost.tap(book, "Add address");
        Activity address = Robolectric.buildActivity(AddressActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(address).contains("Enter address"), 5000));
    }

    /** A user's swipe reaches the app's ItemTouchHelper callback. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // The helper is taken to be the list's first item decoration.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // mCallback is a private field, so this depends on that field's name in the support
        // library.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        AppHost.settle(100);
    }
}
