/*
 * Carries a part-time intention's code and name through Parcels. writeToParcel and the Parcel
 * constructor must keep the same order, long then string.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 兼职求职意向, handed to fragments in a Bundle.
 */
public class WantsJob implements Parcelable {
    public long code;
    public String name;

    public WantsJob() {
    }

    /**
     * The read order must match writeToParcel exactly, or code and name would receive the wrong
     * bytes.
     */
    protected WantsJob(Parcel in) {
        code = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android's Parcel unmarshalling looks up this static field by the name CREATOR, so it must
     * keep that name.
     */
    public static final Creator<WantsJob> CREATOR = new Creator<WantsJob>() {
        @Override
        public WantsJob createFromParcel(Parcel in) {
            return new WantsJob(in);
        }

        @Override
        public WantsJob[] newArray(int size) {
            return new WantsJob[size];
        }
    };
}
