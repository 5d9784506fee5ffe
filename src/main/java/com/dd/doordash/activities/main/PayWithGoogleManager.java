/*
 * Wraps the Google Pay PaymentsClient API for callers that pass in their own Context. It builds a
 * production-environment client, reports availability as a Single<Boolean>, and reads or writes
 * the default-payment-type flag in default shared preferences. Availability first requires Google
 * Play services to report SUCCESS, then asks the client whether card or tokenized-card payments
 * are ready, and any error becomes false. asSingle adapts a Play services Task into an RxJava
 * Single.
 */
package com.dd.doordash.activities.main;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.stripe.android.exception.APIException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class PayWithGoogleManager {
    /**
     * This is the same key GooglePayActivity reads for its selection flag, so both classes share
     * one stored value.
     */
    private static final String PAY_WITH_GOOGLE_DEFAULT_TYPE_KEY = "android-pay-toggle-identifier";
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 100;

    @Inject
    public PayWithGoogleManager() {}

    public PaymentsClient buildPaymentClient(Context context) {
        return Wallet.getPaymentsClient(context, new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build());
    }

    public Single<Boolean> isPayWithGoogleAvailable(Context context, PaymentsClient paymentClient) {
        if (checkGooglePlayServices(context)) {
            IsReadyToPayRequest readyToPayRequest = IsReadyToPayRequest.newBuilder()
                    .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                    .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                    .build();

            // onErrorReturnItem turns any task failure into false, so subscribers never get an
            // error. observeOn then delivers the result on the I/O scheduler, so callers that
            // update the UI must switch threads themselves.
            return asSingle(paymentClient.isReadyToPay(readyToPayRequest))
                    .onErrorReturnItem(false)
                    .observeOn(Schedulers.io());
        } else {
            // Without usable Play services no client call is made and false is emitted at once.
            return Single.just(false);
        }
    }

    public boolean isPayWithGoogleDefaultPaymentType(Context context) {
        // An unset key counts as true, so Google Pay stays the default until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PAY_WITH_GOOGLE_DEFAULT_TYPE_KEY, true);
    }

    public void setPayWithGoogleAsDefaultPaymentType(Context context, boolean payWithGoogle) {
        // The preference is written only when the value changes, which avoids a redundant edit.
        if (isPayWithGoogleDefaultPaymentType(context) != payWithGoogle) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PAY_WITH_GOOGLE_DEFAULT_TYPE_KEY, payWithGoogle).apply();
        }
    }

    public static <TResult> Single<TResult> asSingle(Task<TResult> task) {
        return Single.create(emitter -> {
            // The complete listener fires on both success and failure. getResult rethrows an
            // APIException failure as itself and wraps any other failure in
            // RuntimeExecutionException, and that exception's cause is what gets forwarded.
            task.addOnCompleteListener(result -> {
                try {
                    emitter.onSuccess(result.getResult(APIException.class));
                } catch (APIException exception) {
                    exception.printStackTrace();
                    emitter.onError(exception);
                } catch (RuntimeExecutionException exception) {
                    emitter.onError(exception.getCause());
                }
            });

            // This listener fires as well when the task fails, after the complete listener may
            // already have sent onError. Once an error is sent the emitter is disposed, so the
            // check stops a second onError.
            task.addOnFailureListener(error -> {
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            });
        });
    }

    private boolean checkGooglePlayServices(Context context) {
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        switch (errorCode) {
            // Only SUCCESS counts; every other status, including one that requires an update,
            // returns false.
            case ConnectionResult.SUCCESS:
                return true;
            default:
                return false;
        }
    }
}
