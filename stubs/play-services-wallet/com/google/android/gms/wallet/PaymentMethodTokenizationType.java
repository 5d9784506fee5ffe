// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

/** How the payment method is tokenized: PAYMENT_GATEWAY hands it to a gateway (e.g. Stripe). */
public final class PaymentMethodTokenizationType {

    public static final int PAYMENT_GATEWAY = 1;

    private PaymentMethodTokenizationType() {
    }
}
