// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

/** Asks for the full wallet of a masked wallet's transaction, for a cart. */
public final class FullWalletRequest {

    private String mGoogleTransactionId;
    private Cart mCart;

    private FullWalletRequest() {
    }

    public static Builder newBuilder() {
        return new FullWalletRequest().new Builder();
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setGoogleTransactionId(String googleTransactionId) {
            mGoogleTransactionId = googleTransactionId;
            return this;
        }

        public Builder setCart(Cart cart) {
            mCart = cart;
            return this;
        }

        public FullWalletRequest build() {
            return FullWalletRequest.this;
        }
    }
}
