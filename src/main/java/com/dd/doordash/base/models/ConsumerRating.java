/*
 * Holds a consumer's merchant and dasher ratings with their comments, filled from JSON by Gson or
 * from an Android Parcel. The Parcel constructor reads id, both ratings and both comments in
 * exactly the order writeToParcel writes them, so any field added to one must be added to the
 * other at the same position.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumerRating implements Parcelable {

    @SerializedName("id")
    int id;

    @SerializedName("merchant_rating")
    int merchantRating;

    @SerializedName("dasher_rating")
    int dasherRating;

    @SerializedName("dasher_comments")
    String dasherComments;

    @SerializedName("merchant_comments")
    String merchantComments;

    @SerializedName("categories")
    List<Integer> ratingCategoryIds;

    protected ConsumerRating(Parcel in) {
        id = in.readInt();
        merchantRating = in.readInt();
        dasherRating = in.readInt();
        dasherComments = in.readString();
        merchantComments = in.readString();
    }

    public ConsumerRating() {
    }

    public int getMerchantRating() {
        return merchantRating;
    }

    public int getDasherRating() {
        return dasherRating;
    }

    /**
     * True only when the id and both ratings are non-zero. For example, id 7 with merchant 5 and
     * dasher 0 gives false, as does a freshly constructed instance.
     */
    public boolean hasRatings() {
        return id != 0 && merchantRating != 0 && dasherRating != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(merchantRating);
        dest.writeInt(dasherRating);
        dest.writeString(dasherComments);
        dest.writeString(merchantComments);
    }

    public static final Creator<ConsumerRating> CREATOR = new Creator<ConsumerRating>() {
        @Override
        public ConsumerRating createFromParcel(Parcel in) {
            return new ConsumerRating(in);
        }

        @Override
        public ConsumerRating[] newArray(int size) {
            return new ConsumerRating[size];
        }
    };
}
