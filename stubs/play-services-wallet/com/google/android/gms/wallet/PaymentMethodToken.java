// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

/** The tokenized payment method: the gateway's token as JSON text. */
public final class PaymentMethodToken {

    private final String mToken;

    PaymentMethodToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
