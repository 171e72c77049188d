package com.torvenix.shahe.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sandbox engine's virtual device identity of a sandbox user (the engine is not
 * rebuilt here): the device id and the Android id that the sandboxed apps are shown.
 */
public class VDeviceInfo implements Parcelable {

    public String deviceId;
    public String androidId;

    public VDeviceInfo() {
    }

    protected VDeviceInfo(Parcel in) {
        deviceId = in.readString();
        androidId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(androidId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VDeviceInfo> CREATOR = new Creator<VDeviceInfo>() {
        @Override
        public VDeviceInfo createFromParcel(Parcel in) {
            return new VDeviceInfo(in);
        }

        @Override
        public VDeviceInfo[] newArray(int size) {
            return new VDeviceInfo[size];
        }
    };
}
