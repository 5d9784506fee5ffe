// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** The full wallet of a transaction: its tokenized payment method. */
public final class FullWallet implements Parcelable {

    private final PaymentMethodToken mPaymentMethodToken;

    private FullWallet(PaymentMethodToken paymentMethodToken) {
        mPaymentMethodToken = paymentMethodToken;
    }

    /** The tokenized payment method, or null when the wallet carries none. */
    public PaymentMethodToken getPaymentMethodToken() {
        return mPaymentMethodToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentMethodToken == null ? null : mPaymentMethodToken.getToken());
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel source) {
            String token = source.readString();
            return new FullWallet(token == null ? null : new PaymentMethodToken(token));
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
