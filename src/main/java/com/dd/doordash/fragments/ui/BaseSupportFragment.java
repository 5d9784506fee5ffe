/*
 * Support-library counterpart of the platform base fragment: it injects managers in onCreate, sits
 * on the event bus only while resumed, and forwards progress, error and update calls to a hosting
 * BaseActivity. Without such an activity the dialog getters return null and the forwarding methods
 * do nothing. It also opens links with Custom Tabs extras and starts a text share chooser. Unlike
 * the platform version it injects no ModelHelper and showProgress fetches both dialogs before
 * showing one.
 */
package com.dd.doordash.fragments.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.views.DDProgressDialog;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BaseSupportFragment extends Fragment {

    @Inject
    protected AccountManager accountManager;

    @Inject
    protected UserManager userManager;

    @Inject
    protected EventHandler eventHandler;

    @Inject
    protected LocationManager locationManager;

    @Inject
    protected ExperimentManager experimentManager;

    protected Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so events reach the fragment only while it is
        // resumed.
        eventHandler.eventBus.register(this);
    }

    @Override
    public void onPause() {
        eventHandler.eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @Inject fields; they stay null until this runs.
        DoorDashApp.getInstance().component().inject(this);
    }

    public DDProgressDialog getProgressDialog() {
        // Returns null when detached or hosted by another activity type.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getProgressDialog();
        }
        return null;
    }

    public ProgressDialog getProgressDialog(String message) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getProgressDialog(message);
        }
        return null;
    }

    public DDProgressDialog getUncancellabedProgressDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getUncancellabedProgressDialog();
        }
        return null;
    }

    public void dismissProgress() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
    }

    public void showProgress(boolean cancellable) {
        DDProgressDialog progressDialog = getProgressDialog();
        DDProgressDialog progressDialogUncancellable = getUncancellabedProgressDialog();
        // Both dialogs must be available before either is shown. Only the cancellable dialog's
        // showing state is checked, so a showing uncancellable dialog does not block another show.
        if (progressDialog == null || progressDialogUncancellable == null) return;
        if (progressDialog.isShowing()) return;
        if (cancellable) {
            progressDialog.show();
        } else {
            progressDialogUncancellable.show();
        }
    }

    public void showSimpleErrorDialog(String errorMessage) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSimpleErrorDialog(errorMessage);
        }
    }

    public void goToUrl(String url) {
        // A null or empty url does nothing.
        if (StringUtils.isEmpty(url)) return;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        Bundle extras = new Bundle();
        // Custom Tabs extras need API 18 or later for Bundle.putBinder; they set a null session, a
        // close-button icon and the toolbar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            extras.putParcelable("android.support.customtabs.customaction.ICON",
                    BitmapFactory.decodeResource(getResources(), R.drawable.x_icon));
            intent.putExtras(extras);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    ContextCompat.getColor(getActivity(), R.color.red));
        }

        startActivity(intent);
    }

    public void hideKeyboard() {
        if (getActivity() == null) return;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void forceUserToUpdate() {
        // No effect unless hosted by a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).forceUserToUpdate();
        }
    }

    public void startShareActivity(String chooserTitleText, String subject, String text) {
        // Builds a plain-text send intent; the chooser lets the user pick the target app each
        // time, titled with chooserTitleText.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        getActivity().startActivity(Intent.createChooser(intent, chooserTitleText));
    }
}
