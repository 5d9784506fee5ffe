/*
 * Runs a card-entry form in which each of five text fields has a watcher that trims input to a
 * fixed length, flags bad values and moves focus onward, so typing flows from number to month,
 * year, security code and postal code. The detected card type is kept in a field and shared by the
 * number watcher, the card image, the security code length and the final submit. The add button
 * asks the presenter to validate and submit, or else reports the first failing field in a toast.
 * The presenter calls back through the view methods to show progress, errors and success. An
 * optional camera scan, shown for one experiment bucket, fills the number and expiry.
 */
package com.dd.doordash.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.activities.BaseActivity;
import com.dd.doordash.base.models.CreditCard;
import com.dd.doordash.base.utils.CreditCardUtil;
import com.dd.doordash.fragments.ui.BaseFragment;
import com.dd.doordash.network.bi.BILog;
import com.dd.doordash.presenters.AddPaymentCardPresenter;
import com.pridatro.food.pax.R;

import io.card.payment.CardIOActivity;

import javax.inject.Inject;

public class PaymentCardFragment extends BaseFragment implements AddPaymentCardPresenter.AddPaymentCardView {
    /**
     * Filled by component injection in onCreateView, so it is null until the view has been
     * created; onResume, onPause and the add button check for null.
     */
    @Inject AddPaymentCardPresenter addPaymentCardPresenter;
    @BindView(R.id.creditCardImageView) ImageView creditCardImageView;
    @BindView(R.id.creditCardCVVTextView) EditText creditCardCVVTextView;
    @BindView(R.id.cc_text_input_layout) TextInputLayout ccTextInputLayout;
    @BindView(R.id.creditCardMonthTextView) EditText creditCardMonthTextView;
    @BindView(R.id.creditCardYearTextView) EditText creditCardYearTextView;
    @BindView(R.id.creditCardNumberTextView) EditText creditCardNumberTextView;
    @BindView(R.id.creditCardZipTextView) EditText creditCardZipTextView;
    @BindView(R.id.addCardButton) RelativeLayout addCardButton;
    @BindView(R.id.camera) ImageView camera;

    /**
     * Holds the latest dialog from showProgress so that hideProgress can later dismiss it.
     */
    private Dialog mProgressDialog;
    /**
     * Null until at least four number characters are typed; read by the image, the security code
     * watcher, validation and submission.
     */
    private CreditCardUtil.CardType cardType;
    private String previousNumber;

    private static final char SPACE = ' ';
    private static final int CREDIT_CARD_NUMBER_FIELD_MAX_LENGTH = 19;
    /**
     * Tags the scanner launch so that onActivityResult acts only on that result.
     */
    private static final int CARD_IO_REQUEST_CODE = 100;

    /**
     * The number watcher records previousNumber, and setCardImage reads cardType, so both
     * start in a known state here.
     */
    public static PaymentCardFragment newInstance() {
        PaymentCardFragment fragment = new PaymentCardFragment();
        fragment.previousNumber = "";
        fragment.cardType = null;
        return fragment;
    }

    @Override public void onResume() {
        super.onResume();
        // Subscribing here and unsubscribing in onPause ties the presenter's work to the time the
        // screen is visible.
        if (addPaymentCardPresenter != null) {
            addPaymentCardPresenter.subscribe();
        }
        // Logged on every resume, so coming back from the scanner screen logs a second page view.
        BILog.logEventWithName("m_payment_add_page_view");
    }

    @Override public void onPause() {
        super.onPause();
        if (addPaymentCardPresenter != null) {
            addPaymentCardPresenter.unsubscribe();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_card, container, false);
        // Binding must come first because toggleCreditCardScanTest and refresh use the bound
        // views, and injection must precede setAddPaymentView because the presenter is null until
        // then.
        ButterKnife.bind(this, view);
        DoorDashApp.getInstance().component().inject(this);
        addPaymentCardPresenter.setAddPaymentView(this);

        toggleCreditCardScanTest();

        refresh();
        return view;
    }

