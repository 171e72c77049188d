/*
 * Carries a user's id and name between screens as a Parcelable; writeToParcel and CREATOR must
 * write and read the two strings in the same order, or they come back swapped.
 */
package com.torvenix.pellanix.forum.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user picked to be mentioned in a reply: handed back from the user picker as a parcel.
 */
public class AddUserBean implements Parcelable {
    private String userName;
    private String userId;

    public AddUserBean(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        // The parcel holds only two strings and no file descriptors, so no special contents are
        // flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first and the name second. createFromParcel relies on this order.
        dest.writeString(userId);
        dest.writeString(userName);
    }

    public static final Creator<AddUserBean> CREATOR = new Creator<AddUserBean>() {
        @Override
        public AddUserBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills userId and the
            // second fills userName. This matches the constructor's parameter order and the write
            // order.
            return new AddUserBean(in.readString(), in.readString());
        }

        @Override
        public AddUserBean[] newArray(int size) {
            return new AddUserBean[size];
        }
    };
}
