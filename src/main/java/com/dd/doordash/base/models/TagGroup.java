/*
 * Holds a tag group's name and sort order, filled by Gson from JSON or rebuilt from a Parcel. The
 * constructor reads the two fields in the same order writeToParcel writes them.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TagGroup extends DDBaseModel implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("sort_order")
    public int sortOrder;

    public TagGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.sortOrder);
    }

    protected TagGroup(Parcel in) {
        this.name = in.readString();
        this.sortOrder = in.readInt();
    }

    public static final Creator<TagGroup> CREATOR = new Creator<TagGroup>() {
        @Override
        public TagGroup createFromParcel(Parcel source) {
            return new TagGroup(source);
        }

        @Override
        public TagGroup[] newArray(int size) {
            return new TagGroup[size];
        }
    };
}
