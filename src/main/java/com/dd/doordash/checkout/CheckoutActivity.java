/*
 * Runs the checkout screen and, when Google Pay is both available and selected, the Google Pay
 * payment steps that come before the order is submitted. confirmPurchase shows a blocking progress
 * dialog. It then either fetches the Stripe public key to request a masked wallet or, if one is
 * already stored, requests the full wallet; each wallet answer comes back through onActivityResult
 * under its request code. A full wallet's payment token becomes a Stripe token whose id goes to
 * CheckoutFragment.validateAndSubmit. The masked wallet in mMaskedWallet is shared state that
 * backs one full wallet request and is then cleared.
 */
package com.dd.doordash.checkout;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.WalletUtils;
import com.dd.doordash.activities.main.GooglePayActivity;
import com.dd.doordash.base.models.OrderCartV2;
import com.dd.doordash.base.models.StripeAPIKey;
import com.dd.doordash.network.ConsumerApi;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.network.utils.CheckoutWrapper;
import com.dd.doordash.network.utils.SingleNetworkObserver;
import com.dd.doordash.views.DDAlertDialogCreator;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.pridatro.food.pax.R;
import com.stripe.android.model.Token;
import com.stripe.android.net.TokenParser;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Response;

public class CheckoutActivity extends GooglePayActivity {

    /**
     * Given to loadMaskedWallet and matched in onActivityResult, where an OK result stores the
     * masked wallet and goes straight on to the full wallet request.
     */
    public static final int REQUEST_CODE_MASKED_WALLET = 8;
    /**
     * Given to loadFullWallet; its OK result carries either a full wallet, which is turned into a
     * card token, or only a masked wallet, which is stored for the next attempt.
     */
    private static final int REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET = 5;

    private CheckoutWrapper checkoutInfo;
    private CheckoutFragment checkoutFragment;
    /**
     * Set by showCheckOrder; setCheckoutError and setPaymentVerificationError dismiss it, so they
     * expect showCheckOrder to have run first.
     */
    private CheckOrderFragment checkOrderFragment;

    /**
     * Indeterminate and not cancelable, so the user cannot back out of it; the wallet steps show
     * it and their error and cancel paths hide it.
     */
    protected ProgressDialog mProgressDialog;

    private boolean isDefaultTip;
    private boolean isOtherTip;

    @Inject
    ConsumerApi.StripeAPIKeyApi stripeAPIKeyApi;
    @Inject
    CheckoutRepository checkoutRepository;

    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything subscribes. onDestroy calls clear(), which disposes pending
        // subscriptions.
        disposables = new CompositeDisposable();

        setContentView(R.layout.activity_checkout);
        DoorDashApp.getInstance().component().inject(this);

