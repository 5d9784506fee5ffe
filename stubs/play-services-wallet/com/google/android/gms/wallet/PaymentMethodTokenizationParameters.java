// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import android.os.Bundle;

/** The tokenization type and the gateway's parameters, e.g. "gateway" = "stripe". */
public final class PaymentMethodTokenizationParameters {

    private int mTokenizationType;
    private final Bundle mParameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new PaymentMethodTokenizationParameters().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setPaymentMethodTokenizationType(int tokenizationType) {
            mTokenizationType = tokenizationType;
            return this;
        }

        public Builder addParameter(String name, String value) {
            mParameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return PaymentMethodTokenizationParameters.this;
        }
    }
}
