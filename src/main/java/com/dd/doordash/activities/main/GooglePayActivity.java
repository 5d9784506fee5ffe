/*
 * Base activity that works out whether Google Pay can be used and stores the answer as a boolean
 * in default shared preferences, next to a separate selection flag. onCreate injects dependencies
 * and builds a GoogleApiClient for the production Wallet API, which onStart connects and onStop
 * disconnects. Once connected, an isReadyToPay query stores availability as true only when the
 * call succeeds with a true value, and every other outcome stores false. onResume also stores
 * false when Google Play services report that they are missing, outdated, disabled or invalid.
 */
package com.dd.doordash.activities.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.network.managers.PriceManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.pridatro.food.pax.R;

import javax.inject.Inject;

public class GooglePayActivity extends TransactionActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    protected GoogleApiClient mGoogleApiClient;
    protected MaskedWallet mMaskedWallet;

    @Inject protected PriceManager priceManager;

    @Deprecated
    public static boolean isGooglePaySelected(Context context) {
        // An unset selection reads as true, while an unset availability flag reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("android-pay-toggle-identifier", true);
    }

    public boolean isGooglePaySelected() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("android-pay-toggle-identifier", true);
    }

    public static void toggleGooglePayAvailability(Context context, boolean available) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean prevAvailable = preferences.getBoolean("android-pay-availability-identifier", false);

        // The write is skipped when the stored value already matches; because a missing key reads
        // as false, storing false on a fresh install writes nothing.
        if (available == prevAvailable) {
            return;
        }

        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putBoolean("android-pay-availability-identifier", available).apply();
    }

    @Deprecated
    public static boolean isGooglePayAvailable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("android-pay-availability-identifier", false);
    }

    public boolean isGooglePayAvailable() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("android-pay-availability-identifier", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This connect is paired with the disconnect in onStop, and it needs the client that
        // onCreate has built.
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This check can only mark Google Pay unavailable, never available; availability becomes
        // true only through the isReadyToPay result.
        checkGooglePlayServices();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the client is built, filling priceManager for subclasses.
        DoorDashApp.getInstance().component().inject(this);

        // Set up the Google Api Client
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wallet.API, new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                        .build())
                .build();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Availability is checked again on every successful connection, so each onStart that
        // connects refreshes the stored flag.
        checkIsReadyToPayWithGooglePay();
    }

    protected void googlePayAvailable() {
        toggleGooglePayAvailability(this, true);
    }

    protected void googlePayUnavailable() {
        toggleGooglePayAvailability(this, false);
    }

    protected void checkIsReadyToPayWithGooglePay() {
        // A client that is not connected counts as unavailable; the request is not queued for
        // later.
        if (mGoogleApiClient.isConnected()) {
            IsReadyToPayRequest request = IsReadyToPayRequest.newBuilder().build();
            Wallet.Payments.isReadyToPay(mGoogleApiClient, request).setResultCallback(new ResultCallback<BooleanResult>() {
                @Override
                public void onResult(@NonNull BooleanResult booleanResult) {
                    // There are three outcomes: a successful status with true marks Google Pay
                    // available, while a successful status with false, or a failed status, marks
                    // it unavailable.
                    if (booleanResult.getStatus().isSuccess()) {
                        if (booleanResult.getValue()) {
                            googlePayAvailable();
                        } else {
                            googlePayUnavailable();
                        }
                    } else {
                        googlePayUnavailable();
                    }
                }
            });
        } else {
            googlePayUnavailable();
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        googlePayUnavailable();
    }

    private void checkGooglePlayServices() {
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        switch (errorCode) {
            // Any other code, SUCCESS included, leaves the stored value as it is, so the
            // connection callback decides the result.
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                googlePayUnavailable();
                break;
        }
    }

    protected void handleError(int errorCode) {
        Toast.makeText(this, getString(R.string.google_pay_error_message_with_code, errorCode), Toast.LENGTH_LONG).show();
    }
}