        // The fragment is created only on first launch. After recreation the fragment manager
        // restores it and onAttachFragment sets checkoutFragment again.
        if (savedInstanceState == null) {
            checkoutFragment = CheckoutFragment.newInstance();
            replaceFragment(checkoutFragment);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        initializeProgressDialog();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CheckoutFragment) {
            checkoutFragment = (CheckoutFragment) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void googlePayAvailable() {
        super.googlePayAvailable();
        // Either outcome of the availability check refreshes the payment details; the null check
        // covers the time before checkoutFragment is set.
        if (checkoutFragment != null) {
            checkoutFragment.refreshPaymentDetails();
        }
    }

    @Override
    protected void googlePayUnavailable() {
        super.googlePayUnavailable();
        if (checkoutFragment != null) {
            checkoutFragment.refreshPaymentDetails();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays -1 when there is no Intent or no error extra; only the default branches below pass
        // it to handleError.
        int errorCode = -1;
        if (data != null) {
            errorCode = data.getIntExtra(WalletConstants.EXTRA_ERROR_CODE, -1);
        }
        // Two independent switches: a request code matches at most one of them, and any other code
        // reaches neither and only goes to super.
        switch (requestCode) {
            case REQUEST_CODE_MASKED_WALLET:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The masked wallet is used at once to ask for the full wallet of the
                        // repository's current cart; getFullWallet clears it again before sending.
                        mMaskedWallet = data.getParcelableExtra(WalletConstants.EXTRA_MASKED_WALLET);
                        getFullWallet(checkoutRepository.getOrderCart());
                        break;
                    // Dropping the masked wallet makes the next confirmPurchase start over with a
                    // fresh key fetch and masked wallet request.
                    case Activity.RESULT_CANCELED:
                        hideProgress();
                        mMaskedWallet = null;
                        break;
                    default:
                        hideProgress();
                        mMaskedWallet = null;
                        handleError(errorCode);
                        break;
                }
                break;
            default:
                break;
        }
        switch (requestCode) {
            case REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A full wallet goes on to token parsing with the dialog still up; a
                        // result holding only a masked wallet stores it and hides the dialog, so
                        // the next confirmPurchase calls getFullWallet directly.
                        if (data.hasExtra(WalletConstants.EXTRA_FULL_WALLET)) {
                            FullWallet fullWallet = data.getParcelableExtra(WalletConstants.EXTRA_FULL_WALLET);
                            fetchTransactionStatus(fullWallet);
                        } else if (data.hasExtra(WalletConstants.EXTRA_MASKED_WALLET)) {
                            mMaskedWallet = data.getParcelableExtra(WalletConstants.EXTRA_MASKED_WALLET);
                            hideProgress();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        hideProgress();
                        break;
                    default:
                        hideProgress();
                        handleError(errorCode);
                        break;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Does nothing when there is no dialog or it is not showing, which lets each failure path call
     * it unconditionally.
     */
    void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Without a payment token, or with one that fails to parse, the progress dialog is hidden and
     * a toast is shown.
     */
    private void fetchTransactionStatus(FullWallet fullWallet) {

        if (fullWallet.getPaymentMethodToken() != null) {
            String token = fullWallet.getPaymentMethodToken().getToken();
            try {
                // TokenParser turns the wallet's JSON token string into a Stripe Token and only
                // its id is submitted, with true here where the other path in confirmPurchase
                // passes false; the dialog is not hidden on success.
                Token creditCardtoken = TokenParser.parseToken(token);
                checkoutFragment.validateAndSubmit(true, creditCardtoken.getId());
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgress();
                Toast.makeText(CheckoutActivity.this, R.string.google_pay_error_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            hideProgress();
            Toast.makeText(CheckoutActivity.this, R.string.google_pay_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a cart it returns at once. With Google Pay available and selected it shows the
     * dialog, then requests a masked wallet or reuses a stored one. Otherwise the fragment submits
     * with false and an empty token, and nothing happens if checkoutFragment is null.
     */
    public void confirmPurchase() {

        OrderCartV2 orderCart = checkoutRepository.getOrderCart();
        if (orderCart == null) {
            return;
        }
        if (isGooglePayAvailable(this) && isGooglePaySelected(this)) {
            if (mProgressDialog != null) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
            if (mMaskedWallet == null) {
                getMaskedWallet(orderCart);
            } else {
                getFullWallet(orderCart);
            }
        } else if (checkoutFragment != null) {
            checkoutFragment.validateAndSubmit(false, "");
        }
    }

    /**
     * A new dialog fragment is made on each call, tagged with its class's simple name, and kept so
     * the error methods can dismiss it.
     */
    public void showCheckOrder() {
        checkOrderFragment = CheckOrderFragment.newInstance();
        checkOrderFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
        checkOrderFragment.show(getSupportFragmentManager(), CheckOrderFragment.class.getSimpleName());
    }

    protected void initializeProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.google_pay_loading_message));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
    }

    public ProgressDialog getCheckoutDialog() {
        if (mProgressDialog == null) {
            initializeProgressDialog();
        }
        return mProgressDialog;
    }

    /**
     * Fetches the Stripe public key on the io scheduler and handles it on the UI scheduler.
     * Success builds a masked wallet request from the cart, priceManager and that key, answered in
     * onActivityResult; an unsuccessful response, a network error or a response error each shows a
     * toast and hides the dialog.
     */
    private void getMaskedWallet(final OrderCartV2 orderCart) {
        stripeAPIKeyApi.getStripePublicKeyV2()
                .subscribeOn(baseProvider.io())
                .observeOn(baseProvider.ui())
                .subscribe(new SingleNetworkObserver<Response<StripeAPIKey>>() {
                    @Override
                    protected void onSuperSuccess(Response<StripeAPIKey> response) {
                        if (response.isSuccessful()) {
                            MaskedWalletRequest maskedWalletRequest = WalletUtils.createMaskedWalletRequest(orderCart, priceManager, response.body().publicKey);
                            Wallet.Payments.loadMaskedWallet(mGoogleApiClient, maskedWalletRequest, REQUEST_CODE_MASKED_WALLET);
                        } else {
                            Toast.makeText(CheckoutActivity.this, R.string.google_pay_error_message, Toast.LENGTH_LONG).show();
                            hideProgress();
                        }
                    }

                    @Override
                    protected void onNetworkError(IOException e) {
                        Toast.makeText(CheckoutActivity.this, R.string.generic_timeout_message, Toast.LENGTH_LONG).show();
                        hideProgress();
                    }

                    @Override
                    protected void onResponseError(Response response, String message) {
                        Toast.makeText(CheckoutActivity.this, R.string.google_pay_error_message, Toast.LENGTH_LONG).show();
                        hideProgress();
                    }

                    @Override
                    protected void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding it here lets onDestroy cancel the request.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Returns early with no masked wallet. The cart total is divided by 100 into a USD price
     * string, so 1999 becomes 19.99 and "19.99", and a null cart gives "0.0"; the request reuses
     * the masked wallet's Google transaction id.
     */
    private void getFullWallet(final OrderCartV2 orderCart) {
        if (mMaskedWallet == null) {
            return;
        }
        double price = 0.0;
        if (orderCart != null) {
            price = ((double) priceManager.getOrderCartTotal(orderCart)) / 100;
        }
        FullWalletRequest fullWalletRequest = FullWalletRequest.newBuilder()
                .setGoogleTransactionId(mMaskedWallet.getGoogleTransactionId())
                .setCart(Cart.newBuilder()
                        .setCurrencyCode("USD")
                        .setTotalPrice(Double.toString(price))
                        .build())
                .build();
        // Cleared before sending, so each masked wallet backs at most one full wallet request and
        // the next one must come from a new result.
        mMaskedWallet = null;
        Wallet.Payments.loadFullWallet(mGoogleApiClient, fullWalletRequest, REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET);
    }

    public CheckoutWrapper getCheckoutInfo() {
        return checkoutInfo;
    }

    public void setCheckoutInfo(CheckoutWrapper checkoutInfo) {
        this.checkoutInfo = checkoutInfo;
    }

    /**
     * Dismisses the order check dialog, shows the given message in an alert, and logs the failure
     * with the cart total of wrapper.orderCart, so wrapper must be non-null.
     */
    public void setCheckoutError(String errorMessage, CheckoutWrapper wrapper) {
        checkOrderFragment.dismiss();
        DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.default_error_title), errorMessage).show();
        BILog.checkoutPageCheckoutFailure(userManager.getCurrentUser(), priceManager.getOrderCartTotal(wrapper.orderCart), wrapper, errorMessage);
    }

    /**
     * Unlike setCheckoutError, the alert shows the fixed failed_to_verify_payment text; the given
     * message only reaches the log.
     */
    public void setPaymentVerificationError(String errorMessage, CheckoutWrapper wrapper) {
        checkOrderFragment.dismiss();
        DDAlertDialogCreator.createSimpleAlertDialog(this, getString(R.string.default_error_title), getString(R.string.failed_to_verify_payment)).show();
        BILog.checkoutPageCheckoutFailure(userManager.getCurrentUser(), priceManager.getOrderCartTotal(wrapper.orderCart), wrapper, errorMessage);
    }

    public boolean isDefaultTip() {
        return isDefaultTip;
    }

    public boolean isOtherTip() {
        return isOtherTip;
    }

    /**
     * isOtherTip holds when tipIndex equals the number of suggestions, one past the last: with
     * three values, indices 0 to 2 are suggestions and 3 means another amount. isDefaultTip
     * compares with the suggestions' default index.
     */
    public void setTips(OrderCartV2 orderCart, int tipIndex) {
        this.isDefaultTip = tipIndex == orderCart.getTipSuggestions().getDefaultIndex();
        this.isOtherTip = tipIndex == orderCart.getTipSuggestions().getValues().size();
    }

}
