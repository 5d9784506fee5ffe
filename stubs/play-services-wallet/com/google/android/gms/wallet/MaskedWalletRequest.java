// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

/** Asks for a masked wallet: currency, estimated total and how the card is tokenized. */
public final class MaskedWalletRequest {

    private String mCurrencyCode;
    private String mEstimatedTotalPrice;
    private PaymentMethodTokenizationParameters mTokenizationParameters;

    private MaskedWalletRequest() {
    }

    public static Builder newBuilder() {
        return new MaskedWalletRequest().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            mCurrencyCode = currencyCode;
            return this;
        }

        public Builder setEstimatedTotalPrice(String estimatedTotalPrice) {
            mEstimatedTotalPrice = estimatedTotalPrice;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            mTokenizationParameters = parameters;
            return this;
        }

        public MaskedWalletRequest build() {
            return MaskedWalletRequest.this;
        }
    }
}
