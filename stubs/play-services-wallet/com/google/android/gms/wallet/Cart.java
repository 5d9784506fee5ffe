// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

/** What a full wallet request pays: a currency and a total price. */
public final class Cart {

    private String mCurrencyCode;
    private String mTotalPrice;

    private Cart() {
    }

    public static Builder newBuilder() {
        return new Cart().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            mCurrencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            mTotalPrice = totalPrice;
            return this;
        }

        public Cart build() {
            return Cart.this;
        }
    }
}
