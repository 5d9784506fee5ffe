/*
 * Base for platform (android.app) fragments. onCreate injects the shared managers and helpers, so
 * subclasses must call super.onCreate before using those fields. The fragment is registered on the
 * event bus only between onResume and onPause. Dialog and progress helpers forward to the host
 * activity when it is a BaseActivity and otherwise do nothing or return null. goToUrl opens a link
 * with Custom Tabs styling extras.
 */
package com.dd.doordash.fragments.ui;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.helpers.ModelHelper;
import com.dd.doordash.network.eventbus.EventHandler;
import com.dd.doordash.network.managers.AccountManager;
import com.dd.doordash.network.managers.ExperimentManager;
import com.dd.doordash.network.managers.LocationManager;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.views.DDProgressDialog;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BaseFragment extends Fragment {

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

    @Inject
    protected ModelHelper modelHelper;

    protected Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the fragment is on the bus only while resumed.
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
        // Fills every @Inject field; eventHandler is first needed in onResume, which runs after
        // onCreate.
        DoorDashApp.getInstance().component().inject(this);
    }

    public void goToUrl(String url) {
        // A null or empty url does nothing.
        if (StringUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        Bundle extras = new Bundle();
        // The Custom Tabs extras are added only on API 18 and up, where Bundle.putBinder exists.
        // The null session binder, the close-button icon and the red toolbar color style the tab;
        // without them the url opens as a plain view intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            extras.putParcelable("android.support.customtabs.customaction.ICON",
                    BitmapFactory.decodeResource(getResources(), R.drawable.x_icon));
            intent.putExtras(extras);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.red));
        }

        startActivity(intent);
    }

    public DDProgressDialog getProgressDialog() {
        // Returns null when detached or hosted by another activity type, so callers must check the
        // result.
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

    public void showSimpleErrorDialog(String errorMessage) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSimpleErrorDialog(errorMessage);
        }
    }

    public void hideKeyboard() {
        // Does nothing when detached or when no view has focus.
        if (getActivity() == null) return;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns quietly without a host dialog. Only the cancellable dialog's showing state is
     * checked, whichever dialog is to be shown.
     */
    public void showProgress(boolean cancellable) {
        DDProgressDialog progressDialog = getProgressDialog();
        if (progressDialog == null) return;
        if (progressDialog.isShowing()) return;
        if (cancellable) {
            getProgressDialog().show();
        } else {
            getUncancellabedProgressDialog().show();
        }
    }
}
