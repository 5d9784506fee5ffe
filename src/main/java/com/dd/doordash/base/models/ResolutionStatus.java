/*
 * Holds a resolution status parsed from JSON and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor use the same field order. A null created_at
 * is carried as -1.
 */
package com.dd.doordash.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ResolutionStatus extends DDBaseModel implements Parcelable {

    /**
     * Known values of the status field.
     */
    public static final String STATUS_REFUND = "refund";
    public static final String STATUS_CREDITS = "credits";
    public static final String STATUS_REDELIVERY = "redelivery";
    public static final String STATUS_ESCALATED = "escalated";

    @SerializedName("handled_request_exists")
    public boolean handled_request_exists;

    @SerializedName("status")
    public String status;

    @SerializedName("compensation")
    public int compensation;

    @SerializedName("created_at")
    public Date created_at;

    protected ResolutionStatus(Parcel in) {
        handled_request_exists = in.readByte() != 0;
        status = in.readString();
        compensation = in.readInt();
        long tmpCreated_at = in.readLong();
        // A stored -1 means the date was absent, as written by writeToParcel, so created_at comes
        // back null.
        created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
    }

    public static final Creator<ResolutionStatus> CREATOR = new Creator<ResolutionStatus>() {
        @Override
        public ResolutionStatus createFromParcel(Parcel in) {
            return new ResolutionStatus(in);
        }

        @Override
        public ResolutionStatus[] newArray(int size) {
            return new ResolutionStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (handled_request_exists ? 1 : 0));
        dest.writeString(status);
        dest.writeInt(compensation);
        // Dates travel as epoch milliseconds, and -1 marks a null date for the reader.
        dest.writeLong(created_at != null ? created_at.getTime() : -1);
    }
}
