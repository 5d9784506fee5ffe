/*
 * Opens a bug-report dialog over the given activity, prefilled with a screenshot of the activity
 * window and the account's email. A single shared instance remembers the last dialog it made.
 * Together with a tag lookup in the activity's fragment manager, this keeps a second dialog from
 * opening while one is already showing.
 */
package com.dd.doordash.rageshake;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dd.doordash.network.managers.AccountManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BugReporter {
    private AccountManager accountManager;
    private BugReporterDialog bugReporterDialog;

    @Inject
    public BugReporter(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * True only for accounts authenticated as employees; reportBug does not check this itself.
     */
    public boolean isEnabled() {
        return accountManager.isAuthenticatedAsEmployee();
    }

    public void reportBug(final FragmentActivity activity) {
        // A fragment already registered under this tag means a dialog is showing, so returning
        // here prevents a second one.
        if (activity.getFragmentManager().findFragmentByTag(BugReporterDialog.class.getSimpleName()) != null) {
            return;
        }
        if (bugReporterDialog == null || !bugReporterDialog.isAdded()) {
            bugReporterDialog = new BugReporterDialog();
            bugReporterDialog.setScreenshot(getScreenShot(activity));
            bugReporterDialog.setCurrentEmail(accountManager.getEmail());
            bugReporterDialog.show(activity.getFragmentManager(), BugReporterDialog.class.getSimpleName());
        }
    }

    /**
     * Turns on the window decor view's drawing cache, builds a bitmap from it and turns the cache
     * off again, wrapping the result for the dialog's image view.
     */
    private BitmapDrawable getScreenShot(FragmentActivity activity) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);

        Bitmap rootViewBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        int bitmapHeight = rootViewBitmap.getHeight();
        Bitmap resizedRootViewBitmap = Bitmap.createScaledBitmap(rootViewBitmap, rootViewBitmap.getWidth(), bitmapHeight, true);
        rootView.setDrawingCacheEnabled(false);

        return new BitmapDrawable(resizedRootViewBitmap);
    }
}
