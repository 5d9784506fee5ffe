// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry here
// serves. Only what the app calls: Google Pay is never ready to pay here, so the app takes its
// other payment paths.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/** A wallet chosen by the user, without card details; it names its Google transaction. */
public final class MaskedWallet implements Parcelable {

    private final String mGoogleTransactionId;

    private MaskedWallet(String googleTransactionId) {
        mGoogleTransactionId = googleTransactionId;
    }

    public String getGoogleTransactionId() {
        return mGoogleTransactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGoogleTransactionId);
    }

    public static final Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel source) {
            return new MaskedWallet(source.readString());
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };
}
