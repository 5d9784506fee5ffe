// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/** Asks whether Google Pay can pay with the given payment methods. */
public final class IsReadyToPayRequest {

    private final List<Integer> mAllowedPaymentMethods = new ArrayList<>();

    private IsReadyToPayRequest() {
    }

    public static Builder newBuilder() {
        return new IsReadyToPayRequest().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder addAllowedPaymentMethod(int paymentMethod) {
            mAllowedPaymentMethods.add(paymentMethod);
            return this;
        }

        public IsReadyToPayRequest build() {
            return IsReadyToPayRequest.this;
        }
    }
}
