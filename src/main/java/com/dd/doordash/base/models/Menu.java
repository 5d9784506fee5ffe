/*
 * A store menu with id, name, status, categories, alcohol and active flags, weekly opening hours,
 * item counts and a menu version. It is Gson-mapped and Parcelable, and so are its nested
 * DailyHours and Times, so the whole menu can pass through a Parcel. Each writeToParcel and its
 * matching Parcel constructor handle fields in the same order. A change to one side without the
 * other misreads every field after it.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Menu extends DDBaseModel implements Parcelable {
    public int id;
    public String name;

    @SerializedName("status_type")
    public String statusType;

    @SerializedName("categories")
    public List<MenuCategory> menuCategories;

    @SerializedName("sells_alcohol")
    public boolean sellsAlcohol;

    @SerializedName("is_active")
    public boolean isActive;

    @SerializedName("weekly_hours")
    public List<DailyHours> weeklyHours;

    @SerializedName("num_items")
    public int numItems;

    @SerializedName("num_product_codes")
    public int numProductCodes;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("menu_version")
    public int menuVersion;

    /**
     * Named value of 2 for menuVersion. Nothing in this class compares against it.
     */
    public static final int NESTED_MENU_VERSION = 2;

    /**
     * One day's opening hours: a day string and its time ranges.
     */
    public static class DailyHours implements Parcelable {
        @SerializedName("day")
        public String day;

        @SerializedName("times")
        public List<Times> times;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.day);
            // writeList records each element's type, so readList can rebuild the Times objects.
            dest.writeList(this.times);
        }

        public DailyHours() {
        }

        protected DailyHours(Parcel in) {
            this.day = in.readString();
            // Always allocates a fresh list, so times is never null after unparceling.
            this.times = new ArrayList<>();
            // Times' class loader is passed so Parcel can create the Times elements.
            in.readList(this.times, Times.class.getClassLoader());
        }

        public static final Parcelable.Creator<DailyHours> CREATOR = new Parcelable.Creator<DailyHours>() {
            @Override
            public DailyHours createFromParcel(Parcel source) {
                return new DailyHours(source);
            }

            @Override
            public DailyHours[] newArray(int size) {
                return new DailyHours[size];
            }
        };

        /**
         * A single opening period, with start and end kept as strings.
         */
        public static class Times implements Parcelable {
            @SerializedName("start")
            public String start;
            @SerializedName("end")
            public String end;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes start before end. The constructor reads in the same order.
                dest.writeString(this.start);
                dest.writeString(this.end);
            }

            public Times() {
            }

            protected Times(Parcel in) {
                this.start = in.readString();
                this.end = in.readString();
            }

            public static final Parcelable.Creator<Times> CREATOR = new Parcelable.Creator<Times>() {
                @Override
                public Times createFromParcel(Parcel source) {
                    return new Times(source);
                }

                @Override
                public Times[] newArray(int size) {
                    return new Times[size];
                }
            };
        }
    }

    public Menu() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, statusType, categories, the two flags, hours, the two
        // counts, subtitle, menuVersion. The constructor repeats this exact order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.statusType);
        // Each MenuCategory element must be a type that Parcel.writeList can write.
        dest.writeList(this.menuCategories);
        // Booleans go in as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.sellsAlcohol ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeList(this.weeklyHours);
        dest.writeInt(this.numItems);
        dest.writeInt(this.numProductCodes);
        dest.writeString(this.subtitle);
        dest.writeInt(this.menuVersion);
    }

    protected Menu(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.statusType = in.readString();
        // New lists are created before reading, so menuCategories and weeklyHours are never null
        // after unparceling.
        this.menuCategories = new ArrayList<>();
        in.readList(this.menuCategories, MenuCategory.class.getClassLoader());
        this.sellsAlcohol = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
        this.weeklyHours = new ArrayList<>();
        in.readList(this.weeklyHours, DailyHours.class.getClassLoader());
        this.numItems = in.readInt();
        this.numProductCodes = in.readInt();
        this.subtitle = in.readString();
        this.menuVersion = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild menus and menu arrays from a Parcel.
     */
    public static final Parcelable.Creator<Menu> CREATOR = new Parcelable.Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel source) {
            return new Menu(source);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
