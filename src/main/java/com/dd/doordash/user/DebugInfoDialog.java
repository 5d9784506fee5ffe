/*
 * Builds a developer info dialog that shows the app version, current user id, cached cart id,
 * Android SDK level, device model and network operator. Each of these falls back to a shared
 * not-available string. The dialog also shows the API base URL from ConsumerRetrofitFactory and
 * lets you change it: a tap toggles the URL, a long press swaps in an edit field, and a tap on the
 * container while editing commits the typed value. refreshApiEndPointText keeps both URL views in
 * step with the factory after every change.
 */
package com.dd.doordash.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.User;
import com.dd.doordash.network.ConsumerRetrofitFactory;
import com.dd.doordash.network.managers.UserManager;
import com.dd.doordash.network.repositories.OrderCartRepository;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

/**
 * DialogFragment used to display some information that is useful for developers.
 */
public class DebugInfoDialog extends DialogFragment {

    @BindView(R.id.versionNumber)
    TextView versionNumber;
    @BindView(R.id.consumer_id)
    TextView consumerId;
    @BindView(R.id.order_cart_id)
    TextView orderCartId;
    @BindView(R.id.android)
    TextView androidVersionText;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.carrier)
    TextView carrier;
    @BindView(R.id.api_end_point)
    TextView apiEndPoint;
    @BindView(R.id.api_end_point_edit)
    EditText apiEndPointEdit;
    @BindView(R.id.debug_info_container)
    LinearLayout debugInfoContainer;

    /**
     * Injected in onCreateDialog, after binding and before any of these fields is read.
     */
    @Inject
    UserManager userManager;

    @Inject
    OrderCartRepository orderCartRepository;

    @Inject
    ConsumerRetrofitFactory consumerRetrofitFactory;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Inflated without a parent because the AlertDialog built below supplies the window.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_debug_info, null);
        ButterKnife.bind(this, view);
        // This must come before the lookups below, which use the injected user manager, cart
        // repository and retrofit factory.
        DoorDashApp.getInstance().component().inject(this);

        // Consumer and OrderCart ID; or NA if missing.
        String naString = activity.getString(R.string.debug_value_na);

        versionNumber.setText(activity.getString(R.string.debug_app_version_number, "1.0.32", "release"));
        User user = userManager.getCurrentUser();
        // When there is no current user, the fallback text is shown instead of an id.
        consumerId.setText(user == null ? naString : String.valueOf(user.id));
        OrderCartV2 orderCart = orderCartRepository.getCachedOrderCart();
        orderCartId.setText(orderCart == null ? naString : String.valueOf(orderCart.getId()));

        // Android Info: Version; Device Model; Carrier in use.
        androidVersionText.setText(activity.getString(R.string.debug_android_version_value, Build.VERSION.SDK_INT));
        phone.setText(activity.getString(R.string.debug_phone_model_value, Build.MANUFACTURER, Build.MODEL));
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperatorName();
        // An empty operator name shows the fallback text instead.
        carrier.setText(networkOperator.isEmpty() ? naString : networkOperator);
        refreshApiEndPointText();
        apiEndPoint.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press swaps the label for the edit field, and returning true consumes the
                // press so no click follows.
                apiEndPoint.setVisibility(View.GONE);
                apiEndPointEdit.setVisibility(View.VISIBLE);
                return true;
            }
        });

        apiEndPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the factory's base URL and reads it back into both views.
                consumerRetrofitFactory.toggleBaseUrl();
                refreshApiEndPointText();
            }
        });

        debugInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit is committed only while the edit field is showing; otherwise a tap on
                // the container does nothing.
                if (apiEndPointEdit.getVisibility() == View.VISIBLE) {
                    apiEndPointEdit.setVisibility(View.GONE);
                    apiEndPoint.setVisibility(View.VISIBLE);
                    // The typed text goes to the factory unchanged and is then read back, so the
                    // label shows the value the factory now holds.
                    consumerRetrofitFactory.setBaseUrl(apiEndPointEdit.getText().toString());
                    refreshApiEndPointText();
                }
            }
        });

        return new AlertDialog.Builder(activity)
                .setView(view)
                .create();
    }

    private void refreshApiEndPointText() {
        // Both views read the factory's current value, so the edit field always starts from the
        // URL set at the last refresh.
        apiEndPoint.setText(consumerRetrofitFactory.getBaseUrl());
        apiEndPointEdit.setText(consumerRetrofitFactory.getBaseUrl());
    }
}