    /**
     * Each call adds another set of watchers and click listeners, so it runs once per created
     * view.
     */
    private void refresh(){

        creditCardNumberTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    // Keeps the text from before each edit.
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { previousNumber = s.toString(); }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String numberString = s.toString();
                        // Uses the card type as it stood before this edit; the type is updated a
                        // few lines below.
                        int maxNumberLength = CreditCardUtil.lengthOfFormattedStringForType(cardType);
                        creditCardNumberTextView.setTextColor(getResources().getColor(R.color.black));
                        // Clears any earlier error text on every edit while leaving the error area
                        // enabled.
                        ccTextInputLayout.setErrorEnabled(true);
                        ccTextInputLayout.setError("");

                        // Type detection waits for four characters; shorter text resets the type
                        // and the image, but only when a type had been set.
                        if(numberString.length() >= 4) {
                            CreditCardUtil.CardType cardType = CreditCardUtil.findCardType(numberString);
                            // The local declared above shadows the field, so the field is written
                            // through the outer instance.
                            PaymentCardFragment.this.cardType = cardType;
                            setCardImage(cardType);
                        } else if (PaymentCardFragment.this.cardType != null) {
                            PaymentCardFragment.this.cardType = null;
                            // Passes the field, now null, so setCardImage shows the default image.
                            setCardImage(cardType);
                        }

                        // setText runs this watcher again. The nested run stops once the formatted
                        // text equals the current text.
                        String formattedString = CreditCardUtil.formatForViewing(numberString, cardType);
                        if (!formattedString.equals(numberString)) {
                            creditCardNumberTextView.setText(formattedString);
                            // Moves the cursor to the end, because replacing the text would
                            // otherwise leave it at another position.
                            creditCardNumberTextView.setSelection(creditCardNumberTextView.getText().length());
                        }

                        // Trims to the length for the type. isValidNumber checks the text
                        // left after the delete.
                        if (numberString.length() >= maxNumberLength) {
                            // Changing s inside afterTextChanged runs this watcher again; in that
                            // nested run the length equals the maximum, so the delete removes
                            // nothing.
                            s.delete(maxNumberLength, s.length());
                            // A valid trimmed number moves focus to the month, and an invalid one
                            // shows the error under the number field.
                            if (CreditCardUtil.isValidNumber(s.toString())) {
                                if (creditCardMonthTextView != null) {
                                    creditCardMonthTextView.requestFocus();
                                }
                            } else {
                                ccTextInputLayout.setErrorEnabled(true);
                                ccTextInputLayout.setError(getString(R.string.card_number_invalid));
                            }
                        }
                    }
                }
        );

        creditCardMonthTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        creditCardMonthTextView.setTextColor(getResources().getColor(R.color.black));

                        // A single digit above 1 cannot start a two-digit month, so "5" becomes
                        // "05", which reaches two characters and moves on to the year; "1" waits
                        // for a second digit.
                        if(s.length() == 1 && Integer.parseInt(s.toString()) > 1) {
                            s.insert(0, "0");
                        }
                        if (s.length() >= 2) {
                            // Keeps the first two characters, so "123" becomes "12"; an invalid
                            // month turns red and keeps focus.
                            s.delete(2, s.length());
                            if (!CreditCardUtil.isMonthValid(s.toString())) {
                                creditCardMonthTextView.setTextColor(getResources().getColor(R.color.red));
                            } else if (creditCardYearTextView != null) {
                                creditCardYearTextView.requestFocus();
                            }
                        }
                    }
                }
        );

        creditCardYearTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        creditCardYearTextView.setTextColor(getResources().getColor(R.color.black));

                        // Trimming and moving on happen only once two digits are present and the
                        // security code field is bound; an invalid year turns red instead of
                        // moving focus.
                        if (s.length() >= 2 && creditCardCVVTextView != null) {
                            s.delete(2, s.length());
                            if (!CreditCardUtil.isYearValid(s.toString())) {
                                creditCardYearTextView.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                creditCardCVVTextView.requestFocus();
                            }
                        }
                    }
                }
        );

        creditCardCVVTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The allowed length follows the card type detected from the number, so
                        // the field trims to that length and then moves to the postal code; the
                        // code is never colored here.
                        int cvvLength =  CreditCardUtil.getSecurityCodeLength(cardType);
                        if (s.length() >= cvvLength && creditCardZipTextView != null) {
                            s.delete(cvvLength, s.length());
                            creditCardZipTextView.requestFocus();
                        }
                    }
                }
        );

        // One hint shows both postal formats joined by " / ".
        String destHint = getString(R.string.credit_card_zip_hint_us) +
                " / " + getString(R.string.credit_card_zip_hint_canada);
        creditCardZipTextView.setHint(destHint);

        creditCardZipTextView.addTextChangedListener(
                new TextWatcher() {
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        creditCardZipTextView.setTextColor(getResources().getColor(R.color.black));
                        // Limit the postal code to 7 characters
                        if (s.length() >= 7) {
                            s.delete(7, s.length());
                        }
                        // Red only marks the code; it does not stop typing, and the add button
                        // checks again.
                        if (!CreditCardUtil.isZipCodeValid(s.toString(), userManager.getCurrentUser())) {
                            creditCardZipTextView.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                }
        );

        addCardButton.setOnClickListener(
                view -> {
                    // Submission needs a present presenter that accepts all fields; otherwise the
                    // chain below reports the first failing field in order number, month, year,
                    // code, postal code, and shows nothing when every single check passes.
                    if (addPaymentCardPresenter != null && addPaymentCardPresenter.isInputValid(
                            creditCardNumberTextView.getText().toString(),
                            creditCardMonthTextView.getText().toString(),
                            creditCardYearTextView.getText().toString(),
                            creditCardCVVTextView.getText().toString(),
                            creditCardZipTextView.getText().toString(),
                            cardType
                    )) {
                        addPaymentCardPresenter.addCard(
                                creditCardNumberTextView.getText().toString(),
                                creditCardMonthTextView.getText().toString(),
                                creditCardYearTextView.getText().toString(),
                                creditCardCVVTextView.getText().toString(),
                                creditCardZipTextView.getText().toString(),
                                cardType
                        );
                        // Logged only after addCard has been called, not on rejected clicks.
                        BILog.logEventWithName("m_payment_add_click_add");
                    } else if (!CreditCardUtil.isValidNumber(creditCardNumberTextView.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.credit_card_error_number, Toast.LENGTH_LONG).show();
                    } else if (!CreditCardUtil.isMonthValid(creditCardMonthTextView.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.credit_card_error_expiration_month, Toast.LENGTH_LONG).show();
                    } else if (!CreditCardUtil.isYearValid(creditCardYearTextView.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.credit_card_error_expiration_year, Toast.LENGTH_LONG).show();
                    } else if (!CreditCardUtil.isSecurityCodeValid(creditCardCVVTextView.getText().toString(), cardType)) {
                        Toast.makeText(getActivity(), R.string.credit_card_error_cvv, Toast.LENGTH_LONG).show();
                    } else if (!CreditCardUtil.isZipCodeValid(creditCardZipTextView.getText().toString(), userManager.getCurrentUser())) {
                        Toast.makeText(getActivity(), R.string.credit_card_error_zip, Toast.LENGTH_LONG).show();
                    }

                }
        );

        /* Camera */
        camera.setOnClickListener(view -> {
            Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
            // Requiring expiry makes the scan return the month and year that onActivityResult
            // copies into the fields.
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

            startActivityForResult(scanIntent, CARD_IO_REQUEST_CODE);
            BILog.logEventWithName("m_payment_add_click_camera");
        });
    }

    /**
     * Logs the experiment encounter each time and shows the camera only when the bucket equals
     * "treatment" ignoring case; any other bucket hides it.
     */
    public void toggleCreditCardScanTest() {
        String payment_card_experiment = experimentManager
                .getExperimentBucketForName("m_credit_card_scan_test");

        BILog.encounterExperiment("m_credit_card_scan_test", payment_card_experiment);

        if (payment_card_experiment.equalsIgnoreCase("treatment")) {
            camera.setVisibility(View.VISIBLE);
        } else {
            camera.setVisibility(View.GONE);
        }
    }

    /**
     * Returns when the image view is not bound; the null test reads the field, and both callers
     * pass the same value as the field.
     */
    private void setCardImage(CreditCardUtil.CardType cardType) {
        if (creditCardImageView == null) {
            return;
        }

        if (PaymentCardFragment.this.cardType == null) {
            creditCardImageView.setBackgroundResource(R.drawable.ic_card_default);
            return;
        }

        switch (cardType) {
            case VISA:
                creditCardImageView.setBackgroundResource(R.drawable.ic_card_visa);
                break;
            case MASTERCARD:
                creditCardImageView.setBackgroundResource(R.drawable.ic_card_mastercard);
                break;
            case DISCOVER:
                creditCardImageView.setBackgroundResource(R.drawable.ic_card_discover);
                break;
            // INVALID shares the default image with the no-type case.
            case INVALID:
                creditCardImageView.setBackgroundResource(R.drawable.ic_card_default);
                break;
            case AMEX:
                creditCardImageView.setBackgroundResource(R.drawable.ic_card_amex);
                break;
        }
    }

    /**
     * Casts the host, so this fragment must sit in a PaymentCardActivity; showProgress likewise
     * needs a BaseActivity host.
     */
    @Override public void showError(String message) {
        ((PaymentCardActivity) getActivity()).createAlertDialog(message);
    }

    @Override public void showAddCreditCardError() {
        showError(getString(R.string.add_payment_card_error_message));
    }

    @Override public void hideProgress() {
        // Does nothing when no dialog was shown or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override public void showProgress(String message) {
        mProgressDialog = (((BaseActivity) getActivity()).getProgressDialog(message));
        mProgressDialog.show();
    }

    @Override public void showAddCardInProgress() {
        showProgress(getString(R.string.add_payment_card_progress_message));
    }

    /**
     * The host activity handles what follows a successful add.
     */
    @Override public void onAddPaymentCardFinished(CreditCard card) {
        ((PaymentCardActivity) getActivity()).showSuccess();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and results without scan data.
        if (requestCode == CARD_IO_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            io.card.payment.CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            // Setting the text runs the number watcher, which detects the type, formats the number
            // and may move focus to the month.
            creditCardNumberTextView.setText(scanResult.getFormattedCardNumber());
            // The month is written without padding, so 3 becomes "3" and the month watcher turns
            // it into "03"; 1 stays "1".
            creditCardMonthTextView.setText(String.valueOf(scanResult.expiryMonth));
            // Subtracting 2000 turns a year in the 2000s into the two digits the year field keeps,
            // which also runs the year watcher.
            creditCardYearTextView.setText(String.valueOf(scanResult.expiryYear - 2000));
        }

    }
}
