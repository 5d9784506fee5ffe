/*
 * A business tag that Gson reads from JSON and that can also be passed through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order: name, id, cover URL.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PopularBusinessTag extends DDBaseModel implements Parcelable {

    @SerializedName("friendly_name")
    public String friendlyName;

    /**
     * Has no SerializedName, so Gson matches it by its field name, "id".
     */
    public int id;

    @SerializedName("cover_image_url")
    public String coverImageUrl;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(friendlyName);
        parcel.writeInt(id);
        parcel.writeString(coverImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PopularBusinessTag() {
    }

    /**
     * Android uses this to rebuild tags from a Parcel; each one is delegated to the protected
     * constructor.
     */
    public static final Creator<PopularBusinessTag> CREATOR = new Creator<PopularBusinessTag>() {
        @Override
        public PopularBusinessTag createFromParcel(Parcel parcel) {
            return new PopularBusinessTag(parcel);
        }

        @Override
        public PopularBusinessTag[] newArray(int i) {
            return new PopularBusinessTag[i];
        }
    };

    /**
     * Reads back in the order writeToParcel writes, so swapping any two calls would put values
     * into the wrong fields.
     */
    protected PopularBusinessTag(Parcel parcel) {
        friendlyName = parcel.readString();
        id = parcel.readInt();
        coverImageUrl = parcel.readString();
    }
}
