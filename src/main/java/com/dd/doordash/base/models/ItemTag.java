/*
 * A menu item tag (id, name, group, item count and image) that Gson fills from JSON and that can
 * pass through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemTag extends DDBaseModel
        implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("friendly_name")
    public String name;

    @SerializedName("group")
    public TagGroup tagGroup;

    @SerializedName("item_count")
    public int itemCount;

    @SerializedName ("image_url")
    public String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, tagGroup, itemCount, imageUrl. The constructor reads in
        // this order, so any change must be made in both places.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Requires TagGroup to be Parcelable. It is read back with TagGroup's class loader.
        dest.writeParcelable(this.tagGroup, flags);
        dest.writeInt(this.itemCount);
        dest.writeString(this.imageUrl);
    }

    public ItemTag() {
    }

    protected ItemTag(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.tagGroup = in.readParcelable(TagGroup.class.getClassLoader());
        this.itemCount = in.readInt();
        this.imageUrl = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild tags and tag arrays from a Parcel.
     */
    public static final Parcelable.Creator<ItemTag> CREATOR = new Parcelable.Creator<ItemTag>() {
        @Override
        public ItemTag createFromParcel(Parcel source) {
            return new ItemTag(source);
        }

        @Override
        public ItemTag[] newArray(int size) {
            return new ItemTag[size];
        }
    };
}
