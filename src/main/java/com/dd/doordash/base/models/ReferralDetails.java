/*
 * Carries a user's referral data parsed from JSON and lets it travel between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order and with the same types, because a Parcel is read back by position. A field added to one
 * of them must be added to the other at the same place.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReferralDetails extends DDBaseModel implements Parcelable {

    @SerializedName("can_refer")
    boolean canRefer;

    public String getReferralUrlSms() {
        return referralUrlSms;
    }

    public String getReferralUrlFacebook() {
        return referralUrlFacebook;
    }

    public String getReferralUrlTwitter() {
        return referralUrlTwitter;
    }

    @SerializedName("referral_url_facebook")
    String referralUrlFacebook;
    @SerializedName("referral_url_sms")
    String referralUrlSms;
    @SerializedName("referral_url_twitter")
    String referralUrlTwitter;
    @SerializedName("total_referral_bonus_earned")
    int totalReferralBonusEarned;
    @SerializedName("total_referral_bonus_earned_monetary_fields")
    MonetaryFields totalReferralBonusEarnedMonetaryFields;
    @SerializedName("num_invited")
    int numInvited;
    @SerializedName("num_joined")
    int numJoined;
    @SerializedName("minimum_gpv_for_referral")
    int minimumGpvForReferral;
    @SerializedName("referral_url")
    String referralUrl;
    @SerializedName("referral_code")
    String referralCode;

    /**
     * Used when the object is built without a Parcel, as Gson does through a no-argument
     * constructor.
     */
    public ReferralDetails() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; canRefer comes back from a
     * single byte, with any non-zero value meaning true.
     */
    protected ReferralDetails(Parcel in) {
        minimumGpvForReferral = in.readInt();
        referralUrlSms = in.readString();
        referralUrlFacebook = in.readString();
        numInvited = in.readInt();
        numJoined = in.readInt();
        referralUrl = in.readString();
        referralCode = in.readString();
        totalReferralBonusEarned = in.readInt();
        canRefer = in.readByte() != 0;
        referralUrlTwitter = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<ReferralDetails> CREATOR = new Creator<ReferralDetails>() {
        @Override
        public ReferralDetails createFromParcel(Parcel in) {
            return new ReferralDetails(in);
        }

        @Override
        public ReferralDetails[] newArray(int size) {
            return new ReferralDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minimumGpvForReferral);
        dest.writeString(referralUrlSms);
        dest.writeString(referralUrlFacebook);
        dest.writeInt(numInvited);
        dest.writeInt(numJoined);
        dest.writeString(referralUrl);
        dest.writeString(referralCode);
        dest.writeInt(totalReferralBonusEarned);
        // Booleans are written as one byte, 1 for true and 0 for false, to match the read in the
        // Parcel constructor.
        dest.writeByte((byte) (canRefer ? 1 : 0));
        dest.writeString(referralUrlTwitter);
    }
}
