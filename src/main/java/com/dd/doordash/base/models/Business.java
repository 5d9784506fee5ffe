/*
 * Parcelable business record, also filled by Gson, that carries an id, a name, a nested vertical
 * and a list of tags. The parcel constructor reads values in the exact order writeToParcel writes
 * them (int, string, parcelable, list), so changing one side without the other corrupts every
 * later field. BusinessVertical follows the same pattern with its single name string.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Business implements Parcelable {

    public int id;

    public String name;

    @SerializedName("business_vertical")
    public BusinessVertical businessVertical;

    @SerializedName("tags")
    public List<PopularBusinessTag> tags;

    /**
     * Creates an empty instance: id is 0 and the other fields stay null until set.
     */
    public Business() {
    }

    /*
    * Parcelable data
    */
    public static final Creator<Business> CREATOR = new Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel source) {
            return new Business(source);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special objects, such as file descriptors, in the parcel.
        return 0;
    }

    /*
    * Writing to Parcel
    */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.businessVertical, flags);
        // Tags go through writeList, so each element must be a type that Parcel.writeValue
        // accepts.
        dest.writeList(this.tags);
    }

    /*
    * Reading from Parcel
    */
    protected Business(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // The class loaders let the parcel find the BusinessVertical and PopularBusinessTag
        // classes while unmarshalling.
        this.businessVertical = in.readParcelable(BusinessVertical.class.getClassLoader());
        // After reading, tags is always a fresh ArrayList, because readList fills an existing list
        // instead of creating one.
        this.tags = new ArrayList<>();
        in.readList(this.tags, PopularBusinessTag.class.getClassLoader());
    }



    /**
     * Business vertical; only the `name` is kept.
     */
    public static class BusinessVertical implements Parcelable {

        @SerializedName("name")
        public String name;

        public BusinessVertical() {
        }

        /*
        * Parcelable data
        */
        public static final Parcelable.Creator<BusinessVertical> CREATOR = new Parcelable.Creator<BusinessVertical>() {
            @Override
            public BusinessVertical createFromParcel(Parcel source) {
                return new BusinessVertical(source);
            }

            @Override
            public BusinessVertical[] newArray(int size) {
                return new BusinessVertical[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /*
        * Writing to Parcel
        */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the name crosses the parcel, and the constructor below reads back just this
            // string.
            dest.writeString(this.name);
        }

        /*
        * Reading from Parcel
        */
        protected BusinessVertical(Parcel in) {
            this.name = in.readString();
        }
    }
}
