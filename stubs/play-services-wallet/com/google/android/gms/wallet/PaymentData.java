// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import android.content.Intent;

/** The payment data a Google Pay sheet returns in its result intent. */
public final class PaymentData {

    private final PaymentMethodToken mPaymentMethodToken;

    private PaymentData(PaymentMethodToken paymentMethodToken) {
        mPaymentMethodToken = paymentMethodToken;
    }

    /**
     * The payment data in a Google Pay result intent. No Google Pay sheet runs here, so no intent
     * carries any: always null.
     */
    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return mPaymentMethodToken;
    }
}
